/*
 * Robolectric tests for the daily push service, the settings switches, the daily study and push
 * lists, the points list and the library. The push service getTaskNotification is created directly
 * after a date is stored in the data preferences. Its poll posts notification 1, whose content
 * intent is read back to see which screen and extras a tap would open. List rows carry a numeric
 * type, and SCREENS maps that type to the screen a tap must start. The time-zone test restores the
 * default zone in a finally block so later tests keep the device zone.
 */
package com.ixvalia.policepartybuilding;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.ixvalia.policepartybuilding.busynessPush.ActivityPushMain;
import com.ixvalia.policepartybuilding.busynessPush.ActivityStudy;
import com.ixvalia.policepartybuilding.busynessScore.ActivityScore;
import com.ixvalia.policepartybuilding.busynessmine.ActivitySettings;
import com.ixvalia.policepartybuilding.busynessschool.ActivityCatFile;
import com.ixvalia.policepartybuilding.busynessschool.ActivityLeaderSayDetail;
import com.ixvalia.policepartybuilding.busynessschool.ActivityLookVideo;
import com.ixvalia.policepartybuilding.busynessschool.ActivityVideoList;
import com.ixvalia.policepartybuilding.exam.ActivityExam;
import com.ixvalia.policepartybuilding.library.ActivityLibrary;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;
import com.ixvalia.policepartybuilding.netbean.BeanStudyRecordNet.BodyBean.DatasBean;
import com.ixvalia.policepartybuilding.service.getTaskNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 23, 26-29: daily push, settings, daily study / push list, my points, library. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends TestSupport {
    /**
     * The index is the row type: types 1 to 4 map to these screens and index 0 holds null. A row
     * of type 0 would therefore fail with a NullPointerException when getName is called on it.
     */
    private static final Class<?>[] SCREENS = {null, ActivityCatFile.class, ActivityLookVideo.class, ActivityLeaderSayDetail.class, ActivityExam.class};

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Waits for the list's first page and returns the list. */
    private static ListView rows(Activity screen, int count) throws Exception {
        final ListView list = screen.findViewById(R.id.beas_list);
        // Unlike NewsTest.rows, this accepts more than count rows and does not wait on a loading
        // view.
        waitUntil(() -> list.getAdapter().getCount() >= count);
        return list;
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.title)).getText().toString();
    }

    private static String rowText(ListView list, int position, int id) {
        // Asks the adapter for a fresh row view instead of reading an on-screen child, so rows
        // outside the visible area can be checked too.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** Starts the push service on the stored date and returns the notification its first poll posts. */
    private static Notification pushOn(String date) throws Exception {
        // commit writes synchronously, so the date is stored before the service is created.
        prefs("data").edit().putString("date", date).commit();
        // Only create runs, so the poll this waits for must be started from the service's
        // creation.
        ServiceController<getTaskNotification> service = Robolectric.buildService(getTaskNotification.class).create();
        final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> shadowOf(manager).getNotification(1) != null);
        // Destroying the service stops further polls before the notification is returned.
        service.destroy();
        return shadowOf(manager).getNotification(1);
    }

    private static Intent tap(Notification n) {
        // The PendingIntent shadow keeps the intent the notification would fire when tapped.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void dailyPushBecomesANotificationThatOpensItsItem() throws Exception {
        login("test", "123456");
        // A device zone behind UTC by half the UTC time of day: the next UTC midnight is still its today.
        int minutes = (int) (System.currentTimeMillis() % 86400000L / 120000);
        ZoneOffset zone = ZoneOffset.ofHoursMinutes(-(minutes / 60), -(minutes % 60));
        TimeZone deviceZone = TimeZone.getDefault();
        // The default zone is changed for the whole JVM, hence the restore in finally.
        TimeZone.setDefault(TimeZone.getTimeZone(zone));
        try {
            // The stored date names the day whose push this poll fetches.
            Notification n = pushOn("2024-05-13");
            assertEquals("关于加强新时代公安机关党的建设的意见", shadowOf(n).getContentTitle().toString());
            Intent intent = tap(n);
            assertEquals(ActivityCatFile.class.getName(), intent.getComponent().getClassName());
            assertEquals("P20240513", intent.getStringExtra("id"));
            assertEquals(UrlUtils.ParseImage("/files/study.txt"), intent.getStringExtra("path"));
            // After posting, the stored date has advanced to the day after the device zone's
            // today.
            assertEquals(LocalDate.now(zone).plusDays(1).toString(), prefs("data").getString("date", null));
            // The next poll asks for tomorrow, which has no push yet.
            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            // Clearing first means that any notification 1 seen afterwards can only come from the
            // second service.
            manager.cancelAll();
            ServiceController<getTaskNotification> service = Robolectric.buildService(getTaskNotification.class).create();
            // The poll runs off a real-time timer that queues work on the main looper, so the
            // looper is idled every 20 ms for three seconds of wall time.
            for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            service.destroy();
            // Tomorrow has no push yet, so nothing is posted.
            assertNull(shadowOf(manager).getNotification(1));
        } finally {
            TimeZone.setDefault(deviceZone);
        }
    }

    @Test
    public void aPollQueuedBeforeTheServiceStopsIsDropped() throws Exception {
        ServiceController<getTaskNotification> service = Robolectric.buildService(getTaskNotification.class).create();
        Thread.sleep(1500); // the timer's first poll is now waiting on the main looper
        // The queued poll runs after destroy; the test passes as long as this idle throws nothing.
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void examDayPostsTheWeeklyExamReminder() throws Exception {
        login("test", "123456");
        // The push stored for this date is the weekly exam reminder, and tapping it opens
        // ActivityExam.
        Notification n = pushOn("2024-05-17");
        assertEquals("及时完成每周一试", shadowOf(n).getContentTitle().toString());
        assertEquals(ActivityExam.class.getName(), tap(n).getComponent().getClassName());
    }

    @Test
    public void settingsSwitchesAreStoredAndOpenTheBackendScreen() throws Exception {
        ActivitySettings settings = open(ActivitySettings.class, null);
        // Each click toggles a boolean in the settings preferences: no_image sets image to true
        // and video_tip sets video to false.
        settings.findViewById(R.id.no_image).performClick();
        settings.findViewById(R.id.video_tip).performClick();
        assertTrue(prefs("settings").getBoolean("image", false));
        assertFalse(prefs("settings").getBoolean("video", true));
        // With image set, the video list keeps its placeholder colour, and the second no_image
        // click turns image loading back on.
        assertFalse(thumbnailLoaded());
        settings.findViewById(R.id.no_image).performClick();
        assertTrue(thumbnailLoaded());
        settings.findViewById(R.id.setting_service).performClick();
        assertEquals(ActivitySettingService.class.getName(), nextStarted(settings).getComponent().getClassName());
    }

    /** Whether the second video thumbnail (the first has none) shows a loaded image rather than the placeholder colour. */
    private static boolean thumbnailLoaded() throws Exception {
        // A new video list is opened on each call, so it reads the current setting.
        ListView list = rows(open(ActivityVideoList.class, null), 2);
        final ImageView img = list.getAdapter().getView(1, null, list).findViewById(R.id.trum_img);
        // Glide keeps its Request in the view's tag, and waiting until that request completes or
        // fails makes the drawable checked next final.
        waitUntil(() -> ((Request) img.getTag()).isComplete() || ((Request) img.getTag()).isFailed());
        // A ColorDrawable is taken as the placeholder, so any other drawable counts as a loaded
        // image.
        return !(img.getDrawable() instanceof ColorDrawable);
    }

    @Test
    public void studyAndPushListsShowThePushedItems() throws Exception {
        login("test", "123456");
        ActivityMain home = open(ActivityMain.class, null);
        home.findViewById(R.id.face_btn5).performClick();
        // The study screen is built from the intent home started, so it receives whatever extras
        // home passed.
        ActivityStudy study = open(ActivityStudy.class, nextStarted(home));
        assertEquals("日常学习", title(study));
        ListView list = rows(study, 10);
        for (int i = 0; i < 10; i++) {
            DatasBean row = (DatasBean) list.getAdapter().getItem(i);
            // No daily study row is of type 4, the type SCREENS maps to the exam, and each row's
            // name view shows its title.
            assertFalse(row.getType().equals("4"));
            assertEquals(row.getTitle(), rowText(list, i, R.id.name));
        }
        list.performItemClick(null, 0, 0);
        String type = ((DatasBean) list.getAdapter().getItem(0)).getType();
        // The tapped row's type, used as an index into SCREENS, picks the expected screen.
        assertEquals(SCREENS[Integer.parseInt(type)].getName(), nextStarted(study).getComponent().getClassName());
    }

    @Test
    public void pushRowsOpenTheirScreenByType() throws Exception {
        login("test", "123456");
        ActivityPushMain push = open(ActivityPushMain.class, null);
        assertEquals("每日推送", title(push));
        ListView list = rows(push, 10);
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            DatasBean row = (DatasBean) list.getAdapter().getItem(i);
            int type = Integer.parseInt(row.getType());
            // Each tap's intent is read right away so that it pairs with the same row.
            list.performItemClick(null, i, i);
            Intent intent = nextStarted(push);
            assertEquals(SCREENS[type].getName(), intent.getComponent().getClassName());
            // Extras are checked only for types 1 to 3.
            if (type < 4) {
                assertEquals(1, intent.getIntExtra("type", 0));
                // Type 1 passes idB as id and the title as name, types 2 and 3 pass idB as idb and
                // the row id as loadurl, and all three pass type 1.
                assertEquals(row.getIdB(), intent.getStringExtra(type == 1 ? "id" : "idb"));
                assertEquals(type == 1 ? row.getTitle() : row.getId(), intent.getStringExtra(type == 1 ? "name" : "loadurl"));
            }
            seen.add(type);
        }
        // Four distinct types must appear, so every type from 1 to 4 is present at least once.
        assertEquals(4, seen.size());
    }

    @Test
    public void completedStudyShowsUpInMyPoints() throws Exception {
        login("test", "123456");
        // length 4 matches the four seconds of virtual time idled before complete is tapped.
        Intent speech = new Intent().putExtra("loadurl", "ldjh01").putExtra("title", "领导讲话").putExtra("length", 4);
        ActivityLeaderSayDetail detail = open(ActivityLeaderSayDetail.class, speech);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        final TextView complete = detail.findViewById(R.id.complete);
        complete.performClick();
        // The completion reply arrives asynchronously, and the points list is opened only once the
        // button text has changed.
        waitUntil(() -> complete.getText().toString().startsWith("恭喜你"));
        ListView list = rows(open(ActivityScore.class, null), 1);
        assertEquals("市局党委书记在全市公安工作会议上的讲话", rowText(list, 0, R.id.name));
        // The single completed speech is expected to earn one point.
        assertEquals("获得积分:1", rowText(list, 0, R.id.score));
    }

    @Test
    public void libraryListsStudyDocumentsAndOpensThem() throws Exception {
        ActivityLibrary library = open(ActivityLibrary.class, null);
        assertEquals("书库", title(library));
        ListView list = rows(library, 1);
        assertEquals("公安机关基层党组织工作规定", rowText(list, 0, R.id.name));
        list.performItemClick(null, 0, 0);
        Intent intent = nextStarted(library);
        assertEquals(ActivityCatFile.class.getName(), intent.getComponent().getClassName());
        // The library passes the same parsed file path as the daily push item.
        assertEquals(UrlUtils.ParseImage("/files/study.txt"), intent.getStringExtra("path"));
    }
}
