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
import java.util.List;
import java.util.TimeZone;

/** The Kholagy screens: rite menu, today's liturgy reader, rite switch, occasions menu. */
@RunWith(RobolectricTestRunner.class)
public class KholagyTest {
    private final TimeZone zone = TimeZone.getDefault();
    private final com.ibm.icu.util.TimeZone icuZone = com.ibm.icu.util.TimeZone.getDefault();
    /** The sections of every St Basil index sheet under assets/kholagy. */
    private static final List<String> BASELY = Arrays.asList("صلاة الشكر", "السنكسار", "البولس", "الكاثوليكون",
            "الإبركسيس", "مزمور وإنجيل القداس", "الصلاة الصلحية", "لحن المناسبة");

    /** A fixed-offset zone in which the local time now is about hour:30. */
    static void hourNow(int hour) {
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        int off = Math.floorMod(hour * 60 + 30 - now.getHour() * 60 - now.getMinute(), 1440);
        if (off > 720) off -= 1440;
        String id = String.format("GMT%s%02d:%02d", off < 0 ? "-" : "+", Math.abs(off) / 60, Math.abs(off) % 60);
        TimeZone.setDefault(TimeZone.getTimeZone(id));
        com.ibm.icu.util.TimeZone.setDefault(com.ibm.icu.util.TimeZone.getTimeZone(id));
    }

