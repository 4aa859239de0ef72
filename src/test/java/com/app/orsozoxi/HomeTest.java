/*
 * Robolectric tests that run the app's screens the way a user would. They cover the splash handing
 * over to the home screen, and on the home screen its dates, turning circle, floating buttons,
 * exit dialog, daily message and its alarm. They also cover the drawer, the font and background
 * settings, the option screens, the contact form, the confession reminder, the notes book and the
 * two games. setUp grants the overlay right and mounts external storage before each test. The
 * helpers idle the paused main looper and pop started intents, so a test clicks, idles, then reads
 * what was started. Settings written through SavePrefs persist across activities built within one
 * test, which tests that rebuild a screen rely on.
 */
package com.app.orsozoxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.orsozoxi.Alarm.Alarm;
import com.app.orsozoxi.Alarm.Database.Database;
import com.app.orsozoxi.Beans.DailyMsg;
import com.app.orsozoxi.Beans.RandomDaily;
import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;
import com.ibm.icu.util.CopticCalendar;

import it.orsozoxi.android.orsonotes.NotesMainActivity;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Before;
import org.junit.Test;
import org.mockito.MockedStatic;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Start-up, calendar and home screen jobs, notes book and games, run as the app runs them. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The Robolectric application of the current test, set in setUp before each test; string
     * lookups, asset reads, system services and SavePrefs all go through it.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // MainActivity sets up the daily alarm only once the overlay right is held
        ShadowSettings.setCanDrawOverlays(true);
        // Reports external storage as mounted for every test, so code that checks the storage
        // state before using it finds it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static void idle(long ms) {
        // Moves the paused main looper forward by ms of simulated time, so tasks posted with a
        // delay up to that long run; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private MainActivity home() {
        // setup() takes the activity through create, start, resume and becoming visible, so its
        // views are laid out and their listeners set before a test clicks them.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles after the click so that anything the button handler posted to the main looper,
        // such as dismissing the dialog or finishing the activity, has run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity a) {
        // Waits 600 ms of simulated time first so that a start posted with a delay is caught;
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // start, or null when none is left.
        idle(600);
        return shadowOf(a).getNextStartedActivity();
    }

    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the connectivity service reports no network, which the
        // offline tests use to reach the screens' no-connection branches.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView and NullPointerException if the
        // id is not in the activity's layout.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherSplashPicksFeastBackgroundAndHandsOverToHome() throws Exception {
        // The launcher intent is the one the system would use, so the splash runs with the same
        // action and category as at a real start.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Easter 2025 was 20 April: the Resurrection background
        SplashScreen splash;
        // Today.pin gives a static mock of Calendar, and the try block closes it, so the pinned
        // date holds only while the splash is created and its background checked.
        try (MockedStatic<Calendar> easter = Today.pin(2025, Calendar.APRIL, 20, 10)) {
            splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
            // getCreatedFromResId tells which drawable resource the background was loaded from, so
            // the check compares resource ids rather than pixels.
            assertEquals(R.drawable.kyama_eid, shadowOf(splash.findViewById(R.id.linear_splash).getBackground()).getCreatedFromResId());
        }
        Intent next = null;
        // The handover is awaited in real time for up to 8 seconds, idling the main looper every
        // 100 ms so whatever the splash posts to it runs and its start can be seen; the loop ends
        // at the first started intent.
        for (long end = System.currentTimeMillis() + 8000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("splash never opened the home screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The home screen is built from the very intent the splash started, so the test follows
        // the same path as the app.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(app.getString(R.string.app_name), text(home, R.id.tv_header_title));
        // 15 October 2025 was no feast: the plain background
        try (MockedStatic<Calendar> ordinary = Today.pin(2025, Calendar.OCTOBER, 15, 10)) {
            splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
            assertEquals(R.drawable.background, shadowOf(splash.findViewById(R.id.linear_splash).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void homeShowsGregorianAndCopticDates() {
        MainActivity home = home();
        Calendar now = Calendar.getInstance();
        int[] days = {R.string.sun, R.string.mon, R.string.tues, R.string.wed, R.string.thurs, R.string.fri, R.string.satur};
        int[] months = {R.string.m_1, R.string.m_2, R.string.m_3, R.string.m_4, R.string.m_5, R.string.m_6,
                R.string.m_7, R.string.m_8, R.string.m_9, R.string.m_10, R.string.m_11, R.string.m_12};
        // DAY_OF_WEEK runs from 1 for Sunday, hence the minus one into the days array, while MONTH
        // is zero-based and indexes months directly; for example, Wednesday 15 October 2025 gives
        // day index 3 and month index 9.
        assertEquals(app.getString(days[now.get(Calendar.DAY_OF_WEEK) - 1]) + " " + now.get(Calendar.DATE) + " "
                + app.getString(months[now.get(Calendar.MONTH)]) + " " + now.get(Calendar.YEAR), text(home, R.id.tv_melady));
        // A new CopticCalendar reads the current time; its MONTH runs 0 to 12, which is why
        // copticMonths has thirteen entries.
        CopticCalendar coptic = new CopticCalendar();
        int[] copticMonths = {R.string.c_1, R.string.c_2, R.string.c_3, R.string.c_4, R.string.c_5, R.string.c_6, R.string.c_7,
                R.string.c_8, R.string.c_9, R.string.c_10, R.string.c_11, R.string.c_12, R.string.c_13};
        assertEquals(coptic.get(Calendar.DATE) + " " + app.getString(copticMonths[coptic.get(Calendar.MONTH)]) + " "
                + coptic.get(Calendar.YEAR), text(home, R.id.tv_cop));
        // the first item stands at the top of the circle when the screen opens
        assertEquals(app.getString(R.string.m_bible), text(home, R.id.main_selected_textView));
    }

    @Test
    public void circleItemsOpenTheirScreens() {
        MainActivity home = home();
        // Each row pairs a circle item's view id with the activity class its click must start.
        Object[][] items = {{R.id.main_gwhara, gawhara_options.class}, {R.id.main_biblee, Bible_options.class},
                {R.id.main_media, Media_options.class}, {R.id.main_mangalyaa, mangalya_options.class},
                {R.id.main_messagess, TabMessagesActivity.class}, {R.id.main_note_book, NotesMainActivity.class}};
        for (Object[] item : items) {
            home.findViewById((Integer) item[0]).performClick();
            // next pops the intent from the started queue, so every loop pass reads only the start
            // caused by its own click.
            Intent started = next(home);
            assertNotNull(started);
            assertEquals(((Class<?>) item[1]).getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void circleTurnsByTapAndByDrag() {
        MainActivity home = home();
        View circle = home.findViewById(R.id.main_circle_layout);
        home.findViewById(R.id.main_media).performClick();
        assertEquals(Media_options.class.getName(), next(home).getComponent().getClassName());
        idle(1000);
        // After a simulated second, the tapped item is the one named at the top, is marked
        // selected, and the home row shows the selected background.
        assertEquals(app.getString(R.string.m_media), text(home, R.id.main_selected_textView));
        assertTrue(home.findViewById(R.id.main_media).isSelected());
        assertEquals(R.drawable.back_selected,
                shadowOf(home.findViewById(R.id.Relative_home_main).getBackground()).getCreatedFromResId());
        // drag a quarter turn round the center: another item comes to the top
        float cx = circle.getWidth() / 2f, cy = circle.getHeight() / 2f, r = cx / 2;
        // The drag starts at the top of a circle of radius r, a quarter of the view's width,
        // around the center, and each move steps 10 degrees clockwise on screen since y grows
        // downward; at deg 10 the angle is -80 degrees, just right of the top, and at deg 90 it is
        // 0 degrees, the point (cx + r, cy) where the UP lands.
        circle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx, cy - r, 0));
        for (int deg = 10; deg <= 90; deg += 10) {
            double a = Math.toRadians(-90 + deg);
            circle.dispatchTouchEvent(MotionEvent.obtain(0, deg, MotionEvent.ACTION_MOVE,
                    (float) (cx + r * Math.cos(a)), (float) (cy + r * Math.sin(a)), 0));
        }
        circle.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, cx + r, cy, 0));
        idle(1000);
        // Checks only that the top item changed, not which one, so the test holds however far the
        // drag turns the circle.
        assertFalse(app.getString(R.string.m_media).equals(text(home, R.id.main_selected_textView)));
        assertNull("a drag opens nothing", shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void floatingMenuOpensAboutSharesAppAndFollowUs() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.fb_about).performClick();
        MainActivity_About about = Robolectric.buildActivity(MainActivity_About.class, next(home)).setup().get();
        // The About screen must load the bundled about.htm into its WebView.
        assertEquals("file:///android_asset/about.htm", shadowOf((android.webkit.WebView) about.findViewById(R.id.wv_about)).getLastLoadedUrl());
        // Opening the asset throws if about.htm is missing from the assets, failing the test; the
        // stream is only closed.
        app.getAssets().open("about.htm").close();

        home.findViewById(R.id.fb_share).performClick();
        Intent chooser = next(home);
        // Sharing goes through a chooser whose EXTRA_INTENT holds the actual send intent; its text
        // must carry the store link and the app's signature line.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.contains("https://play.google.com/store/apps/details?id=com.app.orsozoxi"));
        assertTrue(shared.contains(app.getString(R.string.message_from_orsozoxi)));

        home.findViewById(R.id.fb_follow).performClick();
        assertEquals(Follow_options.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity home = home();
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.leave_app_question), shadowOf(dialog).getMessage().toString());
        // Showing the dialog alone must not finish the screen; only the positive button does.
        assertFalse(home.isFinishing());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void dailyMessageIsACellOfRandomXlsKeptForTheDay() throws Exception {
        List<String> cells = new ArrayList<>();
        // Every cell of the first sheet, as Cell.toString renders it, is a possible message, so
        // the test checks membership, since which cell is drawn is random.
        try (InputStream in = app.getAssets().open("random.xls")) {
            for (Row row : new HSSFWorkbook(in).getSheetAt(0))
                for (Cell cell : row)
                    cells.add(cell.toString());
        }
        MainActivity home = home();
        home.findViewById(R.id.iv_daily_message).performClick();
        String first = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(first, cells.contains(first));
        // A second tap on the same day must show the same message, not a new draw.
        home.findViewById(R.id.iv_daily_message).performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(first, shadowOf(again).getMessage().toString());

        press(again, DialogInterface.BUTTON_POSITIVE);
        // The positive button starts a chooser; the send intent inside it must begin with the
        // message, a blank line and the signature.
        Intent share = ((Intent) shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(first + "\n\n" + app.getString(R.string.message_from_orsozoxi)));

        // a message saved yesterday is replaced and the new draw is stamped with today
        SavePrefs<DailyMsg> prefs = new SavePrefs<>(app, DailyMsg.class);
        DailyMsg old = prefs.load();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Backdating the stamp by one day makes the saved message count as old; it is written in
        // the same 12-hour pattern with AM/PM marker that the stored date is parsed with.
        old.setDateStr(new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa").format(yesterday.getTime()));
        old.setMessage("stale");
        prefs.save(old);
        home.findViewById(R.id.iv_daily_message).performClick();
        String fresh = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(cells.contains(fresh));
        Calendar saved = Calendar.getInstance();
        saved.setTime(new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa").parse(prefs.load().getDateStr()));
        // Only the day of the year is compared, so the time of day in the stamp does not matter.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), saved.get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void firstStartsSetUpTheDailyMessageAlarmOnce() {
        home();
        SavePrefs<RandomDaily> prefs = new SavePrefs<>(app, RandomDaily.class);
        // The RandomDaily hours value reads 11 after the first start and 12 after the second, and
        // a third start leaves it at 12.
        assertEquals(11, prefs.load().getHours());
        home();
        assertEquals(12, prefs.load().getHours());
        // Database.init must run before getAll reads the alarm store.
        Database.init(app);
        List<Alarm> alarms = Database.getAll();
        // By the second start exactly one alarm exists: the daily message at 11 o'clock on all
        // seven days of the week; the third start adds none.
        assertEquals(1, alarms.size());
        assertEquals(app.getString(R.string.s_daily_msg), alarms.get(0).getAlarmName());
        assertEquals(11, alarms.get(0).getAlarmTime().get(Calendar.HOUR_OF_DAY));
        assertEquals(7, alarms.get(0).getDays().length);
        home();
        assertEquals(12, prefs.load().getHours());
        assertEquals(1, Database.getAll().size());
    }

    private static View drawerChild(Activity a, int group, int child) {
        ExpandableListView lv = a.findViewById(R.id.lvExp);
        ExpandableListAdapter adapter = lv.getExpandableListAdapter();
        // The child view is built straight from the adapter with no view to recycle, so a test can
        // click a drawer item without expanding its group; group and child are zero-based.
        return adapter.getChildView(group, child, false, null, lv);
    }

    @Test
    public void drawerChildrenOpenTheirScreens() {
        MainActivity home = home();
        ExpandableListView lv = home.findViewById(R.id.lvExp);
        // Seven groups, the sixth (index 5) being the notes book.
        assertEquals(7, lv.getExpandableListAdapter().getGroupCount());
        assertEquals(app.getString(R.string.notes_book), lv.getExpandableListAdapter().getGroup(5));
        drawerChild(home, 0, 0).performClick();
        Intent i = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity_Bible.class.getName(), i.getComponent().getClassName());
        // The first child of the first group opens the Bible reader with isOld set to true.
        assertTrue(i.getBooleanExtra("isOld", false));
        drawerChild(home, 1, 7).performClick();
        // Child 7 of group 1 carries type kandil; the target class is not checked here.
        assertEquals("kandil", shadowOf(home).getNextStartedActivity().getStringExtra("type"));
        drawerChild(home, 5, 0).performClick();
        assertEquals(NotesMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        drawerChild(home, 6, 5).performClick();
        i = shadowOf(home).getNextStartedActivity();
        assertEquals("agenda", i.getStringExtra("type"));
        zweilawebsite web = Robolectric.buildActivity(zweilawebsite.class, i).setup().get();
        Spinner years = web.findViewById(R.id.spinner12);
        // A short idle lets the spinner settle its first selection before the loaded page is read.
        idle(100);
        String year = (String) years.getSelectedItem();
        assertEquals("file:///android_asset/Agenda/" + year + ".htm",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webView122)).getLastLoadedUrl());
        // Every year the spinner offers must have its page under Agenda; an open that throws
        // becomes an error naming the year.
        for (int p = 0; p < years.getCount(); p++)
            try {
                app.getAssets().open("Agenda/" + years.getItemAtPosition(p) + ".htm").close();
            } catch (Exception e) {
                throw new AssertionError("no agenda page for " + years.getItemAtPosition(p));
            }
    }

    @Test
    public void drawerOfflineShowsAlertInsteadOfWebPage() {
        MainActivity home = home();
        offline();
        drawerChild(home, 4, 0).performClick();
        // Offline, child 0 of group 4 starts nothing and shows the no-connection alert instead.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void fontSizeSettingIsReadBackByEveryReader() {
        MainActivity home = home();
        // checksim.checkfontsize returns the stored size as a string, and 20 is what it returns
        // before anything is saved.
        assertEquals("20", new checksim().checkfontsize(app));
        drawerChild(home, 6, 0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is a LinearLayout whose first child is the size SeekBar.
        SeekBar bar = (SeekBar) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(0);
        bar.setProgress(30);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("30", new checksim().checkfontsize(app));
        // Ok with the bar untouched keeps the stored size
        drawerChild(home, 6, 0).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("30", new checksim().checkfontsize(app));
        // sizes below 8 are stored as 20
        drawerChild(home, 6, 0).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(0)).setProgress(5);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("20", new checksim().checkfontsize(app));
    }

    @Test
    public void optionMenusOpenTheirScreensWithExtras() {
        // Each row holds the options screen, the tile clicked, the activity it must start, and
        // optionally an extra key with its expected value, where a null value means only the
        // extra's type is checked.
        Object[][] tiles = {
                {Bible_options.class, R.id.bible_old, MainActivity_Bible.class, "isOld", true},
                {Bible_options.class, R.id.bible_read_two, Daily_bible_twoyears.class, null, null},
                {mangalya_options.class, R.id.agpya, AgpyaActivity.class, "type", "agypa"},
                {mangalya_options.class, R.id.katamras, Katamaras.class, null, null},
                {gawhara_options.class, R.id.akwal, AkwalActivity.class, "url", null},
                {gawhara_options.class, R.id.taks, AgpyaActivity.class, "type", "taks"},
                {Media_options.class, R.id.images, MainActivityCards.class, "url", null},
                {Media_options.class, R.id.games, Games.class, null, null},
                {Follow_options.class, R.id.facebook, zweilawebsite.class, "type", "new"},
        };
        for (Object[] t : tiles) {
            // asSubclass turns the row's Class<?> into a Class of Activity that buildActivity
            // accepts, failing at once if the row names a non-activity.
            Activity screen = Robolectric.buildActivity(((Class<?>) t[0]).asSubclass(Activity.class)).setup().get();
            screen.findViewById((Integer) t[1]).performClick();
            Intent i = next(screen);
            assertEquals(((Class<?>) t[2]).getName(), i.getComponent().getClassName());
            if (t[3] != null)
                assertEquals(t[4] == null ? i.getStringExtra((String) t[3]) : t[4], i.getExtras().get((String) t[3]));
        }
    }

    @Test
    public void contactFormMailsTheChosenAddressOrAlertsOffline() {
        // The preact extra becomes the header title; the address the mail goes to follows the
        // radio button chosen, not the email extra.
        Intent start = new Intent(app, SendEmailActivityOptions.class).putExtra("email", "x").putExtra("preact", "راسلنا");
        SendEmailActivityOptions form = Robolectric.buildActivity(SendEmailActivityOptions.class, start).setup().get();
        assertEquals("راسلنا", text(form, R.id.tv_header_title));
        form.findViewById(R.id.r_suggest).performClick();
        ((TextView) form.findViewById(R.id.editTextSubject)).setText("subject");
        ((TextView) form.findViewById(R.id.editTextMessage)).setText("body");
        form.findViewById(R.id.buttonSend).performClick();
        // Send starts a chooser whose EXTRA_INTENT is the mail intent with the chosen address,
        // subject and body, and the form then finishes.
        Intent mail = shadowOf(form).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Arrays.asList("suggest@mail.example"), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        assertEquals("subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("body", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(form.isFinishing());

        offline();
        // A fresh form is built after going offline; sending then returns to the home screen and
        // shows the no-connection alert.
        form = Robolectric.buildActivity(SendEmailActivityOptions.class, start).setup().get();
        form.findViewById(R.id.buttonSend).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void whiteBackgroundSettingIsSaved() {
        BackgroundActivationActivity screen = Robolectric.buildActivity(BackgroundActivationActivity.class).setup().get();
        SavePrefs<WhiteBackgroundActivition> prefs = new SavePrefs<>(app, WhiteBackgroundActivition.class);
        // The stored setting starts false, and clicking yes saves true at once, with no separate
        // save step.
        assertFalse(prefs.load().isWhiteBackground());
        screen.findViewById(R.id.yes).performClick();
        assertTrue(prefs.load().isWhiteBackground());
        screen = Robolectric.buildActivity(BackgroundActivationActivity.class).setup().get();
        // A newly built screen reads the saved setting and checks yes to match.
        assertTrue(((android.widget.RadioButton) screen.findViewById(R.id.yes)).isChecked());
    }

    @Test
    public void confessionReminderRingsWithItsNotification() throws Exception {
        Atraf atraf = Robolectric.buildActivity(Atraf.class).setup().get();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager alarms = shadowOf(am);
        // the pickers start at now: rejected
        atraf.findViewById(R.id.save3).performClick();
        // The date and time pickers start at the current moment, which the screen rejects with a
        // toast and schedules nothing.
        assertEquals("Invalid Date/Time", ShadowToast.getTextOfLatestToast());
        assertNull(alarms.getNextScheduledAlarm());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        ((android.widget.DatePicker) atraf.findViewById(R.id.daat)).updateDate(
                tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        atraf.findViewById(R.id.save3).performClick();
        assertEquals(app.getString(R.string.alarm_activated), ShadowToast.getTextOfLatestToast());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm must fall at least 23 hours ahead: only the date moved a day, and the time
        // picker still holds about now.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() + 23 * 3600 * 1000L);
        // Sending the alarm's PendingIntent and idling delivers its broadcast as the alarm would,
        // and exactly one notification must result.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    // ---- notes book and games ----

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static ListView notes(Activity a) {
        ListView list = a.findViewById(R.id.notes_list);
        // populateItems makes the ListView create its item views, which performItemClick needs.
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void notesAreWrittenOpenedChangedAndDeletedAndKept() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NotesMainActivity.class);
        NotesMainActivity book = Robolectric.buildActivity(NotesMainActivity.class, open).setup().get();
        // With no notes saved, the empty view is shown.
        assertEquals(View.VISIBLE, book.findViewById(R.id.notes_empty).getVisibility());
        book.findViewById(R.id.notes_new).performClick();
        type(book, R.id.notes_title, "Fast");
        type(book, R.id.notes_text, "Wednesday and Friday");
        book.findViewById(R.id.notes_save).performClick();
        // a note without a title is named by its first line
        book.findViewById(R.id.notes_new).performClick();
        type(book, R.id.notes_text, "Vespers\nat six");
        book.findViewById(R.id.notes_save).performClick();
        // an empty note is not kept
        book.findViewById(R.id.notes_new).performClick();
        book.findViewById(R.id.notes_save).performClick();
        // Only the two notes with content were stored.
        assertEquals(2, notes(book).getCount());

        // A new activity over the same application reads the notes back, so they outlive the first
        // screen.
        book = Robolectric.buildActivity(NotesMainActivity.class, open).setup().get();
        ListView list = notes(book);
        assertEquals(2, list.getCount());
        // The order of the two notes is not assumed, so the index of Fast is found first.
        int fast = list.getItemAtPosition(0).equals("Fast") ? 0 : 1;
        assertEquals("Vespers", list.getItemAtPosition(1 - fast));
        shadowOf(list).performItemClick(fast);
        assertEquals("Wednesday and Friday", text(book, R.id.notes_text));
        type(book, R.id.notes_text, "Wednesday, Friday");
        // Saving an opened note changes it in place, leaving two notes, with Fast now first.
        book.findViewById(R.id.notes_save).performClick();
        list = notes(book);
        assertEquals(2, list.getCount());
        assertEquals("Fast", list.getItemAtPosition(0));
        shadowOf(list).performItemClick(0);
        assertEquals("Wednesday, Friday", text(book, R.id.notes_text));
        // Delete removes the note that is open, leaving only Vespers.
        book.findViewById(R.id.notes_delete).performClick();
        list = notes(book);
        assertEquals(1, list.getCount());
        assertEquals("Vespers", list.getItemAtPosition(0));
    }

    private static Activity fromGames(int button) {
        Games games = Robolectric.buildActivity(Games.class).setup().get();
        games.findViewById(button).performClick();
        Intent started = shadowOf(games).getNextStartedActivity();
        // The game screen is built from the intent Games started, chosen by the button:
        // PuzzleActivity for the puzzle, Manager for any other.
        return Robolectric.buildActivity(
                (button == R.id.puzzle ? PuzzleActivity.class : Manager.class).asSubclass(Activity.class), started).setup().get();
    }

    @Test
    public void puzzleTilesSwappedBackIntoOrderSolveIt() {
        Activity puzzle = fromGames(R.id.puzzle);
        assertEquals(PuzzleActivity.class, puzzle.getClass());
        ViewGroup grid = puzzle.findViewById(R.id.puzzle_grid);
        // Nine tiles, each tagged with the position it belongs in.
        assertEquals(9, grid.getChildCount());
        assertEquals("", text(puzzle, R.id.puzzle_status));
        // put each piece in its place, one swap at a time; only the last swap solves it
        for (int pos = 0; pos < 9; pos++) {
            if ((Integer) grid.getChildAt(pos).getTag() == pos)
                continue;
            assertEquals("", text(puzzle, R.id.puzzle_status));
            int from = pos;
            // Positions before pos are already right, so the tile for pos lies at pos or later and
            // the search stays in range; for example, tags [2,0,1] swap 0 with 1 to give [0,2,1],
            // then 1 with 2 to give [0,1,2].
            while ((Integer) grid.getChildAt(from).getTag() != pos)
                from++;
            // Clicking one tile and then another swaps them.
            grid.getChildAt(pos).performClick();
            grid.getChildAt(from).performClick();
        }
        assertEquals(puzzle.getString(R.string.puzzle_solved), text(puzzle, R.id.puzzle_status));
    }

    @Test
    public void memoryPairsStayOpenOthersTurnBackAndTheEndIsTold() {
        Activity game = fromGames(R.id.menory);
        assertEquals(Manager.class, game.getClass());
        ViewGroup grid = game.findViewById(R.id.memory_grid);
        // Twelve cards, tagged so that two cards share each tag, making six pairs.
        assertEquals(12, grid.getChildCount());
        // b is the first card whose tag differs from card 0's, giving a pair that does not match.
        Button a = (Button) grid.getChildAt(0), b = null;
        for (int i = 1; b == null; i++)
            if (!grid.getChildAt(i).getTag().equals(a.getTag()))
                b = (Button) grid.getChildAt(i);
        a.performClick();
        b.performClick();
        assertNotEquals("?", a.getText().toString());
        // After 800 ms of simulated time the mismatched cards are face down again, showing ?.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals("?", a.getText().toString());
        assertEquals("?", b.getText().toString());
        // Every pair of cards with equal tags is then opened, and matched cards stay face up with
        // the same text.
        for (int i = 0; i < 12; i++)
            for (int j = i + 1; j < 12; j++)
                if (grid.getChildAt(i).getTag().equals(grid.getChildAt(j).getTag())) {
                    grid.getChildAt(i).performClick();
                    grid.getChildAt(j).performClick();
                    assertTrue(((Button) grid.getChildAt(j)).getText().toString().equals(((Button) grid.getChildAt(i)).getText().toString()));
                }
        // Seven pairs of clicks were made in all, the mismatched one and six matches, and the
        // status is formatted with 7.
        assertEquals(game.getString(R.string.memory_done, 7), text(game, R.id.memory_status));
    }
}
