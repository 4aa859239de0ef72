/*
 * Validates an HwAudioPlayerConfig and starts creation of the remote audio manager, reporting
 * early failures through HwAudioConfigCallBack.onError. The checks run in order: missing config or
 * context, then platform level, then service availability, and each returns right after its error.
 * With a callback, initialization is handed to RemoteInitCallback together with the config.
 * Without one, initialization runs inline and the remote manager is created directly from a
 * WiseAudioPlayerConfig built by buildWiseConfig.
 */
package com.huawei.hms.audiokit.player.manager;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import com.huawei.hms.api.IRemoteCreator;
import com.huawei.hms.api.config.WiseAudioPlayerConfig;
import com.huawei.hms.audiokit.HmsAvailabilityChecker;
import com.huawei.hms.audiokit.RemoteInitCallback;
import com.huawei.hms.audiokit.RemoteModuleLoader;
import com.huawei.hms.audiokit.player.callback.HwAudioConfigCallBack;
import com.huawei.hms.feature.dynamic.ObjectWrapper;

/**
 * create HwAudioManager using context param.
 */
public class HwAudioManagerFactory {
    private static final String TAG = "HwAudioManagerFactory";

    /**
     * Delegates to buildWiseConfig, so each call yields a new WiseAudioPlayerConfig.
     */
    public static WiseAudioPlayerConfig convertConfig(HwAudioPlayerConfig hConfig) {
        return buildWiseConfig(hConfig);
    }

    public static WiseAudioPlayerConfig buildWiseConfig(HwAudioPlayerConfig hConfig) {
        WiseAudioPlayerConfig wiseConfig = new WiseAudioPlayerConfig();
        // Copies the five settings field by field; hConfig must be non-null here because it is
        // dereferenced without a check.
        wiseConfig.setPlayCacheSize(hConfig.getPlayCacheSize())
            .setHandleAudioFocus(hConfig.isHandleAudioFocus())
            .setDebugPath(hConfig.getDebugPath())
            .setReleasePath(hConfig.getReleasePath())
            .setDebugMode(hConfig.isDebugMode());
        return wiseConfig;
    }

    /**
     * create HwAudioManager.
     *
     * @param hConfig HwAudioPlayerConfig
     * @param callBack HwAudioConfigCallBack
     * @throws IllegalArgumentException IllegalArgumentException
     */
    public static void createHwAudioManager(final HwAudioPlayerConfig hConfig, final HwAudioConfigCallBack callBack)
        throws IllegalArgumentException {
        Log.i(TAG, "createWiseAudioManager");
        // A null config and a config with a null context map to the same error, and like every
        // early error it is reported only when a callback was given.
        if (hConfig == null || hConfig.getContext() == null) {
            Log.e(TAG, "context is null");
            if (callBack != null) {
                callBack.onError(2010007);
            }
            return;
        }

        // Devices below Android API level 19 are rejected before any service check.
        if (Build.VERSION.SDK_INT < 19) {
            if (callBack != null) {
                callBack.onError(2010005);
            }
            return;
        }

        Context appContext = hConfig.getContext();
        int result = HmsAvailabilityChecker.checkAvailable(appContext, 50000000);
        // Any nonzero availability result collapses into one error code, so the checker's specific
        // result is not passed on.
        if (result != 0) {
            if (callBack != null) {
                callBack.onError(2010006);
            }
            return;
        }

        if (callBack != null) {
            Log.i(TAG, "createHwAudioManager with callback");
            RemoteModuleLoader.initRemote(appContext, new RemoteInitCallback(hConfig, callBack));
        } else {
            Log.i(TAG, "createHwAudioManager without callback");
            // Without a callback, success is known only from initRemote's return value; on false
            // nothing further happens and nothing is reported.
            boolean initSuccess = RemoteModuleLoader.initRemote(hConfig.getContext(), null);
            if (initSuccess) {
                try {
                    IRemoteCreator remoteCreator = RemoteModuleLoader.getRemoteCreator();
                    if (remoteCreator != null) {
                        remoteCreator.createHwAudioManager(ObjectWrapper.wrap(hConfig.getContext()), buildWiseConfig(hConfig));
                        new HwAudioManagerImpl();
                    }
                } catch (RemoteException ex) {
                    Log.e(TAG, "createHwAudioManager err");
                }
            }
        }
    }
}
