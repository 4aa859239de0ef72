/*
 * Holds one psalmody row as three text variants plus a colored flag. PsalmodyAdapter hides any
 * variant whose text is null or empty.
 */
package com.app.orsozoxi.ApsalmodyBeans;

public class psalomdyItem {
    private String arabicText, arabicCopticText, copticText;
    /**
     * When true, PsalmodyAdapter paints the row's item layout light grey; when false, the layout
     * keeps its own background.
     */
    private boolean isColored;

    public String getArabicText() {
        return arabicText;
    }

    public void setArabicText(String arabicText) {
        this.arabicText = arabicText;
    }

    public String getArabicCopticText() {
        return arabicCopticText;
    }

    public void setArabicCopticText(String arabicCopticText) {
        this.arabicCopticText = arabicCopticText;
    }

    public String getCopticText() {
        return copticText;
    }

    public void setCopticText(String copticText) {
        this.copticText = copticText;
    }

    public boolean isColored() {
        return isColored;
    }

    public void setColored(boolean colored) {
        isColored = colored;
    }
}
