/*
 * Shows one stored message full screen: onCreate picks a background image from the "type" extra,
 * cleans the "msg" extra's HTML against Jsoup's relaxed safelist and renders it as white text in a
 * transparent WebView. A floating action menu offers three actions: copy the message as plain
 * text, share it as plain text, or share a screenshot of the scroll view. The screenshot path goes
 * through isStoragePermissionGranted, which either calls share directly or requests the storage
 * permission, leaving onRequestPermissionsResult to call share once it is granted. The message
 * field is filled in onCreate and read later by onClick.
 */
package com.app.orsozoxi;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Others.CommonUtilities;
import com.app.orsozoxi.Others.checksim;
import com.github.clans.fab.FloatingActionMenu;
import com.navdrawer.SimpleSideDrawer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.safety.Safelist;

public class Message_details extends BaseActivity implements
		 View.OnClickListener {
	WebView msg;

	MediaPlayer mp;
	private GestureDetector gestureDetector;
	Map<String, String> actionsMap;

	public Message_details() {

		message = "";
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_message_details);

		((TextView) findViewById(R.id.tv_header_title))
				.setText(R.string.s_daily_msg);

		// initFloating must run after setContentView because it looks up the menu and its buttons
		// by id; onBackPressed also depends on the menu field set there.
		initFloating();

		Button sub = (Button) findViewById(R.id.btn_slide);

		SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_ex);

		sub.setVisibility(View.VISIBLE);

		// Fills the static Slider header and child lists that the adapter below is built from, so
		// it has to come before the adapter is created.
		Slider.prepareListData(this);

		ExpandableListView expListView = (ExpandableListView) findViewById(R.id.lvExp);

		ExpandableListAdapter listAdapter = new ExpandableListAdapter(this,
				this, Slider.listDataHeader, Slider.listDataChild);

		expListView.setAdapter(listAdapter);
		sub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				slide_me.toggleLeftDrawer();
			}
		});

		Intent in = getIntent();

		msg = (WebView) findViewById(R.id.tv_messages);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		checksim check = new checksim();

		ScrollView sv = (ScrollView) findViewById(R.id.scrollView1);

		// A missing extra gives 0, the first background; values other than 0, 1 or 2 keep the
		// layout's own background.
		int type = in.getIntExtra("type", 0);

		if (type == 0) {

			sv.setBackgroundResource(R.drawable.saydna);

		} else if (type == 1)
			sv.setBackgroundResource(R.drawable.orso);
		else if (type == 2)
			sv.setBackgroundResource(R.drawable.newsss);

		// Null when the extra is absent; the HTML below then uses an empty body.
		message = in.getStringExtra("msg");

		msg.getSettings().setJavaScriptEnabled(true);
		msg.setBackgroundColor(0);
		// Integer.valueOf parses the saved font size string, so that value must be a plain decimal
		// number or a NumberFormatException is thrown.
		msg.getSettings().setDefaultFontSize(Integer.valueOf(check.checkfontsize(this)));
		// Jsoup.clean keeps only tags on the relaxed safelist, so script elements are dropped even
		// though JavaScript is enabled; white text is used because the WebView background was set
		// to transparent (color 0) over the background image.
		String encodedHtml = "<html><head><style type=\"text/css\">body{color: #fff; }"
				+ "</style></head>"

				+ "<body>" + (message != null ? Jsoup.clean(message, Safelist.relaxed()) : "") + "</body></html>";

		msg.loadDataWithBaseURL("", encodedHtml, "text/html", "UTF-8", "");

	}


	/**
	 * Draws the scroll view into a bitmap on the main thread, writes it as a PNG on the io
	 * scheduler, then opens a share chooser on the main thread. The bitmap takes the scroll view's
	 * own width and height, so the view must already be laid out with a nonzero size.
	 */
	public void share() {
		Bitmap returnedBitmap = Bitmap.createBitmap(findViewById(R.id.scrollView1).getWidth(),
				findViewById(R.id.scrollView1).getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(returnedBitmap);

		// Draw the view on the canvas
		findViewById(R.id.scrollView1).draw(canvas);

		// The file write runs on the io scheduler and the share intent is built on the main
		// thread; exceptions inside the callable are caught there and turned into a null result.
		Observable.fromCallable(() -> {

			try {
				String filePath = CommonUtilities.getStoragePath(this) + "/ChurchApp";
				File dir = new File(filePath);
				if (!dir.exists())
					dir.mkdirs();
				// A file name taken from the current time in milliseconds keeps successive
				// screenshots from overwriting each other.
				File file = new File(dir, System.currentTimeMillis() + ".png");
				FileOutputStream fOut = new FileOutputStream(file);

				// PNG is lossless, so the quality value of 100 has no effect on the output.
				returnedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
				fOut.flush();
				fOut.close();
				return file;
			} catch (Exception e) {
				return null;
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(file -> {

			if (file == null)
				return;
			// FileProvider only builds a URI when the authority, here the package name, matches a
			// declared provider and the file lies in a path that provider exposes.
			Uri contentUri = FileProvider.getUriForFile(this, getPackageName(), file);

			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.from_daily_msg));
			intent.setType("image/png");
			// The read grant lets the app picked in the chooser open the content URI.
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.putExtra(Intent.EXTRA_STREAM, contentUri);
			startActivity(Intent.createChooser(intent, getString(R.string.app_name)));

		}, throwable -> Log.e("ChurchApp", "Screenshot share failed", throwable));
	}


	private FloatingActionMenu mHomeFloatingActionMenu;

	private void initFloating() {

		mHomeFloatingActionMenu = (FloatingActionMenu) findViewById(R.id.menu_options);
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
		// Back first closes an open floating menu, and only a press with the menu closed leaves
		// the activity.
		if (mHomeFloatingActionMenu.isOpened()) {
			mHomeFloatingActionMenu.toggle(true);
		} else {
			super.onBackPressed();
		}
	}

	String message = "";
	String link;
	String linkName;
	private final int MENU_ITEM_8_ACTION = 8;
	String linkDescription;
	String picture;

	/**
	 * Returns only the text of the parsed HTML, with tags removed and entities decoded; this is
	 * the form used for copying and for sharing as text.
	 */
	public static String html2text(String html) {
		return Jsoup.parse(html).text();
	}


	/**
	 * Besides reporting the permission, this starts share: on Android 11 and later and below 23 it
	 * shares at once; on 23 to 29 it shares only if WRITE_EXTERNAL_STORAGE is already held, and
	 * otherwise it requests that permission with code 1 and returns false.
	 */
	public boolean isStoragePermissionGranted() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			share();
			return true;
		}
		if (Build.VERSION.SDK_INT >= 23) {
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				Log.v("ChurchApp","Permission is granted");
				share();
				return true;
			} else {
				Log.v("ChurchApp","Permission is revoked");
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
				return false;
			}
		} else { //permission is automatically granted on sdk<23 upon installation
			Log.v("ChurchApp","Permission is granted");
			share();
			return true;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The request code is not checked, and only the first result is read; a grant starts the
		// pending share, and a denial does nothing.
		if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
			Log.v("ChurchApp","Permission: "+permissions[0]+ "was "+grantResults[0]);
			//resume tasks needing this permission
			share();
		}
	}

	@Override
	public void onClick(View v) {
		// Each action first closes the menu without animation before acting on the message.
		switch (v.getId()) {

			case R.id.fb_copy:
				mHomeFloatingActionMenu.toggle(false);
				app.copyText(this,
						html2text(message).toString());
				break;
			case R.id.fb_share_img:
				mHomeFloatingActionMenu.toggle(false);
				isStoragePermissionGranted();
				break;
			case R.id.fb_share:
				mHomeFloatingActionMenu.toggle(false);
				app.shareText(this,
						html2text(message).toString());
				break;
		}

	}

}
