/*
 * Drives the prayer-book, Holy Week and Madayeh screens under Robolectric. Each test builds an
 * activity and advances the paused main looper for a set time. It then works spinners, buttons and
 * horizontal touch gestures. Finally it checks the rows, colors, banners, clipboard, started
 * intents and saved settings that result. Package-visible static helpers build activities, advance
 * time, fling, collect TextViews, poll background work and read WebView HTML. Every media source
 * reports a fixed length before each test, so players can prepare and play without real audio.
 */
package com.app.orsozoxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.orsozoxi.Adapters.DBAdapter_highlightAgpya;
import com.app.orsozoxi.Beans.AlamSettings;
import com.app.orsozoxi.Beans.Bible;
import com.app.orsozoxi.Others.SavePrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Prayer books (AgpyaActivity), Holy Week (MainActivity_dallal and its settings) and Madayeh. */
@RunWith(RobolectricTestRunner.class)
public class AgpyaBooksTest {

    /**
     * Before each test, every data source gets a 60000 ms duration and a 0 ms preparation delay,
     * so any MediaPlayer the screens create prepares at once.
     */
    @Before
    public void mediaKnown() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /**
     * Runs every task and delayed message due within the next ms of simulated time. Without it,
     * work the screens post (adapter fills, selection callbacks, gesture results) would never run.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * setup() takes the activity through create, start, resume and visible. The idle afterwards
     * lets work posted during creation finish before views are read. Callers pass 300 ms for full
     * screens and 10 ms for the settings screen.
     */
    static <T extends Activity> T start(Class<T> cls, Intent in, long setupMs) {
        T a = Robolectric.buildActivity(cls, in).setup().get();
        idle(setupMs);
        return a;
    }

