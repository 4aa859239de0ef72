/*
 * Exposes an INotificationFactory through the IWiseAudioNotificationFactory binder interface. Each
 * createNotification call is passed to the wrapped factory, and the result is wrapped in an
 * ObjectWrapper so it can be returned across that interface.
 */
package com.huawei.hms.audiokit;

import android.os.RemoteException;

import com.huawei.hms.api.config.IWiseAudioNotificationFactory;
import com.huawei.hms.api.config.NotificationConfig;
import com.huawei.hms.audiokit.player.manager.INotificationFactory;
import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;

public class NotificationFactoryStub extends IWiseAudioNotificationFactory.Stub {
    public INotificationFactory factory;

    public NotificationFactoryStub(INotificationFactory factory) {
        this.factory = factory;
    }

    @Override
    public IObjectWrapper createNotification(NotificationConfig config) throws RemoteException {
        return ObjectWrapper.wrap(factory.createNotification(config));
    }
}
