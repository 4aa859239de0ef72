/*
 * Robolectric tests of the Katamaras readings screen, its Coptic date picker, the Lent commentary
 * screen and the katamarsReaders calculator used on its own. A screen test opens the screen, waits
 * for its loaders with settle, and picks a date. It then reads the list rows and compares them
 * with verse lines from the mybible assets. The default java.util and ICU time zones are shared
 * state: morning() sets a fixed offset where it is about 10 o'clock, and some tests set other
 * zones. restoreZone puts back the zones saved when the instance was made.
 */
package com.app.orsozoxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.app.orsozoxi.Beans.Bible;
import com.app.orsozoxi.ShawahedBeans.BibleFunctions;
import com.ibm.icu.util.CopticCalendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/** The Katamaras screen, its Coptic date picker, the Lent commentary and the katamarsReaders calendar. */
@RunWith(RobolectricTestRunner.class)
public class KatamarasTest {
    /**
     * Both default zones are saved when JUnit creates the test instance, before morning() changes
     * them, so restoreZone can put them back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final com.ibm.icu.util.TimeZone icuZone = com.ibm.icu.util.TimeZone.getDefault();

    static void zone(String id) {
        TimeZone.setDefault(TimeZone.getTimeZone(id));
        // ICU keeps its own default zone, which CopticCalendar uses, so both are set together.
        com.ibm.icu.util.TimeZone.setDefault(com.ibm.icu.util.TimeZone.getTimeZone(id));
    }

    /** A fixed-offset zone in which it is now about the given hour. */
    static void hourNow(int hour) {
        // off is the hour offset from UTC, folded into 0..23, that makes local time equal hour;
        // for example, hour 10 at 22 UTC gives -12, then 12, so GMT+12:00, while at 20 UTC it
        // gives 14, which is over 12 and becomes -10, so GMT-10:00.
        int off = ((hour - ZonedDateTime.now(ZoneOffset.UTC).getHour()) % 24 + 24) % 24;
        // %+03d always writes a sign and two digits, such as +07 or -10; a fixed offset has no
        // clock changes.
        zone(String.format("GMT%+03d:00", off > 12 ? off - 24 : off));
    }

    /** Noon of a day on the other side of a clock change from now (a 23- or 25-hour day lies between). */
    static ZonedDateTime acrossAClockChange(ZoneId zone) {
        ZonedDateTime now = ZonedDateTime.now(zone);
        boolean summer = zone.getRules().isDaylightSavings(now.toInstant());
        ZonedDateTime pick = now;
        // Steps a day at a time, backward in summer time and forward otherwise, until daylight
        // saving flips, then goes three days further past the change and takes noon; the zone must
        // observe daylight saving or the loop does not end.
        while (zone.getRules().isDaylightSavings(pick.toInstant()) == summer)
            pick = pick.plusDays(summer ? -1 : 1);
        return pick.plusDays(summer ? -3 : 3).withHour(12);
    }

