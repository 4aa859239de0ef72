package com.app.orsozoxi.Views;

import android.widget.Button;

/**
 * Sizes a slide-out menu so that the slide button stays in sight when the menu is open.
 */
public class SizeCallbackForMenu implements UKHorizontalScrollView.SizeCallback {
    private final Button btnSlide;

    public SizeCallbackForMenu(Button btnSlide) {
        this.btnSlide = btnSlide;
    }

    @Override
    public int[] getViewSize(int idx, int width, int height) {
        if (idx == 0)
            return new int[]{width - btnSlide.getMeasuredWidth(), height};
        return new int[]{width, height};
    }
}
