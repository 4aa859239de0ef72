/*
 * Screen of four links, each of which checks connectivity first. Three open zweilawebsite with a
 * url, a preact label string and type "new"; one opens SendEmailActivityOptions with an email and
 * a preact label. Without a connection, each shows the same no-internet alert instead of starting
 * anything.
 */
package com.app.orsozoxi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

import com.app.orsozoxi.Others.AlertDialogManager;
import com.app.orsozoxi.Others.ConnectionDetector;
import com.app.orsozoxi.Others.checksim;

public class Follow_options extends Activity {
	/**
	 * Replaced by a new ConnectionDetector on every checkinternet call; only that method uses it.
	 */
	private ConnectionDetector cd;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_follow_options);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		new checksim();

		// One alert manager shared by all four click handlers.
		final AlertDialogManager alert = new AlertDialogManager();




		findViewById(R.id.facebook).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Connectivity is checked at click time rather than once at creation, so a link
				// works as soon as the device reconnects.
				if (checkinternet()) {
					Intent i = new Intent(Follow_options.this, zweilawebsite.class);
					i.putExtra("url", "https://www.facebook.com/example-page");
					i.putExtra("preact", getString(R.string.t_facebook));
					i.putExtra("type", "new");
					startActivity(i);
				} else {
					alert.showAlertDialog(Follow_options.this, getString(R.string.no_internet),
							getString(R.string.fail_response), false);
				}
			}
		});
		findViewById(R.id.twitter).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (checkinternet()) {
					Intent i = new Intent(Follow_options.this, zweilawebsite.class);
					i.putExtra("url", "https://mobile.twitter.com/example-page");
					i.putExtra("preact", getString(R.string.t_twitter));
					i.putExtra("type", "new");
					startActivity(i);
				} else {
					alert.showAlertDialog(Follow_options.this, getString(R.string.no_internet),
							getString(R.string.fail_response), false);
				}
			}
		});
		findViewById(R.id.web).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (checkinternet()) {
					Intent i = new Intent(Follow_options.this, zweilawebsite.class);
					i.putExtra("url", "https://example-site.example/");
					i.putExtra("preact", getString(R.string.t_website));
					i.putExtra("type", "new");
					startActivity(i);
				} else {
					alert.showAlertDialog(Follow_options.this, getString(R.string.no_internet),
							getString(R.string.fail_response), false);
				}
			}
		});
		findViewById(R.id.raslna).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (checkinternet()) {
					// The mail entry goes to a separate screen and passes no type extra, unlike
					// the three web entries.
					Intent i = new Intent(Follow_options.this, SendEmailActivityOptions.class);
					i.putExtra("email", "contact@example-site.example");
					i.putExtra("preact", getString(R.string.t_raslna));
					startActivity(i);
				} else {
					alert.showAlertDialog(Follow_options.this, getString(R.string.no_internet),
							getString(R.string.fail_response), false);
				}
			}
		});

	}

	/**
	 * Returns exactly what isConnectingToInternet reports for the application context.
	 */
	public boolean checkinternet() {
		cd = new ConnectionDetector(getApplicationContext());

		if (cd.isConnectingToInternet()) {
			return true;
		} else {
			return false;
		}
	}


	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items.
		return true;
	}
}
