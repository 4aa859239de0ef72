/*
 * Receives HMS push callbacks: a new token is only logged, without its value, and an incoming
 * message goes straight to the superclass.
 */
package com.app.orsozoxi;

import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class HMSMessageService extends HmsMessageService {

    public HMSMessageService() {
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        Log.d("Huawei", "newToken received");


    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

    }
}
