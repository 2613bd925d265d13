/*
 * Turns a pushed study item into the Intent that opens its screen, so push notifications and the
 * daily study list open items in the same way. Callers build a BeanLocalHeart and must check for a
 * null result before starting the activity.
 */
package com.ixvalia.policepartybuilding.localbean;

import android.content.Context;
import android.content.Intent;

import com.ixvalia.policepartybuilding.busynessschool.ActivityCatFile;
import com.ixvalia.policepartybuilding.busynessschool.ActivityLeaderSayDetail;
import com.ixvalia.policepartybuilding.busynessschool.ActivityLookVideo;
import com.ixvalia.policepartybuilding.exam.ActivityExam;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;

/**
 * 每日推送按类型打开的页面，推送通知和日常学习列表共用
 */
public class HeartIntent {

    /**
     * The type picks the screen: "1" file, "2" video, "3" leader speech, "4" exam. Extra type 1
     * makes the screen report completion through studyDayPush. Any other type gives null.
     */
    public static Intent getIntent(Context context, BeanLocalHeart heart) {
        Intent intent = null;
        //Controller the button while click to go to which activity .
        switch (heart.getType()) {
            case "1":
                intent = new Intent(context, ActivityCatFile.class);
                intent.putExtra("type", 1);
                intent.putExtra("length", heart.getStudyLength());
                intent.putExtra("id", heart.getIdb());
                // Only the file case passes the path through UrlUtils.ParseImage; the video case
                // below passes rPath on unchanged.
                intent.putExtra("path", UrlUtils.ParseImage(heart.getRpath()));
                intent.putExtra("name",heart.getTitle());
                break;
            case "2":

                intent = new Intent(context, ActivityLookVideo.class);
                intent.putExtra("type", 1);
                // The extra keys differ from screen to screen ("id" or "idb", "length" or
                // "videoLength"), and each target screen reads its own names, so a key cannot be
                // renamed here alone.
                intent.putExtra("idb",heart.getIdb());
                intent.putExtra("path",heart.getRpath());
                intent.putExtra("loadurl",heart.getId());
                intent.putExtra("videoLength",heart.getStudyLength());
                intent.putExtra("title", "微视频");
                break;
            case "3":
                intent = new Intent(context, ActivityLeaderSayDetail.class);
                intent.putExtra("type", 1);
                intent.putExtra("length",heart.getStudyLength());
                intent.putExtra("loadurl",heart.getId());
                intent.putExtra("idb",heart.getIdb());
                intent.putExtra("title","领导讲话");
                break;
            case "4":
                // The exam screen gets no extras at all, not even the type flag.
                intent = new Intent(context, ActivityExam.class);
                break;
            default:
                break;
        }
        // The result is still null when no case matched.
        return intent;
    }
}
