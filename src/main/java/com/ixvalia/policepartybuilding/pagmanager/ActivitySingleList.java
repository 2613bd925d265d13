/*
 * Shows one paged news list whose title and list id come from the launching Intent's "title" and
 * "id" extras. init builds the shared datas list and its adapter, and initDataBySon hands the base
 * activity a callback object. That object supplies the endpoint, attaches the adapter, turns each
 * JSON page into rows appended to datas, and opens a tapped row in ActivityNewsDetail.
 * setReqParams adds the page number and the Intent id to each request. Every callback reads datas
 * or adapter, so init must have run before any of them is called.
 */
package com.ixvalia.policepartybuilding.pagmanager;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ixvalia.policepartybuilding.ActivityNewsDetail;
import com.ixvalia.policepartybuilding.AdapterBaseList;
import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.TopbarBaseListActivity;
import com.ixvalia.policepartybuilding.UsingListBySon;
import com.ixvalia.policepartybuilding.localbean.BeanLocalItem;
import com.ixvalia.policepartybuilding.localutils.OkToast;
import com.ixvalia.policepartybuilding.localutils.ParseHtmlCode;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;
import com.ixvalia.policepartybuilding.netbean.BeanBaseNet;

import java.util.ArrayList;
import java.util.List;

/****
 * 单独单层列表页，标题和id由启动的Intent传入
 */

public class ActivitySingleList extends TopbarBaseListActivity {

    /**
     * Rows shown by adapter. Pages append to this list and only clearDatas empties it, so a list
     * position maps straight to an index here.
     */
    private List<BeanLocalItem> datas;
    private AdapterBaseList adapter;
    /**
     * Both are copied from the Intent in init and are null if the extra is missing. A null pageId
     * goes into the request as the text null.
     */
    private String pageTitle;
    private String pageId;

    @Override
    protected UsingListBySon initDataBySon() {
        return new UsingListBySon() {
            @Override
            public void insertItemClick(int postion) {
                // The row's item id is sent under the loadurl key, and the page title is reused as
                // the detail screen's title.
                Intent intent=new Intent(ActivitySingleList.this, ActivityNewsDetail.class);
                intent.putExtra("loadurl",datas.get(postion).getItemId());
                intent.putExtra("title",pageTitle);
                startActivity(intent);
            }

            @Override
            public void parseJsonMessage(String msg) {
                try {
                    loadingSwitch(false);
                    refershSwitch(true);
                    refershSwitch(false);
                    Gson gson=new Gson();
                    BeanBaseNet beanBaseNet=gson.fromJson(msg,BeanBaseNet.class);
                    // When the response is not a success, only a toast appears, and the views and
                    // datas stay as they were.
                    if(beanBaseNet.isSuccess()){
                        // A missing body or datas list throws here. The catch below shows the
                        // rows so far and the error view.
                        int counts=beanBaseNet.getBody().getDatas().size();
                        Log.e("count--",counts+"");
                        // An empty page shows the empty view and skips thinkNextPageNo, so no next
                        // page is worked out.
                        if (counts<=0){
                            emptySwitch(true);
                            errorSwitch(false);
                        } else {
                            emptySwitch(false);
                            errorSwitch(false);
                            for(int i=0;i<counts;i++){
                                BeanBaseNet.BodyBean.DatasBean datasBean= beanBaseNet.getBody().getDatas().get(i);
                                // A row without an upload file gets an empty image string.
                                // Otherwise UrlUtils.ParseImage turns the file's relaPath into the
                                // image value.
                                if (datasBean.getUploadFile()==null){
                                    Log.e("ERROR","没有图片出现异常");
                                    // Dates are cut to their first 10 characters, so "yyyy-MM-dd
                                    // HH:mm:ss" becomes "yyyy-MM-dd". A null date throws mid-loop;
                                    // the catch shows the rows added before it and the error view.
                                    datas.add(new BeanLocalItem(datasBean.getId(),
                                            datasBean.getCreateDate().length()>10? datasBean.getCreateDate().substring(0,10):datasBean.getCreateDate(),
                                            ParseHtmlCode.ParseCode(datasBean.getTitle()), ""));
                                } else {
                                    datas.add(new BeanLocalItem(datasBean.getId(),
                                            datasBean.getCreateDate().length()>10? datasBean.getCreateDate().substring(0,10):datasBean.getCreateDate(),
                                            ParseHtmlCode.ParseCode(datasBean.getTitle()), UrlUtils.ParseImage(datasBean.getUploadFile().getRelaPath())));
                                }
                            }
                            // Rows are appended rather than replaced, so page 2 lands after page
                            // 1. The body's total count then goes to thinkNextPageNo.
                            adapter.notifyDataSetChanged();
                            thinkNextPageNo(beanBaseNet.getBody().getCount());
                        }
                    } else {
                        OkToast.getInstance(beanBaseNet.getMsg()).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Redraws the list with whatever rows were added before the exception.
                    adapter.notifyDataSetChanged();
                    errorSwitch(true);
                    Log.e("ERROR","解析数据时出现异常");
                }
            }

            @Override
            public void insertAdapter(ListView parentListView) {
                parentListView.setAdapter(adapter);
            }

            @Override
            public String insertUrl() {
                return UrlUtils.getUrl("mobile/index/abcd");
            }

            @Override
            public void clearDatas() {
                datas.clear();
            }
        };
    }

    @Override
    protected String setReqParams(int markPage) {
        // Builds the request body by concatenation. For example, markPage 2 and pageId "7" give
        // {"pageNo":"2","id":"7"}.
        return "{\"pageNo\":\"" + markPage + "\",\"id\":\"" + pageId + "\"}";
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        datas=new ArrayList<>();
        adapter=new AdapterBaseList(datas,ActivitySingleList.this);
        Intent intent=getIntent();
        pageTitle=intent.getStringExtra("title");
        pageId=intent.getStringExtra("id");
        setTopTitle(pageTitle, true);
        // The back button closes the screen, and overridePendingTransition follows finish so that
        // the exit uses the left fade animations.
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.left_fadein,R.anim.left_fadeout);
            }
        });
        setRightBtn(false,1, null);
    }

}
