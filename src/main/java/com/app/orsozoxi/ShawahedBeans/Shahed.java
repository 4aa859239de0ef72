package com.app.orsozoxi.ShawahedBeans;

import java.util.ArrayList;

/**
 * One cross-reference: the linked word, the text shown, the target book number (1..73), 1-based
 * chapter, verse numbers, and status (0 single verse, 1 range from..to, 2 list, 3 whole chapter).
 */
public class Shahed {
    private String word;
    private String fillShahed;
    private int safrId;
    private int as7a7Id;
    private ArrayList<Integer> ayat;
    private int status;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getFillShahed() {
        return fillShahed;
    }

    public void setFillShahed(String fillShahed) {
        this.fillShahed = fillShahed;
    }

    public int getSafrId() {
        return safrId;
    }

    public void setSafrId(int safrId) {
        this.safrId = safrId;
    }

    public int getAs7a7Id() {
        return as7a7Id;
    }

    public void setAs7a7Id(int as7a7Id) {
        this.as7a7Id = as7a7Id;
    }

    public ArrayList<Integer> getAyat() {
        return ayat;
    }

    public void setAyat(ArrayList<Integer> ayat) {
        this.ayat = ayat;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
