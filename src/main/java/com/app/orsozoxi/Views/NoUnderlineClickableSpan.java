package com.app.orsozoxi.Views;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable span drawn like the surrounding text, without the link underline.
 */
public abstract class NoUnderlineClickableSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
