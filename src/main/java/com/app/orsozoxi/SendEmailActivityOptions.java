/*
 * Lets the user send a message to one of several fixed addresses, chosen with radio buttons,
 * through an email app. onCreate sets the header from the "preact" extra and sets up the side
 * drawer. It then starts the recipient at the report address, replacing the "email" extra it just
 * read. The radio group listener changes the recipient field on each selection, and the send
 * button reads that field when pressed. The send button builds an ACTION_SEND intent from the
 * subject and message fields. With a reported connection it opens an email chooser and finishes.
 * Otherwise it shows an alert and starts MainActivity.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Others.AlertDialogManager;
import com.app.orsozoxi.Others.ConnectionDetector;
import com.app.orsozoxi.Others.checksim;
import com.navdrawer.SimpleSideDrawer;

public class SendEmailActivityOptions extends BaseActivity {
	Button buttonSend;
	EditText textTo, textSubject, textMessage;

	String type;
	private GestureDetector gestureDetector;
    
    public void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           setContentView(R.layout.raselnamainoptions);
           TextView header_title = (TextView)findViewById(R.id.tv_header_title);
           getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			checksim cheker = new checksim();
			getWindow().setBackgroundDrawableResource(R.drawable.background);
			Intent intent = getIntent();
			type = intent.getStringExtra("email");
			// Overwrites the value from the intent, so a send made before any radio change goes to
			// the report address.
			type = "report@mail.example";
			header_title.setText(intent.getStringExtra("preact"));
			
			Button btn_slider = (Button) findViewById(R.id.btn_slide);
			final SimpleSideDrawer slide_me= new SimpleSideDrawer(this);
			slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
			btn_slider.setVisibility(View.VISIBLE);
			
			// Slider's static header and child lists must be filled before the adapter below reads
			// them.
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
				
				RadioGroup rgp=(RadioGroup)findViewById(R.id.radioGroup1);  
				 rgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){  
				       // Maps the checked button to a recipient. Report, suggest and ask each have
				       // their own address, and any other id falls back to the pray address.
				       public void onCheckedChanged(RadioGroup group, int checkedId) {
				         if (checkedId == R.id.r_report){
				        	 type = "report@mail.example";
		                
				        }else if(checkedId == R.id.r_suggest){
				        	type = "suggest@mail.example";
		                
				        } else if(checkedId == R.id.r_ask){
				        	type = "ask@mail.example";
				        } else {
				        	type = "pray@mail.example";
				        }
				       }  
				      });	
			
				
				
				buttonSend = (Button) findViewById(R.id.buttonSend);	
				 textSubject = (EditText) findViewById(R.id.editTextSubject);
				 textMessage = (EditText) findViewById(R.id.editTextMessage);
				buttonSend.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View view) {
				 // Reads the recipient at press time, so it follows the latest radio selection.
				 String to = type;
		         String subject = textSubject.getText().toString();
		         String message = textMessage.getText().toString();

		         Intent email = new Intent(Intent.ACTION_SEND);
		         email.putExtra(Intent.EXTRA_EMAIL, new String[]{ to});
		         email.putExtra(Intent.EXTRA_SUBJECT, subject);
		         email.putExtra(Intent.EXTRA_TEXT, message);

		         //need this to prompts email client only
		         email.setType("message/rfc822");
		         Boolean isInternetPresent = false;
		         ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
				 
				 isInternetPresent = cd.isConnectingToInternet();
		 		// Sending needs a reported connection. On success the chooser opens and this
		 		// screen finishes.
		 		if (isInternetPresent){
			         startActivity(Intent.createChooser(email, "Choose an Email client :"));
			         finish();
		 		}
				  else
				 {
					// With no connection, the alert appears on this activity while MainActivity is
					// started on top. This activity stays in the back stack.
					AlertDialogManager alert = new AlertDialogManager();
		             alert.showAlertDialog(SendEmailActivityOptions.this, "No Internet Connection",
		                     "You don't have internet connection.", false);

		              Intent i = new Intent(SendEmailActivityOptions.this, MainActivity.class);

		             // starting an intent
		              startActivity(i);
				 }
					}

					
				});
				
				
              }
        
}
