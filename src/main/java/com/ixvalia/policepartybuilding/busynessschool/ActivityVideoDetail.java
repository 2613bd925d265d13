/*
 * Shows one course item as server-supplied HTML in a WebView and lets the user claim completion
 * once enough time has passed. init reads the intent extras, which may raise a mobile-data dialog,
 * and schedules the completion button to appear after the video length in seconds. It then builds
 * the views, which posts the item id and loads the HTML reply into the WebView. Pressing the
 * button posts an id to the endpoint chosen by type and restyles the button from the reply. Both
 * requests run on the MyTaskStackTrace pool created in init, and onDestroy drops pending callbacks
 * and closes that pool.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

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

public class ActivityVideoDetail extends TopbarBaseActivity {
    /**
     * Shows the HTML body returned by getDetailMessage; it is never given a URL directly.
     */
    private WebView showLoadingWeb;
    /**
     * Holds the "loadurl" extra, which is an item id, not an address; it is the id for the detail
     * request and, unless type is 1, for the completion request.
     */
    private String loadUrl;
    /**
     * Used as the completion id only when type is 1; otherwise loadUrl is sent.
     */
    private String idb;
    private String videoPath;
    private String title;
    /**
     * Delay in seconds before the completion button appears; it is 1 when the extra is absent.
     */
    private int vodeoLength;
    /**
     * Picks the completion endpoint through AllUrls.choosePortByType and decides whether idb
     * replaces loadUrl in reaseTask.
     */
    private int type;
    private Button complete;

    private MyTaskStackTrace quque;
    /**
     * Endpoint path for the completion request only; getDetailMessage uses its own fixed path.
     */
    private String requestPort;
    /**
     * Created with the activity, so it posts to that thread; its one delayed task is removed in
     * onDestroy.
     */
    private Handler handler = new Handler();

    /**
     * 初始化页面
     */
    private void initPageWithUrl() {
        Intent intent = getIntent();
        videoPath = intent.getStringExtra("path");
        type = intent.getIntExtra("type", 0);
        loadUrl = intent.getStringExtra("loadurl");
        title = intent.getStringExtra("title");
        vodeoLength = intent.getIntExtra("videoLength", 1);
        // Resolved here from type so that reaseTask can build its URL later.
        requestPort = AllUrls.choosePortByType(type);
        idb = intent.getStringExtra("idb");

        // On mobile data this may show a dialog whose "no" button finishes the activity; the rest
        // of init still runs meanwhile.
        guessNetwork();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initPageWithUrl();
        // The delay is vodeoLength * 1000 ms, so a 90-second video shows the button after 90000
        // ms. The runnable touches complete, which initViews below assigns before this thread can
        // run the posted task.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                complete.setVisibility(View.VISIBLE);
            }
        }, vodeoLength * 1000);
        //触发时间

        quque = new MyTaskStackTrace(3);
        // The pool must exist first, because initViews calls getDetailMessage, which adds a task
        // to it.
        initViews();
        setTopTitle(title, true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        // The right title-bar button is hidden on this page.
        setRightBtn(false, 0, null);
    }

    private void initViews() {
        complete = (Button) findViewById(R.id.complete);
        showLoadingWeb = (WebView) findViewById(R.id.loadweb);
        // Sends loadUrl as the completion id; reaseTask swaps in the idb field when type is 1.
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reaseTask(loadUrl);
            }
        });

        initWebView();
        getDetailMessage();//请求网页数据
    }


    private void initWebView() {
        WebSettings settings = showLoadingWeb.getSettings();
        // File-URL access is off, while JavaScript and DOM storage are on so the loaded HTML can
        // run its scripts.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");

        showLoadingWeb.setSaveEnabled(false);
        showLoadingWeb.requestFocus();
        // Returning true after loading the link in this same WebView keeps navigation inside the
        // page instead of handing it to another app.
        showLoadingWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }


    private void getDetailMessage() {
        // This local shadows the requestPort field, so the detail request uses the same path
        // whatever the type.
        String requestPort = "mobile/index/courseVideoView";
        String requestUrl = UrlUtils.getIdentityName(requestPort, this);

        // For loadUrl "42" the body is {"id":"42"}; the value is inserted without escaping.
        String requestValues = "{\"id\":\"" + loadUrl + "\"}";

        MyHttpResponse response = new MyHttpResponse(requestUrl, requestValues, MyHttpResponse.MY_POST,
                new NetWorlkCallBack() {

                    @Override
                    public void getSuccessMessage(String msg) {
                        // With a null base URL, relative links in the reply have no base to
                        // resolve against.
                        showLoadingWeb.loadDataWithBaseURL(null, msg, "text/html", "UTF-8", null);
                    }

                    // A failed detail request is ignored, which leaves the WebView blank.
                    @Override
                    public void getErrorMsg(String msg) {
                    }
                });
        // The task is queued under the tag "detail".
        quque.addThreadToPool(response, "detail");
    }

    private void guessNetwork() {
        // The "video" preference defaults to true; when it is false, the network check is skipped
        // entirely.
        SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
        boolean videoTip = sp.getBoolean("video", true);

        if (videoTip) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();   //获取网络连接信息
            // With no active network, no dialog is shown and the page carries on loading.
            if (activeNetInfo == null) {
                return;
            }
            //获取当前网络连接的类型，移动网络时提示流量费用
            int netType = activeNetInfo.getType();
            switch (netType) {
                // On Wi-Fi there is nothing to warn about.
                case ConnectivityManager.TYPE_WIFI:
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    Log.e("NETSTATUE", "当前网络状态为-mobile");
                    // The "yes" button only closes the dialog; "no" closes it and finishes the
                    // activity. A touch outside also closes it, leaving the page open.
                    final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(ActivityVideoDetail.this);
                    dialogBuilder.withTitle("当前使用的是数据流量!")
                            .withMessage("当前不在wifi环境下,播放将产生流量费用，是否继续播放?")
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
                                }
                            })
                            .setButton2Click(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogBuilder.dismiss();
                                    finish();
                                }
                            })
                            .isCancelableOnTouchOutside(true)
                            .show();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The parameter shadows the idb field and is replaced by that field when type is 1.
     */
    private void reaseTask(String idb) {

        String url = UrlUtils.getIdentityName(requestPort, this);
        if (type == 1) {
            idb = this.idb;
        }//本身的ID
        // For type 0 and loadUrl "42" this is {"id":"42"}, posted to the endpoint held in
        // requestPort.
        String valuesString = "{\"id\":\"" + idb + "\"}";

        MyHttpResponse response = new MyHttpResponse(url, valuesString, MyHttpResponse.MY_POST,
                new NetWorlkCallBack() {
                    @Override
                    public void getSuccessMessage(String msg) {
                        try {
                            JSONObject object = new JSONObject(msg);
                            // The duplicate case is recognised only when errorCode equals this
                            // exact message; the dialog's "yes" finishes the activity and "no"
                            // stays on the page.
                            if (object.optString("errorCode") != null && object.optString("errorCode").equals("不能重复学习")) {
                                final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(ActivityVideoDetail.this);
                                dialogBuilder.withTitle("你已经学习过该视频，不能重复学习哦!")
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
                                                finish();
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

                                // The button is hidden in the duplicate case, so it cannot be
                                // pressed again.
                                complete.setVisibility(View.GONE);
                            } else {

                                // Any other parsable reply, including one with a different
                                // errorCode, is shown as points earned.
                                complete.setBackground(getResources().getDrawable(R.drawable.circle_btn_yes));
                                complete.setText("恭喜你\n已经获得积分");
                            }
                        } catch (JSONException e) {
                            // When the reply is not JSON, the button stays visible with an error
                            // text, so the user can press it again.
                            e.printStackTrace();
                            complete.setBackground(getResources().getDrawable(R.drawable.circle_btn_yes));
                            complete.setText("出错啦\n请稍候重试");
                        }
                    }

                    @Override
                    public void getErrorMsg(String msg) {
                        // A network failure gives the same retryable error text as an unparsable
                        // reply.
                        complete.setBackground(getResources().getDrawable(R.drawable.circle_btn_yes));
                        complete.setText("出错啦\n请稍候重试");
                    }
                });

        // The task is queued under the tag "release".
        quque.addThreadToPool(response, "release");

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Removing the pending reveal stops it from touching the button after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        if (quque != null) {
            // The field is nulled after closing, so a repeated onDestroy does not close the pool
            // twice.
            quque.closeThreadPoolNow();
            quque = null;
        }
    }
}
