/*
 * Supplies the NomalListFragment base with the parts specific to the work-rules list through a
 * UsingListBySon object: the endpoint URL, the adapter to install, JSON parsing, clearing and item
 * clicks. parseJsonMessage turns each server item into a BeanLocalItem, appends it to datas and
 * then notifies PersonBaseAdapter, which shares the same list. It also passes the server's total
 * count to thinkNextPageNo. The callbacks assume that init has already created datas and adapter.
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

/**
 * 工作制度
 */
public class NewPageFragment1 extends NomalListFragment {

    private PersonBaseAdapter adapter;
    private List<BeanLocalItem> datas;
    @Override
    protected UsingListBySon initDataBySon() {
        return new UsingListBySon() {
            @Override
            public void insertItemClick(int postion) {
                // The item's id goes into the extra "loadurl", and the title is fixed.
                Intent intent = new Intent(getActivity(), ShowNewDetail.class);
                intent.putExtra("loadurl",datas.get(postion).getItemId());
                intent.putExtra("title","党代表工作制度");
                getActivity().startActivity(intent);
            }

            @Override
            public void parseJsonMessage(String message) {

                try {
                    //隐藏loading
                    loadingSwitch(false);
                    refershSwitch(true);
                    refershSwitch(false);
                    Gson gson = new Gson();
                    NewListDataBean newListDataBean  = gson.fromJson(message, NewListDataBean.class);
                    // When the server reports failure, its message is toasted and the empty and
                    // error views are left unchanged.
                    if (!newListDataBean.isSuccess()){
                        OkToast.getInstance(newListDataBean.getMsg()).show();
                    }else{
                        int counts = newListDataBean.getBody().getDatas().size();
                        Log.e("count--",""+counts);
                        // Zero items shows the empty view, and nothing is added.
                        if (counts<= 0){
                            emptySwitch(true);
                            errorSwitch(false);
                        }else{
                            emptySwitch(false);
                            errorSwitch(false);
                            for (int i = 0; i< counts;i++){
                                NewListDataBean.BodyBean.DatasBean datasBean = newListDataBean.getBody().getDatas().get(i);
                               // Items without an uploaded file get an empty image string. The
                               // others turn their relative path into an image URL through
                               // UrlUtils.ParseImage.
                               if (datasBean.getUploadFile() == null) {
                                   Log.e("ERROR", "没有图片出现异常");
                                   datas.add(new BeanLocalItem(
                                           datasBean.getId(),
                                           ((datasBean.getCreateDate().length() <= 10)?
                                                   datasBean.getCreateDate():datasBean.getCreateDate().substring(0,10)),
                                           ParseHtmlCode.ParseCode(datasBean.getTitle()), ""));
                               } else {
                                   datas.add(new BeanLocalItem(
                                           datasBean.getId(),
                                           ((datasBean.getCreateDate().length() <= 10)?
                                                   datasBean.getCreateDate():datasBean.getCreateDate().substring(0,10)),
                                           ParseHtmlCode.ParseCode(datasBean.getTitle()),
                                           UrlUtils.ParseImage(datasBean.getUploadFile().getRelaPath())));
                               }
                            }
                            // The adapter is notified once, after every row of this response has
                            // been appended.
                            adapter.notifyDataSetChanged();
                           // The total count from the body is handed to the base class's paging.
                           thinkNextPageNo(newListDataBean.getBody().getCount());
                        }
                    }
                }catch (Exception e){
                    // Rows added before an exception are shown and the error view comes
                    // up.
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                    errorSwitch(true);
                }
            }

            @Override
            public void insertAdapter(ListView parentListView) {
                // Installs this fragment's adapter on the list view that the base class owns.
                parentListView.setAdapter(adapter);
            }

            @Override
            public String insertUrl() {
                return UrlUtils.getUrl("mobile/index/DDBZDlist");
            }

            @Override
            public void clearDatas() {
                // parseJsonMessage only appends, so rows build up until this empties the shared
                // list.
                datas.clear();
            }
        };
    }



    @Override
    protected void init() {
        // The list must exist before the adapter that holds it is created.
        datas= new ArrayList<>();
        adapter = new PersonBaseAdapter(datas,getActivity());
    }


}
