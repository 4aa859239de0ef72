/*
 * Shows one Bible chapter at a time from bundled text assets, for the old or the new set of books
 * chosen by the "isOld" intent extra. Picking a book in spinner fills spinner2 with that book's
 * chapter count, and picking a chapter loads its verse lines into legendList and rebuilds a
 * Newbible_BibleListAdapter over them. Tapping rows toggles verses in ayat and current, and the
 * floating menus act on that selection: highlight, copy, share, commentary, the English text, plus
 * a last-read bookmark. A checkbox turns on shawahed mode, which parses an Excel asset for the
 * book on an IO thread and hands the result (safr) to the adapter. The screen also plays looping
 * background music, streams chapter audio through MediaPlayer or the HMS audio kit, and downloads
 * commentary files chapter by chapter. Most of the setup in onCreate runs in a Runnable posted 200
 * ms later, so fields such as spinner, spinner2, listView and ayat are null before it runs.
 */
package com.app.orsozoxi;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.app.orsozoxi.Adapters.DBAdapter_bookmarkBibleNew;
import com.app.orsozoxi.Adapters.DBAdapter_bookmarkBibleOld;
import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Adapters.Newbible_BibleListAdapter;
import com.app.orsozoxi.Beans.Ayat;
import com.app.orsozoxi.Beans.Bible;
import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.Beans.highlightAyat;
import com.app.orsozoxi.BibleDataBase.BibleDataBase;
import com.app.orsozoxi.BibleDataBase.UseDatabaseHandler;
import com.app.orsozoxi.KholgayBeans.ApplicationDialogs;
import com.app.orsozoxi.Others.AlertDialogManager;
import com.app.orsozoxi.Others.CommonUtilities;
import com.app.orsozoxi.Others.ConnectionDetector;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.SubINotificationFactory;
import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.ShawahedBeans.As7a7WithShwahed;
import com.app.orsozoxi.ShawahedBeans.AyahShwahed;
import com.app.orsozoxi.ShawahedBeans.BibleFunctions;
import com.app.orsozoxi.ShawahedBeans.SafrSpecial;
import com.app.orsozoxi.ShawahedBeans.SafrWithShwahed;
import com.app.orsozoxi.ShawahedBeans.Shahed;
import com.app.orsozoxi.Views.MenuDateView;
import com.app.orsozoxi.Views.NonScrollListView;
import com.github.clans.fab.FloatingActionMenu;
import com.hieupt.android.standalonescrollbar.StandaloneScrollBar;
import com.hieupt.android.standalonescrollbar.ViewExtensionsKt;
import com.hieupt.android.standalonescrollbar.view.NestedScrollView2;
import com.huawei.hms.api.bean.HwAudioPlayItem;
import com.huawei.hms.audiokit.player.callback.HwAudioConfigCallBack;
import com.huawei.hms.audiokit.player.manager.HwAudioConfigManager;
import com.huawei.hms.audiokit.player.manager.HwAudioManager;
import com.huawei.hms.audiokit.player.manager.HwAudioManagerFactory;
import com.huawei.hms.audiokit.player.manager.HwAudioPlayerConfig;
import com.huawei.hms.audiokit.player.manager.HwAudioPlayerManager;
import com.huawei.hms.audiokit.player.manager.HwAudioQueueManager;
import com.navdrawer.SimpleSideDrawer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

/**
 * Implements View.OnClickListener so initFloating can register this activity as the listener for
 * the floating buttons and btn_listen; onClick then dispatches on the view id.
 */
public class MainActivity_Bible extends BaseActivity implements View.OnClickListener {
    /**
     * Used by SwipeDetector.onFling: a fling whose vertical drift exceeds 250 pixels is not
     * treated as a chapter swipe.
     */
    private static final int SWIPE_MAX_OFF_PATH = 250;
    /**
     * Minimum horizontal travel, in pixels between the down and up events, for a fling to change
     * the chapter.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    /**
     * Minimum horizontal fling speed in pixels per second, compared against the absolute velocityX
     * that GestureDetector reports.
     */
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    private final int CONTEXT_MENU_ID = 1;
    /**
     * All 73 book names read from biblenames.xml, indexed by absolute book index 0..72; the old
     * set uses indexes 0..45 and the new set 46..72, and copyAll, share and the intro and
     * questions titles index it with that absolute number.
     */
    String[] books;
    ArrayAdapter<String> adapter;
    /**
     * Adapter behind spinner2, replaced by setspinnn each time a book is chosen.
     */
    ArrayAdapter<String> adapterglav;
    Spinner spinner, asksSpin;
    Spinner spinner2, introSpin;
    Button playmusic;
    /**
     * Chapter labels "1".."n" for the chosen book, built in the book listener from the count that
     * getBookChapters reads.
     */
    String[] arabibleglaves;
    /**
     * Temporary chapter count copied from bookPathChapters while the labels are built, then set
     * back to 0.
     */
    int chaptersnumbers;
    private CheckBox shawahedCheckBox;
    private int first = 0;
    /**
     * Player for streamed chapter audio on the MediaPlayer path of getLink; null until the first
     * listen and set back to null in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * sp1 and sp2 swallow the first onItemSelected call of asksSpin and introSpin, which arrives
     * when the spinner gets its adapter, so the commentary screen opens only on a later selection.
     */
    private boolean sp1 = false;
    private boolean sp2 = false;
    SimpleSideDrawer slide_me;
    Newbible_BibleListAdapter bibleAdapter;
    /**
     * Verse rows of the chapter on screen; each Bible holds the row index as a string and the
     * verse text returned by getNick. The adapter, copyAll, share(2) and the row click handler
     * read the same list instance.
     */
    List<Bible> legendList;
    /**
     * Selected verses in tap order; each Ayat keeps the verse text, the 1-based verse number, the
     * absolute book index and, through setBookNum, the 1-based chapter number. It runs parallel to
     * current.
     */
    private ArrayList<Ayat> ayat;
    boolean bookmarked = false;
    TextView t;
    WebView we;
    private GestureDetector gestureDetector2;
    private FloatingActionMenu mHomeFloatingActionMenu;
    private FloatingActionMenu mHomeFloatingActionMenu2;
    private Typeface faceltr;
    private NonScrollListView listView;
    File fileWithinMyDirHTML;
    private ConnectionDetector cd;
    private Context ctx;
    /**
     * List positions of the selected rows, passed to each new adapter so it can mark them; entries
     * are added and removed together with ayat.
     */
    ArrayList<Integer> current;
    private int firsttime = 0;
    /**
     * Position of the last long-pressed row, written by itemLongClickHandler and read in share.
     */
    int pos = 0;
    /**
     * Looping background music created from R.raw.music; onStop and onDestroy call methods on it
     * without a null check, so onCreate must create it first.
     */
    private MediaPlayer mp;
    /**
     * HMS audio kit managers; they are assigned inside createHwAudioManager's onSuccess callback
     * and stay null until that callback has run.
     */
    private HwAudioPlayerManager mHwAudioPlayerManager;
    private HwAudioConfigManager mHwAudioConfigManager;
    private HwAudioQueueManager mHwAudioQueueManager;
    AdapterView.AdapterContextMenuInfo info;
    private ProgressDialog loadingDialog;
    /**
     * Shawahed data for the current book as handed to the adapter; init sets it to null while
     * loading so the adapter built meanwhile does not show the previous book's data.
     */
    private SafrWithShwahed safr;
    /**
     * Filled on the IO thread by readExcelFileType and copied into safr on the main thread when
     * init's subscriber runs.
     */
    private SafrWithShwahed loadedSafr;
    /**
     * Book prefixes from BibleFunctions.fillSpecialSafrs, matched against the start of each
     * reference cell in readExcelFileType to find which book a reference points to.
     */
    private ArrayList<SafrSpecial> specialSafrs;
    private ProgressDialog mProgressDialog;
    private MenuDateView menuDateView;
    private String bookName;
    private View content;
    int def;
    /**
     * 1-based number of the last tapped verse, -1 before any tap; passed to several adapter
     * rebuilds.
     */
    int currentayah = -1;

