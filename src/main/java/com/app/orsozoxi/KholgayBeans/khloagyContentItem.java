/*
 * One content entry holding Arabic, English, Coptic and Arabic-Coptic texts, each with its own
 * found flag, plus a title-or-comment string with a boolean marking the entry as one. Flags and
 * texts are set independently: setting a text never sets its flag, so readers must check the flag
 * rather than test the text for null.
 */
package com.app.orsozoxi.KholgayBeans;

public class khloagyContentItem {
    private boolean arabicFound;
    private boolean copticFound;
    private boolean englishFound;

    private String arabicText;
    private String englishText;
    private String arabicCopticText;
    private String copticText;
    private String titleOrComment;
    /**
     * Shares its setter name with the titleOrComment string. setTitleOrComment(true) sets this
     * flag, while setTitleOrComment("x") sets the text, and Java picks the overload by argument
     * type.
     */
    private boolean isTitleOrComment;
    private boolean isSary;

    private boolean arabicCopticFound;

    public boolean isArabicFound() {
        return arabicFound;
    }

    public void setArabicFound(boolean arabicFound) {
        this.arabicFound = arabicFound;
    }

    public boolean isCopticFound() {
        return copticFound;
    }

    public void setCopticFound(boolean copticFound) {
        this.copticFound = copticFound;
    }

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

    public String getTitleOrComment() {
        return titleOrComment;
    }

    public void setTitleOrComment(String titleOrComment) {
        this.titleOrComment = titleOrComment;
    }

    public boolean isTitleOrComment() {
        return isTitleOrComment;
    }

    /**
     * Writes the boolean field, not the string of the same base name. A call such as
     * setTitleOrComment(false) leaves the stored text unchanged.
     */
    public void setTitleOrComment(boolean titleOrComment) {
        isTitleOrComment = titleOrComment;
    }

    public boolean isSary() {
        return isSary;
    }

    public void setSary(boolean sary) {
        isSary = sary;
    }

    public boolean isArabicCopticFound() {
        return arabicCopticFound;
    }

    public void setArabicCopticFound(boolean arabicCopticFound) {
        this.arabicCopticFound = arabicCopticFound;
    }

    public String getEnglishText() {
        return englishText;
    }

    public void setEnglishText(String englishText) {
        this.englishText = englishText;
    }

    public boolean isEnglishFound() {
        return englishFound;
    }

    public void setEnglishFound(boolean englishFound) {
        this.englishFound = englishFound;
    }

}
