/*
 * Shows the readings of a one-year Bible plan for one day and lets the reader pick another date.
 * onCreate and the date picker call updateData, which runs loading on an IO thread. loading scans
 * daily_bible.xml for the matching day and month, reads each referenced chapter through loadinmapp
 * and updatelistOld into the shared levelsMap, and returns header and verse rows that the main
 * thread appends to legendList behind bibleAdapter. Two spinners over the book names open
 * TafserActivity with a section cut from an asset file. Long presses toggle saved highlights, and
 * a floating menu copies, shares or opens the spinners.
 */
package com.app.orsozoxi;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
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

import com.app.orsozoxi.Adapters.DailyBibleOneYearListAdapter;
import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Beans.Bible;
import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.Beans.highlightAyat;
import com.app.orsozoxi.BibleDataBase.BibleDataBase;
import com.app.orsozoxi.BibleDataBase.UseDatabaseHandler;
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
import java.util.List;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Implements OnClickListener for the six floating-menu buttons registered in initFloating, and
 * OnCompletionListener for the music player.
 */
public class Daily_bible extends BaseActivity implements MediaPlayer.OnCompletionListener, View.OnClickListener {
    /**
     * Book names for indexes 0 to 72, one per line of biblenames.xml. The same index is bk in
     * loading and oldvar in updatelistOld, and loading takes the header titles from this array.
     */
    String[] books;
    Spinner spinner2;
    private Spinner introSpin;
    private Spinner asksSpin;
    /**
     * Scratch state shared by loadinmapp and loading: loadinmapp replaces both and leaves the
     * chapter lines under key "0", which loading then reads. loading is synchronized on the
     * activity, so overlapping background loads run one after another through these fields.
     */
    HashMap<String, ArrayList<String>> levelsMap;
    ArrayList<String> levels;
    Dictionary<Integer, String> bookNames;
    /**
     * loading declares its own parameter named book, which carries the day of the month, so it
     * does not read this field.
     */
    int book = 0;
    int chapter = 0;
    int chaptersnumbers;
    /**
     * Rows shown by bibleAdapter: one header row per reading, followed by its numbered verse rows.
     * updateData appends to this list and onDateSet clears it first. highlight and the copy and
     * share buttons read it by position.
     */
    List<Bible> legendList;
    Button playmusic;
    /**
     * Recreated from R.raw.music on each play press and released in onDestroy, so this field holds
     * the current player.
     */
    MediaPlayer mp;
    SimpleSideDrawer slide_me;
    Button dailysearch;
    Button search;
    private ExpandableListAdapter listAdapter;
    DailyBibleOneYearListAdapter bibleAdapter;
    private ListView listView;
    private Context ctx;
    /**
     * Last chosen date, with the month zero-based as in Calendar. These values set the date the
     * DatePickerDialog opens on when onCreateDialog builds it.
     */
    private int yearr, monthh, dayy;
    private FloatingActionMenu mHomeFloatingActionMenu;
    private GestureDetector gestureDetector;
    AdapterView.AdapterContextMenuInfo info;
    /**
     * The spinners report an initial selection once their adapter is attached, and these flags
     * absorb it. The first callback only sets the flag, and later selections open TafserActivity.
     */
    private boolean asksShown = false;
    private boolean introShown = false;


    /**
     * Id that the search button passes to showDialog and that onCreateDialog matches.
     */
    static final int DATE_DIALOG_ID = 999;
    /**
     * Subscription of the load started by updateData. It is kept so that a newer request can
     * dispose the older one before its rows are appended.
     */
    private Disposable loadDisposable;


