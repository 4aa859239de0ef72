package com.app.orsozoxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.app.orsozoxi.Beans.RSSFeed;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stubserver.StubServer;

/** Issue 5: the app's feed screens read the stand-in server's feeds (stubs/server/data). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WebStandInTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void cardsListShowsThePostsOfTheCardsFeedFolder() throws Exception {
        MainActivityCards cards = Robolectric.buildActivity(MainActivityCards.class).setup().get();
        ListView list = cards.findViewById(R.id.rss_list_view);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() < 2); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListAdapter posts = list.getAdapter();
        assertEquals(2, posts.getCount());
        RSSFeed newest = (RSSFeed) posts.getItem(0);
        RSSFeed older = (RSSFeed) posts.getItem(1);
        assertEquals("Card of hope", newest.getTitle());
        assertTrue(newest.getPubDate().startsWith("Mon, 04 Mar 2024"));
        assertEquals("Card of peace", older.getTitle());
        // The image of the post's content, its file name encoded by the app's parser.
        assertEquals("https://www.site.example/wp-content/uploads/card%20peace.jpg", older.getGuid());
        assertEquals("Peace I leave with you.", older.getFeedburnerOrigLink().trim());
    }
}
