// Stand-in for Huawei HMS Audio Kit's remote interfaces (not served by the registries here):
// plain, the binder interface of the audio module's settings.
package com.huawei.hms.api.manager;

import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.api.config.IWiseAudioNotificationFactory;

public interface WiseAudioConfigManager extends IInterface {

    void clearPlayCache() throws RemoteException;

    void continueToDownloadIfNeed() throws RemoteException;

    long getPlayCacheSize() throws RemoteException;

    long getUsedCacheSize() throws RemoteException;

    void setNotificationFactory(IWiseAudioNotificationFactory factory) throws RemoteException;

    void setPlayCacheSize(long playCacheSize) throws RemoteException;

    void setSaveQueue(boolean isSave) throws RemoteException;

    void stopDownload() throws RemoteException;
}
