/*
 * Shows a selectable list of text sections read from .xls workbooks in the app assets, with
 * Arabic, Coptic, Arabic-Coptic and English columns the user can switch on and off. onCreate sets
 * typePath from the "type" extra, wires the drawer, buttons and checkboxes, then calls init. On an
 * io thread, init builds a katamarsReaders, replaces typePath according to kat.eidName and
 * sometimes the hour of day, and parses that index sheet into items; back on the main thread it
 * fills the spinner. Each spinner selection runs testAsynch: readData loads the section on an io
 * thread, either from reader lists or through readExcelFile, and the main thread then builds a
 * KholagAdapter filtered by the static language flags and salwatSary. Checkbox changes call
 * update, which rebuilds the adapter from the content already loaded, and horizontal flings step
 * the spinner selection.
 */
package com.app.orsozoxi;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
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
import com.app.orsozoxi.KholgayBeans.ApplicationDialogs;
import com.app.orsozoxi.KholgayBeans.KholagyAllow;
import com.app.orsozoxi.KholgayBeans.KholagyContentLa7n;
import com.app.orsozoxi.KholgayBeans.KholagyConvert;
import com.app.orsozoxi.KholgayBeans.khloagyContentItem;
import com.app.orsozoxi.KholgayBeans.kholagyIndexItem;
import com.app.orsozoxi.KholgayBeans.kholagyItem;
import com.app.orsozoxi.Views.NonScrollListView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hieupt.android.standalonescrollbar.StandaloneScrollBar;
import com.hieupt.android.standalonescrollbar.ViewExtensionsKt;
import com.hieupt.android.standalonescrollbar.view.NestedScrollView2;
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
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

/**
 * The app field it uses to decode cells and to hold a pending KholagyConvert comes from the
 * superclass chain. Fields such as typePath, items, kholagyContentLa7n, specialData and isSanaksar
 * are written inside background callables and read in main-thread subscribers, so code that
 * changes them must keep that order.
 */
public class MainActivity_kholagy extends BaseActivity
{

    /**
     * Its selected position indexes items.getKholagyIndexs(), because setSpinner adds titles in
     * index order. readData, the convert button, testAsynch and the swipe handler all depend on
     * this match.
     */
    Spinner spinner;
    /**
     * These boxes mirror the static flags copAva and salwatSary. Their listeners write those flags
     * and then call update.
     */
    private CheckBox copticBox, salwatSarya;
    private CheckBox arabicCopticBox, englishBox;

