/*
 * Shows a remote web page full-screen in a WebView, with a loading panel over it until a page
 * finishes loading. onCreate tints the status bar, drops the title bar, inflates the layout and
 * then sets up the WebView, which starts loading straight away. The WebViewClient keeps link
 * navigation inside the same WebView, hides the loading panel and runs a script on each finished
 * page. The back key steps back through the WebView history and closes the screen only when there
 * is no history left.
 */
package com.ixvalia.policepartybuilding.busynessVolunteer;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.ixvalia.policepartybuilding.NomalBaseActivity;
import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.localutils.OkToast;

public class ActivityVolunteerSite extends NomalBaseActivity {
    private RelativeLayout waitLoad;
    private WebView showLoadingWeb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            // setStatusBarColor exists from API 21, and the color only shows when the window draws
            // the system bar backgrounds itself, so the flag is added first; any failure is logged
            // and the screen still opens.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.volunteer));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Window features must be requested before setContentView, otherwise the framework throws,
        // so this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_volunteer_site);
        waitLoad=(RelativeLayout) findViewById(R.id.show_card);
        showLoadingWeb = (WebView) findViewById(R.id.loadweb);
        initWebView();
    }

    private void initWebView(){
        WebSettings webSettings = showLoadingWeb.getSettings();
        // With both flags false, scripts in pages loaded from file URLs cannot read other file
        // URLs or content from other origins.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
	    webSettings.setDomStorageEnabled(true);
	    webSettings.setJavaScriptEnabled(true);
	    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
	    showLoadingWeb.setSaveEnabled(false);
        showLoadingWeb.requestFocus();
        showLoadingWeb.setWebViewClient(new WebViewClient() {
            // Loading the URL in this same view and returning true keeps every clicked link inside
            // this WebView instead of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
            // The framework calls this overload only from API 23 on, and it can report failed
            // sub-resources as well as the main page, so one load may raise several toasts.
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                OkToast.getInstance("加载失败").show();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
            // This runs after every finished page, not only the first, so the script runs again on
            // each navigation; it needs the page to define the $ function.
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                waitLoad.setVisibility(View.GONE);
                // hide the site's footer once the page has loaded
                showLoadingWeb.loadUrl("javascript:$(\".am-footer-miscs\").remove();");
            }
        });
        showLoadingWeb.loadUrl("http://www.zyyc.org/weixin/index");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = true;
        // Only the ACTION_DOWN of the back key is handled here; every other key goes to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN))
        {
            if (this.showLoadingWeb.canGoBack()) {
                this.showLoadingWeb.goBack();
            } else {
                finish();
                // The transition is set right after finish so that the closing slide replaces the
                // default animation.
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        }else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }


}
