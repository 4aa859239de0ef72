/*
 * Turns an incoming alarm broadcast into a notification. It reads the title and note extras,
 * builds a notification with a repeating custom sound, vibration and lights, and posts it. A
 * static counter gives each posted notification a new id, so earlier ones are not replaced.
 */
package com.app.orsozoxi.Beans;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.app.orsozoxi.R;

import java.util.Calendar;

public class AlarmReceiver_afr extends BroadcastReceiver {
    /**
     * This counter is static and goes up after each notify, so ids keep growing for as long as the
     * process lives and start again at 1 in a new process.
     */
    private static int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = new Notification(R.drawable.logo, "الأعتراف", System.currentTimeMillis());

        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context, NOTIFICATION_ID,
                new Intent(context, AlarmReceiver_afr.class), 0);
        Calendar calendar = Calendar.getInstance();
        int currenthour = calendar.get(Calendar.HOUR_OF_DAY);
        // The intent must carry extras, because getExtras returns null otherwise and the getString
        // call would throw.
        Bundle bundle = intent.getExtras();
        String title = bundle.getString("title");

        String note = bundle.getString("note");
        notification.extras.putString(Notification.EXTRA_TITLE, title);
        notification.extras.putString(Notification.EXTRA_TEXT, note);
        notification.contentIntent = pendingNotificationIntent;

        // FLAG_INSISTENT repeats the sound until the notification is cancelled or opened. Plain
        // assignment replaces any earlier flags before AUTO_CANCEL is added.
        notification.flags = Notification.FLAG_INSISTENT;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // DEFAULT_SOUND is left out, so the custom sound set below is the one that plays.
        notification.defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        // The sound is addressed by its resource id inside this package's URI.
        Uri url = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.music);
        notification.sound = url;

        notificationManager.notify(NOTIFICATION_ID++, notification);

    }

}
