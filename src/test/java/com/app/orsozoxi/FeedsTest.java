/*
 * Tests the feed screens from their menu buttons to their detail pages, serving the feeds from a
 * local server started once for the class. Each list screen first shows the cached items stored in
 * CasheFeeds through SavePrefs, then replaces them with downloaded items and saves those. The
 * checks cover the rows, the details, sharing, copying and audio playback. Most helpers read the
 * rss_list_view list, and waitFor polls it while draining the main looper until background
 * downloads finish. Other tests cover offline use, failed downloads and malformed RSS content,
 * where the cache or the parsed items must survive.
 */
package com.app.orsozoxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.orsozoxi.Beans.CasheFeeds;
import com.app.orsozoxi.Beans.RSSFeed;
import com.app.orsozoxi.Others.NewsFeedParserothers;
import com.app.orsozoxi.Others.SavePrefs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubserver.StubServer;

/** The feed screens (feast cards, fathers' sayings, audio tips, true verse) on the stand-in's feeds. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FeedsTest {

    /** FileProvider keeps the roots of the first test's temporary folders in a static cache. */
    @org.junit.Before
    public void freshFileProviderRoots() {
        // Replaces the FileProvider's static root cache with an empty map before each test.
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.core.content.FileProvider.class, "sCache",
                new java.util.HashMap<>());
    }
    /**
     * Shared by all tests; it is started in startServer and stopped in stopServer.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 150 times, 100 ms apart, which is about 15 seconds. Each pass runs queued
        // main-thread work so download results reach the UI.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Asserting once more after the loop makes a timeout fail the test instead of passing
        // silently.
        assertTrue(done.getAsBoolean());
    }

    /** Opens a menu screen, taps one of its buttons and returns the intent it starts. */
    private static Intent tap(Class<? extends Activity> menu, int button) {
        Activity m = Robolectric.buildActivity(menu).setup().get();
        m.findViewById(button).performClick();
        // Returns null if the tap started nothing.
        return shadowOf(m).getNextStartedActivity();
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.rss_list_view);
    }

    private static int rows(Activity a) {
        // Returns 0 while the adapter is not yet set, so waitFor can poll before the first load.
        return list(a).getAdapter() == null ? 0 : list(a).getAdapter().getCount();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a row and returns the intent it starts. */
    private static Intent open(Activity a, int i) {
        ListView l = list(a);
        // Builds a fresh row view for position i and clicks it with i as both position and id.
        l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
        return shadowOf(a).getNextStartedActivity();
    }

    private static RSSFeed item(String title) {
        // Only the title differs between cached items, so assertions on the title tell cached rows
        // apart from downloaded ones.
        return new RSSFeed(title, "", null, "nullOld - ", "Mon, 01 Jan 2024 00:00:00 +0000",
                "https://www.site.example/old.png", "old text");
    }

    private static Intent chooserTarget(Activity a) throws InterruptedException {
        // Sharing can finish after background work, so the helper waits for the chooser before
        // unwrapping the intent inside it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void feastCardsShowTheCacheThenTheFeedAndShareACardAsAnImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CasheFeeds cache = new CasheFeeds();
        cache.setCardsFeeds(new ArrayList<>(Arrays.asList(item("Old card"))));
        new SavePrefs<>(app, CasheFeeds.class).save(cache);

        // Only create runs at first. The test checks that the cached card shows before start and
        // resume, and then waits for the two downloaded cards.
        ActivityController<MainActivityCards> started = Robolectric.buildActivity(MainActivityCards.class,
                tap(Media_options.class, R.id.images)).create();
        MainActivityCards cards = started.get();
        assertEquals("Old card", ((RSSFeed) list(cards).getAdapter().getItem(0)).getTitle());
        started.start().postCreate(null).resume().visible();
        waitFor(() -> rows(cards) == 2);
        assertEquals("Card of hope", text(list(cards).getAdapter().getView(0, null, list(cards)), R.id.site_title));
        List<RSSFeed> saved = new SavePrefs<>(app, CasheFeeds.class).load().getCardsFeeds();
        assertEquals("Card of peace", saved.get(1).getTitle());
        // The saved guid keeps the space in the image name encoded as %20.
        assertEquals("https://www.site.example/wp-content/uploads/card%20peace.jpg", saved.get(1).getGuid());

        Intent details = open(cards, 1);
        assertEquals(CardsDetailsActivity.class.getName(), details.getComponent().getClassName());
        CardsDetailsActivity card = Robolectric.buildActivity(CardsDetailsActivity.class, details).setup().visible().get();
        assertEquals("Card of peace", ((TextView) card.findViewById(R.id.titlerow2)).getText().toString());
        // Runs pending main-thread work before the share button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        card.findViewById(R.id.btn_sharrre).performClick();
        Intent send = chooserTarget(card);
        assertEquals("image/png", send.getType());
        assertEquals("Card of peace", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri png = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.app.orsozoxi", png.getAuthority());
        // The shared PNG's last path segment names a file under the app's external files folder in
        // Orsozoxi/; a non-zero length shows the image was written.
        File file = new File(app.getExternalFilesDir(null), "Orsozoxi/" + png.getLastPathSegment());
        assertTrue(file.length() > 0);
    }

    @Test
    public void fathersSayingsListWithDatesAndDescriptionsAndOpenOne() throws Exception {
        AkwalActivity sayings = Robolectric.buildActivity(AkwalActivity.class,
                tap(gawhara_options.class, R.id.akwal)).setup().get();
        waitFor(() -> rows(sayings) == 3);
        View row = list(sayings).getAdapter().getView(0, null, list(sayings));
        assertEquals("On prayer", text(row, R.id.site_title));
        // A long description is cut off and ends with "...المزيد".
        assertEquals("Pray without ceasing, for prayer is the breath of the ...المزيد", text(row, R.id.desc10));
        assertTrue(text(row, R.id.datee), text(row, R.id.datee).contains("فبراير"));
        View shortRow = list(sayings).getAdapter().getView(1, null, list(sayings));
        // The second row hides its description view entirely.
        assertEquals(View.GONE, shortRow.findViewById(R.id.desc10).getVisibility());

        AkwalDetailsActivity saying = Robolectric.buildActivity(AkwalDetailsActivity.class, open(sayings, 0)).setup().get();
        assertEquals("On prayer", ((TextView) saying.findViewById(R.id.titlerow2)).getText().toString());
        assertTrue(((TextView) saying.findViewById(R.id.contentrow2)).getText().toString().startsWith("Pray without ceasing"));
        // This view opens the saying's YouTube link with ACTION_VIEW.
        saying.findViewById(R.id.TextView01).performClick();
        Intent view = shadowOf(saying).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.youtube.com/watch?v=akwalPrayer1", view.getDataString());
        saying.findViewById(R.id.fb_share).performClick();
        assertTrue(chooserTarget(saying).getStringExtra(Intent.EXTRA_TEXT).startsWith("On prayer\nPray without ceasing"));
    }

    @Test
    public void audioTipPlaysWithProgressNotificationAndCopiesItsText() throws Exception {
        java.lang.reflect.Field single = dm.audiostreamer.AudioStreamingManager.class.getDeclaredField("instance");
        single.setAccessible(true);
        single.set(null, null); // a player left from another test class holds a stale context
        Application app = RuntimeEnvironment.getApplication();
        String audio = "https://www.feeds.example/audio/tips/prayer.mp3";
        // Registers a 3000 ms duration for the https URL with the media player. The retriever gets
        // the http form of the URL; either way, 3000 ms shows as "00:03".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(audio.replace("https", "http")),
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");

        TipInWordActivity tips = Robolectric.buildActivity(TipInWordActivity.class,
                tap(gawhara_options.class, R.id.iv_tip_in_word)).setup().get();
        waitFor(() -> rows(tips) == 2);
        View first = list(tips).getAdapter().getView(0, null, list(tips));
        assertEquals("A word on fasting", text(first, R.id.site_title));
        assertEquals("Thu, 08 Feb 2024", text(first, R.id.datee));
        Intent details = open(tips, 1);
        assertEquals(audio, details.getStringExtra("feedburner"));

        // the audio's length is read in the background, held here until the screen is up
        TestScheduler io = new TestScheduler();
        // Every io scheduler becomes the TestScheduler, so the duration text cannot be "00:03"
        // until triggerActions runs. The finally block restores the real schedulers for later
        // tests.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        TipInWordDetailsActivity tip;
        try {
            tip = Robolectric.buildActivity(TipInWordDetailsActivity.class, details).setup().get();
            assertNotEquals("00:03", ((TextView) tip.findViewById(R.id.slidepanel_time_total)).getText().toString());
            io.triggerActions();
        } finally {
            RxJavaPlugins.reset();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("A word on prayer", ((TextView) tip.findViewById(R.id.titlerow2)).getText().toString());
        assertEquals("Speaker One", ((TextView) tip.findViewById(R.id.contentrow2)).getText().toString().trim());
        assertEquals("00:03", ((TextView) tip.findViewById(R.id.slidepanel_time_total)).getText().toString());
        tip.findViewById(R.id.btn_play).performClick();
        // Advancing the clock 2100 ms shows progress "00:02" while the button stays selected,
        // meaning it is playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(tip.findViewById(R.id.btn_play).isSelected());
        assertEquals("00:02", ((TextView) tip.findViewById(R.id.slidepanel_time_progress)).getText().toString());
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals("A word on prayer", shadowOf(shown.get(0)).getContentTitle().toString());
        // The player notification carries the tip's title, and its tap intent has the action
        // "openplayer".
        assertEquals("openplayer", shadowOf(shown.get(0).contentIntent).getSavedIntent().getAction());

        tip.findViewById(R.id.fb_copy).performClick();
        String copied = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text is the title, a newline, the speaker with a trailing space, a newline,
        // and the audio URL.
        assertEquals("A word on prayer\nSpeaker One \n" + audio, copied);
        tip.findViewById(R.id.btn_play).performClick();
        // A second tap pauses the audio and clears the selected state.
        assertFalse(tip.findViewById(R.id.btn_play).isSelected());
    }

    @Test
    public void trueVerseListOpensAVerse() throws Exception {
        MainActivitysite_aya3t verses = Robolectric.buildActivity(MainActivitysite_aya3t.class,
                tap(gawhara_options.class, R.id.trueayah)).setup().get();
        waitFor(() -> rows(verses) == 2);
        View older = list(verses).getAdapter().getView(1, null, list(verses));
        assertEquals("Verse of yesterday", text(older, R.id.site_title));
        assertEquals("Mon, 04 Mar 2024", text(older, R.id.datee));
        // The yout view holds the verse's YouTube link as plain text.
        assertEquals("http://www.youtube.com/watch?v=dQw4verse01", text(older, R.id.yout));

        Intent details = open(verses, 0);
        assertEquals(AyatDetailsActivity.class.getName(), details.getComponent().getClassName());
        AyatDetailsActivity verse = Robolectric.buildActivity(AyatDetailsActivity.class, details).setup().get();
        assertEquals("Verse of the day", ((TextView) verse.findViewById(R.id.titlerow2)).getText().toString());
        assertEquals("The Lord is my shepherd; I shall not want.",
                ((TextView) verse.findViewById(R.id.contentrow2)).getText().toString().trim());
    }

    @Test
    public void offlineEachListShowsItsCacheAndTheNoInternetMessage() {
        Application app = RuntimeEnvironment.getApplication();
        // With no active network, every screen must show its cached first item and the no_internet
        // toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        CasheFeeds cache = new CasheFeeds();
        cache.setCardsFeeds(new ArrayList<>(Arrays.asList(item("Cached card"))));
        cache.setAkwalFeeds(new ArrayList<>(Arrays.asList(item("Cached saying"))));
        cache.setTipInWordFeeds(new ArrayList<>(Arrays.asList(item("Cached tip"))));
        cache.setTrueAyahFeeds(new ArrayList<>(Arrays.asList(item("Cached verse"))));
        new SavePrefs<>(app, CasheFeeds.class).save(cache);
        // Each row holds the menu class, the button to tap and the cached title expected on the
        // screen it opens.
        Object[][] screens = {{Media_options.class, R.id.images, "Cached card"},
                {gawhara_options.class, R.id.akwal, "Cached saying"},
                {gawhara_options.class, R.id.iv_tip_in_word, "Cached tip"},
                {gawhara_options.class, R.id.trueayah, "Cached verse"}};
        for (Object[] s : screens) {
            Intent i = tap(((Class<?>) s[0]).asSubclass(Activity.class), (int) s[1]);
            // The target activity class comes from the tapped intent's component.
            Activity a = Robolectric.buildActivity(classOf(i), i).setup().get();
            assertEquals(s[2], ((RSSFeed) list(a).getAdapter().getItem(0)).getTitle());
            assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aFailedDownloadKeepsTheCacheAndStopsTheSpinner() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CasheFeeds cache = new CasheFeeds();
        cache.setAkwalFeeds(new ArrayList<>(Arrays.asList(item("Cached saying"))));
        new SavePrefs<>(app, CasheFeeds.class).save(cache);
        // a page that is not RSS gives no items; a host that does not resolve neither
        assertEquals(0, new NewsFeedParserothers("https://www.feeds.example/wp-content/uploads/a.png").parse().size());
        String url = "https://www.feeds.invalid/archives/category/konuz/akwaal/feed";
        assertEquals(0, new NewsFeedParserothers(url).parse().size());
        AkwalActivity a = Robolectric.buildActivity(AkwalActivity.class,
                new Intent(app, AkwalActivity.class).putExtra("url", url)).setup().get();
        // Once the progress bar is gone, the screen must still list the cached saying, and the
        // stored cache must not be overwritten with the empty result.
        waitFor(() -> a.findViewById(R.id.progress_smooth).getVisibility() == View.GONE);
        assertEquals("Cached saying", ((RSSFeed) list(a).getAdapter().getItem(0)).getTitle());
        assertEquals("Cached saying", new SavePrefs<>(app, CasheFeeds.class).load().getAkwalFeeds().get(0).getTitle());
    }

    @Test
    public void contentThatIsNotWellFormedKeepsItsItemAndTheOnesAfterIt() throws Exception {
        // The first item's HTML has an unclosed img tag and an &hellip; entity. Parsing must still
        // yield both items and decode the entity to "…".
        String rss = "<rss xmlns:content=\"http://purl.org/rss/1.0/modules/content/\"><channel>"
                + "<item><title>Wait</title><content:encoded><![CDATA[<p>Wait&hellip; <img src=\"a.png\"></p>]]></content:encoded></item>"
                + "<item><title>Pray</title><content:encoded><![CDATA[<p>Pray</p>]]></content:encoded></item></channel></rss>";
        // Port 0 lets the system pick a free port; the handler sends the body with its exact byte
        // length.
        com.sun.net.httpserver.HttpServer feed = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        feed.createContext("/feed", ex -> {
            byte[] body = rss.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        feed.start();
        try {
            List<RSSFeed> items = new NewsFeedParserothers("http://127.0.0.1:" + feed.getAddress().getPort() + "/feed").parse();
            assertEquals(2, items.size());
            assertEquals("Wait\u2026", items.get(0).getFeedburnerOrigLink().trim());
            assertEquals("Pray", items.get(1).getTitle());
        } finally {
            // Stops at once, with no grace period.
            feed.stop(0);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent i) {
        try {
            return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
