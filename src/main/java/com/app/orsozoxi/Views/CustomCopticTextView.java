package com.app.orsozoxi.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for Coptic text; the adapters give it the Coptic typeface. They hand it words joined by
 * '%' (the Coptic fonts' word gap), which it shows as the gap between words.
 */
public class CustomCopticTextView extends TextView {
    public CustomCopticTextView(Context context) {
        super(context);
    }

    public CustomCopticTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text == null ? null : text.toString().replace('%', ' '), type);
    }
}
