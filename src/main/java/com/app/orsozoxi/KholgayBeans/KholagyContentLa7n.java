/*
 * A bean pairing an ordered list of content items with a title, a font identifier and a number,
 * all kept as strings. The list is stored and returned by reference, so changes made through
 * getContent are seen by every holder of this object.
 */
package com.app.orsozoxi.KholgayBeans;

import java.util.ArrayList;

public class KholagyContentLa7n {
    private ArrayList<khloagyContentItem> content;
    private String title;
    private String fontID;
    private String number;

    public ArrayList<khloagyContentItem> getContent() {
        return content;
    }

    public void setContent(ArrayList<khloagyContentItem> content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFontID() {
        return fontID;
    }

    public void setFontID(String fontID) {
        this.fontID = fontID;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
