/*
 * Shows the church readings for one day. It works out where a Gregorian/Coptic date falls in the
 * year and fills a list with section headers, reference lines and verse text. calculateEvents is
 * the hub: onCreate calls it for today (or tomorrow after 17:00), the date picker calls it for a
 * chosen date, and onResume calls it for a pending Coptic date; each caller starts from an empty
 * legendList. Fixed-date and Sunday readings are read synchronously from decoded katamars files.
 * The seasonal sets counted from Easter are parsed on an RxJava io thread by loadingyunan,
 * loadingSoom and loading7maseen, which turn each reference into verse text through loadinmapp and
 * updatelistOld.
 */
package com.app.orsozoxi;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.SQLException;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Adapters.bible_BibleListAdapter;
import com.app.orsozoxi.Beans.Bible;
import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.BibleDataBase.BibleDataBase;
import com.app.orsozoxi.BibleDataBase.UseDatabaseHandler;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.Views.MenuDateView;
import com.app.orsozoxi.Views.NonScrollListView;
import com.github.clans.fab.FloatingActionMenu;
import com.hieupt.android.standalonescrollbar.StandaloneScrollBar;
import com.hieupt.android.standalonescrollbar.ViewExtensionsKt;
import com.hieupt.android.standalonescrollbar.view.NestedScrollView2;
import com.ibm.icu.util.CopticCalendar;
import com.navdrawer.SimpleSideDrawer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * The activity is also the click listener for the three floating menu actions, which onClick tells
 * apart by view id.
 */
