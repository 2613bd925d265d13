/*
 * Lets the user type an answer and send it as a POST through a small task pool. init creates the
 * pool first, then looks up the views, then attaches the click handler, so the handler can rely on
 * both. The pool lives from init until onDestroy, where it is closed at once and set to null.
 */
package com.ixvalia.policepartybuilding.busynessmine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.TopbarBaseActivity;
import com.ixvalia.policepartybuilding.localutils.localUtils;
import com.ixvalia.policepartybuilding.networlkutils.MyHttpResponse;
import com.ixvalia.policepartybuilding.networlkutils.MyTaskStackTrace;
import com.ixvalia.policepartybuilding.networlkutils.NetWorlkCallBack;

/**
 * @描述 解答
 */

public class ActivityAnswer extends TopbarBaseActivity {
    private EditText wWrite_content;
    private Button wRelease_answer;
    private MyTaskStackTrace queue;

    @Override
    protected int getContentView() {
        return R.layout.activity_answer;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initDatas();
        bindViews();
        initViewEvents();
        setTopTitle("解答", true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        setRightBtn(false, 1, null);
    }

    private void bindViews() {
        wWrite_content = (EditText) findViewById(R.id.write_content);
        wRelease_answer = (Button) findViewById(R.id.release_answer);
    }

    private void initDatas() {
        queue=new MyTaskStackTrace(2);
    }

    private void initViewEvents() {
        wRelease_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value returned by getVerfyEmpty is only used as a null test, and a null
                // result stops the send. When it is not null, the field text is read again and
                // passed on as typed, not the value returned here.
                String tempStr = localUtils.getVerfyEmpty(wWrite_content.getText().toString());
                if (tempStr != null) {

                    releaseAnswer(wWrite_content.getText().toString());
                }
            }
        });
    }

    private void releaseAnswer(String content) {
        String url="";
        MyHttpResponse response=new MyHttpResponse(url, "", MyHttpResponse.MY_POST, new NetWorlkCallBack() {
            @Override
            public void getSuccessMessage(String msg) {

            }

            @Override
            public void getErrorMsg(String msg) {
             Log.e("TAG","操作失败");
            }
        });
        // Hands the built request to the pool under the key "answer". The callback above reacts to
        // the result, and on failure it only logs.
        queue.addThreadToPool(response,"answer");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run when the pool was never created or was already
        // cleared. The pool is closed before the reference is dropped, so pending work is stopped
        // rather than just forgotten.
        if (queue != null) {
            queue.closeThreadPoolNow();
            queue = null;
        }
    }
}
