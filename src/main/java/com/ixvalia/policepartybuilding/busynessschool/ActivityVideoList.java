/*
 * Lists videos on top of TopbarBaseListActivity. initDataBySon creates the backing list and
 * adapter, then returns the callbacks the base class uses: the request URL, adapter installation,
 * response parsing, clearing, and item clicks. Each successful response is parsed with Gson, and
 * every item is appended as a BeanVideoList before the adapter is notified and the total count is
 * passed on for paging. Tapping a row opens ActivityLookVideo with that row's path, id and length.
 */
package com.ixvalia.policepartybuilding.busynessschool;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.TopbarBaseListActivity;
import com.ixvalia.policepartybuilding.UsingListBySon;
import com.ixvalia.policepartybuilding.localbean.BeanVideoList;
import com.ixvalia.policepartybuilding.localutils.CommeAdapter;
import com.ixvalia.policepartybuilding.localutils.MyViewHolder;
import com.ixvalia.policepartybuilding.localutils.OkToast;
import com.ixvalia.policepartybuilding.localutils.ParseHtmlCode;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;
import com.ixvalia.policepartybuilding.netbean.BeanLookVideoNet;

import java.util.ArrayList;
import java.util.List;

public class ActivityVideoList extends TopbarBaseListActivity {
    /**
     * This list is shared between the adapter and the callbacks. Each parsed page appends to it,
     * and only clearDatas empties it.
     */
    private List<BeanVideoList> datas;
    private CommeAdapter<BeanVideoList> adapter;

    @Override
    protected UsingListBySon initDataBySon() {
        datas = new ArrayList<>();

        // Each row shows the title, the trimmed creation date and a thumbnail loaded from its URL.
        adapter = new CommeAdapter<BeanVideoList>(datas, this, R.layout.item_base) {

            @Override
            public void cover(MyViewHolder holder, BeanVideoList item) {
                holder.setText(R.id.name, item.getTitle());
                holder.setText(R.id.address, item.getCreateData());
                holder.setImageByUrl(R.id.trum_img, item.getThumbImg(), ActivityVideoList.this);
            }
        };

        return new UsingListBySon() {

            @Override
            public void insertItemClick(int postion) {
                // These extras use the same keys ActivityLookVideo reads. Type 0 means idb is
                // not used, and the item id travels as "loadurl".
                Intent intent = new Intent(ActivityVideoList.this, ActivityLookVideo.class);
                intent.putExtra("type", 0);
                intent.putExtra("idb", "");
                intent.putExtra("path", datas.get(postion).getPath());
                // The position indexes datas directly, so it must match the adapter's row order.
                intent.putExtra("loadurl", datas.get(postion).getId());
                intent.putExtra("videoLength", datas.get(postion).getVideoLength());
                intent.putExtra("title", "微视频");
                startActivity(intent);
            }

            @Override
            public void parseJsonMessage(String msg) {
                try {
                    //成功回调
                    loadingSwitch(false);

                    // Both the pull-down and the load-more end after a response.
                    refershSwitch(true);
                    refershSwitch(false);
                    Gson gson = new Gson();
                    BeanLookVideoNet beanLookVideoNet = gson.fromJson(msg, BeanLookVideoNet.class);
                    // When the server reports failure, its message is toasted and the list and
                    // adapter are left unchanged.
                    if (!beanLookVideoNet.isSuccess()) {
                        OkToast.getInstance(beanLookVideoNet.getMsg()).show();
                    } else {
                        // This is the number of items on this page only; the server's total comes
                        // from getCount below.
                        int counts = beanLookVideoNet.getBody().getDatas().size();
                        Log.e("count--", counts + "");
                        // A page with no items turns the empty state on; adapter and paging are
                        // not touched.
                        if (counts <= 0) {
                            emptySwitch(true);
                            errorSwitch(false);
                        } else {
                            emptySwitch(false);
                            errorSwitch(false);
                            for (int i = 0; i < counts; i++) {
                                //遍历内容判断
                                BeanLookVideoNet.BodyBean.DatasBean datasBean = beanLookVideoNet.getBody().getDatas().get(i);
                                // Items without a cover image get UrlUtils.ParseImage(""); other
                                // items use their cover's path.
                                if (datasBean.getUploadFileImages() == null) {
                                    //若没有封面
                                    datas.add(new BeanVideoList(datasBean.getUploadFile().getRelaPath(),
                                            ParseHtmlCode.ParseCode(datasBean.getTitle()), datasBean.getCourseDate(),
                                            datasBean.getCreateDate().length() > 10 ? datasBean.getCreateDate().substring(0, 10) : datasBean.getCreateDate(),
                                            UrlUtils.ParseImage(""), datasBean.getId()));
                                } else {
                                    // Creation dates longer than 10 characters keep only their
                                    // first 10, so a 19-character timestamp is cut to 10 and a
                                    // shorter value is kept whole.
                                    datas.add(new BeanVideoList(datasBean.getUploadFile().getRelaPath(),
                                            ParseHtmlCode.ParseCode(datasBean.getTitle()), datasBean.getCourseDate(),
                                            datasBean.getCreateDate().length() > 10 ? datasBean.getCreateDate().substring(0, 10) : datasBean.getCreateDate(),
                                            UrlUtils.ParseImage(datasBean.getUploadFileImages().getRelaPath()), datasBean.getId()));
                                }
                            }
                            // The adapter is notified once, after the whole page has been
                            // appended.
                            adapter.notifyDataSetChanged();

                            // The base class receives the server's total count to work out the
                            // next page.
                            thinkNextPageNo(beanLookVideoNet.getBody().getCount());
                        }
                    }

                } catch (Exception e) {
                    // Any parse failure, including a missing body, ends here; loading is
                    // already switched off, the list shows its rows and the error view comes up.
                    e.printStackTrace();
                    // The adapter is notified even on failure, so rows appended before the
                    // exception are shown.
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
                // Every page request goes to this one endpoint; the paging parameters come from
                // the base class.
                return UrlUtils.getUrl("mobile/index/WSPlist");
            }

            @Override
            public void clearDatas() {
                // This only empties the list; the adapter is notified later, after the next parse.
                datas.clear();
            }
        };
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // The top bar gets a fixed title and a back button that finishes with a left-slide
        // animation.
        setTopTitle("微视频", true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        setRightBtn(false, 0, null);
    }


}
