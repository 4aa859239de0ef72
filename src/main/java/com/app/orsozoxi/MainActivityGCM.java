/*
 * Shows a pushed message passed in through the intent extras "name", "email" and "image". When
 * this is not a Play Store build and Play services are available, Firebase is activated first. An
 * "email" of exactly "22" renders name as HTML in the WebView and picks a background and logo by
 * matching image exactly against three fixed URLs; any other value just gets the default
 * background. The next button opens MainActivity and finishes this screen.
 */
package com.app.orsozoxi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.app.orsozoxi.Others.AlertDialogManager;
import com.app.orsozoxi.Others.ConnectionDetector;
import com.app.orsozoxi.Others.checksim;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class MainActivityGCM extends BaseActivity {

	AlertDialogManager alert = new AlertDialogManager();
	ConnectionDetector cd;
	/**
	 * Static, so the last received values stay readable from elsewhere; each onCreate overwrites
	 * them from the extras.
	 */
	public static String name, email;

	WebView lblMessage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gcm);
		lblMessage = (WebView) findViewById(R.id.lblMessage);
		// keep screen on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		checksim checkSim = new checksim();

		// Firebase is activated only when both checks pass.
		if (!Orsozoxi.isPlay_Store()) {
			if (isGooglePlayServicesAvailable(MainActivityGCM.this)) {
				// Activate FireBase after Startup
				Orsozoxi.activateFireBase(MainActivityGCM.this);
			}
		}

		final Button btn_next = (Button) findViewById(R.id.next);
		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivityGCM.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
		});


		Intent i = getIntent();
		ImageView logo = (ImageView) findViewById(R.id.img_logo);

		name = i.getStringExtra("name");
		email = i.getStringExtra("email");
		String image = i.getStringExtra("image");


		if (email.equals("22")) {
			lblMessage.getSettings().setJavaScriptEnabled(true);
			lblMessage.setBackgroundColor(Color.TRANSPARENT);
			// The font size comes from checkSim.checkfontsize as a string and is parsed with
			// Integer.valueOf.
			lblMessage.getSettings().setDefaultFontSize(Integer.valueOf(checkSim.checkfontsize(MainActivityGCM.this)));
			// White body text over the transparent WebView lets the window background chosen below
			// show through.
			String summary = "<html><head><style type=\"text/css\">body{color: #fff; }</style></head><body>"
					+ name + "</body></html>";
			lblMessage.loadDataWithBaseURL("", summary, "text/html", "UTF-8", "");

			// If image matches none of the three URLs, neither the background nor the logo is
			// changed in this branch.
			if (image.equals("https://www.church-app.example/bprsms/images/bpr.jpg")) {
				getWindow().setBackgroundDrawableResource(R.drawable.saydna);
				logo.setImageResource(R.drawable.saydnalogo);
			}
			//Sms
			if (image.equals("https://www.church-app.example/gcmsms/images/familysms.jpg")) {
				getWindow().setBackgroundDrawableResource(R.drawable.orso);
				logo.setImageResource(R.drawable.orsologo);
			}
			//News
			if (image.equals("https://www.church-app.example/gcmnews/images/news.jpg")) {
				getWindow().setBackgroundDrawableResource(R.drawable.newsss);
				logo.setImageResource(R.drawable.newsslogo);
			}
		} else {
			getWindow().setBackgroundDrawableResource(R.drawable.background);
		}

	}

	/**
	 * Returns true only for ConnectionResult.SUCCESS; any other status, such as a missing or
	 * outdated service, gives false.
	 */
	public boolean isGooglePlayServicesAvailable(Activity activity) {
		GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
		int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
		if (status != ConnectionResult.SUCCESS) {
			return false;
		}
		return true;
	}
}
