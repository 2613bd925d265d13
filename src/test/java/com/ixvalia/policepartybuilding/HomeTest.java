/*
 * Robolectric tests for the splash screen and the home screen. Each test builds the activity,
 * waits for its asynchronously loaded content, then drives it through clicks, key events or
 * synthetic touch drags. It then checks the next started intent or the list contents. Private
 * helpers read a view's text, advance the main looper's virtual clock, and return the home screen
 * only once its list, notice marquee and banner pager have filled. Expected titles, counts and ids
 * come from the backend data the tests run against through TestSupport.
 */
package com.ixvalia.policepartybuilding;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvalia.policepartybuilding.busynessmine.ActivityChangePwd;
import com.ixvalia.policepartybuilding.localbean.BeanLocalItem;
import com.ixvalia.policepartybuilding.service.getTaskNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends TestSupport {

    @Test
    public void splashShowsImageThenCountdownOpensHome() throws Exception {
        ActivityPreLoading splash = Robolectric.buildActivity(ActivityPreLoading.class).setup().get();
        ImageView image = splash.findViewById(R.id.img_back);
        // The image loads asynchronously, so the countdown is timed only after it has appeared.
        waitUntil(() -> image.getDrawable() != null);
        // After 2000 ms of virtual time nothing may have started yet, and after a further 1500 ms
        // the home screen must have started, so the countdown ends between 2 and 3.5 seconds.
        idle(2000);
        assertNull(nextStarted(splash));
        idle(1500);
        assertOpened(splash, ActivityMain.class, null);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashTapSkipsCountdown() {
        ActivityPreLoading splash = Robolectric.buildActivity(ActivityPreLoading.class).setup().get();
        splash.findViewById(R.id.load_btn).performClick();
        assertOpened(splash, ActivityMain.class, null);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeShowsBannerNoticesNewsAndTapsOpenDetail() throws Exception {
        ActivityMain home = openHome();
        ViewGroup banner = home.findViewById(R.id.banner);
        ViewGroup marquee = home.findViewById(R.id.marquee);
        ListView list = home.findViewById(R.id.face_list);
        assertEquals("银川公安党建", text(home.findViewById(R.id.title)));
        // The banner's first child is the pager of three slides and its second child is the
        // caption of the current slide.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals("市局部署基层党组织换届工作", text(banner.getChildAt(1)));
        assertEquals(3, marquee.getChildCount());
        assertEquals("通知：学习强警积分排名已更新", text(marquee.getChildAt(0)));
        assertEquals("禁毒支队开展廉政警示教育", ((BeanLocalItem) list.getItemAtPosition(0)).getItemName());
        ((ViewPager) banner.getChildAt(0)).getChildAt(0).performClick();
        assertOpened(home, ActivityNewsDetail.class, "sjdt13");
        marquee.getChildAt(0).performClick();
        assertOpened(home, ActivityNewsDetail.class, "tz03");
        // performItemClick with position 1 taps the second row, whose detail id is expected as
        // loadurl.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertOpened(home, ActivityNewsDetail.class, "jcdj11");
    }

    @Test
    public void homeLogsInAgainWithCachedUserAndStartsPushService() throws Exception {
        login("test", "123456");
        ActivityChangePwd change = AccountTest.changePwd("123456", "k9+x&7", "k9+x&7");
        // The password change completes asynchronously, and the session is read only after it
        // finishes. A different session later can then only come from a login started by the home
        // screen.
        waitUntil(change::isFinishing);
        final String first = session();
        openHome();
        // Home must log in again by itself, which changes the stored session, and the push service
        // is then expected as the next started service.
        waitUntil(() -> !first.equals(session()));
        assertEquals(getTaskNotification.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void pullUpLoadsNextPageWhileMoreAndPullDownReloadsFirst() throws Exception {
        final ActivityMain home = openHome();
        final ListView list = home.findViewById(R.id.face_list);
        // The first page holds 9 rows, loading more appends 3 to give 12, and refreshing drops
        // back to the first 9.
        assertEquals(9, list.getCount());
        pull(home, -1);
        waitUntil(() -> list.getCount() == 12);
        assertEquals("兴庆分局党支部开展“三会一课”", ((BeanLocalItem) list.getItemAtPosition(11)).getItemName());
        pull(home, 1);
        waitUntil(() -> list.getCount() == 9);
        assertEquals("禁毒支队开展廉政警示教育", ((BeanLocalItem) list.getItemAtPosition(0)).getItemName());
    }

    @Test
    public void backTwiceWithinThreeSecondsExits() throws Exception {
        ActivityMain home = openHome();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再次点击退出程序!", lastToast());
        Thread.sleep(3100); // the screen times the two presses with the wall clock
        ShadowToast.reset();
        // More than three seconds after the first press, this press counts as a new first press
        // and shows the toast again instead of exiting.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再次点击退出程序!", lastToast());
        assertFalse(home.isFinishing());
        // Keys other than back are not consumed by the screen.
        assertFalse(home.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // Within three seconds of the previous press, back finishes the screen.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    private static ActivityMain openHome() throws Exception {
        final ActivityMain home = Robolectric.buildActivity(ActivityMain.class).setup().get();
        final ListView list = home.findViewById(R.id.face_list);
        final ViewGroup marquee = home.findViewById(R.id.marquee);
        final ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // All three are filled asynchronously, and waiting for each keeps later assertions from
        // racing the loads.
        waitUntil(() -> list.getCount() > 0 && marquee.getChildCount() > 0 && pager.getChildCount() > 0);
        // A short extra idle lets tasks posted after the data arrived run before the test acts.
        idle(100);
        return home;
    }

    /** Drags a finger on home's refresh layout: down (dir 1) at the top, up (dir -1) at the end. */
    private static void pull(ActivityMain home, int dir) {
        ViewGroup refresh = home.findViewById(R.id.refresh);
        ScrollView scroll = (ScrollView) refresh.getChildAt(0);
        // Pulling down refreshes only at the top and pulling up loads more only at the end, so the
        // scroll view is first moved to the matching edge. Passing the child's full height relies
        // on ScrollView clamping the offset to its bottom.
        scroll.scrollTo(0, dir > 0 ? 0 : scroll.getChildAt(0).getHeight());
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down lands at y 200, and move and up at 200 + dir * 150, so dir 1 drags to 350 (a
            // pull down) and dir -1 drags to 50 (a pull up).
            float y = action == MotionEvent.ACTION_DOWN ? 200 : 200 + dir * 150;
            // All three events share one timestamp and go to the refresh layout, not the scroll
            // view, so the layout's own touch handling sees the whole gesture.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y, 0));
        }
    }

    private static void assertOpened(Activity from, Class<?> screen, String loadurl) {
        Intent next = nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // A null expected loadurl also asserts that the intent carries no such extra.
        assertEquals(loadurl, next.getStringExtra("loadurl"));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void idle(long ms) {
        // Runs the main-looper tasks due within ms of virtual time without sleeping in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
