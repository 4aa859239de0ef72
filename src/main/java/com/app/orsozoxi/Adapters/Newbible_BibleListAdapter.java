/*
 * Binds Bible verses into row_agpya_item rows and reuses convertView when one is given. A row gets
 * a dark translucent background when its position is in current and currentAyah is not -1. Its
 * text may carry clickable Shawahed references, found by matching chapter and verse ids in safr.
 * Text color is then set in layers: saved highlights, then the saved background theme, then book
 * markers, each later step overriding the earlier ones.
 */
package com.app.orsozoxi.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.app.orsozoxi.ShawahedBeans.AyahShwahed;
import com.app.orsozoxi.ShawahedBeans.BibleFunctions;
import com.app.orsozoxi.ShawahedBeans.SafrWithShwahed;

import java.util.ArrayList;
import java.util.List;

public class Newbible_BibleListAdapter extends ArrayAdapter<Bible> {

    private int resource;
    private LayoutInflater inflater;
    private Activity context;
    /**
     * Positions to mark with the dark background; they are only read when currentAyah is not -1.
     */
    private ArrayList<Integer> current;
    private int currentAyah;
    /**
     * Substrings that mark a row as a heading; any verse containing one is drawn in red at size
     * 30.
     */
    String[] book;
    private Typeface arialFontTypeface;

    private SafrWithShwahed safr;

    private boolean isShawahedAvailable;

    private boolean found;

    /**
     * Zero-based chapter index, compared with the one-based As7a7Id by adding 1.
     */
    private int currentAs7a7;

    public Newbible_BibleListAdapter(Activity context, int resource, List<Bible> objects, String[] book, ArrayList<Integer> current, int currentAyah,
                                     SafrWithShwahed safr, boolean isShawahedAvailable, int currentAs7a7) {
        super(context, resource, objects);

        this.resource = resource;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.book = book;
        this.current = current;
        this.currentAyah = currentAyah;
        this.safr = safr;
        this.isShawahedAvailable = isShawahedAvailable;
        this.currentAs7a7 = currentAs7a7;
        arialFontTypeface = Typeface.createFromAsset(context.getAssets(), "arial.ttf");

    }

