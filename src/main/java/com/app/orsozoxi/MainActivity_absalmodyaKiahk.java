/*
 * Shows one psalmody, read from a spreadsheet asset, as a list whose Arabic, Coptic and
 * Arabic-Coptic columns can each be switched on or off. After a 300 ms delay, onCreate fills a
 * spinner with names picked by the "day" intent extra: 0–6 a weekday list, 7 the full list, 8 and
 * above a saved favourite list. It then wires three language checkboxes. Each spinner selection
 * runs TestAsynch, which reads "<number>.xls" on an io thread through readData and readExcelFile,
 * then on the main thread enables the boxes, sets the titles and rebuilds the adapter. The static
 * language flags are shared by the listeners, update() and TestAsynch, and onPause resets them;
 * horizontal flings step the spinner.
 */
package com.app.orsozoxi;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.TextView;
import android.widget.Toast;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.ApsalmodyBeans.Apsalmody;
import com.app.orsozoxi.ApsalmodyBeans.FavouritListEntity;
import com.app.orsozoxi.ApsalmodyBeans.PsalmodyAdapter;
import com.app.orsozoxi.ApsalmodyBeans.PsalmodyEntity;
import com.app.orsozoxi.ApsalmodyBeans.psalomdyItem;
import com.app.orsozoxi.KholgayBeans.ApplicationDialogs;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.Views.MenuDateView;
import com.app.orsozoxi.Views.NonScrollListView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hieupt.android.standalonescrollbar.StandaloneScrollBar;
import com.hieupt.android.standalonescrollbar.ViewExtensionsKt;
import com.hieupt.android.standalonescrollbar.view.NestedScrollView2;
import com.navdrawer.SimpleSideDrawer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

public class MainActivity_absalmodyaKiahk extends BaseActivity {

    /**
     * File numbers for the spinner's entries: readData turns position i into itemsNum[i], so
     * positions line up only when each number matches exactly one entry in the name table.
     */
    int [] itemsNum = null;
    Spinner spinner;

    private NonScrollListView listView;
    private MenuDateView menuDateView;
    private PsalmodyAdapter psalomdyAdapter;
    private PsalmodyEntity selectedPsalmody;

    boolean isGoneNow = false;

    /**
     * Set by readExcelFile when any cell in the Coptic or Arabic-Coptic column is longer than two
     * characters; TestAsynch and the Arabic listener read them to decide which boxes stay usable.
     */
    boolean foundCoptic = false;
    boolean foundArabicCoptic = false;

    /**
     * Static, so these flags outlive a single instance; they hold the user's wish for each
     * language and are reset to true in onPause.
     */
    private static boolean copAva = true;
    private static boolean arabicAva = true;
    private static boolean araCopAva = true;

    private GestureDetector gestureDetector;
    private GestureDetector gestureDetector2;

    /**
     * Swipe limits for SwipeDetector: distances are in pixels and velocity in pixels per second,
     * as GestureDetector reports them.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    private ArrayAdapter<String> adapterglav;

    private CheckBox arabicBox ;
    private CheckBox copticBox ;
    private CheckBox arabicCopticBox ;
    private ProgressDialog loadingDialog;
    private View content;


    /**
     * Spreadsheet column indices: 1–3 feed the titles, 4–6 feed the per-row text, and any other
     * column is ignored by readExcelFile.
     */
    private int arabicColumn = 4;
    private int arabicCopticColumn = 5;
    private int coptiColumn = 6;

