/*
 * Describes one psalmody: three titles, the list of psalomdyItem rows that make up its content,
 * and three language flags. The flags have the same names as the three flags PsalmodyAdapter's
 * constructor takes.
 */
package com.app.orsozoxi.ApsalmodyBeans;

import java.util.ArrayList;

public class PsalmodyEntity {
    private String title;
    private String arabicTitle;
    private String copticTitle;
    /**
     * Each flag has its own getter and setter below; they start false until set.
     */
    private boolean isArabicCoptic, isCoptic, isArabic;
    /**
     * The items in the order they are to be shown as rows.
     */
    private ArrayList<psalomdyItem> content;

    public ArrayList<psalomdyItem> getContent() {
        return content;
    }

    public void setContent(ArrayList<psalomdyItem> content) {
        this.content = content;
    }

    public boolean isArabic() {
        return isArabic;
    }

    public void setArabic(boolean arabic) {
        isArabic = arabic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArabicTitle() {
        return arabicTitle;
    }

    public void setArabicTitle(String arabicTitle) {
        this.arabicTitle = arabicTitle;
    }

    public String getCopticTitle() {
        return copticTitle;
    }

    public void setCopticTitle(String copticTitle) {
        this.copticTitle = copticTitle;
    }

    public boolean isArabicCoptic() {
        return isArabicCoptic;
    }

    public void setArabicCoptic(boolean arabicCoptic) {
        isArabicCoptic = arabicCoptic;
    }

    public boolean isCoptic() {
        return isCoptic;
    }

    public void setCoptic(boolean coptic) {
        isCoptic = coptic;
    }
}
