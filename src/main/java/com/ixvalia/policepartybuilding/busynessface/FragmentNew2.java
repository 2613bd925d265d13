/*
 * Drives one paged news list for NomalListFragment: the UsingListBySon object returned below
 * supplies the request path, binds the adapter, parses each reply and handles row clicks. init
 * must run first, because it creates both the row list and the AdapterBaseList that wraps it.
 * Parsed entries are turned into BeanLocalItem rows and appended, then the adapter is notified and
 * the total count from the reply goes to thinkNextPageNo. clearDatas empties the shared list, and
 * tapping a row opens ActivityNewsDetail for it.
 */
package com.ixvalia.policepartybuilding.busynessface;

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

public class FragmentNew2 extends NomalListFragment {
    private AdapterBaseList adapter;
    private List<BeanLocalItem> datas;

    @Override
    protected UsingListBySon initDataBySon() {
        return new UsingListBySon() {
            @Override
            public void insertItemClick(int postion) {
                Intent intent = new Intent(getActivity(), ActivityNewsDetail.class);
                // The clicked row's item id is sent as "loadurl", with this list's own fixed title
                // for the detail screen.
                intent.putExtra("loadurl", datas.get(postion).getItemId());
                intent.putExtra("title", "基层党建");
                getActivity().startActivity(intent);
            }

            @Override
            public void parseJsonMessage(String msg) {
                // Any exception while parsing, such as a null body or a null date, is caught; the
                // rows already appended are shown and the error view comes up.
                try {
                    // The indicators are cleared before Gson runs, so a parse failure cannot leave
                    // the loading state on screen.
                    loadingSwitch(false);
                    refershSwitch(true);
                    refershSwitch(false);
                    Gson gson = new Gson();
                    BeanBaseNet beanBaseNet = gson.fromJson(msg, BeanBaseNet.class);
                    // If the reply reports failure, only its message is shown as a toast; no rows
                    // are added and no view switches change.
                    if (!beanBaseNet.isSuccess()) {
                        OkToast.getInstance(beanBaseNet.getMsg()).show();
                    } else {
                        int counts = beanBaseNet.getBody().getDatas().size();
                        Log.e("count--", "" + counts);
                        // With zero entries the empty view comes up, although rows added from
                        // earlier pages stay in the list.
                        if (counts <= 0) {
                            emptySwitch(true);
                            errorSwitch(false);
                        } else {
                            emptySwitch(false);
                            errorSwitch(false);
                            for (int i = 0; i < counts; i++) {
                                BeanBaseNet.BodyBean.DatasBean bean = beanBaseNet.getBody().getDatas().get(i);
                                if (bean.getUploadFile()==null) {
                                    Log.e("ERROR", "没有图片出现异常");
                                    // createDate is cut to its first 10 characters only when
                                    // longer, so a 16-character value becomes 10 and a
                                    // 10-character one stays whole; without an upload file the
                                    // image field is left as an empty string.
                                    datas.add(new BeanLocalItem(bean.getId(),bean.getCreateDate().length()>10?
                                            bean.getCreateDate().substring(0,10):bean.getCreateDate(), ParseHtmlCode.ParseCode(bean.getTitle()),""));
                                }else{
                                    datas.add(new BeanLocalItem(bean.getId(),bean.getCreateDate().length()>10?
                                            bean.getCreateDate().substring(0,10):bean.getCreateDate(),ParseHtmlCode.ParseCode(bean.getTitle()), UrlUtils.ParseImage(bean.getUploadFile().getRelaPath())));
                                }
                            }
                            // Rows accumulate across pages, so the adapter keeps showing earlier
                            // pages until clearDatas empties the list.
                            adapter.notifyDataSetChanged();
                            thinkNextPageNo(beanBaseNet.getBody().getCount());
                        }
                    }
                } catch (Exception e) {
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
                return UrlUtils.getUrl("mobile/index/JCDJlist");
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
        // datas and the adapter share one list, so adding rows and notifying the adapter updates
        // the ListView.
        adapter = new AdapterBaseList(datas,getActivity());
    }
}
