/*
 * Collects the old password and the new one twice, checks that the two new entries match, and
 * posts both to the modify-password endpoint built for the current identity. When the reply
 * carries a true success flag, it shows a toast, saves the new password under userPwd in the
 * userInfo preferences (the same store the login screen writes), and closes. Otherwise it shows
 * the server's msg. The request pool is created in init and shut down in onDestroy.
 */
package com.ixvalia.policepartybuilding.busynessmine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.TopbarBaseActivity;
import com.ixvalia.policepartybuilding.localutils.OkToast;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;
import com.ixvalia.policepartybuilding.networlkutils.MyHttpResponse;
import com.ixvalia.policepartybuilding.networlkutils.MyTaskStackTrace;
import com.ixvalia.policepartybuilding.networlkutils.NetWorlkCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 修改密码
 */

public class ActivityChangePwd extends TopbarBaseActivity {
    private EditText wOld_passwd;
    private EditText wPassworld;
    private EditText wPwdagain;
    private Button wCommit;
    private MyTaskStackTrace queue;

    @Override
    protected int getContentView() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        init();
        initEvent();
        setTopTitle("修改密码", true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        setRightBtn(false, 0, null);
    }

    private void initEvent() {
        wCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verificationPasswd();
            }
        });
    }

    private void init() {
        // The pool is created together with the view lookups, before initEvent attaches the commit
        // handler that uses it.
        queue=new MyTaskStackTrace(3);
        wOld_passwd = (EditText) findViewById(R.id.old_passwd);
        wPassworld = (EditText) findViewById(R.id.passworld);
        wPwdagain = (EditText) findViewById(R.id.pwdagain);
        wCommit = (Button) findViewById(R.id.commit);
    }
    private void verificationPasswd() {
        String old=wOld_passwd.getText().toString();
        String npwd=wPassworld.getText().toString();
        String nagain=wPwdagain.getText().toString();
        // Only the two new entries are compared, using exact string equality. For example, "abc"
        // and "abc " differ, while two empty fields count as equal and go straight to
        // changePasswd.
        if (!npwd.equals(nagain)) {
            //密码不相等
            OkToast.getInstance("两次密码不一致，请检查").show();
        } else {
            // The argument order is new first, then old, matching the changePasswd(newPwd, oldPwd)
            // signature.
            changePasswd(nagain,old);
        }
    }

    private void changePasswd(String newPwd, String oldPwd) {
        String url= UrlUtils.getIdentityName("mobile/info/modifyPwd",this);
        // JSONObject.quote adds the surrounding quotes and escapes quotes and backslashes, so a
        // password like a"b becomes "a\"b" and the body stays valid JSON.
        String params="{\"oldPassword\":"+JSONObject.quote(oldPwd)+",\"newPassword\":"+JSONObject.quote(newPwd)+"}";
        MyHttpResponse response=new MyHttpResponse(url, params, MyHttpResponse.MY_POST, new NetWorlkCallBack() {
            @Override
            public void getSuccessMessage(String msg) {
                try {
                    JSONObject obj=new JSONObject(msg);
                    // optBoolean gives false when success is missing or not a boolean, so such
                    // replies take the else branch. In that branch optString shows an empty toast
                    // if msg is absent.
                    if(obj.optBoolean("success")) {
                        //服务器返回
                        OkToast.getInstance("修改成功").show();
                        // Updates the cached password so userInfo matches the new one. commit
                        // writes synchronously before finish closes the screen.
                        getSharedPreferences("userInfo", MODE_PRIVATE).edit().putString("userPwd", newPwd).commit();
                        finish();
                    } else {
                        OkToast.getInstance(obj.optString("msg")).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON only prints the stack trace. No toast is shown and
                    // the screen stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void getErrorMsg(String msg) {
                OkToast.getInstance("修改失败").show();
            }
        });
        queue.addThreadToPool(response,"change");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same shutdown as the other screens: close the pool, then drop it, guarded for a pool
        // that is already null.
        if(queue!=null)
        {queue.closeThreadPoolNow();
       queue=null;}
    }
}
