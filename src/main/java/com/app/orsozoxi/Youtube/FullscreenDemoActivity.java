/*
 * Opens a fullscreen window that keeps the screen on, reads the video selected through Orsozoxi,
 * and loads its watch page into a WebView built in code. Without a selection the activity closes
 * at once. The WebView runs JavaScript and may start media without a tap.
 */
package com.app.orsozoxi.Youtube;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.orsozoxi.Orsozoxi;
import com.app.orsozoxi.Youtube.Beans.PlaylistItemDetails;

/**
 * Plays the video chosen in PlayListItemsActivity full screen by showing its page in a WebView.
 * The video comes from Orsozoxi.getSelectedPlaylistItem(); the "title" extra names it.
 */
public class FullscreenDemoActivity extends Activity {
    static final String WATCH_URL = "https://www.youtube.com/watch?v=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so the window opens without the status bar and the screen
        // does not dim during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setTitle(getIntent().getStringExtra("title"));
        // Read once here, so changing the selection later does not reload the page.
        PlaylistItemDetails item = Orsozoxi.getSelectedPlaylistItem();
        // With no selection there is nothing to load, so the activity finishes before any WebView
        // is created.
        if (item == null) {
            finish();
            return;
        }
        WebView webView = new WebView(this);
        webView.setBackgroundColor(Color.BLACK);
        webView.getSettings().setJavaScriptEnabled(true);
        // Lets the page start playback without a tap inside the WebView.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        // With a WebViewClient set, links the page follows load inside this WebView and are not
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // Each step of the chain is dereferenced, so the item must carry a snippet with a
        // resourceId.
        webView.loadUrl(WATCH_URL + item.getSnippet().getResourceId().getVideoId());
    }
}
