/*
 * Application class that sets up app-wide services when the process starts: the image loader,
 * Firebase analytics and Crashlytics, the crash screen and an English locale. It also holds a
 * static selected playlist item that screens can share. isPlay_Store chooses between the Play
 * branch and the Huawei analytics and push branch; as shown, it returns true, so the CaocConfig
 * and Firebase messaging setup is the branch taken. The HMS push setting is chosen by
 * isGooglePlayServicesAvailable, with Huawei push turned on only when Play services are
 * unavailable.
 */
package com.app.orsozoxi;

import android.content.Context;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.app.orsozoxi.Youtube.Beans.PlaylistItemDetails;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.huawei.hms.analytics.HiAnalyticsTools;
import com.huawei.hms.push.HmsMessaging;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import it.orsozoxi.android.orsonotes.OrsoNotes;

import org.acra.annotation.AcraCore;
import org.acra.annotation.AcraToast;

@AcraCore(buildConfigClass = it.orsozoxi.android.orsonotes.BuildConfig.class)
@AcraToast(resText = R.string.crash_toast_text)
public class Orsozoxi extends OrsoNotes {

    private static FirebaseAnalytics mFirebaseAnalytics;

    private static HiAnalyticsInstance mHiAnalyticsInstance;

    /**
     * Creates the instance lazily on the first call and returns the cached one afterwards, while
     * HiAnalyticsTools.enableLog runs on every call.
     */
    public static HiAnalyticsInstance getHiAnalyticsInstance(Context context){
        HiAnalyticsTools.enableLog();
        if(mHiAnalyticsInstance == null){
            mHiAnalyticsInstance =  HiAnalytics.getInstance(context);
        }
       return mHiAnalyticsInstance;
    }


    private void enableStrictMode() {
        if (isDebugBuild()) {
            StrictMode.enableDefaults();
        }
    }
        private static PlaylistItemDetails selectedPlaylistItem;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so that the base context exists. On older Android versions it loads the
        // secondary dex files before other classes are needed.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // This must come before any code calls ImageLoader.getInstance to load images.
        initImageLoader(getApplicationContext());
        

        FirebaseApp.initializeApp(this);
        activateFireBase(this);
        if(isPlay_Store()) {
            // Sets up the crash screen: silent when the app is in the background, shows a restart
            // button, hides error details and logs the error on restart.
            CaocConfig.Builder.create().backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT).showErrorDetails(false).showRestartButton(true).trackActivities(false).logErrorOnRestart(true).errorDrawable(R.mipmap.ic_launcher).apply();
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        }


        app.updateLanguage(this , "en");

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // The getHiAnalyticsInstance call fills the static field, so it has to come before the
        // mHiAnalyticsInstance calls below.
        if(!isPlay_Store()) {
            getHiAnalyticsInstance(this);

            mHiAnalyticsInstance.setAnalyticsEnabled(true);
            mHiAnalyticsInstance.setAutoCollectionEnabled(true);
            mHiAnalyticsInstance.regHmsSvcEvent();

            // Use Huawei push only where Google Play services are missing
            if (!isGooglePlayServicesAvailable(this)) {
                HmsMessaging.getInstance(this).setAutoInitEnabled(true);
                HmsMessaging.getInstance(this).turnOnPush();
            } else {
                HmsMessaging.getInstance(this).setAutoInitEnabled(false);
                HmsMessaging.getInstance(this).turnOffPush();
            }

        }



    }



    public boolean isGooglePlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // Any status other than SUCCESS, such as missing, outdated or disabled services, makes
        // this method return false.
        if (status != ConnectionResult.SUCCESS) {
            googleApiAvailability.isUserResolvableError(status);
            return false;
        }
        return true;
    }


    public static void initImageLoader(Context context) {
        // Thread priority is NORM_PRIORITY - 2 = 3. The disk cache is 50 * 1024 * 1024 =
        // 52,428,800 bytes with MD5-named files. LIFO loads the newest requests first, and only
        // one size of each image is kept in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }
    public static PlaylistItemDetails getSelectedPlaylistItem() {
        return selectedPlaylistItem;
    }


    public static void activateFireBase(Context c) {
        FirebaseApp.initializeApp(c);
        // Kept in a static field so a single analytics instance serves the whole process.
        Orsozoxi.mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Orsozoxi.mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
    }


    public static void setSelectedPlaylistItem(PlaylistItemDetails selectedPlaylistItem) {
        Orsozoxi.selectedPlaylistItem = selectedPlaylistItem;
    }
    public static boolean isPlay_Store() {
        return true;
    }

}
