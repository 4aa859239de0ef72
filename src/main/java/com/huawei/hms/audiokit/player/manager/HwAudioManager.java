package com.huawei.hms.audiokit.player.manager;

import android.os.RemoteException;

/**
 * Interface of hwaudio manager.
 */
public interface HwAudioManager {
    /**
     * Add player status listener.
     *
     * @param listener of status
     * @throws RemoteException RemoteException
     */
    void addPlayerStatusListener(HwAudioStatusListener listener) throws RemoteException;

    /**
     * return config manager of hwaudio.
     *
     * @return hwaudio config manager
     */
    HwAudioConfigManager getConfigManager();

    /**
     * return player manager of hwaudio.
     *
     * @return hwaudio player manager
     */
    HwAudioPlayerManager getPlayerManager();

    /**
     * return queue manager of hwaudio.
     *
     * @return hwaudio queue manager
     */
    HwAudioQueueManager getQueueManager();

    /**
     * Remove player status listener.
     *
     * @param listener of status
     * @throws RemoteException RemoteException
     */
    void removePlayerStatusListener(HwAudioStatusListener listener) throws RemoteException;
}