    /**
     * Set from the "isOld" extra with default true, so an intent without the extra opens the old
     * set.
     */
    boolean isOld;
    /**
     * bookIndex is the absolute book index 0..72 and chapterIndex the 0-based chapter;
     * selectedBookIDSH is bookIndex + 1 and names the asset shawahed/<id>.xls that init loads.
     */
    private int bookIndex, chapterIndex, selectedBookIDSH = 1;
    private boolean isShawahed = false;
    /**
     * Filled in the delayed setup with the same index-to-name pairs as books.
     */
    Dictionary<Integer, String> d;
    HashMap<String, ArrayList<String>> levelsMap;
    ArrayList<String> levels;
    /**
     * Records the long-pressed position for share and returns true, which marks the long press as
     * consumed so the row's click does not also toggle the verse.
     */
    private AdapterView.OnItemLongClickListener itemLongClickHandler =
            new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View
                        view, int position, long id) {

                    pos = position;
                    return true;
                }
            };
    /**
     * Last-read stores for each set; each holds one "book+chapter" string, and callers open them
     * before use and close them afterwards.
     */
    private DBAdapter_bookmarkBibleNew bookmarkAdapterNew;
    private DBAdapter_bookmarkBibleOld bookmarkAdapterOld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bible__main);
        shawahedCheckBox=(CheckBox)findViewById(R.id.radio_shawahed);
        // Built before the delayed setup so dispatchTouchEvent can pass touches to it from the
        // first event.
        gestureDetector2 = new GestureDetector(new SwipeDetector());
        NestedScrollView2 nestedScrollView2 = findViewById(R.id.v_nested);
        StandaloneScrollBar scrollBar =findViewById(R.id.scrollbar);
        // Links the standalone scrollbar to the nested scroll view that holds the verse list.
        ViewExtensionsKt.attachTo(scrollBar, nestedScrollView2);

        // Theme preference: a missing preference or a non-white theme puts the background drawable
        // on the scroll view; a white theme instead makes the checkbox text black and leaves the
        // layout's own background.
        SavePrefs pref = new SavePrefs<>(this, WhiteBackgroundActivition.class);
        WhiteBackgroundActivition WhiteBackgroundActivition = (com.app.orsozoxi.Beans.WhiteBackgroundActivition) pref.load();

        if(WhiteBackgroundActivition!=null) {
            if (!WhiteBackgroundActivition.isWhiteBackground()) {
                nestedScrollView2.setBackgroundResource(R.drawable.background);
            }
            else
            {
                shawahedCheckBox.setTextColor(Color.parseColor("#000000"));
            }
        }
        else
        {
            nestedScrollView2.setBackgroundResource(R.drawable.background);
        }
        playmusic = (Button) findViewById(R.id.btn_play_music);
        playmusic.setVisibility(View.VISIBLE);
        // Created up front so the play button, getLink, onStop and onDestroy find a player to act
        // on.
        mp = MediaPlayer.create(getApplicationContext(), R.raw.music);
        playmusic.setBackgroundResource(R.drawable.btn_play);
        playmusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stopped or reset MediaPlayer cannot start again without preparing, so a new
                // instance is made before each play; pausing keeps the instance, but the next play
                // still replaces it and restarts the track.
                if (!mp.isPlaying()) {
                    mp.release();
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.music);
                    playSong();
                    // Set after playSong because playSong itself puts the play icon on this
                    // button; this line turns it into the pause icon.
                    playmusic.setBackgroundResource(R.drawable.btn_pause);
                } else {
                    playmusic.setBackgroundResource(R.drawable.btn_play);
                    mp.pause();
                }
            }
        });
        Button tmpButton_left = (Button) findViewById(R.id.btn_slide);
        slide_me = new SimpleSideDrawer(this);
        slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
        tmpButton_left.setVisibility(View.VISIBLE);
        // Fills Slider.listDataHeader and Slider.listDataChild, which the drawer's
        // ExpandableListAdapter reads two statements later, so it has to run first.
        Slider.prepareListData(this);
        TextView tvHeaderTitle = (TextView) findViewById(R.id.tv_header_title);
        Button btnGoTo = (Button) findViewById(R.id.btn_goto);
        btnGoTo.setVisibility(View.VISIBLE);

        final Intent ii = MainActivity_Bible.this.getIntent();
        // Assigns the extra to isOld and branches on it in one step; the header shows the current
        // set and btnGoTo is labelled with the other set.
        if (isOld = ii.getBooleanExtra("isOld", true)) {
            tvHeaderTitle.setText(getString(R.string.t_old_bible));
            btnGoTo.setText(getString(R.string.t_new_bible_sig));
        } else {
            tvHeaderTitle.setText(getString(R.string.t_new_bible));
            btnGoTo.setText(getString(R.string.t_old_bible_sig));
        }
        ExpandableListView expListView = (ExpandableListView) findViewById(R.id.lvExp);
        ExpandableListAdapter listAdapter = new ExpandableListAdapter(this, this, Slider.listDataHeader, Slider.listDataChild);
        expListView.setAdapter(listAdapter);
        tmpButton_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                slide_me.toggleLeftDrawer();
            }
        });
        ctx = this;
        // Posts the rest of the setup 200 ms later on the main thread; spinners, listView, the
        // bookmark adapters, ayat and current are created in here, so code that runs before it
        // finds them null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initFloating();
                // Opens a fresh instance of this activity with isOld flipped; this instance stays
                // on the back stack.
                btnGoTo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent newIntent = new Intent(MainActivity_Bible.this, MainActivity_Bible.class);
                        if (isOld) {
                            newIntent.putExtra("isOld", false);
                        } else {
                            newIntent.putExtra("isOld", true);
                        }
                        startActivity(newIntent);
                    }
                });

                // Zero makes the first updatelistOld call append to legendList without clearing
                // it; later calls clear it first.
                counterr = 0;
                getResources();
                // bookmarks initializing
                bookmarkAdapterNew = new DBAdapter_bookmarkBibleNew(ctx);
                bookmarkAdapterOld = new DBAdapter_bookmarkBibleOld(ctx);
                legendList = new ArrayList<Bible>();

                // Keeps the screen on while this window is visible.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                final checksim cs = new checksim();

                // init our elements
                d = new Hashtable<Integer, String>();
                levelsMap = new HashMap<String, ArrayList<String>>();
                levels = new ArrayList<String>();
                t = (TextView) findViewById(R.id.gcm_msg);
                spinner = (Spinner) findViewById(R.id.spinner1);
                spinner2 = (Spinner) findViewById(R.id.spinner2);

                listView = (NonScrollListView) findViewById(R.id.liss1);
                listView.setBackgroundColor(Color.TRANSPARENT);
                listView.setCacheColorHint(Color.TRANSPARENT);
                listView.setDivider(null);
                InputStream is = null;
                String text = null;
                try {
                    is = getAssets().open("biblenames.xml");
                    // Reads the whole asset in one read sized by available(), then splits it into
                    // lines on "\n".
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    text = new String(buffer);
                    String[] check = text.split("\n");
                    // Lines beyond the 73rd are ignored; a file with fewer than 73 lines leaves
                    // the remaining entries of books null.
                    books = new String[73];
                    d = new Hashtable<Integer, String>();


                    for (int i = 0; i < check.length; i++) {
                        if (i < 73) {
                            d.put(i, check[i]);

                            books[i] = check[i];
                        }

                    }
                    String[] books2;
                    // The book spinner lists books[0..45] for the old set and books[46..72] for
                    // the new one, so a spinner position p is absolute index p in the old set and
                    // p + 46 in the new set.
                    if (isOld) {
                        books2 = new String[46];

                        for (int i = 0; i < 46; i++) {
                            books2[i] = books[i];
                        }
                    } else {
                        books2 = new String[27];

                        for (int i = 0; i < 27; i++) {
                            books2[i] = books[i + 46];
                        }
                    }
                    // On an IOException this block is skipped and spinner keeps no adapter.
                    adapter = new ArrayAdapter<String>(
                            MainActivity_Bible.this,
                            R.layout.spinner_item_white,
                            books2);
                    adapter.setDropDownViewResource(R.layout.spinner_item_black);
                    spinner.setAdapter(adapter);
                    if (isOld) {
                        spinner.setPrompt(getString(R.string.t_old_bible));
                    } else {
                        spinner.setPrompt(getString(R.string.t_new_bible));
                    }
                } catch (IOException e) {
                    // handle exception

                }


                // The first adapter wraps an empty legendList; current and safr are still null at
                // this point.
                specialSafrs=BibleFunctions.fillSpecialSafrs();
                bibleAdapter = new Newbible_BibleListAdapter(MainActivity_Bible.this,
                        R.layout.row_agpya_item, legendList, books, current, currentayah,safr,isShawahed,chapterIndex);
                listView.setAdapter(bibleAdapter);

                chaptersnumbers = 0;
                // Book selection fills spinner2 with this book's chapters; loading the verses is
                // left to spinner2's own listener, which runs when its selection changes.
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View selectedItemView, int pos, long id) {
                        // The shawahed checkbox is hidden for old-set positions 16, 17, 24, 25,
                        // 29, 44 and 45, the same positions englishBible refuses and, as absolute
                        // numbers 17, 18, 25, 26, 30, 45 and 46, the same ones getLink has no
                        // audio for.
                        if (!isOld) {
                            shawahedCheckBox.setVisibility(View.VISIBLE);
                        } else {
                            if (isOld && (spinner.getSelectedItemPosition() == 45 || spinner.getSelectedItemPosition() == 44 || spinner.getSelectedItemPosition() == 16 || spinner.getSelectedItemPosition() == 17 || spinner.getSelectedItemPosition() == 24 || spinner.getSelectedItemPosition() == 25 || spinner.getSelectedItemPosition() == 29)) {
                                shawahedCheckBox.setVisibility(View.GONE);
                            } else {
                                shawahedCheckBox.setVisibility(View.VISIBLE);
                            }
                        }

                        // Both branches compute the same bookIndex and chapter list; the shawahed
                        // branch also calls init so the Excel data matches the new book.
                        boolean ans = isShawahed;
                        if (isShawahed) {
                            if(!isOld) {
                                bookIndex = spinner.getSelectedItemPosition() + 46;
                            }else{
                                bookIndex = spinner.getSelectedItemPosition();
                            }
                            // Example: new set, spinner position 3 gives bookIndex 49 and
                            // selectedBookIDSH 50, so init reads shawahed/50.xls.
                            selectedBookIDSH=bookIndex+1;
                            getBookChapters(spinner.getSelectedItemPosition());
                            chaptersnumbers = bookPathChapters;
                            // Assumes getBookChapters found a count of at least 1, since index 0
                            // is written unconditionally; a count of 4 gives {"1","2","3","4"}.
                            arabibleglaves = new String[chaptersnumbers];
                            arabibleglaves[0] = "" + "1";
                            for (int i = 1; i < chaptersnumbers; i++) {
                                arabibleglaves[i] = "" + (i + 1);
                            }
                            setspinnn(arabibleglaves);
                            // Reset so the next selection starts from the value getBookChapters
                            // writes.
                            chaptersnumbers = 0;
                            init();
                        }
                        else
                        {
                            getBookChapters(spinner.getSelectedItemPosition());
                            if(!isOld) {
                                bookIndex = spinner.getSelectedItemPosition() + 46;
                            }else{
                                bookIndex = spinner.getSelectedItemPosition();
                            }
                            selectedBookIDSH=bookIndex+1;
                            chaptersnumbers = bookPathChapters;
                            arabibleglaves = new String[chaptersnumbers];
                            arabibleglaves[0] = "" + "1";
                            for (int i = 1; i < chaptersnumbers; i++) {
                                arabibleglaves[i] = "" + (i + 1);
                            }
                            setspinnn(arabibleglaves);
                            chaptersnumbers = 0;
                        }


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }

                });
                // Both stores are opened here for the bookmark read below and closed again right
                // after it.
                bookmarkAdapterNew.open();
                bookmarkAdapterOld.open();

                // Checking reloads the shawahed data for the selected book through init;
                // unchecking rebuilds the adapter with isShawahed false and scrolls to the top,
                // leaving safr as it was.
                shawahedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        isShawahed = isChecked;
                        // Same spinner-position-to-absolute mapping as the book listener, plus one
                        // to get the Excel file number.
                        if (isShawahed) {
                            int selBookIDSH=0;
                            if(!isOld) {
                                selBookIDSH = spinner.getSelectedItemPosition() + 46;
                            }else{
                                selBookIDSH = spinner.getSelectedItemPosition();
                            }
                            selectedBookIDSH=selBookIDSH+1;
                            init();
                        }
                        else
                        {
                            // A new adapter is built because isShawahed is passed in at
                            // construction time.
                            bibleAdapter = new Newbible_BibleListAdapter(MainActivity_Bible.this,
                                    R.layout.row_agpya_item, legendList, books, current, currentayah,safr,isShawahed,chapterIndex);
                            listView.setAdapter(bibleAdapter);
                            bibleAdapter.notifyDataSetChanged();
                            final NestedScrollView2 scrollview = ((NestedScrollView2) findViewById(R.id.v_nested));
                            scrollview.scrollTo(0, 0);
                        }
                    }
                });

                // An intent carrying "as7a7" jumps to a given chapter; otherwise the saved
                // last-read place is restored. In both cases spinner.setSelection later fires the
                // book listener, which recomputes bookIndex from the position.
                if (ii.getExtras() != null && ii.getExtras().containsKey("as7a7")) {
                    if (!isOld) {

                        // For the new set the "safr" extra is a 1-based absolute book number, so
                        // 47 becomes spinner position 0 and 50 becomes position 3.
                        bookIndex = ii.getIntExtra("safr", 47) - 47;
                        chapterIndex = ii.getIntExtra("as7a7", 0);
                        spinner.setSelection(ii.getIntExtra("safr", 47) - 47);
                        spinner2.setSelection(ii.getIntExtra("as7a7", 0));
                        // Makes the first spinner2 callback re-select chapterIndex instead of
                        // keeping the position 0 it gets when setspinnn installs the chapter list.
                        bookmarked = true;

                    } else {
                        bookIndex = ii.getIntExtra("safr", 47) -1;
                        chapterIndex = ii.getIntExtra("as7a7", 0);
                        spinner.setSelection(ii.getIntExtra("safr", 0) - 1);
                        spinner2.setSelection(ii.getIntExtra("as7a7", 0));
                        bookmarked = true;
                    }
                } else {
                    // Each store holds one "book+chapter" string written by share(3); an empty
                    // string means nothing has been saved for that set.
                    String bibleToBeParsedNew = bookmarkAdapterNew.fetchfirst();
                    String bibleToBeParsedOld = bookmarkAdapterOld.fetchfirst();
                    if (!isOld) {
                        // Example: "49+4" gives bookIndex 49 and chapterIndex 4, which selects
                        // spinner position 3 and, through the bookmarked flag, the fifth chapter.
                        if(!bibleToBeParsedNew.equals("")) {
                            System.out.println("spliterin" + bibleToBeParsedNew);
                            String[] arabibleglavesnew = bibleToBeParsedNew.split("\\+");
                            bookIndex = Integer.valueOf(arabibleglavesnew[0]);
                            chapterIndex =Integer.valueOf(arabibleglavesnew[1]);
                            System.out.println("keychap" + chapterIndex);
                            // spinner2 has no items yet here, so the chapter is restored by the
                            // bookmarked check in spinner2's listener rather than by the
                            // setSelection call below.
                            spinner.setSelection(bookIndex - 46);
                            spinner2.setSelection(chapterIndex);
                            bookmarked = true;
                        }
                    } else {
                        System.out.println("spliterin" + bibleToBeParsedOld);
                        // The old store keeps the spinner position, which in the old set equals
                        // the absolute index, so it is used directly.
                        if(!bibleToBeParsedOld.equals("")) {
                            String[] arabibleglavesnew = bibleToBeParsedOld.split("\\+");
                            bookIndex = Integer.valueOf(arabibleglavesnew[0]);
                            chapterIndex = Integer.valueOf(arabibleglavesnew[1]);
                            System.out.println("keychap" + chapterIndex);
                            spinner.setSelection(bookIndex);
                            spinner2.setSelection(chapterIndex);
                            bookmarked = true;
                        }
                    }
                }
                // Closed once the saved place has been read; share(3) opens them again when it
                // writes.
                bookmarkAdapterNew.close();
                bookmarkAdapterOld.close();

                // Chapter selection stops any streamed audio, clears the verse selection, resolves
                // chapterIndex and loads the chapter through updatelistOld.
                spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View selectedItemView, int pos, long id) {
                        // Stopping here keeps audio of the previous chapter from playing over the
                        // new text.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            mediaPlayer.reset();
                            findViewById(R.id.btn_listen).setBackgroundResource(R.drawable.btn_playheader);

                        }
                        // Rebuilds the adapter with no highlighted row and scrolls to the top
                        // before the new chapter is loaded.
                        if (ayat != null && ayat.size() > 0) {
                            for (int i = 0; i < ayat.size(); i++) {
                                ayat.remove(i);
                            }
                            for (int i = 0; i < current.size(); i++) {
                                current.remove(i);
                            }
                            bibleAdapter = new Newbible_BibleListAdapter(MainActivity_Bible.this,
                                    R.layout.row_agpya_item, legendList, books, current, -1,safr,isShawahed,spinner2.getSelectedItemPosition());
                            listView.setAdapter(bibleAdapter);
                            bibleAdapter.notifyDataSetChanged();
                            listView.setSelection(0);
                            final NestedScrollView2 scrollview = ((NestedScrollView2) findViewById(R.id.v_nested));
                            scrollview.scrollTo(0, 0);

                        }
                        // Fresh lists on each chapter change, so a selection never carries over to
                        // another chapter.
                        ayat = new ArrayList<Ayat>();

                        current = new ArrayList<Integer>();
                        Log.d("bib", "chapter=" + spinner2.getSelectedItemPosition());

                        // Consumes the bookmark flag once: that first call re-selects the saved
                        // chapter and loads it with chapterIndex, and later calls take
                        // chapterIndex from spinner2's position.
                        if (bookmarked) {
                            spinner2.setSelection(chapterIndex);
                            bookmarked = false;
                        } else {
                            chapterIndex = spinner2.getSelectedItemPosition();
                        }
                        // bookIndex is absolute, which is what updatelistOld's per-set path tables
                        // expect.
                        updatelistOld(bookIndex, chapterIndex);


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }

                });
                // Empty lists so the click handler and the menu actions find non-null lists before
                // the first chapter change.
                ayat = new ArrayList<Ayat>();
                current = new ArrayList<Integer>();
                // A row tap toggles that verse in the selection, then rebuilds the adapter with
                // the tapped position highlighted and keeps the list on that row.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The verse number is the adapter's item id plus one; for example a row
                        // with id 2 gives currentayah 3 and reads legendList entry 2.
                        final int cc = (int) listView.getAdapter().getItemId(position);
                        int chapterNumber = chapterIndex + 1;
                        currentayah = cc + 1;
                        int flag = 0;
                        // A match on verse number means the verse was already selected, so it is
                        // removed and flag records that the tap deselects it.
                        for (int i = 0; i < ayat.size(); i++) {
                            if (ayat.get(i).getAyahNum() == currentayah) {
                                ayat.remove(i);
                                flag = 1;
                            }
                        }

                        // A new selection records text, verse number, absolute book index and
                        // 1-based chapter, and adds the list position to current.
                        if (flag == 0) {
                            Ayat as = new Ayat();
                            as.setAyah(legendList.get(cc).getNick().toString());
                            as.setAyahNum(currentayah);

                            if(!isOld){
                                as.setBookId(bookIndex);
                            }else{
                                as.setBookId(bookIndex);
                            }
                            as.setBookNum(chapterNumber);
                            ayat.add(as);
                            current.add(position);

                        } else {
                            for (int i = 0; i < current.size(); i++) {
                                if (current.get(i) == position) {
                                    current.remove(i);
                                }
                            }

                        }
                        // The adapter takes current and the highlight position in its constructor,
                        // so a new one is built after each toggle.
                        bibleAdapter = new Newbible_BibleListAdapter(MainActivity_Bible.this,
                                R.layout.row_agpya_item, legendList, books, current, position,safr,isShawahed,spinner2.getSelectedItemPosition());
                        listView.setAdapter(bibleAdapter);
                        bibleAdapter.notifyDataSetChanged();
                        listView.setSelection(position);
                    }

                });
                listView.setOnItemLongClickListener(itemLongClickHandler);


                // Both hidden pickers share one adapter over all 73 names, so a position is an
                // absolute book index; fb_intro and fb_ask open them with performClick.
                introSpin = (Spinner) findViewById(R.id.sp_intro);
                asksSpin = (Spinner) findViewById(R.id.sp_asks);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(MainActivity_Bible.this,
                        R.layout.spinner_item_white, books);
                adapter.setDropDownViewResource(R.layout.spinner_item_black);
                introSpin.setAdapter(adapter);
                introSpin.setPrompt(getString(R.string.bible_intros));

                asksSpin.setAdapter(adapter);
                asksSpin.setPrompt(getString(R.string.bible_questions));

                // Looks up the questions for the chosen book in daily/asks.xml and opens them in
                // TafserActivity.
                asksSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        Log.d("orso", "asks spin 0");
                        InputStream is;
                        try {
                            is = getAssets().open("daily/asks.xml");
                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            String text = new String(buffer);
                            // The marker is "A+" plus the 1-based absolute book number, for
                            // example position 0 gives "A+1".
                            int nu = position + 1;
                            String lookFor = "A+" + nu;
                            // Numbers 6..46 (positions 5..45) have no questions and get a toast;
                            // these calls also leave sp1 unchanged.
                            if (nu >= 6 && nu < 47) {
                                Toast.makeText(getApplicationContext(), R.string.no_questions, Toast.LENGTH_LONG).show();

                            } else {
                                Log.d("orso", "asks spin 1");
                                // The scan turns on at the line equal to the marker (trimmed,
                                // case-insensitive) and appends each following line, stopping
                                // after the first line that contains "+++"; that line is appended
                                // too and its "+++" is stripped below.
                                String[] arr = text.split("\n");

                                String line = "";
                                String taf = "";
                                boolean flag = false;
                                for (int i = 0; i < arr.length; i++) {
                                    line = arr[i];
                                    line = line.trim();

                                    // The marker line contains a single "+" and no "+++", so it
                                    // never ends the scan by itself.
                                    if (lookFor.replace("M", "A").toLowerCase().equals(line.toLowerCase())) {
                                        flag = true;
                                    } else {
                                        if (flag) {
                                            taf += line + "\n";
                                        }
                                    }
                                    // For lines "A+1", "q1", "q2", "+++" the result is
                                    // "q1\nq2\n+++\n", which becomes "q1\nq2\n\n" after the
                                    // replace.
                                    if (line.contains("+++")) {
                                        if (flag)
                                            break;
                                    }
                                }


                                // The first call, made when the adapter is attached, only sets sp1
                                // so that no screen opens without a user choice.
                                if (sp1) {
                                    Intent intent = new Intent(MainActivity_Bible.this, TafserActivity.class);
                                    intent.putExtra("tafser", taf.replace("+++",""));
                                    intent.putStringArrayListExtra("tafserList", null);
                                    intent.putExtra("title", getString(R.string.questions_about)+" "+books[position]);
                                    startActivity(intent);
                                } else {
                                    sp1 = true;
                                }

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // Same scan as the questions picker over daily/intro.xml, with the marker "M+"
                // plus the 1-based absolute book number and no excluded range.
                introSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        InputStream is;
                        try {
                            is = getAssets().open("daily/intro.xml");
                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            String text = new String(buffer);
                            String[] arr = text.split("\n");
                            // Example: position 46 gives "M+47", the first book of the new set.
                            String lookFor = "M+" + (position + 1);
                            String tafser = "";
                            boolean flag = false;
                            for (int i = 0; i < arr.length; i++) {
                                String line = arr[i];
                                line = line.trim();
                                if (lookFor.toLowerCase().equals(line.toLowerCase())) {
                                    flag = true;
                                } else {
                                    if (flag) {
                                        tafser += line + "\n";
                                    }
                                }
                                if (line.contains("+++")) {
                                    if (flag) {
                                        break;
                                    }
                                }
                            }
                            // As with sp1, the attach-time call only sets sp2.
                            if (sp2) {
                                Intent intent = new Intent(MainActivity_Bible.this, TafserActivity.class);
                                intent.putExtra("tafser", tafser.replace("+++",""));
                                intent.putStringArrayListExtra("tafserList", null);
                                intent.putExtra("title", getString(R.string.intro)+" "+books[position]);
                                startActivity(intent);
                            } else {
                                sp2 = true;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }, 200);
    }

    /**
     * Replaces spinner2's adapter with the given chapter labels; installing a new adapter changes
     * spinner2's selection, which triggers its listener and so loads a chapter.
     */
    public void setspinnn(String[] arabibleglaves) {
        adapterglav = new ArrayAdapter<String>(
                MainActivity_Bible.this,
                R.layout.big_spinner_item_white,
                arabibleglaves);
        adapterglav.setDropDownViewResource(R.layout.spinner_item_black);
        spinner2.setAdapter(adapterglav);
        spinner2.setPrompt(getString(R.string.biblee));
    }

    /**
     * Copies the whole chapter: every verse line followed by a newline, then the book name, the
     * chapter label and the 1-based chapter number, through the android.text ClipboardManager.
     */
    private void copyAll() {
        String copy = "";
        for (int i = 0; i < legendList.size(); i++) {

            copy += legendList.get(i).getNick() + "\n";
        }

        int chap = this.spinner2.getSelectedItemPosition();
        chap++;

        // spinner2 position 2 gives chapter 3; books is indexed with the absolute bookIndex, so
        // this works for both sets.
        copy += books[bookIndex] + getString(R.string.chapter) + chap;
        ClipboardManager clipboard3 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard3.setText(copy);
        Toast.makeText(getApplicationContext(), R.string.copy_done, Toast.LENGTH_LONG).show();
    }

    /**
     * Builds a reference string ays from the selected verses, then acts by code: 2 toggles stored
     * highlights, 3 saves the last-read place, 7 and 10 hand ays on.
     */
    public void share(final int action) {
        long k = listView.getAdapter().getItemId(pos);
        String ays = "";

        // One verse gives text, a space, the book name, the verse number, ":" and the chapter;
        // verse 5 of chapter 3 gives "...Name5:3".
        if (ayat != null && ayat.size() == 1) {
            ays = ayat.get(0).getAyah() + " " + books[ayat.get(0).getBookId()] + ayat.get(0).getAyahNum() + ":" + ayat.get(0).getBookNum();

        } else if (ayat != null && ayat.size() > 1) {

            String temp = "";
            for (int j = 0; j < ayat.size(); j++) {
                temp += ayat.get(j).getAyah() + " ";
            }
            // The run counts as consecutive when each selected verse, in tap order, is exactly one
            // more than the one tapped before it.
            boolean flagconsist = true;

            for (int j = ayat.size() - 1; j >= 0; j--) {
                if (ayat.size() > j + 1) {
                    if (ayat.get(j).getAyahNum() + 1 != ayat.get(j + 1).getAyahNum()) {
                        flagconsist = false;
                        break;
                    }
                }
            }

            // Consecutive taps 4, 5, 6 give "6-4": last tapped, "-", first tapped.
            if (flagconsist) {
                ays = ayat.get(ayat.size() - 1).getAyahNum() + "-" + ayat.get(0).getAyahNum();
            } else {
                // Otherwise the numbers are joined with commas in reverse tap order: taps 2, 7, 5
                // give "5,7,2".
                if (ayat.size() > 1) {
                    for (int j = ayat.size() - 1; j >= 0; j--) {
                        if (j == 0) {
                            ays += ayat.get(j).getAyahNum();

                        } else {
                            ays += ayat.get(j).getAyahNum() + ",";
                        }
                    }
                } else {

                    for (int j = ayat.size() - 1; j >= 0; j--) {
                        if (j == 0) {
                            ays += ayat.get(j).getAyahNum();

                        } else {
                            ays += ayat.get(j).getAyahNum() + ",";
                        }
                    }
                }
            }
            // The verse texts, separated by spaces, come first, followed by the book of the first
            // selected verse, the number part and ":" with that verse's chapter.
            ays = temp + " " + books[ayat.get(0).getBookId()] + ays + ":" + ayat.get(0).getBookNum();
        }

        // Highlights are kept as a list of verse texts in the highlightAyat preference, so two
        // verses with identical text share one highlight state.
        if (action == 2) {
            if (ayat != null && ayat.size() > 0) {

                ArrayList<String> tempshowColored;
                // With no saved preference the toggling starts from an empty list.
                SavePrefs pref = new SavePrefs<>(this, highlightAyat.class);
                highlightAyat p = (highlightAyat) pref.load();
                if (p != null) {
                    tempshowColored = p.getAyat();
                } else {
                    tempshowColored = new ArrayList<String>();
                }

                // A selected verse's text is looked up by verse number minus one in legendList,
                // i.e. in the chapter on screen.
                for (int j = 0; j < ayat.size(); j++) {
                    String x = legendList.get((ayat.get(j).getAyahNum() - 1)).getNick();
                    boolean flagSshared = false;
                    for (int i = 0; i < tempshowColored.size(); i++) {

                        // A text already stored is removed, which turns that highlight off; a text
                        // not found is added.
                        if (tempshowColored.get(i).equals(x)) {
                            tempshowColored.remove(i);
                            flagSshared = true;
                        }
                    }
                    if (!flagSshared) {
                        tempshowColored.add(x);
                    }
                }
                // Both branches save the updated list the same way, so the toggled state is stored
                // whether or not a preference existed before.
                highlightAyat p2 = (highlightAyat) pref.load();
                if (p2 != null) {
                    SavePrefs prefcolor = new SavePrefs<>(this, highlightAyat.class);
                    highlightAyat colorpref = new highlightAyat();
                    colorpref.setAyat(tempshowColored);
                    prefcolor.save(colorpref);
                } else {
                    SavePrefs prefcolor = new SavePrefs<>(this, highlightAyat.class);
                    highlightAyat colorpref = new highlightAyat();
                    colorpref.setAyat(tempshowColored);
                    prefcolor.save(colorpref);
                }
            }
            bibleAdapter.notifyDataSetChanged();

        } else if (action == 3) {
            if (!isOld) {
                bookmarkAdapterNew.open();
                // Adding 46 turns the new-set spinner position into the absolute index; position 3
                // with chapter position 4 stores "49+4".
                int safremetry = spinner.getSelectedItemPosition() + 46;

                // Any existing row is deleted before inserting, so the store holds a single place.
                if (bookmarkAdapterNew.fetchcount() == 0) {
                    System.out.println("spliter_empty"+safremetry+"+"+spinner2.getSelectedItemPosition());
                    bookmarkAdapterNew.insert(safremetry+"+"+spinner2.getSelectedItemPosition());
                    bookmarkAdapterNew.close();
                } else {

                    System.out.println("spliter_hasone"+safremetry+"+"+spinner2.getSelectedItemPosition());
                    bookmarkAdapterNew.deleteall();
                    bookmarkAdapterNew.insert(safremetry+"+"+spinner2.getSelectedItemPosition());
                    bookmarkAdapterNew.close();

                }
            }
            else {
                // The old store keeps the spinner position, which equals the absolute index in
                // that set.
                bookmarkAdapterOld.open();

                if (bookmarkAdapterOld.fetchcount() == 0) {
                    System.out.println("spliter_empty"+spinner.getSelectedItemPosition()+"+"+spinner2.getSelectedItemPosition());
                    bookmarkAdapterOld.insert(spinner.getSelectedItemPosition()+"+"+spinner2.getSelectedItemPosition());
                    bookmarkAdapterOld.close();
                } else {
                    System.out.println("spliter_hasone"+spinner.getSelectedItemPosition()+"+"+spinner2.getSelectedItemPosition());
                    bookmarkAdapterOld.deleteall();
                    bookmarkAdapterOld.insert(spinner.getSelectedItemPosition()+"+"+spinner2.getSelectedItemPosition());
                    bookmarkAdapterOld.close();
                }
            }

        } else if (action == 7) {
            // Hands the reference string built above to app.copyText.
            app.copyText(this, ays);
        } else if (action == 10) {

            // Hands the same reference string to app.shareText.
            app.shareText(this, ays);

        }

    }


    /**
     * Releases both MediaPlayer instances and stops HMS playback.
     */
    @Override
    protected void onDestroy() {
        // mp is created in onCreate, so it can be stopped and released here without a null check.
        mp.stop();
        mp.release();
        // The streaming player is stopped and reset only while playing, but released whenever it
        // exists.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {

            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The HMS manager stays null when its factory callback never succeeded.
        if (mHwAudioPlayerManager != null) {
            mHwAudioPlayerManager.stop();
        }
        super.onDestroy();

    }

    /**
     * Stops background music and streamed audio when the screen is no longer visible; mp is
     * stopped but kept, so the play button builds a new player before playing again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Runs after super.onStop.
        mp.stop();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        if (mHwAudioPlayerManager != null) {
            mHwAudioPlayerManager.stop();
        }
    }

    /**
     * Registers this activity with AppLeftSlider before the base class's onResume runs.
     */
    @Override
    protected void onResume() {
        AppLeftSlider.setCurrentActivity(this);

        super.onResume();
    }

    /**
     * Every touch reaches the swipe detector before the views; with SimpleOnGestureListener
     * defaults it returns true mainly when onFling reports a chapter swipe, and then the event
     * goes no further.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Guards against a touch arriving before the detector exists.
        if (gestureDetector2 != null) {

            if (gestureDetector2.onTouchEvent(ev))
                // If the gestureDetector handles the event, a swipe has been
                // executed and no more needs to be done.
                return true;

        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Touches that no child view consumed also go to the swipe detector.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector2.onTouchEvent(event);
    }

    /**
     * Maps the selected book to an English name for englishBible's title, using a 1-based absolute
     * number: old position + 1, or new position + 47.
     */
    private String getEngBibleName() {
        String englishName = "";
        // chapterNumber is computed but the returned name holds the book only.
        int book = spinner.getSelectedItemPosition() + 1;
        int chapterNumber = spinner2.getSelectedItemPosition() + 1;
        // Example: new position 0 gives 47, "Matthew"; numbers without a branch, such as 17 or 45,
        // give "".
        if (!isOld) {
            book = spinner.getSelectedItemPosition() + 47;
        }

        if (book == 1) {
            englishName += "" + "Genesis";
        } else if (book == 2) {
            englishName += "" + "Exodus";
        } else if (book == 3) {
            englishName += "" + "Leviticus";
        } else if (book == 4) {
            englishName += "" + "Numbers";
        } else if (book == 5) {
            englishName += "" + "Deuteronomy";
        } else if (book == 6) {
            englishName += "" + "Joshua";
        } else if (book == 7) {
            englishName += "" + "Judges";
        } else if (book == 8) {
            englishName += "" + "Ruth";
        } else if (book == 9) {
            englishName += "" + "Samuel1";
        } else if (book == 10) {
            englishName += "" + "Samuel2";
        } else if (book == 11) {
            englishName += "" + "Kings1";
        } else if (book == 12) {
            englishName += "" + "Kings2";
        } else if (book == 13) {
            englishName += "" + "Chronicles1";
        } else if (book == 14) {
            englishName += "" + "Chronicles2";
        } else if (book == 15) {
            englishName += "" + "Ezra";
        } else if (book == 16) {
            englishName += "" + "Nehemiah";
        } else if (book == 19) {
            englishName += "" + "Esther";
        } else if (book == 20) {
            englishName += "" + "Job";
        } else if (book == 21) {
            englishName += "" + "Psalms";
        } else if (book == 22) {
            englishName += "" + "Proverbs";
        } else if (book == 23) {
            englishName += "" + "Ecclesiastes";
        } else if (book == 24) {
            englishName += "" + "Song of songs";
        } else if (book == 27) {
            englishName += "" + "Isaiah";
        } else if (book == 28) {
            englishName += "" + "Jeremiah";
        } else if (book == 29) {
            englishName += "" + "Lamentations";
        } else if (book == 33) {
            englishName += "" + "Hosea";
        } else if (book == 32) {
            englishName += "" + "Daniel";
        } else if (book == 31) {
            englishName += "" + "Ezekiel";
        } else if (book == 34) {
            englishName += "" + "Joel";
        } else if (book == 35) {
            englishName += "" + "Amos";
        } else if (book == 36) {
            englishName += "" + "Obadiah";
        } else if (book == 37) {
            englishName += "" + "Jonah";
        } else if (book == 38) {
            englishName += "" + "Micah";
        } else if (book == 39) {
            englishName += "" + "Nahum";
        } else if (book == 40) {
            englishName += "" + "Habakkuk";
        } else if (book == 41) {
            englishName += "" + "Zephaniah";
        } else if (book == 42) {
            englishName += "" + "Haggai";
        } else if (book == 43) {
            englishName += "" + "Zechariah";
        } else if (book == 44) {
            englishName += "" + "Malachi";
        } else if (book == 47) {
            englishName += "" + "Matthew";
        } else if (book == 48) {
            englishName += "" + "Mark";
        } else if (book == 49) {
            englishName += "" + "Luke";
        } else if (book == 50) {
            englishName += "" + "John";
        } else if (book == 51) {
            englishName += "" + "Acts";
        } else if (book == 52) {
            englishName += "" + "Romans";
        } else if (book == 53) {
            englishName += "" + "Corinthians1";
        } else if (book == 54) {
            englishName += "" + "Corinthians2";
        } else if (book == 55) {
            englishName += "" + "Galatians";
        } else if (book == 56) {
            englishName += "" + "Ephesians";
        } else if (book == 57) {
            englishName += "" + "Philippians";
        } else if (book == 58) {
            englishName += "" + "Colossians";
        } else if (book == 59) {
            englishName += "" + "Thessalonians1";
        } else if (book == 60) {
            englishName += "" + "Thessalonians2";
        } else if (book == 61) {
            englishName += "" + "Timothy1";
        } else if (book == 62) {
            englishName += "" + "Timothy2";
        } else if (book == 63) {
            englishName += "" + "Titus";
        } else if (book == 64) {
            englishName += "" + "Philemon";
        } else if (book == 65) {
            englishName += "" + "Hebrews";
        } else if (book == 66) {
            englishName += "" + "James";
        } else if (book == 67) {
            englishName += "" + "Peter1";
        } else if (book == 68) {
            englishName += "" + "Peter2";
        } else if (book == 69) {
            englishName += "" + "John1";
        } else if (book == 70) {
            englishName += "" + "John2";
        } else if (book == 71) {
            englishName += "" + "John3";
        } else if (book == 72) {
            englishName += "" + "Jude";
        } else if (book == 73) {
            englishName += "" + "Revelation";
        }

        // The empty string from numbers without a branch ends up in the title as is.
        return englishName;
    }

    /**
     * Builds the chapter audio address from a base address, a per-book folder and file name and a
     * two-digit chapter, then plays or stops it on the player matching the store flavour.
     */
    private void getLink() {
        String link = "https://www.bible-media.example/bible_voice/";
        String chapterNumber = "";
        int book = spinner.getSelectedItemPosition() + 1;
        int chapter = spinner2.getSelectedItemPosition() + 1;

        if (!isOld) {
            book = spinner.getSelectedItemPosition() + 47;
        }
        // Chapters below 10 get a leading zero: 7 gives "07", 12 gives "12", 120 gives "120".
        if (chapter < 10) {
            chapterNumber = "0" + chapter;
        } else {
            chapterNumber = "" + chapter;
        }
        // Example: new position 2 with spinner2 position 0 gives book 49 and the path
        // "49_luke/luke01.mp3" after the base.
        if (book == 1) {
            link = link + "01_genesis/genesis" + chapterNumber + ".mp3";
        } else if (book == 2) {
            link = link + "02_exodus/exodus" + chapterNumber + ".mp3";
        } else if (book == 3) {
            link = link + "03_leviticus/leviticus" + chapterNumber + ".mp3";
        } else if (book == 4) {
            link = link + "04_numbers/numbers" + chapterNumber + ".mp3";
        } else if (book == 5) {
            link = link + "05_deuteronomy/deuteronomy" + chapterNumber + ".mp3";
        } else if (book == 6) {
            link = link + "06_joshua/joshua" + chapterNumber + ".mp3";
        } else if (book == 7) {
            link = link + "07_judges/judges" + chapterNumber + ".mp3";
        } else if (book == 8) {
            link = link + "08_ruth/ruth" + chapterNumber + ".mp3";
        } else if (book == 9) {
            link = link + "09_samuel1/1samuel" + chapterNumber + ".mp3";
        } else if (book == 10) {
            link = link + "10_samuel2/2samuel" + chapterNumber + ".mp3";
        } else if (book == 11) {
            link = link + "11_kings1/1kings" + chapterNumber + ".mp3";
        } else if (book == 12) {
            link = link + "12_kings2/2kings" + chapterNumber + ".mp3";
        } else if (book == 13) {
            link = link + "13_chronicles1/1chronicles" + chapterNumber + ".mp3";
        } else if (book == 14) {
            link = link + "14_chronicles2/2chronicles" + chapterNumber + ".mp3";
        } else if (book == 15) {
            link = link + "15_ezra/ezra" + chapterNumber + ".mp3";
        } else if (book == 16) {
            link = link + "16_nehemiah/nehemiah" + chapterNumber + ".mp3";
        } else if (book == 19) {
            link = link + "19_esther/esther" + chapterNumber + ".mp3";
        } else if (book == 20) {
            link = link + "20_job/job" + chapterNumber + ".mp3";
        } else if (book == 21) {
            link = link + "21_psalms/psalms" + chapterNumber + ".mp3";
        } else if (book == 22) {
            link = link + "22_proverbs/proverbs" + chapterNumber + ".mp3";
        } else if (book == 23) {
            link = link + "23_ecclesiastes/ecclesiastes" + chapterNumber + ".mp3";
        } else if (book == 24) {
            link = link + "24_song_of_songs/song_of_songs" + chapterNumber + ".mp3";
        } else if (book == 27) {
            link = link + "27_isaiah/isaiah" + chapterNumber + ".mp3";
        } else if (book == 28) {
            link = link + "28_jeremiah/jeremiah" + chapterNumber + ".mp3";
        } else if (book == 29) {
            link = link + "29_lamentations/lamentations" + chapterNumber + ".mp3";
        } else if (book == 33) {
            link = link + "33_hosea/hosea" + chapterNumber + ".mp3";
        } else if (book == 32) {
            link = link + "32_daniel/daniel" + chapterNumber + ".mp3";
        } else if (book == 31) {
            link = link + "31_ezekiel/ezekiel" + chapterNumber + ".mp3";
        } else if (book == 34) {
            link = link + "34_joel/joel" + chapterNumber + ".mp3";
        } else if (book == 35) {
            link = link + "35_amos/amos" + chapterNumber + ".mp3";
        } else if (book == 36) {
            link = link + "36_obadiah/obadiah" + chapterNumber + ".mp3";
        } else if (book == 37) {
            link = link + "37_jonah/jonah" + chapterNumber + ".mp3";
        } else if (book == 38) {
            link = link + "38_micah/micah" + chapterNumber + ".mp3";
        } else if (book == 39) {
            link = link + "39_nahum/nahum" + chapterNumber + ".mp3";
        } else if (book == 40) {
            link = link + "40_habakkuk/habakkuk" + chapterNumber + ".mp3";
        } else if (book == 41) {
            link = link + "41_zephaniah/zephaniah" + chapterNumber + ".mp3";
        } else if (book == 42) {
            link = link + "42_haggai/haggai" + chapterNumber + ".mp3";
        } else if (book == 43) {
            link = link + "43_zechariah/zechariah" + chapterNumber + ".mp3";
        } else if (book == 44) {
            link = link + "44_malachi/malachi" + chapterNumber + ".mp3";
        } else if (book == 47) {
            link = link + "47_matthew/matthew" + chapterNumber + ".mp3";
        } else if (book == 48) {
            link = link + "48_mark/mark" + chapterNumber + ".mp3";
        } else if (book == 49) {
            link = link + "49_luke/luke" + chapterNumber + ".mp3";
        } else if (book == 50) {
            link = link + "50_john/john" + chapterNumber + ".mp3";
        } else if (book == 51) {
            link = link + "51_acts/acts" + chapterNumber + ".mp3";
        } else if (book == 52) {
            link = link + "52_romans/romans" + chapterNumber + ".mp3";
        } else if (book == 53) {
            link = link + "53_corinthians1/1corinthians" + chapterNumber + ".mp3";
        } else if (book == 54) {
            link = link + "54_corinthians2/2corinthians" + chapterNumber + ".mp3";
        } else if (book == 55) {
            link = link + "55_galatians/galatians" + chapterNumber + ".mp3";
        } else if (book == 56) {
            link = link + "56_ephesians/ephesians" + chapterNumber + ".mp3";
        } else if (book == 57) {
            link = link + "57_philippians/philippians" + chapterNumber + ".mp3";
        } else if (book == 58) {
            link = link + "58_colossians/colossians" + chapterNumber + ".mp3";
        } else if (book == 59) {
            link = link + "59_thessalonians1/1thessalonians" + chapterNumber + ".mp3";
        } else if (book == 60) {
            link = link + "60_thessalonians2/2thessalonians" + chapterNumber + ".mp3";
        } else if (book == 61) {
            link = link + "61_timothy1/1timothy" + chapterNumber + ".mp3";
        } else if (book == 62) {
            link = link + "62_timothy2/2timothy" + chapterNumber + ".mp3";
        } else if (book == 63) {
            link = link + "63_titus/titus" + chapterNumber + ".mp3";
        } else if (book == 64) {
            link = link + "64_philemon/philemon" + chapterNumber + ".mp3";
        } else if (book == 65) {
            link = link + "65_hebrews/hebrews" + chapterNumber + ".mp3";
        } else if (book == 66) {
            link = link + "66_james/james" + chapterNumber + ".mp3";
        } else if (book == 67) {
            link = link + "67_peter1/1peter" + chapterNumber + ".mp3";
        } else if (book == 68) {
            link = link + "68_peter2/2peter" + chapterNumber + ".mp3";
        } else if (book == 69) {
            link = link + "69_john1/1john" + chapterNumber + ".mp3";
        } else if (book == 70) {
            link = link + "70_john2/2john" + chapterNumber + ".mp3";
        } else if (book == 71) {
            link = link + "71_john3/3john" + chapterNumber + ".mp3";
        } else if (book == 72) {
            link = link + "72_jude/jude" + chapterNumber + ".mp3";
        } else if (book == 73) {
            link = link + "73_revelation/revelation" + chapterNumber + ".mp3";
        }

        // These absolute numbers are old-set positions 16, 17, 24, 25, 29, 44 and 45; they have no
        // audio and only show a toast.
        if (book == 17 || book == 18 || book == 25 || book == 26 || book == 30 || book == 45 || book == 46
        ) {
            Toast.makeText(getApplicationContext(), R.string.asfar_second_not_available, Toast.LENGTH_LONG).show();
        } else {
            // Streaming needs a connection; without one an alert dialog is shown instead.
            if (checkinternet()) {
                Log.d("orso", link);
                // Background music is stopped and reset so it does not play over the chapter; its
                // button's handler creates a new instance before playing again.
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mp.reset();
                    playmusic.setBackgroundResource(R.drawable.btn_play);
                }
                // Orsozoxi.isPlay_Store selects the Android MediaPlayer path; otherwise the HMS
                // audio kit path below is used.
                if (Orsozoxi.isPlay_Store()) {
                    // The listen button toggles: a playing stream is stopped, otherwise the old
                    // player is released and a new one is prepared for the current link.
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            findViewById(R.id.btn_listen).setBackgroundResource(R.drawable.btn_playheader);
                        } else {
                            findViewById(R.id.btn_listen).setBackgroundResource(R.drawable.btn_pauseheader);
                            findViewById(R.id.progress).setVisibility(View.VISIBLE);

                            // Released before the field is replaced so the old player's resources
                            // are freed.
                            mediaPlayer.release();
                            try {
                                mediaPlayer = new MediaPlayer();
                                mediaPlayer.setDataSource(link);
                                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                // The prepared listener is attached right after prepareAsync;
                                // preparation is reported later on the main looper, so the
                                // listener is in place by then.
                                mediaPlayer.prepareAsync();
                                // Hides the spinner once buffering finishes.
                                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        // backPressed is set when the user leaves with back, so
                                        // audio that finishes buffering after that does not start.
                                        if (!backPressed) {
                                            mediaPlayer.start();
                                        }
                                        findViewById(R.id.progress).setVisibility(View.GONE);
                                    }
                                });
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (SecurityException e) {
                                e.printStackTrace();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (mediaPlayer == null) {
                        try {
                            findViewById(R.id.btn_listen).setBackgroundResource(R.drawable.btn_pauseheader);
                            findViewById(R.id.progress).setVisibility(View.VISIBLE);
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setDataSource(link);
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    if (!backPressed) {
                                        mediaPlayer.start();
                                    }
                                    findViewById(R.id.progress).setVisibility(View.GONE);
                                }
                            });
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Requests the HMS managers on every tap; mHwAudioPlayerManager is assigned
                    // only in the factory's onSuccess, so the check below sees whatever an earlier
                    // request stored.
                    createHwAudioManager();
                    // A playing queue is stopped; otherwise a one-item online play list for this
                    // chapter is started.
                    if (mHwAudioPlayerManager != null) {
                        if (mHwAudioPlayerManager.isPlaying()) {
                            mHwAudioPlayerManager.stop();
                            findViewById(R.id.btn_listen).setBackgroundResource(R.drawable.btn_playheader);
                        } else {
                            // The title is the book name and chapter label as shown in the two
                            // spinners.
                            HwAudioPlayItem audio = new HwAudioPlayItem();
                            audio.setAudioTitle(spinner.getSelectedItem().toString() + " " + spinner2.getSelectedItem().toString());
                            // The id is the link's hash, so the same chapter gets the same id on
                            // each request.
                            audio.setAudioId(String.valueOf(link.hashCode()));
                            audio.setOnline(1);
                            audio.setOnlinePath(link);

                            List<HwAudioPlayItem> playList = new ArrayList<>();
                            playList.add(audio);
                            // Plays the one-item list with start index 0 and offset 0.
                            mHwAudioPlayerManager.playList(playList, 0, 0);
                            findViewById(R.id.btn_listen).setBackgroundResource(R.drawable.btn_pauseheader);
                        }
                    }
                }
            } else {
                // The dialog title is fixed English text, while the message comes from resources.
                AlertDialogManager alert = new AlertDialogManager();
                alert.showAlertDialog(this, "No Internet Connection", getString(R.string.no_internet), false);
            }
        }
    }
    /**
     * Asks the HMS factory for an audio manager; on success it stores the player, config and queue
     * managers and installs a SubINotificationFactory tied to btn_listen.
     */
    public void createHwAudioManager() {
        HwAudioPlayerConfig playerConfig = new HwAudioPlayerConfig(this);
        // The result arrives through the callback, not as a return value.
        HwAudioManagerFactory.createHwAudioManager(playerConfig, new HwAudioConfigCallBack() {
            @Override
            public void onSuccess(HwAudioManager audioManager) {
                try {
                    Log.i("Orso", "createHwAudioManager onSuccess");
                    // An exception while storing the managers or installing the notification
                    // factory is logged and the managers stay as far as they were assigned.
                    mHwAudioPlayerManager = audioManager.getPlayerManager();
                    mHwAudioConfigManager = audioManager.getConfigManager();
                    mHwAudioQueueManager = audioManager.getQueueManager();
                    // Cast to Application because the notification factory takes the application
                    // object and the listen button.
                    mHwAudioConfigManager.setNotificationFactory(new SubINotificationFactory((Application) getApplicationContext(),
                            audioManager, (Button) findViewById(R.id.btn_listen)));
                } catch (Exception e) {
                    Log.i("Orso", "player init fail");
                }

            }
            // Failure only logs the error code; the managers keep their previous values.
            @Override
            public void onError(int i) {
                Log.w("Orso", "init err:" + i);
            }
        });
    }
    /**
     * Adds nothing to the base behaviour.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Builds a new ConnectionDetector on each call and returns its isConnectingToInternet result.
     */
    public boolean checkinternet() {
        cd = new ConnectionDetector(getApplicationContext());
        if (cd.isConnectingToInternet()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Horizontal flings step spinner2 by one chapter; changing spinner2's selection fires its
     * listener, which loads the verses.
     */
    private class SwipeDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Too much vertical drift means the gesture is a scroll, not a swipe.
            if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                return false;
            // right to left swipe
            if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                Log.d("log", "left");

                // A right-to-left fling moves to the previous chapter, but not before the first;
                // the fling still returns true at the first chapter.
                if (spinner2.getSelectedItemPosition() > 0 && spinner2.getCount() >= 1) {
                    if (ayat != null && ayat.size() > 0) {
                        for (int i = 0; i < ayat.size(); i++) {
                            ayat.remove(i);
                        }
                        for (int i = 0; i < current.size(); i++) {
                            current.remove(i);
                        }

                        bibleAdapter = new Newbible_BibleListAdapter(MainActivity_Bible.this,
                                R.layout.row_agpya_item, legendList, books, current, -1,safr,isShawahed,spinner2.getSelectedItemPosition());
                        listView.setAdapter(bibleAdapter);
                        bibleAdapter.notifyDataSetChanged();
                        final NestedScrollView2 scrollview = ((NestedScrollView2) findViewById(R.id.v_nested));
                        scrollview.scrollTo(0, 0);

                        listView.setSelection(0);
                    }
                    // New empty lists so no selection is carried to the next chapter.
                    ayat = new ArrayList<Ayat>();
                    current = new ArrayList<Integer>();
                    int chapNum = spinner.getSelectedItemPosition();
                    // Despite its name, ayahNum is the new chapter position; for example from
                    // position 4 this selects 3.
                    int ayahNum = spinner2.getSelectedItemPosition() - 1;
                    spinner2.setSelection(ayahNum);
                }
                return true;
            }
            // left to right swipe
            else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                    && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                Log.d("log", "right");

                // A left-to-right fling moves to the next chapter unless spinner2 is already on
                // its last item.
                if (spinner2.getSelectedItemPosition() < (spinner2.getCount() - 1) && spinner2.getCount() > 1) {
                    if (ayat != null && ayat.size() > 0) {
                        for (int i = 0; i < ayat.size(); i++) {
                            ayat.remove(i);
                        }
                        for (int i = 0; i < current.size(); i++) {
                            current.remove(i);
                        }
                        bibleAdapter = new Newbible_BibleListAdapter(MainActivity_Bible.this,
                                R.layout.row_agpya_item, legendList, books, current, -1,safr,isShawahed,spinner2.getSelectedItemPosition());
                        listView.setAdapter(bibleAdapter);
                        bibleAdapter.notifyDataSetChanged();

                        final NestedScrollView2 scrollview = ((NestedScrollView2) findViewById(R.id.v_nested));
                        scrollview.scrollTo(0, 0);

                        listView.setSelection(0);
                    }
                    ayat = new ArrayList<Ayat>();
                    current = new ArrayList<Integer>();
                    System.out.println("next size" + ayat.size());

                    int chapNum = spinner.getSelectedItemPosition();
                    // From position 4 of 10 this selects 5, and spinner2's listener loads it.
                    int ayahNum = spinner2.getSelectedItemPosition() + 1;
                    spinner2.setSelection(ayahNum);
                }
                // Returning true consumes the fling even when the chapter could not change.
                return true;
            }

            // Flings too short or too slow fall through to normal touch handling.
            return false;
        }
    }

    /**
     * 0 until the first updatelistOld call, then 1; only the value 0 is tested.
     */
    int counterr;

    /**
     * Reads the stream in 4 KB chunks until read returns 0 or less and decodes the bytes as UTF-8;
     * the caller closes the stream.
     */
    public String loadTextFile(InputStream fileInputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int size = 0;
        byte[] buffer = new byte[1024 * 4];
        // read returns -1 at end of stream, which ends the loop.
        while ((size = fileInputStream.read(buffer)) > 0) {
            byteArrayOutputStream.write(buffer, 0, size);
        }
        return new String(byteArrayOutputStream.toByteArray(), "UTF8");
    }


    /**
     * Loads a chapter from the encrypted SQLCipher database and appends its verses to legendList,
     * using the row index as the id string.
     */
    public List<Bible> getUpdatelist(int bookPos, int chapPos) {

        try {
            // SQLCipher needs its native libraries loaded before the database can be opened.
            SQLiteDatabase.loadLibs(getApplicationContext());
            UseDatabaseHandler db = new UseDatabaseHandler(MainActivity_Bible.this);
            db = UseDatabaseHandler.getInstance(MainActivity_Bible.this);
            // The database is opened with the key returned by app.getSqKey and closed again right
            // after the query.
            db.open(app.getSqKey(this));
            int sel = bookPos;
            // bookPos and chapPos are passed to getChapter unchanged.
            List<BibleDataBase> arrayLocations = db.getChapter(sel, chapPos);
            db.close();
            // The list is appended to, not cleared, so the caller must clear it first to avoid
            // showing two chapters.
            if (arrayLocations != null) {


                for (int i = 0; i < arrayLocations.size(); i++) {
                    legendList.add(new Bible("" + i, arrayLocations.get(i).getAyah()));
                }
            }

            // Returns the shared legendList itself, on success and after an SQLException alike.
            return legendList;
        } catch (SQLException e) {

            e.printStackTrace();
        }
        return legendList;
    }

    /**
     * Reads the per-set book list and stores the chapter count and path of the book at the given
     * spinner position in bookPathChapters and bookPath.
     */
    public void getBookChapters(int position) {
        InputStream is;
        try {
            // The position is relative to the set, so each set has its own file.
            if(isOld) {
                is = getAssets().open("mybible/old/OldAsfarName.txt");
            }else{
                is = getAssets().open("mybible/new/NewAsfarName.txt");
            }
            // The whole asset is read in one read sized by available().
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            String text = new String(buffer);
            String[] bookChapterPathArray = text.split("\n");
            for (int i = 0; i < bookChapterPathArray.length; i++) {
                if (i == position) {
                    // Fields are separated by runs of two or more whitespace characters; a line
                    // like "Name  50  path" gives a count of 50 and the path "path".
                    String[] bookChapterPath = bookChapterPathArray[i].split("\\s{2,}");
                    bookPath = bookChapterPath[2];
                    bookPathChapters = Integer.parseInt(bookChapterPath[1]);
                }
            }

            is.close();
        } catch (IOException e) {
            // handle exception
        }
    }

    /**
     * Written by getBookChapters; on an IOException both keep their previous values.
     */
    String bookPath = "";
    /**
     * Read by the book listener right after getBookChapters returns.
     */
    int bookPathChapters = 0;


    /**
     * Reloads the shawahed data for selectedBookIDSH off the main thread, then rebuilds the
     * adapter with it and scrolls to the top.
     */
    private void init() {

        // The dialog stays up until the subscriber dismisses it.
        loadingDialog=ApplicationDialogs.showLoadingDialog(this,getString(R.string.plz_wait));
        // Cleared first so an adapter rebuilt during loading shows no data from the previous book.
        safr = null;
        // Runs readExcelFileType on an IO thread; that method catches its own exceptions, so the
        // callable returns false and the main-thread step runs even after a parse error.
        Observable.fromCallable(() -> {
            loadedSafr = null;
            readExcelFileType(getApplicationContext(),selectedBookIDSH);
            return false;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    // loadedSafr is null when the asset could not be opened, so safr is null as
                    // well in that case.
                    safr = loadedSafr;
                    ApplicationDialogs.dismissLoadingDialog(loadingDialog);
                    bibleAdapter = new Newbible_BibleListAdapter(MainActivity_Bible.this,
                            R.layout.row_agpya_item, legendList, books, current, currentayah,safr,isShawahed,spinner2.getSelectedItemPosition());
                    listView.setAdapter(bibleAdapter);
                    bibleAdapter.notifyDataSetChanged();

                    final NestedScrollView2 scrollview = ((NestedScrollView2) findViewById(R.id.v_nested));
                    scrollview.scrollTo(0, 0);
                });
    }

    /**
     * Parses the first sheet of shawahed/<bookID>.xls into loadedSafr: chapters
     * (As7a7WithShwahed), verses (AyahShwahed) and their references (Shahed), read row by row and
     * cell by cell.
     */
    private void  readExcelFileType(Context context, int bookID) {
        try {
            // bookID is the absolute book index plus one, as set in selectedBookIDSH.
            InputStream excelFile = context.getAssets().open("shawahed/"+bookID+".xls");
            POIFSFileSystem fileSystem = new POIFSFileSystem(excelFile);
            HSSFWorkbook workBook = new HSSFWorkbook(fileSystem);
            HSSFSheet sheet = workBook.getSheetAt(0);
            Iterator<Row> rowIterator = sheet.rowIterator();
            HSSFRow row;
            HSSFCell cell;
            // Created before the rows are read, but its chapter list is set only after the loop,
            // so an exception midway leaves loadedSafr without chapters.
            loadedSafr=new SafrWithShwahed();
            AyahShwahed ayahShwahed=new AyahShwahed();
            As7a7WithShwahed as7a7WithShwahed=new As7a7WithShwahed();
            Shahed shahed=new Shahed();
            ArrayList<AyahShwahed> ayahShwaheds=new ArrayList<>();
            ArrayList<As7a7WithShwahed> as7a7WithShwaheds=new ArrayList<>();
            ArrayList<Shahed> shaheds=new ArrayList<>();
            String word="";
            // Ids of the chapter and verse being filled; -1 means none seen yet.
            int as7a74AyahIterator=-1;
            int AyahIterator=-1;
            // A change in column 0 is only noted here; the chapter is closed when the next verse
            // change is seen in column 1.
            boolean as7a7FinishedFromAyahShawahed=false;
            int as7a7IDFinishedFromAyahShawahed=-1;
            // Column 0 holds the chapter id, column 1 the verse id, column 2 the word, and later
            // non-empty columns hold references.
            while (rowIterator.hasNext()) {
                row = (HSSFRow) rowIterator.next();
                Iterator<Cell> cellIterator = row.cellIterator();
                while (cellIterator.hasNext()) {
                    cell = (HSSFCell) cellIterator.next();
                    // Each cell's text passes through app.decodeText with a fixed byte key; all
                    // checks below work on the returned text, kept in expire_date.
                    String expire_date= app.decodeText(this, "DECODE_KEY_PLACEHOLDER".getBytes(),cell.toString());
                    // Empty cells in columns 0 and 1 are skipped, so a row without ids continues
                    // the current chapter and verse.
                    if (cell.getColumnIndex() == 0 && (!expire_date.toString().equals(null) && !expire_date.toString().equals(""))) {
                        int as7a7IDLength=expire_date.toString().length();
                        // The first chapter id opens the first chapter; returnInt turns numeric
                        // cell text such as "3.0" into 3.
                        if(as7a74AyahIterator==-1){
                            as7a74AyahIterator=returnInt(expire_date.toString().trim());
                            as7a7WithShwahed=new As7a7WithShwahed();
                            as7a7WithShwahed.setAs7a7Id(as7a74AyahIterator);
                        }
                        else if(as7a74AyahIterator!=returnInt(expire_date.toString().trim())){
                            // The new id waits here until the next verse change closes the current
                            // chapter.
                            as7a7IDFinishedFromAyahShawahed = returnInt(expire_date.toString().trim());
                            as7a7FinishedFromAyahShawahed=true;
                        }
                    } else if (cell.getColumnIndex() == 1 && (!expire_date.toString().equals(null) && !expire_date.toString().equals(""))) {
                        // The first verse id opens the first verse with an empty reference list.
                        if(AyahIterator==-1 ){
                            AyahIterator=returnInt(expire_date.toString().trim());
                            ayahShwahed=new AyahShwahed();
                            ayahShwahed.setAs7a7Id(as7a74AyahIterator);
                            ayahShwahed.setAyahId(AyahIterator);
                            shaheds=new ArrayList<>();
                        }
                        else if(AyahIterator!=returnInt(expire_date.toString().trim())){

                            // A new verse id closes the current verse with the references
                            // collected so far and starts a new one.
                            AyahIterator=returnInt(expire_date.toString().trim());
                            // The closed verse is added to the current chapter's list before any
                            // pending chapter change is applied, so it stays in the chapter it
                            // belonged to.
                            ayahShwahed.setShwahed(shaheds);
                            ayahShwaheds.add(ayahShwahed);

                            ayahShwahed=new AyahShwahed();
                            ayahShwahed.setAs7a7Id(as7a74AyahIterator);
                            ayahShwahed.setAyahId(AyahIterator);
                            shaheds=new ArrayList<>();

                            // A pending chapter change closes the chapter with its verses and
                            // opens the next one under the id noted from column 0.
                            if(as7a7FinishedFromAyahShawahed){
                                as7a7WithShwahed.setAyat(ayahShwaheds);
                                ayahShwaheds=new ArrayList<>();
                                as7a7WithShwaheds.add(as7a7WithShwahed);
                                as7a7WithShwahed=new As7a7WithShwahed();
                                as7a7WithShwahed.setAs7a7Id(as7a7IDFinishedFromAyahShawahed);
                                as7a74AyahIterator=as7a7IDFinishedFromAyahShawahed;
                                as7a7IDFinishedFromAyahShawahed=as7a74AyahIterator;
                                as7a7FinishedFromAyahShawahed=false;
                            }
                        }
                    }
                    else if (cell.getColumnIndex() == 2 ) {
                        // The word is kept and attached to each following reference until another
                        // column-2 cell replaces it.
                        word=expire_date.toString();
                    }
                    else if ( (!expire_date.toString().equals(null) && !expire_date.toString().equals(""))&& (expire_date.toString().length()>0) ) {
                        // Each non-empty cell after column 2 is one reference; fillShahed first
                        // holds the cell text as read.
                        shahed=new Shahed();
                        shahed.setWord(word);
                        shahed.setFillShahed(expire_date.toString());
                        String s=expire_date.toString();
                        // Spaces and parentheses are removed, so "(Name 5 : 3)" becomes "Name5:3"
                        // before prefix matching.
                        s = s.trim().replaceAll(" ", "");
                        s = s.replace("(", "");
                        s = s.replace(")", "");
                        boolean shahedCreated=false;
                        String shawaed="";
                        // The first entry in list order whose getSpecial or getSpecial2 prefix
                        // starts the text wins; it sets the book id and the prefix is cut off.
                        for(int i=0;i<specialSafrs.size();i++){
                            if(s!=null && !s.equals(null) ) {
                                // The length check keeps substring from running past the end of a
                                // text shorter than the prefix.
                                if(s!=null && s.length()>=specialSafrs.get(i).getSpecial().length() &&
                                        specialSafrs.get(i).getSpecial().equals(s.substring(0,specialSafrs.get(i).getSpecial().length()))){
                                    shahedCreated=true;
                                    shahed.setSafrId(specialSafrs.get(i).getSafrId());
                                    Log.d("newbible",s);
                                    shawaed=s.substring(0,specialSafrs.get(i).getSpecial().length());
                                    s=s.substring(specialSafrs.get(i).getSpecial().length());

                                    break;
                                }
                                else  if(s!=null && specialSafrs.get(i).getSpecial2()!=null) {
                                    // The second prefix is tried only when it exists and the text
                                    // is long enough.
                                    if(s!=null && s.length()>=specialSafrs.get(i).getSpecial2().length()) {
                                        if (specialSafrs.get(i).getSpecial2() != null  &&
                                                specialSafrs.get(i).getSpecial2().equals(s.substring(0, specialSafrs.get(i).getSpecial2().length()))) {
                                            shahedCreated = true;
                                            shahed.setSafrId(specialSafrs.get(i).getSafrId());
                                            Log.d("newbible",s);
                                            shawaed=s.substring(0,specialSafrs.get(i).getSpecial2().length());

                                            s=s.substring(specialSafrs.get(i).getSpecial2().length());
                                            break;
                                        }
                                    }

                                }
                            }
                        }
                        // A reference whose start matches no prefix is not added.
                        if(shahedCreated){
                            Log.d("newbible",s);
                        // With a colon the rest reads "chapter:verses"; without one it is a
                        // chapter number only.
                        if(s.contains(":")) {
                            // A reference with nothing after the colon or with more than one colon
                            // is not added.
                            String[] ayahAs7aIdArray=s.split(":");
                            if(ayahAs7aIdArray.length==1){
                                // nothing after the colon
                            }
                            else if(ayahAs7aIdArray.length>2){
                                // malformed reference
                            }
                            else{
                                // A range mixed with a list, e.g. "5:3-4و6", is not added.
                                if(ayahAs7aIdArray[1].contains("-") && (ayahAs7aIdArray[1].contains("و") || ayahAs7aIdArray[1].contains("،") )){
                                    // a range mixed with a list is not supported
                                }
                                else if(ayahAs7aIdArray[1].contains("-")){
                                    // Range: "5:3-7" gives chapter 5, verses [3, 7], status 1, and
                                    // a display text of the prefix plus "5 :3 - 7"; a range
                                    // without an end number is not added.
                                    try {
                                        shahed.setAs7a7Id(Integer.parseInt(ayahAs7aIdArray[0]));
                                        String[] fromAndToNumber=ayahAs7aIdArray[1].split("-");
                                        ArrayList<Integer> ayahs=new ArrayList<Integer>();
                                        ayahs.add(Integer.parseInt(fromAndToNumber[0]));
                                        if(fromAndToNumber.length > 1) {
                                            ayahs.add(Integer.parseInt(fromAndToNumber[1]));
                                            shahed.setAyat(ayahs);
                                            shahed.setStatus(1); // range of verses
                                            shahed.setFillShahed(shawaed+ayahAs7aIdArray[0]+" :"+fromAndToNumber[0]+" - "+fromAndToNumber[1]);

                                            shaheds.add(shahed);
                                        }
                                    }
                                    catch (NumberFormatException nfe){
                                        // skip malformed reference
                                    }
                                }
                                else if(ayahAs7aIdArray[1].contains("و")){
                                    // List joined by the Arabic letter waw: "5:3و8" gives chapter
                                    // 5, verses [3, 8], status 2.
                                    try {
                                        shahed.setAs7a7Id(Integer.parseInt(ayahAs7aIdArray[0]));
                                        String[] ayahLoopArray=ayahAs7aIdArray[1].split("و");
                                        ArrayList<Integer> ayahs=new ArrayList<Integer>();
                                        for(int ay=0;ay<ayahLoopArray.length;ay++) {
                                            ayahs.add(Integer.parseInt(ayahLoopArray[ay]));
                                        }
                                        shahed.setAyat(ayahs);
                                        shahed.setStatus(2); // list of verses
                                        shaheds.add(shahed);
                                    }
                                    catch (NumberFormatException nfe){
                                        // skip malformed reference
                                    }
                                }
                                else if(ayahAs7aIdArray[1].contains("،")){
                                    // List joined by the Arabic comma: "5:3،8" gives chapter 5,
                                    // verses [3, 8], status 2.
                                    try {
                                        shahed.setAs7a7Id(Integer.parseInt(ayahAs7aIdArray[0]));
                                        String[] ayahLoopArray=ayahAs7aIdArray[1].split("،");
                                        ArrayList<Integer> ayahs=new ArrayList<Integer>();
                                        for(int ay=0;ay<ayahLoopArray.length;ay++) {
                                            ayahs.add(Integer.parseInt(ayahLoopArray[ay]));
                                        }
                                        shahed.setAyat(ayahs);
                                        shahed.setStatus(2); // list of verses
                                        shaheds.add(shahed);
                                    }
                                    catch (NumberFormatException nfe){
                                        // skip malformed reference
                                    }
                                }
                                else{
                                    // Single verse: "5:3" gives chapter 5, verses [3], status 0.
                                    try {
                                        shahed.setAs7a7Id(Integer.parseInt(ayahAs7aIdArray[0]));
                                        ArrayList<Integer> ayahs=new ArrayList<Integer>();
                                        ayahs.add(Integer.parseInt(ayahAs7aIdArray[1]));
                                        shahed.setAyat(ayahs);
                                        shahed.setStatus(0); // single verse
                                        shaheds.add(shahed);
                                    }
                                    catch (NumberFormatException nfe){
                                        // skip malformed reference
                                    }

                                }
                            }

                        }
                        else{
                            // chapter number only
                            try {
                                // No colon: "5" is taken as a whole chapter with status 3;
                                // non-numeric text is not added.
                                shahed.setAs7a7Id(Integer.parseInt(s));
                                shahed.setStatus(3);
                                shaheds.add(shahed);
                            }
                            catch (NumberFormatException nfe){
                                // skip malformed reference
                            }

                        }
                        }
                    }
                }
            }

            // After the last row the open verse and chapter are closed and the chapters are stored
            // in loadedSafr.
            ayahShwahed.setShwahed(shaheds);
            ayahShwaheds.add(ayahShwahed);
            as7a7WithShwahed.setAyat(ayahShwaheds);
            ayahShwaheds=new ArrayList<>();
            as7a7WithShwaheds.add(as7a7WithShwahed);
            as7a7WithShwahed=new As7a7WithShwahed();
            loadedSafr.setAs7a7at(as7a7WithShwaheds);
        } catch (Exception e) {e.printStackTrace(); }
    }

    /**
     * Same row and column walk as readExcelFileType, but on cell.toString() directly, storing into
     * safr instead of loadedSafr.
     */
    private void  readExcelFileTypeExcelBeforeEncryption(Context context, int bookID) {
        try {
            InputStream excelFile = context.getAssets().open("shawahed/"+bookID+".xls");
            POIFSFileSystem fileSystem = new POIFSFileSystem(excelFile);
            HSSFWorkbook workBook = new HSSFWorkbook(fileSystem);
            HSSFSheet sheet = workBook.getSheetAt(0);
            Iterator<Row> rowIterator = sheet.rowIterator();
            HSSFRow row;
            HSSFCell cell;
            safr=new SafrWithShwahed();
            AyahShwahed ayahShwahed=new AyahShwahed();
            As7a7WithShwahed as7a7WithShwahed=new As7a7WithShwahed();
            Shahed shahed=new Shahed();
            ArrayList<AyahShwahed> ayahShwaheds=new ArrayList<>();
            ArrayList<As7a7WithShwahed> as7a7WithShwaheds=new ArrayList<>();
            ArrayList<Shahed> shaheds=new ArrayList<>();
            String word="";
            int as7a74AyahIterator=-1;
            int AyahIterator=-1;
            boolean as7a7FinishedFromAyahShawahed=false;
            int as7a7IDFinishedFromAyahShawahed=-1;
            while (rowIterator.hasNext()) {
                row = (HSSFRow) rowIterator.next();
                Iterator<Cell> cellIterator = row.cellIterator();
                while (cellIterator.hasNext()) {
                    cell = (HSSFCell) cellIterator.next();
                    // Column meanings and the deferred chapter change match readExcelFileType.
                    if (cell.getColumnIndex() == 0 && (!cell.toString().equals(null) && !cell.toString().equals(""))) {
                        int as7a7IDLength=cell.toString().length();
                        if(as7a74AyahIterator==-1){
                            as7a74AyahIterator=returnInt(cell.toString().trim());
                            as7a7WithShwahed=new As7a7WithShwahed();
                            as7a7WithShwahed.setAs7a7Id(as7a74AyahIterator);
                        }
                        else if(as7a74AyahIterator!=returnInt(cell.toString().trim())){
                            as7a7IDFinishedFromAyahShawahed = returnInt(cell.toString().trim());
                            as7a7FinishedFromAyahShawahed=true;
                        }
                    } else if (cell.getColumnIndex() == 1 && (!cell.toString().equals(null) && !cell.toString().equals("") )) {
                        if(AyahIterator==-1 ){
                            AyahIterator=returnInt(cell.toString().trim());
                            ayahShwahed=new AyahShwahed();
                            ayahShwahed.setAs7a7Id(as7a74AyahIterator);
                            ayahShwahed.setAyahId(AyahIterator);
                            shaheds=new ArrayList<>();
                        }
                        else if(AyahIterator!=returnInt(cell.toString().trim())){

                            AyahIterator=returnInt(cell.toString().trim());
                            ayahShwahed.setShwahed(shaheds);
                            ayahShwaheds.add(ayahShwahed);

                            ayahShwahed=new AyahShwahed();
                            ayahShwahed.setAs7a7Id(as7a74AyahIterator);
                            ayahShwahed.setAyahId(AyahIterator);
                            shaheds=new ArrayList<>();

                            if(as7a7FinishedFromAyahShawahed){
                                as7a7WithShwahed.setAyat(ayahShwaheds);
                                ayahShwaheds=new ArrayList<>();
                                as7a7WithShwaheds.add(as7a7WithShwahed);
                                as7a7WithShwahed=new As7a7WithShwahed();
                                as7a7WithShwahed.setAs7a7Id(as7a7IDFinishedFromAyahShawahed);
                                as7a74AyahIterator=as7a7IDFinishedFromAyahShawahed;
                                as7a7IDFinishedFromAyahShawahed=as7a74AyahIterator;
                                as7a7FinishedFromAyahShawahed=false;
                            }
                        }
                    }
                    else if (cell.getColumnIndex() == 2 ) {
                        word=cell.toString();
                    }
                    else if ( (!cell.toString().equals(null) && !cell.toString().equals(""))&& (cell.toString().length()>0 ) ){
                        shahed=new Shahed();
                        shahed.setWord(word);
                        shahed.setFillShahed(cell.toString());
                        String s=cell.toString();
                        s = s.trim().replaceAll(" ", "");
                        s = s.replace("(", "");
                        s = s.replace(")", "");
                        boolean shahedCreated=false;
                        String shawaed="";
                        for(int i=0;i<specialSafrs.size();i++){
                            // The prefix is compared through substring with no length check, and
                            // getSpecial2 is tried in the else branch of the same entry.
                            if( specialSafrs.get(i).getSpecial().equals(s.substring(0,specialSafrs.get(i).getSpecial().length()))){
                                shahedCreated=true;
                                shahed.setSafrId(specialSafrs.get(i).getSafrId());
                                Log.d("newbible",s);
                                shawaed=s.substring(0,specialSafrs.get(i).getSpecial().length());
                                s=s.substring(specialSafrs.get(i).getSpecial().length());

                                break;
                            }
                            else  {
                                if(specialSafrs.get(i).getSpecial2()!=null   && specialSafrs.get(i).getSpecial2().equals(s.substring(0,specialSafrs.get(i).getSpecial2().length()))){
                                    shahedCreated=true;
                                    shahed.setSafrId(specialSafrs.get(i).getSafrId());
                                    Log.d("newbible",s);
                                    shawaed=s.substring(0,specialSafrs.get(i).getSpecial2().length());

                                    s=s.substring(specialSafrs.get(i).getSpecial2().length());
                                    break;
                                }

                            }
                        }
                        if(shahedCreated){
                            Log.d("newbible",s);
                            if(s.contains(":")) {
                                String[] ayahAs7aIdArray=s.split(":");
                                if(ayahAs7aIdArray.length==1){
                                    // nothing after the colon
                                }
                                else if(ayahAs7aIdArray.length>2){
                                    // malformed reference
                                }
                                else{
                                    if(ayahAs7aIdArray[1].contains("-") && (ayahAs7aIdArray[1].contains("و") || ayahAs7aIdArray[1].contains("،") )){
                                        // a range mixed with a list is not supported
                                    }
                                    else if(ayahAs7aIdArray[1].contains("-")){
                                        // No NumberFormatException handling here, so a non-numeric
                                        // number ends the whole parse through the outer catch.
                                        shahed.setAs7a7Id(Integer.parseInt(ayahAs7aIdArray[0]));
                                        String[] fromAndToNumber=ayahAs7aIdArray[1].split("-");
                                        ArrayList<Integer> ayahs=new ArrayList<Integer>();
                                        ayahs.add(Integer.parseInt(fromAndToNumber[0]));
                                        ayahs.add(Integer.parseInt(fromAndToNumber[1]));
                                        shahed.setAyat(ayahs);
                                        shahed.setStatus(1); // range of verses
                                        // The range display text is built as prefix, end verse,
                                        // "-", start verse, ":", chapter.
                                        shahed.setFillShahed(shawaed+fromAndToNumber[1]
                                                +"-"+fromAndToNumber[0]+":"+ayahAs7aIdArray[0]);
                                        shaheds.add(shahed);
                                    }
                                    else if(ayahAs7aIdArray[1].contains("و")){
                                        shahed.setAs7a7Id(Integer.parseInt(ayahAs7aIdArray[0]));
                                        String[] ayahLoopArray=ayahAs7aIdArray[1].split("و");
                                        ArrayList<Integer> ayahs=new ArrayList<Integer>();
                                        for(int ay=0;ay<ayahLoopArray.length;ay++) {
                                            ayahs.add(Integer.parseInt(ayahLoopArray[ay]));
                                        }
                                        shahed.setAyat(ayahs);
                                        shahed.setStatus(2); // list of verses
                                        shaheds.add(shahed);
                                    }
                                    else if(ayahAs7aIdArray[1].contains("،")){
                                        shahed.setAs7a7Id(Integer.parseInt(ayahAs7aIdArray[0]));
                                        String[] ayahLoopArray=ayahAs7aIdArray[1].split("،");
                                        ArrayList<Integer> ayahs=new ArrayList<Integer>();
                                        for(int ay=0;ay<ayahLoopArray.length;ay++) {
                                            ayahs.add(Integer.parseInt(ayahLoopArray[ay]));
                                        }
                                        shahed.setAyat(ayahs);
                                        shahed.setStatus(2); // list of verses
                                        shaheds.add(shahed);
                                    }
                                    else{
                                        shahed.setAs7a7Id(Integer.parseInt(ayahAs7aIdArray[0]));
                                        ArrayList<Integer> ayahs=new ArrayList<Integer>();
                                        ayahs.add(Integer.parseInt(ayahAs7aIdArray[1]));
                                        shahed.setAyat(ayahs);
                                        shahed.setStatus(0); // single verse
                                        shaheds.add(shahed);
                                    }
                                }

                            }
                            else{
                                // chapter number only
                                shahed.setAs7a7Id(Integer.parseInt(s));
                                // A chapter-only reference gets status 3 but is not appended to
                                // shaheds.
                                shahed.setStatus(3);
                            }
                        }
                    }
                }
            }

            ayahShwahed.setShwahed(shaheds);
            ayahShwaheds.add(ayahShwahed);
            as7a7WithShwahed.setAyat(ayahShwaheds);
            ayahShwaheds=new ArrayList<>();
            as7a7WithShwaheds.add(as7a7WithShwahed);
            as7a7WithShwahed=new As7a7WithShwahed();
            safr.setAs7a7at(as7a7WithShwaheds);
        } catch (Exception e) {e.printStackTrace(); }
    }
    /**
     * Turns a cell's text into an int: "/" is treated like ".", spaces are dropped and the part
     * before the first "." is parsed, so "12.0" gives 12 and "3/1" gives 3.
     */
    private int returnInt(String s) {
        // Non-numeric text throws NumberFormatException, which readExcelFileType's outer catch
        // handles.
        s = s.replace("/", ".");
        s = s.replaceAll(" ", "");
        if(s.contains(".")) {
            return Integer.parseInt(s.substring(0, s.indexOf(".")));
        }
        else
        {
        return  Integer.parseInt(s);
        }
    }

    /**
     * Loads chapter chapPos + 1 of the book at absolute index bookPos from the text assets into
     * legendList, rebuilds the adapter, scrolls to the top and reapplies the theme.
     */
    public void updatelistOld(int bookPos, int chapPos) {

        // Only the first call appends without clearing; the list is empty then anyway.
        if (counterr == 0) {
            counterr++;
        } else {
            legendList.clear();
        }
        AssetManager am = getAssets();
        InputStream fileInputStream = null;
        try {
            // Chapter files are 1-based: chapPos 2 reads "3.txt".
            int sel = chapPos + 1;
            String path = "";
            // The old table covers bookPos 0..45 and the new table 46..72; another value leaves
            // path empty.
            if (isOld) {
                if(bookPos==0){
                    path = "mybible/old/01-Takwen/"+sel+".txt";
                }else if(bookPos==1){
                    path = "mybible/old/02-Khrog/"+sel+".txt";
                }else if(bookPos==2){
                    path = "mybible/old/03-Laween/"+sel+".txt";
                }else if(bookPos==3){
                    path = "mybible/old/04-Addad/"+sel+".txt";
                }else if(bookPos==4){
                    path = "mybible/old/05-Tasnya/"+sel+".txt";
                }else if(bookPos==5){
                    path = "mybible/old/06-Yasho3/"+sel+".txt";
                }else if(bookPos==6){
                    path = "mybible/old/07-Kodah/"+sel+".txt";
                }else if(bookPos==7){
                    path = "mybible/old/08-Ra3os/"+sel+".txt";
                }else if(bookPos==8){
                    path = "mybible/old/09-Samuel1/"+sel+".txt";
                }else if(bookPos==9){
                    path = "mybible/old/10-Samuel2/"+sel+".txt";
                }else if(bookPos==10){
                    path = "mybible/old/11-Mlokk1/"+sel+".txt";
                }else if(bookPos==11){
                    path = "mybible/old/12-Mlokk2/"+sel+".txt";
                }else if(bookPos==12){
                    path = "mybible/old/13-AkhbarAyam1/"+sel+".txt";
                }else if(bookPos==13){
                    path = "mybible/old/14-AkhbarAyam2/"+sel+".txt";
                }else if(bookPos==14){
                    path = "mybible/old/15-Ezra/"+sel+".txt";
                }else if(bookPos==15){
                    path = "mybible/old/16-Na7amya/"+sel+".txt";
                }else if(bookPos==16){
                    path = "mybible/old/17-Tobya/"+sel+".txt";
                }else if(bookPos==17){
                    path = "mybible/old/18-Yahodet/"+sel+".txt";
                }else if(bookPos==18){
                    path = "mybible/old/19-Aster/"+sel+".txt";
                }else if(bookPos==19){
                    path = "mybible/old/20-Ayob/"+sel+".txt";
                }else if(bookPos==20){
                    path = "mybible/old/21-Psalms/"+sel+".txt";
                }else if(bookPos==21){
                    path = "mybible/old/22-Amsal/"+sel+".txt";
                }else if(bookPos==22){
                    path = "mybible/old/23-Gam3a/"+sel+".txt";
                }else if(bookPos==23){
                    path = "mybible/old/24-NashedElAnshad/"+sel+".txt";
                }else if(bookPos==24){
                    path = "mybible/old/25-7ekma/"+sel+".txt";
                }else if(bookPos==25){
                    path = "mybible/old/26-Yasho3EbnSira5/"+sel+".txt";
                }else if(bookPos==26){
                    path = "mybible/old/27-Ash3ya/"+sel+".txt";
                }else if(bookPos==27){
                    path = "mybible/old/28-Armya/"+sel+".txt";
                }else if(bookPos==28){
                    path = "mybible/old/29-MarasyArmya/"+sel+".txt";
                }else if(bookPos==29){
                    path = "mybible/old/30-Baroo5/"+sel+".txt";
                }else if(bookPos==30){
                    path = "mybible/old/31-Ezkial/"+sel+".txt";
                }else if(bookPos==31){
                    path = "mybible/old/32-Daniel/"+sel+".txt";
                }else if(bookPos==32){
                    path = "mybible/old/33-Hosa3/"+sel+".txt";
                }else if(bookPos==33){
                    path = "mybible/old/34-Uoyel/"+sel+".txt";
                }else if(bookPos==34){
                    path = "mybible/old/35-Amous/"+sel+".txt";
                }else if(bookPos==35){
                    path = "mybible/old/36-Obadiah/"+sel+".txt";
                }else if(bookPos==36){
                    path = "mybible/old/37-Younan/"+sel+".txt";
                }else if(bookPos==37){
                    path = "mybible/old/38-Mikha/"+sel+".txt";
                }else if(bookPos==38){
                    path = "mybible/old/39-Na7oum/"+sel+".txt";
                }else if(bookPos==39){
                    path = "mybible/old/40-Habakouk/"+sel+".txt";
                }else if(bookPos==40){
                    path = "mybible/old/41-Saphnia/"+sel+".txt";
                }else if(bookPos==41){
                    path = "mybible/old/42-Heggi/"+sel+".txt";
                }else if(bookPos==42){
                    path = "mybible/old/43-Zakaria/"+sel+".txt";
                }else if(bookPos==43){
                    path = "mybible/old/44-Malakhy/"+sel+".txt";
                }else if(bookPos==44){
                    path = "mybible/old/45-Makabyeen1/"+sel+".txt";
                }else if(bookPos==45){
                    path = "mybible/old/46-Makabyeen2/"+sel+".txt";
                }
                // Example: bookPos 0 with chapPos 0 opens "mybible/old/01-Takwen/1.txt".
                fileInputStream = am.open(path);

            } else {
                // Example: bookPos 49 with chapPos 2 opens "mybible/new/50-Yo7ana/3.txt".
                Log.d("bookind=", "boo=" + bookPos);
                if(bookPos==46){
                    path = "mybible/new/47-Matta/"+sel+".txt";
                }else if(bookPos==47){
                    path = "mybible/new/48-Morkos/"+sel+".txt";
                }else if(bookPos==48){
                    path = "mybible/new/49-Loka/"+sel+".txt";
                }else if(bookPos==49){
                    path = "mybible/new/50-Yo7ana/"+sel+".txt";
                }else if(bookPos==50){
                    path = "mybible/new/51-A3mal/"+sel+".txt";
                }else if(bookPos==51){
                    path = "mybible/new/52-Romia/"+sel+".txt";
                }else if(bookPos==52){
                    path = "mybible/new/53-Koronsos1/"+sel+".txt";
                }else if(bookPos==53){
                    path = "mybible/new/54-Koronsos2/"+sel+".txt";
                }else if(bookPos==54){
                    path = "mybible/new/55-Ghalatia/"+sel+".txt";
                }else if(bookPos==55){
                    path = "mybible/new/56-Afasos/"+sel+".txt";
                }else if(bookPos==56){
                    path = "mybible/new/57-Philipy/"+sel+".txt";
                }else if(bookPos==57){
                    path = "mybible/new/58-Kolosy/"+sel+".txt";
                }else if(bookPos==58){
                    path = "mybible/new/59-Tsaloneky1/"+sel+".txt";
                }else if(bookPos==59){
                    path = "mybible/new/60-Tsaloneky2/"+sel+".txt";
                }else if(bookPos==60){
                    path = "mybible/new/61-Timosawes1/"+sel+".txt";
                }else if(bookPos==61){
                    path = "mybible/new/62-Timosawes2/"+sel+".txt";
                }else if(bookPos==62){
                    path = "mybible/new/63-Titues/"+sel+".txt";
                }else if(bookPos==63){
                    path = "mybible/new/64-Philimon/"+sel+".txt";
                }else if(bookPos==64){
                    path = "mybible/new/65-Abranyen/"+sel+".txt";
                }else if(bookPos==65){
                    path = "mybible/new/66-Yaquob/"+sel+".txt";
                }else if(bookPos==66){
                    path = "mybible/new/67-Botros1/"+sel+".txt";
                }else if(bookPos==67){
                    path = "mybible/new/68-Botros2/"+sel+".txt";
                }else if(bookPos==68){
                    path = "mybible/new/69-You7ana1/"+sel+".txt";
                }else if(bookPos==69){
                    path = "mybible/new/70-You7ana2/"+sel+".txt";
                }else if(bookPos==70){
                    path = "mybible/new/71-You7ana3/"+sel+".txt";
                }else if(bookPos==71){
                    path = "mybible/new/72-Yahouza/"+sel+".txt";
                }else if(bookPos==72){
                    path = "mybible/new/73-RoyaYou7ana/"+sel+".txt";
                }
                fileInputStream = am.open(path);

            }



            // Each line of the file is one verse.
            String line = loadTextFile(fileInputStream);

            // Lines are trimmed, and the line index becomes the row id, so row id i is verse i + 1
            // for the click handler.
            String[] arrall = line.split("\n");
            for (int i = 0; i < arrall.length; i++) {
                Log.d("orso", "ayah="+arrall[i]);
                legendList.add(new Bible("" + i, arrall[i].trim()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether reading succeeded or not; a failing close is ignored.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    // ignore close failure
                }
            }
        }


        // This rebuild uses the activity_agpya layout and passes spinner2's current position as
        // the chapter.
        bibleAdapter = new Newbible_BibleListAdapter(MainActivity_Bible.this,
                R.layout.activity_agpya, legendList, books, current, currentayah,safr,isShawahed,spinner2.getSelectedItemPosition());
        listView.setAdapter(bibleAdapter);
        bibleAdapter.notifyDataSetChanged();
        listView.setSelection(0);

        final NestedScrollView2 scrollview = ((NestedScrollView2) findViewById(R.id.v_nested));
        scrollview.scrollTo(0, 0);

        // Same theme rule as onCreate, and a white theme also sets a white background on the
        // scroll view.
        SavePrefs pref = new SavePrefs<>(this, WhiteBackgroundActivition.class);
        WhiteBackgroundActivition WhiteBackgroundActivition = (com.app.orsozoxi.Beans.WhiteBackgroundActivition) pref.load();

        if (WhiteBackgroundActivition != null) {
            if (!WhiteBackgroundActivition.isWhiteBackground()) {
                scrollview.setBackgroundResource(R.drawable.background);
            } else {

                shawahedCheckBox.setTextColor(Color.parseColor("#000000"));
                scrollview.setBackgroundColor(Color.parseColor("#ffffff"));

            }
        } else {
            scrollview.setBackgroundResource(R.drawable.background);

        }
    }


    /**
     * Sets up the two floating menus and registers this activity as the click listener for their
     * buttons and for btn_listen.
     */
    private void initFloating() {

        mHomeFloatingActionMenu = (FloatingActionMenu) findViewById(R.id.menu_options);
        mHomeFloatingActionMenu.setIconAnimated(false);
        // Touching outside an open menu closes it.
        mHomeFloatingActionMenu.setClosedOnTouchOutside(true);
        mHomeFloatingActionMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHomeFloatingActionMenu.toggle(true);
            }
        });
        mHomeFloatingActionMenu2 = (FloatingActionMenu) findViewById(R.id.menu_options2);
        mHomeFloatingActionMenu2.setIconAnimated(false);
        mHomeFloatingActionMenu2.setClosedOnTouchOutside(true);
        mHomeFloatingActionMenu2.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHomeFloatingActionMenu2.toggle(true);
            }
        });

        // onClick tells these buttons apart by view id.
        findViewById(R.id.fb_copy).setOnClickListener(this);
        findViewById(R.id.fb_highlight).setOnClickListener(this);
        findViewById(R.id.fb_copy_all).setOnClickListener(this);
        findViewById(R.id.fb_ask).setOnClickListener(this);
        findViewById(R.id.fb_intro).setOnClickListener(this);
        findViewById(R.id.fb_save_last_read).setOnClickListener(this);
        findViewById(R.id.fb_show_colored).setOnClickListener(this);
        findViewById(R.id.fb_tafser).setOnClickListener(this);
        findViewById(R.id.fb_english).setOnClickListener(this);
        findViewById(R.id.fb_search).setOnClickListener(this);
        findViewById(R.id.fb_share).setOnClickListener(this);
        findViewById(R.id.btn_listen).setOnClickListener(this);
    }

    /**
     * Set when back actually leaves the screen; the onPrepared callbacks check it so buffered
     * audio does not start after leaving.
     */
    boolean backPressed = false;

    /**
     * Back first closes whichever floating menu is open and leaves the screen only when neither
     * is.
     */
    @Override
    public void onBackPressed() {

        // The first menu is checked first; if both were open one back press closes one of them.
        if (mHomeFloatingActionMenu != null && mHomeFloatingActionMenu.isOpened()) {
            mHomeFloatingActionMenu.toggle(true);
        } else if (mHomeFloatingActionMenu2 != null && mHomeFloatingActionMenu2.isOpened()) {
            mHomeFloatingActionMenu2.toggle(true);
        } else {
            // Set before super.onBackPressed so it is in place for a prepare callback that arrives
            // later.
            backPressed = true;
            super.onBackPressed();
        }
    }

    /**
     * Dispatches the floating buttons and the listen button; each menu button closes its menu
     * first with toggle(false).
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fb_highlight:
                // Highlight, copy and share need at least one tapped verse; otherwise a toast
                // tells the user to select verses.
                mHomeFloatingActionMenu2.toggle(false);
                if (ayat != null && ayat.size() != 0) {
                    share(2);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.long_press_remember, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.fb_copy:
                mHomeFloatingActionMenu2.toggle(false);
                if (ayat != null && ayat.size() != 0) {
                    share(7);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.long_press, Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.fb_share:
                mHomeFloatingActionMenu2.toggle(false);
                if (ayat != null && ayat.size() != 0) {
                    share(10);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.long_press_share, Toast.LENGTH_LONG).show();
                }
                break;
            // getLink toggles: it starts audio for the current chapter or stops the audio that is
            // playing.
            case R.id.btn_listen:
                getLink();
                break;
            case R.id.fb_english:
                mHomeFloatingActionMenu.toggle(false);
                englishBible();
                break;
            case R.id.fb_tafser:
                mHomeFloatingActionMenu.toggle(false);
                tafserForBible();
                break;
            case R.id.fb_show_colored:
                mHomeFloatingActionMenu2.toggle(false);
                startActivity(new Intent(MainActivity_Bible.this, ShowHighlightsActivity.class));
                break;
            // Saves the current book and chapter as the last-read place.
            case R.id.fb_save_last_read:
                mHomeFloatingActionMenu.toggle(false);
                share(3);
                break;
            // Opens the hidden pickers; their listeners show the text for the picked book.
            case R.id.fb_intro:
                mHomeFloatingActionMenu.toggle(false);
                introSpin.performClick();
                break;
            case R.id.fb_ask:
                mHomeFloatingActionMenu.toggle(false);
                asksSpin.performClick();
                break;
            case R.id.fb_search:
                mHomeFloatingActionMenu.toggle(false);
                startActivity(new Intent(MainActivity_Bible.this, SearchActivity.class));
                break;
            case R.id.fb_copy_all:
                mHomeFloatingActionMenu2.toggle(false);
                copyAll();
                break;


            default:

                break;
        }
    }

    /**
     * Shows the English text of the current chapter from bible/engbibleN.xml in TafserActivity.
     */
    private void englishBible() {

        // The same seven old-set positions that hide the shawahed checkbox have no English text
        // and get a toast.
        if (isOld && (spinner.getSelectedItemPosition() == 45 || spinner.getSelectedItemPosition() == 44 || spinner.getSelectedItemPosition() == 16 || spinner.getSelectedItemPosition() == 17 || spinner.getSelectedItemPosition() == 24 || spinner.getSelectedItemPosition() == 25 || spinner.getSelectedItemPosition() == 29)) {
            Toast.makeText(getApplicationContext(), R.string.asfar_second_not_available_eng, Toast.LENGTH_LONG).show();
        } else {


            String tafser = "";
            ArrayList<String> tafserList = new ArrayList<String>();

            InputStream is;
            String line = "";
            try {

                // The file number is the absolute index plus one: new position 0 gives
                // chooseEngBibleCahp(46), "engbible47".
                if (isOld) {
                    is = getAssets().open("bible/" + chooseEngBibleCahp(spinner.getSelectedItemPosition()) + ".xml");
                } else {
                    Log.d("orso", "bible/" + chooseEngBibleCahp(spinner.getSelectedItemPosition() + 46) + ".xml");
                    is = getAssets().open("bible/" + chooseEngBibleCahp(spinner.getSelectedItemPosition() + 46) + ".xml");
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                while ((line = reader.readLine()) != null) {
                    // Any line containing "++" ends a chapter chunk; the text before the first
                    // separator is chapter 1.
                    if (line.equals("+++") || line.contains("+++") || line.contains("++")) {
                        tafserList.add(tafser);
                        tafser = "";
                    } else {
                        tafser += line + "\n";
                    }
                }
                reader.close();
            } catch (
                    IOException e) {
                // ignored
            }

            Intent intent = new Intent(this, TafserActivity.class);
            // The chunk is picked by spinner2's position, so the file needs a separator after
            // every chapter up to the current one.
            intent.putExtra("tafser", tafserList.get(spinner2.getSelectedItemPosition()));
            intent.putStringArrayListExtra("tafserList", null);
            intent.putExtra("title", getEngBibleName() + " chapter " + (spinner2.getSelectedItemPosition() + 1));
            startActivity(intent);
        }
    }


    /**
     * Starts the looping background music after stopping any streamed chapter audio, so the two do
     * not play together.
     */
    public void playSong() {
        // The MediaPlayer stream is stopped and reset, and the HMS player is stopped below, both
        // resetting the listen icon.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {

            mediaPlayer.stop();
            mediaPlayer.reset();
            findViewById(R.id.btn_listen).setBackgroundResource(R.drawable.btn_playheader);

        }
        if (mHwAudioPlayerManager != null && mHwAudioPlayerManager.isPlaying()) {

            mHwAudioPlayerManager.stop();
            findViewById(R.id.btn_listen).setBackgroundResource(R.drawable.btn_playheader);

        }
        try {
            // Loops until paused or stopped.
            mp.setLooping(true);
            mp.start();

            // The caller sets the pause icon after this returns, replacing this play icon.
            playmusic.setBackgroundResource(R.drawable.btn_play);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a 0-based absolute book index to its English asset name, "engbible" plus index + 1, for
     * 0..72.
     */
    public String chooseEngBibleCahp(int bookId) {

        int book = bookId + 1;
        if (book == 1) {
            return "engbible1";
        } else if (book == 2) {
            return "engbible2";
        } else if (book == 3) {
            return "engbible3";
        } else if (book == 4) {
            return "engbible4";
        } else if (book == 5) {
            return "engbible5";
        } else if (book == 6) {
            return "engbible6";
        } else if (book == 7) {
            return "engbible7";
        } else if (book == 8) {
            return "engbible8";
        } else if (book == 9) {
            return "engbible9";
        } else if (book == 10) {
            return "engbible10";
        } else if (book == 11) {
            return "engbible11";
        } else if (book == 12) {
            return "engbible12";
        } else if (book == 13) {
            return "engbible13";
        } else if (book == 14) {
            return "engbible14";
        } else if (book == 15) {
            return "engbible15";
        } else if (book == 16) {
            return "engbible16";
        } else if (book == 17) {
            return "engbible17";
        } else if (book == 18) {
            return "engbible18";
        } else if (book == 19) {
            return "engbible19";
        } else if (book == 20) {
            return "engbible20";
        } else if (book == 21) {
            return "engbible21";
        } else if (book == 22) {
            return "engbible22";
        } else if (book == 23) {
            return "engbible23";
        } else if (book == 24) {
            return "engbible24";
        } else if (book == 25) {
            return "engbible25";
        } else if (book == 26) {
            return "engbible26";
        } else if (book == 27) {
            return "engbible27";
        } else if (book == 28) {
            return "engbible28";
        } else if (book == 29) {
            return "engbible29";
        } else if (book == 30) {
            return "engbible30";
        } else if (book == 31) {
            return "engbible31";
        } else if (book == 32) {
            return "engbible32";
        } else if (book == 33) {
            return "engbible33";
        } else if (book == 34) {
            return "engbible34";
        } else if (book == 35) {
            return "engbible35";
        } else if (book == 36) {
            return "engbible36";
        } else if (book == 37) {
            return "engbible37";
        } else if (book == 38) {
            return "engbible38";
        } else if (book == 39) {
            return "engbible39";
        } else if (book == 40) {
            return "engbible40";
        } else if (book == 41) {
            return "engbible41";
        } else if (book == 42) {
            return "engbible42";
        } else if (book == 43) {
            return "engbible43";
        } else if (book == 44) {
            return "engbible44";
        } else if (book == 45) {
            return "engbible45";
        } else if (book == 46) {
            return "engbible46";
        } else if (book == 47) {
            return "engbible47";
        } else if (book == 48) {
            return "engbible48";
        } else if (book == 49) {
            return "engbible49";
        } else if (book == 50) {
            return "engbible50";
        } else if (book == 51) {
            return "engbible51";
        } else if (book == 52) {
            return "engbible52";
        } else if (book == 53) {
            return "engbible53";
        } else if (book == 54) {
            return "engbible54";
        } else if (book == 55) {
            return "engbible55";
        } else if (book == 56) {
            return "engbible56";
        } else if (book == 57) {
            return "engbible57";
        } else if (book == 58) {
            return "engbible58";
        } else if (book == 59) {
            return "engbible59";
        } else if (book == 60) {
            return "engbible60";
        } else if (book == 61) {
            return "engbible61";
        } else if (book == 62) {
            return "engbible62";
        } else if (book == 63) {
            return "engbible63";
        } else if (book == 64) {
            return "engbible64";
        } else if (book == 65) {
            return "engbible65";
        } else if (book == 66) {
            return "engbible66";
        } else if (book == 67) {
            return "engbible67";
        } else if (book == 68) {
            return "engbible68";
        } else if (book == 69) {
            return "engbible69";
        } else if (book == 70) {
            return "engbible70";
        } else if (book == 71) {
            return "engbible71";
        } else if (book == 72) {
            return "engbible72";
        } else if (book == 73) {
            return "engbible73";
        }
        // An index outside 0..72 gives "", which opens "bible/.xml".
        return "";
    }

    /**
     * Shows the stored commentary for the selected verses of the first selected verse's chapter,
     * or offers to download it when the file is missing or empty.
     */
    private void tafserForBible() {

        String tafser = "";

        // Needs at least one tapped verse; otherwise a toast asks for a selection.
        if (ayat.size() == 0) {
            Toast.makeText(getApplicationContext(), R.string.long_press_tafser, Toast.LENGTH_LONG).show();
        } else {
            ArrayList<String> tafserList = new ArrayList<String>();
            // Folders are numbered by absolute index plus one; index 49 gives folder 50.
            int currentTafserBookNumber = ayat.get(0).getBookId() + 1;
            File dir;
            // The old set is kept under tafser/old and the new set under tafser, one file per
            // chapter: book 50, chapter 3 gives ".../Orsozoxi/tafser/50/3.xml".
            if (isOld) {
                 dir = new File(CommonUtilities.getStoragePath(MainActivity_Bible.this) + "/Orsozoxi/tafser/old/" + currentTafserBookNumber + "/" +
                        ayat.get(0).getBookNum() + ".xml");

            } else {
                 dir = new File(CommonUtilities.getStoragePath(MainActivity_Bible.this) + "/Orsozoxi/tafser/" + currentTafserBookNumber + "/" +
                        ayat.get(0).getBookNum() + ".xml");

            }
            // A missing file, an empty file or a failed read leads to the download offer through
            // isStoragePermissionGranted.
            if (dir.exists()) {
                String xmlString="";
                try {
                    InputStreamReader sr = new InputStreamReader(new FileInputStream(dir.getAbsolutePath()), "utf-8");
                    BufferedReader br = new BufferedReader(sr);
                    String line;
                    while ((line = br.readLine()) != null) {
                        xmlString += line + "\n";
                    }
                    br.close();
                    Log.d("orso3",xmlString);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A read failure leaves xmlString empty, which takes the download route below.
                if (!xmlString.equals("")) {
                    String[] arr = xmlString.split("\n");
                    if (arr != null && arr.length > 0) {
                        Log.d("orso", "len=" + arr.length);
                        String line = "";

                        for (int i = 0; i < arr.length; i++) {
                            Log.d("orso", "xml=" + arr[i]);
                            // A line that is "+", or contains "+" and is shorter than 3
                            // characters, closes one verse's commentary; chunk k belongs to verse
                            // k + 1.
                            if (arr[i].equals("+") || arr[i].contains("+")&& arr[i].length()<3) {
                                tafserList.add(line);
                                line = "";
                            } else {
                                line += arr[i]+"\n";
                            }
                        }
                        Log.d("orso", "taf=" + tafserList.size());

                        // For each selected verse in tap order, chunk number verse - 1 is taken
                        // when it exists; a chunk whose text is already in the list is not added
                        // again, so selected verses 2 and 5 give chunks 1 and 4.
                        ArrayList<String> tafserListRemovedDuplicates = new ArrayList<String>();
                        for (int k = 0; k < ayat.size(); k++) {
                            boolean found = false;

                            // skip commentary already added for another verse
                            for (int m = 0; m < tafserListRemovedDuplicates.size(); m++)
                                if (ayat.get(k).getAyahNum() - 1 < tafserList.size() && tafserListRemovedDuplicates.get(m).equals(tafserList.get(ayat.get(k).getAyahNum() - 1)))
                                    found = true;

                            // Verses beyond the number of chunks are left out.
                            if (!found) {
                                if (ayat.get(k).getAyahNum() - 1 < tafserList.size()) {
                                    tafserListRemovedDuplicates.add(tafserList.get(ayat.get(k).getAyahNum() - 1));
                                }
                            }
                        }
                        for (int p = 0; p < tafserListRemovedDuplicates.size(); p++) {
                            tafser += tafserListRemovedDuplicates.get(p) + "\n";
                        }
                        Intent intent = new Intent(MainActivity_Bible.this, TafserActivity.class);
                        intent.putExtra("tafser", tafser);
                        intent.putStringArrayListExtra("tafserList", tafserListRemovedDuplicates);
                        // The title combines the commentary label with the book and chapter labels
                        // shown in the spinners.
                        intent.putExtra("title", getString(R.string.tafser) + " " + spinner.getSelectedItem().toString() + " " + spinner2.getSelectedItem().toString());
                        startActivity(intent);
                    } else {

                        // tafserBookId tells downloadHTMLFileAsync which folder to fetch.
                        tafserBookId = ayat.get(0).getBookId() + 1;
                        isStoragePermissionGranted();
                    }
                } else {
                    tafserBookId = ayat.get(0).getBookId() + 1;
                    isStoragePermissionGranted();

                }
            } else {
                // Same download route when the chapter file does not exist.
                tafserBookId = ayat.get(0).getBookId() + 1;
                isStoragePermissionGranted();
            }
        }

    }
    /**
     * Maps a 0-based book index to "arabbible" plus the same index for 0..72, and "" otherwise.
     */
    public String chooseTafserFolder(int bookId) {
        if (bookId == 0) {
            return "arabbible0";
        } else if (bookId == 1) {
            return "arabbible1";
        } else if (bookId == 2) {
            return "arabbible2";
        } else if (bookId == 3) {
            return "arabbible3";
        } else if (bookId == 4) {
            return "arabbible4";
        } else if (bookId == 5) {
            return "arabbible5";
        } else if (bookId == 6) {
            return "arabbible6";
        } else if (bookId == 7) {
            return "arabbible7";
        } else if (bookId == 8) {
            return "arabbible8";
        } else if (bookId == 9) {
            return "arabbible9";
        } else if (bookId == 10) {
            return "arabbible10";
        } else if (bookId == 11) {
            return "arabbible11";
        } else if (bookId == 12) {
            return "arabbible12";
        } else if (bookId == 13) {
            return "arabbible13";
        } else if (bookId == 14) {
            return "arabbible14";
        } else if (bookId == 15) {
            return "arabbible15";
        } else if (bookId == 16) {
            return "arabbible16";
        } else if (bookId == 17) {
            return "arabbible17";
        } else if (bookId == 18) {
            return "arabbible18";
        } else if (bookId == 19) {
            return "arabbible19";
        } else if (bookId == 20) {
            return "arabbible20";
        } else if (bookId == 21) {
            return "arabbible21";
        } else if (bookId == 22) {
            return "arabbible22";
        } else if (bookId == 23) {
            return "arabbible23";
        } else if (bookId == 24) {
            return "arabbible24";
        } else if (bookId == 25) {
            return "arabbible25";
        } else if (bookId == 26) {
            return "arabbible26";
        } else if (bookId == 27) {
            return "arabbible27";
        } else if (bookId == 28) {
            return "arabbible28";
        } else if (bookId == 29) {
            return "arabbible29";
        } else if (bookId == 30) {
            return "arabbible30";
        } else if (bookId == 31) {
            return "arabbible31";
        } else if (bookId == 32) {
            return "arabbible32";
        } else if (bookId == 33) {
            return "arabbible33";
        } else if (bookId == 34) {
            return "arabbible34";
        } else if (bookId == 35) {
            return "arabbible35";
        } else if (bookId == 36) {
            return "arabbible36";
        } else if (bookId == 37) {
            return "arabbible37";
        } else if (bookId == 38) {
            return "arabbible38";
        } else if (bookId == 39) {
            return "arabbible39";
        } else if (bookId == 40) {
            return "arabbible40";
        } else if (bookId == 41) {
            return "arabbible41";
        } else if (bookId == 42) {
            return "arabbible42";
        } else if (bookId == 43) {
            return "arabbible43";
        } else if (bookId == 44) {
            return "arabbible44";
        } else if (bookId == 45) {
            return "arabbible45";
        } else if (bookId == 46) {
            return "arabbible46";
        } else if (bookId == 47) {
            return "arabbible47";
        } else if (bookId == 48) {
            return "arabbible48";
        } else if (bookId == 49) {
            return "arabbible49";
        } else if (bookId == 50) {
            return "arabbible50";
        } else if (bookId == 51) {
            return "arabbible51";
        } else if (bookId == 52) {
            return "arabbible52";
        } else if (bookId == 53) {
            return "arabbible53";
        } else if (bookId == 54) {
            return "arabbible54";
        } else if (bookId == 55) {
            return "arabbible55";
        } else if (bookId == 56) {
            return "arabbible56";
        } else if (bookId == 57) {
            return "arabbible57";
        } else if (bookId == 58) {
            return "arabbible58";
        } else if (bookId == 59) {
            return "arabbible59";
        } else if (bookId == 60) {
            return "arabbible60";
        } else if (bookId == 61) {
            return "arabbible61";
        } else if (bookId == 62) {
            return "arabbible62";
        } else if (bookId == 63) {
            return "arabbible63";
        } else if (bookId == 64) {
            return "arabbible64";
        } else if (bookId == 65) {
            return "arabbible65";
        } else if (bookId == 66) {
            return "arabbible66";
        } else if (bookId == 67) {
            return "arabbible67";
        } else if (bookId == 68) {
            return "arabbible68";
        } else if (bookId == 69) {
            return "arabbible69";
        } else if (bookId == 70) {
            return "arabbible70";
        } else if (bookId == 71) {
            return "arabbible71";
        } else if (bookId == 72) {
            return "arabbible72";
        }
        // Indexes outside 0..72 fall through to the empty name.
        return "";
    }
    /**
     * Goes on to the download dialog when storage access is available, otherwise requests it; the
     * return value says whether manageData was called.
     */
    public boolean isStoragePermissionGranted() {
        // On API 30 and later no runtime storage permission is requested and the dialog opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            manageData();
            return true;
        }else
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23..29 write access is checked at run time.
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Orso", "Permission is granted");
                manageData();
                return true;
            } else {

                Log.v("Orso", "Permission is revoked");
                // Asks for write and read access with request code 1; onRequestPermissionsResult
                // continues once both are granted.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            // Below API 23 permissions are granted at install time.
            Log.v("Orso", "Permission is granted");
            manageData();
            return true;
        }
    }
    /**
     * Continues to the download dialog when both requested permissions are granted; the request
     * code is not checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Requires at least two results with the first two granted, matching the write-and-read
        // request in isStoragePermissionGranted.
        if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            Log.v("Orso", "Permission: " + permissions[0] + "was " + grantResults[0]);
            //resume tasks needing this permission
            manageData();
        }
    }
    /**
     * 1-based chapter number of the next file to download; downloadHTMLFileAsync counts it up to
     * spinner2's item count and resets it to 1 at the end.
     */
    int numOfChapters=1;
    /**
     * Files are fetched from this base as <tafserBookId>/<chapter>.xml.
     */
    private String downloadPath="https://www.bible-media.example/app_update/bible_tafsir/";
    /**
     * Absolute book index plus one, set before isStoragePermissionGranted is called.
     */
    private int tafserBookId;
    boolean isShareFace = false;
    String xmlString = "";

    /**
     * Asks whether to download the commentary; OK with a connection shows a non-cancelable
     * progress dialog and starts the download, Cancel does nothing.
     */
    private void manageData() {
        Log.d("tag", "id=" + tafserBookId);
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity_Bible.this);
        builder.setTitle(getString(R.string.tafser));
        builder.setMessage(getString(R.string.download_tafser_question));
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The connection is checked when OK is pressed, not when the dialog opens.
                if (checkinternet()) {
                    mProgressDialog = new ProgressDialog(MainActivity_Bible.this);
                    mProgressDialog.setMessage(getString(R.string.download_tafser));
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();

                    downloadHTMLFileAsync();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.no_internet, Toast.LENGTH_LONG).show();
                }
            }
        });

        // Dismissing leaves no state changed, so the next commentary request asks again.
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();

    }

    // Downloads the commentary files chapter by chapter, then opens the selected verses' commentary.
    private void downloadHTMLFileAsync() {
    // Each call fetches one chapter file on an IO thread, and the main-thread step either starts
    // the next chapter or, after the last one, opens the commentary.
    Observable.fromCallable(() -> {

        try {
            Log.d("test",downloadPath+tafserBookId+"/"+numOfChapters+".xml");

            // Example: book folder 50 and numOfChapters 3 fetch "50/3.xml" under the base address.
            URL url = new URL(downloadPath+tafserBookId+"/"+numOfChapters+".xml");
            URLConnection urlConnection = url.openConnection();
            urlConnection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            urlConnection.setRequestProperty("Expect", "100-continue");
            urlConnection.setDoOutput(true);

            urlConnection.connect();
            Log.d("orso", "HTML download");
            // Creates the storage folders step by step, with tafser/old used for the old set,
            // mirroring the paths tafserForBible reads.
            File dir = new File(CommonUtilities.getStoragePath(MainActivity_Bible.this) + "/Orsozoxi/");
            if (!dir.exists()) {
                dir.mkdirs();

            }
            File dir2 = new File(CommonUtilities.getStoragePath(MainActivity_Bible.this) + "/Orsozoxi/tafser/");
            if (!dir2.exists()) {
                dir2.mkdirs();

            }
            File dir3;
            if(isOld) {
                File dir4 = new File(CommonUtilities.getStoragePath(MainActivity_Bible.this) + "/Orsozoxi/tafser/old/");

                if (!dir4.exists()) {
                    dir4.mkdirs();
                }
                dir3 = new File(CommonUtilities.getStoragePath(MainActivity_Bible.this) + "/Orsozoxi/tafser/old/" + tafserBookId);

            }else{
                dir3 = new File(CommonUtilities.getStoragePath(MainActivity_Bible.this) + "/Orsozoxi/tafser/" + tafserBookId);

            }
            if (!dir3.exists()) {
                dir3.mkdirs();
            }
            // An existing file for this chapter is deleted so the download writes a fresh copy.
            fileWithinMyDirHTML = new File(dir3,numOfChapters+".xml");
            if (fileWithinMyDirHTML.exists()) {
                fileWithinMyDirHTML.delete();
                fileWithinMyDirHTML = new File(dir3,numOfChapters+".xml");
            }

            // The file is created before the response is read, so a failed request leaves an empty
            // file, which tafserForBible later treats as missing content.
            FileOutputStream fileOutputStream = new FileOutputStream(fileWithinMyDirHTML);

            InputStream inputStream = null;
            try {
                inputStream = urlConnection.getInputStream();

                byte[] buffer = new byte[1024];
                int bufferLength = 0; //used to store a temporary size of the buffer


                // Copies the response in 1 KB chunks until read returns 0 or less.
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, bufferLength);
                }
            } finally {
                // close the output stream when complete
                fileOutputStream.close();
                if (inputStream != null) {
                    inputStream.close();
                }
            }

        } catch (Exception e) {
            // A failure is printed and the chain goes on to the next chapter.
            e.printStackTrace();
        }
        return false;
    })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(myList -> {
                String tafser = "";

                // With 3 chapters the files 1, 2 and 3 are fetched one after another; each step
                // starts the next from the main thread.
                if (numOfChapters<spinner2.getCount()) {
                    numOfChapters++;
                    downloadHTMLFileAsync();

                } else {
                    // Reset so the next download starts again from chapter 1.
                    numOfChapters=1;

                    mProgressDialog.dismiss();
                    ArrayList<String> tafserList = new ArrayList<String>();

                    File dir;
                    // Opens the chapter of the first verse in ayat as it stands when the last
                    // chapter finishes, using the same folder layout as tafserForBible.
                    if (isOld) {
                        dir = new File(CommonUtilities.getStoragePath(MainActivity_Bible.this) + "/Orsozoxi/tafser/old/" + tafserBookId + "/" +
                                ayat.get(0).getBookNum() + ".xml");

                    } else {
                        dir = new File(CommonUtilities.getStoragePath(MainActivity_Bible.this) + "/Orsozoxi/tafser/" + tafserBookId + "/" +
                                ayat.get(0).getBookNum() + ".xml");

                    }
                    if (dir.exists()) {
                        String xmlString="";
                        try {
                            InputStreamReader sr = new InputStreamReader(new FileInputStream(dir.getAbsolutePath()), "utf-8");
                            BufferedReader br = new BufferedReader(sr);
                            String line;
                            while ((line = br.readLine()) != null) {
                                xmlString += line + "\n";
                            }
                            br.close();
                            Log.d("orso3",xmlString);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        String[] arr = xmlString.split("\n");
                        if (arr != null && arr.length > 0) {
                            String line = "";

                            for (int i = 0; i < arr.length; i++) {

                                // Here only a line that is exactly "+" separates verses, stricter
                                // than the check in tafserForBible.
                                if (arr[i].equals("+")) {
                                    tafserList.add(line);
                                    line = "";
                                } else {
                                    line += arr[i]+"\n";
                                }
                            }

                            // Same de-duplicated selection of chunks by verse number as in
                            // tafserForBible.
                            ArrayList<String> tafserListRemovedDuplicates = new ArrayList<String>();
                            for (int k = 0; k < ayat.size(); k++) {
                                boolean found = false;

                                // skip commentary already added for another verse
                                for (int m = 0; m < tafserListRemovedDuplicates.size(); m++)
                                    if (ayat.get(k).getAyahNum() - 1 < tafserList.size() && tafserListRemovedDuplicates.get(m).equals(tafserList.get(ayat.get(k).getAyahNum() - 1)))
                                        found = true;

                                if (!found) {
                                    if (ayat.get(k).getAyahNum() - 1 < tafserList.size()) {
                                        tafserListRemovedDuplicates.add(tafserList.get(ayat.get(k).getAyahNum() - 1));
                                    }
                                }
                            }
                            for (int p = 0; p < tafserListRemovedDuplicates.size(); p++) {
                                tafser += tafserListRemovedDuplicates.get(p) + "\n";
                            }
                            // Opens the commentary with both the joined text and the per-verse
                            // list, as tafserForBible does.
                            Intent intent = new Intent(MainActivity_Bible.this, TafserActivity.class);
                            intent.putExtra("tafser", tafser);
                            intent.putStringArrayListExtra("tafserList", tafserListRemovedDuplicates);
                            intent.putExtra("title", getString(R.string.tafser) + " " + spinner.getSelectedItem().toString() + " " + spinner2.getSelectedItem().toString());
                            startActivity(intent);
                        }
                    }
                }
            });
}
}
