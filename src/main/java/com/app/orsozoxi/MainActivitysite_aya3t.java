/*
 * Shows a list of feed entries. It first fills the list from the CasheFeeds object stored in
 * preferences, then, when online, fetches TOPSTORIES on a background thread with RxJava. A
 * non-empty result replaces the rows and is written back to the cache. Tapping a row opens
 * AyatDetailsActivity with that entry's fields, taken from mRssFeedList. The window background and
 * the row text colours follow the WhiteBackgroundActivition preference, which falls back to the
 * dark look when it is missing or false. mFeedDisposable ties the fetch to the activity and is
 * disposed in onDestroy.
 */
package com.app.orsozoxi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Beans.CasheFeeds;
import com.app.orsozoxi.Beans.RSSFeed;
import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.Others.AlertDialogManager;
import com.app.orsozoxi.Others.ConnectionDetector;
import com.app.orsozoxi.Others.NewsFeedParserothers;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.Views.MenuDateView;
import com.navdrawer.SimpleSideDrawer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MainActivitysite_aya3t extends BaseActivity implements AdapterView.OnItemClickListener {
    private GestureDetector gestureDetector;
    /**
     * Static and assigned in onCreate before doRssFeed and the click handler read it; it is also
     * passed on as the "url" extra.
     */
    private static String TOPSTORIES = "";
    AlertDialogManager alert = new AlertDialogManager();
    ConnectionDetector cd;
    /**
     * The adapter draws the rows, while mRssFeedList is a separate copy used to look up the tapped
     * row, so both must be refilled from the same data to keep positions in step.
     */
    RssAdapter mRssAdap;
    ListView mRssListView;
    private View content;
    private NewsFeedParserothers mNewsFeeder;
    private Disposable mFeedDisposable;
    public List<RSSFeed> mRssFeedList;
    private MenuDateView menuDateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_akwal);

        //set header text
        TextView tv_page_name = (TextView) findViewById(R.id.tv_header_title);
        tv_page_name.setText(R.string.t_true_ayah);


        // keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        new checksim();

        //read from prefs
        SavePrefs<WhiteBackgroundActivition> sPrefs = new SavePrefs<>(this, WhiteBackgroundActivition.class);
        WhiteBackgroundActivition wbObj = sPrefs.load();
        if (wbObj != null) {
            boolean whiteBG = wbObj.isWhiteBackground();
            if (!whiteBG)
                getWindow().setBackgroundDrawableResource(R.drawable.background);

        } else {
            getWindow().setBackgroundDrawableResource(R.drawable.background);
        }


        TOPSTORIES = "https://www.feeds.example/archives/category/konuz/trueaya/feed";

        //Menu
        Button btnSlide = (Button) findViewById(R.id.btn_slide);


        final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
        slide_me.setLeftBehindContentView(R.layout.left_menu_ex);

        btnSlide.setVisibility(View.VISIBLE);


        Slider.prepareListData(this);

        ExpandableListView expLv = (ExpandableListView) findViewById(R.id.lvExp);
        ExpandableListAdapter expLvAdapter = new ExpandableListAdapter(this, this, Slider.listDataHeader, Slider.listDataChild);
        expLv.setAdapter(expLvAdapter);

        //left slider button click
        btnSlide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                slide_me.toggleLeftDrawer();
            }
        });
        //Menu ends
        try {
            mRssListView = (ListView) findViewById(R.id.rss_list_view);
            mRssFeedList = new ArrayList<>();
            CasheFeeds tmpObj = (CasheFeeds) new SavePrefs<>(this, CasheFeeds.class).load();
            // Without cached entries no adapter is set, and the list stays empty until a network
            // result arrives.
            if (tmpObj != null) {
                if (tmpObj.getTrueAyahFeeds() != null && tmpObj.getTrueAyahFeeds().size() > 0) {
                    mRssAdap = new RssAdapter(this, R.layout.rss_list_item, tmpObj.getTrueAyahFeeds());
                    // Copies the cached entries into mRssFeedList so that tap positions match the
                    // rows the adapter shows.
                    mRssFeedList.addAll(tmpObj.getTrueAyahFeeds());
                    mRssListView.setAdapter(mRssAdap);
                }
            }
            // When offline only a toast appears and the cached rows, if any, remain.
            if (!checkinternet()) {
                Toast.makeText(getApplicationContext(), R.string.no_internet, Toast.LENGTH_LONG).show();
            } else {
                doRssFeed(TOPSTORIES);
            }
            // A ListView holds one item click listener, so the anonymous listener set next
            // replaces this one and receives the taps.
            mRssListView.setOnItemClickListener(this);
            mRssListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent myIntent = new Intent();
                    myIntent.setClass(MainActivitysite_aya3t.this, AyatDetailsActivity.class);
                    // position indexes mRssFeedList, which holds the same entries in the same
                    // order as the current adapter.
                    myIntent.putExtra("title", mRssFeedList.get(position).getTitle());
                    myIntent.putExtra("pubDate", mRssFeedList.get(position).getPubDate());
                    myIntent.putExtra("feedburner", mRssFeedList.get(position).getFeedburnerOrigLink());
                    myIntent.putExtra("linkk", mRssFeedList.get(position).getLink());
                    myIntent.putExtra("url", TOPSTORIES);
                    startActivity(myIntent);
                }
            });
        } catch (Exception ex) {
            Log.e("Error", "Loading exception");
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // Disposing cancels a pending fetch so its callbacks do not touch views after the activity
        // is destroyed.
        if (mFeedDisposable != null) {
            mFeedDisposable.dispose();
        }
        super.onDestroy();
    }


    /**
     * The parameter has the same name as the static field and shadows it; callers pass that
     * field's value.
     */
    private void doRssFeed(String TOPSTORIES) {
        View progBar = findViewById(R.id.progress_smooth);
        progBar.setVisibility(View.VISIBLE);
        Toast.makeText(getApplicationContext(), R.string.true_ayah_update, Toast.LENGTH_LONG).show();
        // parse() runs on an io thread; in RxJava 2 a null return from the callable is delivered
        // to the error handler as a NullPointerException.
        mFeedDisposable = Observable.fromCallable(() -> {
            mNewsFeeder = new NewsFeedParserothers(TOPSTORIES);
            return mNewsFeeder.parse();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    View progBar1 = findViewById(R.id.progress_smooth);
                    progBar1.setVisibility(View.GONE);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result != null && result.size() > 0) {
                                if (mRssAdap != null) {
                                    mRssAdap.clear();
                                }
                            }

                            // A new adapter is built even for an empty result, but it is attached
                            // only when the result has entries, so an empty fetch leaves the
                            // previous rows visible.
                            mRssAdap = new RssAdapter(MainActivitysite_aya3t.this, R.layout.rss_list_item, result);
                            if (result != null && result.size() > 0) {
                                mRssFeedList.clear();
                                mRssFeedList.addAll(result);
                            }
                            if (mRssAdap != null && result != null && result.size() > 0) {
                                mRssListView.setAdapter(mRssAdap);
                                // The existing cache object is loaded first so its other fields
                                // are kept; only the true-ayah list is replaced before saving.
                                CasheFeeds rssFeeds = (CasheFeeds) new SavePrefs<>(MainActivitysite_aya3t.this, CasheFeeds.class).load();
                                if (rssFeeds == null)
                                    rssFeeds = new CasheFeeds();
                                rssFeeds.setTrueAyahFeeds(result);
                                new SavePrefs<>(MainActivitysite_aya3t.this, CasheFeeds.class)
                                        .save(rssFeeds);

                            }
                        }
                    });

                }, (throwable) -> {
                    // On failure the progress bar is hidden and the error logged, and the rows
                    // already shown stay in place.
                    View progBar2 = findViewById(R.id.progress_smooth);
                    progBar2.setVisibility(View.GONE);
                    Log.e("Error", "Feed loading exception", throwable);
                });

    }


    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

    public boolean checkinternet() {

        // A new detector is created on each call and stored in cd.
        cd = new ConnectionDetector(getApplicationContext());

        // Auto-unboxing in the if below would throw if this Boolean were null.
        Boolean isInternetPresent = cd.isConnectingToInternet();

        // check for Internet status
        if (isInternetPresent) {
            // Internet Connection is Present
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true for every item without acting on it, which marks each selection as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

    /**
     * A new holder is filled on every getView call; it is not stored on the row view as a tag.
     */
    static class RssHolder {

        TextView description;
        TextView title;
        TextView pubDate;
        TextView link;

    }

    class RssAdapter extends ArrayAdapter<RSSFeed> {
        ArrayList<Integer> list = new ArrayList<>();
        private List<RSSFeed> rssFeedLst;

        /**
         * Opens the URL's content stream on the calling thread and decodes it into a Drawable; any
         * exception, including a network failure, returns null.
         */
        public Drawable LoadImageFromWebOperations(String url) {
            try {
                InputStream is = (InputStream) new URL(url).getContent();
                Drawable d = Drawable.createFromStream(is, "src name");
                return d;
            } catch (Exception e) {
                return null;
            }
        }

        public RssAdapter(Context context, int textViewResourceId, List<RSSFeed> objects) {
            super(context, textViewResourceId, objects);
            // Keeps the list reference it was given and reads rows from it by position in getView.
            rssFeedLst = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row view when one is passed in; the child views are looked up
            // again each time.
            if (convertView == null) {
                convertView = View.inflate(MainActivitysite_aya3t.this, R.layout.list_row_ayat, null);
            }
            RSSFeed msg = rssFeedLst.get(position);
            RssHolder h = new RssHolder();
            h.description = (TextView) convertView.findViewById(R.id.desc10);
            h.title = (TextView) convertView.findViewById(R.id.site_title);
            h.pubDate = (TextView) convertView.findViewById(R.id.datee);
            h.link = (TextView) convertView.findViewById(R.id.yout);

            new checksim();
            h.title.setText(msg.getTitle());
            String datestr = msg.getPubDate();
            // Requires a pubDate of at least 16 characters, otherwise substring throws; for an RFC
            // 822 date this keeps the weekday, day, month and year and drops the time.
            datestr = datestr.substring(0, 16);

            String descc = "";
            String meesagetext = msg.getFeedburnerOrigLink();
            // The preview is built from getFeedburnerOrigLink split on spaces, only when it has
            // more than 10 words: the first 10 words plus a fixed trailing marker. For example, 12
            // words give 10 words and the marker, while 8 words leave the description empty.
            String msgArr[] = meesagetext.split(" ");
            if (msgArr.length > 10) {
                for (int x = 0; x < 10; x++)
                    descc = descc + msgArr[x] + " ";
                descc = descc + "...المزيد";
            }
            //read from pref.
            SavePrefs<WhiteBackgroundActivition> sPrefs = new SavePrefs<>(MainActivitysite_aya3t.this, WhiteBackgroundActivition.class);
            WhiteBackgroundActivition wbObj = sPrefs.load();
            if (wbObj != null) {
                boolean whiteBG = wbObj.isWhiteBackground();
                if (!whiteBG) {
                    h.description.setTextColor(Color.WHITE);
                    h.title.setTextColor(Color.parseColor("#FF6600"));
                    h.link.setTextColor(Color.YELLOW);
                    h.pubDate.setTextColor(Color.YELLOW);
                } else {
                    h.description.setTextColor(Color.BLACK);
                    h.title.setTextColor(Color.BLACK);
                    h.link.setTextColor(Color.BLUE);
                    h.pubDate.setTextColor(Color.BLUE);
                }
            } else {
                h.description.setTextColor(Color.WHITE);
                h.title.setTextColor(Color.parseColor("#FF6600"));
                h.link.setTextColor(Color.YELLOW);
                h.pubDate.setTextColor(Color.YELLOW);
            }


            h.description.setText(descc);
            h.pubDate.setText(datestr);
            h.link.setText(msg.getLink());
            return convertView;
        }
    }

}
