/*
 * Starts the next-alarm rescheduling on any broadcast: through AlarmJobService's job queue on API
 * 26 and later, where background service starts are restricted, otherwise by starting
 * AlarmService.
 */
package com.app.orsozoxi.Alarm.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AlarmServiceBroadcastReciever extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AlarmJobService.enqueueWork(context, new Intent());
        }
        else {
            Intent i = new Intent(context, AlarmService.class);
            context.startService(i);
        }
    }
}
