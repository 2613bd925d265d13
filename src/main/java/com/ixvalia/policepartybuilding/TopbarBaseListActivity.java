/*
 * Base activity that puts a custom top bar above the same paged, pull-to-refresh list flow.
 * onCreate removes the window title, sets the layout, creates the queue, binds the views, runs the
 * subclass's init, and takes its UsingListBySon. It then wires the adapter, row clicks and
 * refresh, and requests page 1 at once. The request body comes from setReqParams, which subclasses
 * may override. notePage and canNextPage are shared between the refresh listener and
 * thinkNextNest, and they change only on refresh or through thinkNextPageNo. The back key and
 * startActivity both add fade transitions.
 */
package com.ixvalia.policepartybuilding;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvalia.policepartybuilding.localutils.OkToast;
import com.ixvalia.policepartybuilding.networlkutils.MyHttpResponse;
import com.ixvalia.policepartybuilding.networlkutils.MyTaskStackTrace;
import com.ixvalia.policepartybuilding.networlkutils.NetWorlkCallBack;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 多线程处理 activity
 * 默认都是post请求
 * List activity with a top bar. The subclass supplies the url, the adapter, the parsing and
 * clicks through initDataBySon, and paging assumes 10 rows per page.
 **/
public abstract class TopbarBaseListActivity extends Activity {

    private RelativeLayout wTopbar;
    private ImageButton wLeft_btn;
    private ImageButton wRight_btn;
    private TextView wTitle;
    private TextView wRight_text;
    private TwinklingRefreshLayout wRefresh;
    private ListView wBeas_list;
    private AVLoadingIndicatorView wAvi;
    private View emptyPage;
    private View errorPage;

    /**
     * Created in onCreate before init runs, and shut down and set to null in onDestroy.
     */
    private MyTaskStackTrace queue;

    /**
     * Starts at 1 and is set back to 1 on every refresh; only thinkNextNest moves it forward.
     */
    private int notePage = 1;//当前哪一页

    /**
     * Stays false until a response reports more rows than the pages loaded so far can hold.
     */
    private boolean canNextPage = false;//是否可以加载下一页

    /**
     * These three values are accepted by setStatueBar; any other value does nothing.
     */
    public final static int NO_STATUE_BAR = 0;//沉浸式状态栏

    public final static int ALPHA_STATUE_BAR = 1;//半透明状态栏

    public final static int NOMAL_STATUE_BAR = 2;//普通状态栏

    private UsingListBySon usingListBySon;

