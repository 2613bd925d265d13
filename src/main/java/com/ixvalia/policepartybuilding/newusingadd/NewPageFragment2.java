/*
 * Fetches a list of items as JSON and shows them in a list view inside the NomalListFragment base.
 * init creates an empty datas list and an adapter built over it. initDataBySon returns callbacks:
 * insertUrl gives the request address, parseJsonMessage appends one row per reply item to datas,
 * insertAdapter binds the adapter, and insertItemClick opens ShowNewDetail for a tapped row. init
 * must run before any callback is used, because each one dereferences datas or adapter, which are
 * null until then.
 */
package com.ixvalia.policepartybuilding.newusingadd;

import android.content.Intent;
import android.util.Log;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ixvalia.policepartybuilding.NomalListFragment;
import com.ixvalia.policepartybuilding.PersonBaseAdapter;
import com.ixvalia.policepartybuilding.ShowNewDetail;
import com.ixvalia.policepartybuilding.UsingListBySon;
import com.ixvalia.policepartybuilding.localbean.BeanLocalItem;
import com.ixvalia.policepartybuilding.localutils.OkToast;
import com.ixvalia.policepartybuilding.localutils.ParseHtmlCode;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;
import com.ixvalia.policepartybuilding.netbean.NewListDataBean;

import java.util.ArrayList;
import java.util.List;

public class NewPageFragment2 extends NomalListFragment {
    /**
     * Rows behind the list view; parseJsonMessage only appends to it, and clearDatas is the only
     * place that empties it.
     */
    private List<BeanLocalItem> datas;
    private PersonBaseAdapter adapter;
    @Override
    protected void init() {
        datas = new ArrayList<>();
        adapter = new PersonBaseAdapter(datas, getActivity());
    }

    @Override
    protected UsingListBySon initDataBySon() {

        return new UsingListBySon() {

            @Override
            public void insertItemClick(int postion) {//item点击跳转
                Intent intent = new Intent(getActivity(), ShowNewDetail.class);
                // postion indexes datas, so it must lie in 0..size-1; the row's item id is sent
                // under the loadurl key.
                intent.putExtra("loadurl", datas.get(postion).getItemId());
                intent.putExtra("title", "党代表风采");
                getActivity().startActivity(intent);
            }

            @Override
            public void parseJsonMessage(String msg) {
                try {
                  //解析网络请求
                    loadingSwitch(false);
                    // Refresh is switched on and then straight off, so it always ends off once a
                    // reply is handled.
                    refershSwitch(true);
                    refershSwitch(false);
                    Gson gson = new Gson();
                    NewListDataBean newListDataBean = gson.fromJson(msg, NewListDataBean.class);
                    // An unsuccessful reply only shows its message in a toast; the empty and error
                    // views keep their last state and no rows are added.
                    if (!newListDataBean.isSuccess()) {
                        OkToast.getInstance(newListDataBean.getMsg()).show();
                    } else {
                        int counts = newListDataBean.getBody().getDatas().size();
                        Log.e("count--", counts + "");
                        // size() is never negative, so this branch is the zero-item case, which
                        // shows the empty view.
                        if (counts <= 0) {
                            emptySwitch(true);
                            errorSwitch(false);
                        } else {
                            emptySwitch(false);
                            errorSwitch(false);
                            for (int i = 0; i < counts; i++) {
                                NewListDataBean.BodyBean.DatasBean datasBean = newListDataBean.getBody().getDatas().get(i);
                                // A missing upload file gives the row an empty image string
                                // instead of a parsed image path.
                                if(datasBean.getUploadFile()==null){
                                    Log.e("ERROR","没有图片出现异常");
                                    // Dates longer than 10 characters keep their first 10, so a
                                    // 19-character timestamp becomes 10 characters; shorter ones
                                    // stay whole, and a null date throws into the catch.
                                    datas.add(new BeanLocalItem(datasBean.getId(), datasBean.getCreateDate().length()>10?datasBean.getCreateDate().substring(0,10):datasBean.getCreateDate(),
                                            ParseHtmlCode.ParseCode(datasBean.getTitle()),""));

                                }else{
                                    datas.add(new BeanLocalItem(datasBean.getId(), datasBean.getCreateDate().length()>10?datasBean.getCreateDate().substring(0,10):datasBean.getCreateDate(),
                                            ParseHtmlCode.ParseCode(datasBean.getTitle()), UrlUtils.ParseImage(datasBean.getUploadFile().getRelaPath())));
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // thinkNextPageNo gets the server's total count from the body, not the
                            // size of this page.
                            thinkNextPageNo(newListDataBean.getBody().getCount());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Rows appended before the exception are already in datas, so the adapter is
                    // still told to redraw them.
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
                //初始化请求url
                return UrlUtils.getUrl("mobile/index/DDBFClist");
            }

            @Override
            public void clearDatas() {
                //清空数据集合
                datas.clear();
            }

        };
    }
}