    @SuppressLint("RestrictedApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so background, text and color are each set on every path below to
        // overwrite what the previous row left.
        if (convertView == null) {
            convertView = (ViewGroup) inflater
                    .inflate(R.layout.row_agpya_item, parent, false);
        }

        RelativeLayout relativeLayout = convertView.findViewById(R.id.relative_id);
        boolean found = false;
        // Several positions can be marked, and found stays true once any of them matches. Rows
        // that match none are reset to transparent.
        if (currentAyah != -1) {
            if (current != null) {
                Log.d("tag", "current" + current.size());
                for (int i = 0; i < current.size(); i++)
                if (position == current.get(i)) {
                    Log.d("tag", "pos=" + position);
                    relativeLayout.setBackgroundColor(Color.parseColor("#A0000000"));
                    found = true;
                }
            }
        }

        if (!found) {
            Log.d("tag", "not found");
            relativeLayout.setBackgroundColor(Color.TRANSPARENT);
        }

        Bible bible = getItem(position);
        TextView nickNameView = convertView.findViewById(R.id.gcm_msg);
        nickNameView.setTextAppearance(context, android.R.style.TextAppearance_Small);
        nickNameView.setTypeface(arialFontTypeface);
        if (safr != null && isShawahedAvailable) {
            if (safr.getAs7a7at() != null) {
                int as7a7 = -1;
                for (int i = 0; i < safr.getAs7a7at().size(); i++) {
                    // For example, currentAs7a7 2 selects the entry whose As7a7Id is 3; row
                    // position 4 then looks for AyahId 5.
                    if (currentAs7a7 + 1 == safr.getAs7a7at().get(i).getAs7a7Id()) {
                        as7a7 = i;
                        break;
                    }
                }
                if (as7a7 != -1) {
                    ArrayList<AyahShwahed> ayat = safr.getAs7a7at().get(as7a7).getAyat();

                    int ayahPos = -1;

                    for (int i = 0; i < ayat.size(); i++) {
                        if (position + 1 == ayat.get(i).getAyahId()) {
                            ayahPos = i;
                            break;
                        }
                    }

                    if (ayahPos != -1) {
                        // When the verse has Shawahed, BibleFunctions builds the text with its
                        // references; each fallback below shows the plain nick text.
                        BibleFunctions.setAyahWithShawahedText(context, ayat.get(ayahPos).getShwahed(), nickNameView, bible.getNick(),
                                null);

                        // The listener maps the touch point to a character offset by subtracting
                        // padding and adding scroll, then looks for a ClickableSpan at that
                        // offset. A touch on a span is consumed on DOWN and fires onClick on UP.
                        // Touches elsewhere return false, so the row still receives them.
                        nickNameView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                TextView widget = (TextView) v;
                                CharSequence text = widget.getText();
                                Spannable buffer = Spannable.Factory.getInstance().newSpannable(text);
                                int action = event.getAction();

                                if (action == MotionEvent.ACTION_UP ||
                                        action == MotionEvent.ACTION_DOWN) {
                                    int x = (int) event.getX();
                                    int y = (int) event.getY();

                                    x -= widget.getTotalPaddingLeft();
                                    y -= widget.getTotalPaddingTop();

                                    x += widget.getScrollX();
                                    y += widget.getScrollY();

                                    Layout layout = widget.getLayout();
                                    int line = layout.getLineForVertical(y);
                                    int off = layout.getOffsetForHorizontal(line, x);

                                    ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                                    if (link.length != 0) {
                                        if (action == MotionEvent.ACTION_UP) {
                                            link[0].onClick(widget);
                                        }
                                        return true;
                                    }
                                }

                                return false;
                            }
                        });
                    } else {
                        nickNameView.setText(bible.getNick());
                    }

                } else {
                    nickNameView.setText(bible.getNick());
                }

            } else {
                nickNameView.setText(bible.getNick());
            }
        } else {
            nickNameView.setText(bible.getNick());
        }


        checksim checksim = new checksim();
        boolean isSpecialAvail = false;

        // Saved highlighted verses are matched by exact text. A match turns the text red and makes
        // the step below skip the theme color.
        highlightAyat alamSettings = new SavePrefs<>(context, highlightAyat.class).load();


        if (alamSettings != null) {
            ArrayList<String> ayat = alamSettings.getAyat();
            for (int i = 0; i < ayat.size(); i++) {
                if (ayat.get(i).equals(getItem(position).getNick())) {
                    nickNameView.setTextColor(Color.RED);
                    isSpecialAvail = true;
                }
            }

        }

        // Any failure while reading or converting the font size is ignored, which leaves the size
        // from the small text appearance.
        try {
            nickNameView.setTextSize(Float.valueOf(checksim.checkfontsize(context)));
        } catch (Exception e) {

        }

        if (!isSpecialAvail) {
            // With no saved preference the text defaults to white; it turns black only when a
            // white background is saved.
            WhiteBackgroundActivition whiteBackgroundActivition = new SavePrefs<>(context, WhiteBackgroundActivition.class).load();
            if (whiteBackgroundActivition != null) {
                if (!whiteBackgroundActivition.isWhiteBackground()) {
                    nickNameView.setTextColor(Color.WHITE);
                } else {
                    nickNameView.setTextColor(Color.BLACK);
                }
            } else {
                nickNameView.setTextColor(Color.WHITE);
            }
        }

        // This loop runs last, so a heading's red color and size 30 override both the highlight
        // and theme colors.
        for (int i = 0; i < book.length; i++)
            if (bible.getNick().contains(book[i])) {
                nickNameView.setTextColor(Color.parseColor("#FF002A"));
                nickNameView.setTextSize(30);
            }


        return convertView;
    }
}
