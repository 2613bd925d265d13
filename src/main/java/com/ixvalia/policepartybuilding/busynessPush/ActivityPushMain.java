/*
 * Configures the study list screen for the daily push record, with its own list address and title.
 */
package com.ixvalia.policepartybuilding.busynessPush;

import com.ixvalia.policepartybuilding.localutils.AllUrls;

/**
 * 每日推送：所有推送的记录，含每周考试
 */
public class ActivityPushMain extends ActivityStudy {

    @Override
    protected String studyAddress() {
        return AllUrls.lookEveryPush;
    }

    @Override
    protected String studyTitle() {
        return "每日推送";
    }
}
