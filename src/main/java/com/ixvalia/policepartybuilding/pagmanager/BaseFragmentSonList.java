/*
 * Shows a paged sub-list whose display name and list id come from the fragment arguments.
 * initFragment stores both, and setReqParams and the row click read them back. init builds datas
 * and its adapter, and initDataBySon gives NomalListFragment a callback object that fills, shows
 * and clears those rows. A fragment built without initFragment has no arguments, so a click or a
 * request on it would fail. Every callback also needs init to have run first.
 */
package com.ixvalia.policepartybuilding.pagmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
 * 按参数中的名称和id加载子列表的fragment
 */

public class BaseFragmentSonList extends NomalListFragment {
    /**
     * Argument keys written by initFragment and read by setReqParams and the click handler. They
     * must match on both sides.
     */
    private static final String ARG_ID = "id";
    private static final String ARG_NAME="name";

    /**
     * Rows shown by adapter. Each page is appended here, and only clearDatas empties it.
     */
    private List<BeanLocalItem> datas;
    private AdapterBaseList adapter;

    @Override
    protected UsingListBySon initDataBySon() {
        return new UsingListBySon() {
            @Override
            public void insertItemClick(int postion) {
                Intent intent=new Intent(getActivity(), ActivityNewsDetail.class);
                intent.putExtra("loadurl",datas.get(postion).getItemId());
                // The argument name becomes the detail screen's title, and the row's item id is
                // passed as loadurl.
                intent.putExtra("title",getArguments().getString(ARG_NAME));
                getActivity().startActivity(intent);
            }

            @Override
            public void parseJsonMessage(String msg) {
                try {
                    loadingSwitch(false);
                    refershSwitch(true);
                    refershSwitch(false);
                    Gson gson=new Gson();
                    BeanBaseNet beanBaseNet=gson.fromJson(msg,BeanBaseNet.class);
                    if(beanBaseNet.isSuccess()){
                        // A null body or datas list throws here and brings up the error view in
                        // the catch below.
                        int counts=beanBaseNet.getBody().getDatas().size();
                        Log.e("count--",counts+"");
                        // An empty page shows the empty view and skips thinkNextPageNo.
                        if (counts<=0){
                            emptySwitch(true);
                            errorSwitch(false);
                        } else {
                            emptySwitch(false);
                            errorSwitch(false);
                            for(int i=0;i<counts;i++){
                                BeanBaseNet.BodyBean.DatasBean datasBean= beanBaseNet.getBody().getDatas().get(i);
                                // A row with no upload file gets an empty image string. Otherwise
                                // its relaPath goes through UrlUtils.ParseImage.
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
                            // Rows are appended to earlier pages before the body's total count
                            // goes to thinkNextPageNo.
                            adapter.notifyDataSetChanged();
                            thinkNextPageNo(beanBaseNet.getBody().getCount());
                        }
                    } else {
                        // When the response is not a success, its message is shown as a toast and
                        // the views are left as they were.
                        OkToast.getInstance(beanBaseNet.getMsg()).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Redraws any rows added before the exception.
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
    protected void init() {
        datas=new ArrayList<>();
        adapter=new AdapterBaseList(datas,getActivity());
    }

    @Override
    protected String setReqParams(int markPage) {
        // Concatenates the page and the argument id. For example, page 3 and id "12" give
        // {"pageNo":"3","id":"12"}, and a missing id is sent as the text null.
        return "{\"pageNo\":\"" + markPage + "\",\"id\":\"" +getArguments().getString(ARG_ID)+ "\"}";
    }

    /**
     * The way to create this fragment: it stores name and id under ARG_NAME and ARG_ID, which the
     * click handler and setReqParams need later.
     */
    public static Fragment initFragment(String name,String id){
        BaseFragmentSonList fragment=new BaseFragmentSonList();
        Bundle args = new Bundle();
        args.putString(ARG_NAME,name);
        args.putString(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

}
