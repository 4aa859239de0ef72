/*
 * A media menu with four buttons. Radio and channel first call checkinternet and show an alert
 * dialog instead of navigating when offline. Images and games open their screens directly. For the
 * channel, Orsozoxi.isPlay_Store() chooses between the in-app YouTube screen and zweilawebsite
 * opened on the channel URL. Unlike the other screens it extends Activity rather than
 * BaseActivity.
 */
package com.app.orsozoxi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.app.orsozoxi.Others.AlertDialogManager;
import com.app.orsozoxi.Others.ConnectionDetector;
import com.app.orsozoxi.Youtube.MainActivityYoutube;

public class Media_options extends Activity {

    // Connection detector class
    private ConnectionDetector cd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_options);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Declared final so the anonymous listeners can use it; one instance serves both offline
        // alerts.
        final AlertDialogManager alert = new AlertDialogManager();

        findViewById(R.id.radio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Connectivity is checked at click time, so the result reflects the connection
                // state when the button is pressed.
                if (checkinternet()) {
                    Intent myClass = new Intent(Media_options.this, NewRadioActivity.class);
                    startActivity(myClass);
                } else {
                    alert.showAlertDialog(Media_options.this, "No Internet Connection",
                            getString(R.string.connect_internet), false);
                }

            }
        });

        findViewById(R.id.images).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Opens without a connectivity check and passes the cards feed address as the
                // "url" extra.
                Intent myClass = new Intent(Media_options.this, MainActivityCards.class);
                myClass.putExtra("url", "https://www.feeds.example/archives/category/cards/feed");
                startActivity(myClass);


            }
        });

        findViewById(R.id.channal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (checkinternet()) {
                    // When true the in-app YouTube screen opens; otherwise zweilawebsite receives
                    // the channel URL, a display title in "preact" and type "new".
                    if (Orsozoxi.isPlay_Store()) {
                        Intent myClass = new Intent(Media_options.this, MainActivityYoutube.class);
                        startActivity(myClass);
                    } else {
                        Intent myClass = new Intent(Media_options.this, zweilawebsite.class);
                        myClass.putExtra("url", "https://www.youtube.com/channel/YOUR_CHANNEL_ID");
                        myClass.putExtra("preact", "قناة اليوتيوب");
                        myClass.putExtra("type","new");
                        startActivity(myClass);

                    }
                } else {
                    alert.showAlertDialog(Media_options.this, "No Internet Connection",
                            getString(R.string.connect_internet), false);
                }


            }
        });

        findViewById(R.id.games).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myClass = new Intent(Media_options.this, Games.class);
                startActivity(myClass);

            }
        });
    }

    /**
     * A new ConnectionDetector is created on each call and stored in cd; the method returns the
     * detector's answer unchanged.
     */
    public boolean checkinternet() {

        cd = new ConnectionDetector(getApplicationContext());

        // Auto-unboxing in the if below would throw if this Boolean were null.
        Boolean isInternetPresent = cd.isConnectingToInternet();

        // check for Internet status
        if (isInternetPresent) {
            // Internet Connection is Present
            return true;
        } else {
            return false;
        }
    }
}
