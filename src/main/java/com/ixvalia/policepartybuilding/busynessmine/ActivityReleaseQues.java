/*
 * Question form that posts the description and contact fields to the communion endpoint built for
 * the current identity. init creates the pool, looks up the views and attaches the click handler,
 * in that order. An empty description shows a toast instead of sending. A failed request shows a
 * toast, and the success callback does nothing. The pool is closed in onDestroy.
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

import org.json.JSONObject;

/**
 * @描述 我要发问题界面
 */

public class ActivityReleaseQues extends TopbarBaseActivity {
    private EditText wContent; // 内容描述
    private EditText wCall_ways; // 联系方式
    private Button wRelease; // 发布按键
    private MyTaskStackTrace queue;

    @Override
    protected int getContentView() {
        return R.layout.activity_release_ques;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initDatas();
        initViews();
        initEvents();
        setTopTitle("提问", true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        setRightBtn(false, 0, null);
    }

    private void initDatas() {
        queue = new MyTaskStackTrace(3);
    }

    private void initEvents() {
        wRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isEmpty checks only the length, so a description made only of spaces is still
                // sent. The contact field is not checked.
                if (!wContent.getText().toString().isEmpty()) {
                    // 提问
                    pushQuestion(wContent.getText().toString(), wCall_ways.getText().toString());
                } else {
                    OkToast.getInstance("还没有发布问题哦!").show();
                }
            }
        });
    }

    // 发布问题
    private void pushQuestion(String title,String content) {
        // The description arrives as title and the contact field as content, and they are sent
        // under those JSON keys.
        String url= UrlUtils.getIdentityName("mobile/index/communion",this);
        // JSONObject.quote escapes quotes and backslashes, so text such as say "hi" keeps the body
        // valid JSON.
        MyHttpResponse response=new MyHttpResponse(url, "{\"title\":"+JSONObject.quote(title)+",\"content\":"+JSONObject.quote(content)+"}", MyHttpResponse.MY_POST, new NetWorlkCallBack() {
            @Override
            public void getSuccessMessage(String msg) {
                // 提问成功
            }

            @Override
            public void getErrorMsg(String msg) {
                OkToast.getInstance("操作失败!").show();
            }
        });
        // Queues the request under the key "question". Only failures produce feedback, through the
        // toast above.
        queue.addThreadToPool(response,"question");
    }

    private void initViews() {
        wContent = (EditText) findViewById(R.id.content);
        wCall_ways = (EditText) findViewById(R.id.call_ways);
        wRelease = (Button) findViewById(R.id.release);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard and the order match the other screens: close the pool, then drop the
        // reference.
        if (queue != null) {
            queue.closeThreadPoolNow();
            queue = null;
        }
    }
}
