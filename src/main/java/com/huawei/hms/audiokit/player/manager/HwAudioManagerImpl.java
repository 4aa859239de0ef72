package com.huawei.hms.audiokit.player.manager;

import android.os.RemoteException;
import android.util.Log;

import com.huawei.hms.api.manager.WiseAudioManagerImpl;
import com.huawei.hms.audiokit.RemoteModuleLoader;
import com.huawei.hms.audiokit.StatusListenerStub;

/**
 * implements of HwAudioManager.
 */
public final class HwAudioManagerImpl implements HwAudioManager {
    /**
     * Null when the remote manager could not be fetched. The listener methods then do nothing.
     */
    public WiseAudioManagerImpl managerImpl;

    public HwAudioManagerImpl() {
        try {
            // Only RemoteException is caught here. If it is thrown, managerImpl stays null.
            managerImpl = RemoteModuleLoader.getRemoteCreator().getManager();
        } catch (RemoteException e) {
            Log.e("WiseAudioManagerImpl", "constructor RemoteException");
        }
    }

    /**
     * add player status listener.
     *
     * @param listener of HwAudioStatusListener
     * @throws RemoteException RemoteException
     */
    @Override
    public void addPlayerStatusListener(HwAudioStatusListener listener) throws RemoteException {
        // Unlike in the other managers, a RemoteException from the remote call reaches the caller.
        // A null listener is forwarded as null, not wrapped.
        if (managerImpl != null) {
            StatusListenerStub callbackStub = listener == null ? null : new StatusListenerStub(listener);
            managerImpl.addPlayerStatusListener(callbackStub);
        }
    }

    /**
     * return config Manager of hwaudio.
     *
     * @return config Manager
     */
    @Override
    public HwAudioConfigManager getConfigManager() {
        // Returns the shared instance from the holder, not one built from managerImpl.
        return HwAudioConfigManager.getInstance();
    }

    /**
     * return player Manager of hwaudio.
     *
     * @return player Manager
     */
    @Override
    public HwAudioPlayerManager getPlayerManager() {
        return HwAudioPlayerManager.getInstance();
    }

    /**
     * return queue Manager of hwaudio.
     *
     * @return queue Manager
     */
    @Override
    public HwAudioQueueManager getQueueManager() {
        return HwAudioQueueManager.getInstance();
    }

    /**
     * remove player status listener.
     *
     * @param listener of HwAudioStatusListener
     * @throws RemoteException RemoteException
     */
    @Override
    public void removePlayerStatusListener(HwAudioStatusListener listener) throws RemoteException {
        if (managerImpl != null) {
            managerImpl.removePlayerStatusListener(listener == null ? null : new StatusListenerStub(listener));
        }
    }
}
