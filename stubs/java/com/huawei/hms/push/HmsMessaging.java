// Stand-in for Huawei HMS Push (not served by the registries here): plain, it keeps the push and
// auto-init switches; no push server is reached.
package com.huawei.hms.push;

import android.content.Context;

public final class HmsMessaging {

    private static HmsMessaging instance;
    private boolean autoInitEnabled;
    private boolean pushOn;

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public void turnOnPush() {
        pushOn = true;
    }

    public void turnOffPush() {
        pushOn = false;
    }
}
