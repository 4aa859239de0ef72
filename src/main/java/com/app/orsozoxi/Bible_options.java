/*
 * Menu screen with four buttons. Two open MainActivity_Bible with the boolean extra isOld set to
 * false or true, and two open Daily_bible and Daily_bible_twoyears with no extras. The screen
 * stays on while shown.
 */
package com.app.orsozoxi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

import com.app.orsozoxi.Others.checksim;

public class Bible_options  extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bible_options);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		new checksim();

		findViewById(R.id.bible_new).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Bible_options.this, MainActivity_Bible.class);
				// MainActivity_Bible reads this flag under the exact key "isOld"; the bible_old
				// button below differs only by sending true under the same key.
				i.putExtra("isOld", false);
				startActivity(i);
			}
		});
		findViewById(R.id.bible_old).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Bible_options.this, MainActivity_Bible.class);
				i.putExtra("isOld", true);
				startActivity(i);
			}
		});


		findViewById(R.id.bible_read).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Bible_options.this, Daily_bible.class);
				startActivity(i);
			}
		});

		findViewById(R.id.bible_read_two).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Bible_options.this, Daily_bible_twoyears.class);
				startActivity(i);
			}
		});


	}

	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items, so the options menu has nothing in it.
		return true;
	}
	
	

}
