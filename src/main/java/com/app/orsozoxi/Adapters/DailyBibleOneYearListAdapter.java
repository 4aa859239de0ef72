/*
 * Renders Bible readings in a ListView and inflates a new row for every position. When currentAyah
 * is not -1, positions listed in current get a translucent dark background. Text colour is set in
 * stages that override each other. First comes red for texts saved in the highlightAyat
 * preference, otherwise white or black from the background preference. Last, rows whose text
 * contains a book string or one of a fixed set of Arabic heading words are recoloured and enlarged
 * as headings.
 */
package com.app.orsozoxi.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.orsozoxi.Beans.Bible;
import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.Beans.highlightAyat;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.R;

import java.util.ArrayList;
import java.util.List;

public class DailyBibleOneYearListAdapter extends ArrayAdapter<Bible> {
	private Context context;
	private boolean found;
	private int resource;
	private LayoutInflater inflater;
	/**
	 * Substrings that mark a row as a book heading. Matching rows get a fixed size of 30.
	 */
	String[] book;
	/**
	 * Positions to shade. They are checked only when currentAyah is not -1 and the list is not
	 * null.
	 */
	private ArrayList<Integer> current;
	private int currentAyah;

	private Typeface arialFontTypeface;
	public DailyBibleOneYearListAdapter(Context ctx, int resourceId,
			List<Bible> objects,String[] book,ArrayList<Integer> current,int currentAyah) {
		super(ctx, resourceId, objects);
		resource = resourceId;
		inflater = LayoutInflater.from(ctx);
		this.context=ctx;
		this.book=book;
		this.current=current;
		this.currentAyah=currentAyah;
		// The font is loaded once per adapter and applied to every row.
		arialFontTypeface = Typeface.createFromAsset(context.getAssets(), "arial.ttf");

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
// A new row is inflated on every call, so no colour or size carries over from another position.
RelativeLayout view =(RelativeLayout) inflater.inflate(resource, null);
		boolean foundt=false;
		RelativeLayout relative_id=(RelativeLayout)view.findViewById(R.id.relative_id);
		if(currentAyah!=-1&&current!=null)
		{
			Log.d("tag","current"+current.size());
			// Every entry is checked; for example, current=[4,5] shades positions 4 and 5, and
			// other positions get the transparent background below.
			for (int i=0;i<current.size();i++)
			{
				if(position==current.get(i))
				{

					Log.d("tag", "pos=" + position);
					foundt = true;
					relative_id.setBackgroundColor(Color.parseColor("#A0000000"));

				}
			}

		}
		if(!foundt){
			Log.d("tag", "not found");
			// Colour 0 is fully transparent, so unshaded rows show no background.
			relative_id.setBackgroundColor(0);
		}
		Bible vr=getItem(position);
		TextView msgs = (TextView) view.findViewById(R.id.gcm_msg);
		msgs.setTextAppearance(context, android.R.style.TextAppearance_Small);
		msgs.setTypeface(arialFontTypeface);
		msgs.setText(vr.getNick());

		checksim sim=new checksim();

		boolean sim1=false;
		SavePrefs<highlightAyat> saveprefs= new SavePrefs<highlightAyat>(context,highlightAyat.class);
		highlightAyat object=saveprefs.load();
		// If load gives null, the highlight check is skipped and the preference colour applies.
		if(object!=null)
		{
			ArrayList<String> al=object.getAyat();
			for (int i = 0; i < al.size(); i++) {

				if (al.get(i).equals(getItem(position).getNick())) {

					msgs.setTextColor(Color.RED);
					sim1 =true;
				}
			}
		}
		// Any exception while reading or applying the font size is swallowed, leaving the size
		// from TextAppearance_Small.
		try {
			msgs.setTextSize(Float.valueOf(sim.checkfontsize(context)));
		}catch(Exception e)
		{

		}
		if(!sim1) {
			SavePrefs<WhiteBackgroundActivition> saveprefs1= new SavePrefs<WhiteBackgroundActivition>(context,WhiteBackgroundActivition.class);
			WhiteBackgroundActivition object1=saveprefs1.load();
			if(object1!=null)
			{
				if (!object1.isWhiteBackground()) {
					msgs.setTextColor(Color.WHITE);
				} else {
					msgs.setTextColor(Color.BLACK);
				}
			}
			else {
				msgs.setTextColor(Color.WHITE);
			}

		}


		// The heading checks run after the highlight and preference colours, so a heading row ends
		// up in the heading red even when it is highlighted.
		for (int i=0;i<book.length;i++) {
			if(vr.getNick().contains(book[i]))
			{
				msgs.setTextColor(Color.parseColor("#FF002A"));
				msgs.setTextSize(30);
			}
		}
				// A match sets the configured size plus 10; for example, 18 becomes 28. This runs
				// after the book check, so it replaces the size 30 when both match.
				if( vr.getNick().contains("مزمور عشية")||vr.getNick().contains("إنجيل عشية")||vr.getNick().contains("مزمور باكر")||vr.getNick().contains("إنجيل باكر")||vr.getNick().contains("البولس")||vr.getNick().contains("الكاثوليكون")||vr.getNick().contains("الإبركسيس")||vr.getNick().contains("مزمور الأنجيل")||vr.getNick().contains("الإنجيل")||vr.getNick().contains("النبؤات")||vr.getNick().contains("مزمور المساء")||vr.getNick().contains("الفترة الصباحية")||vr.getNick().contains("الفترة المسائية")||vr.getNick().contains("عشية")||vr.getNick().contains("باكر")||vr.getNick().contains("القداس")) {
					msgs.setTextColor(Color.parseColor("#FF002A"));
					msgs.setTextSize(Float.valueOf(sim.checkfontsize(context)) + 10);

				}

		return view;
	}
}
