/*
 * Shows the broadcast schedule from a remote page in a transparent WebView, with a progress view
 * visible while any page loads. initView reloads the page on every resume and whenever the page
 * becomes visible after its view exists, so each return to the page fetches a fresh copy.
 */
package com.app.orsozoxi.Fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.orsozoxi.R;

public class ScheduleFragment extends Fragment {

    private View rootView;

    public ScheduleFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_schedule, container, false);
        Log.d("radio_hash", "onCreate");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("radio_hash", "onResume");
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("radio_hash", "isVisibleToUser");
        // The hint can arrive before onCreateView, while rootView is still null, so it is checked
        // before any view lookup.
        if (isVisibleToUser && rootView != null) {
            Log.d("radio_hash", "isVisibleToUser true");
            initView();
        }
    }

    private void initView() {
        WebView webView = rootView.findViewById(R.id.v_schedule);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.loadUrl("https://radio.example/radio/radio_sch.html");
        // Each page load inside this WebView, including followed links, shows the progress view
        // when it starts and hides it when it finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                rootView.findViewById(R.id.v_progress_schedule).setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                rootView.findViewById(R.id.v_progress_schedule).setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });
    }
}
