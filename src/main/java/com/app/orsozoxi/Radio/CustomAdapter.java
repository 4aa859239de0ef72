/*
 * Binds each MediaItem to a row of the given layout, putting the title in the song-name field and
 * the album in the artist field.
 */
package com.app.orsozoxi.Radio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.orsozoxi.R;

import java.util.ArrayList;

/**
 * Lists the radio streams, one row per item: title and album (the bit rate or what plays now).
 */
public class CustomAdapter extends ArrayAdapter<MediaItem> {
    private final int resource;

    public CustomAdapter(Context context, int resource, ArrayList<MediaItem> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list offers one and inflates the layout only for new
        // rows; attachToRoot is false because the list adds the row itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        MediaItem item = getItem(position);
        ((TextView) view.findViewById(R.id.textViewSongName)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.textViewArtist)).setText(item.getAlbum());
        return view;
    }
}
