package it.orsozoxi.android.orsonotes;

/**
 * Build constants of the notes module, which ships inside the app; ACRA reads them for its
 * reports.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.app.orsozoxi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "playstore_version";
  public static final int VERSION_CODE = 67;
  public static final String VERSION_NAME = "8.3.0";
}
