/*
 * Places children on a circle whose rotation is held in the single field angle, from which each
 * child's position and the selected child are derived. setAngle is the one path that changes the
 * rotation: it moves the selected state, fires the selection listener when the child nearest the
 * top changes, and requests a new layout. Drags change the angle step by step, while child clicks
 * and drag ends go through rotateTo, which animates the angle over the shorter arc.
 * onInterceptTouchEvent lets taps reach the children and takes the gesture once the finger passes
 * the touch slop.
 */
package com.app.orsozoxi.Views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Circle menu: places its children evenly on a circle, turns with the finger and settles the
 * nearest child at the top, which is the selected one. A tap on a child turns it to the top and
 * reports a click; a tap in the middle reports a center click.
 */
public class CircleLayout extends ViewGroup {

    /**
     * Fired from setAngle whenever a different child becomes nearest the top, during drags and
     * animations alike.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(View view, String name);
    }

    /**
     * Fired after the clicked child's rotation to the top has been started.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, String name);
    }

    /**
     * Fired only when a rotateTo animation ends without being cancelled; a touch down or a new
     * rotation cancels it without this call.
     */
    public interface OnRotationFinishedListener {
        void onRotationFinished(View view, String name);
    }

    /**
     * Fired on a tap without drag that lands within a quarter of the smaller side from the centre.
     */
    public interface OnCenterClickListener {
        void onCenterClick();
    }

    /** Angle (degrees, clockwise from 3 o'clock) where the selected child stands: the top. */
    private static final float SELECTED_ANGLE = 270f;

    private OnItemSelectedListener onItemSelectedListener;
    private OnItemClickListener onItemClickListener;
    private OnRotationFinishedListener onRotationFinishedListener;
    private OnCenterClickListener onCenterClickListener;

    /** Angle of the first child; the others follow at equal steps. */
    private float angle = SELECTED_ANGLE;
    /**
     * Child last marked selected; setAngle compares it with getSelectedItem so the listener fires
     * only on a change.
     */
    private View selectedView;
    /**
     * Running rotation, kept so a touch down or a new rotation can cancel it; only one runs at a
     * time.
     */
    private ValueAnimator animator;
    /**
     * Pixels the finger must travel from the down point before the gesture counts as a drag.
     */
    private final int touchSlop;
    /**
     * Shared by onInterceptTouchEvent and onTouchEvent: the down point feeds the slop test, and
     * lastTouchAngle lets each move add only the change since the previous event.
     */
    private float downX, downY, lastTouchAngle;
    private boolean dragging;

