package com.huawei.hms.audiokit;

import android.util.Log;

import com.huawei.hms.feature.dynamic.DynamicModule;

/**
 * Posted by the errcode 4 retry path. A failed reload is handed back to handleResultBundle with
 * the callback of the load that scheduled it, so the retries are counted and their end reported.
 */
public final class ReloadTask implements Runnable {

    @Override
    public void run() {
        try {
            RemoteModuleLoader.loadModule(RemoteModuleLoader.getAppContext());
        } catch (DynamicModule.LoadingException e) {
            Log.e("DynamicRemoteImpl", "Try to reload failed.", e);
            RemoteModuleLoader.handleResultBundle(RemoteModuleLoader.getAppContext(), e.getBundle(),
                    RemoteModuleLoader.reloadCallback);
        } catch (IllegalAccessException | InstantiationException | ClassNotFoundException e) {
            Log.w("DynamicRemoteImpl", e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }
}