    private int titleColumn = 1;
    private int araTitleColumn = 2;
    private int copTitleColumn = 3;
    private Typeface faceltr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Keeps the screen on while this activity is in front.
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main_activity_absalmodya_kiahk);

        CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        toolbarLayout.setTitle(getString(R.string.t_apsalomdy_kiahk));

        // Fed from dispatchTouchEvent, so flings are seen before child views handle the touch.
        gestureDetector2 = new GestureDetector(new SwipeDetector());


        final Button btn_slide = (Button) findViewById(R.id.btn_slide);
        final SimpleSideDrawer slide_me;

        slide_me = new SimpleSideDrawer(this);

        slide_me.setLeftBehindContentView(R.layout.left_menu_ex);

        btn_slide.setVisibility(View.VISIBLE);


        // Fills Slider's static header and child lists, which must exist before the drawer adapter
        // below reads them.
        Slider.prepareListData(this);
        ExpandableListView lvExp = (ExpandableListView) findViewById(R.id.lvExp);
        ExpandableListAdapter adapter = new ExpandableListAdapter(this, this, Slider.listDataHeader, Slider.listDataChild);
        // setting list adapter
        lvExp.setAdapter(adapter);

        btn_slide.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                slide_me.toggleLeftDrawer();

            }
        });
        final NestedScrollView2 scrollView = (NestedScrollView2) findViewById(R.id.v_nested);

        final StandaloneScrollBar standaloneScrollBar = (StandaloneScrollBar)findViewById(R.id.scrollbar);

        ViewExtensionsKt.attachTo(standaloneScrollBar, scrollView);

        // Everything below runs 300 ms later on the main thread; spinner, listView and the
        // checkboxes are assigned only then, so update() and TestAsynch depend on this block
        // having run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Loads the name and number tables that setSpinner matches against.
                Apsalmody.readsheetAll(MainActivity_absalmodyaKiahk.this);
                // A missing extra gives 0, so the Sunday list is shown.
                int daySelected = getIntent().getIntExtra("day", 0);
                spinner = (Spinner) findViewById(R.id.spinner11);

                if (daySelected == 0)
                {
                    itemsNum = Apsalmody.sunday;
                    setSpinner(itemsNum);
                }

                else if (daySelected == 1)
                {
                    itemsNum = Apsalmody.monday;
                    setSpinner(itemsNum);
                }
                else if (daySelected == 2)
                {
                    itemsNum = Apsalmody.tuesday;
                    setSpinner(itemsNum);
                }
                else if (daySelected == 3)
                {
                    itemsNum = Apsalmody.wednesday;
                    setSpinner(itemsNum);
                }

                else if (daySelected == 4)
                {
                    itemsNum = Apsalmody.thursday;
                    setSpinner(itemsNum);
                }
                else if (daySelected == 5)
                {
                    itemsNum = Apsalmody.friday;
                    setSpinner(itemsNum);
                }
                else if (daySelected == 6)
                {
                    itemsNum = Apsalmody.saturday;
                    setSpinner(itemsNum);
                } else if (daySelected == 7) {
                    // Day 7 loads a separate full table and uses setSpinnerAll, which reads the
                    // "All" arrays.
                    Apsalmody.readsheetAllForAllpsalmody(MainActivity_absalmodyaKiahk.this);
                    itemsNum = Apsalmody.allNumbersAll;
                    setSpinnerAll(itemsNum);
                }else {
                    // Values from 8 up index the saved favourites, e.g. day 9 picks list 1. If
                    // nothing is saved or the list is empty, the spinner gets no adapter and
                    // itemsNum stays null.
                    SavePrefs<FavouritListEntity> savePrefs = new SavePrefs<>(MainActivity_absalmodyaKiahk.this, FavouritListEntity.class);
                    FavouritListEntity listEntity = savePrefs.load();
                    if (listEntity != null && listEntity.getFavouriteList().size() > 0) {
                        itemsNum = listEntity.getFavouriteList().get(daySelected - 8);
                        setSpinner(itemsNum);
                    }
                }

                // Opens the dropdown at once so the user can pick an entry.
                spinner.performClick();
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        // Every selection, including those made by swipes, reloads the chosen file
                        // in the background.
                        TestAsynch();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                //Smooth scrollTo
                NestedScrollView2 scrollView = (NestedScrollView2) findViewById(R.id.v_nested);

                // Assigned here and reused by update() and TestAsynch for every reload.
                listView = (NonScrollListView) findViewById(R.id.liss1);
                listView.setDivider(null);
                listView.setClickable(false);

                scrollView.smoothScrollTo(0, 0);


                arabicBox = (CheckBox) findViewById(R.id.radio_arabic);
                copticBox = (CheckBox) findViewById(R.id.radio_coptic);
                arabicCopticBox = (CheckBox) findViewById(R.id.radio_ara_cop);

                arabicBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // When the file has only Arabic, both other boxes are disabled and Arabic
                        // is forced on. The next two branches recheck Arabic so that one language
                        // stays visible. setChecked(true) re-enters this listener only if the
                        // state really changes.
                        if(!foundArabicCoptic && !foundCoptic && !copticBox.isEnabled() && !arabicCopticBox.isEnabled())
                        {
                            arabicAva = true;
                            selectedPsalmody.setArabic(arabicAva);
                            update();
                        }
                        else if (!arabicCopticBox.isEnabled() && !copticBox.isChecked()  ) {

                            arabicBox.setChecked(true);
                        } else if (!copticBox.isEnabled() && !arabicCopticBox.isEnabled()) {
                            arabicBox.setChecked(true);
                        } else if (!copAva && !araCopAva) {
                            Toast.makeText(getApplicationContext(), R.string.choose_lang, Toast.LENGTH_LONG).show();

                            arabicBox.setChecked(true);

                        } else {
                            // Commits the new state to both the static flag and the entity, then
                            // redraws.
                            arabicAva = b;
                            selectedPsalmody.setArabic(arabicAva);
                            update();
                        }
                    }

                });

                copticBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Refuses to hide Coptic when Arabic and Arabic-Coptic are both hidden;
                        // the recheck calls back with b true and then takes the else branch.
                        if (!arabicAva && !araCopAva) {
                            Toast.makeText(getApplicationContext(), R.string.choose_lang, Toast.LENGTH_LONG).show();

                            copticBox.setChecked(true);

                        } else if (!arabicCopticBox.isEnabled() && !arabicBox.isChecked()) {
                            copticBox.setChecked(true);

                        } else {

                            copAva = b;


                            selectedPsalmody.setCoptic(copAva);
                            update();

                        }
                    }
                });


                arabicCopticBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Same guard for Arabic-Coptic: it cannot be the last language switched
                        // off.
                        if (!copAva && !arabicAva) {
                            Toast.makeText(getApplicationContext(), R.string.choose_lang, Toast.LENGTH_LONG).show();

                            arabicCopticBox.setChecked(true);
                        } else {

                            araCopAva = b;
                            selectedPsalmody.setArabicCoptic(araCopAva);
                            update();

                        }
                    }
                });
            }
        },300);

    }


    /**
     * Rebuilds the list from the current flags. While the Arabic-Coptic box is disabled, the
     * adapter gets false for that column. The flag is then restored to true so the user's choice
     * is kept for the next file.
     */
    private void update() {
        boolean arabicCopticDisable = false;

        if (!arabicCopticBox.isEnabled()) {

            araCopAva = false;
            arabicCopticDisable = true;

        }
        // A new adapter is built each time over the same content list; only the visibility flags
        // differ.
        psalomdyAdapter = new PsalmodyAdapter(MainActivity_absalmodyaKiahk.this, selectedPsalmody.getContent(), arabicAva, copAva, araCopAva);
        listView.setAdapter(psalomdyAdapter);


        NestedScrollView2 scrollView = (NestedScrollView2) findViewById(R.id.v_nested);


        // Returns to the top after every language change.
        scrollView.smoothScrollTo(0, 0);
        if (arabicCopticDisable)
            araCopAva = true;


    }

    /**
     * Keeps itemsNum's order: each number is searched through allNumbers and every matching index
     * adds its name. For example, itemsNum {3,7} with allNumbers {7,3} yields [allNames[1],
     * allNames[0]].
     */
    public void setSpinner(int[] itemsNum)
    {
        ArrayList<String> items = new ArrayList<String>();
        for (int i = 0 ; i<itemsNum.length; i++)
        {
            for (int j =0 ; j< Apsalmody.allNumbers.length ; j++)
            {
                if(itemsNum[i]==Apsalmody.allNumbers[j])
                {
                    items.add(Apsalmody.allNames[j]);
                }
            }
        }

        adapterglav = new ArrayAdapter<String>(this, R.layout.spinner_item_white, items);
        adapterglav.setDropDownViewResource(R.layout.spinner_item_black);
        spinner.setAdapter(adapterglav);
    }

    /**
     * Same matching as setSpinner, but against allNumbersAll and allNamesAll, which are loaded
     * only for day 7.
     */
    public void setSpinnerAll(int[] itemsNum)
    {
        ArrayList<String> items = new ArrayList<String>();
        for (int i = 0 ; i<itemsNum.length; i++)
        {
            for (int j =0 ; j< Apsalmody.allNumbersAll.length ; j++)
            {
                if(itemsNum[i]==Apsalmody.allNumbersAll[j])
                {
                    items.add(Apsalmody.allNamesAll[j]);
                }
            }
        }

        adapterglav = new ArrayAdapter<String>(this, R.layout.spinner_item_white, items);
        adapterglav.setDropDownViewResource(R.layout.spinner_item_black);
        spinner.setAdapter(adapterglav);
    }

    public   void readData()
    {

        // Maps the spinner position to a file name, e.g. position 2 with itemsNum[2] = 15 reads
        // "15.xls". itemsNum must be non-null and cover the position.
        int position = spinner.getSelectedItemPosition();
        int numberInString = itemsNum[position] ;
        readExcelFile(getApplicationContext(), numberInString +".xls");

    }

    /**
     * Reads the first sheet of assets/absalmody/<filename> with Apache POI's HSSF classes into a
     * fresh selectedPsalmody. Any exception is only printed, so setContent is skipped and the
     * entity keeps whatever was set before the failure.
     */
    private void readExcelFile(Context context, String filename) {


        try {
            // Cleared first so values from the previous file cannot carry over into the box
            // states.
            foundCoptic = false;
            foundArabicCoptic = false;

            selectedPsalmody = new PsalmodyEntity();
            psalomdyItem apsalmodyItem = new psalomdyItem();
            ArrayList<psalomdyItem> listApsalmody = new ArrayList<>();
            //Open file from assets directory

            InputStream inputStream = context.getAssets().open("absalmody/" + filename);

            //Get the workbook instance for XLS file
            POIFSFileSystem fs = new POIFSFileSystem(inputStream);
            HSSFWorkbook wb = new HSSFWorkbook(fs);
            //Get first sheet from workbook
            HSSFSheet sheet = wb.getSheetAt(0);
            //Iterate through Rows
            Iterator<Row> rowIterator = sheet.rowIterator();

            // Each row adds at most one item to the content list.
            while (rowIterator.hasNext()) {
                HSSFRow row = (HSSFRow) rowIterator.next();
                //Iterate through Cells
                Iterator<Cell> cellIterator = row.cellIterator();

                while (cellIterator.hasNext()) {

                    String decodedData;

                    HSSFCell cell = (HSSFCell) cellIterator.next();
                    // Each cell is turned into text with cell + "" and passed through
                    // app.decodeText with a fixed byte key; only the decoded value is stored.
                    decodedData = app.decodeText(this, "orsozoxi".getBytes(), cell + "");
                    int column = cell.getColumnIndex();
                    if (column == titleColumn) {
                        selectedPsalmody.setTitle(decodedData.toString());
                    } else if (column == araTitleColumn) {
                        Log.d("tit", "aratit" + cell.toString());
                        // Empty cells leave the title unset, and TestAsynch hides the Coptic title
                        // when it is null or empty.
                        if (!cell.toString().equals("")) {
                            selectedPsalmody.setArabicTitle(decodedData.toString());
                        }
                    } else if (column == copTitleColumn) {
                        Log.d("tit", "aratit" + decodedData.toString());
                        if (!cell.toString().equals("")) {
                            selectedPsalmody.setCopticTitle(decodedData.toString());
                        }
                    } else if (column == copTitleColumn) {
                        selectedPsalmody.setCopticTitle(decodedData.toString());
                    } else if (column == arabicColumn) {
                        // A "#" in the text marks the item as coloured. HSSF rows list cells in
                        // column order, so when both Arabic and Coptic are present, the Coptic
                        // cell's check decides.
                        if (decodedData.toString().contains("#")) {
                            apsalmodyItem.setColored(true);

                        } else {
                            apsalmodyItem.setColored(false);
                        }
                        apsalmodyItem.setArabicText(decodedData.toString());
                    } else if (column == coptiColumn) {
                        apsalmodyItem.setCopticText(decodedData.toString());

                        // Two characters or fewer do not count as Coptic content: "ab" leaves the
                        // flag false, "abc" sets it.
                        if (decodedData != null && decodedData.toString().length() > 2) {

                            foundCoptic = true;

                        }


                        if (decodedData.toString().contains("#")) {

                            apsalmodyItem.setColored(true);

                        } else {
                            apsalmodyItem.setColored(false);
                        }
                    } else if (column == arabicCopticColumn) {
                        apsalmodyItem.setArabicCopticText(decodedData.toString());
                        if (decodedData != null && decodedData.toString().length() > 2) {
                            foundArabicCoptic = true;

                        }
                    }

                }
                // Rows without any of the three text columns, such as title rows, add no item. A
                // new item starts only after one is stored.
                if (apsalmodyItem.getArabicText() != null || apsalmodyItem.getArabicCopticText() != null || apsalmodyItem.getCopticText() != null) {
                    listApsalmody.add(apsalmodyItem);
                    apsalmodyItem = new psalomdyItem();

                }

            }
            // Arabic is always marked available; the other two follow what the scan found.
            selectedPsalmody.setArabic(true);
            selectedPsalmody.setArabicCoptic(foundArabicCoptic);
            selectedPsalmody.setCoptic(foundCoptic);
            selectedPsalmody.setContent(listApsalmody);

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void TestAsynch()
    {
        // Shown before the background read and dismissed when its result arrives on the main
        // thread.
        loadingDialog = ApplicationDialogs.showLoadingDialog(
                               MainActivity_absalmodyaKiahk.this,
                                getString(R.string.plz_wait));

        // Do background work
        Observable<Boolean> observable = Observable.fromCallable(() -> {

            // Runs on an io thread; the returned false is ignored, and only the side effects on
            // selectedPsalmody and the found flags matter.
            readData();
            return false;
        });

        // The read happens off the main thread, and every view change below happens back on it.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    ApplicationDialogs.dismissLoadingDialog(loadingDialog);

                        // Only columns that exist in this file keep their box usable.
                        if (!foundCoptic) {
                            copticBox.setEnabled(false);
                        } else
                            copticBox.setEnabled(true);
                        if (!foundArabicCoptic) {
                            arabicCopticBox.setEnabled(false);
                        } else
                            arabicCopticBox.setEnabled(true);

                    // If only Arabic exists, it is checked and locked. Checking it fires the
                    // Arabic listener, which takes its first branch and calls update().
                    if(!foundArabicCoptic && !foundCoptic) {
                        if(arabicBox.isChecked()==false)
                            arabicBox.setChecked(true);
                        arabicBox.setEnabled(false);
                    }
                    else
                        arabicBox.setEnabled(true);




                    TextView arabTitliTextView = (TextView) findViewById(R.id.tv_arab_title);
                    TextView copTitliTextView = (TextView) findViewById(R.id.tv_cop_title);

                    checksim xx = new checksim();

                    // The title size comes from checksim's checkfontsize value.
                    arabTitliTextView.setTextSize(Float.valueOf(xx.checkfontsize(MainActivity_absalmodyaKiahk.this)));

                    arabTitliTextView.setTextSize(Float.valueOf(xx.checkfontsize(MainActivity_absalmodyaKiahk.this)));


                     // Loads the ABRAAM_0.TTF asset again on every load and applies it to both
                     // titles.
                     faceltr = Typeface.createFromAsset(getAssets(), "ABRAAM_0.TTF");


                    arabTitliTextView.setText(selectedPsalmody.getArabicTitle());
                    copTitliTextView.setTypeface(faceltr);
                    arabTitliTextView.setTypeface(faceltr);


                    // Hides the Coptic title when the file gave none, so no empty line takes
                    // space.
                    if (selectedPsalmody.getCopticTitle() == null || selectedPsalmody.getCopticTitle().equals("")) {
                        copTitliTextView.setVisibility(View.GONE);
                    } else copTitliTextView.setVisibility(View.VISIBLE);

                    copTitliTextView.setText(selectedPsalmody.getCopticTitle());



                    // A column is shown only if the file has it and the user wants it; e.g. copAva
                    // true with no Coptic found gives false.
                    boolean copAva1 = selectedPsalmody.isCoptic() && copAva;
                    boolean arabicAva1 = selectedPsalmody.isArabic() && arabicAva;
                    boolean araCopAva1 = selectedPsalmody.isArabicCoptic() && araCopAva;

                    psalomdyAdapter = new PsalmodyAdapter(MainActivity_absalmodyaKiahk.this, selectedPsalmody.getContent(), arabicAva1, copAva1, araCopAva1);
                    listView.setAdapter(psalomdyAdapter);

                    NestedScrollView2 scrollView = (NestedScrollView2) findViewById(R.id.v_nested);

                    scrollView.smoothScrollTo(0, 0);
                });

    }

    /**
     * A fling with more than 250 px of vertical travel is ignored. A horizontal move over 120 px
     * at over 200 px/s steps the spinner one position, within bounds.
     */
    private class SwipeDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {

            if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {


                return false;
            }

            // right to left swipe: previous item
            if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
                    && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

                Log.d("log", "left");
                // The step down is taken only above position 0. setSelection then triggers
                // onItemSelected and reloads the file.
                if(spinner.getSelectedItemPosition()>0 && spinner.getCount()>=1) {

                    int x = spinner.getSelectedItemPosition() - 1;

                    spinner.setSelection(x);
                }

                return true;

            } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                    && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

                Log.d("log", "right");
                // The step up is taken only below the last index, so a one-entry list never moves.
                if(spinner.getSelectedItemPosition() < spinner.getCount()-1 && spinner.getCount()>1) {

                    int x = spinner.getSelectedItemPosition() + 1;

                    spinner.setSelection(x);
                }

                return true;

            }
            return false;
        }



    }



    /**
     * Touches reach the detector before any child view, so swipes work even over the list.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector2 != null) {
            if (gestureDetector2.onTouchEvent(ev))
                // If the gestureDetector handles the event, a swipe has been
                // executed and no more needs to be done.
                return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPause() {
        // Resets the static flags so the next screen starts with all languages on; the checkbox
        // states themselves are not changed here.
        arabicAva = true;
        copAva = true;
        araCopAva = true;
        super.onPause();
    }
}
