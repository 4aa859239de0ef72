/*
 * Shows a reader with three linked spinners: the days spinner picks a day index (0 to 11 are
 * handled), the prayers spinner lists that day's prayers from an asset file, and picking a prayer
 * maps the two positions to an encoded file under "dallal/". That file is decoded on an IO thread,
 * then split into titled sections on the main thread and shown as pages in a ViewPager. The
 * section titles fill the third spinner, which is kept in step with the pager. Most views and
 * adapters are created only inside a callback posted 200 ms after onCreate, so code that uses them
 * must run after it.
 */
package com.app.orsozoxi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.app.orsozoxi.Adapters.DallalAdapter;
import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Beans.Items;
import com.app.orsozoxi.Beans.item_details;
import com.app.orsozoxi.KholgayBeans.ApplicationDialogs;
import com.app.orsozoxi.Views.MenuDateView;
import com.app.orsozoxi.Views.WrapContentHeightViewPager;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hieupt.android.standalonescrollbar.StandaloneScrollBar;
import com.hieupt.android.standalonescrollbar.ViewExtensionsKt;
import com.hieupt.android.standalonescrollbar.view.NestedScrollView2;
import com.navdrawer.SimpleSideDrawer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class MainActivity_dallal extends BaseActivity {
    /**
     * Decoded text of the last loaded file; if decoding throws, it keeps whatever it held before.
     */
    String xmlString = "";
    /**
     * Backing lists for the prayers, days and section-title spinners; each adapter reads straight
     * from its list, so they are changed in place and then notified.
     */
    private ArrayList<String> books, dayBooks, titlesBooks;
    private ArrayAdapter<String> daysadapter, titlesAdapter, praysAdapter;
    public Typeface font;
    /**
     * Dialog shown by testAsynch and dismissed once parsing ends.
     */
    private ProgressDialog loadingDialog;
    private WrapContentHeightViewPager newCategoriesViewPager;
    /**
     * Pager adapter built over contentItem, so clearing or filling that list only shows after
     * notifyDataSetChanged.
     */
    private DallalAdapter newPagerAdapter;
    /**
     * This list belongs to one instance of this activity. It is cleared on
     * each fillContent call.
     */
    private ArrayList<Items> contentItem;
    /**
     * Subscription of the latest load, disposed in onDestroy so the main-thread parser does not
     * run after the activity is gone.
     */
    private Disposable loadDisposable;
    private View content;
    private Spinner daysSpinner, praysSpinner, titlesSpinner;
    /**
     * selectedFileName is set by fillContent and read by the background load; currentInputStream
     * holds the decoded text handed from the IO thread to the parser.
     */
    private String selectedFileName, currentInputStream;
    /**
     * Position last chosen in the days spinner; fillContent takes it as its first argument.
     */
    private int selectedDay;
    private GestureDetector gestureDetector;
    private MenuDateView menuDateView;

    public int getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedDay(int selectedDay) {
        this.selectedDay = selectedDay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dallal);
        final Button b = (Button) findViewById(R.id.btn_slide);
        // The drawer slides in the left_menu_ex layout, and the button at btn_slide toggles it.
        final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
        slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
        b.setVisibility(View.VISIBLE);

        // prepareListData fills Slider's static header and child lists, so it has to run before
        // the adapter below reads them.
        Slider.prepareListData(this);
        ExpandableListView expandableListView = findViewById(R.id.lvExp);

        ExpandableListAdapter listAdapter = new ExpandableListAdapter(
                this, this, Slider.listDataHeader,
                Slider.listDataChild);
        expandableListView.setAdapter(listAdapter);

        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                slide_me.toggleLeftDrawer();
            }
        });

        NestedScrollView2 nestedView = (NestedScrollView2) findViewById(R.id.v_nested);
        // Binds the standalone scrollbar to the nested scroll view that holds the pages.
        ViewExtensionsKt.attachTo((StandaloneScrollBar) findViewById(R.id.scrollbar), nestedView);
        final Handler handler = new Handler();
        // Everything in this callback runs on the main thread after a 200 ms delay; until then the
        // spinners, adapters and pager fields are still null.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daysSpinner = findViewById(R.id.sp_main_day);
                praysSpinner = findViewById(R.id.sp_prays);
                titlesSpinner = findViewById(R.id.sp_content_title);
                CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.toolbar_layout);
                collapsingToolbarLayout.setTitle(getString(R.string.t_week_alam));


                // katamarsReaders exposes eidName, and only the four values tested below reveal
                // the extra button.
                katamarsReaders readers = new katamarsReaders(MainActivity_dallal.this, false);
                if (readers.eidName.equals("a7d_shaaneen") || readers.eidName.equals("7ames_el_ahd") || readers.eidName.equals("sabt_farah") || readers.eidName.equals("gomaa_azema")) {
                    Button btn_kholgy = findViewById(R.id.btn_goto);
                    btn_kholgy.setText(R.string.t_kholagy);

                    btn_kholgy.setVisibility(View.VISIBLE);
                    // The hour is read once, from the device clock, when this callback runs.
                    Calendar calendar = Calendar.getInstance();

                    // For the first two values the button hides from 15:00 onward, for example at
                    // 16:10 the hour is 16, which is at least 15, so it is hidden.
                    if (readers.eidName.equals("a7d_shaaneen") && calendar.get(Calendar.HOUR_OF_DAY) >= 15) {
                        btn_kholgy.setVisibility(View.GONE);
                    }
                    if (readers.eidName.equals("7ames_el_ahd") && calendar.get(Calendar.HOUR_OF_DAY) >= 15) {
                        btn_kholgy.setVisibility(View.GONE);
                    }
                    // On this value the button hides from 08:00, so it is only shown between
                    // midnight and 07:59.
                    if (readers.eidName.equals("sabt_farah") && calendar.get(Calendar.HOUR_OF_DAY) >= 8) {
                        btn_kholgy.setVisibility(View.GONE);
                    }
                    // This value works the other way: the button stays hidden before 20:00 and is
                    // shown from 20:00 on; at 19:59 the hour is 19, which is below 20.
                    if (readers.eidName.equals("gomaa_azema") && calendar.get(Calendar.HOUR_OF_DAY) < 20) {
                        btn_kholgy.setVisibility(View.GONE);
                    }


                    // The listener is attached even when the button is hidden, so it only matters
                    // once the button is visible.
                    btn_kholgy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(MainActivity_dallal.this, MainActivity_kholagy_menu.class));
                        }
                    });
                }

                contentItem = new ArrayList<>();
                // The adapter keeps this same list, which testAsynch later fills; replacing
                // contentItem with a new list would disconnect the pager.
                newPagerAdapter = new DallalAdapter(MainActivity_dallal.this, contentItem);
                newCategoriesViewPager = (WrapContentHeightViewPager) findViewById(R.id.pager_top_rated);
                newCategoriesViewPager.setAdapter(newPagerAdapter);


                dayBooks = new ArrayList<String>();
                daysadapter = new ArrayAdapter<String>(MainActivity_dallal.this, R.layout.big_spinner_item_white,
                        dayBooks);
                daysadapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                daysSpinner.setAdapter(daysadapter);
                daysSpinner.setPrompt(getString(R.string.bas7a));


                // Titles of the parsed sections, in the same order as the pager pages, so a
                // spinner position equals a page index.
                titlesBooks = new ArrayList<String>();
                titlesAdapter = new ArrayAdapter<String>(MainActivity_dallal.this, R.layout.big_spinner_item_white,
                        titlesBooks);
                titlesAdapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                titlesSpinner.setAdapter(titlesAdapter);
                titlesSpinner.setPrompt(getString(R.string.prays));
                titlesAdapter.notifyDataSetChanged();

                // The pager and the titles spinner update each other; setting a position that is
                // already current does not fire another change, so the echo stops after one round.
                newCategoriesViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int i) {
                        // All pages share one scroll view, so it is moved back to the top or the
                        // new page would open at the old offset.
                        titlesSpinner.setSelection(i);
                        ((NestedScrollView2) findViewById(R.id.v_nested)).scrollTo(0, 0);

                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {

                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {

                    }
                });

                // Fills the days list before the listeners below are attached.
                mainDaysScreen();
                daysSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int arg2, long arg3) {

                        // Rebuilds the prayers spinner for the chosen day; its new adapter makes
                        // it report a selection, which leads to fillContent.
                        praysScreen(arg2);
                        setSelectedDay(arg2);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });

                // A prayer position together with the stored day index picks the file to load.
                praysSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int arg2, long arg3) {

                        fillContent(getSelectedDay(), arg2);
                        // The titles list is cleared at once and filled later, so the spinner is
                        // reset to the first entry now and again after loading.
                        titlesSpinner.setSelection(0);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });

                titlesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int arg2, long arg3) {

                        newCategoriesViewPager.setCurrentItem(arg2);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });

            }
        }, 200);
        // The window title is set right away, unlike the toolbar title set in the delayed
        // callback.
        setTitle("أسبوع الآلام");
    }

    /**
     * Maps a day index (arg2) and a prayer index (arg3) to a file name, then starts loading it.
     * Several prayers share files, for example day 2, 4, 6 and 10 with their last prayer all give
     * tam.orso. Any pair not listed leaves selectedFileName as it was, so the previously chosen
     * file is loaded again.
     */
    public void fillContent(int arg2, int arg3) {

        // Each day's prayer indices must match the line order of the asset list praysScreen loads
        // for that day; day 11 has the most, with indices 0 to 16.
        if (arg2 == 0 && arg3 == 0) {
            selectedFileName = "suab.orso";
        } else if (arg2 == 0 && arg3 == 1) {
            selectedFileName = "suk.orso";
        } else if (arg2 == 0 && arg3 == 2) {
            selectedFileName = "sug.orso";
        } else if (arg2 == 0 && arg3 == 3) {
            selectedFileName = "su9.orso";
        } else if (arg2 == 0 && arg3 == 4) {
            selectedFileName = "su11.orso";
        } else if (arg2 == 1 && arg3 == 0) {
            selectedFileName = "sun1.orso";
        } else if (arg2 == 1 && arg3 == 1) {
            selectedFileName = "sun3.orso";
        } else if (arg2 == 1 && arg3 == 2) {
            selectedFileName = "sun6.orso";
        } else if (arg2 == 1 && arg3 == 3) {
            selectedFileName = "sun9.orso";
        } else if (arg2 == 1 && arg3 == 4) {
            selectedFileName = "sun11.orso";
        } else if (arg2 == 1 && arg3 == 5) {
            selectedFileName = "tan.orso";
        } else if (arg2 == 2 && arg3 == 0) {
            selectedFileName = "mmb.orso";
        } else if (arg2 == 2 && arg3 == 1) {
            selectedFileName = "mm1.orso";
        } else if (arg2 == 2 && arg3 == 2) {
            selectedFileName = "mm3.orso";
        } else if (arg2 == 2 && arg3 == 3) {
            selectedFileName = "mm6.orso";
        } else if (arg2 == 2 && arg3 == 4) {
            selectedFileName = "mm9.orso";
        } else if (arg2 == 2 && arg3 == 5) {
            selectedFileName = "mm11.orso";
        } else if (arg2 == 2 && arg3 == 6) {
            selectedFileName = "tam.orso";
        } else if (arg2 == 3 && arg3 == 0) {
            selectedFileName = "mn1.orso";
        } else if (arg2 == 3 && arg3 == 1) {
            selectedFileName = "mn3.orso";
        } else if (arg2 == 3 && arg3 == 2) {
            selectedFileName = "mn6.orso";
        } else if (arg2 == 3 && arg3 == 3) {
            selectedFileName = "mn9.orso";
        } else if (arg2 == 3 && arg3 == 4) {
            selectedFileName = "mn11.orso";
        } else if (arg2 == 3 && arg3 == 5) {
            selectedFileName = "tan.orso";
        } else if (arg2 == 4 && arg3 == 0) {
            selectedFileName = "tmb.orso";
        } else if (arg2 == 4 && arg3 == 1) {
            selectedFileName = "tm1.orso";
        } else if (arg2 == 4 && arg3 == 2) {
            selectedFileName = "tm3.orso";
        } else if (arg2 == 4 && arg3 == 3) {
            selectedFileName = "tm6.orso";
        } else if (arg2 == 4 && arg3 == 4) {
            selectedFileName = "tm9.orso";
        } else if (arg2 == 4 && arg3 == 5) {
            selectedFileName = "tm11.orso";
        } else if (arg2 == 4 && arg3 == 6) {
            selectedFileName = "tam.orso";
        } else if (arg2 == 5 && arg3 == 0) {
            selectedFileName = "tn1.orso";
        } else if (arg2 == 5 && arg3 == 1) {
            selectedFileName = "tn3.orso";
        } else if (arg2 == 5 && arg3 == 2) {
            selectedFileName = "tn6.orso";
        } else if (arg2 == 5 && arg3 == 3) {
            selectedFileName = "tn9.orso";
        } else if (arg2 == 5 && arg3 == 4) {
            selectedFileName = "tn11.orso";
        } else if (arg2 == 5 && arg3 == 5) {
            selectedFileName = "tan.orso";
        } else if (arg2 == 6 && arg3 == 0) {
            selectedFileName = "wmb.orso";
        } else if (arg2 == 6 && arg3 == 1) {
            selectedFileName = "wm1.orso";
        } else if (arg2 == 6 && arg3 == 2) {
            selectedFileName = "wm3.orso";
        } else if (arg2 == 6 && arg3 == 3) {
            selectedFileName = "wm6.orso";
        } else if (arg2 == 6 && arg3 == 4) {
            selectedFileName = "wm9.orso";
        } else if (arg2 == 6 && arg3 == 5) {
            selectedFileName = "wm11.orso";
        } else if (arg2 == 6 && arg3 == 6) {
            selectedFileName = "tam.orso";
        } else if (arg2 == 7 && arg3 == 0) {
            selectedFileName = "wn1.orso";
        } else if (arg2 == 7 && arg3 == 1) {
            selectedFileName = "wn3.orso";
        } else if (arg2 == 7 && arg3 == 2) {
            selectedFileName = "wn6.orso";
        } else if (arg2 == 7 && arg3 == 3) {
            selectedFileName = "wn9.orso";
        } else if (arg2 == 7 && arg3 == 4) {
            selectedFileName = "wn11.orso";
        } else if (arg2 == 7 && arg3 == 5) {
            selectedFileName = "tan.orso";
        } else if (arg2 == 8 && arg3 == 0) {
            selectedFileName = "thmb.orso";
        } else if (arg2 == 8 && arg3 == 1) {
            selectedFileName = "thm1.orso";
        } else if (arg2 == 8 && arg3 == 2) {
            selectedFileName = "thm3.orso";
        } else if (arg2 == 8 && arg3 == 3) {
            selectedFileName = "thm6.orso";
        } else if (arg2 == 8 && arg3 == 4) {
            selectedFileName = "thm9.orso";
        } else if (arg2 == 8 && arg3 == 5) {
            selectedFileName = "thl.orso";
        } else if (arg2 == 8 && arg3 == 6) {
            selectedFileName = "thk.orso";
        } else if (arg2 == 8 && arg3 == 7) {
            selectedFileName = "thm11.orso";
        } else if (arg2 == 8 && arg3 == 8) {
            selectedFileName = "tam.orso";
        } else if (arg2 == 9 && arg3 == 0) {
            selectedFileName = "thn1.orso";
        } else if (arg2 == 9 && arg3 == 1) {
            selectedFileName = "thn3.orso";
        } else if (arg2 == 9 && arg3 == 2) {
            selectedFileName = "thn6.orso";
        } else if (arg2 == 9 && arg3 == 3) {
            selectedFileName = "thn9.orso";
        } else if (arg2 == 9 && arg3 == 4) {
            selectedFileName = "thn11.orso";
        } else if (arg2 == 9 && arg3 == 5) {
            selectedFileName = "tan.orso";
        } else if (arg2 == 10 && arg3 == 0) {
            selectedFileName = "fb.orso";
        } else if (arg2 == 10 && arg3 == 1) {
            selectedFileName = "f1.orso";
        } else if (arg2 == 10 && arg3 == 2) {
            selectedFileName = "f3.orso";
        } else if (arg2 == 10 && arg3 == 3) {
            selectedFileName = "f6.orso";
        } else if (arg2 == 10 && arg3 == 4) {
            selectedFileName = "amana.orso";
        } else if (arg2 == 10 && arg3 == 5) {
            selectedFileName = "f9.orso";
        } else if (arg2 == 10 && arg3 == 6) {
            selectedFileName = "f11.orso";
        } else if (arg2 == 10 && arg3 == 7) {
            selectedFileName = "f12.orso";
        } else if (arg2 == 10 && arg3 == 8) {
            selectedFileName = "tam.orso";
        } else if (arg2 == 11 && arg3 == 0) {
            selectedFileName = "sap151.orso";
        } else if (arg2 == 11 && arg3 == 1) {
            selectedFileName = "sah2l.orso";
        } else if (arg2 == 11 && arg3 == 2) {
            selectedFileName = "sah1.orso";
        } else if (arg2 == 11 && arg3 == 3) {
            selectedFileName = "sah1l.orso";
        } else if (arg2 == 11 && arg3 == 4) {
            selectedFileName = "sats1.orso";
        } else if (arg2 == 11 && arg3 == 5) {
            selectedFileName = "sah3.orso";
        } else if (arg2 == 11 && arg3 == 6) {
            selectedFileName = "saar.orso";
        } else if (arg2 == 11 && arg3 == 7) {
            selectedFileName = "sate.orso";
        } else if (arg2 == 11 && arg3 == 8) {
            selectedFileName = "sats2.orso";
        } else if (arg2 == 11 && arg3 == 9) {
            selectedFileName = "sasu.orso";
        } else if (arg2 == 11 && arg3 == 10) {
            selectedFileName = "sato.orso";
        } else if (arg2 == 11 && arg3 == 11) {
            selectedFileName = "sab.orso";
        } else if (arg2 == 11 && arg3 == 12) {
            selectedFileName = "sa3.orso";
        } else if (arg2 == 11 && arg3 == 13) {
            selectedFileName = "sa6.orso";
        } else if (arg2 == 11 && arg3 == 14) {
            selectedFileName = "sar.orso";
        } else if (arg2 == 11 && arg3 == 15) {
            selectedFileName = "sa9.orso";
        } else if (arg2 == 11 && arg3 == 16) {
            selectedFileName = "sak.orso";
        }

        // The pages are emptied before the load starts, so old content is not shown while the new
        // file decodes.
        contentItem.clear();
        newPagerAdapter.notifyDataSetChanged();
        // Loading runs in the background; this method returns before any content is present.
        testAsynch();

    }


    /**
     * Shows the loading dialog, decodes selectedFileName off the main thread, and on the main
     * thread splits the text into sections for the pager and the titles spinner, then hides the
     * dialog.
     */
    private void testAsynch() {
        loadingDialog = ApplicationDialogs.showLoadingDialog(this, getString(R.string.plz_wait));

        // Cleared up front so the titles spinner cannot point at pages of the previous file.
        titlesBooks.clear();
        titlesAdapter.notifyDataSetChanged();
        loadDisposable = Observable.fromCallable(() -> {
            // The path logged here is the same one passed to decodeFile2 below.
            Log.d("app", "dallal/" + selectedFileName);

            try {
                // decodeFile2 returns bytes that are turned into a String with the platform
                // default charset; any exception is printed and the load goes on with the previous
                // xmlString.
                xmlString = new String(app.decodeFile2(this, "orsozoxi", "dallal/" + selectedFileName));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The text is stored in a field because the callable's return value carries nothing;
            // the subscriber reads it back through getCurrentInputStream.
            setCurrentInputStream(xmlString);

            // Fixed value that the subscriber ignores.
            return false;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {

                    // The parser runs on the main thread, so contentItem and the
                    // adapters are only changed there.
                    String[] booksfilesArray = new String(getCurrentInputStream()).split("\n");


                    // Flag handed to setIsarabic for each content line; it stays as set until the
                    // next marker line, including across sections, and starts as true.
                    boolean arbee = true;
                    String title = "";
                    ArrayList<item_details> des = new ArrayList<>();
                    // Example trace: lines "+A", "x", "&", "y", "+++" give one Items titled "A"
                    // with details x (flag true) and y (flag false).
                    for (int i = 0; i < booksfilesArray.length; i++) {

                        Items items = new Items();

                        // Any line holding a "+" but not "+++" is a title; every "+" is removed,
                        // so "+A+" becomes "A". A later title line replaces an earlier one within
                        // the same section.
                        if (booksfilesArray[i].contains("+") && !booksfilesArray[i].contains("+++")) {
                            title = booksfilesArray[i].replace("+", "");

                        } else {
                            // Empty lines are skipped without changing any state.
                            if (!booksfilesArray[i].equals("")) {

                                if (!booksfilesArray[i].contains("+++") && !booksfilesArray[i].equals("+++")) {
                                    // A line with a single "&" sets the flag to false, one with
                                    // "&&" sets it to true; these marker lines are not shown.
                                    if (booksfilesArray[i].contains("&") && !booksfilesArray[i].contains("&&"))
                                        arbee = false;
                                    else if (booksfilesArray[i].contains("&&") && !booksfilesArray[i].equals("&")) {
                                        arbee = true;
                                    } else {
                                        // Any other line becomes one detail entry carrying the
                                        // current flag.
                                        item_details det = new item_details();
                                        det.setContent(booksfilesArray[i]);
                                        det.setIsarabic(arbee);
                                        des.add(det);
                                    }
                                } else {
                                    // A "+++" line closes the section: the collected details and
                                    // title are added as one page; lines after the last "+++" are
                                    // never added.
                                    items.setTitle(title);
                                    items.setItem_details(des);
                                    contentItem.add(items);
                                    // A fresh list is needed because the finished Items keeps a
                                    // reference to the old one.
                                    des = new ArrayList<>();
                                    items = new Items();
                                    title = "";
                                }
                            }

                        }


                    }


                    // Titles are copied after parsing so spinner positions line up with the pages.
                    for (int i = 0; i < contentItem.size(); i++) {
                        titlesBooks.add(contentItem.get(i).getTitle());
                    }

                    titlesAdapter.notifyDataSetChanged();
                    newPagerAdapter.notifyDataSetChanged();
                    // Resets the titles spinner to the first section, which also brings the pager
                    // to page 0 through the titles listener.
                    titlesSpinner.setSelection(0);

                    // Reached only when parsing completes, so the dialog stays up if the load does
                    // not finish.
                    ApplicationDialogs.dismissLoadingDialog(loadingDialog);


                });

    }


    /**
     * Rebuilds the prayers spinner for day index arg2 from one of six asset files, one entry per
     * line. Because a new adapter is set each time, the spinner's selection is reset and its
     * listener calls fillContent with the new day.
     */
    public void praysScreen(int arg2) {
        try {
            // A new list and adapter on every call, so prayers of the previous day do not stay in
            // the spinner.
            books = new ArrayList<String>();
            praysAdapter = new ArrayAdapter<String>(MainActivity_dallal.this, R.layout.big_spinner_item_white,
                    books);

            praysAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            praysSpinner.setAdapter(praysAdapter);
            praysSpinner.setPrompt(getString(R.string.prays));

            InputStream inputStream = null;

            // Days 1, 3, 5, 7 and 9 share one list and days 2, 4 and 6 share another; days 0, 8,
            // 10 and 11 each have their own.
            if (arg2 == 1 || arg2 == 3 || arg2 == 5 || arg2 == 7 || arg2 == 9) {

                inputStream = getAssets().open("alamNight.xml");

            } else if (arg2 == 2 || arg2 == 4 || arg2 == 6) {

                inputStream = getAssets().open("alam.xml");

            } else if (arg2 == 0) {

                inputStream = getAssets().open("alam7ad.xml");

            } else if (arg2 == 8) {

                inputStream = getAssets().open("alamkames.xml");

            } else if (arg2 == 10) {
                inputStream = getAssets().open("alamGomaa.xml");
            } else if (arg2 == 11) {
                inputStream = getAssets().open("alamsabt.xml");
            }


            // The whole file is read in one read call into a buffer sized by available(), then
            // decoded with the default charset.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String data = new String(buffer);

            // Each line, including an empty trailing one after a final newline, becomes a spinner
            // entry.
            String[] booksfilesArray = data.split("\n");

            for (int i = 0; i < booksfilesArray.length; i++) {

                books.add(booksfilesArray[i]);

            }

            praysAdapter.notifyDataSetChanged();
        } catch (IOException e) {

        }
    }

    /**
     * Fills the days spinner from alamMainTitles.xml, one entry per line; a line's position is the
     * day index passed on to praysScreen and fillContent. An IOException leaves the list empty.
     */
    public void mainDaysScreen() {
        try {
            InputStream inputStream = getAssets().open("alamMainTitles.xml");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String data = new String(buffer);

            String[] booksfilesArray = data.split("\n");

            for (int i = 0; i < booksfilesArray.length; i++) {

                dayBooks.add(booksfilesArray[i]);

            }

            daysadapter.notifyDataSetChanged();


        } catch (IOException e) {

        }
    }

    /**
     * Click handler reached by name from the layout; it opens the settings screen.
     */
    public void settingsButtonAction(View view) {
        startActivity(new Intent(MainActivity_dallal.this, DallalSettingsActivity.class));
    }

    @Override
    protected void onResume() {

        // The 300 ms delay is longer than the 200 ms one in onCreate and both run on the main
        // thread, so on the first resume newPagerAdapter already exists.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Redraws the pages on return, for example after settings were changed.
                newPagerAdapter.notifyDataSetChanged();

                AppLeftSlider.setCurrentActivity(MainActivity_dallal.this);
            }
        }, 300);
        super.onResume();

    }


    @Override
    protected void onDestroy() {
        // Null until the first load starts.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Returns the decoded file text stored by the background load, not a stream.
     */
    public String getCurrentInputStream() {
        return currentInputStream;
    }

    public void setCurrentInputStream(String currentInputStream) {
        this.currentInputStream = currentInputStream;
    }

}
