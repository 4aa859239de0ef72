// Stand-in for the android-standalone-scroll-bar library (not served by the registries here): a
// thin vertical bar, placed beside a NestedScrollView2, whose thumb follows that view's scroll
// position and size, and which scrolls the view when the thumb is touched or dragged.
package com.hieupt.android.standalonescrollbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.hieupt.android.standalonescrollbar.view.NestedScrollView2;

/**
 * A vertical bar that follows a NestedScrollView2 once attach has been called; in this stub its
 * width, track colour and thumb colour are fixed in code and attrs reach only View, unlike the
 * library, whose bar can be styled from layout attributes.
 */
public class StandaloneScrollBar extends View {

    private static final int WIDTH_DP = 8;
    private static final int MIN_THUMB_DP = 32;

    private final Paint trackPaint = new Paint();
    private final Paint thumbPaint = new Paint();
    private final float density;
    private NestedScrollView2 target;

    public StandaloneScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.argb(40, 0, 0, 0));
        thumbPaint.setColor(Color.argb(160, 90, 90, 90));
        thumbPaint.setAntiAlias(true);
    }

    void attach(NestedScrollView2 view) {
        target = view;
        view.getViewTreeObserver().addOnScrollChangedListener(this::invalidate);
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> invalidate());
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (WIDTH_DP * density), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /** The scrollable distance of the target, 0 when all of its content fits. */
    private int scrollableRange() {
        return target == null ? 0
                : Math.max(0, target.computeVerticalScrollRange() - target.computeVerticalScrollExtent());
    }

    private float thumbHeight() {
        float ratio = (float) target.computeVerticalScrollExtent() / target.computeVerticalScrollRange();
        return Math.max(MIN_THUMB_DP * density, getHeight() * ratio);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int range = scrollableRange();
        if (range == 0) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), getHeight(), trackPaint);
        float thumb = thumbHeight();
        float top = (getHeight() - thumb) * target.computeVerticalScrollOffset() / range;
        float radius = getWidth() / 2f;
        canvas.drawRoundRect(0, top, getWidth(), top + thumb, radius, radius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int range = scrollableRange();
        if (range == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float thumb = thumbHeight();
            float fraction = (event.getY() - thumb / 2) / (getHeight() - thumb);
            fraction = Math.max(0f, Math.min(1f, fraction));
            target.scrollTo(0, Math.round(fraction * range));
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
