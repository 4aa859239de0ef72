/*
 * Shows a scrollable list of feed entries for the feed address passed in the "url" extra, and
 * opens AkwalDetailsActivity for a tapped entry. onCreate sets the header text, theme and side
 * drawer. For the akwaal feed address it first shows the list stored in CasheFeeds. It then calls
 * getData when online. getData parses the feed on an IO thread and, on the main thread, replaces
 * both the adapter and mRssFeedList with any non-empty result, saving it back to CasheFeeds for
 * the akwaal address. RssAdapter builds each row from an RSSFeed, colouring it by the stored
 * white-background preference.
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
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AkwalActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private GestureDetector gestureDetector;

	/**
	 * List view whose rows come from mRssAdap; the row index of a tap is used to look up
	 * mRssFeedList.
	 */
	ListView mRssListView;
	/**
	 * Kept in the same order as the adapter's rows, because a tap at row i reads entry i from this
	 * list.
	 */
	public List<RSSFeed> mRssFeedList;
	RssAdapter mRssAdap;
	DisplayImageOptions options;
	AlertDialogManager alert = new AlertDialogManager();
	ConnectionDetector cd;
	private NewsFeedParserothers mNewsFeeder;
	/**
	 * Feed address read from the "url" extra; it selects the header text, whether the cache is
	 * used, and where getData fetches from.
	 */
	private String TOPSTORIES = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_akwal);
		TextView title=findViewById(R.id.tv_header_title);
		// The extra must be present, because the equals calls below would otherwise throw before
		// any view is set up.
		TOPSTORIES = getIntent().getStringExtra("url");
		if(TOPSTORIES.equals("https://feeds.example/archives/category/taks/feed")){
			title.setText(getString(R.string.taks_church));
		}else if(TOPSTORIES.equals("https://www.feeds.example/archives/category/cards/feed")){
			title.setText(getString(R.string.eids_cards));
		}else{
			title.setText(getString(R.string.akwal_title));
		}

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		new checksim();
		// Image options with rounded corners of radius 5 and RGB_565 bitmaps, which use two bytes
		// per pixel; the thumb drawable covers empty, failed and pending images.
		options = new DisplayImageOptions.Builder()
		.displayer(new RoundedBitmapDisplayer(5)).cacheInMemory()
		.imageScaleType(ImageScaleType.EXACTLY).cacheOnDisc()
		.showImageForEmptyUri(R.drawable.thumb)
		.showImageOnFail(R.drawable.thumb)
		.showStubImage(R.drawable.thumb)
		.bitmapConfig(Bitmap.Config.RGB_565).build();

		// A missing preference is treated like a dark theme, so the background drawable is set in
		// both the null branch and the non-white branch.
		WhiteBackgroundActivition activition=new SavePrefs<WhiteBackgroundActivition>(this, WhiteBackgroundActivition.class).load();
		if(activition!=null)
		{
			if(!activition.isWhiteBackground())
			{
				getWindow().setBackgroundDrawableResource(R.drawable.background);
			}
		}
		else
		{
			getWindow().setBackgroundDrawableResource(R.drawable.background);
		}
		
		final Button slide=(Button)findViewById(R.id.btn_slide);
		// The drawer hosts left_menu_ex behind the content; the button below toggles it open and
		// closed.
		final SimpleSideDrawer slide_me=new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
		slide.setVisibility(View.VISIBLE);
	    
		// Slider fills its static header and child lists before the expandable list adapter reads
		// them.
		Slider.prepareListData(this);
	        ExpandableListView expListView = findViewById(R.id.lvExp);
	        expListView.setAdapter(new ExpandableListAdapter(this,this, Slider.listDataHeader, Slider.listDataChild));
	        
	        slide.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					slide_me.toggleLeftDrawer();
				}
			});

		try {
			mRssListView = (ListView) findViewById(R.id.rss_list_view);
			mRssFeedList = new ArrayList<RSSFeed>();
			// Only the akwaal feed address has a stored copy; the cached entries are shown at once
			// so the list is not empty while the network fetch runs.
			if(TOPSTORIES.endsWith("/archives/category/konuz/akwaal/feed")){
				CasheFeeds casheFeeds=new SavePrefs<CasheFeeds>(this, CasheFeeds.class).load();
				// The cached list is used only when it exists and has at least one entry.
				if (casheFeeds!=null&&casheFeeds.getAkwalFeeds()!=null&&casheFeeds.getAkwalFeeds().size()>0) {
					mRssAdap = new RssAdapter(this, R.layout.rss_list_item, casheFeeds.getAkwalFeeds());
					mRssFeedList.addAll(casheFeeds.getAkwalFeeds());
					mRssListView.setAdapter(mRssAdap);
				}
			}
            // When offline, only the cached rows, if any, remain visible and no fetch is started.
            if(!checkinternet())
            {
            	Toast.makeText(
    					getApplicationContext(),
    					getString(R.string.no_internet),
    					Toast.LENGTH_LONG).show();
            }
            else{
            	getData(TOPSTORIES);
	
            }
			mRssListView.setOnItemClickListener(this);

			// This second call replaces the activity's own listener set just above, so taps are
			// handled here.
			mRssListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> a, View v, int i, long l) {
					// Pass the selected feed item to the details screen.
					Intent intent = new Intent();
					// Both branches open the same details screen.
					if(TOPSTORIES.equals("https://www.feeds.example/archives/category/cards/feed")){
						intent.setClass(AkwalActivity.this, AkwalDetailsActivity.class);
					}else{
						intent.setClass(AkwalActivity.this, AkwalDetailsActivity.class);
					}
					// Each entry field travels as a string extra; the details screen reads the
					// same keys, with the link under "linkk".
					intent.putExtra("title", mRssFeedList.get(i).getTitle());
					intent.putExtra("pubDate", mRssFeedList.get(i).getPubDate());

					intent.putExtra("feedburner", mRssFeedList.get(i).getFeedburnerOrigLink());
					intent.putExtra("guid", mRssFeedList.get(i).getGuid());
					intent.putExtra("linkk", mRssFeedList.get(i).getLink());
					intent.putExtra("url", TOPSTORIES);
					startActivity(intent);
					
				}
			});

		} catch (Exception e) {
			
			// Any exception in this block skips the remaining steps and is only logged.
			Log.e("Error", "Loading exception");
		}
	}

	/**
	 * To gather the data from the url so that we can populate to List view
	 */

	private void getData(final String url) {

		// The progress bar is hidden again in both the success and the error callback.
		findViewById(R.id.progress_smooth).setVisibility(View.VISIBLE);
		Toast.makeText(
				getApplicationContext(),
				R.string.akwal_updating,Toast.LENGTH_LONG)
				.show();
		// Parsing runs on an IO thread; results and errors are delivered on the main thread.
		Observable.fromCallable(() -> {
			mNewsFeeder = new NewsFeedParserothers(url);
			return mNewsFeeder.parse();
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
			findViewById(R.id.progress_smooth).setVisibility(View.GONE);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The old rows are cleared only when the new result has entries, so an empty
					// or null result leaves the current rows in place.
					if (result != null && result.size() > 0 && mRssAdap != null) {
						mRssAdap.clear();
					}
					// A new adapter is always built, but it is attached below only for a non-empty
					// result.
					mRssAdap = new RssAdapter(AkwalActivity.this,
							R.layout.rss_list_item, result);
					// mRssFeedList is replaced under the same condition as the adapter, keeping
					// tap positions aligned with the visible rows.
					if (result != null && result.size() > 0) {
						mRssFeedList.clear();
						mRssFeedList.addAll(result);
					}

					if (mRssAdap != null && result != null && result.size() > 0) {
						mRssListView.setAdapter(mRssAdap);
						// A non-empty result replaces the stored akwal list only when this screen
						// was opened with the akwaal feed address.
						if(TOPSTORIES.endsWith("/archives/category/konuz/akwaal/feed")){
						CasheFeeds casheFeeds=new SavePrefs<CasheFeeds>(AkwalActivity.this, CasheFeeds.class).load();
						// A fresh CasheFeeds is created when none has been stored yet.
						if (casheFeeds==null) {
							casheFeeds=new CasheFeeds();
						}
						casheFeeds.setAkwalFeeds(result);
						new SavePrefs<CasheFeeds>(AkwalActivity.this, CasheFeeds.class).save(casheFeeds);
						}
					}
				}
			});
		}, throwable -> {
			findViewById(R.id.progress_smooth).setVisibility(View.GONE);
			Log.e("Error", "Feed loading failed", throwable);
		});
	}

	/**
	 * Holder for the views of one list row
	 */
	static class RssHolder {
		TextView title;
		TextView description;
		TextView pubDate;
		TextView category;
		TextView guid;
		TextView feedburner;
		UrlImageView thumb;

		ImageView src;

	}

	/**
	 * Adapter class extends with ArrayAdapter
	 */
	class RssAdapter extends ArrayAdapter<RSSFeed> {

		/**
		 * The same list given to the ArrayAdapter constructor; getView reads entries from it by
		 * position.
		 */
		private List<RSSFeed> rssFeedLst;
		ArrayList<Integer> list = new ArrayList<Integer>();

		/**
		 * Downloads and decodes an image on the calling thread, returning null on any failure.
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

		public RssAdapter(Context context, int resource,
				List<RSSFeed> objects) {
			super(context, resource, objects);
			rssFeedLst = objects;
		}

		/**
		 * Builds one row: the title, a short description, a localised date and a Picasso image,
		 * with colours taken from the white-background preference.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			RssHolder holder = null;
			RSSFeed rssFeed = rssFeedLst.get(position);

			// A recycled row is reused; only a null convertView is inflated from list_rowothers.
			if (convertView == null) {
				convertView = View.inflate(AkwalActivity.this, R.layout.list_rowothers, null);
			}
				holder = new RssHolder();
				holder.description = (TextView) convertView.findViewById(R.id.desc10);
				holder.title = (TextView) convertView.findViewById(R.id.site_title);
				holder.pubDate = (TextView) convertView.findViewById(R.id.datee);
				holder.src= (ImageView) convertView.findViewById(R.id.img12);


				new checksim();
				// The preference is read again for every row so row colours follow the current
				// theme choice.
				WhiteBackgroundActivition activition=new SavePrefs<WhiteBackgroundActivition>(AkwalActivity.this, WhiteBackgroundActivition.class).load();
				if(activition!=null)
				{
					if(!activition.isWhiteBackground())
					{
						holder.description.setTextColor(Color.WHITE);
						holder.title.setTextColor(Color.parseColor("#FF6600"));
						holder.pubDate.setTextColor(Color.YELLOW);

					}
					else
					{
						holder.description.setTextColor(Color.BLACK);
						holder.title.setTextColor(Color.BLACK);
						holder.pubDate.setTextColor(Color.BLUE);

					}
				}
				else
				{
					// No stored preference gets the same colours as the dark theme.
					holder.description.setTextColor(Color.WHITE);
					holder.title.setTextColor(Color.parseColor("#FF6600"));
					holder.pubDate.setTextColor(Color.YELLOW);


				}

			String des = "";
			holder.title.setText(rssFeed.getTitle());
			// Takes the first 16 characters, the length of the "EEE, dd MMM yyyy" pattern: 3 day
			// letters, comma, space, 2 day digits, space, 3 month letters, space and 4 year
			// digits; a shorter date string throws here.
			String dateSt = rssFeed.getPubDate().substring(0, 16);
			String st = rssFeed.getFeedburnerOrigLink();
			// The text from getFeedburnerOrigLink is split on single spaces. With 12 words, the
			// first 10 are joined, each followed by a space, and the fixed suffix is added. With
			// 10 words or fewer, st becomes empty and the description view is hidden.
			String[] description = st.split(" ");
			if(description.length>10){
				for (int i = 0; i < 10; i++) {
					des += description[i] + " ";
				}
				st = des+ "...المزيد";
			}else {
				st = "";
			}
			if(st.equals("")){
				holder.description.setVisibility(View.GONE);
			}else {
				holder.description.setVisibility(View.VISIBLE);
				holder.description.setText(st);
			}
				Date date;
				try {
					// Feed dates use English day and month names
					date = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.ENGLISH).parse(dateSt);


						// Re-formats the parsed date with Arabic day and month names; if parsing
						// fails, the raw 16-character text is shown instead.
						SimpleDateFormat outFormat = new SimpleDateFormat("EEE, dd MMM yyyy", new Locale("ar"));
						String goal = outFormat.format(date);
						holder.pubDate.setText(goal);




				} catch (ParseException e) {
					holder.pubDate.setText(dateSt);

				}


				// The image address is the entry's guid; fit() scales the image to the view's
				// size, and thumb_m is shown until it loads.
				Picasso.with(AkwalActivity.this).load(rssFeed.getGuid()).fit().placeholder(R.drawable.thumb_m).into(holder.src);

			return convertView;
		}
	}

	/**
	 * Does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {


	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}

	/**
	 * Creates a new ConnectionDetector on each call and returns its isConnectingToInternet result.
	 */
	public boolean checkinternet()
	{
		cd = new ConnectionDetector(getApplicationContext());
		if (cd.isConnectingToInternet()) 
		{
			return true;
		}
		else
		{
			return false;
		}
	}

}
