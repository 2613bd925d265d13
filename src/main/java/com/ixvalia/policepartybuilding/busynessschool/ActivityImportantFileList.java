/*
 * Shows the server's paged list of important files and opens the tapped one in ActivityCatFile.
 * initDataBySon builds the row list and the adapter, then returns UsingListBySon callbacks that
 * give the list URL, attach the adapter, clear rows, handle taps and parse each JSON page.
 * parseJsonMessage appends each page's rows to the same list the adapter draws from, so rows are
 * removed only through clearDatas. After a non-empty page, the server's total count goes to
 * thinkNextPageNo.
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
import com.ixvalia.policepartybuilding.localbean.BeanLocalStudyItem;
import com.ixvalia.policepartybuilding.localutils.OkToast;
import com.ixvalia.policepartybuilding.localutils.ParseHtmlCode;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;
import com.ixvalia.policepartybuilding.netbean.BeanImportantFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 重要文件列表
 */
public class ActivityImportantFileList extends TopbarBaseListActivity {

    /**
     * Row list owned by this activity and given to the adapter by reference, so every change here
     * needs notifyDataSetChanged before it shows.
     */
    private List<BeanLocalStudyItem> datas;
    private AdapterTwoStyleList adapter;

    @Override
    protected UsingListBySon initDataBySon() {
        // The list is created before the adapter because the adapter keeps this same instance.
        datas = new ArrayList<>();
        adapter = new AdapterTwoStyleList(datas, this);
        return new UsingListBySon() {
            @Override
            public void clearDatas() {
                // Only empties the rows; the adapter is not notified here.
                datas.clear();
            }

            @Override
            public String insertUrl() {
                return UrlUtils.getUrl("mobile/index/ZYWJlist");
            }

            @Override
            public void insertAdapter(ListView parentListView) {
                parentListView.setAdapter(adapter);
            }

            @Override
            public void insertItemClick(final int postion) {

                // Passes type 0 with the tapped row's course length, id, image path and name.
                // postion indexes datas directly, so it must match the adapter's row order.
                Intent intent = new Intent(ActivityImportantFileList.this, ActivityCatFile.class);
                intent.putExtra("type", 0);
                intent.putExtra("length", datas.get(postion).getCourseDate());
                intent.putExtra("id", datas.get(postion).getItemId());
                intent.putExtra("path", datas.get(postion).getLeftImage());
                intent.putExtra("name",datas.get(postion).getItemName());
                startActivity(intent);

            }

            @Override
            public void parseJsonMessage(String body) {
                try {

                    // Loading and refresh indicators are turned off before parsing, so they stop
                    // even when parsing throws.
                    loadingSwitch(false);
                    refershSwitch(true);
                    refershSwitch(false);

                    Gson gson = new Gson();
                    BeanImportantFile beanImportantFile = gson.fromJson(body,BeanImportantFile.class);

                    // A failed reply only shows the server message; the rows and the empty and
                    // error views stay as they were.
                    if (!beanImportantFile.isSuccess()){
                        OkToast.getInstance(beanImportantFile.getMsg()).show();
                    }else {

                        int counts = beanImportantFile.getBody().getDatas().size();
                        Log.e("count--", counts + "");
                        // An empty page shows the empty view and skips thinkNextPageNo.
                        if (counts <= 0) {
                            emptySwitch(true);
                            errorSwitch(false);
                        } else {
                            emptySwitch(false);

                            errorSwitch(false);
                            for (int i = 0; i < counts; i++) {

                                BeanImportantFile.BodyBean.DatasBean datasBean = beanImportantFile.getBody().getDatas().get(i);
                                // A createDate longer than 10 characters keeps only its first 10;
                                // a 19-character value becomes 10. A null createDate or upload
                                // file throws here; the catch shows the rows already added and
                                // the error view.
                                datas.add(new BeanLocalStudyItem(UrlUtils.ParseImage(datasBean.getUploadFile().getRelaPath()), datasBean.getCourseDate(), datasBean.getId(), datasBean.getCreateDate().length() > 10 ? datasBean.getCreateDate().substring(0, 10) : datasBean.getCreateDate(), ParseHtmlCode.ParseCode(datasBean.getTitle())));

                            }
                            adapter.notifyDataSetChanged();
                            // Called only after this page's rows were added, with the total count
                            // the server reported.
                            thinkNextPageNo(beanImportantFile.getBody().getCount());
                        }

                    }
                }catch (Exception e){
                    // Any exception lands here, such as a missing body or datas list. Rows added
                    // before the failure are still shown, followed by the error view.
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                    errorSwitch(true);
                    Log.e("ERROR","解析数据时出现异常");
                }
            }
        };
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        setTopTitle("重要文件", true);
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
