/*
 * Does the same next-alarm work as AlarmJobService, but as a plain started service used before API
 * 26. Each start command runs getNext on the main thread, schedules the earliest active alarm or
 * cancels the pending alert, and returns START_NOT_STICKY, while onDestroy releases the database
 * opened by getNext.
 */
package com.app.orsozoxi.Alarm.Services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.app.orsozoxi.Alarm.Alarm;
import com.app.orsozoxi.Alarm.Alert.AlarmAlertBroadcastReciever;
import com.app.orsozoxi.Alarm.Database.Database;

import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;

public class AlarmService extends Service
{
    @Override
    public IBinder onBind(Intent arg0)
    {
        // Binding yields no interface; the service works through start commands.
        return null;
    }

    @Override
    public void onCreate()
    {
        Log.d(getClass().getSimpleName(), "onCreate()");
        super.onCreate();
    }

    private Alarm getNext()
    {
        Comparator<Alarm> comparator = new Comparator<Alarm>()
        {
            @Override
            public int compare(Alarm e1, Alarm e2)
            {
                long milis = e1.getAlarmTime().getTimeInMillis() - e2.getAlarmTime().getTimeInMillis();
                if(milis > 0) return 1;
                if(milis < 0) return -1;
                else return 0;
            }
        };
        // Ordered by alarm time, so iteration starts at the earliest; equal times count as one
        // entry.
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

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        Log.d(getClass().getSimpleName(), "onStartCommand()");

        // Runs synchronously on the main thread, including the database read.
        Alarm x = getNext();

        if(x != null) {
            x.schedule(getApplicationContext());
            Log.d(getClass().getSimpleName(), x.getTimeUntilNextAlarmMessage(getApplicationContext()));
        }

        else
        {
            Intent alarmIntent = new Intent(getApplicationContext(), AlarmAlertBroadcastReciever.class);
            alarmIntent.putExtra("alarm", new Alarm());
            // Same receiver and request code 0 as the alert; extras are ignored when matching, so
            // the placeholder Alarm does not matter.
            PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager am = (AlarmManager)getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            am.cancel(pi);
        }

        // Not restarted after being killed; AlarmServiceBroadcastReciever starts it again on the
        // next broadcast.
        return START_NOT_STICKY;
    }
}
