package com.app.orsozoxi.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view for pictures loaded from a URL (the loaders fill it like any ImageView).
 */
public class UrlImageView extends ImageView {
    public UrlImageView(Context context) {
        super(context);
    }

    public UrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