public class Katamaras extends BaseActivity implements MediaPlayer.OnCompletionListener,
		View.OnClickListener {

	/**
	 * Request code that the date button passes to showDialog and that onCreateDialog matches.
	 */
	static final int DATE_DIALOG_ID = 999;

	/**
	 * event holds the label that calculateEvents picks, arabic the Gregorian date line and coptic
	 * the Coptic date line; onClick copies all three ahead of the rows.
	 */
	TextView arabic, coptic, event;
	Button dailysearch;
	int book = 0;
	bible_BibleListAdapter bibleAdapter;
	int chaptersnumbers, chapter = 0;
	SimpleSideDrawer slide_me;
	/**
	 * Book names by zero-based book index, filled from biblenames.xml in onCreate; the parsers
	 * index it with the file's one-based book number minus one when they write reference rows.
	 */
	String[] books;
	ArrayList<String> levels;
	/**
	 * Scratch storage that loadinmapp rebuilds for every reference; the parsers only read the
	 * entry under key "0".
	 */
	HashMap<String, ArrayList<String>> levelsMap;
	Spinner spinner2;
	Dictionary<Integer, String> d;
	int pos = 0;
	Button search;
	Button playmusic;
	private View content;
	private Context ctx;
	private GestureDetector gestureDetector;
	private final int CONTEXT_MENU_ID = 1;
	/**
	 * Rows shown in the list and backing bibleAdapter. Every loader appends to it and none clears
	 * it, so each caller of calculateEvents must clear it first; the background loaders append
	 * only on the main thread.
	 */
	List<Bible> legendList;
	private com.github.clans.fab.FloatingActionMenu mHomeFloatingActionMenu;
	private NonScrollListView listView;

	/**
	 * Background music player; the play button swaps in a fresh instance before each start, and
	 * onDestroy releases whichever one is current.
	 */
	private MediaPlayer mp;

	/**
	 * Handle of the running background season load; calculateEvents disposes it so a slower
	 * earlier load cannot append its rows after a new date was chosen.
	 */
	private Disposable seasonLoad;

	/**
	 * Section header labels returned by typeofslah. onCreate replaces these literals with string
	 * resources before any loader can read them.
	 */
	String ma = "مزمور عشية", ba = "إنجيل عشية",
			mb = "مزمور باكر", bb = "إنجيل باكر",
			bo = "البولس", ka = "الكاثوليكون", ab = "الإبركسيس",
			m = "مزمور الإنجيل", mm = "مزمور المساء", b = "الإنجيل",
			n = "النبؤات";

	int def = 0;

	/**
	 * Date the picker dialog opens at: today at first, then the last date chosen in onDateSet.
	 */
	private int yearr;
	private int monthh;
	private int dayy;
	private MenuDateView menuDateView;

	/**
	 * Set by loadSoomData for days 3 to 51 of the period starting at Easter−57, and cleared by
	 * every other loader; the menu button reads it to show or hide the commentary action.
	 */
	boolean isSoomKeber = false;
	/**
	 * Day number handed to KatamarsTafserActivity; loadSoomData sets it to the period day minus 2.
	 */
	int soomKeberDayForTafser = 1;
	String bookPath = "";
	int bookPathChapters = 0;

	/**
	 * Builds the screen and shows the first date. The order matters: labels are localized before
	 * calculateEvents can start a loader that calls typeofslah, the book names are read before the
	 * adapter is built, and the adapter exists before any loader notifies it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_katamars_main);

		// Replaces the default literals with resource strings, so headers follow the app's
		// language.
		ma = getString(R.string.t_mzmor_ashya);
		ba = getString(R.string.t_engel_ashya);
		mb = getString(R.string.t_mzmor_baker);
		bb = getString(R.string.t_engel_baker);
		bo = getString(R.string.t_boules);
		ka = getString(R.string.t_kathlekon);
		ab = getString(R.string.t_apraksis);
		m = getString(R.string.t_mzmor_engel);
		mm = getString(R.string.t_mzmor_night);
		b = getString(R.string.t_the_bible);
		n = getString(R.string.t_predictions);

		playmusic = findViewById(R.id.btn_play_music);
		playmusic.setVisibility(View.VISIBLE);
		// A player exists from the start, so the play button and onDestroy always have an instance
		// to test and release.
		mp = MediaPlayer.create(getApplicationContext(), R.raw.music);
		playmusic.setBackgroundResource(R.drawable.btn_play);
		playmusic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When idle or paused, the press releases the old player and creates a new one, so
				// playback starts again from the beginning instead of resuming; while playing, the
				// press only pauses.
				if (!mp.isPlaying()) {
					mp.release();
					mp = MediaPlayer.create(getApplicationContext(), R.raw.music);
					playSong();
					playmusic.setBackgroundResource(R.drawable.btn_pause);
				} else {
					playmusic.setBackgroundResource(R.drawable.btn_play);
					mp.pause();
				}
			}
		});
		ctx = this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		checksim ob = new checksim();
		initFloating();
		arabic = (TextView) findViewById(R.id.tv_arabic);
		coptic = (TextView) findViewById(R.id.tv_coptic);
		event = (TextView) findViewById(R.id.tv_event);
		NestedScrollView2 nestedScrollView = (NestedScrollView2) findViewById(R.id.v_nested);

		StandaloneScrollBar standaloneMultipleScrollBar =
				(StandaloneScrollBar) findViewById(R.id.scrollbar);

		// attach the real scroll view with the scroll bar view.
		ViewExtensionsKt.attachTo(standaloneMultipleScrollBar, nestedScrollView);

		// A missing or disabled preference keeps the drawable background and the default text
		// colour; an enabled one turns the three header texts black. calculateEvents applies the
		// matching background again for every date it shows.
		SavePrefs<WhiteBackgroundActivition> prefs = new SavePrefs<>(Katamaras.this,
				WhiteBackgroundActivition.class);
		WhiteBackgroundActivition obj = prefs.load();

		if (obj != null) {
			if (!obj.isWhiteBackground()) {
				nestedScrollView.setBackgroundResource(R.drawable.background);
			} else {
				arabic.setTextColor(Color.parseColor("#000000"));
				coptic.setTextColor(Color.parseColor("#000000"));
				event.setTextColor(Color.parseColor("#000000"));
			}
		} else {
			nestedScrollView.setBackgroundResource(R.drawable.background);

		}

		Button btn = (Button) findViewById(R.id.btn_slide);
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_ex);

		btn.setVisibility(View.VISIBLE);
		// prepareListData fills Slider's static header and child lists, which the drawer's
		// expandable list adapter then uses.
		Slider.prepareListData(this);
		ExpandableListAdapter listAdapter;
		ExpandableListView expListView;
		expListView = (ExpandableListView) findViewById(R.id.lvExp);
		listAdapter = new ExpandableListAdapter(this,
				this, Slider.listDataHeader,
				Slider.listDataChild);
		expListView.setAdapter(listAdapter);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				slide_me.toggleLeftDrawer();
			}
		});

		Resources resource = this.getResources();

		legendList = new ArrayList<>();
		dailysearch = (Button) findViewById(R.id.dailyysea);

		d = new Hashtable<Integer, String>();
		books = new String[73];
		book = 0;
		chapter = 0;
		levelsMap = new HashMap<String, ArrayList<String>>();
		levels = new ArrayList<String>();

		try {
			AssetManager am = getAssets();
			InputStream is;
			is = am.open("biblenames.xml");
			// The whole asset goes into a buffer sized by available() and is decoded with the
			// platform charset, one name per line. On IOException, books keeps its 73 null entries
			// and d stays empty.
			int size = is.available();

			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();

			String s = new String(buffer);
			String[] namess = s.split("\n");

			books = new String[73];
			d = new Hashtable<Integer, String>();
			// Lines after the 73rd are ignored. Index i is the same book index that updatelistOld
			// maps to a folder and that books[bookIndex] uses in reference lines.
			for (int i = 0; i < namess.length; i++) {
				if (i < 73) {
					d.put(i, namess[i]);
					books[i] = namess[i];

				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		listView = findViewById(R.id.liss1);
		listView.setBackgroundColor(0);
		listView.setCacheColorHint(0);
		listView.setDivider(null);
		// Built only after the try block, because that block replaces books with a new array and
		// the adapter must get the filled one. The adapter stays for the life of the activity;
		// loaders only change legendList and notify it.
		bibleAdapter = new bible_BibleListAdapter(getApplicationContext(), R.layout.row_agpya_item, legendList, books, null, -1);

		listView.setAdapter(bibleAdapter);

		Calendar       c                     = Calendar.getInstance();
		java.sql.Date fromShow = new Date(System.currentTimeMillis());
		String[]      result         = fromShow.toGMTString().split(" ");

		// Today's date is the picker's starting date.
		yearr = c.get(Calendar.YEAR);
		monthh = c.get(Calendar.MONTH);
		dayy = c.get(Calendar.DAY_OF_MONTH);

		// Whether the notice appears depends only on the current hour, not on the date shown
		// below.
		ShowAfter5Message();
		Calendar gregorianCalendar = Calendar.getInstance();

		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
		// after 5 pm the readings of the next day are shown
		if (calendar.get(Calendar.HOUR_OF_DAY) >= 17) {
			Calendar gregorianCalendar2 = Calendar.getInstance();
			gregorianCalendar2.set(Calendar.HOUR_OF_DAY, gregorianCalendar.get(Calendar.HOUR_OF_DAY));
			CopticCalendar c2 = new CopticCalendar();
			// Both the Gregorian and the Coptic calendar move one day forward. Both are lenient,
			// so the last day of a year rolls into the first day of the next, e.g. day 365 plus 1
			// in a common Gregorian year becomes 1 January.
			gregorianCalendar2.set(Calendar.DAY_OF_YEAR, gregorianCalendar2.get(Calendar.DAY_OF_YEAR) + 1);
			c2.set(Calendar.DAY_OF_YEAR, c2.get(Calendar.DAY_OF_YEAR) + 1);
			calculateEvents(c2.get(CopticCalendar.DAY_OF_MONTH),
					c2.get(CopticCalendar.MONTH), c2.get(CopticCalendar.YEAR),
					gregorianCalendar2.get(Calendar.DAY_OF_MONTH),
					gregorianCalendar2.get(Calendar.MONTH),
					gregorianCalendar2.get(Calendar.YEAR),
					dayOfWeek(gregorianCalendar2.get(Calendar.DAY_OF_WEEK)));

		} else {
			Calendar gregorianCalendar2 = Calendar.getInstance();
			gregorianCalendar2.set(Calendar.HOUR_OF_DAY, gregorianCalendar2.get(Calendar.HOUR_OF_DAY));
			CopticCalendar c2 = new CopticCalendar();
			// Before 17:00 both calendars stay on today. calculateEvents receives day numbers,
			// zero-based Coptic and Gregorian months, and the weekday code from dayOfWeek.
			calculateEvents(c2.get(CopticCalendar.DAY_OF_MONTH), c2.get(CopticCalendar.MONTH),
					c2.get(CopticCalendar.YEAR), gregorianCalendar2.get(Calendar.DAY_OF_MONTH),
					gregorianCalendar2.get(Calendar.MONTH),
					gregorianCalendar2.get(Calendar.YEAR),
					dayOfWeek(gregorianCalendar2.get(Calendar.DAY_OF_WEEK)));
		}

		dailysearch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});

		// Opens a separate Coptic date screen. This screen only changes its readings for such a
		// date through onResume, which acts when app.getCopticDate() is set.
		Button btnCoptic = findViewById(R.id.dailyyseaCoptic);
		btnCoptic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(Katamaras.this, SanksarCopticDataPickerActivity.class);
				startActivity(intent);
			}
		});

	}


	/**
	 * Warns after 17:00 that the next day's readings are shown. The warning is skipped when the
	 * eidName of a katamarsReaders built with (this, false) equals one of the listed values or
	 * contains "sabt_farah". The OK button only dismisses the dialog.
	 */
	private void ShowAfter5Message() {
		katamarsReaders k = new katamarsReaders(Katamaras.this, false);

		if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 17 &&
				!k.eidName.equals("kyama") &&
				!k.eidName.equals("gomaa_azema") &&
				!k.eidName.contains("sabt_farah") &&
				!k.eidName.equals("barmoon_gotas_lastday") &&
				!k.eidName.equals("barmoon_gotas_lastday_sun") &&
				!k.eidName.equals("eid_gotas") &&
				!k.eidName.equals("barmoon_melad_lastday") &&
				!k.eidName.equals("eid_melad")
		) {
			new AlertDialog.Builder(this)
					.setIcon(R.drawable.logo)
					.setTitle(getString(R.string.alert_txt))
					.setMessage(getString(R.string.alert_5_msg))
					.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {

						}
					})
					.show();
		}
	}

	/**
	 * The tafser button's visibility is set every time the menu button is pressed, from
	 * isSoomKeber at that moment, so a date change between openings shows up. The three action
	 * buttons share the activity's onClick.
	 */
	private void initFloating() {

		mHomeFloatingActionMenu = findViewById(R.id.menu_options);
		mHomeFloatingActionMenu.setIconAnimated(false);
		mHomeFloatingActionMenu.setClosedOnTouchOutside(true);

		mHomeFloatingActionMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isSoomKeber) {
					findViewById(R.id.fb_tafser).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.fb_tafser).setVisibility(View.GONE);
				}

				mHomeFloatingActionMenu.toggle(true);
			}
		});

		findViewById(R.id.fb_copy).setOnClickListener(this);
		findViewById(R.id.fb_share).setOnClickListener(this);
		findViewById(R.id.fb_tafser).setOnClickListener(this);

	}


	@Override
	public void onBackPressed() {
		if (mHomeFloatingActionMenu.isOpened()) {
			mHomeFloatingActionMenu.toggle(true);
		} else {
			super.onBackPressed();
		}
	}


	@Override
	public void onClick(View v) {

		listView.getAdapter().getItemId(pos);
		String s = event.getText().toString() + "\n" + arabic.getText().toString() + "\n" + coptic.getText()
				.toString();

		for (int i = 0; i < legendList.size(); i++) {
			s += "\n" + legendList.get(i).getNick();
		}

		switch (v.getId()) {
			case R.id.fb_copy:

				mHomeFloatingActionMenu.toggle(false);

				app.copyText(this, s);

				break;
			case R.id.fb_share:
				mHomeFloatingActionMenu.toggle(false);
				app.shareText(this, s);
				break;


			case R.id.fb_tafser:
				mHomeFloatingActionMenu.toggle(false);

				Intent in =
						new Intent(this, KatamarasTafserActivity.class);
				in.putExtra("tafserDay", soomKeberDayForTafser);
				in.putExtra("title", "تفسير قطمارس الصوم");
				startActivity(in);
				break;

		}

	}

	/**
	 * Turns the code from dayOfWeek into the localized weekday name; "Sat" and any other code not
	 * matched above give R.string.satur.
	 */
	private String dayOfWeekArabic(String dao) {
		if (dao.equals("Sun")) {
			return getString(R.string.sun);
		} else if (dao.equals("Mon")) {
			return getString(R.string.mon);
		} else if (dao.equals("Tue")) {
			return getString(R.string.tues);
		} else if (dao.equals("Wed")) {
			return getString(R.string.wed);
		} else if (dao.equals("Thu")) {
			return getString(R.string.thurs);
		} else if (dao.equals("Fri")) {
			return getString(R.string.fri);
		} else {
			return getString(R.string.satur);
		}
	}

	/*
	 * Orthodox Easter of the given year, as a Gregorian date.
	 */
	public Calendar getOrthodoxEaster(int year) {
		Calendar c = Calendar.getInstance();
		// Computes the Julian-calendar Easter and adds 13 days to express it in the Gregorian
		// calendar, an offset that holds for 1900–2099. e counts days from 22 March: up to 9 stays
		// in March, 10–39 is April day e−9, and above 39 is May day e−39 (months zero-based). For
		// 2024: a=0, b=1, d=(190+15)%30=25, e=(0+4+150+6)%7+25+13=44, giving 5 May. The time of
		// day stays that of getInstance().
		int a = year % 4;
		int b = year % 7;
		int d = (19 * (year % 19) + 15) % 30;
		int e = (2 * a + 4 * b + 6 * d + 6) % 7 + d + 13;
		if (e > 39) {
			c.set(year, 4, e - 39);
		} else if (e > 9) {
			c.set(year, 3, e - 9);
		} else {
			e += 22;
			c.set(year, 2, e);
		}
		return c;

	}


	/**
	 * Picks the reading source for one day by fixed priority: Easter itself, the four days from
	 * Easter−69, Easter−57 up to Easter's eve, the fifty days after Easter, the days around 28/29
	 * of month index 3, the days around 10 of month index 4, days 17–19 of month index 0, Sundays,
	 * then the plain daily file. Each rule sets the label, starts one load and returns a short
	 * text naming the source, sometimes empty. cm, gm are zero-based months; rows are only
	 * appended here.
	 */
	public String calculateEvents(int cd, int cm, int cy, int gd, int gm, int gy,
	                              String dayOfWeek) {
		// Disposing the previous season load keeps its rows from arriving after this date's.
		// Hiding the progress bar covers a load that had not finished.
		if (seasonLoad != null) {
			seasonLoad.dispose();
			findViewById(R.id.progress).setVisibility(View.GONE);
		}
		NestedScrollView2 nestedScrollView = (NestedScrollView2) findViewById(R.id.v_nested);

		SavePrefs<WhiteBackgroundActivition> prefs = new SavePrefs<>(Katamaras.this,
				WhiteBackgroundActivition.class);
		WhiteBackgroundActivition whiteBackgroundActivition = prefs.load();
		if (whiteBackgroundActivition != null) {
			if (!whiteBackgroundActivition.isWhiteBackground()) {
				nestedScrollView.setBackgroundResource(R.drawable.background);
			} else {
				nestedScrollView.setBackgroundColor(Color.parseColor("#ffffff"));
			}
		} else {
			nestedScrollView.setBackgroundResource(R.drawable.background);
		}

		arabic.setText(dayOfWeekArabic(dayOfWeek) + " " + gd + " " + getmonthArabic(gm + 1) +
				" " + gy);
		coptic.setText(cd + " " + getmonthCoptic(cm + 1) + " " + cy);
		// calMain takes the Gregorian date with the current time of day, like the calendars from
		// getOrthodoxEaster, so date comparisons are not skewed by the hour.
		Calendar calMain = Calendar.getInstance();
		calMain.set(Calendar.YEAR, gy);
		calMain.set(Calendar.MONTH, gm);
		calMain.set(Calendar.DAY_OF_MONTH, gd);
		Log.d("cal", "cal " + calMain.getTime().toString());
		Log.d("cal", "cal gmt " + calMain.getTime().toGMTString());
		Calendar eastercal = getOrthodoxEaster(gy);
		int eastercal_date = eastercal.get(Calendar.DAY_OF_MONTH);
		int eastercal_month = eastercal.get(Calendar.MONTH);

		// Easter day itself reads day 1 of the fifty-day file. That is why the fifty-day count
		// below starts at 2.
		if (gy == eastercal.get(Calendar.YEAR) && gm == eastercal_month &&
				gd == eastercal_date) {
			load7maseenData("1", "1");
			event.setText(R.string.e_kyama);
			return "read eid kyama";
		}

		// Jonah's fast: from 69 to 66 days before Easter
		Calendar c12 = getOrthodoxEaster(gy);
		c12.set(Calendar.DAY_OF_YEAR, c12.get(Calendar.DAY_OF_YEAR) - 69);
		Log.d("cal", "" + c12.getTime().toString());

		Calendar c_younan_ends = getOrthodoxEaster(gy);
		c_younan_ends.set(Calendar.DAY_OF_YEAR, c_younan_ends.get(Calendar.DAY_OF_YEAR) - 66);

		// Matches Easter−69 through Easter−66 inclusive. The start test uses isCalendarsEqual
		// because calMain and c12 share a date but were created milliseconds apart. With Easter on
		// day 126 (5 May 2024), c12 is day 57, 26 February, so 27 February gives dayycountt 2.
		if ((isCalendarsEqual(calMain, c12) == 0 || calMain.compareTo(c12) == 1)
				&& calMain.compareTo(c_younan_ends) == -1 || calMain.compareTo(c_younan_ends) == 0) {
			// Day 8 of Coptic month index 5 replaces the season reading with that date's fixed
			// reading.
			if (cm == 5 && cd == 8) {
				loadingAyam(8, 5);
				event.setText(R.string.e_jesus_inside_hykal);
				return "read d7'ol jesus el hykal from ayam katamars";
			}
			int dayycountt = calMain.get(Calendar.DAY_OF_YEAR) - c12.get(Calendar.DAY_OF_YEAR) + 1;
			// The season file is keyed by this day number, 1 to 4. The label only differs on
			// Thursday.
			loadYounanData(dayycountt + "", "2");
			if (dayOfWeek.equals("Thu")) {
				event.setText(R.string.e_fes7_younan);
			} else {
				event.setText(R.string.e_soom_younan);
			}
			return "read yunan we are in day=" + dayycountt;
		}

		// Great Lent: from 57 days before Easter until Easter
		Calendar c1 = getOrthodoxEaster(gy);
		c1.set(Calendar.DAY_OF_YEAR,
				c1.get(Calendar.DAY_OF_YEAR) - 57);

		// Easter−9: the feast on day 29 of month index 6 only replaces a season day that falls
		// before this date.
		Calendar c_barmoon_rafa3 = getOrthodoxEaster(gy);
		c_barmoon_rafa3.set(Calendar.DAY_OF_YEAR,
				c_barmoon_rafa3.get(Calendar.DAY_OF_YEAR) - 9);

		if ((isCalendarsEqual(calMain, c1) == 0 || calMain.compareTo(c1) == 1)
				&& calMain.compareTo(getOrthodoxEaster(gy)) == -1) {
			// Counts 1 on Easter−57 up to 57 on the day before Easter; Easter itself was handled
			// above. With Easter on day 126 of 2024, c1 is day 69 (9 March), so 19 March gives 11.
			int dayycountt = calMain.get(Calendar.DAY_OF_YEAR) - c1.get(Calendar.DAY_OF_YEAR) + 1;

			// Fixed feasts inside the period win over the season reading only before day 49. From
			// day 49 on, the numbered days always read the season file.
			if (dayycountt < 49 && cd == 29 && cm == 6 && calMain.compareTo(c_barmoon_rafa3) == -1) {
				loadingAyam(29, cm);
				event.setText(R.string.e_beshara);
				return "read eid el beshara from katamars el ayam";
			}
			if (dayycountt < 49 && cd == 10 && cm == 6) {
				loadingAyam(10, 6);
				event.setText(R.string.e_saleb);
				return "read eid el saleb";
			}

			// Days 1, 2, 9, 16, 23, 30, 37, 44 and 49–57 have their own labels. All of them call
			// loadSoomData with the day number, so only the label differs between these branches.
			if (dayycountt == 1) {
				loadSoomData(dayycountt + "", "0");
				event.setText(R.string.e_sabet_refa3_soom_kbier);
			} else if (dayycountt == 2) {
				// On day 2, a feast on day 8 of month index 5 replaces the season reading, and the
				// label joins both names.
				if (cm == 5 && cd == 8) {
					loadingAyam(8, 5);
					Log.d("orso", "orsoعيد  دخول السيد المسيح الهيكل");
					event.setText(getString(R.string.e_jesus_inside_hykal) + "\n" +
							getString(R.string.e_a7ad_refa3_soom_kbier));
					return "read d7'ol jesus el hykal from ayam katamars";
				}
				event.setText(R.string.e_a7ad_refa3_soom_kbier);
				loadSoomData(dayycountt + "", "0");
			} else if (dayycountt == 9) {
				loadSoomData(dayycountt + "", "0");
				event.setText(R.string.e_a7ad_konoz);
			} else if (dayycountt == 16) {
				loadSoomData(dayycountt + "", "0");
				event.setText(R.string.e_a7ad_tagroba);
			} else if (dayycountt == 23) {
				loadSoomData(dayycountt + "", "0");
				event.setText(R.string.e_a7ad_ebn_dal);
			} else if (dayycountt == 30) {
				loadSoomData(dayycountt + "", "0");
				event.setText(R.string.e_a7ad_samrya);
			} else if (dayycountt == 37) {
				loadSoomData(dayycountt + "", "0");
				event.setText(R.string.e_a7ad_m7la3);
			} else if (dayycountt == 44) {
				loadSoomData(dayycountt + "", "0");
				event.setText(R.string.e_a7ad_mwlood_3maa);
			} else if (dayycountt == 49) {
				loadSoomData(dayycountt + "", "0");
				event.setText(R.string.e_gomat_7etam);
			} else if (dayycountt == 50) {
				loadSoomData(dayycountt + "", "0");
				event.setText(R.string.e_sabt_laazer);
			} else if (dayycountt == 51) {
				loadSoomData(dayycountt + "", "0");
				event.setText(R.string.e_a7ad_shaneen);
			} else if (dayycountt == 52) {
				loadSoomData(dayycountt + "", "0");
				event.setText(R.string.e_mon_bas7a);
			} else if (dayycountt == 53) {
				loadSoomData(dayycountt + "", "0");
				event.setText(R.string.e_tue_bas7a);
			} else if (dayycountt == 54) {
				loadSoomData(dayycountt + "", "0");
				event.setText(R.string.e_wed_bas7a);
			} else if (dayycountt == 55) {
				loadSoomData(dayycountt + "", "0");
				event.setText(R.string.e_khames_ahd);
			} else if (dayycountt == 56) {
				loadSoomData(dayycountt + "", "0");
				event.setText(R.string.e_gomaa_azema);
			} else if (dayycountt == 57) {
				loadSoomData(dayycountt + "", "0");
				event.setText(R.string.e_sabt_farah);
			} else {
				// Remaining days are named by weekday and week. The weekday follows the day number
				// modulo 7 (3→e_mon, 4→e_tue … 7→e_fri, 8→e_sat) and the week follows the ranges
				// below, e.g. day 11 gives e_tue plus e_week2. Days 45–48 get e_week7.
				loadSoomData(dayycountt + "", "0");
				String name = "";
				if (dayycountt == 3 || dayycountt == 10 || dayycountt == 17 ||
						dayycountt == 24 || dayycountt == 31 || dayycountt == 38 ||
						dayycountt == 45) {
					name = getString(R.string.e_mon);
				} else if (dayycountt == 4 || dayycountt == 11 || dayycountt == 18 ||
						dayycountt == 25 || dayycountt == 32 || dayycountt == 39 ||
						dayycountt == 46) {
					name = getString(R.string.e_tue);
				} else if (dayycountt == 5 || dayycountt == 12 || dayycountt == 19 ||
						dayycountt == 26 || dayycountt == 33 || dayycountt == 40 ||
						dayycountt == 47) {
					name = getString(R.string.e_wed);
				} else if (dayycountt == 6 || dayycountt == 13 || dayycountt == 20 ||
						dayycountt == 27 || dayycountt == 34 || dayycountt == 41 ||
						dayycountt == 48) {
					name = getString(R.string.e_thur);
				} else if (dayycountt == 7 || dayycountt == 14 || dayycountt == 21 ||
						dayycountt == 28 || dayycountt == 35 || dayycountt == 42) {
					name = getString(R.string.e_fri);
				} else if (dayycountt == 8 || dayycountt == 15 || dayycountt == 22 ||
						dayycountt == 29 || dayycountt == 36 || dayycountt == 43) {
					name = getString(R.string.e_sat);
				}

				if (dayycountt >= 3 && dayycountt <= 8) {
					name = name + " " + getString(R.string.e_week1);
				} else if (dayycountt >= 10 && dayycountt <= 15) {
					name = name + " " + getString(R.string.e_week2);
				} else if (dayycountt >= 17 && dayycountt <= 22) {
					name = name + " " + getString(R.string.e_week3);
				} else if (dayycountt >= 24 && dayycountt <= 29) {
					name = name + " " + getString(R.string.e_week4);
				} else if (dayycountt >= 31 && dayycountt <= 36) {
					name = name + " " + getString(R.string.e_week5);
				} else if (dayycountt >= 38 && dayycountt <= 43) {
					name = name + " " + getString(R.string.e_week6);
				} else if (dayycountt >= 45) {
					name = name + " " + getString(R.string.e_week7);
				}

				event.setText(name);
			}

			return "read soom kyama we are in day=" + dayycountt;
		}

		// the fifty days after Easter
		Calendar c_7maseen_start = getOrthodoxEaster(gy);
		// Counts Easter+1 as day 2 through Easter+49 as day 50, after Easter's own day 1, e.g.
		// Easter+39 gives 40 (e_sood) and Easter+49 gives 50 (e_helol). Both ends of the range are
		// inclusive.
		c_7maseen_start.set(Calendar.DAY_OF_YEAR, c_7maseen_start.get(Calendar.DAY_OF_YEAR) + 1);
		Calendar c_7maseen_end = getOrthodoxEaster(gy);
		c_7maseen_end.set(Calendar.DAY_OF_YEAR, c_7maseen_end.get(Calendar.DAY_OF_YEAR) + 49);
		if ((isCalendarsEqual(calMain, c_7maseen_start) == 0 || calMain.compareTo(c_7maseen_start) == 1)
				&& calMain.compareTo(c_7maseen_end) == -1 || isCalendarsEqual(calMain, c_7maseen_end) == 0) {
			int dayycount = calMain.get(Calendar.DAY_OF_YEAR) - c_7maseen_start.get(Calendar.DAY_OF_YEAR) + 2;
			load7maseenData(dayycount + "", "1");
			if (dayycount == 40) {
				event.setText(R.string.e_sood);
			} else if (dayycount == 50) {
				event.setText(R.string.e_helol);
			} else {
				event.setText(R.string.e_7maseen);
			}
			if (dayycount != 51) {
				return "read from katmars el kamaseen we are in day=" + dayycount;
			}
		}

		// Applies when the last two digits of the Coptic year divide by 4, e.g. 1740 → 40, and
		// needs a year of at least four digits for the substring. In month index 3, days 28–29,
		// day 27 and the listed weekday cases are sent to the files for day 28 or 29.
		if (Integer.valueOf(String.valueOf(cy).substring(2, 4)) % 4 == 0 && cm == 3) {
			if (cd == 27) {
				loadingAyam(28, 3);
				event.setText(R.string.e_barmoon_melad);
				return "read barmoon 28 kiahk instead of 27kiahk";
			}
			if (cd == 28 || cd == 29) {
				loadingAyam(29, 3);
				event.setText(R.string.e_melad);
				return "read 29 kiahk";
			}
			if (cd == 27 && dayOfWeek.equals("Fri")) {
				loadingAyam(28, 3);
				event.setText(R.string.e_barmoon_melad);
				return "read barmon melad 28 kiahk";
			}
			if (cd == 26 && dayOfWeek.equals("Fri")) {
				loadingAyam(28, 3);
				event.setText(R.string.e_barmoon_melad);
				return "read barmon melad 28 kiahk";
			}
			if (cd == 27 && dayOfWeek.equals("Sat")) {
				loadingAyam(28, 3);
				event.setText(R.string.e_barmoon_melad);
				return "read barmon melad 28 kiahk";
			}
			if (cd == 25 && dayOfWeek.equals("Fri")) {
				loadingAyam(28, 3);
				event.setText(R.string.e_barmoon_melad);
				return "read barmon melad 28 kiahk";
			}
			if (cd == 26 && dayOfWeek.equals("Sat")) {
				loadingAyam(28, 3);
				event.setText(R.string.e_barmoon_melad);
				return "read barmon melad 28 kiahk";
			}
			if (cd == 27 && dayOfWeek.equals("Sun")) {
				loadingAyam(28, 3);
				event.setText(R.string.e_barmoon_melad);
				return "read barmon melad 28 kiahk";
			}
		}
		// These weekday rules apply in every year. A Friday 26–28, Saturday 27–28 or Sunday 28 of
		// month index 3 reads day 28's file, and a Sunday 29 reads day 29's own file.
		if (cm == 3 && cd == 28 && dayOfWeek.equals("Fri")) {
			loadingAyam(28, 3);
			event.setText(R.string.e_barmoon_melad);
			return "read barmon melad 28 kiahk";
		}
		if (cm == 3 && cd == 27 && dayOfWeek.equals("Fri")) {
			loadingAyam(28, 3);
			event.setText(R.string.e_barmoon_melad);
			return "read barmon melad 28 kiahk";
		}
		if (cm == 3 && cd == 28 && dayOfWeek.equals("Sat")) {
			loadingAyam(28, 3);
			event.setText(R.string.e_barmoon_melad);
			return "read barmon melad 28 kiahk";
		}
		if (cm == 3 && cd == 29 && dayOfWeek.equals("Sun")) {
			loadingAyam(29, 3);
			event.setText(R.string.e_melad);
			return "read 29 kiahk";
		}
		if (cm == 3 && cd == 26 && dayOfWeek.equals("Fri")) {
			loadingAyam(28, 3);
			event.setText(R.string.e_barmoon_melad);
			return "read barmon melad 28 kiahk";
		}
		if (cm == 3 && cd == 27 && dayOfWeek.equals("Sat")) {
			loadingAyam(28, 3);
			event.setText(R.string.e_barmoon_melad);
			return "read barmon melad 28 kiahk";
		}
		if (cm == 3 && cd == 28 && dayOfWeek.equals("Sun")) {
			loadingAyam(28, 3);
			event.setText(R.string.e_barmoon_melad);
			return "read barmon melad 28 kiahk";
		}

		// weekday of 1 Kiahk decides how the Kiahk Sundays are shifted
		boolean monn = false, tuess = false;
		// Computed only for month indexes 2 and 3, so both flags stay false in other months. cc
		// starts on today, moves to day 1 of month index 3 in year cy, and its weekday chooses
		// which Sundays the renumbering below shifts.
		if (cm == 2 || cm == 3) {
			CopticCalendar cc = new CopticCalendar();
			cc.set(Calendar.DAY_OF_MONTH, 1);
			cc.set(Calendar.MONTH, 3);
			cc.set(Calendar.YEAR, cy);

			if (dayOfWeek(cc.get(Calendar.DAY_OF_WEEK)) == "Mon") {
				monn = true;
			} else if (dayOfWeek(cc.get(Calendar.DAY_OF_WEEK)) == "Tue") {
				tuess = true;
			}
		}

		// Around day 10 of month index 4, a Friday 8–9, a Saturday 9–10 and a Sunday 10 all read
		// day 10's file under e_barmoon_gotas.
		if (cm == 4 && cd == 9 && dayOfWeek.equals("Fri")) {
			loadingAyam(10, 4);
			event.setText(R.string.e_barmoon_gotas);
			return "read barmon eid 7'otas 10 tobak";
		}
		if (cm == 4 && cd == 10 && dayOfWeek.equals("Sat")) {
			event.setText(R.string.e_barmoon_gotas);
			loadingAyam(10, 4);
			return "read barmon eid 7'otas 10 toba";
		}
		if (cm == 4 && cd == 8 && dayOfWeek.equals("Fri")) {
			event.setText(R.string.e_barmoon_gotas);
			loadingAyam(10, 4);
			return "read barmon eid 7'otas 10 toba";
		}
		if (cm == 4 && cd == 9 && dayOfWeek.equals("Sat")) {
			event.setText(R.string.e_barmoon_gotas);
			loadingAyam(10, 4);
			return "read barmon eid 7'otas 10 toba";
		}
		if (cm == 4 && cd == 10 && dayOfWeek.equals("Sun")) {
			event.setText(R.string.e_barmoon_gotas);
			loadingAyam(10, 4);
			return "read barmon eid 7'otas 10 toba";
		}
		// Days 17–19 of month index 0 read their own daily files under e_saleb on any weekday,
		// before the Sunday rules are tried.
		if (cm == 0 && cd > 16 && cd < 20) {
			event.setText(R.string.e_saleb);
			loadingAyam(cd, cm);
			return "";
		}

		// Sundays: a fixed feast reads its daily file; any other Sunday reads a week-numbered
		// Sunday file through loadingA7ad.
		if (dayOfWeek.equals("Sun")) {
			if (cd == 6 && cm == 4) {
				event.setText(R.string.e_7etan);
				loadingAyam(6, 4);
				return "read 7'tan";
			}
			if (cd == 11 && cm == 4) {
				event.setText(R.string.e_gotas);
				loadingAyam(11, 4);
				return "";
			}
			if (cd == 13 && cm == 4) {
				event.setText(R.string.e_ors_kana_galel);
				loadingAyam(13, 4);
				return "";
			}
			if (cd == 8 && cm == 5) {
				event.setText(R.string.e_jesus_inside_hykal);
				loadingAyam(8, 5);
				return "read 3id";
			}
			if (cd == 10 && cm == 6) {
				event.setText(R.string.e_saleb_zohor);
				loadingAyam(10, 6);
				return "read 3id ";
			}
			// Day 29 of any month except indexes 0, 2 and 3 reads the day-29 file of month index
			// 6.
			if (cd == 29 && cm != 0 && cm != 2 && cm != 3) {
				event.setText(R.string.e_tzkar_beshara);
				loadingAyam(29, 6);
				return "read 3id ";
			}
			if (cd == 24 && cm == 8) {
				event.setText(R.string.e_jesus_inside_masr);
				loadingAyam(24, 8);
				return "read 3id ";
			}
			if (cd == 13 && cm == 11) {
				event.setText(R.string.e_tagaly);
				loadingAyam(13, 11);
				return "read 3id ";
			}
			if (cd == 1 && cm == 0) {
				event.setText(R.string.e_nayrooz);
				loadingAyam(1, 0);
				return "read 3id ";
			}
			if (cd == 17 && cm == 0) {
				event.setText(R.string.e_saleb);
				loadingAyam(17, 0);
				return "read 3id ";
			}

			String slah;
			int dayIn;
			// Week from the day number: 1–7 → 1, 8–14 → 2, 15–21 → 3, 22–28 → 4, 29 and later → 5;
			// e.g. a Sunday on day 16 gets week 3 and file 3.
			if (cd < 8) {
				slah = getString(R.string.week1);
				dayIn = 1;
			} else if (cd < 15) {
				slah = getString(R.string.week2);
				dayIn = 2;
			} else if (cd < 22) {
				slah = getString(R.string.week3);
				dayIn = 3;
			} else if (cd < 29) {
				slah = getString(R.string.week4);
				dayIn = 4;
			} else {
				slah = getString(R.string.week5);
				dayIn = 5;
			}

			// The Tout Sundays below return before the label is set further down.
			event.setText(getString(R.string.e_katamars_a7ad) + " " + slah);
			if (cm == 0 && cd == 1 && dayOfWeek.equals("Sun")) {
				loadingAyam(1, 0);
				return "";
			}
			// In month index 0 the Sunday file is one below the calendar week: day 8 loads file 1,
			// day 15 file 2, day 22 file 3 and day 29 file 4. The label keeps the calendar week
			// set just above.
			if (cm == 0 && cd == 8 && dayOfWeek.equals("Sun")) {
				loadingA7ad(1, 0);
				return "";
			}
			if (cm == 0 && cd == 15 && dayOfWeek.equals("Sun")) {
				loadingA7ad(2, 0);
				return "";
			}
			if (cm == 0 && cd == 22 && dayOfWeek.equals("Sun")) {
				loadingA7ad(3, 0);
				return "";
			}
			if (cm == 0 && cd == 29 && dayOfWeek.equals("Sun")) {
				loadingA7ad(4, 0);
				return "";
			}

			// If day 1 of month index 3 is a Monday, day 30 of month index 2 is the Sunday just
			// before it and reads that month's first Sunday file. Days 7, 14 and 21 then read
			// files 2–4, and every other Sunday falls through to its own week.
			if (monn) {
				if (cd == 30 && cm == 2) {
					loadingA7ad(1, 3);
					event.setText(getString(R.string.e_katamars_a7ad) + " " + getString(R.string.week1));
				} else if (cd == 7 && cm == 3) {
					loadingA7ad(2, 3);
					event.setText(getString(R.string.e_katamars_a7ad) + " " + getString(R.string.week2));
				} else if (cd == 14 && cm == 3) {
					loadingA7ad(3, 3);
					event.setText(getString(R.string.e_katamars_a7ad) + " " + getString(R.string.week3));
				} else if (cd == 21 && cm == 3) {
					loadingA7ad(4, 3);
					event.setText(getString(R.string.e_katamars_a7ad) + " " + getString(R.string.week4));
				} else {
					if (cm == 0 && cd == 1 && dayOfWeek.equals("Sun")) {
						loadingAyam(1, 0);
						return "";
					} else if (cm == 0 && cd == 8 && dayOfWeek.equals("Sun")) {
						loadingA7ad(1, 0);
						return "";
					} else if (cm == 0 && cd == 15 && dayOfWeek.equals("Sun")) {
						loadingA7ad(2, 0);
						return "";
					} else if (cm == 0 && cd == 22 && dayOfWeek.equals("Sun")) {
						loadingA7ad(3, 0);
						return "";
					} else if (cm == 0 && cd == 29 && dayOfWeek.equals("Sun")) {
						loadingA7ad(4, 0);
						return "";
					}

					if (dayIn == 5) {
						loadingA7ad(5, cm);
					} else {
						loadingA7ad(dayIn, cm);
					}

					event.setText(getString(R.string.e_katamars_a7ad) + " " + slah);
				}
			} else if (tuess) {
				if (cd == 29 && cm == 2) {
					loadingA7ad(1, 3);
					event.setText(getString(R.string.e_katamars_a7ad) + " " + getString(R.string.week1));
				} else if (cd == 6 && cm == 3) {
					loadingA7ad(2, 3);
					event.setText(getString(R.string.e_katamars_a7ad) + " " + getString(R.string.week2));
				} else if (cd == 13 && cm == 3) {
					loadingA7ad(3, 3);
					event.setText(getString(R.string.e_katamars_a7ad) + " " + getString(R.string.week3));
				} else if (cd == 20 && cm == 3) {
					loadingA7ad(4, 3);
					event.setText(getString(R.string.e_katamars_a7ad) + " " + getString(R.string.week4));
				} else {
					if (cm == 0 && cd == 1 && dayOfWeek.equals("Sun")) {
						loadingAyam(1, 0);
						return "";
					} else if (cm == 0 && cd == 8 && dayOfWeek.equals("Sun")) {
						loadingA7ad(1, 0);
						return "";
					} else if (cm == 0 && cd == 15 && dayOfWeek.equals("Sun")) {
						loadingA7ad(2, 0);
						return "";
					} else if (cm == 0 && cd == 22 && dayOfWeek.equals("Sun")) {
						loadingA7ad(3, 0);
						return "";
					} else if (cm == 0 && cd == 29 && dayOfWeek.equals("Sun")) {
						loadingA7ad(4, 0);
						return "";
					}

					if (dayIn == 5) {
						loadingA7ad(5, cm);
					} else {
						loadingA7ad(dayIn, cm);
					}

					event.setText(getString(R.string.e_katamars_a7ad) + " " + slah);
				}
			} else {
				if (cm == 0 && cd == 1 && dayOfWeek.equals("Sun")) {
					loadingAyam(1, 0);
					return "";
				} else if (cm == 0 && cd == 8 && dayOfWeek.equals("Sun")) {
					loadingA7ad(1, 0);
					return "";
				} else if (cm == 0 && cd == 15 && dayOfWeek.equals("Sun")) {
					loadingA7ad(2, 0);
					return "";
				} else if (cm == 0 && cd == 22 && dayOfWeek.equals("Sun")) {
					loadingA7ad(3, 0);
					return "";
				} else if (cm == 0 && cd == 29 && dayOfWeek.equals("Sun")) {
					loadingA7ad(4, 0);
					return "";
				}

				if (dayIn == 5) {
					loadingA7ad(5, cm);
				} else {
					loadingA7ad(dayIn, cm);
				}

				event.setText(getString(R.string.e_katamars_a7ad) + " " + slah);
			}

			return "read from katamars el a7ad";
		}

		// Weekdays not caught above: the label comes from fixed dates, with days 17–30 of month
		// index 2 and 1–27 of month index 3 labelled as a season; the reading is the daily file
		// for the date.
		if (cd == 29 && cm == 3) {
			event.setText(R.string.e_melad);
		} else if (cd == 28 && cm == 3) {
			event.setText(R.string.e_barmoon_melad);
		} else if (cd == 6 && cm == 4) {
			event.setText(R.string.e_7etan);
		} else if (cd == 11 && cm == 4) {
			event.setText(R.string.e_gotas);
		} else if (cd == 10 && cm == 4) {
			event.setText(R.string.e_barmoon_gotas);
		} else if (cd == 13 && cm == 4) {
			event.setText(R.string.e_ors_kana_galel);
		} else if (cd == 21 && cm == 4) {
			event.setText(R.string.e_3dra_tzkar_ny7ah);
		} else if (cd == 8 && cm == 5) {
			event.setText(R.string.e_jesus_inside_hykal);
		} else if (cd == 10 && cm == 6) {
			event.setText(R.string.e_saleb_zohor);
		} else if (cd == 29 && cm == 6) {
			event.setText(R.string.e_beshara);
		} else if (cd == 24 && cm == 8) {
			event.setText(R.string.e_jesus_inside_masr);
		} else if (cd == 1 && cm == 11) {
			event.setText(R.string.e_3dra_soom);
		} else if (cd == 13 && cm == 11) {
			event.setText(R.string.e_tagaly);
		} else if (cd == 16 && cm == 11) {
			event.setText(R.string.e_gasad_3dra_sood);
		} else if (cd == 1 && cm == 0) {
			event.setText(R.string.e_nayrooz);
		} else if (cd == 17 && cm == 0) {
			event.setText(R.string.e_saleb);
		} else if (cd == 16 && cm == 2) {
			event.setText(R.string.e_soom_melad_start);
		} else if (cd > 16 && cm == 2 || cd < 28 && cm == 3) {
			event.setText(R.string.e_soom_melad);
		} else {
			event.setText(R.string.e_katamars_ayam);
		}

		loadingAyam(cd, cm);
		return "read from katamars ayam";
	}


	/**
	 * Compares whole days. The millisecond difference is divided by one day and truncated toward
	 * zero, so two instants less than 24 hours apart give 0. For example, 23 hours later gives 0,
	 * 25 hours later gives 1 and 25 hours earlier gives −1. Only the sign is returned.
	 */
	private int isCalendarsEqual(Calendar cal1, Calendar cal2) {

		int days = Integer.valueOf("" + (cal1.getTimeInMillis() - cal2.getTimeInMillis()) /
				(1000 * 60 * 60 * 24));

		if (days == 0) {
			return 0;
		} else if (days > 0) {
			return 1;
		} else {
			return -1;
		}

	}

	/**
	 * Fixed-date readings, loaded synchronously on the calling thread. Folders are 1-based, e.g.
	 * Toba 10 (monthIndex 4) reads katamars/KatamarsAyam/5/10.orso. Each line becomes one row with '+'
	 * removed. On any failure nothing is added and the adapter is not notified.
	 */
	private void loadingAyam(int day, int monthIndex) {

		// Only loadSoomData turns the commentary action on, so this loader turns it off.
		isSoomKeber = false;
		findViewById(R.id.fb_tafser).setVisibility(View.GONE);

		int monthFolder = monthIndex + 1;

		try {

			String x = new String(app.decodeFile2(Katamaras.this, "orsozoxi", "katamars/KatamarsAyam/" +
					monthFolder + "/" + day + ".orso"));
			x.replaceAll("\\+", "");
			String[] str = x.split("\n");

			String nick = "";
			// Rows are added before calculateEvents returns. split drops trailing empty lines, but
			// a blank line in the middle becomes an empty row.
			for (int i = 0; i < str.length; i++) {
				nick = str[i].replace("+", "");
				legendList.add(new Bible("", nick));

			}
			bibleAdapter.notifyDataSetChanged();

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Sunday set for a week of the month, e.g. week 3 of Kiahk (monthIndex 3) reads
	 * katamars/KatamarsA7ad/4/3.orso. Rows are built as in loadingAyam.
	 */
	private void loadingA7ad(int day, int monthIndex) {
		// Same flag reset as loadingAyam: Sunday sets offer no commentary.
		isSoomKeber = false;
		findViewById(R.id.fb_tafser).setVisibility(View.GONE);

		int monthFolder = monthIndex + 1;
		try {

			String x = new String(app.decodeFile2(Katamaras.this, "orsozoxi", "katamars/KatamarsA7ad" +
					"/" +
					monthFolder + "/" + day + ".orso"));
			x.replaceAll("\\+", "");
			String[] str = x.split("\n");

			String nick = "";
			for (int i = 0; i < str.length; i++) {
				nick = str[i].replace("+", "");
				legendList.add(new Bible("", nick));

			}
			bibleAdapter.notifyDataSetChanged();

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Parses the day-keyed season file and returns the rows for day dayy. It runs on an io thread
	 * from loadYounanData and is synchronized on the activity, so it and the other two parsers
	 * never use levelsMap at the same time. A number line starts a day; a
	 * "type+book+chapter[+from[+to]]" line records a reference; a following marker line, starting
	 * with '+' or holding "+++", emits it; "+++" ends the day. Any exception ends parsing and
	 * returns the rows collected so far.
	 */
	public synchronized List<Bible> loadingyunan(int dayy, int soomkyamTextColor) {
		List<Bible> list = new ArrayList<>();

		try {

			String x = app.decodeFile2(Katamaras.this, "orsozoxi", "katamars/yunan.orso");
			// Two closing day lines (day 0 is never asked for) give the file's last reading the
			// following lines that its reference and join checks read.
			String[] str = (x + "\n0\n0").split("\n");

			String type = "";

			String book = "", chapter = "", from = "", too = "";

			int dayy2 = 0;
			for (int m = 0; m < str.length; m++) {
				if (!str[m].equals("")) {
					if (str[m].charAt(0) == '+' || str[m].contains("+")) {
						// A reference line contains '+' but not at the start, holds no "+++" and
						// has at least two characters. It only records the current reference;
						// nothing is emitted until the marker after it. A line holding "==" is
						// skipped here and used as a title at the next marker.
						if (str[m].charAt(0) != '+' && str[m].equals("+") == false && str[m].equals
								("+++") == false &&
								str[m].contains("+++") == false && str[m].length() >= 2) {
							if (str[m].contains("==") == false) {
								String[] x2 = str[m].split("\\+");
								type = x2[0];

								System.out.println("day:" + str[m]);
								book = x2[1];
								chapter = x2[2];

								System.out.println("type:" + type);
								// Four fields give one verse, five a verse range, and three leave
								// both empty for a whole chapter. For example "b+50+3+16+21" sets
								// type b, book 50, chapter 3, from 16 and too 21.
								if (x2.length == 4) {
									from = x2[3];
								} else {
									from = "";
								}

								if (x2.length == 5) {
									from = x2[3];
									too = x2[4];
								} else {
									too = "";
								}
							}
						} else {
							// A marker directly after a "==" line adds that line, with "=="
							// removed, as a title row and emits no verses for this marker.
							boolean b = false;
							if (m > 0) {
								if (str[m - 1].contains("==") == true) {
									String newsbar = str[m - 1].replace("==", "");
									list.add(new Bible("", newsbar));
									b = true;
								}
							}

							// Only markers of the requested day emit. Book and chapter are
							// one-based in the file and made zero-based here: book 50, chapter 3
							// gives bookIndex 49 and chaptr 2, which updatelistOld reads as
							// 50-Yo7ana/3.txt.
							if (dayy == dayy2 && b == false) {

								int bookIndex = Integer.valueOf(book) - 1;
								int chaptr = Integer.valueOf(chapter) - 1;
								String GPBB = bookIndex + "+" + chaptr;

								// from2 and too2 are zero-based verse indexes; with no range both
								// stay 0.
								int from2 = 0, too2 = 0;
								if (from.equals("") == false && too.equals("") == false) {
									from2 = Integer.valueOf(from) - 1;
									too2 = Integer.valueOf(too) - 1;
								} else if (from.equals("") == false && too.equals("") == true) {
									from2 = Integer.valueOf(from) - 1;
									too2 = 0;
								}

								int counter = 0;
								ArrayList<String> levels = new ArrayList<String>();

								String biblebooks = choosebook(bookIndex);
								// loadinmapp replaces levelsMap with this chapter's verses under
								// key "0", so the loop below sees only this reference.
								loadinmapp(biblebooks, bookIndex, chaptr);

								Iterator<Map.Entry<String, ArrayList<String>>> it = levelsMap.entrySet().iterator();

								String content = "";
								int counter2 = 0;
								while (it.hasNext()) {
									Map.Entry pair = it.next();
									String dis = pair.getKey() + "";
									System.out.println("dis:" + GPBB + "dis:" + dis);

									if (dis.equals("0") == true) {
										levels = (ArrayList<String>) pair.getValue();

										int chaptreINT = Integer.valueOf(chapter);

										// Range case. The layout alternates reference and marker
										// lines, so str[m−3] is the previous reference. A
										// typeofslah header is added only when the type changes or
										// a "+++" separates days, so consecutive readings of one
										// type share one header.
										if (from.equals("") == false && too.equals("") == false) {

											int dataa = m + 1;
											String x2 = "";

											if (m < str.length - 1) {
												System.out.println("data" + str.length + "data2:" + dataa + "xml:" + str[dataa]);
												x2 = str[dataa];
												String[] xx = x2.split("\\+");
												int dataaa = m - 3;
												if (dataaa >= 0) {
													if (str[dataaa].contains("+++") == false) {
														System.out.println("data" + str[dataaa]);
														String[] xx2 = str[dataaa].split("\\+");
														if (xx2[0].equals(type)) {
															xx2[1].equals(book);
														} else {
															String newsbar = typeofslah(type);
															list.add(new Bible("", newsbar));
														}
													} else {
														String newsbar = typeofslah(type);
														list.add(new Bible("", newsbar));
													}
												}

												// If the next line has the same type and book, it is
												// read as a continuation into another chapter and
												// one joined reference is written, e.g. name "3 : 21
												// - 16 , 4 : 5 - 1". At the continuation's own
												// marker the previous line matches, so it writes no
												// second reference unless it too is followed by a
												// continuation.
												if (xx[0].equals(type) && xx[1].equals(book)) {
													String newsbar = xx[1];
													String chapterrr = xx[2];
													String fromm = "", tooo = "";
													System.out.println("type:" + type);
													if (xx.length == 4) {
														fromm = xx[3];
													} else {
														fromm = "";
													}

													if (xx.length == 5) {
														fromm = xx[3];
														tooo = xx[4];
													} else {
														tooo = "";
													}

													if (fromm.equals("") == false && tooo.equals("") == false) {
														newsbar = books[bookIndex] + " " + chaptreINT + " : " + too + " - " + from + " , " + chapterrr + " : " + tooo + " - " + fromm;
														list.add(new Bible("", newsbar));
													} else if (fromm.equals("") == false && tooo.equals("") == true) {
														newsbar = books[bookIndex] + " " + chaptreINT + " : " + too + " - " + from + " , " + chapterrr + " : " + fromm;
														list.add(new Bible("", newsbar));
													} else {
														newsbar = books[bookIndex] + " " + chaptreINT + " : " + too + " - " + from + " , " + chapterrr;
														list.add(new Bible("", newsbar));
													}

												} else {
													// Otherwise a reference "chapter : too - from" is
													// written, unless the previous reference had the
													// same type and book. Near the file start (m below
													// 3), a header and the reference are both added
													// here.
													if (dataaa >= 0) {
														if (str[dataaa].contains("+++") == false) {
															System.out.println("data" + str[dataaa]);
															String[] xx2 = str[dataaa].split("\\+");
															if (xx2[0].equals(type) == false) {
																String newsbar = books[bookIndex] + " " + chaptreINT + " : " + too + " - " + from;
																list.add(new Bible("", newsbar));
															} else if (xx2[1].equals(book) == false) {
																String newsbar = books[bookIndex] + " " + chaptreINT + " : " + too + " - " + from;
																list.add(new Bible("", newsbar));
															}
														} else {
															String newsbar = books[bookIndex] + " " + chaptreINT + " : " + too + " - " + from;
															list.add(new Bible("", newsbar));
														}
													} else {
														String newsbar = typeofslah(type);
														list.add(new Bible("", newsbar));
														String newsbar2 = books[bookIndex] + " " + chaptreINT + " : " + too + " - " + from;
														list.add(new Bible("", newsbar2));
													}
												}
											}
										} else if (from.equals("") == false && too.equals("") == true) {

											int dataa = m + 1;
											String[] x2 = str[dataa].split("\\+");

											int dataaa = m - 3;
											if (dataaa >= 0) {
												if (str[dataaa].contains("+++") == false) {
													String[] xx2 = str[dataaa].split("\\+");
													if (xx2[0].equals(type) == false) {
														String newsbar = typeofslah(type);
														list.add(new Bible("", newsbar));
													}

												} else {
													String newsbar = typeofslah(type);
													list.add(new Bible("", newsbar));
												}
											} else {
												String newsbar = typeofslah(type);
												list.add(new Bible("", newsbar));
											}
											if (m < str.length - 2) {
												String[] xx = str[dataa].split("\\+");
												if (xx[0].equals(type)) {
													String newsbar = xx[1];
													String chapterrr = xx[2];

													System.out.println("type:" + type);
													String fromm = "", tooo = "";
													if (xx.length == 4) {
														fromm = xx[3];
													} else {
														fromm = "";
													}

													if (xx.length == 5) {
														fromm = xx[3];
														tooo = xx[4];
													} else {
														tooo = "";
													}

													if (fromm.equals("") == false && tooo.equals("") == false) {
														newsbar = books[bookIndex] + " " + chaptreINT + " : " + from + " , " + chapterrr + " : " + tooo + " -" + fromm;
														list.add(new Bible("", newsbar));
													} else if (fromm.equals("") == false && tooo.equals("") == true) {
														newsbar = books[bookIndex] + " " + chaptreINT + " : " + from + " , " + chapterrr + " : " + fromm;
														list.add(new Bible("", newsbar));
													} else {
														newsbar = books[bookIndex] + " " + chaptreINT + " : " + from + ", " + chapterrr;
														list.add(new Bible("", newsbar));
													}

												} else {
													if (dataaa >= 0) {
														if (str[dataaa].contains("+++") == false) {
															System.out.println("data" + str[dataaa]);
															String[] xx2 = str[dataaa].split("\\+");
															if (xx2[0].equals(type) == false) {
																String newsbar2 = books[bookIndex] + " " + chaptreINT + " : " + from;
																list.add(new Bible("", newsbar2));
															}
														} else {
															String newsbar2 = books[bookIndex] + " " + chaptreINT + " : " + from;
															list.add(new Bible("", newsbar2));
														}
													} else {
														String newsbar = typeofslah(type);
														list.add(new Bible("", newsbar));
													}

												}
											}

										} else {

											// Whole-chapter case. The reference is book and
											// chapter only, e.g. name "3", and a following
											// same-type line joins as "3 , 4 : 5 - 1". A marker
											// holding "+++" skips the reference and still emits
											// the verses.
											int dataa = m + 1;
											String[] x2 = str[dataa].split("\\+");

											int dataaa = m - 3;
											if (dataaa >= 0) {
												if (str[dataaa].contains("+++") == false) {
													String[] xx2 = str[dataaa].split("\\+");
													if (xx2[0].equals(type) == false) {
														String newsbar = typeofslah(type);
														list.add(new Bible("", newsbar));
													}

												} else {
													String newsbar = typeofslah(type);
													list.add(new Bible("", newsbar));
												}
											}
											if (m < str.length - 2 && str[m].contains("+++") == false) {
												String[] xx = str[dataa].split("\\+");
												if (xx[0].equals(type)) {
													String newsbar = xx[1];
													String chapterrr = xx[2];

													System.out.println("type:" + type);
													String fromm = "", tooo = "";
													if (xx.length == 4) {
														fromm = xx[3];
													} else {
														fromm = "";
													}

													if (xx.length == 5) {
														fromm = xx[3];
														tooo = xx[4];
													} else {
														tooo = "";
													}

													if (fromm.equals("") == false && tooo.equals("") == false) {
														newsbar = books[bookIndex] + " " + chaptreINT + " , " + chapterrr + " : " + tooo + " - " + fromm;
														list.add(new Bible("", newsbar));
													} else if (fromm.equals("") == false && tooo.equals("") == true) {
														newsbar = books[bookIndex] + " " + chaptreINT + " , " + chapterrr + " : " + fromm;
														list.add(new Bible("", newsbar));
													} else {
														newsbar = books[bookIndex] + " " + chaptreINT + " , " + chapterrr;
														list.add(new Bible("", newsbar));
													}

												} else {

													if (dataaa >= 0) {
														if (str[dataaa].contains("+++") == false) {
															System.out.println("data" + str[dataaa]);
															String[] xx2 = str[dataaa].split("\\+");
															if (xx2[0].equals(type) == false) {
																String newsbar = books[bookIndex] + " " + chaptreINT;
																list.add(new Bible("", newsbar));
															}
														} else {
															String newsbar = books[bookIndex] + " " + chaptreINT;
															list.add(new Bible("", newsbar));
														}
													} else {
														String newsbar = typeofslah(type);
														list.add(new Bible("", newsbar));
													}

												}
											}

										}

										// Emits numbered verse rows. With from 16 and too 21,
										// indexes 15–20 become rows "16" to "21". With from only,
										// the single index from2 becomes row "16". With neither,
										// every verse of the chapter is numbered from 1.
										for (String p : levels) {

											if (from.equals("") == false && too.equals("") == false) {

												if (counter >= from2) {

													System.out.println("frommmm:-" + from2);
													System.out.println("frommmm:-" + from2);
													content += p + "<br>";

													if (from2 <= too2) {
														from2++;
														String newsbar = String.valueOf((from2));
														list.add(new Bible(newsbar, p));
													}

												}

												counter++;

											} else if (from.equals("") == false && too.equals("") == true) {

												if ((from2) == counter) {
													String newsbar = String.valueOf((from2 + 1));
													list.add(new Bible(newsbar, p));
												}
												counter++;
											} else {
												content += p + "<br>";

												String newsbar = String.valueOf((counter2 + 1));
												list.add(new Bible(newsbar, p));

												counter2++;
											}
										}

									}
								}
							}

							// "+++" ends the day: the reference is cleared and dayy2 is set to 0,
							// so no later marker emits until the next number line starts another
							// day.
							if (str[m].equals("+++") == true || str[m].contains("+++") == true) {
								book = "";
								chapter = "";
								from = "";
								too = "";
								dayy2 = 0;
							}

						}

					} else {
						// a line without '+' holds the day number
						if (str[m].contains(" ")) {
							// Spaces are stripped before parsing; any other non-numeric text
							// throws and ends the whole parse through the catch below.
							str[m] = str[m].replace(" ", "");
						}
						dayy2 = Integer.valueOf(str[m]);
					}

				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * Uses the same parser and line format as loadingyunan, for the file counted from Easter−57.
	 * There are two differences: reference lines may omit the chapter, and on the requested day
	 * psalm-type lines are copied from the psalm file by loadmazmor instead of being looked up in
	 * the Bible text.
	 */
	public synchronized List<Bible> loadingSoom(int dayy, int soomkyamTextColor) {
		List<Bible> list = new ArrayList<>();

		try {

			String x = app.decodeFile2(Katamaras.this, "orsozoxi", "katamars/soomkyber.orso");
			String[] str = (x + "\n0\n0").split("\n"); // closing day lines, as in loadingyunan

			String type = "";

			String book = "", chapter = "", from = "", too = "";

			int dayy2 = 0;
			for (int m = 0; m < str.length; m++) {
				if (!str[m].equals("")) {
					if (str[m].charAt(0) == '+' || str[m].contains("+")) {
						if (str[m].charAt(0) != '+' && str[m].equals("+") == false && str[m].equals
								("+++") == false &&
								str[m].contains("+++") == false && str[m].length() >= 2) {
							if (str[m].contains("==") == false) {

								String[] x2 = str[m].split("\\+");
								type = x2[0];
								// On the requested day, psalm types (Mm, MM, mm, m, M, or any type
								// containing Mb, mb, Ma or ma) go to loadmazmor with the whole
								// line. m++ then skips the marker after it, so no verse rows
								// follow that reference.
								if (dayy == dayy2) {
									if (type.equals("Mm") ||
											type.equals("MM") ||
											type.equals("mm") ||
											type.equals("m") ||
											type.equals("M") ||
											type.contains("Mb") ||
											type.contains("mb") ||
											type.contains("Ma") ||
											type.contains("ma")) {

										Log.d("orso2", "inside" + type);
										Log.d("orso2", "soomday" + dayy + " day=" + dayy2);
										loadmazmor(str[m], 0, list);
										m++;

									} else {
										System.out.println("day:" + str[m]);
										book = x2[1];
										if (x2.length > 2) {
											chapter = x2[2];
										} else {
											chapter = "";
										}

										System.out.println("type:" + type);
										if (x2.length == 4) {
											from = x2[3];
										} else {
											from = "";
										}

										if (x2.length == 5) {
											from = x2[3];
											too = x2[4];
										} else {
											too = "";
										}

									}
								} else {

									System.out.println("day:" + str[m]);
									book = x2[1];
									if (x2.length > 2) {
										chapter = x2[2];
									} else {
										chapter = "";
									}

									System.out.println("type:" + type);
									if (x2.length == 4) {
										from = x2[3];
									} else {
										from = "";
									}

									if (x2.length == 5) {
										from = x2[3];
										too = x2[4];
									} else {
										too = "";
									}

								}
							}
						} else {
							boolean b = false;
							if (m > 0) {
								if (str[m - 1].contains("==") == true) {
									String newsbar = str[m - 1].replace("==", "");
									list.add(new Bible("", newsbar));
									b = true;
								}
							}

							// From here on, the header, join and verse rules are the same as in
							// loadingyunan, e.g. from 16 to 21 in chapter 3 again gives "3 : 21 -
							// 16" and rows "16" to "21".
							if (dayy == dayy2 && b == false) {

								int bookIndex = Integer.valueOf(book) - 1;
								int chaptr = Integer.valueOf(chapter) - 1;
								String GPBB = bookIndex + "+" + chaptr;

								int from2 = 0, too2 = 0;
								if (from.equals("") == false && too.equals("") == false) {
									from2 = Integer.valueOf(from) - 1;
									too2 = Integer.valueOf(too) - 1;
								} else if (from.equals("") == false && too.equals("") == true) {
									from2 = Integer.valueOf(from) - 1;
									too2 = 0;
								}

								int counter = 0;
								ArrayList<String> levels = new ArrayList<String>();

								String biblebooks = choosebook(bookIndex);
								loadinmapp(biblebooks, bookIndex, chaptr);

								Iterator<Map.Entry<String, ArrayList<String>>> it = levelsMap.entrySet().iterator();

								String content = "";
								int counter2 = 0;
								while (it.hasNext()) {
									Map.Entry pair = it.next();
									String dis = pair.getKey() + "";
									System.out.println("dis:" + GPBB + "dis:" + dis);

									if (dis.equals("0") == true) {
										levels = (ArrayList<String>) pair.getValue();

										int chaptreINT = Integer.valueOf(chapter);

										if (from.equals("") == false && too.equals("") == false) {

											int dataa = m + 1;
											String x2 = "";

											if (m < str.length - 1) {
												System.out.println("data" + str.length + "data2:" + dataa + "xml:" + str[dataa]);
												x2 = str[dataa];
												String[] xx = x2.split("\\+");
												int dataaa = m - 3;
												if (dataaa >= 0) {
													if (str[dataaa].contains("+++") == false) {
														System.out.println("data" + str[dataaa]);
														String[] xx2 = str[dataaa].split("\\+");
														if (xx2[0].equals(type)) {
															xx2[1].equals(book);
														} else {
															String newsbar = typeofslah(type);
															list.add(new Bible("", newsbar));
														}
													} else {
														String newsbar = typeofslah(type);
														list.add(new Bible("", newsbar));
													}
												}

												if (xx[0].equals(type) && xx[1].equals(book)) {
													String newsbar = xx[1];
													String chapterrr = xx[2];
													String fromm = "", tooo = "";
													System.out.println("type:" + type);
													if (xx.length == 4) {
														fromm = xx[3];
													} else {
														fromm = "";
													}

													if (xx.length == 5) {
														fromm = xx[3];
														tooo = xx[4];
													} else {
														tooo = "";
													}

													if (fromm.equals("") == false && tooo.equals("") == false) {
														newsbar = books[bookIndex] + " " + chaptreINT + " : " + too + " - " + from + " , " + chapterrr + " : " + tooo + " - " + fromm;
														list.add(new Bible("", newsbar));
													} else if (fromm.equals("") == false && tooo.equals("") == true) {
														newsbar = books[bookIndex] + " " + chaptreINT + " : " + too + " - " + from + " , " + chapterrr + " : " + fromm;
														list.add(new Bible("", newsbar));
													} else {
														newsbar = books[bookIndex] + " " + chaptreINT + " : " + too + " - " + from + " , " + chapterrr;
														list.add(new Bible("", newsbar));
													}

												} else {
													if (dataaa >= 0) {
														if (str[dataaa].contains("+++") == false) {
															System.out.println("data" + str[dataaa]);
															String[] xx2 = str[dataaa].split("\\+");
															if (xx2[0].equals(type) == false) {
																String newsbar = books[bookIndex] + " " + chaptreINT + " : " + too + " - " + from;
																list.add(new Bible("", newsbar));
															} else if (xx2[1].equals(book) == false) {
																String newsbar = books[bookIndex] + " " + chaptreINT + " : " + too + " - " + from;
																list.add(new Bible("", newsbar));
															}
														} else {
															String newsbar = books[bookIndex] + " " + chaptreINT + " : " + too + " - " + from;
															list.add(new Bible("", newsbar));
														}
													} else {
														String newsbar = typeofslah(type);
														list.add(new Bible("", newsbar));
														String newsbar2 = books[bookIndex] + " " + chaptreINT + " : " + too + " - " + from;
														list.add(new Bible("", newsbar2));
													}
												}
											}
										} else if (from.equals("") == false && too.equals("") == true) {

											int dataa = m + 1;
											String[] x2 = str[dataa].split("\\+");

											int dataaa = m - 3;
											if (dataaa >= 0) {
												if (str[dataaa].contains("+++") == false) {
													String[] xx2 = str[dataaa].split("\\+");
													if (xx2[0].equals(type) == false) {
														String newsbar = typeofslah(type);
														list.add(new Bible("", newsbar));
													}

												} else {
													String newsbar = typeofslah(type);
													list.add(new Bible("", newsbar));
												}
											} else {
												String newsbar = typeofslah(type);
												list.add(new Bible("", newsbar));
											}
											if (m < str.length - 2) {
												String[] xx = str[dataa].split("\\+");
												if (xx[0].equals(type)) {
													String newsbar = xx[1];
													String chapterrr = xx[2];

													System.out.println("type:" + type);
													String fromm = "", tooo = "";
													if (xx.length == 4) {
														fromm = xx[3];
													} else {
														fromm = "";
													}

													if (xx.length == 5) {
														fromm = xx[3];
														tooo = xx[4];
													} else {
														tooo = "";
													}

													if (fromm.equals("") == false && tooo.equals("") == false) {
														newsbar = books[bookIndex] + " " + chaptreINT + " : " + from + " , " + chapterrr + " : " + tooo + " -" + fromm;
														list.add(new Bible("", newsbar));
													} else if (fromm.equals("") == false && tooo.equals("") == true) {
														newsbar = books[bookIndex] + " " + chaptreINT + " : " + from + " , " + chapterrr + " : " + fromm;
														list.add(new Bible("", newsbar));
													} else {
														newsbar = books[bookIndex] + " " + chaptreINT + " : " + from + ", " + chapterrr;
														list.add(new Bible("", newsbar));
													}

												} else {
													if (dataaa >= 0) {
														if (str[dataaa].contains("+++") == false) {
															System.out.println("data" + str[dataaa]);
															String[] xx2 = str[dataaa].split("\\+");
															if (xx2[0].equals(type) == false) {
																String newsbar2 = books[bookIndex] + " " + chaptreINT + " : " + from;
																list.add(new Bible("", newsbar2));
															}
														} else {
															String newsbar2 = books[bookIndex] + " " + chaptreINT + " : " + from;
															list.add(new Bible("", newsbar2));
														}
													} else {
														String newsbar = typeofslah(type);
														list.add(new Bible("", newsbar));
													}

												}
											}

										} else {

											int dataa = m + 1;
											String[] x2 = str[dataa].split("\\+");

											int dataaa = m - 3;
											if (dataaa >= 0) {
												if (str[dataaa].contains("+++") == false) {
													String[] xx2 = str[dataaa].split("\\+");
													if (xx2[0].equals(type) == false) {
														String newsbar = typeofslah(type);
														list.add(new Bible("", newsbar));
													}

												} else {
													String newsbar = typeofslah(type);
													list.add(new Bible("", newsbar));
												}
											}
											if (m < str.length - 2 && str[m].contains("+++") == false) {
												String[] xx = str[dataa].split("\\+");
												if (xx[0].equals(type)) {
													String newsbar = xx[1];
													String chapterrr = xx[2];

													System.out.println("type:" + type);
													String fromm = "", tooo = "";
													if (xx.length == 4) {
														fromm = xx[3];
													} else {
														fromm = "";
													}

													if (xx.length == 5) {
														fromm = xx[3];
														tooo = xx[4];
													} else {
														tooo = "";
													}

													if (fromm.equals("") == false && tooo.equals("") == false) {
														newsbar = books[bookIndex] + " " + chaptreINT + " , " + chapterrr + " : " + tooo + " - " + fromm;
														list.add(new Bible("", newsbar));
													} else if (fromm.equals("") == false && tooo.equals("") == true) {
														newsbar = books[bookIndex] + " " + chaptreINT + " , " + chapterrr + " : " + fromm;
														list.add(new Bible("", newsbar));
													} else {
														newsbar = books[bookIndex] + " " + chaptreINT + " , " + chapterrr;
														list.add(new Bible("", newsbar));
													}

												} else {

													if (dataaa >= 0) {
														if (str[dataaa].contains("+++") == false) {
															System.out.println("data" + str[dataaa]);
															String[] xx2 = str[dataaa].split("\\+");
															if (xx2[0].equals(type) == false) {
																String newsbar = books[bookIndex] + " " + chaptreINT;
																list.add(new Bible("", newsbar));
															}
														} else {
															String newsbar = books[bookIndex] + " " + chaptreINT;
															list.add(new Bible("", newsbar));
														}
													} else {
														String newsbar = typeofslah(type);
														list.add(new Bible("", newsbar));
													}

												}
											}

										}

										for (String p : levels) {

											if (from.equals("") == false && too.equals("") == false) {

												if (counter >= from2) {

													System.out.println("frommmm:-" + from2);
													System.out.println("frommmm:-" + from2);
													content += p + "<br>";

													if (from2 <= too2) {
														from2++;
														String newsbar = String.valueOf((from2));
														list.add(new Bible(newsbar, p));
													}

												}

												counter++;

											} else if (from.equals("") == false && too.equals("") == true) {

												if ((from2) == counter) {
													String newsbar = String.valueOf((from2 + 1));
													list.add(new Bible(newsbar, p));
												}
												counter++;
											} else {
												content += p + "<br>";

												String newsbar = String.valueOf((counter2 + 1));
												list.add(new Bible(newsbar, p));

												counter2++;
											}
										}

									}
								}
							}

							// Same day reset as loadingyunan. Without it, markers after "+++"
							// would keep emitting for the finished day.
							if (str[m].equals("+++") == true || str[m].contains("+++") == true) {
								too = "";
								book = "";
								chapter = "";
								from = "";
								dayy2 = 0;
							}

						}

					} else {
						// a line without '+' holds the day number
						if (str[m].contains(" ")) {
							str[m] = str[m].replace(" ", "");
						}
						dayy2 = Integer.valueOf(str[m]);
					}

				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * Same parser as loadingSoom over the fifty-day file, with psalm lines copied from the
	 * fifty-day psalm file (loadmazmor mode 1). calculateEvents asks for day 1 on Easter and days
	 * 2–50 after it.
	 */
	public synchronized List<Bible> loading7maseen(int dayy, int soomkyamTextColor) {
		List<Bible> list = new ArrayList<>();
		Log.d("orso2", "7maseenday=" + dayy);

		try {

			String x = app.decodeFile2(Katamaras.this, "orsozoxi", "katamars/7maseen.orso");
			String[] str = (x + "\n0\n0").split("\n"); // closing day lines, as in loadingyunan

			String type = "";

			String book = "", chapter = "", from = "", too = "";

			int dayy2 = 0;
			for (int m = 0; m < str.length; m++) {
				if (!str[m].equals("")) {
					if (str[m].charAt(0) == '+' || str[m].contains("+")) {
						if (str[m].charAt(0) != '+' && str[m].equals("+") == false && str[m].equals
								("+++") == false &&
								str[m].contains("+++") == false && str[m].length() >= 2) {
							if (str[m].contains("==") == false) {

								String[] x2 = str[m].split("\\+");
								type = x2[0];
								if (dayy == dayy2) {
									if (type.equals("Mm") ||
											type.equals("MM") ||
											type.equals("mm") ||
											type.equals("m") ||
											type.equals("M") ||
											type.contains("Mb") ||
											type.contains("mb") ||
											type.contains("Ma") ||
											type.contains("ma")) {

										Log.d("orso2", "inside" + type);
										Log.d("orso2", "soomday" + dayy + " day=" + dayy2);
										// As in loadingSoom, the marker after the psalm line is
										// skipped, so its reference brings no verse rows.
										loadmazmor(str[m], 1, list);
										m++;

									} else {
										System.out.println("day:" + str[m]);
										book = x2[1];
										if (x2.length > 2) {
											chapter = x2[2];
										} else {
											chapter = "";
										}

										System.out.println("type:" + type);
										if (x2.length == 4) {
											from = x2[3];
										} else {
											from = "";
										}

										if (x2.length == 5) {
											from = x2[3];
											too = x2[4];
										} else {
											too = "";
										}

									}
								} else {

									System.out.println("day:" + str[m]);
									book = x2[1];
									if (x2.length > 2) {
										chapter = x2[2];
									} else {
										chapter = "";
									}

									System.out.println("type:" + type);
									if (x2.length == 4) {
										from = x2[3];
									} else {
										from = "";
									}

									if (x2.length == 5) {
										from = x2[3];
										too = x2[4];
									} else {
										too = "";
									}

								}
							}
						} else {
							boolean b = false;
							if (m > 0) {
								if (str[m - 1].contains("==") == true) {
									String newsbar = str[m - 1].replace("==", "");
									list.add(new Bible("", newsbar));
									b = true;
								}
							}

							// The requested day emits through the same rules as loadingyunan;
							// because the three parsers share the activity's monitor, this call
							// cannot run while another parser is filling levelsMap.
							if (dayy == dayy2 && b == false) {

								int bookIndex = Integer.valueOf(book) - 1;
								int chaptr = Integer.valueOf(chapter) - 1;
								String GPBB = bookIndex + "+" + chaptr;

								int from2 = 0, too2 = 0;
								if (from.equals("") == false && too.equals("") == false) {
									from2 = Integer.valueOf(from) - 1;
									too2 = Integer.valueOf(too) - 1;
								} else if (from.equals("") == false && too.equals("") == true) {
									from2 = Integer.valueOf(from) - 1;
									too2 = 0;
								}

								int counter = 0;
								ArrayList<String> levels = new ArrayList<String>();

								String biblebooks = choosebook(bookIndex);
								loadinmapp(biblebooks, bookIndex, chaptr);

								Iterator<Map.Entry<String, ArrayList<String>>> it = levelsMap.entrySet().iterator();

								String content = "";
								int counter2 = 0;
								while (it.hasNext()) {
									Map.Entry pair = it.next();
									String dis = pair.getKey() + "";
									System.out.println("dis:" + GPBB + "dis:" + dis);

									if (dis.equals("0") == true) {
										levels = (ArrayList<String>) pair.getValue();

										int chaptreINT = Integer.valueOf(chapter);

										if (from.equals("") == false && too.equals("") == false) {

											int dataa = m + 1;
											String x2 = "";

											if (m < str.length - 1) {
												System.out.println("data" + str.length + "data2:" + dataa + "xml:" + str[dataa]);
												x2 = str[dataa];
												String[] xx = x2.split("\\+");
												int dataaa = m - 3;
												if (dataaa >= 0) {
													if (str[dataaa].contains("+++") == false) {
														System.out.println("data" + str[dataaa]);
														String[] xx2 = str[dataaa].split("\\+");
														if (xx2[0].equals(type)) {
															xx2[1].equals(book);
														} else {
															String newsbar = typeofslah(type);
															list.add(new Bible("", newsbar));
														}
													} else {
														String newsbar = typeofslah(type);
														list.add(new Bible("", newsbar));
													}
												}

												if (xx[0].equals(type) && xx[1].equals(book)) {
													String newsbar = xx[1];
													String chapterrr = xx[2];
													String fromm = "", tooo = "";
													System.out.println("type:" + type);
													if (xx.length == 4) {
														fromm = xx[3];
													} else {
														fromm = "";
													}

													if (xx.length == 5) {
														fromm = xx[3];
														tooo = xx[4];
													} else {
														tooo = "";
													}

													if (fromm.equals("") == false && tooo.equals("") == false) {
														newsbar = books[bookIndex] + " " + chaptreINT + " : " + too + " - " + from + " , " + chapterrr + " : " + tooo + " - " + fromm;
														list.add(new Bible("", newsbar));
													} else if (fromm.equals("") == false && tooo.equals("") == true) {
														newsbar = books[bookIndex] + " " + chaptreINT + " : " + too + " - " + from + " , " + chapterrr + " : " + fromm;
														list.add(new Bible("", newsbar));
													} else {
														newsbar = books[bookIndex] + " " + chaptreINT + " : " + too + " - " + from + " , " + chapterrr;
														list.add(new Bible("", newsbar));
													}

												} else {
													if (dataaa >= 0) {
														if (str[dataaa].contains("+++") == false) {
															System.out.println("data" + str[dataaa]);
															String[] xx2 = str[dataaa].split("\\+");
															if (xx2[0].equals(type) == false) {
																String newsbar = books[bookIndex] + " " + chaptreINT + " : " + too + " - " + from;
																list.add(new Bible("", newsbar));
															} else if (xx2[1].equals(book) == false) {
																String newsbar = books[bookIndex] + " " + chaptreINT + " : " + too + " - " + from;
																list.add(new Bible("", newsbar));
															}
														} else {
															String newsbar = books[bookIndex] + " " + chaptreINT + " : " + too + " - " + from;
															list.add(new Bible("", newsbar));
														}
													} else {
														String newsbar = typeofslah(type);
														list.add(new Bible("", newsbar));
														String newsbar2 = books[bookIndex] + " " + chaptreINT + " : " + too + " - " + from;
														list.add(new Bible("", newsbar2));
													}
												}
											}
										} else if (from.equals("") == false && too.equals("") == true) {

											int dataa = m + 1;
											String[] x2 = str[dataa].split("\\+");

											int dataaa = m - 3;
											if (dataaa >= 0) {
												if (str[dataaa].contains("+++") == false) {
													String[] xx2 = str[dataaa].split("\\+");
													if (xx2[0].equals(type) == false) {
														String newsbar = typeofslah(type);
														list.add(new Bible("", newsbar));
													}

												} else {
													String newsbar = typeofslah(type);
													list.add(new Bible("", newsbar));
												}
											} else {
												String newsbar = typeofslah(type);
												list.add(new Bible("", newsbar));
											}
											if (m < str.length - 2) {
												String[] xx = str[dataa].split("\\+");
												if (xx[0].equals(type)) {
													String newsbar = xx[1];
													String chapterrr = xx[2];

													System.out.println("type:" + type);
													String fromm = "", tooo = "";
													if (xx.length == 4) {
														fromm = xx[3];
													} else {
														fromm = "";
													}

													if (xx.length == 5) {
														fromm = xx[3];
														tooo = xx[4];
													} else {
														tooo = "";
													}

													if (fromm.equals("") == false && tooo.equals("") == false) {
														newsbar = books[bookIndex] + " " + chaptreINT + " : " + from + " , " + chapterrr + " : " + tooo + " -" + fromm;
														list.add(new Bible("", newsbar));
													} else if (fromm.equals("") == false && tooo.equals("") == true) {
														newsbar = books[bookIndex] + " " + chaptreINT + " : " + from + " , " + chapterrr + " : " + fromm;
														list.add(new Bible("", newsbar));
													} else {
														newsbar = books[bookIndex] + " " + chaptreINT + " : " + from + ", " + chapterrr;
														list.add(new Bible("", newsbar));
													}

												} else {
													if (dataaa >= 0) {
														if (str[dataaa].contains("+++") == false) {
															System.out.println("data" + str[dataaa]);
															String[] xx2 = str[dataaa].split("\\+");
															if (xx2[0].equals(type) == false) {
																String newsbar2 = books[bookIndex] + " " + chaptreINT + " : " + from;
																list.add(new Bible("", newsbar2));
															}
														} else {
															String newsbar2 = books[bookIndex] + " " + chaptreINT + " : " + from;
															list.add(new Bible("", newsbar2));
														}
													} else {
														String newsbar = typeofslah(type);
														list.add(new Bible("", newsbar));
													}

												}
											}

										} else {

											int dataa = m + 1;
											String[] x2 = str[dataa].split("\\+");

											int dataaa = m - 3;
											if (dataaa >= 0) {
												if (str[dataaa].contains("+++") == false) {
													String[] xx2 = str[dataaa].split("\\+");
													if (xx2[0].equals(type) == false) {
														String newsbar = typeofslah(type);
														list.add(new Bible("", newsbar));
													}

												} else {
													String newsbar = typeofslah(type);
													list.add(new Bible("", newsbar));
												}
											}
											if (m < str.length - 2 && str[m].contains("+++") == false) {
												String[] xx = str[dataa].split("\\+");
												if (xx[0].equals(type)) {
													String newsbar = xx[1];
													String chapterrr = xx[2];

													System.out.println("type:" + type);
													String fromm = "", tooo = "";
													if (xx.length == 4) {
														fromm = xx[3];
													} else {
														fromm = "";
													}

													if (xx.length == 5) {
														fromm = xx[3];
														tooo = xx[4];
													} else {
														tooo = "";
													}

													if (fromm.equals("") == false && tooo.equals("") == false) {
														newsbar = books[bookIndex] + " " + chaptreINT + " , " + chapterrr + " : " + tooo + " - " + fromm;
														list.add(new Bible("", newsbar));
													} else if (fromm.equals("") == false && tooo.equals("") == true) {
														newsbar = books[bookIndex] + " " + chaptreINT + " , " + chapterrr + " : " + fromm;
														list.add(new Bible("", newsbar));
													} else {
														newsbar = books[bookIndex] + " " + chaptreINT + " , " + chapterrr;
														list.add(new Bible("", newsbar));
													}

												} else {

													if (dataaa >= 0) {
														if (str[dataaa].contains("+++") == false) {
															System.out.println("data" + str[dataaa]);
															String[] xx2 = str[dataaa].split("\\+");
															if (xx2[0].equals(type) == false) {
																String newsbar = books[bookIndex] + " " + chaptreINT;
																list.add(new Bible("", newsbar));
															}
														} else {
															String newsbar = books[bookIndex] + " " + chaptreINT;
															list.add(new Bible("", newsbar));
														}
													} else {
														String newsbar = typeofslah(type);
														list.add(new Bible("", newsbar));
													}

												}
											}

										}

										for (String p : levels) {

											if (from.equals("") == false && too.equals("") == false) {

												if (counter >= from2) {

													System.out.println("frommmm:-" + from2);
													System.out.println("frommmm:-" + from2);
													content += p + "<br>";

													if (from2 <= too2) {
														from2++;
														String newsbar = String.valueOf((from2));
														list.add(new Bible(newsbar, p));
													}

												}

												counter++;

											} else if (from.equals("") == false && too.equals("") == true) {

												if ((from2) == counter) {
													String newsbar = String.valueOf((from2 + 1));
													list.add(new Bible(newsbar, p));
												}
												counter++;
											} else {
												content += p + "<br>";

												String newsbar = String.valueOf((counter2 + 1));
												list.add(new Bible(newsbar, p));

												counter2++;
											}
										}

									}
								}

							}

							if (str[m].equals("+++") == true || str[m].contains("+++") == true) {
								too = "";
								book = "";
								chapter = "";
								from = "";
								dayy2 = 0;
							}

						}

					} else {
						// a line without '+' holds the day number
						if (str[m].contains(" ")) {
							str[m] = str[m].replace(" ", "");
						}
						dayy2 = Integer.valueOf(str[m]);
					}

				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * Copies a psalm block into list. The block opens at a line equal, ignoring case, to the whole
	 * reference line, so "Mb+20+5+1+3" matches "mb+20+5+1+3". While open, a line with a single '@'
	 * adds a typeofslah header and the line without '@'; a line holding "@@" closes the block;
	 * other lines are copied as rows. Mode 0 reads the fast psalm file, any other value the
	 * fifty-day one. If no line matches, nothing is added.
	 */
	private void loadmazmor(String typee, int soom7maseen, List<Bible> list) {

		String type = typee.split("\\+")[0];

		String x = "";
		try {
			if (soom7maseen == 0) {
				x = new String(app.decodeFile2(Katamaras.this, "orsozoxi", "katamars/mzamerSoom.orso"));
			} else {
				x = new String(app.decodeFile2(Katamaras.this, "orsozoxi", "katamars/mzamer7maseen.orso"));
			}
			String[] str = x.split("\n");
			boolean open = false;

			String[] tt = typee.split("\\+");

			for (int m = 0; m < str.length; m++) {
				if (str[m].toLowerCase().equals(typee.toLowerCase())) {
					Log.d("orso2", "line" + typee);
					Log.d("orso2", "xml" + str[m]);
					open = true;
				} else if (open && str[m].contains("@") && !str[m].contains("@@")) {

					list.add(new Bible("", typeofslah(type)));
					list.add(new Bible("", str[m].replace("@", "")));

				} else if (str[m].contains("@@") || str[m].equals("@")) {
					open = false;
				} else if (open) {
					list.add(new Bible("", str[m]));
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case DATE_DIALOG_ID:

				System.out.println("monthhdialog" + monthh + "++" + yearr + "==" + dayy);

				return new DatePickerDialog(this, datePickerListener, yearr, monthh, dayy);
		}

		return null;
	}


	private DatePickerDialog.OnDateSetListener datePickerListener =
			new DatePickerDialog.OnDateSetListener() {

				// called when a date is chosen in the dialog
				public void onDateSet(DatePicker view, int year, int month, int day) {

					// Stored so a newly created picker starts from the chosen date.
					yearr = year;
					monthh = month;
					dayy = day;

					Calendar nowGreg = Calendar.getInstance();
					nowGreg.set(Calendar.HOUR_OF_DAY, nowGreg.get(Calendar.HOUR_OF_DAY));

					// Copies the current time of day; the difference is then rounded to whole days,
					// so a clock change or a millisecond tick between the two calendars loses none.
					Calendar thatDayGreg = Calendar.getInstance();
					thatDayGreg.set(Calendar.DAY_OF_MONTH, dayy);
					thatDayGreg.set(Calendar.MONTH, monthh);
					thatDayGreg.set(Calendar.YEAR, yearr);
					thatDayGreg.set(Calendar.HOUR_OF_DAY, nowGreg.get(Calendar.HOUR_OF_DAY));
					thatDayGreg.set(Calendar.MINUTE, nowGreg.get(Calendar.MINUTE));
					thatDayGreg.set(Calendar.SECOND, nowGreg.get(Calendar.SECOND));

					Integer d = (int) Math.round(
							(thatDayGreg.getTimeInMillis() - nowGreg.getTimeInMillis()) /
									(1000.0 * 60 * 60 * 24));
					// The Coptic date is today's Coptic calendar moved by the same day count. For
					// example, a date 10 days ahead gives d = 10 and DAY_OF_YEAR + 10; a past date
					// gives a negative d, and the lenient calendar carries past a year boundary.
					CopticCalendar newCalendar = new CopticCalendar();
					System.out.println("dayss" + d);
					newCalendar.set(Calendar.DAY_OF_YEAR, newCalendar.get(Calendar.DAY_OF_YEAR) + d);
					newCalendar.set(Calendar.HOUR_OF_DAY, nowGreg.get(Calendar.HOUR_OF_DAY));
					newCalendar.set(Calendar.MINUTE, nowGreg.get(Calendar.MINUTE));
					newCalendar.set(Calendar.SECOND, nowGreg.get(Calendar.SECOND));

					// Cleared before calculateEvents because every loader appends.
					legendList.clear();

					calculateEvents(newCalendar.get(CopticCalendar.DAY_OF_MONTH),
							newCalendar.get(CopticCalendar.MONTH),
							newCalendar.get(CopticCalendar.YEAR),
							thatDayGreg.get(Calendar.DAY_OF_MONTH),
							thatDayGreg.get(Calendar.MONTH), thatDayGreg.get(Calendar.YEAR),
							dayOfWeek(thatDayGreg.get(Calendar.DAY_OF_WEEK)));

					System.out.println("monthh" + monthh);
					// Scrolls to the top for the synchronous loaders; the background loaders
					// scroll again when their rows arrive.
					listView.setSelection(0);

				}
			};


	/**
	 * Maps a Gregorian month 1–12 to its localized name; callers pass the zero-based Calendar
	 * month plus one. Any other value gives "".
	 */
	public String getmonthArabic(int i) {

		return i == 1 ? getString(R.string.m_1) : i == 2 ? getString(R.string.m_2) : i == 3 ?
				getString(R.string.m_3) : i == 4 ?
				getString(R.string.m_4) : i == 5 ? getString(R.string.m_5) : i == 6 ?
				getString(R.string.m_6) : i == 7 ? getString(R.string.m_7) : i == 8 ?
				getString(R.string.m_8) : i == 9 ? getString(R.string.m_9) : i == 10 ?
				getString(R.string.m_10) : i == 11 ? getString(R.string.m_11) : i == 12 ?
				getString(R.string.m_12) : "";
	}

	/**
	 * Maps a Coptic month 1–13, because CopticCalendar has 13 months numbered 0–12 and
	 * calculateEvents passes cm + 1. Any other value gives "".
	 */
	public String getmonthCoptic(int i) {

		return i == 1 ? getString(R.string.c_1) : i == 2 ? getString(R.string.c_2) : i == 3 ?
				getString(R.string.c_3) : i == 4 ? getString(R.string.c_4) :
				i == 5 ? getString(R.string.c_5) : i == 6 ? getString(R.string.c_6) :
						i == 7 ? getString(R.string.c_7) : i == 8 ?
								getString(R.string.c_8) : i == 9 ? getString(R.string.c_9) :
								i == 10 ? getString(R.string.c_10) : i == 11 ? getString(
										R
												.string.c_11) : i == 12 ? getString(R.string.c_12) : i == 13 ? getString(R.string.c_13) : "";

	}


	@Override
	protected void onDestroy() {
		// Stops and releases the current player before the activity goes away.
		mp.stop();
		mp.release();
		super.onDestroy();

	}


	/**
	 * Maps a reading type code, in either case of its first letter, to its header label. "Mm"/"mm"
	 * and "m"/"M" give different labels. An unknown code gives "", which the parsers still add as
	 * a row.
	 */
	public String typeofslah(String type) {
		if (type.equals("ma") || type.equals("Ma")) {
			return ma;

		} else if (type.equals("ba") || type.equals("Ba")) {
			return ba;

		} else if (type.equals("mb") || type.equals("Mb")) {
			return mb;

		} else if (type.equals("bb") || type.equals("Bb")) {
			return bb;

		} else if (type.equals("bo") || type.equals("Bo")) {
			return bo;

		} else if (type.equals("ka") || type.equals("Ka")) {
			return ka;

		} else if (type.equals("ba") || type.equals("Ba")) {
			return ba;

		} else if (type.equals("ab") || type.equals("Ab")) {
			return ab;

		} else if (type.equals("m") || type.equals("M")) {
			return m;
		} else if (type.equals("Mm") || type.equals("mm")) {
			return mm;
		} else if (type.equals("b") || type.equals("B")) {
			return b;
		} else if (type.equals("n") || type.equals("N")) {
			return n;
		}

		return "";
	}

	@Override
	protected void onResume() {
		AppLeftSlider.setCurrentActivity(this);

		if (app.getCopticDate() != null) {
			CopticCalendar now = new CopticCalendar();
			now.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));

			CopticCalendar cCopt = new CopticCalendar();
			cCopt.set(Calendar.DAY_OF_MONTH, app.getCopticDate().getDay());
			// The stored month is one-based, while CopticCalendar months are zero-based.
			cCopt.set(Calendar.MONTH, app.getCopticDate().getMonth() - 1);
			cCopt.set(Calendar.YEAR, app.getCopticDate().getYear());
			Calendar fff = Calendar.getInstance();
			fff.set(Calendar.HOUR_OF_DAY, fff.get(Calendar.HOUR_OF_DAY));

			// One hour ahead, which the rounding below absorbs. At 23:00 the hour is left
			// unchanged, since 24 would roll cCopt into the next day.
			if (fff.get(Calendar.HOUR_OF_DAY) < 23) {
				cCopt.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY) + 1);
			} else {
				cCopt.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
			}
			cCopt.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
			cCopt.set(Calendar.SECOND, now.get(Calendar.SECOND));

			// d and newday are only used by the fallback in the catch below. Rounded to whole days,
			// so a past date or a clock change between the dates loses none.
			long d = Math.round((cCopt.getTimeInMillis() - now.getTimeInMillis()) / (1000.0 * 60 * 60 * 24));

			System.out.println("dayss" + d);

			int newday = Integer.valueOf("" + d);

			Calendar thatDayGreg = Calendar.getInstance();

			System.out.println("dayss" + newday);
			System.out.println("dayssthatDay" + cCopt.getTime().toLocaleString());
			System.out.println("daysstoday" + now.getTime().toLocaleString());

			// The round trip depends on toLocaleString producing this layout in the default
			// locale; otherwise ParseException selects the day-count fallback.
			SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", Locale.getDefault());
			try {
				thatDayGreg.setTime(sdf.parse(cCopt.getTime().toLocaleString()));
			} catch (ParseException e) {
				thatDayGreg.set(Calendar.DAY_OF_YEAR, thatDayGreg.get(Calendar.DAY_OF_YEAR) + newday);
				thatDayGreg.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
				thatDayGreg.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
				thatDayGreg.set(Calendar.SECOND, now.get(Calendar.SECOND));
			}

			System.out.println("dayssnewCalendar" + thatDayGreg.getTime().toLocaleString());

			// The pending date is consumed and the old rows are dropped before loading, because
			// the loaders only append.
			app.setCopticDate(null);
			legendList.clear();
			calculateEvents(cCopt.get(CopticCalendar.DAY_OF_MONTH),
					cCopt.get(CopticCalendar.MONTH),
					cCopt.get(CopticCalendar.YEAR),
					thatDayGreg.get(Calendar.DAY_OF_MONTH),
					thatDayGreg.get(Calendar.MONTH), thatDayGreg.get(Calendar.YEAR),
					dayOfWeek(thatDayGreg.get(Calendar.DAY_OF_WEEK)));
			listView.setSelection(0);
		}

		super.onResume();
	}

	/**
	 * Starts the current player looping. The play handler calls it right after creating a fresh
	 * player; exceptions thrown by the player are only printed.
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

	@Override
	public void onCompletion(MediaPlayer mp) {

	}

	/**
	 * Replaces levelsMap and levels with fresh objects and stores a copy of the chapter's verses
	 * under key "0", then empties levels, so only the map keeps the verses. biblebooks is only
	 * printed. If updatelistOld returns null, namess.length throws, and the calling parser's catch
	 * ends its run.
	 */
	public void loadinmapp(String biblebooks, int booknumber, int chapternumber) {

		System.out.println("beshooooooooo" + biblebooks);

		levelsMap.clear();
		levels.clear();
		levelsMap = new HashMap<String, ArrayList<String>>();
		levels = new ArrayList<String>();

		String[] namess = updatelistOld(booknumber, chapternumber);

		for (int j = 0; j < namess.length; j++)
			levels.add(namess[j]);

		levelsMap.put("0", new ArrayList<String>(levels));
		levels.clear();

	}


	/**
	 * Starts the background parse for one day. When the list arrives on the main thread, its rows
	 * are appended, the adapter is notified and the list scrolls to the top. The Disposable goes
	 * into seasonLoad so the next calculateEvents can cancel it. The parsers catch their own
	 * exceptions, so a list still arrives after a partial failure.
	 */
	private void loadYounanData(String age, String soomDay) {

		isSoomKeber = false;
		findViewById(R.id.fb_tafser).setVisibility(View.GONE);

		findViewById(R.id.progress).setVisibility(View.VISIBLE);

		Observable<List<Bible>> observable = Observable.fromCallable(() -> loadingyunan(Integer.valueOf(age), Integer.valueOf(soomDay)));
		seasonLoad = observable
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(items -> {
					legendList.addAll(items);
					findViewById(R.id.progress).setVisibility(View.GONE);

					bibleAdapter.notifyDataSetChanged();
					listView.setSelection(0);

				});

	}

	private void loadSoomData(String age, String soomDay) {

		// Days 3–51 carry a commentary: day 10, for example, sets soomKeberDayForTafser to 8. The
		// button is hidden in both branches; the menu shows it on its next opening when
		// isSoomKeber is set.
		if (Integer.valueOf(age) >= 3 && Integer.valueOf(age) <= 51) {
			findViewById(R.id.fb_tafser).setVisibility(View.GONE);
			int dayXX = Integer.valueOf(age) - 2;
			soomKeberDayForTafser = dayXX;
			isSoomKeber = true;
		} else {
			findViewById(R.id.fb_tafser).setVisibility(View.GONE);

			isSoomKeber = false;
		}
		findViewById(R.id.progress).setVisibility(View.VISIBLE);

		Observable<List<Bible>> observable = Observable.fromCallable(() -> loadingSoom(Integer.valueOf(age), Integer.valueOf(soomDay)));
		seasonLoad = observable
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(items -> {
					legendList.addAll(items);
					findViewById(R.id.progress).setVisibility(View.GONE);

					bibleAdapter.notifyDataSetChanged();
					listView.setSelection(0);

				});

	}


	/**
	 * Same flow as loadYounanData for the fifty-day file; these days never offer the commentary.
	 */
	private void load7maseenData(String age, String soomDay) {
		isSoomKeber = false;
		findViewById(R.id.fb_tafser).setVisibility(View.GONE);
		findViewById(R.id.progress).setVisibility(View.VISIBLE);

		Observable<List<Bible>> observable = Observable.fromCallable(() -> loading7maseen(Integer.valueOf(age), Integer.valueOf(soomDay)));
		seasonLoad = observable
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(items -> {
					legendList.addAll(items);
					findViewById(R.id.progress).setVisibility(View.GONE);
					bibleAdapter.notifyDataSetChanged();
					listView.setSelection(0);

				});

	}


	/**
	 * Reads one chapter's verses from the encrypted database. It loads SQLCipher's native
	 * libraries, opens the shared handler with the key from app.getSqKey, and closes it right
	 * after the query. Returns one string per verse, or null when the query returns no list or
	 * throws SQLException. The arguments go to getChapter unchanged.
	 */
	public String[] updatelist(int booknumber, int chapternumber) {
		try {
			SQLiteDatabase.loadLibs(this);

			UseDatabaseHandler db;

			String[] levels = null;

			db = new UseDatabaseHandler(this);

			db = UseDatabaseHandler.getInstance(this);
			db.open(app.getSqKey(Katamaras.this));

			List<BibleDataBase> list = db.getChapter(booknumber, chapternumber);
			db.close();
			if (list != null) {
				levels = new String[list.size()];

				for (int j = 0; j < list.size(); j++) {
					String ll = list.get(j).getAyah();
					levels[j] = ll;
				}
			}
			return levels;

		} catch (SQLException e) {
			e.printStackTrace();

		}

		return null;

	}

	/**
	 * Reads one chapter from bundled assets. Book index 0–45 maps to folders under mybible/old and
	 * 46–72 to mybible/new, and the zero-based chapter becomes a one-based file name, e.g. bib 20,
	 * chapter 22 → mybible/old/21-Psalms/23.txt. Returns one string per line, or null when the
	 * asset cannot be opened or read; the stream is closed in the finally block.
	 */
	public String[] updatelistOld(int bib, int chapter) {

		AssetManager am = getAssets();
		InputStream is = null;
		String[] ayas = null;
		try {
			chapter = chapter + 1;
			String str_chapter = "";
			if (bib == 0) {
				str_chapter = "mybible/old/01-Takwen/" + chapter + ".txt";

			} else if (bib == 1) {
				str_chapter = "mybible/old/02-Khrog/" + chapter + ".txt";

			} else if (bib == 2) {
				str_chapter = "mybible/old/03-Laween/" + chapter + ".txt";

			} else if (bib == 3) {
				str_chapter = "mybible/old/04-Addad/" + chapter + ".txt";

			} else if (bib == 4) {
				str_chapter = "mybible/old/05-Tasnya/" + chapter + ".txt";

			} else if (bib == 5) {
				str_chapter = "mybible/old/06-Yasho3/" + chapter + ".txt";

			} else if (bib == 6) {
				str_chapter = "mybible/old/07-Kodah/" + chapter + ".txt";

			} else if (bib == 7) {
				str_chapter = "mybible/old/08-Ra3os/" + chapter + ".txt";

			} else if (bib == 8) {
				str_chapter = "mybible/old/09-Samuel1/" + chapter + ".txt";

			} else if (bib == 9) {
				str_chapter = "mybible/old/10-Samuel2/" + chapter + ".txt";

			} else if (bib == 10) {
				str_chapter = "mybible/old/11-Mlokk1/" + chapter + ".txt";

			} else if (bib == 11) {
				str_chapter = "mybible/old/12-Mlokk2/" + chapter + ".txt";

			} else if (bib == 12) {
				str_chapter = "mybible/old/13-AkhbarAyam1/" + chapter + ".txt";

			} else if (bib == 13) {
				str_chapter = "mybible/old/14-AkhbarAyam2/" + chapter + ".txt";

			} else if (bib == 14) {
				str_chapter = "mybible/old/15-Ezra/" + chapter + ".txt";

			} else if (bib == 15) {
				str_chapter = "mybible/old/16-Na7amya/" + chapter + ".txt";

			} else if (bib == 16) {
				str_chapter = "mybible/old/17-Tobya/" + chapter + ".txt";

			} else if (bib == 17) {
				str_chapter = "mybible/old/18-Yahodet/" + chapter + ".txt";

			} else if (bib == 18) {
				str_chapter = "mybible/old/19-Aster/" + chapter + ".txt";

			} else if (bib == 19) {
				str_chapter = "mybible/old/20-Ayob/" + chapter + ".txt";

			} else if (bib == 20) {
				str_chapter = "mybible/old/21-Psalms/" + chapter + ".txt";

			} else if (bib == 21) {
				str_chapter = "mybible/old/22-Amsal/" + chapter + ".txt";

			} else if (bib == 22) {
				str_chapter = "mybible/old/23-Gam3a/" + chapter + ".txt";

			} else if (bib == 23) {
				str_chapter = "mybible/old/24-NashedElAnshad/" + chapter + ".txt";

			} else if (bib == 24) {
				str_chapter = "mybible/old/25-7ekma/" + chapter + ".txt";

			} else if (bib == 25) {
				str_chapter = "mybible/old/26-Yasho3EbnSira5/" + chapter + ".txt";

			} else if (bib == 26) {
				str_chapter = "mybible/old/27-Ash3ya/" + chapter + ".txt";

			} else if (bib == 27) {
				str_chapter = "mybible/old/28-Armya/" + chapter + ".txt";

			} else if (bib == 28) {
				str_chapter = "mybible/old/29-MarasyArmya/" + chapter + ".txt";

			} else if (bib == 29) {
				str_chapter = "mybible/old/30-Baroo5/" + chapter + ".txt";

			} else if (bib == 30) {
				str_chapter = "mybible/old/31-Ezkial/" + chapter + ".txt";

			} else if (bib == 31) {
				str_chapter = "mybible/old/32-Daniel/" + chapter + ".txt";

			} else if (bib == 32) {
				str_chapter = "mybible/old/33-Hosa3/" + chapter + ".txt";

			} else if (bib == 33) {
				str_chapter = "mybible/old/34-Uoyel/" + chapter + ".txt";

			} else if (bib == 34) {
				str_chapter = "mybible/old/35-Amous/" + chapter + ".txt";

			} else if (bib == 35) {
				str_chapter = "mybible/old/36-Obadiah/" + chapter + ".txt";

			} else if (bib == 36) {
				str_chapter = "mybible/old/37-Younan/" + chapter + ".txt";

			} else if (bib == 37) {
				str_chapter = "mybible/old/38-Mikha/" + chapter + ".txt";

			} else if (bib == 38) {
				str_chapter = "mybible/old/39-Na7oum/" + chapter + ".txt";

			} else if (bib == 39) {
				str_chapter = "mybible/old/40-Habakouk/" + chapter + ".txt";

			} else if (bib == 40) {
				str_chapter = "mybible/old/41-Saphnia/" + chapter + ".txt";

			} else if (bib == 41) {
				str_chapter = "mybible/old/42-Heggi/" + chapter + ".txt";

			} else if (bib == 42) {
				str_chapter = "mybible/old/43-Zakaria/" + chapter + ".txt";

			} else if (bib == 43) {
				str_chapter = "mybible/old/44-Malakhy/" + chapter + ".txt";

			} else if (bib == 44) {
				str_chapter = "mybible/old/45-Makabyeen1/" + chapter + ".txt";

			} else if (bib == 45) {
				str_chapter = "mybible/old/46-Makabyeen2/" + chapter + ".txt";

			}

			if (bib == 46) {
				str_chapter = "mybible/new/47-Matta/" + chapter + ".txt";

			} else if (bib == 47) {
				str_chapter = "mybible/new/48-Morkos/" + chapter + ".txt";

			} else if (bib == 48) {
				str_chapter = "mybible/new/49-Loka/" + chapter + ".txt";

			} else if (bib == 49) {
				str_chapter = "mybible/new/50-Yo7ana/" + chapter + ".txt";

			} else if (bib == 50) {
				str_chapter = "mybible/new/51-A3mal/" + chapter + ".txt";

			} else if (bib == 51) {
				str_chapter = "mybible/new/52-Romia/" + chapter + ".txt";

			} else if (bib == 52) {
				str_chapter = "mybible/new/53-Koronsos1/" + chapter + ".txt";

			} else if (bib == 53) {
				str_chapter = "mybible/new/54-Koronsos2/" + chapter + ".txt";

			} else if (bib == 54) {
				str_chapter = "mybible/new/55-Ghalatia/" + chapter + ".txt";

			} else if (bib == 55) {
				str_chapter = "mybible/new/56-Afasos/" + chapter + ".txt";

			} else if (bib == 56) {
				str_chapter = "mybible/new/57-Philipy/" + chapter + ".txt";

			} else if (bib == 57) {
				str_chapter = "mybible/new/58-Kolosy/" + chapter + ".txt";

			} else if (bib == 58) {
				str_chapter = "mybible/new/59-Tsaloneky1/" + chapter + ".txt";

			} else if (bib == 59) {
				str_chapter = "mybible/new/60-Tsaloneky2/" + chapter + ".txt";

			} else if (bib == 60) {
				str_chapter = "mybible/new/61-Timosawes1/" + chapter + ".txt";

			} else if (bib == 61) {
				str_chapter = "mybible/new/62-Timosawes2/" + chapter + ".txt";

			} else if (bib == 62) {
				str_chapter = "mybible/new/63-Titues/" + chapter + ".txt";

			} else if (bib == 63) {
				str_chapter = "mybible/new/64-Philimon/" + chapter + ".txt";

			} else if (bib == 64) {
				str_chapter = "mybible/new/65-Abranyen/" + chapter + ".txt";

			} else if (bib == 65) {
				str_chapter = "mybible/new/66-Yaquob/" + chapter + ".txt";

			} else if (bib == 66) {
				str_chapter = "mybible/new/67-Botros1/" + chapter + ".txt";

			} else if (bib == 67) {
				str_chapter = "mybible/new/68-Botros2/" + chapter + ".txt";

			} else if (bib == 68) {
				str_chapter = "mybible/new/69-You7ana1/" + chapter + ".txt";

			} else if (bib == 69) {
				str_chapter = "mybible/new/70-You7ana2/" + chapter + ".txt";

			} else if (bib == 70) {
				str_chapter = "mybible/new/71-You7ana3/" + chapter + ".txt";

			} else if (bib == 71) {
				str_chapter = "mybible/new/72-Yahouza/" + chapter + ".txt";

			} else if (bib == 72) {
				str_chapter = "mybible/new/73-RoyaYou7ana/" + chapter + ".txt";

			}

			is = am.open(str_chapter);

			String s = loadTextFile(is);

			// split drops trailing empty strings, so a final newline adds no empty verse and
			// indexes match verse numbers minus one.
			ayas = s.split("\n");

		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
				}
		}
		return ayas;
	}


	/**
	 * Copies the stream in 4 KB chunks and decodes the bytes as UTF-8 once at the end, so
	 * multi-byte characters split across chunks stay intact. The loop stops at the first read that
	 * returns 0 or −1. The caller closes the stream.
	 */
	public String loadTextFile(InputStream inputStream) throws IOException {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

		byte[] buf = new byte[4096];

		int len;
		while ((len = inputStream.read(buf)) > 0) {
			outputStream.write(buf, 0, len);
		}

		return new String(outputStream.toByteArray(), "UTF8");
	}


	/**
	 * Maps Calendar.DAY_OF_WEEK (1 = Sunday … 7 = Saturday) to the English code that
	 * calculateEvents compares and dayOfWeekArabic translates; 7 and any other value give "Sat".
	 */
	private String dayOfWeek(int day) {
		if (day == 1) {
			return "Sun";

		} else if (day == 2) {
			return "Mon";
		} else if (day == 3) {
			return "Tue";
		} else if (day == 4) {
			return "Wed";

		} else if (day == 5) {
			return "Thu";
		} else if (day == 6) {
			return "Fri";
		} else {
			return "Sat";
		}
	}

	/**
	 * Maps a zero-based book index 0–72 to "arabbible" followed by the index, e.g. 49 →
	 * "arabbible49"; other values give "". loadinmapp receives this name but reads the verses
	 * through updatelistOld.
	 */
	public String choosebook(int n) {

		if (n == 0) {
			return "arabbible0";
		} else if (n == 1) {
			return "arabbible1";
		} else if (n == 2) {
			return "arabbible2";
		} else if (n == 3) {
			return "arabbible3";
		} else if (n == 4) {
			return "arabbible4";
		} else if (n == 5) {
			return "arabbible5";
		} else if (n == 6) {
			return "arabbible6";
		} else if (n == 7) {
			return "arabbible7";
		} else if (n == 8) {
			return "arabbible8";
		} else if (n == 9) {
			return "arabbible9";
		} else if (n == 10) {
			return "arabbible10";
		} else if (n == 11) {
			return "arabbible11";
		} else if (n == 12) {
			return "arabbible12";
		} else if (n == 13) {
			return "arabbible13";
		} else if (n == 14) {
			return "arabbible14";
		} else if (n == 15) {
			return "arabbible15";
		} else if (n == 16) {
			return "arabbible16";
		} else if (n == 17) {
			return "arabbible17";
		} else if (n == 18) {
			return "arabbible18";
		} else if (n == 19) {
			return "arabbible19";
		} else if (n == 20) {
			return "arabbible20";
		} else if (n == 21) {
			return "arabbible21";
		} else if (n == 22) {
			return "arabbible22";
		} else if (n == 23) {
			return "arabbible23";
		} else if (n == 24) {
			return "arabbible24";
		} else if (n == 25) {
			return "arabbible25";
		} else if (n == 26) {
			return "arabbible26";
		} else if (n == 27) {
			return "arabbible27";
		} else if (n == 28) {
			return "arabbible28";
		} else if (n == 29) {
			return "arabbible29";
		} else if (n == 30) {
			return "arabbible30";
		} else if (n == 31) {
			return "arabbible31";
		} else if (n == 32) {
			return "arabbible32";
		} else if (n == 33) {
			return "arabbible33";
		} else if (n == 34) {
			return "arabbible34";
		} else if (n == 35) {
			return "arabbible35";
		} else if (n == 36) {
			return "arabbible36";
		} else if (n == 37) {
			return "arabbible37";
		} else if (n == 38) {
			return "arabbible38";
		} else if (n == 39) {
			return "arabbible39";
		} else if (n == 40) {
			return "arabbible40";
		} else if (n == 41) {
			return "arabbible41";
		} else if (n == 42) {
			return "arabbible42";
		} else if (n == 43) {
			return "arabbible43";
		} else if (n == 44) {
			return "arabbible44";
		} else if (n == 45) {
			return "arabbible45";
		} else if (n == 46) {
			return "arabbible46";
		} else if (n == 47) {
			return "arabbible47";
		} else if (n == 48) {
			return "arabbible48";
		} else if (n == 49) {
			return "arabbible49";
		} else if (n == 50) {
			return "arabbible50";
		} else if (n == 51) {
			return "arabbible51";
		} else if (n == 52) {
			return "arabbible52";
		} else if (n == 53) {
			return "arabbible53";
		} else if (n == 54) {
			return "arabbible54";
		} else if (n == 55) {
			return "arabbible55";
		} else if (n == 56) {
			return "arabbible56";
		} else if (n == 57) {
			return "arabbible57";
		} else if (n == 58) {
			return "arabbible58";
		} else if (n == 59) {
			return "arabbible59";
		} else if (n == 60) {
			return "arabbible60";
		} else if (n == 61) {
			return "arabbible61";
		} else if (n == 62) {
			return "arabbible62";
		} else if (n == 63) {
			return "arabbible63";
		} else if (n == 64) {
			return "arabbible64";
		} else if (n == 65) {
			return "arabbible65";
		} else if (n == 66) {
			return "arabbible66";
		} else if (n == 67) {
			return "arabbible67";
		} else if (n == 68) {
			return "arabbible68";
		} else if (n == 69) {
			return "arabbible69";
		} else if (n == 70) {
			return "arabbible70";
		} else if (n == 71) {
			return "arabbible71";
		} else if (n == 72) {
			return "arabbible72";
		}

		return "";
	}

	/**
	 * Maps a Gregorian month 1–12 to an English three-letter abbreviation; any other value gives
	 * "".
	 */
	public String getmonth(int i) {

		return i == 1 ? "jan" : i == 2 ? "feb" : i == 3 ? "Mar" : i == 4 ? "Apr" : i == 5 ? "May" : i == 6 ? "Jun" : i == 7 ? "Jul" : i == 8 ? "Aug" : i == 9 ? "Sep" : i == 10 ? "Oct" : i == 11 ? "Nov" : i == 12 ? "Dec" : "";
	}


}
