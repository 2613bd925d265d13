/*
 * Shows one weekly exam. It posts the intent's "id" to "mobile/index/weekExamDetial" and loads the
 * reply into a WebView as HTML. Links tapped in the page open inside the same WebView. The
 * single-request queue is shut down in onDestroy.
 */
package com.ixvalia.policepartybuilding.busynessschool;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.TopbarBaseActivity;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;
import com.ixvalia.policepartybuilding.networlkutils.MyHttpResponse;
import com.ixvalia.policepartybuilding.networlkutils.MyTaskStackTrace;
import com.ixvalia.policepartybuilding.networlkutils.NetWorlkCallBack;

public class ActivityExamDetail extends TopbarBaseActivity {

    private WebView showLoadingWeb;
    private String loadUrl;
    private MyTaskStackTrace quque;

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run before initViews, because initWebView sends loadUrl as the request id. The
        // queue must also exist before initViews adds the request.
        initPageWithUrl();
        quque = new MyTaskStackTrace(1);
        initViews();
        setTopTitle("每周一试",true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_fadein,R.anim.left_fadeout);
            }
        });
        setRightBtn(false, 1, null);
    }

    private void initPageWithUrl() {
        // Despite its name, loadUrl holds the "id" extra; it is not a url.
        loadUrl = getIntent().getStringExtra("id");
    }

    private void initViews() {
        showLoadingWeb = (WebView) findViewById(R.id.loadweb);

        //2.设置www支持
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = showLoadingWeb.getSettings();
        // File pages may not read other file or web content. JavaScript and DOM storage are on for
        // the exam page itself.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        showLoadingWeb.setSaveEnabled(false);
        showLoadingWeb.requestFocus();
        //这句话就像一个标记告诉了android 这个网页要在您应用程序自身内容加载 而不是别的浏览器
        showLoadingWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                webview.loadUrl(url);
                return true;
            }
        });
        String detailUrl = UrlUtils.getIdentityName("mobile/index/weekExamDetial", this);
        String params = "{\"id\":\"" + loadUrl + "\"}";
        MyHttpResponse http = new MyHttpResponse(detailUrl, params, MyHttpResponse.MY_POST, new NetWorlkCallBack() {
            @Override
            public void getSuccessMessage(String msg) {
                // The reply is treated as a complete HTML document. With a null base url, relative
                // links in it have no server to resolve against.
                showLoadingWeb.loadDataWithBaseURL(null, msg, "text/html", "UTF-8", null);
            }

            @Override
            public void getErrorMsg(String errorMessage) {

            }
        });
        quque.addThreadToPool(http, "detail");


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (quque != null) {
            // Stops the queue and drops it, so the pending detail request does not reach the
            // destroyed WebView.
            quque.closeThreadPoolNow();
            quque = null;
        }
    }

}
