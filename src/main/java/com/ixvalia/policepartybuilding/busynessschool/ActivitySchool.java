/*
 * Hub screen of the online party school, whose five menu tiles each start a separate list or class
 * screen over a background image. Glide loads that image with its memory cache skipped. Tiles 3
 * and 5 first ask for external-storage read and write permission. A refusal is reported only as a
 * toast in onRequestPermissionsResult, and the target screen opens right away in either case
 * without waiting for the answer.
 */
package com.ixvalia.policepartybuilding.busynessschool;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.TopbarBaseActivity;
import com.ixvalia.policepartybuilding.localutils.OkToast;

/**
 * 所有的小“党校”的 汇总界面
 */

public class ActivitySchool extends TopbarBaseActivity {


    private ImageView backImage; //背景图片
    private RelativeLayout wMenu1;
    private RelativeLayout wMenu2;
    private RelativeLayout wMenu3;
    private RelativeLayout wMenu4;
    private RelativeLayout wMenu5;

    @Override
    protected int getContentView() {
        return R.layout.activity_school;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        bindViews();
        initViewEvents();

        //标题的封装
        setTopTitle("网上党校", true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        setRightBtn(false, 1, null);

        //加载背景图片
        Glide.with(this).load(R.drawable.model_back).skipMemoryCache(true).into(backImage);
    }


    //点击事件的绑定
    private void initViewEvents() {
        // Menus 1, 2 and 4 open their screens directly, with no extras and no permission request.
        wMenu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivitySchool.this, ActivityLeaderSayList.class);
                startActivity(intent);
            }
        });

        wMenu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivitySchool.this, ActivityRuleList.class);
                startActivity(intent);
            }
        });

        wMenu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // requestPermissions is asynchronous, so startActivity on the next line runs
                // before the user answers.
                applyPermission();
                Intent intent = new Intent(ActivitySchool.this, ActivityHandClass.class);
                startActivity(intent);
            }
        });

        wMenu4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivitySchool.this, ActivityVideoList.class);
                startActivity(intent);
            }
        });

        wMenu5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyPermission();
                Intent intent = new Intent(ActivitySchool.this, ActivityImportantFileList.class);
                startActivity(intent);
            }
        });

    }

    //所有的控件的绑定
    private void bindViews() {
        backImage = (ImageView) findViewById(R.id.img_bk);
        wMenu1 = (RelativeLayout) findViewById(R.id.menu1);
        wMenu2 = (RelativeLayout) findViewById(R.id.menu2);
        wMenu3 = (RelativeLayout) findViewById(R.id.menu3);
        wMenu4 = (RelativeLayout) findViewById(R.id.menu4);
        wMenu5 = (RelativeLayout) findViewById(R.id.menu5);

    }


    @Override
    protected void applyPermission() {
        // Below API 23 permissions are granted at install time, so nothing is asked there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Read and write are requested in two separate calls with codes 0 and 1, so each
                // answer arrives on its own. A permission that is already granted asks nothing.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // An empty result array, which Android delivers when a request is interrupted,
                // shows no toast; only an explicit refusal does.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    OkToast.getInstance("程序未得到授权，无法操作").show();
                }
                break;
            // Code 1 handles the write answer the same way code 0 handles the read answer.
            case 1:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    OkToast.getInstance("程序未得到授权，无法操作").show();
                }
                break;
            // Other codes match no request made on this screen and are ignored.
            default:
                break;
        }
    }
}
