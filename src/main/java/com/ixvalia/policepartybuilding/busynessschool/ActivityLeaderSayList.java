/*
 * Shows the server's paged list of leader speeches and opens ActivityLeaderSayDetail for the
 * tapped row. initDataBySon creates the row list and the adapter, which share one list instance,
 * and returns UsingListBySon callbacks for the URL, the adapter, clearing, taps and JSON parsing.
 * Each parsed page is appended to the same rows, and after a non-empty page the server's total
 * count goes to thinkNextPageNo.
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
 * 领导讲话列表
 */
public class ActivityLeaderSayList extends TopbarBaseListActivity {

    /**
     * Shared by reference with the adapter; clearDatas and parseJsonMessage change it in place.
     */
    private List<BeanLocalStudyItem> datas;
    private AdapterTwoStyleList adapter;

    @Override
    protected UsingListBySon initDataBySon() {
        datas = new ArrayList<>();
        adapter = new AdapterTwoStyleList(datas, this);
        return new UsingListBySon() {
            @Override
            public void clearDatas() {
                datas.clear();
            }

            @Override
            public String insertUrl() {
                return UrlUtils.getUrl("mobile/index/LDJHlist");
            }

            @Override
            public void insertAdapter(ListView parentListView) {
                parentListView.setAdapter(adapter);
            }

            @Override
            public void insertItemClick(final int postion) {

                // The detail screen posts loadurl as the content id, both to load the page and,
                // because type is 0, to complete it. length sets the button delay in seconds.
                Intent intent = new Intent(ActivityLeaderSayList.this, ActivityLeaderSayDetail.class);
                intent.putExtra("type", 0);
                intent.putExtra("length",datas.get(postion).getCourseDate());
                intent.putExtra("loadurl",datas.get(postion).getItemId());
                intent.putExtra("title", "领导讲话");
                startActivity(intent);

            }

            @Override
            public void parseJsonMessage(String body) {
                try {

                    // Indicators are reset before parsing so a parse failure does not leave them
                    // on.
                    loadingSwitch(false);
                    refershSwitch(true);
                    refershSwitch(false);

                    Gson gson = new Gson();
                    BeanLeaderSay beanLeaderSay = gson.fromJson(body,BeanLeaderSay.class);

                    // On failure only the server message is shown, and the existing rows stay.
                    if (!beanLeaderSay.isSuccess()){
                        OkToast.getInstance(beanLeaderSay.getMsg()).show();
                    }else {

                        int counts = beanLeaderSay.getBody().getDatas().size();
                        Log.e("count--", counts + "");
                        if (counts <= 0) {
                            emptySwitch(true);
                            errorSwitch(false);
                        } else {
                            emptySwitch(false);

                            errorSwitch(false);
                            for (int i = 0; i < counts; i++) {

                                BeanLeaderSay.BodyBean.DatasBean datasBean = beanLeaderSay.getBody().getDatas().get(i);
                                Log.e("ERROR","没有图片出现异常");
                                // Speeches have no picture, so the image slot is an empty string.
                                // createDate is cut to its first 10 characters when longer; a null
                                // createDate throws and is caught below.
                                datas.add(new BeanLocalStudyItem("", datasBean.getCourseDate(), datasBean.getId(), datasBean.getCreateDate().length() > 10 ? datasBean.getCreateDate().substring(0, 10) : datasBean.getCreateDate(), ParseHtmlCode.ParseCode(datasBean.getTitle())));

                            }
                            adapter.notifyDataSetChanged();
                            // Reached only when the page had rows.
                            thinkNextPageNo(beanLeaderSay.getBody().getCount());
                        }

                    }
                }catch (Exception e){
                    // Rows appended before an exception stay visible under the error view.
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

        setTopTitle("领导讲话", true);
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
