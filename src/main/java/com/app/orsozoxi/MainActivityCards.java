/*
 * Shows a list of card feed entries, first from a copy cached in preferences and then from a fresh
 * network parse. onCreate sets up the image options, the window background and a side drawer with
 * an expandable menu. It then fills the list from the cache before checking the connection; when
 * online, doRssFeedTask parses the feed on an IO thread and, back on the main thread, swaps in a
 * new RssAdapter, refreshes mRssFeedList and writes the result back to the cache. Item clicks read
 * mRssFeedList to build the details intent, so it has to stay in step with the adapter's rows.
 * onDestroy disposes a parse still in flight.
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
import com.navdrawer.SimpleSideDrawer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MainActivityCards extends BaseActivity implements AdapterView.OnItemClickListener {
	
	AlertDialogManager alert = new AlertDialogManager();
	ConnectionDetector cd;
	public List<RSSFeed> mRssFeedList;
	private NewsFeedParserothers mNewsFeeder;
	RssAdapter mRssAdap;
	ListView mRssListView;
    private GestureDetector gestureDetector;
	DisplayImageOptions options;
	/**
	 * Set in onCreate and read by doRssFeedTask and by the click handler, which passes it on as
	 * the "url" extra.
	 */
	private static String TOPSTORIES = "";
	/**
	 * Kept so onDestroy can cancel the parse; otherwise a late result would touch the views of a
	 * destroyed activity.
	 */
	private Disposable mFeedDisposable;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_akwal);
		// Rounded corners of radius 5, memory and disc caching, and the thumb drawable while
		// loading, for an empty URI and on failure; RGB_565 uses 2 bytes per pixel instead of the
		// 4 of ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.displayer(
						new RoundedBitmapDisplayer(
								5)).cacheInMemory().imageScaleType(ImageScaleType.EXACTLY)
				.cacheOnDisc().showImageForEmptyUri(R.drawable.thumb)
				.showImageOnFail(R.drawable.thumb)
				.showStubImage(R.drawable.thumb)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		TextView tvHeaderTitle = (TextView) findViewById(R.id.tv_header_title);
		TOPSTORIES = "https://www.site.example/archives/category/cards/feed";
		tvHeaderTitle.setText(R.string.eids_cards);
		// keep screen on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		checksim checkSim = new checksim();

		// set backgound image

		SavePrefs<WhiteBackgroundActivition> mWhiteBgSaver = new SavePrefs<>(
				MainActivityCards.this, WhiteBackgroundActivition.class);
		// The window background is left alone only when a saved setting exists and asks for white;
		// no saved setting (null) or false both apply the background drawable.
		WhiteBackgroundActivition mSavedWhiteActivation = mWhiteBgSaver.load();

		if (mSavedWhiteActivation != null) {
			if (!mSavedWhiteActivation.isWhiteBackground()) {
				getWindow().setBackgroundDrawableResource(R.drawable.background);
				
			}
		} else {
			getWindow().setBackgroundDrawableResource(R.drawable.background);
		}

		// Slider
		final Button btn_slide = (Button) findViewById(R.id.btn_slide);
		final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
		btn_slide.setVisibility(View.VISIBLE);

		// Must run before the adapter is built, because it fills the static Slider.listDataHeader
		// and Slider.listDataChild that the adapter reads.
		Slider.prepareListData(this);
		ExpandableListView expListView = (ExpandableListView) findViewById(R.id.lvExp);

		ExpandableListAdapter listAdapter = new ExpandableListAdapter(this,
				MainActivityCards.this, Slider.listDataHeader, Slider.listDataChild);

		expListView.setAdapter(listAdapter);

		btn_slide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				slide_me.toggleLeftDrawer();
			}
		});

		// Any exception while setting up the list is logged with a fixed message, and the screen
		// stays as far as it got.
		try {

			// Load the RSS Feed
			mRssListView = (ListView) findViewById(R.id.rss_list_view);
			mRssFeedList = new ArrayList<>();
			SavePrefs mFeedSaver = new SavePrefs(this, CasheFeeds.class);
			CasheFeeds mSavedFeeds = (CasheFeeds) mFeedSaver.load();
			// The cache is used only when it holds at least one card. The adapter wraps the cached
			// list itself, while mRssFeedList receives copies of its elements, so clearing one
			// list does not empty the other.
			if (mSavedFeeds != null && mSavedFeeds.getCardsFeeds() != null
					&& mSavedFeeds.getCardsFeeds().size() > 0) {
				mRssAdap = new RssAdapter(this, R.layout.rss_list_item,
						mSavedFeeds.getCardsFeeds());
				mRssFeedList.addAll(mSavedFeeds.getCardsFeeds());
				mRssListView.setAdapter(mRssAdap);
			}

			// When offline, only a toast is shown and the cached rows, if any, stay on screen
			// without a refresh.
			if (!checkinternet()) {

				Toast.makeText(
						getApplicationContext(),
						R.string.no_internet,
						Toast.LENGTH_LONG).show();
				// Stop if cannot connect to the network
			} else {

				doRssFeedTask(TOPSTORIES);
			}
			// on list item click
			mRssListView.setOnItemClickListener(this);
			// Position i indexes mRssFeedList, which holds the same entries in the same order as
			// the attached adapter, whether they came from the cache or from a refresh.
			mRssListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> a, View v, int i, long id) {

					Intent i2 = new Intent();
					i2.setClass(MainActivityCards.this, CardsDetailsActivity.class);
					i2.putExtra("title", mRssFeedList.get(i).getTitle());
					i2.putExtra("pubDate", mRssFeedList.get(i).getPubDate());
					i2.putExtra("feedburner", mRssFeedList.get(i).getFeedburnerOrigLink());
					i2.putExtra("guid", mRssFeedList.get(i).getGuid());
					i2.putExtra("linkk", mRssFeedList.get(i).getLink());
					i2.putExtra("url", TOPSTORIES);
					startActivity(i2);
				}});
		} catch (Exception ex) {
			Log.e("Error", "Loading exception");

		}
	}

	/**
	 * Shows the spinner and a toast, then parses url off the main thread; success replaces the
	 * rows and the cache, while failure only hides the spinner and logs.
	 */
	private void doRssFeedTask(String url) {
		// Start the spinner
	findViewById(R.id.progress_smooth).setVisibility(View.VISIBLE);
		// Parse the feed in the background
		Toast.makeText(
				getApplicationContext(),
				"\u062c\u0627\u0631\u0649 \u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0643\u0631\u0648\u062a....",
				Toast.LENGTH_LONG).show();
		 // fromCallable builds the parser and parses on the io scheduler, and observeOn hands the
		 // result to the main thread; in RxJava 2 a null return from the callable arrives at the
		 // error handler as a NullPointerException.
		 mFeedDisposable = Observable.fromCallable(() -> {
			 mNewsFeeder = new NewsFeedParserothers(url);
			return mNewsFeeder.parse();
		 }).subscribeOn(Schedulers.io())
		 .observeOn(AndroidSchedulers.mainThread())
		 .subscribe(result -> {
			 //This runs on android main thread
			 findViewById(R.id.progress_smooth).setVisibility(View.GONE);
			 // The subscriber already runs on the main thread, so runOnUiThread runs this body
			 // immediately.
			 runOnUiThread(new Runnable() {
				 @Override
				 public void run() {

					 // The old adapter is cleared only when a non-empty result arrives, so an
					 // empty parse never blanks the rows being shown.
					 if(result !=null && result.size() > 0 && mRssAdap !=null)
						 mRssAdap.clear();

					 // A new adapter is always built, but it is attached only for a non-empty
					 // result; with an empty result the earlier adapter stays attached.
					 mRssAdap = new RssAdapter(MainActivityCards.this, R.layout.rss_list_item,
							 result);
					 if (result != null && result.size() > 0) {
						 mRssFeedList.clear();
						 mRssFeedList.addAll(result);
					 }
					 // The cache is reloaded rather than rebuilt, so only the cards list is
					 // replaced and any other values already stored in CasheFeeds are saved back
					 // unchanged.
					 if (mRssAdap != null && result != null && result.size() > 0) {
						 mRssListView.setAdapter(mRssAdap);
						 SavePrefs mFeedSaver = new SavePrefs(MainActivityCards.this, CasheFeeds.class);
						 CasheFeeds savedFeeds = (CasheFeeds) mFeedSaver.load();
						 if (savedFeeds == null) {
							 savedFeeds = new CasheFeeds();
						 }
						 savedFeeds.setCardsFeeds(result);
						 SavePrefs feedSaver = new SavePrefs(MainActivityCards.this, CasheFeeds.class);
						 feedSaver.save(savedFeeds);
					 }
				 }
			 });
		 }, throwable -> {
			 // On failure the list, mRssFeedList and the cache all stay as they were.
			 findViewById(R.id.progress_smooth).setVisibility(View.GONE);
			 Log.e("Error", "Feed loading failed", throwable);
		 });
	}



	/**
	 * Creates a new ConnectionDetector on each call, stores it in cd and returns its answer.
	 */
	public boolean checkinternet() {

		cd = new ConnectionDetector(getApplicationContext());

		// Check for internet connection
		if (cd.isConnectingToInternet()) {
			return true;
		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	// Inner Class to handle Rss Feeds and list items
	class RssAdapter extends ArrayAdapter<RSSFeed> {

		public Drawable LoadImageFromWebOperations(String url) {
			try {
				InputStream is = (InputStream) new URL(url).getContent();
				Drawable d = Drawable.createFromStream(is, "src name");
				return d;
			} catch (Exception e) {
				return null;
			}
		}

		ArrayList<Integer> list = new ArrayList<Integer>();

		/**
		 * The same list handed to super, so get(position) agrees with the count that ArrayAdapter
		 * reports.
		 */
		private List<RSSFeed> rssFeedLst;

		public RssAdapter(Context context, int textViewResourceId,
						  List<RSSFeed> objects) {
			super(context, textViewResourceId, objects);
			rssFeedLst = objects;
		}

		/**
		 * Reuses convertView when given and inflates list_rowcards otherwise; a fresh holder is
		 * built and its views are looked up again on every bind.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = convertView;
			if (v == null) {

				v = View.inflate(MainActivityCards.this, R.layout.list_rowcards, null);
			}
			RSSFeed feed = rssFeedLst.get(position);
			final RssHolder hold = new RssHolder();

			hold.title = (TextView) v.findViewById(R.id.site_title);
			
			checksim check = new checksim();

			// set title color

			SavePrefs<WhiteBackgroundActivition> mWhiteBgSaver = new SavePrefs<>(
					MainActivityCards.this, WhiteBackgroundActivition.class);
			WhiteBackgroundActivition mSavedWhiteActivation = mWhiteBgSaver
					.load();

			if (mSavedWhiteActivation != null) {
				if (mSavedWhiteActivation.isWhiteBackground()) {
					hold.title.setTextColor(Color.parseColor("#FF6600"));
				} else {
					hold.title.setTextColor(Color.parseColor("#FF6600"));
				}
			} else {
				hold.title.setTextColor(Color.parseColor("#FF6600"));
			}


			hold.src = (ImageView) v.findViewById(R.id.img12);

			hold.title.setText(feed.getTitle());

			String datet = feed.getPubDate();
			datet = datet.substring(0,16);

			String all = feed.getFeedburnerOrigLink();
			String replace = "";
			String[] separated = all.split(" ");
			if (separated.length > 10) {
				for (int i = 0; i < 10; i++) {
					replace += separated[i] + " ";
				}
			}

			// The entry's guid is used as the image URI; an empty or failing one shows the thumb
			// drawable through options.
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader
					.displayImage(feed.getGuid(), hold.src, options);

			return v;
		}

	}

	static class RssHolder {
		TextView title;
		ImageView src;

	}

	/**
	 * Dispose comes before super so the pending parse is cut off before the views go away.
	 */
	@Override
	protected void onDestroy() {
		if (mFeedDisposable != null) {
			mFeedDisposable.dispose();
		}
		super.onDestroy();
	}

	/**
	 * Consumes every menu selection without acting on it.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		return true;
	}
}
