/*
 * Shows the annual psalmody. A background task reads an index sheet from the app's Excel assets:
 * either the entries marked for the current feast, or every entry of a chosen feast file. The
 * entry titles then fill a spinner. Choosing an entry reads that entry's own sheet (its id plus
 * ".xls") on an IO thread and shows its rows through a KholagAdapter, except for two ids that open
 * the Agpya screen instead. Every cell string passes through app.decodeText before use, four
 * language checkboxes change static flags and redraw the list, and horizontal flings step the
 * spinner backward or forward.
 */
package com.app.orsozoxi;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Adapters.KholagAdapter;
import com.app.orsozoxi.Beans.SaintPrefs;
import com.app.orsozoxi.Beans.Saints;
import com.app.orsozoxi.KholgayBeans.ApplicationDialogs;
import com.app.orsozoxi.KholgayBeans.KholagyAllow;
import com.app.orsozoxi.KholgayBeans.KholagyContentLa7n;
import com.app.orsozoxi.KholgayBeans.khloagyContentItem;
import com.app.orsozoxi.KholgayBeans.kholagyIndexItem;
import com.app.orsozoxi.KholgayBeans.kholagyItem;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Views.NonScrollListView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hieupt.android.standalonescrollbar.StandaloneScrollBar;
import com.hieupt.android.standalonescrollbar.ViewExtensionsKt;
import com.hieupt.android.standalonescrollbar.view.NestedScrollView2;
import com.ibm.icu.util.CopticCalendar;
import com.navdrawer.SimpleSideDrawer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

/**
 * State is split three ways: the index (items), the selected entry's parsed content
 * (kholagyContentLa7n) and the language flags. Both items and kholagyContentLa7n are written on an
 * IO thread and read on the main thread after the observable delivers its result.
 */
