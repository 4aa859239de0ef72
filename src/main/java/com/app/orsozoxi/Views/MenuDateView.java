package com.app.orsozoxi.Views;

import android.widget.Button;

/**
 * The slide-out menu's scroll view together with the button that opens it.
 */
public class MenuDateView {
    private final UKHorizontalScrollView scrollView;
    private final Button btnSlide;

    public MenuDateView(UKHorizontalScrollView scrollView, Button btnSlide) {
        this.scrollView = scrollView;
        this.btnSlide = btnSlide;
    }
}
