/*
 * Hosts a three-tab radio screen in which a bottom navigation bar picks a suggest, schedule or
 * radio-home fragment. displayView maps each tab position to a fragment, swaps it into the content
 * container under its title string as a tag, and writes that title into the header. The radio-home
 * fragment (position 2) is loaded first and is also the bar's starting item. changeUI and
 * changeButton reach that fragment by looking it up through the radio title tag. A static activity
 * reference lets dismissProgress hide the progress overlay, and going back or pausing while that
 * overlay is visible stops the player and kills the process.
 */
package com.app.orsozoxi;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.orsozoxi.Fragments.RadioHomeFragment;
import com.app.orsozoxi.Fragments.ScheduleFragment;
import com.app.orsozoxi.Fragments.SuggestFragment;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

public class NewRadioActivity extends BaseActivity  {

    private TextView titleTextView;
    /**
     * Set in initView so the static dismissProgress can reach this activity's views; it stays null
     * until onCreate has run.
     */
    private static Activity activity;

    private RelativeLayout mLoadingView;
    private static String fragmentHome;
    /**
     * Reassigned only for positions 0 to 2, so for any other position displayView reuses the
     * previous fragment and title.
     */
    Fragment fragment = null;
    private String fragmentTitle = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        app.updateLanguage(this, "en");

        // Keeps the display awake for as long as this screen is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Emptied because the visible title is written into tv_header_title by displayView.
        toolbar.setTitle("");

        setSupportActionBar(toolbar);

        // initView must run first: it assigns titleTextView, which displayView writes to when it
        // loads the radio-home fragment.
        initView();
        initFooter();

        mLoadingView = (RelativeLayout) findViewById(R.id.v_progress);

    }

    private void initView() {
        titleTextView = findViewById(R.id.tv_header_title);
        displayView(2);
        fragmentHome = getString(R.string.radio_orso);
        activity  =this;

    }

    /**
     * Positions follow the order in which initFooter adds the items: 0 suggest, 1 schedule, 2
     * radio home. The title is also used as the transaction tag, which is how the radio fragment
     * is later found by the radio_orso string.
     */
    public void displayView(int position) {

        switch (position) {
            case 0:
                fragment = new SuggestFragment();
                setFragmentTitle(getString(R.string.tab_suggest));
                break;
            case 1:
                fragment = new ScheduleFragment();
                setFragmentTitle(getString(R.string.tab_schedule));
                break;
            case 2:
                fragment = new RadioHomeFragment();
                setFragmentTitle(getString(R.string.radio_orso));
                break;
        }
        // This is null only on a first call with a position outside 0 to 2.
        if (fragment != null) {

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // replace removes whatever currently sits in contentContainer. commit is
                // asynchronous, so a tag lookup made immediately afterwards may not find the new
                // fragment yet.
                fragmentTransaction.replace(R.id.contentContainer, fragment, getFragmentTitle());
                fragmentTransaction.commit();

        }

        // The action bar exists once onCreate has called setSupportActionBar, so the header text
        // is updated from then on.
        if(getSupportActionBar() != null){
            getSupportActionBar().setTitle(null);
            titleTextView.setText(getFragmentTitle());
        }
    }

    public void setFragmentTitle(String fragmentTitle) {
        this.fragmentTitle = fragmentTitle;
    }

    public String getFragmentTitle() {
        return fragmentTitle;
    }

    private void initFooter() {
        AHBottomNavigation bottomNavigation = findViewById(R.id.bottom_navigation);
        // The items are added as item0, item1, item2, so each bar index equals the matching
        // displayView position.
        AHBottomNavigationItem item2 = new AHBottomNavigationItem(R.string.radio_orso, R.drawable.ic_action_home, R.color.white);
        AHBottomNavigationItem item1 = new AHBottomNavigationItem(R.string.tab_schedule, R.drawable.ic_action_schedule, R.color.white);
        AHBottomNavigationItem item0 = new AHBottomNavigationItem(R.string.tab_suggest, R.drawable.ic_action_suggest, R.color.white);

        bottomNavigation.addItem(item0);
        bottomNavigation.addItem(item1);
        bottomNavigation.addItem(item2);

        bottomNavigation.setDefaultBackgroundColor(Color.parseColor("#33479f"));
        // With translation turned off, the bar stays in place instead of hiding while content
        // scrolls.
        bottomNavigation.setBehaviorTranslationEnabled(false);
        bottomNavigation.setAccentColor(Color.parseColor("#EE7429"));
        bottomNavigation.setInactiveColor(Color.parseColor("#FFFFFF"));
        bottomNavigation.setForceTint(true);
        bottomNavigation.setForceTitlesDisplay(true);
        bottomNavigation.setColored(false);
        // Index 2 highlights the radio tab, matching the fragment that initView already loaded.
        bottomNavigation.setCurrentItem(2);
        bottomNavigation.setNotificationBackgroundColor(Color.parseColor("#F58220"));

        // Returning true accepts the selection. Tapping an already selected tab (wasSelected true)
        // still builds a new fragment instance.
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                displayView(position);
                return true;
            }
        });

        bottomNavigation.setOnNavigationPositionListener(new AHBottomNavigation.OnNavigationPositionListener() {
            @Override
            public void onPositionChange(int position) {
                displayView(position);
            }
        });


    }

    public  void changeUI(){
        // Precondition: the radio-home fragment must currently be attached under the radio_orso
        // tag, because the result is used without a null check.
        RadioHomeFragment fragment = (RadioHomeFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.radio_orso));
        fragment.changeUI();
    }

    public void changeButton(){
        RadioHomeFragment fragment = (RadioHomeFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.radio_orso));
        fragment.changeUI();


    }

    public static void startProgress(){

    }

    public void dismissProgress2(){
        findViewById(R.id.v_progress).setVisibility(View.GONE);

    }
    /**
     * Does nothing until initView has stored the activity.
     */
    public static void dismissProgress(){
        if(activity != null)
            activity.findViewById(R.id.v_progress).setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {
        // The back handling in super runs first, so the activity may already be finishing when the
        // overlay is checked.
        super.onBackPressed();
        // If the overlay is still visible, playback is stopped and the whole process is ended
        // rather than just this screen.
        if( findViewById(R.id.v_progress).getVisibility() ==View.VISIBLE) {
            RadioHomeFragment fragment = (RadioHomeFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.radio_orso));
            if (fragment != null)
                fragment.stopPlayer();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The same shutdown also happens on pause, for example when another app comes to the front
        // while the overlay is visible.
        if(findViewById(R.id.v_progress).getVisibility() ==View.VISIBLE ) {

            RadioHomeFragment fragment = (RadioHomeFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.radio_orso));
            if (fragment != null)
                fragment.stopPlayer();

            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }


}
