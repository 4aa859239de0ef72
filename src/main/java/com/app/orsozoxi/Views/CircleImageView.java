/*
 * Image view that reads a name string from its XML attributes, so that CircleLayout can hand that
 * name to its listeners along with the view.
 */
package com.app.orsozoxi.Views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.app.orsozoxi.R;

/**
 * Item of a CircleLayout: an image with the name (attribute app:name) that the menu reports.
 */
public class CircleImageView extends ImageView {
    private String name;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views built in code have no attributes, so name stays null and the circle menu reports
        // null for them.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
            name = a.getString(R.styleable.CircleImageView_name);
            // Returns the attribute array to the system; it must not be read after this.
            a.recycle();
        }
    }

    public String getName() {
        return name;
    }
}
