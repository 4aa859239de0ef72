/*
 * Tests the Synaxarium screen under Robolectric by opening MainActivity_sanksar, either directly
 * or through an ActivityController. Each test drives the screen's Gregorian and Coptic date
 * pickers, its title spinner, swipe, copy button and music button, then checks sanksarDayTitle,
 * the spinner's titles and the text of the first row. The time of day comes from
 * KatamarasTest.hourNow, and Today.pin can also pin the date. Expected Coptic dates come from
 * ICU's CopticCalendar through coptic(). The static feast field is shared state: easterBefore
 * reads it, and both the FeastTomorrow subclass and the anonymous SanksarReaders use it to place
 * Easter.
 */
package com.app.orsozoxi;

import static com.app.orsozoxi.AgpyaBooksTest.idle;
import static com.app.orsozoxi.AgpyaBooksTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.Spinner;

import com.ibm.icu.util.CopticCalendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/** The Synaxarium screen (MainActivity_sanksar) and SanksarReaders. */
@RunWith(RobolectricTestRunner.class)
public class SanksarTest {
    /**
     * JUnit makes a new instance for each test, so both default zones are captured before that
     * test runs and put back by restoreZone. This matters after a test calls KatamarasTest.zone.
     * ICU keeps its own default zone apart from java.util's, so both are saved.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final com.ibm.icu.util.TimeZone icuZone = com.ibm.icu.util.TimeZone.getDefault();
    /**
     * Indexed by CopticCalendar's zero-based MONTH field: index 0 is the first Coptic month and
     * index 12 the short thirteenth. The "year month day" strings built with it match the screen's
     * title format, for example "1741 توت 1".
     */
    private static final String[] MONTHS = {"توت", "بابه", "هاتور", "كيهك", "طوبه", "أمشير", "برمهات",
            "برموده", "بشنس", "بؤونه", "أبيب", "مسرى", "نسئ"};

    @Before
    public void morning() {
        // ShadowMediaPlayer needs media info for a data source before it can prepare and play.
        // Here every source reports a 60000 ms duration and no preparation delay, which
        // musicStopsWhenTheScreenCloses relies on.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Hour 10 keeps each test on today's reading unless the test itself switches to the
        // evening hour.
        KatamarasTest.hourNow(10);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
        com.ibm.icu.util.TimeZone.setDefault(icuZone);
    }

    /**
     * setup() runs create, start and resume. idle(300) then gives the screen's loading time to
     * finish before any assertion reads its views.
     */
    static MainActivity_sanksar open() {
        MainActivity_sanksar a = Robolectric.buildActivity(MainActivity_sanksar.class, new Intent()).setup().get();
        idle(300);
        return a;
    }

