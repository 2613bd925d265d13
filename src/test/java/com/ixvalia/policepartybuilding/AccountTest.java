/*
 * Robolectric tests for the personal centre, login, password change, exam history and weekly exam
 * screens, run against the backend held in the inherited backend field. Each test opens screens,
 * clicks views, and checks toasts, finishing state, started intents and the "json" shared
 * preferences. The local helpers read text, read the next started activity and fill the
 * change-password form. login, open, nextStarted, waitUntil, lastToast and session come from
 * TestSupport. Order matters inside a test: screens that need a user come after login, and a
 * changed password stays in force for later logins in the same test.
 */
package com.ixvalia.policepartybuilding;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvalia.policepartybuilding.busynessPush.ActivityPushMain;
import com.ixvalia.policepartybuilding.busynessScore.ActivityScore;
import com.ixvalia.policepartybuilding.busynessmine.ActivityAboutus;
import com.ixvalia.policepartybuilding.busynessmine.ActivityChangePwd;
import com.ixvalia.policepartybuilding.busynessmine.ActivityExamHis;
import com.ixvalia.policepartybuilding.busynessmine.ActivityLogin;
import com.ixvalia.policepartybuilding.busynessmine.ActivitySettings;
import com.ixvalia.policepartybuilding.busynessschool.ActivityExamDetail;
import com.ixvalia.policepartybuilding.exam.ActivityExam;
import com.ixvalia.policepartybuilding.library.ActivityLibrary;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;
import com.ixvalia.policepartybuilding.mainpages.ActivitySelf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17-21: 个人中心, login, change password, exam history, weekly exam. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends TestSupport {
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * This consumes the next started intent. If nothing was started, reading its component throws
     * and the test fails.
     */
    private static String startedName(Activity a) {
        return nextStarted(a).getComponent().getClassName();
    }

    /**
     * The tests read the app's session from the preferences file named "json".
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("json", Context.MODE_PRIVATE);
    }

    /**
     * Fills the old, new and repeated password fields, then clicks commit. The returned screen may
     * still be waiting for the server, so callers wait for its outcome.
     */
    static ActivityChangePwd changePwd(String old, String pwd, String again) {
        ActivityChangePwd screen = open(ActivityChangePwd.class, null);
        ((EditText) screen.findViewById(R.id.old_passwd)).setText(old);
        ((EditText) screen.findViewById(R.id.passworld)).setText(pwd);
        ((EditText) screen.findViewById(R.id.pwdagain)).setText(again);
        screen.findViewById(R.id.commit).performClick();
        return screen;
    }

    @Test
    public void selfCentreShowsNameAndOpensItsEntries() throws Exception {
        ActivityMain home = open(ActivityMain.class, null);
        home.findViewById(R.id.left_btn).performClick();
        // The personal centre is built from the intent started by the home screen's left button,
        // so it gets whatever extras that intent carries.
        ActivityController<ActivitySelf> self = Robolectric.buildActivity(ActivitySelf.class, nextStarted(home)).setup();
        assertEquals("立即登陆", text(self.get(), R.id.login_now));
        // entries and screens are parallel arrays: clicking entries[i] must start screens[i]. For
        // example, while logged out, the user header opens the login screen.
        int[] entries = {R.id.user_header, R.id.top_btn1, R.id.top_btn2, R.id.top_btn3, R.id.top_btn4, R.id.done1, R.id.done3};
        Class<?>[] screens = {ActivityLogin.class, ActivityLibrary.class, ActivityExamHis.class, ActivityScore.class,
                ActivitySettings.class, ActivityPushMain.class, ActivityAboutus.class};
        for (int i = 0; i < entries.length; i++) {
            self.get().findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), startedName(self.get()));
        }
        login("test", "123456");
        // The screen is taken through stop, restart and resume so that its resume path runs again
        // after login. The assertion expects the stored name to appear there.
        self.pause().stop().restart().start().resume();
        assertEquals("测试民警", text(self.get(), R.id.login_now));
    }

    @Test
    public void loginStoresTheSessionAndCloses() throws Exception {
        ActivityLogin screen = login("test", "123456");
        assertEquals("登陆成功", lastToast());
        assertTrue(screen.isFinishing());
        // The stored session id must be exactly 32 lowercase hex characters, the shape of an MD5
        // hex digest.
        assertTrue(prefs().getString("jsonid", "").matches("[0-9a-f]{32}"));
        assertEquals("测试民警", prefs().getString("name", null));
        assertEquals("1", prefs().getString("type", null));
        assertEquals("u1", prefs().getString("id", null));
    }

    @Test
    public void wrongPasswordOrNoServerKeepsTheLoginScreen() throws Exception {
        ActivityLogin screen = login("test", "654321");
        assertEquals("用户名或密码错误，请重试", lastToast());
        assertFalse(screen.isFinishing());
        // With the backend stopped, even the correct password must fail, keep the login screen
        // open and leave no session.
        backend.stop();
        assertFalse(login("test", "123456").isFinishing());
        assertEquals("登陆失败", lastToast());
        assertEquals(null, session());
    }

    @Test
    public void changedPasswordWorksForTheNextLogin() throws Exception {
        ActivityLogin loginScreen = open(ActivityLogin.class, null);
        loginScreen.findViewById(R.id.register).performClick();
        assertEquals(ActivityChangePwd.class.getName(), startedName(loginScreen));
        login("test", "123456");
        final ActivityChangePwd screen = changePwd("123456", "abc789", "abc789");
        // The password change finishes only after the server replies, so the test waits for the
        // screen to close before checking the toast.
        waitUntil(screen::isFinishing);
        assertEquals("修改成功", lastToast());
        // Against the same backend, the old password must now be rejected and the new one
        // accepted.
        assertFalse(login("test", "123456").isFinishing());
        assertTrue(login("test", "abc789").isFinishing());
    }

    @Test
    public void mismatchOrNoLoginStopsBeforeTheServer() throws Exception {
        // Repeats that don't match are rejected locally with a toast, and the screen stays open.
        ActivityChangePwd screen = changePwd("123456", "abc789", "abc788");
        assertEquals("两次密码不一致，请检查", lastToast());
        assertFalse(screen.isFinishing());
        // No login has happened in this test, so a valid form sends the user to the login screen
        // and closes.
        screen = changePwd("123456", "abc789", "abc789");
        assertEquals(ActivityLogin.class.getName(), startedName(screen));
        assertTrue(screen.isFinishing());
        // Without a session, the score list also redirects to login and closes.
        ActivityScore list = open(ActivityScore.class, null);
        assertEquals(ActivityLogin.class.getName(), startedName(list));
        assertTrue(list.isFinishing());
    }

    @Test
    public void examHistoryListsTheUsersExamsAndOpensOne() throws Exception {
        login("test", "123456");
        ActivityExamHis his = open(ActivityExamHis.class, null);
        final ListView list = his.findViewById(R.id.beas_list);
        // The list fills after a network reply, so the test polls until the adapter holds both
        // exams.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // Row 0 is inflated straight from the adapter to read its score text.
        TextView score = list.getAdapter().getView(0, null, list).findViewById(R.id.score);
        assertEquals("分数:85", score.getText().toString());
        list.performItemClick(null, 0, 0);
        final WebView web = Robolectric.buildActivity(ActivityExamDetail.class, nextStarted(his)).setup().get().findViewById(R.id.loadweb);
        // The detail page loads its HTML with a base URL once its request returns. The test waits
        // for that load, then checks that the page holds the subject and the score.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("公安法规") && page.contains("得分：85"));
    }

    @Test
    public void weeklyExamLoadsTodaysPageForTheUser() throws Exception {
        login("test", "123456");
        WebView web = open(ActivityExam.class, null).findViewById(R.id.loadweb);
        // The expected URL embeds today's date in LocalDate's ISO form (yyyy-MM-dd) and the
        // logged-in user's id u1, so it changes from day to day.
        assertEquals(UrlUtils.getMainAddress() + "/mobile/index/weekExamPage?pushDate=" + LocalDate.now() + "&userId=u1",
                shadowOf(web).getLastLoadedUrl());
    }
}
