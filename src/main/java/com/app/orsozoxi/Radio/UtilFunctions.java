package com.app.orsozoxi.Radio;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.app.orsozoxi.R;

import java.util.ArrayList;
import java.util.Locale;

public class UtilFunctions {

    /**
     * The radio's stream server, which also serves the now-playing status page. The system
     * property "radio.server" points it elsewhere (tests and start runs point it at this machine).
     */
    public static String radioServer() {
        return System.getProperty("radio.server", "http://203.0.113.10:8000");
    }

    /**
     * The live stream at the given bit rate (24, 48 or 64 kbps) as a one-item list.
     */
    public static ArrayList<MediaItem> listOfSongs(Context context, int quality) {
        ArrayList<MediaItem> list = new ArrayList<>();
        list.add(new MediaItem(context.getString(R.string.radio_orso), "", quality + " kbps",
                radioServer() + "/stream" + quality));
        return list;
    }

    public static boolean isServiceRunning(String serviceName, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceName.equals(service.service.getClassName()))
                return true;
        }
        return false;
    }

    /**
     * Milliseconds as "m:ss", or "h:mm:ss" from one hour on.
     */
    public static String getDuration(long milliseconds) {
        long seconds = milliseconds / 1000;
        long hours = seconds / 3600;
        if (hours > 0)
            return String.format(Locale.US, "%d:%02d:%02d", hours, (seconds % 3600) / 60, seconds % 60);
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static Bitmap getDefaultAlbumArt(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
    }
}
