package com.app.orsozoxi.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Slide-out menu holder: its views stand side by side and the menu is shown or hidden by
 * scrolling. Sizes come from a SizeCallback once the scroll view is laid out.
 */
public class UKHorizontalScrollView extends HorizontalScrollView {

    /** Gives the width and height of view idx for a scroll view of the given size. */
    public interface SizeCallback {
        int[] getViewSize(int idx, int width, int height);
    }

    public UKHorizontalScrollView(Context context) {
        super(context);
    }

    public UKHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the views side by side and, once sized, scrolls to view scrollToViewIdx. */
    public void initViews(final View[] children, final int scrollToViewIdx, final SizeCallback sizeCallback) {
        final LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        removeAllViews();
        addView(row);
        for (View child : children) {
            if (child.getParent() != null)
                ((ViewGroup) child.getParent()).removeView(child);
            row.addView(child);
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int x = 0;
                for (int i = 0; i < children.length; i++) {
                    int[] size = sizeCallback.getViewSize(i, getMeasuredWidth(), getMeasuredHeight());
                    children[i].setLayoutParams(new LinearLayout.LayoutParams(size[0], size[1]));
                    if (i < scrollToViewIdx)
                        x += size[0];
                }
                final int scrollX = x;
                post(new Runnable() {
                    @Override
                    public void run() {
                        scrollTo(scrollX, 0);
                    }
                });
            }
        });
    }
}
