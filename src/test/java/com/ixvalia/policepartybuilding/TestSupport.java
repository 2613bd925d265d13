package com.ixvalia.policepartybuilding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvalia.policepartybuilding.busynessmine.ActivityLogin;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import backend.PortalBackend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: a freshly seeded backend replacement for each test, and ways to drive the screens. */
public abstract class TestSupport {

    protected PortalBackend backend;

    @Before
    public void startTheBackend() throws Exception {
        backend = startBackend();
    }

    @After
    public void stopTheBackend() {
        backend.stop();
    }

    /** Starts a freshly seeded backend and saves its address on the 设置连接后台 screen. */
    public static PortalBackend startBackend() throws Exception {
        PortalBackend backend = PortalBackend.start(0);
        saveAddress(backend.port());
        return backend;
    }

    private static void saveAddress(int port) {
        ActivitySettingService settings = Robolectric.buildActivity(ActivitySettingService.class).setup().get();
        ((EditText) settings.findViewById(R.id.serverurl)).setText("http://127.0.0.1:" + port + "/");
        ((EditText) settings.findViewById(R.id.imageurl)).setText("http://127.0.0.1:" + port);
        settings.findViewById(R.id.push).performClick();
    }

    /** A server in the backend's place that answers every request with this JSON; stop it after use. */
    public static HttpServer serve(String json) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        saveAddress(server.getAddress().getPort());
        return server;
    }

    /** Runs the main looper until the condition holds (replies arrive on pool threads). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Logs in on the login screen; returns the screen. */
    public static ActivityLogin login(String user, String password) throws Exception {
        final ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.passwd)).setText(password);
        login.findViewById(R.id.load).performClick();
        waitUntil(() -> login.findViewById(R.id.load).isEnabled());
        return login;
    }

    public static String session() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("json", Context.MODE_PRIVATE).getString("jsonid", null);
    }

    /** The text of the last toast shown through OkToast. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }

    /** Builds the screen an intent starts (checking it names that screen). */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        if (intent != null && intent.getComponent() != null) {
            assertEquals(cls.getName(), intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
