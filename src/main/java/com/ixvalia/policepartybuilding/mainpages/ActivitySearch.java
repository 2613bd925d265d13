/*
 * Search screen for a news-style list. On opening it requests page 1 with an empty keyword, and
 * the search button clears the list and requests page 1 for the typed keyword. getNetDatas posts
 * the page number and keyword as JSON through queue, and its callback parses the reply with Gson
 * into BeanLocalItem rows appended to datas, which the adapter displays. thinkNextNest then uses
 * the reported total to decide whether pull-up load-more may fetch another page; notePage and
 * canNextPage are the state shared between that callback and the load-more listener. Tapping a row
 * opens the detail screen with that row's id.
 */
package com.ixvalia.policepartybuilding.mainpages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvalia.policepartybuilding.ActivityNewsDetail;
import com.ixvalia.policepartybuilding.AdapterBaseList;
import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.localbean.BeanLocalItem;
import com.ixvalia.policepartybuilding.localutils.OkToast;
import com.ixvalia.policepartybuilding.localutils.ParseHtmlCode;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;
import com.ixvalia.policepartybuilding.netbean.BeanBaseNet;
import com.ixvalia.policepartybuilding.networlkutils.MyHttpResponse;
import com.ixvalia.policepartybuilding.networlkutils.MyTaskStackTrace;
import com.ixvalia.policepartybuilding.networlkutils.NetWorlkCallBack;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ActivitySearch extends Activity {

    private ImageButton wGo_back;
    private TextView wGo_search;
    private EditText wKey_word;
    private ImageView wClear_cache;
    private TwinklingRefreshLayout wRefresh;
    private ListView wBeas_list;
    private AVLoadingIndicatorView wAvi;
    /**
     * Page number that load-more requests next; only thinkNextNest advances it, after a response
     * has filled the current page.
     */
    private int notePage = 1;
    private boolean canNextPage = false; //标记是否还有下一页
    /**
     * The keyword of the last search; load-more asks for its next page.
     */
    private String keyWord = "";
    /**
     * The same list object is handed to the adapter, so rows added or cleared here show after
     * notifyDataSetChanged.
     */
    private List<BeanLocalItem> datas;
    private AdapterBaseList adapter;
    /**
     * Runs every request built in getNetDatas; it is closed and set to null in onDestroy.
     */
    private MyTaskStackTrace queue;
    private View emptyPage;
    private View errorPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_search);
        // initDatas must come first because initViewEvents binds the adapter it creates, and
        // initViews must precede initViewEvents because the listeners attach to the views it looks
        // up.
        initDatas();
        initViews();
        initViewEvents();
        // The first load sends an empty title with page 1, before the user has typed anything.
        getNetDatas("", notePage);
    }

    private void initDatas() {
        queue = new MyTaskStackTrace(3);
        datas = new ArrayList<>();
        adapter = new AdapterBaseList(datas, this);
    }

    private void initViewEvents() {
        wBeas_list.setAdapter(adapter);
        // Only pull-up load-more is used; pull-down refresh is turned off.
        wRefresh.setEnableRefresh(false);
        wRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // With no next page the spinner is stopped here at once; otherwise the request
                // callback stops it when the reply or error arrives.
                if (canNextPage) {
                    getNetDatas(keyWord,notePage);
                } else {
                    OkToast.getInstance("没有更多了").show();
                    wRefresh.finishLoadmore();
                }
            }
        });
        wGo_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        wGo_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Old rows are removed first so the new keyword's results are not appended after
                // the previous search's rows.
                datas.clear();
                adapter.notifyDataSetChanged();
                keyWord = wKey_word.getText().toString();
                // keyWord is stored first so later load-more calls repeat the same search.
                getNetDatas(keyWord, 1);
                // Emptying the field also fires the TextWatcher, which hides the clear icon.
                wKey_word.setText("");
            }
        });
        wKey_word.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the field holds text.
                wClear_cache.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        wClear_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wKey_word.setText("");
            }
        });
        wBeas_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActivitySearch.this, ActivityNewsDetail.class);
                // The row's id is passed under the extra "loadurl"; position is used directly as
                // an index into datas.
                intent.putExtra("loadurl", datas.get(position).getItemId());
                intent.putExtra("title", "市局动态");
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the loading indicator, builds a POST for the given page and keyword, and queues it.
     * The callback appends rows to datas rather than replacing them, so callers clear datas
     * themselves when a fresh list is wanted.
     */
    private void getNetDatas(String keyWorld,int pageNo){
        wAvi.setVisibility(View.VISIBLE);
        String url = UrlUtils.getUrl("mobile/index/SJDTlist");
        // The body is built by string concatenation. For example, page 2 with keyword abc gives
        // {"pageNo":"2","title":"abc"}. JSONObject.quote escapes the keyword and adds its quotes.
        MyHttpResponse response = new MyHttpResponse(url, "{\"pageNo\":\"" + pageNo + "\",\"title\":"+JSONObject.quote(keyWorld)+"}", MyHttpResponse.MY_POST, new NetWorlkCallBack() {
            @Override
            public void getSuccessMessage(String msg) {
                try {
                    // The spinner and indicator are reset before parsing so they stop even if
                    // parsing throws.
                    wRefresh.finishLoadmore();
                    wAvi.setVisibility(View.GONE);
                    Gson gson = new Gson();
                    BeanBaseNet beanBaseNet = gson.fromJson(msg, BeanBaseNet.class);
                    if (beanBaseNet.isSuccess()) {
                        errorPage.setVisibility(View.GONE);
                        // A missing body or data list throws here and is handled by the catch
                        // block, which shows the error page.
                        int counts = beanBaseNet.getBody().getDatas().size();
                        Log.e("count--",""+counts);
                        // On an empty page the empty view is shown, no rows are added, and
                        // thinkNextNest is not called, so paging state stays as the previous reply
                        // left it.
                        if (counts<=0){
                            emptyPage.setVisibility(View.VISIBLE);
                        }else {
                            emptyPage.setVisibility(View.GONE);
                            for (int i = 0;i<counts;i++){
                                BeanBaseNet.BodyBean.DatasBean datasBean = beanBaseNet.getBody().getDatas().get(i);
                                // A row without an upload file gets an empty image string instead
                                // of a parsed image path.
                                if (datasBean.getUploadFile()==null){
                                    Log.e("ERROR","没有图片出现异常");
                                    // A creation date longer than ten characters is cut to its
                                    // first ten; shorter values pass unchanged. The title goes
                                    // through ParseHtmlCode before display.
                                    datas.add(new BeanLocalItem(datasBean.getId(),datasBean.getCreateDate().length()>10?datasBean.getCreateDate().substring(0,10):datasBean.getCreateDate(),ParseHtmlCode.ParseCode(datasBean.getTitle()),""));
                                }else {
                                    datas.add(new BeanLocalItem(datasBean.getId(),datasBean.getCreateDate().length()>10?datasBean.getCreateDate().substring(0,10):datasBean.getCreateDate(),ParseHtmlCode.ParseCode(datasBean.getTitle()),UrlUtils.ParseImage(datasBean.getUploadFile().getRelaPath())));
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // Paging is decided only after a non-empty page, from the page just
                            // requested and the total count in the body.
                            thinkNextNest(pageNo,beanBaseNet.getBody().getCount());
                        }
                    } else {
                        // When the reply reports failure, its message is toasted and the list and
                        // status views are left unchanged.
                        OkToast.getInstance(beanBaseNet.getMsg()).show();
                    }
                } catch (Exception e) {
                    // Any parse failure, such as malformed JSON or a null field, ends here and
                    // shows the error page.
                    e.printStackTrace();
                    Log.e("ERROR","解析数据时出现异常");
                    errorPage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getErrorMsg(String msg) {
                // On a transport error the spinner and indicator are stopped and the error page is
                // shown; existing rows stay.
                wRefresh.finishLoadmore();
                wAvi.setVisibility(View.GONE);
                errorPage.setVisibility(View.VISIBLE);
            }
        });
        queue.addThreadToPool(response, "netdata");
    }
    /**
     * Assumes ten rows per page. For example, page 2 with a total of 25 gives 20 < 25, so
     * load-more is enabled and notePage becomes 3; page 3 gives 30 >= 25, so it is disabled.
     */
    private void thinkNextNest(int currentPage,int counts){
        if (currentPage*10<counts){
            canNextPage = true;
            notePage = currentPage + 1;
        }else {
            canNextPage = false;
        }
    }
    private void initViews() {
        emptyPage = findViewById(R.id.empty);
        errorPage = findViewById(R.id.basy);
        wGo_back = (ImageButton) findViewById(R.id.go_back);
        wGo_search = (TextView) findViewById(R.id.go_search);
        wKey_word = (EditText) findViewById(R.id.key_word);
        wClear_cache = (ImageView) findViewById(R.id.clear_cache);
        wRefresh = (TwinklingRefreshLayout) findViewById(R.id.refresh);
        wBeas_list = (ListView) findViewById(R.id.beas_list);
        wAvi = (AVLoadingIndicatorView) findViewById(R.id.avi);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key finishes with the same animation as the on-screen back button and
        // consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset make a second call do nothing.
        if (queue!=null){
            queue.closeThreadPoolNow();
            queue = null;
        }
    }
}
