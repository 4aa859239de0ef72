/*
 * Shows one feed entry passed in from AkwalActivity through intent extras: title, date, body text,
 * link and image. It applies the white-background preference and stored font size, and offers
 * copy, share-text and share-as-image actions from a floating menu. Sharing as an image goes
 * through isStoragePermissionGranted. That method calls shareImage directly, or requests storage
 * permission, after which onRequestPermissionsResult calls it. shareImage renders scrollView1 to a
 * PNG file and shares it through FileProvider.
 */
package com.app.orsozoxi;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.Others.CommonUtilities;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.Views.MenuDateView;
import com.github.clans.fab.FloatingActionMenu;
import com.navdrawer.SimpleSideDrawer;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AkwalDetailsActivity extends BaseActivity implements View.OnClickListener {
	TextView title;
	TextView pubDate;
	TextView feedburner;
	TextView link;
	private FloatingActionMenu mHomeFloatingActionMenu;

	/**
	 * These hold the extras read in onCreate; tit and link2 are also used later by the share and
	 * link-click handlers.
	 */
	String tit = "";
	String desc = "";
	String pubda="";
	String gui="";
	String url="";
	String link2="";
	// Geture detector

	private GestureDetector gestureDetector;
	/**
	 * Dialog id requested by a long press on the body text; Menu.FIRST is 1.
	 */
	private final int CONTEXT_MENU_ID = Menu.FIRST;
	private View content;
	private MenuDateView menuDateView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_details_akwal);

		try {
			Log.i("BEFORE", "<<------------- Before SetAdapter-------------->>");

			
			Log.i("BEFORE", "<<------------- Before SetAdapter11-------------->>");
			 title = (TextView) findViewById(R.id.titlerow2);
			pubDate = (TextView) findViewById(R.id.daterow2);
			Log.i("BEFORE", "<<------------- Before SetAdapter11-------------->>");
			feedburner = (TextView) findViewById(R.id.contentrow2);
			 link = (TextView) findViewById(R.id.TextView01);
			 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			 checksim check=new checksim();

			WhiteBackgroundActivition activition=new SavePrefs<WhiteBackgroundActivition>(AkwalDetailsActivity.this, WhiteBackgroundActivition.class).load();
			 if(activition!=null)
				{
					if(!activition.isWhiteBackground())
					{
						getWindow().setBackgroundDrawableResource(R.drawable.background);
						feedburner.setTextColor(Color.WHITE);
						title.setTextColor(Color.parseColor("#FF6600"));
						pubDate.setTextColor(Color.YELLOW);
						link.setTextColor(Color.YELLOW);

					}
					else
					{
						// Set only for the white theme; shareImage reads it to decide whether to
						// paint the background drawable behind the captured view.
						isWhite=true;
						feedburner.setTextColor(Color.BLACK);
						title.setTextColor(Color.BLACK);
						pubDate.setTextColor(Color.BLUE);
						link.setTextColor(Color.BLUE);

					}
				}
				else
				{
					getWindow().setBackgroundDrawableResource(R.drawable.background);
					feedburner.setTextColor(Color.WHITE);
					title.setTextColor(Color.parseColor("#FF6600"));
					pubDate.setTextColor(Color.YELLOW);
					link.setTextColor(Color.YELLOW);

				}
				 // Must run before any onClick or onBackPressed, because both use
				 // mHomeFloatingActionMenu.
				 initFloating();
			 final Button slide=(Button)findViewById(R.id.btn_slide);
				final SimpleSideDrawer slide_me=new SimpleSideDrawer(this);
				slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
				slide.setVisibility(View.VISIBLE);
			     
				Slider.prepareListData(this);
			        ExpandableListView expListView = (ExpandableListView) findViewById(R.id.lvExp);
			        expListView.setAdapter(new ExpandableListAdapter(this,this, Slider.listDataHeader, Slider.listDataChild));
			        
			        slide.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							slide_me.toggleLeftDrawer();
						}
					});
			 // The body, link and date use the stored font size, and the title is 5 larger; for
			 // example, a stored 18 gives a title of 23.
			 feedburner.setTextSize(Float.valueOf(check.checkfontsize(getApplicationContext())));
			 title.setTextSize(Float.valueOf(check.checkfontsize(getApplicationContext()))+5);
			 link.setTextSize(Float.valueOf(check.checkfontsize(getApplicationContext())));
			 pubDate.setTextSize(Float.valueOf(check.checkfontsize(getApplicationContext())));
			 
			
			Log.i("BEFORE", "<<------------- Before SetAdapter11-------------->>");
			Intent newsItem = getIntent();
			Log.i("BEFORE", "<<------------- Before SetAdapter111-------------->>");
			tit = newsItem.getStringExtra("title");
			pubda = newsItem.getStringExtra("pubDate");
			desc = newsItem.getStringExtra("feedburner");
			gui = newsItem.getStringExtra("guid");
			// A missing "url" extra makes the equals call below throw, so the remaining setup is
			// skipped and only logged.
			url=newsItem.getStringExtra("url");
			link2=newsItem.getStringExtra("linkk");
			
			 TextView header=findViewById(R.id.tv_header_title);
			 // The taks address sets both the window title and the header; the cards address sets
			 // only the header.
			 if(url.equals("https://feeds.example/archives/category/taks/feed"))
			 {
				 setTitle(getString(R.string.taks_church));
				 header.setText(getString(R.string.taks_church));
			 }else if(url.equals("https://www.feeds.example/archives/category/cards/feed")){
				 header.setText(getString(R.string.eids_cards));
			 }else{
				 setTitle(getString(R.string.akwal_title));
				 header.setText(getString(R.string.akwal_title));
			 }
			
			
			 

			 Log.i("BEFORE", "<<------------- Before SetAdapter1111-------------->>");
			title.setText(tit);
			 
			 link.setText(link2);
			 
			 link.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
			 // An empty or null link does nothing when tapped.
			 if (!TextUtils.isEmpty(link2)) {
			 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link2));
			 startActivity(intent);
			
			 }
			 }
			 });
			 
			Date date;
			 // The first 16 characters match the "EEE, dd MMM yyyy" pattern; parsing in English
			 // and formatting in Arabic gives a localised date, and the raw text is kept if
			 // parsing fails.
			 String dateSt = pubda.substring(0, 16);
			try {
				// Feed dates use English day and month names
				date = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.ENGLISH).parse(dateSt);
				SimpleDateFormat outFormat = new SimpleDateFormat("EEE, dd MMM yyyy", new Locale("ar"));
				String goal = outFormat.format(date);
				pubDate.setText(goal);


			} catch (ParseException e) {
				pubDate.setText(dateSt);

			}

			feedburner.setText(desc);
			
			feedburner.setOnLongClickListener(new View.OnLongClickListener() {
				

				@Override
				public boolean onLongClick(View v) {
					
					// Returning false leaves the long press unconsumed, so the view's default
					// long-click handling can still run.
					showDialog(CONTEXT_MENU_ID);
					
					return false;
				}
			});
			
			
			Log.i("BEFORE", "<<------------- Before SetAdapter1-------------->>");
			
			
			ImageView src = (ImageView) findViewById(R.id.imageView11);
			 // Loads the image from the guid value, sized to the view, with thumb_m shown while
			 // loading.
			 Picasso.with(this).load(gui).fit().placeholder(R.drawable.thumb_m).into(src);

		} catch (Exception e) {
			Log.i("BEFORE", "<<------------- Before SetAdapter2-------------->>");
			Log.e("Error", "Loading exception");
		}
		getResources();

	}

	private boolean isWhite=false;
	/**
	 * Captures scrollView1 at its current width and height into an ARGB_8888 bitmap, writes it as
	 * a full-quality PNG to the Orsozoxi folder under the storage path, and shares it with the
	 * title as text.
	 */
	public void shareImage()
	{
		// On the dark theme the window background is not part of the view, so it is set on the
		// scroll view itself to appear in the picture.
		if(!isWhite)
		{
			findViewById(R.id.scrollView1).setBackgroundResource(R.drawable.background);
		}

		Observable.fromCallable(() -> {
			Bitmap bitmap = Bitmap.createBitmap(findViewById(R.id.scrollView1).getWidth(), findViewById(R.id.scrollView1).getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			findViewById(R.id.scrollView1).draw(canvas);
			try {


				String storagePath = CommonUtilities.getStoragePath(this);
				File dir = new File(storagePath + "/Orsozoxi");
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// A millisecond timestamp name gives each capture its own file.
				File file = new File(dir, System.currentTimeMillis() + ".png");
				FileOutputStream fos = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();
				return file;
			} catch (Exception e) {
				// Any failure yields null, and the subscriber below then returns without sharing.
				return null;
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
			if (result == null) {
				return;
			}
			// The FileProvider authority is the package name; the read-permission flag lets the
			// receiving app open the file.
			Uri contentUri = FileProvider.getUriForFile(this, getPackageName(), result);

			Intent shareIntent = new Intent(Intent.ACTION_SEND);

			shareIntent.putExtra(Intent.EXTRA_TEXT, tit);



			shareIntent.setType("image/png");
			shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

			shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
			startActivity(Intent.createChooser(shareIntent, getString(R.string.app_name)));
		});
	}


	
	  /**
		 * the following method will initailize the floating menu and its items
		 */
		private void initFloating() {
			// Clicks on the copy, share-image and share buttons go to this activity's onClick.
			mHomeFloatingActionMenu = findViewById(R.id.menu_options);

			mHomeFloatingActionMenu.setIconAnimated(false);
			mHomeFloatingActionMenu.setClosedOnTouchOutside(true);
			mHomeFloatingActionMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					mHomeFloatingActionMenu.toggle(true);
				}
			});

			findViewById(R.id.fb_copy).setOnClickListener(this);
			findViewById(R.id.fb_share_img).setOnClickListener(this);
			findViewById(R.id.fb_share).setOnClickListener(this);

		}
		@Override
		public void onBackPressed() {
			// An open floating menu is closed first, so Back only leaves the screen when the menu
			// is closed.
			if(mHomeFloatingActionMenu.isOpened()){
				mHomeFloatingActionMenu.toggle(true);
			}else{
				super.onBackPressed();
			}
		}

	/**
	 * Starts shareImage right away and returns true when no runtime request is needed. From API 30
	 * no permission is checked; on 23 to 29 the write permission is checked; below 23 it is
	 * granted at install. Otherwise it requests read and write with code 1 and returns false, and
	 * the share continues in onRequestPermissionsResult.
	 */
	public boolean isStoragePermissionGranted() {
		if (Build.VERSION.SDK_INT >= 30) {
			shareImage();
			return true;
		}
		if (Build.VERSION.SDK_INT >= 23) {
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				Log.v("Orso", "Permission is granted");
				shareImage();
				return true;
			} else {

				Log.v("Orso", "Permission is revoked");
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
				return false;
			}
		} else { //permission is automatically granted on sdk<23 upon installation
			Log.v("Orso", "Permission is granted");
			shareImage();
			return true;
		}
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first result, the write permission, is checked before sharing; the request code
		// is not checked.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			Log.v("Orso", "Permission: " + permissions[0] + "was " + grantResults[0]);
			shareImage();
		}
	}

	@Override
	public void onClick(View v) {
		// Each action first closes the floating menu without animation; the text actions send the
		// title and body joined by a newline.
		switch (v.getId()) {
		case R.id.fb_share:
			mHomeFloatingActionMenu.toggle(false);
			app.shareText(this,title.getText()+"\n"+feedburner.getText());
			break;
		case R.id.fb_copy:
			mHomeFloatingActionMenu.toggle(false);
			app.copyText(this,title.getText()+"\n"+feedburner.getText());
			break;
			case R.id.fb_share_img:
				mHomeFloatingActionMenu.toggle(false);
				isStoragePermissionGranted();
				break;
		}
	}

}
