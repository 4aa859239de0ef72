package com.app.orsozoxi.Others;

import android.content.Context;
import android.widget.Toast;

/**
 * Static shortcuts used by the radio and YouTube screens.
 */
public class Util {

    public static boolean hasConnection(Context context) {
        return new ConnectionDetector(context).isConnectingToInternet();
    }

    public static void showToast(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }
}
