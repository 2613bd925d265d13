package com.ixvalia.policepartybuilding.busynessScore;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.TopbarBaseListActivity;
import com.ixvalia.policepartybuilding.UsingListBySon;
import com.ixvalia.policepartybuilding.localutils.AllUrls;
import com.ixvalia.policepartybuilding.localutils.CommeAdapter;
import com.ixvalia.policepartybuilding.localutils.MyViewHolder;
import com.ixvalia.policepartybuilding.localutils.OkToast;
import com.ixvalia.policepartybuilding.localutils.ParseHtmlCode;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;
import com.ixvalia.policepartybuilding.netbean.BeanStudyRecordNet;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分：学习记录和每条获得的积分
 */
public class ActivityScore extends TopbarBaseListActivity {

    private List<BeanStudyRecordNet.BodyBean.DatasBean> datas;
    private CommeAdapter<BeanStudyRecordNet.BodyBean.DatasBean> adapter;

    @Override
    protected UsingListBySon initDataBySon() {
        return new UsingListBySon() {
            @Override
            public void parseJsonMessage(String MessageBody) {
                try {
                    loadingSwitch(false);
                    refershSwitch(true);
                    refershSwitch(false);
                    Gson gson = new Gson();
                    BeanStudyRecordNet beans = gson.fromJson(MessageBody, BeanStudyRecordNet.class);
                    if (beans.isSuccess()) {
                        int count = beans.getBody().getDatas().size();
                        Log.e("count--", count + "");
                        if (count <= 0) {
                            emptySwitch(true);
                        } else {
                            emptySwitch(false);
                            errorSwitch(false);
                            datas.addAll(beans.getBody().getDatas());
                            adapter.notifyDataSetChanged();
                            thinkNextPageNo(beans.getBody().getCount());
                        }
                    } else {
                        OkToast.getInstance(beans.getMsg()).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("ERROR", "解析数据时出现异常");
                }
            }

            @Override
            public String insertUrl() {
                return UrlUtils.getIdentityName(AllUrls.studyRecord, ActivityScore.this);
            }

            @Override
            public void insertAdapter(ListView parentListView) {
                parentListView.setAdapter(adapter);
            }

            @Override
            public void insertItemClick(int position) {

            }

            @Override
            public void clearDatas() {
                datas.clear();
            }
        };
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initDatas();
        setTopTitle("我的积分", true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        setRightBtn(false, 0, null);
    }

    private void initDatas() {
        datas = new ArrayList<>();
        adapter = new CommeAdapter<BeanStudyRecordNet.BodyBean.DatasBean>(datas, this, R.layout.item_score) {
            @Override
            public void cover(MyViewHolder holder, BeanStudyRecordNet.BodyBean.DatasBean item) {
                holder.setText(R.id.name, ParseHtmlCode.ParseCode(item.getTitle()));
                holder.setText(R.id.date, item.getCreateDate().length() > 10 ? item.getCreateDate().substring(0, 10) : item.getCreateDate());
                holder.setText(R.id.score, "获得积分:" + item.getScore());
            }
        };
    }
}
