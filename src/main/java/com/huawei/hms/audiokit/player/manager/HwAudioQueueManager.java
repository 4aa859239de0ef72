package com.huawei.hms.audiokit.player.manager;

import android.os.RemoteException;
import android.util.Log;

import com.huawei.hms.api.IRemoteCreator;
import com.huawei.hms.api.bean.HwAudioPlayItem;
import com.huawei.hms.api.manager.WiseAudioManagerImpl;
import com.huawei.hms.api.manager.WiseAudioQueueManager;
import com.huawei.hms.audiokit.LazyHolder;
import com.huawei.hms.audiokit.QueueManagerHolder;
import com.huawei.hms.audiokit.RemoteModuleLoader;

import java.util.List;

/**
 * queue manager of hwaudio.
 */
public final class HwAudioQueueManager {
    private static final String TAG = "HwAudioQueueManager";

    /**
     * Null when the remote module or its manager was not available at construction. Every method
     * below then does nothing or returns its default.
     */
    public WiseAudioQueueManager queueManager;

    public HwAudioQueueManager() {
        // Resolves the remote queue manager once. A RemoteException is only logged and leaves
        // queueManager null.
        try {
            IRemoteCreator remoteCreator = RemoteModuleLoader.getRemoteCreator();
            if (remoteCreator != null) {
                WiseAudioManagerImpl managerImpl = remoteCreator.getManager();
                if (managerImpl != null) {
                    queueManager = managerImpl.getQueueManager();
                }
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * construction used by the instance holder.
     *
     * @param holder the instance holder
     */
    public HwAudioQueueManager(QueueManagerHolder holder) {
        // The holder argument is not used. It only selects this overload, which behaves like the
        // no-argument constructor.
        this();
    }

    /**
     * singleton method.
     *
     * @return HwAudioQueueManager
     */
    public static HwAudioQueueManager getInstance() {
        // instanceHolder is declared below, but as a static final field it is set when the class
        // initializes, before any call can run.
        return instanceHolder.get();
    }

    public static final LazyHolder<HwAudioQueueManager> instanceHolder = new QueueManagerHolder();

    /**
     * add play item to current queue.
     *
     * @param item HwAudioPlayItem
     * @param positon index of playlist
     */
    public void addPlayItem(HwAudioPlayItem item, int positon) {
        Log.i(TAG, "addPlayItem");
        try {
            if (queueManager != null) {
                // positon is passed unchanged, and its bounds are not checked here.
                queueManager.addPlayItem(item, positon);
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * add play item list to current queue.
     *
     * @param playItemList play item list
     * @param startIndex start position of playlist
     */
    public void addPlayItemList(List<HwAudioPlayItem> playItemList, int startIndex) {
        Log.i(TAG, "addPlayItemList");
        try {
            if (queueManager != null) {
                // startIndex is passed unchanged, and the list is not null-checked here.
                queueManager.addPlayItemList(playItemList, startIndex);
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * get playlist of all.
     *
     * @return List HwAudioPlayItem
     */
    public List<HwAudioPlayItem> getAllPlaylist() {
        Log.i(TAG, "getAllPlaylist");
        try {
            if (queueManager != null) {
                return queueManager.getAllPlaylist();
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
        // Null both when the queue manager is missing and when the call fails, so callers must
        // null-check the result.
        return null;
    }

    /**
     * get current playing index.
     *
     * @return the current playing index
     */
    public int getCurrentIndex() {
        Log.i(TAG, "getCurrentIndex");
        try {
            if (queueManager != null) {
                return queueManager.getCurrentIndex();
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
        // 0 is also a valid index, so a failure looks the same as being on the first item.
        return 0;
    }

    /**
     * get current playing song.
     *
     * @return current playing song
     */
    public HwAudioPlayItem getCurrentPlayItem() {
        Log.i(TAG, "getCurrentPlayItem");
        try {
            if (queueManager != null) {
                return queueManager.getCurrentPlayItem();
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
        // Null both when nothing is playing and when the queue manager is missing or the call
        // fails.
        return null;
    }

    /**
     * get queue is empty or not.
     *
     * @return true for empty，false for non-empty
     */
    public boolean isQueueEmpty() {
        Log.i(TAG, "isQueueEmpty");
        try {
            if (queueManager != null) {
                return queueManager.isQueueEmpty();
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
        // False is returned when the queue manager is unavailable, so an unreachable queue reads
        // as non-empty.
        return false;
    }

    /**
     * remove list by index.
     *
     * @param index index of playlist
     */
    public void removeListByIndex(int index) {
        Log.i(TAG, "removeListByIndex, index: " + index);
        try {
            if (queueManager != null) {
                // index is forwarded unchanged, with no bounds check here.
                queueManager.removeListByIndex(index);
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * remove list by play item.
     *
     * @param item HwAudioPlayItem
     */
    public void removeListByItem(HwAudioPlayItem item) {
        Log.i(TAG, "removeListByItem");
        try {
            if (queueManager != null) {
                queueManager.removeListByItem(item);
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * set new playlist.
     *
     * @param playlist list of HwAudioPlayItem
     */
    public void setPlaylist(List<HwAudioPlayItem> playlist) {
        Log.i(TAG, "setPlaylist");
        try {
            if (queueManager != null) {
                queueManager.setPlaylist(playlist);
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
    }
}
