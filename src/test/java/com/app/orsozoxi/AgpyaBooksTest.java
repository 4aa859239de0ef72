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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Prayer books (AgpyaActivity), Holy Week (MainActivity_dallal and its settings) and Madayeh. */
@RunWith(RobolectricTestRunner.class)
public class AgpyaBooksTest {

    @Before
    public void mediaKnown() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static <T extends Activity> T start(Class<T> cls, Intent in, long setupMs) {
        T a = Robolectric.buildActivity(cls, in).setup().get();
        idle(setupMs);
        return a;
    }

    static Intent agpya(String type) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AgpyaActivity.class)
                .putExtra("type", type);
    }

    static String row(Activity a, int i) {
        return ((Bible) ((ListView) a.findViewById(R.id.liss1)).getAdapter().getItem(i)).getNick();
    }

    /** A horizontal fling over the whole screen, from x1 to x2. */
    static void fling(Activity a, float x1, float x2) {
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, 300, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, 300, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x2, 300, 0));
        idle(10);
    }

    @Test
    public void agpyaHourFromPsalmodyShowsChaptersAndSwipes() {
        // as MainActivity_psalmody_sanawy opens the midnight hour
        AgpyaActivity a = start(AgpyaActivity.class, agpya("agypa").putExtra("index", 6), 300);
        Spinner sections = a.findViewById(R.id.spinner11);
        Spinner chapters = a.findViewById(R.id.spinner12);
        assertEquals(11, sections.getCount());
        assertEquals("صلاة نصف الليل", sections.getSelectedItem());
        assertEquals(3, chapters.getCount());
        assertEquals("الخدمة الأولى", chapters.getSelectedItem());
        assertEquals("قوموا يا بنى النور لنسبح رب القوات.\n", row(a, 0));
        assertEquals(R.drawable.agy_banner_setar,
                shadowOf(a.findViewById(R.id.iv_banner).getBackground()).getCreatedFromResId());

        fling(a, 100, 500); // left to right: next chapter
        assertEquals(1, chapters.getSelectedItemPosition());
        assertEquals("هوذا الختن يأتى فى نصف الليل.\n", row(a, 0));
        fling(a, 500, 100); // right to left: previous chapter
        assertEquals(0, chapters.getSelectedItemPosition());
        fling(a, 500, 100); // already the first: stays
        assertEquals(0, chapters.getSelectedItemPosition());

        sections.setSelection(0);
        idle(10);
        assertEquals("المقدمة", chapters.getSelectedItem());
        assertEquals("أبانا الذى فى السموات، ليتقدس اسمك.\nليأت ملكوتك، لتكن مشيئتك.\n", row(a, 0));
        assertEquals(R.drawable.agy_banner_baker,
                shadowOf(a.findViewById(R.id.iv_banner).getBackground()).getCreatedFromResId());
    }

    @Test
    public void eachOtherBookOpensItsSectionsWithTheChapterSpinnerOnlyForLakan() {
        String[][] books = {{"sagda", "4", "صلوات السجدة"}, {"lakan", "4", "صلوات اللقان"},
                {"kandil", "7", "صلوات القنديل"}, {"kism", "39", "صلوات الإكليل والقسمة"},
                {"taks", "18", "مرجع الطقس"}};
        for (String[] b : books) {
            AgpyaActivity a = start(AgpyaActivity.class, agpya(b[0]), 300);
            Spinner sections = a.findViewById(R.id.spinner11);
            assertEquals(b[0], Integer.parseInt(b[1]), sections.getCount());
            assertEquals(b[0], b[2], ((com.google.android.material.appbar.CollapsingToolbarLayout)
                    a.findViewById(R.id.toolbar_layout)).getTitle().toString());
            assertEquals(b[0], b[0].equals("lakan") ? View.VISIBLE : View.INVISIBLE,
                    a.findViewById(R.id.spinner12).getVisibility());
            assertFalse(b[0], row(a, 0).isEmpty());
            // no hour banner outside the Agpya
            assertEquals(null, a.findViewById(R.id.iv_banner).getBackground());
        }
    }

    @Test
    public void copyShareAndHighlightTheShownPrayer() {
        AgpyaActivity a = start(AgpyaActivity.class, agpya("lakan"), 300);
        String text = "لقان عيد الغطاس\nالنبوات\nاغتسلوا تنقوا واعزلوا شر أفعالكم.\n";

        a.findViewById(R.id.fb_copy).performClick();
        ClipboardManager cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, cb.getPrimaryClip().getItemAt(0).getText().toString());

        a.findViewById(R.id.fb_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(text + "\n"));

        ListView list = a.findViewById(R.id.liss1);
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
        org.robolectric.android.controller.ActivityController<AgpyaActivity> c =
                Robolectric.buildActivity(AgpyaActivity.class, agpya("agypa").putExtra("index", 0)).setup();
        AgpyaActivity a = c.get();
        Button play = a.findViewById(R.id.btn_play_music);
        MediaPlayer player = ReflectionHelpers.getField(a, "player");
        play.performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.btn_pause, shadowOf(play.getBackground()).getCreatedFromResId());
        play.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.btn_play, shadowOf(play.getBackground()).getCreatedFromResId());
        play.performClick();
        c.pause().stop().destroy();
        assertFalse(player.isPlaying());
    }

    // ---- Holy Week

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static List<TextView> lines(View page) {
        List<TextView> out = new ArrayList<>();
        collect(page, out);
        return out;
    }

    private static void collect(View v, List<TextView> out) {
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
        waitFor(() -> titles.getCount() == 2);
        assertEquals("باكر: النبوات", titles.getItemAtPosition(0));
        ViewPager pager = a.findViewById(R.id.pager_top_rated);
        assertEquals(2, pager.getAdapter().getCount());

        View page = (View) pager.getAdapter().instantiateItem(pager, 1);
        List<TextView> l = lines(page);
        assertEquals("باكر: الإنجيل", l.get(0).getText().toString());
        assertEquals(Color.RED, l.get(0).getCurrentTextColor());
        assertEquals("Tenouwst `mmof", l.get(1).getText().toString());
        assertEquals(0xFFFCB514, l.get(1).getCurrentTextColor());      // Coptic default
        assertEquals("مبارك الآتى باسم الرب.", l.get(2).getText().toString());
        assertEquals(Color.WHITE, l.get(2).getCurrentTextColor());    // Arabic default

        titles.setSelection(1);
        idle(10);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        idle(10);
        assertEquals(0, titles.getSelectedItemPosition());

        // another prayer of the same day: a file of its own
        prays.setSelection(4);
        waitFor(() -> titles.getCount() == 2 && "الساعة الحادية عشر: النبوات".equals(titles.getItemAtPosition(0)));
    }

    @Test
    public void holyWeekSettingsAreSavedAndStyleTheLines() throws Exception {
        MainActivity_dallal d = start(MainActivity_dallal.class, new Intent(), 300);
        // the settings button of the Holy Week screen
        Button settings = null;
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
        idle(10);
        Button save = null;
        for (TextView t : lines(s.getWindow().getDecorView()))
            if (t instanceof Button && s.getString(R.string.ok).contentEquals(t.getText())) save = (Button) t;
        save.performClick();
        assertTrue(s.isFinishing());
        AlamSettings saved = new SavePrefs<>(s, AlamSettings.class).load();
        assertEquals("#FF0033", saved.getCopColor());
        assertEquals(50f, saved.getCopSize(), 0);
        assertEquals("#EEEE00", saved.getAraColor());
        assertEquals(25f, saved.getAraSize(), 0);

        DallalSettingsActivity again = start(DallalSettingsActivity.class, in, 10);
        assertEquals(7, ((Spinner) again.findViewById(R.id.sp_coptic_font_size)).getSelectedItemPosition());

        ViewPager pager = d.findViewById(R.id.pager_top_rated);
        waitFor(() -> pager.getAdapter().getCount() == 2);
        List<TextView> l = lines((View) pager.getAdapter().instantiateItem(pager, 1));
        assertEquals(Color.RED, l.get(0).getCurrentTextColor());
        assertEquals(0xFFFF0033, l.get(1).getCurrentTextColor());
        assertEquals(50f * d.getResources().getDisplayMetrics().scaledDensity, l.get(1).getTextSize(), 0.01);
        assertEquals(0xFFEEEE00, l.get(2).getCurrentTextColor());
    }

    @Test
    public void goToKholagyButtonOnlyOnItsFeastHours() {
        MainActivity_dallal a = start(MainActivity_dallal.class, new Intent(), 300);
        Button go = a.findViewById(R.id.btn_goto);
        String eid = new katamarsReaders(a, false).eidName;
        int h = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
        boolean shown = (eid.equals("a7d_shaaneen") || eid.equals("7ames_el_ahd")) && h < 15
                || eid.equals("sabt_farah") && h < 8 || eid.equals("gomaa_azema") && h >= 20;
        assertEquals(shown ? View.VISIBLE : View.GONE, go.getVisibility());
        if (shown) {
            go.performClick();
            assertEquals(MainActivity_kholagy_menu.class.getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    // ---- Madayeh

    static String page(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void madayehLetterSaintHymnPages() {
        MainActivity_mdaya7 a = start(MainActivity_mdaya7.class, new Intent(), 400);
        Spinner letters = a.findViewById(R.id.spinner10), saints = a.findViewById(R.id.spinner11);
        Spinner hymns = a.findViewById(R.id.spinner12);
        assertEquals(22, letters.getCount());
        assertEquals("أ", letters.getSelectedItem());
        assertEquals(39, saints.getCount());
        assertEquals(2, hymns.getCount());
        String html = page(a);
        assertTrue(html.contains("في كنيسة الغالبين"));
        // black and red are both shown white, and no invalid colour is left
        assertTrue(html.contains("color=\"#FFFFFF\">في كنيسة الغالبين"));
        assertFalse(html.contains("#F00") || html.contains("#000000") || html.contains("\"FFFFFFF"));

        fling(a, 100, 500);
        assertEquals(1, hymns.getSelectedItemPosition());
        assertTrue(page(a).contains("السلام لقديس عظيم"));

        saints.setSelection(1);
        idle(10);
        assertEquals(1, hymns.getCount());
        assertTrue(page(a).contains("أنا أفتح فاى بخشوع"));
    }
}
