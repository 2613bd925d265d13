/*
 * Feedback screen whose release button shows a confirmation toast and does nothing else. init also
 * sets the title, a back button that closes with the left fade animations, and a right button call
 * with false and no listener.
 */
package com.ixvalia.policepartybuilding.busynessmine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.TopbarBaseActivity;
import com.ixvalia.policepartybuilding.localutils.OkToast;

/**
 * @描述 帮助与反馈
 */

public class ActivityHelpUs extends TopbarBaseActivity {
    private Button releaseBtn;

    @Override
    protected int getContentView() {
        return R.layout.activity_help_us;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The view is looked up in init, the first point at which this class touches its layout.
        releaseBtn= (Button) findViewById(R.id.release);
        releaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 提交成功
                OkToast.getInstance("提交成功!").show();
            }
        });
        setTopTitle("帮助与反馈", true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        setRightBtn(false, 0, null);
    }
}
