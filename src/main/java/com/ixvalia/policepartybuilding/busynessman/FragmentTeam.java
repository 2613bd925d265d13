/*
 * Fetches a paged list from the YXDZBlist endpoint, shows it, and opens a detail screen for a
 * tapped row. The base list fragment drives it through the callback object from initDataBySon: it
 * reads the URL and adapter from it, hands each server response to parseJsonMessage, and calls it
 * to clear the list or handle a tap. init has to create datas and adapter before the callbacks
 * run, because all of them except insertUrl use those fields. Parsed rows are appended to datas,
 * clearDatas empties it, and the adapter is built over that same list.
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
 * 先进基层党组织
 */

public class FragmentTeam extends NomalListFragment {

    /**
     * Rows as they appear on screen; the adapter wraps this list, so additions show once
     * notifyDataSetChanged runs.
     */
    private List<BeanLocalItem> datas;
    private AdapterBaseList adapter;

    @Override
    protected UsingListBySon initDataBySon() {
        return new UsingListBySon() {
            @Override
            public void insertItemClick(int postion) {
                Intent intent = new Intent(getActivity(), ActivityNewsDetail.class);
                // postion is used directly as an index into datas, so it must follow the adapter's
                // row order. The row id goes to the detail screen as loadurl.
                intent.putExtra("loadurl", datas.get(postion).getItemId());
                intent.putExtra("title", "优秀党支部");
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
                    // A failed response only shows its message, leaving datas and the empty and
                    // error views unchanged.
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
                                    // When a row has no upload file its image string is empty.
                                    // Create dates over 10 characters are cut to the first 10, so
                                    // a 19-character timestamp keeps its leading 10, while a date
                                    // of 10 or fewer characters is kept unchanged.
                                    datas.add(new BeanLocalItem(datasBean.getId(), datasBean.getCreateDate().length() > 10 ? datasBean.getCreateDate().substring(0, 10) : datasBean.getCreateDate(),
                                            ParseHtmlCode.ParseCode(datasBean.getTitle()), ""));
                                } else {
                                    datas.add(new BeanLocalItem(datasBean.getId(), datasBean.getCreateDate().length() > 10 ? datasBean.getCreateDate().substring(0, 10) : datasBean.getCreateDate(),
                                            ParseHtmlCode.ParseCode(datasBean.getTitle()), UrlUtils.ParseImage(datasBean.getUploadFile().getRelaPath())));
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // Hands the body's count field, not the size of this page's list, to
                            // the base class's paging step.
                            thinkNextPageNo(beanBaseNet.getBody().getCount());
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure, including a null body or null create date, ends here.
                    // Rows added before it are shown and the error view comes up.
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
                return UrlUtils.getUrl("mobile/index/YXDZBlist");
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