    @Before
    public void morning() {
        // Every media source reports a 60-second length and no preparation delay, so MediaPlayer
        // calls on the screen see a known duration.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Sets the local clock to about 10 o'clock for every test, unless a test changes it.
        hourNow(10);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
        com.ibm.icu.util.TimeZone.setDefault(icuZone);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen's io loaders, which show the progress view while they run. */
    static void settle(Activity a) throws InterruptedException {
        // Up to 200 rounds of idling the main looper and sleeping 10 ms, about two seconds in all;
        // done once the progress view is gone.
        for (int i = 0; i < 200; i++) {
            idle();
            if (a.findViewById(R.id.progress).getVisibility() == View.GONE) return;
            Thread.sleep(10);
        }
        throw new AssertionError("loading did not end");
    }

    static List<String> rows(Activity a) {
        ListView l = a.findViewById(R.id.liss1);
        List<String> out = new ArrayList<>();
        // Each adapter item is a Bible whose nick is the row text, whether heading, reference or
        // verse.
        for (int i = 0; i < l.getAdapter().getCount(); i++) out.add(((Bible) l.getAdapter().getItem(i)).getNick());
        return out;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void pick(Activity a, int y, int m, int d) throws InterruptedException {
        a.findViewById(R.id.dailyysea).performClick();
        DatePickerDialog dlg = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dlg.updateDate(y, m, d);
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(a);
    }

    static Katamaras open() throws InterruptedException {
        Katamaras a = Robolectric.buildActivity(Katamaras.class).setup().get();
        settle(a);
        return a;
    }

    /** Verse n of a sample chapter, e.g. verse("new/47-Matta/1", 18). */
    static String verse(String chapter, int n) throws Exception {
        // Chapter files hold one verse per line, so verse n is element n - 1 after splitting on
        // newline.
        return BibleFunctions.loadTextFile(RuntimeEnvironment.getApplication().getAssets()
                .open("mybible/" + chapter + ".txt")).split("\n")[n - 1];
    }

    static String copticLine(Activity a, CopticCalendar c) {
        int[] names = {R.string.c_1, R.string.c_2, R.string.c_3, R.string.c_4, R.string.c_5, R.string.c_6, R.string.c_7,
                R.string.c_8, R.string.c_9, R.string.c_10, R.string.c_11, R.string.c_12, R.string.c_13};
        // CopticCalendar's MONTH runs 0 to 12, hence thirteen month names.
        return c.get(Calendar.DAY_OF_MONTH) + " " + a.getString(names[c.get(Calendar.MONTH)]) + " " + c.get(Calendar.YEAR);
    }

    static String gregorianLine(Activity a, Calendar g) {
        int[] days = {R.string.sun, R.string.mon, R.string.tues, R.string.wed, R.string.thurs, R.string.fri, R.string.satur};
        int[] months = {R.string.m_1, R.string.m_2, R.string.m_3, R.string.m_4, R.string.m_5, R.string.m_6,
                R.string.m_7, R.string.m_8, R.string.m_9, R.string.m_10, R.string.m_11, R.string.m_12};
        // DAY_OF_WEEK is 1 for Sunday, so one is taken off; MONTH is zero-based.
        return a.getString(days[g.get(Calendar.DAY_OF_WEEK) - 1]) + " " + g.get(Calendar.DAY_OF_MONTH) + " "
                + a.getString(months[g.get(Calendar.MONTH)]) + " " + g.get(Calendar.YEAR);
    }

    /** Fails unless each reading heading among the rows has its reference and a line of text under it. */
    static void readingsHaveText(Activity a, List<String> r) {
        List<String> headings = new ArrayList<>();
        for (int id : new int[]{R.string.t_mzmor_ashya, R.string.t_engel_ashya, R.string.t_mzmor_baker,
                R.string.t_engel_baker, R.string.t_boules, R.string.t_kathlekon, R.string.t_apraksis,
                R.string.t_mzmor_engel, R.string.t_mzmor_night, R.string.t_the_bible, R.string.t_predictions})
            headings.add(a.getString(id));
        // At least one heading must appear.
        assertTrue(r.toString(), r.stream().anyMatch(headings::contains));
        // Row i + 1 after a heading is its reference and row i + 2 its first verse, which must
        // exist and not be another heading; for example, [مزمور عشية, reference, verse 1, verse 2]
        // has the heading at 0 and a verse at 2.
        for (int i = 0; i < r.size(); i++)
            if (headings.contains(r.get(i)))
                assertTrue(r.toString(), i + 2 < r.size() && !headings.contains(r.get(i + 2)));
    }

    static boolean noticeShown(Activity a) {
        // Looks through every dialog shown so far for a still-showing AlertDialog whose message is
        // alert_5_msg.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && d.isShowing() && shadowOf((AlertDialog) d).getMessage() != null
                    && a.getString(R.string.alert_5_msg).equals(shadowOf((AlertDialog) d).getMessage().toString()))
                return true;
        return false;
    }

    @Test
    public void todaysDayThenAPickedWeekdayWithItsReadings() throws Exception {
        Katamaras a = open();
        // Opened with no pick in the morning, the screen shows today in both calendars, a
        // non-empty event line and no notice.
        assertEquals(copticLine(a, new CopticCalendar()), text(a, R.id.tv_coptic));
        assertEquals(gregorianLine(a, Calendar.getInstance()), text(a, R.id.tv_arabic));
        assertFalse(text(a, R.id.tv_event).isEmpty());
        assertFalse(noticeShown(a));
        readingsHaveText(a, rows(a));

        pick(a, 2025, Calendar.OCTOBER, 15);
        // 15 October 2025 is 5 of the second Coptic month, 1742.
        assertEquals("5 " + a.getString(R.string.c_2) + " 1742", text(a, R.id.tv_coptic));
        assertEquals(a.getString(R.string.e_katamars_ayam), text(a, R.id.tv_event));
        List<String> r = rows(a);
        // 36 rows: the first four are the vespers psalm heading, reference and two verses, and the
        // last is verse 2 of Mark 3.
        assertEquals(36, r.size());
        assertEquals(Arrays.asList("مزمور عشية", "سفر المزامير 118 : 2 - 1", verse("old/21-Psalms/118", 1),
                verse("old/21-Psalms/118", 2)), r.subList(0, 4));
        assertEquals(verse("new/48-Morkos/3", 2), r.get(35));
    }

    @Test
    public void lentWeekdayReadsPsalmsAndVersesAndOpensItsCommentary() throws Exception {
        Katamaras a = open();
        // Lent day 27 of 2027 (Easter 2 May), whose commentary is day 25
        pick(a, 2027, Calendar.APRIL, 1);
        assertEquals(a.getString(R.string.e_thur) + " " + a.getString(R.string.e_week4), text(a, R.id.tv_event));
        List<String> r = rows(a);
        // the psalm's reference and text come from its block in mzamerSoom
        assertEquals(Arrays.asList("مزمور عشية", "سفر المزامير 13 : 2 - 1", verse("old/21-Psalms/13", 1),
                verse("old/21-Psalms/13", 2), "إنجيل عشية", "إنجيل مرقس 9 : 2 - 1", verse("new/48-Morkos/9", 1),
                verse("new/48-Morkos/9", 2), "مزمور باكر"), r.subList(0, 9));
        assertEquals(Arrays.asList("النبؤات", "سفر إشعياء 19 : 2 - 1", verse("old/27-Ash3ya/19", 1)), r.subList(16, 19));
        assertEquals(verse("new/48-Morkos/11", 2), r.get(r.size() - 1));

        View tafser = a.findViewById(R.id.fb_tafser);
        ((View) ReflectionHelpers.getField(a.findViewById(R.id.menu_options), "mMenuButton")).performClick();
        assertEquals(View.VISIBLE, tafser.getVisibility());
        tafser.performClick();
        Intent in = shadowOf(a).getNextStartedActivity();
        assertEquals(KatamarasTafserActivity.class.getName(), in.getComponent().getClassName());
        assertEquals(25, in.getIntExtra("tafserDay", 0));

        // The commentary screen is built from the intent that started it.
        KatamarasTafserActivity t = Robolectric.buildActivity(KatamarasTafserActivity.class, in).setup().get();
        assertEquals("تفسير قطمارس الصوم", text(t, R.id.tv_header_title));
        Spanned body = (Spanned) ((TextView) t.findViewById(R.id.tv_tafser)).getText();
        assertTrue(body.toString().startsWith("*تفسير قراءات خميس الأسبوع الرابع\n"));
        ForegroundColorSpan[] red = body.getSpans(0, 5, ForegroundColorSpan.class);
        // OR-ing in 0xFF000000 sets full alpha, so the color check ignores the span's alpha byte.
        assertEquals(Color.RED, red[0].getForegroundColor() | 0xFF000000);
        // The orange span is looked for at the first ** in the text.
        int orange = body.toString().indexOf("**");
        assertEquals(0xFFEE7429, body.getSpans(orange, orange + 1, ForegroundColorSpan.class)[0].getForegroundColor() | 0xFF000000);
    }

    @Test
    public void jonahsThursdayKeepsTheLastReadingOfTheFile() throws Exception {
        Katamaras a = open();
        pick(a, 2025, Calendar.FEBRUARY, 13);
        assertEquals(a.getString(R.string.e_fes7_younan), text(a, R.id.tv_event));
        List<String> r = rows(a);
        // Rows 16 to 19 are the prophecy block; rows 36 to 39, the last four of 40, are the Gospel
        // block.
        assertEquals(Arrays.asList("النبؤات", "سفر يونان 4 : 2 - 1", verse("old/37-Younan/4", 1),
                verse("old/37-Younan/4", 2)), r.subList(16, 20));
        assertEquals(Arrays.asList("الإنجيل", "إنجيل لوقا 3 : 2 - 1", verse("new/49-Loka/3", 1),
                verse("new/49-Loka/3", 2)), r.subList(36, 40));
        assertEquals(40, r.size());
    }

    @Test
    public void lentSundayWhoseDayLineHasASpace() throws Exception {
        Katamaras a = open();
        pick(a, 2025, Calendar.MARCH, 2);
        assertEquals(a.getString(R.string.e_a7ad_konoz), text(a, R.id.tv_event));
        List<String> r = rows(a);
        // Only the opening psalm and the closing Gospel block are checked for this Lent Sunday.
        assertEquals(Arrays.asList("مزمور عشية", "سفر المزامير 110 : 2 - 1"), r.subList(0, 2));
        assertEquals(Arrays.asList("الإنجيل", "إنجيل يوحنا 6 : 2 - 1", verse("new/50-Yo7ana/6", 1),
                verse("new/50-Yo7ana/6", 2)), r.subList(r.size() - 4, r.size()));
    }

    @Test
    public void easterAndTheFiftyDays() throws Exception {
        Katamaras a = open();
        // Easter 2025 and the day 39 days later each have their own psalm and end on verse 2 of
        // their Gospel.
        pick(a, 2025, Calendar.APRIL, 20);
        assertEquals(a.getString(R.string.e_kyama), text(a, R.id.tv_event));
        List<String> r = rows(a);
        assertEquals(Arrays.asList("مزمور عشية", "سفر المزامير 106 : 2 - 1"), r.subList(0, 2));
        assertEquals(verse("new/48-Morkos/15", 2), r.get(r.size() - 1));

        pick(a, 2025, Calendar.MAY, 29);
        assertEquals(a.getString(R.string.e_sood), text(a, R.id.tv_event));
        r = rows(a);
        assertEquals(Arrays.asList("مزمور عشية", "سفر المزامير 72 : 2 - 1"), r.subList(0, 2));
        assertEquals(verse("new/50-Yo7ana/3", 2), r.get(r.size() - 1));
    }

    @Test
    public void labelsOfFeastsParamounShiftsAndSundays() throws Exception {
        Katamaras a = open();
        Object[][] days = {
                {2025, Calendar.JANUARY, 7, a.getString(R.string.e_melad)},
                // Kiahk 26 is a Friday before a Sunday Nativity on Kiahk 28 (1740 ends in 40)
                {2024, Calendar.JANUARY, 5, a.getString(R.string.e_barmoon_melad)},
                {2025, Calendar.JANUARY, 17, a.getString(R.string.e_barmoon_gotas)},
                {2025, Calendar.APRIL, 13, a.getString(R.string.e_a7ad_shaneen)},
                {2025, Calendar.APRIL, 18, a.getString(R.string.e_gomaa_azema)},
                {2025, Calendar.NOVEMBER, 16, a.getString(R.string.e_katamars_a7ad) + " " + a.getString(R.string.week1)},
                // Tout 8 is the second Sunday of Tout and reads the first Sunday set
                {2027, Calendar.SEPTEMBER, 19, a.getString(R.string.e_katamars_a7ad) + " " + a.getString(R.string.week2)},
        };
        for (Object[] d : days) {
            // Each row picks a date and expects its event line; the failure message shows year,
            // zero-based month and day.
            pick(a, (int) d[0], (int) d[1], (int) d[2]);
            assertEquals(d[0] + "-" + d[1] + "-" + d[2], d[3], text(a, R.id.tv_event));
        }
        // the Sunday set of Hator's first week
        pick(a, 2025, Calendar.NOVEMBER, 16);
        List<String> r = rows(a);
        assertEquals(Arrays.asList("مزمور عشية", "سفر المزامير 150 : 2 - 1"), r.subList(0, 2));
        assertEquals(36, r.size());
    }

    @Test
    public void gregorianPickAcrossAClockChangeKeepsItsDay() throws Exception {
        // New York observes daylight saving, which acrossAClockChange needs.
        zone("America/New_York");
        Katamaras a = open();
        ZonedDateTime pick = acrossAClockChange(ZoneId.of("America/New_York"));
        // DatePicker months are zero-based while ZonedDateTime's are 1-based, hence the minus one.
        pick(a, pick.getYear(), pick.getMonthValue() - 1, pick.getDayOfMonth());
        CopticCalendar c = new CopticCalendar();
        // The expected Coptic date comes from the same instant at noon, so a day lost or gained at
        // the change would show as a mismatch.
        c.setTime(Date.from(pick.toInstant()));
        assertEquals(copticLine(a, c), text(a, R.id.tv_coptic));
    }

    @Test
    public void copticPickShowsThatDayWithItsGregorianDate() throws Exception {
        // The controller is kept so the screen can be paused while the picker runs and resumed
        // after, as when one activity starts another.
        ActivityController<Katamaras> c = Robolectric.buildActivity(Katamaras.class).setup();
        Katamaras a = c.get();
        settle(a);
        a.findViewById(R.id.dailyyseaCoptic).performClick();
        Intent in = shadowOf(a).getNextStartedActivity();
        assertEquals(SanksarCopticDataPickerActivity.class.getName(), in.getComponent().getClassName());
        c.pause();
        SanksarCopticDataPickerActivity p = Robolectric.buildActivity(SanksarCopticDataPickerActivity.class, in).setup().get();
        NumberPicker day = p.findViewById(R.id.np_coptic_day);
        ((NumberPicker) p.findViewById(R.id.np_coptic_year)).setValue(1741);
        ((NumberPicker) p.findViewById(R.id.np_coptic_month)).setValue(2);
        day.setValue(5);
        p.findViewById(R.id.btn_coptic_ok).performClick();
        assertTrue(p.isFinishing());
        // Once resumed and settled, the screen shows the picked Coptic date.
        c.resume();
        settle(a);

        assertEquals("5 " + a.getString(R.string.c_2) + " 1741", text(a, R.id.tv_coptic));
        // 5 of the second Coptic month 1741 is 15 October 2024, a year before the 1742 date in the
        // first test.
        assertEquals(gregorianLine(a, new GregorianCalendar(2024, Calendar.OCTOBER, 15)), text(a, R.id.tv_arabic));
        assertEquals(36, rows(a).size());
        assertEquals(null, app.getCopticDate());
    }

    @Test
    public void copticPickerOffersNasiesFiveOrSixDays() {
        SanksarCopticDataPickerActivity p = Robolectric.buildActivity(SanksarCopticDataPickerActivity.class).setup().get();
        NumberPicker month = p.findViewById(R.id.np_coptic_month), year = p.findViewById(R.id.np_coptic_year);
        NumberPicker day = p.findViewById(R.id.np_coptic_day);
        year.setValue(1739);
        month.setValue(13);
        // NumberPicker.setValue does not call the change listener, so the test calls it by hand as
        // a user scroll would.
        shadowOf(month).getOnValueChangeListener().onValueChange(month, 12, 13);
        // 1739 leaves remainder 3 when divided by 4, a Coptic leap year, so the thirteenth month
        // gets six days; 1740 gets five.
        assertEquals(6, day.getMaxValue());
        year.setValue(1740);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, 1739, 1740);
        assertEquals(5, day.getMaxValue());
    }

