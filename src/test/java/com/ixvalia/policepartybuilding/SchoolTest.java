package com.ixvalia.policepartybuilding;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvalia.policepartybuilding.busynessmine.ActivityLogin;
import com.ixvalia.policepartybuilding.busynessschool.ActivityCatFile;
import com.ixvalia.policepartybuilding.busynessschool.ActivityHandClass;
import com.ixvalia.policepartybuilding.busynessschool.ActivityImportantFileList;
import com.ixvalia.policepartybuilding.busynessschool.ActivityLeaderSayDetail;
import com.ixvalia.policepartybuilding.busynessschool.ActivityLeaderSayList;
import com.ixvalia.policepartybuilding.busynessschool.ActivityLookVideo;
import com.ixvalia.policepartybuilding.busynessschool.ActivityRuleList;
import com.ixvalia.policepartybuilding.busynessschool.ActivitySchool;
import com.ixvalia.policepartybuilding.busynessschool.ActivityVideoList;
import com.ixvalia.policepartybuilding.localbean.BeanVideoList;
import com.ixvalia.policepartybuilding.tsbutils.Md5Tool;
import com.ixvalia.policepartybuilding.tsbutils.SuperFileView2;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.time.Duration;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SchoolTest extends TestSupport {
    private static final String POINTS = "恭喜你\n已经获得积分";

    /** Opens a list screen, waits for its rows, taps one; returns the started screen's intent. */
    private static Intent tapRow(Class<? extends Activity> cls, int rows, int row) throws Exception {
        Activity list = open(cls, null);
        ListView view = list.findViewById(R.id.beas_list);
        waitUntil(() -> view.getAdapter().getCount() == rows);
        view.performItemClick(null, row, row);
        return nextStarted(list);
    }

    /** Lets the study time run (the button shows only then) and taps complete; waits for the reply. */
    private static Button complete(Activity screen, int seconds) throws Exception {
        Button button = screen.findViewById(R.id.complete);
        String before = button.getText().toString();
        if (button.getVisibility() != View.VISIBLE) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds - 1));
            assertEquals(View.GONE, button.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        button.performClick();
        waitUntil(() -> screen.isFinishing() || !button.getText().toString().equals(before)
                || button.getVisibility() != View.VISIBLE);
        return button;
    }

    /** A study screen for an item as its list opens it, with one second of study time. */
    private Intent study(Class<? extends Activity> cls, String id, String file) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("title", "学习").putExtra("loadurl", id)
                .putExtra("id", id).putExtra("path", file == null ? null : backend.url() + "files/" + file)
                .putExtra("length", 1).putExtra("videoLength", 1);
    }

    private Intent[] studyScreens() {
        return new Intent[]{study(ActivityLeaderSayDetail.class, "ldjh01", null),
                study(ActivityCatFile.class, "zskt01", "study.txt"), study(ActivityLookVideo.class, "wsp01", "clip.mp4")};
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    @Test
    public void schoolMenusOpenTheirScreensAskingStorageBeforeFiles() {
        ActivityMain home = open(ActivityMain.class, null);
        home.findViewById(R.id.face_btn4).performClick();
        ActivitySchool school = open(ActivitySchool.class, nextStarted(home));
        int[] menus = {R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4, R.id.menu5};
        Class<?>[] screens = {ActivityLeaderSayList.class, ActivityRuleList.class, ActivityHandClass.class,
                ActivityVideoList.class, ActivityImportantFileList.class};
        ShadowActivity shadow = shadowOf(school);
        for (int i = 0; i < 5; i++) {
            if (i == 4) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
            school.findViewById(menus[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(school).getComponent().getClassName());
            if (i == 2) {
                assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        shadow.getLastRequestedPermission().requestedPermissions);
            } else {
                assertSame(asked, shadow.getLastRequestedPermission());
            }
        }
    }

    @Test
    public void leaderSpeechesAndRulesOpenTheirPageAndEarnPoints() throws Exception {
        login("test", "123456");
        Intent rule = tapRow(ActivityRuleList.class, 2, 0);
        assertEquals(ActivityLeaderSayDetail.class.getName(), rule.getComponent().getClassName());
        assertEquals("dzdg02", rule.getStringExtra("loadurl"));
        Intent speech = tapRow(ActivityLeaderSayList.class, 3, 0);
        assertEquals("ldjh03", speech.getStringExtra("loadurl"));
        ActivityLeaderSayDetail detail = open(ActivityLeaderSayDetail.class, speech);
        WebView web = detail.findViewById(R.id.loadweb);
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("在主题教育动员会上的讲话"));
        assertEquals(POINTS, complete(detail, 5).getText().toString());
    }

    @Test
    public void handClassAndImportantFilesDownloadShowAndEarnPoints() throws Exception {
        login("test", "123456");
        Intent file = tapRow(ActivityImportantFileList.class, 2, 0);
        assertEquals(ActivityCatFile.class.getName(), file.getComponent().getClassName());
        assertEquals("zywj02", file.getStringExtra("id"));
        Intent lesson = tapRow(ActivityHandClass.class, 2, 0);
        assertEquals("zskt02", lesson.getStringExtra("id"));
        ActivityCatFile viewer = open(ActivityCatFile.class, lesson);
        SuperFileView2 shown = viewer.findViewById(R.id.mSuperFileView);
        waitUntil(() -> shown.getChildCount() > 0);
        TextView text = (TextView) ((ViewGroup) shown.getChildAt(0)).getChildAt(0);
        assertTrue(text.getText().toString().contains("一、坚持党对公安工作的绝对领导"));
        File cached = new File(Environment.getExternalStorageDirectory(), "007/" + Md5Tool.hashKey(lesson.getStringExtra("path")) + ".txt");
        assertEquals(new File("stubs/backend/data/files/study.txt").length(), cached.length());
        assertEquals(POINTS, complete(viewer, 4).getText().toString());
    }

    @Test
    public void videosListWithThumbnailsAndPlayerIsSetToTheVideo() throws Exception {
        login("test", "123456");
        ActivityVideoList list = open(ActivityVideoList.class, null);
        ListView rows = list.findViewById(R.id.beas_list);
        waitUntil(() -> rows.getAdapter().getCount() == 3);
        assertEquals(backend.url() + "files/img2.png", ((BeanVideoList) rows.getAdapter().getItem(1)).getThumbImg());
        rows.performItemClick(null, 1, 1);
        ActivityLookVideo video = open(ActivityLookVideo.class, nextStarted(list));
        JZVideoPlayerStandard player = video.findViewById(R.id.video_player);
        assertEquals(backend.url() + "files/clip.mp4", player.getCurrentUrl());
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
        assertEquals("微视频", player.titleTextView.getText().toString());
        assertEquals(POINTS, complete(video, 4).getText().toString());
    }

    @Test
    public void secondCompletionOfAnItemShowsTheNoRepeatDialog() throws Exception {
        login("test", "123456");
        for (Intent intent : studyScreens()) {
            Activity screen = open(intent);
            assertEquals(POINTS, complete(screen, 1).getText().toString());
            assertEquals(View.GONE, complete(screen, 1).getVisibility());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            TextView message = dialog.findViewById(com.gitonway.lee.niftymodaldialogeffects.lib.R.id.message);
            assertTrue(message.getText().toString().contains("不能重复获得积分"));
            dialog.dismiss();
        }
    }

    @Test
    public void completionWithoutSessionOpensLogin() throws Exception {
        for (Intent intent : studyScreens()) {
            Activity screen = open(intent);
            complete(screen, 1);
            assertEquals(ActivityLogin.class.getName(), nextStarted(screen).getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void missingFileClosesTheViewer() throws Exception {
        ActivityCatFile viewer = open(ActivityCatFile.class, study(ActivityCatFile.class, "zskt01", "none.txt"));
        waitUntil(viewer::isFinishing);
        assertEquals("文件不存在，或已被删除", lastToast());
        ActivityCatFile noPath = open(ActivityCatFile.class, study(ActivityCatFile.class, "zskt01", null));
        assertEquals(0, ((SuperFileView2) noPath.findViewById(R.id.mSuperFileView)).getChildCount());
    }

    @Test
    public void viewerTakesTheFileTypeFromTheAddressWithoutItsQuery() throws Exception {
        ActivityCatFile viewer = open(ActivityCatFile.class, study(ActivityCatFile.class, "zskt01", "study.txt?v=2"));
        SuperFileView2 shown = viewer.findViewById(R.id.mSuperFileView);
        waitUntil(() -> shown.getChildCount() > 0);
        TextView text = (TextView) ((ViewGroup) shown.getChildAt(0)).getChildAt(0);
        assertTrue(text.getText().toString().contains("一、坚持党对公安工作的绝对领导"));
    }

    @Test
    public void rowWithoutDateOrFileShowsTheRowsBeforeItAndTheErrorView() throws Exception {
        HttpServer server = serve("{\"success\":true,\"body\":{\"count\":2,\"datas\":["
                + "{\"id\":\"a\",\"title\":\"甲\",\"createDate\":\"2024-04-01 09:00:00\",\"uploadFile\":{\"relaPath\":\"/files/study.txt\"}},"
                + "{\"id\":\"b\",\"title\":\"乙\"}]}}");
        try {
            for (Class<? extends Activity> cls : Arrays.asList(ActivityHandClass.class, ActivityImportantFileList.class)) {
                Activity screen = open(cls, null);
                waitUntil(() -> screen.findViewById(R.id.basy).getVisibility() == View.VISIBLE);
                assertEquals(1, ((ListView) screen.findViewById(R.id.beas_list)).getCount());
            }
        } finally {
            server.stop(0);
        }
    }
}
