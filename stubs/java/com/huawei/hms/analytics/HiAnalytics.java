// Stand-in for Huawei HMS Analytics (not served by the registries here): plain, it hands out one
// HiAnalyticsInstance that only keeps its switches; nothing is sent.
package com.huawei.hms.analytics;

import android.content.Context;

public final class HiAnalytics {

    private static HiAnalyticsInstance instance;

    public static synchronized HiAnalyticsInstance getInstance(Context context) {
        if (instance == null) {
            instance = new HiAnalyticsInstance();
        }
        return instance;
    }
}
