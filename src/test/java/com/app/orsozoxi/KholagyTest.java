/*
 * Robolectric tests for the Kholagy screens: the rite menu, the reader that shows one section of a
 * rite at a time, the St Gregory/St Basil switch, and the occasions menu. Before each test, the
 * default time zones are shifted so that local time reads about 10:30, and afterwards they are
 * restored together with the reader's static language flags and the conversion holder. Section
 * text loads off the main thread, so helpers poll with short sleeps while idling the paused main
 * looper. Tests that need a fixed day pin Calendar with Today.pin and make the Rx io scheduler a
 * trampoline, so loading runs where the pin is active.
 */
package com.app.orsozoxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.orsozoxi.KholgayBeans.khloagyContentItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/** The Kholagy screens: rite menu, today's liturgy reader, rite switch, occasions menu. */
@RunWith(RobolectricTestRunner.class)
public class KholagyTest {
    /**
     * Both default zones are saved here because hourNow changes process-wide defaults, and restore
     * must put them back after each test.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final com.ibm.icu.util.TimeZone icuZone = com.ibm.icu.util.TimeZone.getDefault();
    /** The sections of every St Basil index sheet under assets/kholagy, before the occasion's own hymn. */
    private static final List<String> BASELY = Arrays.asList("صلاة الشكر", "السنكسار", "البولس", "الكاثوليكون",
            "الإبركسيس", "مزمور القداس", "إنجيل القداس", "الصلاة الصلحية");

    /** A fixed-offset zone in which the local time now is about hour:30. */
    static void hourNow(int hour) {
        // The offset is worked out from real UTC now. For example, at 14:05 UTC with hour 10 the
        // raw value is floorMod(630 - 845, 1440) = 1225 minutes.
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        int off = Math.floorMod(hour * 60 + 30 - now.getHour() * 60 - now.getMinute(), 1440);
        // This folds the offset into -719..720 minutes, so the example's 1225 becomes -215 (that
        // is, minus three hours 35). Local time is then 14:05 - 3:35 = 10:30.
        if (off > 720) off -= 1440;
        // Builds a custom ID such as "GMT-03:35" or "GMT+05:00" from the sign, hours and minutes
        // of the offset.
        String id = String.format("GMT%s%02d:%02d", off < 0 ? "-" : "+", Math.abs(off) / 60, Math.abs(off) % 60);
        // Both the java.util and the ICU defaults are set, so code reading either sees the same
        // local hour.
        TimeZone.setDefault(TimeZone.getTimeZone(id));
        com.ibm.icu.util.TimeZone.setDefault(com.ibm.icu.util.TimeZone.getTimeZone(id));
    }

    /**
     * Every test starts in late morning, which keeps the menu's evening notice away.
     * menuOpensEachRiteAndTheOccasions relies on this when it asserts that no dialog is shown.
     */
    @Before
    public void morning() {
        hourNow(10);
    }

    @After
    public void restore() {
        // Both zones are restored as well, so the shifted zones from hourNow do not leak into the
        // next test class.
        TimeZone.setDefault(zone);
        com.ibm.icu.util.TimeZone.setDefault(icuZone);
        // The language choices live in static fields, so boxes unchecked by one test would carry
        // into the next reader. Each one is turned back on here.
        for (String f : new String[]{"copAva", "araCopAva", "arabicAva", "english"})
            ReflectionHelpers.setStaticField(MainActivity_kholagy.class, f, true);
        // The secret-prayer flag is turned off again, since
        // baselyShowsTodaysSectionsInTheChosenLanguages checks its box.
        ReflectionHelpers.setStaticField(MainActivity_kholagy.class, "salwatSary", false);
        // Clears the holder that the rite switch fills, so a later reader does not start from a
        // leftover section.
        app.setKholagyConvert(null);
    }

