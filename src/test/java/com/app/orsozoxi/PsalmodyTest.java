/*
 * Robolectric tests that drive the yearly psalmody screens as a user would: the options screen
 * leads to the psalmody menu, and from there the tests open today's psalmody, the saint picker and
 * the Agpya hours. The helpers chain screens by clicking a view, taking the intent that click
 * started and building the activity it names. They idle the paused main looper so that posted work
 * and the background loading of hymns finish before each assertion. The calendar reader is also
 * driven directly, through reflection, to check that every day key over several years finds a hymn
 * file. Other checks confirm that movable feast keys are computed relative to Easter.
 */
package com.app.orsozoxi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.app.orsozoxi.Beans.SaintPrefs;
import com.app.orsozoxi.KholgayBeans.kholagyIndexItem;
import com.app.orsozoxi.KholgayBeans.kholagyItem;
import com.app.orsozoxi.Others.SavePrefs;
import com.ibm.icu.util.CopticCalendar;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

/** The yearly psalmody: its menu, today's hymns, the Agpya buttons and the chosen saints. */
@RunWith(RobolectricTestRunner.class)
public class PsalmodyTest {

    /**
     * Advances the paused main looper by ms of fake time, running every message that falls due in
     * that window, delayed ones included.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the io thread and the main looper run until the condition holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds, each a 10 ms real sleep plus 20 ms of looper time: about 4 s of wall
        // time and 8 s of fake time. The real sleep lets the io thread make progress, and the idle
        // delivers its results to the main thread.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(20);
        }
        // Fails the test if the condition still does not hold after the last round, so a timeout
        // can never pass silently.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Runs the full create/start/resume lifecycle for whichever activity the intent names, then
     * idles 20 ms so work posted during setup runs. The cast is unchecked, so the caller's T must
     * match the intent's component.
     */
    static <T extends Activity> T start(Intent in) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(in.getComponent().getClassName());
            T a = Robolectric.buildActivity(cls, in).setup().get();
            idle(20);
            return a;
        } catch (ClassNotFoundException e) {
            // Turns a class that cannot be loaded into a test failure, so callers need not declare
            // the checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the next activity the shadow recorded as started, or null if the click started none.
     * Each call consumes one entry of that queue.
     */
    static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    static List<String> titles(Spinner s) {
        List<String> out = new ArrayList<>();
        SpinnerAdapter ad = s.getAdapter();
        // With no adapter yet the result is an empty list; items are cast to String, so the
        // adapter must hold strings.
        for (int i = 0; ad != null && i < ad.getCount(); i++) out.add((String) ad.getItem(i));
        return out;
    }

    /** A horizontal fling over the screen, from x1 to x2. */
    static void fling(Activity a, float x1, float x2) {
        // All three events share one down time, so they form a single gesture. The move and up
        // come 20 and 40 ms later at y=300, and the move sits at the midpoint: a fling from 50 to
        // 400 moves through 225.
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, 300, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, 300, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x2, 300, 0));
    }

    static Activity menu() {
        // The psalmody menu is reached through the options screen, whose sanawy button supplies
        // the intent.
        Activity options = Robolectric.buildActivity(mangalya_options.class).setup().get();
        return start(click(options, R.id.psalmody_sanawy));
    }

    static ListAdapter list(Activity a) {
        // Returns null until the screen has loaded a hymn and set an adapter; the waits below poll
        // on that.
        return ((ListView) a.findViewById(R.id.liss1)).getAdapter();
    }

    /** Opens today's psalmody from the menu and waits for its first hymn. */
    static MainActivity_psalmody_sanawy today() throws InterruptedException {
        // Each call builds a new menu and a new psalmody screen. Earlier ones stay alive, which
        // lets later tests compare a second screen against choices saved by the first.
        MainActivity_psalmody_sanawy a = start(click(menu(), R.id.btn_today_psalmody));
        waitFor(() -> list(a) != null);
        return a;
    }

    /**
     * The sample index of a day around its own hymn (second), which every day of the calendar
     * finds in everyKeyOfTheCalendarFindsItsColumnAndItsOwnHymn; George only if chosen.
     */
    static List<String> expected(String second, boolean george) {
        // Builds the first hymn, the day's hymn, a saints block, the midnight and prime entries,
        // then the saints block again. That gives 6 titles without George, and 10 with him,
        // because each block grows from 1 entry to 3.
        List<String> saints = new ArrayList<>(Arrays.asList("رئيس الملائكة ميخائيل"));
        if (george) saints.addAll(Arrays.asList("مار جرجس", "مار جرجس"));
        List<String> out = new ArrayList<>(Arrays.asList("الهوس الأول", second));
        out.addAll(saints);
        out.addAll(Arrays.asList("صلاة نصف الليل", "صلاة باكر"));
        out.addAll(saints);
        return out;
    }

    @Test
    public void menuLabelsTodayAndOpensItsPsalmodyAndTheSaints() {
        Activity a = menu();
        assertEquals(a.getString(R.string.t_apsalomdy_sanawy), ((TextView) a.findViewById(R.id.tv_header_title)).getText().toString());
        String label = ((TextView) a.findViewById(R.id.btn_today_psalmody)).getText().toString();
        // The label must start with the day prefix string and a space; whatever follows names the
        // day and is not checked.
        assertTrue(label, label.startsWith(a.getString(R.string.psalmody_day) + " "));
        Intent today = click(a, R.id.btn_today_psalmody);
        assertEquals(MainActivity_psalmody_sanawy.class.getName(), today.getComponent().getClassName());
        // The "type" extra "today" is what the psalmody screen receives for the current day's
        // hymns.
        assertEquals("today", today.getStringExtra("type"));
        assertEquals(ApsalmodySaintsSelectionActivity.class.getName(), click(a, R.id.btn_saints_select).getComponent().getClassName());
    }

    @Test
    public void todaysPsalmodyListsTheDaysHymnsAndShowsEachText() throws Exception {
        MainActivity_psalmody_sanawy a = today();
        Spinner spinner = a.findViewById(R.id.spinner11);
        // The second title depends on the day, so it is read back from the spinner itself and only
        // the rest of the list is pinned down.
        assertEquals(expected(titles(spinner).get(1), false), titles(spinner));
        // 101.xls: a comment and two texts; its hidden (sary) row is left out
        assertEquals(3, list(a).getCount());
        // Row 1 is built straight from the adapter with no convert view; tv_one and tv_four hold
        // two language columns of the same line.
        View row = list(a).getView(1, null, a.findViewById(R.id.liss1));
        assertEquals("سبحوا الرب", ((TextView) row.findViewById(R.id.tv_one)).getText().toString());
        assertEquals("Praise the Lord", ((TextView) row.findViewById(R.id.tv_four)).getText().toString());

        // Keeps the current adapter so the wait below can tell when the fling has swapped in a new
        // one.
        ListAdapter first = list(a);
        fling(a, 50, 400); // left to right: the next hymn
        waitFor(() -> list(a) != first);
        // The fling moved to position 1, whose hymn has two rows instead of three.
        assertEquals(1, spinner.getSelectedItemPosition());
        assertEquals(2, list(a).getCount());
        fling(a, 400, 50); // right to left: back
        idle(50);
        assertEquals(0, spinner.getSelectedItemPosition());
    }

    /**
     * The title must be one of the spinner's entries. Choosing an hour hides the hymn list and
     * shows a single button labelled with that hour.
     */
    static void hour(MainActivity_psalmody_sanawy a, String title, int label, int index) {
        Spinner spinner = a.findViewById(R.id.spinner11);
        spinner.setSelection(titles(spinner).indexOf(title));
        idle(50);
        TextView go = a.findViewById(R.id.btn_go_to_agpya);
        assertEquals(View.VISIBLE, go.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.liss1).getVisibility());
        assertEquals(a.getString(label), go.getText().toString());
        Intent in = click(a, R.id.btn_go_to_agpya);
        assertEquals(AgpyaActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("agypa", in.getStringExtra("type"));
        // getIntExtra defaults to -1, so a missing index extra fails the check rather than
        // matching 0.
        assertEquals(index, in.getIntExtra("index", -1));
    }

    @Test
    public void agpyaHoursOpenTheAgpyaAtMidnightAndPrime() throws Exception {
        // Both hours are checked in turn on the same screen, so the second selection must also
        // replace the first hour's button label.
        MainActivity_psalmody_sanawy a = today();
        hour(a, "صلاة نصف الليل", R.string.agpya_midnight, 7);
        hour(a, "صلاة باكر", R.string.agpya_bakr, 0);
    }

    @Test
    public void languageBoxesHideTextsKeepTheChoiceAndRefuseToClearTheLast() throws Exception {
        MainActivity_psalmody_sanawy a = today();
        CheckBox english = a.findViewById(R.id.radio_english_kh);
        // Unticking English hides tv_four in rows built afterwards, while tv_one stays visible.
        english.performClick();
        View row = list(a).getView(1, null, a.findViewById(R.id.liss1));
        assertEquals(View.GONE, row.findViewById(R.id.tv_four).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_one).getVisibility());

        // A fresh screen reads the saved flags, so English comes back unticked.
        MainActivity_psalmody_sanawy again = today();
        CheckBox english2 = again.findViewById(R.id.radio_english_kh);
        assertFalse(english2.isChecked());
        ((CheckBox) again.findViewById(R.id.radio_coptic_kh)).performClick();
        ((CheckBox) again.findViewById(R.id.radio_ara_cop_kh)).performClick();
        CheckBox arabic = again.findViewById(R.id.radio_arabic_kh);
        // English, Coptic and Arabic-Coptic are now all off. Tapping Arabic, the last ticked box,
        // leaves it ticked and shows the choose-language toast instead.
        arabic.performClick();
        assertTrue(arabic.isChecked());
        assertEquals(again.getString(R.string.choose_lang), ShadowToast.getTextOfLatestToast());
        // the flags outlive the screen: put them back for the other tests
        for (int id : new int[]{R.id.radio_english_kh, R.id.radio_coptic_kh, R.id.radio_ara_cop_kh}) {
            ((CheckBox) again.findViewById(id)).performClick();
        }
        // The same box on the second screen is ticked again after the restoring clicks.
        assertTrue(english2.isChecked());

        // a box tapped while the day's hymns still load changes only the choice
        Intent in = click(menu(), R.id.btn_today_psalmody);
        // A TestScheduler takes the place of the io scheduler, so the day's hymns load only at
        // triggerActions. The two taps below therefore run while no list adapter exists.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        MainActivity_psalmody_sanawy loading;
        CheckBox early;
        try {
            loading = Robolectric.buildActivity(MainActivity_psalmody_sanawy.class, in).setup().get();
            early = loading.findViewById(R.id.radio_english_kh);
            // The box is toggled off and back on before any hymn has loaded, so the net choice
            // ends up ticked.
            early.performClick();
            early.performClick();
            io.triggerActions();
        } finally {
            // The handler is cleared in finally so later tests get the real io scheduler even if
            // setup throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // If the try throws, the finally rethrows, so loading and early are always assigned by the
        // time this line runs.
        waitFor(() -> list(loading) != null);
        assertTrue(early.isChecked());
    }

    @Test
    public void chosenSaintsAreKeptAndTheirDoxologiesJoinTodaysPsalmody() throws Exception {
        Activity saints = start(click(menu(), R.id.btn_saints_select));
        ListView lv = saints.findViewById(R.id.mainListView);
        // The picker lists exactly two saints.
        assertEquals(2, lv.getAdapter().getCount());
        idle(50);
        // Row 0 stays checked even after a tap.
        lv.performItemClick(lv.getChildAt(0), 0, 0); // always included: stays checked
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        assertTrue(((CheckBox) lv.getChildAt(0).findViewById(R.id.CheckBox01)).isChecked());
        assertTrue(((CheckBox) lv.getChildAt(1).findViewById(R.id.CheckBox01)).isChecked());
        saints.findViewById(R.id.btn_add).performClick();
        assertTrue(saints.isFinishing());
        // The choice is read back through SavePrefs. Only the second saint, with id "2", is
        // stored; the always-included one is not.
        SaintPrefs kept = new SavePrefs<SaintPrefs>(saints, SaintPrefs.class).load();
        assertEquals(1, kept.getSaintsList().size());
        assertEquals("2", kept.getSaintsList().get(0).getSaintId());

        MainActivity_psalmody_sanawy a = today();
        List<String> titles = titles(a.findViewById(R.id.spinner11));
        // With that saint chosen, each saints block in the index gains two entries, as
        // expected(..., true) builds them.
        assertEquals(expected(titles.get(1), true), titles);
        Activity again = start(click(menu(), R.id.btn_saints_select));
        idle(50);
        // Reopening the picker shows the saved saint ticked again.
        assertTrue(((CheckBox) ((ListView) again.findViewById(R.id.mainListView)).getChildAt(1).findViewById(R.id.CheckBox01)).isChecked());
    }

    static String eid(PsalmodySanawyReaders r, int y, int m, int d) {
        // Converts a Gregorian date to ICU's Coptic calendar and passes both dates plus a
        // three-letter weekday to calculateEvents, which leaves its key in eidName. The month is
        // 0-based, as in Calendar, and hour 10 keeps the instant well inside the day.
        GregorianCalendar g = new GregorianCalendar(y, m, d, 10, 0);
        CopticCalendar c = new CopticCalendar();
        c.setTime(g.getTime());
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 indexes the array: a Sunday gives "Sun".
        String day = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"}[g.get(Calendar.DAY_OF_WEEK) - 1];
        r.calculateEvents(c.get(Calendar.DATE), c.get(Calendar.MONTH), c.get(Calendar.YEAR), d, m, y, day);
        return r.eidName;
    }

    @Test
    public void everyKeyOfTheCalendarFindsItsColumnAndItsOwnHymn() throws Exception {
        MainActivity_psalmody_sanawy a = today();
        // Reuses the screen's own reader, so computing a key and looking up its hymn share one
        // instance.
        PsalmodySanawyReaders r = ReflectionHelpers.getField(a, "mPsalmodySanawyReaders");
        Set<String> keys = new TreeSet<>();
        // Walks every day of three whole years. The TreeSet keeps each distinct key once, in
        // sorted order.
        for (GregorianCalendar g = new GregorianCalendar(2026, Calendar.JANUARY, 1); g.get(Calendar.YEAR) < 2029; g.add(Calendar.DATE, 1))
            keys.add(eid(r, g.get(Calendar.YEAR), g.get(Calendar.MONTH), g.get(Calendar.DATE)));
        List<String> days = Arrays.asList("sun", "mon", "tue", "wed", "thu", "fri", "sat");
        String[] names = {"الأحد", "الاثنين", "الثلاثاء", "الأربعاء", "الخميس", "الجمعة", "السبت"};
        Set<String> hymns = new HashSet<>();
        for (String key : keys) {
            // Forces each key into eidName, then has the private getSelectedPsalmodyForDay rebuild
            // the items index for it. Entry 1 of that index is the day's own hymn.
            r.eidName = key;
            ReflectionHelpers.callInstanceMethod(a, "getSelectedPsalmodyForDay", ClassParameter.from(Context.class, a));
            List<kholagyIndexItem> index = ((kholagyItem) ReflectionHelpers.getField(a, "items")).getKholagyIndexs();
            // For keys starting with "sanwy_", characters 6 to 9 hold the weekday:
            // "sanwy_sun_1".substring(6, 9) is "sun", index 0 of days, so the title must end with
            // names[0].
            String title = index.get(1).getTitle();
            // a weekday takes its own theotokia, a feast or season its own hymn
            if (key.startsWith("sanwy_")) assertEquals(key, "ثيئوطوكية " + names[days.indexOf(key.substring(6, 9))], title);
            else assertTrue(key + " " + title, title.startsWith("لحن "));
            // Opening the asset throws an IOException if the file is missing, so every hymn id
            // must have its xls under psalmodySanawy.
            a.getAssets().open("psalmodySanawy/" + index.get(1).getId() + ".xls").close();
            hymns.add(title);
        }
        // Since hymns is a set, several keys may share a title; across these years they yield
        // exactly 30 distinct ones.
        assertEquals(30, hymns.size());
    }

    @Test
    public void feastKeysFollowEaster() {
        // A reader built on a bare, unstarted activity is enough for calculateEvents.
        PsalmodySanawyReaders r = new PsalmodySanawyReaders(Robolectric.buildActivity(Activity.class).get(), false);
        // Easter 2025 is April 20
        assertEquals("kyama_sun", eid(r, 2025, Calendar.APRIL, 20));
        // The later keys fall 1, 7, 10, 39 and 49 days after Easter. The earlier ones fall 69, 49
        // and 7 days before it.
        assertEquals("sham_nessim", eid(r, 2025, Calendar.APRIL, 21));
        assertEquals("sun_toma", eid(r, 2025, Calendar.APRIL, 27));
        assertEquals("kyama_wed", eid(r, 2025, Calendar.APRIL, 30));
        assertEquals("soud", eid(r, 2025, Calendar.MAY, 29));
        assertEquals("helol", eid(r, 2025, Calendar.JUNE, 8));
        assertEquals("soom_Younah_mon", eid(r, 2025, Calendar.FEBRUARY, 10));
        assertEquals("soom_kber_week1_sun", eid(r, 2025, Calendar.MARCH, 2));
        assertEquals("a7d_shaaneen", eid(r, 2025, Calendar.APRIL, 13));
        // a plain Sunday takes the first or second set by the leap rule
        assertEquals("sanwy_sun_1", eid(r, 2025, Calendar.FEBRUARY, 2));
        assertEquals("sanwy_sun_2", eid(r, 2025, Calendar.OCTOBER, 19));
    }
}