    @Before
    public void morning() {
        hourNow(10);
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        com.ibm.icu.util.TimeZone.setDefault(icuZone);
        for (String f : new String[]{"copAva", "araCopAva", "arabicAva", "english"})
            ReflectionHelpers.setStaticField(MainActivity_kholagy.class, f, true);
        ReflectionHelpers.setStaticField(MainActivity_kholagy.class, "salwatSary", false);
        app.setKholagyConvert(null);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the io thread work and the main looper deliver its result. */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static Intent rite(String type) {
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
        MainActivity_kholagy a = Robolectric.buildActivity(MainActivity_kholagy.class, in).setup().get();
        waitFor(() -> list(a).getAdapter() != null);
        return a;
    }

    static void select(MainActivity_kholagy a, int position) throws InterruptedException {
        ListAdapter before = list(a).getAdapter();
        sections(a).setSelection(position);
        waitFor(() -> list(a).getAdapter() != before);
    }

    static List<String> titles(Spinner s) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < s.getCount(); i++) out.add((String) s.getItemAtPosition(i));
        return out;
    }

    static khloagyContentItem item(Activity a, int i) {
        return (khloagyContentItem) list(a).getAdapter().getItem(i);
    }

    static View row(Activity a, int i) {
        return list(a).getAdapter().getView(i, null, list(a));
    }

    static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    /** What a list-based section shows: one row per string, or one blank row when there is none. */
    static List<String> expected(List<String> strings) {
        return strings.isEmpty() ? Arrays.asList("") : strings;
    }

    static List<String> shownStrings(Activity a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list(a).getAdapter().getCount(); i++) out.add(item(a, i).getTitleOrComment());
        return out;
    }

    static void fling(Activity a, float x1, float x2) {
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, 300, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, 300, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x2, 300, 0));
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void menuOpensEachRiteAndTheOccasions() {
        MainActivity_kholagy_menu m = Robolectric.buildActivity(MainActivity_kholagy_menu.class).setup().get();
        assertEquals(m.getString(R.string.t_kholagy), ((TextView) m.findViewById(R.id.tv_header_title)).getText().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        int[] buttons = {R.id.btn_basely, R.id.btn_hamal, R.id.btn_gergory};
        String[] types = {"basely", "hamal", "gergory"};
        for (int i = 0; i < 3; i++) {
            m.findViewById(buttons[i]).performClick();
            Intent in = next(m);
            assertEquals(MainActivity_kholagy.class.getName(), in.getComponent().getClassName());
            assertEquals(types[i], in.getStringExtra("type"));
        }
        m.findViewById(R.id.btn_all).performClick();
        assertEquals(KholagyShamasMenuActivity.class.getName(), next(m).getComponent().getClassName());
    }

    @Test
    public void menuWarnsInTheEveningExceptOnTheListedFeasts() {
        hourNow(18);
        MainActivity_kholagy_menu m = Robolectric.buildActivity(MainActivity_kholagy_menu.class).setup().get();
        String eid = new katamarsReaders(m, false).eidName;
        boolean excluded = Arrays.asList("kyama", "gomaa_azema", "barmoon_gotas_lastday", "barmoon_gotas_lastday_sun",
                "eid_gotas", "barmoon_melad_lastday", "eid_melad").contains(eid) || eid.contains("sabt_farah");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(!excluded, d != null && d.isShowing());
        if (d != null) {
            assertEquals(m.getString(R.string.alert_5_kholagy), shadowOf(d).getMessage().toString());
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(10);
            assertFalse(d.isShowing());
        }
    }

    @Test
    public void baselyShowsTodaysSectionsInTheChosenLanguages() throws Exception {
        MainActivity_kholagy a = open(rite("basely"));
        assertEquals(BASELY, titles(sections(a)));
        // section 1001.0 reads kholagy/normal/1001.xls: subtitles, then rows of four columns; the
        // priest's secret prayer (sary) stays out until its box is checked
        assertEquals(4, list(a).getAdapter().getCount());
        assertEquals("الكاهن", item(a, 0).getTitleOrComment());
        View r = row(a, 1);
        assertEquals("فلنشكر صانع الخيرات الرحوم الله", text(r, R.id.tv_one).getText().toString());
        assertEquals("ماريـن شيب إهموت", text(r, R.id.tv_two).getText().toString());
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
        r = row(a, 1);
        assertEquals(View.GONE, text(r, R.id.tv_four).getVisibility());
        assertEquals(View.GONE, text(r, R.id.tv_two).getVisibility());
        assertEquals(View.VISIBLE, text(r, R.id.tv_one).getVisibility());

        // a swipe from left to right moves to the next section: the Synaxarium of the day
        fling(a, 100, 500);
        waitFor(() -> sections(a).getSelectedItemPosition() == 1);
        List<String> synaxarium = expected(new SanksarReaders(a, true).sayer);
        waitFor(() -> shownStrings(a).equals(synaxarium));
        fling(a, 500, 100);
        waitFor(() -> sections(a).getSelectedItemPosition() == 0);
    }

    @Test
    public void readingSectionsShowTheDaysKatamarasAndKeepTheirLookWhenABoxChanges() throws Exception {
        MainActivity_kholagy a = open(rite("basely"));
        katamarsReaders kat = new katamarsReaders(a, true);
        List<List<String>> readings = Arrays.asList(kat.bolesData, kat.kaselikonData, kat.abraksisData, kat.mzmorKodas);
        for (int i = 0; i < 4; i++) {
            select(a, 2 + i);
            assertEquals(BASELY.get(2 + i), expected(readings.get(i)), shownStrings(a));
        }
        select(a, 1);
        int gravity = text(row(a, 0), R.id.tv_one).getGravity();
        ((CheckBox) a.findViewById(R.id.radio_english_kh)).setChecked(false);
        // the Synaxarium rows stay plain text rows, not centred titles
        assertEquals(gravity, text(row(a, 0), R.id.tv_one).getGravity());
        assertEquals(expected(new SanksarReaders(a, true).sayer), shownStrings(a));
    }

    @Test
    public void headingsOfTheReadingsAreRed() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<khloagyContentItem> rows = new ArrayList<>();
        for (String s : new String[]{"البولس", "رسالة بولس إلى أهل رومية 5 : 1", "فإذ قد تبررنا بالإيمان لنا سلام"}) {
            khloagyContentItem it = new khloagyContentItem();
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
        english.setChecked(false);
        assertTrue(english.isChecked());
        assertEquals(a.getString(R.string.choose_lang), ShadowToast.getTextOfLatestToast());
        View r = row(a, 1);
        assertEquals(View.GONE, text(r, R.id.tv_one).getVisibility());
        assertEquals(View.VISIBLE, text(r, R.id.tv_four).getVisibility());
    }

    @Test
    public void switchingToGregoryKeepsTheSectionAndTheLanguages() throws Exception {
        MainActivity_kholagy a = open(rite("basely"));
        Button convert = a.findViewById(R.id.btn_gergory_basily);
        assertEquals(a.getString(R.string.gergory), convert.getText().toString());
        assertFalse(convert.isEnabled());   // 1001.xls has no St Gregory version
        select(a, 6);
        assertTrue(convert.isEnabled());    // kholagy/gergory/4012.xls exists
        ((CheckBox) a.findViewById(R.id.radio_english_kh)).setChecked(false);
        convert.performClick();
        assertTrue(a.isFinishing());
        Intent in = next(a);
        assertEquals("gergory", in.getStringExtra("type"));
        assertEquals("4012.xls", app.getKholagyConvert().getFilename());

        MainActivity_kholagy g = open(in);
        waitFor(() -> sections(g).getSelectedItemPosition() == 2 && list(g).getAdapter().getCount() == 2);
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
        MainActivity_kholagy a = open(rite("hamal"));
        Button b = a.findViewById(R.id.btn_gergory_basily);
        assertEquals(a.getString(R.string.title_activity_agbya), b.getText().toString());
        String eid = new katamarsReaders(a, true).eidName;
        assertEquals(Arrays.asList("eid_gotas", "kyama", "eid_melad").contains(eid) ? View.GONE : View.VISIBLE,
                b.getVisibility());
        b.performClick();
        Intent in = next(a);
        assertEquals(AgpyaActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("agypa", in.getStringExtra("type"));
        assertFalse(a.isFinishing());
        // its vespers section is the day's vespers readings
        select(a, 1);
        assertEquals(expected(new katamarsReaders(a, true).ashyaData), shownStrings(a));
    }

    @Test
    public void holyWeekButtonOnPalmSundayAndCovenantThursday() throws Exception {
        MainActivity_kholagy a = open(rite("gergory"));
        Button dallal = a.findViewById(R.id.btn_go_dallal);
        String eid = new katamarsReaders(a, true).eidName;
        assertEquals(eid.equals("a7d_shaaneen") || eid.equals("7ames_el_ahd") ? View.VISIBLE : View.GONE,
                dallal.getVisibility());
        dallal.performClick();
        assertEquals(MainActivity_dallal.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void occasionsMenuOpensItsIndexAndTheOccasionsTexts() throws Exception {
        KholagyShamasMenuActivity m = Robolectric.buildActivity(KholagyShamasMenuActivity.class).setup().get();
        ListView menu = m.findViewById(R.id.mainListView);
        assertEquals(25, menu.getAdapter().getCount());
        View first = menu.getAdapter().getView(0, null, menu);
        assertEquals(m.getString(R.string.e_sanway), ((TextView) first.findViewById(R.id.rowTextView)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.CheckBox01).getVisibility());
        menu.performItemClick(null, 24, 24);
        Intent in = next(m);
        assertEquals("all", in.getStringExtra("type"));
        assertEquals("mon_tagali.xls", in.getStringExtra("eid_index_file_name"));

        MainActivity_kholagy a = open(in);
        assertEquals(Arrays.asList("صلاة الشكر", "السنكسار", "الصلاة الصلحية", "لحن عيد التجلى"), titles(sections(a)));
        assertEquals(View.GONE, a.findViewById(R.id.btn_gergory_basily).getVisibility());
        select(a, 2);   // 4000-4999 come from kholagy/gergory for the occasions
        assertEquals("أيها الكائن الذى كان والدائم إلى الأبد", text(row(a, 1), R.id.tv_one).getText().toString());
        select(a, 3);   // 12001 from kholagy/monasbat
        assertEquals("هلليلويا المجد لإلهنا", text(row(a, 1), R.id.tv_one).getText().toString());
    }
}
