/*
 * Shows a list of Bible items as RecyclerView rows, each row displaying the item's nick text. On
 * every bind it opens the Agpya highlight database and scans all stored texts. It colours the row
 * red when a stored text equals the item's text. Otherwise the text colour comes from the saved
 * white-background preference. Both text views get their font size from checksim on each bind.
 */
package com.app.orsozoxi.Adapters;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.orsozoxi.Beans.Bible;
import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.R;

import java.util.ArrayList;
import java.util.List;

public class AgpyaRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The adapter keeps the caller's list. getItemCount reads its size, so changes to the list
     * show only after the adapter is notified.
     */
    private List<Bible> mItems;
    /**
     * Serves as the Context for the highlight database, the text appearance and the font-size and
     * preference lookups.
     */
    private Activity activity;

    public AgpyaRecyclerAdapter(List<Bible> items,Activity activity) {

        mItems =items;

        this.activity=activity;



    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewc = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_agpya_item, parent, false);
        return new SimpleViewHolder(viewc);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A new holder is built around the recycled item view, so findViewById runs again on every
        // bind.
        SimpleViewHolder view = (SimpleViewHolder) new SimpleViewHolder(holder.itemView);
        view.mItem = mItems.get(position);
        view.legendName.setText("");
        // Applied first, so the colour and size set further down override what this appearance
        // sets.
        view.nickText.setTextAppearance(activity, android.R.style.TextAppearance_Small);
        view.nickText.setText(view.mItem.getNick());

        checksim sim=new checksim();



        // Set to true when any stored highlight matches. It decides whether the preference colour
        // below may replace the red.
        boolean sim1=false;

        DBAdapter_highlightAgpya db = new DBAdapter_highlightAgpya(activity);
        db.open();

        // Returns every row of the highlight table. Column 1 holds the stored text.
        Cursor c = db.fetchAll();

        ArrayList<String> items = new ArrayList<String>();


        // highlight the row if its text is stored in the highlight table
        if (c.moveToFirst()) {
            do {
                String aya = c.getString(1);
                System.out.println("aya" + aya + "ayahh" + view.mItem.getNick());
                // The comparison is exact: a highlight matches only when the stored text equals
                // the whole nick text.
                if (aya.equals(view.mItem.getNick())) {
                    System.out.println("equals");
                    System.out.println("sim");
                    view.nickText.setTextColor(Color.RED);
                    view.legendName.setTextColor(Color.RED);
                    sim1 = true;


                }

            } while (c.moveToNext());

        }
        // Both the cursor and the helper are released here, so each bind opens and closes the
        // database once.
        c.close();
        db.close();
        // The size is read again from checksim on every bind and applied to both views.
        view.nickText.setTextSize(Float.valueOf(sim.checkfontsize(activity)));
        view.legendName.setTextSize(Float.valueOf(sim.checkfontsize(activity)));

        if(!sim1) {
            SavePrefs<WhiteBackgroundActivition> saveprefs= new SavePrefs<WhiteBackgroundActivition>(activity,WhiteBackgroundActivition.class);
            WhiteBackgroundActivition object=saveprefs.load();
            // When no preference is saved, the text is white, the same as when isWhiteBackground
            // is false.
            if(object!=null)
            {
                if (!object.isWhiteBackground()) {
                    view.nickText.setTextColor(Color.WHITE);
                    view.legendName.setTextColor(Color.WHITE);
                } else {
                    view.nickText.setTextColor(Color.BLACK);
                    view.legendName.setTextColor(Color.BLACK);

                }
            }
            else {
                view.nickText.setTextColor(Color.WHITE);
                view.legendName.setTextColor(Color.WHITE);
            }

        }
    }


    @Override
    public int getItemCount() {
        return mItems.size();
    }



    /**
     * Holds the two text views of row_agpya_item and the item currently bound to them.
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder {



        public final TextView legendName;
        public final TextView nickText;

        public Bible mItem;


        public SimpleViewHolder(View view) {
            super(view);

            // The ayahnum view acts as the legend. Each bind clears it to empty text and only its
            // colour is set.
            legendName = (TextView) view.findViewById(R.id.ayahnum);
            nickText = (TextView) view.findViewById(R.id.gcm_msg);

        }

    }
}
