/*
 * Hosts a video player and a completion button under a fixed "微视频" title, letting the player
 * handle back presses first and releasing playback when the screen pauses.
 */
package com.ixvalia.policepartybuilding.busynessschool;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.TopbarBaseActivity;

/**
 * 学习微视频
 */

public class ActivityStudyVideo extends TopbarBaseActivity {
    private JZVideoPlayerStandard videoPlayer;
    private Button wComplete;

    @Override
    protected int getContentView() {
        return R.layout.activity_study_video;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // The views are bound before the title bar is set, and back finishes with the left fade
        // animation.
        initViews();

        //标题的封装
        setTopTitle("微视频", true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        setRightBtn(false, 1, null);
    }

    /**
     * 视频，控件
     */
    private void initViews() {
        videoPlayer = (JZVideoPlayerStandard) findViewById(R.id.video);
        wComplete = (Button) findViewById(R.id.complete);
    }


    /**
     * 视频的参数
     */
    private void initVideoParams() {
        videoPlayer.setUp(
                "",
                0,
                "视频名称");
    }

    @Override
    public void onBackPressed() {
        // If the player consumes the back press, for example to leave full screen, the screen
        // stays open; otherwise it closes normally.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players on pause stops playback once the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

}
