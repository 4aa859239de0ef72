/*
 * Runs the app's home screen. It sets up a rotating circle of menu items that open feature screens
 * after a short delay, a left side drawer, a floating action menu, and header dates in the
 * Gregorian and Coptic calendars with localized names. On creation it asks for the overlay
 * permission where needed, then checkFirstTimeRandom stores a daily-message alarm and broadcasts
 * to the schedule receiver, either directly or after onActivityResult sees request code 1234. A
 * background Rx task copies the bundled database behind a progress dialog that cannot be canceled,
 * and onDestroy disposes that task. The daily-message button draws a random cell from an asset
 * spreadsheet, saves it with a timestamp and reuses it for the rest of that calendar day.
 */
package com.app.orsozoxi;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Alarm.Alarm;
import com.app.orsozoxi.Alarm.Database.Database;
import com.app.orsozoxi.Alarm.Services.AlarmServiceBroadcastReciever;
import com.app.orsozoxi.Beans.DailyMsg;
import com.app.orsozoxi.Beans.RandomDaily;
import com.app.orsozoxi.BibleDataBase.UseDatabaseHandler;
import com.app.orsozoxi.Others.FileExcel;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Views.CircleImageView;
import com.app.orsozoxi.Views.CircleLayout;
import com.app.orsozoxi.Views.SnowFlakesLayout;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.github.clans.fab.FloatingActionMenu;
import com.ibm.icu.util.CopticCalendar;
import com.kobakei.ratethisapp.RateThisApp;
import com.navdrawer.SimpleSideDrawer;
import com.robohorse.gpversionchecker.GPVersionChecker;
import com.robohorse.gpversionchecker.domain.CheckingStrategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import it.orsozoxi.android.orsonotes.NotesMainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Random;

import net.sqlcipher.database.SQLiteDatabase;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

/**
 * Registers itself for all four CircleLayout callbacks and as the click handler for the floating
 * menu buttons, so onClick and onItemClick both dispatch by view id.
 */
