/*
 * Shows the readings of a two-year daily Bible plan for one date, along with introductions and
 * questions for each book. A date (today at start, or one picked in the dialog) goes through
 * updateData to loading on a background thread. loading picks a month file by year parity, finds
 * that day's block and builds rows; it pulls chapter text through loadinmapp and updatelistOld,
 * and book introductions and questions through getting. The rows are appended to legendList on the
 * main thread, where the list adapter shows them. Two spinners open a book's introduction or
 * questions in TafserActivity, a long press toggles a saved highlight, and a floating menu copies
 * or shares the rows.
 */
package com.app.orsozoxi;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Adapters.daily_BibleListAdapter;
import com.app.orsozoxi.Beans.Bible;
import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.Beans.highlightAyat;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;
import com.github.clans.fab.FloatingActionMenu;
import com.hieupt.android.standalonescrollbar.StandaloneScrollBar;
import com.hieupt.android.standalonescrollbar.ViewExtensionsKt;
import com.hieupt.android.standalonescrollbar.view.NestedScrollView2;
import com.navdrawer.SimpleSideDrawer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for the floating menu buttons wired in initFloating, and as a
 * completion listener whose callback restarts the music through playSong.
 */
public class Daily_bible_twoyears extends BaseActivity implements MediaPlayer.OnCompletionListener, View.OnClickListener {


    private final int CONTEXT_MENU_ID = 1;

    /**
     * Adapter over legendList. Each change made to that list on the main thread is followed by
     * notifyDataSetChanged on this adapter.
     */
    daily_BibleListAdapter bibleAdapter;

    /**
     * Rows shown by the list: period headers, reading titles, introduction and question lines, a
     * "+++" separator row and numbered verses. Rows are appended only by updateData's subscriber
     * on the main thread and emptied by onDateSet; highlight and onClick index into it.
     */
    List<Bible> legendList;

    private Spinner introSpin, asksSpin;

    /**
     * A spinner reports a selection as soon as its adapter is attached. Each flag absorbs that
     * first report, so the introduction or questions screen opens only on a later choice.
     */
    private boolean asksSpinPrimed = false;
    private boolean introSpinPrimed = false;

    private GestureDetector gestureDetector;
    Button playmusic;
    MediaPlayer musicPlayer;

    private ListView listView;
    String bookPath = "";
    int bookPathChapters = 0;
    Dictionary<Integer, String> bookNames;

    /**
     * Book names by 0-based index, one per line of biblenames.xml; entries past the file's last
     * line stay null. Reading titles index it with the book number minus one, and spinner titles
     * with the spinner position.
     */
    String[] books;
    /**
     * Date currently shown, in Calendar's convention: monthh is 0-based, so January is 0. These
     * fields seed the date picker and are overwritten by its result.
     */
    private int yearr, monthh, dayy;

    /**
     * Id passed to showDialog and matched in onCreateDialog.
     */
    static final int DATE_DIALOG_ID = 999;

    Button dailysearch, search;


    int book = 0;
    int chapter = 0;
    /**
     * List position of the last long-pressed row; highlight and the copy button read it.
     */
    int pos = 0;
    int def;

    AdapterView.AdapterContextMenuInfo info;

    /**
     * Holds the lines of the chapter being read, under the single key "0". loadinmapp replaces it
     * for each reading reference, so it only ever reflects the latest chapter loaded.
     */
    HashMap<String, ArrayList<String>> levelsMap;
    ArrayList<String> levels;
    private FloatingActionMenu mHomeFloatingActionMenu;

    private Context ctx;

