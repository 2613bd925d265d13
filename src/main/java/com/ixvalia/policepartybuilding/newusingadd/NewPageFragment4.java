/*
 * Lists people fetched as JSON from the DDBList address inside the NomalListFragment base and
 * opens CommitForAskLeve for the tapped person. init builds the datas list and a PersonBaseAdapter
 * over it. The callbacks returned by initDataBySon parse each reply with PersonForBean, append one
 * row per person to datas, and bind the adapter to the list view. init must run first, as every
 * callback relies on datas or adapter.
 */
package com.ixvalia.policepartybuilding.newusingadd;

import android.content.Intent;
import android.util.Log;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ixvalia.policepartybuilding.NomalListFragment;
import com.ixvalia.policepartybuilding.PersonBaseAdapter;
import com.ixvalia.policepartybuilding.UsingListBySon;
import com.ixvalia.policepartybuilding.localbean.BeanLocalItem;
import com.ixvalia.policepartybuilding.localutils.OkToast;
import com.ixvalia.policepartybuilding.localutils.ParseHtmlCode;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class NewPageFragment4 extends NomalListFragment {

    private PersonBaseAdapter adapter;
    /**
     * Grows only in parseJsonMessage and is emptied only by clearDatas.
     */
    private List<BeanLocalItem> datas;
    @Override
    protected void init() {

        datas = new ArrayList<>();
        adapter = new PersonBaseAdapter(datas,getActivity());
    }

    @Override
    protected UsingListBySon initDataBySon() {
        return new UsingListBySon() {
            @Override
            public void insertItemClick(int postion) {
                // postion must be a valid index into datas; the row's id and name are passed as
                // the id and name extras.
                Intent intent = new Intent(getActivity(), CommitForAskLeve.class);
                intent.putExtra("id",datas.get(postion).getItemId());
                intent.putExtra("name",datas.get(postion).getItemName());
                getActivity().startActivity(intent);
            }

            @Override
            public void parseJsonMessage(String msg) {
                try {
                    loadingSwitch(false);
                    // Refresh ends switched off after any reply, since it is turned on and then
                    // off.
                    refershSwitch(true);
                    refershSwitch(false);
                    Gson gson = new Gson();
                    PersonForBean personForNet = gson.fromJson(msg,PersonForBean.class);
                    // A failed reply only toasts its message; no rows are added and the empty and
                    // error views are not changed.
                    if (!personForNet.isSuccess()) {
                        OkToast.getInstance(personForNet.getMsg()).show();
                    } else {
                        int counts = personForNet.getBody().getDatas().size();
                        // No people in the reply shows the empty view; size() is never below zero.
                        if (counts <= 0) {
                            emptySwitch(true);
                            errorSwitch(false);
                        } else {
                            emptySwitch(false);
                            errorSwitch(false);
                            for (int i = 0; i < counts; i++) {
                                PersonForBean.BodyBean.DatasBean datasBean = personForNet.getBody().getDatas().get(i);
                                // A person with no photo still gets a row, with an empty image
                                // string.
                                if(datasBean.getPhoto()==null){
                                    Log.e("ERROR","没有图片出现异常");
                                    // The person's name, passed through ParseHtmlCode, fills the
                                    // row's title; a createDate over 10 characters keeps its first
                                    // 10, e.g. 19 characters become 10.
                                    datas.add(new BeanLocalItem(datasBean.getId(), datasBean.getCreateDate().length()>10?datasBean.getCreateDate().substring(0,10):datasBean.getCreateDate(),
                                            ParseHtmlCode.ParseCode(datasBean.getName()),""));
                                }else{
                                    datas.add(new BeanLocalItem(datasBean.getId(), datasBean.getCreateDate().length()>10?datasBean.getCreateDate().substring(0,10):datasBean.getCreateDate(),
                                            ParseHtmlCode.ParseCode(datasBean.getName()), UrlUtils.ParseImage(datasBean.getPhoto())));
                                }

                            }
                            adapter.notifyDataSetChanged();
                            // thinkNextPageNo gets the server's total count, not the number of
                            // rows on this page.
                            thinkNextPageNo(personForNet.getBody().getCount());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Rows appended before the exception remain in datas, so the adapter is still
                    // notified before the error view is shown.
                    adapter.notifyDataSetChanged();
                    errorSwitch(true);
                }
            }

            @Override
            public void insertAdapter(ListView parentListView) {
                parentListView.setAdapter(adapter);
            }

            @Override
            public String insertUrl() {
                return UrlUtils.getUrl("mobile/index/DDBList");
            }

            @Override
            public void clearDatas() {
                datas.clear();
            }
        };
    }
}
