/*
 * Shows a splash screen whose background image can change with katamarsReaders.splashEid, lights
 * up five indicator images one after another, then opens MainActivity. Outside Play Store builds,
 * it first activates Firebase when Google Play services are available. The timing loop runs on a
 * background thread started once from onResume and posts each image change to the UI thread. The
 * loop's finally block calls jump unless the back button set isFinish. getHashCode only logs
 * signing hashes and is not called within this class.
 */
package com.app.orsozoxi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

public class SplashScreen extends Activity {

    /**
     * Compared against waited, which grows by 600 on each loop pass. The checks happen at waited
     * values 0, 600, 1200, 1800, 2400 and 3000, giving six passes; after the sixth pass waited is
     * 3600 and the loop exits.
     */
    protected int splashTime = 3001; // time to display the splash screen in
    // ms
    private boolean isFinish = false;

    Boolean isInternetPresent = false;
    private ImageView firstNavImageView, secondNavImageView,
            thirdNavImageView, fourthNavImageView, fifthNavImageView;
    private int counter = 0;
    private int waited = 0;
    private boolean showbuzz = false;
    private boolean firstTime = false;
    /**
     * Ensures the timing thread is started only once, even if the activity resumes again after
     * being paused.
     */
    private boolean splashStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Firebase is activated only when this is not a Play Store build and Play services report
        // SUCCESS.
        if (!Orsozoxi.isPlay_Store()) {
            if (isGooglePlayServicesAvailable(this)) {
                Orsozoxi.activateFireBase(this);
            }
        }
        katamarsReaders mk = new katamarsReaders(this, false);
        Calendar now = Calendar.getInstance();
        if (mk.splashEid.equals("kyama"))
            findViewById(R.id.linear_splash).setBackgroundResource(R.drawable.kyama_eid);
        else if (mk.splashEid.equals("alam"))
            findViewById(R.id.linear_splash).setBackgroundResource(R.drawable.alam_eid);
        else if (mk.splashEid.equals("a7d_shaaneen") && now.get(Calendar.HOUR_OF_DAY) >= 13) {
            findViewById(R.id.linear_splash).setBackgroundResource(R.drawable.alam_eid);
        } else if (mk.splashEid.equals("gotas"))
            findViewById(R.id.linear_splash).setBackgroundResource(R.drawable.splash_gotas);
        else if (mk.splashEid.equals("melad"))
            findViewById(R.id.linear_splash).setBackgroundResource(R.drawable.splash_melad);
        initNavBuzz();

    }

    public boolean isGooglePlayServicesAvailable(Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        // Any status other than SUCCESS makes this method return false.
        if (status != ConnectionResult.SUCCESS) {
            googleApiAvailability.isUserResolvableError(status);
            return false;
        }
        return true;
    }

    public void getHashCode() {
        try {
            Log.d("KeyHash:", getPackageName());
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // "SHA" is the standard Java alias for SHA-1. Each signature's digest is logged in
                // Base64.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }


    /**
     * Caches the five indicator views. This runs in onCreate, before the thread started in
     * onResume can touch them.
     */
    public void initNavBuzz() {
        this.firstNavImageView = (ImageView) findViewById(R.id.iv_nav1);
        this.secondNavImageView = (ImageView) findViewById(R.id.iv_nav2);
        this.thirdNavImageView = (ImageView) findViewById(R.id.iv_nav3);
        this.fourthNavImageView = (ImageView) findViewById(R.id.iv_nav4);
        this.fifthNavImageView = (ImageView) findViewById(R.id.iv_nav5);

    }

    @Override
    protected void onResume() {
        if (splashStarted) {
            super.onResume();
            return;
        }
        splashStarted = true;

        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    while (waited <= splashTime) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // This runnable reads waited when it runs on the UI thread, not
                                // when it was posted, so whether the first pass's runnable is
                                // skipped depends on timing. When counter passes 4, no case
                                // matches and the runnable only increments counter.
                                if (waited != 0) {
                                    switch (counter) {
                                        case 0:
                                            firstNavImageView.setImageResource(R.drawable.m_splash_nav_blue);
                                            break;
                                        case 1:
                                            secondNavImageView.setImageResource(R.drawable.m_splash_nav_blue);
                                            break;
                                        case 2:
                                            thirdNavImageView.setImageResource(R.drawable.m_splash_nav_blue);
                                            break;
                                        case 3:
                                            fourthNavImageView.setImageResource(R.drawable.m_splash_nav_blue);
                                            break;
                                        case 4:
                                            fifthNavImageView.setImageResource(R.drawable.m_splash_nav_blue);
                                            break;
                                    }
                                    counter++;
                                }
                            }
                        });
                        // Sleeps only while counter is below 4. counter is updated on the UI
                        // thread, so once four images are lit the remaining passes run without any
                        // pause.
                        if (counter < 4)
                            sleep(700);
                        waited = waited + 600;
                    }
                } catch (InterruptedException e) {
                    // do nothing
                } finally {
                    // finally runs both when the loop ends normally and when the thread is
                    // interrupted, so MainActivity opens in either case unless back was pressed.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (!isFinish) {
                                jump();
                            }
                        }
                    });

                }

            }
        };
        splashThread.start();

        super.onResume();
    }

    public void jump() {
        Intent intent = new Intent(SplashScreen.this, MainActivity.class);
        startActivity(intent);
        // Finishing here means pressing back from MainActivity does not return to the splash
        // screen.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both this handler and the posted runnable run on the UI thread, so once isFinish is set
        // here the pending check skips jump.
        isFinish = true;
        finish();
    }

}
