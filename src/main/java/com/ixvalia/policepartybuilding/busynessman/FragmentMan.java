/*
 * Loads a paged list from the YXDYlist endpoint and shows it, opening a detail screen when a row
 * is tapped. The base list fragment works with this class through the callback object returned by
 * initDataBySon: it gets the URL and the adapter from it, passes each response to
 * parseJsonMessage, and asks it to clear the list or open a row. init must create datas and
 * adapter before the callbacks run, since every callback except insertUrl reads them.
 * parseJsonMessage appends to datas, clearDatas empties it, and the adapter displays that same
 * list.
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
 * 优秀党员
 */

public class FragmentMan extends NomalListFragment {

    /**
     * Rows in screen order. The adapter is built over this same list, so changes appear after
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
                // postion indexes datas, so it must match the row order the adapter shows. The
                // row's id is sent under the loadurl key.
                intent.putExtra("loadurl", datas.get(postion).getItemId());
                intent.putExtra("title", "优秀党员");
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
                    // On a failed response only the server message is shown, and datas and the
                    // empty and error views are left as they were.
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
                                    // Rows with no upload file get an empty image string. A create
                                    // date longer than 10 characters keeps only its first 10, so a
                                    // 19-character timestamp is cut to its leading 10, while
                                    // shorter dates pass through whole.
                                    datas.add(new BeanLocalItem(datasBean.getId(), datasBean.getCreateDate().length() > 10 ? datasBean.getCreateDate().substring(0, 10) : datasBean.getCreateDate(),
                                            ParseHtmlCode.ParseCode(datasBean.getTitle()), ""));
                                } else {
                                    datas.add(new BeanLocalItem(datasBean.getId(), datasBean.getCreateDate().length() > 10 ? datasBean.getCreateDate().substring(0, 10) : datasBean.getCreateDate(),
                                            ParseHtmlCode.ParseCode(datasBean.getTitle()), UrlUtils.ParseImage(datasBean.getUploadFile().getRelaPath())));
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // Passes the body's count field, which is separate from the size of
                            // this page's list, to the base class's paging step.
                            thinkNextPageNo(beanBaseNet.getBody().getCount());
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON, a null body or a null create date all end here. Rows already
                    // added are shown and the error view comes up.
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
                return UrlUtils.getUrl("mobile/index/YXDYlist");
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