    public CircleLayout(Context context) {
        this(context, null);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnRotationFinishedListener(OnRotationFinishedListener listener) {
        onRotationFinishedListener = listener;
    }

    public void setOnCenterClickListener(OnCenterClickListener listener) {
        onCenterClickListener = listener;
    }

    /** The child nearest to the top, null without children. */
    public View getSelectedItem() {
        int n = getChildCount();
        if (n == 0)
            return null;
        int best = 0;
        // Above the largest possible folded distance of 180, so child 0 always sets the first
        // best; on a tie the lower index is kept.
        float bestDist = 360;
        for (int i = 0; i < n; i++) {
            // Distance to the top folded into 0..180: a child at 10 gives normalize(10 - 270 +
            // 180) = 280, minus 180 = 100, the short way round past 0.
            float d = Math.abs(normalize(childAngle(i) - SELECTED_ANGLE + 180) - 180);
            if (d < bestDist) {
                bestDist = d;
                best = i;
            }
        }
        return getChildAt(best);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Marks the starting selection without firing the selection listener.
        selectedView = getSelectedItem();
        if (selectedView != null)
            selectedView.setSelected(true);
        for (int i = 0; i < getChildCount(); i++) {
            // Replaces any click listener the child already had.
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    rotateTo(v);
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(v, nameOf(v));
                }
            });
        }
    }

    private float childAngle(int index) {
        // Children sit 360/n degrees apart: with 4 children and angle 270, child 1 is at
        // normalize(360) = 0, the 3 o'clock position.
        return normalize(angle + index * 360f / getChildCount());
    }

    private static float normalize(float a) {
        // Java's % keeps the sign of the dividend, so -30 becomes -30 here and is shifted to 330.
        a %= 360;
        return a < 0 ? a + 360 : a;
    }

    private static String nameOf(View v) {
        return v instanceof CircleImageView ? ((CircleImageView) v).getName() : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Children do not affect this view's size: an EXACTLY spec yields the spec size, otherwise
        // the suggested minimum is used.
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int n = getChildCount();
        if (n == 0)
            return;
        float cx = (r - l) / 2f, cy = (b - t) / 2f;
        int childMax = 0;
        for (int i = 0; i < n; i++)
            childMax = Math.max(childMax, Math.max(getChildAt(i).getMeasuredWidth(), getChildAt(i).getMeasuredHeight()));
        // Keeps the largest child inside the bounds: a 600 by 400 view with 80 px children has
        // centre 300,200 and radius 200 - 40 = 160.
        float radius = Math.min(cx, cy) - childMax / 2f;
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            double rad = Math.toRadians(childAngle(i));
            // Centres the child on its circle point; y grows downward, so angles run clockwise and
            // 270 is the top.
            int x = Math.round(cx + (float) (radius * Math.cos(rad)) - child.getMeasuredWidth() / 2f);
            int y = Math.round(cy + (float) (radius * Math.sin(rad)) - child.getMeasuredHeight() / 2f);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    private void setAngle(float a) {
        angle = normalize(a);
        View now = getSelectedItem();
        // Fires only when the nearest child changes, not on every angle step.
        if (now != selectedView) {
            if (selectedView != null)
                selectedView.setSelected(false);
            selectedView = now;
            if (onItemSelectedListener != null)
                onItemSelectedListener.onItemSelected(now, nameOf(now));
            now.setSelected(true);
        }
        // Positions are computed only in onLayout, so each angle change needs a new layout pass.
        requestLayout();
    }

    /** Turns the circle, the short way, until the given child stands at the top. */
    private void rotateTo(final View child) {
        int index = indexOfChild(child);
        if (index < 0)
            return;
        // Signed shorter turn in -180..180: a child at 0 gives normalize(270 + 180) = 90, minus
        // 180 = -90, a quarter turn counterclockwise.
        float delta = normalize(SELECTED_ANGLE - childAngle(index) + 180) - 180;
        if (animator != null)
            animator.cancel();
        // Captured once so each update sets an absolute angle, start plus the animated offset,
        // rather than adding up steps.
        final float start = angle;
        animator = ValueAnimator.ofFloat(0, delta);
        // About 2 ms per degree, so a half turn takes 361 ms; the +1 keeps the duration above zero
        // when delta is 0.
        animator.setDuration((long) (Math.abs(delta) * 2) + 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                setAngle(start + (Float) a.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Cancel is followed by onAnimationEnd, so this flag keeps a cancelled rotation from
            // reporting as finished.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (!cancelled && onRotationFinishedListener != null)
                    onRotationFinishedListener.onRotationFinished(child, nameOf(child));
            }
        });
        animator.start();
    }

    private float touchAngle(float x, float y) {
        // Angle of the point around the view centre in degrees, -180..180, in the same clockwise
        // convention as the layout.
        return (float) Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastTouchAngle = touchAngle(downX, downY);
                // Each gesture starts as a possible tap so that children still get their clicks.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop)
                    dragging = true;
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent, which then sees moves with
        // dragging already set.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastTouchAngle = touchAngle(downX, downY);
                dragging = false;
                // Reached when no child took the down; touching stops any rotation in progress.
                if (animator != null)
                    animator.cancel();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop)
                    dragging = true;
                if (dragging) {
                    float a = touchAngle(ev.getX(), ev.getY());
                    // The finger's change is folded into -180..180 so crossing the seam at 9
                    // o'clock adds a small step: from 179 to -179 gives normalize(-178) = 182,
                    // minus 180 = 2.
                    setAngle(angle + normalize(a - lastTouchAngle + 180) - 180);
                    lastTouchAngle = a;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging)
                    rotateTo(getSelectedItem());
                else if (onCenterClickListener != null) {
                    // In a 600 by 400 view, taps within 100 px of the centre count as centre
                    // clicks.
                    float radius = Math.min(getWidth(), getHeight()) / 4f;
                    if (Math.hypot(ev.getX() - getWidth() / 2f, ev.getY() - getHeight() / 2f) < radius)
                        onCenterClickListener.onCenterClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging)
                    rotateTo(getSelectedItem());
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