public class MainActivity_psalmody_sanawy extends BaseActivity {
    Spinner spinner;
    ArrayAdapter<String> adapterglav;
    int[] itemsNum = null;
    private NonScrollListView listView;
    /**
     * Index of spinner entries; spinner position i matches getKholagyIndexs().get(i), which
     * onItemSelected, update and readData all rely on.
     */
    private kholagyItem items;
    /**
     * Parsed content of the selected entry, replaced by each readExcelFile call and reused by
     * update when only the language flags change.
     */
    private KholagyContentLa7n kholagyContentLa7n;
    private KholagAdapter kholagAdapter;
    private Typeface faceltr;
    /**
     * Column layout of an entry sheet. Column 0 holds the number (row 0) and the font id (row 1),
     * and column 1 the title. Columns 2 and 6 are plain and sary subtitles, 3 to 5 and 7 to 9 hold
     * Arabic, Arabic-Coptic and Coptic text (plain then sary), and 11 holds English. Column 10 is
     * not mapped.
     */
    private int idAndFontColumn = 0;
    private int titleColumn = 1;
    private int subTitleColumn = 2;
    private int arabicColumn = 3;
    private int arabicCopticColumn = 4;
    private int coptiColumn = 5;
    private int subTitleSaryColumn = 6;
    private int arabicSaryColumn = 7;
    private int arabicCopticSaryColumn = 8;
    private int coptiSaryColumn = 9;
    private int englishColumn = 11;
    private String type = "";
    private ProgressDialog loadingDialog;
    /**
     * Chooses the branch in loadLa7n; readData sets it to false before every read.
     */
    private boolean specialData = false;
    private boolean isSanaksar = false;
    /**
     * The language flags are static, so a choice made here still holds when this screen is opened
     * again in the same process. They are passed to every KholagAdapter built outside the special
     * branch.
     */
    private static boolean arabicAva = true;
    private static boolean copAva = true;
    private static boolean araCopAva = true;
    private static boolean english = true;
    private CheckBox arabicCopticBox;
    private CheckBox copticBox;
    private CheckBox arabicBox;
    private CheckBox englishBox;
    String xmlString = "";
    /**
     * Reset to false by readExcelFile before each parse; read by the Arabic checkbox listener.
     */
    private boolean foundArabic, foundCoptic, foundArabicCoptic, foundEnglish;
    /**
     * Coptic date that saint feast dates are compared with; set by getCalendarForCurrentDay before
     * the index is read.
     */
    private CopticCalendar mTodayCopticCalendar;
    private Calendar mTodayCalendar;
    /**
     * Saints saved in preferences; a saint whose id is listed here gets doxology entries whatever
     * the date. Null when nothing is saved.
     */
    private ArrayList<Saints> saintSavedList;
    private PsalmodySanawyReaders mPsalmodySanawyReaders;
    /**
     * Asset path of the index sheet that init reads.
     */
    private String typePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setContentView(R.layout.activity_psalmody_sanawy);
        type = getIntent().getStringExtra("type");
        final SimpleSideDrawer slide_me;
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.toolbar_layout);
        collapsingToolbarLayout.setTitle(getString(R.string.t_apsalomdy_sanawy));
        gestureDetector2 = new GestureDetector(new SwipeDetector());
        final NestedScrollView2 scrollView = findViewById(R.id.v_nested);
        StandaloneScrollBar scrollBar = (StandaloneScrollBar) findViewById(R.id.scrollbar);
        // Binds the standalone scrollbar to the nested scroll view so it tracks the entry text.
        ViewExtensionsKt.attachTo(scrollBar, scrollView);

        Button sliderButton = findViewById(R.id.btn_slide);
        slide_me = new SimpleSideDrawer(this);
        slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
        sliderButton.setVisibility(View.VISIBLE);
        // Fills Slider's static header and child lists, which are handed to the drawer adapter on
        // the next lines.
        Slider.prepareListData(this);
        ExpandableListView expandableListView = findViewById(R.id.lvExp);
        ExpandableListAdapter expandableListAdapter = new ExpandableListAdapter(this, this, Slider.listDataHeader, Slider.listDataChild);
        expandableListView.setAdapter(expandableListAdapter);
        sliderButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                slide_me.toggleLeftDrawer();

            }
        });
        // Saved saints are loaded before init starts the background read, because that read
        // consults saintSavedList through isSaintIdInPreferences.
        SavePrefs<SaintPrefs> savePrefs = new SavePrefs<SaintPrefs>(this, SaintPrefs.class);
        SaintPrefs saintPrefs = savePrefs.load();
        if (saintPrefs != null && saintPrefs.getSaintsList() != null)
            saintSavedList = saintPrefs.getSaintsList();
        // The "type" extra picks the index. "today" uses the whole-year index filtered by the
        // current feast, and "all" uses the feast index file named by the "eid_index_file_name"
        // extra. Any other value leaves typePath empty, so opening the asset fails, the exception
        // is caught, items stays null and the spinner stays empty.
        if (type.equals("today")) {
            typePath = "psalmodySanawy/the_year_all_index.xls";
        } else if (type.equals("all")) {
            typePath = "psalmodySanawy/" + getIntent().getStringExtra("eid_index_file_name");
        }
        KholagyAllow.setAllowSary(true);
        spinner = (Spinner) findViewById(R.id.spinner11);
        listView = (NonScrollListView) findViewById(R.id.liss1);
        listView.setDivider(null);
        listView.setClickable(false);
        gestureDetector2 = new GestureDetector(new SwipeDetector());
        // init only starts the read. Its result is delivered on the main thread, which is still
        // running onCreate, so setSpinner runs after the spinner listener below is attached.
        init();
        final Button goToAgpya = findViewById(R.id.btn_go_to_agpya);
        // Every selection, whether made by the user, by a swipe or when the adapter is set, either
        // shows the Agpya button or loads the entry's sheet.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected position indexes items directly, so the spinner list and items must
                // stay in the same order, as setSpinner builds them.
                int spinerIndex = spinner.getSelectedItemPosition();
                String tmp = items.getKholagyIndexs().get(spinerIndex).getId();
                // Entry 108 opens the Agpya screen at index 0 and entry 100 opens it at index 7,
                // instead of showing content in the list.
                if (tmp.equals("108")) {
                    goToAgpya.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    goToAgpya.setText(getString(R.string.agpya_bakr));
                    goToAgpya.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent in = new Intent(MainActivity_psalmody_sanawy.this, AgpyaActivity.class);
                            in.putExtra("type", "agypa");
                            in.putExtra("index", 0);
                            startActivity(in);
                        }
                    });
                } else if (tmp.equals("100")) {
                    goToAgpya.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    goToAgpya.setText(getString(R.string.agpya_midnight));
                    goToAgpya.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent in = new Intent(MainActivity_psalmody_sanawy.this, AgpyaActivity.class);
                            in.putExtra("type", "agypa");
                            in.putExtra("index", 7);
                            startActivity(in);
                        }
                    });

                } else {
                    // Any other id hides the button and reads the sheet "<id>.xls" in the
                    // background.
                    goToAgpya.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);

                    loadLa7n();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        arabicBox = findViewById(R.id.radio_arabic_kh);
        copticBox = findViewById(R.id.radio_coptic_kh);
        arabicCopticBox = findViewById(R.id.radio_ara_cop_kh);
        englishBox = findViewById(R.id.radio_english_kh);
        // The boxes show the static flags, which may have been changed in an earlier opening.
        arabicBox.setChecked(arabicAva);
        copticBox.setChecked(copAva);
        arabicCopticBox.setChecked(araCopAva);
        englishBox.setChecked(english);

        // Arabic can be cleared only while some other language remains; otherwise the box is
        // checked again, which runs this listener once more with b true.
        arabicBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // When the loaded entry found no other language and all three other boxes are
                // disabled, Arabic is the only possible language, so the flag is forced on
                // whatever b is.
                if (!foundArabicCoptic && !foundCoptic && !foundEnglish && !copticBox.isEnabled() && !arabicCopticBox.isEnabled() && !englishBox.isEnabled()) {
                    arabicAva = true;
                    update();
                } else if (arabicCopticBox.isEnabled() || copticBox.isChecked()) {

                    // Reached when Arabic-Coptic is enabled or Coptic is checked. With both Coptic
                    // and Arabic-Coptic disabled, Arabic is kept. Otherwise the new state is
                    // accepted as long as any other flag is on, so unchecking Arabic while Coptic
                    // is on goes through.
                    if (!copticBox.isEnabled() && !arabicCopticBox.isEnabled()) {
                        arabicBox.setChecked(true);
                    } else if (copAva || araCopAva || english) {
                        arabicAva = b;
                        update();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.choose_lang, Toast.LENGTH_LONG).show();
                        arabicBox.setChecked(true);
                    }
                } else {
                    // Arabic-Coptic is disabled and Coptic unchecked, so Arabic is the last choice
                    // left and is checked again.
                    arabicBox.setChecked(true);
                }
            }
        });

        // Re-checking the box from inside this listener fires it again with b true, which then
        // passes or ends in a no-op setChecked.
        copticBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Coptic may change only while another flag is on and either Arabic-Coptic is
                // enabled or Arabic is checked. For example, with Arabic-Coptic disabled and
                // Arabic unchecked, clearing Coptic is undone.
                if (arabicAva || araCopAva || english) {
                    if (arabicCopticBox.isEnabled() || arabicBox.isChecked()) {
                        copAva = b;
                        update();
                    } else {
                        copticBox.setChecked(true);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), R.string.choose_lang, Toast.LENGTH_LONG).show();
                    copticBox.setChecked(true);
                }
            }
        });
        // The change is kept only when at least one of the other three flags is on, so the last
        // selected language cannot be cleared.
        arabicCopticBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (copAva || arabicAva || english) {
                    araCopAva = b;
                    update();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.choose_lang, Toast.LENGTH_LONG).show();
                    arabicCopticBox.setChecked(true);
                }
            }
        });

        // Same rule as the other boxes: English may change only while Coptic, Arabic or
        // Arabic-Coptic is still on.
        englishBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (copAva || arabicAva || araCopAva) {
                    english = b;
                    update();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.choose_lang, Toast.LENGTH_LONG).show();
                    englishBox.setChecked(true);
                }
            }
        });
    }

    /**
     * Runs on the IO thread from loadLa7n. It builds the sheet name from the selected entry's id,
     * so id "108" gives "108.xls", which readExcelFile opens under psalmodySanawy/. isSanaksar and
     * specialData are reset before every read, so loadLa7n takes its ordinary branch.
     */
    public void readData() {
        isSanaksar = false;
        int spinerIndex = spinner.getSelectedItemPosition();
        String id = "";
        String path = "";
        specialData = false;
        id = items.getKholagyIndexs().get(spinerIndex).getId();
        path = id + ".xls";
        readExcelFile(id, getApplicationContext(), path, false);

    }

    /**
     * Shows a loading dialog and builds the readers, today's calendars and items on an IO thread.
     * Back on the main thread it dismisses the dialog and fills the spinner. The calendars must be
     * set before the index read, because saint dates are compared with mTodayCopticCalendar.
     */
    private void init() {
        loadingDialog = ApplicationDialogs.showLoadingDialog(this, getString(R.string.plz_wait));
        Observable.fromCallable(() -> {
            // mPsalmodySanawyReaders supplies eidName, the feast name whose column
            // getSelectedPsalmodyForDay looks for.
            mPsalmodySanawyReaders = new PsalmodySanawyReaders(this, true);
            getCalendarForCurrentDay(true);
            Log.d("orso", "Eiiiiiiiiiiid=" + mPsalmodySanawyReaders.eidName);
            if (type.equals("all")) {
                typePath = "psalmodySanawy/" + getIntent().getStringExtra("eid_index_file_name");
                getPsalmodyForAllEids(getApplicationContext());
            } else {
                getSelectedPsalmodyForDay(getApplicationContext());

            }

            // The subscriber ignores this value; the work's results are left in fields.
            return false;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            ApplicationDialogs.dismissLoadingDialog(loadingDialog);
            setSpinner(items);
        });

    }


    /**
     * Reads the selected entry's sheet on an IO thread behind a loading dialog. On the main thread
     * it then scrolls to the top, builds a new adapter from kholagyContentLa7n and dismisses the
     * dialog in both branches.
     */
    private void loadLa7n() {
        loadingDialog = ApplicationDialogs.showLoadingDialog(this, getString(R.string.plz_wait));
        Observable.fromCallable(() -> {
            readData();
            return false;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            final NestedScrollView2 scrollView = findViewById(R.id.v_nested);
            // Each new entry starts at the top of the scroll view rather than at the previous
            // entry's offset.
            scrollView.scrollTo(0, 0);
            if (specialData) {
                // The special branch passes all four language flags as true and keeps sary items.
                if (kholagyContentLa7n != null && kholagyContentLa7n.getContent() != null && kholagyContentLa7n.getContent().size() > 0) {
                    kholagAdapter = new KholagAdapter(MainActivity_psalmody_sanawy.this, kholagyContentLa7n.getFontID(), kholagyContentLa7n.getContent(), true, true, true, true, specialData, isSanaksar);
                    listView.setAdapter(kholagAdapter);

                } else {
                    // An empty or failed read is replaced by a single blank title item, so the
                    // list shows an empty row instead of the previous entry's content.
                    ArrayList<khloagyContentItem> contentOfPck = new ArrayList<>();
                    khloagyContentItem empty = new khloagyContentItem();
                    empty.setTitleOrComment(true);
                    empty.setTitleOrComment("");
                    contentOfPck.add(empty);
                    kholagyContentLa7n.setContent(contentOfPck);

                    kholagAdapter = new KholagAdapter(MainActivity_psalmody_sanawy.this, kholagyContentLa7n.getFontID(), kholagyContentLa7n.getContent(), true, true, true, true, specialData, isSanaksar);
                    listView.setAdapter(kholagAdapter);
                }
                ApplicationDialogs.dismissLoadingDialog(loadingDialog);
            } else {
                int spinerIndex = spinner.getSelectedItemPosition();
                // Sary rows are dropped and the current language flags are passed, so the adapter
                // shows only the chosen languages.
                if (kholagyContentLa7n != null && kholagyContentLa7n.getContent() != null && kholagyContentLa7n.getContent().size() > 0) {
                    ArrayList<khloagyContentItem> contentOfPck = new ArrayList<>();

                    // keep only the non-sary items
                    for (int i = 0; i < kholagyContentLa7n.getContent().size(); i++) {
                        if (!kholagyContentLa7n.getContent().get(i).isSary()) {
                            contentOfPck.add(kholagyContentLa7n.getContent().get(i));
                        }
                    }

                    kholagAdapter = new KholagAdapter(MainActivity_psalmody_sanawy.this, kholagyContentLa7n.getFontID(), contentOfPck, arabicAva, copAva, araCopAva, english, false, false);

                    listView.setAdapter(kholagAdapter);
                } else {
                    // The same blank placeholder as above, then run through the same sary filter
                    // before use.
                    ArrayList<khloagyContentItem> contentOfPck = new ArrayList<>();
                    khloagyContentItem empty = new khloagyContentItem();
                    empty.setTitleOrComment(true);
                    empty.setTitleOrComment("");
                    contentOfPck.add(empty);
                    kholagyContentLa7n.setContent(contentOfPck);
                    ArrayList<khloagyContentItem> contentOfNew = new ArrayList<>();

                    // keep only the non-sary items
                    for (int i = 0; i < kholagyContentLa7n.getContent().size(); i++) {
                        if (!kholagyContentLa7n.getContent().get(i).isSary()) {
                            contentOfNew.add(kholagyContentLa7n.getContent().get(i));
                        }
                    }
                    kholagAdapter = new KholagAdapter(MainActivity_psalmody_sanawy.this, kholagyContentLa7n.getFontID(), contentOfNew, arabicAva, copAva, araCopAva, english, false, false);
                    listView.setAdapter(kholagAdapter);
                }
                ApplicationDialogs.dismissLoadingDialog(loadingDialog);
            }

        });
    }

    /**
     * Called from the checkbox listeners to redraw the current entry with the new flags, using the
     * content already parsed instead of rereading the sheet. It does nothing when nothing is
     * selected or the index is missing, and nothing for the two Agpya ids, whose list is hidden.
     */
    private void update() {
        int spinerIndex = spinner.getSelectedItemPosition();
        if (spinerIndex < 0 || items == null || items.getKholagyIndexs() == null) return;
        String tmp = items.getKholagyIndexs().get(spinerIndex).getId();
        if (tmp.equals("108") || tmp.equals("100")) {

        } else {


            boolean ac = false;
            // When the Arabic-Coptic box is disabled, the adapter is built with araCopAva false,
            // and the flag is set to true again afterwards for later entries.
            if (!arabicCopticBox.isEnabled()) {
                araCopAva = false;
                ac = true;
            }

            ArrayList<khloagyContentItem> contentOfNew = new ArrayList<>();
            if (kholagyContentLa7n != null && kholagyContentLa7n.getContent() != null) {

                // keep only the non-sary items
                for (int i = 0; i < kholagyContentLa7n.getContent().size(); i++) {
                    if (!kholagyContentLa7n.getContent().get(i).isSary()) {
                        contentOfNew.add(kholagyContentLa7n.getContent().get(i));
                    }
                }
            }

            kholagAdapter = new KholagAdapter(MainActivity_psalmody_sanawy.this, kholagyContentLa7n.getFontID(), contentOfNew, arabicAva, copAva, araCopAva, english, false, false);
            listView.setAdapter(kholagAdapter);

            if (ac)
                araCopAva = ac;

        }
    }

    /**
     * Fills the spinner with the index titles in index order, which keeps spinner positions
     * aligned with items. A null item or null index list leaves the spinner unchanged.
     */
    public void setSpinner(kholagyItem kholagyItem) {
        String name;
        if (kholagyItem != null && kholagyItem.getKholagyIndexs() != null) {
            ArrayList<String> list = new ArrayList<>();

            for (int i = 0; i < kholagyItem.getKholagyIndexs().size(); i++) {
                name = kholagyItem.getKholagyIndexs().get(i).getTitle();
                list.add(name);
            }

            adapterglav = new ArrayAdapter<>(this, R.layout.spinner_item_white, list);
            adapterglav.setDropDownViewResource(R.layout.spinner_item_black);
            spinner.setAdapter(adapterglav);
        }
    }


    /**
     * Builds items from the whole-year index for the current feast. Row 0 is skipped, row 1 names
     * one feast per column, and the column whose decoded name equals eidName (ignoring case) is
     * chosen, or column 0 if none matches. Each later row whose cell in that column contains "1"
     * becomes an entry, with its id from column 0 and its title from column 1. Any exception is
     * printed; items stays null if the sheet cannot be opened, and keeps no index list if parsing
     * fails later.
     */
    private void getSelectedPsalmodyForDay(Context context) {
        try {
            InputStream myInput;
            // initialize asset manager
            AssetManager assetManager = context.getAssets();
            //  open excel sheet
            myInput = assetManager.open(typePath);
            // Create a POI File System object
            org.apache.poi.poifs.filesystem.POIFSFileSystem myFileSystem = new org.apache.poi.poifs.filesystem.POIFSFileSystem(
                    myInput);
            // Create a workbook using the File System
            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
            // Get the first sheet from workbook
            HSSFSheet mySheet = myWorkBook.getSheetAt(0);
            // numOfRow is 0 only for the feast-name header row, which sets eidNameColumn before
            // any entry row is read.
            int numOfRow = 0;
            int eidNameColumn = 0;
            items = new kholagyItem();
            ArrayList<kholagyIndexItem> contents = new ArrayList<>();
            kholagyIndexItem file = new kholagyIndexItem();
            Iterator<Row> rowIter = mySheet.rowIterator();
            if (rowIter.hasNext())
                rowIter.next(); // skip title row
            while (rowIter.hasNext()) {
                if (numOfRow == 0) {
                    HSSFRow row = (HSSFRow) rowIter.next();
                    Iterator<Cell> cellIter = row.cellIterator();
                    while (cellIter.hasNext()) {
                        HSSFCell cell = (HSSFCell) cellIter.next();
                        Log.d("tag", "Columnndex" + cell.getColumnIndex() + "Cell Value: " + cell.toString());
                        String eidName = app.decodeText(MainActivity_psalmody_sanawy.this, "orsozoxi".getBytes(), cell.toString());
                        if (!TextUtils.isEmpty(eidName) && mPsalmodySanawyReaders.eidName.toLowerCase().equals(eidName.toLowerCase())) {
                            eidNameColumn = cell.getColumnIndex();
                            break;
                        }
                    }
                    numOfRow++;
                } else {
                    HSSFRow row = (HSSFRow) rowIter.next();
                    if (row.getCell(eidNameColumn) != null && !TextUtils.isEmpty(row.getCell(eidNameColumn).toString())) {

                        String isTheRightEidCell = row.getCell(eidNameColumn).toString();
                        isTheRightEidCell = app.decodeText(MainActivity_psalmody_sanawy.this, "orsozoxi".getBytes(), isTheRightEidCell);
                        // contains("1") accepts both "1" and the float text "1.0" that a numeric
                        // cell gives.
                        if (!TextUtils.isEmpty(isTheRightEidCell) && isTheRightEidCell.contains("1")) {
                            kholagyIndexItem kholagyIndexItem = new kholagyIndexItem();
                            if (row.getCell(0) != null && !TextUtils.isEmpty(row.getCell(0).toString())) {
                                String id = row.getCell(0).toString();
                                id = app.decodeText(MainActivity_psalmody_sanawy.this, "orsozoxi".getBytes(), id);
                                if (id != null && !TextUtils.isEmpty(id)) {
                                    kholagyIndexItem.setId(getIdFromFloatCell(id));
                                }
                            }
                            HSSFCell cell = row.getCell(1);

                            String title = cell.toString();
                            title = app.decodeText(MainActivity_psalmody_sanawy.this, "orsozoxi".getBytes(), title);
                            kholagyIndexItem.setTitle(title);

                            contents.add(kholagyIndexItem);

                        }
                    }
                }
            }
            // Entries with ids 222 and 11111000000 are replaced by saint doxology entries; the
            // second pass runs on the list the first pass returned.
            ArrayList<kholagyIndexItem> kholagyIndexItems = addSubsToIndex(contents, "222", "psalmodySanawy/Saints_Doxology.xls");// add saint doxology subs to index List
            kholagyIndexItems = addSubsToIndex(kholagyIndexItems, "11111000000", "psalmodySanawy/Saints_Doxology.xls");// add saint doxology subs to index List
            items.setKholagyIndexs(kholagyIndexItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Numeric cells arrive as float text, so "108.0" becomes "108" and "12.7" is truncated to
     * "12". A double keeps long ids such as 11111000000 exact. Empty input gives "" and non-numeric
     * text throws NumberFormatException.
     */
    private String getIdFromFloatCell(String cellValue) {
        if (cellValue != null && !TextUtils.isEmpty(cellValue)) {
            double idF = Double.valueOf(cellValue);
            long id = (long) idF;
            cellValue = id + "";
            return cellValue;
        } else {
            return "";
        }

    }

    /**
     * From 17:00 local time both calendars move one day ahead, so evening use shows the next day's
     * feasts. For example, at 18:30 on Coptic day 5, saints listed for day 6 match. Adding to
     * DAY_OF_YEAR relies on the calendars being lenient to roll over into the next month or year.
     */
    private void getCalendarForCurrentDay(boolean setNextDayFromSpecificTime) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
        CopticCalendar cc = new CopticCalendar();
        if (setNextDayFromSpecificTime && c.get(Calendar.HOUR_OF_DAY) >= 17) { // set reading of next day from 17:00 on
            c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
            cc = new CopticCalendar();
            c.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR) + 1);
            cc.set(Calendar.DAY_OF_YEAR, cc.get(Calendar.DAY_OF_YEAR) + 1);
            mTodayCalendar = c;
            mTodayCopticCalendar = cc;
        } else {
            mTodayCalendar = c;
            mTodayCopticCalendar = cc;
        }

    }

    /**
     * Copies the index, replacing each entry whose id equals the given id with saint doxology
     * entries read from the sheet at path. The saint sheet skips two header rows. Each row with a
     * non-empty column 3 adds entries when that cell contains "all", when the saint id in column 0
     * is among the saved saints, or when one of its day/month pairs matches today's Coptic date.
     * If no saint qualifies, the matching entry disappears from the result; an empty input list is
     * returned as is.
     */
    private ArrayList<kholagyIndexItem> addSubsToIndex(ArrayList<kholagyIndexItem> arrayList, String id, String path) {
        if (arrayList.size() == 0) return arrayList;

        ArrayList<kholagyIndexItem> sanawy = new ArrayList<>();
        for (int j = 0; j < arrayList.size(); j++) {

            if ((arrayList.get(j).getId() != null) && !TextUtils.isEmpty(arrayList.get(j).getId()) & arrayList.get(j).getId().equals(id)) {
                try {
                    InputStream myInput;
                    // initialize asset manager
                    AssetManager assetManager = getAssets();
                    //  open excel sheet
                    myInput = assetManager.open(path);
                    // Create a POI File System object
                    org.apache.poi.poifs.filesystem.POIFSFileSystem myFileSystem = new org.apache.poi.poifs.filesystem.POIFSFileSystem(
                            myInput);
                    // Create a workbook using the File System
                    HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

                    // Get the first sheet from workbook
                    HSSFSheet mySheet = myWorkBook.getSheetAt(0);
                    // Replaces items with a new empty object; getSelectedPsalmodyForDay then
                    // stores the final index on whatever items holds.
                    items = new kholagyItem();
                    ArrayList<kholagyIndexItem> contents = new ArrayList<>();
                    kholagyIndexItem file = new kholagyIndexItem();
                    // We now need something to iterate through the cells.
                    Iterator<Row> rowIter = mySheet.rowIterator();
                    if (rowIter.hasNext())
                        rowIter.next(); // skip first title row

                    if (rowIter.hasNext())
                        rowIter.next(); // skip language title row because not used here

                    while (rowIter.hasNext()) {
                        HSSFRow row = (HSSFRow) rowIter.next();
                        HSSFCell allCollage = row.getCell(3); // the all collage or not cell
                        if (allCollage != null && !TextUtils.isEmpty(allCollage.toString())) {

                            String allCollageString = app.decodeText(MainActivity_psalmody_sanawy.this, "orsozoxi".getBytes(), allCollage.toString());
                            String saintId = row.getCell(0).toString();
                            saintId = app.decodeText(MainActivity_psalmody_sanawy.this, "orsozoxi".getBytes(), saintId);
                            saintId = getIdFromFloatCell(saintId);
                            String saintTitle = row.getCell(1).toString();
                            saintTitle = app.decodeText(MainActivity_psalmody_sanawy.this, "orsozoxi".getBytes(), saintTitle);
                            String availabilities = row.getCell(2).toString();
                            availabilities = app.decodeText(MainActivity_psalmody_sanawy.this, "orsozoxi".getBytes(), availabilities);
                            // Spaces are removed before splitting on "-", so "5.0 - 7.0" becomes
                            // the ids "5" and "7", each added with the saint's title.
                            availabilities = availabilities.replaceAll(" ", "");
                            availabilities = availabilities.trim();
                            String[] availabilitiesSplitted = availabilities.split("-");
                            if (allCollageString.toLowerCase().contains("all")) {
                                addSaintZoxologiesToIndex(sanawy, saintTitle, availabilitiesSplitted);
                            } else if (isSaintIdInPreferences(saintId)) {
                                addSaintZoxologiesToIndex(sanawy, saintTitle, availabilitiesSplitted);
                            } else {
                                // day/month column pairs of the saint's feasts
                                for (int i = 3; i < 26; i += 2) {
                                    // The pairs read are (3,4), (5,6) up to (25,26), twelve in
                                    // all, starting with the same column 3 that carries the "all"
                                    // mark. The first matching pair adds the saint once and ends
                                    // the loop.
                                    if ((row.getCell(i) != null) && (row.getCell(i + 1) != null) && !TextUtils.isEmpty(row.getCell(i).toString()) && !TextUtils.isEmpty(row.getCell(i + 1).toString())) {
                                        String saintDay = row.getCell(i).toString();
                                        saintDay = app.decodeText(MainActivity_psalmody_sanawy.this, "orsozoxi".getBytes(), saintDay);
                                        String saintMonth = row.getCell(i + 1).toString();
                                        saintMonth = app.decodeText(MainActivity_psalmody_sanawy.this, "orsozoxi".getBytes(), saintMonth);

                                        if (isSaintEidDateEqualToday(saintDay, saintMonth)) {
                                            addSaintZoxologiesToIndex(sanawy, saintTitle, availabilitiesSplitted);
                                            break;
                                        }
                                    }
                                }

                            }


                        }

                    }
                } catch (Exception e) {
                    // Any exception, including a NumberFormatException from a non-numeric id or
                    // date, stops reading the saint sheet; rows already processed keep their
                    // entries.
                    e.printStackTrace();
                }
            } else {
                // Entries with other ids are kept in their order.
                sanawy.add(arrayList.get(j));
            }
        }
        return sanawy;
    }

    /**
     * Day and month cells arrive as float text and are truncated, so "12.0" and "3.0" give day 12,
     * month 3. The sheet numbers months from 1 while CopticCalendar.MONTH counts from 0, hence
     * month - 1, and the example matches day 12 of Coptic month index 2.
     */
    private boolean isSaintEidDateEqualToday(String saintDay, String saintMonth) {
        saintDay = getIdFromFloatCell(saintDay);
        saintMonth = getIdFromFloatCell(saintMonth);
        if (TextUtils.isDigitsOnly(saintDay) && TextUtils.isDigitsOnly(saintMonth)
        ) {
            int day = Integer.valueOf(saintDay);
            int month = Integer.valueOf(saintMonth);
            if (day == mTodayCopticCalendar.get(Calendar.DAY_OF_MONTH)
                    && month - 1 == mTodayCopticCalendar.get(Calendar.MONTH)
            ) {

                return true;
            }
        }
        return false;
    }


    /**
     * Adds one entry per availability id, all carrying the saint's title, so a saint with three
     * ids gets three spinner entries with the same title.
     */
    private void addSaintZoxologiesToIndex(ArrayList<kholagyIndexItem> sanawy, String saintTitle, String[] availabilitiesSplitted) {
        for (int i = 0; i < availabilitiesSplitted.length; i++) {
            kholagyIndexItem sainZ = new kholagyIndexItem();
            String availability = availabilitiesSplitted[i];
            availability = getIdFromFloatCell(availability);
            sainZ.setId(availability);
            sainZ.setTitle(saintTitle);
            sanawy.add(sainZ);
        }
    }


    /**
     * Exact string match against the saved saints; the sheet id has already been truncated to
     * integer text, so a saved id matches only in that same form.
     */
    private boolean isSaintIdInPreferences(String id) {
        if (saintSavedList == null) return false;
        for (int i = 0; i < saintSavedList.size(); i++) {
            if (saintSavedList.get(i).getSaintId().equals(id)) return true;
        }
        return false;
    }

    /**
     * Builds items from a feast's own index, where every row, including the first, becomes an
     * entry with its id from column 0 and its title from column 1. Cells of one decoded character
     * or fewer are ignored, so a blank row still adds an entry with no id or title.
     */
    private void getPsalmodyForAllEids(Context context) {
        try {
            InputStream myInput;
            // initialize asset manager
            AssetManager assetManager = context.getAssets();
            //  open excel sheet
            myInput = assetManager.open(typePath);
            // Create a POI File System object
            org.apache.poi.poifs.filesystem.POIFSFileSystem myFileSystem = new org.apache.poi.poifs.filesystem.POIFSFileSystem(
                    myInput);
            // Create a workbook using the File System
            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

            // Get the first sheet from workbook
            HSSFSheet mySheet = myWorkBook.getSheetAt(0);
            items = new kholagyItem();
            ArrayList<kholagyIndexItem> contents = new ArrayList<>();
            kholagyIndexItem file = new kholagyIndexItem();
            // We now need something to iterate through the cells.
            Iterator<Row> rowIter = mySheet.rowIterator();
            while (rowIter.hasNext()) {

                kholagyIndexItem kholagyIndexItem = new kholagyIndexItem();


                HSSFRow myRow = (HSSFRow) rowIter.next();


                Iterator<Cell> cellIter = myRow.cellIterator();
                while (cellIter.hasNext()) {
                    HSSFCell myCell = (HSSFCell) cellIter.next();
                    Log.d("tag", "Columnndex" + myCell.getColumnIndex() + "Cell Value: " + myCell.toString());
                    // to decrypt values
                    String toEncrept = myCell.toString();
                    MainActivity_psalmody_sanawy context1 = MainActivity_psalmody_sanawy.this;
                    toEncrept = app.decodeText(context1, "orsozoxi".getBytes(), toEncrept);


                    // The id goes through getIdFromFloatCell, so "108.0" becomes "108", the name
                    // readData later uses to open "108.xls".
                    if (myCell.getColumnIndex() == idAndFontColumn && toEncrept.toString().length() > 1) {
                        kholagyIndexItem.setId(getIdFromFloatCell(toEncrept.toString()));
                    } else if (myCell.getColumnIndex() == titleColumn && toEncrept.toString().length() > 1) {
                        kholagyIndexItem.setTitle(toEncrept.toString());
                    }
                }
                contents.add(kholagyIndexItem);

            }

            items.setKholagyIndexs(contents);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses one entry sheet into a fresh kholagyContentLa7n. Row 0 gives the number and title,
     * and row 1 gives the font id from column 0. Text cells fill one item per row, while subtitle
     * cells become a separate title item at once. If an exception occurs, setContent is never
     * called and loadLa7n falls back to its blank item.
     */
    private void readExcelFile(String id, Context context, String path, boolean specialData) {

        try {

            kholagyContentLa7n = new KholagyContentLa7n();
            ArrayList<khloagyContentItem> la7n = new ArrayList<>();
            khloagyContentItem item = new khloagyContentItem();

            // initialize asset manager
            AssetManager assetManager = context.getAssets();

            //  open excel sheet
            InputStream myInput = assetManager.open("psalmodySanawy/" + path);
            // Create a POI File System object
            org.apache.poi.poifs.filesystem.POIFSFileSystem myFileSystem = new org.apache.poi.poifs.filesystem.POIFSFileSystem(
                    myInput);
            // Create a workbook using the File System
            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
            // Get the first sheet from workbook
            HSSFSheet mySheet = myWorkBook.getSheetAt(0);
            // We now need something to iterate through the cells.
            Iterator<Row> rowIter = mySheet.rowIterator();
            foundCoptic = false;
            foundArabicCoptic = false;
            foundArabic = false;
            foundEnglish = false;
            while (rowIter.hasNext()) {


                HSSFRow myRow = (HSSFRow) rowIter.next();
                Iterator<Cell> cellIter = myRow.cellIterator();
                boolean shouldAdd = false; // to not add blank row
                while (cellIter.hasNext()) {
                    HSSFCell myCell = (HSSFCell) cellIter.next();
                    // to decrypt values
                    String toEncrept = myCell.toString();
                    toEncrept = app.decodeText(MainActivity_psalmody_sanawy.this, "orsozoxi".getBytes(), toEncrept);

                    // Only cells with more than one decoded character count, so a one-character
                    // cell is skipped the same as an empty one.
                    if (myCell.getColumnIndex() == idAndFontColumn && myCell.getRowIndex() == 0 && toEncrept.toString().length() > 1) {
                        kholagyContentLa7n.setNumber(toEncrept.toString());
                    } else if (myCell.getColumnIndex() == idAndFontColumn && (myCell.getRowIndex() == 1)) // row with font id cell
                    {
                        String fontId = toEncrept.toString();
                        if (!fontId.equals(null) && !fontId.equals("")) {
                            kholagyContentLa7n.setFontID(fontId);

                        } else {
                            kholagyContentLa7n.setFontID("");
                        }
                    } else if (myCell.getColumnIndex() == titleColumn && myCell.getRowIndex() == 0 && toEncrept.toString().length() > 1) {
                        kholagyContentLa7n.setTitle(toEncrept.toString());
                    } else if (myCell.getColumnIndex() == subTitleColumn && toEncrept.toString().length() > 1) {
                        item.setTitleOrComment(true);
                        item.setTitleOrComment(toEncrept.toString());
                        la7n.add(item);
                        item = new khloagyContentItem();
                    } else if (myCell.getColumnIndex() == subTitleColumn && toEncrept.toString().length() > 1) {
                        item.setTitleOrComment(true);
                        item.setTitleOrComment(toEncrept.toString());
                        la7n.add(item);
                        item = new khloagyContentItem();
                    }
                    // if sary
                    else if (myCell.getColumnIndex() == subTitleSaryColumn && toEncrept.toString().length() > 1) {
                        item.setTitleOrComment(true);
                        item.setTitleOrComment(toEncrept.toString());
                        item.setSary(true);
                        la7n.add(item);
                        item = new khloagyContentItem();
                    }
                    // end sary
                    else if (myCell.getColumnIndex() == arabicColumn && toEncrept.toString().length() > 1) {
                        // Each text column fills its own field of the same item and also sets the
                        // sary flag. Because cells come in column order, a row holding both plain
                        // and sary text ends with the later, sary value.
                        shouldAdd = true;
                        item.setArabicFound(true);
                        item.setTitleOrComment(false);
                        item.setSary(false);
                        item.setArabicText(toEncrept.toString());

                    } else if (myCell.getColumnIndex() == arabicCopticColumn && toEncrept.toString().length() > 1) {
                        Log.d("orso", "path:-" + toEncrept.toString());
                        shouldAdd = true;
                        item.setArabicCopticFound(true);
                        item.setTitleOrComment(false);
                        item.setSary(false);
                        item.setArabicCopticText(toEncrept.toString());
                    } else if (myCell.getColumnIndex() == coptiColumn && toEncrept.toString().length() > 1) {
                        shouldAdd = true;
                        item.setCopticFound(true);
                        item.setTitleOrComment(false);
                        item.setSary(false);
                        item.setCopticText(toEncrept.toString());
                    }
                    // if sary
                    else if (myCell.getColumnIndex() == arabicSaryColumn && toEncrept.toString().length() > 1) {
                        shouldAdd = true;
                        item.setArabicFound(true);
                        item.setTitleOrComment(false);
                        item.setSary(true);
                        item.setArabicText(toEncrept.toString());

                    } else if (myCell.getColumnIndex() == arabicCopticSaryColumn && toEncrept.toString().length() > 1) {
                        shouldAdd = true;
                        item.setArabicCopticFound(true);
                        item.setTitleOrComment(false);
                        item.setSary(true);
                        item.setArabicCopticText(toEncrept.toString());
                    } else if (myCell.getColumnIndex() == coptiSaryColumn && toEncrept.toString().length() > 1) {
                        shouldAdd = true;
                        item.setCopticFound(true);
                        item.setTitleOrComment(false);
                        item.setSary(true);
                        item.setCopticText(toEncrept.toString());
                    }
                    // end sary
                    else if (myCell.getColumnIndex() == englishColumn && toEncrept.toString().length() > 1) {
                        shouldAdd = true;
                        item.setEnglishFound(true);
                        item.setTitleOrComment(false);
                        item.setSary(false);
                        item.setEnglishText(toEncrept.toString());
                    }

                }
                // add the item only if the row had text content
                if (shouldAdd) {
                    la7n.add(item);
                    item = new khloagyContentItem();
                }

            }
            // Reached only when the whole sheet has been parsed.
            kholagyContentLa7n.setContent(la7n);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns true when the asset folder at path lists an entry named exactly file. An empty or
     * unreadable folder, or a path naming a plain file, gives false.
     */
    private boolean listAssetFiles(String path, String file) {
        boolean found = false;
        String[] list;
        try {
            list = getAssets().list(path);
            if (list.length > 0) {
                // This is a folder
                for (String file2 : list) {
                    if (file2.equals(file)) {
                        found = true;

                    }
                }
            }
        } catch (IOException e) {
        }
        return found;
    }

    /**
     * Fling limits in pixels and pixels per second: a fling counts when it moves more than 120
     * horizontally, drifts at most 250 vertically and is faster than 200 horizontally.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    private GestureDetector gestureDetector2;

    /**
     * Touches reach the swipe detector before any view; a recognized fling is consumed and not
     * passed on to the views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        if (gestureDetector2 != null) {
            if (gestureDetector2.onTouchEvent(me)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(me);
    }

    private class SwipeDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            // Mostly vertical movement, such as scrolling the text, is not treated as a swipe.
            if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
                return false;
            }
            // A finger moving right to left selects the previous entry. From x 500 to x 300 at 400
            // px/s the move is 200 > 120, so at position 3 it selects position 2; at position 0
            // nothing changes.
            if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
                    && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                Log.d("log", "left");
                if (spinner.getSelectedItemPosition() > 0 && spinner.getCount() >= 1) {
                    int previousPosition = spinner.getSelectedItemPosition() - 1;
                    spinner.setSelection(previousPosition);

                }
                return true; // Right to left

            } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                    && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                Log.d("log", "right");
                // Left to right selects the next entry unless the last is already selected; the
                // new selection fires onItemSelected, which loads that entry.
                if (spinner.getSelectedItemPosition() < spinner.getCount() - 1 && spinner.getCount() > 1) {
                    int nextPosition = spinner.getSelectedItemPosition() + 1;
                    spinner.setSelection(nextPosition);
                }
                return true; // Left to right
            }
            return false;
        }
    }
}
