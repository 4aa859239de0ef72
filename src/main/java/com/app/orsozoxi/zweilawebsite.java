/*
 * Shows a WebView whose setup depends on the "type" extra, which must be present. "new" loads the
 * remote url with JavaScript and a client that keeps links in this view. "agenda" shows a year
 * spinner that swaps in bundled HTML pages. Any other value just loads the url with JavaScript. A
 * side drawer holds an expandable list built from Slider's static data and is toggled by a header
 * button.
 */
package com.app.orsozoxi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;
import java.util.Calendar;

public class zweilawebsite extends FragmentActivity {
	WebView myWebView;
	private GestureDetector gestureDetector;
	String act = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zweilawebsite);

		TextView tv_header_title = (TextView) findViewById(R.id.tv_header_title);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Button btn_slide = (Button) findViewById(R.id.btn_slide);
		final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
		btn_slide.setVisibility(View.VISIBLE);

		// Must run before the adapter below reads Slider.listDataHeader and listDataChild.
		Slider.prepareListData(zweilawebsite.this);

		ExpandableListView lvExp = (ExpandableListView) findViewById(R.id.lvExp);
		ExpandableListAdapter listAdapter = new ExpandableListAdapter(
				zweilawebsite.this, this, Slider.listDataHeader, Slider.listDataChild);
		lvExp.setAdapter(listAdapter);

		btn_slide.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				slide_me.toggleLeftDrawer();
			}
		});

		myWebView = (WebView) findViewById(R.id.webView122);

		Intent intent = getIntent();
		String webpage = intent.getStringExtra("url");

		myWebView.setBackgroundColor(Color.TRANSPARENT);

		String tipe = intent.getStringExtra("type");
		// A missing "type" extra makes tipe null, and this equals call throws.
		if (tipe.equals("agenda")) {
			findViewById(R.id.linearLayout2).setVisibility(View.VISIBLE);
		}

		// If "preact" is absent, act is null and the header shows no text.
		act = intent.getStringExtra("preact");
		
		setTitle(act);
		tv_header_title.setText(act);

		if (tipe.equals("new")) {
			myWebView.getSettings().setJavaScriptEnabled(true);
			// myWebClient is installed only on this path, so only here does progressBar1 get
			// hidden.
			myWebView.setWebViewClient(new myWebClient());
			myWebView.getSettings().setLoadWithOverviewMode(true);
			myWebView.getSettings().setUseWideViewPort(true);
			myWebView.loadUrl(webpage);
		} else if (tipe.equals("agenda")) {
			myWebView.setFocusableInTouchMode(false);
			myWebView.setFocusable(false);
			WebSettings settings = myWebView.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setSupportZoom(true);
			settings.setBuiltInZoomControls(true);
			
			myWebView.loadUrl(webpage);

			final Spinner spinner = (Spinner) findViewById(R.id.spinner12);
			// ist walks the list index while position records where the current year falls; for
			// example, 2019 gives position 3, and a year outside 2016 to 2025 leaves position 0.
			int ist = 0;
			Calendar c = Calendar.getInstance();
			int cyear = c.get(Calendar.YEAR);
			int position = 0;

				// one agenda page per year; preselect the current year
				final ArrayList<String> years = new ArrayList<String>();
				for (int k = 2016; k < 2026; k++) {
				if(cyear ==k){
					position = ist;
				}
					ist++;
					years.add(k + "");
				}
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
						this, R.layout.spinner_item_white, years);
				dataAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner.setAdapter(dataAdapter);
				spinner.setPrompt("الأعوام");
				spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
						// Loads the bundled page for the chosen year, replacing whatever the
						// WebView showed.
						myWebView.loadUrl("file:///android_asset/Agenda/"+years.get(position)+".htm");

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
				// The spinner reports this selection to its listener, so the year page replaces
				// the url loaded above.
				spinner.setSelection(position);
			
		} else {
			myWebView.getSettings().setJavaScriptEnabled(true);
			myWebView.getSettings().setUseWideViewPort(true);
			myWebView.loadUrl(webpage);

		}
		

	}

	/** Called when leaving the activity */
	@Override
	protected void onDestroy() {
		// Stops loading and clears form data and history before the activity is torn down.
		myWebView.stopLoading();
		myWebView.clearFormData();
		myWebView.clearHistory();

		super.onDestroy();
	}

	public class myWebClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every link loads in this same WebView; returning true tells the WebView the load was
			// handled here.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {

			super.onPageFinished(view, url);

			// Hidden after the first finished page and never shown again.
			findViewById(R.id.progressBar1).setVisibility(View.GONE);

		}

	}


}
