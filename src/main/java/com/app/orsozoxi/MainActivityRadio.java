/*
 * Radio screen: a web page in a WebView plus a player panel whose buttons drive SongService
 * through Controls and the shared static state in PlayerConstants. onCreate stores the context
 * statically, loads the page and calls init, which finds the views, wires the listeners and asks
 * for a stream quality of 24, 48 or 64 in a dialog that cannot be cancelled. The choice refills
 * PlayerConstants.SONGS_LIST and is sent as the "quality" extra when Play starts the service.
 * Static updateUI, changeButton and changeUI let other code refresh the panel through static view
 * fields that point at the views of the most recently created instance.
 */
package com.app.orsozoxi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.orsozoxi.Radio.Controls;
import com.app.orsozoxi.Radio.CustomAdapter;
import com.app.orsozoxi.Radio.MediaItem;
import com.app.orsozoxi.Radio.PlayerConstants;
import com.app.orsozoxi.Radio.SongService;
import com.app.orsozoxi.Radio.UtilFunctions;

public class MainActivityRadio extends BaseActivity {

	Button btnPlayer;
	RelativeLayout mediaLayout;
	/**
	 * Static so the static methods below can reach them; getViews fills them, so it must run
	 * before updateUI or changeButton is called.
	 */
	static Button btnPause, btnPlay, btnNext, btnPrevious;
	static LinearLayout linearLayoutPlayingSong;
	static TextView playingSong;
	static ImageView imageViewAlbumArt;
	ProgressBar progressBar;
	Button btnStop;
	/**
	 * Set in onCreate and used by updateUI to load the default album art.
	 */
	static Context context;
	TextView textBufferDuration, textDuration;
	String LOG_CLASS = "MainActivity";
	CustomAdapter customAdapter = null;
	/**
	 * Starts at 24 and is overwritten by whichever dialog button is pressed.
	 */
	private int quality = 24;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_radio);
		context = this;
		WebView browser = findViewById(R.id.wv_radio);
		browser.getSettings().setJavaScriptEnabled(true);
		browser.setWebViewClient(new WebViewClient());
		browser.getSettings().setLoadWithOverviewMode(true);
		browser.getSettings().setUseWideViewPort(true);
		browser.loadUrl("https://site.example/radio/radio_fn.html");
		init();
	}

	/**
	 * getViews has to come first, because setListeners and the lines after it use the views it
	 * finds; the selected state lets a marquee TextView scroll.
	 */
	private void init() {
		getViews();
		setListeners();
		playingSong.setSelected(true);
		// SRC_IN tints the whole progress drawable white.
		progressBar.getProgressDrawable().setColorFilter(
                getResources().getColor(R.color.white),
                PorterDuff.Mode.SRC_IN);
		// Each button records its quality, rebuilds SONGS_LIST for that quality and builds a new
		// adapter over it.
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.radio_quality))
				.setMessage(getString(R.string.choose_radio_quality))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.quality_24), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						quality = 24;
						PlayerConstants.SONGS_LIST = UtilFunctions.listOfSongs(MainActivityRadio.this, 24);
						setListItems();
					} })
				.setNeutralButton(getString(R.string.quality_48), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						quality = 48;
						PlayerConstants.SONGS_LIST = UtilFunctions.listOfSongs(MainActivityRadio.this, 48);
						setListItems();
					} })
				.setNegativeButton(getString(R.string.quality_64), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						quality = 64;
						PlayerConstants.SONGS_LIST = UtilFunctions.listOfSongs(MainActivityRadio.this, 64);
						setListItems();
					} })
				.show();
	}

	private void setListItems() {
		customAdapter = new CustomAdapter(this,
				R.layout.custom_list, PlayerConstants.SONGS_LIST);
	}

	private void getViews() {
		playingSong = (TextView) findViewById(R.id.textNowPlaying);
		btnPlayer = (Button) findViewById(R.id.btnMusicPlayer);
		mediaLayout = (RelativeLayout) findViewById(R.id.linearLayoutMusicList);
		btnPause = (Button) findViewById(R.id.btnPause);
		btnPlay = (Button) findViewById(R.id.btnPlay);
		linearLayoutPlayingSong = (LinearLayout) findViewById(R.id.linearLayoutPlayingSong);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		btnStop = (Button) findViewById(R.id.btnStop);
		textBufferDuration = (TextView) findViewById(R.id.textBufferDuration);
		textDuration = (TextView) findViewById(R.id.textDuration);
		imageViewAlbumArt = (ImageView) findViewById(R.id.imageViewAlbumArt);
		btnNext = (Button) findViewById(R.id.btnNext);
		btnPrevious = (Button) findViewById(R.id.btnPrevious);
	}

	private void setListeners() {
        Log.d("TAG", "TAG Tapped INOUT(OUT)");
		btnPlayer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
			}
		});

		// Play always restarts from the first item, unpaused. If the service is not running, it is
		// started with the chosen quality; if it is running, an empty message to
		// SONG_CHANGE_HANDLER signals the change instead. Afterwards the panel and buttons are
		// refreshed and playControl is called.
		btnPlay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
                Log.d("TAG", "TAG Tapped INOUT(IN)");
				findViewById(R.id.tv_duration).setVisibility(View.VISIBLE);
				PlayerConstants.SONG_PAUSED = false;
				PlayerConstants.SONG_NUMBER = 0;

				// From Android O the service is started with startForegroundService, which
				// requires it to call startForeground soon after starting.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
					if (!UtilFunctions.isServiceRunning(SongService.class.getName(), getApplicationContext())) {
						Intent startIntent = new Intent(getApplicationContext(), SongService.class);
						startIntent.putExtra("quality", quality);
						ContextCompat.startForegroundService(getApplicationContext(), startIntent);
					} else {
						PlayerConstants.SONG_CHANGE_HANDLER
								.sendMessage(PlayerConstants.SONG_CHANGE_HANDLER
										.obtainMessage());
					}
				} else {
					if (!UtilFunctions.isServiceRunning(SongService.class.getName(), getApplicationContext())) {
						Intent startIntent = new Intent(getApplicationContext(), SongService.class);
						startIntent.putExtra("quality", quality);
						startService(startIntent);
					} else {
						PlayerConstants.SONG_CHANGE_HANDLER
								.sendMessage(PlayerConstants.SONG_CHANGE_HANDLER
										.obtainMessage());
					}
				}
				MainActivityRadio.updateUI();
				MainActivityRadio.changeButton();
				Controls.playControl(getApplicationContext());
			}

		});

		btnPause.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Controls.pauseControl(getApplicationContext());
			}
		});

		btnNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Controls.nextControl(getApplicationContext());
			}
		});

		btnPrevious.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Controls.previousControl(getApplicationContext());
			}
		});

		// Stop hides the duration text and stops SongService.
		btnStop.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				findViewById(R.id.tv_duration).setVisibility(View.GONE);
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
						Intent stopIntent = new Intent(
								getApplicationContext(), SongService.class);
						stopService(stopIntent);
					} else {
						Intent stopIntent = new Intent(
								getApplicationContext(), SongService.class);
						stopService(stopIntent);
					}
			}
		});

		imageViewAlbumArt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

			}
		});

	}

	/**
	 * When the service is running the panel is refreshed, the buttons are set from SONG_PAUSED,
	 * and a new progress handler is installed; any exception here is swallowed.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
				if (UtilFunctions.isServiceRunning(SongService.class.getName(), getApplicationContext())) {
					MainActivityRadio.updateUI();
				}
			}else {
				if (UtilFunctions.isServiceRunning(SongService.class.getName(), getApplicationContext())) {
					MainActivityRadio.updateUI();
				}
			}
			MainActivityRadio.changeButton();
			// Created on the main thread, so it handles messages there; it is replaced on each
			// resume so progress goes to this instance's views. msg.obj is an Integer[] whose [0]
			// and [1] are formatted by getDuration into the buffer and total texts, and whose [2]
			// sets the progress bar.
			PlayerConstants.PROGRESSBAR_HANDLER = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					Integer[] data = (Integer[]) msg.obj;
					textBufferDuration.setText(UtilFunctions
							.getDuration(data[0]));
					textDuration.setText(UtilFunctions.getDuration(data[1]));
					progressBar.setProgress(data[2]);
				}
			};

		} catch (Exception e) { }

	}

	/**
	 * Reads SONGS_LIST at SONG_NUMBER and shows "title artist-album", so title A, artist B and
	 * album C give "A B-C"; it then sets the default art and shows the panel. Any exception, such
	 * as a null list or an index out of range, is swallowed and leaves the panel as it was.
	 */
	public static void updateUI() {
		try {
			MediaItem currSong = PlayerConstants.SONGS_LIST
					.get(PlayerConstants.SONG_NUMBER);
			playingSong.setText(currSong.getTitle() + " "
					+ currSong.getArtist() + "-" + currSong.getAlbum());

			imageViewAlbumArt
					.setBackgroundDrawable(new BitmapDrawable(UtilFunctions
							.getDefaultAlbumArt(context)));
			linearLayoutPlayingSong.setVisibility(View.VISIBLE);
		} catch (Exception e) { }
	}



	/**
	 * Shows exactly one of the pause and play buttons: play while SONG_PAUSED is true, pause
	 * otherwise.
	 */
	public static void changeButton() {
		if (PlayerConstants.SONG_PAUSED) {
			btnPause.setVisibility(View.GONE);
			btnPlay.setVisibility(View.VISIBLE);
		} else {
			btnPause.setVisibility(View.VISIBLE);
			btnPlay.setVisibility(View.GONE);
		}
	}

	/**
	 * Refreshes the song text and the buttons in one call.
	 */
	public static void changeUI() {
		MainActivityRadio.updateUI();
		MainActivityRadio.changeButton();
	}
}
