/*
 * Opens a page with a JZVideoPlayerStandard player and a complete button, a fixed title and a back
 * button. init binds both views before initViewEvents, which adds no listeners, so neither view
 * has behaviour here.
 */
package com.ixvalia.policepartybuilding.busynessschool;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.jzvd.JZVideoPlayerStandard;

import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.TopbarBaseActivity;

public class ActivityVideoNewDetail extends TopbarBaseActivity {

    private JZVideoPlayerStandard wVideo_player;
    private Button wComplete;

    /**
     * Both views must be bound before anything uses them, which is why init calls this first.
     */
    private void bindViews() {
        wVideo_player = (JZVideoPlayerStandard) findViewById(R.id.video_player);
        wComplete = (Button) findViewById(R.id.complete);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video_new_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        bindViews();

        initViewEvents();

        setTopTitle("学习视频", true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        // The right title-bar button is hidden.
        setRightBtn(false, 1, null);

    }

    private void initViewEvents() {
    }
}
