/*
 * Lists the alarms stored in Database and lets the user edit them in place. onResume reloads the
 * list each time the screen comes back, the check box in a row switches that alarm on or off, and
 * a tap on a row opens a 24-hour time picker. Both edits end in save, which writes the alarm back
 * by its id and broadcasts to AlarmServiceBroadcastReciever so the system alarm is set again. For
 * an active alarm, save also shows how long until it next sounds. A time change rebuilds the list
 * as well, because rows show the set time and are sorted by it.
 */
package com.app.orsozoxi.Alarm;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.app.orsozoxi.Alarm.Database.Database;
import com.app.orsozoxi.Alarm.Services.AlarmServiceBroadcastReciever;
import com.app.orsozoxi.BaseActivity;
import com.app.orsozoxi.R;

import java.util.Calendar;
import java.util.List;

/**
 * The saved alarms: the check box switches one on or off, a tap on it changes its time. Each
 * change is saved in Database and the next alarm scheduled again.
 */
public class AlarmActivity extends BaseActivity {
    /**
     * Set once in onCreate; showAlarms puts a new adapter on it at every reload.
     */
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        listView = findViewById(R.id.alarm_list);
        // The items are the Alarm objects of the current adapter, so the cast in the listener
        // holds.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pickTime((Alarm) parent.getItemAtPosition(position));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up alarms changed while this screen was hidden.
        showAlarms();
    }

    private void showAlarms() {
        // Database calls need init first; when the database is already open, init only checks it.
        Database.init(getApplicationContext());
        final List<Alarm> alarms = Database.getAll();
        findViewById(R.id.alarm_empty).setVisibility(alarms.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setAdapter(new ArrayAdapter<Alarm>(this, R.layout.alarm_row, alarms) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled, so everything below is set again on each bind, including the
                // listener, so that a reused check box acts on the alarm now shown in its row.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.alarm_row, parent, false);
                final Alarm alarm = getItem(position);
                ((TextView) row.findViewById(R.id.alarm_name)).setText(alarm.getAlarmName());
                ((TextView) row.findViewById(R.id.alarm_time)).setText(alarm.getAlarmTimeString());
                CheckBox active = row.findViewById(R.id.alarm_active);
                active.setChecked(alarm.getAlarmActive());
                active.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The box has already changed state when the click arrives, so isChecked
                        // gives the new value.
                        alarm.setAlarmActive(((CheckBox) v).isChecked());
                        save(alarm);
                    }
                });
                return row;
            }
        });
    }

    private void pickTime(final Alarm alarm) {
        // getAlarmTime returns the next occurrence, which carries the set hour and minute, so the
        // picker opens at the current setting.
        Calendar time = alarm.getAlarmTime();
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Starts from now, and only hour and minute are set, because Alarm reads only
                // those two fields back.
                Calendar set = Calendar.getInstance();
                set.set(Calendar.HOUR_OF_DAY, hourOfDay);
                set.set(Calendar.MINUTE, minute);
                alarm.setAlarmTime(set);
                save(alarm);
                // Reloaded from Database so the row shows the new time and takes its place in the
                // hour-then-minute order.
                showAlarms();
            }
        }, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), true).show();
    }

    private void save(Alarm alarm) {
        Database.init(getApplicationContext());
        Database.update(alarm);
        // The explicit broadcast lets the service receiver schedule again from the data just
        // saved.
        sendBroadcast(new Intent(this, AlarmServiceBroadcastReciever.class));
        if (alarm.getAlarmActive())
            Toast.makeText(this, alarm.getTimeUntilNextAlarmMessage(this), Toast.LENGTH_SHORT).show();
    }
}
