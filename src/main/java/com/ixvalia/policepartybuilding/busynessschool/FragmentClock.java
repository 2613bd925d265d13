/*
 * Loads and shows a paged list of news items in the same way as FragmentBroad, differing only in
 * the title sent to the detail screen and in the endpoint path. The callbacks returned by
 * initDataBySon share datas and adapter, which stay null until init runs. Each successful response
 * appends to datas, and clearDatas is the only place that empties it.
 */
package com.ixvalia.policepartybuilding.busynessschool;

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

public class FragmentClock extends NomalListFragment {
    /**
     * Rows accumulated across pages; item clicks read from it by position, and the adapter is
     * given it in init.
     */
    private List<BeanLocalItem> datas;
    private AdapterBaseList adapter;
    @Override
    protected UsingListBySon initDataBySon() {
        return new UsingListBySon() {
            @Override
            public void insertItemClick(int postion) {
                Intent intent=new Intent(getActivity(), ActivityNewsDetail.class);
                // The position must match the adapter's row order, since it indexes datas
                // directly; the row's item id is sent as the loadurl extra.
                intent.putExtra("loadurl",datas.get(postion).getItemId());
                intent.putExtra("title","警钟长鸣");
                getActivity().startActivity(intent);
            }
            @Override
            public void parseJsonMessage(String msg) {
                try {
                    loadingSwitch(false);
                    //表示关闭正在加载的那个不断旋转的进度条
                    refershSwitch(true);
                    refershSwitch(false);
                    Gson gson=new Gson();
                    // A parse error or a null body or field jumps to the catch. The catch shows the
                    // rows added so far and the error view; the rest of the page is not added.
                    BeanBaseNet beanBaseNet=gson.fromJson(msg,BeanBaseNet.class);
                    // On a reported failure the server message is toasted and no rows are touched.
                    if (!beanBaseNet.isSuccess()){
                        OkToast.getInstance(beanBaseNet.getMsg()).show();
                    }else {
                        int counts=beanBaseNet.getBody().getDatas().size();
                        Log.e("count--",""+counts);
                        //把数据填入ListView
                        if (counts<=0){
                            emptySwitch(true);
                            errorSwitch(false);
                        }else {
                            //把错误隐藏掉
                            emptySwitch(false);
                            errorSwitch(false);
                            for (int i=0;i<counts;i++){
                                BeanBaseNet.BodyBean.DatasBean datasBean=beanBaseNet.getBody().getDatas().get(i);
                                // Rows with no upload file are stored with an empty image string
                                // instead of an image address.
                                if (datasBean.getUploadFile()==null){
                                    Log.e("ERROR","没有图片出现异常");
                                    // Dates longer than 10 characters are cut to their first 10,
                                    // so a 16-character value keeps characters 0 to 9; shorter
                                    // values pass unchanged, and a null date throws.
                                    datas.add(new BeanLocalItem(datasBean.getId(),
                                            datasBean.getCreateDate().length()>10?datasBean.getCreateDate().substring(0,10):datasBean.getCreateDate(),
                                            ParseHtmlCode.ParseCode(datasBean.getTitle()),""));
                                }else {
                                    datas.add(new BeanLocalItem(datasBean.getId(),
                                            datasBean.getCreateDate().length()>10?datasBean.getCreateDate().substring(0,10):datasBean.getCreateDate(),
                                            ParseHtmlCode.ParseCode(datasBean.getTitle()),
                                            UrlUtils.ParseImage(datasBean.getUploadFile().getRelaPath())));
                                }
                            }
                            // Refreshed once after the whole page is appended, not once per row.
                            adapter.notifyDataSetChanged();
                            // Receives the total count reported in the body after a non-empty
                            // page.
                            thinkNextPageNo(beanBaseNet.getBody().getCount());
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // The refresh here also shows the rows added before the exception.
                    adapter.notifyDataSetChanged();
                    errorSwitch(true);
                    Log.e("ERROR","解析数据时出现异常");
                }
            }
            @Override
            public void insertAdapter(ListView parentListView) {
                parentListView.setAdapter(adapter); // 配置适配器
            }
            @Override
            public String insertUrl() {
                // Endpoint path for this list; UrlUtils.getUrl builds the full request URL from
                // it.
                return UrlUtils.getUrl("mobile/index/JZCMlist");
            }
            @Override
            public void clearDatas() {
                // Empties the shared rows without notifying the adapter.
                datas.clear();
            }
        };
    }

    @Override
    protected void init() {
        // The list must exist before the adapter is built over it.
        datas=new ArrayList<>();
        adapter=new AdapterBaseList(datas,getActivity());
    }
}
