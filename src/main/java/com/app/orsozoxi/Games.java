/*
 * Builds the games menu screen: it sets the header title, attaches a left slide-out drawer whose
 * expandable list is filled from Slider's shared header and child data, and wires two views that
 * each open a separate game activity.
 */
package com.app.orsozoxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.navdrawer.SimpleSideDrawer;

public class Games extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games);

        TextView headerTitle = (TextView) findViewById(R.id.tv_header_title);
        headerTitle.setText(R.string.t_games);
        final Button btnslide = (Button) findViewById(R.id.btn_slide);
        final SimpleSideDrawer slide_me = new SimpleSideDrawer(
				this);
        slide_me.setLeftBehindContentView(R.layout.left_menu_ex);

        btnslide.setVisibility(View.VISIBLE);

        // Slider.prepareListData must run before the adapter is built, because the adapter reads
        // Slider.listDataHeader and Slider.listDataChild when it is constructed.
        Slider.prepareListData(Games.this);

        ExpandableListView lvexp = (ExpandableListView) findViewById(R.id.lvExp);
        ExpandableListAdapter listAdapter = new ExpandableListAdapter(Games.this, Games.this, Slider.listDataHeader,
                Slider.listDataChild);
        lvexp.setAdapter(listAdapter);

        btnslide.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Each tap flips the drawer between open and closed.
                slide_me.toggleLeftDrawer();
            }
        });

        // The puzzle and menory views each start a new activity on top of this one without
        // finishing it, so Back returns here.
        findViewById(R.id.puzzle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Games.this, PuzzleActivity.class);
                startActivity(i);

            }
        });


        findViewById(R.id.menory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Games.this, Manager.class);
                startActivity(i);
            }
        });
    }
}
