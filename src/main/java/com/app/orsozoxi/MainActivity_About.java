/*
 * Shows a screen with no title bar that keeps the display on, renders the bundled about.htm page
 * in a WebView, and closes when the exit button is tapped.
 */
package com.app.orsozoxi;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.app.orsozoxi.Others.checksim;

public class MainActivity_About extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The instance is not kept, so any effect comes only from its constructor.
        new checksim();

        View exit = findViewById(R.id.btn_exit);
        exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MainActivity_About.this.finish();

            }
        });

        myWebView = (WebView) findViewById(R.id.wv_about);
        WebSettings webSettings = myWebView.getSettings();
        // JavaScript is enabled so any script in the bundled page can run.
        webSettings.setJavaScriptEnabled(true);
        String filePath = "file:///android_asset/about.htm";
        myWebView.loadUrl(filePath);
    }

    private WebView myWebView;
}
