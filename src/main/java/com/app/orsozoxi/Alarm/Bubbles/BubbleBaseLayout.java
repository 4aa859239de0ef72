/*
 * Base for the views that float in their own window. It holds the WindowManager that shows the
 * view, the LayoutParams that place its window, and the coordinator that reacts to its moves.
 * Whoever adds the view to a window sets these. BubbleLayout moves its window by changing params x
 * and y and passing the same object to updateViewLayout.
 */
package com.app.orsozoxi.Alarm.Bubbles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A view shown in its own window over other apps: it keeps that window's manager and parameters.
 */
public class BubbleBaseLayout extends FrameLayout {
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    /**
     * Null until set; BubbleLayout checks it for null before each call.
     */
    private BubblesLayoutCoordinator layoutCoordinator;

    public BubbleBaseLayout(Context context) {
        super(context);
    }

    public BubbleBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWindowManager(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public void setViewParams(WindowManager.LayoutParams params) {
        this.params = params;
    }

    public WindowManager.LayoutParams getViewParams() {
        return params;
    }

    public void setLayoutCoordinator(BubblesLayoutCoordinator layoutCoordinator) {
        this.layoutCoordinator = layoutCoordinator;
    }

    public BubblesLayoutCoordinator getLayoutCoordinator() {
        return layoutCoordinator;
    }
}
