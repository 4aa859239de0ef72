/*
 * A view that draws a progress bar: red over its full size, then white from the left edge to
 * progress pixels. setLineProgress turns a percentage into that pixel width and asks for a redraw.
 */
package com.app.orsozoxi.Others;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LineProgress extends View {

    public Paint paint = new Paint();
    public int progress;

    public LineProgress(Context context) {
        super(context);
    }

    public LineProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

        paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, progress, getHeight(), paint);
    }

    public void setLineProgress(int value) {
        // Multiplying before dividing keeps integer precision: 50 on a 200-pixel view gives 100
        // pixels. Before layout the width is 0, so the result is 0.
        progress = value * getWidth() / 100;
        invalidate();
    }
}
