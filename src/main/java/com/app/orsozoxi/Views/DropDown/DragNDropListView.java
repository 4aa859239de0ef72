/*
 * Adds a drag mode to ListView touch handling, held in mDragPosition: a down on a row's handler
 * view enters it, each move over another row asks the adapter to move the dragged row there and
 * follows it, and up or cancel leaves it. Touches that do not start on a handler fall through to
 * normal ListView scrolling and clicks.
 */
package com.app.orsozoxi.Views.DropDown;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView whose rows are reordered by dragging: a touch that starts on a row's handler view
 * picks the row up, and the row moves to whichever position the finger passes over.
 */
public class DragNDropListView extends ListView {
    private DragNDropSimpleAdapter mAdapter;
    /**
     * INVALID_POSITION means no drag is in progress.
     */
    private int mDragPosition = INVALID_POSITION;

    public DragNDropListView(Context context) {
        super(context);
    }

    public DragNDropListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Dragging needs this method; with plain setAdapter mAdapter stays null and no drag starts.
     */
    public void setDragNDropAdapter(DragNDropSimpleAdapter adapter) {
        mAdapter = adapter;
        setAdapter(adapter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX(), y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int position = pointToPosition(x, y);
                if (mAdapter != null && position != INVALID_POSITION && onHandler(position, x, y)) {
                    mDragPosition = position;
                    // Returning true claims the gesture so the list does not scroll or click with
                    // it.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragPosition != INVALID_POSITION) {
                    int over = pointToPosition(x, y);
                    if (over != INVALID_POSITION && over != mDragPosition) {
                        // Rows move one step per row crossed: dragging row 2 over rows 3 and 4
                        // gives drops 2 to 3, then 3 to 4.
                        mAdapter.onItemDrop(mDragPosition, over);
                        mDragPosition = over;
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragPosition != INVALID_POSITION) {
                    mDragPosition = INVALID_POSITION;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean onHandler(int position, int x, int y) {
        // Child views exist only for visible rows, so the position is made relative to the first
        // visible one.
        View row = getChildAt(position - getFirstVisiblePosition());
        View handler = row == null ? null : row.findViewById(mAdapter.getHandler());
        if (handler == null) return false;
        Rect r = new Rect();
        handler.getDrawingRect(r);
        // Shifts the handler's local rectangle into list coordinates so it can be tested against
        // the touch point.
        offsetDescendantRectToMyCoords(handler, r);
        return r.contains(x, y);
    }
}
