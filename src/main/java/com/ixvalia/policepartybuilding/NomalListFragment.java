/*
 * Base fragment for paged lists fetched by POST. onCreateView wires everything in a fixed order
 * and then requests page 1. A subclass supplies the URL, adapter, parser and row-click handler
 * through the UsingListBySon returned by initDataBySon. The subclass's parser reports back through
 * emptySwitch, errorSwitch, loadingSwitch, refershSwitch and thinkNextPageNo; that last call sets
 * notePage and canNextPage, which pull-up load-more reads to decide whether to fetch again.
 */
package com.ixvalia.policepartybuilding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixvalia.policepartybuilding.localutils.OkToast;
import com.ixvalia.policepartybuilding.networlkutils.MyHttpResponse;
import com.ixvalia.policepartybuilding.networlkutils.MyTaskStackTrace;
import com.ixvalia.policepartybuilding.networlkutils.NetWorlkCallBack;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class NomalListFragment extends Fragment {
    /**
     * notePage is the page the next load-more will request, and canNextPage says whether such a
     * page exists. Both are advanced only by thinkNextNest and are reset on refresh and on view
     * creation.
     */
    private int notePage = 1;
    private boolean canNextPage = false;
    private View emptyPage;
    private View errorPage;
    private TwinklingRefreshLayout wRefresh;
    private ListView wBeas_list;
    private AVLoadingIndicatorView wAvi;
    private MyTaskStackTrace queue;
    private UsingListBySon usingListBySon;

    private void initBaseDatas() {
        queue = new MyTaskStackTrace(1);
    }

    /**
     * On success the raw text goes to the subclass parser, which must then hide the indicator and
     * end the refresh animations. On error this method does that itself and also shows the error
     * page.
     */
    public void getActivityByPost(int page) {
        wAvi.setVisibility(View.VISIBLE);
        String url = usingListBySon.insertUrl();
        String params = setReqParams(page);
        MyHttpResponse response = new MyHttpResponse(url, params, MyHttpResponse.MY_POST, new NetWorlkCallBack() {
            @Override
            public void getSuccessMessage(String msg) {
                    usingListBySon.parseJsonMessage(msg);
            }

            @Override
            public void getErrorMsg(String msg) {
                wAvi.setVisibility(View.GONE);
                errorPage.setVisibility(View.VISIBLE);
                wRefresh.finishLoadmore();
                wRefresh.finishRefreshing();
            }
        });
        queue.addThreadToPool(response, "getListByPost");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_nomal_list, container, false);
        // The queue and the views must exist before init and the first request. usingListBySon
        // must be set before initBaseViewEvents and getActivityByPost, because both call into it.
        initBaseDatas();
        initBaseViews(view);
        init();
        usingListBySon = initDataBySon();
        initBaseViewEvents();
        notePage = 1;
        canNextPage = false;
        getActivityByPost(1);
        return view;
    }

    private void initBaseViews(View view) {
        emptyPage = view.findViewById(R.id.empty);
        errorPage = view.findViewById(R.id.basy);
        wRefresh = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);
        wBeas_list = (ListView) view.findViewById(R.id.beas_list);
        wAvi = (AVLoadingIndicatorView) view.findViewById(R.id.avi);
    }

    private void initBaseViewEvents() {
        usingListBySon.insertAdapter(wBeas_list);
        wBeas_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    usingListBySon.insertItemClick(position);
            }

        });
        wRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // notePage has already been advanced by thinkNextNest, so this requests the page
                // after the last one loaded.
                if (canNextPage) {
                    getActivityByPost(notePage);
                } else {
                    refreshLayout.finishLoadmore();
                    OkToast.getInstance("没有更多了").show();
                }
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The refresh animation ends at once; the rows are then cleared and page 1 is
                // fetched again from scratch.
                wRefresh.finishRefreshing();
                usingListBySon.clearDatas();
                notePage = 1;
                canNextPage = false;
                getActivityByPost(notePage);
            }
        });
    }

    /**
     * The default body carries only the page number as a string, for example {"pageNo":"3"} for
     * page 3; subclasses may override this to add fields.
     */
    protected String setReqParams(int markPage) {
        return "{\"pageNo\":\"" + markPage + "\"}";
    }

    private void thinkNextNest(int currentPage, int counts) {
        // Assumes 10 rows per page. With 25 rows in total: after page 2, 20 < 25, so notePage
        // becomes 3; after page 3, 30 < 25 fails and load-more stops. A total of exactly 30 also
        // stops after page 3.
        if (currentPage * 10 < counts) {
            canNextPage = true;
            notePage = currentPage + 1;
        } else canNextPage = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (queue != null) {
            queue.closeThreadPoolNow();
            // onCreateView creates a new queue, so a recreated view gets a fresh one.
            queue = null;
        }
    }

    /**
     * 开启和关闭空数据页面
     *
     * @param open
     */
    protected void emptySwitch(boolean open) {
        emptyPage.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    /**
     * 开启和关闭数据异常页面
     *
     * @param open
     */
    protected void errorSwitch(boolean open) {
        errorPage.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    /**
     * 开启和关闭数据加载中页面
     *
     * @param open
     */
    protected void loadingSwitch(boolean open) {
        wAvi.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    /**
     * 结束下拉刷新或上拉加载
     *
     * @param up
     */
    protected void refershSwitch(boolean pullDown) {
        // true ends the pull-down refresh, and false ends the pull-up load-more.
        if (pullDown)
            wRefresh.finishRefreshing();
        else
            wRefresh.finishLoadmore();

    }
    /**
     * 根据后台返回数字自动计算是否还有下一页
     */
    protected void thinkNextPageNo(int totalCount){
        // Passes notePage, which at this point is still the page just loaded, because only this
        // call advances it.
        thinkNextNest(notePage,totalCount);
    }

    protected abstract void init();

    protected abstract UsingListBySon initDataBySon();


}
