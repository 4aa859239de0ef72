/*
 * Shows Bible items, writing each item's nick into the gcm_msg view and clearing the ayahnum view.
 * Each row render opens DBAdapter_highlightAgpya and scans every stored row. It colors both views
 * red when column 1 equals the item's nick; otherwise the text color follows the
 * WhiteBackgroundActivition preference. Both views take the font size from checksim.
 */
package com.app.orsozoxi.Adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.orsozoxi.Beans.Bible;
import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.R;

import java.util.ArrayList;
import java.util.List;

public class SanaksarAdapter extends ArrayAdapter<Bible> {
	private LayoutInflater inflater;
	private int resource;
	private Context context;

	public SanaksarAdapter(Context context, int resource, List<Bible> returnFromServerObject) {
		super(context, resource, returnFromServerObject);
		this.resource = resource;
		this.inflater = LayoutInflater.from(context);
		this.context = context;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RelativeLayout layout = (RelativeLayout) inflater.inflate(resource, null);
		Bible returnFromServerObject = getItem(position);


		TextView tv_content = (TextView) layout.findViewById(R.id.ayahnum);
		// The number view is always blank here, but it still gets the same color and size as the
		// text.
		tv_content.setText("");

		TextView ayah = (TextView) layout.findViewById(R.id.gcm_msg);

		ayah.setTextAppearance(context, android.R.style.TextAppearance_Small);
		ayah.setText(returnFromServerObject.getNick());



		checksim cs=new checksim();

		DBAdapter_highlightAgpya db=new DBAdapter_highlightAgpya(context);
		db.open();
		Cursor cu=db.fetchAll();
		boolean sim=false;
		ArrayList<String>bible_highlight=new ArrayList<String>();
		// moveToFirst returns false on an empty table, so nothing is highlighted. The loop does
		// not stop at a match, but further matches only set the same red again.
		if(cu.moveToFirst()){
			do{
				String aya=cu.getString(1);

				System.out.println("aya" + aya + "ayahh" + returnFromServerObject.getNick());

				if (aya.equals(getItem(position).getNick())) {
					System.out.println("equals");
					sim=true;
					System.out.println("sim");
					ayah.setTextColor(Color.RED);
					tv_content.setTextColor(Color.RED);
				}

			}while(cu.moveToNext());
		}
		// The cursor is closed before its database. Both are released on every call, since every
		// getView reopens them.
		cu.close();
		db.close();
		ayah.setTextSize(Float.valueOf(cs.checkfontsize(context)));
		tv_content.setTextSize(Float.valueOf(cs.checkfontsize(context)));
		// Theme colors apply only when no stored row matched, so red from the database is never
		// overwritten.
		if(!sim){
			SavePrefs<WhiteBackgroundActivition> savePrefs=new SavePrefs<WhiteBackgroundActivition>(context,WhiteBackgroundActivition.class);
			WhiteBackgroundActivition whiteBackgroundActivition= savePrefs.load();
			if(whiteBackgroundActivition!=null){
				if(!whiteBackgroundActivition.isWhiteBackground()){
					ayah.setTextColor(Color.WHITE);
					tv_content.setTextColor(Color.WHITE);
				}
				else {
					ayah.setTextColor(Color.BLACK);
					tv_content.setTextColor(Color.BLACK);

				}
			}
			else {
				ayah.setTextColor(Color.WHITE);
				tv_content.setTextColor(Color.WHITE);
			}
		}

		return layout;
	}

}