    @Test
    public void eveningShowsTomorrowAndSaysSoUnlessAFeastNight() throws Exception {
        // Good Friday 2027 (Easter is 2 May): no notice
        try (MockedStatic<Calendar> c = Today.pin(2027, Calendar.APRIL, 30, 18)) {
            assertFalse(noticeShown(open()));
        }
        // an ordinary evening, Thursday 17 December 2026: the screen shows Friday the 18th and says so
        try (MockedStatic<Calendar> c = Today.pin(2026, Calendar.DECEMBER, 17, 18)) {
            Katamaras a = open();
            assertEquals(a.getString(R.string.fri) + " 18 " + a.getString(R.string.m_12) + " 2026", text(a, R.id.tv_arabic));
            assertTrue(noticeShown(a));
        }
    }

    static katamarsReaders on(Activity a, int y, int m, int d) {
        // calculate is given noon, so no zone offset can move the date to another day.
        katamarsReaders k = new katamarsReaders(a, false);
        k.calculate(new GregorianCalendar(y, m, d, 12, 0));
        return k;
    }

    @Test
    public void calendarNamesTheDaysItsCallersCompare() {
        // A bare Activity is enough to supply resources to katamarsReaders.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Each row gives a date, the expected eidName, and the expected splashEid, empty when the
        // day has none.
        Object[][] days = {
                {2025, Calendar.APRIL, 20, "kyama", "kyama"},
                {2025, Calendar.APRIL, 13, "a7d_shaaneen", "a7d_shaaneen"},
                {2025, Calendar.APRIL, 17, "7ames_el_ahd", "alam"},
                {2025, Calendar.APRIL, 18, "gomaa_azema", "alam"},
                {2025, Calendar.APRIL, 19, "sabt_farah", "alam"},
                {2025, Calendar.FEBRUARY, 13, "soom_Younah_Thu", ""},
                {2025, Calendar.FEBRUARY, 23, "Kabir_Sun_refaa", ""},
                {2025, Calendar.FEBRUARY, 24, "soom_kber_week1", ""},
                {2025, Calendar.MARCH, 2, "soom_kber_week1_sat_sun", ""},
                {2025, Calendar.MAY, 29, "soud", ""},
                {2025, Calendar.JUNE, 1, "masr_before_helol", ""},
                {2025, Calendar.JUNE, 8, "helol", ""},
                {2025, Calendar.JUNE, 15, "rosol_sun", ""},
                {2025, Calendar.JULY, 12, "eid_rosol_days", ""},
                {2025, Calendar.JANUARY, 6, "barmoon_melad_lastday", ""},
                {2025, Calendar.JANUARY, 7, "eid_melad", "melad"},
                {2024, Calendar.JANUARY, 5, "barmoon_melad", ""},
                {2024, Calendar.JANUARY, 7, "eid_melad", "melad"},
                {2025, Calendar.JANUARY, 17, "barmoon_gotas", ""},
                {2025, Calendar.JANUARY, 18, "barmoon_gotas_lastday", ""},
                {2025, Calendar.JANUARY, 19, "eid_gotas", "gotas"},
                // 1 Kiahk 1741 was a Tuesday, so Hator 29 was the first Kiahk Sunday
                {2024, Calendar.DECEMBER, 15, "kiak_sun_2", ""},
                {2025, Calendar.SEPTEMBER, 11, "nayrooz", ""},
                {2025, Calendar.FEBRUARY, 2, "sanwy_sun_1", ""},
                {2025, Calendar.OCTOBER, 19, "sanwy_sun_2", ""},
        };
        for (Object[] d : days) {
            katamarsReaders k = on(a, (int) d[0], (int) d[1], (int) d[2]);
            assertEquals(d[0] + "-" + d[1] + "-" + d[2], d[3], k.eidName);
            assertEquals(d[0] + "-" + d[1] + "-" + d[2], d[4], k.splashEid);
        }
    }

