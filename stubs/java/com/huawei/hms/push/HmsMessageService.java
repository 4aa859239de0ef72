// Stand-in for Huawei HMS Push (not served by the registries here): plain, the base service whose
// token and message callbacks the app overrides; nothing delivers to it but the system or a test.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