    @Override
    protected void onCreate(Bundle savedInstateState) {
        super.onCreate(savedInstateState);
        setContentView(R.layout.activity_daily_bible);
        ctx = this;


        // The standalone scroll bar drives this nested scroll view, which also receives the
        // background chosen from the saved preference.
        NestedScrollView2 vNested = findViewById(R.id.v_nested);

        StandaloneScrollBar scroller = findViewById(R.id.scrollbar);
        ViewExtensionsKt.attachTo(scroller, vNested);

        // With no saved preference, or with white background turned off, the view gets the
        // drawable background. With white turned on, the layout's own background stays until
        // updateData repaints the view white.
        final WhiteBackgroundActivition whiteBackground = new SavePrefs<>(Daily_bible.this, WhiteBackgroundActivition.class).load();
        if (whiteBackground != null) {
            if (!whiteBackground.isWhiteBackground())
                vNested.setBackgroundResource(R.drawable.background);
        } else
            vNested.setBackgroundResource(R.drawable.background);

        introSpin = findViewById(R.id.sp_intro);
        asksSpin = findViewById(R.id.sp_asks);
        initFloating();



        try {
            // biblenames.xml is read whole into one buffer and split into lines, and the first 73
            // lines become the book names. Extra lines are ignored, and if the file has fewer
            // lines, the remaining entries of books stay null.
            InputStream is = getAssets().open("biblenames.xml");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            String str = new String(buffer);
            String line[] = str.split("\n");
            books = new String[73];


            bookNames = new Hashtable<Integer, String>();
            for (int i = 0; i < line.length; i++) {
                if (i < 73) {
                    bookNames.put(i, line[i]);
                    books[i] = line[i];
                }

            }

            // One adapter over the same names array feeds both spinners, so position i in either
            // spinner is book index i.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item_white, books);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            introSpin.setAdapter(adapter);
            introSpin.setPrompt(getString(R.string.bible_intros));

            asksSpin.setAdapter(adapter);
            asksSpin.setPrompt(getString(R.string.bible_questions));
            asksSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    Log.d("orso", "asks spin 0");
                    try {
                        InputStream is = getAssets().open("daily/asks.xml");
                        int size = is.available();
                        byte[] buffer = new byte[size];
                        is.read(buffer);
                        is.close();
                        String str = new String(buffer);
                        // The section header searched for is "A+" followed by the 1-based book
                        // number. For example, position 0 looks for the line "A+1", compared
                        // case-insensitively after trimming.
                        String analiz = "A+" + (i + 1);
                        String Tafser = "";
                        boolean FoundTafser = false;
                        // Book numbers 6 through 46 have no questions section, and a toast is
                        // shown for them instead. For example, position 5 (book 6) shows the
                        // toast, while position 4 (book 5) searches the file.
                        if (!(i + 1 >= 6 && i + 1 < 47)) {
                            Log.d("orso", "asks spin 1");
                            String line[] = str.split("\n");
                            // Lines after the matching header are collected up to and including
                            // the first line containing "+++". That marker is stripped before the
                            // text is passed on. If no header matches, the collected text stays
                            // empty.
                            for (int j = 0; j < line.length; j++) {
                                String thisline = line[j].trim();
                                if (analiz.replace("M", "A").toLowerCase().equals(thisline.toLowerCase())) {
                                    FoundTafser = true;
                                    continue;
                                } else if (FoundTafser) {
                                    Tafser += thisline + "\n";
                                }
                                if (thisline.contains("+++") && FoundTafser)
                                    break;
                            }
                            if (asksShown) {
                                // The extra "tafser" carries the section text, "tafserList" is
                                // passed as null, and "title" prefixes the book name at the
                                // selected position.
                                Intent tafser = new Intent(Daily_bible.this, TafserActivity.class);
                                tafser.putExtra("tafser", Tafser.replace("+++", ""));
                                tafser.putStringArrayListExtra("tafserList", (ArrayList<String>) null);
                                tafser.putExtra("title", "أسئله على " + books[i]);
                                startActivity(tafser);
                            } else asksShown = true;

                        } else
                            Toast.makeText(getApplicationContext(), R.string.no_questions, Toast.LENGTH_LONG).show();


                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Works like the questions spinner, but it reads daily/intro.xml, looks for headers
            // "M+" plus the 1-based book number, and has no excluded range of books.
            introSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    try {
                        InputStream is = getAssets().open("daily/intro.xml");
                        int size = is.available();
                        byte[] buffer = new byte[size];
                        is.read(buffer);
                        is.close();
                        String str = new String(buffer);
                        String line[] = str.split("\n");
                        String analiz = "M+" + (i + 1);
                        String Tafser = "";
                        boolean FoundTafser = false;
                        for (int j = 0; j < line.length; j++) {
                            String thisline = line[j].trim();
                            if (analiz.toLowerCase().equals(thisline.toLowerCase())) {
                                FoundTafser = true;
                                continue;
                            } else if (FoundTafser) {
                                Tafser += thisline + "\n";
                            }
                            if (thisline.contains("+++") && FoundTafser)
                                break;
                        }
                        // The same first-callback guard as the questions spinner, here using
                        // introShown.
                        if (introShown) {
                            Intent tafser = new Intent(Daily_bible.this, TafserActivity.class);
                            tafser.putExtra("tafser", Tafser.replace("+++", ""));
                            tafser.putStringArrayListExtra("tafserList", (ArrayList<String>) null);
                            tafser.putExtra("title", "مقدمة " + books[i]);
                            startActivity(tafser);
                        } else introShown = true;

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        } catch (IOException e) {
        }
        new SimpleDateFormat("dd-MM-yyyy").format(new Date());

        // Created up front so the first press can test isPlaying. Each later start releases this
        // player and builds a new one.
        mp = MediaPlayer.create(getApplicationContext(), R.raw.music);

        playmusic = (Button) findViewById(R.id.btn_play_music);

        playmusic.setVisibility(View.VISIBLE);

        playmusic.setBackgroundResource(R.drawable.btn_play);
        playmusic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Not playing means paused or never started. In that case the old player is
                // released and a fresh one is built from R.raw.music, so playback restarts from
                // the beginning rather than resuming. Pressing while playing pauses and shows the
                // play icon.
                if (!mp.isPlaying()) {
                    mp.release();
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.music);
                    playSong();
                    // Runs after playSong, so the btn_play background that playSong sets is
                    // replaced here by the pause icon.
                    playmusic.setBackgroundResource(R.drawable.btn_pause);
                } else {
                    playmusic.setBackgroundResource(R.drawable.btn_play);
                    mp.pause();
                }
            }
        });
        // Slider init

        final Button slideBtn = (Button) findViewById(R.id.btn_slide);
        // A local drawer, separate from the slide_me field; the click listener below toggles this
        // one.
        final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
        slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
        slideBtn.setVisibility(View.VISIBLE);
        // Fills Slider's static header and child lists, which the adapter below reads, so this
        // call must come before the adapter is built.
        Slider.prepareListData(Daily_bible.this);

        ExpandableListView expListView = (ExpandableListView) findViewById(R.id.lvExp);
        ExpandableListAdapter listAdapter = new ExpandableListAdapter(Daily_bible.this, Daily_bible.this, Slider.listDataHeader, Slider.listDataChild);
        expListView.setAdapter(listAdapter);
        //End slider
        slideBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                slide_me.toggleLeftDrawer();

            }
        });
        // Keeps the screen on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        new checksim();
        this.setTitle(getString(R.string.t_bible_one_year));
        TextView headerText = (TextView) findViewById(R.id.tv_header_title);
        headerText.setText(getString(R.string.t_bible_one_year));


        getResources();


        legendList = new ArrayList<Bible>();

        dailysearch = (Button) findViewById(R.id.dailyysea);
        dailysearch.setVisibility(View.VISIBLE);

        // These arrays replace the ones built above, so the spinner adapter keeps the earlier
        // books array, while the list adapter, loading and the spinner titles use this new one.
        // Both are filled from the same file.
        bookNames = new Hashtable<Integer, String>();
        books = new String[73];
        book = 0;
        chapter = 0;

        levelsMap = new HashMap<String, ArrayList<String>>();
        levels = new ArrayList<String>();


        try {
            InputStream is = getAssets().open("biblenames.xml");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            String str = new String(buffer);
            String line[] = str.split("\n");
            books = new String[73];


            bookNames = new Hashtable<Integer, String>();
            for (int i = 0; i < line.length; i++) {
                if (i < 73) {
                    System.out.println("nemooooooooooooooooooooooooo" + line[i]);
                    bookNames.put(i, line[i]);
                    books[i] = line[i];
                }

            }


        } catch (IOException e) {

            e.printStackTrace();
        }


        // The transparent background and cache hint let the nested scroll view's background show
        // through the rows.
        listView = (ListView) findViewById(R.id.liss1);
        listView.setBackgroundColor(Color.TRANSPARENT);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setDivider(null);

        // The adapter is handed legendList itself, so changing that list and calling
        // notifyDataSetChanged redraws the rows.
        bibleAdapter = (new DailyBibleOneYearListAdapter(getApplicationContext(),
                R.layout.row_agpya_item, legendList, books, null, -1));

        listView.setAdapter(bibleAdapter);

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> av, View view, int position, long id) {
                // Remembers the row for highlight and for the copy button in onClick. Returning
                // false leaves the long press unconsumed.
                pos = position;
                highlight();
                return false;
            }
        });


        ///////////////////**********Date************///////////////////////
        Calendar calendar = Calendar.getInstance();
        java.sql.Date date1 = new java.sql.Date(System.currentTimeMillis());
        String mDate = date1.toGMTString();
        String separator = " ";
        String[] arrOfStr = mDate.split(separator);

        // Today's date comes from the default calendar. Calendar.MONTH is zero-based, so March
        // gives 2, month1 becomes 3, and getmonth returns "mar".
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        String monthfullname = arrOfStr[1];

        int month1 = month + 1;

        String p = "" + day;
        // The day is passed as text and parsed back to an int inside updateData; on the 7th it
        // sends "7".
        updateData(p, getmonth(month1));
        // Stored so that the first date dialog opens on today.
        yearr = calendar.get(Calendar.YEAR);
        monthh = calendar.get(Calendar.MONTH);
        dayy = calendar.get(Calendar.DAY_OF_MONTH);

        // showDialog creates the dialog through onCreateDialog on first use and reuses that dialog
        // afterwards.
        dailysearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showDialog(DATE_DIALOG_ID);
            }
        });


    }

    /**
     * Called when a date is confirmed. It clears the rows at once so the old day's text does not
     * stay visible, then starts a new load for the chosen day, converting the zero-based month
     * through getmonth.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener
            = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            yearr = selectedYear;
            monthh = selectedMonth;
            dayy = selectedDay;
            legendList.clear();
            bibleAdapter.notifyDataSetChanged();
            System.out.println("monthh" + monthh);

            updateData(dayy + "", getmonth(monthh + 1));
            listView.setSelection(0);
        }

    };
    String bookPath = "";
    int bookPathChapters = 0;

    /**
     * Builds the rows for one day. The parameter book is the day of the month, and month is a
     * token such as "jan". The file holds day entries: a header line "day month", then reference
     * lines "book+chapter" or "book+chapter+from+to" with 1-based numbers, separated by "+" lines,
     * with the day closed by a line containing "+++". Returns an empty list when nothing matches
     * or the file cannot be read.
     */
    public synchronized List<Bible> loading(int book, String month) {
        List<Bible> legendList = new ArrayList<Bible>();


        try {
            // The whole asset is read into one buffer sized by available() and split on newlines.
            // Every call reads it again.
            InputStream is = getAssets().open("daily_bible.xml");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String str = new String(buffer);
            String line[] = str.split("\n");
            int mno = 0;
            String mmm = "";
            String bookas = "";
            String chapterr = "";
            String fromverse = "";
            String toverse = "";

            String bookName = "";

            System.out.println("nemooooooooooooooooooooooooolrnght" + line.length);
            for (int i = 0; i < line.length; i++) {
                // Blank lines are skipped so they are never parsed as a header.
                if (line[i].equals("")) continue;

                // "+" closes one reading of the day, "+++" closes the whole day
                boolean dayEnd = line[i].equals("+++") || line[i].contains("+++");
                // This test must come before the contains("+") branch below, because marker lines
                // also contain "+" and would otherwise be parsed as references.
                if (dayEnd || line[i].equals("+")) {
                    System.out.println("yarabbb" + book + "yarab" + month + "dd" + mno + "dd" + mmm);
                    // Only a reading inside the wanted day is expanded; mno and mmm hold the
                    // header of the day currently being scanned.
                    if (book == mno && month.equals(mmm)) {

                        // References are 1-based in the file and become 0-based indexes here. For
                        // example, a reference "50+3+2+4" gives bk 49 and chp 2, and books[49]
                        // supplies the title.
                        int bk = Integer.valueOf(bookas) - 1;
                        int chp = Integer.valueOf(chapterr) - 1;
                        String k = bk + "+" + chp;
                        System.out.println("key" + k);
                        int from = 0;
                        int to = 0;
                        // Without both verse numbers, the whole chapter is used and from and to
                        // stay 0.
                        if (fromverse.equals("") || toverse.equals("")) {
                            System.out.println("key2" + k);
                        } else {
                            from = Integer.valueOf(fromverse) - 1;
                            to = Integer.valueOf(toverse) - 1;
                            System.out.println("key1" + k + "from:" + from + "to" + to);
                        }

                        levels = new ArrayList<String>();
                        // Fills levelsMap with this chapter's lines under key "0"; the loop below
                        // then walks that single entry.
                        loadinmapp(choosebook(bk), bk, chp);
                        int count = 0;
                        int count2 = 1;
                        String FinalVerse = "";

                        for (Map.Entry<String, ArrayList<String>> entry : levelsMap.entrySet()) {
                            bookName = books[bk];
                            String key = entry.getKey();
                            System.out.println("dis:" + k + "dis:" + key);
                            // Only the "0" entry holds verses, and loadinmapp puts no other key.
                            if (key.equals("0")) {
                                System.out.println("found" + k);
                                ArrayList<String> values = entry.getValue();
                                if (fromverse.equals("") || toverse.equals("")) {
                                    System.out.println("kamel");
                                    // Header row with an empty number. For a whole chapter it
                                    // holds the book name and the 1-based chapter; for a range it
                                    // holds the book name, the two verse numbers and the chapter.
                                    legendList.add(new Bible("", bookName + "" + (chp + 1)));
                                } else {
                                    System.out.println("naas");
                                    legendList.add(new Bible("", bookName + toverse + "-" + fromverse + ":" + (chp + 1)));
                                }
                                for (String itm : values) {
                                    if (fromverse.equals("") || toverse.equals("")) {
                                        System.out.println("key" + itm);
                                        // Whole chapter: every line becomes a row, numbered from 1
                                        // upward.
                                        FinalVerse += (itm) + "<br>";

                                        legendList.add(new Bible(String.valueOf(count2), itm));
                                        count2++;

                                    } else {
                                        if (count >= from) {
                                            FinalVerse += (itm) + "<br>";
                                            if (from <= to) {
                                                System.out.println("fromto" + from);
                                                from++;
                                                legendList.add(new Bible(String.valueOf(from), itm));
                                            }
                                        }
                                        count++;
                                    }
                                }
                            }
                        }
                    }
                    // After a "+" line, the day's header is kept so the next reference of the same
                    // day still matches. Only a day end resets the parsed fields, so each day
                    // needs its own header line.
                    if (!dayEnd) continue;

                    System.out.println("size" + legendList.size());
                    mmm = "";
                    bookas = "";
                    chapterr = "";
                    fromverse = "";
                    toverse = "";
                    mno = 0;
                } else if (line[i].contains("+")) {
                    String parts[] = line[i].split("\\+");
                    bookas = parts[0];
                    chapterr = parts[1];
                    if (parts.length == 4) {
                        fromverse = parts[2];
                        System.out.println("sizeee" + parts.length);
                        toverse = parts[3];
                    } else {
                        fromverse = "";
                        toverse = "";
                    }
                } else {
                    // Header line "day month": double spaces are collapsed so that splitting on
                    // one space yields the day number first and the month token second.
                    if (line[i].contains("  ")) {
                        line[i] = line[i].replace("  ", " ");
                    }
                    String parts[] = line[i].split(" ");
                    mmm = parts[1];
                    System.out.println("month:-" + mmm);
                    mno = Integer.valueOf(parts[0]);

                }

            }


        } catch (IOException e) {

            e.printStackTrace();
        }
        return legendList;

    }


    /**
     * Only DATE_DIALOG_ID builds a dialog; any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
            /*show date picker dialog*/
                System.out.println("monthhdialog" + monthh + "++" + yearr + "==" + dayy);
                // The picker opens on yearr, monthh and dayy as they are when the dialog is first
                // created.
                return new DatePickerDialog(this,
                        datePickerListener,
                        yearr, monthh, dayy);


        }
        return null;
    }

    /**
     * Row position of the last long press, 0 until one happens. highlight and onClick both turn it
     * into a legendList index through the adapter's item id.
     */
    int pos = 0;


    /**
     * Toggles the text of the last long-pressed row in the saved highlight list. Entries equal to
     * it are removed, and if none was found, the text is appended. The result is saved through
     * SavePrefs, and the adapter is told to redraw.
     */
    public void highlight() {
        int listid = (int) listView.getAdapter().getItemId(pos);


        // The row's text, not its position, is the stored key, so equal verse text in different
        // readings maps to the same entry.
        String h = legendList.get(listid).getNick();

        // With no saved list yet, toggling starts from an empty list, so the first long press adds
        // the verse.
        highlightAyat sharedPref = (highlightAyat) new SavePrefs<highlightAyat>(Daily_bible.this, highlightAyat.class).load();
        ArrayList<String> list;
        if (sharedPref != null) {
            list = sharedPref.getAyat();
        } else list = new ArrayList<String>();
        boolean removed = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(h)) {
                list.remove(i);
                removed = true;
            }
        }
        if (!removed)
            list.add(h);

        // Both branches save a new highlightAyat holding the updated list, which replaces what was
        // stored.
        highlightAyat pref = (highlightAyat) new SavePrefs<highlightAyat>(Daily_bible.this, highlightAyat.class).load();
        if (pref != null) {
            SavePrefs sav = new SavePrefs<highlightAyat>(Daily_bible.this, highlightAyat.class);
            highlightAyat hi = new highlightAyat();
            hi.setAyat(list);
            sav.save(hi);
        } else {
            SavePrefs sav = new SavePrefs<highlightAyat>(Daily_bible.this, highlightAyat.class);
            highlightAyat hi = new highlightAyat();
            hi.setAyat(list);
            sav.save(hi);

        }

        bibleAdapter.notifyDataSetChanged();
    }

    /**
     * Looping is set before start, so the track repeats until it is paused or the activity is
     * destroyed. Illegal argument or state exceptions from the player are printed, not thrown.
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

    /**
     * Restarts playback through playSong when the player reports the end of the track.
     */
    @Override
    public void onCompletion(MediaPlayer _mp) {
        playSong();

    }

    /**
     * Stops and frees the current player before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        mp.stop();
        mp.release();
        super.onDestroy();

    }

    /**
     * Replaces levelsMap with a single entry, key "0", holding every line of chapter "chapter" of
     * book index numbook. bookName is only logged.
     */
    public void loadinmapp(String bookName, int numbook, int chapter) {
        System.out.println("nemooooooooo" + bookName);
        // The old map and list are emptied and then replaced with new instances, so nothing from
        // the previous chapter survives into this one.
        levelsMap.clear();
        levels.clear();
        levelsMap = new HashMap<String, ArrayList<String>>();
        levels = new ArrayList<String>();

        // Reads the chapter text from assets, one verse per line.
        String[] line = updatelistOld(numbook, chapter);
        for (int i = 0; i < line.length; i++) {


            levels.add(line[i]);

        }


        // A copy is stored because levels is cleared on the next line; storing levels itself would
        // leave an empty entry.
        levelsMap.put("0", new ArrayList<String>(levels));
        levels.clear();
    }

    /**
     * Shows the progress indicator, cancels any earlier load, and runs loading on an IO thread.
     * Results arrive on the main thread, where they are appended to legendList, so a caller
     * switching days clears the list first, as onDateSet does.
     */
    private void updateData(String day, String month) {
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
        // Disposing the previous subscription drops its result, so a slow load for an old date
        // cannot append its rows after a newer one.
        if (loadDisposable != null) loadDisposable.dispose();
        loadDisposable = Observable
                .fromCallable(() -> loading(Integer.valueOf(day), month))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beans -> {
                    legendList.addAll(beans);
                    findViewById(R.id.progress).setVisibility(View.GONE);
                    bibleAdapter.notifyDataSetChanged();
                    listView.setSelection(0);

                    // The background is reapplied after each load: white when the preference
                    // enables it, otherwise the drawable, including when no preference exists.
                    NestedScrollView2 vNested = findViewById(R.id.v_nested);
                    final WhiteBackgroundActivition whiteBackground = new SavePrefs<>(Daily_bible.this, WhiteBackgroundActivition.class).load();
                    if (whiteBackground != null) {
                        if (!whiteBackground.isWhiteBackground())
                            vNested.setBackgroundResource(R.drawable.background);
                        else vNested.setBackgroundColor(Color.parseColor("#ffffff"));
                    } else
                        vNested.setBackgroundResource(R.drawable.background);
                });
    }

    /**
     * Opens the database handler singleton with the key returned by app.getSqKey, reads one
     * chapter, and returns its ayah texts in query order. Returns null when the query gives null
     * or an SQLException is raised.
     */
    public String[] getUpdatelist(int book, int chapter) {
        String[] all = null;
        try {
            // SQLCipher's native libraries must be loaded before the database is opened.
            SQLiteDatabase.loadLibs(this);
            UseDatabaseHandler db = new UseDatabaseHandler(this);
            List<BibleDataBase> contacts = null;
            db = UseDatabaseHandler.getInstance(this);
            db.open(app.getSqKey(this));
            contacts = db.getChapter(book, chapter);
            db.close();

            if (contacts != null) {
                all = new String[contacts.size()];

                for (int i = 0; i < contacts.size(); i++) {


                    all[i] = contacts.get(i).getAyah();

                }
                return all;

            }

        } catch (SQLException e) {

            e.printStackTrace();
        }
        return all;
    }

    /**
     * Maps a 0-based book index and a 0-based chapter index to an asset text file and returns its
     * lines. Indexes 0 to 45 resolve under mybible/old and 46 to 72 under mybible/new, with the
     * chapter number plus one as the file name. For example, book 0 chapter 0 reads
     * mybible/old/01-Takwen/1.txt. Returns null when the file cannot be opened or read.
     */
    public String[] updatelistOld(int oldvar, int chptar) {
        InputStream is = null;
        String[] all = null;
        try {
            int chp = chptar + 1;
            String bookn = "";
            if (oldvar == 0) {
                bookn = "mybible/old/01-Takwen/" + chp + ".txt";
            } else if (oldvar == 1) {
                bookn = "mybible/old/02-Khrog/" + chp + ".txt";
            } else if (oldvar == 2) {
                bookn = "mybible/old/03-Laween/" + chp + ".txt";
            } else if (oldvar == 3) {
                bookn = "mybible/old/04-Addad/" + chp + ".txt";
            } else if (oldvar == 4) {
                bookn = "mybible/old/05-Tasnya/" + chp + ".txt";
            } else if (oldvar == 5) {
                bookn = "mybible/old/06-Yasho3/" + chp + ".txt";
            } else if (oldvar == 6) {
                bookn = "mybible/old/07-Kodah/" + chp + ".txt";
            } else if (oldvar == 7) {
                bookn = "mybible/old/08-Ra3os/" + chp + ".txt";
            } else if (oldvar == 8) {
                bookn = "mybible/old/09-Samuel1/" + chp + ".txt";
            } else if (oldvar == 9) {
                bookn = "mybible/old/10-Samuel2/" + chp + ".txt";
            } else if (oldvar == 10) {
                bookn = "mybible/old/11-Mlokk1/" + chp + ".txt";
            } else if (oldvar == 11) {
                bookn = "mybible/old/12-Mlokk2/" + chp + ".txt";
            } else if (oldvar == 12) {
                bookn = "mybible/old/13-AkhbarAyam1/" + chp + ".txt";
            } else if (oldvar == 13) {
                bookn = "mybible/old/14-AkhbarAyam2/" + chp + ".txt";
            } else if (oldvar == 14) {
                bookn = "mybible/old/15-Ezra/" + chp + ".txt";
            } else if (oldvar == 15) {
                bookn = "mybible/old/16-Na7amya/" + chp + ".txt";
            } else if (oldvar == 16) {
                bookn = "mybible/old/17-Tobya/" + chp + ".txt";
            } else if (oldvar == 17) {
                bookn = "mybible/old/18-Yahodet/" + chp + ".txt";
            } else if (oldvar == 18) {
                bookn = "mybible/old/19-Aster/" + chp + ".txt";
            } else if (oldvar == 19) {
                bookn = "mybible/old/20-Ayob/" + chp + ".txt";
            } else if (oldvar == 20) {
                bookn = "mybible/old/21-Psalms/" + chp + ".txt";
            } else if (oldvar == 21) {
                bookn = "mybible/old/22-Amsal/" + chp + ".txt";
            } else if (oldvar == 22) {
                bookn = "mybible/old/23-Gam3a/" + chp + ".txt";
            } else if (oldvar == 23) {
                bookn = "mybible/old/24-NashedElAnshad/" + chp + ".txt";
            } else if (oldvar == 24) {
                bookn = "mybible/old/25-7ekma/" + chp + ".txt";
            } else if (oldvar == 25) {
                bookn = "mybible/old/26-Yasho3EbnSira5/" + chp + ".txt";
            } else if (oldvar == 26) {
                bookn = "mybible/old/27-Ash3ya/" + chp + ".txt";
            } else if (oldvar == 27) {
                bookn = "mybible/old/28-Armya/" + chp + ".txt";
            } else if (oldvar == 28) {
                bookn = "mybible/old/29-MarasyArmya/" + chp + ".txt";
            } else if (oldvar == 29) {
                bookn = "mybible/old/30-Baroo5/" + chp + ".txt";
            } else if (oldvar == 30) {
                bookn = "mybible/old/31-Ezkial/" + chp + ".txt";
            } else if (oldvar == 31) {
                bookn = "mybible/old/32-Daniel/" + chp + ".txt";
            } else if (oldvar == 32) {
                bookn = "mybible/old/33-Hosa3/" + chp + ".txt";
            } else if (oldvar == 33) {
                bookn = "mybible/old/34-Uoyel/" + chp + ".txt";
            } else if (oldvar == 34) {
                bookn = "mybible/old/35-Amous/" + chp + ".txt";
            } else if (oldvar == 35) {
                bookn = "mybible/old/36-Obadiah/" + chp + ".txt";
            } else if (oldvar == 36) {
                bookn = "mybible/old/37-Younan/" + chp + ".txt";
            } else if (oldvar == 37) {
                bookn = "mybible/old/38-Mikha/" + chp + ".txt";
            } else if (oldvar == 38) {
                bookn = "mybible/old/39-Na7oum/" + chp + ".txt";
            } else if (oldvar == 39) {
                bookn = "mybible/old/40-Habakouk/" + chp + ".txt";
            } else if (oldvar == 40) {
                bookn = "mybible/old/41-Saphnia/" + chp + ".txt";
            } else if (oldvar == 41) {
                bookn = "mybible/old/42-Heggi/" + chp + ".txt";
            } else if (oldvar == 42) {
                bookn = "mybible/old/43-Zakaria/" + chp + ".txt";
            } else if (oldvar == 43) {
                bookn = "mybible/old/44-Malakhy/" + chp + ".txt";
            } else if (oldvar == 44) {
                bookn = "mybible/old/45-Makabyeen1/" + chp + ".txt";
            } else if (oldvar == 45) {
                bookn = "mybible/old/46-Makabyeen2/" + chp + ".txt";
            }
// new

            if (oldvar == 46) {
                bookn = "mybible/new/47-Matta/" + chp + ".txt";
            } else if (oldvar == 47) {
                bookn = "mybible/new/48-Morkos/" + chp + ".txt";
            } else if (oldvar == 48) {
                bookn = "mybible/new/49-Loka/" + chp + ".txt";
            } else if (oldvar == 49) {
                bookn = "mybible/new/50-Yo7ana/" + chp + ".txt";
            } else if (oldvar == 50) {
                bookn = "mybible/new/51-A3mal/" + chp + ".txt";
            } else if (oldvar == 51) {
                bookn = "mybible/new/52-Romia/" + chp + ".txt";
            } else if (oldvar == 52) {
                bookn = "mybible/new/53-Koronsos1/" + chp + ".txt";
            } else if (oldvar == 53) {
                bookn = "mybible/new/54-Koronsos2/" + chp + ".txt";
            } else if (oldvar == 54) {
                bookn = "mybible/new/55-Ghalatia/" + chp + ".txt";
            } else if (oldvar == 55) {
                bookn = "mybible/new/56-Afasos/" + chp + ".txt";
            } else if (oldvar == 56) {
                bookn = "mybible/new/57-Philipy/" + chp + ".txt";
            } else if (oldvar == 57) {
                bookn = "mybible/new/58-Kolosy/" + chp + ".txt";
            } else if (oldvar == 58) {
                bookn = "mybible/new/59-Tsaloneky1/" + chp + ".txt";
            } else if (oldvar == 59) {
                bookn = "mybible/new/60-Tsaloneky2/" + chp + ".txt";
            } else if (oldvar == 60) {
                bookn = "mybible/new/61-Timosawes1/" + chp + ".txt";
            } else if (oldvar == 61) {
                bookn = "mybible/new/62-Timosawes2/" + chp + ".txt";
            } else if (oldvar == 62) {
                bookn = "mybible/new/63-Titues/" + chp + ".txt";
            } else if (oldvar == 63) {
                bookn = "mybible/new/64-Philimon/" + chp + ".txt";
            } else if (oldvar == 64) {
                bookn = "mybible/new/65-Abranyen/" + chp + ".txt";
            } else if (oldvar == 65) {
                bookn = "mybible/new/66-Yaquob/" + chp + ".txt";
            } else if (oldvar == 66) {
                bookn = "mybible/new/67-Botros1/" + chp + ".txt";
            } else if (oldvar == 67) {
                bookn = "mybible/new/68-Botros2/" + chp + ".txt";
            } else if (oldvar == 68) {
                bookn = "mybible/new/69-You7ana1/" + chp + ".txt";
            } else if (oldvar == 69) {
                bookn = "mybible/new/70-You7ana2/" + chp + ".txt";
            } else if (oldvar == 70) {
                bookn = "mybible/new/71-You7ana3/" + chp + ".txt";
            } else if (oldvar == 71) {
                bookn = "mybible/new/72-Yahouza/" + chp + ".txt";
            } else if (oldvar == 72) {
                bookn = "mybible/new/73-RoyaYou7ana/" + chp + ".txt";
            }


            is = getAssets().open(bookn);
            String str = loadTextFile(is);
            String line[] = str.split("\n");

            all = line;
            return all;
        } catch (IOException e) {

            e.printStackTrace();
        } finally {
            // Once the stream has been opened, it is closed in every case, including after a read
            // failure.
            if (is != null) try {
                is.close();
            } catch (IOException e) {
                // close failures are ignored
            }

        }
        return null;
    }

    /**
     * Reads until read returns 0 or less, in 4 KiB chunks, and decodes all the bytes at once as
     * UTF-8, so multibyte characters split across chunks stay intact.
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

    /**
     * Returns "arabbible" followed by the index for 0 to 72, and an empty string for any other
     * index. loading passes the result to loadinmapp.
     */
    public String choosebook(int typee) {
        String bookName = "";

        if (typee == 0) {
            bookName = "arabbible0";
        } else if (typee == 1) {
            bookName = "arabbible1";
        } else if (typee == 2) {
            bookName = "arabbible2";
        } else if (typee == 3) {
            bookName = "arabbible3";
        } else if (typee == 4) {
            bookName = "arabbible4";
        } else if (typee == 5) {
            bookName = "arabbible5";
        } else if (typee == 6) {
            bookName = "arabbible6";
        } else if (typee == 7) {
            bookName = "arabbible7";
        } else if (typee == 8) {
            bookName = "arabbible8";
        } else if (typee == 9) {
            bookName = "arabbible9";
        } else if (typee == 10) {
            bookName = "arabbible10";
        } else if (typee == 11) {
            bookName = "arabbible11";
        } else if (typee == 12) {
            bookName = "arabbible12";
        } else if (typee == 13) {
            bookName = "arabbible13";
        } else if (typee == 14) {
            bookName = "arabbible14";
        } else if (typee == 15) {
            bookName = "arabbible15";
        } else if (typee == 16) {
            bookName = "arabbible16";
        } else if (typee == 17) {
            bookName = "arabbible17";
        } else if (typee == 18) {
            bookName = "arabbible18";
        } else if (typee == 19) {
            bookName = "arabbible19";
        } else if (typee == 20) {
            bookName = "arabbible20";
        } else if (typee == 21) {
            bookName = "arabbible21";
        } else if (typee == 22) {
            bookName = "arabbible22";
        } else if (typee == 23) {
            bookName = "arabbible23";
        } else if (typee == 24) {
            bookName = "arabbible24";
        } else if (typee == 25) {
            bookName = "arabbible25";
        } else if (typee == 26) {
            bookName = "arabbible26";
        } else if (typee == 27) {
            bookName = "arabbible27";
        } else if (typee == 28) {
            bookName = "arabbible28";
        } else if (typee == 29) {
            bookName = "arabbible29";
        } else if (typee == 30) {
            bookName = "arabbible30";
        } else if (typee == 31) {
            bookName = "arabbible31";
        } else if (typee == 32) {
            bookName = "arabbible32";
        } else if (typee == 33) {
            bookName = "arabbible33";
        } else if (typee == 34) {
            bookName = "arabbible34";
        } else if (typee == 35) {
            bookName = "arabbible35";
        } else if (typee == 36) {
            bookName = "arabbible36";
        } else if (typee == 37) {
            bookName = "arabbible37";
        } else if (typee == 38) {
            bookName = "arabbible38";
        } else if (typee == 39) {
            bookName = "arabbible39";
        } else if (typee == 40) {
            bookName = "arabbible40";
        } else if (typee == 41) {
            bookName = "arabbible41";
        } else if (typee == 42) {
            bookName = "arabbible42";
        } else if (typee == 43) {
            bookName = "arabbible43";
        } else if (typee == 44) {
            bookName = "arabbible44";
        } else if (typee == 45) {
            bookName = "arabbible45";
        } else if (typee == 46) {
            bookName = "arabbible46";
        } else if (typee == 47) {
            bookName = "arabbible47";
        } else if (typee == 48) {
            bookName = "arabbible48";
        } else if (typee == 49) {
            bookName = "arabbible49";
        } else if (typee == 50) {
            bookName = "arabbible50";
        } else if (typee == 51) {
            bookName = "arabbible51";
        } else if (typee == 52) {
            bookName = "arabbible52";
        } else if (typee == 53) {
            bookName = "arabbible53";
        } else if (typee == 54) {
            bookName = "arabbible54";
        } else if (typee == 55) {
            bookName = "arabbible55";
        } else if (typee == 56) {
            bookName = "arabbible56";
        } else if (typee == 57) {
            bookName = "arabbible57";
        } else if (typee == 58) {
            bookName = "arabbible58";
        } else if (typee == 59) {
            bookName = "arabbible59";
        } else if (typee == 60) {
            bookName = "arabbible60";
        } else if (typee == 61) {
            bookName = "arabbible61";
        } else if (typee == 62) {
            bookName = "arabbible62";
        } else if (typee == 63) {
            bookName = "arabbible63";
        } else if (typee == 64) {
            bookName = "arabbible64";
        } else if (typee == 65) {
            bookName = "arabbible65";
        } else if (typee == 66) {
            bookName = "arabbible66";
        } else if (typee == 67) {
            bookName = "arabbible67";
        } else if (typee == 68) {
            bookName = "arabbible68";
        } else if (typee == 69) {
            bookName = "arabbible69";
        } else if (typee == 70) {
            bookName = "arabbible70";
        } else if (typee == 71) {
            bookName = "arabbible71";
        } else if (typee == 72) {
            bookName = "arabbible72";
        }

        return bookName;
    }

    /**
     * Turns a 1-based month number into the lowercase three-letter token used in the
     * daily_bible.xml headers. Values outside 1 to 12 give an empty string.
     */
    public String getmonth(int monthnumber) {
        String monthname = "";
        if (monthnumber == 1) {
            monthname = "jan";
        } else if (monthnumber == 2) {
            monthname = "feb";
        } else if (monthnumber == 3) {
            monthname = "mar";
        } else if (monthnumber == 4) {
            monthname = "apr";
        } else if (monthnumber == 5) {
            monthname = "may";
        } else if (monthnumber == 6) {
            monthname = "jun";
        } else if (monthnumber == 7) {
            monthname = "jul";
        } else if (monthnumber == 8) {
            monthname = "aug";
        } else if (monthnumber == 9) {
            monthname = "sep";
        } else if (monthnumber == 10) {
            monthname = "oct";
        } else if (monthnumber == 11) {
            monthname = "nov";
        } else if (monthnumber == 12) {
            monthname = "dec";
        }
        return monthname;
    }

    @Override
    protected void onResume() {
        AppLeftSlider.setCurrentActivity(this);
        super.onResume();
    }

    /**
     * Sets up the floating menu: its button toggles it with animation, a touch outside closes it,
     * and the six action buttons route to onClick.
     */
    private void initFloating() {
        mHomeFloatingActionMenu = findViewById(R.id.menu_options);
        mHomeFloatingActionMenu.setIconAnimated(false);
        mHomeFloatingActionMenu.setClosedOnTouchOutside(true);
        mHomeFloatingActionMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Back first closes an open floating menu; only when the menu is closed does Back leave the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (mHomeFloatingActionMenu.isOpened())
            mHomeFloatingActionMenu.toggle(true);
        else super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Computed for every button, though copy is the only case that reads it. The id from the
        // adapter indexes legendList.
        int listid = (int) listView.getAdapter().getItemId(pos);
        NestedScrollView2 scrollView = findViewById(R.id.v_nested);
        switch (view.getId()) {
            case R.id.fb_highlight:
                mHomeFloatingActionMenu.toggle(false);
                // Highlighting itself happens on long press; this button only shows that hint.
                Toast.makeText(getApplicationContext(), R.string.plz_long_press, Toast.LENGTH_LONG).show();
                break;
            case R.id.fb_copy:
                mHomeFloatingActionMenu.toggle(false);
                // An id past the end of legendList, for example after the list was cleared for a
                // new date, makes copy do nothing.
                if (listid >= legendList.size()) break;
                // The copied text starts with the last long-pressed row, followed by every row of
                // the list on its own line.
                String h = legendList.get(listid).getNick();
                for (int i = 0; i < legendList.size(); i++) {
                    h += "\n" + legendList.get(i).getNick();
                }
                app.copyText(Daily_bible.this, h);
                break;
            case R.id.fb_share:
                mHomeFloatingActionMenu.toggle(false);
                String sharedText = "";
                // Share joins every row, header rows included, each preceded by a newline.
                for (int i = 0; i < legendList.size(); i++) {
                    sharedText += "\n" + legendList.get(i).getNick();
                }
                app.shareText(Daily_bible.this, sharedText);
                break;
            case R.id.fb_ask:
                mHomeFloatingActionMenu.toggle(false);
                // Scrolls the content to the top, then opens the spinner's dropdown as if it had
                // been tapped.
                scrollView.scrollTo(0, 0);
                asksSpin.performClick();
                break;
            case R.id.fb_intro:
                mHomeFloatingActionMenu.toggle(false);
                scrollView.scrollTo(0, 0);
                introSpin.performClick();
                break;
            case R.id.fb_show_colored:
                mHomeFloatingActionMenu.toggle(false);
                startActivity(new Intent(Daily_bible.this, ShowHighlightsActivity.class));
                break;

        }
    }
}
