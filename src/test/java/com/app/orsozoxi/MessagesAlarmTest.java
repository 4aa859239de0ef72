/*
 * Drives the app's push-message path end to end under Robolectric. Messages fed to
 * MyGcmListenerService are written through DBAdapter, posted as notifications and opened in
 * MainActivityGCM, then read back through the Messages archive, its tabs and Message_details. A
 * second group follows the daily-message alarm: MainActivity seeds it in Database,
 * AlarmServiceBroadcastReciever and AlarmJobService schedule it, and the AlarmManager entry they
 * leave leads to the FlyBitch overlay bubble. Further tests cover AlarmActivity's toggle and time
 * picker and Alarm's next-time rule. The store and stored helpers open their own DBAdapter, so
 * assertions compare exactly the rows the code under test wrote.
 */
package com.app.orsozoxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.app.orsozoxi.Adapters.DBAdapter;
import com.app.orsozoxi.Alarm.Alarm;
import com.app.orsozoxi.Alarm.AlarmActivity;
import com.app.orsozoxi.Alarm.Alert.AlarmAlertBroadcastReciever;
import com.app.orsozoxi.Alarm.Bubbles.BubbleLayout;
import com.app.orsozoxi.Alarm.Bubbles.BubbleTrashLayout;
import com.app.orsozoxi.Alarm.Database.Database;
import com.app.orsozoxi.Alarm.Services.AlarmJobService;
import com.app.orsozoxi.Alarm.Services.AlarmServiceBroadcastReciever;
import com.app.orsozoxi.Alarm.Services.FlyBitch;
import com.app.orsozoxi.Beans.NewsActivition;
import com.app.orsozoxi.Others.SavePrefs;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stubserver.StubServer;

/** Push messages, the message archive, the message details and the daily-message alarm. */
@RunWith(RobolectricTestRunner.class)
public class MessagesAlarmTest {

