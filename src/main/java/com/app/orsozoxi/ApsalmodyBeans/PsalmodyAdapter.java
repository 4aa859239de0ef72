/*
 * Renders each psalmodyItem as one list row holding up to three text variants: Arabic,
 * Arabic-Coptic and Coptic. The constructor takes three flags that choose which variants may show,
 * and picks one typeface by Android version. getView then shows a variant only when its flag is
 * set and its text is non-empty. It shows a divider only between visible parts, and applies
 * colours, a shared font size and an optional grey background. On Android 8.0 (API 26) and later
 * the Coptic text goes to a CustomCopticTextView in a rewritten form; on older versions it goes to
 * a plain TextView.
 */
package com.app.orsozoxi.ApsalmodyBeans;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.R;
import com.app.orsozoxi.Views.CustomCopticTextView;

import java.util.ArrayList;

public class PsalmodyAdapter extends BaseAdapter {
    private Context activity;
    private Typeface faceltr;
    private ArrayList<psalomdyItem> psalmodyItems;
    /**
     * Only isCustomCoptic has an explicit initializer, but all four start false as boolean fields,
     * and the constructor sets every one of them.
     */
    private boolean isArabic, isCoptic, isArabicCoptic, isCustomCoptic = false;

    public PsalmodyAdapter(Context activity, ArrayList<psalomdyItem> psalmodyItems, boolean isArabic, boolean isCoptic, boolean isArabicCoptic) {
        this.psalmodyItems = psalmodyItems;
        this.activity = activity;
        this.isArabicCoptic = isArabicCoptic;
        this.isCoptic = isCoptic;
        this.isArabic = isArabic;

        // This first load is always replaced by one of the branches below; the result is shared by
        // the Arabic and Coptic views of every row.
        faceltr = Typeface.createFromAsset(activity.getAssets(), "ABRAAM_0.TTF");
        // API 26+ uses ABRAAM with the custom Coptic view; below API 23 (M) it uses Athanasius in
        // a plain TextView; API 23 to 25 uses ABRAAM in a plain TextView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isCustomCoptic = true;
            faceltr = Typeface.createFromAsset(activity.getAssets(), "ABRAAM_0.TTF");
        } else {
            isCustomCoptic = false;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                faceltr = Typeface.createFromAsset(activity.getAssets(), "Athanasius.TTF");
            } else {
                faceltr = Typeface.createFromAsset(activity.getAssets(), "ABRAAM_0.TTF");
            }
        }
    }

    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return psalmodyItems != null ? psalmodyItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return psalmodyItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"ViewHolder", "NewApi"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, so no visibility or
        // background state carries over from an earlier row.
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        psalomdyItem mStock = psalmodyItems.get(position);
        checksim checkerClass = new checksim();
        View v = mInflater.inflate(R.layout.psalfour, parent, false);
        TextView tv_arabic = (TextView) v.findViewById(R.id.tv_one);
        TextView tv_arabic_coptic = (TextView) v.findViewById(R.id.tv_two);
        CustomCopticTextView tv_coptic_custom = (CustomCopticTextView) v.findViewById(R.id.tv_three_custom_coptic);

        TextView tv_coptic = (TextView) v.findViewById(R.id.tv_three);
        TextView tv_none = (TextView) v.findViewById(R.id.tv_four);

        // tv_four is hidden for every row, which is why the Coptic check below sees it as GONE in
        // every case.
        tv_none.setVisibility(View.GONE);

        // Both a null and an empty string hide the Arabic view, even when isArabic is set.
        if (isArabic && mStock.getArabicText() != null && !TextUtils.isEmpty(mStock.getArabicText())) {
            tv_arabic.setVisibility(View.VISIBLE);
            tv_arabic.setTypeface(faceltr);
            tv_arabic.setText(mStock.getArabicText());
        } else {
            tv_arabic.setVisibility(View.GONE);
        }

        if (isArabicCoptic && mStock.getArabicCopticText() != null && !TextUtils.isEmpty(mStock.getArabicCopticText())) {
            tv_arabic_coptic.setVisibility(View.VISIBLE);
            tv_arabic_coptic.setText(mStock.getArabicCopticText());
            // The first divider separates the Arabic part from the Arabic-Coptic part. It is shown
            // only when the Arabic flag is on, whether or not that row's Arabic text was shown.
            if (isArabic) {
                v.findViewById(R.id.v_divider_1).setVisibility(View.VISIBLE);
            }
        } else {
            tv_arabic_coptic.setVisibility(View.GONE);
            v.findViewById(R.id.v_divider_1).setVisibility(View.GONE);
        }

        if (isCoptic && mStock.getCopticText() != null && !TextUtils.isEmpty(mStock.getCopticText())) {
            if (isCustomCoptic) {
                tv_coptic_custom.setVisibility(View.VISIBLE);
                tv_coptic_custom.setTypeface(faceltr);
                if (mStock.getCopticText() != null) {
                    // Because tv_four is always GONE here, this branch runs only when the Coptic
                    // text is the sole visible part of the row. In that case it gets tighter
                    // letter spacing (-0.03) than when it shares the row with other text (0.020).
                    if (tv_arabic.getVisibility() == View.GONE && tv_arabic_coptic.getVisibility() == View.GONE && tv_none.getVisibility() == View.GONE) {
                        String textNoSpace;
                        String copticText = mStock.getCopticText();
                        // replaceAll takes a regex, and both patterns here match literally. For
                        // example, "ab >cd ef" becomes "ab>cd ef" and then "ab>cd%ef". The space
                        // before '>' is removed first, so it is not turned into '%'.
                        textNoSpace = copticText.replaceAll(" >", ">");
                        textNoSpace = textNoSpace.replaceAll(" ", "%");
                        tv_coptic_custom.setLetterSpacing(-0.03f);
                        tv_coptic_custom.setText(textNoSpace);
                    } else {
                        String textNoSpace;
                        String copticText = mStock.getCopticText();
                        textNoSpace = copticText.replaceAll(" >", ">");
                        textNoSpace = textNoSpace.replaceAll(" ", "%");
                        tv_coptic_custom.setLetterSpacing(0.020f);
                        tv_coptic_custom.setText(textNoSpace);
                    }
                }
            } else {
                tv_coptic.setVisibility(View.VISIBLE);
                tv_coptic.setTypeface(faceltr);
                if (mStock.getCopticText() != null) {
                    // On older versions the Coptic text is shown as stored, except that each run
                    // of four spaces becomes one space.
                    tv_coptic.setText(mStock.getCopticText().replaceAll("    ", " "));
                }
            }

            // The second divider separates the Coptic part from the text above it. It is shown
            // whenever either other flag is on, even if that row's Arabic texts were empty.
            if (isArabic || isArabicCoptic) {
                v.findViewById(R.id.v_divider_2).setVisibility(View.VISIBLE);
            }
        } else {
            tv_coptic.setVisibility(View.GONE);
            tv_coptic_custom.setVisibility(View.GONE);
            v.findViewById(R.id.v_divider_2).setVisibility(View.GONE);
        }
        tv_arabic.setTextColor(Color.parseColor("#31698a"));
        tv_arabic_coptic.setTextColor(Color.parseColor("#008080"));
        tv_coptic_custom.setTextColor(Color.parseColor("#000080"));
        tv_coptic.setTextColor(Color.parseColor("#000080"));

        // All four views get the same size from checksim, which is queried once per view.
        tv_arabic.setTextSize(Float.valueOf(checkerClass.checkfontsize(activity)));
        tv_arabic_coptic.setTextSize(Float.valueOf(checkerClass.checkfontsize(activity)));
        tv_coptic.setTextSize(Float.valueOf(checkerClass.checkfontsize(activity)));
        tv_coptic_custom.setTextSize(Float.valueOf(checkerClass.checkfontsize(activity)));
        LinearLayout psal4Item = (LinearLayout) v.findViewById(R.id.item);
        // Only colored rows set a background. Uncolored rows keep the layout's own background,
        // which is enough because each row is freshly inflated.
        if (mStock.isColored()) {
            psal4Item.setBackgroundColor(Color.parseColor("#d3d3d3"));
        }
        return v;


    }


}
