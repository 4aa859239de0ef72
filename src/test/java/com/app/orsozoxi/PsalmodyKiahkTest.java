/*
 * Exercises the Kiahk psalmody screens through Robolectric, reusing PsalmodyTest's start, click,
 * fling, idle, waitFor, list and titles helpers. Each test reaches the day list from
 * mangalya_options and opens the reader by clicking a row. Some tests seed favourites straight
 * into SavePrefs and reopen the list so it reloads them. Favourites live in two parallel SavePrefs
 * objects: FavouritListEntity holds one int array of hymn positions per list, and FavouriteNames
 * holds the names at matching positions. The tests check that adding, renaming, arranging, editing
 * and deleting keep the two aligned.
 */
package com.app.orsozoxi;

import static com.app.orsozoxi.PsalmodyTest.click;
import static com.app.orsozoxi.PsalmodyTest.fling;
import static com.app.orsozoxi.PsalmodyTest.idle;
import static com.app.orsozoxi.PsalmodyTest.list;
import static com.app.orsozoxi.PsalmodyTest.start;
import static com.app.orsozoxi.PsalmodyTest.titles;
import static com.app.orsozoxi.PsalmodyTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.orsozoxi.ApsalmodyBeans.FavouritListEntity;
import com.app.orsozoxi.ApsalmodyBeans.FavouriteNames;
import com.app.orsozoxi.Others.SavePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Kiahk psalmody: its list, its reader and the favourite lists made from its hymns. */
@RunWith(RobolectricTestRunner.class)
public class PsalmodyKiahkTest {
    /**
     * Declared in the order the full psalmody reader lists them. Favourite arrays hold 1-based
     * positions in this order, so {3, 1} means MON then H1.
     */
    static final String H1 = "الهوس الأول", SUN = "ثيئوطوكية الأحد", MON = "ثيئوطوكية الاثنين", DOX = "ذكصولوجية كيهك",
            TUE = "ثيئوطوكية الثلاثاء", WED = "ثيئوطوكية الأربعاء", THU = "ثيئوطوكية الخميس", FRI = "ثيئوطوكية الجمعة",
            SAT = "ثيئوطوكية السبت";

    /**
     * Goes the way a user does: opens the options screen, clicks the psalmody button and starts
     * the activity it launched, so the list loads whatever favourites are saved at that moment.
     */
    static Activity psalList() {
        Activity options = Robolectric.buildActivity(mangalya_options.class).setup().get();
        return start(click(options, R.id.psalmody));
    }

    /**
     * Writes both objects together so their positions line up. Each int array becomes one
     * favourite list, and names gives the titles in the same order.
     */
    static void saveFavourites(Activity a, List<String> names, int[]... lists) {
        FavouritListEntity f = new FavouritListEntity();
        f.setFavouriteList(new ArrayList<>(Arrays.asList(lists)));
        new SavePrefs<FavouritListEntity>(a, FavouritListEntity.class).save(f);
        FavouriteNames n = new FavouriteNames();
        n.setFavouriteListsNames(new ArrayList<>(names));
        new SavePrefs<FavouriteNames>(a, FavouriteNames.class).save(n);
    }

    static List<int[]> favourites(Activity a) {
        return new SavePrefs<FavouritListEntity>(a, FavouritListEntity.class).load().getFavouriteList();
    }

    static List<String> names(Activity a) {
        return new SavePrefs<FavouriteNames>(a, FavouriteNames.class).load().getFavouriteListsNames();
    }

    /**
     * The adapter items are the row titles as plain strings.
     */
    static String row(ListView lv, int i) {
        return (String) lv.getAdapter().getItem(i);
    }

