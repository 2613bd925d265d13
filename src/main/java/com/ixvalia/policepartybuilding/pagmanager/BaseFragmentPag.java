/*
 * Shows the paged party-affairs list in a fragment, loaded from the fixed DWGKlist endpoint. init
 * creates datas and its adapter, and initDataBySon gives NomalListFragment a callback object over
 * them. That object attaches the adapter, parses each JSON page into rows appended to datas,
 * clears them on request, and opens a tapped row in ActivityNewsDetail. The class defines no
 * setReqParams of its own, so the request parameters are whatever NomalListFragment sends. Every
 * callback uses datas or adapter, so init must run before any of them.
 */
package com.ixvalia.policepartybuilding.pagmanager;

import android.content.Intent;
import android.util.Log;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ixvalia.policepartybuilding.ActivityNewsDetail;
import com.ixvalia.policepartybuilding.AdapterBaseList;
import com.ixvalia.policepartybuilding.NomalListFragment;
import com.ixvalia.policepartybuilding.UsingListBySon;
import com.ixvalia.policepartybuilding.localbean.BeanLocalItem;
import com.ixvalia.policepartybuilding.localutils.OkToast;
import com.ixvalia.policepartybuilding.localutils.ParseHtmlCode;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;
import com.ixvalia.policepartybuilding.netbean.BeanBaseNet;

import java.util.ArrayList;
import java.util.List;

/****
 * 党务公开列表的fragment
 */

public class BaseFragmentPag extends NomalListFragment {

    /**
     * Rows shown by adapter. It grows page by page and is emptied only by clearDatas, so click
     * positions index straight into it.
     */
    private List<BeanLocalItem> datas;
    private AdapterBaseList adapter;

    @Override
    protected UsingListBySon initDataBySon() {
        return new UsingListBySon() {
            @Override
            public void insertItemClick(int postion) {
                // Uses getActivity(), so a click must come while the fragment is attached. The
                // detail screen gets the row's item id as loadurl and a fixed title.
                Intent intent=new Intent(getActivity(), ActivityNewsDetail.class);
                intent.putExtra("loadurl",datas.get(postion).getItemId());
                intent.putExtra("title","党务公开");
                getActivity().startActivity(intent);
            }

            @Override
            public void parseJsonMessage(String msg) {
                try {
                    loadingSwitch(false);
                    refershSwitch(true);
                    refershSwitch(false);
                    Gson gson=new Gson();
                    // A malformed message or a missing body throws, and the catch below shows the
                    // rows so far and the error view.
                    BeanBaseNet beanBaseNet=gson.fromJson(msg,BeanBaseNet.class);
                    if(beanBaseNet.isSuccess()){
                        int counts=beanBaseNet.getBody().getDatas().size();
                        Log.e("count--",counts+"");
                        // A page with no rows shows the empty view and does not call
                        // thinkNextPageNo.
                        if (counts<=0){
                            emptySwitch(true);
                            errorSwitch(false);
                        } else {
                            emptySwitch(false);
                            errorSwitch(false);
                            for(int i=0;i<counts;i++){
                                BeanBaseNet.BodyBean.DatasBean datasBean= beanBaseNet.getBody().getDatas().get(i);
                                // Rows lacking an upload file keep an empty image string. Others
                                // get UrlUtils.ParseImage of the file's relaPath.
                                if (datasBean.getUploadFile()==null){
                                    Log.e("ERROR","没有图片出现异常");
                                    datas.add(new BeanLocalItem(datasBean.getId(),
                                            datasBean.getCreateDate().length()>10? datasBean.getCreateDate().substring(0,10):datasBean.getCreateDate(),
                                            ParseHtmlCode.ParseCode(datasBean.getTitle()), ""));
                                } else {
                                    datas.add(new BeanLocalItem(datasBean.getId(),
                                            datasBean.getCreateDate().length()>10? datasBean.getCreateDate().substring(0,10):datasBean.getCreateDate(),
                                            ParseHtmlCode.ParseCode(datasBean.getTitle()), UrlUtils.ParseImage(datasBean.getUploadFile().getRelaPath())));
                                }
                            }
                            // New rows are appended to the earlier pages, and the body's total
                            // count is handed to thinkNextPageNo.
                            adapter.notifyDataSetChanged();
                            thinkNextPageNo(beanBaseNet.getBody().getCount());
                        }
                    } else {
                        // A response that is not a success only shows its message as a toast and
                        // leaves the views unchanged.
                        OkToast.getInstance(beanBaseNet.getMsg()).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Redraws whatever rows were added before the failure.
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
                return UrlUtils.getUrl("mobile/index/DWGKlist");
            }

            @Override
            public void clearDatas() {
                datas.clear();
            }
        };
    }

    @Override
    protected void init() {
        datas=new ArrayList<>();
        adapter=new AdapterBaseList(datas,getActivity());
    }
}
