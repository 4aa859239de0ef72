/*
 * Backs a list of khloagyContentItem rows and chooses one of three row layouts per item: plain
 * special-data lines, title/comment lines that may be red, and four-column text rows. Language
 * flags fixed at construction decide which of the Arabic, Arabic-Coptic, Coptic and English
 * columns a row may show. Each column also needs the item's matching found flag and non-empty
 * text. Fonts are loaded once in the constructor and picked by API level and by whether fontId
 * contains "avva". Every text size comes from checksim.checkfontsize converted with Float.valueOf.
 */
package com.app.orsozoxi.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.orsozoxi.KholgayBeans.khloagyContentItem;
import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.R;
import com.app.orsozoxi.Views.CustomCopticTextView;

import java.util.ArrayList;

public class KholagAdapter extends BaseAdapter {

    private ArrayList<khloagyContentItem> psalmodyItems;

    private String fontId;

    private Context activity;

    /**
     * True only on API 26 and above, where Coptic text goes to the CustomCopticTextView instead of
     * the plain TextView.
     */
    private boolean isCustomCoptic = false;

    /**
     * These flags say which language columns the caller wants; a column still hides when the item
     * lacks that text.
     */
    private boolean isArabicCoptic, isCoptic, isArabic, isEnglish;

    private Typeface faceltr;
    private Typeface faceltrAvva;


    /**
     * Mode switches checked in getView before any per-item flag: isSanaksar wins over
     * isSpecialData, which wins over the item's own title flag.
     */
    private boolean isSpecialData, isSanaksar;

    public KholagAdapter(Context activity, String fontId, ArrayList<khloagyContentItem> psalmodyItems, boolean isArabic, boolean isCoptic, boolean isArabicCoptic,
                         boolean isEnglish, boolean isSpecialData, boolean isSanaksar) {

        this.psalmodyItems = psalmodyItems;
        this.activity = activity;
        this.isArabicCoptic = isArabicCoptic;
        this.isCoptic = isCoptic;
        this.isArabic = isArabic;
        this.isEnglish = isEnglish;
        this.fontId = fontId;
        this.isSpecialData = isSpecialData;
        this.isSanaksar = isSanaksar;
        // Avva_Shenouda is used only when fontId contains "avva"; in every other case faceltr is
        // the Coptic font.
        faceltrAvva = Typeface.createFromAsset(activity.getAssets(),
                "Avva_Shenouda.ttf");
        // API 26 and above use ABRAAM_0 with the custom view. API 23 to 25 use ABRAAM_0 with the
        // plain view. Below 23, Athanasius is loaded instead. For example, API 24 gives
        // isCustomCoptic false and the ABRAAM_0 font.
        if (Build.VERSION.SDK_INT >= 26) {
            isCustomCoptic = true;
            faceltr = Typeface.createFromAsset(activity.getAssets(),
                    "ABRAAM_0.TTF");
        } else {
            isCustomCoptic = false;
            if (Build.VERSION.SDK_INT < 23) {
                faceltr = Typeface.createFromAsset(activity.getAssets(),
                        "Athanasius.TTF");
            } else {
                faceltr = Typeface.createFromAsset(activity.getAssets(),
                        "ABRAAM_0.TTF");
            }
        }
    }


    @Override
    public int getCount() {
        return psalmodyItems.size();
    }

