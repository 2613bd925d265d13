/*
 * Requests a paged list from the YXDWGZZlist endpoint, displays it and opens a detail screen when
 * a row is tapped. The base list fragment uses the callback object from initDataBySon to get the
 * URL and adapter, to pass in each server response through parseJsonMessage, and to clear the list
 * or react to taps. init has to build datas and adapter before any callback other than insertUrl
 * runs, since those callbacks read both fields. Each parsed page is appended to datas, clearDatas
 * empties it, and the adapter displays that same list.
 */
package com.ixvalia.policepartybuilding.busynessman;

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

/**
 * 优秀党务工作者
 */

public class FragmentWorkMan extends NomalListFragment {

    /**
     * Displayed rows in order. The adapter holds this same list, so it reflects changes after
     * notifyDataSetChanged.
     */
    private List<BeanLocalItem> datas;
    private AdapterBaseList adapter;

    @Override
    protected UsingListBySon initDataBySon() {
        return new UsingListBySon() {
            @Override
            public void insertItemClick(int postion) {
                Intent intent = new Intent(getActivity(), ActivityNewsDetail.class);
                // postion indexes straight into datas and so must match the order the adapter
                // shows. The row id is passed to the detail screen as loadurl.
                intent.putExtra("loadurl", datas.get(postion).getItemId());
                intent.putExtra("title", "优秀党务工作者");
                getActivity().startActivity(intent);
            }

            @Override
            public void parseJsonMessage(String msg) {
                try {
                    loadingSwitch(false);
                    refershSwitch(true);
                    refershSwitch(false);
                    Gson gson = new Gson();
                    BeanBaseNet beanBaseNet = gson.fromJson(msg, BeanBaseNet.class);
                    // When the response reports failure, only its message is shown and datas and
                    // the empty and error views are not touched.
                    if (!beanBaseNet.isSuccess()) {
                        OkToast.getInstance(beanBaseNet.getMsg()).show();
                    } else {
                        int counts = beanBaseNet.getBody().getDatas().size();
                        Log.e("count--", counts + "");
                        if (counts <= 0) {
                            emptySwitch(true);
                            errorSwitch(false);
                        } else {
                            emptySwitch(false);
                            errorSwitch(false);
                            for (int i = 0; i < counts; i++) {
                                BeanBaseNet.BodyBean.DatasBean datasBean = beanBaseNet.getBody().getDatas().get(i);
                                if (datasBean.getUploadFile() == null) {
                                    Log.e("ERROR", "没有图片出现异常");
                                    // A row without an upload file gets an empty image string. A
                                    // create date longer than 10 characters keeps just its first
                                    // 10, so a 19-character timestamp becomes its leading 10,
                                    // while shorter dates are used as they are.
                                    datas.add(new BeanLocalItem(datasBean.getId(), datasBean.getCreateDate().length() > 10 ? datasBean.getCreateDate().substring(0, 10) : datasBean.getCreateDate(),
                                            ParseHtmlCode.ParseCode(datasBean.getTitle()), ""));
                                } else {
                                    datas.add(new BeanLocalItem(datasBean.getId(), datasBean.getCreateDate().length() > 10 ? datasBean.getCreateDate().substring(0, 10) : datasBean.getCreateDate(),
                                            ParseHtmlCode.ParseCode(datasBean.getTitle()), UrlUtils.ParseImage(datasBean.getUploadFile().getRelaPath())));
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // Gives the base class's paging step the body's count field, which is
                            // separate from the number of rows in this page.
                            thinkNextPageNo(beanBaseNet.getBody().getCount());
                        }
                    }
                } catch (Exception e) {
                    // Bad JSON, a null body or a null create date ends here. Rows added
                    // before the failure are shown and the error view comes up.
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                    errorSwitch(true);
                    Log.e("ERROR", "解析数据时出现异常");
                }
            }

            @Override
            public void insertAdapter(ListView parentListView) {
                parentListView.setAdapter(adapter);
            }

            @Override
            public String insertUrl() {
                return UrlUtils.getUrl("mobile/index/YXDWGZZlist");
            }

            @Override
            public void clearDatas() {
                datas.clear();
            }
        };
    }

    @Override
    protected void init() {
        datas = new ArrayList<>();
        adapter = new AdapterBaseList(datas, getActivity());
    }
}
