/*
 * Shows one feed entry from Intent extras: title, date, description text and a tappable link. The
 * saved WhiteBackgroundActivition preference picks dark-background or white-background colours,
 * and a missing preference gets the dark style. A floating action menu copies or shares the title
 * and description through app helpers. Back closes that menu first if it is open.
 */
package com.app.orsozoxi;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.Views.MenuDateView;
import com.github.clans.fab.FloatingActionMenu;
import com.navdrawer.SimpleSideDrawer;

public class AyatDetailsActivity extends BaseActivity implements View.OnClickListener {

	TextView title, pubDate, feedburner, link;
	private MenuDateView menuDateView;
	private View content;
	String tit = "", desc = "", pubda = "", gui = "", url = "", link2 = "";
	private GestureDetector gestureDetector;

	// context menu
	private final int CONTEXT_MENU_ID = Menu.FIRST;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details_ayat);

		TextView titleText = (TextView) findViewById(R.id.tv_header_title);
		titleText.setText(R.string.t_true_ayah);
		initFloating();
		// Everything after the floating menu setup sits in one try block. An exception part-way
		// through is only logged, and the steps after it are not run.
		try {

			Log.i("BEFORE", "<<------------- Before SetAdapter-------------->>");

			Log.i("BEFORE", "<<------------- Before SetAdapter11-------------->>");
			title = (TextView) findViewById(R.id.titlerow2);
			Log.i("BEFORE", "<<------------- Before SetAdapter11-------------->>");
			pubDate = (TextView) findViewById(R.id.daterow2);
			Log.i("BEFORE", "<<------------- Before SetAdapter11-------------->>");
			feedburner = (TextView) findViewById(R.id.contentrow2);
			link = (TextView) findViewById(R.id.TextView01);
			Log.i("BEFORE", "<<------------- Before SetAdapter11-------------->>");

			Intent intent = getIntent();
			Log.i("BEFORE", "<<------------- Before SetAdapter111-------------->>");
			tit = intent.getStringExtra("title");
			pubda = intent.getStringExtra("pubDate");
			desc = intent.getStringExtra("feedburner");
			url = intent.getStringExtra("url");
			link2 = intent.getStringExtra("linkk");

			Log.i("BEFORE", "<<------------- Before SetAdapter1111-------------->>");
			title.setText(tit);
			link.setText(link2);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			new checksim();

			SavePrefs<WhiteBackgroundActivition> wbActivitionSavePrefs = new SavePrefs<>(AyatDetailsActivity.this, WhiteBackgroundActivition.class);
			WhiteBackgroundActivition isWhiteBg = wbActivitionSavePrefs.load();
			// A null result means no preference was ever saved. It is styled the same as an
			// explicit false: background drawable, white body and orange title.
			if (isWhiteBg!=null) {
				if (!isWhiteBg.isWhiteBackground()) {
					getWindow().setBackgroundDrawableResource(R.drawable.background);
					feedburner.setTextColor(Color.WHITE);
					title.setTextColor(Color.parseColor("#FF6600"));
					pubDate.setTextColor(Color.YELLOW);
					link.setTextColor(Color.YELLOW);
				} else {
					feedburner.setTextColor(Color.BLACK);
					title.setTextColor(Color.BLACK);
					pubDate.setTextColor(Color.BLUE);
					link.setTextColor(Color.BLUE);
				}
			}else{
				getWindow().setBackgroundDrawableResource(R.drawable.background);
				feedburner.setTextColor(Color.WHITE);
				title.setTextColor(Color.parseColor("#FF6600"));
				pubDate.setTextColor(Color.YELLOW);
				link.setTextColor(Color.YELLOW);
			}

			Button slideme = (Button) findViewById(R.id.btn_slide);
			final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
			slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
			slideme.setVisibility(View.VISIBLE);

			Slider.prepareListData(this);
			ExpandableListView expListView = (ExpandableListView) findViewById(R.id.lvExp);
			ExpandableListAdapter listAdapter = new ExpandableListAdapter(this, this, Slider.listDataHeader, Slider.listDataChild);
			expListView.setAdapter(listAdapter);

			slideme.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					slide_me.toggleLeftDrawer();
				}
			});

			// The link opens with a generic VIEW intent on the raw "linkk" extra, so whichever app
			// handles that URI takes over.
			link.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent viewIntent =
							new Intent("android.intent.action.VIEW",
									Uri.parse(link2));
					startActivity(viewIntent);

				}
			});
			String s = pubda;
			// Only the first 16 characters of the date are shown. A date shorter than that, or a
			// missing one, throws into the catch below, so the description text and long-click
			// handler are then never set.
			String s1 = s.substring(0, 16);
			pubDate.setText(s1);
			feedburner.setText(desc);
			// A long press asks for the dialog with id CONTEXT_MENU_ID through showDialog.
			// Returning false leaves the long click unconsumed.
			feedburner.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					showDialog(CONTEXT_MENU_ID);
					return false;
				}
			});
			Log.i("BEFORE", "<<------------- Before SetAdapter1-------------->>");
		} catch (Exception e) {
			Log.i("BEFORE", "<<------------- Before SetAdapter2-------------->>");
			Log.e("Error", "Loading exception", e);
		}
	}
	private FloatingActionMenu mHomeFloatingActionMenu;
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

		findViewById(R.id.fb_copy).setOnClickListener(this);
		findViewById(R.id.fb_share).setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// While the floating menu is open, back closes it with animation instead of leaving the
		// screen.
		if (mHomeFloatingActionMenu.isOpened())
			mHomeFloatingActionMenu.toggle(true);
		else
			super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// Both actions close the open menu and then pass the same "title newline description" text
		// taken from the views as currently shown.
		switch (v.getId()) {
			case R.id.fb_copy:
				mHomeFloatingActionMenu.toggle(false);
				app.copyText(AyatDetailsActivity.this,
						title.getText() + "\n" + feedburner.getText());
				break;
			case R.id.fb_share:
				mHomeFloatingActionMenu.toggle(false);
				app.shareText(AyatDetailsActivity.this,
						title.getText() + "\n" + feedburner.getText());

				break;
		}
	}
}
