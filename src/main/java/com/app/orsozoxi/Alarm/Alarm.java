package com.app.orsozoxi.Alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.app.orsozoxi.Alarm.Alert.AlarmAlertBroadcastReciever;
import com.app.orsozoxi.R;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * A repeating alarm: a time of day, the week days it sounds on, a tone (empty for none) and
 * vibration. It travels as the "alarm" extra of the alert broadcast.
 */
public class Alarm implements Serializable {

    /** In Calendar order: ordinal() + 1 is the Calendar.DAY_OF_WEEK value. */
    public enum Day {
        SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY
    }

    private int id;
    private boolean alarmActive = true;
    private Calendar alarmTime = Calendar.getInstance();
    private Day[] days = Day.values();
    private String alarmTonePath = "";
    private boolean vibrate = true;
    private String alarmName = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean getAlarmActive() {
        return alarmActive;
    }

    public void setAlarmActive(boolean alarmActive) {
        this.alarmActive = alarmActive;
    }

    /**
     * The next moment, after now, at the set hour and minute on one of the set days.
     */
    public Calendar getAlarmTime() {
        Calendar now = Calendar.getInstance();
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.HOUR_OF_DAY, alarmTime.get(Calendar.HOUR_OF_DAY));
        next.set(Calendar.MINUTE, alarmTime.get(Calendar.MINUTE));
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (!next.after(now))
            next.add(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 7 && days.length > 0 && !Arrays.asList(days).contains(Day.values()[next.get(Calendar.DAY_OF_WEEK) - 1]); i++)
            next.add(Calendar.DAY_OF_MONTH, 1);
        return next;
    }

    public void setAlarmTime(Calendar alarmTime) {
        this.alarmTime = alarmTime;
    }

    /** The set time of day as "HH:mm". */
    public String getAlarmTimeString() {
        return String.format(Locale.US, "%02d:%02d", alarmTime.get(Calendar.HOUR_OF_DAY), alarmTime.get(Calendar.MINUTE));
    }

    public Day[] getDays() {
        return days;
    }

    public void setDays(Day[] days) {
        this.days = days;
    }

    public String getAlarmTonePath() {
        return alarmTonePath;
    }

    public void setAlarmTonePath(String alarmTonePath) {
        this.alarmTonePath = alarmTonePath;
    }

    public boolean getVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    /**
     * Sets the system alarm that broadcasts this alarm to AlarmAlertBroadcastReciever at its next
     * time, with request code 0 as the services cancel it: one alert is pending at a time.
     */
    public void schedule(Context context) {
        Intent intent = new Intent(context, AlarmAlertBroadcastReciever.class);
        intent.putExtra("alarm", this);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long when = getAlarmTime().getTimeInMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, when, pendingIntent);
        else
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, when, pendingIntent);
    }

    /** How long until the next time, in days, hours and minutes (string alarm_in). */
    public String getTimeUntilNextAlarmMessage(Context context) {
        long minutes = (getAlarmTime().getTimeInMillis() - System.currentTimeMillis() + 59999) / 60000;
        return context.getString(R.string.alarm_in, minutes / (24 * 60), (minutes / 60) % 24, minutes % 60);
    }
}
