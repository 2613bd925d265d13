/*
 * Shows the weekly exam as a web page inside an activity with a top bar. init builds the web view
 * first and then sets the title and a back button that finishes the activity with the left_fadein
 * and left_fadeout transition. The page URL carries today's date and the stored user id.
 */
package com.ixvalia.policepartybuilding.exam;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.TopbarBaseActivity;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityExam extends TopbarBaseActivity {
    private WebView showLoadingWeb;

    @Override
    protected int getContentView() {
        return R.layout.activity_exam;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initViews();
        setTopTitle("每周一试",true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.left_fadein,R.anim.left_fadeout);
            }
        });
        setRightBtn(false,1,null);
    }

    private void initViews() {
        showLoadingWeb=(WebView)findViewById(R.id.loadweb);
        initWebView();
    }
    private void initWebView(){
        WebSettings webSettings=showLoadingWeb.getSettings();
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        showLoadingWeb.setSaveEnabled(false);
        showLoadingWeb.requestFocus();
        showLoadingWeb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true marks every navigation as handled, and since nothing is loaded
                // here, links clicked in the page do not open; only the URL loaded below is shown.
                return true;
            }
        });
        // The current date is formatted as year-month-day in the device's default time zone and
        // sent as pushDate.
        SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        String pushDate = sDateFormat.format(new Date());

        SharedPreferences sp=getSharedPreferences("json", Context.MODE_PRIVATE);
        String userId=sp.getString("id",null);
        // A missing stored id becomes an empty value, so the query still ends with userId=.
        if (userId==null){
            userId="";
        }
        // The URL is built from the main address, the exam page path and the two query values.
        String aimUrl= UrlUtils.getMainAddress()+"/mobile/index/weekExamPage?pushDate="+pushDate+"&userId="+userId;
        showLoadingWeb.loadUrl(aimUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
