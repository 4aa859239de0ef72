/*
 * Shows the commentary text for one day chosen by the launching intent. The day number picks an
 * encoded asset file, which is decoded, coloured line by line through HTML font tags and shown in
 * a text view sized from the saved font preference. Tapping the text copies the title and the raw,
 * unstyled text. The background follows a saved white-background preference, and a left slide
 * drawer holds the shared Slider menu.
 */
package com.app.orsozoxi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;
import com.navdrawer.SimpleSideDrawer;

public class KatamarasTafserActivity extends BaseActivity {

	private Context ctx;
	private GestureDetector gestureDetector;
	TextView tafserTextView;
	private String text = "";
	/**
	 * Stays -1 when the intent has no tafserDay extra; readFile then builds a path ending in
	 * -1.orso.
	 */
	private int tafserDay = -1;
	private String title = "";

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tafser);
		TextView title = (TextView) findViewById(R.id.tv_header_title);

		Intent it = getIntent();
		tafserTextView = (TextView) findViewById(R.id.tv_tafser);


		// Kept in the field so the copy handler can prefix it; inside onCreate the local TextView
		// named title shadows this field.
		this.title =  it.getStringExtra("title");;
		checksim ch1 = new checksim();
		tafserDay = it.getIntExtra("tafserDay", -1);
		tafserTextView.setTextSize(Float.valueOf(ch1.checkfontsize(this))
				.floatValue());
		title.setText(it.getStringExtra("title"));
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// readFile needs tafserDay and tafserTextView set first, and both are set above.
		readFile();

		tafserTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				app.copyText(KatamarasTafserActivity.this, KatamarasTafserActivity.this.title+" "+KatamarasTafserActivity.this.text);
			}
		});

		WhiteBackgroundActivition whiteBackgroundActivition = new SavePrefs<>(this,
				WhiteBackgroundActivition.class).load();
		// A missing preference and a false flag both give the image background; only an explicit
		// white setting keeps the default window and turns the text black.
		if (whiteBackgroundActivition != null) {
			if (!whiteBackgroundActivition.isWhiteBackground()) {
				getWindow().setBackgroundDrawableResource(R.drawable.background);
			}else{
				tafserTextView.setTextColor(Color.BLACK);
			}
		} else {
			getWindow().setBackgroundDrawableResource(R.drawable.background);
		}
		ctx = this;
		final Button btnslide = (Button) findViewById(R.id.btn_slide);
		final SimpleSideDrawer slide_me = new SimpleSideDrawer(
				this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_ex);

		btnslide.setVisibility(View.VISIBLE);

		Slider.prepareListData(KatamarasTafserActivity.this);

		ExpandableListView lvexp = (ExpandableListView) findViewById(R.id.lvExp);
		ExpandableListAdapter listAdapter = new ExpandableListAdapter(this, KatamarasTafserActivity.this, Slider.listDataHeader,
				Slider.listDataChild);
		lvexp.setAdapter(listAdapter);

		btnslide.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				slide_me.toggleLeftDrawer();
			}
		});

	}

	private void readFile() {
		try {
            // text keeps the decoded plain text, while the styled version goes only to the view;
            // any failure is caught below and leaves the view unchanged.
            text = new String(app.decodeFile2(this, "orsozoxi", "katamars/KatamrasSoomKeberTafser/"+tafserDay+".orso"));
            String[] lines = text.split("\n");
            String styledText = "";
            for(int i=0 ;i < lines.length;i++ ){
                if(lines[i] != null){
                    // A line with an asterisk but no double asterisk gets the #FF0000 font, and
                    // any line holding ** gets #EE7429; for example "** a" and "a*b**" both take
                    // the second colour, and other lines pass through. Each line ends in <br>
                    // because HTML ignores the newlines.
                    if (lines[i].contains("*") && !lines[i].contains("**")) {
                        styledText += "<font color=\"#FF0000\">" + lines[i] +"</font>"+"<br>";
                    } else if (lines[i].contains("**")) {
                        styledText += "<font color=\"#EE7429\">" + lines[i]+"</font>"+"<br>";
                    }else {
                        styledText += lines[i]+"<br>";
                    }
                }else {
                    styledText += "<br>";
                }
            }
            tafserTextView.setText(Html.fromHtml(styledText));
        }catch (Exception e){
		    e.printStackTrace();
        }
	}

}