    /** FileProvider keeps the roots of the first test's temporary folders in a static cache. */
    @org.junit.Before
    public void freshFileProviderRoots() {
        // An empty map before each test makes FileProvider rebuild its roots from the current
        // application's folders, so the screenshot test's content URI resolves under this test's
        // external files directory.
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.core.content.FileProvider.class, "sCache",
                new java.util.HashMap<>());
    }
    /**
     * Sample links, each in a different image folder; the tests expect stored messages to land in
     * the bishop, family or news source according to the link they carry.
     */
    static final String BISHOP = "https://www.church-app.example/bprsms/images/bpr.jpg";
    static final String FAMILY = "https://www.church-app.example/gcmsms/images/familysms.jpg";
    static final String NEWS = "https://www.church-app.example/gcmnews/images/news.jpg";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a push as the listener receives it, with the body under the data key "price" and the
     * link under "link". A null link leaves the key out entirely, which is how the fallback-link
     * case is reached.
     */
    static RemoteMessage push(String text, String link) {
        Bundle data = new Bundle();
        data.putString("price", text);
        if (link != null)
            data.putString("link", link);
        return new RemoteMessage(data);
    }

    /** The stored rows as "message|link". */
    List<String> stored() {
        // Reads every row in fetchAll order through a fresh adapter. Column 1 is the message and
        // column 2 the link, so a row stored as ("a", FAMILY) reads back as "a|" followed by
        // FAMILY.
        DBAdapter db = new DBAdapter(app);
        db.open();
        Cursor c = db.fetchAll();
        List<String> rows = new ArrayList<>();
        while (c.moveToNext())
            rows.add(c.getString(1) + "|" + c.getString(2));
        c.close();
        db.close();
        return rows;
    }

    /**
     * Inserts a row directly, bypassing the push listener, so archive tests control content and
     * order; the last row inserted is listed first in the newest-first archive.
     */
    void store(String message, String link) {
        DBAdapter db = new DBAdapter(app);
        db.open();
        db.insert(message, link);
        db.close();
    }

    @Test
    public void pushIsStoredOnceNotifiedAndOpensFullScreen() {
        MyGcmListenerService service = Robolectric.buildService(MyGcmListenerService.class).create().get();
        // The same text and link arrive twice, and the listener must drop the duplicate, leaving a
        // single row.
        service.onMessageReceived(push("<p>سلام لكم</p>", FAMILY));
        service.onMessageReceived(push("<p>سلام لكم</p>", FAMILY));
        assertEquals(List.of("<p>سلام لكم</p>|" + FAMILY), stored());

        // Only one notification is expected, so the duplicate is not announced again either. Its
        // title is the family source string and its text is the HTML body with the tags stripped.
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals(app.getString(R.string.orsozoxi_family), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("سلام لكم", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The notification's content intent is replayed into MainActivityGCM. The raw HTML must
        // reach the WebView, the family source gets the orsologo logo, and the next button moves
        // on to MainActivity.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        MainActivityGCM screen = Robolectric.buildActivity(MainActivityGCM.class, open).setup().get();
        String page = shadowOf((WebView) screen.findViewById(R.id.lblMessage)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<p>سلام لكم</p>"));
        assertEquals(R.drawable.orsologo, shadowOf(((ImageView) screen.findViewById(R.id.img_logo)).getDrawable()).getCreatedFromResId());
        screen.findViewById(R.id.next).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // the other store build's push click lands in HMSPushDeepLink: stored once, shown full screen
        Intent click = new Intent(app, HMSPushDeepLink.class).putExtra("message", "رسالة").putExtra("link", BISHOP);
        // The first click forwards the text as the "name" extra. Replaying the identical click
        // starts nothing and finishes at once, and the row count only rises from one to two, so
        // the duplicate check covers this path too.
        HMSPushDeepLink link = Robolectric.buildActivity(HMSPushDeepLink.class, click).setup().get();
        assertEquals("رسالة", shadowOf(link).getNextStartedActivity().getStringExtra("name"));
        HMSPushDeepLink again = Robolectric.buildActivity(HMSPushDeepLink.class, click).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(again.isFinishing());
        assertEquals(2, stored().size());
    }

    @Test
    public void newTokenIsRegistered() throws Exception {
        // The server records the tokens it receives. It is stopped in finally so that a failed
        // assertion does not leave it running.
        StubServer server = StubServer.start();
        try {
            Robolectric.buildService(MyGcmListenerService.class).create().get().onNewToken("token-123");
            assertTrue(server.tokens().contains("token-123"));
            // After a successful registration the listener saves the string "VERFIED", read back
            // here through a String-typed SavePrefs.
            assertEquals("VERFIED", new SavePrefs<>(app, String.class).load());
        } finally {
            server.stop();
        }
    }

    @Test
    public void newsNeedsTheNewsSettingAndAMissingLinkFallsBack() {
        MyGcmListenerService service = Robolectric.buildService(MyGcmListenerService.class).create().get();
        // A link prefixed with "news@@" is dropped while the news setting is off, and off is its
        // default.
        service.onMessageReceived(push("خبر", "news@@" + NEWS));
        assertEquals(List.of(), stored());
        assertFalse(new SavePrefs<>(app, NewsActivition.class).load().isNewsActivated());

        // With news switched on, the prefix is stripped before storing. A push without a link is
        // stored with "churchapp" as its link, and a push with empty text is not stored at all,
        // which leaves exactly two rows in arrival order.
        NewsActivition on = new NewsActivition();
        on.setNewsActivated(true);
        new SavePrefs<>(app, NewsActivition.class).save(on);
        service.onMessageReceived(push("خبر", "news@@" + NEWS));
        service.onMessageReceived(push("بلا رابط", null));
        service.onMessageReceived(push("", FAMILY));
        assertEquals(List.of("خبر|" + NEWS, "بلا رابط|churchapp"), stored());
    }

    @Test
    public void archiveListsOneSourceNewestFirstAndDeletes() {
        store("الأولى", FAMILY);
        store("<b>أسقف</b>", BISHOP);
        store("الثانية", FAMILY);
        // As TabMessagesActivity's tabs start it.
        Messages family = Robolectric.buildActivity(Messages.class, new Intent(app, Messages.class).putExtra("type", 1)).setup().get();
        // Type 1 selects the family source, so only two of the three stored rows are listed, and
        // the last one stored comes first.
        ListView list = family.findViewById(R.id.dailylist);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("الثانية", ((TextView) first.findViewById(R.id.gcm_msg)).getText().toString());
        assertEquals(R.drawable.orsologo, shadowOf(((ImageView) first.findViewById(R.id.gcmimg)).getDrawable()).getCreatedFromResId());

        // Position 1 is the older family row. Clicking it opens the details screen with the
        // message under "msg" and the source type passed on.
        shadowOf(list).performItemClick(1);
        Intent details = shadowOf(family).getNextStartedActivity();
        assertEquals("الأولى", details.getStringExtra("msg"));
        assertEquals(1, details.getIntExtra("type", -1));

        // Delete asks for confirmation first. Idling the main looper after the positive button
        // lets the list refresh before the count is checked; only the newest family row goes, and
        // the bishop row stays.
        first.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(List.of("الأولى|" + FAMILY, "<b>أسقف</b>|" + BISHOP), stored());

        // Type 2 is the news source, which has no rows here, so the empty-state text view is
        // shown.
        Messages news = Robolectric.buildActivity(Messages.class, new Intent(app, Messages.class).putExtra("type", 2)).setup().get();
        assertEquals(View.VISIBLE, news.findViewById(R.id.tv_messages).getVisibility());
    }

    /** The message archive as the home screen opens it: three tabs, each a Messages list of one source. */
    @Test
    @Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class, RealTabHost.RealTabActivity.class, RealTabHost.NoSdkSandbox.class})
    public void archiveTabsShowEachSource() {
        // One bishop row and one news row are stored, so each of those two tabs must list exactly
        // one entry.
        store("كلمة الأسقف", BISHOP);
        store("خبر الكنيسة", NEWS);
        TabMessagesActivity archive = Robolectric.buildActivity(TabMessagesActivity.class, new Intent(app, TabMessagesActivity.class)).setup().get();
        TabHost tabs = archive.getTabHost();
        TabWidget widget = tabs.getTabWidget();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < widget.getTabCount(); i++)
            titles.add(((TextView) widget.getChildTabViewAt(i).findViewById(android.R.id.title)).getText().toString());
        // The tabs are ordered news, family, bishop, yet the third tab starts selected, as both
        // its selected background and the current child activity show.
        assertEquals(List.of(app.getString(R.string.church_news), app.getString(R.string.orsozoxi_family), app.getString(R.string.bishop_rafail)), titles);
        assertEquals(R.drawable.button_black_selected, shadowOf(widget.getChildAt(2).getBackground()).getCreatedFromResId());

        // The current child is the bishop list, type 0, holding only its own row.
        Messages bishop = (Messages) archive.getLocalActivityManager().getCurrentActivity();
        assertEquals(0, bishop.getIntent().getIntExtra("type", -1));
        ListView list = bishop.findViewById(R.id.dailylist);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("كلمة الأسقف", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.gcm_msg)).getText().toString());

        // Clicking the first tab switches the current child to the news list (type 2) and moves
        // the selected background from the third tab to the first.
        widget.getChildTabViewAt(0).performClick();
        Messages news = (Messages) archive.getLocalActivityManager().getCurrentActivity();
        assertEquals(2, news.getIntent().getIntExtra("type", -1));
        assertEquals(1, ((ListView) news.findViewById(R.id.dailylist)).getAdapter().getCount());
        assertEquals(R.drawable.button_black, shadowOf(widget.getChildAt(2).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.button_black_selected, shadowOf(widget.getChildAt(0).getBackground()).getCreatedFromResId());
    }

    @Test
    public void detailsCopyShareTextAndShareAScreenshot() throws Exception {
        // The message mixes formatting tags with a script element. The page must keep the tags but
        // must not contain "script" anywhere.
        Intent intent = new Intent(app, Message_details.class).putExtra("msg", "<b>كلمة</b> اليوم<script>alert(1)</script>").putExtra("type", 0);
        Message_details details = Robolectric.buildActivity(Message_details.class, intent).setup().visible().get();
        String page = shadowOf((WebView) details.findViewById(R.id.tv_messages)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<b>كلمة</b> اليوم") && !page.contains("script"));

        // Copy places the tag-free text on the clipboard.
        details.findViewById(R.id.fb_copy).performClick();
        assertEquals("كلمة اليوم", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        // Text sharing goes through a chooser. The wrapped intent's text starts with the plain
        // message and a newline, so more text follows the message.
        details.findViewById(R.id.fb_share).performClick();
        Intent text = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).startsWith("كلمة اليوم\n"));

        // The screenshot is produced asynchronously, so the test polls up to 100 times at 50 ms,
        // about five seconds, idling the main looper each round until a chooser appears.
        details.findViewById(R.id.fb_share_img).performClick();
        Intent chooser = null;
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(details).getNextStartedActivity();
        }
        assertNotNull(chooser);
        // The wrapped send is a PNG whose stream URI has the package name as its authority. Its
        // last path segment names the file under ChurchApp in the external files directory, and
        // that file must be non-empty.
        Intent image = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", image.getType());
        Uri uri = image.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.app.orsozoxi", uri.getAuthority());
        File png = new File(app.getExternalFilesDir(null), "ChurchApp/" + uri.getLastPathSegment());
        assertTrue(png.length() > 0);
    }

    @Test
    public void dailyAlarmIsStoredScheduledAndShownAsABubble() {
        // The overlay permission and mounted external storage are set before MainActivity starts,
        // so the seeding, scheduling and bubble steps below all run with both granted.
        ShadowSettings.setCanDrawOverlays(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Starting MainActivity must leave exactly one alarm: the daily message at 11:00.
        Database.init(app);
        List<Alarm> alarms = Database.getAll();
        assertEquals(1, alarms.size());
        Alarm daily = alarms.get(0);
        assertEquals(app.getString(R.string.s_daily_msg), daily.getAlarmName());
        assertEquals("11:00", daily.getAlarmTimeString());

        // The last broadcast sent explicitly to AlarmServiceBroadcastReciever is found and
        // delivered by hand. Then the job work runs, and the earliest AlarmManager entry must fire
        // exactly at the alarm's computed time.
        Intent schedule = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents())
            if (sent.getComponent() != null && sent.getComponent().getClassName().equals(AlarmServiceBroadcastReciever.class.getName()))
                schedule = sent;
        new AlarmServiceBroadcastReciever().onReceive(app, schedule);
        runAlarmJob();
        ShadowAlarmManager.ScheduledAlarm due = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals(daily.getAlarmTime().getTimeInMillis(), due.getTriggerAtMs());

        while (shadowOf(app).getNextStartedService() != null) ;
        // The started-service queue is emptied first, so that after the alert receiver handles the
        // alarm's saved intent, the next started service is the one it launched, FlyBitch.
        new AlarmAlertBroadcastReciever().onReceive(app, shadowOf(due.operation).getSavedIntent());
        Intent show = shadowOf(app).getNextStartedService();
        assertEquals(FlyBitch.class.getName(), show.getComponent().getClassName());
        // After the start command the main looper is idled so the service's posted work runs. The
        // bubble must use the overlay window type, and a notification with id 1 must be posted.
        FlyBitch service = Robolectric.buildService(FlyBitch.class, show).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = windows(service);
        BubbleLayout bubble = null;
        for (View v : windows)
            if (v instanceof BubbleLayout)
                bubble = (BubbleLayout) v;
        assertNotNull(bubble);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, bubble.getViewParams().type);
        assertNotNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1));

        // A tap with no movement expands the message area, and a click collapses it again.
        touch(bubble, MotionEvent.ACTION_DOWN, 100, 100);
        touch(bubble, MotionEvent.ACTION_UP, 100, 100);
        assertEquals(View.VISIBLE, bubble.findViewById(R.id.scrollView1).getVisibility());
        String message = ((TextView) bubble.findViewById(R.id.tv_message)).getText().toString();
        assertTrue(message, message.length() > 0);
        bubble.performClick();
        assertEquals(View.GONE, bubble.findViewById(R.id.scrollView1).getVisibility());

        // dragged a little it stays; let go over the trash it goes
        drag(bubble, 40, 40);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(windows(service).contains(bubble));
        // The trash view is taken from the earlier window snapshot; its first child is the drop
        // target.
        View trash = null;
        for (View v : windows)
            if (v instanceof BubbleTrashLayout)
                trash = ((BubbleTrashLayout) v).getChildAt(0);
        // The drag offset moves the bubble's centre onto the trash child's centre: the trash
        // centre minus the bubble's window position and half its size. For example, a trash centre
        // x of 540, a bubble x of 0 and a width of 100 give dx 490.
        WindowManager.LayoutParams at = bubble.getViewParams();
        drag(bubble, trash.getLeft() + trash.getWidth() / 2 - at.x - bubble.getWidth() / 2,
                trash.getTop() + trash.getHeight() / 2 - at.y - bubble.getHeight() / 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(windows(service).contains(bubble));
    }

    /** The views FlyBitch has put in windows. */
    static List<View> windows(Context context) {
        // Reads every view added through the context's window manager, via its Robolectric shadow.
        return ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    static void touch(View view, int action, float x, float y) {
        // Builds a single-pointer event at the given coordinates, dispatches it straight to the
        // view and then recycles it.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void drag(View view, float dx, float dy) {
        // A drag is a down at (200, 200), a move halfway, a move to the end and an up there. With
        // dx 40, the x coordinates are 200, 220, 240 and 240.
        touch(view, MotionEvent.ACTION_DOWN, 200, 200);
        touch(view, MotionEvent.ACTION_MOVE, 200 + dx / 2, 200 + dy / 2);
        touch(view, MotionEvent.ACTION_MOVE, 200 + dx, 200 + dy);
        touch(view, MotionEvent.ACTION_UP, 200 + dx, 200 + dy);
    }

    void runAlarmJob() {
        // onHandleWork is reached through reflection with an empty intent, so one scheduling pass
        // runs directly on the test thread instead of being enqueued.
        AlarmJobService job = Robolectric.buildService(AlarmJobService.class).create().get();
        ReflectionHelpers.callInstanceMethod(job, "onHandleWork", ClassParameter.from(Intent.class, new Intent()));
    }

    @Test
    public void alarmSettingsSwitchOffAndRetime() {
        Database.init(app);
        // An active alarm at 11:00 today is created, and the job must schedule it.
        Alarm alarm = new Alarm();
        alarm.setAlarmName("تنبيه");
        Calendar eleven = Calendar.getInstance();
        eleven.set(Calendar.HOUR_OF_DAY, 11);
        eleven.set(Calendar.MINUTE, 0);
        alarm.setAlarmTime(eleven);
        Database.create(alarm);
        runAlarmJob();
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(manager).peekNextScheduledAlarm());

        AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class, new Intent(app, AlarmActivity.class)).setup().get();
        ListView list = screen.findViewById(R.id.alarm_list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("11:00", ((TextView) row.findViewById(R.id.alarm_time)).getText().toString());
        // The switch persists the inactive state. Database.init runs again before reading so that
        // the fresh state is loaded.
        row.findViewById(R.id.alarm_active).performClick();
        Database.init(app);
        assertFalse(Database.getAll().get(0).getAlarmActive());
        int scheduled = shadowOf(manager).getScheduledAlarms().size();
        runAlarmJob();
        // an inactive alarm is not scheduled again (the job cancels the pending one instead)
        assertEquals(scheduled, shadowOf(manager).getScheduledAlarms().size());

        // Clicking the row opens a time picker. Confirming 6:30 and idling the looper saves the
        // new time, read back zero-padded as "06:30".
        shadowOf(list).performItemClick(0);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(6, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Database.init(app);
        assertEquals("06:30", Database.getAll().get(0).getAlarmTimeString());
    }

    @Test
    public void nextAlarmTimeSkipsAPastTimeAndUnsetDays() {
        // A time one minute in the past rolls forward to the next day at the same minute.
        Alarm alarm = new Alarm();
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MINUTE, -1);
        alarm.setAlarmTime(before);
        Calendar next = alarm.getAlarmTime();
        assertEquals(1, days(before, next));
        assertEquals(before.get(Calendar.MINUTE), next.get(Calendar.MINUTE));

        // Limiting the alarm to the weekday three days ahead moves the next time to that day.
        // Alarm.Day is indexed by DAY_OF_WEEK minus one, so Calendar's Sunday, 1, maps to the
        // first enum value.
        Calendar inThreeDays = (Calendar) before.clone();
        inThreeDays.add(Calendar.DAY_OF_MONTH, 3);
        alarm.setDays(new Alarm.Day[]{Alarm.Day.values()[inThreeDays.get(Calendar.DAY_OF_WEEK) - 1]});
        assertEquals(3, days(before, alarm.getAlarmTime()));
    }

    static long days(Calendar from, Calendar to) {
        // Counts calendar days between local dates rather than 24-hour spans, so 23:59 to 00:00
        // the next day counts as 1.
        return java.time.temporal.ChronoUnit.DAYS.between(from.toInstant().atZone(java.time.ZoneId.systemDefault()).toLocalDate(),
                to.toInstant().atZone(java.time.ZoneId.systemDefault()).toLocalDate());
    }
}
