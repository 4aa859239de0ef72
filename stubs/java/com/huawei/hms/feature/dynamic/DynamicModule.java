// Stand-in for Huawei HMS dynamic modules (not served by the registries here): plain, no remote
// module is installed on this machine, so load fails the way it does on a device without HMS
// (errcode 5: the dynamic-module service is not found).
package com.huawei.hms.feature.dynamic;

import android.content.Context;
import android.os.Bundle;

public final class DynamicModule {

    public static final int PREFER_REMOTE = 1;

    private DynamicModule() {
    }

    public static DynamicModule load(Context context, int policy, String moduleName) throws LoadingException {
        Bundle bundle = new Bundle();
        bundle.putInt("errcode", 5);
        throw new LoadingException("module " + moduleName + " is not installed", bundle);
    }

    public Context getModuleContext() {
        return null;
    }

    public static class LoadingException extends Exception {
        private final Bundle bundle;

        public LoadingException(String message, Bundle bundle) {
            super(message);
            this.bundle = bundle;
        }

        public Bundle getBundle() {
            return bundle;
        }
    }
}
