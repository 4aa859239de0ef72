/*
 * Pairs a String content with a boolean isarabic flag. Both have plain accessors, and the flag's
 * getter is named isIsarabic.
 */
package com.app.orsozoxi.Beans;

public class item_details {
    private String content;
    private boolean isarabic;

    public boolean isIsarabic() {
        return isarabic;
    }

    public void setIsarabic(boolean isarabic) {
        this.isarabic = isarabic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
