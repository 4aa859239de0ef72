/*
 * Robolectric tests for the radio screen, its tabs and SongService, and for the YouTube playlist,
 * video and player screens, all run against a local StubServer started once for the class. The
 * radio tests follow play from the home fragment's button through the disclaimer, the started
 * service intent and the MediaPlayer state. RxJava schedulers are swapped for TestSchedulers so
 * that reading the status page runs only when the test triggers it. The YouTube tests bind
 * RecyclerView rows by hand, then cover paging, unknown playlists, a stopped server and a lost
 * network. Tests that stop the shared server start a new one in finally, so later tests can still
 * reach it.
 */
package com.app.orsozoxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.orsozoxi.Fragments.ScheduleFragment;
import com.app.orsozoxi.Fragments.SuggestFragment;
import com.app.orsozoxi.Radio.MediaItem;
import com.app.orsozoxi.Radio.PlayerConstants;
import com.app.orsozoxi.Radio.SongService;
import com.app.orsozoxi.Youtube.FullscreenDemoActivity;
import com.app.orsozoxi.Youtube.MainActivityYoutube;
import com.app.orsozoxi.Youtube.PlayListItemsActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;


import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubserver.StubServer;

/** The radio (NewRadioActivity, its tabs, SongService), the YouTube screens and the HMS audio client. */
@RunWith(RobolectricTestRunner.class)
public class RadioYoutubeTest {
    /**
     * Shared by every test. A test that stops it replaces it with a freshly started instance.
     */
    private static StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A fresh process: no stream chosen and no player service (static state outlives a test). */
    @Before
    public void noStreamYet() {
        // PlayerConstants is static, so the song list and both handlers survive from one test to
        // the next unless they are reset here.
        PlayerConstants.SONGS_LIST = new ArrayList<>();
        PlayerConstants.SONG_CHANGE_HANDLER = null;
        PlayerConstants.PLAY_PAUSE_HANDLER = null;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds, each a 100 ms real sleep followed by running all due main-looper
        // work: about 10 s in all, since the HTTP requests here run on real threads.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Follows the media menu's radio button and asserts the intent targets NewRadioActivity before
     * building the screen with that same intent.
     */
    NewRadioActivity openRadio() {
        Media_options menu = Robolectric.buildActivity(Media_options.class).setup().get();
        menu.findViewById(R.id.radio).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(NewRadioActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(NewRadioActivity.class, started).setup().get();
    }

    @Test
    public void radioPlaysTheStreamAndShowsWhatPlays() throws Exception {
        // Every data source reports a duration of 3,600,000 ms and a preparation delay of 0, so
        // preparing finishes at once and the player can reach STARTED.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // the app's background read of the status page runs when the test lets it
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        // Computation work goes to the same TestScheduler, so timed polling moves forward only
        // when advanceTimeBy is called.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> io);
        try {
            NewRadioActivity radio = openRadio();
            assertEquals(radio.getString(R.string.radio_orso), ((TextView) radio.findViewById(R.id.tv_header_title)).getText().toString());
            // The home fragment is looked up by its tag, the radio title string.
            View home = radio.getSupportFragmentManager().findFragmentByTag(radio.getString(R.string.radio_orso)).getView();

            home.findViewById(R.id.btnPlay).performClick();
            AlertDialog disclaimer = (AlertDialog) ShadowDialog.getLatestDialog();
            ((CheckBox) disclaimer.findViewById(R.id.skip)).setChecked(true);
            // Ticking skip before confirming is what stores "checked" under skipMessage in the
            // RadioOrsozoxi preferences.
            disclaimer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("checked", radio.getSharedPreferences("RadioOrsozoxi", Context.MODE_PRIVATE).getString("skipMessage", ""));
            assertEquals(View.VISIBLE, home.findViewById(R.id.btnPause).getVisibility());

            // The play click does not run the service; it only records a start intent, which
            // carries a quality of 64.
            Intent start = shadowOf(app).getNextStartedService();
            assertEquals(64, start.getIntExtra("quality", 0));
            // The service is built by hand from that captured intent, then given one start
            // command.
            SongService service = Robolectric.buildService(SongService.class, start).create().startCommand(0, 1).get();
            shadowOf(Looper.getMainLooper()).idle();
            MediaItem stream = PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER);
            // The stream path is the radio.server system property followed by "/stream64",
            // matching the quality of 64.
            assertEquals(System.getProperty("radio.server") + "/stream64", stream.getPath());
            MediaPlayer player = ReflectionHelpers.getField(service, "mp");
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
            Notification playing = shadowOf(service).getLastForegroundNotification();
            assertEquals(radio.getString(R.string.radio_orso), playing.extras.getString(Notification.EXTRA_TITLE));

            // the now-playing line comes from the stream server's status page, as the code scrapes it
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            // Turns the stub's playlist file into the album values the scraper can produce. Each
            // non-blank line keeps what follows its first space, and gets "Unknown - " put in
            // front if it has no " - ". Then "Unknown" and every hyphen are removed and the result
            // is trimmed: "x Hymn" becomes "Unknown - Hymn" and then "Hymn".
            List<String> tracks = Files.readAllLines(Paths.get("stubs/server/data/radio/playlist.txt")).stream()
                    .filter(l -> !l.isBlank()).map(l -> l.split(" ", 2)[1])
                    .map(t -> (t.contains(" - ") ? t : "Unknown - " + t).replace("Unknown", "").replaceAll("-", "").trim())
                    .collect(Collectors.toList());
            assertTrue(stream.getAlbum(), tracks.contains(stream.getAlbum().trim()));
            // The now-playing line joins title and artist with a space, then " - " and the album.
            assertEquals(stream.getTitle() + " " + stream.getArtist() + " - " + stream.getAlbum(),
                    ((TextView) home.findViewById(R.id.textNowPlaying)).getText().toString());

            // Pausing shows play again, pauses the player and sends SongService a STOP_ACTION
            // intent. Delivering that intent by hand makes the service stop itself.
            home.findViewById(R.id.btnPause).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, home.findViewById(R.id.btnPlay).getVisibility());
            assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
            Intent stop = shadowOf(app).getNextStartedService();
            assertEquals(SongService.STOP_ACTION, stop.getAction());
            service.onStartCommand(stop, 0, 2);
            assertTrue(shadowOf(service).isStoppedBySelf());

            // another tab replaces the screen: its now-playing poll, due in 45 s, ends with it
            ((ViewGroup) radio.findViewById(R.id.bottom_navigation)).getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // "left" is a marker: if the 45 s poll still ran, it would overwrite the album, so the
            // marker surviving shows the poll was disposed.
            stream.setAlbum("left");
            io.advanceTimeBy(45, java.util.concurrent.TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("left", stream.getAlbum());
        } finally {
            // Resets every RxJava hook, both scheduler handlers included, even if an assertion
            // failed.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void radioSkipsTheDisclaimerOnceTickedAndOutlivesUnreachableServers() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        // Errors that no subscriber handles reach RxJavaPlugins' error handler; collecting them
        // lets the test require an empty list.
        RxJavaPlugins.setErrorHandler(crashes::add);
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        // The server is stopped before the screen opens, so every request in this test fails.
        server.stop();
        try {
            // A stored "checked" makes the play click skip the disclaimer, so no dialog is shown.
            app.getSharedPreferences("RadioOrsozoxi", Context.MODE_PRIVATE).edit().putString("skipMessage", "checked").commit();
            NewRadioActivity radio = openRadio();
            View home = radio.getSupportFragmentManager().findFragmentByTag(radio.getString(R.string.radio_orso)).getView();
            home.findViewById(R.id.btnPlay).performClick();
            assertEquals(null, ShadowDialog.getLatestDialog());
            Robolectric.buildService(SongService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
            // hidden as a pager hides it: the feed is fetched again, and fails
            radio.getSupportFragmentManager().findFragmentByTag(radio.getString(R.string.radio_orso)).setUserVisibleHint(false);
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            // With the status page unreachable, the now-playing line keeps the listen_now text.
            assertEquals(radio.getString(R.string.listen_now), ((TextView) home.findViewById(R.id.textNowPlaying)).getText().toString());
            // the status page not reached: nothing unhandled (that ends the app)
            assertEquals(List.of(), crashes);
        } finally {
            // Started again in finally so later tests reach a live server even if this one fails.
            server = StubServer.start();
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void scheduleAndSuggestionTabs() {
        NewRadioActivity radio = openRadio();
        ViewGroup tabs = radio.findViewById(R.id.bottom_navigation);
        // Tab 1 shows the schedule fragment, whose WebView loads the schedule page; the header
        // switches to the schedule title.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = radio.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        assertTrue(shown instanceof ScheduleFragment);
        assertEquals(radio.getString(R.string.tab_schedule), ((TextView) radio.findViewById(R.id.tv_header_title)).getText().toString());
        assertEquals("https://radio.example/radio/radio_sch.html", shadowOf((WebView) shown.getView().findViewById(R.id.v_schedule)).getLastLoadedUrl());

        tabs.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tab 0 puts a fragment with subject and message fields into the content container.
        View suggest = radio.getSupportFragmentManager().findFragmentById(R.id.contentContainer).getView();
        ((EditText) suggest.findViewById(R.id.editTextSubject)).setText("برنامج");
        ((EditText) suggest.findViewById(R.id.editTextMessage)).setText("اقتراح");
        suggest.findViewById(R.id.buttonSend).performClick();
        // The started activity wraps the mail intent in EXTRA_INTENT, and the subject and message
        // typed above travel as its extras.
        Intent mail = shadowOf(radio).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mail@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("برنامج", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("اقتراح", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Binds row i of the grid and taps it. */
    static void tapRow(Activity screen, int i) {
        // Creates and binds a throwaway holder for position i without any layout pass, then clicks
        // its v_item view.
        RecyclerView grid = screen.findViewById(R.id.v_recycler);
        RecyclerView.Adapter adapter = grid.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(grid, adapter.getItemViewType(i));
        adapter.bindViewHolder(row, i);
        row.itemView.findViewById(R.id.v_item).performClick();
    }

    /**
     * Binds position i the same way as tapRow and reads its title, with no layout pass needed.
     */
    static String rowTitle(Activity screen, int i) {
        RecyclerView grid = screen.findViewById(R.id.v_recycler);
        RecyclerView.Adapter adapter = grid.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(grid, adapter.getItemViewType(i));
        adapter.bindViewHolder(row, i);
        return ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    static int rows(Activity screen) {
        RecyclerView.Adapter adapter = ((RecyclerView) screen.findViewById(R.id.v_recycler)).getAdapter();
        // Counts rows through the library adapter's getAdapterItemCount, or 0 while no adapter is
        // set.
        return adapter == null ? 0 : ((com.marshalchen.ultimaterecyclerview.UltimateViewAdapter) adapter).getAdapterItemCount();
    }

    @Test
    public void youtubePlaylistsThenVideosThenThePlayer() throws Exception {
        Media_options menu = Robolectric.buildActivity(Media_options.class).setup().get();
        menu.findViewById(R.id.channal).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        MainActivityYoutube channel = Robolectric.buildActivity(MainActivityYoutube.class, started).setup().get();
        assertEquals("قناة اليوتيوب", ((TextView) channel.findViewById(R.id.tv_header_title)).getText().toString());
        // Waits for the stub's two playlists.
        await(() -> rows(channel) == 2);
        assertEquals("Hymns", rowTitle(channel, 0));
        assertEquals("Sermons", rowTitle(channel, 1));

        tapRow(channel, 0);
        Intent open = shadowOf(channel).getNextStartedActivity();
        // Opening a playlist passes its id in the playlistId extra, which the video list then uses
        // for its request.
        assertEquals("PLhymns", open.getStringExtra("playlistId"));
        PlayListItemsActivity videos = Robolectric.buildActivity(PlayListItemsActivity.class, open).setup().get();
        assertEquals("Hymns", ((TextView) videos.findViewById(R.id.tv_header_title)).getText().toString());
        await(() -> rows(videos) == 2);
        assertEquals("Hymn of the cross", rowTitle(videos, 1));

        tapRow(videos, 1);
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(FullscreenDemoActivity.class.getName(), play.getComponent().getClassName());
        FullscreenDemoActivity player = Robolectric.buildActivity(FullscreenDemoActivity.class, play).setup().get();
        // The player's content root holds a WebView as its first child, loading the watch page for
        // the tapped video's id.
        WebView page = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.youtube.com/watch?v=vidHymn0002", shadowOf(page).getLastLoadedUrl());
    }

    /** Pages of one row: a load-more while the next page is on its way asks for nothing, and the grid stays. */
    @Test
    public void youtubePagesLoadOnceEachIntoTheSameGrid() {
        // each request runs when it is made; its result is shown when the main looper runs
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Both list screens get the same intent; the playlistId and title extras are what
        // PlayListItemsActivity reads.
        for (Class<? extends Activity> list : List.of(MainActivityYoutube.class, PlayListItemsActivity.class)) {
            org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(list,
                    new Intent(app, list).putExtra("playlistId", "PLhymns").putExtra("title", "Hymns"));
            // max is set to 1 before create, so each request asks for a single row and a second
            // page remains.
            ReflectionHelpers.setField(controller.get(), "max", 1);
            Activity screen = controller.create().start().resume().get(); // not laid out: no load-more of its own
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView grid = screen.findViewById(R.id.v_recycler);
            RecyclerView.Adapter first = grid.getAdapter();
            assertEquals(1, rows(screen));
            com.marshalchen.ultimaterecyclerview.UltimateRecyclerView.OnLoadMoreListener more =
                    ReflectionHelpers.getField(grid, "onLoadMoreListener");
            // The second load-more arrives while the first page is still pending, so the grid goes
            // from 1 row to 2, not 3.
            more.loadMore(1, 0);
            more.loadMore(1, 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, rows(screen));
            // The same adapter object remains: the new page is appended, not swapped in with a new
            // adapter.
            assertSame(first, grid.getAdapter());
        }
    }

    @Test
    public void youtubeHistoryChannelAndFailedLoads() throws Exception {
        // The isHistory extra gives the channel screen its H120 header and a single programme row.
        MainActivityYoutube h120 = Robolectric.buildActivity(MainActivityYoutube.class,
                new Intent(app, MainActivityYoutube.class).putExtra("isHistory", true)).setup().get();
        assertEquals("برنامج H120", ((TextView) h120.findViewById(R.id.tv_header_title)).getText().toString());
        await(() -> rows(h120) == 1);
        assertEquals("H120 programme", rowTitle(h120, 0));

        // an unknown playlist: the API's error reply has no items to parse
        PlayListItemsActivity unknown = Robolectric.buildActivity(PlayListItemsActivity.class,
                new Intent(app, PlayListItemsActivity.class).putExtra("playlistId", "PLgone").putExtra("title", "?")).setup().get();
        // Once loading ends, the reload icon is shown and the grid has no rows.
        await(() -> unknown.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.iv_reload).getVisibility());
        assertEquals(0, rows(unknown));

        Intent episodes = new Intent(app, PlayListItemsActivity.class).putExtra("playlistId", "PLh120").putExtra("title", "H120");
        // With the server stopped, the request fails and the screen ends in the same reload state.
        server.stop();
        try {
            PlayListItemsActivity down = Robolectric.buildActivity(PlayListItemsActivity.class, episodes).setup().get();
            await(() -> down.findViewById(R.id.progress).getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, down.findViewById(R.id.iv_reload).getVisibility());
        } finally {
            server = StubServer.start();
        }


        // The active network is marked DISCONNECTED, and the reload icon is asserted without any
        // wait or idle step.
        shadowOf(((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo())
                .setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        PlayListItemsActivity offline = Robolectric.buildActivity(PlayListItemsActivity.class, episodes).setup().get();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.iv_reload).getVisibility());
        assertEquals(0, rows(offline));
    }
}
