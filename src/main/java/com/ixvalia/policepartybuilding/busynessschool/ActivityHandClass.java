/*
 * Lists palm-classroom items from "mobile/index/ZSKTlist" and opens a tapped item in
 * ActivityCatFile with type 0. initDataBySon gives the base list activity callbacks for the url,
 * the adapter, the JSON reply and clearing rows. Each reply is parsed with Gson into
 * BeanImportantFile, and every entry becomes a BeanLocalStudyItem appended to the list the adapter
 * shows.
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

public class ActivityHandClass extends TopbarBaseListActivity {

    /**
     * Shared by the adapter and the click handler. A row position is an index into this list.
     */
    private List<BeanLocalStudyItem> datas;
    private AdapterTwoStyleList adapter;

    @Override
    protected UsingListBySon initDataBySon() {
        datas = new ArrayList<>();
        adapter = new AdapterTwoStyleList(datas, this);
        return new UsingListBySon() {
            @Override
            public void insertItemClick(int postion) {
                // Passes the item's course-date value as the study seconds and its getLeftImage
                // value as the path ActivityCatFile opens or downloads. Type 0 selects the
                // completion endpoint.
                Intent intent = new Intent(ActivityHandClass.this, ActivityCatFile.class);
                intent.putExtra("type", 0);
                intent.putExtra("length", datas.get(postion).getCourseDate());
                intent.putExtra("id", datas.get(postion).getItemId());
                intent.putExtra("path", datas.get(postion).getLeftImage());
                intent.putExtra("name", datas.get(postion).getItemName());
                startActivity(intent);
            }

            @Override
            public void parseJsonMessage(String jsonString) {
                try {
                    loadingSwitch(false);
                    refershSwitch(true);
                    refershSwitch(false);
                    Gson gson = new Gson();
                    BeanImportantFile listBean = gson.fromJson(jsonString, BeanImportantFile.class);

                    // When the server reports failure, only its message is shown and the existing
                    // rows stay as they are.
                    if (!listBean.isSuccess()) {
                        OkToast.getInstance(listBean.getMsg()).show();
                    } else {
                        int counts = listBean.getBody().getDatas().size();
                        Log.e("count--", counts + "");
                        // A successful reply with no entries shows the empty view and leaves
                        // earlier rows in the list.
                        if (counts <= 0) {

                            emptySwitch(true);
                            errorSwitch(false);
                        } else {
                            emptySwitch(false);
                            errorSwitch(false);
                            for (int i = 0; i < counts; i++) {
                                BeanImportantFile.BodyBean.DatasBean datasBean = listBean.getBody().getDatas().get(i);
                                // Rows are appended, not replaced. The date keeps at most its
                                // first 10 characters; a 19-character value is cut to 10, and a
                                // shorter one is kept whole. The title goes through
                                // ParseHtmlCode.ParseCode before display.
                                datas.add(new BeanLocalStudyItem(UrlUtils.ParseImage(datasBean.getUploadFile().getRelaPath()), datasBean.getCourseDate(), datasBean.getId(), (datasBean.getCreateDate().length() > 10 ? datasBean.getCreateDate().substring(0, 10) : datasBean.getCreateDate()), ParseHtmlCode.ParseCode(datasBean.getTitle())));
                            }
                            adapter.notifyDataSetChanged();
                            // The server's total count goes to thinkNextPageNo once the rows are
                            // added.
                            thinkNextPageNo(listBean.getBody().getCount());
                        }
                    }
                } catch (Exception e) {
                    // Any parsing error, including a null field, ends here: the rows added
                    // before it are shown and the error view comes up.
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                    errorSwitch(true);
                    Log.e("ERROR", "解析数据时出现异常");
                }

            }

            @Override
            public void insertAdapter(ListView mainListView) {
                mainListView.setAdapter(adapter);
            }

            @Override
            public String insertUrl() {
                return UrlUtils.getUrl("mobile/index/ZSKTlist");
            }

            @Override
            public void clearDatas() {
                // Only empties the list. The adapter is notified after the next parse adds rows.
                datas.clear();
            }
        };
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTopTitle("掌上课堂",true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_fadein,R.anim.left_fadeout);
            }
        });
        //右边按钮没有暂不设置
        setRightBtn(false, 0, null);
    }

}
