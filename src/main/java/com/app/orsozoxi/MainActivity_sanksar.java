/*
 * Shows one section of a day's text, read from a packed asset file picked by a Coptic date, with a
 * spinner of section titles to move between sections. The date comes from the current time (one
 * day later at or after 17:00), a Gregorian date dialog, or a date waiting in app.getCopticDate()
 * when the activity resumes. Each path checks the matching Gregorian date against Orthodox Easter
 * and Easter +39 and +49 to choose ReadData's memorial argument (0, 1, 2, or -1 for the ordinary
 * day file). ReadData fills sayerTitle (spinner entries) and sayer (section bodies); a spinner
 * selection then runs loadData, which puts the matching body into the single-row list that copy,
 * share and highlight read. Most setup runs in a Runnable posted 200 ms after onCreate, so the
 * fields it assigns are null until then.
 */
package com.app.orsozoxi;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.orsozoxi.Adapters.DBAdapter_highlightAgpya;
import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Adapters.SanaksarAdapter;
import com.app.orsozoxi.Beans.Bible;
import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.Views.NonScrollListView;
import com.github.clans.fab.FloatingActionMenu;
import com.hieupt.android.standalonescrollbar.StandaloneScrollBar;
import com.hieupt.android.standalonescrollbar.ViewExtensionsKt;
import com.hieupt.android.standalonescrollbar.view.NestedScrollView2;
import com.ibm.icu.util.CopticCalendar;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity is its own click listener so the copy, highlight and share buttons of the floating
 * menu all go to onClick(View).
 */
public class MainActivity_sanksar extends BaseActivity implements OnClickListener {

	/**
	 * Section bodies from the last ReadData call; index k holds the body whose title is at spinner
	 * position k.
	 */
	ArrayList<String> sayer;
	/**
	 * Section titles from the last ReadData call, used as the spinner's entries.
	 */
	ArrayList<String> sayerTitle;
	/**
	 * Holds at most one entry, the body for the current spinner position, rebuilt by each loadData
	 * call.
	 */
	List<Bible> legendList;
	/**
	 * Gregorian date for the date dialog; monthh is zero-based like Calendar.MONTH, and the dialog
	 * listener overwrites all three with the picked date.
	 */
	int yearr;
	int monthh;
	int dayy;

	/**
	 * Id passed to showDialog and matched in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 999;

	ArrayAdapter<String> adapterglav;
	SanaksarAdapter agpyaAdapter;
	int chaptersnumbers;
	TextView gcmMsg;
	private NonScrollListView listView;
	int pos = 0;
	Spinner spinner2;

	private Context ctx;
	/**
	 * Coptic date text "year monthName day" put at the start of copied and shared text.
	 */
	String sanksarDayTitle = "";

	int counterr;

	/**
	 * Created in the delayed setup for the current instant and shifted one day on at or after
	 * 17:00; copticToString reads its fields.
	 */
	CopticCalendar copticCalendar;

	SimpleSideDrawer slide_me;
	private FloatingActionMenu mHomeFloatingActionMenu;

	private Button playmusic;
	private MediaPlayer mp;

