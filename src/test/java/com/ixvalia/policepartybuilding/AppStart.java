/*
 * Runs the app's start-up path in Robolectric and reports what the home screen shows. It starts
 * the backend, runs the splash screen and follows its intent to the home screen. It then waits
 * until the news list, notices and banner have content, prints their texts and saves a screenshot
 * to target/home.png. Nothing is asserted; the output is there for inspection.
 */
package com.ixvalia.policepartybuilding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.PortalBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part as Android would. Run with `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a 720x1280 phone
public class AppStart {

    @Test
    public void start() throws Exception {
        PortalBackend backend = TestSupport.startBackend();
        System.out.println("backend replacement at " + backend.url());
        ActivityPreLoading splash = Robolectric.buildActivity(ActivityPreLoading.class).setup().get();
        // Advances the main looper's clock by five seconds, so any delayed start posted by the
        // splash screen fires before its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = TestSupport.nextStarted(splash);
        final ActivityMain home = Robolectric.buildActivity(ActivityMain.class, next).setup().get();
        final ListView list = home.findViewById(R.id.face_list);
        final ViewGroup marquee = home.findViewById(R.id.marquee);
        // The banner's pager is taken to be the first child of the banner view; if that layout
        // changes, this cast fails.
        final ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // All three parts fill from backend replies, so the test polls until each has content.
        TestSupport.waitUntil(() -> list.getChildCount() > 0 && marquee.getChildCount() > 0 && pager.getAdapter() != null);
        System.out.println("title: " + ((TextView) home.findViewById(R.id.title)).getText());
        List<String> banner = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Each page is made current in turn so its texts can be collected. Passing false
            // disables smooth scrolling, so the switch is immediate.
            pager.setCurrentItem(i, false);
            banner.addAll(texts(home.findViewById(R.id.banner)));
        }
        // The pager returns to page 0 so the screenshot shows the first banner page.
        pager.setCurrentItem(0, false);
        System.out.println("banner: " + banner);
        System.out.println("notices: " + texts(marquee));
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("news: " + texts(list.getChildAt(i)));
        }
        for (int i = 0; i < 40; i++) { // images load on Glide's threads: let frames and replies run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        View root = home.getWindow().getDecorView();
        // The bitmap is sized to the laid-out decor view, so the whole window fits.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap)); // the first draw starts Glide's fade-in of each image
        // 400 ms of looper time lets the fade-in run before the second draw captures the images in
        // the bitmap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
        backend.stop();
    }

    /**
     * Collects TextView texts depth first, in child order. Views that are neither a TextView nor a
     * ViewGroup add nothing.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
