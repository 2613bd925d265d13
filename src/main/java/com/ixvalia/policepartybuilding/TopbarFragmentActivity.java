/*
 * Base activity for screens that swap fragments under a custom top bar. onCreate removes the
 * window title, sets the frame layout, binds the bar views and the content FrameLayout, and
 * inflates the subclass's getContentView layout into that FrameLayout. Only then does it call
 * init, so the subclass can find its own views and set up the bar there. The back key and
 * startActivity add the same fade transitions as the list activity.
 */
package com.ixvalia.policepartybuilding;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 对于只有fragment进行切换的 Activity
 * 必须是继承FragmentActivity
 **/
public abstract class TopbarFragmentActivity extends FragmentActivity {

    private RelativeLayout topBar;
    private ImageButton wLeft_btn;
    private ImageButton wRight_btn;
    private TextView wTitle;
    private FrameLayout viewContent;//接收fragment显示的视图

    public final static int NO_STATUE_BAR = 0;//沉浸式状态栏

    public final static int ALPHA_STATUE_BAR = 1;//半透明状态栏

    public final static int NOMAL_STATUE_BAR = 2;//普通状态栏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_topbar_fragment);

        wTitle = (TextView) findViewById(R.id.title);
        wLeft_btn = (ImageButton) findViewById(R.id.left_btn);
        wRight_btn = (ImageButton) findViewById(R.id.right_btn);
        viewContent = (FrameLayout) findViewById(R.id.viewContent);
        topBar = (RelativeLayout) findViewById(R.id.topbar);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Passing viewContent as the root attaches the inflated layout as its child, so fragments
        // can target ids inside it.
        inflater.inflate(getContentView(), viewContent);

        // Runs last, so the bar views and the subclass layout already exist.
        init(savedInstanceState);
    }

    protected abstract void init(Bundle savedInstanceState);

    /**
     * Layout resource id to inflate into the content FrameLayout.
     */
    protected abstract int getContentView();

    /*针对状态栏*/
    protected void setStatueBar(int type) {

        // The flags are added only on Lollipop and later; NOMAL_STATUE_BAR and unknown values
        // change nothing.
        switch (type) {

            case NO_STATUE_BAR:

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case ALPHA_STATUE_BAR:
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case NOMAL_STATUE_BAR:

                //常规状态栏 可以忽略

                break;

        }

    }

    /*针对标题栏*/
    protected void setTopTitle(String title, boolean show) {
        // With show false the whole bar is hidden; with show true an empty or null title keeps the
        // current text.
        if (show) {

            if (!TextUtils.isEmpty(title)) {
                wTitle.setText(title);
            }

        } else {
            topBar.setVisibility(View.GONE);
        }

    }


    protected void setLeftBtn(boolean show, int resouce, View.OnClickListener leftClick) {

        if (show) {
            // The resource is set as the background, not as the image source.
            wLeft_btn.setBackgroundResource(resouce);
            wLeft_btn.setOnClickListener(leftClick);
        } else {
            wLeft_btn.setVisibility(View.GONE);
        }

    }

    /**
     * Unlike the list activity, this bar has no right text view to hide.
     */
    protected void setRightBtn(boolean show, int resouce, View.OnClickListener rightClick) {
        if (show) {
            wRight_btn.setBackgroundResource(resouce);
            wRight_btn.setOnClickListener(rightClick);
        } else {
            wRight_btn.setVisibility(View.GONE);
        }

    }

    /**
     * 自定义监听back事件
     **/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is handled: it finishes with the left fade and returns true,
        // which stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 自定义  开启新页面淡淡的效果
     **/

    @Override
    public void startActivity(Intent intent) {
        // Every startActivity(Intent) call from this activity plays the right-fade transition.
        super.startActivity(intent);
        overridePendingTransition(R.anim.right_fadein, R.anim.right_fadeout);
    }

    /**
     * 自定义  开启新页面淡淡的效果end
     **/

}
