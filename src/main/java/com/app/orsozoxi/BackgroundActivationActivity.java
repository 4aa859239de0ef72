/*
 * Lets the user turn the white-background preference on or off with a radio group, saving a
 * WhiteBackgroundActivition through SavePrefs on each change. Other screens, such as the ayah
 * details, read this preference to choose their colours. On open, the saved value selects the
 * matching button, and a false value is saved if none exists yet.
 */
package com.app.orsozoxi;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Beans.AlamSettings;
import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.Others.SavePrefs;
import com.navdrawer.SimpleSideDrawer;

public class BackgroundActivationActivity extends BaseActivity {
	private WhiteBackgroundActivition news;
	private AlamSettings alamSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.background_service);

		TextView titleText = (TextView) findViewById(R.id.tv_header_title);
		titleText.setText(R.string.s_background);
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
		// One instance is reused for every change, and the whole object is saved each time.
		news = new WhiteBackgroundActivition();



		RadioGroup radioGroup = (RadioGroup)findViewById(R.id.radat);

		final SavePrefs<WhiteBackgroundActivition> terms = new SavePrefs<>(this, WhiteBackgroundActivition.class);
		// The listener is set before the initial check() calls below, so restoring the selection
		// can fire it and save the same value again.
		radioGroup.setOnCheckedChangeListener(
				new RadioGroup
						.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						// This puts the value (true/false) into the variable
						if (checkedId == R.id.yes) {
							news.setWhiteBackground(true);
							terms.save(news);

						} else {
							news.setWhiteBackground(false);
							terms.save(news);
						}

					}
				});

		// Absent preference means first use: "no" is selected and false is saved explicitly, so
		// later loads on other screens find a stored value.
		WhiteBackgroundActivition wbActivition = terms.load();
		if(wbActivition != null) {

			if (wbActivition.isWhiteBackground()) {
				radioGroup.check(R.id.yes);

			} else {
				radioGroup.check(R.id.no);

			}
		}else{
			radioGroup.check(R.id.no);
			WhiteBackgroundActivition whiteBackgroundActivition = new WhiteBackgroundActivition();
			whiteBackgroundActivition.setWhiteBackground(false);
			terms.save(whiteBackgroundActivition);
		}
	}


	public void cancelButtonAction(View v){
		finish();
	}
}
