/*
 * Applies the same layered row styling as the Bible reading list, without a custom typeface. Rows
 * whose positions are in current get a dark background, and saved highlightAyat lines turn red.
 * Other text follows the WhiteBackgroundActivition theme. Lines containing a book string or one of
 * two heading phrases are drawn in a brighter red at a larger size.
 */
package com.app.orsozoxi.Adapters;

import android.content.Context;
import android.graphics.Color;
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

public class daily_BibleListAdapter extends ArrayAdapter<Bible> {
	private LayoutInflater inflater;
	private int resource;
	private Context context;
	String book[];
    private ArrayList<Integer>current;
    /**
     * Passing -1 disables background shading whatever current contains.
     */
    private int currentAyah;
    private boolean found;

	public daily_BibleListAdapter(Context context, int resource, List<Bible> returnFromServerObject,String book[],ArrayList<Integer>current,int cu) {
		super(context, resource, returnFromServerObject);
		this.resource = resource;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.book=book;
	    this.current=current;
	    this.currentAyah=cu;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RelativeLayout layout = (RelativeLayout) inflater.inflate(resource, null);
        RelativeLayout rl=(RelativeLayout)layout.findViewById(R.id.relative_id);
        boolean found=false;
        if(currentAyah!=-1&&current!=null) {
            Log.d("tag", "current" + current.size());

            // Every entry is checked, so duplicate positions in current only repeat the same
            // background.
            for (int i = 0; i < current.size(); i++) {
				if (position == current.get(i)) {
					Log.d("tag", "pos=" + position);

					rl.setBackgroundColor(Color.parseColor("#A0000000"));

					found = true;

				}
			}
		}
		if(!found){
			Log.d("tag", "not found");
			// Transparency is set explicitly on each row not in current, replacing any background
			// relative_id had from the layout.
			rl.setBackgroundColor(Color.TRANSPARENT);
		}
		Bible returnFromServerObject = getItem(position);


		TextView ayah = (TextView) layout.findViewById(R.id.gcm_msg);

		ayah.setTextAppearance(context, android.R.style.TextAppearance_Small);
		ayah.setText(returnFromServerObject.getNick());



		checksim cs=new checksim();

		SavePrefs<highlightAyat> savePrefs= new SavePrefs<highlightAyat>(context,highlightAyat.class);
		highlightAyat load=savePrefs.load();
        boolean sim=false;

        if(load!=null) {
            ArrayList<String> ayat = load.getAyat();
            for (int i = 0; i < ayat.size(); i++) {
                if (ayat.get(i).equals(getItem(position).getNick())) {
                    ayah.setTextColor(Color.RED);
                    sim = true;
                }
            }
        }
		try {
			ayah.setTextSize(Float.valueOf(cs.checkfontsize(context)));
		}
		catch (Exception e){

		}
		// sim is true only after an exact match against the saved list; in that case the red stays
		// and the theme color is skipped. With no saved preference the text is white.
		if(!sim){
			SavePrefs<WhiteBackgroundActivition> savePrefs1=new SavePrefs<WhiteBackgroundActivition>(context,WhiteBackgroundActivition.class);
			WhiteBackgroundActivition whiteBackgroundActivition= savePrefs1.load();
			if(whiteBackgroundActivition!=null){
				if(!whiteBackgroundActivition.isWhiteBackground()){
					ayah.setTextColor(Color.WHITE);
				}
				else {
					ayah.setTextColor(Color.BLACK);
				}
			}
			else {
				ayah.setTextColor(Color.WHITE);
			}
		}


        // Highlight entries that contain one of the book titles

        for(int i=0;i<book.length;i++){
		      if(returnFromServerObject.getNick().contains(book[i])){

		      	ayah.setTextColor(Color.parseColor("#FF002A"));
			      // A fixed 30 overrides the user's size for book-title lines, unless the heading
			      // check below also matches.
			      ayah.setTextSize(30);
		      }


		}

		// Runs last. Its color equals the book-title color, but its size is the base plus 10, so
		// 16 becomes 26, replacing 30 when both match.
		if(returnFromServerObject.getNick().contains("الفترة الصباحية")||
				returnFromServerObject.getNick().contains("الفترة المسائية"))
		{
			ayah.setTextColor(Color.parseColor("#FF002A"));
			ayah.setTextSize(Float.valueOf(cs.checkfontsize(context)) + 10);
		}

		return layout;
	}

}
