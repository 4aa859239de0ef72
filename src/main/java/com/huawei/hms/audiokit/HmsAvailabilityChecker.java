/*
 * Checks whether Huawei Mobile Services meets a minimum APK version and maps the outcome to a
 * status code. It returns 0 when the service is available, 6 for a null context, and 8 when a
 * user-resolvable problem is found with an Activity context. Every other case returns 7.
 */
package com.huawei.hms.audiokit;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.huawei.hms.adapter.AvailableAdapter;

public class HmsAvailabilityChecker {

    /**
     * Checking Huawei mobile Service availability.
     * @return checking result
     */
    public static int checkAvailable(Context context, int minApkVersion) {
        Log.i("HmsUpdateUtils", "checkHmsAvailable");
        if ( context == null) {
            Log.e("HmsUpdateUtils", "context is null");
            return 6;
        }
        AvailableAdapter adapter = new AvailableAdapter(minApkVersion);
        int result = adapter.isHuaweiMobileServicesAvailable(context);
        String errMsg;
        if (result == 0) {
            return 0;
        }
        // A resolvable error from a non-Activity context falls through, logs the raw result and
        // returns 7; 8 is returned even when the Activity is already destroyed and no resolution
        // was started.
        if (adapter.isUserResolvableError(result)) {
            Log.i("HmsUpdateUtils", "HMS try to update");
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isDestroyed()) {
                    adapter.startResolution(activity, null);
                }
                return 8;
            }
            errMsg = "isHuaweiMobileServicesAvailable result " + result;
        } else {
            errMsg = "HMS not available";
        }
        Log.e("HmsUpdateUtils", errMsg);
        return 7;
    }
}
