/*
 * Renders search results, one fresh RelativeLayout per BibleDataBase row, inflated from the given
 * layout. Each row has a red heading built from the book name, the chapter name, a fixed Arabic
 * label and a one-based verse number, with the verse text below it. Both views use the font size
 * from checksim.
 */
package com.app.orsozoxi.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.BibleDataBase.BibleDataBase;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.R;

import java.util.ArrayList;

public class Result_BibleAdapter extends ArrayAdapter<BibleDataBase> {
    private LayoutInflater inflater;
    private int resource;
    private Context context;
    private ArrayList<BibleDataBase> searchResultBeans;

    public Result_BibleAdapter(Context context, int resource, ArrayList<BibleDataBase> searchResultBeans) {
        super(context, resource, searchResultBeans);
        this.resource = resource;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.searchResultBeans = searchResultBeans;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RelativeLayout layout = (RelativeLayout) inflater.inflate(resource, null);
        BibleDataBase item = getItem(position);

        TextView tv_title = (TextView) layout.findViewById(R.id.title);

        // getAyahIndex() is zero-based, so adding 1 shows index 4 as 5. The inner parentheses keep
        // the addition numeric; without them the string would become "41".
        tv_title.setText(item.getBookName()+" "+item.getChapterName()+" "+"آية"+" "+(item.getAyahIndex()+1));

        TextView tv_content = (TextView) layout.findViewById(R.id.content);

        // The small style is applied before setTextSize further down, so the size from checksim
        // replaces the style's size.
        tv_content.setTextAppearance(context, android.R.style.TextAppearance_Small);
        tv_content.setText(item.getAyah());


        checksim cs=new checksim();

        tv_content.setTextSize(Float.valueOf(cs.checkfontsize(context)));
        tv_title.setTextSize(Float.valueOf(cs.checkfontsize(context)));
        tv_title.setTextColor(Color.RED);
        SavePrefs<WhiteBackgroundActivition> savePrefs=new SavePrefs<WhiteBackgroundActivition>(context,WhiteBackgroundActivition.class);
		WhiteBackgroundActivition whiteBackgroundActivition= savePrefs.load();
		// With no saved preference the text is white, the same as a false flag. Only a stored true
		// flag switches the verse text to black.
		if(whiteBackgroundActivition!=null){
			if(!whiteBackgroundActivition.isWhiteBackground()){
				tv_content.setTextColor(Color.WHITE);
			}
			else {
				tv_content.setTextColor(Color.BLACK);
			}
		}
		else {
			tv_content.setTextColor(Color.WHITE);

		}

        return layout;
    }

}
