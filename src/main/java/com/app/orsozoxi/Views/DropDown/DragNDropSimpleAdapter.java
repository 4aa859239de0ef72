package com.app.orsozoxi.Views.DropDown;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * A SimpleAdapter whose rows can be reordered. getmPosition()[i] is the index in the data of the
 * row shown at position i; the data list itself is never changed.
 */
public class DragNDropSimpleAdapter extends SimpleAdapter {
    private final int[] mPosition;
    private final int mHandler;

    public DragNDropSimpleAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
                                  String[] from, int[] to, int handler) {
        super(context, data, resource, from, to);
        mHandler = handler;
        mPosition = new int[data.size()];
        for (int i = 0; i < mPosition.length; i++) mPosition[i] = i;
    }

    public int[] getmPosition() {
        return mPosition;
    }

    /** The id of the view in each row that starts a drag. */
    public int getHandler() {
        return mHandler;
    }

    /** Moves the row shown at position from to position to, shifting the rows between. */
    public void onItemDrop(int from, int to) {
        if (from == to) return;
        int moved = mPosition[from];
        int step = from < to ? 1 : -1;
        for (int i = from; i != to; i += step) mPosition[i] = mPosition[i + step];
        mPosition[to] = moved;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(mPosition[position]);
    }

    @Override
    public long getItemId(int position) {
        return mPosition[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(mPosition[position], convertView, parent);
    }
}
