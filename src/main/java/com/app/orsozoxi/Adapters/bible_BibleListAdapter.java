/*
 * Renders a reading as a list of Bible lines, each inflated fresh, and styles each row in layers
 * where later steps override earlier ones. First, rows whose positions are in current get a dark
 * background. Next, the text, in the bundled Arial typeface, turns red if it is in the saved
 * highlightAyat list, or takes the theme color otherwise. Last, lines containing a book string,
 * and lines containing one of the listed heading words, get a brighter red at a larger size.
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

public class bible_BibleListAdapter extends ArrayAdapter<Bible> {
	private LayoutInflater inflater;
	private int resource;
	private Context context;
	String book[];
    /**
     * Positions of the rows to shade, compared against each position passed to getView.
     */
    private ArrayList<Integer>current;
    /**
     * A value of -1 turns shading off even when current is non-null.
     */
    private int currentAyah;
    private Typeface arialFontTypeface;
    private boolean found;

	public bible_BibleListAdapter(Context context, int resource, List<Bible> returnFromServerObject, String book[], ArrayList<Integer> current, int cu){
		super(context, resource, returnFromServerObject);
		this.resource = resource;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.book=book;
	    this.current=current;
	    this.currentAyah=cu;
        // Loaded once from the app's assets, so every row reuses the same Typeface.
        arialFontTypeface = Typeface.createFromAsset(context.getAssets(), "arial.ttf");

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RelativeLayout layout = (RelativeLayout) inflater.inflate(resource, null);
		RelativeLayout rl=(RelativeLayout)layout.findViewById(R.id.relative_id);
        boolean found=false;
        if(currentAyah!=-1&&current!=null) {
            Log.d("tag", "current" + current.size());

            for (int i = 0; i < current.size(); i++) {
				if (position == current.get(i)) {
					Log.d("tag", "pos=" + position);

					// "#A0000000" is ARGB: alpha 0xA0 (160 of 255) over black, which gives a
					// semi-transparent dark band. Rows not listed are reset to transparent below.
					rl.setBackgroundColor(Color.parseColor("#A0000000"));

					found = true;

				}
			}
		}
		if(!found){
			Log.d("tag", "not found");
			rl.setBackgroundColor(Color.TRANSPARENT);
		}
		Bible returnFromServerObject = getItem(position);


		TextView ayah = (TextView) layout.findViewById(R.id.gcm_msg);

		ayah.setTextAppearance(context, android.R.style.TextAppearance_Small);
		ayah.setTypeface(arialFontTypeface);
		ayah.setText(returnFromServerObject.getNick());



		checksim cs=new checksim();

		SavePrefs<highlightAyat> savePrefs= new SavePrefs<highlightAyat>(context,highlightAyat.class);
		highlightAyat load=savePrefs.load();
        boolean sim=false;

        if(load!=null) {
            ArrayList<String> ayat = load.getAyat();
            for (int i = 0; i < ayat.size(); i++) {
                // This is exact whole-string equality with the item's nick, so a partial match
                // does not highlight.
                if (ayat.get(i).equals(getItem(position).getNick()))
                {
                    ayah.setTextColor(Color.RED);
                    sim=true;
                }
            }
        }
		// If getting or parsing the font size throws, the text keeps the small style size.
		try {
			ayah.setTextSize(Float.valueOf(cs.checkfontsize(context)));
		}
		catch (Exception e){

		}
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
		      // This is a substring match, so book and each of its elements must be non-null. The
		      // absolute size 30 replaces the user's font size for book-title lines.
		      if(returnFromServerObject.getNick().contains(book[i])){

		      	ayah.setTextColor(Color.parseColor("#FF002A"));
			      ayah.setTextSize(30);
		      }


		}
        // Checked last, so it wins over the book-title step. With a base size of 18, a line
        // matching both ends at 28, not 30.
        if(returnFromServerObject.getNick().contains("مزمور عشية") ||
		 returnFromServerObject.getNick().contains("إنجيل عشية")||
		 returnFromServerObject.getNick().contains("مزمور باكر")  ||
		 returnFromServerObject.getNick().contains("إنجيل باكر") ||
		 returnFromServerObject.getNick().contains("البولس")||
		 returnFromServerObject.getNick().contains("الكاثوليكون")||
		 returnFromServerObject.getNick().contains("الإبركسيس")||
		 returnFromServerObject.getNick().contains("مزمور الإنجيل")||
		 returnFromServerObject.getNick().contains("الإنجيل") ||
		 returnFromServerObject.getNick().contains("النبؤات")||
		 returnFromServerObject.getNick().contains("مزمور المساء")||
		 returnFromServerObject.getNick().contains("عشية")||
		 returnFromServerObject.getNick().contains("باكر")||
		 returnFromServerObject.getNick().contains("مزمور")||
		 returnFromServerObject.getNick().contains("المزمور")||
		 returnFromServerObject.getNick().contains("القداس")||
		 returnFromServerObject.getNick().contains("مزامير")
		)
		{
			ayah.setTextColor(Color.parseColor("#FF002A"));
			ayah.setTextSize(Float.valueOf(cs.checkfontsize(context)) + 10);
		}

		return layout;
	}

}
