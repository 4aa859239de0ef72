/*
 * Shows the verses the user has highlighted in a list, after applying the saved background setting
 * and wiring up the side menu used by the other screens. Most setup runs in a Handler callback 200
 * ms after onCreate, and that callback calls getData. getData loads the saved highlight record on
 * an io thread and binds it to the list on the main thread. If nothing is loaded, the screen shows
 * a notice and closes. The subscription is kept so onDestroy can dispose it, which stops a late
 * result from reaching the views of a destroyed activity.
 */
package com.app.orsozoxi;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Adapters.ShowHighLightsAdapter;
import com.app.orsozoxi.Beans.Bible;
import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.Beans.highlightAyat;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.Views.MenuDateView;
import com.navdrawer.SimpleSideDrawer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ShowHighlightsActivity extends BaseActivity {

    private Context ctx;
    private View content;
    private int current_book_number = 0;
    private int current_chapter_number = 0;
    int chaptersnumbers, counterr, chapterin, bookin;
    boolean bookmarked = false;
    Map<String, String> actionsMap;
    private int firsttime = 0;
    String[] arabibleglaves;
    private ListView listView;
    ArrayAdapter<String> adapterglav;
    List<Bible> legendList;
    Dictionary<Integer, String> d;
    /**
     * Starts as an empty list in onCreate. The io thread may replace it with the loaded list, and
     * the main-thread subscriber reads it afterwards, so the empty check below sees whichever list
     * was last assigned.
     */
    private ArrayList<String> searchResultBeans;
    ShowHighLightsAdapter bibleAdapter;
    int pos = 0;
    ArrayList<String> levels;

    private final int CONTEXT_MENU_ID = 1;
    private String message = "";
    private int selectedToShare = 0;
    TextView t;
    AdapterView.AdapterContextMenuInfo info;
    private MenuDateView menuDateView;
    String[] books;
    int def;
    HashMap<String, ArrayList<String>> levelsMap;
    /**
     * Holds the load subscription from getData. It stays null until the delayed callback has run,
     * which is why onDestroy checks it.
     */
    private Disposable highlightsDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rshow_highlighted);
        searchResultBeans = new ArrayList<>();

        SavePrefs<WhiteBackgroundActivition> actPrefs = new SavePrefs<>(this, WhiteBackgroundActivition.class);
        WhiteBackgroundActivition status = actPrefs.load();
        // With no saved preference (null), the themed background is applied. Only an explicit
        // white-background setting leaves the window background unchanged.
        if (status != null) {
            if (!status.isWhiteBackground()) {
                getWindow().setBackgroundDrawableResource(R.drawable.background);
            }
        } else
            getWindow().setBackgroundDrawableResource(R.drawable.background);

        Button btn = (Button) findViewById(R.id.btn_slide);
        final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
        slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
        btn.setVisibility(View.VISIBLE);
        // Rebuilds Slider's static header and child lists. This must run before the adapter on the
        // next lines is built, because the adapter is given those static fields.
        Slider.prepareListData(this);
        ExpandableListView expListView = (ExpandableListView) findViewById(R.id.lvExp);
        ExpandableListAdapter mMenuAdapter = new ExpandableListAdapter(this, this, Slider.listDataHeader, Slider.listDataChild);
        expListView.setAdapter(mMenuAdapter);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slide_me.toggleLeftDrawer();
            }
        });

        ctx = this;
        // The rest of setup runs 200 ms later on the main thread. listView is assigned only inside
        // this callback, so getData must stay after these assignments and cannot be called
        // directly from onCreate.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                counterr = 0;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                checksim s = new checksim();
                d = new Hashtable<>();
                levelsMap = new HashMap<>();
                levels = new ArrayList<>();
                t = (TextView) findViewById(R.id.gcm_msg);
                listView = (ListView) findViewById(R.id.liss);
                listView.setBackgroundColor(Color.TRANSPARENT);
                listView.setCacheColorHint(Color.TRANSPARENT);
                // getData runs only on API level FROYO or later. On older versions nothing is
                // loaded and the list stays without an adapter.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                    getData();
            }
        }, 200);
    }

    private void getData() {
        final ProgressBar progBar = (ProgressBar) findViewById(R.id.progressBar1);
        // fromCallable runs the preference load on an io thread (subscribeOn). The returned string
        // is only a completion signal; the actual result travels through the searchResultBeans
        // field.
        highlightsDisposable = Observable.fromCallable(() -> {
            SavePrefs<highlightAyat> glavePrefs = new SavePrefs<>(this, highlightAyat.class);
            highlightAyat impHightlight = glavePrefs.load();
            // A null record, meaning nothing was saved, leaves searchResultBeans as the empty list
            // from onCreate. That leads to the no-content toast and finish below.
            if (impHightlight != null)
                searchResultBeans = impHightlight.getAyat();
            return "Executed";
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(s -> {
                    progBar.setVisibility(View.GONE);
                    // Runs on the main thread (observeOn), so it is allowed to touch the progress
                    // bar and list view.
                    bibleAdapter = new ShowHighLightsAdapter(ctx, R.layout.highlight_row_item, searchResultBeans);
                    listView.setAdapter(bibleAdapter);
                    // With no highlights, the adapter has already been set, but the screen shows
                    // the no_content message and closes instead of showing an empty list.
                    if (searchResultBeans.size() == 0) {
                        Toast.makeText(getApplicationContext(), R.string.no_content, Toast.LENGTH_LONG).show();
                        finish();
                    }
                    bibleAdapter.notifyDataSetChanged();

                });

    }

    @Override
    protected void onDestroy() {
        // Destroying the activity within the first 200 ms leaves the disposable unassigned, hence
        // the null check.
        if (highlightsDisposable != null)
            highlightsDisposable.dispose();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Registers this activity with AppLeftSlider on every resume, so it is set again when the
        // user returns from another screen.
        AppLeftSlider.setCurrentActivity(this);
        super.onResume();
    }
}