    @Override
    public Object getItem(int position) {
        return psalmodyItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so nothing set on an
        // earlier row carries over.
        View rowView = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        checksim checksim = new checksim();

        final khloagyContentItem gospelItem = psalmodyItems.get(position);
        // In Sanaksar mode every item is shown as a single plain text line, whatever its flags
        // say.
        if (isSanaksar) {
            rowView = inflater.inflate(R.layout.khloagy_special_data, parent, false);
            TextView textView = rowView
                    .findViewById(R.id.tv_one);
            textView.setText(gospelItem.getTitleOrComment());
            textView.setTextSize(Float.valueOf(checksim.checkfontsize(activity)));
        } else if (isSpecialData) {
            // In special-data mode an item becomes a red title when its text contains any phrase
            // from a fixed set of Arabic headings, or a colon together with one of several Arabic
            // words. Otherwise it falls through to a plain line. Matching is by substring, so a
            // phrase anywhere in the text counts.
            if (gospelItem.getTitleOrComment().contains("مزمور عشية") || gospelItem.getTitleOrComment().contains("إنجيل عشية")
                    || gospelItem.getTitleOrComment().contains("مزمور باكر") || gospelItem.getTitleOrComment().contains("إنجيل باكر")
                    || gospelItem.getTitleOrComment().contains("البولس") || gospelItem.getTitleOrComment().contains("الكاثوليكون")
                    || gospelItem.getTitleOrComment().contains("الإبركسيس") || gospelItem.getTitleOrComment().contains("مزمور الأنجيل")
                    || gospelItem.getTitleOrComment().contains("الإنجيل") || gospelItem.getTitleOrComment().contains("النبؤات")
                    || gospelItem.getTitleOrComment().contains("مزمور المساء") || gospelItem.getTitleOrComment().contains("الفترة الصباحية")
                    || gospelItem.getTitleOrComment().contains("الفترة المسائية") || gospelItem.getTitleOrComment().contains("عشية")
                    || gospelItem.getTitleOrComment().contains("باكر") || gospelItem.getTitleOrComment().contains("القداس")
                    || gospelItem.getTitleOrComment().contains("المزمور") ||
                    (gospelItem.getTitleOrComment().contains(":") &&
                            gospelItem.getTitleOrComment().contains("سفر")) || (gospelItem.getTitleOrComment().contains(":") &&
                    gospelItem.getTitleOrComment().contains("رسالة")) || (gospelItem.getTitleOrComment().contains(":") &&
                    gospelItem.getTitleOrComment().contains("مزامير")) || (gospelItem.getTitleOrComment().contains(":") &&
                    gospelItem.getTitleOrComment().contains("إنجيل")) || (gospelItem.getTitleOrComment().contains(":") &&
                    gospelItem.getTitleOrComment().contains("مزمور")) || (gospelItem.getTitleOrComment().contains(":") &&
                    gospelItem.getTitleOrComment().contains("انجيل"))

            ) {
                rowView = inflater.inflate(R.layout.khloagy_title_comment, parent, false);

                TextView textView = rowView
                        .findViewById(R.id.tv_one);
                textView.setText(gospelItem.getTitleOrComment());
                textView.setTextColor(Color.parseColor("#FF002A"));
                textView.setTextSize(Float.valueOf(checksim.checkfontsize(activity)));
            } else {
                rowView = inflater.inflate(R.layout.khloagy_special_data, parent, false);
                TextView textView = rowView
                        .findViewById(R.id.tv_one);
                textView.setText(gospelItem.getTitleOrComment());
                textView.setTextSize(Float.valueOf(checksim.checkfontsize(activity)));

            }

        } else if (gospelItem.isTitleOrComment()) {
            // Outside both modes, items flagged as title or comment use the title layout with its
            // default color.
            rowView = inflater.inflate(R.layout.khloagy_title_comment, parent, false);

            TextView textView = rowView
                    .findViewById(R.id.tv_one);
            textView.setText(gospelItem.getTitleOrComment());
            textView.setTextSize(Float.valueOf(checksim.checkfontsize(activity)));
        } else {

            // Content rows use the four-column layout: tv_one holds Arabic, tv_two Arabic-Coptic,
            // tv_three or its custom twin Coptic, and tv_four English.
            rowView = inflater.inflate(R.layout.psalfour, parent, false);

            TextView tvTextOne = rowView.findViewById(R.id.tv_one);
            TextView tvTextTwo = rowView.findViewById(R.id.tv_two);

            CustomCopticTextView tvTextThreeCust = rowView.findViewById(R.id.tv_three_custom_coptic);

            TextView tvTextThree = rowView.findViewById(R.id.tv_three);
            TextView tvTextFour = rowView.findViewById(R.id.tv_four);

            // Odd positions get white and even positions gray, so a row at position 3 is white and
            // one at position 4 is gray.
            if (position % 2 != 0) {
                rowView.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                rowView.setBackgroundColor(Color.parseColor("#c5c4c4"));
            }

            if (isArabic && gospelItem.isArabicFound() && gospelItem.getArabicText() != null
                    && !TextUtils.isEmpty(gospelItem.getArabicText())) {
                tvTextOne.setVisibility(View.VISIBLE);
                tvTextOne.setText(gospelItem.getArabicText());

            } else {
                tvTextOne.setVisibility(View.GONE);
            }

            // The first divider shows only when Arabic-Coptic text is shown and the Arabic flag is
            // set. It is hidden explicitly in the else branch, so the layout's default visibility
            // does not matter.
            if (isArabicCoptic && gospelItem.isArabicCopticFound() && gospelItem.getArabicCopticText() !=
                    null && !TextUtils.isEmpty(gospelItem.getArabicCopticText())) {
                tvTextTwo.setVisibility(View.VISIBLE);
                tvTextTwo.setText(gospelItem.getArabicCopticText());

                if (isArabic) {
                    rowView.findViewById(R.id.v_divider_1).setVisibility(View.VISIBLE);
                }
            } else {
                tvTextTwo.setVisibility(View.GONE);
                rowView.findViewById(R.id.v_divider_1).setVisibility(View.GONE);
            }

            if (isEnglish && gospelItem.isEnglishFound() && gospelItem.getEnglishText() != null
                    && !TextUtils.isEmpty(gospelItem.getEnglishText())) {
                // The English divider depends on the other language flags being set, not on
                // whether those columns actually showed text.
                if (isArabic || isArabicCoptic || isCoptic) {
                    rowView.findViewById(R.id.v_divider_3).setVisibility(View.VISIBLE);
                }
                tvTextFour.setVisibility(View.VISIBLE);
                tvTextFour.setText(gospelItem.getEnglishText());
            } else {
                tvTextFour.setVisibility(View.GONE);
                rowView.findViewById(R.id.v_divider_3).setVisibility(View.GONE);
            }

            if (isCoptic && gospelItem.isCopticFound() && gospelItem.getCopticText() != null &&
                    !TextUtils.isEmpty(gospelItem.getCopticText())) {

                if (isCustomCoptic) {

                    tvTextThreeCust.setVisibility(View.VISIBLE);
                    if (fontId != null && !fontId.equals(null) && !fontId.equals("") && fontId.contains("avva")) {
                        tvTextThreeCust.setTypeface(faceltrAvva);

                    } else {
                        tvTextThreeCust.setTypeface(faceltr);

                    }

                    if (gospelItem.getCopticText() != null) {
                        // This Coptic-only check reads the visibilities set above, so this block
                        // must stay after the Arabic, Arabic-Coptic and English branches.
                        if (tvTextOne.getVisibility() == View.GONE && tvTextTwo.getVisibility() == View.GONE &&
                                tvTextFour.getVisibility() == View.GONE)
                        {
                            // Text is rewritten before display: " >" loses its space and each
                            // remaining space becomes "%", so "ab >cd ef" becomes "ab>cd%ef".
                            // Letter spacing is -0.03 when Coptic stands alone and 0.02 beside
                            // other columns.
                            String stringText = gospelItem.getCopticText();
                            stringText = stringText.replaceAll(" >", ">");
                            stringText = stringText.replaceAll(" ", "%");
                            tvTextThreeCust.setLetterSpacing(-0.03f);
                            tvTextThreeCust.setText(stringText);


                        } else {
                            String stringText = gospelItem.getCopticText();
                            stringText = stringText.replaceAll(" >", ">");
                            stringText = stringText.replaceAll(" ", "%");
                            tvTextThreeCust.setLetterSpacing(0.02f);
                            tvTextThreeCust.setText(stringText);


                        }
                    }

                } else {
                    tvTextThree.setVisibility(View.VISIBLE);
                    if (fontId != null && !fontId.equals(null) && !fontId.equals("") && fontId.contains("avva")) {
                        tvTextThree.setTypeface(faceltrAvva);

                    } else {
                        tvTextThree.setTypeface(faceltr);

                    }

                    if (gospelItem.getCopticText() != null) {
                        String stringText = gospelItem.getCopticText();
                        // The plain view instead collapses each run of four spaces into one space.
                        // For example, "a    b" becomes "a b", and eight spaces become two.
                        stringText = stringText.replaceAll("    ", " ");
                        tvTextThree.setText(stringText);
                    }

                }

                // The Coptic divider shows when the Arabic or Arabic-Coptic flag is set.
                if (isArabic || isArabicCoptic) {
                    rowView.findViewById(R.id.v_divider_2).setVisibility(View.VISIBLE);
                }
            } else {
                tvTextThree.setVisibility(View.GONE);
                tvTextThreeCust.setVisibility(View.GONE);
                rowView.findViewById(R.id.v_divider_2).setVisibility(View.GONE);
            }

            // Colors and sizes are applied to all four columns, visible or not, after visibility
            // has been decided.
            tvTextOne.setTextColor(Color.parseColor("#000000"));
            tvTextTwo.setTextColor(Color.parseColor("#008080"));
            tvTextThree.setTextColor(Color.parseColor("#000080"));
            tvTextThreeCust.setTextColor(Color.parseColor("#000080"));
            tvTextFour.setTextColor(Color.parseColor("#b23424"));
            tvTextOne.setTextSize(Float.valueOf(checksim.checkfontsize(activity)));
            tvTextTwo.setTextSize(Float.valueOf(checksim.checkfontsize(activity)));
            tvTextThree.setTextSize(Float.valueOf(checksim.checkfontsize(activity)));
            tvTextThreeCust.setTextSize(Float.valueOf(checksim.checkfontsize(activity)));
            tvTextFour.setTextSize(Float.valueOf(checksim.checkfontsize(activity)));

        }

        return rowView;
    }

}
