// Stand-in for Huawei HMS's availability check (not served by the registries here): plain, it
// answers that Huawei Mobile Services are missing and can't be installed from here.
package com.huawei.hms.adapter;

import android.app.Activity;
import android.content.Context;

public class AvailableAdapter {

    /** The HMS result code for "service missing". */
    private static final int SERVICE_MISSING = 1;

    private final int minApkVersion;

    public AvailableAdapter(int minApkVersion) {
        this.minApkVersion = minApkVersion;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }

    public boolean isUserResolvableError(int result) {
        return false;
    }

    public void startResolution(Activity activity, AvailableCallBack callBack) {
        if (callBack != null) {
            callBack.onComplete(SERVICE_MISSING);
        }
    }

    public interface AvailableCallBack {
        void onComplete(int result);
    }
}
