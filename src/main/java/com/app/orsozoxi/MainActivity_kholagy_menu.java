/*
 * A menu screen that keeps the display awake, attaches the shared left side drawer and sends four
 * buttons to other screens. Three buttons open MainActivity_kholagy and differ only in the "type"
 * extra ("basely", "hamal" or "gergory"). The fourth opens KholagyShamasMenuActivity with no
 * extra. During creation it may also show a one-off alert, chosen by the local hour and by the
 * eidName that katamarsReaders reports.
 */
package com.app.orsozoxi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.navdrawer.SimpleSideDrawer;

import java.util.Calendar;

public class MainActivity_kholagy_menu extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_kholagy_index);
        TextView tv_page_name = (TextView) findViewById(R.id.tv_header_title);
        tv_page_name.setText(R.string.t_kholagy);


        Button btnSlide = (Button) findViewById(R.id.btn_slide);


        // Declared final so the anonymous click listener below can capture it; the drawer must
        // exist before that listener is attached.
        final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
        slide_me.setLeftBehindContentView(R.layout.left_menu_ex);

        btnSlide.setVisibility(View.VISIBLE);


        // Fills the static Slider.listDataHeader and Slider.listDataChild, which the adapter
        // constructor reads next, so this call has to come first.
        Slider.prepareListData(this);

        ExpandableListView expLv = (ExpandableListView) findViewById(R.id.lvExp);
        ExpandableListAdapter expLvAdapter = new ExpandableListAdapter(this, this, Slider.listDataHeader, Slider.listDataChild);
        expLv.setAdapter(expLvAdapter);

        //left slider button click
        btnSlide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                slide_me.toggleLeftDrawer();
            }
        });

        // Runs after setContentView, so the dialog is built on a screen that already has its
        // layout.
        ShowAfter5Message();


        //        ///////////// menu buttons /////////////

        findViewById(R.id.btn_basely).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity_kholagy_menu.this, MainActivity_kholagy.class);
                intent.putExtra("type", "basely");
                startActivity(intent);
            }
        });

        findViewById(R.id.btn_hamal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity_kholagy_menu.this, MainActivity_kholagy.class);
                intent.putExtra("type", "hamal");
                startActivity(intent);
            }
        });


        findViewById(R.id.btn_gergory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity_kholagy_menu.this, MainActivity_kholagy.class);
                intent.putExtra("type", "gergory");
                startActivity(intent);
            }
        });

        findViewById(R.id.btn_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity_kholagy_menu.this, KholagyShamasMenuActivity.class);
                startActivity(intent);
            }
        });


    }


    /**
     * Shows the alert only from 17:00 local time onward and only when eidName matches none of the
     * listed names; "sabt_farah" is tested with contains, so any name holding it also suppresses
     * the alert. Example: at 18:30 with eidName "kyama" nothing is shown, and at 16:59 nothing is
     * shown whatever the name.
     */
    private void ShowAfter5Message() {
        katamarsReaders ktr = new katamarsReaders(this, false);
        Calendar now = Calendar.getInstance();
        // ktr.eidName is dereferenced with no null check, so katamarsReaders must leave it
        // non-null.
        if (now.get(Calendar.HOUR_OF_DAY) >= 17 && !ktr.eidName.equals("kyama")
                && !ktr.eidName.equals("gomaa_azema") && !ktr.eidName.contains("sabt_farah")
                && !ktr.eidName.equals("barmoon_gotas_lastday") && !ktr.eidName.equals("barmoon_gotas_lastday_sun") && !ktr.eidName.equals("eid_gotas")
                && !ktr.eidName.equals("barmoon_melad_lastday") && !ktr.eidName.equals("eid_melad")
        ) {
            new AlertDialog.Builder(this).setIcon(R.drawable.logo).setTitle(
                    getString(R.string.alert)).setMessage(
                    getString(R.string.alert_5_kholagy)).setPositiveButton(R.string.ok,
                    new DialogInterface.OnClickListener() {
                        // The listener does nothing; pressing OK only closes the dialog, which
                        // AlertDialog does for its buttons anyway.
                        public void onClick(DialogInterface dialog, int i) {

                        }

                    }).show();
        }
    }


    /**
     * Only delegates to the superclass; there is no extra start-up work.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

}
