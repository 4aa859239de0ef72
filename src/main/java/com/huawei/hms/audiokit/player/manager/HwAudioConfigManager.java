/*
 * Exposes the remote audio service's cache, download, queue-saving and notification settings to
 * the app through an instance held by instanceHolder. The constructor looks up the remote config
 * manager once via RemoteModuleLoader and keeps it in configManager, and every later call forwards
 * to it. If that lookup finds no creator or manager, or throws RemoteException, the field stays
 * null and each method only logs, with the getters returning 0. A RemoteException from a forwarded
 * call is logged and swallowed, never rethrown to the caller.
 */
package com.huawei.hms.audiokit.player.manager;

import android.os.RemoteException;
import android.util.Log;

import com.huawei.hms.api.IRemoteCreator;
import com.huawei.hms.api.manager.WiseAudioConfigManager;
import com.huawei.hms.api.manager.WiseAudioManagerImpl;
import com.huawei.hms.audiokit.AudioConfigManagerHolder;
import com.huawei.hms.audiokit.LazyHolder;
import com.huawei.hms.audiokit.NotificationFactoryStub;
import com.huawei.hms.audiokit.RemoteModuleLoader;

/**
 * config manager of hwaudio.
 */
public final class HwAudioConfigManager {
    private static final String TAG = "HwAudioConfigManager";

    /**
     * Remote handle used by every method below; null means the remote module could not supply a
     * config manager when this instance was built, and the constructor does not retry.
     */
    public WiseAudioConfigManager configManager;

    public HwAudioConfigManager() {
        try {
            // Each link of the chain is null-checked, so a missing creator or manager leaves
            // configManager null instead of throwing.
            IRemoteCreator remoteCreator = RemoteModuleLoader.getRemoteCreator();
            if (remoteCreator != null) {
                WiseAudioManagerImpl managerImpl = remoteCreator.getManager();
                if (managerImpl != null) {
                    configManager = managerImpl.getConfigManager();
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
    public HwAudioConfigManager(AudioConfigManagerHolder holder) {
        // Delegates so that instances built by the holder resolve configManager the same way as
        // the no-arg constructor.
        this();
    }

    /**
     * singleton method.
     *
     * @return HwAudioConfigManager
     */
    public static HwAudioConfigManager getInstance() {
        // Returns whatever instanceHolder supplies; HwAudioManagerImpl.getConfigManager also goes
        // through here.
        return instanceHolder.get();
    }

    public static final LazyHolder<HwAudioConfigManager> instanceHolder = new AudioConfigManagerHolder();

    /**
     * clear playCache.
     */
    public void clearPlayCache() {
        Log.i(TAG, "clearPlayCache");
        try {
            if (configManager != null) {
                configManager.clearPlayCache();
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * start download cache.
     */
    public void continueToDownloadIfNeed() {
        Log.i(TAG, "continueToDownloadIfNeed");
        try {
            if (configManager != null) {
                configManager.continueToDownloadIfNeed();
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * get max value of play cache.
     *
     * @return max size of player cache
     */
    public long getPlayCacheSize() {
        Log.i(TAG, "getPlayCacheSize");
        try {
            if (configManager != null) {
                return configManager.getPlayCacheSize();
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
        // The same 0 is returned when configManager is null or the remote call fails, so callers
        // cannot tell a real zero from an unavailable service; getUsedCacheSize behaves the same
        // way.
        return 0;
    }

    /**
     * get used cache size.
     *
     * @return used cache size
     */
    public long getUsedCacheSize() {
        Log.i(TAG, "getUsedCacheSize");
        try {
            if (configManager != null) {
                return configManager.getUsedCacheSize();
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
        return 0;
    }

    /**
     * set notification factory.
     *
     * @param factory INotificationFactory
     */
    public void setNotificationFactory(INotificationFactory factory) {
        Log.i(TAG, "setNotificationFactory");
        try {
            if (configManager != null) {
                // A null factory is passed on as null; otherwise it is wrapped in
                // NotificationFactoryStub before being handed to the remote manager.
                configManager.setNotificationFactory(factory == null ? null : new NotificationFactoryStub(factory));
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * set max value of play cache.
     *
     * @param playCacheSize max size of playCache
     */
    public void setPlayCacheSize(long playCacheSize) {
        Log.i(TAG, "setPlayCacheSize");
        try {
            if (configManager != null) {
                // The size is forwarded unchanged with no range check here, so zero or negative
                // values reach the remote manager as given.
                configManager.setPlayCacheSize(playCacheSize);
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * set save queue.
     *
     * @param isSave save queue or not
     */
    public void setSaveQueue(boolean isSave) {
        Log.i(TAG, "setSaveQueue");
        try {
            if (configManager != null) {
                configManager.setSaveQueue(isSave);
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * Interrupt download task.
     */
    public void stopDownload() {
        Log.i(TAG, "stopDownload");
        try {
            if (configManager != null) {
                configManager.stopDownload();
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
    }
}
