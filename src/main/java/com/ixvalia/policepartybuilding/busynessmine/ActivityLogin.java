/*
 * Login screen that posts the username and password as JSON to the login endpoint. On success it
 * saves the typed credentials in the userInfo preferences and the session id, user type, name and
 * id in the json preferences, then closes. While a request runs, the login button is disabled and
 * a loading indicator is shown, and both callbacks undo that. A touch outside any view hides the
 * soft keyboard. The request pool is created in init and shut down in onDestroy.
 */
package com.ixvalia.policepartybuilding.busynessmine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvalia.policepartybuilding.NomalBaseActivity;
import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.localutils.OkToast;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;
import com.ixvalia.policepartybuilding.netbean.BeanLogin;
import com.ixvalia.policepartybuilding.networlkutils.MyHttpResponse;
import com.ixvalia.policepartybuilding.networlkutils.MyTaskStackTrace;
import com.ixvalia.policepartybuilding.networlkutils.NetWorlkCallBack;
import com.wang.avi.AVLoadingIndicatorView;

import org.json.JSONObject;

/**
 * @描述 登陆
 */

public class ActivityLogin extends NomalBaseActivity implements View.OnClickListener {
    private EditText wUsername;
    private EditText wPasswd;
    private InputMethodManager manager;// 软键盘管理者
    private MyTaskStackTrace queue;
    private AVLoadingIndicatorView proView;
    private Button wLoad;
    private TextView register;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android throws if a
        // window feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        try {
            // The translucent status flag is applied only on Lollipop (API 21) and later. Any
            // exception is printed, and setup continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        initEvent();
    }

    private void initEvent() {
        wLoad.setOnClickListener(this);
        register.setOnClickListener(this);
    }

    private void init() {
        manager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        queue = new MyTaskStackTrace(3);
        proView = (AVLoadingIndicatorView) findViewById(R.id.avi);
        wUsername = (EditText) findViewById(R.id.username);
        wPasswd = (EditText) findViewById(R.id.passwd);
        wLoad = (Button) findViewById(R.id.load);
        register= (TextView) findViewById(R.id.register);
    }

    /**
     * Reads the fields when the success callback runs, not when the request was sent, so it saves
     * whatever the fields hold at that moment.
     */
    private void cacheUserInfo(){
        String userName=wUsername.getText().toString();
        String userPasswd=wPasswd.getText().toString();
        SharedPreferences.Editor editor=getSharedPreferences("userInfo",MODE_PRIVATE).edit();
        editor.putString("userName",userName);
        editor.putString("userPwd",userPasswd);
        editor.commit();
    }
    private void getLoging() {
        // JSONObject.quote escapes each value, so a username like a"b is sent as "a\"b" and the
        // body stays valid JSON.
        String parma="{\"username\":" + JSONObject.quote(wUsername.getText().toString()) + ",\"password\":" + JSONObject.quote(wPasswd.getText().toString()) + "}";
        // Unlike the other screens, this URL is built with getUrl instead of getIdentityName, and
        // the mobileLogin=true query parameter is appended.
        String url = UrlUtils.getUrl("a/login")+"?mobileLogin=true";
        MyHttpResponse response=new MyHttpResponse(url, parma, MyHttpResponse.MY_POST, new NetWorlkCallBack() {
            @Override
            public void getSuccessMessage(String msg) {
                // Both the success and error paths first hide the indicator and re-enable the
                // button, reversing what onClick set up.
                proView.setVisibility(View.GONE);
                wLoad.setEnabled(true);
                Gson gson=new Gson();
                BeanLogin beanLogin = gson.fromJson(msg, BeanLogin.class);
                if(beanLogin.isSuccess()) {
                    // 登陆成功，缓存"JSESSIONID"
                    OkToast.getInstance("登陆成功").show();
                    // 缓存登陆用户信息
                    cacheUserInfo();
                    String id = beanLogin.getBody().getId();
                    // The session id, type, name and id are stored under the keys jsonid, type,
                    // name and id in the json preferences. commit writes them before finish closes
                    // the screen.
                    String jsonId=beanLogin.getBody().getJSESSIONID();// JSESSIONID
                    String userType=beanLogin.getBody().getType();//用户类型
                    String userName=beanLogin.getBody().getName();//姓名
                    SharedPreferences.Editor editor=getSharedPreferences("json", MODE_PRIVATE).edit();
                    editor.putString("jsonid",jsonId);
                    editor.putString("type",userType);
                    editor.putString("name",userName);
                    editor.putString("id",id);
                    editor.commit();
                    finish();
                }else {
                    OkToast.getInstance(beanLogin.getMsg()).show();
                }
            }

            @Override
            public void getErrorMsg(String msg) {
                proView.setVisibility(View.GONE);
                wLoad.setEnabled(true);
                OkToast.getInstance("登陆失败").show();
            }
        });
        queue.addThreadToPool(response,"login");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(queue!=null) {
            queue.closeThreadPoolNow();
            queue=null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.load:
                // The button is disabled before the request is queued, so a second tap cannot send
                // a duplicate login while the first is pending.
                wLoad.setEnabled(false);
                getLoging();
                proView.setVisibility(View.VISIBLE);
                break;
            case R.id.register:
                // The register link opens the change-password screen.
                Intent intent=new Intent(ActivityLogin.this,ActivityChangePwd.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An Activity's onTouchEvent only receives touches that no view consumed, so this hides
        // the keyboard on a press on empty space. The focus and window-token checks keep the call
        // from running without a target window.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