    /**
     * The "type" extra picks which book AgpyaActivity loads; these tests use "agypa", "sagda",
     * "lakan", "kandil", "kism" and "taks".
     */
    static Intent agpya(String type) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AgpyaActivity.class)
                .putExtra("type", type);
    }

    static String row(Activity a, int i) {
        // The list adapter must hold Bible beans, or the cast throws; the row text is their nick.
        return ((Bible) ((ListView) a.findViewById(R.id.liss1)).getAdapter().getItem(i)).getNick();
    }

    /** A horizontal fling over the whole screen, from x1 to x2. */
    static void fling(Activity a, float x1, float x2) {
        // Down, move and up share one start time and are 20 ms apart, so the gesture lasts 40 ms;
        // 100 to 500 is then 400 px in 40 ms, a fast fling, while y stays 300 so it is purely
        // horizontal.
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, 300, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, 300, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x2, 300, 0));
        // Lets the chapter change posted by the gesture handler run before the caller checks the
        // spinner.
        idle(10);
    }

    @Test
    public void agpyaHourFromPsalmodyShowsChaptersAndSwipes() throws Exception {
        // the midnight hour, as the yearly psalmody's button opens it
        MainActivity_psalmody_sanawy p = PsalmodyTest.today();
        // The hour is chosen by its title's index, so the check does not depend on where that
        // title sits in the psalmody spinner.
        Spinner hymns = p.findViewById(R.id.spinner11);
        hymns.setSelection(PsalmodyTest.titles(hymns).indexOf("صلاة نصف الليل"));
        idle(50);
        // The Agpya screen is started from the intent the psalmody button records, so its starting
        // section and chapter come from that screen's extras rather than from agpya().
        AgpyaActivity a = start(AgpyaActivity.class, PsalmodyTest.click(p, R.id.btn_go_to_agpya), 300);
        Spinner sections = a.findViewById(R.id.spinner11);
        Spinner chapters = a.findViewById(R.id.spinner12);
        assertEquals(11, sections.getCount());
        assertEquals("صلاة نصف الليل", sections.getSelectedItem());
        assertEquals(3, chapters.getCount());
        assertEquals("الخدمة الأولى", chapters.getSelectedItem());
        assertEquals("صلاة نصف الليل، الخدمة الأولى.\nالمجد لك يا محب البشر.\n", row(a, 0));
        // no Veil banner over the midnight hour
        assertEquals(R.drawable.thumb, shadowOf(a.findViewById(R.id.iv_banner).getBackground()).getCreatedFromResId());

        fling(a, 100, 500); // left to right: next chapter
        assertEquals(1, chapters.getSelectedItemPosition());
        assertEquals("صلاة نصف الليل، الخدمة الثانية.\nالمجد لك يا محب البشر.\n", row(a, 0));
        fling(a, 500, 100); // right to left: previous chapter
        assertEquals(0, chapters.getSelectedItemPosition());
        fling(a, 500, 100); // already the first: stays
        assertEquals(0, chapters.getSelectedItemPosition());

        // Choosing the first section resets the chapter spinner to its first entry and switches
        // the banner drawable, showing the banner follows the selected section.
        sections.setSelection(0);
        idle(10);
        assertEquals("المقدمة", chapters.getSelectedItem());
        assertEquals("صلاة باكر، المقدمة.\nالمجد لك يا محب البشر.\n", row(a, 0));
        assertEquals(R.drawable.agy_banner_baker,
                shadowOf(a.findViewById(R.id.iv_banner).getBackground()).getCreatedFromResId());
    }

    @Test
    public void eachOtherBookOpensItsSectionsWithTheChapterSpinnerOnlyForLakan() {
        // Each row is {type extra, expected section count, expected toolbar title}; the count is
        // kept as a string and parsed, so one array holds all three.
        String[][] books = {{"sagda", "4", "صلوات السجدة"}, {"lakan", "4", "صلوات اللقان"},
                {"kandil", "7", "صلوات القنديل"}, {"kism", "39", "صلوات الإكليل والقسمة"},
                {"taks", "18", "مرجع الطقس"}};
        for (String[] b : books) {
            AgpyaActivity a = start(AgpyaActivity.class, agpya(b[0]), 300);
            Spinner sections = a.findViewById(R.id.spinner11);
            // The type is the assertion message, so a failure names the book.
            assertEquals(b[0], Integer.parseInt(b[1]), sections.getCount());
            assertEquals(b[0], b[2], ((com.google.android.material.appbar.CollapsingToolbarLayout)
                    a.findViewById(R.id.toolbar_layout)).getTitle().toString());
            // Only lakan shows the chapter spinner; the others keep it INVISIBLE, hidden but still
            // taking space, not GONE.
            assertEquals(b[0], b[0].equals("lakan") ? View.VISIBLE : View.INVISIBLE,
                    a.findViewById(R.id.spinner12).getVisibility());
            assertFalse(b[0], row(a, 0).isEmpty());
            sections.setSelection(sections.getCount() - 1);   // the last section has a text of its own
            idle(10);
            // The last section's first row starts with that section's title, an Arabic comma and a
            // space, showing the list follows the selection.
            assertTrue(b[0], row(a, 0).startsWith(sections.getSelectedItem() + "، "));
            // no hour banner outside the Agpya
            assertEquals(null, a.findViewById(R.id.iv_banner).getBackground());
        }
    }

    @Test
    public void copyShareAndHighlightTheShownPrayer() {
        AgpyaActivity a = start(AgpyaActivity.class, agpya("lakan"), 300);
        // Expected copy: section title, chapter title, then the shown prayer, each line ending in
        // a newline.
        String text = "لقان عيد الغطاس\nالنبوات\nلقان عيد الغطاس، النبوات.\nقدس يا رب هذا الماء.\n";

        a.findViewById(R.id.fb_copy).performClick();
        ClipboardManager cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, cb.getPrimaryClip().getItemAt(0).getText().toString());

        a.findViewById(R.id.fb_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the same text plus one more newline; whatever follows is not checked.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(text + "\n"));

        ListView list = a.findViewById(R.id.liss1);
        // The first click stores the row text in the highlight table and the row is drawn red. The
        // second click deletes it, so fetchOne returns an empty string, and the row goes back to
        // white. getView gets a null convertView so each check rebuilds the row from current
        // state.
        a.findViewById(R.id.fb_highlight).performClick();
        DBAdapter_highlightAgpya db = new DBAdapter_highlightAgpya(a);
        assertFalse(db.fetchOne(row(a, 0)).isEmpty());
        TextView shown = list.getAdapter().getView(0, null, list).findViewById(R.id.gcm_msg);
        assertEquals(Color.RED, shown.getCurrentTextColor());
        a.findViewById(R.id.fb_highlight).performClick();
        assertEquals("", db.fetchOne(row(a, 0)));
        shown = list.getAdapter().getView(0, null, list).findViewById(R.id.gcm_msg);
        assertEquals(Color.WHITE, shown.getCurrentTextColor());
    }

    @Test
    public void musicPlaysPausesAndStopsWithTheScreen() {
        // The controller is kept so the lifecycle can later be driven through pause, stop and
        // destroy; "index" 0 comes with the agypa type.
        org.robolectric.android.controller.ActivityController<AgpyaActivity> c =
                Robolectric.buildActivity(AgpyaActivity.class, agpya("agypa").putExtra("index", 0)).setup();
        AgpyaActivity a = c.get();
        Button play = a.findViewById(R.id.btn_play_music);
        // Reads the private field named "player" by reflection; renaming that field breaks this
        // test.
        MediaPlayer player = ReflectionHelpers.getField(a, "player");
        play.performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.btn_pause, shadowOf(play.getBackground()).getCreatedFromResId());
        play.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.btn_play, shadowOf(play.getBackground()).getCreatedFromResId());
        // Playback is started again so the check after destroy shows that leaving the screen stops
        // a playing player, not one already paused.
        play.performClick();
        c.pause().stop().destroy();
        assertFalse(player.isPlaying());
    }

    // ---- Holy Week

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each pass sleeps 20 ms of real time, so background threads progress, and idles 10 ms of
        // looper time, so their posted results land. After 500 passes, about ten seconds, the
        // final assert fails with "timed out".
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static List<TextView> lines(View page) {
        // Collects in depth-first pre-order, so index 0 is the first TextView in the tree; Buttons
        // count, as Button extends TextView.
        List<TextView> out = new ArrayList<>();
        collect(page, out);
        return out;
    }

    private static void collect(View v, List<TextView> out) {
        // A view is added before its children are walked, and children are visited in index order.
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void holyWeekDayPrayerAndSectionsInThePager() throws Exception {
        MainActivity_dallal a = start(MainActivity_dallal.class, new Intent(), 300);
        Spinner days = a.findViewById(R.id.sp_main_day), prays = a.findViewById(R.id.sp_prays);
        Spinner titles = a.findViewById(R.id.sp_content_title);
        assertEquals(12, days.getCount());
        assertEquals("أحد الشعانين", days.getSelectedItem());
        assertEquals(5, prays.getCount());
        // Content titles are filled off the main thread, so the test polls rather than idling
        // once.
        waitFor(() -> titles.getCount() == 2);
        assertEquals("باكر أحد الشعانين", titles.getItemAtPosition(0));
        ViewPager pager = a.findViewById(R.id.pager_top_rated);
        assertEquals(2, pager.getAdapter().getCount());

        // instantiateItem builds page 1 straight through the adapter, without scrolling the pager,
        // and returns its root view.
        View page = (View) pager.getAdapter().instantiateItem(pager, 1);
        List<TextView> l = lines(page);
        assertEquals("باكر أحد الشعانين: المرد", l.get(0).getText().toString());
        assertEquals(Color.RED, l.get(0).getCurrentTextColor());
        assertEquals("Tenouwst `mmof", l.get(1).getText().toString());
        assertEquals(0xFFFCB514, l.get(1).getCurrentTextColor());      // Coptic default
        assertEquals("نسجد له ونمجده.", l.get(2).getText().toString());
        assertEquals(Color.WHITE, l.get(2).getCurrentTextColor());    // Arabic default

        // Selecting a title moves the pager to the same index, and moving the pager selects the
        // matching title, so the two stay in step both ways.
        titles.setSelection(1);
        idle(10);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        idle(10);
        assertEquals(0, titles.getSelectedItemPosition());

        // another prayer of the same day: a file of its own
        prays.setSelection(4);
        // Both count and first title are checked, since the count is already 2 from the previous
        // prayer.
        waitFor(() -> titles.getCount() == 2 && "الساعة الحادية عشر أحد الشعانين".equals(titles.getItemAtPosition(0)));

        // Monday, Maundy Thursday, Good Friday and Holy Saturday: each its own text, not the day shown before
        for (int day : new int[]{2, 8, 10, 11}) {
            days.setSelection(day);
            // The first title must end with a space and the newly selected day's name, so a stale
            // list left from the day before fails.
            waitFor(() -> titles.getCount() > 0 && ((String) titles.getItemAtPosition(0)).endsWith(" " + days.getSelectedItem()));
        }
    }

    @Test
    public void holyWeekSettingsAreSavedAndStyleTheLines() throws Exception {
        MainActivity_dallal d = start(MainActivity_dallal.class, new Intent(), 300);
        // the settings button of the Holy Week screen
        Button settings = null;
        // The settings button is found by its text among all TextViews in the window, Buttons
        // included.
        for (TextView t : lines(d.getWindow().getDecorView()))
            if (t instanceof Button && "الإعدادات".contentEquals(t.getText())) settings = (Button) t;
        assertNotNull(settings);
        settings.performClick();
        Intent in = shadowOf(d).getNextStartedActivity();
        assertEquals(DallalSettingsActivity.class.getName(), in.getComponent().getClassName());

        DallalSettingsActivity s = start(DallalSettingsActivity.class, in, 10);
        Spinner copCol = s.findViewById(R.id.sp_coptic_font_color);
        assertEquals(6, copCol.getSelectedItemPosition());   // orange when nothing is saved
        copCol.setSelection(0);
        ((Spinner) s.findViewById(R.id.sp_coptic_font_size)).setSelection(7);
        ((Spinner) s.findViewById(R.id.sp_arabic_font_color)).setSelection(3);
        // Lets the spinner selections reach their listeners before saving.
        idle(10);
        Button save = null;
        // The save button is likewise found by the ok string's text.
        for (TextView t : lines(s.getWindow().getDecorView()))
            if (t instanceof Button && s.getString(R.string.ok).contentEquals(t.getText())) save = (Button) t;
        save.performClick();
        // Save finishes the screen and writes an AlamSettings object through SavePrefs. The values
        // show that Coptic color 0 maps to "#FF0033", Coptic size 7 to 50 and Arabic color 3 to
        // "#EEEE00", while the untouched Arabic size keeps 25.
        assertTrue(s.isFinishing());
        AlamSettings saved = new SavePrefs<>(s, AlamSettings.class).load();
        assertEquals("#FF0033", saved.getCopColor());
        assertEquals(50f, saved.getCopSize(), 0);
        assertEquals("#EEEE00", saved.getAraColor());
        assertEquals(25f, saved.getAraSize(), 0);

        // A fresh settings screen reads the saved object back and puts the size spinner at 7
        // again.
        DallalSettingsActivity again = start(DallalSettingsActivity.class, in, 10);
        assertEquals(7, ((Spinner) again.findViewById(R.id.sp_coptic_font_size)).getSelectedItemPosition());

        // The Holy Week screen is still alive; a page built now uses the saved Coptic and Arabic
        // styles while the title stays red.
        ViewPager pager = d.findViewById(R.id.pager_top_rated);
        waitFor(() -> pager.getAdapter().getCount() == 2);
        List<TextView> l = lines((View) pager.getAdapter().instantiateItem(pager, 1));
        assertEquals(Color.RED, l.get(0).getCurrentTextColor());
        assertEquals(0xFFFF0033, l.get(1).getCurrentTextColor());
        // The size is compared in pixels, 50 times scaledDensity, which fits a size set in sp;
        // 0.01 allows float rounding.
        assertEquals(50f * d.getResources().getDisplayMetrics().scaledDensity, l.get(1).getTextSize(), 0.01);
        assertEquals(0xFFEEEE00, l.get(2).getCurrentTextColor());
    }

    @Test
    public void goToKholagyButtonOnlyOnItsFeastHours() {
        // Palm Sunday 2025 (Easter was 20 April) until 15:00, not after; no button on 17 December 2026
        int[][] days = {{2025, Calendar.APRIL, 13, 10, View.VISIBLE}, {2025, Calendar.APRIL, 13, 16, View.GONE},
                {2026, Calendar.DECEMBER, 17, 10, View.GONE}};
        for (int[] d : days) {
            // The static Calendar mock is closed by try-with-resources after each row, so every
            // screen sees only its own pinned time.
            try (MockedStatic<Calendar> c = Today.pin(d[0], d[1], d[2], d[3])) {
                MainActivity_dallal a = start(MainActivity_dallal.class, new Intent(), 300);
                Button go = a.findViewById(R.id.btn_goto);
                // The message joins day and hour, so a failure shows which row broke.
                assertEquals(d[2] + " " + d[3], d[4], go.getVisibility());
                if (d[4] == View.VISIBLE) {
                    go.performClick();
                    assertEquals(MainActivity_kholagy_menu.class.getName(),
                            shadowOf(a).getNextStartedActivity().getComponent().getClassName());
                }
            }
        }
    }

    // ---- Madayeh

    static String page(Activity a) {
        // Returns the HTML last passed to loadDataWithBaseURL, where the Madayeh screen puts the
        // hymn; the shadow gives it without rendering.
        return shadowOf((WebView) a.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void madayehLetterSaintHymnPages() {
        MainActivity_mdaya7 a = start(MainActivity_mdaya7.class, new Intent(), 400);
        Spinner letters = a.findViewById(R.id.spinner10), saints = a.findViewById(R.id.spinner11);
        Spinner hymns = a.findViewById(R.id.spinner12);
        // Letter, saint and hymn spinners cascade: the saint and hymn counts belong to the first
        // letter and its first saint.
        assertEquals(22, letters.getCount());
        assertEquals("أ", letters.getSelectedItem());
        assertEquals(39, saints.getCount());
        assertEquals(2, hymns.getCount());
        String html = page(a);
        assertTrue(html.contains("في كنيسة الغالبين"));
        // black is shown white
        assertTrue(html.contains("color=\"#FFFFFF\">بركة الشهيد أباسخيرون القليني"));
        assertFalse(html.contains("#000000"));

        // As in AgpyaActivity, a left-to-right fling moves the hymn spinner to the next hymn and
        // reloads the page.
        fling(a, 100, 500);
        assertEquals(1, hymns.getSelectedItemPosition());
        assertTrue(page(a).contains("السلام لقديس عظيم"));

        // A new saint refills the hymn spinner, here with a single hymn, and replaces the page.
        saints.setSelection(1);
        idle(10);
        assertEquals(1, hymns.getCount());
        assertTrue(page(a).contains("أنا أفتح فاى بخشوع"));

        // a hymn under ب, ر and م opens its page, not the one shown before
        String[][] firsts = {{"1", "أبدأ باسم القدوس"}, {"6", "السلام لك يا رفائيل"}, {"17", "أُسبِّح بالمزمار"}};
        // Each row is {letter position, phrase its first page must contain}; the phrase is the
        // assertion message.
        for (String[] f : firsts) {
            letters.setSelection(Integer.parseInt(f[0]));
            idle(10);
            assertTrue(f[1], page(a).contains(f[1]));
        }
    }
}
