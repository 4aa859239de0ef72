/*
 * Builds a sliding side menu for an activity. leftMenuSlider inflates an expandable list of six
 * fixed section headers, each mapped to its own list of child labels, and attaches a drawer toggle
 * to the activity's drawer layout. It also wires the list and a slide button into a horizontal
 * scroll view, then returns the scroll view and button wrapped in a MenuDateView. All state lives
 * in static fields, so each call replaces the views, adapter and list data left by the previous
 * caller. prepareListData must run before the adapter is built, since the adapter takes the header
 * list and child map it fills.
 */
package com.app.orsozoxi;

import android.app.Activity;
import android.app.Application;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Beans.LeftSliderMenu;
import com.app.orsozoxi.Views.ClickListenerForScrolling;
import com.app.orsozoxi.Views.MenuDateView;
import com.app.orsozoxi.Views.SizeCallbackForMenu;
import com.app.orsozoxi.Views.UKHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Application subclass whose shown members are all static, holding menu state and the current
 * activity for any caller.
 */
public class AppLeftSlider extends Application {
	// nav drawer title
	private static CharSequence mTitle;

	// slide menu items
	private static String[] navMenuTitles;
	private static TypedArray navMenuIcons;

	private static ArrayList<String> navDrawerItems;
	private static DrawerLayout mDrawerLayout;
	/**
	 * Activity from the latest leftMenuSlider call; the drawer toggle callbacks read it when they
	 * fire, so they act on whichever activity called last.
	 */
	private static Activity activityApp;
	static ExpandableListAdapter listAdapter;
	static ExpandableListView expListView;
	static List<String> listDataHeader;
	/**
	 * Keyed by the header strings themselves, so headers must stay distinct or one child list
	 * overwrites another.
	 */
	static HashMap<String, List<String>> listDataChild;

	private static LeftSliderMenu leftSliderMenu;

	public static LeftSliderMenu getLeftSliderMenu() {
		return leftSliderMenu;
	}

	public static void setLeftSliderMenu(LeftSliderMenu leftSliderMenu) {
		AppLeftSlider.leftSliderMenu = leftSliderMenu;
	}

	public static Activity currentActivity;

	public static Activity getCurrentActivity() {
		return currentActivity;
	}

	public static void setCurrentActivity(Activity newCurrentActivity) {
		currentActivity = newCurrentActivity;
	}