    @Test
    public void eveningReaderOfTheKholagyTakesTomorrow() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // 18 December 2026 is Friday 9 Kiahk 1743; 1 Kiahk was a Thursday, so the first Kiahk Sunday
        // was the 4th and the 9th is in Kiahk's first week. Its vespers psalm is that of KatamarsAyam/4/9.
        try (MockedStatic<Calendar> c = Today.pin(2026, Calendar.DECEMBER, 17, 18)) {
            // With true and the clock at 18:00, the reader works out the next day, both its
            // eidName and the reference line of its vespers psalm.
            katamarsReaders k = new katamarsReaders(a, true);
            assertEquals("kiak_ayam_1", k.eidName);
            assertEquals("سفر المزامير 38 : 2 - 1", k.ashyaData.get(1));
        }
        // on Good Friday evening the Saturday of Joy is named with today's weekday
        try (MockedStatic<Calendar> c = Today.pin(2027, Calendar.APRIL, 30, 18)) {
            assertEquals("sabt_farah_Fri", new katamarsReaders(a, true).eidName);
        }
    }

    @Test
    public void readingListsOfAnOrdinaryDayAndOfALentDay() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        katamarsReaders k = on(a, 2025, Calendar.OCTOBER, 15);
        // loadReadings fills the per-service lists for the day calculate chose; each block is
        // heading, reference, then verses.
        k.loadReadings();
        assertEquals(Arrays.asList("مزمور عشية", "سفر المزامير 118 : 2 - 1", verse("old/21-Psalms/118", 1),
                verse("old/21-Psalms/118", 2), "إنجيل عشية", "إنجيل مرقس 1 : 2 - 1", verse("new/48-Morkos/1", 1),
                verse("new/48-Morkos/1", 2)), k.ashyaData);
        assertEquals(Arrays.asList("الإبركسيس", "سفر أعمال الرسل 12 : 2 - 1", verse("new/51-A3mal/12", 1),
                verse("new/51-A3mal/12", 2)), k.abraksisData);
        assertEquals(8, k.bakrData.size());
        assertEquals("الإنجيل", k.engelKodaswithoutMzmor.get(0));
        assertEquals(4, k.mzmorKodas.size());
        assertEquals(4, k.bolesData.size());
        assertEquals(4, k.kaselikonData.size());
        // An ordinary weekday has no prophecies.
        assertTrue(k.nabwoatData.isEmpty());

        k = on(a, 2025, Calendar.FEBRUARY, 24);
        k.loadReadings();
        assertEquals(Arrays.asList("مزمور عشية", "سفر المزامير 92 : 2 - 1", verse("old/21-Psalms/92", 1),
                verse("old/21-Psalms/92", 2), "إنجيل عشية", "إنجيل لوقا 10 : 2 - 1", verse("new/49-Loka/10", 1),
                verse("new/49-Loka/10", 2)), k.ashyaData);
        assertEquals(Arrays.asList("النبؤات", "سفر إشعياء 1 : 2 - 1", verse("old/27-Ash3ya/1", 1),
                verse("old/27-Ash3ya/1", 2)), k.nabwoatData);
        assertEquals(4, k.engelKodaswithoutMzmor.size());

        // every day of the 2027 seasons has its readings: Jonah's fast (from 22 February) to Pentecost (20 June)
        for (Calendar d = new GregorianCalendar(2027, Calendar.FEBRUARY, 22); d.before(new GregorianCalendar(2027,
                Calendar.JUNE, 21)); d.add(Calendar.DATE, 1)) {
            k = new katamarsReaders(a, false);
            k.calculate(d);
            k.loadReadings();
            assertFalse(d.getTime().toString(), k.engelKodaswithoutMzmor.isEmpty());
        }
    }
}
