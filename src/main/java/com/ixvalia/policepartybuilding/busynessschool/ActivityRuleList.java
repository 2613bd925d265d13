/*
 * Shows the party rules list by handing the base list activity a set of callbacks. initDataBySon
 * builds the row list and its adapter, then returns an object that supplies the request URL,
 * attaches the adapter, parses each JSON reply into rows, empties the rows on demand and opens a
 * detail screen for a tapped row. The adapter, the parser and the click handler all share the one
 * row list, so a clicked position indexes straight into it.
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
import com.ixvalia.policepartybuilding.netbean.BeanLeaderSay;

import java.util.ArrayList;
import java.util.List;

/**
 * 党章党规列表界面
 */

public class ActivityRuleList extends TopbarBaseListActivity {
    /**
     * Parsing only appends to this list; only clearDatas empties it.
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
                // The row's course date goes out as "length" and its item id as "loadurl",
                // together with type 0 and a fixed title.
                Intent intent = new Intent(ActivityRuleList.this, ActivityLeaderSayDetail.class);
                intent.putExtra("type", 0);
                intent.putExtra("length", datas.get(postion).getCourseDate());
                intent.putExtra("loadurl", datas.get(postion).getItemId());
                intent.putExtra("title", "党章党规");
                startActivity(intent);
            }

            @Override
            public void parseJsonMessage(String msg) {
                try {
                    // Indicators are reset before parsing so they stop even if parsing throws.
                    // Both the pull-down and the load-more are ended.
                    loadingSwitch(false);
                    refershSwitch(true);
                    refershSwitch(false);
                    Gson gson = new Gson();
                    BeanLeaderSay allSay = gson.fromJson(msg, BeanLeaderSay.class);
                    // A reply marked unsuccessful shows the server's message and leaves the rows
                    // as they were.
                    if (!allSay.isSuccess()) {
                        OkToast.getInstance(allSay.getMsg()).show();
                    } else {
                        int counts = allSay.getBody().getDatas().size();
                        Log.e("count--", "" + counts);
                        // An empty page shows the empty view and skips both the adapter refresh
                        // and the next-page step.
                        if (counts <= 0) {
                            emptySwitch(true);
                            errorSwitch(false);
                        } else {
                            emptySwitch(false);
                            errorSwitch(false);
                            for (int i = 0; i < counts; i++) {
                                BeanLeaderSay.BodyBean.DatasBean datasBean = allSay.getBody().getDatas().get(i);
                                Log.e("ERROR", "没有图片出现异常");
                                // The image field is left empty and titles pass through
                                // ParseHtmlCode first. A creation date longer than 10 characters
                                // keeps only its first 10, so a 19-character timestamp is cut to
                                // 10, while shorter values are kept whole.
                                datas.add(new BeanLocalStudyItem(
                                        "",
                                        datasBean.getCourseDate(),
                                        datasBean.getId(),
                                        datasBean.getCreateDate().length() > 10 ? datasBean.getCreateDate().substring(0, 10) : datasBean.getCreateDate(),
                                        ParseHtmlCode.ParseCode(datasBean.getTitle())
                                ));
                            }
                            adapter.notifyDataSetChanged();
                            // The body's total count is passed on to work out the next page, after
                            // the new rows have been shown.
                            thinkNextPageNo(allSay.getBody().getCount());
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including a null body, ends here. Rows added before it
                    // are shown and the error view comes up.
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
                // The relative path is turned into a full request address by UrlUtils.
                return UrlUtils.getUrl("mobile/index/DZDGlist");
            }

            @Override
            public void clearDatas() {
                datas.clear();
            }
        };
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Back finishes with the left fade animation, and the right button is hidden.
        setTopTitle("党章党规", true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        setRightBtn(false, 0, null);
    }
}
