/*
 * Picks the earliest active alarm from the database and schedules it, or cancels the pending alert
 * broadcast when no alarm is active, all as queued background work. enqueueWork hands an intent to
 * the job queue, onHandleWork then calls getNext and acts on its result, and onDestroy releases
 * the database that getNext opened.
 */
package com.app.orsozoxi.Alarm.Services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.app.orsozoxi.Alarm.Alarm;
import com.app.orsozoxi.Alarm.Alert.AlarmAlertBroadcastReciever;
import com.app.orsozoxi.Alarm.Database.Database;

import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;

public class AlarmJobService extends JobIntentService
{
    static final int JOB_ID = 1004;

    /**
     * Returns the active alarm with the smallest time, or null if none is active; the TreeSet
     * treats alarms with equal times as duplicates and keeps only the first one added.
     */
    private Alarm getNext()
    {
        Comparator<Alarm> comparator = new Comparator<Alarm>()
        {
            @Override
            public int compare(Alarm e1, Alarm e2)
            {
                // Returns the sign rather than the difference, since casting a long gap such as
                // 5,000,000,000 ms to int would give a wrong sign.
                long milis = e1.getAlarmTime().getTimeInMillis() - e2.getAlarmTime().getTimeInMillis();
                if(milis > 0) return 1;
                if(milis < 0) return -1;
                else return 0;
            }
        };
        Set<Alarm> data = new TreeSet<>(comparator);

        Database.init(getApplicationContext());

        for (Alarm x : Database.getAll()) if (x.getAlarmActive()) data.add(x);

        if (data.iterator().hasNext()) return data.iterator().next();
        else return null;
    }

    @Override
    public void onDestroy()
    {
        Database.deactivate();
        super.onDestroy();
    }

    static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, AlarmJobService.class, JOB_ID, work);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleWork(Intent intent)
    {
        Alarm x = getNext();

        if(x != null) {
            x.schedule(getApplicationContext());
            Log.d(getClass().getSimpleName(), x.getTimeUntilNextAlarmMessage(getApplicationContext()));
        }

        else
        {
            Intent alarmIntent = new Intent(getApplicationContext(), AlarmAlertBroadcastReciever.class);
            alarmIntent.putExtra("alarm", new Alarm());
            // Extras are not compared when matching, so this cancels any alarm set for this
            // receiver with request code 0, whatever Alarm it carried.
            PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager am = (AlarmManager)getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            am.cancel(pi);
        }
    }
}
