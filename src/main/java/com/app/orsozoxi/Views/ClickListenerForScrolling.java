/*
 * Toggles a slide-out menu by comparing the scroll position with the menu's measured width.
 */
package com.app.orsozoxi.Views;

import android.view.View;

/**
 * Opens or closes a slide-out menu by scrolling its UKHorizontalScrollView.
 */
public class ClickListenerForScrolling implements View.OnClickListener {
    private final UKHorizontalScrollView scrollView;
    private final View menu;

    public ClickListenerForScrolling(UKHorizontalScrollView scrollView, View menu) {
        this.scrollView = scrollView;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // Any position short of the menu width scrolls to exactly that width, otherwise back to 0:
        // with width 300, scrollX 120 goes to 300.
        boolean menuOut = scrollView.getScrollX() < menu.getMeasuredWidth();
        scrollView.smoothScrollTo(menuOut ? menu.getMeasuredWidth() : 0, 0);
    }
}