	/**
	 * Expects the activity's content view to be set already, because the drawer layout is looked
	 * up by id in the activity; btn must contain the btn_slide button.
	 */
	public static MenuDateView leftMenuSlider(Activity activity,
			Bundle savedInstanceState, View btn, boolean doubleK) {
		activityApp = activity;

		navMenuTitles = activityApp.getResources().getStringArray(
				R.array.nav_drawer_items);

		navMenuIcons = activityApp.getResources().obtainTypedArray(
				R.array.nav_drawer_icons);

		LayoutInflater postOH = LayoutInflater.from(activity);

		final View slidingView = postOH.inflate(R.layout.expandable_listview,
				null);

		// findViewById returns null when the current layout has no drawer_layout; the toggle is
		// then built but not attached, through the null check below.
		mDrawerLayout = (DrawerLayout) activityApp
				.findViewById(R.id.drawer_layout);
		expListView = (ExpandableListView) slidingView.findViewById(R.id.lvExp);

		// The icon array is released right after being obtained and must not be read after this
		// point.
		navMenuIcons.recycle();

		// preparing list data
		prepareListData(activity);

		// Created after prepareListData so it receives the freshly filled header list and child
		// map.
		listAdapter = new ExpandableListAdapter(activityApp, activityApp,
				listDataHeader, listDataChild);

		// setting list adapter
		expListView.setAdapter(listAdapter);

		final UKHorizontalScrollView scrollView = (UKHorizontalScrollView) postOH
				.inflate(R.layout.home, null);

		final Button btnSlide = (Button) btn.findViewById(R.id.btn_slide);

		// Its open and close callbacks switch the action bar title and call invalidateOptionsMenu
		// so the options menu is rebuilt for the new drawer state.
		ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(activity, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.drawable.ic_drawer, /* nav drawer image to replace 'Up' caret */
		R.string.app_name, /* "open drawer" description for accessibility */
		R.string.app_name /* "close drawer" description for accessibility */
		) {
			public void onDrawerClosed(View view) {
				activityApp.getActionBar().setTitle(mTitle);
				// calling onPrepareOptionsMenu() to show action bar icons
				activityApp.invalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				activityApp.getActionBar().setTitle("Orsozoxi");
				// calling onPrepareOptionsMenu() to hide action bar icons
				activityApp.invalidateOptionsMenu();
			}
		};
		if (mDrawerLayout != null) {
			mDrawerLayout.addDrawerListener(drawerToggle);
		}

		// Tapping any item, whatever its position, clicks the slide button, so an item tap runs
		// the same listener as a button press.
		expListView
				.setOnItemClickListener(new ExpandableListView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (btnSlide != null) {
							btnSlide.performClick();
						}
					}
				});

		// The listener gets the same scroll view and menu view that initViews receives below.
		btnSlide.setOnClickListener(new ClickListenerForScrolling(scrollView,
				slidingView));
		// The menu view is passed first and btn second, so the scroll view holds both the menu and
		// the screen that carries the slide button.
		scrollView.initViews(new View[] { slidingView, btn }, 1,
				new SizeCallbackForMenu(btnSlide));

		// The caller gets the scroll view holding both the menu and btn, plus the slide button.
		return new MenuDateView(scrollView, btnSlide);
	}

	/*
	 * Preparing the list data
	 */

	private static void prepareListData(Activity activity) {
		// Fresh collections on each call, so repeated calls never duplicate entries.
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();

		//menu text
		listDataHeader.add("الكتاب المقدس");
		listDataHeader.add("المنجلية");
		listDataHeader.add("كنوز كنيستنا");
		listDataHeader.add("الميديا");
		listDataHeader.add("تابعنا");
		listDataHeader.add("الإعدادات");

		List<String> child1 = new ArrayList<String>();
		child1.add("العهد القديم");//Old Testment
		child1.add("العهد الجديد");//New Testment
		child1.add("الكتاب المقدس اليومى");//Daily Readings
		
		
		List<String> child2 = new ArrayList<String>();
		//liturgy menu Item
		child2.add("الخولاجى المقدس");//Holy Liturgies
		child2.add("الأجبية");//Agbeya
		child2.add("القطمارس");//Katameros
		child2.add("السنكسار");//Synaxarium
		child2.add("الإبصلمودية الكيهكية");//keyhakic Psalmody
		child2.add("أسبوع الآلام");//passion week
		//Daily Prayers Menu
		child2.add("صلوات القنديل");//lamp's prayers
		child2.add("صلوات اللقان");//Laqqan prayers
		child2.add("صلوات السجدة");//bow's prayers
		child2.add("صلوات القسم");
		//treasure menu
		List<String> child3 = new ArrayList<String>();
		child3.add("أقوال الأباء");//fathers's sayings
		child3.add("طقس الكنيسة");
		child3.add("الآية الصحيحة");//the right verse
		child3.add("مدايح القديسين");//saints's Hymnes
		
		//Media Menu
		List<String> child4 = new ArrayList<String>();
		child4.add("راديو أرثوذكسى");
		child4.add("قناة اليوتيوب");
		child4.add("الألعاب");
		
		// add website follow	
		List<String> child5 = new ArrayList<String>();
		child5.add("الفيسبوك");
		child5.add("التويتر");
		child5.add("الموقع");
		child5.add("راسلنا");
		
		// Settings menu
		List<String> child6 = new ArrayList<String>();
		child6.add("ضبط الخط");
		child6.add("ضبط منبة القداس");
		child6.add("ضبط منبة الإعتراف");
		child6.add("ضبط منبة الأجبية");
		child6.add("إستقبال الأخبار");
		child6.add("تفعيل الخلفية");
		child6.add("أجندة الأعياد");
		child6.add("نشر التطبيق");

		// Header i is paired with child list i+1 by text key: header 0 maps to child1, header 5 to
		// child6; a new header needs its own put here.
		listDataChild.put(listDataHeader.get(0), child1);
		listDataChild.put(listDataHeader.get(1), child2);
		listDataChild.put(listDataHeader.get(2), child3);
		listDataChild.put(listDataHeader.get(3), child4);
		listDataChild.put(listDataHeader.get(4), child5);
		listDataChild.put(listDataHeader.get(5), child6);
	}

}
