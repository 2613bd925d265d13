package com.ixvalia.policepartybuilding;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.ixvalia.policepartybuilding.busynessVolunteer.ActivityVolunteerSite;
import com.ixvalia.policepartybuilding.busynessmine.ActivityAboutus;
import com.ixvalia.policepartybuilding.busynessmine.ActivityHelpUs;
import com.ixvalia.policepartybuilding.busynessschool.ActivityLeaderSayList;
import com.ixvalia.policepartybuilding.localbean.BeanLocalItem;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;
import com.ixvalia.policepartybuilding.mainpages.ActivitySelf;
import com.ixvalia.policepartybuilding.pagmanager.ActivityBlockManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import backend.PortalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartupTest extends TestSupport {

    @Test
    public void networkSwitchToMobileOrNoneShowsToast() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        connectivityChanged();
        assertEquals("切换到数据流量", lastToast());
        shadowOf(cm).setActiveNetworkInfo(null);
        connectivityChanged();
        assertEquals("无法连接到服务器，请查看您的网络设置！", lastToast());
    }

    @Test
    public void savedBackendAddressServesRequestsAndImagesAtSaveAndAtStart() throws Exception {
        PortalBackend other = PortalBackend.start(0);
        ActivitySettingService settings = Robolectric.buildActivity(ActivitySettingService.class).setup().get();
        ((EditText) settings.findViewById(R.id.serverurl)).setText(other.url());
        ((EditText) settings.findViewById(R.id.imageurl)).setText("http://localhost:" + other.port());
        settings.findViewById(R.id.push).performClick();
        backend.stop();
        assertHomeLoadsFrom("http://localhost:" + other.port() + "/files/");
        UrlUtils.setDoMain(backend.url(), "http://127.0.0.1:" + backend.port()); // what a fresh start must replace
        RuntimeEnvironment.getApplication().onCreate();
        assertHomeLoadsFrom("http://localhost:" + other.port() + "/files/");
        other.stop();
    }

    @Test
    public void unreachableServerShowsListErrorView() throws Exception {
        backend.stop();
        final ActivityLeaderSayList screen = Robolectric.buildActivity(ActivityLeaderSayList.class).setup().get();
        waitUntil(() -> screen.findViewById(R.id.basy).isShown());
    }

    @Test
    public void volunteerTileLoadsVolunteerSite() {
        ActivityBlockManager more = Robolectric.buildActivity(ActivityBlockManager.class).setup().get();
        more.findViewById(R.id.face_btn6).performClick();
        Activity site = open(more, ActivityVolunteerSite.class);
        assertEquals("http://www.zyyc.org/weixin/index", shadowOf((WebView) site.findViewById(R.id.loadweb)).getLastLoadedUrl());
    }

    @Test
    public void aboutOpensHelpWhoseSubmitIsConfirmed() {
        ActivitySelf self = Robolectric.buildActivity(ActivitySelf.class).setup().get();
        self.findViewById(R.id.done3).performClick();
        Activity about = open(self, ActivityAboutus.class);
        about.findViewById(R.id.help).performClick();
        open(about, ActivityHelpUs.class).findViewById(R.id.release).performClick();
        assertEquals("提交成功!", lastToast());
    }

    private static void assertHomeLoadsFrom(String images) throws Exception {
        final ListView list = Robolectric.buildActivity(ActivityMain.class).setup().get().findViewById(R.id.face_list);
        waitUntil(() -> list.getCount() > 0);
        assertTrue(((BeanLocalItem) list.getItemAtPosition(0)).getLeftImage().startsWith(images));
    }

    private static void connectivityChanged() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity open(Activity from, Class<? extends Activity> screen) {
        return open(screen, nextStarted(from));
    }
}
