/*
 * Lists the weekday psalmodies, the Kiahk psalmody and the user's saved favourite lists, and opens
 * the detail screen for whichever row is tapped. A side drawer holds an expandable menu built from
 * data that Slider prepares, and an add button opens the multi-select screen to create a favourite
 * list. The row list is rebuilt in onResume from the lists and names kept by SavePrefs, so a list
 * added on another screen shows up when the user returns here.
 */
package com.app.orsozoxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.ApsalmodyBeans.FavouritListEntity;
import com.app.orsozoxi.ApsalmodyBeans.FavouriteNames;
import com.app.orsozoxi.ApsalmodyBeans.PsalmodyListAdapter;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Views.MenuDateView;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;

public class MainActivity_PsalList extends BaseActivity{
    private ListView listViewDays;
    private PsalmodyListAdapter psalomdyListAdapter;
    private MenuDateView menuDateView;

    private GestureDetector gestureDetector;
    private View content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activity__psal_list);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        TextView title = (TextView) findViewById(R.id.tv_header_title);
        title.setText(R.string.t_apsalomdy_kiahk);

        // The drawer is attached to this activity with left_menu_ex as its hidden panel, and the
        // header button below opens and closes it.
        final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
        slide_me.setLeftBehindContentView(R.layout.left_menu_ex);  //Slider
        final Button slideme = (Button) findViewById(R.id.btn_slide);
        slideme.setVisibility(View.VISIBLE);

        // This must run before the adapter is built, because the adapter reads Slider's static
        // header and child collections.
        Slider.prepareListData(this);
        ExpandableListView expandableListView = (ExpandableListView) findViewById(R.id.lvExp);
        ExpandableListAdapter expandableListAdapter = new  ExpandableListAdapter(this,this, Slider.listDataHeader, Slider.listDataChild);
        expandableListView.setAdapter(expandableListAdapter);

        slideme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                slide_me.toggleLeftDrawer();
            }
        });

        listViewDays=(ListView)findViewById(R.id.lv_days);
        listViewDays.setBackgroundColor(0);
        // A cache color hint of 0 keeps the transparent background from turning dark while the
        // list scrolls.
        listViewDays.setCacheColorHint(0);
        listViewDays.setClickable(false);

        listViewDays.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent = new Intent(MainActivity_PsalList.this,MainActivity_absalmodyaKiahk.class);         //go to  day details/psalmodies  activity

                // The raw row position is sent: 0 to 6 are the weekdays Sunday to Saturday, 7 is
                // the Kiahk entry, and 8 onward are favourite lists in saved order, so the first
                // favourite arrives as day 8.
                intent.putExtra("day", i);

                startActivity(intent);
            }
        });    //end of OnItemClickListener

        final View add=findViewById(R.id.btn_add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainActivity_PsalList.this, ApsalmodyMultiSelectListFavouriteActivity.class);

                intent.putExtra("isAdd", true);     //here true means add psalmody

                startActivity(intent);
            }
        });


    }


    @Override
    protected void onResume() {

        // The rows are rebuilt on every resume instead of once in onCreate, so that favourite
        // lists saved elsewhere appear on return.
        ArrayList<String> psalmodys = new ArrayList<String>();
        psalmodys.add(getString(R.string.psal_sun));
        psalmodys.add(getString(R.string.psal_mon));
        psalmodys.add(getString(R.string.psal_tue));
        psalmodys.add(getString(R.string.psal_wed));
        psalmodys.add(getString(R.string.psal_thur));
        psalmodys.add(getString(R.string.psal_fri));
        psalmodys.add(getString(R.string.psal_sat));
        psalmodys.add(getString(R.string.t_apsalomdy_kiahk));

        // Either load may come back null when nothing has been stored, which the checks below
        // handle.
        FavouritListEntity favouritListEntity = new SavePrefs<>(MainActivity_PsalList.this, FavouritListEntity.class).load();

        FavouriteNames favouriteNames = new SavePrefs<>(MainActivity_PsalList.this, FavouriteNames.class).load();

        if ( (favouritListEntity != null) && (favouritListEntity.getFavouriteList().size() > 0)  ) {

            for (int i = 0; i < favouritListEntity.getFavouriteList().size(); i ++){

                // Names are matched to lists by index, so the saved names must have at least as
                // many entries as there are favourite lists.
                if ( favouriteNames != null) {

                    psalmodys.add(favouriteNames.getFavouriteListsNames().get(i));

                }else{
                  // Without saved names each list gets a numbered label, for example the second
                  // list shows the psalmody string followed by " 2".
                  psalmodys.add(getString(R.string.psalmody) + " " + (i + 1));
                }

            }
        }

        // Only a null entity takes this branch; a saved but empty favourites list goes to the else
        // branch and hands the adapter an empty list instead of null.
        if (favouritListEntity == null){ //if no favourite psalmody added then put back a empty psalmody favourite input
           psalomdyListAdapter=new PsalmodyListAdapter(MainActivity_PsalList.this,psalmodys,null);
           listViewDays.setAdapter(psalomdyListAdapter);
        }else{    //if favourite psalmodies found, then do this
            psalomdyListAdapter=new PsalmodyListAdapter(MainActivity_PsalList.this, psalmodys, favouritListEntity.getFavouriteList());
            listViewDays.setAdapter(psalomdyListAdapter);
        }


        super.onResume();

    }
}
