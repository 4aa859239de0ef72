/*
 * Loads the audio kit's dynamic module once, instantiates its Creator class through the module's
 * class loader, and keeps the resulting IRemoteCreator in static state shared by every caller.
 * initRemote records an application context, runs the load and reports the outcome to a
 * LoadCallback. Load failures that carry a result bundle go to handleResultBundle, which may start
 * a resolution activity, report an error code, or schedule a delayed ReloadTask on the main
 * thread. ReloadTask reads appContext and reloadCallback, so initRemote must run before any retry
 * fires.
 */
package com.huawei.hms.audiokit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.huawei.hms.api.IRemoteCreator;
import com.huawei.hms.feature.dynamic.DynamicModule;

public class RemoteModuleLoader {

    public static IRemoteCreator remoteCreator;

    /**
     * This is cached after the first load, so later calls reuse it and skip DynamicModule.load.
     */
    public static Context moduleContext;

    public static String moduleName = "huawei_module_audiokit";

    /**
     * This is set only once the Creator binder is obtained. After that it short-circuits
     * loadCreator and decides initRemote's result.
     */
    public static boolean initialized = false;

    /**
     * This counts errcode 4 retries since the last success. It is reset by a successful load, or
     * when the retries run out.
     */
    public static int retryCount = 0;

    public static Context appContext;

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A single shared instance is used, so removeCallbacks before each post leaves at most one
     * reload pending.
     */
    public static Runnable reloadTask = new ReloadTask();

    /**
     * The callback of the load whose errcode 4 scheduled the pending reload.
     */
    public static LoadCallback reloadCallback;

    public static Context getAppContext() {
        return appContext;
    }

    public static void loadModule(Context context)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException, DynamicModule.LoadingException {
        loadCreator(context);
    }

    /**
     * Handle loading result bundle.
     *
     * @param bundle error bundle info
     * @param callback LoadCallback
     */
    public static void handleResultBundle(Context context, Bundle bundle, final LoadCallback callback) {
        // Without a bundle or a context, no callback is invoked at all.
        if (bundle == null || context == null) {
            Log.w("DynamicRemoteImpl", "handleResultBundle ,err data");
            return;
        }
        int errorCode = bundle.getInt("errcode");
        Log.i("DynamicRemoteImpl", "handleResultBundle,errorCode: " + errorCode);
        if (errorCode == 2) {
            Intent intent = bundle.getParcelable("resolution");
            if (intent != null) {
                Log.i("DynamicRemoteImpl", "Get intent successfully.");
                // The context may be an application context, and starting an activity from outside
                // an Activity needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                Log.w("DynamicRemoteImpl", "Null intent,please check it.");
            }
            if (callback != null) {
                callback.onError(2010008);
            }
        } else if (errorCode == 4) {
            // Up to three reloads are allowed, each 2000 ms after the failure, and they report
            // nothing yet. With retryCount already at 3, the fourth errcode 4 reports 2010009 and
            // resets the count to 0.
            if (retryCount < 3) {
                retryCount++;
                mainHandler.removeCallbacks(reloadTask);
                // Only the latest callback is kept; ReloadTask passes it back here if its reload
                // fails.
                reloadCallback = callback;
                mainHandler.postDelayed(reloadTask, 2000);
            } else {
                if (callback != null) {
                    callback.onError(2010009);
                }
                retryCount = 0;
            }
        } else if (errorCode == 5) {
            Log.e("DynamicRemoteImpl", "The DSF is not found on this device, could not load " + moduleName);
            if (callback != null) {
                callback.onError(2010010);
            }
        } else {
            Log.e("DynamicRemoteImpl", "errcode is:" + errorCode);
            if (callback != null) {
                callback.onError(errorCode);
            }
        }
    }

    public static boolean initRemote(Context context, LoadCallback callback) {
        boolean isErr = false;
        try {
            if (context == null || context.getApplicationContext() == null) {
                // Compatible with the null context.
                appContext = context;
            } else {
                appContext = context.getApplicationContext();
            }
            // This loads with the caller's context, not appContext.
            loadCreator(context);
        } catch (DynamicModule.LoadingException e) {
            Bundle bundle = e.getBundle();
            if (bundle == null) {
                Log.e("DynamicRemoteImpl", "Load failed, and no available bundle info.", e);
            } else {
                // Marks the failure as already handled by handleResultBundle, so the generic
                // 2010004 below is not added on top.
                isErr = true;
                RemoteModuleLoader.handleResultBundle(context, bundle, callback);
            }
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            Log.w("DynamicRemoteImpl", e.getClass().getSimpleName() + ": " + e.getMessage());
        }

        // Success is judged by initialized, so an earlier successful load makes this report
        // onSuccess even when this call loaded nothing. A failure without a bundle, or a
        // reflection failure, ends in 2010004.
        if (callback != null) {
            if (initialized) {
                callback.onSuccess();
            } else if (!isErr) {
                callback.onError(2010004);
            }
        }
        return initialized;
    }

    public static Context getModuleContext() {
        return moduleContext;
    }

    public static void loadCreator(Context context)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException, DynamicModule.LoadingException {
        if (moduleContext == null) {
            moduleContext = DynamicModule
                    .load(context, DynamicModule.PREFER_REMOTE, moduleName)
                    .getModuleContext();
        }

        if (moduleContext == null) {
            Log.e("DynamicRemoteImpl", "DynamicModule Load failed!");
            return;
        }

        if (initialized) {
            Log.i("DynamicRemoteImpl", "Already inited!");
            return;
        }

        ClassLoader classLoader = moduleContext.getClassLoader();
        // Instantiates the module's Creator by reflection through the module class loader, which
        // needs an accessible no-argument constructor.
        Object instance = classLoader.loadClass("com.huawei.hms.audiokit.dynamic.Creator").newInstance();
        // An instance that is not an IBinder leaves initialized false, so initRemote then reports
        // 2010004.
        if (instance instanceof IBinder) {
            remoteCreator = IRemoteCreator.Stub.asInterface((IBinder) instance);
            initialized = true;
            retryCount = 0;
        }
    }

    public static IRemoteCreator getRemoteCreator() {
        return remoteCreator;
    }
}
