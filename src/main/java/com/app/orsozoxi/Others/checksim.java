package com.app.orsozoxi.Others;

import android.content.Context;

import com.app.orsozoxi.Beans.FontPrefs;

/**
 * Reads the text size chosen in the side menu's font dialog.
 */
public class checksim {

    /**
     * The saved size as an integer string, "20" while none is saved.
     */
    public String checkfontsize(Context context) {
        FontPrefs fonts = new SavePrefs<>(context, FontPrefs.class).load();
        return fonts == null ? "20" : String.valueOf(fonts.getFontSize());
    }
}
