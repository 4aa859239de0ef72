/*
 * Menu screen whose taps each launch another activity, passing the extras the target reads. The
 * history button branches on Orsozoxi.isPlay_Store(): one path opens the in-app YouTube list, the
 * other opens the channel page in zweilawebsite. The screen is kept on while this window is shown.
 */
package com.app.orsozoxi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

import com.app.orsozoxi.Others.ConnectionDetector;
import com.app.orsozoxi.Youtube.MainActivityYoutube;

public class gawhara_options extends Activity{
	private ConnectionDetector cd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gwhara_options);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		findViewById(R.id.iv_history).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Store builds open MainActivityYoutube with the isHistory flag set. Other builds
				// open the channel page in zweilawebsite, where type "new" selects its
				// JavaScript-enabled path and preact becomes the title.
				if(Orsozoxi.isPlay_Store())
				{
					Intent i = new Intent(gawhara_options.this, MainActivityYoutube.class);
					i.putExtra("isHistory", true);
					startActivity(i);
				}
				else
				{
					Intent i = new Intent(gawhara_options.this, zweilawebsite.class);
					i.putExtra("url", "https://www.youtube.com/channel/YOUR_CHANNEL_ID");
					i.putExtra("preact", "برنامج H120");
					i.putExtra("type", "new");
					startActivity(i);
				}
			}
		});

		findViewById(R.id.taks).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(gawhara_options.this, AgpyaActivity.class);
				// AgpyaActivity is also launched from mangalya_options, with other type values;
				// only this extra tells the launches apart.
				i.putExtra("type", "taks");
				startActivity(i);
			}
		});

		findViewById(R.id.akwal).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(gawhara_options.this, AkwalActivity.class);
				// The feed address travels in the "url" extra, as it also does for
				// MainActivitysite_aya3t below.
				i.putExtra("url", "https://www.radio-station.example/archives/category/konuz/akwaal/feed");
				startActivity(i);
			}
		});

		findViewById(R.id.iv_tip_in_word).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// TipInWordActivity and MainActivity_mdaya7 get no extras.
				Intent i = new Intent(gawhara_options.this, TipInWordActivity.class);
				startActivity(i);
			}
		});
		findViewById(R.id.trueayah).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(gawhara_options.this, MainActivitysite_aya3t.class);
				i.putExtra("url", "https://radio-station.example/archives/category/trueaya/feed");
				startActivity(i);
			}
		});

		findViewById(R.id.mdaya7).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(gawhara_options.this, MainActivity_mdaya7.class);
				startActivity(i);
			}
		});

	}

}
