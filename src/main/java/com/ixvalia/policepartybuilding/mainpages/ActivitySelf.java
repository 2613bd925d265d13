/*
 * Personal-centre screen that overrides getContentView and init from TopbarBaseActivity. init
 * looks up the views, routes their clicks to this activity's onClick, and sets up the top bar with
 * a title and a back button. onStart shows the stored user name, or a login prompt when none is
 * saved. onClick maps each view id to the screen it opens. The top-bar back button and the
 * hardware back key both finish with the same right-side animation.
 */
package com.ixvalia.policepartybuilding.mainpages;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.TopbarBaseActivity;
import com.ixvalia.policepartybuilding.busynessPush.ActivityPushMain;
import com.ixvalia.policepartybuilding.busynessScore.ActivityScore;
import com.ixvalia.policepartybuilding.busynessmine.ActivityAboutus;
import com.ixvalia.policepartybuilding.busynessmine.ActivityExamHis;
import com.ixvalia.policepartybuilding.busynessmine.ActivityLogin;
import com.ixvalia.policepartybuilding.busynessmine.ActivitySettings;
import com.ixvalia.policepartybuilding.library.ActivityLibrary;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivitySelf extends TopbarBaseActivity implements View.OnClickListener{

    private CircleImageView wUser_header;
    private TextView wLogin_now;
    private LinearLayout wTop_btn1;
    private LinearLayout wTop_btn2;
    private LinearLayout wTop_btn3;
    private LinearLayout wTop_btn4;
    private RelativeLayout wDone1;
    private RelativeLayout wDone2;
    private RelativeLayout wDone3;

    @Override
    protected int getContentView() {
        return R.layout.activity_self;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views must be looked up before initViewEvents attaches listeners to them.
        initViews();
        initViewEvents();

        setTopTitle("个人中心", true);
        // The right-hand top-bar button is hidden.
        setRightBtn(false, 0, null);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.right_fadein, R.anim.right_fadeout);
            }
        });
    }

    private void initViews() {
        wUser_header = (CircleImageView) findViewById(R.id.user_header);
        wLogin_now = (TextView) findViewById(R.id.login_now);
        wTop_btn1 = (LinearLayout) findViewById(R.id.top_btn1);
        wTop_btn2 = (LinearLayout) findViewById(R.id.top_btn2);
        wTop_btn3 = (LinearLayout) findViewById(R.id.top_btn3);
        wTop_btn4 = (LinearLayout) findViewById(R.id.top_btn4);
        wDone1 = (RelativeLayout) findViewById(R.id.done1);
        wDone2 = (RelativeLayout) findViewById(R.id.done2);
        wDone3 = (RelativeLayout) findViewById(R.id.done3);
    }

    @Override
    protected void onStart() {
        // Reading the name in onStart rather than init makes the label update each time the screen
        // comes back to the foreground, such as after returning from the login screen.
        super.onStart();

        // Reads key "name" from the private "json" preferences; when the key is absent, the login
        // prompt text is shown instead.
        SharedPreferences preferences = getSharedPreferences("json", Context.MODE_PRIVATE);
        String loadName = preferences.getString("name", "立即登陆");
        wLogin_now.setText(loadName);
    }

    private void initViewEvents() {
        // All eight views share this activity as their listener, and onClick tells them apart by
        // id.
        wUser_header.setOnClickListener(this);
        wTop_btn1.setOnClickListener(this);
        wTop_btn2.setOnClickListener(this);
        wTop_btn3.setOnClickListener(this);
        wTop_btn4.setOnClickListener(this);
        wDone1.setOnClickListener(this);
        wDone2.setOnClickListener(this);
        wDone3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case opens one screen; an id with no case does nothing.
        switch (v.getId()){
            case R.id.user_header://用户头像
                Intent intentLogin = new Intent(ActivitySelf.this,ActivityLogin.class);
                startActivity(intentLogin);
                break;
            case R.id.top_btn1:
                Intent intentLibrary = new Intent(ActivitySelf.this,ActivityLibrary.class);
                startActivity(intentLibrary);
                break;
            case R.id.top_btn2://考试记录item2
                Intent intentExam = new Intent(ActivitySelf.this,ActivityExamHis.class);
                startActivity(intentExam);
                break;
            case R.id.top_btn3:
                Intent intentScore = new Intent(ActivitySelf.this,ActivityScore.class);
                startActivity(intentScore);
                break;
            case R.id.top_btn4:
                Intent intentSetting = new Intent(ActivitySelf.this,ActivitySettings.class);
                startActivity(intentSetting);
                break;
            case R.id.done1:
                Intent intentPush = new Intent(ActivitySelf.this, ActivityPushMain.class);
                startActivity(intentPush);
                break;
            case R.id.done3:
                Intent aboutIntent = new Intent(ActivitySelf.this, ActivityAboutus.class);
                startActivity(aboutIntent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Matches the top-bar back button: it finishes with the same animation and consumes the
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            overridePendingTransition(R.anim.right_fadein,R.anim.right_fadeout);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
