/*
 * Robolectric tests for the news, search, pioneer and warning list screens and the news detail
 * page, plus static helpers that RepresentativeTest reuses. A screen is either built directly or
 * reached through fromHome, which taps a home view and builds the started intent as an activity.
 * Pager pages are looked up by the tag FragmentPagerAdapter gives them, and their lists are
 * awaited until an exact row count arrives. Paging is triggered by calling the refresh listener
 * the screen installed. Taps are checked through the started intent's class and its loadurl and
 * title extras.
 */
package com.ixvalia.policepartybuilding;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvalia.policepartybuilding.busynessface.ActivityNews;
import com.ixvalia.policepartybuilding.busynessman.ActivityPerson;
import com.ixvalia.policepartybuilding.busynessschool.ActivityWarningStudy;
import com.ixvalia.policepartybuilding.localbean.BeanLocalItem;
import com.ixvalia.policepartybuilding.mainpages.ActivitySearch;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends TestSupport {

    /** Taps a view of the home page and opens the screen it starts. */
    static <T extends Activity> T fromHome(int id, Class<T> cls) {
        // A fresh home screen is built on each call, so no state carries over from an earlier
        // home.
        ActivityMain home = Robolectric.buildActivity(ActivityMain.class).setup().get();
        home.findViewById(id).performClick();
        Intent intent = nextStarted(home);
        // Fails before building anything if the tap opened a different screen than expected.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The list of the pager's page, after its rows arrived. */
    static ListView page(FragmentActivity a, int pos, int rows) throws Exception {
        return rows(pageView(a, pos), rows);
    }

    static View pageView(FragmentActivity a, int pos) {
        // FragmentPagerAdapter tags its fragments as android:switcher:<pager id>:<position>.
        // getView returns null while the fragment's view is destroyed, which
        // listPagesToTheEndAndRefreshes waits for.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + pos).getView();
    }

    static ListView rows(View root, final int rows) throws Exception {
        final ListView list = root.findViewById(R.id.beas_list);
        // The count must match exactly, not as a minimum, so this also waits through a refresh
        // that shrinks the list. The R.id.avi view must also be GONE before the list is returned.
        waitUntil(() -> list.getAdapter().getCount() == rows && root.findViewById(R.id.avi).getVisibility() == View.GONE);
        return list;
    }

    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Every item must be a BeanLocalItem, otherwise the cast fails.
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((BeanLocalItem) list.getItemAtPosition(i)).getItemName());
        }
        return names;
    }

    /** A tap on the tab strip over tab i of n. */
    static void tab(Activity a, int i, int n) {
        View strip = a.findViewById(R.id.tab_script);
        // x is the centre of tab i. With a 300 px strip and n = 3, tab 2 gives 300 * 2.5 / 3 =
        // 250.
        float x = strip.getWidth() * (i + 0.5f) / n;
        // Only an up event is sent, at y 5 with down time 0, so the strip must treat a lone up as
        // a tap.
        strip.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 5, 0));
    }

    /** A pull on the list's refresh layout, through the listener the screen set on it. */
    static void pull(View root, boolean up) throws Exception {
        TwinklingRefreshLayout layout = root.findViewById(R.id.refresh);
        // The private field listener is read by reflection, so paging runs without a touch
        // gesture. The screen's listener must be a RefreshListenerAdapter, otherwise the cast
        // fails.
        Field f = TwinklingRefreshLayout.class.getDeclaredField("listener");
        f.setAccessible(true);
        RefreshListenerAdapter listener = (RefreshListenerAdapter) f.get(layout);
        // up asks for the next page through onLoadMore; otherwise onRefresh reloads the first
        // page.
        if (up) listener.onLoadMore(layout);
        else listener.onRefresh(layout);
    }

    /** Taps row i and returns the started intent. */
    static Intent tapRow(Activity a, ListView list, int i) {
        // A null row view is passed, so the screen's item listener may use only the position and
        // id.
        list.performItemClick(null, i, i);
        return nextStarted(a);
    }

    static void assertDetail(Intent intent, Class<?> cls, String id, String title) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("loadurl"));
        assertEquals(title, intent.getStringExtra("title"));
    }

    /** The HTML the screen's WebView was given. */
    static String html(final Activity a) throws Exception {
        final WebView web = a.findViewById(R.id.loadweb);
        // The WebView shadow records the last loadDataWithBaseURL call, so the wait ends once the
        // screen has handed over its HTML.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void newsDetailShowsTheItemsPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNewsDetail.class)
                .putExtra("loadurl", "sjdt05").putExtra("title", "市局动态");
        ActivityNewsDetail detail = Robolectric.buildActivity(ActivityNewsDetail.class, intent).setup().get();
        assertEquals("市局动态", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        String html = html(detail);
        assertTrue(html, html.contains("开展主题党日活动") && html.contains("2024-05-15"));
    }

    @Test
    public void searchFindsPagesAndClears() throws Exception {
        ActivitySearch search = fromHome(R.id.right_btn, ActivitySearch.class);
        View root = search.getWindow().getDecorView();
        // Before any keyword the search list shows 10 rows. One load-more adds 3 to reach 13, and
        // a second only toasts that there is nothing more.
        ListView list = rows(root, 10);
        pull(root, true);
        rows(root, 13);
        pull(root, true);
        assertEquals("没有更多了", lastToast());
        EditText key = search.findViewById(R.id.key_word);
        key.setText("abc");
        // The clear button shows as soon as the keyword field holds text and hides again when the
        // field is emptied.
        assertEquals(View.VISIBLE, search.findViewById(R.id.clear_cache).getVisibility());
        search.findViewById(R.id.clear_cache).performClick();
        assertEquals("", key.getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.clear_cache).getVisibility());
        key.setText("党课");
        search.findViewById(R.id.go_search).performClick();
        rows(root, 1);
        assertEquals("[市局党委书记讲专题党课]", names(list).toString());
        assertDetail(tapRow(search, list, 0), ActivityNewsDetail.class, "sjdt04", "市局动态");
    }

    @Test
    public void newsTabsListAndOpenDetail() throws Exception {
        ActivityNews news = fromHome(R.id.face_btn1, ActivityNews.class);
        assertEquals("市局部署基层党组织换届工作", names(page(news, 0, 10)).get(0));
        assertEquals("派出所党支部标准化建设观摩", names(page(news, 1, 10)).get(0));
        tab(news, 2, 3);
        ListView dwgk = page(news, 2, 3);
        assertEquals("[发展党员公示, 第一季度党费收缴情况公示, 2024年市局党委党务公开目录]", names(dwgk).toString());
        assertDetail(tapRow(news, dwgk, 1), ActivityNewsDetail.class, "dwgk02", "党务公开");
    }

    @Test
    public void listPagesToTheEndAndRefreshes() throws Exception {
        ActivityNews news = Robolectric.buildActivity(ActivityNews.class).setup().get();
        View root = pageView(news, 0);
        rows(root, 10);
        pull(root, true);
        // rows looks the list up in the same page view, so the same ListView is returned after
        // each load.
        ListView list = rows(root, 13);
        assertEquals("市局召开党委理论学习中心组学习会", names(list).get(12));
        pull(root, true);
        assertEquals("没有更多了", lastToast());
        pull(root, false);
        rows(root, 10);
        pull(root, true);
        rows(root, 13);
        tab(news, 1, 3); // two tabs away: the first tab's view is destroyed, and re-created on the way back
        tab(news, 2, 3);
        waitUntil(() -> pageView(news, 0) == null);
        tab(news, 0, 3);
        View again = pageView(news, 0);
        // The re-created view starts again at 10 rows, and paging must work on it as it did
        // before.
        rows(again, 10);
        pull(again, true);
        rows(again, 13);
    }

    @Test
    public void pioneersTabsListAndOpenDetail() throws Exception {
        ActivityPerson person = fromHome(R.id.face_btn2, ActivityPerson.class);
        assertEquals("先进基层党组织：交警支队一大队党支部", names(page(person, 0, 2)).get(0));
        tab(person, 2, 3);
        ListView yxdy = page(person, 2, 3);
        assertEquals("优秀共产党员：刘伟", names(yxdy).get(0));
        assertDetail(tapRow(person, yxdy, 2), ActivityNewsDetail.class, "yxdy01", "优秀党员");
    }

    @Test
    public void warningTabsListAndOpenDetail() throws Exception {
        ActivityWarningStudy warning = fromHome(R.id.face_btn6, ActivityWarningStudy.class);
        assertEquals("廉政播报：筑牢拒腐防变思想防线", names(page(warning, 0, 2)).get(0));
        tab(warning, 1, 2);
        ListView jzcm = page(warning, 1, 2);
        assertEquals("警钟长鸣：违规驾驶警车被通报", names(jzcm).get(1));
        assertDetail(tapRow(warning, jzcm, 1), ActivityNewsDetail.class, "jzcm01", "警钟长鸣");
    }

    @Test
    public void emptyListsShowTheEmptyView() throws Exception {
        ActivityPerson person = Robolectric.buildActivity(ActivityPerson.class).setup().get();
        // Page 1 of the pioneers screen has no rows, so its R.id.empty view must become visible.
        View workers = pageView(person, 1);
        waitUntil(() -> workers.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class).setup().get();
        View root = search.getWindow().getDecorView();
        rows(root, 10);
        ((EditText) search.findViewById(R.id.key_word)).setText("没有这条");
        search.findViewById(R.id.go_search).performClick();
        waitUntil(() -> search.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        // After an unmatched search the list itself is emptied to 0 rows as well.
        rows(root, 0);
        ((EditText) search.findViewById(R.id.key_word)).setText("市局");
        search.findViewById(R.id.go_search).performClick();
        rows(root, 10);
        assertEquals(View.GONE, search.findViewById(R.id.empty).getVisibility());
        pull(root, true);
        ListView list = rows(root, 12);
        backend.stop();
        search.findViewById(R.id.go_search).performClick();
        // With the backend stopped, a new search clears the list at once, before any reply, and
        // the R.id.basy view is shown after a wait.
        assertEquals(0, list.getCount());
        waitUntil(() -> search.findViewById(R.id.basy).getVisibility() == View.VISIBLE);
        // The new backend is stored back into the field so that later requests in this test reach
        // a running server.
        backend = startBackend();
        ((EditText) search.findViewById(R.id.key_word)).setText("党课");
        search.findViewById(R.id.go_search).performClick();
        rows(root, 1);
        // A successful search hides the R.id.basy view again.
        assertEquals(View.GONE, search.findViewById(R.id.basy).getVisibility());
    }
}
