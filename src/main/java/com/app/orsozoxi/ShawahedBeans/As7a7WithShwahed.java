/*
 * Mutable bean holding one chapter's verse-level cross-reference entries; the setter stores the
 * given list itself and the getter returns that same list.
 */
package com.app.orsozoxi.ShawahedBeans;

import java.util.ArrayList;

/**
 * The cross-references of one chapter (1-based id), by verse.
 */
public class As7a7WithShwahed {
    private int as7a7Id;
    /**
     * Null until setAyat is called.
     */
    private ArrayList<AyahShwahed> ayat;

    public int getAs7a7Id() {
        return as7a7Id;
    }

    public void setAs7a7Id(int as7a7Id) {
        this.as7a7Id = as7a7Id;
    }

    public ArrayList<AyahShwahed> getAyat() {
        return ayat;
    }

    public void setAyat(ArrayList<AyahShwahed> ayat) {
        this.ayat = ayat;
    }
}
