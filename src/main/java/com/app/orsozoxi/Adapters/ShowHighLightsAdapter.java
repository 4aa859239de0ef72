/*
 * Lists highlight strings, one per row. Each getView inflates the given layout, puts the string
 * from the backing list into the title view and sizes it with the font size from checksim.
 */
package com.app.orsozoxi.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.R;

import java.util.ArrayList;

public class ShowHighLightsAdapter extends ArrayAdapter<String> {
    private LayoutInflater inflater;
    private int resource;
    private Context context;
    /**
     * getView reads items through getItem, not through this field.
     */
    private ArrayList<String> searchResultBeans;

    public ShowHighLightsAdapter(Context context, int resource, ArrayList<String> searchResultBeans) {
        super(context, resource, searchResultBeans);
        this.resource = resource;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.searchResultBeans = searchResultBeans;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RelativeLayout layout = (RelativeLayout) inflater.inflate(resource, null);
        String highlight = getItem(position);
        checksim cs=new checksim();


        TextView tv_title = (TextView) layout.findViewById(R.id.title);
		// Only the size is set here; the color and style stay as the layout defines them.
		tv_title.setTextSize(Float.valueOf(cs.checkfontsize(context)));

        tv_title.setText(highlight);


        return layout;
    }

}
