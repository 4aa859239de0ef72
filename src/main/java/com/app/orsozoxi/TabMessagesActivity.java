/*
 * Hosts three tabs in a TabHost, each running the Messages activity with an int "type" extra of 0,
 * 1 or 2, together with the shared side menu. Tabs are added in reverse order of creation, so type
 * 2 sits at index 0 and type 0 at index 2, and index 2 is selected first. Tab backgrounds are
 * redrawn at startup and on each tab change: every tab is reset to the plain drawable with a white
 * title, then the current tab gets the selected drawable. createTabView inflates a custom
 * indicator but is not called within this class.
 */
package com.app.orsozoxi;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.navdrawer.SimpleSideDrawer;

public class TabMessagesActivity extends TabActivity {
    private TabHost tabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_messages);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ((TextView) findViewById(R.id.tv_header_title)).setText(R.string.s_daily_msg);
        tabHost = this.getTabHost();
        Button btn = (Button) findViewById(R.id.btn_slide);
        final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
        slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
        btn.setVisibility(View.VISIBLE);
        Slider.prepareListData(this);
        ExpandableListView expListView = (ExpandableListView) findViewById(R.id.lvExp);
        ExpandableListAdapter mMenuAdapter = new ExpandableListAdapter(this, this, Slider.listDataHeader, Slider.listDataChild);
        expListView.setAdapter(mMenuAdapter);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slide_me.toggleLeftDrawer();
            }
        });


        // The tab tag and its visible label both use the same string resource.
        TabHost.TabSpec spec1 = tabHost.newTabSpec(getString(R.string.bishop_rafail));
        spec1.setIndicator(getString(R.string.bishop_rafail));
        Intent i1 = new Intent(this, Messages.class);
        i1.putExtra("type", 0);
        spec1.setContent(i1);

        TabHost.TabSpec spec2 = tabHost.newTabSpec(getString(R.string.orsozoxi_family));
        spec2.setIndicator(getString(R.string.orsozoxi_family));
        Intent i2 = new Intent(this, Messages.class);
        i2.putExtra("type", 1);
        spec2.setContent(i2);


        TabHost.TabSpec spec3 = tabHost.newTabSpec(getString(R.string.church_news));
        spec3.setIndicator(getString(R.string.church_news));
        Intent i3 = new Intent(this, Messages.class);
        i3.putExtra("type", 2);
        spec3.setContent(i3);
        // The order of addTab fixes the indices: spec3 (type 2) is at 0, spec2 (type 1) at 1, and
        // spec1 (type 0) at 2.
        tabHost.addTab(spec3);
        tabHost.addTab(spec2);
        tabHost.addTab(spec1);
        // Index 2 is spec1, so the type 0 messages are shown first.
        tabHost.setCurrentTab(2);
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.button_black);
            // For indicators set from a plain string, as here, android.R.id.title finds the tab's
            // label TextView.
            TextView tv = (TextView) tabHost.getTabWidget().getChildTabViewAt(i).findViewById(android.R.id.title);
            tv.setTextColor(getResources().getColor(R.color.white));
        }
        tabHost.getTabWidget().setCurrentTab(2);
        // Applied after the reset loop, so only the current tab keeps the selected background.
        tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundResource(R.drawable.button_black_selected);
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Repeats the startup reset on every change, so the highlight follows the selected
                // tab.
                for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
                    tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.button_black);
                    TextView tv = (TextView) tabHost.getTabWidget().getChildTabViewAt(i).findViewById(android.R.id.title);
                    tv.setTextColor(getResources().getColor(R.color.white));
                }
                tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundResource(R.drawable.button_black_selected);
            }
        });
    }

    private static View createTabView(final Context context, final String text) {
        // Inflating with a null parent means the root's layout params are not applied until the
        // view is attached somewhere.
        View view = LayoutInflater.from(context).inflate(R.layout.saydna_tab, null);
        TextView tv = (TextView) view.findViewById(R.id.site_title);
        tv.setText(text);
        return view;
    }

}
