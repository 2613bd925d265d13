/*
 * Loads a JSON list from the DDBZXlist address and shows it through an AdapterBaseList inside the
 * NomalListFragment base. init sets up the datas list and the adapter that displays it. The
 * UsingListBySon callbacks supply the address and the adapter, parse each reply into rows appended
 * to datas, and open ShowNewDetail when a row is tapped. Every callback dereferences datas or
 * adapter, so init has to run before any of them.
 */
package com.ixvalia.policepartybuilding.newusingadd;

import android.content.Intent;
import android.util.Log;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ixvalia.policepartybuilding.AdapterBaseList;
import com.ixvalia.policepartybuilding.NomalListFragment;
import com.ixvalia.policepartybuilding.ShowNewDetail;
import com.ixvalia.policepartybuilding.UsingListBySon;
import com.ixvalia.policepartybuilding.localbean.BeanLocalItem;
import com.ixvalia.policepartybuilding.localutils.OkToast;
import com.ixvalia.policepartybuilding.localutils.ParseHtmlCode;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;
import com.ixvalia.policepartybuilding.netbean.NewListDataBean;

import java.util.ArrayList;
import java.util.List;

public class NewPageFragment3 extends NomalListFragment {
    /**
     * Shared by the adapter and the callbacks; it grows only in parseJsonMessage and shrinks only
     * in clearDatas.
     */
    private List<BeanLocalItem> datas;
    private AdapterBaseList adapter;

    @Override
    protected void init() {
        datas = new ArrayList<>();
        adapter = new AdapterBaseList(datas, getActivity());
    }

    @Override
    protected UsingListBySon initDataBySon() {
        return new UsingListBySon() {
            @Override
            public void insertItemClick(int postion) {
                Intent intent = new Intent(getActivity(), ShowNewDetail.class);
                // The tapped position is used directly as an index into datas, so it must be below
                // datas.size(); the item id travels under the loadurl extra key along with a fixed
                // title.
                intent.putExtra("loadurl", datas.get(postion).getItemId());
                intent.putExtra("title","党代表活动资讯");
                getActivity().startActivity(intent);
            }

            @Override
            public void parseJsonMessage(String msg) {
                try {
                    loadingSwitch(false);
                    // Turning refresh on and at once off leaves it off whatever its earlier state.
                    refershSwitch(true);
                    refershSwitch(false);
                    Gson gson = new Gson();
                    NewListDataBean newListDataBean = gson.fromJson(msg, NewListDataBean.class);
                    // When the reply reports failure, only its message is toasted and datas is
                    // left untouched.
                    if (!newListDataBean.isSuccess()) {
                        OkToast.getInstance(newListDataBean.getMsg()).show();
                    } else {
                        int counts = newListDataBean.getBody().getDatas().size();
                        Log.e("count--", counts + "");
                        // Zero items shows the empty view and hides the error view; size() cannot
                        // be negative.
                        if (counts <= 0) {
                            emptySwitch(true);
                            errorSwitch(false);
                        } else {
                            emptySwitch(false);
                            errorSwitch(false);
                            for (int i = 0; i < counts; i++) {
                                NewListDataBean.BodyBean.DatasBean datasBean = newListDataBean.getBody().getDatas().get(i);
                                // Items without an upload file still get a row, with an empty
                                // string where the image path would go.
                                if(datasBean.getUploadFile()==null){
                                    Log.e("ERROR","没有图片出现异常");
                                    // A createDate of more than 10 characters is cut to its first
                                    // 10, so a 19-character value keeps 10; one of 10 or fewer is
                                    // kept as is.
                                    datas.add(new BeanLocalItem(datasBean.getId(), datasBean.getCreateDate().length()>10?datasBean.getCreateDate().substring(0,10):datasBean.getCreateDate(),
                                            ParseHtmlCode.ParseCode(datasBean.getTitle()),""));
                                }else{
                                    datas.add(new BeanLocalItem(datasBean.getId(), datasBean.getCreateDate().length()>10?datasBean.getCreateDate().substring(0,10):datasBean.getCreateDate(),
                                            ParseHtmlCode.ParseCode(datasBean.getTitle()), UrlUtils.ParseImage(datasBean.getUploadFile().getRelaPath())));
                                }

                            }
                            adapter.notifyDataSetChanged();
                            // The total from the body, not this page's item count, goes to
                            // thinkNextPageNo.
                            thinkNextPageNo(newListDataBean.getBody().getCount());
                        }
                    }
                } catch (Exception e) {
                    // A parse failure, such as a null body or title, brings up the error view.
                    // The toast and empty view are not shown for it.
                    e.printStackTrace();
                    // Rows added to datas before the exception stay there, so notifyDataSetChanged
                    // still runs to show them.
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
                return UrlUtils.getUrl("mobile/index/DDBZXlist");
            }

            @Override
            public void clearDatas() {
                datas.clear();
            }
        };
    }
}
