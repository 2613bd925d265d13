package com.ixvalia.policepartybuilding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvalia.policepartybuilding.localbean.BeanLocalItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
public class AppStart {

    @Test
    public void start() throws Exception {
        PortalBackend backend = TestSupport.startBackend();
        System.out.println("backend replacement at " + backend.url());
        ActivityPreLoading splash = Robolectric.buildActivity(ActivityPreLoading.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = TestSupport.nextStarted(splash);
        final ActivityMain home = Robolectric.buildActivity(ActivityMain.class, next).setup().get();
        final ListView list = home.findViewById(R.id.face_list);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < 40; i++) { // images load on Glide's threads: let frames and replies run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }

        System.out.println("title: " + ((TextView) home.findViewById(R.id.title)).getText());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((BeanLocalItem) list.getAdapter().getItem(i)).getItemName());
        }
        System.out.println("news: " + rows);

        View root = home.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
        backend.stop();
    }
}
