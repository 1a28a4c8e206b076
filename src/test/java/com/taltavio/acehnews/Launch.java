package com.taltavio.acehnews;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.taltavio.acehnews.activity.BrowserActivity;
import com.taltavio.acehnews.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: Robolectric stands in for Android, the app's host. Creates the real MainActivity,
 * waits for it to load through the service at -Dapi.url and prints what the screen shows.
 * -Dcategory=NAME picks that category from the options menu first, -Dtap=N then taps card N and
 * prints the address that BrowserActivity loads, -Dscreenshot=FILE writes a PNG of the screen.
 * Not run by a plain mvn test: mvn test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        MainActivity activity = start();
        String category = System.getProperty("category");
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; category != null && i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equalsIgnoreCase(category)) {
                pick(activity, menu.getItem(i).getItemId());
            }
        }
        System.out.println("Title: " + activity.getTitle());
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("Message: " + ShadowToast.getTextOfLatestToast());
        }
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("[" + i + "] " + card(list, i, R.id.title) + "\n    "
                    + card(list, i, R.id.pubDate) + "\n    " + card(list, i, R.id.description));
        }
        if (System.getProperty("tap") != null) {
            list.getChildAt(Integer.parseInt(System.getProperty("tap"))).performClick();
            System.out.println("Opened: " + browse(shadowOf(activity).getNextStartedActivity()));
        }
        if (System.getProperty("screenshot") != null) {
            View screen = activity.getWindow().getDecorView();
            screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(System.getProperty("screenshot"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** Creates MainActivity as Android does and waits until its first load has ended. */
    static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(activity.findViewById(R.id.recycler_view), null, 0);
        return activity;
    }

    /** Picks a category from the options menu and waits until its load has ended. */
    static void pick(MainActivity activity, int itemId) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        RecyclerView.Adapter<?> before = list.getAdapter();
        int toasts = ShadowToast.shownToastCount();
        shadowOf(activity).getOptionsMenu().performIdentifierAction(itemId, 0);
        settle(list, before, toasts);
    }

    /** A load has ended when the list has a new adapter or a new message shows. */
    private static void settle(RecyclerView list, RecyclerView.Adapter<?> before, int toasts)
            throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (list.getAdapter() == before && ShadowToast.shownToastCount() == toasts
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String card(RecyclerView list, int index, int viewId) {
        return ((TextView) list.getChildAt(index).findViewById(viewId)).getText().toString();
    }

    /** Starts BrowserActivity with the intent and gives the address its WebView loaded. */
    static String browse(Intent intent) {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        ViewGroup content = browser.findViewById(android.R.id.content);
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
    }
}