public class MainActivity extends BaseActivity implements CircleLayout.OnItemSelectedListener, CircleLayout.OnItemClickListener,
        CircleLayout.OnRotationFinishedListener, CircleLayout.OnCenterClickListener, View.OnClickListener {
    private FloatingActionMenu mHomeFloatingActionMenu;
    private TextView selectedTextView;
    private SnowFlakesLayout snowFlakesLayout;
    /**
     * Set only by initChristmas; onResume and onStop check it so they start or stop snow only
     * inside the holiday window.
     */
    boolean isShowCanta = false;
    /**
     * Created in postStartUseOrsozoxi; onActivityResult hands it every result whose request code
     * is not 1234, provided the result was not canceled and carries data.
     */
    CallbackManager mCallbackManager;
    /**
     * Kept as a field so the share button's listener sends the same text that the daily-message
     * dialog shows.
     */
    String msg = "";
    /**
     * Held with the dialog below so onDestroy can stop the copy and close its dialog if the
     * activity ends first.
     */
    private Disposable copyDatabasesDisposable;
    private ProgressDialog copyProgressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TextView tv_header_title = findViewById(R.id.tv_header_title);
        tv_header_title.setText(R.string.app_name);

        final Button ib = (Button)findViewById(R.id.btn_slide);
        final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
        slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
        ib.setVisibility(View.VISIBLE);
        // Fills Slider's static header and child lists before the adapter on the next line is
        // built from them.
        Slider.prepareListData(this);
        ExpandableListAdapter listAdapter = new ExpandableListAdapter(this,this, Slider.listDataHeader, Slider.listDataChild);
        final ExpandableListView expListView =findViewById(R.id.lvExp);
        expListView.setAdapter(listAdapter);
        ib.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                slide_me.toggleLeftDrawer();
            }

        });
        findViewById(R.id.iv_daily_message).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_daily_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manageDailyMessage();
            }
        });
        /* --- manage time --- */
        TextView tv_melady = (TextView)findViewById(R.id.tv_melady);
        TextView tv_coptic = (TextView)findViewById(R.id.tv_cop);
        Calendar today = Calendar.getInstance();
        int hours2 = today.get(Calendar.HOUR_OF_DAY);
        today.set(Calendar.HOUR_OF_DAY, hours2);
        CopticCalendar copticCalendar = new CopticCalendar();
        // DAY_OF_WEEK runs 1..7 from Sunday; dayOfWeek turns it into an English key that
        // dayOfWeekArabic maps to a string resource, e.g. Wednesday is 4, then "Wed", then
        // R.string.wed.
        String gregorianDayOfWeek = dayOfWeekArabic(dayOfWeek(today.get(Calendar.DAY_OF_WEEK)));
        String gregorianDay = String.valueOf(today.get(Calendar.DATE));
        // Calendar.MONTH is zero-based, so adding 1 gives the 1..12 that getmonthArabic expects;
        // March is 2, becomes 3 and selects R.string.m_3.
        String gregorianMonth= getmonthArabic(today.get(Calendar.MONTH)+ 1);
        String gregorianYear =String.valueOf(today.get(Calendar.YEAR));
        tv_melady.setText(gregorianDayOfWeek+" "+gregorianDay+" "+gregorianMonth+" "+gregorianYear);
        String copticDay = String.valueOf(copticCalendar.get(Calendar.DATE));
        // ICU's CopticCalendar counts its 13 months from zero, so adding 1 gives 1..13, which
        // getmonthCoptic covers with c_1..c_13.
        String copticMonth= getmonthCoptic(copticCalendar.get(Calendar.MONTH)+ 1);
        String copticYear =String.valueOf(copticCalendar.get(Calendar.YEAR));
        tv_coptic.setText(copticDay+" "+copticMonth+" "+copticYear);

        // Android 6.0+ needs the overlay permission before the daily alarm is set up
        initView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(MainActivity.this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            // The settings screen returns to onActivityResult with this code, and the alarm setup
            // runs from there only if the permission was then granted.
            startActivityForResult(intent, 1234);
        } else {
            checkFirstTimeRandom();
        }
        if (Orsozoxi.isPlay_Store()){
            // The version check runs only when the Play Store flag is on, and the strategy limits
            // it to one check per day.
            GPVersionChecker.Builder builder = new GPVersionChecker.Builder(this);
            builder.setCheckingStrategy(CheckingStrategy.ONE_PER_DAY);
            builder.create();
        }

        // Initializes the Facebook SDK so the share dialog in postStartUseOrsozoxi can be built.
        FacebookSdk.sdkInitialize(getApplicationContext());
        initFloating();
        initChristmas();

       if (Orsozoxi.isPlay_Store()){
            // Criteria for the rate prompt: 3 days since install and 5 launches; onStart counts
            // launches and asks the library whether to show it.
            RateThisApp.Config config = new RateThisApp.Config(3, 5);
            RateThisApp.init(config);
       }
        // The copy runs off the main thread, but its dialog cannot be canceled, so the home screen
        // stays covered until the copy returns.
        copyDatabasesTask();
    }
    /**
     * Turns on the holiday decorations from December 25 through January 5, inclusive.
     * Calendar.MONTH is 11 for December and 0 for January, so January 5 passes (5 < 6) and January
     * 6 does not.
     */
    private void initChristmas(){
        Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH);
        int date =  c.get(Calendar.DATE);
        if (month ==11 && date >=25){
            isShowCanta = true;
        }else if (month ==0 && date < 6){
            isShowCanta = true;
        }else{
            isShowCanta = false;
        }
        if (isShowCanta) {
            findViewById(R.id.iv_iceman).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_santa).setVisibility(View.VISIBLE);
            snowFlakesLayout = (SnowFlakesLayout) findViewById(R.id.snowflakelayout);
            snowFlakesLayout.init();
            snowFlakesLayout.setWholeAnimateTiming(3000000);
            snowFlakesLayout.setAnimateDuration(10000);
            snowFlakesLayout.setGenerateSnowTiming(500);
            snowFlakesLayout.setRandomSnowSizeRange(40, 1);
            snowFlakesLayout.setImageResourceID(R.drawable.snow_flakes_pic);
            snowFlakesLayout.setEnableRandomCurving(true);
            snowFlakesLayout.setEnableAlphaFade(true);
            snowFlakesLayout.startSnowing();
            snowFlakesLayout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // snowFlakesLayout stays null outside the holiday window, hence the null check; onResume
        // restarts the snow that is stopped here.
        if (snowFlakesLayout != null && isShowCanta)
            snowFlakesLayout.stopSnowing();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (Orsozoxi.isPlay_Store()){
            // Records this start as a launch before showRateDialogIfNeeded compares the counts
            // with the criteria set in onCreate.
            RateThisApp.onStart(this);
            RateThisApp.showRateDialogIfNeeded(this);
        }

    }

    /**
     * Shows the blocking dialog, then runs copyDataBases on an io thread and dismisses the dialog
     * on the main thread when the callable returns; the returned value is ignored.
     */
    private void copyDatabasesTask() {
        final ProgressDialog progressDialog= new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.plz_wait));
        progressDialog.show();
        progressDialog.setCancelable(false);
        copyProgressDialog = progressDialog;
        // The callable returns a placeholder false because RxJava 2 does not allow fromCallable to
        // emit null.
        copyDatabasesDisposable = Observable.fromCallable(() -> {
            copyDataBases();
            return false;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (progressDialog !=null)
                        progressDialog.dismiss();
                });
    }
    private void copyDataBases() {
        // Loads the SQLCipher native libraries before any database handler opens a database.
        SQLiteDatabase.loadLibs(this);
        UseDatabaseHandler helper = new UseDatabaseHandler(this);
        UseDatabaseHandler work=UseDatabaseHandler.getInstance(this);
        //copy db
        try {
            work.CopyDataBaseFromAsset("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new callback manager, registers a share callback that only logs the outcome, and
     * shows a link-share dialog; the dialog's result reaches the callbacks through
     * onActivityResult.
     */
    private void postStartUseOrsozoxi() {
        mCallbackManager = CallbackManager.Factory.create();
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.d("Orso post", "success");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d("Orso post", "error");
            }

            @Override
            public void onCancel() {
                Log.d("Orso post", "cancel");
            }
        });
        shareDialog.show(new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://fb.me/YOUR_FB_APP_LINK_ID"))
                .setQuote(getString(R.string.app_name) + "\nNow, I 'm using Orsozoxi + Katamaras App")
                .build());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the overlay settings screen the result code is ignored and the permission is checked
        // again with canDrawOverlays; if it was refused, the alarm setup is skipped for this
        // launch.
        if (requestCode == 1234) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                checkFirstTimeRandom();
            }
        } else if (resultCode != RESULT_CANCELED && data != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Logs the base64 SHA hash of each signing certificate
    private void getKeyHash() {
        try {
            for (Signature signature : getPackageManager().getPackageInfo("com.app.orsozoxi", PackageManager.GET_SIGNATURES).signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
        }
    }

    @Override
    protected void onResume() {
        // Registers this activity with AppLeftSlider each time it comes to the front, and resumes
        // the snow that onStop stopped.
        AppLeftSlider.setCurrentActivity(MainActivity.this);
        if (snowFlakesLayout != null && isShowCanta) {
            snowFlakesLayout.startSnowing();
        }
        super.onResume();
    }
    /**
     * Wires the four circle callbacks to this activity, then labels the caption with the name of
     * the item selected at start; the cast requires that item to be a CircleImageView.
     */
    private void initView() {
        final CircleLayout circleLayout = (CircleLayout) findViewById(R.id.main_circle_layout);
        circleLayout.setOnItemSelectedListener(this);
        circleLayout.setOnItemClickListener(this);
        circleLayout.setOnRotationFinishedListener(this);
        circleLayout.setOnCenterClickListener(this);

        selectedTextView = (TextView) findViewById(R.id.main_selected_textView);
        View selectedView = circleLayout.getSelectedItem();
        final String selectedName = ((CircleImageView) selectedView).getName();
        selectedTextView.setText(selectedName);
    }

    /**
     * The menu button toggles the menu with animation, and the three action buttons send their
     * clicks to onClick.
     */
    private void initFloating() {
        mHomeFloatingActionMenu = (FloatingActionMenu) findViewById(R.id.menu_options);
        mHomeFloatingActionMenu.setIconAnimated(false);
        mHomeFloatingActionMenu.setClosedOnTouchOutside(true);
        mHomeFloatingActionMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHomeFloatingActionMenu.toggle(true);
            }
        });
        findViewById(R.id.fb_about).setOnClickListener(this);
        findViewById(R.id.fb_share).setOnClickListener(this);
        findViewById(R.id.fb_follow).setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Each branch first closes the floating menu without animation, then opens its screen or
        // shares the app's store listing; Follow opens after 500 ms.
        Intent Myiltoos;
        switch (v.getId()){
            case R.id.fb_about:
                mHomeFloatingActionMenu.toggle(false);
                Myiltoos=new Intent(MainActivity.this,MainActivity_About.class);
                startActivity(Myiltoos);
                break;
            case R.id.fb_share:
                mHomeFloatingActionMenu.toggle(false);
                String message=getString(R.string.app_name)+"\n"+"https://play.google.com/store/apps/details?id=com.app.orsozoxi";
                app.shareText(MainActivity.this,message);
            break;
            case R.id.fb_follow:
                mHomeFloatingActionMenu.toggle(false);
                Handler h227v2 = new Handler();
                h227v2.postDelayed(new Runnable() {
                    public void run() {
                        Intent hoho5le = new Intent(MainActivity.this, Follow_options.class);
                        MainActivity.this.startActivity(hoho5le);
                    }
                }, 500);
                break;
        }
    }
    @Override
    public void onRotationFinished(View v, String name) {
        final Animation rotateAnimation = new RotateAnimation(0, 360,
                v.getWidth() / 2, v.getHeight() / 2);
        rotateAnimation.setDuration(250);
        v.startAnimation(rotateAnimation);
        findViewById(R.id.Relative_home_main).setBackgroundResource(R.drawable.back_selected);
    }
    @Override
    public void onItemClick(View view, String name) {
        switch (view.getId()) {

            case R.id.main_gwhara:
                Handler h3gwhar = new Handler();
                h3gwhar.postDelayed(new Runnable() {
                    public void run() {
                        Intent ggwahar = new Intent(MainActivity.this, gawhara_options.class);
                        MainActivity.this.startActivity(ggwahar);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.empty);
                    }
                }, 500);
                break;
            case R.id.main_biblee:
                Handler h323drys = new Handler();
                h323drys.postDelayed(new Runnable() {
                public void run() {
                    Intent coptics = new Intent(MainActivity.this,Bible_options.class);
                    // The extra tells Bible_options to show the Bible branch.
                    coptics.putExtra("type2","bib");//bible
                    MainActivity.this.startActivity(coptics);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.empty);
                }
                }, 500);
                break;
            case R.id.main_media:
                Handler h225911 = new Handler();
                h225911.postDelayed(new Runnable() {

                    public void run() {
                        Intent media = new Intent(MainActivity.this,Media_options.class);
                        MainActivity.this.startActivity(media);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.empty);
                    }
                }, 500);
                break;
            case R.id.main_mangalyaa:
                Handler h2456 = new Handler();
                h2456.postDelayed(new Runnable() {
                    public void run() {
                        Intent hoho5le = new Intent(MainActivity.this,mangalya_options.class);
                        MainActivity.this.startActivity(hoho5le);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.empty);
                    }
                }, 500);
                break;
            case R.id.main_messagess:
                startActivity(new Intent(MainActivity.this,TabMessagesActivity.class));
                break;

            case R.id.main_note_book:
                Handler h2482 = new Handler();
                h2482.postDelayed(new Runnable() {
                    public void run() {
                        Intent hoho49522ly = new Intent(MainActivity.this,NotesMainActivity.class);
                        MainActivity.this.startActivity(hoho49522ly);
                    }
                }, 500);
                break;

        }
    }
    @Override
    public void onItemSelected(View view, String name) {
        selectedTextView.setText(name);

        findViewById(R.id.main_biblee).setSelected(false);
        findViewById(R.id.main_gwhara).setSelected(false);
        findViewById(R.id.main_mangalyaa).setSelected(false);
        findViewById(R.id.main_media).setSelected(false);
        findViewById(R.id.main_note_book).setSelected(false);
        findViewById(R.id.main_messagess).setSelected(false);
        view.getId();
    }
    @Override
    public void onCenterClick() {
    }
    /**
     * Uses the saved RandomDaily as a stage marker. With none saved, it stores an 11:00 daily
     * alarm and saves hour 11. With hour 11 saved, it deletes all alarms, saves hour 12 and stores
     * the same 11:00 alarm again. Any other saved hour does nothing. So launches one, two and
     * three see nothing, 11 and 12 in turn, and only the first two touch the alarm Database.
     */
    private void checkFirstTimeRandom(){
        RandomDaily randomDaily = new SavePrefs<>(this,RandomDaily.class).load();
        if (randomDaily == null) {
            RingtoneManager manager = new RingtoneManager(this);
            manager.setType(RingtoneManager.TYPE_ALARM);
            Cursor cursor = manager.getCursor();
            // Index 0 is reserved for the silent option, so cursor position p fills slot p + 1;
            // with 3 alarm tones, both arrays have length 4.
            String alerts[] = new String[cursor.getCount() + 1];
            alerts[0] = getString(R.string.silent);
            String pathes[] = new String[cursor.getCount() + 1];
            pathes[0] = "";
            if (cursor.moveToFirst())
                do {
                    alerts[cursor.getPosition() + 1] = manager.getRingtone(cursor.getPosition()).getTitle(this);
                    pathes[cursor.getPosition() + 1] = manager.getRingtoneUri(cursor.getPosition()).toString();
                } while (cursor.moveToNext());
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Keeps today's date and sets only the hour and minute; the seven days below make the
            // alarm repeat every day.
            calendar.set(Calendar.HOUR_OF_DAY, 11);
            calendar.set(Calendar.MINUTE, 0);

            final Alarm alarm = new Alarm();
            alarm.setAlarmActive(true);
            alarm.setAlarmName(getString(R.string.s_daily_msg));
            alarm.setAlarmTime(calendar);
            // pathes[0] is the empty path paired with the silent entry, so the alarm has no tone
            // and relies on vibration.
            alarm.setAlarmTonePath(pathes[0]);
            alarm.setVibrate(true);
            alarm.setDays(new Alarm.Day[]{Alarm.Day.MONDAY, Alarm.Day.TUESDAY, Alarm.Day.WEDNESDAY, Alarm.Day.THURSDAY, Alarm.Day.FRIDAY, Alarm.Day.SATURDAY, Alarm.Day.SUNDAY});
            // Database is initialized with the application context before the alarm row is
            // written.
            Database.init(MainActivity.this.getApplicationContext());
            Database.create(alarm);

            // Sent after Database.create, so the receiver runs with the new alarm already stored.
            callMathAlarmScheduleService();
            SavePrefs<RandomDaily> prefs = new SavePrefs<>(this, RandomDaily.class);
            RandomDaily randomDaily1 = new RandomDaily();
            randomDaily1.setHours(11);
            randomDaily1.setMinutes(0);
            prefs.save(randomDaily1);

        }else {
            if (randomDaily.getHours()==11){
                Database.init(MainActivity.this.getApplicationContext());
                // Removes every stored alarm, not only the daily one, before the replacement below
                // is created.
                Database.deleteAll();
                SavePrefs<RandomDaily> prefs = new SavePrefs<>(this, RandomDaily.class);
                RandomDaily randomDaily1 = new RandomDaily();
                // The saved hour moves to 12 only as a marker that this step has run; the
                // recreated alarm is still set for 11:00.
                randomDaily1.setHours(12);
                randomDaily1.setMinutes(0);
                prefs.save(randomDaily1);
                RingtoneManager manager = new RingtoneManager(this);
                manager.setType(RingtoneManager.TYPE_ALARM);
                Cursor cursor = manager.getCursor();
                String alerts[] = new String[cursor.getCount() + 1];
                alerts[0] = getString(R.string.silent);
                String pathes[] = new String[cursor.getCount() + 1];
                pathes[0] = "";
                if (cursor.moveToFirst())
                    do {
                        alerts[cursor.getPosition() + 1] = manager.getRingtone(cursor.getPosition()).getTitle(this);
                        pathes[cursor.getPosition() + 1] = manager.getRingtoneUri(cursor.getPosition()).toString();
                    } while (cursor.moveToNext());
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.set(Calendar.HOUR_OF_DAY, 11);
                calendar.set(Calendar.MINUTE, 0);

                final Alarm alarm = new Alarm();
                alarm.setAlarmActive(true);
                alarm.setAlarmName(getString(R.string.s_daily_msg));
                alarm.setAlarmTime(calendar);
                alarm.setAlarmTonePath(pathes[0]);
                alarm.setVibrate(true);
                alarm.setDays(new Alarm.Day[]{Alarm.Day.MONDAY, Alarm.Day.TUESDAY, Alarm.Day.WEDNESDAY, Alarm.Day.THURSDAY, Alarm.Day.FRIDAY, Alarm.Day.SATURDAY, Alarm.Day.SUNDAY});
                Database.init(MainActivity.this.getApplicationContext());
                Database.create(alarm);
                callMathAlarmScheduleService();
            }

        }


    }
    /**
     * Sends an explicit broadcast to AlarmServiceBroadcastReciever with no receiver permission
     * required.
     */
    protected void callMathAlarmScheduleService() {
        //Initiate a Schedule Alarm Receiver

        Intent intent = new Intent(this, AlarmServiceBroadcastReciever.class);

        sendBroadcast(intent, null);
    }

    /**
     * Maps 1..12 to the m_1..m_12 string resources; any other number returns "".
     */
    public String getmonthArabic(int i) {
        String month = "";
        if (i == 1) {
            month = getString(R.string.m_1);
        } else if (i == 2) {
            month = getString(R.string.m_2);
        } else if (i == 3) {
            month = getString(R.string.m_3);
        } else if (i == 4) {
            month =getString(R.string.m_4);
        } else if (i == 5) {
            month = getString(R.string.m_5);
        } else if (i == 6) {
            month = getString(R.string.m_6);
        } else if (i == 7) {
            month =getString(R.string.m_7);
        } else if (i == 8) {
            month = getString(R.string.m_8);
        } else if (i == 9) {
            month = getString(R.string.m_9);
        } else if (i == 10) {
            month = getString(R.string.m_10);
        } else if (i == 11) {
            month = getString(R.string.m_11);
        } else if (i == 12) {
            month =getString(R.string.m_12);
        }
        return month;
    }

    /**
     * Maps 1..13 to c_1..c_13, the thirteenth being the short Coptic month; any other number
     * returns "".
     */
    public String getmonthCoptic(int i) {
        String month = "";
        if (i == 1) {
            month = getString(R.string.c_1);
        } else if (i == 2) {
            month = getString(R.string.c_2);
        } else if (i == 3) {
            month = getString(R.string.c_3);
        } else if (i == 4) {
            month = getString(R.string.c_4);
        } else if (i == 5) {
            month = getString(R.string.c_5);
        } else if (i == 6) {
            month = getString(R.string.c_6);
        } else if (i == 7) {
            month = getString(R.string.c_7);
        } else if (i == 8) {
            month = getString(R.string.c_8);
        } else if (i == 9) {
            month = getString(R.string.c_9);
        } else if (i == 10) {
            month = getString(R.string.c_10);
        } else if (i == 11) {
            month = getString(R.string.c_11);
        } else if (i == 12) {
            month =getString(R.string.c_12);
        }else if (i == 13) {
            month = getString(R.string.c_13);
        }
        return month;
    }



    /**
     * Follows Calendar's numbering with Sunday as 1. Anything other than 1..6, including 7 and
     * out-of-range values, yields "Sat".
     */
    private String dayOfWeek(int dayOfWeek) {
        String day = "";
        if (dayOfWeek == 1) {
            day = "Sun";
        } else if (dayOfWeek == 2) {
            day = "Mon";
        } else if (dayOfWeek == 3) {
            day = "Tue";
        } else if (dayOfWeek == 4) {
            day = "Wed";
        } else if (dayOfWeek == 5) {
            day = "Thu";
        } else if (dayOfWeek == 6) {
            day = "Fri";
        } else {
            day = "Sat";
        }
        return day;
    }

    /**
     * Takes a key produced by dayOfWeek; any unmatched string falls through to the Saturday
     * resource.
     */
    private String dayOfWeekArabic(String dayOfWeek) {
        String day = "";
        if (dayOfWeek.equals("Sun")) {
            day = getString(R.string.sun);
        } else if (dayOfWeek.equals("Mon")) {
            day = getString(R.string.mon);
        } else if (dayOfWeek.equals("Tue")) {
            day = getString(R.string.tues);
        } else if (dayOfWeek.equals("Wed")) {
            day = getString(R.string.wed);
        } else if (dayOfWeek.equals("Thu")) {
            day = getString(R.string.thurs);
        } else if (dayOfWeek.equals("Fri")) {
            day = getString(R.string.fri);
        } else {
            day = getString(R.string.satur);
        }
        return day;
    }
    @Override
    public void onBackPressed() {
        // A press while the floating menu is open only closes the menu; otherwise it asks before
        // leaving.
        if (mHomeFloatingActionMenu.isOpened()) {
            mHomeFloatingActionMenu.toggle(true);
        } else {
           closeAlert();
        }
    }
    public void closeAlert() {
        // OK finishes this activity, while Cancel has no listener and only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.logo)
                .setTitle(getString(R.string.leave_app))
                .setMessage(getString(R.string.leave_app_question))

                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialoge, int which) {
                                finish();
                            }
                        }).setNegativeButton(R.string.cancel, null).show();

    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        // Disposing stops the subscriber from touching the dialog after destruction, and the
        // dismiss keeps the dialog window from outliving the activity.
        if (copyDatabasesDisposable != null)
            copyDatabasesDisposable.dispose();
        if (copyProgressDialog != null && copyProgressDialog.isShowing())
            copyProgressDialog.dismiss();
        super.onDestroy();
    }
    /**
     * Reuses the saved message if its timestamp falls on today's date. It draws and saves a new
     * one when nothing is saved, the saved day differs, or the timestamp cannot be parsed, then
     * shows the message in a dialog with Share and Done buttons.
     */
    private void manageDailyMessage(){
        SavePrefs<DailyMsg> savePrefs = new SavePrefs<>(this,DailyMsg.class);
        DailyMsg dailyMsg = savePrefs.load();
        if (dailyMsg== null){
            //means first time
            msg = readExcelFileAndReturnRandom();
            setLastMsg(msg,savePrefs);
        }else {
            Calendar cal1 = Calendar.getInstance();
            // Must match the pattern in setLastMsg; hh is the 12-hour clock, so aa (AM/PM) is
            // needed to recover the hour.
            DateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa");
            Date d = new Date();

            try {
                 d = format.parse(dailyMsg.getDateStr());
                Calendar cal2 = Calendar.getInstance();
                cal2.setTime(d);
                // Both day of year and year must match, so a message saved on day 100 is reused
                // only on day 100 of the same year.
                boolean sameDay = cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
                        cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
                if (sameDay)
                    msg = dailyMsg.getMessage();
                else {
                    msg = readExcelFileAndReturnRandom();
                    setLastMsg(msg,savePrefs);
                }
            } catch (ParseException e) {
                msg = readExcelFileAndReturnRandom();
                setLastMsg(msg,savePrefs);
                e.printStackTrace();
            }

        }
        // If the draw itself returns "" (the sheet can't be read), this
        // second draw also gives "". The dialog then shows an empty message.
        if (msg.equals("")){
            msg = readExcelFileAndReturnRandom();
            setLastMsg(msg,savePrefs);
        }
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.logo)
                .setTitle(getString(R.string.s_daily_msg))
                .setMessage(msg)
                .setPositiveButton(getString(R.string.fb_share),
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialoge, int which) {
                                // Shares the message plus a signature line and the app link
                                // through a chooser, started with NEW_TASK and CLEAR_TASK flags.
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.putExtra(Intent.EXTRA_TEXT, msg+ "\n\n" + getString(R.string.message_from_orsozoxi)+"\nhttps://www.coptic-app.example/" );
                                sendIntent.setType("text/plain");
                                startActivity(Intent.createChooser(sendIntent, getString(R.string.app_name)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }
                        }).setNegativeButton(getString(R.string.done),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialoge, int which) {
                        dialoge.dismiss();
                    }
                }).show();


    }

    /**
     * Stores the message with the current time in the same pattern that manageDailyMessage parses;
     * if the two patterns differ, every parse fails and each tap draws a new message.
     */
    private void setLastMsg(String msg,SavePrefs<DailyMsg> savePrefs) {
        Calendar cal = Calendar.getInstance();
        DateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa");
        DailyMsg dailyMsg = new DailyMsg();
        dailyMsg.setDateStr(format.format(cal.getTime()));
        dailyMsg.setMessage(msg);
        savePrefs.save(dailyMsg);
    }

    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();

        // Returns true only for a fully mounted volume; a read-only mount returns false here.
        if ( Environment.MEDIA_MOUNTED.equals(state) ) {
            return true;
        }
        return false;
    }

    //--read excel--
    public static boolean isExternalStorageReadOnly() {
        String state = Environment.getExternalStorageState();

        // Returns true only when the volume is mounted read-only.
        if ( Environment.MEDIA_MOUNTED_READ_ONLY.equals(state) ) {
            return true;
        }
        return false;
    }
    /**
     * Opens random.xls from assets as a legacy binary workbook and reads its first sheet. The text
     * of every cell in every row goes into one flat list, and one entry is picked at random. Two
     * rows of three cells give six candidates, and nextInt(6) selects index 0..5.
     */
    private String readExcelFileAndReturnRandom(){
        int row=0;
        // The sheet comes from the app's assets, so external storage is not needed.
        {
            ArrayList<FileExcel> FileExcelArr=new ArrayList<>();
            try {
                InputStream inputStream = getAssets().open("random.xls");
                /*Create instance POIFSFileSystem Class to Create an Poi File System*/
                POIFSFileSystem fileSystem = new POIFSFileSystem(inputStream);
                /*Create Instance for Hssf Work Book and creating references for HSSFWork Book*/
                HSSFWorkbook workBook = new HSSFWorkbook(fileSystem);
                /*Reading first sheet of Excel file*/
                HSSFSheet sheet = workBook.getSheetAt(0);
                /*Iterate the rows of the sheet*/
                Iterator<Row> rowIterator = sheet.rowIterator();
                HSSFRow hssRow;
                HSSFCell cell;
                FileExcel obj23 = new FileExcel();
                ArrayList<Integer>cellPosssClear;
                ArrayList<String> dataArrList = new ArrayList<String>();
                while (rowIterator.hasNext()) {
                    obj23 = new FileExcel();
                    obj23.setRow(row);
                    cellPosssClear=new ArrayList<>();
                    hssRow = (HSSFRow) rowIterator.next();
                    Iterator<Cell> cellIterator = hssRow.cellIterator();
                    while (cellIterator.hasNext()) {
                        cell = (HSSFCell) cellIterator.next();
                        // The cell iterator skips cells that are not defined, so blank gaps in a
                        // row add no candidates.
                        dataArrList.add(cell.toString());
                        cellPosssClear.add(cell.getColumnIndex());

                    }
                    obj23.setCellPos(cellPosssClear);
                    obj23.setCell(dataArrList);
                    FileExcelArr.add(obj23);
                    row++;
                }
                Random random = new Random();
                // An empty sheet makes nextInt(0) throw IllegalArgumentException, which the catch
                // below turns into "", as does any failure while opening or reading the file.
                return dataArrList.get(random.nextInt(dataArrList.size()));
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }

        }

    }
    /**
     * Maps 1..12 to three-letter English month abbreviations; any other number returns "".
     */
    public String getmonth(int i) {
        String month = "";
        if (i == 1) {
            month = "jan";
        } else if (i == 2) {
            month = "feb";
        } else if (i == 3) {
            month = "Mar";
        } else if (i == 4) {
            month = "Apr";
        } else if (i == 5) {
            month = "May";
        } else if (i == 6) {
            month = "Jun";
        } else if (i == 7) {
            month = "Jul";
        } else if (i == 8) {
            month = "Aug";
        } else if (i == 9) {
            month = "Sep";
        } else if (i == 10) {
            month = "Oct";
        } else if (i == 11) {
            month = "Nov";
        } else if (i == 12) {
            month = "Dec";
        }
        return month;
    }
}
