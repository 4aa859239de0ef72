/*
 * Displays a title and text passed in the intent extras "title" and "tafser". The text size comes
 * from checksim's font setting and the colours from the saved background preference. Tapping the
 * text copies the title and text, joined by a space, through app.copyText. The shared side menu is
 * also built from Slider's static lists.
 */
package com.app.orsozoxi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

public class TafserActivity extends BaseActivity {

    private GestureDetector gestureDetector;
    private Context ctx;
    private String title = "", text = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tafser);
        TextView top_title = (TextView) findViewById(R.id.tv_header_title);
        Intent ind = getIntent();
        TextView read_me = (TextView) findViewById(R.id.tv_tafser);
        // Kept in fields for the click listener. A missing extra is null, and string concatenation
        // then puts the word "null" into the copied text.
        title = ind.getStringExtra("title");
        checksim check = new checksim();
        text = ind.getStringExtra("tafser");
        // The font setting is converted to a float, which setTextSize treats as scaled pixels.
        read_me.setTextSize(Float.valueOf(check.checkfontsize(this)));
        read_me.setText(ind.getStringExtra("tafser"));
        top_title.setText(ind.getStringExtra("title"));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        read_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.copyText(TafserActivity.this, title + " " + text);
            }
        });

        SavePrefs<WhiteBackgroundActivition> actPrefs = new SavePrefs<>(this, WhiteBackgroundActivition.class);
        WhiteBackgroundActivition status = actPrefs.load();
        if (status != null) {
            // Non-white setting: themed background with the default text colour. White setting:
            // the window stays plain and the text turns black so it can be read.
            if (!status.isWhiteBackground()) {
                getWindow().setBackgroundDrawableResource(R.drawable.background);
            } else
                read_me.setTextColor(Color.BLACK);
        } else
            getWindow().setBackgroundDrawableResource(R.drawable.background);
        ctx = this;
        Button btn = (Button) findViewById(R.id.btn_slide);
        final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
        slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
        btn.setVisibility(View.VISIBLE);
        // Must run before the adapter below is built from Slider's static fields.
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
    }
}
