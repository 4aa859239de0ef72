/*
 * Tests the one-year and two-year Bible reading screens by working out the expected rows from the
 * same asset files the app reads. The expected rows for today come from daily_bible.xml and
 * biblenames.xml; for fixed days they come from exact titles and verses. The tests also cover the
 * spinners that open book introductions and questions, and the highlight, copy, share and music
 * controls. Every test opens its screen through open, which fully sets up the activity. The media
 * stub in mediaKnown runs before each test so the music button can play.
 */
package com.app.orsozoxi;

import static com.app.orsozoxi.KatamarasTest.pick;
import static com.app.orsozoxi.KatamarasTest.rows;
import static com.app.orsozoxi.KatamarasTest.settle;
import static com.app.orsozoxi.KatamarasTest.text;
import static com.app.orsozoxi.KatamarasTest.verse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.app.orsozoxi.Beans.highlightAyat;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.ShawahedBeans.BibleFunctions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The one-year and two-year daily Bible reading plans. */
@RunWith(RobolectricTestRunner.class)
public class DailyBibleTest {

    @Before
    public void mediaKnown() {
        // Every media source reports a 60000 ms duration with no preparation delay, so the player
        // can prepare whatever sound the screens load.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /**
     * Runs the full create-to-resume setup before handing the activity to settle, so the list and
     * its listeners exist when a test reads or taps them.
     */
    static <T extends Activity> T open(Class<T> c) throws InterruptedException {
        T a = Robolectric.buildActivity(c).setup().get();
        settle(a);
        return a;
    }

    /**
     * Loads an asset with the app's own BibleFunctions.loadTextFile, so expected strings are read
     * the same way the screen reads them.
     */
    static String asset(String name) throws Exception {
        return BibleFunctions.loadTextFile(org.robolectric.RuntimeEnvironment.getApplication()
                .getAssets().open(name));
    }

    @Test
    public void oneYearPlanShowsTodayThenAPickedDay() throws Exception {
        Daily_bible a = open(Daily_bible.class);
        assertEquals(a.getString(R.string.t_bible_one_year), text(a, R.id.tv_header_title));
        // today's first reading, "book+chapter[+from+to]", gives the first row's title
        Calendar now = Calendar.getInstance();
        String head = now.get(Calendar.DAY_OF_MONTH) + " " + a.getmonth(now.get(Calendar.MONTH) + 1) + "\n";
        String plan = asset("daily_bible.xml");
        // Prepending a newline lets a date on the file's very first line match too; adding
        // head.length moves the index to the start of that day's first reading line.
        int at = ("\n" + plan).indexOf("\n" + head) + head.length();
        String[] first = plan.substring(at).split("\n")[0].split("\\+");
        // Book numbers are 1-based, so book 47 is line index 46 of biblenames.xml.
        String book = asset("biblenames.xml").split("\n")[Integer.parseInt(first[0]) - 1];
        // Traced for "47+1+18+19": the book name followed by "19-18:1", that is to, "-", from, ":"
        // and chapter; a line with only book and chapter gives name plus chapter.
        assertEquals(first.length == 2 ? book + first[1] : book + first[3] + "-" + first[2] + ":" + first[1],
                rows(a).get(0));

        // On 5 January 2025 the list has 10 rows: the first reading's title and its verse at rows
        // 0 and 1, and the last reading's title and verses 18 and 19 at rows 7 to 9.
        pick(a, 2025, Calendar.JANUARY, 5);
        List<String> r = rows(a);
        assertEquals(10, r.size());
        assertEquals(Arrays.asList("سفر المزامير1", verse("old/21-Psalms/1", 1)), r.subList(0, 2));
        assertEquals(Arrays.asList("إنجيل متى19-18:1", verse("new/47-Matta/1", 18), verse("new/47-Matta/1", 19)),
                r.subList(7, 10));
    }

    @Test
    public void twoYearPlanReadsTheMonthFileOfTheYearsParity() throws Exception {
        Daily_bible_twoyears a = open(Daily_bible_twoyears.class);
        assertEquals(a.getString(R.string.t_bible_two_years), text(a, R.id.tv_header_title));

        pick(a, 2025, Calendar.JANUARY, 5);
        List<String> r = rows(a);
        // The line after the "M+47" marker in intro.xml is book 47's introduction; asks.xml uses
        // "A+47" the same way for its questions.
        String intro = asset("daily/intro.xml").split("M\\+47\n")[1].split("\n")[0];
        String ask = asset("daily/asks.xml").split("A\\+47\n")[1].split("\n")[0];
        assertEquals(Arrays.asList("الفترة الصباحية", "مقدمة" + intro, ask, "إنجيل متى19-18:1", "الفترة المسائية",
                "سفر المزامير1", "+++", "الفترة الصباحية", intro), r.subList(0, 9));
        assertEquals(Arrays.asList("إنجيل متى19-18:1", verse("new/47-Matta/1", 18), verse("new/47-Matta/1", 19),
                "الفترة المسائية", "سفر المزامير1", verse("old/21-Psalms/1", 1)), r.subList(13, 19));
        assertEquals(24, r.size());

        // The same day a year later has different readings, so the plan file depends on the year.
        // Here the fourth row is a different title, and the last row is verse 2 from the new/50
        // file.
        pick(a, 2026, Calendar.JANUARY, 5);
        r = rows(a);
        assertEquals("سفر التكوين3-1:1", r.get(3));
        assertEquals(verse("new/50-Yo7ana/1", 2), r.get(r.size() - 1));
    }

    @Test
    public void introductionsAndQuestionsOfTheBooks() throws Exception {
        Daily_bible a = open(Daily_bible.class);
        // Index 46 is book 47, which is both the spinner position selected below and the line of
        // its name.
        String matthew = asset("biblenames.xml").split("\n")[46];
        Spinner intro = a.findViewById(R.id.sp_intro), asks = a.findViewById(R.id.sp_asks);
        intro.setSelection(46);
        settle(a);
        Intent in = shadowOf(a).getNextStartedActivity();
        assertEquals(TafserActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("مقدمة " + matthew, in.getStringExtra("title"));
        // The introduction passed on is everything after book 47's marker up to the first "+++",
        // plus a trailing newline.
        assertEquals(asset("daily/intro.xml").split("M\\+47\n")[1].split("\\+\\+\\+")[0] + "\n", in.getStringExtra("tafser"));
        shadowOf(a).clearNextStartedActivities(); // Robolectric reports a selection twice

        // the historical books have no questions: a mistaken choice only says so
        asks.setSelection(9);
        settle(a);
        // Position 9 starts no screen and shows only the no_questions toast.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(a.getString(R.string.no_questions), ShadowToast.getTextOfLatestToast());

        asks.setSelection(46);
        settle(a);
        in = shadowOf(a).getNextStartedActivity();
        assertEquals("أسئله على " + matthew, in.getStringExtra("title"));
        // The questions text only has to begin with book 47's first question line, so more can
        // follow.
        assertTrue(in.getStringExtra("tafser").startsWith(asset("daily/asks.xml").split("A\\+47\n")[1].split("\n")[0]));
    }

    @Test
    public void highlightCopyShareAndMusic() throws Exception {
        Daily_bible_twoyears a = open(Daily_bible_twoyears.class);
        pick(a, 2025, Calendar.JANUARY, 5);
        ListView list = a.findViewById(R.id.liss1);
        String v18 = verse("new/47-Matta/1", 18);
        int row = rows(a).indexOf(v18);
        // The row index is passed as both position and id. A first long press adds the verse to
        // the saved highlightAyat list, and a second long press removes it.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        assertTrue(new SavePrefs<>(a, highlightAyat.class).load().getAyat().contains(v18));
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        assertTrue(!new SavePrefs<>(a, highlightAyat.class).load().getAyat().contains(v18));

        a.findViewById(R.id.fb_copy).performClick();
        // The copied text starts with verse 18 and then the first section header row.
        String copied = ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
        assertTrue(copied.startsWith(v18 + "\nالفترة الصباحية\n"));

        a.findViewById(R.id.fb_share).performClick();
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text starts with a newline and a section header, and must contain verse 18
        // somewhere.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("\nالفترة الصباحية\n"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(v18));

        android.widget.Button play = a.findViewById(R.id.btn_play_music);
        play.performClick();
        // Each tap swaps the button's background between the pause and play drawables.
        assertEquals(R.drawable.btn_pause, shadowOf(play.getBackground()).getCreatedFromResId());
        play.performClick();
        assertEquals(R.drawable.btn_play, shadowOf(play.getBackground()).getCreatedFromResId());
    }
}
