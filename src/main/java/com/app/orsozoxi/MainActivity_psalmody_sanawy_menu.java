/*
 * A menu screen for the yearly psalmody that keeps the display awake, attaches the shared side
 * drawer and offers two buttons. The "today" button is labelled with the psalmody_day string plus
 * the localized weekday of mTodayCalendar, which getCalendarForCurrentDay sets first. From 17:00
 * onward that calendar points at the next day. The weekday takes two steps: dayOfWeek turns the
 * Calendar.DAY_OF_WEEK number into an English abbreviation, and dayOfWeekArabic turns that
 * abbreviation into a string resource. The buttons open MainActivity_psalmody_sanawy with type
 * "today" or ApsalmodySaintsSelectionActivity.
 */
package com.app.orsozoxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.ibm.icu.util.CopticCalendar;
import com.navdrawer.SimpleSideDrawer;

import java.util.Calendar;

public class MainActivity_psalmody_sanawy_menu extends BaseActivity {
    /**
     * Both calendars are set together, and only by getCalendarForCurrentDay; they stay null until
     * it runs.
     */
    private CopticCalendar mTodayCopticCalendar;
    private Calendar mTodayCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_psalmody_sanawy_index);
        TextView tv_page_name = (TextView) findViewById(R.id.tv_header_title);
        tv_page_name.setText(R.string.t_apsalomdy_sanawy);


        Button btnSlide = (Button) findViewById(R.id.btn_slide);


        final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
        slide_me.setLeftBehindContentView(R.layout.left_menu_ex);

        btnSlide.setVisibility(View.VISIBLE);


        // Must run before the adapter is built, because it fills the static lists the adapter is
        // given.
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


        // Must come before the header text is built, which dereferences mTodayCalendar; passing
        // true enables the after-17:00 roll to the next day.
        getCalendarForCurrentDay(true);
        Button todayBt = (Button) findViewById(R.id.btn_today_psalmody);
        // Example: on a Tuesday at 18:00 the calendar holds Wednesday, DAY_OF_WEEK is 4, dayOfWeek
        // gives "Wed" and the label ends with R.string.wed.
        String header = getString(R.string.psalmody_day) + " " + dayOfWeekArabic(dayOfWeek(mTodayCalendar.get(Calendar.DAY_OF_WEEK)));
        todayBt.setText(header);
        todayBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity_psalmody_sanawy_menu.this, MainActivity_psalmody_sanawy.class);
                // Only the "today" marker is sent; the label's date is not passed along with it.
                intent.putExtra("type", "today");
                startActivity(intent);
            }
        });


        /////////////saints select button /////////////

        findViewById(R.id.btn_saints_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity_psalmody_sanawy_menu.this, ApsalmodySaintsSelectionActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Any input other than the six listed abbreviations falls through to the Saturday resource, so
     * "Sat" and unexpected strings give the same result.
     */
    private String dayOfWeekArabic(String englishDay) {
        if (englishDay.equals("Sun")) {
            return getString(R.string.sun);
        } else if (englishDay.equals("Mon")) {
            return getString(R.string.mon);
        } else if (englishDay.equals("Tue")) {
            return getString(R.string.tues);
        } else if (englishDay.equals("Wed")) {
            return getString(R.string.wed);
        } else if (englishDay.equals("Thu")) {
            return getString(R.string.thurs);
        } else if (englishDay.equals("Fri")) {
            return getString(R.string.fri);
        } else {
            return getString(R.string.satur);
        }
    }


    /**
     * When afterStartVigels is true and the hour is 17 or later, both the Gregorian and the Coptic
     * calendars move forward one day; otherwise both hold the current moment.
     */
    private void getCalendarForCurrentDay(boolean afterStartVigels) {
        Calendar now = Calendar.getInstance();

        now.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
        CopticCalendar copCal = new CopticCalendar();
        if (afterStartVigels && now.get(Calendar.HOUR_OF_DAY) >= 17) {
            Calendar calTomorrow = Calendar.getInstance();
            calTomorrow.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
            CopticCalendar copTomorrow = new CopticCalendar();
            // Calendar is lenient by default, so going past the last day of the year rolls into
            // the next year; for example day 365 + 1 in a non-leap year becomes January 1.
            calTomorrow.set(Calendar.DAY_OF_YEAR, calTomorrow.get(Calendar.DAY_OF_YEAR) + 1);
            copTomorrow.set(Calendar.DAY_OF_YEAR, copTomorrow.get(Calendar.DAY_OF_YEAR) + 1);
            mTodayCalendar = calTomorrow;
            mTodayCopticCalendar = copTomorrow;
        } else {
            mTodayCalendar = now;
            mTodayCopticCalendar = copCal;
        }
    }

    /**
     * The numbers follow Calendar's constants, SUNDAY = 1 through SATURDAY = 7; 7 and any value
     * outside 1 to 6 return "Sat".
     */
    private String dayOfWeek(int DAY_OF_WEEK) {
        if (DAY_OF_WEEK == 1) {
            return "Sun";
        } else if (DAY_OF_WEEK == 2) {
            return "Mon";
        } else if (DAY_OF_WEEK == 3) {
            return "Tue";
        } else if (DAY_OF_WEEK == 4) {
            return "Wed";
        } else if (DAY_OF_WEEK == 5) {
            return "Thu";
        } else if (DAY_OF_WEEK == 6) {
            return "Fri";
        } else {
            return "Sat";
        }
    }


    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }
}
