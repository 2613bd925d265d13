/*
 * Robolectric tests for the party representative screen and the 民情驿站 question board of one
 * representative (CommitForAskLeve). The first test walks the representative tabs with NewsTest's
 * helpers and checks the detail and board intents. The others build the board for representative
 * d1, flatten each question row into its TextView texts, and post questions and replies through
 * the edit bar. Posting is checked with blank text, with a logged-in user, with the backend
 * stopped, and without a login.
 */
package com.ixvalia.policepartybuilding;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvalia.policepartybuilding.busynessmine.ActivityLogin;
import com.ixvalia.policepartybuilding.newusingadd.CommitForAskLeve;
import com.ixvalia.policepartybuilding.newusingadd.ModelsNeedUsingAtys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.ixvalia.policepartybuilding.NewsTest.assertDetail;
import static com.ixvalia.policepartybuilding.NewsTest.names;
import static com.ixvalia.policepartybuilding.NewsTest.page;
import static com.ixvalia.policepartybuilding.NewsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RepresentativeTest extends TestSupport {

    /** 民情驿站 of representative d1, with its questions loaded. */
    private static CommitForAskLeve station() throws Exception {
        // The board reads id and name from its intent, and the name also appears in its title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommitForAskLeve.class)
                .putExtra("id", "d1").putExtra("name", "王建国");
        final CommitForAskLeve station = Robolectric.buildActivity(CommitForAskLeve.class, intent).setup().get();
        final ListView list = station.findViewById(R.id.question_list);
        // Questions load asynchronously, so callers always get a board with at least one row.
        waitUntil(() -> list.getCount() > 0);
        return station;
    }

    /** Each row of the question list as the text it shows. */
    private static List<String> rows(CommitForAskLeve station) {
        ListView list = station.findViewById(R.id.question_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Each row view is requested from the adapter, so every row is read, not only those on
            // screen.
            rows.add(text(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    private static String text(View v) {
        // Every TextView contributes its text followed by "|", so a row with the texts 张三 and
        // 14:05 gives 张三|14:05|. Leaf views that are not TextViews add nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        // Children are visited depth first in layout order, so the string keeps the order the row
        // displays.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    private static void write(CommitForAskLeve station, String content) {
        ((EditText) station.findViewById(R.id.edit)).setText(content);
        // The edit bar must already be open, either through right_btn or through a row's reply
        // button.
        station.findViewById(R.id.commit).performClick();
    }

    /** Taps the title of a tab on the magic indicator. */
    private static void tab(View root, String title) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains title, ignoring case. The first
        // match is clicked, and no match throws IndexOutOfBoundsException.
        root.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void representativesTabsOpenDetailAndStation() throws Exception {
        ModelsNeedUsingAtys models = NewsTest.fromHome(R.id.face_btn3, ModelsNeedUsingAtys.class);
        ListView rules = page(models, 0, 2);
        assertEquals("党代表提案办理制度", names(rules).get(0));
        assertEquals("[党代表风采：王建国]", names(page(models, 1, 1)).toString());
        Intent detail = tapRow(models, rules, 1);
        // Row 1 of the rules page opens ShowNewDetail rather than ActivityNewsDetail.
        assertDetail(detail, ShowNewDetail.class, "ddbzd01", "党代表工作制度");
        String html = NewsTest.html(Robolectric.buildActivity(ShowNewDetail.class, detail).setup().get());
        assertTrue(html, html.contains("党代表每季度至少联系群众一次"));
        View indicator = models.findViewById(R.id.indicator);
        // Tabs on the indicator are tapped by their title text rather than by position.
        tab(indicator, "党代表活动资讯");
        assertEquals("[党代表在线：群众意见办理情况]", names(page(models, 2, 1)).toString());
        tab(indicator, "民情驿站");
        ListView people = page(models, 3, 3);
        assertEquals("[王建国, 李红, 赵强]", names(people).toString());
        // A row on the 民情驿站 page opens that representative's board with its id and name.
        Intent ask = tapRow(models, people, 0);
        assertEquals(CommitForAskLeve.class.getName(), ask.getComponent().getClassName());
        assertEquals("d1", ask.getStringExtra("id"));
        assertEquals("王建国", ask.getStringExtra("name"));
    }

    @Test
    public void stationShowsQuestionsAndTakesAQuestionAndAReply() throws Exception {
        login("test", "123456");
        CommitForAskLeve station = station();
        assertEquals("民情驿站——王建国", ((TextView) station.findViewById(R.id.title)).getText().toString());
        List<String> rows = rows(station);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("张三|") && rows.get(0).contains("派出所办事窗口周末是否开放？")
                && rows.get(0).contains("2024年05月21日 14:05|"));
        // Row 1 holds a reply, shown as the representative's name, the reply text and its date on
        // one line.
        assertTrue(rows.get(1), rows.get(1).contains("王建国：已向分局反映，夜间巡逻将增加一次。  2024-05-21"));
        station.findViewById(R.id.right_btn).performClick();
        assertEquals(View.VISIBLE, station.findViewById(R.id.edit_bar).getVisibility());
        // Text of a single space is rejected with a toast instead of being posted.
        write(station, " ");
        waitUntil(() -> "内容不能为空".equals(lastToast()));
        station.findViewById(R.id.right_btn).performClick();
        write(station, "辖区停车难如何解决？");
        // A successful post hides the edit bar, and the new question is then listed first.
        assertEquals(View.GONE, station.findViewById(R.id.edit_bar).getVisibility());
        waitUntil(() -> rows(station).size() == 3 && rows(station).get(0).contains("测试民警|")
                && rows(station).get(0).contains("辖区停车难如何解决？"));
        ListView list = station.findViewById(R.id.question_list);
        // The reply button of row 1 opens the edit bar for a reply to that row.
        list.getAdapter().getView(1, null, list).findViewById(R.id.reply).performClick();
        assertEquals(View.VISIBLE, station.findViewById(R.id.edit_bar).getVisibility());
        write(station, "周末上午开放。");
        waitUntil(() -> rows(station).size() == 3 && rows(station).get(1).contains("测试民警：周末上午开放。"));
        // With the backend stopped, the next post ends in a failure toast.
        backend.stop();
        station.findViewById(R.id.right_btn).performClick();
        write(station, "夜间能否办理？");
        waitUntil(() -> "提交失败".equals(lastToast()));
    }

    @Test
    public void postingWithoutLoginOpensLogin() throws Exception {
        CommitForAskLeve station = station();
        station.findViewById(R.id.right_btn).performClick();
        write(station, "能否延长办事时间？");
        assertEquals(ActivityLogin.class.getName(), nextStarted(station).getComponent().getClassName());
        assertEquals("您尚未登录哦!", lastToast());
        // Without a login the board opens the login screen, shows a toast and finishes itself.
        assertTrue(station.isFinishing());
    }
}
