package it.orsozoxi.android.orsonotes;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import org.acra.ACRA;

/**
 * Application base of the notes module: installs the secondary dex files and starts ACRA crash
 * reporting, configured by the annotations on the application class.
 */
public class OrsoNotes extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        ACRA.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public boolean isDebugBuild() {
        return BuildConfig.DEBUG;
    }
}