    static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task that falls due within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the io thread work and the main looper deliver its result. */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls at most 300 times, each round sleeping 20 ms of real time and then idling the
        // looper 10 ms, which gives roughly six seconds of wall time for io work.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(10);
        }
        // The condition is checked once more after the loop, so a result that arrives on the last
        // round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    static Intent rite(String type) {
        // The reader chooses its rite from this "type" extra; the tests use "basely", "hamal",
        // "gergory" and "all".
        return new Intent().putExtra("type", type);
    }

    static ListView list(Activity a) {
        return a.findViewById(R.id.liss1);
    }

    static Spinner sections(Activity a) {
        return a.findViewById(R.id.spinner11);
    }

    /** Starts the reader as its callers do and waits for the first section's text. */
    static MainActivity_kholagy open(Intent in) throws InterruptedException {
        // setup() runs create, start and resume. The list has no adapter until the first section's
        // loaded rows are delivered on the main looper.
        MainActivity_kholagy a = Robolectric.buildActivity(MainActivity_kholagy.class, in).setup().get();
        waitFor(() -> list(a).getAdapter() != null);
        return a;
    }

    /** Opens a rite's reader on a pinned day at 10:00; the day's readings load on this thread, where the pin holds. */
    static MainActivity_kholagy openOn(int year, int month, int day, String type) throws InterruptedException {
        // With a trampoline, io work runs synchronously on this thread. That matters because a
        // Mockito static mock is only active on the thread that opened it, so loading on a pool
        // thread would see the real date.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The pin is closed when the try block ends, so only the reader's creation and first load
        // see the pinned day.
        try (MockedStatic<Calendar> pinned = Today.pin(year, month, day, 10)) {
            return open(rite(type));
        } finally {
            // Default schedulers come back even when opening fails, keeping later tests
            // asynchronous.
            RxJavaPlugins.reset();
        }
    }

    static void select(MainActivity_kholagy a, int position) throws InterruptedException {
        // Each section load sets a new adapter instance, so the wait compares by identity.
        // Selecting the position already shown sets no new adapter and would time out.
        ListAdapter before = list(a).getAdapter();
        sections(a).setSelection(position);
        waitFor(() -> list(a).getAdapter() != before);
    }

    static List<String> titles(Spinner s) {
        List<String> out = new ArrayList<>();
        // Assumes the spinner's items are plain strings.
        for (int i = 0; i < s.getCount(); i++) out.add((String) s.getItemAtPosition(i));
        return out;
    }

    static khloagyContentItem item(Activity a, int i) {
        // Items are the parsed rows of the section, in display order.
        return (khloagyContentItem) list(a).getAdapter().getItem(i);
    }

    static View row(Activity a, int i) {
        // A null convertView forces a fresh row, so it reflects the adapter's current language and
        // prayer flags rather than a recycled view.
        return list(a).getAdapter().getView(i, null, list(a));
    }

    static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    static List<String> shownStrings(Activity a) {
        List<String> out = new ArrayList<>();
        // Collects each row's title-or-comment text, the only text that headings and Synaxarium
        // rows carry.
        for (int i = 0; i < list(a).getAdapter().getCount(); i++) out.add(item(a, i).getTitleOrComment());
        return out;
    }

    static void fling(Activity a, float x1, float x2) {
        long t = SystemClock.uptimeMillis();
        // Down, move and up are 20 ms apart at y = 300. When x1 < x2, this is a fast left-to-right
        // swipe of x2 - x1 pixels, dispatched through the activity so its gesture handling sees
        // it.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, 300, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, 300, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x2, 300, 0));
    }

    static Intent next(Activity a) {
        // Each call takes the next recorded start intent off the queue, so calling it twice for
        // one click would return something else.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Puts the readings of Thursday 17 Dec 2026 (8 Kiahk) in the reader, whatever today is. */
    static void readingsOf17Dec2026(MainActivity_kholagy a) {
        katamarsReaders day = new katamarsReaders(a, false);
        // Noon of 17 Dec 2026 is used, so the readings do not depend on the zone shift from
        // hourNow.
        day.calculate(new GregorianCalendar(2026, Calendar.DECEMBER, 17, 12, 0));
        day.loadReadings();
        // The reader takes later reading sections from its "kat" field, so this must run before
        // selecting them.
        ReflectionHelpers.setField(a, "kat", day);
    }

    /** The Synaxarium of the day: its first entry starts with its Coptic day and month, or a feast's name. */
    static void assertTodaysSynaxarium(Activity a) {
        String first = shownStrings(a).get(0);
        // (?s) lets "." cross newlines. The pattern wants digits, a space, one word, a line break,
        // then anything. A feast day instead starts with "عيد".
        assertTrue(first, first.matches("(?s)\\d+ \\S+\n.*") || first.startsWith("عيد"));
    }

    @Test
    public void menuOpensEachRiteAndTheOccasions() {
        // Built at the morning hour from the @Before method, so no evening notice is expected.
        MainActivity_kholagy_menu m = Robolectric.buildActivity(MainActivity_kholagy_menu.class).setup().get();
        assertEquals(m.getString(R.string.t_kholagy), ((TextView) m.findViewById(R.id.tv_header_title)).getText().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        int[] buttons = {R.id.btn_basely, R.id.btn_hamal, R.id.btn_gergory};
        String[] types = {"basely", "hamal", "gergory"};
        // Each button must start the reader with its own rite's type extra.
        for (int i = 0; i < 3; i++) {
            m.findViewById(buttons[i]).performClick();
            Intent in = next(m);
            assertEquals(MainActivity_kholagy.class.getName(), in.getComponent().getClassName());
            assertEquals(types[i], in.getStringExtra("type"));
        }
        m.findViewById(R.id.btn_all).performClick();
        // The fourth button leads to the occasions menu instead of the reader.
        assertEquals(KholagyShamasMenuActivity.class.getName(), next(m).getComponent().getClassName());
    }

    @Test
    public void menuWarnsInTheEveningExceptOnTheListedFeasts() {
        // Thursday 17 Dec 2026 at 18:00 is an ordinary evening: the notice shows
        MainActivity_kholagy_menu m;
        // The pin covers only building the activity, because the notice is decided while it is
        // created.
        try (MockedStatic<Calendar> evening = Today.pin(2026, Calendar.DECEMBER, 17, 18)) {
            m = Robolectric.buildActivity(MainActivity_kholagy_menu.class).setup().get();
        }
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d != null && d.isShowing());
        assertEquals(m.getString(R.string.alert_5_kholagy), shadowOf(d).getMessage().toString());
        // The positive button dismisses the notice. The idle lets the dismissal run before
        // checking.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertFalse(d.isShowing());
        // Easter evening (20 Apr 2025) is one of the listed feasts: no notice
        ShadowAlertDialog.reset();
        try (MockedStatic<Calendar> easter = Today.pin(2025, Calendar.APRIL, 20, 18)) {
            Robolectric.buildActivity(MainActivity_kholagy_menu.class).setup();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void baselyShowsTodaysSectionsInTheChosenLanguages() throws Exception {
        MainActivity_kholagy a = open(rite("basely"));
        List<String> titles = titles(sections(a));
        // The first eight titles are fixed, and the ninth is the occasion's own hymn, which
        // depends on today.
        assertEquals(BASELY, titles.subList(0, 8));
        assertEquals(9, titles.size());
        // section 1001.0 reads kholagy/normal/1001.xls: subtitles, then rows of four columns; the
        // priest's secret prayer (sary) stays out until its box is checked
        assertEquals(4, list(a).getAdapter().getCount());
        // Row 0 is a subtitle naming the speaker; row 1 is the first line in four columns.
        assertEquals("الكاهن", item(a, 0).getTitleOrComment());
        View r = row(a, 1);
        assertEquals("فلنشكر صانع الخيرات الرحوم الله", text(r, R.id.tv_one).getText().toString());
        assertEquals("ماريـن شيب إهموت", text(r, R.id.tv_two).getText().toString());
        // The Coptic column uses its own view, with a custom Coptic face.
        assertEquals("ⲙⲁⲣⲉⲛϣⲉⲡϩⲙⲟⲧ", text(r, R.id.tv_three_custom_coptic).getText().toString());
        assertEquals(View.VISIBLE, text(r, R.id.tv_three_custom_coptic).getVisibility());
        assertEquals("Let us give thanks to the beneficent and merciful God", text(r, R.id.tv_four).getText().toString());
        assertEquals(Color.WHITE, ((android.graphics.drawable.ColorDrawable) r.getBackground()).getColor());

        ((CheckBox) a.findViewById(R.id.radio_salwat)).setChecked(true);
        assertEquals(6, list(a).getAdapter().getCount());
        assertEquals("صلاة سرية", item(a, 2).getTitleOrComment());
        assertTrue(item(a, 3).isSary());
        assertEquals("أيها السيد الرب الإله ضابط الكل", text(row(a, 3), R.id.tv_one).getText().toString());

        ((CheckBox) a.findViewById(R.id.radio_english_kh)).setChecked(false);
        ((CheckBox) a.findViewById(R.id.radio_ara_cop_kh)).setChecked(false);
        // A fresh row is needed to see the columns hidden by the two unchecked boxes.
        r = row(a, 1);
        assertEquals(View.GONE, text(r, R.id.tv_four).getVisibility());
        assertEquals(View.GONE, text(r, R.id.tv_two).getVisibility());
        assertEquals(View.VISIBLE, text(r, R.id.tv_one).getVisibility());

        // a swipe from left to right moves to the next section: the Synaxarium of the day
        ListAdapter before = list(a).getAdapter();
        fling(a, 100, 500);
        // Waits on both the spinner position and a new adapter, since the position changes before
        // the rows arrive.
        waitFor(() -> sections(a).getSelectedItemPosition() == 1 && list(a).getAdapter() != before);
        assertTodaysSynaxarium(a);
        // The reverse swipe goes back one section.
        fling(a, 500, 100);
        waitFor(() -> sections(a).getSelectedItemPosition() == 0);
        // the last section is today's occasion's own hymn, named in its title
        select(a, 8);
        // The ninth title is "لحن " followed by the occasion's name, and its hymn names the same
        // occasion.
        String occasion = titles.get(8).substring("لحن ".length());
        assertEquals("هلليلويا، نسبح الرب في " + occasion + ".", text(row(a, 1), R.id.tv_one).getText().toString());
    }

    @Test
    public void readingSectionsShowTheDaysKatamarasAndKeepTheirLookWhenABoxChanges() throws Exception {
        MainActivity_kholagy a = open(rite("basely"));
        // Fixes the readings before any reading section is selected.
        readingsOf17Dec2026(a);
        // each section shows its own reading: its heading, then its reference
        String[] headings = {"البولس", "الكاثوليكون", "الإبركسيس", "مزمور الإنجيل", "الإنجيل"};
        for (int i = 0; i < 5; i++) {
            select(a, 2 + i);
            // The first string is the reading's heading, which can differ from the spinner title
            // (for example, "مزمور الإنجيل" for "مزمور القداس").
            assertEquals(BASELY.get(2 + i), headings[i], shownStrings(a).get(0));
            // A reference is a book name, a space, a chapter, " : " and a verse, possibly followed
            // by more.
            assertTrue(shownStrings(a).get(1), shownStrings(a).get(1).matches(".+ \\d+ : \\d+.*"));
        }
        select(a, 1);
        // Gravity is captured before the box changes, so the check compares the same row before
        // and after.
        int gravity = text(row(a, 0), R.id.tv_one).getGravity();
        ((CheckBox) a.findViewById(R.id.radio_english_kh)).setChecked(false);
        // the Synaxarium rows stay plain text rows, not centred titles
        assertEquals(gravity, text(row(a, 0), R.id.tv_one).getGravity());
        assertTodaysSynaxarium(a);
    }

    @Test
    public void headingsOfTheReadingsAreRed() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<khloagyContentItem> rows = new ArrayList<>();
        for (String s : new String[]{"البولس", "رسالة بولس إلى أهل رومية 5 : 1", "فإذ قد تبررنا بالإيمان لنا سلام"}) {
            khloagyContentItem it = new khloagyContentItem();
            // Marks each row as a title-or-comment row and then sets its text.
            it.setTitleOrComment(true);
            it.setTitleOrComment(s);
            rows.add(it);
        }
        com.app.orsozoxi.Adapters.KholagAdapter ad = new com.app.orsozoxi.Adapters.KholagAdapter(a, "",
                new ArrayList<>(rows), true, true, true, true, true, false);
        ListView parent = new ListView(a);
        for (int i = 0; i < 3; i++) {
            TextView t = ad.getView(i, null, parent).findViewById(R.id.tv_one);
            assertEquals(rows.get(i).getTitleOrComment(), t.getText().toString());
            // The heading and the reference are red (#FF002A), and the body line that follows is
            // not.
            assertEquals(i < 2, t.getCurrentTextColor() == Color.parseColor("#FF002A"));
        }
    }

    @Test
    public void atLeastOneLanguageStaysOn() throws Exception {
        MainActivity_kholagy a = open(rite("basely"));
        CheckBox arabic = a.findViewById(R.id.radio_arabic_kh), copt = a.findViewById(R.id.radio_coptic_kh),
                araCop = a.findViewById(R.id.radio_ara_cop_kh), english = a.findViewById(R.id.radio_english_kh);
        arabic.setChecked(false);
        araCop.setChecked(false);
        copt.setChecked(false);
        // Unchecking the last language is refused: the box turns back on and a toast asks for a
        // choice.
        english.setChecked(false);
        assertTrue(english.isChecked());
        assertEquals(a.getString(R.string.choose_lang), ShadowToast.getTextOfLatestToast());
        View r = row(a, 1);
        // Only the English column remains visible on the first line.
        assertEquals(View.GONE, text(r, R.id.tv_one).getVisibility());
        assertEquals(View.VISIBLE, text(r, R.id.tv_four).getVisibility());
    }

    @Test
    public void switchingToGregoryKeepsTheSectionAndTheLanguages() throws Exception {
        MainActivity_kholagy a = open(rite("basely"));
        Button convert = a.findViewById(R.id.btn_gergory_basily);
        assertEquals(a.getString(R.string.gergory), convert.getText().toString());
        // 1001.xls has no St Gregory version, so the switch button is disabled here.
        assertFalse(convert.isEnabled());   // 1001.xls has no St Gregory version
        select(a, 7);
        assertTrue(convert.isEnabled());    // kholagy/gergory/4012.xls exists
        ((CheckBox) a.findViewById(R.id.radio_english_kh)).setChecked(false);
        convert.performClick();
        // The switch replaces this reader: it finishes and starts the other rite.
        assertTrue(a.isFinishing());
        Intent in = next(a);
        assertEquals("gergory", in.getStringExtra("type"));
        // The holder carries the current section's file name to the new reader.
        assertEquals("4012.xls", app.getKholagyConvert().getFilename());

        MainActivity_kholagy g = open(in);
        // Waits for the new reader to move to section 7 and show its two rows, after first loading
        // section 0.
        waitFor(() -> sections(g).getSelectedItemPosition() == 7 && list(g).getAdapter().getCount() == 2);
        // The new reader takes the holder and clears it.
        assertNull(app.getKholagyConvert());
        assertEquals("الصلاة الصلحية", sections(g).getSelectedItem());
        assertEquals("أيها الكائن الذى كان والدائم إلى الأبد", text(row(g, 1), R.id.tv_one).getText().toString());
        assertEquals(g.getString(R.string.basily), ((Button) g.findViewById(R.id.btn_gergory_basily)).getText().toString());
        // the language choice carries over, and its box shows it
        assertFalse(((CheckBox) g.findViewById(R.id.radio_english_kh)).isChecked());
        assertEquals(View.GONE, text(row(g, 1), R.id.tv_four).getVisibility());
    }

    @Test
    public void offertoryButtonOpensTheAgpya() throws Exception {
        // on Easter (20 Apr 2025) the offertory has no Agpya button; on an ordinary day (17 Dec 2026) it has
        assertEquals(View.GONE, openOn(2025, Calendar.APRIL, 20, "hamal").findViewById(R.id.btn_gergory_basily).getVisibility());
        MainActivity_kholagy a = openOn(2026, Calendar.DECEMBER, 17, "hamal");
        Button b = a.findViewById(R.id.btn_gergory_basily);
        assertEquals(a.getString(R.string.title_activity_agbya), b.getText().toString());
        assertEquals(View.VISIBLE, b.getVisibility());
        b.performClick();
        Intent in = next(a);
        assertEquals(AgpyaActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("agypa", in.getStringExtra("type"));
        // Unlike the rite switch, opening the Agpya leaves the reader running.
        assertFalse(a.isFinishing());
        // its vespers section is the day's vespers readings
        readingsOf17Dec2026(a);
        select(a, 1);
        assertEquals("مزمور عشية", shownStrings(a).get(0));
        assertTrue(shownStrings(a).contains("إنجيل عشية"));
    }

    @Test
    public void holyWeekButtonOnPalmSundayAndCovenantThursday() throws Exception {
        // no Holy Week button on an ordinary day (17 Dec 2026); on Palm Sunday (13 Apr 2025) it shows
        assertEquals(View.GONE, openOn(2026, Calendar.DECEMBER, 17, "gergory").findViewById(R.id.btn_go_dallal).getVisibility());
        MainActivity_kholagy a = openOn(2025, Calendar.APRIL, 13, "gergory");
        Button dallal = a.findViewById(R.id.btn_go_dallal);
        assertEquals(View.VISIBLE, dallal.getVisibility());
        // on Covenant Thursday (17 Apr 2025) it shows under the name of its service
        Button b = openOn(2025, Calendar.APRIL, 17, "gergory").findViewById(R.id.btn_go_dallal);
        assertEquals(View.VISIBLE, b.getVisibility());
        assertEquals("الدلال", b.getText().toString());
        // This uses the Palm Sunday reader, still alive after the later openOn.
        dallal.performClick();
        assertEquals(MainActivity_dallal.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void occasionsMenuOpensItsIndexAndTheOccasionsTexts() throws Exception {
        KholagyShamasMenuActivity m = Robolectric.buildActivity(KholagyShamasMenuActivity.class).setup().get();
        ListView menu = m.findViewById(R.id.mainListView);
        // There are 25 occasions, shown without their checkboxes.
        assertEquals(25, menu.getAdapter().getCount());
        View first = menu.getAdapter().getView(0, null, menu);
        assertEquals(m.getString(R.string.e_sanway), ((TextView) first.findViewById(R.id.rowTextView)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.CheckBox01).getVisibility());
        // Position 24 is the last occasion, whose index file is mon_tagali.xls.
        menu.performItemClick(null, 24, 24);
        Intent in = next(m);
        assertEquals("all", in.getStringExtra("type"));
        assertEquals("mon_tagali.xls", in.getStringExtra("eid_index_file_name"));

        MainActivity_kholagy a = open(in);
        // The occasions reader has no rite switch.
        assertEquals(View.GONE, a.findViewById(R.id.btn_gergory_basily).getVisibility());
        select(a, 2);   // 4000-4999 come from kholagy/gergory for the occasions
        assertEquals("أيها الكائن الذى كان والدائم إلى الأبد", text(row(a, 1), R.id.tv_one).getText().toString());

        // every occasion opens its own index, whose last section is its own hymn from kholagy/monasbat
        for (int i = 0; i < 25; i++) {
            String name = ((TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.rowTextView)).getText().toString();
            menu.performItemClick(null, i, i);
            // Each click's intent is consumed here, so the next round reads only its own.
            MainActivity_kholagy o = open(next(m));
            // Every occasion index has four sections: thanksgiving, Synaxarium, reconciliation and
            // the occasion's hymn, named after the menu row.
            assertEquals(Arrays.asList("صلاة الشكر", "السنكسار", "الصلاة الصلحية", "لحن " + name), titles(sections(o)));
            select(o, 3);
            assertEquals("هلليلويا، نسبح الرب في " + name + ".", text(row(o, 1), R.id.tv_one).getText().toString());
        }
    }
}
