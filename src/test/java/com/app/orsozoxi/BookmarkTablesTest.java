package com.app.orsozoxi;

import static org.junit.Assert.assertEquals;

import com.app.orsozoxi.Adapters.DBAdapter_bookmarkBibleNew;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The last-read place of the New Testament lives in a one-row table: it is replaced, not appended. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkTablesTest {

    @Test
    public void lastReadPlaceIsReplacedAndCleared() {
        DBAdapter_bookmarkBibleNew store = new DBAdapter_bookmarkBibleNew(RuntimeEnvironment.getApplication());
        assertEquals("", store.fetchfirst());
        store.insert("4-2");
        store.deleteall();
        store.insert("5-1");
        assertEquals(1, store.fetchcount());
        assertEquals("5-1", store.fetchfirst());
        store.deleteall();
        assertEquals(0, store.fetchcount());
    }
}