    /** Opens the reader as the list row does and waits for its first hymn. */
    static Activity reader(Activity psalList, int row) throws InterruptedException {
        // The "day" extra must equal the clicked position. The reader is then idled and awaited
        // until list(a) is non-null, because its hymns appear only after loading.
        ListView lv = psalList.findViewById(R.id.lv_days);
        lv.performItemClick(null, row, row);
        Intent in = shadowOf(psalList).getNextStartedActivity();
        assertEquals(row, in.getIntExtra("day", -1));
        Activity a = start(in);
        idle(300);
        waitFor(() -> list(a) != null);
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void kiahkListShowsTheWeekThenTheFullPsalmodyThenFavourites() {
        Activity a = psalList();
        ListView lv = a.findViewById(R.id.lv_days);
        // Eight fixed rows: rows 0 to 6 open single days, with row 0 being Sunday, and row 7 opens
        // the full psalmody. Saved favourites follow from row 8.
        assertEquals(8, lv.getAdapter().getCount());
        assertEquals(a.getString(R.string.psal_sun), row(lv, 0));
        assertEquals(a.getString(R.string.t_apsalomdy_kiahk), row(lv, 7));
        // The add button opens the multi-select picker in add mode.
        Intent add = click(a, R.id.btn_add);
        assertEquals(ApsalmodyMultiSelectListFavouriteActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("isAdd", false));

        // The list has to be rebuilt to pick up the saved favourite, which then shows as a ninth
        // row under its name.
        saveFavourites(a, Arrays.asList("قائمتي"), new int[]{3, 1});
        a = psalList();
        lv = a.findViewById(R.id.lv_days);
        assertEquals(9, lv.getAdapter().getCount());
        assertEquals("قائمتي", row(lv, 8));
    }

    @Test
    public void kiahkReaderShowsTheDaysHymnsWithTheirLanguages() throws Exception {
        // Sunday's reader holds H1 and the Sunday theotokia. H1 carries Coptic, so its Coptic
        // title and the Coptic option are enabled.
        Activity a = reader(psalList(), 0);
        Spinner spinner = a.findViewById(R.id.spinner11);
        assertEquals(Arrays.asList(H1, SUN), titles(spinner));
        assertEquals(H1, text(a, R.id.tv_arab_title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_cop_title).getVisibility());
        assertEquals(2, list(a).getCount());
        assertTrue(a.findViewById(R.id.radio_coptic).isEnabled());

        ListAdapter first = list(a);
        fling(a, 50, 400); // left to right: the next hymn, which has Arabic alone
        waitFor(() -> list(a) != first);
        // The Sunday theotokia is Arabic-only, so all three language options are disabled and
        // Arabic is forced on.
        assertEquals(SUN, text(a, R.id.tv_arab_title));
        assertEquals(View.GONE, a.findViewById(R.id.tv_cop_title).getVisibility());
        assertFalse(a.findViewById(R.id.radio_coptic).isEnabled());
        assertFalse(a.findViewById(R.id.radio_ara_cop).isEnabled());
        assertFalse(a.findViewById(R.id.radio_arabic).isEnabled());
        assertTrue(((CheckBox) a.findViewById(R.id.radio_arabic)).isChecked());

        ListAdapter second = list(a);
        fling(a, 400, 50); // back: the Coptic title shows again
        waitFor(() -> list(a) != second);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_cop_title).getVisibility());
        assertTrue(a.findViewById(R.id.radio_coptic).isEnabled());
    }

    @Test
    public void kiahkReaderRefusesToClearTheLastLanguage() throws Exception {
        // Row 1 opens Monday. Turning off Coptic and the mixed option leaves each row showing only
        // its first text view.
        Activity a = reader(psalList(), 1);
        ((CheckBox) a.findViewById(R.id.radio_coptic)).performClick();
        ((CheckBox) a.findViewById(R.id.radio_ara_cop)).performClick();
        View row = list(a).getView(0, null, a.findViewById(R.id.liss1));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_one).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_two).getVisibility());
        CheckBox arabic = a.findViewById(R.id.radio_arabic);
        // Unchecking the last remaining language is refused: the box stays checked and a toast
        // asks for a language. The two clicks after it turn Coptic and the mixed option back on.
        arabic.performClick();
        assertTrue(arabic.isChecked());
        assertEquals(a.getString(R.string.choose_lang), ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.radio_coptic)).performClick();
        ((CheckBox) a.findViewById(R.id.radio_ara_cop)).performClick();
    }

    @Test
    public void fullPsalmodyAndFavouriteListsFillTheReader() throws Exception {
        Activity list = psalList();
        // Row 7 lists every hymn, in declaration order.
        assertEquals(Arrays.asList(H1, SUN, MON, DOX, TUE, WED, THU, FRI, SAT), titles(reader(list, 7).findViewById(R.id.spinner11)));
        // each other weekday has its own theotokia after the first hos
        String[] days = {TUE, WED, THU, FRI, SAT};
        // Rows 2 to 6 are Tuesday to Saturday. A fling moves to the second hymn, which must be
        // that day's theotokia.
        for (int d = 0; d < 5; d++) {
            Activity day = reader(list, 2 + d);
            assertEquals(Arrays.asList(H1, days[d]), titles(day.findViewById(R.id.spinner11)));
            ListAdapter first = list(day);
            fling(day, 50, 400);
            waitFor(() -> list(day) != first);
            assertEquals(days[d], text(day, R.id.tv_arab_title));
        }
        // The favourite {3, 1} becomes row 8. Its reader follows the saved order rather than the
        // psalmody order, so it opens on MON.
        saveFavourites(list, Arrays.asList("قائمتي"), new int[]{3, 1});
        list = psalList();
        Activity fav = reader(list, 8);
        assertEquals(Arrays.asList(MON, H1), titles(fav.findViewById(R.id.spinner11)));
        assertEquals(MON, text(fav, R.id.tv_arab_title));
    }

    static View findByText(Activity a, String text) {
        // Searches the whole window for views showing the text and returns the first; if nothing
        // matches, get(0) throws IndexOutOfBoundsException.
        ArrayList<View> out = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return out.get(0);
    }

    @Test
    public void aNewFavouriteIsChosenNamedAndArrangedByDragging() throws Exception {
        Activity pick = start(click(psalList(), R.id.btn_add));
        ListView lv = pick.findViewById(R.id.mainListView);
        assertEquals(9, lv.getAdapter().getCount());
        // Idling lets the rows lay out so that getChildAt returns them.
        idle(50);
        // Picking positions 2 and then 0 is saved sorted and 1-based as {1, 3}, in a new list at
        // index 0. The rename screen receives that index as "id".
        lv.performItemClick(lv.getChildAt(2), 2, 2);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Intent rename = click(pick, R.id.btn_add);
        assertEquals(1, favourites(pick).size());
        assertArrayEquals(new int[]{1, 3}, favourites(pick).get(0));
        assertEquals(ApsalmodyRenameFavouriteActivity.class.getName(), rename.getComponent().getClassName());
        assertEquals(0, rename.getIntExtra("id", -1));

        Activity name = start(rename);
        ((EditText) name.findViewById(R.id.et_name)).setText("قائمتي");
        // Saving the typed name stores it, then moves on to the arrange screen.
        findByText(name, "حفظ").performClick();
        assertEquals(Arrays.asList("قائمتي"), names(name));
        Intent arrange = shadowOf(name).getNextStartedActivity();
        assertEquals(ApsalmodyArrangeFavouriteActivity.class.getName(), arrange.getComponent().getClassName());

        Activity order = start(arrange);
        idle(50);
        ListView rows = order.findViewById(R.id.mainListView);
        assertEquals(H1, ((TextView) rows.getChildAt(0).findViewById(R.id.text)).getText().toString());
        // drag the second row by its handle onto the first
        View second = rows.getChildAt(1), handle = second.findViewById(R.id.handler);
        // The touch starts at the handle's centre in list coordinates: the row's top plus the
        // handle's top plus half its height. It then moves to 5 px below the first row's top and
        // releases there.
        float x = handle.getLeft() + handle.getWidth() / 2f, y = second.getTop() + handle.getTop() + handle.getHeight() / 2f;
        float y0 = rows.getChildAt(0).getTop() + 5;
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y0, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y0, 0));
        idle(50);
        // MON now leads. The add button saves {3, 1} and finishes the screen.
        assertEquals(MON, ((TextView) rows.getChildAt(0).findViewById(R.id.text)).getText().toString());
        order.findViewById(R.id.btn_add).performClick();
        assertTrue(order.isFinishing());
        assertArrayEquals(new int[]{3, 1}, favourites(order).get(0));

        ListView days = psalList().findViewById(R.id.lv_days);
        assertEquals("قائمتي", row(days, 8));
    }

    @Test
    public void unnamedFavouritesAreNumberedInOrder() {
        Activity a = psalList();
        // Two lists are saved, then the names object is cleared so that neither list has a name.
        saveFavourites(a, new ArrayList<>(), new int[]{1}, new int[]{2});
        new SavePrefs<FavouriteNames>(a, FavouriteNames.class).clear();
        Intent in = new Intent(a, ApsalmodyRenameFavouriteActivity.class).putExtra("id", 0);
        // The default name is a fixed prefix plus the list's 1-based number, so id 0 becomes
        // number 1.
        ActivityController<ApsalmodyRenameFavouriteActivity> c = Robolectric.buildActivity(ApsalmodyRenameFavouriteActivity.class, in).setup();
        c.pause(); // leaving without a button still names the list
        assertEquals(Arrays.asList("إبصلمودية 1"), names(a));
        // Saving with an empty field names id 1 the same way, appended after the first name.
        Activity second = start(new Intent(a, ApsalmodyRenameFavouriteActivity.class).putExtra("id", 1));
        findByText(second, "حفظ").performClick(); // no name typed
        assertEquals(Arrays.asList("إبصلمودية 1", "إبصلمودية 2"), names(a));
    }

    /** The row view of the first favourite in the Kiahk list. */
    static View favouriteRow(Activity a) {
        // Builds the view for row 8, the first favourite, and requires its edit button to be
        // visible before a test presses edit, delete or share on that row.
        ListView lv = a.findViewById(R.id.lv_days);
        View v = lv.getAdapter().getView(8, null, lv);
        assertEquals(View.VISIBLE, v.findViewById(R.id.btn_edit).getVisibility());
        return v;
    }

    @Test
    public void editingAFavouriteKeepsItsOrderAndAddsTheNewHymns() {
        Activity a = psalList();
        saveFavourites(a, Arrays.asList("أ"), new int[]{3, 1});
        a = psalList();
        favouriteRow(a).findViewById(R.id.btn_edit).performClick();
        Intent in = shadowOf(a).getNextStartedActivity();
        assertFalse(in.getBooleanExtra("isAdd", true));
        Activity pick = start(in);
        ListView lv = pick.findViewById(R.id.mainListView);
        // The saved {3, 1} shows up as positions 2 and 0 checked.
        assertTrue(lv.isItemChecked(0));
        assertTrue(lv.isItemChecked(2));
        idle(50);
        // Unchecking H1 and checking position 3 (DOX, number 4) yields {3, 4]: the kept hymn stays
        // first and the new one is appended. The arrange screen then opens for list 0.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        lv.performItemClick(lv.getChildAt(3), 3, 3);
        Intent arrange = click(pick, R.id.btn_add);
        assertArrayEquals(new int[]{3, 4}, favourites(pick).get(0));
        assertEquals(ApsalmodyArrangeFavouriteActivity.class.getName(), arrange.getComponent().getClassName());
        assertEquals(0, arrange.getIntExtra("id", -1));
    }

    @Test
    public void deletingAFavouriteRemovesItsListAndName() {
        Activity a = psalList();
        // Deleting the first of two lists removes both its array and its name, leaving the second
        // list's name and {2}. The list keeps nine rows: the eight fixed ones plus the remaining
        // favourite.
        saveFavourites(a, Arrays.asList("أ", "ب"), new int[]{1}, new int[]{2});
        a = psalList();
        favouriteRow(a).findViewById(R.id.btn_delete).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals(Arrays.asList("ب"), names(a));
        assertEquals(1, favourites(a).size());
        assertArrayEquals(new int[]{2}, favourites(a).get(0));
        assertEquals(9, ((ListView) a.findViewById(R.id.lv_days)).getAdapter().getCount());
    }

    @Test
    public void sharingAFavouriteSendsItsHymnNames() {
        Activity a = psalList();
        saveFavourites(a, Arrays.asList("أ"), new int[]{3, 1});
        a = psalList();
        // Share sends a plain-text chooser whose text lists the hymn titles one per line in the
        // favourite's order, MON before H1.
        favouriteRow(a).findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("\n" + MON + "\n" + H1 + "\n"));
    }
}
