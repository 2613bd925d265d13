/*
 * Base fragment for a pull-to-refresh list that loads page by page. onCreateView inflates the
 * layout, creates the request queue, binds the views, runs the subclass's init and then takes the
 * subclass's UsingListBySon, which supplies the adapter, the url and the response parsing.
 * getActivityByPost posts the current page number and passes a successful reply to
 * parseJsonMessage. The page number and the "has more" flag move only when the subclass calls
 * thinkNextPageNo with the total row count. This fragment sends no request on creation; the first
 * request comes from a refresh or from a getActivityByPost call.
 */
package com.ixvalia.policepartybuilding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixvalia.policepartybuilding.localutils.OkToast;
import com.ixvalia.policepartybuilding.networlkutils.MyHttpResponse;
import com.ixvalia.policepartybuilding.networlkutils.MyTaskStackTrace;
import com.ixvalia.policepartybuilding.networlkutils.NetWorlkCallBack;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class NomalbarBaseFragment extends Fragment {

    private TwinklingRefreshLayout wRefresh;
    private ListView wBeas_list;
    private AVLoadingIndicatorView wAvi;
    private View emptyPage;
    private View errorPage;

    /**
     * Created in onCreateView before the subclass's init runs, and shut down and set to null in
     * onDestroy.
     */
    private MyTaskStackTrace queue;

    /**
     * Starts at 1 and is set back to 1 on every pull-down refresh; only thinkNextNest moves it
     * forward.
     */
    private int notePage = 1;//当前哪一页

    /**
     * Stays false until thinkNextNest sees more rows than the pages loaded so far can hold;
     * onLoadMore checks it before sending any request.
     */
    private boolean canNextPage = false;//是否可以加载下一页

    private UsingListBySon usingListBySon;

    private void initBaseDatas() {

        queue = new MyTaskStackTrace(5);
    }

    protected abstract void init(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nomalbar_base, container, false);
        // The queue must exist and the views must be bound before init, because a subclass may
        // start a request from there.
        initBaseDatas();
        initViews(view);
        init(savedInstanceState);
        //使用sonlist
        usingListBySon = initDataBySon();
        initBaseViewEvents();
        return view;
    }


    //POST方式获取列表数据
    public void getActivityByPost() {

        wAvi.setVisibility(View.VISIBLE);

        String url = usingListBySon.insertUrl();

        // Built by joining strings; for example, notePage 3 gives {"pageNo":"3"}.
        String parms = "{\"pageNo\":\"" + notePage + "\"}";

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
                // directions are ended so neither stays spinning.
                wAvi.setVisibility(View.GONE);
                errorPage.setVisibility(View.VISIBLE);
                wRefresh.finishLoadmore();
                wRefresh.finishRefreshing();
            }
        });

        queue.addThreadToPool(myHttpResponse, "getListByPost");

    }

    private void initViews(View view) {

        emptyPage = view.findViewById(R.id.empty);
        errorPage = view.findViewById(R.id.basy);
        wRefresh = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);
        wBeas_list = (ListView) view.findViewById(R.id.beas_list);
        wAvi = (AVLoadingIndicatorView) view.findViewById(R.id.avi);
    }

    private void initBaseViewEvents() {

        usingListBySon.insertAdapter(wBeas_list);

        wRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                // With no next page, the load-more gesture is ended at once and a toast is shown,
                // so no request is sent.
                if (canNextPage) {
                    getActivityByPost();
                } else {
                    refreshLayout.finishLoadmore();
                    OkToast.getInstance("已加载了全部的数据").show();
                }
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The pull-down indicator is closed first; then the list is cleared and the paging
                // state is reset, so the request below asks for page 1.
                wRefresh.finishRefreshing();
                usingListBySon.clearDatas();
                notePage = 1;
                canNextPage = false;
                getActivityByPost();
            }
        });
    }


    /**
     * 每个子类都用写的
     **/
    protected abstract UsingListBySon initDataBySon();


    //判断是否继续下一页
    private void thinkNextNest(int nowPage, int totalCount) {

        //例如： 如果一页有10条数据  那  127条 就有13页   12页 *10条数据 = 120 < 127  所以这样还会肯定还有数据 可以继续下一页
        if (nowPage * 10 < totalCount) {
            // Assumes 10 rows per page. For example, nowPage 12 with 127 rows: 120 < 127, so page
            // 13 comes next. Then nowPage 13: 130 ≥ 127, so paging stops. A totalCount of 0 stops
            // paging at once.
            canNextPage = true;
            notePage = nowPage + 1;
        } else {
            canNextPage = false;
        }

    }

    //不要忘记结束app时停止线程池

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Nulling the field after closing it makes a second call skip the close.
        if (queue != null) {
            queue.closeThreadPoolNow();
            queue = null;
        }
    }

    //开关是否显示空布局
    protected void emptySwitch(boolean sw) {

        // true shows the empty layout; false removes it from the layout with GONE.
        emptyPage.setVisibility(sw ? View.VISIBLE : View.GONE);

    }

    //开关是否显示错误布局
    protected void errorSwitch(boolean sw) {

        errorPage.setVisibility(sw ? View.VISIBLE : View.GONE);

    }

    //开关是否显示加载
    protected void loadingSwitch(boolean sw) {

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

    //重新设置页码
    protected void thinkNextPageNo(int totalCount){
        // Uses the page that was just requested, so this should be called once per successful
        // page.
        thinkNextNest(notePage,totalCount);
    }

}