    /**
     * Built inside init's background callable. Its eidName selects the index workbook, and its
     * list fields supply content to readData for the id prefixes handled there. readData only runs
     * after a spinner selection, and the spinner is filled after this assignment.
     */
    private katamarsReaders kat;
    /**
     * Replaced by each call to init and testAsynch. The matching subscriber dismisses whichever
     * dialog is stored at the time it runs.
     */
    private ProgressDialog loadingDialog;
    /**
     * Assigned twice in onCreate; the second instance replaces the first. dispatchTouchEvent sends
     * every touch through whichever instance is current.
     */
    private GestureDetector gestureDetector2;
    /**
     * Fling limits in MotionEvent pixels. A swipe counts when horizontal travel exceeds 120,
     * vertical drift is no more than 250, and horizontal speed is above 200 pixels per second.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    /**
     * Never updated in place. A new adapter is built and set on listView each time the content or
     * the language flags change.
     */
    private KholagAdapter kholagAdapter;
    ArrayAdapter<String> adapterglav;
    /**
     * Index rows of the workbook at typePath, filled by readExcelFileType. It is null until init's
     * background work has run.
     */
    private kholagyItem items;
    /**
     * Section currently shown. readData and readExcelFile replace it with a new object, and update
     * and testAsynch read its content list and font id.
     */
    private KholagyContentLa7n kholagyContentLa7n;
    int[] itemsNum = null;
    /**
     * These are static, so the language and sary choices carry over to later instances, such as
     * the one started by the convert button. The checkbox listeners refuse to clear the last of
     * arabicAva, copAva, araCopAva and english that is still on.
     */
    private static boolean copAva = true, araCopAva = true, arabicAva = true, english = true, salwatSary = false;
    /**
     * Its label, colour and action depend on type. For basely and gergory it restarts this
     * activity with the other type, and for hamal it opens AgpyaActivity.
     */
    private Button gergoryBasilyConvertor;
    private CheckBox arabicBox;
    private NonScrollListView listView;
    /**
     * The arabicBox listener reads these. readExcelFile sets foundCoptic, foundArabicCoptic and
     * foundArabic to false before it parses each sheet.
     */
    private boolean foundCoptic, foundArabicCoptic, foundArabic, foundEnglish;
    private Typeface faceltr;
    /**
     * Zero-based column indices in content sheets. Column 0 holds the id in row 0 and the font id
     * in row 1, and column 1 holds the title in row 0. Columns 6 to 9 repeat columns 2 to 5 for
     * rows marked sary, and English is in column 11. Index sheets use only columns 0 and 1.
     */
    private int idAndFontColumn = 0, titleColumn = 1, subTitleColumn = 2, arabicColumn = 3
            , arabicCopticColumn = 4, coptiColumn = 5, subTitleSaryColumn = 6, arabicSaryColumn = 7
            , arabicCopticSaryColumn = 8, coptiSaryColumn = 9, englishColumn = 11;
    /**
     * Taken from the intent extra. Many branches call type.equals without a null check, so the
     * extra must be present.
     */
    private String type="";
    /**
     * Asset path of the index workbook. onCreate gives it a default, and init may replace it
     * before readExcelFileType opens it.
     */
    private String typePath="";
    /**
     * True when readData took content from reader lists rather than a sheet. testAsynch then shows
     * every language and does not filter sary rows.
     */
    private boolean specialData=false;
    /**
     * Set only for ids with the 933 prefix, and passed to KholagAdapter together with specialData.
     */
    private boolean isSanaksar=false;
    String xmlString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_kholagy);
        type=getIntent().getStringExtra("type");//basely, gergory, hamal or all

        gergoryBasilyConvertor=findViewById(R.id.btn_gergory_basily);

        CollapsingToolbarLayout toolbarLayout = findViewById(R.id.toolbar_layout);
        toolbarLayout.setTitle(getString(R.string.t_kholagy));

        // SwipeDetector is the listener. Only onFling is overridden, so only horizontal flings
        // change anything.
        gestureDetector2 = new GestureDetector(new SwipeDetector());
        NestedScrollView2 view2= findViewById(R.id.v_nested);
        StandaloneScrollBar standaloneScrollBar= findViewById(R.id.scrollbar);
        // Links the standalone scrollbar to the nested scroll view, so dragging one moves the
        // other. testAsynch scrolls this same view back to the top.
        ViewExtensionsKt.attachTo(standaloneScrollBar, view2);

        // Opens MainActivity_dallal. Its visibility and style are changed in init's subscriber for
        // two eidName values.
        final Button go_dallal= findViewById(R.id.btn_go_dallal);
        go_dallal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity_kholagy.this,MainActivity_dallal.class);
                startActivity(intent);
            }
        });

        //slider menu
        Button open_slider_list=findViewById(R.id.btn_slide);
        final SimpleSideDrawer slide_me;
        // A left-side drawer whose content comes from left_menu_ex. open_slider_list toggles it
        // below.
        slide_me = new SimpleSideDrawer(this);
        slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
        open_slider_list.setVisibility(View.VISIBLE);
        // preparing list data

        Slider.prepareListData(this);

        // Slider.prepareListData above fills the static header and child lists that this adapter
        // reads, so it has to run before the adapter is built.
        ExpandableListView expListView = findViewById(R.id.lvExp);

        // setting list adapter
        final ExpandableListAdapter listAdapter=new ExpandableListAdapter(MainActivity_kholagy.this,MainActivity_kholagy.this, Slider.listDataHeader, Slider.listDataChild);

        expListView.setAdapter(listAdapter);
        // Each tap opens or closes the left drawer, depending on its current state.
        open_slider_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slide_me.toggleLeftDrawer();
            }
        });

        // type selects the default index workbook and the role of the convert button. For "all",
        // the file name comes from the intent, and the button keeps its layout defaults.
        if(type.equals("basely"))
        {

            // The basic Basil workbook is the default. init replaces it when kat.eidName matches
            // one of its branches, and the button is labelled to offer the Gregory form.
            typePath="kholagy/basely_basic.xls";
            gergoryBasilyConvertor.setVisibility(View.VISIBLE);
            gergoryBasilyConvertor.setText(R.string.gergory);

        }
        else if(type.equals("gergory"))
        {
            // Mirror of the basely case. The button here offers the Basil form.
            typePath="kholagy/gergory_basic.xls";
            gergoryBasilyConvertor.setVisibility(View.VISIBLE);
            gergoryBasilyConvertor.setText(R.string.basily);

        }
        else if(type.equals("hamal"))
        {
            // For hamal the button is enabled and styled here once. Its listener opens
            // AgpyaActivity instead of switching forms.
            typePath="kholagy/hamal_basic.xls";
            gergoryBasilyConvertor.setVisibility(View.VISIBLE);
            gergoryBasilyConvertor.setEnabled(true);
            gergoryBasilyConvertor.setText(R.string.title_activity_agbya);
            gergoryBasilyConvertor.setBackgroundResource(R.drawable.button_enabled);
            gergoryBasilyConvertor.setTextColor(Color.parseColor("#ff0000"));


        }
        else if(type.equals("all"))
        {
            // Index file name supplied by the caller under "eid_index_file_name". init sets the
            // same path again, so "all" is never affected by eidName.
            typePath="kholagy/"+getIntent().getStringExtra("eid_index_file_name");
        }



        // Pressing this before items is loaded or before a spinner position exists would reach
        // items without a check. testAsynch keeps the button disabled for basely and gergory
        // unless a matching file exists.
        gergoryBasilyConvertor.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // The KholagyConvert stored in app is read by the restarted activity's init
                // subscriber, which preselects the matching section and then clears it.
                KholagyConvert con=new KholagyConvert();
                if(type.equals("basely"))
                {
                    con.setConverttoType("gergory");
                    // The file name is the first four characters of the selected id plus ".xls".
                    // For example, id "401203" gives "4012.xls", the same name testAsynch looked
                    // for before enabling the button.
                    con.setFilename(items.getKholagyIndexs().get(spinner.getSelectedItemPosition()).getId().substring(0, 4) + ".xls");
                    app.setKholagyConvert(con);
                    Intent i=new Intent(MainActivity_kholagy.this,MainActivity_kholagy.class);
                    i.putExtra("type","gergory");
                    startActivity(i);
                    // finish removes this instance, so only the converted activity remains on the
                    // back stack.
                    finish();
                }
                else if(type.equals("gergory"))
                {
                    con.setConverttoType("basely");
                    con.setFilename(items.getKholagyIndexs().get(spinner.getSelectedItemPosition()).getId().substring(0, 4) + ".xls");
                    app.setKholagyConvert(con);
                    Intent i=new Intent(MainActivity_kholagy.this,MainActivity_kholagy.class);
                    i.putExtra("type","basely");
                    startActivity(i);
                    finish();
                }
                else if(type.equals("hamal"))
                {
                    // Opens AgpyaActivity with type "agypa" without finishing, so Back returns
                    // here.
                    Intent in=new Intent(MainActivity_kholagy.this,AgpyaActivity.class);
                    in.putExtra("type","agypa");
                    startActivity(in);
                }


            }

        });


        // Sets a static flag in KholagyAllow to true on every creation of this activity.
        KholagyAllow.setAllowSary(true);

        // spinner and listView must be assigned before init, because init's subscriber calls
        // setSpinner and testAsynch uses listView.
        spinner = findViewById(R.id.spinner11);
        listView = findViewById(R.id.liss1);
        // Removing the divider and click handling leaves listView as a plain display of the
        // adapter's rows.
        listView.setDivider(null);
        listView.setClickable(false);

        // This replaces the detector created earlier in onCreate, so the earlier one is no longer
        // used.
        gestureDetector2 = new GestureDetector(new SwipeDetector());
        // The background read starts here. Its subscriber runs on the main thread only after
        // onCreate returns, so the spinner listener set below is in place before the first
        // selection.
        init();

        // Also triggered by setSpinner's first selection, by the convert preselection and by swipe
        // setSelection calls. Each one reloads the section.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Every selection reloads through testAsynch. It shows a new loading dialog and
            // replaces the adapter.
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                testAsynch();

            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        arabicBox = findViewById(R.id.radio_arabic_kh);
        copticBox = findViewById(R.id.radio_coptic_kh);
        englishBox = findViewById(R.id.radio_english_kh);
        arabicCopticBox = findViewById(R.id.radio_ara_cop_kh);
        salwatSarya = findViewById(R.id.radio_salwat);
        // the boxes show the choices kept in the static flags, before their listeners are set
        arabicBox.setChecked(arabicAva); copticBox.setChecked(copAva); englishBox.setChecked(english); arabicCopticBox.setChecked(araCopAva); salwatSarya.setChecked(salwatSary);

        // Arabic may be cleared only while another language stays visible. Each refusal calls
        // setChecked(true), which fires this listener again with isChecked true. Because arabicAva
        // was not cleared on the refused path, the flag and the box stay in step.
        arabicBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // No other language was found and the other three boxes are disabled, so Arabic is
                // the only text. arabicAva is forced true and the list is rebuilt whatever
                // isChecked says.
                if (foundArabicCoptic == false && foundCoptic == false && foundEnglish == false
                        && copticBox.isEnabled() == false
                        && arabicCopticBox.isEnabled() == false && englishBox.isEnabled() == false) {
                    arabicAva = true;
                    update();
                }

                else {

                    // With the Arabic-Coptic box disabled, the decision rests on the Coptic box.
                    if (arabicCopticBox.isEnabled() == false) {
                        // Coptic is unchecked, so clearing Arabic would leave no enabled language.
                        // The box is put back on.
                        if (copticBox.isChecked() == false) {
                            arabicBox.setChecked(true);
                        } else {
                            // When the Coptic box is disabled as well, Arabic is again the only
                            // option, so it is re-checked.
                            if (copticBox.isEnabled() == false && arabicCopticBox.isEnabled() == false) {
                                arabicBox.setChecked(true);

                            }
                            else if (copAva == false && araCopAva == false && english==false) {
                                Toast.makeText(getApplicationContext(),
                                        R.string.choose_lang, Toast.LENGTH_LONG).show();
                                arabicBox.setChecked(true);
                            } else {
                                // Another language remains, so the new state is stored and the
                                // list is rebuilt from the loaded content.
                                arabicAva = isChecked;
                                update();
                            }
                        }
                    }

                    else if (copticBox.isEnabled()==false && arabicCopticBox.isEnabled()==false)
                    {
                        // Both the Coptic and Arabic-Coptic boxes are disabled, so Arabic stays
                        // on.
                        arabicBox.setChecked(true);
                    }

                    else if (copAva == false && araCopAva == false && english==false ) {
                        // The same last-language rule as above, this time with the Arabic-Coptic
                        // box enabled.
                        Toast.makeText(getApplicationContext(),
                                R.string.choose_lang, Toast.LENGTH_LONG).show();
                        arabicBox.setChecked(true);
                    }

                    else {
                        // Accepted change. update re-filters kholagyContentLa7n without rereading
                        // the asset.
                        arabicAva = isChecked;
                        update();
                    }
                }
            }
        });

        // The rule here tests the stored flags rather than the boxes. Coptic cannot be cleared
        // while arabicAva, araCopAva and english are all false.
        copticBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {


                // This check is made for both checking and unchecking. Re-checking fires this
                // listener again, and the same toast path runs.
                if (arabicAva == false && araCopAva == false && english==false ) {
                    Toast.makeText(getApplicationContext(),
                            R.string.choose_lang, Toast.LENGTH_LONG).show();
                    copticBox.setChecked(true);
                }

                else {

                    // While the Arabic-Coptic box is disabled, Coptic may change only if the
                    // Arabic box is checked. Otherwise the change is reversed.
                    if (arabicCopticBox.isEnabled() == false) {
                        if (arabicBox.isChecked() == false) {
                            copticBox.setChecked(true);
                        } else {

                            copAva = isChecked;
                            update();

                        }
                    } else {
                        // The Arabic-Coptic box is enabled, so the change is accepted once the
                        // first test has passed.
                        copAva = isChecked;
                        update();
                    }
                }
            }
        });

        // Arabic-Coptic may be cleared unless copAva, arabicAva and english are all false.
        arabicCopticBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // A refusal re-checks the box, which re-enters this listener with isChecked true.
                if (copAva == false && arabicAva == false && english==false ) {
                    Toast.makeText(getApplicationContext(),
                            R.string.choose_lang, Toast.LENGTH_LONG).show();
                    arabicCopticBox.setChecked(true);
                }

                else {
                    araCopAva = isChecked;
                    update();
                }

            }
        });

        // English follows the same last-language rule against the other three flags.
        englishBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // All of copAva, arabicAva and araCopAva are off, so English must stay on.
                if (copAva == false && arabicAva == false && araCopAva==false ) {
                    Toast.makeText(getApplicationContext(),
                            R.string.choose_lang, Toast.LENGTH_LONG).show();
                    englishBox.setChecked(true);
                } else {
                    english = isChecked;
                    update();
                }

            }
        });

        // This checkbox has no restriction. update drops rows marked sary when it is off and keeps
        // them when it is on.
        salwatSarya.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                salwatSary = isChecked;

                update();

            }
        });


    }

    /**
     * Runs on an io thread from testAsynch. It uses the start of the selected index id to pick the
     * content source. Three- and four-character prefixes are tested in turn, and any other id is
     * read from a sheet.
     */
    public void readData()
    {
        // Cleared first so that only the 933 branch can leave it true for this selection.
        isSanaksar=false;
        // Read from the spinner on the background thread. It indexes items.getKholagyIndexs(),
        // which setSpinner built in the same order.
        int index = spinner.getSelectedItemPosition();

        // Ids starting with "933" take their content from a new SanksarReaders. Each string in
        // sanks.sayer becomes one item marked with setTitleOrComment(true) and given that string
        // as its text.
        if(items.getKholagyIndexs().get(index).getId().substring(0, 3).equals("933"))//sanak
        {
            SanksarReaders sanks=new SanksarReaders(MainActivity_kholagy.this,true);
            kholagyContentLa7n = new KholagyContentLa7n();
            ArrayList<khloagyContentItem> content=new ArrayList<khloagyContentItem>();
            // The same list object is passed to setContent on every pass, so the final state
            // equals a single call after the loop.
            for(int i=0;i<sanks.sayer.size();i++)
            {
                khloagyContentItem item=new khloagyContentItem();
                item.setTitleOrComment(true);
                item.setTitleOrComment(sanks.sayer.get(i));
                content.add(item);

                kholagyContentLa7n.setContent(content);
                specialData=true;
                isSanaksar=true;
            }

        }

        else if(items.getKholagyIndexs().get(index).getId().substring(0, 3).equals("931"))//abraksis
        {
            // Ids starting with "931" use kat.abraksisData. Like every branch before the sheet
            // fallback, it fills a new container with one title-style item per string.
            kholagyContentLa7n = new KholagyContentLa7n();
            ArrayList<khloagyContentItem> content=new ArrayList<khloagyContentItem>();
            for(int i=0;i<kat.abraksisData.size();i++)
            {
                khloagyContentItem item=new khloagyContentItem();
                item.setTitleOrComment(true);
                item.setTitleOrComment(kat.abraksisData.get(i));
                content.add(item);

                kholagyContentLa7n.setContent(content);
                specialData=true;
            }
        }

        else if(items.getKholagyIndexs().get(index).getId().substring(0, 4).equals("7001"))
        {
            // Four-character prefixes such as "7001" cannot match the three-character prefixes
            // tested earlier, so the order of these tests does not hide them.
            kholagyContentLa7n = new KholagyContentLa7n();
            ArrayList<khloagyContentItem> content=new ArrayList<khloagyContentItem>();
            for(int i=0;i<kat.ashyaData.size();i++)
            {
                khloagyContentItem item=new khloagyContentItem();
                item.setTitleOrComment(true);
                item.setTitleOrComment(kat.ashyaData.get(i));
                content.add(item);

                kholagyContentLa7n.setContent(content);
                specialData=true;
            }
        }

        else if(items.getKholagyIndexs().get(index).getId().substring(0, 4).equals("7002"))
        {
            kholagyContentLa7n = new KholagyContentLa7n();
            ArrayList<khloagyContentItem> content=new ArrayList<khloagyContentItem>();
            for(int i=0;i<kat.bakrData.size();i++)
            {
                khloagyContentItem item=new khloagyContentItem();
                item.setTitleOrComment(true);
                item.setTitleOrComment(kat.bakrData.get(i));
                content.add(item);

                kholagyContentLa7n.setContent(content);
                specialData=true;
            }
        }

        else if(items.getKholagyIndexs().get(index).getId().substring(0, 3).equals("921"))//boles
        {
            kholagyContentLa7n = new KholagyContentLa7n();
            ArrayList<khloagyContentItem> content=new ArrayList<khloagyContentItem>();
            for(int i=0;i<kat.bolesData.size();i++)
            {
                khloagyContentItem item=new khloagyContentItem();
                item.setTitleOrComment(true);
                item.setTitleOrComment(kat.bolesData.get(i));
                content.add(item);

                kholagyContentLa7n.setContent(content);
                specialData=true;
            }
        }

        else if(items.getKholagyIndexs().get(index).getId().substring(0, 3).equals("937"))//mzomr odas
        {
            kholagyContentLa7n = new KholagyContentLa7n();
            ArrayList<khloagyContentItem> content=new ArrayList<khloagyContentItem>();
            for(int i=0;i<kat.mzmorKodas.size();i++)
            {
                khloagyContentItem item=new khloagyContentItem();
                item.setTitleOrComment(true);
                item.setTitleOrComment(kat.mzmorKodas.get(i));
                content.add(item);

                kholagyContentLa7n.setContent(content);
                specialData=true;
            }
        }

        else if(items.getKholagyIndexs().get(index).getId().substring(0, 3).equals("940"))//engel
        {
            kholagyContentLa7n = new KholagyContentLa7n();
            ArrayList<khloagyContentItem> content=new ArrayList<khloagyContentItem>();
            for(int i=0;i<kat.engelKodaswithoutMzmor.size();i++)
            {
                khloagyContentItem item=new khloagyContentItem();
                item.setTitleOrComment(true);
                item.setTitleOrComment(kat.engelKodaswithoutMzmor.get(i));
                content.add(item);

                kholagyContentLa7n.setContent(content);
                specialData=true;
            }
        }

        else if(items.getKholagyIndexs().get(index).getId().substring(0, 3).equals("925"))//kaselikon
        {
            kholagyContentLa7n = new KholagyContentLa7n();
            ArrayList<khloagyContentItem> content=new ArrayList<khloagyContentItem>();
            for(int i=0;i<kat.kaselikonData.size();i++)
            {
                khloagyContentItem item=new khloagyContentItem();
                item.setTitleOrComment(true);
                item.setTitleOrComment(kat.kaselikonData.get(i));
                content.add(item);

                kholagyContentLa7n.setContent(content);
                specialData=true;
            }
        }

        else if(items.getKholagyIndexs().get(index).getId().substring(0, 4).equals("7007"))//nabwat
        {


            kholagyContentLa7n = new KholagyContentLa7n();
            ArrayList<khloagyContentItem> content=new ArrayList<khloagyContentItem>();
            for(int i=0;i<kat.nabwoatData.size();i++)
            {
                khloagyContentItem item=new khloagyContentItem();
                item.setTitleOrComment(true);
                item.setTitleOrComment(kat.nabwoatData.get(i));
                content.add(item);

                kholagyContentLa7n.setContent(content);

                specialData=true;
            }
        }

        else
        {
            // Sheet content. specialData is cleared so that testAsynch applies the language flags
            // and the sary filter.
            specialData=false;
            int position = spinner.getSelectedItemPosition();
            // The file base name is the id without its last two characters. For example, id
            // "401203" gives base "4012" and file "4012.xls". readExcelFile parses the base as an
            // integer to choose the folder.
            String s=items.getKholagyIndexs().get(position).getId().substring(0, items.getKholagyIndexs().get(position).getId().length()-2);
            readExcelFile(s,
                    getApplicationContext(), s + ".xls", false);

        }
    }

    /**
     * Must run after spinner, listView and type are set. The loading dialog shown here stays up
     * until the subscriber has filled the spinner.
     */
    private void init() {

        // Dismissed in the subscriber below once the index is ready.
        loadingDialog = ApplicationDialogs.showLoadingDialog(this, getString(R.string.plz_wait));
        // The callable does all asset and reader work off the main thread. It returns false only
        // because the Observable needs a value, and the subscriber ignores it.
        Observable<Boolean> b1=Observable.fromCallable(() -> {
            // Constructed here so its eidName is available for the path choice below. readData
            // later reads its list fields.
            kat=new katamarsReaders(MainActivity_kholagy.this,true);

            Log.d("orso", "Eiiiiiiiiiiid="+kat.eidName);

            // "all" is handled first, so the eidName branches below only ever see the other types.
            if(type.equals("all"))
            {
                typePath="kholagy/"+getIntent().getStringExtra("eid_index_file_name");
            }
            else if(kat.eidName.equals("nayrooz_sun"))
            {
                // Each eidName branch picks a file for hamal, basely or gergory and then appends
                // ".xls". An eidName matched by no branch keeps the basic workbook path set in
                // onCreate. For example, "nayrooz_sun" with gergory gives
                // "kholagy/gergory_nayrouz_sun.xls".
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_nayrouz_sun";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_nayrouz_sun";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_nayrouz_sun";

                }

                // The suffix is added once after the inner choice, so the names above have no
                // extension.
                typePath+=".xls";
            }
            else if(kat.eidName.equals("nayrooz_sun_after"))
            {
                // Only hamal has a separate "after" file. basely and gergory reuse the same
                // nayrouz_sun files as the branch above.
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_nayrouz_sun_after";

                }

                else if(type.equals("basely"))
                {
                    // Asset names are matched exactly. Some files use the "basely_" prefix and
                    // others "basily_", so a new branch has to copy the spelling of the existing
                    // asset.
                    typePath="kholagy/basely_nayrouz_sun";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_nayrouz_sun";

                }

                typePath+=".xls";
            }
            else if(kat.eidName.equals("nayrooz"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_nayrouz";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_nayrouz";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_nayrouz";

                }

                typePath+=".xls";
            }
            else if(kat.eidName.equals("nayrooz_after"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_nayrouz_after";

                }

                else if(type.equals("basely"))
                {
                    // As with nayrooz_sun_after, the basely and gergory forms share the plain
                    // nayrouz file and only hamal differs.
                    typePath="kholagy/basely_nayrouz";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_nayrouz";

                }

                typePath+=".xls";
            }
            else if(kat.eidName.equals("29"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_29";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_29";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_29";

                }

                typePath+=".xls";
            }
            else if(kat.eidName.equals("29_sun_1"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_29_sun_1";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_29_sun_1";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_29_sun_1";

                }

                typePath+=".xls";
            }
            else if(kat.eidName.equals("29_sun_2"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_29_sun_2";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_29_sun_2";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_29_sun_2";

                }

                typePath+=".xls";
            }
            else if(kat.eidName.equals("elSaleb"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_salib";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_salib";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_salib";

                }

                typePath+=".xls";
            }
            else if(kat.eidName.equals("elSaleb_after"))
            {
                if(type.equals("hamal"))
                {
                    // hamal gets its own file after elSaleb, while basely and gergory keep the
                    // elSaleb files.
                    typePath="kholagy/hamal_salib_after";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_salib";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_salib";

                }

                typePath+=".xls";
            }


            else if(kat.eidName.equals("Kabir_Sun_refaa"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_Kabir_Sun_refaa";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Kabir_Sun_refaa";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Kabir_Sun_refaa";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("Sabt_azzr"))
            {
                if(type.equals("hamal"))
                {
                    // The hamal and gergory names use "sabt_laazer", and the basely one is spelled
                    // "basily_sabt_laazer".
                    typePath="kholagy/hamal_sabt_laazer";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basily_sabt_laazer";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_sabt_laazer";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.contains("sabt_farah"))//when after=Fri is should not count as kiama and get sabt_el_farah
            {
                // This is a substring test, so any eidName containing "sabt_farah" reaches this
                // branch. eidName values matched by the equality tests above never get here.
                Log.d("Orso", "Inside="+kat.eidName);
                // Uses the device clock at the moment init runs, in the default time zone.
                // HOUR_OF_DAY is 0 to 23, so 17:00 and later takes this path.
                if(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 17 ){//after 5pm
                    // From 17:00, only "sabt_farah_Fri" keeps the sabt_el_farah files. Any other
                    // name containing "sabt_farah" switches to the kyama files. For example,
                    // "sabt_farah" at 18:00 with basely gives "kholagy/basily_kyama.xls".
                    if(kat.eidName.equals("sabt_farah_Fri"))
                    {
                        Log.d("Orso", "Inside1="+kat.eidName);
                        if(type.equals("hamal"))
                        {
                            typePath="kholagy/hamal_sabt_el_farah";

                        }

                        else if(type.equals("basely"))
                        {
                            typePath="kholagy/basely_sabt_el_farah";

                        }
                        else if(type.equals("gergory"))
                        {
                            typePath="kholagy/gergory_sabt_el_farah";

                        }

                        typePath+=".xls";
                    }

                    else
                    {
                        Log.d("Orso", "Inside2="+kat.eidName);

                        // These are the same kyama file names as the exact "kyama" branch further
                        // down.
                        if(type.equals("hamal"))
                        {
                            typePath="kholagy/hamal_kyama";

                        }

                        else if(type.equals("basely"))
                        {
                            typePath="kholagy/basily_kyama";

                        }
                        else if(type.equals("gergory"))
                        {
                            typePath="kholagy/gergory_kyama";

                        }

                        typePath+=".xls";
                    }



                }

                else
                {
                    // Before 17:00, every name containing "sabt_farah" uses the sabt_el_farah
                    // files, whatever the day suffix is.
                    Log.d("Orso", "Inside1="+kat.eidName);
                    if(type.equals("hamal"))
                    {
                        typePath="kholagy/hamal_sabt_el_farah";

                    }

                    else if(type.equals("basely"))
                    {
                        typePath="kholagy/basely_sabt_el_farah";

                    }
                    else if(type.equals("gergory"))
                    {
                        typePath="kholagy/gergory_sabt_el_farah";

                    }

                    typePath+=".xls";
                }





            }

            else if(kat.eidName.equals("kyama"))
            {
                // The basely kyama asset is spelled with "basily_". The subscriber also hides the
                // convert button for hamal when eidName is "kyama".
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_kyama";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basily_kyama";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_kyama";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("masr_before_soud"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_Masr_before_soud";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basily_Masr_before_soud";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Masr_before_soud";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("before_soud"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_before_soud";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basily_before_soud";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_before_soud";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("soud"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_soud";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basily_soud";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_soud";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("jesus_inside_egypt_sun"))
            {
                if(type.equals("hamal"))
                {
                    // The Masr Sunday and weekday branches use "Masr_sun" and "Masr" for basely
                    // and gergory, and "Masr_Sun" and "Masr_days" for hamal.
                    typePath="kholagy/hamal_Masr_Sun";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Masr_sun";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Masr_sun";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("jesus_inside_egypt"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_Masr_days";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Masr";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Masr";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("masr_before_helol"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_Masr_before_helol";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basily_Masr_before_helol";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Masr_before_helol";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("before_helol"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_before_helol";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basily_before_helol";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_before_helol";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("helol"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_helol";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basily_helol";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_helol";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("eid_rosol_sun"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_3id_rosol_sun";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basily_3id_rosol_sun";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_3id_rosol_sun";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("eid_rosol_days"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_3id_rosol_days";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basily_3id_rosol_days";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_3id_rosol_days";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("rosol_sat"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_rosol_sat";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basily_rosol_sat";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_rosol_sat";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("rosol_sun"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_rosol_sun";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basily_rosol_sun";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_rosol_sun";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("rosol_days"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_rosol_days";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basily_rosol_days";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_rosol_days";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("rosol_sat_sun"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_rosol_sat_sun";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basily_rosol_sat_sun";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_rosol_sat_sun";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("rosol_others"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_rosol_others";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basily_rosol_others";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_rosol_others";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("rosol_soom"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_rosol";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basily_rosol";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_rosol";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("sanwy_sun_1"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_sanawy_sun_1";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basily_sanawy_sun_1";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_sanawy_sun_1";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("sanwy_sun_2"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_sanawy_sun_2";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basily_sanawy_sun_2";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_sanawy_sun_2";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("sanwy_sat"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_sanawy_sat";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basily_sanawy_sat";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_sanawy_sat";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("sanwy_sat_sun"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_sanawy_sat_sun";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basily_sanawy_sat_sun";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_sanawy_sat_sun";

                }

                typePath+=".xls";
            }


            else if(kat.eidName.equals("sanwy_days2_fetar"))
            {
                if(type.equals("hamal"))
                {
                    // Only hamal has a distinct file for sanwy_days2_fetar. basely and gergory
                    // reuse the sanawy_others files.
                    typePath="kholagy/hamal_days2_Fatar";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basily_sanawy_others";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_sanawy_others";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("sanwy_others"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_sanawy_others";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basily_sanawy_others";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_sanawy_others";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("hator_soom_melad_sat"))
            {
                if(type.equals("hamal"))
                {
                    // For the hator cases, hamal reuses the sanawy files, while basely and gergory
                    // have their own hatour files.
                    typePath="kholagy/hamal_sanawy_sat";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basily_hatour_sat";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_hatour_sat";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("hator_soom_melad_sun"))
            {
                if(type.equals("hamal"))
                {
                    // Like the Saturday case, hamal's Sunday file here is the same one used for
                    // sanwy_sun_2.
                    typePath="kholagy/hamal_sanawy_sun_2";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basily_hatour_sun";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_hatour_sun";

                }

                typePath+=".xls";


            }

            else if(kat.eidName.equals("hator_soom_melad_others"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_sanawy_others";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basily_hatour_others";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_hatour_others";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("kiak_sat_1"))
            {
                if(type.equals("hamal"))
                {
                    // For kiak_sat_N, only hamal reads a Saturday file. basely and gergory read
                    // the Kiak_Ayam_N files also used by kiak_ayam_N.
                    typePath="kholagy/hamal_Kiak_Sat_1";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Kiak_Ayam_1";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Kiak_Ayam_1";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("kiak_sat_2"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_Kiak_Sat_2";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Kiak_Ayam_2";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Kiak_Ayam_2";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("kiak_sat_3"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_Kiak_Sat_3";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Kiak_Ayam_3";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Kiak_Ayam_3";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("kiak_sat_4"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_Kiak_Sat_4";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Kiak_Ayam_4";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Kiak_Ayam_4";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("kiak_sun_1"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_Kiak_Sun_1";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Kiak_Sun_1";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Kiak_Sun_1";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("kiak_sun_2"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_Kiak_Sun_2";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Kiak_Sun_2";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Kiak_Sun_2";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("kiak_sun_3"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_Kiak_Sun_3";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Kiak_Sun_3";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Kiak_Sun_3";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("kiak_sun_4"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_Kiak_Sun_4";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Kiak_Sun_4";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Kiak_Sun_4";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("kiak_ayam_1"))
            {
                if(type.equals("hamal"))
                {
                    // The four kiak_ayam branches differ only in the trailing number, which
                    // appears in all three file names.
                    typePath="kholagy/hamal_Kiak_Ayam_1";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Kiak_Ayam_1";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Kiak_Ayam_1";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("kiak_ayam_2"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_Kiak_Ayam_2";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Kiak_Ayam_2";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Kiak_Ayam_2";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("kiak_ayam_3"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_Kiak_Ayam_3";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Kiak_Ayam_3";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Kiak_Ayam_3";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("kiak_ayam_4"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_Kiak_Ayam_4";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Kiak_Ayam_4";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Kiak_Ayam_4";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("eid_melad"))
            {
                if(type.equals("hamal"))
                {
                    // "eid_melad" with hamal also hides the convert button in the subscriber.
                    typePath="kholagy/hamal_basic_milad";

                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_basic_milad";

                }

                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_basic_milad";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("eid_tagali"))//eid_tagali
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_tagali";

                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_tagali";

                }

                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_tagali";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("soom_stmary_sun"))
            {
                if(type.equals("hamal"))
                {
                    // The fast branches read files with a "st_mary_" prefix in front of the type
                    // name, unlike the other branches.
                    typePath="kholagy/st_mary_hamal_sanawy_sun_2";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/st_mary_basily_sanawy_sun_2";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/st_mary_gergory_sanawy_sun_2";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("soom_stmary_sat"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/st_mary_hamal_sanawy_sat";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/st_mary_basily_sanawy_sat";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/st_mary_gergory_sanawy_sat";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("soom_stmary"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/st_mary_hamal_others";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/st_mary_basily_sanawy_others";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/st_mary_gergory_sanawy_others";

                }

                typePath+=".xls";
            }


            else if(kat.eidName.equals("eid_melad_after"))
            {
                if(type.equals("hamal"))
                {
                    // Only hamal has a separate "after" workbook. basely and gergory show the
                    // eid_melad files.
                    typePath="kholagy/hamal_basic_milad_after";

                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_basic_milad";

                }

                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_basic_milad";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("barmoon_melad"))
            {
                if(type.equals("hamal"))
                {
                    // The weekday and Sunday baramon branches differ only for hamal. basely and
                    // gergory share one baramon file.
                    typePath="kholagy/hamal_baramon_milad_ayam";
                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_basic_baramon_milad";

                }

                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_basic_baramon_milad";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("barmoon_melad_sun"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_baramon_milad_sun";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_basic_baramon_milad";

                }

                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_basic_baramon_milad";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("barmoon_melad_lastday"))
            {
                // Before 17:00 the baramon files are used, and from 17:00 the milad files. For
                // example, at 16:59 HOUR_OF_DAY is 16, which gives baramon, and at 17:00 it is 17,
                // which gives milad.
                if(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)<17){//before 5pm
                    if(type.equals("hamal"))
                    {
                        typePath="kholagy/hamal_baramon_milad_ayam";

                    }
                    else if(type.equals("basely"))
                    {
                        typePath="kholagy/basely_basic_baramon_milad";

                    }

                    else if(type.equals("gergory"))
                    {
                        typePath="kholagy/gergory_basic_baramon_milad";
                    }
                    typePath+=".xls";

                }

                else
                {
                    // From 17:00 the same files as the eid_melad branch are chosen.
                    if(type.equals("hamal"))
                    {
                        typePath="kholagy/hamal_basic_milad";

                    }
                    else if(type.equals("basely"))
                    {
                        typePath="kholagy/basely_basic_milad";

                    }
                    else if(type.equals("gergory"))
                    {
                        typePath="kholagy/gergory_basic_milad";

                    }

                    typePath+=".xls";
                }



            }

            else if(kat.eidName.equals("barmoon_melad_lastday_sun"))
            {
                // Same hour split as above. Before 17:00, hamal uses its Sunday baramon file.
                if(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)<17){//before 5pm
                    if(type.equals("hamal"))
                    {
                        typePath="kholagy/hamal_baramon_milad_sun";
                    }
                    else if(type.equals("basely"))
                    {
                        typePath="kholagy/basely_basic_baramon_milad";
                    }

                    else if(type.equals("gergory"))
                    {
                        typePath="kholagy/gergory_basic_baramon_milad";
                    }

                    typePath+=".xls";
                }
                else
                {
                    if(type.equals("hamal"))
                    {
                        typePath="kholagy/hamal_basic_milad";
                    }
                    else if(type.equals("basely"))
                    {
                        typePath="kholagy/basely_basic_milad";
                    }
                    else if(type.equals("gergory"))
                    {
                        typePath="kholagy/gergory_basic_milad";
                    }

                    typePath+=".xls";
                }


            }

            else if(kat.eidName.equals("soom_Younah_Mon"))//Younah_Mon
            {
                if(type.equals("hamal"))
                {
                    // Monday to Wednesday, basely and gergory share the Younah_days file, and only
                    // hamal has one file per day.
                    typePath="kholagy/hamal_Younah_Mon";
                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Younah_days";
                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Younah_days";
                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("soom_Younah_Tue"))//Younah_Tue
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_Younah_Tue";
                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Younah_days";
                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Younah_days";
                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("soom_Younah_Wed"))//Younah_Wed
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_Younah_Wed";
                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Younah_days";
                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Younah_days";
                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("soom_Younah_Thu"))//Younah_Thu
            {
                if(type.equals("hamal"))
                {
                    // Thursday has a separate file for all three types.
                    typePath="kholagy/hamal_Younah_Thurs";
                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Younah_Thurs";
                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Younah_Thurs";
                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("eid_7etan"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_basic_khetan";
                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_basic_khetan";
                }

                else if(type.equals("gergory"))
                {
                    // For gergory this branch reads the gergory milad workbook, since no khetan
                    // file name is built for it.
                    typePath="kholagy/gergory_basic_milad";

                }

                typePath+=".xls";
            }
            //ors_kana_elgalel
            else if(kat.eidName.equals("ors_kana_elgalel"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_kana_elgalil";
                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_kana_elgalil";
                }

                else if(type.equals("gergory"))
                {
                    // gergory again reads the milad workbook here, while hamal and basely have
                    // kana_elgalil files.
                    typePath="kholagy/gergory_basic_milad";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("eid_gotas"))
            {
                if(type.equals("hamal"))
                {
                    // "eid_gotas" with hamal also hides the convert button in the subscriber.
                    typePath="kholagy/hamal_basic_ghetas";
                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_basic_ghetas";
                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_basic_ghetas";
                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("eid_gotas_second_day"))
            {
                if(type.equals("hamal"))
                {
                    // The day after eid_gotas has its own after_ghetas file for each type.
                    typePath="kholagy/hamal_after_ghetas";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_after_ghetas";

                }

                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_after_ghetas";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("barmoon_gotas"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_baramon_ghetas_ayam";

                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_basic_baramon_ghetas";

                }

                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_basic_baramon_ghetas";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("barmoon_gotas_sun"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_baramon_ghetas_sun";

                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_basic_baramon_ghetas";

                }

                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_basic_baramon_ghetas";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("barmoon_gotas_lastday"))
            {
                // Same 17:00 split as the milad last-day branch. Before the hour the baramon
                // ghetas files are used, and from it the basic ghetas files.
                if(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)<17){//ghetas before 5pm
                    if(type.equals("hamal"))
                    {
                        typePath="kholagy/hamal_baramon_ghetas_ayam";

                    }
                    else if(type.equals("basely"))
                    {
                        typePath="kholagy/basely_basic_baramon_ghetas";

                    }

                    else if(type.equals("gergory"))
                    {
                        typePath="kholagy/gergory_basic_baramon_ghetas";

                    }

                    typePath+=".xls";
                }

                else
                {
                    if(type.equals("hamal"))
                    {
                        typePath="kholagy/hamal_basic_ghetas";

                    }
                    else if(type.equals("basely"))
                    {
                        typePath="kholagy/basely_basic_ghetas";

                    }
                    else if(type.equals("gergory"))
                    {
                        typePath="kholagy/gergory_basic_ghetas";

                    }

                    typePath+=".xls";
                }


            }

            else if(kat.eidName.equals("barmoon_gotas_lastday_sun"))
            {
                // The Sunday variant differs from the branch above only in hamal's baramon file.
                if(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)<17){//ghetas before 5pm
                    if(type.equals("hamal"))
                    {
                        typePath="kholagy/hamal_baramon_ghetas_sun";

                    }
                    else if(type.equals("basely"))
                    {
                        typePath="kholagy/basely_basic_baramon_ghetas";

                    }

                    else if(type.equals("gergory"))
                    {
                        typePath="kholagy/gergory_basic_baramon_ghetas";

                    }

                    typePath+=".xls";
                }

                else
                {
                    if(type.equals("hamal"))
                    {
                        typePath="kholagy/hamal_basic_ghetas";

                    }
                    else if(type.equals("basely"))
                    {
                        typePath="kholagy/basely_basic_ghetas";

                    }
                    else if(type.equals("gergory"))
                    {
                        typePath="kholagy/gergory_basic_ghetas";

                    }

                    typePath+=".xls";
                }


            }

            else if(kat.eidName.equals("jesus_hakal"))
            {
                if(type.equals("hamal"))
                {
                    // The hamal file name carries "basic_", and the other two do not.
                    typePath="kholagy/hamal_basic_Hakal";

                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Hakal";

                }

                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Hakal";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("soom_kber_week1_sat_sun"))
            {
                if(type.equals("hamal"))
                {
                    // Across all six weeks, hamal uses one Kabir_Sun file for weekend days and one
                    // Kabir_week file for weekdays. basely and gergory have a numbered file for
                    // each week.
                    typePath="kholagy/hamal_Kabir_Sun";

                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Kabir_Sun_1";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Kabir_Sun_1";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("soom_kber_week1"))
            {
                if(type.equals("hamal"))
                {
                    // The week number in eidName is carried only into the basely and gergory file
                    // names.
                    typePath="kholagy/hamal_Kabir_week";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Kabir_week_1";

                }

                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Kabir_week_1";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("soom_kber_week2_sat_sun"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_Kabir_Sun";

                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Kabir_Sun_2";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Kabir_Sun_2";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("soom_kber_week2"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_Kabir_week";

                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Kabir_week_2";

                }

                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Kabir_week_2";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("soom_kber_week3_sat_sun"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_Kabir_Sun";

                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Kabir_Sun_3";

                }

                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Kabir_Sun_3";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("soom_kber_week3"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_Kabir_week";

                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Kabir_week_3";

                }

                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Kabir_week_3";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("soom_kber_week4_sat_sun"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_Kabir_Sun";

                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Kabir_Sun_4";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Kabir_Sun_4";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("soom_kber_week4"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_Kabir_week";

                }

                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Kabir_week_4";

                }
                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Kabir_week_4";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("soom_kber_week5_sat_sun"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_Kabir_Sun";

                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Kabir_Sun_5";

                }

                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Kabir_Sun_5";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("soom_kber_week5"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_Kabir_week";

                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Kabir_week_5";

                }

                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Kabir_week_5";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("soom_kber_week6_sat_sun"))
            {
                if(type.equals("hamal"))
                {
                    // The sixth week follows the same pattern as weeks one to five.
                    typePath="kholagy/hamal_Kabir_Sun";
                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Kabir_Sun_6";
                }

                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Kabir_Sun_6";
                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("soom_kber_week6"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_Kabir_week";

                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Kabir_week_6";

                }

                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Kabir_week_6";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("eid_beshara_sun"))
            {
                if(type.equals("hamal"))
                {
                    // Sunday and other days of this feast have separate bashara files for every
                    // type.
                    typePath="kholagy/hamal_bashara_sun";

                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_bashara_sun";

                }

                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_bashara_sun";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("eid_beshara"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_bashara";

                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_bashara";

                }

                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_bashara";

                }

                typePath+=".xls";
            }

            else if(kat.eidName.equals("gomaa_ketam"))
            {
                if(type.equals("hamal"))
                {
                    // The "Khatam" files exist for all three types, with the capitalisation shown.
                    typePath="kholagy/hamal_Khatam";
                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_Khatam";
                }

                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_Khatam";
                }

                typePath+=".xls";
            }


            else if(kat.eidName.equals("a7d_shaaneen"))
            {
                if(type.equals("hamal"))
                {
                    // This eidName also makes the subscriber show the dallal button in enabled
                    // style.
                    typePath="kholagy/hamal_shaaneen";
                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_shaaneen";
                }

                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_shaaneen";
                }

                typePath+=".xls";
            }


            else if(kat.eidName.equals("7ames_el_ahd"))
            {
                if(type.equals("hamal"))
                {
                    typePath="kholagy/hamal_el_aahd";
                }
                else if(type.equals("basely"))
                {
                    typePath="kholagy/basely_el_aahd";
                }

                else if(type.equals("gergory"))
                {
                    typePath="kholagy/gergory_el_aahd";
                }

                typePath+=".xls";
            }



            // Must follow the path choice, because it opens whatever typePath holds now. It still
            // runs on the io thread.
            readExcelFileType(getApplicationContext());
            return false;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Runs on the main thread after the callable has returned, so kat, typePath and items are
        // set.
        b1.subscribe(o -> {

            // Closes the dialog from the start of init. A later testAsynch call shows its own
            // dialog.
            ApplicationDialogs.dismissLoadingDialog(loadingDialog);

            // Setting the adapter leads to the first onItemSelected, which starts testAsynch for
            // position 0 unless the block below selects another position.
            setSpinner(items);

            // Only set when this instance was started by the convert button. The matching index is
            // selected, and the value is then cleared so later launches do not reuse it.
            if(app.getKholagyConvert()!=null)
            {

                for(int i=0;i<items.getKholagyIndexs().size();i++)
                {
                    // The stored name is compared with each id's first four characters plus
                    // ".xls". For example, "4012.xls" matches id "401203". If nothing matches, the
                    // spinner stays at its first item.
                    if((items.getKholagyIndexs().get(i).getId().substring(0, 4) + ".xls").equals(app.getKholagyConvert().getFilename()))
                    {
                        spinner.setSelection(i);
                        break;
                    }

                }

                // Cleared whether or not a match was found.
                app.setKholagyConvert(null);
            }



            // Two eidName values show the dallal button. One only restyles it, and the other sets
            // its label in code.
            if(kat.eidName.equals("a7d_shaaneen"))
            {
                Button button_dallal= findViewById(R.id.btn_go_dallal);
                button_dallal.setVisibility(View.VISIBLE);
                button_dallal.setBackgroundResource(R.drawable.button_enabled);
                button_dallal.setTextColor(Color.parseColor("#ff0000"));
            }

            else if(kat.eidName.equals("7ames_el_ahd"))
            {
                Button button_dallal= findViewById(R.id.btn_go_dallal);
                button_dallal.setVisibility(View.VISIBLE);
                // Sets the button text directly from a literal string rather than a string
                // resource.
                button_dallal.setText("الدلال");
            }

            // For hamal on these three eidName values the convert button is removed from the
            // layout entirely.
            if(type.equals("hamal"))
            {
                // Uses exact matches on the values "eid_gotas", "kyama" and "eid_melad".
                if(kat.eidName.equals("eid_gotas") || kat.eidName.equals("kyama") || kat.eidName.equals("eid_melad"))
                {
                    gergoryBasilyConvertor.setVisibility(View.GONE);
                }
            }
        });

    }

    //asynch
    private void testAsynch()
    {
        // Called from the spinner listener on each selection. A new loading dialog is stored
        // before the background read starts, and the subscriber dismisses it.
        xmlString="";
        loadingDialog = ApplicationDialogs.showLoadingDialog(this, getString(R.string.plz_wait));
        // readData runs on an io thread and replaces kholagyContentLa7n. The subscriber builds the
        // adapter on the main thread from that result.
        Observable<Boolean> b1=Observable.fromCallable(() ->
        {
            // Sets specialData and isSanaksar, which the subscriber reads to choose how to build
            // the adapter.
            readData();


            return false;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Main-thread half of the load. It resets scrolling, updates the convert button and sets
        // the new adapter.
        b1.subscribe(o -> {

            NestedScrollView2 view2= findViewById(R.id.v_nested);
            // The list is not scrolled itself, so the enclosing nested view is reset to show the
            // new section from its start.
            view2.scrollTo(0,0);

            // Reader-list content is shown with all four language flags true, whatever the
            // checkboxes hold, and without the sary filter.
            if(specialData)
            {

                // When there is no content, a single blank title item is shown so the adapter has
                // one row.
                if(kholagyContentLa7n==null || kholagyContentLa7n.getContent()==null || kholagyContentLa7n.getContent().size()<=0)
                {
                    ArrayList<khloagyContentItem> content=new ArrayList<khloagyContentItem>();
                    khloagyContentItem item=new khloagyContentItem();
                    item.setTitleOrComment(true);
                    item.setTitleOrComment("");
                    content.add(item);
                    kholagyContentLa7n.setContent((content));

                    // Passes specialData, which is true here, and isSanaksar, so the adapter knows
                    // the content is reader text.
                    kholagAdapter = new KholagAdapter(this, kholagyContentLa7n.getFontID(), kholagyContentLa7n.getContent(),
                            true, true, true, true,specialData,isSanaksar);
                    listView.setAdapter(kholagAdapter);
                }

                else
                {
                    // The same adapter arguments as the empty case, built from the loaded reader
                    // items.
                    kholagAdapter = new KholagAdapter(this, kholagyContentLa7n.getFontID(), kholagyContentLa7n.getContent(),
                            true, true, true, true,specialData,isSanaksar);
                    listView.setAdapter(kholagAdapter);

                }

                // Dismisses the dialog shown at the start of this call.
                ApplicationDialogs.dismissLoadingDialog(loadingDialog);
            }
            else
            {
                // The position is read again here on the main thread. It is the one readData used
                // unless the selection changed meanwhile.
                int index = spinner.getSelectedItemPosition();

                // For basely and gergory, the convert button is enabled only when the other form's
                // asset folder has a file with the selected id's first four characters plus
                // ".xls". For example, basely with id "401203" looks for "4012.xls" in
                // kholagy/gergory.
                if(type.equals("basely"))
                {
                    // listAssetFiles compares exact names in that single folder and returns false
                    // on an IO error, which keeps the button disabled.
                    if(listAssetFiles("kholagy/gergory",
                            items.getKholagyIndexs().get(index).getId().substring(0, 4) + ".xls"))
                    {
                        gergoryBasilyConvertor.setEnabled(true);
                        gergoryBasilyConvertor.setBackgroundResource(R.drawable.button_enabled);
                        gergoryBasilyConvertor.setTextColor(Color.parseColor("#ff0000"));
                    }

                    else
                    {
                        gergoryBasilyConvertor.setEnabled(false);
                        gergoryBasilyConvertor.setBackgroundResource(R.drawable.button_disabled);
                        gergoryBasilyConvertor.setTextColor(Color.parseColor("#000000"));
                    }
                }
                else if(type.equals("gergory"))
                {
                    // Mirror check for gergory against the basely folder.
                    if(listAssetFiles("kholagy/basely",
                            items.getKholagyIndexs().get(index).getId().substring(0, 4) + ".xls"))
                    {
                        gergoryBasilyConvertor.setEnabled(true);
                        gergoryBasilyConvertor.setBackgroundResource(R.drawable.button_enabled);
                        gergoryBasilyConvertor.setTextColor(Color.parseColor("#ff0000"));
                    }

                    else
                    {
                        gergoryBasilyConvertor.setEnabled(false);
                        gergoryBasilyConvertor.setBackgroundResource(R.drawable.button_disabled);
                        gergoryBasilyConvertor.setTextColor(Color.parseColor("#000000"));
                    }
                }
                // Snapshot of the static flags, used only by the sary-on path below. Nothing
                // changes the flags between here and its use.
                boolean copAvaNow = copAva;
                boolean arabicAvaNow = arabicAva;
                boolean araCopAvaNow = araCopAva;
                boolean englishNow = english;

                // The sheet read produced nothing. A blank item is inserted and then passes
                // through the same sary handling as real content.
                if (kholagyContentLa7n == null || kholagyContentLa7n.getContent() == null || kholagyContentLa7n.getContent().size() <= 0)
                {
                    ArrayList<khloagyContentItem> content=new ArrayList<khloagyContentItem>();
                    khloagyContentItem item=new khloagyContentItem();
                    item.setTitleOrComment(true);
                    item.setTitleOrComment("");
                    content.add(item);
                    kholagyContentLa7n.setContent((content));


                    // With sary off, rows marked sary are dropped. The user's language flags are
                    // passed, with specialData and isSanaksar false, as always in this non-special
                    // branch.
                    if(salwatSary==false)
                    {
                        ArrayList<khloagyContentItem> copList= new ArrayList<khloagyContentItem>();
                        for(int i=0 ;i<kholagyContentLa7n.getContent().size();i++)
                        {
                            if(kholagyContentLa7n.getContent().get(i).isSary()==false)
                            {
                                copList.add(kholagyContentLa7n.getContent().get(i)); }
                        }
                        // The filtered list is a new list that holds references to the same items,
                        // so kholagyContentLa7n keeps every row for later calls to update.
                        kholagAdapter = new KholagAdapter(this, kholagyContentLa7n.getFontID(), copList, arabicAva, copAva, araCopAva, english,false,false);
                    }

                    else
                    {
                        // With sary on and no content, all languages are passed true for the
                        // single blank row.
                        kholagAdapter = new KholagAdapter(this, kholagyContentLa7n.getFontID(), kholagyContentLa7n.getContent(), true, true, true, true,specialData,isSanaksar);
                    }
                    listView.setAdapter(kholagAdapter);

                }

                else
                {
                    // Normal sheet content. The sary filter works as in the empty case above.
                    if(salwatSary==false)
                    {
                        ArrayList<khloagyContentItem> copList= new ArrayList<khloagyContentItem>();
                        for(int i=0 ;i<kholagyContentLa7n.getContent().size();i++)
                        {
                            if(kholagyContentLa7n.getContent().get(i).isSary()==false)
                            {
                                copList.add(kholagyContentLa7n.getContent().get(i)); }
                        }
                        // A row is kept when isSary() is false. A row with both sary and non-sary
                        // cells ends with the value set by its rightmost language cell, as parsed
                        // in readExcelFile.
                        kholagAdapter = new KholagAdapter(this, kholagyContentLa7n.getFontID(), copList, arabicAva, copAva, araCopAva, english,false,false);
                    }

                    else
                    {
                        // With sary on, all rows are shown with the snapshotted language flags.
                        kholagAdapter = new KholagAdapter(this, kholagyContentLa7n.getFontID(), kholagyContentLa7n.getContent(),
                                arabicAvaNow, copAvaNow, araCopAvaNow, englishNow, specialData, isSanaksar);
                    }
                    listView.setAdapter(kholagAdapter);
                }

                // The adapter is replaced before the dialog is dismissed.
                ApplicationDialogs.dismissLoadingDialog(loadingDialog);
            }
        });

    }

    /**
     * Rebuilds the adapter from the content already loaded, after a checkbox changes. Nothing is
     * reread from assets. specialData and isSanaksar keep what readData set.
     */
    private void update()
    {
        // While the Arabic-Coptic box is disabled, araCopAva is forced false only while this
        // adapter is built, and is set back to true at the end.
        boolean araCopDisable = false;
        // Tests the box's enabled state, not its checked state.
        if (arabicCopticBox.isEnabled() == false) {
            araCopDisable = true;
            araCopAva = false;
        }

        // Same sary filter as testAsynch, applied to the content already held in
        // kholagyContentLa7n.
        if(salwatSary==false)
        {
            ArrayList<khloagyContentItem> copList= new ArrayList<khloagyContentItem>();

            // When no content has been loaded, copList stays empty and the adapter shows no rows.
            if(kholagyContentLa7n!=null && kholagyContentLa7n.getContent()!=null)
            {
                for(int i=0 ;i<kholagyContentLa7n.getContent().size();i++)
                {
                    if(kholagyContentLa7n.getContent().get(i).isSary()==false)
                    {
                        copList.add(kholagyContentLa7n.getContent().get(i)); }
                }
            }

            // Unlike testAsynch's sary-off path, this passes the stored specialData and
            // isSanaksar. Reader content therefore keeps its special handling after a checkbox
            // change.
            kholagAdapter = new KholagAdapter(this, kholagyContentLa7n.getFontID(), copList, arabicAva, copAva, araCopAva, english,specialData,isSanaksar);
            listView.setAdapter(kholagAdapter);
        }

        else
        {
            // With sary on, the adapter is rebuilt only when content exists. Otherwise the current
            // adapter stays.
            if(kholagyContentLa7n!=null && kholagyContentLa7n.getContent()!=null)
            {
                kholagAdapter = new KholagAdapter(this, kholagyContentLa7n.getFontID(), kholagyContentLa7n.getContent(), arabicAva, copAva, araCopAva, english,specialData,isSanaksar);
                listView.setAdapter(kholagAdapter);
            }
        }

        // Sets araCopAva to true, not to the value it held before this method, so a cleared choice
        // becomes set again after an update made while the box was disabled.
        if (araCopDisable)
            araCopAva = true;

    }

    /**
     * Titles are added in index order, so a spinner position is also an index into
     * item.getKholagyIndexs(). Rows read without a title add a null entry at that position.
     */
    public void setSpinner(kholagyItem item)
    {

        ArrayList<String> item_names=new ArrayList<String>();

        // Requires item to be non-null with its index list set. init's subscriber calls this right
        // after the background read.
        for(int i=0;i<item.getKholagyIndexs().size();i++)
        {
            item_names.add(item.getKholagyIndexs().get(i).getTitle());

        }
        // The closed spinner uses the white item layout, and the dropdown uses the black one.
        adapterglav= new ArrayAdapter<String>(MainActivity_kholagy.this, R.layout.spinner_item_white, item_names);
        adapterglav.setDropDownViewResource(R.layout.spinner_item_black);
        spinner.setAdapter(adapterglav);
    }


    /**
     * Runs on the io thread from init. It reads the first sheet of the workbook at typePath into
     * items, taking only the id and title columns from each row.
     */
    private void readExcelFileType(Context context) {
        try {
            // Opening a missing asset throws before items is replaced, and the catch below leaves
            // items unchanged.
            InputStream ins = context.getAssets().open(typePath);
            HSSFWorkbook wb;
            try {
                POIFSFileSystem fs = new POIFSFileSystem(ins);
                // The workbook is built from the whole stream before the finally block closes it.
                wb = new HSSFWorkbook(fs);
            } finally {
                ins.close();
            }
            // Only the first sheet is read, and any further sheets are ignored.
            HSSFSheet sheet = wb.getSheetAt(0);
            Row row;
            Cell cell;


            // A new kholagyItem is created for each read, so entries never accumulate across
            // calls.
            items = new kholagyItem();
            ArrayList<kholagyIndexItem> indexsInner = new ArrayList<kholagyIndexItem>();
            kholagyIndexItem xxx = new kholagyIndexItem();

            Iterator<Row> rows = sheet.rowIterator();

            String decoded = "";
            // Every row produces one index entry. A row with no usable id or title still adds an
            // entry whose fields are left unset.
            while (rows.hasNext()) {
                kholagyIndexItem index = new kholagyIndexItem();
                row = rows.next();
                Iterator<Cell> cells = row.cellIterator();

                while (cells.hasNext()) {
                    cell = cells.next();
                    Log.d("tag", "Columnndex" + cell.getColumnIndex() + "Cell Value: " + cell.toString());

                    // Each cell's string form goes through app.decodeText with the fixed key
                    // bytes, and the result is what gets stored.
                    decoded = app.decodeText(
                            MainActivity_kholagy.this,
                            new String("orsozoxi").getBytes(),
                            cell.toString());
                    // Only decoded values longer than one character are kept, so an empty or
                    // single-character id or title leaves the field unset.
                    if (cell.getColumnIndex() == idAndFontColumn && decoded.toString().length() > 1){
                        index.setId(decoded.toString());
                    }

                    else if (cell.getColumnIndex() == titleColumn && decoded.toString().length() > 1) {
                        index.setTitle(decoded.toString());
                    }

                }

                // Added whatever the cells held, keeping row numbers and spinner positions
                // aligned.
                indexsInner.add(index);

            }

            // Any exception from opening or parsing is printed and not rethrown. items then keeps
            // whatever it held before, which is null on the first run.
            items.setKholagyIndexs(indexsInner);

        }
        catch (Exception e) { e.printStackTrace(); }
    }



    /**
     * Reads one content sheet into a new kholagyContentLa7n. titleOrId is the numeric base name
     * that selects the asset folder, and filename is that base plus ".xls".
     */
    private void readExcelFile(String titleOrId, Context context, String filename, boolean copAvaNow) {
        try {
            InputStream is = null;
            // A new container is made first, and setContent is called only after every row is
            // parsed. A failure partway leaves this new object without the rows read so far.
            kholagyContentLa7n = new KholagyContentLa7n();
            ArrayList<khloagyContentItem> contents = new ArrayList<khloagyContentItem>();

            // Item being filled by the cells of the current row. It is replaced whenever an item
            // is added to contents.
            khloagyContentItem content = new khloagyContentItem();



            // For "all", the folder follows the numeric base. 4000 to 4999 go to kholagy/gergory.
            // Other values from 1000 to 9999 and values from 900 to 999 go to kholagy/normal, and
            // anything else goes to kholagy/monasbat. For example, "4012" opens
            // kholagy/gergory/4012.xls and "850" opens kholagy/monasbat/850.xls.
            if(type.equals("all"))
            {
                // Integer.valueOf throws for a non-numeric base. The catch at the end absorbs
                // that, and no content is set.
                if ((Integer.valueOf(titleOrId) >= 2000) && (Integer.valueOf(titleOrId) < 10000)) {

                    if ((Integer.valueOf(titleOrId) >= 4000) && (Integer.valueOf(titleOrId) < 5000)) {
                        is = context.getAssets().open(
                                "kholagy/gergory/" + filename);

                    }

                    else
                    is = context.getAssets().open(
                            "kholagy/normal/" + filename);
                }

                else if ((Integer.valueOf(titleOrId) >= 1000) && (Integer.valueOf(titleOrId) < 10000)) {
                    is = context.getAssets().open(
                            "kholagy/normal/" + filename);
                }

                else if ((Integer.valueOf(titleOrId) >= 900) && (Integer.valueOf(titleOrId) < 10000)) {

                    is = context.getAssets().open(
                            "kholagy/normal/" + filename.replace("..", "."));
                }

                else {

                    is = context.getAssets().open("kholagy/monasbat/" + filename);
                }
            }

            else
            {
                // For the other types, bases from 900 to 9999 read kholagy/normal, except that
                // basely and gergory read their own folder for 4000 to 4999. Bases outside that
                // range read kholagy/monasbat.
                if ((Integer.valueOf(titleOrId) >= 900) && (Integer.valueOf(titleOrId) < 10000)) {

                    // For example, base "4012" with basely opens kholagy/basely/4012.xls, and base
                    // "1500" opens kholagy/normal/1500.xls.
                    if(type.equals("basely")) {

                        Log.d("orso", "path:-"+"kholagy/basely/" + filename);

                        if ((Integer.valueOf(titleOrId) >= 4000) && (Integer.valueOf(titleOrId) < 5000)) {
                            is = context.getAssets().open(
                                    "kholagy/basely/" + filename);
                        }

                        else
                            is = context.getAssets().open(
                                    "kholagy/normal/" + filename);
                    }

                    else if(type.equals("gergory"))
                    {
                        if ((Integer.valueOf(titleOrId) >= 4000) && (Integer.valueOf(titleOrId) < 5000)) {
                            is = context.getAssets().open(
                                    "kholagy/gergory/" + filename);
                        }

                        else
                            is = context.getAssets().open(
                                    "kholagy/normal/" + filename);
                    }
                    else if(type.equals("hamal"))
                    {
                        is = context.getAssets().open(
                                "kholagy/normal/" + filename.replace("..", "."));

                    }



                }

                else {

                    Log.d("orso", "path:-"+"kholagy/monasbat/" + filename);
                    is = context.getAssets().open("kholagy/monasbat/" + filename);
                }
            }



            // Parsing reads the stream fully, and the finally block closes it whether or not
            // parsing succeeds.
            HSSFWorkbook wb;
            try {
                POIFSFileSystem fs = new POIFSFileSystem(is);
                wb = new HSSFWorkbook(fs);
            } finally {
                // is is checked for null because it is only assigned on the branches that opened
                // an asset.
                if (is != null) is.close();
            }
            // Only the first sheet holds content.
            HSSFSheet sheet = wb.getSheetAt(0);
            Row row;
            Cell cell;

            // set only when a row carries text content, so the row becomes its own item
            boolean f = false;
            // These flags are reset before each parse, and the arabicBox listener reads them
            // afterwards.
            foundCoptic = false;
            foundArabicCoptic = false;
            foundArabic = false;

            Iterator<Row> rows = sheet.rowIterator();
            // Row 0 holds the number in column 0 and the title in column 1, and row 1 holds the
            // font id in column 0. Columns 2 and 6 each add a title item at once. Columns 3, 4, 5,
            // 7, 8, 9 and 11 fill the current item, which is added at the end of the row. For
            // example, a row with text in column 2 and column 3 yields a title item followed by an
            // Arabic item.
            while (rows.hasNext()) {
                row = rows.next();
                Iterator<Cell> cells = row.cellIterator();

                while (cells.hasNext()) {
                    cell = cells.next();

                    // Decoded with the same fixed key bytes as the index sheet. The length tests
                    // below apply to the decoded text.
                    String decoded = app.decodeText(
                            MainActivity_kholagy.this,
                            new String("orsozoxi").getBytes(),
                            cell.toString());

                    // Like the title, the number is taken only from row 0 and only when it is
                    // longer than one character.
                    if (cell.getColumnIndex() == idAndFontColumn && cell.getRowIndex()==0 && decoded.toString().length() > 1) {
                        kholagyContentLa7n.setNumber(decoded.toString());

                    }

                    else if (cell.getColumnIndex() == idAndFontColumn && cell.getRowIndex()==1) {
                        // The font id is stored from row 1 even when it is short or empty. An
                        // empty value is stored as "".
                        String fontId=decoded.toString();

                        if(fontId.equals(null) || fontId.equals("") )
                        {
                            kholagyContentLa7n.setFontID("");
                        }
                        else
                        kholagyContentLa7n.setFontID(fontId);
                    }


                    else if (cell.getColumnIndex() == titleColumn && cell.getRowIndex()==0 && decoded.toString().length() > 1) {

                        // The section title comes only from row 0, column 1. Column 1 in other
                        // rows is ignored.
                        kholagyContentLa7n.setTitle((decoded.toString()));

                    }

                    else if (cell.getColumnIndex() == subTitleColumn && decoded.toString().length() >1) {

                        // The title item is added at once, and a new item starts. Text cells later
                        // in the same row therefore form a separate item placed after the title.
                        content.setTitleOrComment(true);
                        content.setTitleOrComment((decoded.toString()));
                        contents.add(content);
                        content = new khloagyContentItem();
                    }

                    else if (cell.getColumnIndex() == subTitleColumn && decoded.toString().length() >1) {

                        content.setTitleOrComment(true);
                        content.setTitleOrComment((decoded.toString()));
                        contents.add(content);
                        content = new khloagyContentItem();
                    }

                    else if (cell.getColumnIndex() == subTitleSaryColumn && decoded.toString().length() >1) {

                        // A title from column 6 is also marked sary, so it disappears when
                        // salwatSary is off.
                        content.setTitleOrComment(true);
                        content.setTitleOrComment((decoded.toString()));
                        content.setSary(true);
                        contents.add(content);
                        content = new khloagyContentItem();
                    }

                    else if (cell.getColumnIndex() == arabicColumn && decoded.toString().length() > 1) {
                        // Setting f makes the row end add this item. setSary(false) here can still
                        // be overridden by a sary column further right in the same row.
                        f = true;

                        content.setArabicFound(true);
                        content.setTitleOrComment(false);
                        content.setSary(false);
                        content.setArabicText(decoded.toString());
                    }

                    else if (cell.getColumnIndex() == arabicCopticColumn && decoded.toString().length() > 1) {
                        // Logs the decoded Arabic-Coptic text on each such cell, then fills the
                        // Arabic-Coptic field of the current item.
                        f = true;
                        Log.d("orso", "path:-"+decoded.toString());
                        content.setArabicCopticFound(true);
                        content.setTitleOrComment(false);
                        content.setSary(false);
                        content.setArabicCopticText(decoded.toString());

                    }

                    else if (cell.getColumnIndex() == coptiColumn && decoded.toString().length() >1) {
                        f = true;

                        content.setCopticFound(true);
                        content.setTitleOrComment(false);
                        content.setSary(false);
                        content.setCopticText(decoded.toString());
                    }

                    else if (cell.getColumnIndex() == arabicSaryColumn && decoded.toString().length() >1) {
                        // The sary columns mark the whole item sary. Because cells are visited
                        // left to right, a row with text in column 5 and column 9 ends with sary
                        // true.
                        f = true;

                        content.setArabicFound(true);
                        content.setTitleOrComment(false);
                        content.setSary(true);
                        content.setArabicText(decoded.toString());
                    }

                    else if (cell.getColumnIndex() == arabicCopticSaryColumn && decoded.toString().length() >1) {
                        f = true;

                        content.setArabicCopticFound(true);
                        content.setTitleOrComment(false);
                        content.setSary(true);
                        content.setArabicCopticText(decoded.toString());

                    }

                    else if (cell.getColumnIndex() == coptiSaryColumn && decoded.toString().length() >1) {
                        f = true;

                        content.setCopticFound(true);
                        content.setTitleOrComment(false);
                        content.setSary(true);
                        content.setCopticText(decoded.toString());
                    }

                    else if (cell.getColumnIndex() == englishColumn && decoded.toString().length() >1) {
                        // English does not change the sary mark. The inner setSary(false) only
                        // runs when the value is already false, so an item keeps the mark set by
                        // earlier columns.
                        f = true;

                        content.setEnglishFound(true);
                        content.setTitleOrComment(false);
                        if(content.isSary()==false)
                        {
                            content.setSary(false);

                        }

                        content.setEnglishText(decoded.toString());
                    }

                }

                // A row with any language text adds exactly one item. Rows holding only titles or
                // header cells add nothing here.
                if (f) {
                    contents.add(content);
                    content = new khloagyContentItem();
                }
                // Reset for each row, so a row without text cells does not re-add the previous
                // item.
                f = false;
            }

            // The list is assigned once, after all rows have been read.
            kholagyContentLa7n.setContent((contents));

        } catch (Exception e) {
            // A missing asset, a non-numeric base or a bad workbook all end here. The stack trace
            // is printed, and the caller's empty-content check then shows a blank row.
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when oldName is an exact entry directly inside the asset folder path. An
     * empty folder or an IOException gives false.
     */
    private boolean listAssetFiles(String path, String oldName) {

        boolean result = false;

        String[] list;
        try {
            // AssetManager.list returns the direct children of the folder, so names in subfolders
            // are not found.
            list = this.getAssets().list(path);
            if (list.length > 0) {
                for (String file : list) {
                    // The loop continues after a match, but result only ever moves from false to
                    // true, so the outcome is the same.
                    if (file.equals(oldName))
                        result = true;
                }
            }
        } catch (IOException e) {

        }

        // false also covers the error path, because the empty catch leaves result at its initial
        // value.
        return result;
    }




    /**
     * Every touch in the window passes through the detector before normal dispatch. When the
     * detector reports the event handled, as after a fling SwipeDetector accepts, the event stops
     * here and the views do not receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(gestureDetector2 !=null){
            // Returns true only when a listener callback returned true, and in SwipeDetector that
            // is onFling for a horizontal swipe.
            if(gestureDetector2.onTouchEvent(ev))
                return true;
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Turns horizontal flings into spinner steps. Each step fires onItemSelected and reloads the
     * section through testAsynch.
     */
    private class SwipeDetector extends GestureDetector.SimpleOnGestureListener  {

        /**
         * Returning true marks the gesture as consumed even at the first or last position, where
         * the selection does not change.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // More than 250 pixels of vertical movement is treated as scrolling, not a swipe, and
            // is passed on.
            if(Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                return false;
            // right to left swipe
            if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {


                Log.d("log","left");
                // A right-to-left fling moves to the previous position. For example, moving from
                // x=500 to x=300 at more than 200 px/s changes position 3 to position 2. At
                // position 0 nothing changes.
                if (spinner.getSelectedItemPosition() > 0 && spinner.getCount() >= 1) {
                    int pos = (spinner.getSelectedItemPosition()) - 1;
                    spinner.setSelection(pos);
                }

                return true;
            }
            else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

                Log.d("log","right");
                // A left-to-right fling moves to the next position, if one exists. With a single
                // item, the count test blocks the move.
                if (spinner.getSelectedItemPosition() < spinner.getCount() - 1
                        && spinner.getCount() > 1) {
                    int pos = (spinner.getSelectedItemPosition()) + 1;
                    spinner.setSelection(pos);
                }
                return true;
            }
            // Movement shorter than 120 pixels or slower than the velocity threshold is not a
            // swipe, and normal touch handling continues.
            return false;

        }

    }


}
