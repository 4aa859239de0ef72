/*
 * Finishes manager creation once the remote module load reports back. On success it asks the
 * remote creator to build a manager from the wrapped context and converted player config, then
 * hands the caller a new HwAudioManagerImpl. Load failures and creation failures both reach the
 * caller's HwAudioConfigCallBack as error codes.
 */
package com.huawei.hms.audiokit;

import android.os.RemoteException;
import android.util.Log;

import com.huawei.hms.api.IRemoteCreator;
import com.huawei.hms.audiokit.player.callback.HwAudioConfigCallBack;
import com.huawei.hms.audiokit.player.manager.HwAudioManagerFactory;
import com.huawei.hms.audiokit.player.manager.HwAudioManagerImpl;
import com.huawei.hms.audiokit.player.manager.HwAudioPlayerConfig;
import com.huawei.hms.feature.dynamic.ObjectWrapper;

public final class RemoteInitCallback implements LoadCallback {
    public final HwAudioPlayerConfig config;

    public final HwAudioConfigCallBack callback;

    public RemoteInitCallback(HwAudioPlayerConfig config, HwAudioConfigCallBack callback) {
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void onError(int errorCode) {
        Log.e("HwAudioManagerFactory", "initRemote error:" + errorCode);
        callback.onError(errorCode);
    }

    @Override
    public void onSuccess() {
        try {
            // The creator is set only once loadCreator has obtained the module's Creator binder,
            // so null here means that step did not succeed.
            IRemoteCreator remoteCreator = RemoteModuleLoader.getRemoteCreator();
            if (remoteCreator != null) {
                remoteCreator.createHwAudioManager(ObjectWrapper.wrap(config.getContext()),
                    HwAudioManagerFactory.convertConfig(config));
                // The value returned by createHwAudioManager is not kept; the caller receives a
                // fresh HwAudioManagerImpl.
                callback.onSuccess(new HwAudioManagerImpl());
            } else {
                Log.w("HwAudioManagerFactory", "RemoteCreator is null");
                callback.onError(2010004);
            }
        } catch (RemoteException e) {
            Log.e("HwAudioManagerFactory", "createHwAudioManager err");
            callback.onError(2010004);
        }
    }
}