    /** "year month day" of the Coptic day that is the given number of days from now. */
    static String coptic(int days) {
        // A new CopticCalendar starts at the current instant in ICU's default zone. Adding days
        // rolls across month and year ends, for example from the last day of the thirteenth month
        // into the next year's first month.
        CopticCalendar c = new CopticCalendar();
        c.add(Calendar.DATE, days);
        return c.get(Calendar.YEAR) + " " + MONTHS[c.get(Calendar.MONTH)] + " " + c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The loop looks at every dialog shown so far, not only the latest. Dialogs with no message
     * are skipped before toString is called.
     */
    static boolean noticeShown(MainActivity_sanksar a) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && d.isShowing() && shadowOf((AlertDialog) d).getMessage() != null
                    && a.getString(R.string.alert_5_sanksar).equals(shadowOf((AlertDialog) d).getMessage().toString()))
                return true;
        return false;
    }

    @Test
    public void todaysReadingInTheMorning() {
        MainActivity_sanksar a = open();
        assertFalse(noticeShown(a));
        assertEquals(coptic(0), a.sanksarDayTitle);
        Spinner titles = a.findViewById(R.id.spinner12);
        assertTrue(titles.getCount() >= 1);
        String[] t = a.sanksarDayTitle.split(" ");
        // the first body starts with the file's first line: the day itself, or a feast's name
        String body = row(a, 0);
        // t[1] is the month name from the title. A body such as "5 <month>\n..." passes, and so
        // does one that opens with a feast name. The (?s) flag lets ".*" match across the rest of
        // the lines.
        assertTrue(body, body.matches("(?s)\\d+ " + t[1] + "\n.*") || body.startsWith("عيد"));
    }

    @Test
    public void eveningShowsTomorrowAndSaysSo() {
        // Today.pin only affects Calendar.getInstance inside the try block, so each open() must
        // happen inside it for the screen to see the pinned evening.
        KatamarasTest.hourNow(18);
        // Good Friday 2027 (Easter is 2 May): no notice
        try (MockedStatic<Calendar> c = Today.pin(2027, Calendar.APRIL, 30, 18)) {
            assertFalse(noticeShown(open()));
        }
        // 17 December 2026 (8 Kiahk), an evening like most: tomorrow's reading, and a notice that says so
        MainActivity_sanksar a;
        try (MockedStatic<Calendar> c = Today.pin(2026, Calendar.DECEMBER, 17, 18)) {
            a = open();
        }
        assertEquals(coptic(1), a.sanksarDayTitle);
        assertTrue(noticeShown(a));

        // the Kholagy screen's reader follows the same evening rule when asked for "now"
        String tomorrow = coptic(1).split(" ")[2] + " " + coptic(1).split(" ")[1] + "\n";
        String today = coptic(0).split(" ")[2] + " " + coptic(0).split(" ")[1] + "\n";
        // With true, the reader applies the evening rule to "now"; with false, it reads today as
        // it is. The expected row openings are built as "day month\n" from coptic(), whose fields
        // are split as year, month and day.
        SanksarReaders now = new SanksarReaders(a, true), plain = new SanksarReaders(a, false);
        assertEquals(a.sayer, now.sayer);
        assertTrue(now.sayer.get(0).startsWith(tomorrow) || now.sayer.get(0).startsWith("عيد"));
        assertTrue(plain.sayer.get(0).startsWith(today) || plain.sayer.get(0).startsWith("عيد"));
    }

    /** Easter falls so that tomorrow is the given number of days after it. */
    static int feast;

    /**
     * Easter is placed at today plus 1 minus feast. With feast 39, Easter was 38 days ago, so
     * tomorrow is day 39 after Easter.
     */
    static Calendar easterBefore() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1 - feast);
        return c;
    }

    /**
     * Overriding getOrthodoxEaster lets the screen's own feast check see an Easter set by the
     * feast field instead of the computed one.
     */
    public static class FeastTomorrow extends MainActivity_sanksar {
        @Override
        public Calendar getOrthodoxEaster(int year) {
            return easterBefore();
        }
    }

    @Test
    public void eveningBeforeAFeastShowsTheFeast() {
        KatamarasTest.hourNow(18);
        feast = 0;
        // Built directly rather than through open(), because open() always builds
        // MainActivity_sanksar rather than this subclass. At hour 18 with feast 0, tomorrow is
        // Easter.
        MainActivity_sanksar a = Robolectric.buildActivity(FeastTomorrow.class, new Intent()).setup().get();
        idle(300);
        assertEquals("عيد القيامة المجيد", ((Spinner) a.findViewById(R.id.spinner12)).getSelectedItem());
        String[][] feasts = {{"0", "عيد القيامة المجيد"}, {"39", "عيد الصعود المجيد"}, {"49", "عيد حلول الروح القدس"}};
        for (String[] f : feasts) {
            feast = Integer.parseInt(f[0]);
            // r.sayer is read right after construction. The override still applies to calls made
            // inside SanksarReaders' constructor, because Java dispatches those calls to the
            // anonymous subclass.
            SanksarReaders r = new SanksarReaders(a, true) {
                @Override
                public Calendar getOrthodoxEaster(int year) {
                    return easterBefore();
                }
            };
            assertTrue(f[1], r.sayer.get(0).startsWith(f[1]));
        }
    }

    /**
     * The month is zero-based, as in Calendar and DatePicker. The dialog must be the latest one
     * shown for the cast to hold.
     */
    static void pickGregorian(MainActivity_sanksar a, int y, int m, int d) {
        a.findViewById(R.id.dailyysea).performClick();
        DatePickerDialog dlg = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dlg.updateDate(y, m, d);
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
    }

    @Test
    public void pickedGregorianDateAndItsTitlesCopyAndSwipe() {
        MainActivity_sanksar a = open();
        // 11 September 2024 is the first day of Coptic year 1741, a day with two commemorations.
        pickGregorian(a, 2024, Calendar.SEPTEMBER, 11);
        assertEquals("1741 توت 1", a.sanksarDayTitle);
        Spinner titles = a.findViewById(R.id.spinner12);
        assertEquals(2, titles.getCount());
        assertEquals("تذكار يوم 1 توت", titles.getSelectedItem());
        assertEquals("1 توت\nصلاة قديسى اليوم تكون معنا. آمين\n", row(a, 0));

        // After the swipe, the spinner moves to its second title and the first row shows that
        // title's text.
        AgpyaBooksTest.fling(a, 100, 500);
        assertEquals(1, titles.getSelectedItemPosition());
        assertEquals("وفيه أيضاً تذكار آخر. آمين\n", row(a, 0));

        a.findViewById(R.id.fb_copy).performClick();
        ClipboardManager cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is a heading with the day title, then a line naming the selected
        // commemoration, then its body.
        assertEquals("سنكسار يوم 1741 توت 1\nالتذكار الثانى\nوفيه أيضاً تذكار آخر. آمين\n",
                cb.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void easterAscensionAndPentecostHaveTheirOwnTexts() {
        MainActivity_sanksar a = open();
        Spinner titles = a.findViewById(R.id.spinner12);
        // Easter 2024 fell on 5 May. That date plus 39 days is 13 June, and plus 49 days is 23
        // June. 24 June is an ordinary day with two titles.
        pickGregorian(a, 2024, Calendar.MAY, 5);
        assertEquals("عيد القيامة المجيد", titles.getSelectedItem());
        pickGregorian(a, 2024, Calendar.JUNE, 13);
        assertEquals("عيد الصعود المجيد", titles.getSelectedItem());
        pickGregorian(a, 2024, Calendar.JUNE, 23);
        assertEquals("عيد حلول الروح القدس", titles.getSelectedItem());
        pickGregorian(a, 2024, Calendar.JUNE, 24);
        assertEquals(2, titles.getCount());
    }

    @Test
    public void pickedDateAcrossADaylightSavingChangeKeepsItsDay() {
        KatamarasTest.zone("America/New_York");
        MainActivity_sanksar a = open();
        ZonedDateTime pick = KatamarasTest.acrossAClockChange(ZoneId.of("America/New_York"));
        // ZonedDateTime months run from 1 to 12, while the picker's run from 0 to 11, hence the
        // minus one.
        pickGregorian(a, pick.getYear(), pick.getMonthValue() - 1, pick.getDayOfMonth());

        CopticCalendar c = new CopticCalendar();
        c.setTime(Date.from(pick.toInstant()));
        assertEquals(c.get(Calendar.YEAR) + " " + MONTHS[c.get(Calendar.MONTH)] + " " + c.get(Calendar.DAY_OF_MONTH),
                a.sanksarDayTitle);
    }

    /**
     * The click starts the picker activity, whose intent is taken from the shadow. The screen is
     * paused and later resumed around the picker, as when another activity covers it.
     */
    static void pickCoptic(ActivityController<MainActivity_sanksar> c, int y, int m, int d) {
        c.get().findViewById(R.id.dailyyseaCoptic).performClick();
        Intent in = shadowOf(c.get()).getNextStartedActivity();
        c.pause();
        SanksarCopticDataPickerActivity p =
                Robolectric.buildActivity(SanksarCopticDataPickerActivity.class, in).setup().get();
        ((NumberPicker) p.findViewById(R.id.np_coptic_year)).setValue(y);
        ((NumberPicker) p.findViewById(R.id.np_coptic_month)).setValue(m);
        // NumberPicker.setValue does not call the value-change listener, so the month chosen above
        // never widens the day picker's range.
        NumberPicker day = p.findViewById(R.id.np_coptic_day);
        day.setMaxValue(30); // as the picker's range listener sets it for months 1 to 12
        day.setValue(d);
        p.findViewById(R.id.btn_coptic_ok).performClick();
        c.resume();
        idle(10);
    }

    @Test
    public void pickedCopticDateWithKiahkOfLeapYears() {
        ActivityController<MainActivity_sanksar> c =
                Robolectric.buildActivity(MainActivity_sanksar.class, new Intent()).setup();
        idle(300);
        MainActivity_sanksar a = c.get();
        Spinner titles = a.findViewById(R.id.spinner12);

        pickCoptic(c, 1741, 4, 27);
        assertEquals("1741 كيهك 27", a.sanksarDayTitle);
        assertEquals("تذكار يوم 27 كيهك", titles.getSelectedItem());
        // Nothing is left pending in app.getCopticDate once the screen has taken the picked date.
        assertNull(app.getCopticDate());

        // in a year whose last two digits divide by 4, Kiahk 27 reads 28, and 28 and 29 read 29
        pickCoptic(c, 1740, 4, 27);
        assertEquals("1740 كيهك 27", a.sanksarDayTitle);
        assertEquals("تذكار يوم 28 كيهك", titles.getSelectedItem());
        pickCoptic(c, 1740, 4, 28);
        assertEquals("تذكار يوم 29 كيهك", titles.getSelectedItem());

        // Baramouda 27, 1740 was Easter 2024
        pickCoptic(c, 1740, 8, 27);
        assertEquals("عيد القيامة المجيد", titles.getSelectedItem());
    }

    @Test
    public void musicStopsWhenTheScreenCloses() {
        ActivityController<MainActivity_sanksar> c =
                Robolectric.buildActivity(MainActivity_sanksar.class, new Intent()).setup();
        idle(300);
        // Each click toggles playback. The field mp is read again after the third click in case
        // the screen replaced its player.
        Button play = c.get().findViewById(R.id.btn_play_music);
        play.performClick();
        MediaPlayer first = ReflectionHelpers.getField(c.get(), "mp");
        assertTrue(first.isPlaying());
        assertEquals(R.drawable.btn_pause, shadowOf(play.getBackground()).getCreatedFromResId());
        play.performClick();
        assertFalse(first.isPlaying());
        play.performClick();
        MediaPlayer second = ReflectionHelpers.getField(c.get(), "mp");
        assertTrue(second.isPlaying());
        // The whole teardown runs to check that closing the screen stops the player that is still
        // playing.
        c.pause().stop().destroy();
        assertFalse(second.isPlaying());
    }
}
