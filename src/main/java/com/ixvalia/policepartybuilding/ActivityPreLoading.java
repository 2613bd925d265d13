/*
 * Splash screen: it shows a full-screen image and a progress control, and leaves for the main
 * screen either when the control's callback fires or when the control is tapped. Both paths start
 * ActivityMain and then finish this activity, so Back does not return here.
 */
package com.ixvalia.policepartybuilding;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.waps.AppConnect;

import com.bumptech.glide.Glide;
import com.ixvalia.policepartybuilding.localutils.MyWaitingProgress;

public class ActivityPreLoading extends NomalBaseActivity {

    private boolean finishThread = false;
    private ImageView backImage;
    private MyWaitingProgress progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pre_loading);
        AppConnect.getInstance(this);
        // A translucent status bar lets the background image run under the status bar on Lollipop
        // and later; any failure here is only logged.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        backImage = (ImageView) findViewById(R.id.img_back);
        Glide
                .with(this)
                .load(R.drawable.loading)
                .skipMemoryCache(true)
                .into(backImage);
        progress = (MyWaitingProgress) findViewById(R.id.load_btn);
        // Loads a second image into the same ImageView right after the first. Glide cancels the
        // earlier request bound to that view, so pre_loading is the image that stays.
        setPreImageView();
        progress.reSetViewSize(R.color.chocolate, this, new MyWaitingProgress.callBackAty() {
            @Override
            public void handleAty() {
                enterNewUserInterFace();
                finish();
            }
        });
        this.progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterNewUserInterFace();
                finish();
            }
        });
    }

    private void setPreImageView() {
        Glide
                .with(this)
                .load(R.drawable.pre_loading)
                .skipMemoryCache(false)
                .into(backImage);
    }

    private void enterNewUserInterFace() {
        // startActivity here is the NomalBaseActivity override, so the right-slide transition
        // plays.
        Intent intent = new Intent(this, ActivityMain.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finishThread = true;
    }
}
