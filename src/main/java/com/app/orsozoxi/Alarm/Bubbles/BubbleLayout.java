/*
 * Turns raw touches into either a drag of the bubble's own window or a click. Touch down records
 * the finger's screen position and the window's x and y. Once the finger has gone farther than the
 * system touch slop on either axis, each move places the window at its start position plus the
 * finger's offset and tells the coordinator. Letting go then sends a release notice instead of a
 * click. onInterceptTouchEvent lets children keep plain taps but takes the gesture from them as
 * soon as it turns into a drag.
 */
package com.app.orsozoxi.Alarm.Bubbles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A bubble that the finger drags over the screen; a touch that does not move is a click. Let go
 * over the trash, the coordinator removes it.
 */
public class BubbleLayout extends BubbleBaseLayout {
    private OnBubbleRemoveListener onBubbleRemoveListener;
    /**
     * Finger position at touch down, in screen coordinates; raw values are used because the window
     * itself moves under the finger.
     */
    private float downRawX, downRawY;
    /**
     * Window x and y at touch down. Each move is an offset from these, not from the previous move,
     * so rounding does not add up.
     */
    private int downX, downY;
    private boolean dragging;

    public interface OnBubbleRemoveListener {
        void onBubbleRemoved(BubbleLayout bubble);
    }

    public BubbleLayout(Context context) {
        super(context);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBubbleRemoveListener(OnBubbleRemoveListener listener) {
        this.onBubbleRemoveListener = listener;
    }

    public void notifyBubbleRemoved() {
        if (onBubbleRemoveListener != null)
            onBubbleRemoveListener.onBubbleRemoved(this);
    }

    /** Drags start here, wherever the touch lands in the bubble (also on its children). */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Touch down is recorded here too, because a child that handles the touch keeps it from
        // reaching onTouchEvent.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
            startTouch(event);
        else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && moved(event))
            return true;
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once a drag has started, small moves count too, so the bubble does not stick at
                // the slop edge. Example: down at raw (100, 200) with params (40, 60), then a move
                // to (130, 190) sets params to (70, 50).
                if (dragging || moved(event)) {
                    dragging = true;
                    getViewParams().x = downX + (int) (event.getRawX() - downRawX);
                    getViewParams().y = downY + (int) (event.getRawY() - downRawY);
                    // updateViewLayout is only called for a view that has a window manager and is
                    // attached to a window.
                    if (getWindowManager() != null && isAttachedToWindow())
                        getWindowManager().updateViewLayout(this, getViewParams());
                    if (getLayoutCoordinator() != null)
                        getLayoutCoordinator().notifyBubblePositionChanged(this);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (getLayoutCoordinator() != null)
                        getLayoutCoordinator().notifyBubbleRelease(this);
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends the drag without a release notice, so the trash is not
                // checked.
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void startTouch(MotionEvent event) {
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        downX = getViewParams() == null ? 0 : getViewParams().x;
        downY = getViewParams() == null ? 0 : getViewParams().y;
        dragging = false;
    }

    private boolean moved(MotionEvent event) {
        // The scaled slop is in pixels for this display, the same unit as the raw coordinates.
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return Math.abs(event.getRawX() - downRawX) > slop || Math.abs(event.getRawY() - downRawY) > slop;
    }
}
