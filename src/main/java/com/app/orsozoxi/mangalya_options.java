/*
 * Menu screen mapping each button to an activity launch. Five buttons open AgpyaActivity and
 * differ only in the "type" extra: agypa, kandil, lakan, sagda and kism. The other buttons open
 * their own activities without extras. The screen is kept on while this window is visible.
 */
package com.app.orsozoxi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

public class mangalya_options extends Activity
 {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mangalyaa_options);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Each listener builds a fresh Intent per tap, so repeated taps start new activity
		// instances.
		findViewById(R.id.kolagy).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mangalya_options.this,
						MainActivity_kholagy_menu.class);
				startActivity(i);
			}

		});
		findViewById(R.id.agpya).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mangalya_options.this,
						AgpyaActivity.class);
				// The receiving activity gets exactly the string "agypa" as its type.
				i.putExtra("type", "agypa");
				startActivity(i);
			}
		});

		findViewById(R.id.sanksar).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mangalya_options.this, MainActivity_sanksar.class);
				startActivity(i);
			}
		});
		
		findViewById(R.id.katamras).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mangalya_options.this,
						Katamaras.class);
				startActivity(i);
			}
		});

		// The two psalmody buttons lead to different activities, MainActivity_psalmody_sanawy_menu
		// here and MainActivity_PsalList below.
		findViewById(R.id.psalmody_sanawy).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mangalya_options.this, MainActivity_psalmody_sanawy_menu.class);
				startActivity(intent);
			}
		});

		findViewById(R.id.psalmody).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mangalya_options.this, MainActivity_PsalList.class);
				startActivity(intent);
			}
		});

		findViewById(R.id.dallal).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mangalya_options.this,
						MainActivity_dallal.class);

				startActivity(i);
			}

		});
		// Same target as the agpya button; only the "kandil" type value differs.
		findViewById(R.id.kandil).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mangalya_options.this,
						AgpyaActivity.class);
				i.putExtra("type", "kandil");
				startActivity(i);
			}

		});
		findViewById(R.id.lakan).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mangalya_options.this,
						AgpyaActivity.class);
				i.putExtra("type", "lakan");
				startActivity(i);
			}

		});
		findViewById(R.id.sagda).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mangalya_options.this,
						AgpyaActivity.class);
				i.putExtra("type", "sagda");
				startActivity(i);
			}

		});
		// Last AgpyaActivity launch, with type "kism".
		findViewById(R.id.kism).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mangalya_options.this,
						AgpyaActivity.class);
				i.putExtra("type", "kism");
				startActivity(i);
			}

		});
		
		
	}
	
	

}
