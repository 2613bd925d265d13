/*
 * Plays one micro-video passed in through the Intent and reports to the server when the user has
 * finished it, so that points are awarded. init reads the extras and starts a timer that shows the
 * hidden Complete button once the given video length has passed. It then binds the player and the
 * button and sets up the title bar. Pressing Complete posts the item id through the request queue,
 * and the reply either rewrites the button's text or shows a repeat-study dialog. onDestroy tears
 * down both the timer and the queue, and playback is released whenever the screen pauses.
 */
package com.ixvalia.policepartybuilding.busynessschool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.TopbarBaseActivity;
import com.ixvalia.policepartybuilding.localutils.AllUrls;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;
import com.ixvalia.policepartybuilding.networlkutils.MyHttpResponse;
import com.ixvalia.policepartybuilding.networlkutils.MyTaskStackTrace;
import com.ixvalia.policepartybuilding.networlkutils.NetWorlkCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对微视频的播放
 */

public class ActivityLookVideo extends TopbarBaseActivity {

    /**
     * Starts hidden until the timer fires, and its background and text are later rewritten from
     * the server reply.
     */
    private Button wComplete;

    private MyTaskStackTrace queue;
    /**
     * Picks the request port and which id is posted: 1 sends idb, and any other value sends
     * loadUrl.
     */
    private int type;
    private String requestPort;
    private String loadUrl;
    private String title;
    /**
     * Video length in seconds, defaulting to 1 when the extra is absent; it is used only to time
     * when the button appears.
     */
    private int vodeoLength;
    private String idb;
    private String videoPath;
    private Handler handler;

    private JZVideoPlayerStandard wVideo_player;

