package com.huawei.hms.audiokit;

import android.util.Log;

import com.huawei.hms.feature.dynamic.DynamicModule;

/**
 * Posted by the errcode 4 retry path. A failed reload is only logged here, and no LoadCallback
 * hears about it.
 */
public final class ReloadTask implements Runnable {

    @Override
    public void run() {
        try {
            RemoteModuleLoader.loadModule(RemoteModuleLoader.getAppContext());
        } catch (DynamicModule.LoadingException e) {
            Log.e("DynamicRemoteImpl", "Try to reload failed.", e);
        } catch (IllegalAccessException | InstantiationException | ClassNotFoundException e) {
            Log.w("DynamicRemoteImpl", e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }
}
