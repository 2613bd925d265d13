/*
 * Shows a leader-speech detail page as HTML in a WebView and lets the reader claim study points
 * once a timer runs out. init reads the Intent extras and posts a delayed task that reveals the
 * complete button after length seconds. It then creates the two-slot request queue and builds the
 * views; initWebView queues the POST that fetches the page HTML. Pressing complete queues a second
 * POST whose URL depends on type, and the reply puts the button into a success, error or
 * repeat-study state. onDestroy cancels the delayed task and closes the queue.
 */
package com.ixvalia.policepartybuilding.busynessschool;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

/**
 * 领导讲话详情
 */
public class ActivityLeaderSayDetail extends TopbarBaseActivity {

    /**
     * Seconds the reader must stay before the complete button appears; defaults to 1 when the
     * extra is absent.
     */
    private int length;
    private Button complete;
    private String loadUrl;
    private WebView showLoadingWeb;
    /**
     * idb is the id posted on completion when type is 1; otherwise loadUrl, the content id, is
     * posted.
     */
    private String titleStr,idb;
    private int type;
    private MyTaskStackTrace quque;
    private Handler handler = new Handler();

    @Override
    protected int getContentView() {
        return R.layout.activity_leader_say_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Must run first: length, loadUrl, type and titleStr are all read later in init.
        initPageWithUrl();
        // The delay is length times 1000 ms, so a length of 30 waits 30000 ms. The handler belongs
        // to the thread that created the activity, so even with a zero delay the task runs after
        // init returns and complete has been found.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                complete.setVisibility(View.VISIBLE);
            }
        },length * 1000);
        // Created before initViews, because initWebView adds its detail request to this queue.
        quque = new MyTaskStackTrace(2);
        initViews();
        setTopTitle(titleStr,true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        setRightBtn(false,1,null);

    }

    private void initPageWithUrl() {

        Intent intent = getIntent();
        loadUrl = intent.getStringExtra("loadurl");
        titleStr = intent.getStringExtra("title");
        type = intent.getIntExtra("type",0);
        length = intent.getIntExtra("length",1);
        idb = intent.getStringExtra("idb");

    }

    private void initViews() {

        complete = (Button) findViewById(R.id.complete);
        showLoadingWeb = (WebView) findViewById(R.id.loadweb);
        initWebView();
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compeleteTaskStydy();
            }
        });

    }

    private void compeleteTaskStydy() {

        // The completion URL comes from AllUrls.choosePortByType for this type and is passed
        // through UrlUtils.getIdentityName with this activity.
        String completeUrl = UrlUtils.getIdentityName(AllUrls.choosePortByType(type),this);
        // For type 1 the posted id becomes idb, which overwrites loadUrl for the rest of the
        // activity.
        if (type==1){
            loadUrl = idb;
        }
        MyHttpResponse response = new MyHttpResponse(completeUrl, "{\"id\":\"" + loadUrl + "\"}", MyHttpResponse.MY_POST, new NetWorlkCallBack() {
            @Override
            public void getSuccessMessage(String msg) {

                try {

                    JSONObject object = new JSONObject(msg);

                    // Only this exact errorCode text opens the repeat-study dialog. Any other
                    // reply that parses as JSON, whatever its errorCode, shows the earned-points
                    // text.
                    if (object.optString("errorCode")!=null && object.optString("errorCode").equals("不能重复学习")) {

                        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(ActivityLeaderSayDetail.this);
                        dialogBuilder.withTitle("你已经学习过该资源，重复学习不能获得积分哦!")
                                .withMessage("你已经学习过该资源，不能重复获得积分，是否现在退出？")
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
                                        // Yes closes the dialog and leaves the page; No only
                                        // closes the dialog.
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
                        // Hiding the button stops another completion request for this
                        // already-studied item.
                        complete.setVisibility(View.GONE);

                    } else {
                        complete.setBackground(getResources().getDrawable(R.drawable.circle_btn_yes));
                        complete.setText("恭喜你\n已经获得积分");
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    complete.setBackground(getResources().getDrawable(R.drawable.circle_btn_yes));
                    complete.setText("出错啦\n请稍候重试");
                }
            }

            @Override
            public void getErrorMsg(String errMsg) {
                complete.setBackground(getResources().getDrawable(R.drawable.circle_btn_yes));
                complete.setText("出错啦\n请稍候重试");
            }
        });
        quque.addThreadToPool(response, "complete");

    }

    private void initWebView() {
        WebSettings webSettings = showLoadingWeb.getSettings();
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);// 是否允许执行js,默认是false
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");// 设置编码格式
        showLoadingWeb.setSaveEnabled(false);
        showLoadingWeb.requestFocus();
        // Links tapped inside the page load in this same WebView instead of being handed
        // elsewhere.
        showLoadingWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return true;
            }
        });
        String url = UrlUtils.getUrl("mobile/index/ZXBJdetail");
        // Fetches the detail page by POSTing the content id. The reply is rendered directly as
        // UTF-8 HTML with no base URL, and a failed request leaves the WebView empty.
        MyHttpResponse response = new MyHttpResponse(url, "{\"id\":\"" + loadUrl + "\"}", MyHttpResponse.MY_POST, new NetWorlkCallBack() {
            @Override
            public void getSuccessMessage(String msg) {
                showLoadingWeb.loadDataWithBaseURL(null, msg, "text/html", "UTF-8", null);
            }

            @Override
            public void getErrorMsg(String errMsg) {

            }
        });
        quque.addThreadToPool(response, "detail");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending reveal task so it cannot touch the button after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (quque!=null){
            // Closes the request queue and nulls it, so this cleanup runs only once.
            quque.closeThreadPoolNow();
            quque = null;
        }
    }
}