    /**
     * Subscription of the load in flight. updateData disposes it before starting another, so only
     * the newest date's rows reach the list.
     */
    private Disposable loadDisposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_bible);
        ctx=this;

        ((TextView) findViewById(R.id.tv_header_title)).setText(R.string.t_bible_two_years);

        NestedScrollView2 mainView = findViewById(R.id.v_nested);

        // Binds the standalone scrollbar to the nested scroll view so the bar follows that view's
        // scrolling.
        ViewExtensionsKt.attachTo((StandaloneScrollBar) findViewById(R.id.scrollbar), mainView);

        // The background follows the saved WhiteBackgroundActivition preference. With nothing
        // saved, or with white turned off, the patterned drawable is applied. With white on, the
        // layout's own background is left alone here, and updateData later sets plain white.
        SavePrefs<WhiteBackgroundActivition> savePrefs = new SavePrefs<>(this, WhiteBackgroundActivition.class);
        WhiteBackgroundActivition whiteBackgroundActivition = savePrefs.load();
        if (whiteBackgroundActivition != null) {
            if (whiteBackgroundActivition.isWhiteBackground()) {

            } else {
                mainView.setBackgroundResource(R.drawable.background);
            }
        } else {
            mainView.setBackgroundResource(R.drawable.background);
        }
        introSpin = findViewById(R.id.sp_intro);
        asksSpin = findViewById(R.id.sp_asks);
        // Wires the floating menu and its action buttons; their clicks reach onClick, which uses
        // the spinners assigned just above.
        initFloating();
        InputStream is = null;
        // Reads biblenames.xml whole, one book name per line, to feed both spinners. The same file
        // is read again further down to rebuild the fields the list adapter uses.
        try {


            // get input stream
            is = getAssets().open("biblenames.xml");

            // create a buffer that has the same size as the InputStream
            byte[] buffer = new byte[is.available()];
            // read the text file as a stream, into the buffer
            is.read(buffer);
            is.close();
            String text = new String(buffer);

            String[] ayat = text.split("\n");

            // Only the first 73 lines are kept, matching book indices 0 to 72 as used by
            // updatelistOld and choosebook; extra lines are ignored.
            books = new String[73];
            bookNames = new Hashtable<>();
            for (int i = 0; i < ayat.length; i++) {
                if (i < 73) {
                    bookNames.put(i, ayat[i]);
                    books[i] = ayat[i];
                }
            }

            // One adapter serves both spinners, so position n in either refers to the same book,
            // entry n of books.
            ArrayAdapter<String> aa = new ArrayAdapter<>(this,
                    R.layout.spinner_item_white, books);
            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            introSpin.setAdapter(aa);
            introSpin.setPrompt(getString(R.string.bible_intros));

            asksSpin.setAdapter(aa);
            asksSpin.setPrompt(getString(R.string.bible_questions));

            // On a book choice, looks up that book's questions in daily/asks.xml and opens them in
            // TafserActivity.
            asksSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parentView,
                                           View selectedView, int position, long id) {

                    InputStream is = null;
                    try {
                        is = getAssets().open("daily/asks.xml");
                        // create a buffer that has the same size as the InputStream
                        byte[] buffer = new byte[is.available()];
                        // read the text file as a stream, into the buffer
                        is.read(buffer);
                        is.close();

                        String text = new String(buffer);
                        // Spinner positions are 0-based, while the markers in asks.xml use the
                        // 1-based book number; position 0 gives the key A+1, position 46 gives
                        // A+47.
                        int key1 = 1 + position;

                        String k = "A+" + key1;
                        String tafser = "";
                        // questions exist only for the first five books and from book 47 on
                        if ((key1 < 6) || (key1 >= 47)) {


                            Log.d("orso", "asks spin 1");
                            String[] ayat = text.split("\n");
                            boolean matched = false;
                            // Collects every line after the marker line, up to and including the
                            // first line that contains "+++"; the marker itself is not kept. For
                            // example, the lines A+47, q1, q2, +++ give q1\nq2\n+++\n, and the +++
                            // is removed before sending.
                            for (int i = 0; i < ayat.length; i++) {
                                String ttext = ayat[i].trim();

                                // Both sides are lowercased, so a marker written a+47 in the file
                                // also matches.
                                if ((k.replace("M", "A").toLowerCase())
                                        .equals((ttext.toLowerCase()))) {

                                    matched = true;
                                } else {
                                    if (matched) {
                                        tafser = tafser + ttext + "\n";
                                    }
                                }
                                if ((ttext.contains("+++")) && (matched)) {
                                    break;
                                }
                            }

                            // The first callback only sets the flag; from then on each selection
                            // opens TafserActivity with the collected text and a title built from
                            // the book's name.
                            if (asksSpinPrimed) {
                                Intent in = new Intent(Daily_bible_twoyears.this,
                                        TafserActivity.class);
                                in.putExtra("tafser",
                                        tafser.replace("+++", ""));
                                in.putStringArrayListExtra("tafserList", null);
                                // The title is an Arabic prefix followed by the name at this
                                // position in books.
                                in.putExtra("title", "أسئله على " + books[position]);
                                startActivity(in);
                            } else {
                                asksSpinPrimed = true;
                            }
                        } else {
                            // Books 6 to 46, counted from 1, have no questions: choosing one shows
                            // a toast, and the flag is not touched in this branch.
                            Toast.makeText(getApplicationContext(),
                                    R.string.no_questions,
                                    Toast.LENGTH_LONG).show();
                        }
                    } catch (IOException e) {
                        // A read failure is only printed; no screen opens.
                        e.printStackTrace();
                    }
                }

                public void onNothingSelected(AdapterView<?> parentView) {
                }

            });
            // Same collection as the questions spinner, but from daily/intro.xml with M+n markers
            // and no range check on the book, so any book can open an introduction.
            introSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parentView,
                                           View selectedView, int position, long id) {
                    InputStream is = null;
                    try {
                        is = getAssets().open("daily/intro.xml");
                        // create a buffer that has the same size as the InputStream

                        byte[] buffer = new byte[is.available()];
                        // read the text file as a stream, into the buffer
                        is.read(buffer);
                        is.close();

                        String text = new String(buffer);

                        int key1 = 1 + position;
                        // Position 0 gives M+1; the 1-based number matches the markers in
                        // intro.xml.
                        String k = "M+" + key1;
                        String tafser = "";
                        String[] ayat = text.split("\n");
                        boolean matched = false;
                        for (int i = 0; i < ayat.length; i++) {
                            String ttext = ayat[i].trim();
                            if ((k.toLowerCase()).equals((ttext.toLowerCase()))) {

                                matched = true;
                            } else {
                                if (matched) {
                                    tafser = tafser + ttext + "\n";
                                }
                            }
                            if ((ttext.contains("+++")) && (matched)) {
                                break;
                            }
                        }


                        // As with asksSpinPrimed, the first callback only sets the flag and later
                        // ones open TafserActivity.
                        if (introSpinPrimed) {
                            Intent in = new Intent(Daily_bible_twoyears.this,
                                    TafserActivity.class);
                            in.putExtra("tafser", tafser.replace("+++", ""));
                            in.putStringArrayListExtra("tafserList", null);
                            in.putExtra("title", "مقدمة " + books[position]);
                            startActivity(in);
                        } else {
                            introSpinPrimed = true;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                public void onNothingSelected(AdapterView<?> parentView) {
                }

            });


        } catch (IOException e) {

        }


        // The side drawer shows left_menu_ex behind the content; btn_slide toggles it, and the
        // lvExp expandable list inside it is filled from Slider's lists below.
        Button btnSlide = (Button) findViewById(R.id.btn_slide);
        final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
        slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
        btnSlide.setVisibility(View.VISIBLE);


        // Runs before the adapter below is built from Slider.listDataHeader and
        // Slider.listDataChild.
        Slider.prepareListData(this);
        ExpandableListView listAbout = (ExpandableListView) findViewById(R.id.lvExp);
        ExpandableListAdapter listAboutAdapter = new ExpandableListAdapter(
                this, this, Slider.listDataHeader, Slider.listDataChild);

        listAbout.setAdapter(listAboutAdapter);

        btnSlide.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                slide_me.toggleLeftDrawer();

            }
        });
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String currentDate = sdf.format(date);
        // The player is created up front so the click handler and onDestroy have an instance to
        // work with.
        musicPlayer = MediaPlayer.create(getApplicationContext(), R.raw.music);

        playmusic = (Button) findViewById(R.id.btn_play_music);
        playmusic.setVisibility(View.VISIBLE);
        playmusic.setBackgroundResource(R.drawable.btn_play);
        playmusic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A stopped MediaPlayer cannot be started again without being prepared. So each
                // start releases the old player and builds a fresh one with create, which returns
                // it ready to play.
                if (!musicPlayer.isPlaying()) {
                    musicPlayer.release();
                    musicPlayer = MediaPlayer.create(getApplicationContext(), R.raw.music);
                    playSong();
                    // Set after playSong, which itself sets the play icon, so the pause icon is
                    // the one left showing while music plays.
                    playmusic.setBackgroundResource(R.drawable.btn_pause);
                } else {
                    playmusic.setBackgroundResource(R.drawable.btn_play);
                    musicPlayer.stop();
                }


            }

        });

        // Keeps the screen on while this activity's window is visible, so the device does not
        // sleep during a long reading.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        checksim getchecksim = new checksim();
        Resources res = getResources();


        // This same list instance is handed to the adapter below. Later loads clear it and add to
        // it rather than replacing it, so the adapter keeps seeing the live data.
        legendList = new ArrayList<>();

        dailysearch = (Button) findViewById(R.id.dailyysea);


        // Resets books and bookNames and fills them again from biblenames.xml. The spinner adapter
        // built above keeps the earlier array, which has the same contents; the spinner listeners
        // and the list adapter use this field.
        bookNames = new Hashtable<>();
        books = new String[73];
        book = 0;
        chapter = 0;
        levelsMap = new HashMap<>();
        levels = new ArrayList<>();

        try {


            // get input stream
            is = getAssets().open("biblenames.xml");

            // create a buffer that has the same size as the InputStream
            byte[] buffer = new byte[is.available()];
            // read the text file as a stream, into the buffer
            is.read(buffer);
            is.close();

            String text = new String(buffer);

            String[] ayat = text.split("\n");

            books = new String[73];
            bookNames = new Hashtable<Integer, String>();
            for (int i = 0; i < ayat.length; i++) {
                if (i < 73) {
                    System.out.println("beshooooooooooooooooooooooooo"
                            + ayat[i]);
                    bookNames.put(i, ayat[i]);
                    books[i] = ayat[i];
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        listView = (ListView) findViewById(R.id.liss1);

        // A transparent background and cache colour hint let the activity background show through
        // the list, also while it scrolls.
        listView.setBackgroundColor(0);
        listView.setCacheColorHint(0);
        listView.setDivider(null);

        // The adapter gets the live legendList, so rows appear as updateData appends to it and
        // notifies.
        bibleAdapter = new daily_BibleListAdapter(
                getApplicationContext(), R.layout.row_agpya_item,
                legendList, books, null, -1);
        listView.setAdapter(bibleAdapter);
        // A long press stores the position and toggles that row's highlight.
        listView.setOnItemLongClickListener(itemLongClickHandler);

        // The first load is for today. Calendar.MONTH is 0-based, so the month is shifted by one
        // before getmonth turns it into the three-letter name loading expects; for example, MONTH
        // 0 becomes 1 and then jan.
        Calendar calendar = Calendar.getInstance();

        java.sql.Date date4 = new java.sql.Date(System
                .currentTimeMillis());
        String gmt = date4.toGMTString();
        String strArray[] = gmt.split(" ");
        int currmo = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int currentYear = calendar.get(Calendar.YEAR);
        String month = strArray[1];

        // Day and year are passed as strings and parsed back to ints inside updateData.
        updateData(day + "", getmonth(currmo + 1), currentYear + "");


        // The picker starts on today, with the month kept 0-based as DatePickerDialog expects.
        yearr = calendar.get(Calendar.YEAR);
        monthh = calendar.get(Calendar.MONTH);
        dayy = calendar.get(Calendar.DAY_OF_MONTH);

        // showDialog with DATE_DIALOG_ID makes the activity call onCreateDialog, which builds the
        // date picker.
        dailysearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(DATE_DIALOG_ID);

            }
        });


    }

    /**
     * Toggles the highlight of the long-pressed row. The row's text (getNick) is removed from the
     * saved list if it is there, otherwise it is appended, and the list is saved back. Highlights
     * are stored by row text, not by position. For example, with [a, b] saved, pressing a row
     * whose text is b saves [a]; pressing it again saves [a, b].
     */
    public void highlight() {
        // The adapter's item id for pos is taken as the index into legendList.
        int p = (int) listView.getAdapter().getItemId(pos);

        String nickk = legendList.get(p).getNick();

        ArrayList<String> previousAyat = null;
        boolean newAyat = true;

        // With nothing saved yet, the highlights start as an empty list.
        SavePrefs<highlightAyat> prefs = new SavePrefs<>(this, highlightAyat.class);
        highlightAyat hAyatt = prefs.load();
        if (hAyatt != null) {
            previousAyat = hAyatt.getAyat();
        } else {
            previousAyat = new ArrayList<>();
        }

        // a highlighted verse is un-highlighted, any other one is added
        for (int i = 0;
             i < previousAyat.size();
             i++) {
            if (previousAyat.get(i)
                    .equals(nickk)) {

                previousAyat.remove(i);
                newAyat = false;
            }
        }

        // A text is added only when the loop above did not find it, so pressing a highlighted row
        // removes it without adding it back.
        if (newAyat) {
            previousAyat.add(nickk);
        }

        // Either way, a new highlightAyat holding the updated list is saved, replacing what was
        // stored.
        highlightAyat thisayaat = new SavePrefs<>(this, highlightAyat.class)
                .load();
        if (thisayaat != null) {
            highlightAyat saved = new highlightAyat();
            saved.setAyat(previousAyat);
            new SavePrefs<>(this, highlightAyat.class).save(saved);
        } else {

            highlightAyat saved = new highlightAyat();
            saved.setAyat(previousAyat);
            new SavePrefs<>(this, highlightAyat.class).save(saved);

        }

        // Refreshes the list so the adapter can redraw its rows against the new saved highlights.
        bibleAdapter.notifyDataSetChanged();

    }

    /**
     * Builds the rows for one day of the plan. Odd years read the month1 files and even years the
     * month2 files, so the plan repeats every two years. An unknown month name selects no file and
     * gives an empty list. The file is walked twice. The first pass emits period headers,
     * introductions and reading titles, then a "+++" row is added. The second pass emits the
     * headers and titles again, along with the numbered verses of each reading. Rows go into a new
     * local list, and synchronized keeps calls on this activity from running at the same time.
     */
    public synchronized List<Bible> loading(int day, String month, int year) {


        String assetName = "";
        // For example, jan with an odd year opens daily/jan1.xml, and with an even year
        // daily/jan2.xml. The June and July files use the longer names june and july.
        boolean even = (year % 2 == 0);

        if (!even && month.equals("jan")) {
            assetName = "daily/jan1.xml";
        } else if (!even && month.equals("feb")) {
            assetName = "daily/feb1.xml";
        } else if (!even && month.equals("mar")) {
            assetName = "daily/mar1.xml";
        } else if (!even && month.equals("apr")) {
            assetName = "daily/apr1.xml";
        } else if (!even && month.equals("may")) {
            assetName = "daily/may1.xml";
        } else if (!even && month.equals("jun")) {
            assetName = "daily/june1.xml";
        } else if (!even && month.equals("jul")) {
            assetName = "daily/july1.xml";
        } else if (!even && month.equals("aug")) {
            assetName = "daily/aug1.xml";
        } else if (!even && month.equals("sep")) {
            assetName = "daily/sep1.xml";
        } else if (!even && month.equals("oct")) {
            assetName = "daily/oct1.xml";
        } else if (!even && month.equals("nov")) {
            assetName = "daily/nov1.xml";
        } else if (!even && month.equals("dec")) {
            assetName = "daily/dec1.xml";
        }

        if (even && month.equals("jan")) {
            assetName = "daily/jan2.xml";
        } else if (even && month.equals("feb")) {
            assetName = "daily/feb2.xml";
        } else if (even && month.equals("mar")) {
            assetName = "daily/mar2.xml";
        } else if (even && month.equals("apr")) {
            assetName = "daily/apr2.xml";
        } else if (even && month.equals("may")) {
            assetName = "daily/may2.xml";
        } else if (even && month.equals("jun")) {
            assetName = "daily/june2.xml";
        } else if (even && month.equals("jul")) {
            assetName = "daily/july2.xml";
        } else if (even && month.equals("aug")) {
            assetName = "daily/aug2.xml";
        } else if (even && month.equals("sep")) {
            assetName = "daily/sep2.xml";
        } else if (even && month.equals("oct")) {
            assetName = "daily/oct2.xml";
        } else if (even && month.equals("nov")) {
            assetName = "daily/nov2.xml";
        } else if (even && month.equals("dec")) {
            assetName = "daily/dec2.xml";
        }
        // This local list shadows the legendList field; updateData appends its contents on the
        // main thread.
        List<Bible> legendList = new ArrayList<>();
        InputStream is = null;


        // assetName stays empty only when month is not one of the twelve names that getmonth
        // returns.
        if (!assetName.equals("")) {
            try {
                // get input stream
                is = getAssets().open(assetName);
                // create a buffer that has the same size as the InputStream
                byte[] buffer = new byte[is.available()];
                // read the text file as a stream, into the buffer
                is.read(buffer);
                is.close();
                String text = new String(buffer);
                String[] ayat = text.split("\n");
                System.out.println("beshooooooooooooooooooooooooolrnght" + ayat.length);

                // first pass: period headers, introductions and reading titles
                int d = 0;
                // Day blocks are numbered by counting day-marker lines from the top of the file:
                // the first marker sets d to 1, the second to 2, and so on. bb is not reset at
                // "+++", so the count runs through the whole month file. d drops to 0 at each
                // "+++", so lines after a block's end match no day until the next marker.
                int bb = 1;
                // morning becomes true once any period header is added and is not reset in this
                // pass, which blocks further morning headers. eveen marks a pending evening header
                // set by @b. mornng is set by each day marker.
                boolean morning = false;
                boolean eveen = false;
                boolean mornng = false;
                for (int i = 0; i < ayat.length; i++) {
                    // All spaces are removed before matching, so a reference written 47 + 5 + 3 is
                    // read as 47+5+3.
                    String ttext = ayat[i].replaceAll(" ", "");
                    ttext = ttext.trim();
                    if (!(ttext.equals(""))) {

                        // Inside the selected day, lines with M or m are introduction and question
                        // markers; getting adds the matching text. A marker such as M+47 also
                        // contains "+", so this test has to come before the reference branch
                        // below.
                        if ((((ttext.contains("M"))) || (ttext.contains("m"))) && (day == d)) {
                            if (!morning) {
                                legendList.add(new Bible("", "الفترة الصباحية"));
                                morning = true;
                            }
                            getting(ttext, legendList, true);


                        } else if ((!ttext.contains("+")) && (!ttext.contains("@b"))) {
                            // a line without "+" starts the next day
                            d = bb;
                            // Asks for a morning header before the day's first reading, unless a
                            // period header was already added.
                            mornng = true;
                            bb++;
                        } else if (ttext.contains("@b")) {
                            // "@b" marks the evening readings
                            eveen = true;
                        } else if (ttext.contains("+") && !ttext.contains("+++")) {

                            // A reading reference is book+chapter with an optional first and last
                            // verse, all 1-based: 47+5 is a whole chapter, 47+5+3 is one verse,
                            // and 47+5+3+12 is verses 3 to 12.
                            String kk = ttext;
                            String[] ayatpart = kk.split("\\+");
                            String book = ayatpart[0].replaceAll(" ", "");
                            String chapt = ayatpart[1].replaceAll(" ", "");
                            String hhhh = "";
                            String kkkk = "";

                            // hhhh holds the first verse and kkkk the last; both stay empty for a
                            // whole-chapter reference.
                            if (ayatpart.length == 4) {
                                hhhh = ayatpart[2];
                                System.out.println("sizeee" + ayatpart.length);
                                kkkk = ayatpart[3];

                            }
                            if (ayatpart.length == 3) {
                                hhhh = ayatpart[2];
                                System.out.println("sizeee" + ayatpart.length);

                            }

                            System.out.println("yarabbb" + day + "yarab" + month + "dd" + d);
                            // References outside the selected day are split but produce no rows.
                            if (day == d) {
                                // A pending @b adds the evening header once. Setting morning as
                                // well means no morning header follows it.
                                if (eveen) {
                                    legendList.add(new Bible("", "الفترة المسائية"));
                                    morning = true;
                                    eveen = false;

                                }
                                if (mornng && !morning) {
                                    legendList.add(new Bible("", "الفترة الصباحية"));
                                    morning = true;
                                    mornng = false;

                                }


                                // Book and chapter become 0-based for books and updatelistOld;
                                // 47+5 gives book 46 and chapter 4.
                                int bookk = Integer.parseInt(book)
                                        - 1;
                                int chapter = Integer.parseInt(chapt)
                                        - 1;
                                String key = bookk + "+" + chapter;
                                System.out.println("key" + key);

                                if ((!hhhh.equals("")) && (!kkkk.equals(""))) {
                                    int from = Integer.parseInt(hhhh)
                                            - 1;
                                    int to = Integer.parseInt(kkkk)
                                            - 1;

                                    System.out.println("key1" + key + "from:" + from + "to" + to);


                                } else if ((!hhhh.equals("")) && (kkkk.equals(""))) {
                                    int from = Integer.parseInt(hhhh)
                                            - 1;

                                    System.out.println("key1" + key + "from:" + from + "to" + 0);

                                } else {

                                    System.out.println("key2" + key);

                                }


                                ArrayList<String> chh = new ArrayList<>();
                                chh.clear();

                                // choosebook's key reaches loadinmapp, which only logs it;
                                // loadinmapp loads the chapter text into levelsMap.
                                String bookk1 = choosebook(bookk);


                                loadinmapp(bookk1, bookk, chapter);

                                // After loadinmapp, levelsMap holds the single key "0", so this
                                // loop adds one title per reference. The chapter text itself is
                                // not used in this pass.
                                for (Map.Entry<String, ArrayList<String>> entry : levelsMap.entrySet()) {
                                    String aayaa = entry.getKey();
                                    String aayaa1 = "0";
                                    System.out.println("dis:" + key + "dis:" + aayaa);


                                    if (aayaa.equals(aayaa1)) {
                                        System.out.println("found" + key);

                                        ArrayList<String> ayyy = entry.getValue();
                                        int mbest = Integer.parseInt(chapt);
                                        if ((!hhhh.equals("")) && (!kkkk.equals(""))) {
                                            System.out.println("naas");

                                            // The title is the book name followed by
                                            // last-first:chapter; for 47+5+3+12 it is books[46] +
                                            // "12-3:5". A single verse gives books[46] + "3:5",
                                            // and a whole chapter gives books[46] + "5".
                                            legendList.add(new Bible("", books[bookk] + kkkk + "-" + hhhh + ":" + mbest));

                                        } else if ((!hhhh.equals("")) && (kkkk.equals(""))) {
                                            System.out.println("naas");

                                            legendList.add(new Bible("", books[bookk] + hhhh + ":" + mbest));

                                        } else {
                                            System.out.println("kamel");
                                            legendList.add(new Bible("", books[bookk] + mbest));

                                        }


                                    }


                                }


                            }

                        } else if ((ttext.equals("+++")) || (ttext.contains("+++"))) {
                            // End of a day block: d goes back to 0 and pending headers are
                            // dropped, so nothing more counts toward the selected day until
                            // another day marker.
                            System.out.println("yarabbb" + day + "yarab" + month + "dd" + d);
                            System.out.println("size" + legendList.size());
                            d = 0;
                            eveen = false;
                            mornng = false;
                        }
                    }
                }

                // Separator row with text +++ between the first pass's summary rows and the second
                // pass's full text; the list adapter receives it like any other row.
                Bible mylegend = new Bible("",
                        "+++");
                legendList.add(mylegend);


                // second pass: the verses of each reading
                int dd = 0;
                // The second pass keeps its own counters and flags, so its day numbering and
                // headers follow the same steps as the first pass.
                int bb1 = 1;
                boolean morning1 = false;
                boolean eveen1 = false;
                boolean mornng1 = false;

                for (int i = 0; i < ayat.length; i++) {

                    String ttext = ayat[i].replaceAll(" ", "")
                            .trim();

                    if (!(ttext.equals(""))) {

                        if (((ttext
                                .contains("M")) || (ttext
                                .contains("m"))) && (day == dd)) {

                            if (!morning1) {
                                legendList.add(new Bible("", "الفترة الصباحية"));
                                morning1 = true;
                            }

                            // Passing false makes getting add every line of the introduction and
                            // questions, up to and including the closing +++ line, not just the
                            // first line after the marker.
                            getting(ttext, legendList, false);


                        } else if ((!ttext.contains("+")) && (!ttext.contains("@b"))) {

                            dd = bb1;
                            bb1++;
                            mornng1 = true;
                        } else if (ttext.contains("@b")) {

                            eveen1 = true;
                        } else if ((ttext.contains("+")) && (!ttext.contains("+++"))) {

                            String kk = ttext;
                            String[] ayatpart = kk.split("\\+");
                            String book = ayatpart[0].replaceAll(" ", "");
                            String chapt = ayatpart[1].replaceAll(" ", "");
                            String hhhh = "";
                            String kkkk = "";

                            if (ayatpart.length == 4) {
                                hhhh = ayatpart[2];
                                System.out.println("sizeee" + ayatpart.length);
                                kkkk = ayatpart[3];

                            }
                            if (ayatpart.length == 3) {
                                hhhh = ayatpart[2];
                                System.out.println("sizeee" + ayatpart.length);

                            }

                            System.out.println("yarabbb" + day + "yarab" + month + "dd" + dd);
                            if (day == dd) {
                                if (eveen1) {
                                    legendList.add(new Bible("", "الفترة المسائية"));

                                    eveen1 = false;
                                    morning1 = true;
                                }
                                if (mornng1 && !morning1) {
                                    legendList.add(new Bible("", "الفترة الصباحية"));

                                    morning1 = true;
                                    mornng1 = false;
                                }

                                int bookk = Integer.parseInt(book)
                                        - 1;
                                int chapter = Integer.parseInt(chapt)
                                        - 1;
                                String key = bookk + "+" + chapter;
                                System.out.println("key" + key);

                                // from and to stay 0 for a whole-chapter reference, where they are
                                // not used.
                                int from = 0;
                                int to = 0;
                                if ((!hhhh.equals("")) && (!kkkk.equals(""))) {
                                    from = Integer.parseInt(hhhh)
                                            - 1;
                                    to = Integer.parseInt(kkkk)
                                            - 1;

                                    System.out.println("key1" + key + "from:" + from + "to" + to);


                                } else if ((!hhhh.equals("")) && (kkkk.equals(""))) {
                                    from = Integer.parseInt(hhhh)
                                            - 1;

                                    System.out.println("key1" + key + "from:" + from + "to" + 0);

                                } else {

                                    System.out.println("key2" + key);

                                }

                                ArrayList<String> chh = new ArrayList<>();

                                String bookk1 = choosebook(bookk);

                                // levelsMap now holds this chapter's lines, one entry per line of
                                // the chapter file, under key "0".
                                loadinmapp(bookk1, bookk, chapter);

                                String head = "";
                                // lenn numbers the lines of a whole-chapter reading from 1.
                                int lenn = 1;
                                for (Map.Entry<String, ArrayList<String>> entry : levelsMap.entrySet()) {
                                    String aayaa = entry.getKey();

                                    String aayaa1 = "0";
                                    System.out.println("dis:" + key + "dis:" + aayaa);


                                    if (aayaa.equals(aayaa1)) {
                                        System.out.println("found" + key);

                                        ArrayList<String> ayyy = entry.getValue();
                                        int mbest = Integer.parseInt(chapt);
                                        if ((!hhhh.equals("")) && (!kkkk.equals(""))) {
                                            System.out.println("naas");

                                            legendList.add(new Bible("", books[bookk] + kkkk + "-" + hhhh + ":" + mbest));

                                        } else if ((!hhhh.equals("")) && (kkkk.equals(""))) {
                                            System.out.println("naas");

                                            legendList.add(new Bible("", books[bookk] + hhhh + ":" + mbest));

                                        } else {
                                            System.out.println("kamel");
                                            legendList.add(new Bible("", books[bookk] + mbest));
                                        }
                                        // len is the 0-based index of the current chapter line.
                                        int len = 0;

                                        Iterator<String> indexIterator = ayyy.iterator();

                                        while (indexIterator.hasNext()) {


                                            String nextt = indexIterator.next();

                                            if ((!hhhh.equals("")) && (!kkkk.equals(""))) {
                                                // a verse range
                                                if (len >= from) {
                                                    String k = nextt;
                                                    head = head + k + "<br>";

                                                    // from advances in step with len, so each line from
                                                    // index from through index to is added once,
                                                    // labelled with its 1-based verse number. For
                                                    // example, verses 3 to 12 give from 2 and to 11:
                                                    // lines at indices 2 to 11 are added as 3 to 12,
                                                    // after which from is 12 and the test fails.
                                                    if (from <= to) {
                                                        System.out.println("fromto" + from);
                                                        from++;
                                                        legendList.add(new Bible(String.valueOf(from), nextt));

                                                    }
                                                }
                                                len++;
                                            } else if ((!hhhh.equals("")) && (kkkk.equals(""))) {
                                                // a single verse
                                                String k = nextt;
                                                if (len >= from) {

                                                    head = head + k + "<br>";
                                                    // For a single verse, to is set to from at the first
                                                    // line reached, so exactly that line is added. to
                                                    // then becomes -2, which stops it being set again
                                                    // and fails every later from <= to. For example,
                                                    // verse 5 gives from 4, and the line at index 4 is
                                                    // added as verse 5.
                                                    if (to != -2) {
                                                        to = from;
                                                    }

                                                    if (from <= to) {
                                                        System.out.println("fromto" + from);
                                                        from++;
                                                        legendList.add(new Bible(String.valueOf(from), nextt));
                                                    }
                                                    to = -2;
                                                }
                                                len++;
                                            } else {
                                                // the whole chapter
                                                System.out.println("key" + nextt);
                                                String k = nextt;
                                                head = head + k + "<br>";

                                                // Whole chapter: every line is added, numbered 1, 2,
                                                // 3 in order.
                                                legendList.add(new Bible(String.valueOf(lenn), nextt));

                                                lenn++;

                                            }

                                        }

                                    }


                                }


                            }


                        } else if ((ttext.contains("+++")) || (ttext.equals("+++"))) {
                            System.out.println("yarabbb" + day + "yarab" + month + "dd" + dd);
                            System.out.println("size" + legendList.size());
                            // Same block-end reset as in the first pass.
                            dd = 0;
                            eveen1 = false;
                            mornng1 = false;


                        }
                    }
                }

            } catch (IOException e) {
                // The month file is read in full before any row is built, so a read failure here
                // leaves an empty list.
                e.printStackTrace();
            }
        }


        return legendList;
    }

    /**
     * Adds the introduction and question lines for one marker line from the month file. The
     * marker, for example M+47, is looked up as it is in intro.xml, and in asks.xml with uppercase
     * M turned into A (A+47); both lookups ignore case. With mrn true (first pass), one line after
     * the match is added, the introduction line with an Arabic label in front. With mrn false
     * (second pass), every line after the match is added, through the first one containing +++.
     * Each file is read in its own try, so a failure in one does not stop the other.
     */
    private void getting(String aya, List<Bible> legendList, boolean mrn) {

        InputStream is1 = null;
        try {

            is1 = getAssets().open("daily/intro.xml");
            // create a buffer that has the same size as the InputStream
            byte[] buffer = new byte[is1.available()];
            // read the text file as a stream, into the buffer
            is1.read(buffer);
            is1.close();

            String text = new String(buffer);
            String k = aya;
            boolean matched = false;
            String[] ayat = text.split("\n");

            // matched is cleared right after the single added line, so a later match of the same
            // marker would add one more line; the +++ test below can stop the loop only while
            // matched is set.
            if (mrn) {
                for (int i = 0; i < ayat.length; i++) {

                    String test = ayat[i].trim();
                    if ((k.toLowerCase())
                            .equals((test.toLowerCase()))) {

                        matched = true;
                    } else {
                        if (matched) {
                            // The label is joined to the line with no space between them.
                            Bible block = new Bible("",
                                    "مقدمة" + test);
                            legendList.add(block);
                            matched = false;
                        }
                    }
                    if ((test.contains("+++")) && (matched)) {

                        break;
                    }
                }

            } else {
                // Here the match stays set, so every following line is added, and the loop ends
                // after adding the first line that contains +++.
                boolean matchedd = false;
                for (int i = 0; i < ayat.length; i++) {

                    String test = ayat[i].trim();

                    if ((k.toLowerCase())
                            .equals((test.toLowerCase()))) {

                        matchedd = true;
                    } else {
                        if (matchedd) {
                            Bible block = new Bible("",
                                    test);
                            legendList.add(block);
                        }
                    }
                    if ((test.contains("+++")) && (matchedd)) {
                        break;
                    }
                }

            }


        } catch (IOException e) {
            e.printStackTrace();
        }

        InputStream iss = null;
        try {

            iss = getAssets().open("daily/asks.xml");
            // create a buffer that has the same size as the InputStream
            byte[] buffer = new byte[iss.available()];
            // read the text file as a stream, into the buffer
            iss.read(buffer);
            iss.close();

            String text1 = new String(buffer);

            // One flag serves whichever branch runs below, with the same two modes as the
            // intro.xml lookup.
            boolean matchedd = false;
            String[] ayat1 = text1.split("\n");
            if (mrn) {

                for (int i = 0; i < ayat1.length; i++) {

                    String test = ayat1[i].trim();
                    // Uppercase M becomes A to form the question marker, so M+47 is looked up as
                    // A+47.
                    if ((aya.replace("M", "A").toLowerCase())
                            .equals((test.toLowerCase()))) {
                        matchedd = true;
                    } else {
                        if (matchedd) {
                            Bible block = new Bible("",
                                    test);
                            legendList.add(block);
                            matchedd = false;
                        }

                    }
                    if (((test.contains("+++")) && (matchedd))) {
                        break;
                    }

                }

            } else {

                for (int i = 0; i < ayat1.length; i++) {

                    String test = ayat1[i].trim();
                    if ((aya.replace("M", "A").toLowerCase())
                            .equals((test.toLowerCase()))) {


                        matchedd = true;

                    } else {
                        if (matchedd) {
                            Bible block = new Bible("",
                                    test);

                            legendList.add(block);
                        }
                    }
                    if ((test.contains("+++")) && (matchedd)) {
                        break;
                    }
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the activity for showDialog(DATE_DIALOG_ID). Builds a date picker starting at
     * yearr, monthh and dayy, with monthh 0-based; any other id gives null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                // set date picker as current date
                System.out.println("monthhdialog" + monthh + "++" + yearr + "==" + dayy);
                return new DatePickerDialog(this, datePickerListener, yearr, monthh,
                        dayy);
        }
        return null;
    }

    /**
     * Stores the picked date, empties the list at once so the previous day's rows disappear, and
     * loads the new day. Clearing has to happen here because updateData only appends. For example,
     * picking the third month passes selectedMonth 2, which becomes 3 and then mar.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            yearr = selectedYear;
            monthh = selectedMonth;
            dayy = selectedDay;
            legendList.clear();
            bibleAdapter.notifyDataSetChanged();
            System.out.println("monthh" + monthh);
            updateData(dayy + "", getmonth(monthh + 1), yearr + "");

        }
    };

    /**
     * Starts the current player with looping on, so the track repeats by itself. An
     * IllegalArgumentException or IllegalStateException from the player is printed, and playback
     * does not start.
     */
    public void playSong() {

        try {
            musicPlayer.setLooping(true);
            musicPlayer.start();
            // The click handler replaces this play icon with the pause icon right after this call
            // returns.
            playmusic.setBackgroundResource(R.drawable.btn_play);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();

        }

    }

    /**
     * Restarts the music through playSong whenever this listener is told that playback has
     * finished.
     */
    @Override
    public void onCompletion(MediaPlayer arg0) {
        playSong();

    }

    /**
     * Stops the player and then releases it, so no music keeps playing and the player is freed
     * once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {

        musicPlayer.stop();
        musicPlayer.release();

        super.onDestroy();
    }

    /**
     * Loads one chapter's lines through updatelistOld and stores them as a new list under key "0"
     * of a fresh levelsMap, replacing the previous chapter. bookname is only logged. When called
     * from loading, this runs on the background thread.
     */
    public void loadinmapp(String bookname, int book, int chapter) {

        System.out.println("beshooooooooo" + bookname);
        levelsMap.clear();
        levels.clear();

        levelsMap = new HashMap<>();
        levels = new ArrayList<>();

        String[] ayat = updatelistOld(book, chapter);
        for (int i = 0; i < ayat.length; i++) {

            levels.add(ayat[i]);

        }
        // A copy goes into the map because levels is cleared on the next line, leaving the stored
        // list unaffected.
        levelsMap.put("0", new ArrayList<>(levels));
        levels.clear();


    }

    /**
     * Runs loading on a background thread, one load at a time, and appends its rows on the main
     * thread. A load still running when a new one starts has its rows dropped. The progress view
     * stays visible until the rows arrive. Callers clear legendList themselves when the rows must
     * replace the old ones.
     */
    private void updateData(String day, String monthh, String yearr) {

        findViewById(R.id.progress).setVisibility(View.VISIBLE);

        // Disposing the previous subscription means its result is never appended, so loads for two
        // dates cannot mix their rows in the list.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        // loading runs on an io scheduler thread, and the subscriber runs on the main thread,
        // where the list, adapter and views are updated.
        loadDisposable = Observable
                .fromCallable(() -> loading(Integer.valueOf(day), monthh, Integer.valueOf(yearr)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bibles -> {
                    legendList.addAll(bibles);
                    findViewById(R.id.progress).setVisibility(View.GONE);
                    bibleAdapter.notifyDataSetChanged();
                    // Jumps back to the first row of the newly loaded day.
                    listView.setSelection(0);

                    // The background is reapplied on each load: plain white when the preference is
                    // on, and the patterned drawable when it is off or nothing is saved.
                    NestedScrollView2 mainView = findViewById(R.id.v_nested);

                    SavePrefs<WhiteBackgroundActivition> savePrefs = new SavePrefs<>(this, WhiteBackgroundActivition.class);
                    WhiteBackgroundActivition whiteBackgroundActivition = savePrefs.load();
                    if (whiteBackgroundActivition != null) {
                        if (!whiteBackgroundActivition.isWhiteBackground()) {
                            mainView.setBackgroundResource(R.drawable.background);
                        } else {
                            mainView.setBackgroundColor(Color.parseColor("#ffffff"));
                        }
                    } else {
                        mainView.setBackgroundResource(R.drawable.background);
                    }
                });
    }


    /**
     * Returns the lines of one chapter, one array entry per line of its text file. bookk is the
     * 0-based book index: 0 to 45 map to folders under mybible/old and 46 to 72 to folders under
     * mybible/new. chapter is 0-based and turned 1-based for the file name, so book 0, chapter 0
     * opens mybible/old/01-Takwen/1.txt. On an IOException it returns null; the stream is closed
     * in finally.
     */
    public String[] updatelistOld(int bookk, int chapter) {
        InputStream is = null;
        String mybook = "";
        // Chapter files are numbered from 1.
        chapter = chapter + 1;

        try {
            AssetManager ast = getAssets();

            if (bookk == 0) {

                mybook = "mybible/old/01-Takwen/" + chapter + ".txt";

            } else if (bookk == 1) {

                mybook = "mybible/old/02-Khrog/" + chapter + ".txt";

            } else if (bookk == 2) {
                mybook = "mybible/old/03-Laween/" + chapter + ".txt";

            } else if (bookk == 3) {
                mybook = "mybible/old/04-Addad/" + chapter + ".txt";

            } else if (bookk == 4) {

                mybook = "mybible/old/05-Tasnya/" + chapter + ".txt";

            } else if (bookk == 5) {

                mybook = "mybible/old/06-Yasho3/" + chapter + ".txt";

            } else if (bookk == 6) {

                mybook = "mybible/old/07-Kodah/" + chapter + ".txt";

            } else if (bookk == 7) {

                mybook = "mybible/old/08-Ra3os/" + chapter + ".txt";

            } else if (bookk == 8) {

                mybook = "mybible/old/09-Samuel1/" + chapter + ".txt";

            } else if (bookk == 9) {

                mybook = "mybible/old/10-Samuel2/" + chapter + ".txt";

            } else if (bookk == 10) {

                mybook = "mybible/old/11-Mlokk1/" + chapter + ".txt";

            } else if (bookk == 11) {

                mybook = "mybible/old/12-Mlokk2/" + chapter + ".txt";

            } else if (bookk == 12) {

                mybook = "mybible/old/13-AkhbarAyam1/" + chapter + ".txt";

            } else if (bookk == 13) {

                mybook = "mybible/old/14-AkhbarAyam2/" + chapter + ".txt";

            } else if (bookk == 14) {

                mybook = "mybible/old/15-Ezra/" + chapter + ".txt";

            } else if (bookk == 15) {

                mybook = "mybible/old/16-Na7amya/" + chapter + ".txt";

            } else if (bookk == 16) {

                mybook = "mybible/old/17-Tobya/" + chapter + ".txt";

            } else if (bookk == 17) {

                mybook = "mybible/old/18-Yahodet/" + chapter + ".txt";

            } else if (bookk == 18) {

                mybook = "mybible/old/19-Aster/" + chapter + ".txt";

            } else if (bookk == 19) {

                mybook = "mybible/old/20-Ayob/" + chapter + ".txt";

            } else if (bookk == 20) {

                mybook = "mybible/old/21-Psalms/" + chapter + ".txt";

            } else if (bookk == 21) {

                mybook = "mybible/old/22-Amsal/" + chapter + ".txt";

            } else if (bookk == 22) {

                mybook = "mybible/old/23-Gam3a/" + chapter + ".txt";

            } else if (bookk == 23) {

                mybook = "mybible/old/24-NashedElAnshad/" + chapter + ".txt";

            } else if (bookk == 24) {

                mybook = "mybible/old/25-7ekma/" + chapter + ".txt";

            } else if (bookk == 25) {

                mybook = "mybible/old/26-Yasho3EbnSira5/" + chapter + ".txt";

            } else if (bookk == 26) {

                mybook = "mybible/old/27-Ash3ya/" + chapter + ".txt";

            } else if (bookk == 27) {

                mybook = "mybible/old/28-Armya/" + chapter + ".txt";

            } else if (bookk == 28) {

                mybook = "mybible/old/29-MarasyArmya/" + chapter + ".txt";

            } else if (bookk == 29) {

                mybook = "mybible/old/30-Baroo5/" + chapter + ".txt";

            } else if (bookk == 30) {

                mybook = "mybible/old/31-Ezkial/" + chapter + ".txt";

            } else if (bookk == 31) {

                mybook = "mybible/old/32-Daniel/" + chapter + ".txt";

            } else if (bookk == 32) {

                mybook = "mybible/old/33-Hosa3/" + chapter + ".txt";

            } else if (bookk == 33) {

                mybook = "mybible/old/34-Uoyel/" + chapter + ".txt";

            } else if (bookk == 34) {

                mybook = "mybible/old/35-Amous/" + chapter + ".txt";

            } else if (bookk == 35) {

                mybook = "mybible/old/36-Obadiah/" + chapter + ".txt";

            } else if (bookk == 36) {

                mybook = "mybible/old/37-Younan/" + chapter + ".txt";

            } else if (bookk == 37) {

                mybook = "mybible/old/38-Mikha/" + chapter + ".txt";

            } else if (bookk == 38) {

                mybook = "mybible/old/39-Na7oum/" + chapter + ".txt";

            } else if (bookk == 39) {

                mybook = "mybible/old/40-Habakouk/" + chapter + ".txt";

            } else if (bookk == 40) {

                mybook = "mybible/old/41-Saphnia/" + chapter + ".txt";

            } else if (bookk == 41) {

                mybook = "mybible/old/42-Heggi/" + chapter + ".txt";

            } else if (bookk == 42) {

                mybook = "mybible/old/43-Zakaria/" + chapter + ".txt";

            } else if (bookk == 43) {

                mybook = "mybible/old/44-Malakhy/" + chapter + ".txt";

            } else if (bookk == 44) {

                mybook = "mybible/old/45-Makabyeen1/" + chapter + ".txt";

            } else if (bookk == 45) {

                mybook = "mybible/old/46-Makabyeen2/" + chapter + ".txt";

            }

            // A separate if rather than else-if: indices 46 and above pass through every branch
            // above without a match and are matched here.
            if (bookk == 46) {

                mybook = "mybible/new/47-Matta/" + chapter + ".txt";

            } else if (bookk == 47) {

                mybook = "mybible/new/48-Morkos/" + chapter + ".txt";

            } else if (bookk == 48) {

                mybook = "mybible/new/49-Loka/" + chapter + ".txt";

            } else if (bookk == 49) {

                mybook = "mybible/new/50-Yo7ana/" + chapter + ".txt";

            } else if (bookk == 50) {

                mybook = "mybible/new/51-A3mal/" + chapter + ".txt";

            } else if (bookk == 51) {

                mybook = "mybible/new/52-Romia/" + chapter + ".txt";

            } else if (bookk == 52) {

                mybook = "mybible/new/53-Koronsos1/" + chapter + ".txt";

            } else if (bookk == 53) {

                mybook = "mybible/new/54-Koronsos2/" + chapter + ".txt";

            } else if (bookk == 54) {

                mybook = "mybible/new/55-Ghalatia/" + chapter + ".txt";

            } else if (bookk == 55) {

                mybook = "mybible/new/56-Afasos/" + chapter + ".txt";

            } else if (bookk == 56) {

                mybook = "mybible/new/57-Philipy/" + chapter + ".txt";

            } else if (bookk == 57) {

                mybook = "mybible/new/58-Kolosy/" + chapter + ".txt";

            } else if (bookk == 58) {

                mybook = "mybible/new/59-Tsaloneky1/" + chapter + ".txt";

            } else if (bookk == 59) {

                mybook = "mybible/new/60-Tsaloneky2/" + chapter + ".txt";

            } else if (bookk == 60) {

                mybook = "mybible/new/61-Timosawes1/" + chapter + ".txt";

            } else if (bookk == 61) {

                mybook = "mybible/new/62-Timosawes2/" + chapter + ".txt";

            } else if (bookk == 62) {

                mybook = "mybible/new/63-Titues/" + chapter + ".txt";

            } else if (bookk == 63) {

                mybook = "mybible/new/64-Philimon/" + chapter + ".txt";

            } else if (bookk == 64) {

                mybook = "mybible/new/65-Abranyen/" + chapter + ".txt";

            } else if (bookk == 65) {

                mybook = "mybible/new/66-Yaquob/" + chapter + ".txt";

            } else if (bookk == 66) {

                mybook = "mybible/new/67-Botros1/" + chapter + ".txt";

            } else if (bookk == 67) {

                mybook = "mybible/new/68-Botros2/" + chapter + ".txt";

            } else if (bookk == 68) {
                mybook = "mybible/new/69-You7ana1/" + chapter + ".txt";

            } else if (bookk == 69) {

                mybook = "mybible/new/70-You7ana2/" + chapter + ".txt";

            } else if (bookk == 70) {

                mybook = "mybible/new/71-You7ana3/" + chapter + ".txt";

            } else if (bookk == 71) {
                mybook = "mybible/new/72-Yahouza/" + chapter + ".txt";

            } else if (bookk == 72) {
                mybook = "mybible/new/73-RoyaYou7ana/" + chapter + ".txt";

            }

            is = ast.open(mybook);

            // loadTextFile decodes the file as UTF-8, while the other asset reads in this class
            // use the platform default charset.
            String text = loadTextFile(is);
            String[] ayat = text.split("\n");

            return ayat;
        } catch (IOException ex) {

            ex.printStackTrace();
        } finally {

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }

        return null;

    }

    /**
     * Reads the stream to its end in 4 KB chunks and decodes all bytes as UTF-8 at once, so a
     * multi-byte character split across two chunks still decodes correctly. The loop stops when
     * read returns 0 or -1. The stream is not closed here; the caller closes it.
     */
    public String loadTextFile(InputStream inputStream) throws IOException {

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte buf[] = new byte[1024 * 4];
        int len;
        while ((len = inputStream.read(buf)) > 0) {

            outputStream.write(buf, 0, len);
        }
        return new String(outputStream.toByteArray(), "UTF8");
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The menu button toggles the menu with animation, a touch outside closes it, and its six
     * action buttons all route to onClick below.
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

        findViewById(R.id.fb_copy).setOnClickListener(this);
        findViewById(R.id.fb_highlight).setOnClickListener(this);
        findViewById(R.id.fb_share).setOnClickListener(this);
        findViewById(R.id.fb_ask).setOnClickListener(this);
        findViewById(R.id.fb_intro).setOnClickListener(this);
        findViewById(R.id.fb_show_colored).setOnClickListener(this);
    }

    /**
     * Back first closes an open floating menu; only when the menu is closed does the activity
     * handle back normally.
     */
    @Override
    public void onBackPressed() {
        if (mHomeFloatingActionMenu != null && mHomeFloatingActionMenu.isOpened()) {
            mHomeFloatingActionMenu.toggle(true);

        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles the floating menu actions; each one closes the menu first. Copy and share build
     * their text from the getNick text of the rows in legendList.
     */
    @Override
    public void onClick(View view) {
        int p = (int) listView.getAdapter().getItemId(pos);

        NestedScrollView2 mainView = findViewById(R.id.v_nested);

        switch (view.getId()) {

            case R.id.fb_copy:
                mHomeFloatingActionMenu.toggle(false);
                // The copied text starts with the last long-pressed row, then repeats every row in
                // order, each after a newline.
                String nickk1 = legendList.get(p).getNick();
                for (int i = 0; i < legendList.size(); i++)
                    nickk1 += "\n" + legendList.get(i).getNick();
                app.copyText(this, nickk1);
                break;

            case R.id.fb_highlight:
                mHomeFloatingActionMenu.toggle(false);
                // Highlighting is done by long-pressing a row; this button only shows a message
                // saying so.
                Toast.makeText(getApplicationContext(),
                        R.string.plz_long_press, Toast.LENGTH_LONG).show();

                break;
            case R.id.fb_share:
                mHomeFloatingActionMenu.toggle(false);
                // The shared text is every row's text, each preceded by a newline.
                String nickk11 = "";

                for (int i = 0; i < legendList.size(); i++)
                    nickk11 += "\n" + legendList.get(i).getNick();

                app.shareText(this, nickk11);

                break;
            case R.id.fb_ask:
                mHomeFloatingActionMenu.toggle(false);
                // Scrolls to the top so the spinner is on screen, then opens its dropdown; a
                // choice there opens TafserActivity through the listener set in onCreate.
                mainView.scrollTo(0, 0);
                asksSpin.performClick();

                break;
            case R.id.fb_intro:
                mHomeFloatingActionMenu.toggle(false);
                mainView.scrollTo(0, 0);
                introSpin.performClick();
                break;
            case R.id.fb_show_colored:
                mHomeFloatingActionMenu.toggle(false);
                startActivity(new Intent(this, ShowHighlightsActivity.class));
                break;


        }
    }


    /**
     * Returns arabbible followed by the index for 0 to 72, and an empty string for any other
     * value; loadinmapp only logs the result.
     */
    public String choosebook(int book) {
        String key = "";
        if (book == 0) {
            key = "arabbible0";
        } else if (book == 1) {
            key = "arabbible1";


        } else if (book == 2) {
            key = "arabbible2";

        } else if (book == 3) {
            key = "arabbible3";

        } else if (book == 4) {
            key = "arabbible4";

        } else if (book == 5) {
            key = "arabbible5";

        } else if (book == 6) {
            key = "arabbible6";

        } else if (book == 7) {
            key = "arabbible7";

        } else if (book == 8) {
            key = "arabbible8";

        } else if (book == 9) {
            key = "arabbible9";

        } else if (book == 10) {
            key = "arabbible10";

        } else if (book == 11) {
            key = "arabbible11";

        } else if (book == 12) {
            key = "arabbible12";

        } else if (book == 13) {
            key = "arabbible13";


        } else if (book == 14) {
            key = "arabbible14";

        } else if (book == 15) {
            key = "arabbible15";

        } else if (book == 16) {
            key = "arabbible16";

        } else if (book == 17) {
            key = "arabbible17";

        } else if (book == 18) {
            key = "arabbible18";

        } else if (book == 19) {
            key = "arabbible19";

        } else if (book == 20) {
            key = "arabbible20";

        } else if (book == 21) {
            key = "arabbible21";


        } else if (book == 22) {
            key = "arabbible22";

        } else if (book == 23) {
            key = "arabbible23";

        } else if (book == 24) {
            key = "arabbible24";

        } else if (book == 25) {
            key = "arabbible25";

        } else if (book == 26) {
            key = "arabbible26";

        } else if (book == 27) {
            key = "arabbible27";

        } else if (book == 28) {
            key = "arabbible28";

        } else if (book == 29) {
            key = "arabbible29";


        } else if (book == 30) {
            key = "arabbible30";

        } else if (book == 31) {
            key = "arabbible31";

        } else if (book == 32) {
            key = "arabbible32";

        } else if (book == 33) {
            key = "arabbible33";

        } else if (book == 34) {
            key = "arabbible34";

        } else if (book == 35) {
            key = "arabbible35";

        } else if (book == 36) {
            key = "arabbible36";

        } else if (book == 37) {
            key = "arabbible37";


        } else if (book == 38) {
            key = "arabbible38";

        } else if (book == 39) {
            key = "arabbible39";

        } else if (book == 40) {
            key = "arabbible40";

        } else if (book == 41) {
            key = "arabbible41";

        } else if (book == 42) {
            key = "arabbible42";

        } else if (book == 43) {
            key = "arabbible43";

        } else if (book == 44) {
            key = "arabbible44";

        } else if (book == 45) {
            key = "arabbible45";


        } else if (book == 46) {
            key = "arabbible46";
        } else if (book == 47) {
            key = "arabbible47";
        } else if (book == 48) {
            key = "arabbible48";

        } else if (book == 49) {
            key = "arabbible49";

        } else if (book == 50) {
            key = "arabbible50";

        } else if (book == 51) {
            key = "arabbible51";

        } else if (book == 52) {
            key = "arabbible52";

        } else if (book == 53) {
            key = "arabbible53";


        } else if (book == 54) {
            key = "arabbible54";

        } else if (book == 55) {
            key = "arabbible55";

        } else if (book == 56) {
            key = "arabbible56";

        } else if (book == 57) {
            key = "arabbible57";

        } else if (book == 58) {
            key = "arabbible58";

        } else if (book == 59) {
            key = "arabbible59";

        } else if (book == 60) {
            key = "arabbible60";

        } else if (book == 61) {
            key = "arabbible61";


        } else if (book == 62) {
            key = "arabbible62";

        } else if (book == 63) {
            key = "arabbible63";

        } else if (book == 64) {
            key = "arabbible64";

        } else if (book == 65) {
            key = "arabbible65";

        } else if (book == 66) {
            key = "arabbible66";

        } else if (book == 67) {
            key = "arabbible67";

        } else if (book == 68) {
            key = "arabbible68";

        } else if (book == 69) {
            key = "arabbible69";


        } else if (book == 70) {
            key = "arabbible70";

        } else if (book == 71) {
            key = "arabbible71";

        } else if (book == 72) {
            key = "arabbible72";

        }
        return key;
    }

    /**
     * Maps a 1-based month (1 is jan, 12 is dec) to the names loading matches; any other value
     * gives an empty string, for which loading returns no rows. Callers add 1 to Calendar's
     * 0-based month before calling.
     */
    public String getmonth(int currmo) {

        if (currmo == 1) {
            return "jan";
        } else if (currmo == 2) {
            return "feb";
        } else if (currmo == 3) {
            return "mar";
        } else if (currmo == 4) {
            return "apr";
        } else if (currmo == 5) {
            return "may";
        } else if (currmo == 6) {
            return "jun";
        } else if (currmo == 7) {
            return "jul";
        } else if (currmo == 8) {
            return "aug";
        } else if (currmo == 9) {
            return "sep";
        } else if (currmo == 10) {
            return "oct";
        } else if (currmo == 11) {
            return "nov";
        } else if (currmo == 12) {
            return "dec";
        }

        return "";
    }

    /**
     * Records the pressed position in pos, then toggles that row's highlight. Returning true
     * consumes the long press, so no item click follows it.
     */
    AdapterView.OnItemLongClickListener itemLongClickHandler = new AdapterView.OnItemLongClickListener() {
        public boolean onItemLongClick(AdapterView<?> parent, View v,
                                       int position, long id) {
            pos = position;
            highlight();
            return true;
        }
    };

}