	private GestureDetector gestureDetector2;
	/**
	 * A fling must travel more than 120 px sideways, faster than 200 px/s, and drift at most 250
	 * px up or down to count as a swipe.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private static final int SWIPE_MAX_OFF_PATH = 250;

	/**
	 * Set when the date being checked matches Easter, Easter +39 or Easter +49; loadData clears
	 * all three so the next date check starts from false.
	 */
	private boolean isEaster = false, isSood = false, isKamasen = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sanksar__main);

		// dispatchTouchEvent passes every touch here, so a swipe anywhere on screen can change the
		// section.
		gestureDetector2 = new GestureDetector(new SwipeDetector());

		final StandaloneScrollBar verticalScrollBar = findViewById(R.id.scrollbar);
		NestedScrollView2 v_nested = findViewById(R.id.v_nested);
		ViewExtensionsKt.attachTo(verticalScrollBar, v_nested);
		// The saved background choice uses the drawable unless a stored WhiteBackgroundActivition
		// says white; loadData applies the same choice again, with an explicit white colour.
		SavePrefs<WhiteBackgroundActivition> setwhitePrefs = new SavePrefs<>(this, WhiteBackgroundActivition.class);
		WhiteBackgroundActivition whiteBg = setwhitePrefs.load();
		if (whiteBg != null) {
			if (!whiteBg.isWhiteBackground()) {
				v_nested.setBackgroundResource(R.drawable.background);
			}
		} else {
			v_nested.setBackgroundResource(R.drawable.background);
		}

		Button slider = (Button) findViewById(R.id.btn_slide);
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
		slider.setVisibility(View.VISIBLE);
		// Fills Slider.listDataHeader and Slider.listDataChild, which the adapter on the next
		// lines reads, so it must come first.
		Slider.prepareListData(MainActivity_sanksar.this);
		ExpandableListView lvExp = (ExpandableListView) findViewById(R.id.lvExp);
		lvExp.setAdapter(new ExpandableListAdapter(MainActivity_sanksar.this, MainActivity_sanksar.this,
				Slider.listDataHeader, Slider.listDataChild));
		slider.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				slide_me.toggleLeftDrawer();
			}
		});

		// Delays the rest of setup by 200 ms on the main thread; handlers that use the fields
		// assigned here depend on it having run.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				mp = MediaPlayer.create(getApplicationContext(), R.raw.music);
				playmusic = (Button) findViewById(R.id.btn_play_music);
				playmusic.setBackgroundResource(R.drawable.btn_play);
				playmusic.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// A player that is not playing is released and rebuilt, so playback after
						// a pause starts from the beginning rather than where it stopped.
						if (!mp.isPlaying()) {
							mp.release();
							mp = MediaPlayer.create(getApplicationContext(), R.raw.music);
							playSong();
							// Must come after playSong, which sets the play image; this call
							// leaves the pause image showing while music runs.
							playmusic.setBackgroundResource(R.drawable.btn_pause);
						} else {

							playmusic.setBackgroundResource(R.drawable.btn_play);
							mp.pause();
						}

					}
				});

				initFloating();

				sayer = new ArrayList<>();
				sayerTitle = new ArrayList<>();
				spinner2 = (Spinner) findViewById(R.id.spinner12);
				setTitle(getString(R.string.t_sanksar));

				copticCalendar = new CopticCalendar();

				ctx = MainActivity_sanksar.this;
				counterr = 0;
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				new checksim();
				legendList = new ArrayList<>();
				gcmMsg = (TextView) findViewById(R.id.gcm_msg);

				chaptersnumbers = 0;

				listView = (NonScrollListView) findViewById(R.id.liss1);
				listView.setBackgroundColor(Color.TRANSPARENT);
				listView.setDivider(null);
				listView.setClickable(false);
				// Any selection, whether by the user, a swipe calling setSelection, or a new
				// adapter, reloads the shown body.
				spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View v, int sel, long id) {

						spinner2.getSelectedItemPosition();
						loadData();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

				// The result of this screen is handled in onResume, which acts on any date found
				// in app.getCopticDate().
				Button sanofficCopt = (Button) findViewById(R.id.dailyyseaCoptic);
				sanofficCopt.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						Intent intent = new Intent(MainActivity_sanksar.this, SanksarCopticDataPickerActivity.class);
						startActivity(intent);
					}
				});
				Button sanoffic = (Button) findViewById(R.id.dailyysea);
				sanoffic.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Seeds the dialog with today's date; yearr, monthh and dayy are what
						// onCreateDialog passes to DatePickerDialog.
						Calendar c = Calendar.getInstance();
						String today = new Date(System.currentTimeMillis()).toGMTString();
						String[] parts = today.split(" ");
						int day = c.get(Calendar.DATE);
						int month = c.get(Calendar.MONTH);
						String year = parts[1];
						yearr = c.get(Calendar.YEAR);
						monthh = c.get(Calendar.MONTH);
						dayy = c.get(Calendar.DAY_OF_MONTH);
						showDialog(DATE_DIALOG_ID);

					}
				});

				// The note is shown before the date logic below so that it appears under the same
				// after-17:00 rule that shifts the date.
				ShowAfter5Message();

				Calendar today = Calendar.getInstance();
				today.set(Calendar.HOUR_OF_DAY, today.get(Calendar.HOUR_OF_DAY));

				Log.d("orso", "now" + today.getTime());
				// Only the date fields of the Easter calendar are compared below, so its time of
				// day does not matter.
				Calendar caltoday = getOrthodoxEaster(today.get(Calendar.YEAR));
				// after 5 pm the next day's readings are shown
				if (today.get(Calendar.HOUR_OF_DAY) >= 17) {
					// After 17:00 the Coptic day moves one day on, and the Easter date moves one day
					// back, so that tomorrow is what is compared with Easter, +39 and +49.
					caltoday.set(Calendar.DAY_OF_YEAR, caltoday.get(Calendar.DAY_OF_YEAR) - 1);
					copticCalendar.set(Calendar.DAY_OF_YEAR, copticCalendar.get(Calendar.DAY_OF_YEAR) + 1);
				}

				if (caltoday.get(Calendar.YEAR) == today.get(Calendar.YEAR)
						&& caltoday.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)
						&& caltoday.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
					isEaster = true;

					// copticToString loads the text through ReadData as a side effect and returns
					// the title; at most one of the three checks can match since the dates differ.
					sanksarDayTitle = copticToString(0);
				}
				// DAY_OF_YEAR arithmetic rolls over into later months; for Easter on 20 April in a
				// non-leap year, day 110 + 39 = day 149, which is 29 May.
				caltoday.set(Calendar.DAY_OF_YEAR, caltoday.get(Calendar.DAY_OF_YEAR) + 39);
				if (caltoday.get(Calendar.YEAR) == today.get(Calendar.YEAR)
						&& caltoday.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)
						&& caltoday.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
					isSood = true;

					sanksarDayTitle = copticToString(1);
				}
				// Ten more days give +49, with the same after-17:00 shift.
				caltoday.set(Calendar.DAY_OF_YEAR, caltoday.get(Calendar.DAY_OF_YEAR) + 10);
				if (caltoday.get(Calendar.YEAR) == today.get(Calendar.YEAR)
						&& caltoday.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)
						&& caltoday.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
					isKamasen = true;

					sanksarDayTitle = copticToString(2);
				}

				// No feast matched, so the ordinary file for the Coptic day is loaded.
				if (!isEaster && !isKamasen && !isSood) {

					sanksarDayTitle = copticToString(-1);
				}

				// Opens the spinner drop-down so the user can pick a section straight away.
				spinner2.performClick();
			}
		}, 200);

	}

	/**
	 * Shows an alert at or after 17:00 unless eidName is one of the listed values or contains
	 * "sabt_farah"; the OK button only dismisses it.
	 */
	private void ShowAfter5Message() {
		katamarsReaders cyamaPrefs = new katamarsReaders(MainActivity_sanksar.this, false);

		if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 17
				&& !cyamaPrefs.eidName.equals("kyama") && !cyamaPrefs.eidName.equals("gomaa_azema")
				&& !cyamaPrefs.eidName.contains("sabt_farah") && !cyamaPrefs.eidName.equals("barmoon_gotas_lastday")
				&& !cyamaPrefs.eidName.equals("barmoon_gotas_lastday_sun") && !cyamaPrefs.eidName.equals("eid_gotas")
				&& !cyamaPrefs.eidName.equals("barmoon_melad_lastday") && !cyamaPrefs.eidName.equals("eid_melad")) {

			new AlertDialog.Builder(MainActivity_sanksar.this).setIcon(R.drawable.logo)
					.setTitle(getString(R.string.alert))
					.setMessage(getString(R.string.alert_5_sanksar))
					.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
		}
	}

	/**
	 * The menu button opens and closes the menu with animation; its three buttons route to this
	 * activity's onClick.
	 */
	private void initFloating() {
		mHomeFloatingActionMenu = (FloatingActionMenu) findViewById(R.id.menu_options);
		mHomeFloatingActionMenu.setIconAnimated(false);
		mHomeFloatingActionMenu.setClosedOnTouchOutside(true);

		mHomeFloatingActionMenu.setOnMenuButtonClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mHomeFloatingActionMenu.toggle(true);
			}
		});

		findViewById(R.id.fb_copy).setOnClickListener(this);
		findViewById(R.id.fb_highlight).setOnClickListener(this);
		findViewById(R.id.fb_share).setOnClickListener(this);
	}

	/**
	 * Back first closes an open floating menu and only leaves the activity when it is already
	 * closed.
	 */
	@Override
	public void onBackPressed() {
		if (mHomeFloatingActionMenu.isOpened()) {
			mHomeFloatingActionMenu.toggle(true);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view) {

		// Text layout for copy and share: label, space, Coptic date, newline, selected title,
		// newline, then the body from legendList.
		String date = sanksarDayTitle;
		switch (view.getId()) {
		case R.id.fb_highlight:
			mHomeFloatingActionMenu.toggle(false);
			highlight(0);

			break;
		case R.id.fb_copy:
			mHomeFloatingActionMenu.toggle(false);
			// With no loaded body, as when the spinner position has no matching entry in sayer,
			// nothing is copied.
			if (legendList.isEmpty()) {
				break;
			}
			app.copyText(this,
					getString(R.string.sanksar_day) + " " + date + "\n" + spinner2.getSelectedItem().toString() + "\n"
							+ legendList.get(0).getNick());
			break;
		case R.id.fb_share:
			mHomeFloatingActionMenu.toggle(false);
			if (legendList.isEmpty()) {
				break;
			}
			app.shareText(this,
					getString(R.string.sanksar_day) + " " + date + "\n" + spinner2.getSelectedItem().toString() + "\n"
							+ legendList.get(0).getNick());
			break;
		}
	}

	/**
	 * Toggles a stored highlight for the body text: if fetchOne returns a non-empty value, that
	 * value is passed to deleteone; otherwise the text is inserted.
	 */
	private void highlight(int pos) {
		String text = legendList.get(pos).getNick();
		DBAdapter_highlightAgpya dbDar = new DBAdapter_highlightAgpya(ctx);
		dbDar.open();

		if (!dbDar.fetchOne(text).equals("")) {
			dbDar.deleteone(dbDar.fetchOne(text));
		} else {
			dbDar.insert(text);
		}
		dbDar.close();

		// Notifies the adapter so the row can redraw with its new highlight state.
		agpyaAdapter.notifyDataSetChanged();

	}

	/**
	 * Computes Julian-calendar Easter from the year's remainders by 4, 7 and 19, then moves it to
	 * the Gregorian calendar. For 2024: a=0, b=1, c=10, d=205%30=25, e=160%7=6, day=25+6+13=44,
	 * which is over 39, giving May 5. For 2023: d=6, e=6, day=25, giving April 16.
	 */
	public Calendar getOrthodoxEaster(int currentYear) {

		int year = currentYear;
		int a = year % 4;
		int b = year % 7;
		int c = year % 19;
		int d = (19 * c + 15) % 30;
		int e = (2 * a + 4 * b + 6 * d + 6) % 7;
		// Julian Easter moved 13 days onto the Gregorian calendar
		int day = d + e + 13;
		Calendar easterdate = Calendar.getInstance();

		// The fixed 13-day offset holds for years 1900 to 2099; the three ranges map day 1..9 to
		// March 23..31, 10..39 to April 1..30, and 40 and up to May 1 onward.
		if (day > 39) {
			// day is in may
			easterdate.set(year, Calendar.MAY, day - 39);
		} else if (day > 9) {
			// day is in april
			easterdate.set(year, Calendar.APRIL, day - 9);
		} else {
			// day is in march
			day += 22;
			easterdate.set(year, Calendar.MARCH, day);
		}
		return easterdate;
	}

	/**
	 * Shows the body matching the spinner position; position -1 or a position beyond sayer leaves
	 * the list empty, so copy and share then do nothing.
	 */
	protected void loadData() {

		legendList.clear();
		isEaster = false;
		isKamasen = false;
		isSood = false;
		if (spinner2.getSelectedItemPosition() != -1 && spinner2.getSelectedItemPosition() < sayer.size()) {
			legendList.add(new Bible("", sayer.get(spinner2.getSelectedItemPosition())));
		}

		// A new adapter is built each time, since legendList was just cleared and refilled.
		agpyaAdapter = new SanaksarAdapter(ctx, R.layout.row_agpya_item, legendList);
		listView.setAdapter(agpyaAdapter);

		agpyaAdapter.notifyDataSetChanged();
		// Scrolls back to the top so a new section starts from its beginning.
		NestedScrollView2 v_nested = findViewById(R.id.v_nested);
		v_nested.scrollTo(0, 0);

		SavePrefs<WhiteBackgroundActivition> setwhitePrefs = new SavePrefs<>(this, WhiteBackgroundActivition.class);
		WhiteBackgroundActivition whiteBg = setwhitePrefs.load();
		if (whiteBg != null) {
			if (!whiteBg.isWhiteBackground()) {
				v_nested.setBackgroundResource(R.drawable.background);
			} else {
				v_nested.setBackgroundColor(Color.parseColor("#ffffff"));

			}
		} else {
			v_nested.setBackgroundResource(R.drawable.background);
		}
	}

	/**
	 * Loads the text for copticCalendar's date through ReadData and returns "year monthName day".
	 * Month is 1..13 after adding 1 to the zero-based field.
	 */
	public String copticToString(int memorial) {

		int day = copticCalendar.get(Calendar.DAY_OF_MONTH);

		int month;
		String year = String.valueOf(copticCalendar.get(Calendar.YEAR));
		month = copticCalendar.get(Calendar.MONTH) + 1;

		if (memorial == -1) {
			// The third and fourth digits of the year string decide this case, so the year needs
			// at least four digits. In such a year, for the ordinary file of month 4, day 27 reads
			// the day-28 file and days 28 and 29 both read the day-29 file; for example, year 1740
			// month 4 day 28 reads day 29.
			if (Integer.valueOf(year.substring(2, 4)) % 4 == 0 && month == 4) {

				if ((copticCalendar.get(Calendar.DAY_OF_MONTH) == 27)) {
					ReadData(28, month, copticCalendar.get(Calendar.YEAR), memorial);
				} else if ((copticCalendar.get(Calendar.DAY_OF_MONTH) == 29
						|| copticCalendar.get(Calendar.DAY_OF_MONTH) == 28)) {
					ReadData(29, month, copticCalendar.get(Calendar.YEAR), memorial);
				} else {
					ReadData(copticCalendar.get(Calendar.DAY_OF_MONTH), month, copticCalendar.get(Calendar.YEAR),
							memorial);
				}
			} else {
				ReadData(copticCalendar.get(Calendar.DAY_OF_MONTH), month, copticCalendar.get(Calendar.YEAR),
						memorial);
			}
		} else {
			ReadData(copticCalendar.get(Calendar.DAY_OF_MONTH), month, copticCalendar.get(Calendar.YEAR), memorial);
		}
		Log.d("sanksar", day + " " + copticMonth(month) + " " + year);
		// The returned title keeps the real day, even when a different day's file was read above.
		return year + " " + copticMonth(month) + " " + day;
	}

	/**
	 * Maps Coptic months 1 to 13 to string resources; any other value gives an empty string.
	 */
	public String copticMonth(int month) {
		if (month == 1) {
			return getString(R.string.c_1);
		} else if (month == 2) {

			return getString(R.string.c_2);
		} else if (month == 3) {
			return getString(R.string.c_3);
		} else if (month == 4) {

			return getString(R.string.c_4);
		} else if (month == 5) {

			return getString(R.string.c_5);
		} else if (month == 6) {

			return getString(R.string.c_6);
		} else if (month == 7) {

			return getString(R.string.c_7);
		} else if (month == 8) {

			return getString(R.string.c_8);
		} else if (month == 9) {

			return getString(R.string.c_9);
		} else if (month == 10) {

			return getString(R.string.c_10);
		} else if (month == 11) {

			return getString(R.string.c_11);
		} else if (month == 12) {

			return getString(R.string.c_12);
		} else if (month == 13) {

			return getString(R.string.c_13);
		}
		return "";
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			// Opens the dialog on yearr, monthh and dayy, which the daily button sets to today and
			// the listener sets to the last picked date.
			return new DatePickerDialog(this, datePickerListener, yearr, monthh, dayy);
		}
		return super.onCreateDialog(id);
	}

	/**
	 * Converts the picked Gregorian date to a Coptic date, picks the feast or ordinary file, and
	 * reloads the view; unlike the startup path, no after-17:00 shift is applied here.
	 */
	private OnDateSetListener datePickerListener = new OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			yearr = year;
			monthh = month;
			dayy = day;
			System.out.println(dayy + " " + (monthh) + " " + yearr);
			Calendar today = Calendar.getInstance();
			today.set(Calendar.HOUR_OF_DAY, today.get(Calendar.HOUR_OF_DAY));

			// Builds the picked date with the current time of day so it differs from now by whole
			// days.
			Calendar km = Calendar.getInstance();
			km.set(Calendar.DAY_OF_MONTH, dayy);
			km.set(Calendar.MONTH, monthh);
			km.set(Calendar.YEAR, yearr);

			km.set(Calendar.HOUR_OF_DAY, today.get(Calendar.HOUR_OF_DAY));
			km.set(Calendar.MINUTE, today.get(Calendar.MINUTE));
			km.set(Calendar.SECOND, today.get(Calendar.SECOND));

			Log.d("orso", "thatday" + km.getTime());
			Log.d("orso", "today" + today.getTime());

			Log.d("orso", "thatday" + km.getTime().toGMTString());
			Log.d("orso", "today" + today.getTime().toGMTString());

			// Whole days between the picked date and now. km takes the current hour, minute and
			// second, so the span is close to a multiple of a day; rounding absorbs km's own
			// milliseconds and 23- or 25-hour DST days. Picking three days ahead gives 3, and past
			// dates give negative values.
			String ddd = "" + Math.round((km.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0);
			int diff = Integer.valueOf(ddd);
			CopticCalendar newCopticCalendar2 = new CopticCalendar();

			System.out.println("dayss" + diff);

			// Shifts today's Coptic date by the day difference; for a date picked 10 days ahead,
			// DAY_OF_YEAR grows by 10 and rolls into the next month or year as needed.
			newCopticCalendar2.set(Calendar.DAY_OF_YEAR, newCopticCalendar2.get(Calendar.DAY_OF_YEAR) + diff);
			newCopticCalendar2.set(Calendar.HOUR_OF_DAY, today.get(Calendar.HOUR_OF_DAY));
			newCopticCalendar2.set(Calendar.MINUTE, today.get(Calendar.MINUTE));
			newCopticCalendar2.set(Calendar.SECOND, today.get(Calendar.SECOND));
			int month2 = newCopticCalendar2.get(Calendar.MONTH);

			Log.d("orso", "newCopticCalendar" + today.get(Calendar.HOUR_OF_DAY));
			Log.d("orso", "newCopticCalendar" + newCopticCalendar2.getTime());

			Log.d("orso", "newCopticCalendar" + newCopticCalendar2.getTime().toGMTString());
			month2 = month2 + 1;
			System.out.println(
					newCopticCalendar2.get(Calendar.DAY_OF_MONTH) + " " + month2 + " " + newCopticCalendar2.get(Calendar.YEAR));
			String day2 = String.valueOf(newCopticCalendar2.get(Calendar.DAY_OF_MONTH));
			String year2 = String.valueOf(newCopticCalendar2.get(Calendar.YEAR));
			int month3 = newCopticCalendar2.get(Calendar.MONTH) + 1;

			// Title built from the shifted Coptic date in the same "year monthName day" form
			// copticToString returns.
			sanksarDayTitle = year2 + " " + copticMonth(month3) + " " + day2;

			// Easter is taken for the picked Gregorian year and compared with km's year, month and
			// day.
			Calendar caltoday = getOrthodoxEaster(yearr);

			System.out.println("orth=" + caltoday.getTime());
			System.out.println("nowcal=" + km.getTime());
			if (caltoday.get(Calendar.YEAR) == km.get(Calendar.YEAR)
					&& caltoday.get(Calendar.DAY_OF_MONTH) == km.get(Calendar.DAY_OF_MONTH)
					&& caltoday.get(Calendar.MONTH) == km.get(Calendar.MONTH)) {
				isEaster = true;
				ReadData(newCopticCalendar2.get(Calendar.DAY_OF_MONTH), month2,
						newCopticCalendar2.get(Calendar.YEAR), 0);
			}
			caltoday.set(Calendar.DAY_OF_YEAR, caltoday.get(Calendar.DAY_OF_YEAR) + 39);
			if (caltoday.get(Calendar.YEAR) == km.get(Calendar.YEAR)
					&& caltoday.get(Calendar.DAY_OF_MONTH) == km.get(Calendar.DAY_OF_MONTH)
					&& caltoday.get(Calendar.MONTH) == km.get(Calendar.MONTH)) {
				isSood = true;
				ReadData(newCopticCalendar2.get(Calendar.DAY_OF_MONTH), month2,
						newCopticCalendar2.get(Calendar.YEAR), 1);
			}
			// Easter is recomputed here because caltoday already holds the +39 date.
			caltoday = getOrthodoxEaster(yearr);
			caltoday.set(Calendar.DAY_OF_YEAR, caltoday.get(Calendar.DAY_OF_YEAR) + 49);
			if (caltoday.get(Calendar.YEAR) == km.get(Calendar.YEAR)
					&& caltoday.get(Calendar.DAY_OF_MONTH) == km.get(Calendar.DAY_OF_MONTH)
					&& caltoday.get(Calendar.MONTH) == km.get(Calendar.MONTH)) {
				isKamasen = true;
				ReadData(newCopticCalendar2.get(Calendar.DAY_OF_MONTH), month2,
						newCopticCalendar2.get(Calendar.YEAR), 2);
			}

			// Same adjustment as in copticToString for month 4 in years whose third and fourth
			// digits divide by 4.
			if (!isEaster && !isKamasen && !isSood) {
				if (Integer.valueOf(year2.substring(2, 4)) % 4 == 0 && month2 == 4) {

					if ((newCopticCalendar2.get(Calendar.DAY_OF_MONTH) == 27)) {
						ReadData(28, month2, newCopticCalendar2.get(Calendar.YEAR), -1);
					} else if ((newCopticCalendar2.get(Calendar.DAY_OF_MONTH) == 29
							|| newCopticCalendar2.get(Calendar.DAY_OF_MONTH) == 28)) {
						ReadData(29, month2, newCopticCalendar2.get(Calendar.YEAR), -1);
					} else {
						ReadData(newCopticCalendar2.get(Calendar.DAY_OF_MONTH), month2,
								newCopticCalendar2.get(Calendar.YEAR), -1);
					}
				} else {
					ReadData(newCopticCalendar2.get(Calendar.DAY_OF_MONTH), month2,
							newCopticCalendar2.get(Calendar.YEAR), -1);
				}

			}

			// ReadData has replaced the spinner titles, so the body is reloaded for the current
			// position.
			loadData();
		}
	};

	/**
	 * Reads one packed file and splits it into titles and bodies, then sets the titles as the
	 * spinner's entries. An exception from reading or parsing is printed and the method returns
	 * with the spinner adapter unchanged, while the lists may be left empty or partly filled.
	 */
	public void ReadData(int day, int month, int year, int memorial) {
		try {

			sayer.clear();
			sayerTitle.clear();
			String temp = null, xy = "";

			if (memorial == -1) {
				String monthday = "";
				if (month < 10) {
					// The folder uses the plain month number while the file name pads it to two
					// digits: month 4, day 7 gives "sanksar2/4/04 (7).orso", and month 11 gives
					// "sanksar2/11/11 (7).orso".
					monthday = "0" + month + " (" + day + ")";

				} else {
					monthday = month + " (" + day + ")";
				}
				// The returned bytes become a String with the platform default charset.
				temp = new String(app.decodeFile2(MainActivity_sanksar.this, "orsozoxi", "sanksar2/" + month + "/"
						+ monthday + ".orso"));
			} else if (memorial == 0) {
				temp = new String(app.decodeFile2(MainActivity_sanksar.this, "orsozoxi", "sanksar2/special/1.orso"));
			} else if (memorial == 1) {
				temp = new String(app.decodeFile2(MainActivity_sanksar.this, "orsozoxi", "sanksar2/special/40.orso"));
			} else if (memorial == 2) {
				temp = new String(app.decodeFile2(MainActivity_sanksar.this, "orsozoxi", "sanksar2/special/50.orso"));
			}

			// Layout: the first line, then title lines up to the first separator, then bodies
			// separated by further separators. For "H\nT1\nT2\n\nA\n\nB", the titles are [T1, T2]
			// and sayer is ["H\nA\n", "B\n"], so the first line is joined to the first body.
			String[] tempChapter = temp.split("\n");
			boolean isTitle = false;
			int counterr = 0;
			for (int i = 0; i < tempChapter.length; i++) {
				System.out.println(tempChapter[i] + "=size" + tempChapter[i].length());
				if (i == 0) {
					xy += tempChapter[i] + "\n";
					continue;
				}

				// blank or very short lines separate the sections
				if (tempChapter[i] == null || tempChapter[i].equals("") || tempChapter[i].length() < 3
						|| tempChapter[i].equals("\r")) {

					// The first separator only ends the title block; each later one closes the
					// body gathered so far.
					if (counterr != 0) {
						sayer.add(xy);
						xy = "";
					}
					counterr++;
					isTitle = true;
					continue;
				}
				// Lines count as titles only before the first separator; after it, every line
				// belongs to a body.
				if (!isTitle) {
					sayerTitle.add(tempChapter[i]);

				} else {
					// The last line has no separator after it, so it closes its body here.
					if (i == tempChapter.length - 1) {
						xy += tempChapter[i] + "\n";
						sayer.add(xy);
						xy = "";
					} else {

						if (counterr > 0) {
							xy += tempChapter[i] + "\n";
						}

					}
				}

			}

			String[] items = new String[sayerTitle.size()];
			for (int i = 0; i < sayerTitle.size(); i++) {
				items[i] = sayerTitle.get(i);
			}

			setspinnn(items);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Collapsed items use the white layout and the drop-down uses the black one.
	 */
	public void setspinnn(String[] l) {
		adapterglav = new ArrayAdapter<>(MainActivity_sanksar.this, R.layout.spinner_item_white, l);

		adapterglav.setDropDownViewResource(R.layout.spinner_item_black);

		spinner2.setAdapter(adapterglav);
		spinner2.setPrompt(getString(R.string.hello_world));
	}

	/**
	 * Turns an English three-letter month name, as Date.toString writes it, into Calendar's
	 * zero-based month; any other text gives 0, the same as "Jan".
	 */
	public int getmonthInt(String month) {
		int day = 0;
		if (month.equals("Jan")) {
			day = 0;
		} else if (month.equals("Feb")) {
			day = 1;
		} else if (month.equals("Mar")) {
			day = 2;
		} else if (month.equals("Apr")) {
			day = 3;
		} else if (month.equals("May")) {
			day = 4;
		} else if (month.equals("Jun")) {
			day = 5;
		} else if (month.equals("Jul")) {
			day = 6;
		} else if (month.equals("Aug")) {
			day = 7;
		} else if (month.equals("Sep")) {
			day = 8;
		} else if (month.equals("Oct")) {
			day = 9;
		} else if (month.equals("Nov")) {
			day = 10;
		} else if (month.equals("Dec")) {
			day = 11;
		}

		return day;
	}

	@Override
	protected void onResume() {
		AppLeftSlider.setCurrentActivity(MainActivity_sanksar.this);
		// A Coptic date with a 1-based month left in app is shown once, then cleared at the end of
		// this block so later resumes do not repeat it.
		if (app.getCopticDate() != null) {

			sanksarDayTitle = app.getCopticDate().getYear() + " " + copticMonth(app.getCopticDate().getMonth()) + " "
					+ app.getCopticDate().getDay();

			Calendar today = Calendar.getInstance();
			// CopticCalendar takes a zero-based month, hence the -1, and uses the current time of
			// day.
			CopticCalendar newCopticCalendar2 = new CopticCalendar(app.getCopticDate().getYear(),
					app.getCopticDate().getMonth() - 1, app.getCopticDate().getDay(), today.get(Calendar.HOUR_OF_DAY),
					today.get(Calendar.MINUTE), today.get(Calendar.SECOND));

			Log.d("orso", "coptic time=" + newCopticCalendar2.getTime());
			Log.d("orso", "coptic time=" + newCopticCalendar2.getTime().toGMTString());
			Log.d("orso", "coptic time=" + newCopticCalendar2.getTime().getTime());

			// Date.toString gives "EEE MMM dd HH:mm:ss zzz yyyy", so parts[1] is the month name,
			// parts[2] the day and parts[5] the year, provided the zone name is a single word.
			String[] parts = (newCopticCalendar2.getTime()).toString().split(" ");
			for (int i = 0; i < parts.length; i++) {
				Log.d("orso", "index=" + parts[i]);

			}
			Calendar caltoday = getOrthodoxEaster(Integer.valueOf(parts[5]));
			Log.d("orso", "coptic time orth0=" + caltoday.getTime());
			Log.d("orso", "coptic time orth0=" + caltoday.getTime().toGMTString());
			Log.d("orso", "coptic time orth0=" + caltoday.getTime().getTime());

			if (caltoday.get(Calendar.YEAR) == Integer.valueOf(parts[5])
					&& caltoday.get(Calendar.DAY_OF_MONTH) == Integer.valueOf(parts[2])
					&& caltoday.get(Calendar.MONTH) == getmonthInt(parts[1])) {
				isEaster = true;
				ReadData(app.getCopticDate().getDay(), app.getCopticDate().getMonth(), app.getCopticDate().getYear(),
						0);
			}
			caltoday.set(Calendar.DAY_OF_YEAR, caltoday.get(Calendar.DAY_OF_YEAR) + 39);
			if (caltoday.get(Calendar.YEAR) == Integer.valueOf(parts[5])
					&& caltoday.get(Calendar.DAY_OF_MONTH) == Integer.valueOf(parts[2])
					&& caltoday.get(Calendar.MONTH) == getmonthInt(parts[1])) {
				isSood = true;
				ReadData(app.getCopticDate().getDay(), app.getCopticDate().getMonth(), app.getCopticDate().getYear(),
						1);
			}
			caltoday = getOrthodoxEaster(Integer.valueOf(parts[5]));
			caltoday.set(Calendar.DAY_OF_YEAR, caltoday.get(Calendar.DAY_OF_YEAR) + 49);
			if (caltoday.get(Calendar.YEAR) == Integer.valueOf(parts[5])
					&& caltoday.get(Calendar.DAY_OF_MONTH) == Integer.valueOf(parts[2])
					&& caltoday.get(Calendar.MONTH) == getmonthInt(parts[1])) {
				isKamasen = true;
				ReadData(app.getCopticDate().getDay(), app.getCopticDate().getMonth(), app.getCopticDate().getYear(),
						2);
			}

			// Same month-4 adjustment as in copticToString, applied to the date taken from app.
			if (!isEaster && !isKamasen && !isSood) {
				int month = app.getCopticDate().getMonth();
				if (Integer.valueOf(String.valueOf(app.getCopticDate().getYear()).substring(2, 4)) % 4 == 0
						&& month == 4) {

					if ((app.getCopticDate().getDay() == 27)) {
						ReadData(28, month, app.getCopticDate().getYear(), -1);
					} else if ((app.getCopticDate().getDay() == 29 || app.getCopticDate().getDay() == 28)) {
						ReadData(29, month, app.getCopticDate().getYear(), -1);
					} else {
						ReadData(app.getCopticDate().getDay(), month, app.getCopticDate().getYear(), -1);
					}
				} else {
					ReadData(app.getCopticDate().getDay(), month, app.getCopticDate().getYear(), -1);
				}

			}
			loadData();
			app.setCopticDate(null);
		}

		super.onResume();
	}

	/**
	 * A date still waiting in app is dropped when the activity pauses.
	 */
	@Override
	protected void onPause() {
		if (app.getCopticDate() != null) {
			app.setCopticDate(null);
		}
		super.onPause();
	}

	/**
	 * Stops and releases the player so the music ends with the activity.
	 */
	@Override
	protected void onDestroy() {
		if (mp != null && mp.isPlaying()) {
			mp.stop();
		}
		if (mp != null) {
			mp.release();
			mp = null;
		}
		if (app.getCopticDate() != null) {
			app.setCopticDate(null);
		}
		super.onDestroy();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When the detector accepts a fling, the event is consumed and child views do not receive
		// it.
		if (gestureDetector2 != null) {
			if (gestureDetector2.onTouchEvent(ev))

				return true;
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector2.onTouchEvent(event);
	}

	/**
	 * Swiping moves the spinner, and through its listener the shown body, one section at a time.
	 */
	private class SwipeDetector extends SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			// A fling that drifts more than 250 px up or down is ignored, so vertical scrolling is
			// not taken as a swipe.
			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
				return false;

			// right to left swipe
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				Log.d("log", "left");
				// A finger moving left selects the previous section, with no change at the first;
				// for example, a fling from x=400 to x=250 at -900 px/s goes back one.
				if (spinner2.getSelectedItemPosition() > 0 && spinner2.getCount() >= 1) {
					spinner2.setSelection(spinner2.getSelectedItemPosition() - 1);
				}
				return true;
			} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				Log.d("log", "right");
				// A finger moving right selects the next section, with no change at the last; both
				// directions return true even when the selection cannot move.
				if (spinner2.getSelectedItemPosition() < spinner2.getCount() - 1 && spinner2.getCount() > 1) {
					spinner2.setSelection(spinner2.getSelectedItemPosition() + 1);
				}
				return true;
			}
			return false;
		}
	}

	/**
	 * Loops the current player from its start; state or argument errors from the player are
	 * printed and not passed on.
	 */
	public void playSong() {
		try {
			mp.setLooping(true);
			mp.start();
			playmusic.setBackgroundResource(R.drawable.btn_play);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

	}
}
