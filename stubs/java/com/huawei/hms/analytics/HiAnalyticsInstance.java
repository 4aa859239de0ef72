// Stand-in for Huawei HMS Analytics (not served by the registries here): plain, it keeps the
// switches the app sets; no event is collected or sent.
package com.huawei.hms.analytics;

public class HiAnalyticsInstance {

    private boolean analyticsEnabled;
    private boolean autoCollectionEnabled;

    HiAnalyticsInstance() {
    }

    public void setAnalyticsEnabled(boolean enabled) {
        analyticsEnabled = enabled;
    }

    public void setAutoCollectionEnabled(boolean enabled) {
        autoCollectionEnabled = enabled;
    }

    /** There is no HMS service on this machine to register events with. */
    public void regHmsSvcEvent() {
    }
}