    @Override
    protected int getContentView() {
        return R.layout.activity_look_video;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //读取传入的参数，以及听课时间
        initDatas();
        //通过handler，在视频时长结束后显示 “完成”按钮
        handler = new Handler();
        // The runnable reads wComplete only when it fires, after init has returned and initViews
        // has bound the button, so posting it before initViews works. With the default length of 1
        // the button shows after 1000 ms, and a length of 300 gives 300000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                wComplete.setVisibility(View.VISIBLE);
            }
        }, vodeoLength * 1000);

        //视频，控件
        initViews();
        //完成按钮的点击事件与视频地址的设置
        initViewEvents();


        //标题的封装
        setTopTitle(title, true);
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
     * 完成按钮的点击事件，以及视频的设置
     */
    private void initViewEvents() {
        wComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // loadUrl is passed as the id, and reaseTask swaps it for idb when type is 1.
                reaseTask(loadUrl);
            }
        });

        // The stored path goes through UrlUtils.ParseImage before reaching the player, together
        // with the mode value 0 and the screen title as caption.
        wVideo_player.setUp(UrlUtils.ParseImage(videoPath)
                , 0
                , title);
    }

    private void initViews() {
        wVideo_player = (JZVideoPlayerStandard) findViewById(R.id.video_player);
        wComplete = (Button) findViewById(R.id.complete);
    }

    private void initDatas() {
        //网络请求序列，指明个数为3
        queue = new MyTaskStackTrace(3);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        loadUrl = intent.getStringExtra("loadurl");
        title = intent.getStringExtra("title");
        vodeoLength = intent.getIntExtra("videoLength", 1);
        idb = intent.getStringExtra("idb");
        videoPath = intent.getStringExtra("path");
        requestPort = AllUrls.choosePortByType(type);

        guessNetwork();
    }

    /**
     * 猜测使用的网络
     */
    private void guessNetwork() {
        //首先拿出sp对象，取出 用户是否开启了流量播放提醒
        SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
        // A missing setting counts as enabled, so the warning also appears before the user has
        // ever changed it.
        boolean videoTip = sp.getBoolean("video", true);
        if (videoTip) {//开启提醒时检查当前网络类型
            ConnectivityManager connectmanager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = connectmanager.getActiveNetworkInfo();
            // With no active network the type becomes -1, which matches nothing and shows no
            // dialog. Only a mobile connection warns; Wi-Fi and other types play without asking.
            int netType = activeInfo == null ? -1 : activeInfo.getType();
            if (netType == ConnectivityManager.TYPE_MOBILE) {
                Log.e("NETSTATUE", "当前网络状态为-mobile");
                //提示当前状态
                final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(ActivityLookVideo.this);
                dialogBuilder
                        .withTitle("当前使用的是数据流量!")
                        .withMessage("当前不在wifi环境下,播放将产生流量费用，是否继续播放?")
                        .withTitleColor("#000000")
                        .withEffect(Effectstype.Shake)
                        .withDividerColor("#EA0000")
                        .withMessageColor("#000000")
                        .withDialogColor("#BBFFFFFF")
                        .withButton1Text("是")
                        .withButton2Text("否")
                        .setButton1Click(new View.OnClickListener() {
                            // Yes only closes the dialog, leaving the user on the screen to play
                            // the video.
                            @Override
                            public void onClick(View v) {
                                dialogBuilder.dismiss();
                            }
                        })
                        .setButton2Click(new View.OnClickListener() {
                            // No closes the dialog and also finishes the screen.
                            @Override
                            public void onClick(View v) {
                                dialogBuilder.dismiss();
                                ActivityLookVideo.this.finish();
                            }
                        })
                        .isCancelableOnTouchOutside(true)
                        .show();
            }
        }
    }

    /**
     * 完成后的释放
     *
     * @param taskId
     */
    private void reaseTask(String taskId) {
        // The URL is built from the port chosen in initDatas.
        String url = UrlUtils.getIdentityName(requestPort, this);
        // The body is a one-field JSON object: with type 1 and idb "7" it is {"id":"7"}, and
        // otherwise loadUrl fills the field.
        String params = new StringBuffer()
                .append("{\"id\":\"")
                .append(type == 1 ? idb : taskId)
                .append("\"}")
                .toString();
        MyHttpResponse http = new MyHttpResponse(url, params, MyHttpResponse.MY_POST, new NetWorlkCallBack() {
            @Override
            public void getSuccessMessage(String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // optString gives an empty string when errorCode is missing, so only that
                    // exact message takes this branch. Any other reply that parses, with or
                    // without errorCode, goes to the points-earned branch.
                    if (jsonObject.optString("errorCode") != null && jsonObject.optString("errorCode").equals("不能重复学习")) { //存在并且学习过
                        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(ActivityLookVideo.this);
                        dialogBuilder
                                .withTitle("你已经学习过该视频，不能重复学习哦!")
                                .withMessage("你已经学习过该视频，不能重复获得积分，是否现在退出？")
                                .withTitleColor("#000000")
                                .withEffect(Effectstype.Shake)
                                .withDividerColor("#EA0000")
                                .withMessageColor("#000000")
                                .withDialogColor("#BBFFFFFF")
                                .withButton1Text("是")
                                .withButton2Text("否")
                                .setButton1Click(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogBuilder.dismiss();
                                        ActivityLookVideo.this.finish();
                                    }
                                })
                                .setButton2Click(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogBuilder.dismiss();
                                    }
                                })
                                .isCancelableOnTouchOutside(true)
                                .show();
                        // Hiding the button stops further completion posts for an already credited
                        // video, whichever dialog button is chosen.
                        wComplete.setVisibility(View.GONE);

                    } else { //完成了，已经获得积分
                        wComplete.setBackground(getResources().getDrawable(R.drawable.circle_btn_yes));
                        wComplete.setText("恭喜你\n已经获得积分");
                    }
                } catch (JSONException e) {
                    // Unparseable text and a network failure both end with the same retry text,
                    // and the button stays visible for another tap.
                    e.printStackTrace();
                    wComplete.setBackground(getResources().getDrawable(R.drawable.circle_btn_yes));
                    wComplete.setText("出错啦\n请稍候重试");
                }
            }

            @Override
            public void getErrorMsg(String msg) {
                wComplete.setBackground(getResources().getDrawable(R.drawable.circle_btn_yes));
                wComplete.setText("出错啦\n请稍候重试");
            }
        });
        queue.addThreadToPool(http, "release");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable keeps the timer from touching the button of a destroyed
        // screen.
        handler.removeCallbacksAndMessages(null);
        if (queue != null) {
            // Closing the pool stops queued posts, and nulling the field afterwards means the null
            // check skips a second close.
            queue.closeThreadPoolNow();
            queue = null;
        }
    }


    @Override
    public void onBackPressed() {
        // When the player reports that it consumed the back press, for example to leave full
        // screen, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback and sound once the screen leaves the
        // foreground.
        JZVideoPlayer.releaseAllVideos();
    }
}
