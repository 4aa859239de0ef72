/*
 * Lets the user write a subject and message to an address given by the launching intent and send
 * it through an email app. onCreate reads the "email" extra as the recipient and the "preact"
 * extra as the header title, then sets up the side drawer. The send button builds an ACTION_SEND
 * intent from the fields. If ConnectionDetector reports a connection, it opens an email chooser
 * and closes this screen. Otherwise it shows an alert and starts MainActivity.
 */
package com.app.orsozoxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Others.AlertDialogManager;
import com.app.orsozoxi.Others.ConnectionDetector;
import com.app.orsozoxi.Others.checksim;
import com.navdrawer.SimpleSideDrawer;

public class SendEmailActivity extends BaseActivity {
	Button buttonSend;
	EditText textSubject, textMessage;
	String type;
	private GestureDetector gestureDetector;
    
    public void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           setContentView(R.layout.raselnamain);
           TextView header_title = (TextView)findViewById(R.id.tv_header_title);
			Intent intent = getIntent();
			// Recipient for every send, read once here. A missing extra leaves it null.
			type = intent.getStringExtra("email");
			header_title.setText(intent.getStringExtra("preact"));
			
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			 checksim cheker = new checksim();
			 getWindow().setBackgroundDrawableResource(R.drawable.background);
			 
			 Button btn_slider = (Button) findViewById(R.id.btn_slide);
				final SimpleSideDrawer slide_me= new SimpleSideDrawer(this);
				slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
				btn_slider.setVisibility(View.VISIBLE);
				
				// Slider's static header and child lists must be filled before the adapter below
				// reads them.
				Slider.prepareListData(this);
				ExpandableListView elv=(ExpandableListView)findViewById(R.id.lvExp);
		 		elv.setAdapter(new ExpandableListAdapter(this,this,Slider.listDataHeader,Slider.listDataChild));
		 			
				
				
				btn_slider.setOnClickListener(new View.OnClickListener()
				{
				    @Override
				    public void onClick(View v) {
				    	slide_me.toggleLeftDrawer();
				    }


				});
				
				
				buttonSend = (Button) findViewById(R.id.buttonSend);	
				 textSubject = (EditText) findViewById(R.id.editTextSubject);
				 textMessage = (EditText) findViewById(R.id.editTextMessage);
				buttonSend.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View view) {
				 String to = type;
		         String subject = textSubject.getText().toString();
		         String message = textMessage.getText().toString();

		         Intent email = new Intent(Intent.ACTION_SEND);
		         // EXTRA_EMAIL takes an array of addresses; here it holds only the one recipient.
		         email.putExtra(Intent.EXTRA_EMAIL, new String[]{ to});
		         email.putExtra(Intent.EXTRA_SUBJECT, subject);
		         email.putExtra(Intent.EXTRA_TEXT, message);

		         //need this to prompts email client only
		         email.setType("message/rfc822");
		         Boolean isInternetPresent = false;
		         ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
				 
				 // get Internet status
				 isInternetPresent = cd.isConnectingToInternet();
		 		// Sending needs a reported connection. On success the chooser opens and this
		 		// activity finishes, so pressing back does not return to the form.
		 		if (isInternetPresent){
		         startActivity(Intent.createChooser(email, "Choose an Email client :"));
		         finish();
		 		}
				  else
				{
					 // With no connection, the alert is shown on this activity while MainActivity
					 // is started. This activity is not finished.
					 AlertDialogManager alert = new AlertDialogManager();
					alert.showAlertDialog(SendEmailActivity.this, "No Internet Connection",
	                        "You don't have internet connection.", false);

	                 Intent i = new Intent(SendEmailActivity.this, MainActivity.class);

	                // starting an intent
	                 startActivity(i);
				}
				 
					}

					
				});
				
				
              }
    
    
}
