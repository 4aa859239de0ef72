/*
 * Holds one int font size with a getter and setter; it defaults to 0.
 */
package com.app.orsozoxi.Beans;

public class FontPrefs {
    private int fontSize;

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }
}
