/*
 * Holds an Arabic text, a Coptic text and an isboth flag for one item, each with a plain getter
 * and setter.
 */
package com.app.orsozoxi.Beans;

public class kolagy_item_details {

    private String arabicContent;
    private String copticContent;
    /**
     * The getter for this flag is isIsboth, and the flag reads false until set.
     */
    private boolean isboth;

    public boolean isIsboth() {
        return isboth;
    }

    public void setIsboth(boolean isboth) {
        this.isboth = isboth;
    }

    public String getArabicContent() {
        return arabicContent;
    }

    public void setArabicContent(String arabicContent) {
        this.arabicContent = arabicContent;
    }

    public String getCopticContent() {
        return copticContent;
    }

    public void setCopticContent(String copticContent) {
        this.copticContent = copticContent;
    }

}
