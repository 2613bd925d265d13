/*
 * Reuses the study list to show study records and the points each one earned, with its own
 * address, title and row layout. Rows keep the base title and date and add a score line. Tapping a
 * row does nothing.
 */
package com.ixvalia.policepartybuilding.busynessScore;

import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.busynessPush.ActivityStudy;
import com.ixvalia.policepartybuilding.localutils.AllUrls;
import com.ixvalia.policepartybuilding.localutils.MyViewHolder;
import com.ixvalia.policepartybuilding.netbean.BeanStudyRecordNet;

/**
 * 我的积分：学习记录和每条获得的积分
 */
public class ActivityScore extends ActivityStudy {

    @Override
    protected String studyAddress() {
        return AllUrls.studyRecord;
    }

    @Override
    protected String studyTitle() {
        return "我的积分";
    }

    @Override
    protected int rowLayout() {
        return R.layout.item_score;
    }

    @Override
    protected void coverRow(MyViewHolder holder, BeanStudyRecordNet.BodyBean.DatasBean item) {
        // The base fills the name and date views first, so item_score must contain those views as
        // well as the score view.
        super.coverRow(holder, item);
        holder.setText(R.id.score, "获得积分:" + item.getScore());
    }

    //学习记录只是查看，点击不打开
    @Override
    protected void openRow(BeanStudyRecordNet.BodyBean.DatasBean item) {
    }
}
