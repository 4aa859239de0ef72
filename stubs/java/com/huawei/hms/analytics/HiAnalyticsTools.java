// Stand-in for Huawei HMS Analytics (not served by the registries here): plain, its log switch
// has nothing to log.
package com.huawei.hms.analytics;

public final class HiAnalyticsTools {

    public static void enableLog() {
    }
}
