/*
 * Shows a list of news items that fills one page at a time: the base class gets its callbacks from
 * initDataBySon, and these supply the request URL, attach the adapter, turn each JSON response
 * into rows, clear the rows and open a detail screen on click. The datas list is shared by all of
 * these callbacks and is handed to the adapter built in init. init must run before any callback
 * uses datas or adapter, because both stay null until then. Each successful page appends to datas,
 * and only clearDatas empties it.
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

public class FragmentBroad extends NomalListFragment {
    /**
     * Rows appended page by page, read by position when an item is clicked, and passed to the
     * adapter in init.
     */
    private List<BeanLocalItem> datas;
    private AdapterBaseList adapter;
    @Override
    protected UsingListBySon initDataBySon() {
        return new UsingListBySon() {
            @Override
            public void insertItemClick(int postion) {
                Intent intent=new Intent(getActivity(), ActivityNewsDetail.class);
                // The clicked position indexes datas directly, so it has to match the adapter's
                // row order; the row's item id goes out as the loadurl extra, and the title extra
                // is fixed.
                intent.putExtra("loadurl",datas.get(postion).getItemId());
                intent.putExtra("title","廉政播报");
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
                    // Any exception from here on, such as a null body or field, skips the rest of
                    // this page and brings up the error view in the catch below.
                    BeanBaseNet beanBaseNet=gson.fromJson(msg,BeanBaseNet.class);
                    // When the server reports failure, only its message is shown, and the empty
                    // and error views are left as they were.
                    if (!beanBaseNet.isSuccess()){
                        OkToast.getInstance(beanBaseNet.getMsg()).show();
                    }else {
                        // A null body or datas list throws here and ends in the catch.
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
                                // A row without an upload file gets an empty image string; any
                                // other row gets an image address built from the file's relative
                                // path.
                                if (datasBean.getUploadFile()==null){
                                    Log.e("ERROR","没有图片出现异常");
                                    // The create date keeps at most its first 10 characters: a
                                    // 19-character value is cut to characters 0 to 9, and a value
                                    // of 10 or fewer characters stays whole; a null date throws.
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
                            adapter.notifyDataSetChanged();
                            // Reached only after a non-empty page, with the total count taken from
                            // the body.
                            thinkNextPageNo(beanBaseNet.getBody().getCount());
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // Refreshing here still shows any rows appended before the failure.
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
                // Path of this list's endpoint, which UrlUtils.getUrl turns into the request URL.
                return UrlUtils.getUrl("mobile/index/LZBBlist");
            }
            @Override
            public void clearDatas() {
                // This only empties datas; nothing here notifies the adapter.
                datas.clear();
            }
        };
    }

    @Override
    protected void init() {
        // Creates the row list first, so the adapter is built over it.
        datas=new ArrayList<>();
        adapter=new AdapterBaseList(datas,getActivity());
    }
}
