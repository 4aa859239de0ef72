package com.app.orsozoxi.ShawahedBeans;

/**
 * A book abbreviation used in cross-references: book number (1..73) and one or two prefixes
 * (special2 stays null when the book has only one).
 */
public class SafrSpecial {
    private int safrId;
    private String special;
    private String special2;

    public int getSafrId() {
        return safrId;
    }

    public void setSafrId(int safrId) {
        this.safrId = safrId;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public String getSpecial2() {
        return special2;
    }

    public void setSpecial2(String special2) {
        this.special2 = special2;
    }
}
