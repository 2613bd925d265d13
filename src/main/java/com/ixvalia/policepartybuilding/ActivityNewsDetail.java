/*
 * Shows one news item: it reads an id and a title from the launching Intent, posts the id to the
 * detail-page endpoint, and renders the returned HTML string in a WebView. init fixes the order:
 * the Intent extras are read first, then the request queue is built, then the views, because
 * building the WebView queues the request right away and uses both. onDestroy shuts the queue down
 * so no pending work is left to run once the screen is gone.
 */
package com.ixvalia.policepartybuilding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvalia.policepartybuilding.localutils.OkToast;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;
import com.ixvalia.policepartybuilding.networlkutils.MyHttpResponse;
import com.ixvalia.policepartybuilding.networlkutils.MyTaskStackTrace;
import com.ixvalia.policepartybuilding.networlkutils.NetWorlkCallBack;

public class ActivityNewsDetail extends TopbarBaseActivity {


    /**
     * Holds the "loadurl" extra, which is sent as the id value of the request body rather than
     * loaded as a URL; if the extra is absent, string concatenation puts the text null in the
     * body.
     */
    private String loadUrl;
    private String titleStr;
    private MyTaskStackTrace quque;
    private WebView showLoadingWeb;

    @Override
    protected int getContentView() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initPageWithUrl();
        // Must exist before initViews runs, because initWebView adds the request to this queue
        // straight away.
        quque = new MyTaskStackTrace(1);
        initViews();
        setTopTitle(titleStr,true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        setRightBtn(false, 1, null);

    }

    private void initPageWithUrl() {
        Intent intent = getIntent();
        loadUrl = intent.getStringExtra("loadurl");
        titleStr = intent.getStringExtra("title");
    }

    private void initViews() {
        showLoadingWeb = (WebView) findViewById(R.id.loadweb);
        initWebView();

    }

    @SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = this.showLoadingWeb.getSettings();
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        this.showLoadingWeb.setSaveEnabled(false);
        this.showLoadingWeb.requestFocus();
        // Keeps every followed link inside this WebView instead of handing it to another app.
        this.showLoadingWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // the detail page HTML is fetched by id and rendered directly in the WebView
        String url = UrlUtils.getUrl("mobile/index/detailPage");
        MyHttpResponse response = new MyHttpResponse(url, "{\"id\":\"" + loadUrl + "\"}", MyHttpResponse.MY_POST, new NetWorlkCallBack() {
            @Override
            public void getSuccessMessage(String msg) {
                // The response body is rendered as a complete HTML page; with a null base URL,
                // relative links and images in it have no page address to resolve against.
                ActivityNewsDetail.this.showLoadingWeb.loadDataWithBaseURL(null, msg, "text/html", "UTF-8", null);
            }

            @Override
            public void getErrorMsg(String msg) {
                OkToast.getInstance("加载失败").show();
            }
        });
        quque.addThreadToPool(response, "detail");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (quque != null) {
            quque.closeThreadPoolNow();
            // Cleared so that a repeated call skips the shutdown.
            quque = null;
        }
    }
}
