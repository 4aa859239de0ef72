/*
 * Supplies ViewPager pages, one per Items entry, each built in instantiateItem as a scroll view
 * holding a red, centered title followed by one text view per detail entry. Detail entries flagged
 * Arabic use the Arabic text layout. The rest use the Coptic layout with the Avva_Shenouda font
 * asset. Both take colors and sizes from the saved AlamSettings loaded through SavePrefs when it
 * exists. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the pager
 * destroy and rebuild every page.
 */
package com.app.orsozoxi.Adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.orsozoxi.Beans.AlamSettings;
import com.app.orsozoxi.Beans.Items;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.R;
import com.app.orsozoxi.Views.CustomScrollView;

import java.util.ArrayList;

public class DallalAdapter extends PagerAdapter {

    private Activity activity;
    private ArrayList<Items> items;
    /**
     * Holds the entry of the page most recently built; instantiateItem overwrites it on each call,
     * so it only has meaning inside that call.
     */
    private Items item;


    public DallalAdapter(Activity activity, ArrayList<Items> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The page count reads the list directly, so changes to the list need notifyDataSetChanged
        // before the pager sees them.
        return items.size();
    }


    // Each page takes the full width of the pager.

    @Override
    public float getPageWidth (int position)
    {
        return (1f);

    }



    /**
     * Returning null means the pager keeps no adapter state across save and restore, and pages are
     * rebuilt from the list.
     */
    public Parcelable saveState() {
        return null;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final View view = LayoutInflater.from(activity).inflate(R.layout.news_item, container, false);

        item = items.get(position);

        // The font asset is loaded again on each page build and is applied only to Coptic detail
        // lines.
        Typeface faceltrAvva = Typeface.createFromAsset(activity.getAssets(),
                "Avva_Shenouda.ttf");




        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relative);

        // The content sits in a scroll view added into the inflated layout's RelativeLayout. A
        // vertical LinearLayout is the scroll view's single child, since a scroll view takes one
        // direct child.
        CustomScrollView scrollView = new CustomScrollView(activity);
        LinearLayout linearLayoutArabicComments = new LinearLayout(activity);
        linearLayoutArabicComments.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayoutArabicComments.setOrientation(LinearLayout.VERTICAL);


        scrollView.addView(linearLayoutArabicComments);


        // Settings may be null when none were saved, and every use below checks for that. A saved
        // size of zero means no size was chosen, which leaves the layout's default size.
        AlamSettings alamSettings = new SavePrefs<>(activity, AlamSettings.class).load();

        TextView textView;
        textView = (TextView) activity.getLayoutInflater().inflate(R.layout.arabic_text_view, null);
        textView.setText(item.getTitle());

        if (alamSettings != null) {
            if (alamSettings.getAraSize() != 0) {
                textView.setTextSize(alamSettings.getAraSize());
            }
        }
        // The title stays red whatever colors are saved; only the Arabic size is applied to it.
        textView.setTextColor(Color.RED);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);

        linearLayoutArabicComments.addView(textView);

        for (int i = 0; i < item.getItem_details().size(); i++) {

            if (item.getItem_details().get(i).isIsarabic()) {
                textView = (TextView) activity.getLayoutInflater().inflate(R.layout.arabic_text_view, null);
                textView.setText(item.getItem_details().get(i).getContent());

                if (alamSettings != null) {

                    if (alamSettings.getAraColor() != null) {
                        // Color.parseColor throws IllegalArgumentException if the saved string is
                        // not a color it recognizes.
                        textView.setTextColor(Color.parseColor(alamSettings.getAraColor()));

                    }

                    if (alamSettings.getAraSize() != 0) {
                        textView.setTextSize(alamSettings.getAraSize());
                    }
                }

            } else {

                textView = (TextView) activity.getLayoutInflater().inflate(R.layout.coptic_text_view, null);
                textView.setText(item.getItem_details().get(i).getContent());


                textView.setTypeface(faceltrAvva);
                if (alamSettings != null) {

                    if (alamSettings.getCopColor() != null) {
                        textView.setTextColor(Color.parseColor(alamSettings.getCopColor()));

                    }

                    if (alamSettings.getCopSize() != 0) {
                        textView.setTextSize(alamSettings.getCopSize());
                    }
                }


            }

            linearLayoutArabicComments.addView(textView);


        }
        // The scroll view is attached after all its lines are added. The inflated page is then
        // inserted at index 0 of the pager and returned as the key that isViewFromObject compares
        // against.
        relativeLayout.addView(scrollView);

        // Add the page to the ViewPager
        ((ViewPager) container).addView(view, 0);

        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their root view, so the object returned from instantiateItem is the
        // view itself.
        return view == ((View) object);
    }


    /**
     * Forces the pager to recreate every page when the data set changes.
     */
    @Override
    public int getItemPosition(Object object){
        return POSITION_NONE;
    }


}
