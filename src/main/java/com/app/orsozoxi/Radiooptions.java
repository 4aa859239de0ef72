/*
 * Shows a radio menu screen with a side drawer and three buttons, each of which opens another
 * screen only when a connectivity check passes. onCreate builds the drawer and its expandable
 * menu, then wires up the buttons. Every click calls checkinternet, which builds a fresh
 * ConnectionDetector and caches its answer in isInternetPresent. When the check fails, an alert
 * with the connect_internet message is shown instead of starting the activity.
 */
package com.app.orsozoxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Others.AlertDialogManager;
import com.app.orsozoxi.Others.ConnectionDetector;
import com.app.orsozoxi.Others.checksim;
import com.navdrawer.SimpleSideDrawer;

public class Radiooptions extends BaseActivity {
    private GestureDetector gestureDetector;
    Boolean isInternetPresent = false;
    ConnectionDetector connectionDetector;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_followus);
		// FLAG_KEEP_SCREEN_ON stops the display from sleeping while this window is visible,
		// without needing a wake lock.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		new checksim();
		getWindow().setBackgroundDrawableResource(R.drawable.background);

        TextView tvAppName = (TextView) findViewById(R.id.tv_header_title);
		tvAppName.setText(R.string.radio_orso);

		Button btnSlide = (Button)findViewById(R.id.btn_slide);

		// The drawer is created after setContentView, and its left pane comes from left_menu_ex;
		// btn_slide toggles it open and shut.
		final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
		btnSlide.setVisibility(View.VISIBLE);

	    // preparing list data
	    Slider.prepareListData(this);

	     ExpandableListView elv = (ExpandableListView)findViewById(R.id.lvExp);

	    // Slider.prepareListData must run before this line, because the adapter is built from
	    // Slider's static listDataHeader and listDataChild.
	    elv.setAdapter(new ExpandableListAdapter(this,this,Slider.listDataHeader,
				Slider.listDataChild));

		btnSlide.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				slide_me.toggleLeftDrawer();
			}
		});
		
		findViewById(R.id.btn_orders).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
		    	// The else-if calls checkinternet a second time, so the alert appears only when
		    	// that second check also reports no connection.
		    	if(checkinternet()){

					// SendEmailActivity receives a fixed address under "email" and a label under
					// "preact".
					Intent intent = new Intent(Radiooptions.this, SendEmailActivity.class);
					intent.putExtra("email","mail@app.example");
					intent.putExtra("preact","المقترحات");
					startActivity(intent);

		    	}else  if (!checkinternet()) {


					AlertDialogManager alert = new AlertDialogManager();

					alert.showAlertDialog(Radiooptions.this, "No Internet Connection",
							getString(R.string.connect_internet), false);


				}
			}
		});

		findViewById(R.id.btn_list).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
		    	if(checkinternet()){

					// MainActivityRadio is started with no extras.
					final Intent radio_play = new Intent(Radiooptions.this, MainActivityRadio.class);
					startActivity(radio_play);

		    	}else  if (!checkinternet()) {


					AlertDialogManager alert = new AlertDialogManager();

					alert.showAlertDialog(Radiooptions.this, "No Internet Connection",
							getString(R.string.connect_internet), false);


				}
			}
		});

		findViewById(R.id.btn_times).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
		    	if(checkinternet()){

					// zweilawebsite gets the schedule page under "url", the type flag "old" and
					// the radio_program label under "preact".
					final Intent prog_time = new Intent(Radiooptions.this, zweilawebsite.class);
					prog_time.putExtra("url","https://app.example/radio/radio_sch.html");
					prog_time.putExtra("type","old");
					prog_time.putExtra("preact",getString(R.string.radio_program));
					startActivity(prog_time);

		    	}else  if (!checkinternet()) {


					AlertDialogManager alert = new AlertDialogManager();

					alert.showAlertDialog(Radiooptions.this, "No Internet Connection",
							getString(R.string.connect_internet), false);


				}
			}
		});

		
	}
	/**
	 * Each call builds a new ConnectionDetector from the application context, so the answer
	 * reflects the state at click time. The result is also left in isInternetPresent, and the
	 * method returns true exactly when that value is true.
	 */
	public boolean checkinternet(){
		connectionDetector= new ConnectionDetector(getApplicationContext());
		isInternetPresent = connectionDetector.isConnectingToInternet();
	    if(isInternetPresent == false) {
	    	return false;
	    }else{
	        return true;
	    }	
	}
   
	
}
