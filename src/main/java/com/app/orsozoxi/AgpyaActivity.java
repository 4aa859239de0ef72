/*
 * Shows one of several prayer books, chosen by the launching intent's "type" extra, one chapter at
 * a time. About 200 ms after onCreate, a posted Runnable decodes the matching ".orso" asset and
 * parses it into section names, per-section heading strings (titles) and verse lists keyed
 * "section+chapter" (levelsMap). Choosing a section in the first spinner rebuilds the second
 * spinner from that section's headings. Choosing a chapter there, or flinging sideways, calls
 * updatelist, which refills legendList and refreshes its adapter. A floating menu copies, shares
 * or highlights the first shown verse, and a button toggles looping background music.
 */
package com.app.orsozoxi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.orsozoxi.Adapters.DBAdapter_highlightAgpya;
import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Adapters.SanaksarAdapter;
import com.app.orsozoxi.Beans.Bible;
import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.Views.MenuDateView;
import com.app.orsozoxi.Views.NonScrollListView;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hieupt.android.standalonescrollbar.StandaloneScrollBar;
import com.hieupt.android.standalonescrollbar.ViewExtensionsKt;
import com.hieupt.android.standalonescrollbar.view.NestedScrollView2;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class AgpyaActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Fling limits in pixels (distance) and pixels per second (velocity): a fling counts only if
	 * it drifts under 250 vertically and travels over 120 horizontally faster than 200.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;

	TextView gcmMessage;

	List<Bible> legendList;
	ArrayList<String> levels;
	/**
	 * Maps "sectionIndex+chapterIndex", e.g. "0+2", to that chapter's verse strings, each of which
	 * is "heading@body".
	 */
	HashMap<String, ArrayList<String>> levelsMap;
	/**
	 * One entry per section: the first line of every verse block in that section, each followed by
	 * '@'.
	 */
	ArrayList<String> titles;
	private Context ctx;
	private View content;

	SanaksarAdapter agpyaAdapter;
	Dictionary<Integer, String> names;
	private NonScrollListView listView;

	private Button playmusic;
	private MediaPlayer player;

	String[] agynames;

	Spinner spinner;
	Spinner spinner2;
	ArrayAdapter<String> adapter;
	ArrayAdapter<String> adapterglav;
	int chaptersnumbers;
	AdapterView.AdapterContextMenuInfo info;
	int def = 0;
	int pos = 0;

	SimpleSideDrawer slide_me;

	private GestureDetector gestureDetector2;
	private GestureDetector gestureDetector;

	private FloatingActionMenu mHomeFloatingActionMenu;
	private MenuDateView menuDateView;

	/**
	 * Lets the first updatelist call skip clearing legendList; every later call clears it before
	 * refilling.
	 */
	int counterr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agpya);
		initFloating();

		playmusic = (Button) findViewById(R.id.btn_play_music);
		// Created before any touch so the play button works at once; onDestroy releases it.
		player = MediaPlayer.create(getApplicationContext(), R.raw.music);
		playmusic.setBackgroundResource(R.drawable.btn_play);
		playmusic.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (!player.isPlaying()) {
					playSong();
					playmusic.setBackgroundResource(R.drawable.btn_pause);
				} else {
					playmusic.setBackgroundResource(R.drawable.btn_play);
					player.pause();
				}

			}
		});


		final NestedScrollView2 view = (NestedScrollView2) findViewById(R.id.v_nested);

		StandaloneScrollBar bar = (StandaloneScrollBar) findViewById(R.id.scrollbar);
		ViewExtensionsKt.attachTo(bar, view);
		SavePrefs<WhiteBackgroundActivition> sav=(new SavePrefs<WhiteBackgroundActivition>(this, WhiteBackgroundActivition.class));
		WhiteBackgroundActivition back= sav.load();
		// With no saved preference, or white background switched off, the textured drawable is
		// used; otherwise the layout's own background stays.
		if(back!=null){
			boolean activ=back.isWhiteBackground();
			if (!activ)
				view.setBackgroundResource(R.drawable.background);
		}else{
			view.setBackgroundResource(R.drawable.background);
		}
		// change slider menu

		Button img = (Button) findViewById(R.id.btn_slide);

		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
		img.setVisibility(View.VISIBLE);
		// Fills Slider's static header and child lists, which the expandable drawer menu reads on
		// the next line.
		Slider.prepareListData(this);

		ExpandableListView expListView = (ExpandableListView) findViewById(R.id.lvExp);
		ExpandableListAdapter	listAdapter = new ExpandableListAdapter(this,
				(Context) this, Slider.listDataHeader,
				Slider.listDataChild);
		expListView.setAdapter(listAdapter);
		img.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				slide_me.toggleLeftDrawer();
			}
		});

		// Everything below runs 200 ms later, so fields such as spinner, gestureDetector2 and
		// agpyaAdapter stay null until then; dispatchTouchEvent checks for that.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				ctx = AgpyaActivity.this;

				gestureDetector2 = new GestureDetector(new SwipeDetector());
				counterr = 0;

				CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
				Intent j = getIntent();
				spinner = (Spinner) findViewById(R.id.spinner11);
				spinner2 = (Spinner) findViewById(R.id.spinner12);
				spinner.setPrompt(getString(R.string.app_name));

				int len;
				int selectedindex = -1;

				String file = "";
				// The activity expects a "type" extra. Each known type picks the asset file and
				// len, the count of leading lines that are section names. Types with one level of
				// chapters hide the second spinner.
				if (j.getStringExtra("type").equals("agypa")) {
					collapsingToolbarLayout
							.setTitle(getString(R.string.title_activity_agbya));

					agynames = new String[11];
					spinner.setPrompt(getString(R.string.agpya_prays));
					// Only "agypa" reads a preselected section; the other types keep -1 and so
					// open the dropdown below.
					selectedindex = j.getIntExtra("index", -1);
					file = "agypa.orso";
					len = 11;

				} else if (j.getStringExtra("type").equals("sagda")) {
					collapsingToolbarLayout
							.setTitle(getString(R.string.sagda_prays));

					agynames = new String[4];
					spinner.setPrompt(getString(R.string.sagda_prays));
					spinner2.setVisibility(View.INVISIBLE);
					file = "sagda.orso";
					len = 4;

				} else if (j.getStringExtra("type").equals("lakan")) {
					collapsingToolbarLayout
							.setTitle(getString(R.string.lakan_prays));

					agynames = new String[4];
					spinner.setPrompt(getString(R.string.lakan_prays));
					file = "lakan.orso";
					len = 4;
				} else if (j.getStringExtra("type").equals("kandil")) {
					collapsingToolbarLayout
							.setTitle(getString(R.string.kandil_prays));

					agynames = new String[7];
					spinner2.setVisibility(View.INVISIBLE);
					spinner.setPrompt(getString(R.string.kandil_prays));
					file = "kandil.orso";
					len = 7;

				} else if (j.getStringExtra("type").equals("kism")) {

					collapsingToolbarLayout
							.setTitle(getString(R.string.kism_prays));

					agynames = new String[39];
					spinner.setPrompt(getString(R.string.kism_prays));
					spinner2.setVisibility(View.INVISIBLE);
					file = "kism.orso";
					len = 39;

				} else if (j.getStringExtra("type").equals("taks")) {

					collapsingToolbarLayout
							.setTitle(getString(R.string.taks_reference));

					agynames = new String[18];
					spinner.setPrompt(getString(R.string.taks_church));
					spinner2.setVisibility(View.INVISIBLE);
					file = "taks.orso";
					len = 18;

				} else {
					// An unknown type reads no names and leaves file empty.
					len = 0;
				}
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

				new checksim();
				legendList = new ArrayList<Bible>();
				names = new Hashtable<Integer, String>();
				levelsMap = new HashMap<String, ArrayList<String>>();
				levels = new ArrayList<String>();
				titles = new ArrayList<String>();
				gcmMessage = (TextView) findViewById(R.id.gcm_msg);
				System.out.println("beshooooooooooooooooooooooooo222222");

				String merge = null;
				try {

					merge = new String(app.decodeFile2(
							AgpyaActivity.this, "orsozoxi", file));

				} catch (Exception e) {
					e.printStackTrace();
				}
				String[] lines = merge.split("\n");
				int w = 0;

				// The first len lines are the section names; "++++++++++" closes a section,
				// "+++" closes a chapter and "+" closes a verse.
				String title = "", title2 = "", array = "";
				// len2 is the current section index and len3 the chapter index within it; len1 is
				// not read.
				int len1 = 0, len2 = 0, len3 = 0;
				for (int f = 0; f < lines.length; f++) {
					if (f < len) {
						System.out.println("agypa_names" + lines[f]);
						names.put(f, lines[f]);
						agynames[f] = lines[f];
					} else {
						if (!lines[f].equals("")) {
							// A ten-plus marker closes a section. The first one only opens section
							// 0. Each later one stores the collected headings as titles[len2] and
							// moves to the next section, restarting chapter numbering.
							if (lines[f].equals("++++++++++")
									|| lines[f].contains("++++++++++")) {
								w++;

								if (w == 1) {

								} else {

									titles.add(title);
									len2++;
									len3 = 0;

									title = "";
								}

							} else if (lines[f].equals("+++")
									|| lines[f].equals("+++++")
									|| lines[f].equals("+++ ")
									|| lines[f].contains("+++")
									&& !lines[f].equals("++++++++++")) {
								levelsMap.put(
										len2 + "+" + len3,
										new ArrayList<String>(levels));
								len3++;
								levels.clear();
							} else if (lines[f].equals("+")) {
								System.out.println("mzmor:" + array);
								levels.add(array);
								array = "";

							} else {
								// The first line after a verse boundary is the verse heading. It
								// goes into the section's title string and starts the verse as
								// "heading@". Later lines append with newlines. Example: "Psalm
								// 1", "text", "+" gives the verse "Psalm 1@text\n" and adds "Psalm
								// 1@" to title.
								if (array.equals("")) {
									title += lines[f] + "@";
									array += lines[f] + "@";
									System.out.println("title:" + title);
									System.out.println("ayah:" + array);
								} else {
									array += lines[f] + "\n";
								}

							}
						}
					}
				}
				adapter = new ArrayAdapter<String>(
						AgpyaActivity.this,
						R.layout.spinner_item_white, agynames);

				adapter.setDropDownViewResource(R.layout.spinner_item_black);
				spinner.setAdapter(adapter);

				// With no preselected section the dropdown opens so the user must pick one;
				// otherwise the given section is selected directly.
				if (selectedindex == -1) {
					spinner.performClick();
				} else {
					spinner.setSelection(selectedindex);
				}
				chaptersnumbers = 0;
				spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {

						int firstspinpos = spinner.getSelectedItemPosition();
						setBanner(firstspinpos);
						// Counts the chapters of the chosen section by matching the part before
						// '+' in each levelsMap key, e.g. keys "1+0", "1+1" and "1+2" give 3 for
						// section 1.
						for (String tessst : levelsMap.keySet()) {

							String[] incex = tessst.split("\\+");

							if (firstspinpos == Integer.parseInt(incex[0])) {
								chaptersnumbers++;
							}
						}

						String chapters[] = new String[chaptersnumbers];

						int spinpos = spinner.getSelectedItemPosition();
						// Splits that section's title string on '@' so each chapter heading
						// becomes one entry of the second spinner.
						for (int i = 0; i < titles.size(); i++) {

							if (firstspinpos == i) {

								String[] titchapters = titles.get(i)
										.split("@");
								for (int s = 0; s < titchapters.length; s++) {
									System.out.println("chaptersnumbers:"
											+ titchapters[s]);

									chapters[s] = titchapters[s];
								}

							}
						}
						setspinn(chapters);
						// chaptersnumbers is a field used as a counter, so it is reset for the
						// next selection.
						chaptersnumbers = 0;
					}

					public void onNothingSelected(AdapterView<?> adapterView) {

					}
				});


				listView = (NonScrollListView) findViewById(R.id.liss1);
				listView.setBackgroundColor(0);
				listView.setCacheColorHint(0);
				listView.setDivider(null);
				listView.setClickable(false);
				spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {

						int firstspinpos = spinner.getSelectedItemPosition();
						int spinpos = spinner2.getSelectedItemPosition();

						// Both spinner positions together form the levelsMap key of the chapter to
						// show.
						updatelist(firstspinpos, spinpos);

					}

					public void onNothingSelected(AdapterView<?> adapterView) {

					}
				});
				getResources();
				agpyaAdapter = new SanaksarAdapter(ctx,
						R.layout.row_agpya_item, legendList);
				listView.setAdapter(agpyaAdapter);

			}
		}, 200L);

	}

	/**
	 * Sets a banner only for the "agypa" type. Sections 0 to 6 each get their own image and any
	 * other position gets a default image. Other types leave the banner unchanged.
	 */
	private void setBanner(int position) {
		ImageView bannerImageView = (ImageView) findViewById(R.id.iv_banner);
		Intent intent = getIntent();

		if (intent.getStringExtra("type").equals("agypa")) {
			switch (position) {
				case 0:
					bannerImageView.setBackgroundResource(R.drawable.agy_banner_baker);
					break;
				case 1:
					bannerImageView.setBackgroundResource(R.drawable.agy_banner_3);
					break;
				case 2:
					bannerImageView.setBackgroundResource(R.drawable.agy_banner_6);
					break;
				case 3:
					bannerImageView.setBackgroundResource(R.drawable.agy_banner_9);
					break;
				case 4:
					bannerImageView.setBackgroundResource(R.drawable.agy_banner_grob);
					break;
				case 5:
					bannerImageView.setBackgroundResource(R.drawable.agy_banner_nom);
					break;
				case 6:
					bannerImageView.setBackgroundResource(R.drawable.agy_banner_setar);
					break;
				default:
					bannerImageView.setBackgroundResource(R.drawable.thumb);
			}
		}
	}

	private void initFloating() {
		mHomeFloatingActionMenu = (FloatingActionMenu) findViewById(R.id.menu_options);
		mHomeFloatingActionMenu.setIconAnimated(false);
		mHomeFloatingActionMenu.setClosedOnTouchOutside(true);
		mHomeFloatingActionMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mHomeFloatingActionMenu.toggle(true);
			}
		});

		View actionCopyPray = findViewById(R.id.fb_copy);
		View actionHighlightPray = findViewById(R.id.fb_highlight);
		View actionSharePray = findViewById(R.id.fb_share);

		actionCopyPray.setOnClickListener(this);
		actionHighlightPray.setOnClickListener(this);
		actionSharePray.setOnClickListener(this);

	}

	@Override
	public void onBackPressed() {
		if (mHomeFloatingActionMenu.isOpened()) {
			mHomeFloatingActionMenu.toggle(true);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.fb_share) {
			mHomeFloatingActionMenu.toggle(false);
			String shareText;
			// Only "agypa" and "lakan" keep the second spinner visible, so only they include the
			// chapter name. The body is the first verse of the chapter shown.
			if (getIntent().getStringExtra("type").equals("agypa") || getIntent().getStringExtra("type").equals("lakan")) {
				shareText = spinner.getSelectedItem() + "\n" + spinner2.getSelectedItem() + "\n" + legendList.get(0).getNick();
			} else {
				shareText = spinner.getSelectedItem() + "\n" + legendList.get(0).getNick();
			}

			app.shareText(this, shareText);
		} else if (id == R.id.fb_highlight) {
			mHomeFloatingActionMenu.toggle(false);
			highlight(0);
		} else if (id == R.id.fb_copy) {
			mHomeFloatingActionMenu.toggle(false);
			String text;
			if (getIntent().getStringExtra("type").equals("agypa") || getIntent().getStringExtra("type").equals("lakan")) {
				text = spinner.getSelectedItem() + "\n" + spinner2.getSelectedItem() + "\n" + legendList.get(0).getNick();
			} else {
				text = spinner.getSelectedItem() + "\n" + legendList.get(0).getNick();
			}
			app.copyText(this, text);
		}
	}

	/**
	 * Toggles the highlight of one verse. If the highlight store already returns a non-empty match
	 * for its text, that match is deleted; otherwise the text is inserted. The adapter is then
	 * refreshed so rows can redraw their highlight state.
	 */
	private void highlight(int possition) {
		String passPrice = legendList.get(possition).getNick();
		DBAdapter_highlightAgpya db = new DBAdapter_highlightAgpya(ctx);
		db.open();
		if (!db.fetchOne(passPrice).equals("")) {
			db.deleteone(db.fetchOne(passPrice));

		} else {
			db.insert(passPrice);
		}
		db.close();
		agpyaAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		AppLeftSlider.setCurrentActivity(this);
		super.onResume();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Gives the swipe detector every touch before child views see it; a recognized fling is
		// consumed here and never reaches the list or spinners.
		if (gestureDetector2 != null) {
			if (gestureDetector2.onTouchEvent(ev))
				return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector2 != null && gestureDetector2.onTouchEvent(event)) {
			return true;
		}
		return false;
	}

	public void updatelist(int firstspinpos, int spinpos) {
		if (counterr == 0) {
			counterr++;
		} else {
			legendList.clear();
		}
		// Builds the same "section+chapter" key used while parsing, e.g. section 0, chapter 2
		// gives "0+2".
		String messages = firstspinpos + "+" + spinpos;
		System.out.println("yarabbb" + messages);
		List<String> belly = new ArrayList<String>();
		String aye = "";
		int valid = 0;
		// Scans all entries for the exact key, so at most one chapter's verses are added.
		for (Map.Entry<String, ArrayList<String>> entry : levelsMap.entrySet()) {
			if (entry.getKey().equals(messages)) {
				valid += 1;
				int a = 1;
				for (String nn : entry.getValue()) {
					System.out.println("yarabbbbbb" + nn);
					// A verse "heading@body" shows only the text after the first '@'. Verses
					// without '@' show whole. Rows are numbered from 1 in order.
					if (nn.contains("@")) {

						String po[] = nn.split("@");
						aye += nn + "<br>";
						legendList.add(new Bible(a + "", po[1]));
					} else {
						aye += nn + "<br>";
						legendList.add(new Bible(a + "", nn));
					}
					a++;
				}
			}
		}
		// Only when the key was found is the list refreshed, scrolled to the top and its
		// background reapplied. The white preference yields plain white here instead of keeping
		// the layout default.
		if (valid != 0) {
			agpyaAdapter.notifyDataSetChanged();
			NestedScrollView2 view = (NestedScrollView2) findViewById(R.id.v_nested);
			view.scrollTo(0, 0);
			WhiteBackgroundActivition back= new SavePrefs<WhiteBackgroundActivition>(this, WhiteBackgroundActivition.class).load();
			if(back!=null){
				boolean activ=back.isWhiteBackground();
				if (!activ)
					view.setBackgroundResource(R.drawable.background);
				else
					view.setBackgroundColor(Color.parseColor("#ffffff"));
			}else{
				view.setBackgroundResource(R.drawable.background);
			}
		}

	}

	/**
	 * Replaces the second spinner's adapter with the given chapter headings. Its selection then
	 * fires the chapter listener that calls updatelist.
	 */
	public void setspinn(String[] chapters) {
		adapterglav = new ArrayAdapter<String>(
				AgpyaActivity.this,
				R.layout.spinner_item_white, chapters);

		adapterglav.setDropDownViewResource(R.layout.spinner_item_black);
		spinner2.setAdapter(adapterglav);

		spinner2.setPrompt(getString(R.string.hello_world));
	}

	/**
	 * Sets the play image here, but the click handler sets the pause image right after this
	 * returns, so the button ends showing pause.
	 */
	public void playSong() {
		try {
			player.setLooping(true);
			player.start();
			playmusic.setBackgroundResource(R.drawable.btn_play);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {

		// Stops only a playing player, because stop on a player that never started can throw. The
		// player is then released and nulled so its resources are freed once.
		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
			}
			player.release();
			player = null;
		}

		super.onDestroy();

	}

	private class SwipeDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// The drag must stay within SWIPE_MAX_OFF_PATH vertically. Otherwise the event is left
			// to the views as a scroll.
			if (e1 != null && e2 != null) {
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;

				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// Right to Left swipe
					Log.d("log", "left");
					// A right-to-left fling goes back one chapter, only when a previous one
					// exists. Example: chapter 2 becomes 1.
					if (spinner2.getSelectedItemPosition() > 0
							&& spinner2.getCount() >= 1) {
						int spinp = spinner2.getSelectedItemPosition() - 1;
						updatelist(spinner.getSelectedItemPosition(), spinp);
						spinner2.setSelection(spinp);
					}

					return true;
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// left to right swipe
					Log.d("log", "right");
					// A left-to-right fling goes forward one chapter, only when a later one
					// exists. Example: with 5 chapters, chapter 3 becomes 4 and chapter 4 stays.
					// The list is refreshed directly, then the spinner is moved to match.
					if (spinner2.getSelectedItemPosition() < spinner2
							.getCount() - 1
							&& spinner2.getCount() > 1) {
						int spinp = spinner2.getSelectedItemPosition() + 1;
						updatelist(spinner.getSelectedItemPosition(), spinp);
						spinner2.setSelection(spinp);
					}
					return true;
				}

			}
			return false;
		}
	}

}