    private void initBaseDatas() {

        queue = new MyTaskStackTrace(5);
    }

    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_topbar_base_list);
        initBaseDatas();
        initBaseViews();
        init(savedInstanceState);
        //使用sonlist
        usingListBySon = initDataBySon();
        initBaseViewEvents();
        // The first page loads as soon as the screen is created, without any pull gesture.
        getActivityByPost();
    }

    /**
     * 每个子类都用写的
     **/
    protected abstract UsingListBySon initDataBySon();

    //GET方式获取数据
    public void getActivityByGet(String exUrl, String other) {

        String url = "";
        MyHttpResponse myHttpResponse = new MyHttpResponse(url, "", MyHttpResponse.MY_GET, new NetWorlkCallBack() {

            @Override
            public void getSuccessMessage(String message) {

            }

            @Override
            public void getErrorMsg(String message) {

            }
        });

        queue.addThreadToPool(myHttpResponse, "getListByGet");
    }

    //POST方式获取列表数据
    public void getActivityByPost() {

        wAvi.setVisibility(View.VISIBLE);

        String url = usingListBySon.insertUrl();

        // The subclass can change the body by overriding setReqParams; by default it is
        // {"pageNo":"n"}.
        String parms = setReqParams(notePage);

        MyHttpResponse myHttpResponse = new MyHttpResponse(url, parms, MyHttpResponse.MY_POST, new NetWorlkCallBack() {

            @Override
            public void getSuccessMessage(String message) {
                // Only the subclass parser runs on success; hiding the indicator and ending the
                // refresh are left to it, through loadingSwitch and refershSwitch.
                usingListBySon.parseJsonMessage(message);
            }

            @Override
            public void getErrorMsg(String message) {
                // On failure the spinner is hidden, the error page is shown, and both refresh
                // directions are ended.
                wAvi.setVisibility(View.GONE);
                errorPage.setVisibility(View.VISIBLE);
                wRefresh.finishLoadmore();
                wRefresh.finishRefreshing();
            }
        });

        queue.addThreadToPool(myHttpResponse, "getListByPost");

    }

    private void initBaseViews() {

        emptyPage = findViewById(R.id.empty);
        errorPage = findViewById(R.id.basy);
        wTopbar = (RelativeLayout) findViewById(R.id.topbar);
        wLeft_btn = (ImageButton) findViewById(R.id.left_btn);
        wTitle = (TextView) findViewById(R.id.title);
        wRight_text = (TextView) findViewById(R.id.right_text);
        wRight_btn = (ImageButton) findViewById(R.id.right_btn);
        wRefresh = (TwinklingRefreshLayout) findViewById(R.id.refresh);
        wBeas_list = (ListView) findViewById(R.id.beas_list);
        wAvi = (AVLoadingIndicatorView) findViewById(R.id.avi);
    }

    private void initBaseViewEvents() {

        usingListBySon.insertAdapter(wBeas_list);

        // The raw ListView position is passed to the subclass.
        wBeas_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //初始化当前点击事件
                usingListBySon.insertItemClick(position);
            }
        });
        wRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                // With no next page, the gesture is ended and a toast is shown instead of sending
                // a request.
                if (canNextPage) {
                    getActivityByPost();
                } else {
                    refreshLayout.finishLoadmore();
                    OkToast.getInstance("没有更多了").show();
                }
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The pull-down indicator closes first; then the data is cleared and the paging is
                // reset so that page 1 is requested.
                wRefresh.finishRefreshing();
                //清除数据吧
                usingListBySon.clearDatas();
                notePage = 1;
                canNextPage = false;
                getActivityByPost();
            }
        });
    }

    /*针对状态栏*/
    protected void setStatueBar(int type) {

        // The flags are added only on Lollipop and later; NOMAL_STATUE_BAR and unknown values
        // leave the window as it is.
        switch (type) {

            case NO_STATUE_BAR:

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case ALPHA_STATUE_BAR:
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case NOMAL_STATUE_BAR:

                //常规状态栏 可以忽略

                break;

        }

    }

    /*针对标题栏*/
    protected void setTopTitle(String title, boolean show) {
        // With show false the whole bar is hidden; with show true an empty or null title keeps the
        // current text.
        if (show) {

            if (!TextUtils.isEmpty(title)) {
                wTitle.setText(title);
            }

        } else {
            wTopbar.setVisibility(View.GONE);
        }

    }


    protected void setLeftBtn(boolean show, int resouce, View.OnClickListener leftClick) {

        if (show) {
            // The resource is set as the background, not as the image source.
            wLeft_btn.setBackgroundResource(resouce);
            wLeft_btn.setOnClickListener(leftClick);
        } else {
            wLeft_btn.setVisibility(View.GONE);
        }

    }


    //右边为图片按钮的时候
    protected void setRightBtn(boolean show, int resouce, View.OnClickListener rightClick) {

        // The text view is always hidden, so the image button and the text never show together.
        wRight_text.setVisibility(View.GONE);

        if (show) {
            wRight_btn.setBackgroundResource(resouce);
            wRight_btn.setOnClickListener(rightClick);
        } else {
            wRight_btn.setVisibility(View.GONE);
        }

    }

    //右边为文字的时候 例： 退出
    protected void setRightText(String content, View.OnClickListener rightClick) {
        // Hides the image button, so this is the counterpart of setRightBtn.
        wRight_btn.setVisibility(View.GONE);
        wRight_text.setText(content);
        wRight_text.setOnClickListener(rightClick);

    }

    /**
     * 自定义监听back事件
     **/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is handled: it finishes with the left fade and returns true,
        // which stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 自定义  开启新页面淡淡的效果
     **/

    @Override
    public void startActivity(Intent intent) {
        // Every startActivity(Intent) call from this activity plays the right-fade transition.
        super.startActivity(intent);
        overridePendingTransition(R.anim.right_fadein, R.anim.right_fadeout);
    }

    /**
     * 自定义  开启新页面淡淡的效果end
     **/

    //判断是否继续下一页
    private void thinkNextNest(int nowPage, int totalCount) {

        //例如： 如果一页有10条数据  那  127条 就有13页   12页 *10条数据 = 120 < 127  所以这样还会肯定还有数据 可以继续下一页
        if (nowPage * 10 < totalCount) {
            // Assumes 10 rows per page. For example, nowPage 12 with 127 rows: 120 < 127, so page
            // 13 comes next. Then nowPage 13: 130 ≥ 127, so paging stops.
            canNextPage = true;
            notePage = nowPage + 1;
        } else {
            canNextPage = false;
        }

    }

    //重新设置页码
    protected void thinkNextPageNo(int totalCount){
        // Uses the page that was just requested, so this should be called once per successful
        // page.
        thinkNextNest(notePage,totalCount);
    }

    //子类可重写的请求参数  例如：{"pageNo":"1"}
    protected String setReqParams(int page){

        // Example: page 2 gives {"pageNo":"2"}.
        return "{\"pageNo\":\"" + page + "\"}";

    }

    //不要忘记结束app时停止线程池

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Nulling the field after closing it makes a second call skip the close.
        if (queue != null) {
            queue.closeThreadPoolNow();
            queue = null;
        }
    }

    //开关是否显示空布局
    protected void emptySwitch(boolean sw) {

        // true shows the empty layout; false removes it with GONE.
        emptyPage.setVisibility(sw ? View.VISIBLE : View.GONE);

    }

    //开关是否显示错误布局
    protected void errorSwitch(boolean sw) {

        errorPage.setVisibility(sw ? View.VISIBLE : View.GONE);

    }

    //开关是否显示加载
    protected void loadingSwitch(boolean sw) {

        // Shows or hides the loading spinner that getActivityByPost turns on.
        wAvi.setVisibility(sw ? View.VISIBLE : View.GONE);

    }

    //刷新设置
    protected void refershSwitch(boolean pullDown) {

        // true ends the pull-down refresh; false ends load-more.
        if (pullDown) {
            wRefresh.finishRefreshing();
        } else {
            wRefresh.finishLoadmore();
        }

    }

}
