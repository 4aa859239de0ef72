/*
 * Schedules or cancels a single one-shot reminder alarm picked with the date and time pickers.
 * onCreate builds one broadcast PendingIntent to AlarmReceiver_afr with request code 9 and the
 * s_etraf title and note. setAlarm and cancelalarm both use that same operation1, so cancelling
 * removes the alarm set from this screen. Both buttons finish the activity after acting.
 */
package com.app.orsozoxi;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Beans.AlarmReceiver_afr;
import com.app.orsozoxi.Others.checksim;
import com.navdrawer.SimpleSideDrawer;

import java.util.Calendar;

public class Atraf extends BaseActivity {
	private GestureDetector gestureDetector;
	TimePicker timePicker;
	AlarmManager alarmManager;
	Intent alarmintent;
	DatePicker datePicker;
	Button savee,update;
    private PendingIntent operation1;
	private RadioGroup radioGroup;
	RadioButton radioOption2,radioOption3;
    String type = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_atraf);

		TextView titleText = (TextView) findViewById(R.id.tv_header_title);
		titleText.setText(R.string.s_etraf);
		radioOption2 = (RadioButton)findViewById(R.id.radio2);
		radioOption3 = (RadioButton)findViewById(R.id.radio3);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		new checksim();


		Button slideme=(Button)findViewById(R.id.btn_slide);
		final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
		slideme.setVisibility(View.VISIBLE);

		Slider.prepareListData(this);
		ExpandableListView expListView=(ExpandableListView)findViewById(R.id.lvExp);
		ExpandableListAdapter listAdapter=new ExpandableListAdapter(this, this, Slider.listDataHeader, Slider.listDataChild);
		expListView.setAdapter(listAdapter);

		slideme.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				slide_me.toggleLeftDrawer();
			}
		});

		datePicker = (DatePicker) findViewById(R.id.daat);
		timePicker = (TimePicker) findViewById(R.id.tiat);
		savee = (Button) findViewById(R.id.save3);
		update = (Button) findViewById(R.id.update22);
		radioGroup = (RadioGroup) findViewById(R.id.radat);
		// Create an Intent to broadcast it to the AlarmReceiver_afr
		alarmintent = new Intent(getApplicationContext(), AlarmReceiver_afr.class).putExtra("title", getString(R.string.s_etraf)).putExtra("note", getString(R.string.s_etraf));
		// Get AlarmManager instance

		alarmManager = (AlarmManager) getBaseContext().getSystemService(Context.ALARM_SERVICE);

		// Create PendingIntent with FLAG_UPDATE_CURRENT flag that means if any
		// other intent exists, its extras are replaced

		operation1 = PendingIntent.getBroadcast(getApplicationContext(), 9, alarmintent,
				PendingIntent.FLAG_UPDATE_CURRENT | Intent.FILL_IN_DATA);

		
		
		Calendar current = Calendar.getInstance();

		// The pickers start at the current date and time. No date-change listener is needed
		// because the values are read only when save is pressed.
		datePicker.init(current.get(Calendar.YEAR),
				current.get(Calendar.MONTH),
				current.get(Calendar.DAY_OF_MONTH),
				null);
		timePicker.setCurrentHour(current.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(current.get(Calendar.MINUTE));
		savee.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Calendar current = Calendar.getInstance();
				Calendar cal = Calendar.getInstance();
				cal.set(datePicker.getYear(),
						datePicker.getMonth(),
						datePicker.getDayOfMonth(),
						timePicker.getCurrentHour(),
						timePicker.getCurrentMinute(),0);

				// Only a moment strictly after now is accepted. Seconds are set to 0, so picking
				// the current minute fails. For example, at 10:15:30 a choice of 10:15 gives
				// 10:15:00, which is earlier than now, so the user sees "Invalid Date/Time".
				if (cal.compareTo(current) <= 0){
					Toast.makeText(getApplicationContext(),
							"Invalid Date/Time",
							Toast.LENGTH_LONG).show();
				}else{
					 setAlarm(cal);
					 Toast.makeText(getApplicationContext(), R.string.alarm_activated,Toast.LENGTH_LONG).show();
					finish();

				}
			}
		});
		
		update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				 Toast.makeText(getApplicationContext(),
						 R.string.alarm_deactivated,
							Toast.LENGTH_LONG).show();
				 cancelalarm();
				 
				 finish();
			}
		});
	}


   
   
	/**
	 * RTC_WAKEUP uses wall-clock milliseconds and wakes the device. Setting again with the same
	 * PendingIntent replaces the earlier alarm instead of adding a second one.
	 */
	public void setAlarm(Calendar targetCal){
		alarmManager.set(AlarmManager.RTC_WAKEUP,targetCal.getTimeInMillis(), operation1);

	}
	
	 /**
	  * Cancels any alarm whose PendingIntent matches operation1, meaning the same request code and
	  * an equal intent. Pressing it when no alarm is set has no effect beyond the toast.
	  */
	 public void cancelalarm(){
		 alarmManager.cancel(operation1);
		 
	 }
}
