package com.app.orsozoxi.Alarm.Alert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.app.orsozoxi.Alarm.Alarm;
import com.app.orsozoxi.Alarm.Services.AlarmServiceBroadcastReciever;
import com.app.orsozoxi.Alarm.Services.FlyBitch;

/**
 * Receives a due alarm (extra "alarm", set by Alarm.schedule): shows it through FlyBitch, then has
 * AlarmServiceBroadcastReciever schedule the next one.
 */
public class AlarmAlertBroadcastReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        Alarm alarm = extras == null ? null : (Alarm) extras.getSerializable("alarm");
        if (alarm != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("alarm", alarm);
            context.startService(new Intent(context, FlyBitch.class).putExtras(bundle));
        }
        context.sendBroadcast(new Intent(context, AlarmServiceBroadcastReciever.class));
    }
}
