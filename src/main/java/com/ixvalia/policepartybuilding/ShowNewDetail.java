/*
 * Detail screen that reads the "loadurl" and "title" extras from its Intent. It posts the loadurl
 * value as the id to the DDBdetailPage endpoint and shows the returned HTML string in a WebView.
 * initWebView both sets up the WebView and sends the request through a queue that is created with
 * argument 1. The queue is closed in onDestroy.
 */
package com.ixvalia.policepartybuilding;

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

public class ShowNewDetail extends TopbarBaseActivity {

    private WebView showLoadingWeb;
    private MyTaskStackTrace quque;
    private String loadUrl;
    private String titleStr;

    @Override
    protected int getContentView() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        //获取上页面传过来的url
        initPageWithUrl();

        // Must run before initViews, because initWebView enqueues the request.
        quque = new MyTaskStackTrace(1);

        initViews();

        // The title comes from the "title" extra; if it is empty, setTopTitle leaves the text
        // unchanged.
        setTopTitle(titleStr,true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                // Plays the same left-fade exit used by the list screens' back key.
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        // The right button is hidden, so the resource and listener values are not used.
        setRightBtn(false,1,null);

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

    private void initWebView() {

        WebSettings webSettings = showLoadingWeb.getSettings();

        // File URLs may not read other files or other origins, while DOM storage and JavaScript
        // are on for the loaded page.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");

        showLoadingWeb.setSaveEnabled(false);
        //允许获取焦点
        showLoadingWeb.requestFocus();
        //自己继续加载自己的
        showLoadingWeb.setWebViewClient(new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links load inside this same WebView; returning true tells the WebView that the app
        // handled the navigation.
        view.loadUrl(url);
        return true;
    }
    });

        String url = UrlUtils.getUrl("mobile/index/DDBdetailPage");
        // The extra named loadurl is sent as the id field; for example, "42" gives {"id":"42"}.
        String parms = "{\"id\":\""+loadUrl+"\"}";
        MyHttpResponse myHttpResponse = new MyHttpResponse(url, parms, MyHttpResponse.MY_POST, new NetWorlkCallBack() {
            @Override
            public void getSuccessMessage(String successMessage) {

                // The reply is shown as an inline HTML string with no base URL, so it is not
                // fetched from a URL.
                showLoadingWeb.loadDataWithBaseURL(null,successMessage, "text/html", "UTF-8", null);

            }

            @Override
            public void getErrorMsg(String errorMsg) {
                // On failure only a toast is shown; the WebView stays blank.
                OkToast.getInstance("加载失败").show();
            }
        });

        quque.addThreadToPool(myHttpResponse,"detail");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after closing it makes a second call skip the close.
        if (quque != null) {
            quque.closeThreadPoolNow();
            quque = null;
        }
    }
}
