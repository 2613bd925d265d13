/*
 * Shows the login screen with a translucent status bar on Lollipop and later, binds the username
 * and password fields plus the login and register views, and routes clicks on both views to this
 * activity's onClick. getLoging sends the field text as a JSON body through a three-slot
 * MyTaskStackTrace queue and shows a toast only when the request fails. cacheUserInfo stores the
 * entered credentials under the "userInfo" preferences, which ActivityMain.silentLogin reads back
 * later. The queue is created in init and shut down in onDestroy.
 */
package com.ixvalia.policepartybuilding;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvalia.policepartybuilding.localutils.OkToast;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;
import com.ixvalia.policepartybuilding.networlkutils.MyHttpResponse;
import com.ixvalia.policepartybuilding.networlkutils.MyTaskStackTrace;
import com.ixvalia.policepartybuilding.networlkutils.NetWorlkCallBack;

import org.json.JSONObject;

public class ActivityLoginSystem extends NomalBaseActivity implements View.OnClickListener {
    private EditText wUsername;
    private EditText wPasswd;
    private Button wLoad;
    private MyTaskStackTrace queue;
    private TextView register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; Android rejects window features
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login_system);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // init must run before initEvent, because initEvent calls methods on wLoad and register,
        // which are only assigned in init.
        init();
        initEvent();
    }

    private void initEvent() {
        wLoad.setOnClickListener(this);
        register.setOnClickListener(this);
    }

    private void init() {
        queue = new MyTaskStackTrace(3);
        wUsername = findViewById(R.id.username);
        wPasswd = findViewById(R.id.passwd);
        wLoad = findViewById(R.id.load);
        register = findViewById(R.id.register);
    }

    private void cacheUserInfo(){
        String userName=wUsername.getText().toString();
        String userPasswd=wPasswd.getText().toString();
        // The keys "userName" and "userPwd" must match the ones silentLogin in ActivityMain reads;
        // commit writes synchronously before returning.
        SharedPreferences.Editor editor=getSharedPreferences("userInfo",MODE_PRIVATE).edit();
        editor.putString("userName",userName);
        editor.putString("userPwd",userPasswd);
        editor.commit();
    }

    private void getLoging() {
        // JSONObject.quote wraps each value in quotes and escapes special characters, so a name
        // like a"b is sent as "a\"b" and the body stays valid JSON.
        String params = "{\"username\":" + JSONObject.quote(wUsername.getText().toString()) + ",\"password\":" + JSONObject.quote(wPasswd.getText().toString()) + "}";
        final String url = UrlUtils.getUrl("") + "?mobileLogin=true";
        MyHttpResponse response = new MyHttpResponse(url, params, MyHttpResponse.MY_POST, new NetWorlkCallBack() {
            @Override
            public void getSuccessMessage(String msg) {
            }

            @Override
            public void getErrorMsg(String msg) {
                OkToast.getInstance("登录失败").show();
            }
        });
        queue.addThreadToPool(response, "login");
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset ensure the pool is closed at most once, even if onDestroy runs
        // before init has created the queue.
        if (queue != null) {
            queue.closeThreadPoolNow();
            queue = null;
        }
    }
}
