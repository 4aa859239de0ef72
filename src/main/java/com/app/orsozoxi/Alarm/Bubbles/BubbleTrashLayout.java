package com.app.orsozoxi.Alarm.Bubbles;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/**
 * The full-screen window that shows the trash target while a bubble is dragged. Its first child is
 * the target: a bubble let go over it is removed.
 */
public class BubbleTrashLayout extends BubbleBaseLayout {

    public BubbleTrashLayout(Context context) {
        super(context);
    }

    /** Whether the point (window coordinates, as a bubble's x and y) lies on the trash target. */
    boolean isOverTarget(int x, int y) {
        if (getChildCount() == 0)
            return false;
        View target = getChildAt(0);
        Rect rect = new Rect();
        target.getHitRect(rect);
        return rect.contains(x, y);
    }

    /** Marks the target while a bubble is over it. */
    void setHighlighted(boolean highlighted) {
        if (getChildCount() > 0)
            getChildAt(0).setActivated(highlighted);
    }
}
