/*
 * Lets the user type a server address and an image address. Tapping the button stores both in
 * private SharedPreferences under the keys server and image, then hands the same two strings to
 * UrlUtils.setDoMain.
 */
package com.ixvalia.policepartybuilding;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixvalia.policepartybuilding.localutils.UrlUtils;

public class ActivitySettingService extends TopbarBaseActivity {

    private EditText wServerurl;
    private EditText wImageurl;
    private Button wPush;

    @Override
    protected int getContentView() {
        return R.layout.activity_setting_service;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initViews();
        setTopTitle("设置连接后台", true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        setRightBtn(false, 1, null);
    }

    private void initViews() {
         wServerurl = (EditText) findViewById(R.id.serverurl);
         wImageurl = (EditText) findViewById(R.id.imageurl);
         wPush = (Button) findViewById(R.id.push);
        wPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is stored exactly as typed, with no trimming or checks, so an empty
                // field saves an empty value. commit writes synchronously on the UI thread, so the
                // values are on disk before the in-memory addresses are switched.
                SharedPreferences sp = getSharedPreferences("", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("server",wServerurl.getText().toString());
                editor.putString("image",wImageurl.getText().toString());
                editor.commit();
                UrlUtils.setDoMain(wServerurl.getText().toString(), wImageurl.getText().toString());
            }
        });
    }
}
