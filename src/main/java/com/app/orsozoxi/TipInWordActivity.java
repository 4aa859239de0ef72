/*
 * Shows a list of tip-in-word posts from one RSS feed, with a side drawer menu and a background
 * colour scheme that follows a saved preference. onCreate first fills the list from the cached
 * CasheFeeds entry, then, if a connection is found, getData parses the feed on an IO thread and
 * swaps in the fresh items on the main thread. A fresh, non-empty result is written back to the
 * cache. mRssFeedList mirrors what the list shows, so a tap sends that item's fields to
 * TipInWordDetailsActivity. onDestroy disposes the pending parse.
 */
package com.app.orsozoxi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.ImageView;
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
import com.app.orsozoxi.Views.UrlImageView;
import com.navdrawer.SimpleSideDrawer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class TipInWordActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    AlertDialogManager alert = new AlertDialogManager();
    ConnectionDetector cd;

    ListView mRssListView;

    private GestureDetector gestureDetector;

    DisplayImageOptions options;

    public List<RSSFeed> mRssFeedList;

    private NewsFeedParserothers mNewsFeeder;

    /**
     * Feed address, used both for the download and as the "url" extra passed to the details
     * screen.
     */
    private static final String TOPSTORIES = "https://www.feeds.example/archives/category/media/audio_library/speaker/info-in-word/feed";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_akwal);
        TextView headerTitle = (TextView)findViewById(R.id.tv_header_title);
        headerTitle.setText(getString(R.string.tip_in_word));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        checksim connectionSpeed=new checksim();
        // Universal Image Loader display settings: corners rounded with radius 5, memory and disk
        // caching, the thumb drawable while loading, for an empty URI and on failure, and RGB_565
        // bitmaps.
        options = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(5))
                .cacheInMemory()
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisc()
                .showImageForEmptyUri(R.drawable.thumb)
                .showImageOnFail(R.drawable.thumb)
                .showStubImage(R.drawable.thumb)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();


        // When no preference is saved, or it says not white, the window gets the background
        // drawable. Only a saved white setting leaves the default window background.
        WhiteBackgroundActivition levelSetting= new SavePrefs<WhiteBackgroundActivition>(this, WhiteBackgroundActivition.class).load();
        if (levelSetting!=null)
        {
            if (!levelSetting.isWhiteBackground())
                getWindow().setBackgroundDrawableResource(R.drawable.background);
        }
        else
        {
            getWindow().setBackgroundDrawableResource(R.drawable.background);
        }

        Button btn_slide=(Button)findViewById(R.id.btn_slide);
        final SimpleSideDrawer slide_me = new SimpleSideDrawer( this );
        slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
        btn_slide.setVisibility(View.VISIBLE);
        // Fills Slider's static header and child lists, which must happen before the adapter below
        // reads them.
        Slider.prepareListData(this);
        ExpandableListView exlistView = (ExpandableListView) findViewById(R.id.lvExp);
        exlistView.setAdapter(new  ExpandableListAdapter(this,this, Slider.listDataHeader, Slider.listDataChild));
        btn_slide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slide_me.toggleLeftDrawer();
            }
        });

        // Any exception while setting up the list is only logged, so the screen still opens
        // without a list.
        try{

            mRssListView = (ListView) findViewById(R.id.rss_list_view);

            mRssFeedList = new ArrayList<RSSFeed>();

            CasheFeeds loadedFeedsInfo= new SavePrefs<CasheFeeds>(this, CasheFeeds.class).load();
            // Cached items are shown at once, before any network call, so the list is not empty
            // while offline or while parsing.
            if (loadedFeedsInfo!=null&&loadedFeedsInfo.getTipInWordFeeds()!=null&&loadedFeedsInfo.getTipInWordFeeds().size()>0)
            {
                mRssAdap=new RssAdapter(this, R.layout.rss_list_item, loadedFeedsInfo.getTipInWordFeeds());

                // A separate copy of the cached list, kept in step with the adapter so click
                // positions map to the same items.
                mRssFeedList.addAll(loadedFeedsInfo.getTipInWordFeeds());

                mRssListView.setAdapter(mRssAdap);
            }

            // Offline, only a toast is shown and the cached rows, if any, stay in place.
            if (!checkinternet())
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet), Toast.LENGTH_LONG).show();

            else
                getData(TOPSTORIES);

            mRssListView.setOnItemClickListener(this);

            // position indexes mRssFeedList, which holds the same items in the same order as the
            // adapter in use.
            mRssListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent in = new Intent();
                    in.setClass(TipInWordActivity.this,
                            TipInWordDetailsActivity.class);
                    in.putExtra("title", mRssFeedList.get(position).getTitle());
                    in.putExtra("pubDate", mRssFeedList.get(position).getPubDate());
                    in.putExtra("feedburner", mRssFeedList.get(position).getFeedburnerOrigLink());
                    in.putExtra("guid", mRssFeedList.get(position).getGuid());
                    in.putExtra("linkk", mRssFeedList.get(position).getLink());
                    in.putExtra("category", mRssFeedList.get(position).getCategory());
                    in.putExtra("url", TOPSTORIES);
                    startActivity(in);

                }
            });

        }catch(Exception e){
            Log.e("Error", "Loading exception");
        }
    }

    /**
     * Shows the progress view and a toast, then parses the feed asynchronously. The progress view
     * is hidden again on both success and error.
     */
    private void getData(String url) {
        findViewById(R.id.progress_smooth).setVisibility(View.VISIBLE);
        Toast.makeText(getApplicationContext(), R.string.feeds_updating, Toast.LENGTH_LONG).show();

        // 1. Create observable
        mFeedDisposable = Observable.fromCallable(() -> {
            mNewsFeeder = new NewsFeedParserothers(url);

            return mNewsFeeder.parse();
        })
                // 2. Parse the feed on an IO thread
                .subscribeOn(Schedulers.io())

                // 3. Deliver the result on the main thread
                .observeOn(AndroidSchedulers.mainThread())

                // 4. Receive and show the data
                .subscribe(result -> {
                    findViewById(R.id.progress_smooth).setVisibility(View.GONE);
                    // The subscriber already runs on the main thread, so runOnUiThread runs this
                    // block right away.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // ArrayAdapter.clear empties the old adapter's backing list, which for
                            // cached data is the list from CasheFeeds, not mRssFeedList.
                            if (result != null && result.size() > 0 && mRssAdap != null){
                                mRssAdap.clear();
                            }

                            // A new adapter is made even for an empty result, but it is only
                            // attached below when the result has items. With an empty result the
                            // previous adapter and mRssFeedList stay as they were.
                            mRssAdap = new RssAdapter(TipInWordActivity.this, R.layout.rss_list_item, result);

                            if (result != null && result.size() > 0){
                                mRssFeedList.clear();
                                mRssFeedList.addAll(result);
                            }

                            if (mRssAdap != null && result != null && result.size() > 0) {
                                mRssListView.setAdapter(mRssAdap);

                                // Reloads the stored object, or creates one if none exists, and
                                // replaces only its tip-in-word list. Whatever else it holds is
                                // saved back with it.
                                CasheFeeds feeds = new SavePrefs<CasheFeeds>(TipInWordActivity.this, CasheFeeds.class).load();
                                if (feeds == null) {
                                    feeds = new CasheFeeds();
                                }

                                feeds.setTipInWordFeeds(result);

                                new SavePrefs<CasheFeeds>(TipInWordActivity.this, CasheFeeds.class).save(feeds);

                            }
                        }
                    });

                }, throwable -> {
                    findViewById(R.id.progress_smooth).setVisibility(View.GONE);
                    Log.e("Error", "Feed loading exception");
                });
    }


    RssAdapter mRssAdap;

    /**
     * Kept so onDestroy can cancel an unfinished parse.
     */
    private Disposable mFeedDisposable;


    /**
     * Row adapter over the list given at construction. getView reads items from rssFeedLst rather
     * than from ArrayAdapter's own getItem.
     */
    class RssAdapter extends ArrayAdapter<RSSFeed> {

        ArrayList<Integer> list = new ArrayList<Integer>();

        private List<RSSFeed> rssFeedLst;


        /**
         * Opens the URL's content stream and decodes it into a Drawable on the calling thread. Any
         * exception, including a bad URL or a network error, yields null.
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
        public RssAdapter(Context context, int layoutResourceId,
                          List<RSSFeed> objects) {
            super(context, layoutResourceId, objects);

            this.rssFeedLst = objects;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = convertView;

            // Recycled rows are reused and only new rows are inflated. The child views are looked
            // up again on every call.
            if (view == null) {
                view = View.inflate(TipInWordActivity.this, R.layout.list_row_tips, null);

            }

            RSSFeed mRssFeed = rssFeedLst.get(position);

            RssHolder holder = new RssHolder();

            holder.description = (TextView) view.findViewById(R.id.desc10);

            holder.title = (TextView) view.findViewById(R.id.site_title);

            holder.pubDate = (TextView) view.findViewById(R.id.datee);



            holder.src = (ImageView) view.findViewById(R.id.img12);

            checksim connectionSpeed=new checksim();
            // The preference is reloaded for each row. A missing setting gets the same colours as
            // a non-white one: white description, the hex-parsed title colour and yellow date.
            WhiteBackgroundActivition levelSetting= new SavePrefs<WhiteBackgroundActivition>(TipInWordActivity.this, WhiteBackgroundActivition.class).load();
            if (levelSetting!=null)
            {
                if (!levelSetting.isWhiteBackground())
                {
                    holder.description.setTextColor( Color.WHITE );
                    holder.title.setTextColor( Color.parseColor( "#FF6600" ));
                    holder.pubDate.setTextColor( Color.YELLOW );

                }
                else
                {
                    holder.description.setTextColor( Color.BLACK );
                    holder.title.setTextColor( Color.BLACK );
                    holder.pubDate.setTextColor( Color.BLUE );
                }
            }
            else
            {
                holder.description.setTextColor( Color.WHITE );
                holder.title.setTextColor( Color.parseColor( "#FF6600" ));
                holder.pubDate.setTextColor( Color.YELLOW );
            }

            holder.title.setText(mRssFeed.getTitle());
            // Keeps the first 16 characters of the publication date. A shorter string would throw
            // StringIndexOutOfBoundsException.
            holder.pubDate.setText(mRssFeed.getPubDate().substring(0,16));
            String tips=mRssFeed.getFeedburnerOrigLink();
            // The preview is built from the feedburner field. Example: 12 space-separated words
            // give the first 10, each followed by a space, then the fixed suffix. With 10 or fewer
            // words temp stays empty and the description is hidden.
            String[] variable = tips.split(" ");
            String temp="";
            if(variable.length>10){
                for(int i=0;i<10;i++){
                    temp=temp+variable[i]+" ";
                }
                temp=temp+"...المزيد";
            }else
                temp="";
            if(temp.equals(""))
                holder.description.setVisibility(View.GONE);
            else {
                holder.description.setVisibility(View.VISIBLE);
                holder.description.setText(temp);
            }

            // The row image is loaded by Picasso from the item's guid, sized to the ImageView,
            // with thumb_m shown until it arrives.
            Picasso.with(TipInWordActivity.this)
                    .load(mRssFeed.getGuid())
                    .fit()
                    .placeholder(R.drawable.thumb_m)
                    .into(holder.src);

            return view;

        }

    }

    /**
     * Builds a new ConnectionDetector on each call, stores it in cd and returns its connectivity
     * result.
     */
    public boolean checkinternet() {

        cd = new ConnectionDetector(getApplicationContext());

        // Check if Internet present
        if (cd.isConnectingToInternet()) {

            return true;

        }
        return false;

    }

    /**
     * Groups the child views of one row. getView creates a new instance for each call and does not
     * keep it on the row.
     */
    static class RssHolder {

        TextView title;

        TextView description;

        TextView pubDate;
        TextView feedburner;
        TextView guid;
        TextView category;

        UrlImageView thumb;
        ImageView src;

    }

    /**
     * Every menu item is reported as handled without any action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the subscriber from touching this activity's views after it is
        // destroyed. The null check covers the case where getData never ran.
        if (mFeedDisposable != null) {
            mFeedDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }
}
