// Stand-in for Huawei HMS Audio Kit's remote interfaces (not served by the registries here):
// plain, the binder interface of the audio module's manager; no module serves it on this
// machine, so asInterface resolves only binders of this process.
package com.huawei.hms.api.manager;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.api.listener.WiseAudioStatusListener;

public interface WiseAudioManagerImpl extends IInterface {

    WiseAudioPlayerManager getPlayerManager() throws RemoteException;

    WiseAudioQueueManager getQueueManager() throws RemoteException;

    WiseAudioConfigManager getConfigManager() throws RemoteException;

    void addPlayerStatusListener(WiseAudioStatusListener listener) throws RemoteException;

    void removePlayerStatusListener(WiseAudioStatusListener listener) throws RemoteException;

    final class Stub {
        private static final String DESCRIPTOR = "com.huawei.hms.api.manager.WiseAudioManagerImpl";

        private Stub() {
        }

        public static WiseAudioManagerImpl asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof WiseAudioManagerImpl ? (WiseAudioManagerImpl) local : null;
        }
    }
}
