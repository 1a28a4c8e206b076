/*
 * Runs MainActivity under Robolectric against a local HTTP server that answers like the
 * RSS-to-JSON service. The tests check the cards, titles, taps and failure messages. Each test
 * starts a fresh server on a free port and points api.url at it before Launch.start builds the
 * activity, because the activity reads that property when it is created. The server records every
 * feed address it is asked for and answers with whatever status the test has set.
 */
package com.taltavio.acehnews;

import static com.taltavio.acehnews.Launch.card;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.taltavio.acehnews.activity.BrowserActivity;
import com.taltavio.acehnews.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private HttpServer server;
    /**
     * The server's thread writes this list while the test thread reads it, hence a thread-safe
     * list; it holds the decoded feed addresses in request order.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    /**
     * Set by a test and read by the server thread on each request; any value other than 200
     * produces the error answer.
     */
    private volatile int status = 200;

    /** Answers like the RSS-to-JSON service: two items named after the feed's last path part. */
    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, which is read back below to build api.url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api.json", exchange -> {
            // The feed address is the raw query with its rss_url= key removed, then URL-decoded.
            String feed = URLDecoder.decode(exchange.getRequestURI().getRawQuery().replace("rss_url=", ""), "UTF-8");
            asked.add(feed);
            // The text after the last slash names the items, so a feed ending in /terkini yields
            // titles containing terkini; the tests derive the name the same way.
            String name = feed.substring(feed.lastIndexOf('/') + 1);
            // The error answer has no items, and combined with a non-200 status it makes Retrofit
            // hand the activity no body.
            String json = status != 200 ? "{\"status\":\"error\",\"message\":\"bad\"}"
                    : "{\"status\":\"ok\",\"feed\":{},\"items\":[" + item(name, 1) + "," + item(name, 2) + "]}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            // The length passed is the byte count of the UTF-8 body, not its character count.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Must be set before the activity is constructed, since its API client reads the property
        // at that point.
        System.setProperty("api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * The title needs all three of the adapters' passes: "<img a\nb>Kabar <b>NAME</b>". Item 1's link is the
     * article address itself, item 2's wraps it in the feeds' usual shape.
     */
    private static String item(String name, int n) {
        // n is only 1 or 2 here. Item 1's link is this address as is and item 2 wraps it, yet a
        // tap on either card must open this same address.
        String link = "https://berita.example/" + name + "/" + n;
        return "{\"title\":\"<img a\\nb>Kabar <b>" + name + "</b>\",\"pubDate\":\"2026-12-0" + n + " 08:00:00\","
                + "\"link\":\"" + (n == 1 ? link : "https://a.example/u?x=1&amp;y=2&amp;url=" + link + "&amp;z=3")
                + "\",\"description\":\"<p>Isi <i>" + n + "</i></p>\"}";
    }

    @After
    public void stopServer() {
        // Clearing the property gives later tests the default service address.
        server.stop(0);
        System.clearProperty("api.url");
    }

    @Test
    public void startShowsLatestNewsCards() throws Exception {
        MainActivity activity = Launch.start();
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        // Startup asks for exactly one feed, the Terkini one.
        assertEquals(List.of(activity.getString(R.string.feed_terkini)), asked);
        assertEquals("Terkini", activity.getTitle().toString());
        assertEquals(2, list.getChildCount());
        // All of the title's tags, including the one the newline splits, are gone, leaving only
        // the words.
        assertEquals("Kabar terkini", card(list, 0, R.id.title));
        // The pubDate appears exactly as the server sent it.
        assertEquals("2026-12-01 08:00:00", card(list, 0, R.id.pubDate));
        assertEquals("Isi 1", card(list, 0, R.id.description));
        assertEquals("Isi 2", card(list, 1, R.id.description));
    }

    @Test
    public void eachMenuCategoryShowsItsFeed() throws Exception {
        MainActivity activity = Launch.start();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The three arrays run in parallel, and Terkini comes last so the list returns to the
        // startup category after the others.
        int[] items = {R.id.pariwisata, R.id.ekonomi, R.id.olahraga, R.id.pendidikan, R.id.politik,
                R.id.korupsi, R.id.terkini};
        int[] feeds = {R.string.feed_pariwisata, R.string.feed_ekonomi, R.string.feed_olahraga,
                R.string.feed_pendidikan, R.string.feed_politik, R.string.feed_korupsi, R.string.feed_terkini};
        String[] titles = {"Pariwisata", "Ekonomi", "Olahraga", "Pendidikan", "Politik", "Korupsi", "Terkini"};

        for (int i = 0; i < items.length; i++) {
            Launch.pick(activity, items[i]);
            String feed = activity.getString(feeds[i]);
            // The request this pick just made is the last one recorded.
            assertEquals(feed, asked.get(asked.size() - 1));
            assertEquals(titles[i], activity.getTitle().toString());
            String name = feed.substring(feed.lastIndexOf('/') + 1);
            assertEquals("Kabar " + name, card(list, 1, R.id.title));
            // Card 0 holds item 1, whose link is the plain article address.
            list.getChildAt(0).performClick();
            assertEquals("https://berita.example/" + name + "/1",
                    shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        }
        // None of the seven picks failed.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void tappingCardOpensItsArticleInBrowser() throws Exception {
        MainActivity activity = Launch.start();
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        // Card 1 holds item 2, whose link wraps the article address in a query with escaped
        // ampersands; the intent must carry only the inner address.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();

        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://berita.example/terkini/2", intent.getStringExtra("url"));
        // BrowserActivity's WebView must load that same address.
        assertEquals("https://berita.example/terkini/2", Launch.browse(intent));
    }

    @Test
    public void failedLoadShowsMessageAndKeepsList() throws Exception {
        MainActivity activity = Launch.start();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        RecyclerView.Adapter<?> shown = list.getAdapter();

        // An error answer brings no new adapter, so Launch.pick returns once the new message
        // shows.
        status = 500;
        Launch.pick(activity, R.id.ekonomi);
        assertEquals(1, ShadowToast.shownToastCount());
        // With the server gone the call fails outright and reaches onFailure directly.
        server.stop(0);
        Launch.pick(activity, R.id.politik);
        assertEquals(2, ShadowToast.shownToastCount());

        assertEquals(activity.getString(R.string.gagal_memuat), ShadowToast.getTextOfLatestToast());
        // Neither failure replaced the adapter or the title, and the Terkini cards are still
        // shown.
        assertEquals(shown, list.getAdapter());
        assertEquals("Terkini", activity.getTitle().toString());
        assertEquals("Kabar terkini", card(list, 0, R.id.title));
    }
}
