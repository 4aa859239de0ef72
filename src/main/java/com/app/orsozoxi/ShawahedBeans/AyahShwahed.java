/*
 * Mutable bean tying a 1-based verse number to its list of Shahed cross-references inside one
 * chapter.
 */
package com.app.orsozoxi.ShawahedBeans;

import java.util.ArrayList;

/**
 * The cross-references of one verse (1-based id) in a chapter.
 */
public class AyahShwahed {
    private int as7a7Id;
    private int ayahId;
    private ArrayList<Shahed> shwahed;

    public void setAs7a7Id(int as7a7Id) {
        this.as7a7Id = as7a7Id;
    }

    public int getAyahId() {
        return ayahId;
    }

    public void setAyahId(int ayahId) {
        this.ayahId = ayahId;
    }

    /**
     * Returns the stored list itself, or null if setShwahed was never called.
     */
    public ArrayList<Shahed> getShwahed() {
        return shwahed;
    }

    public void setShwahed(ArrayList<Shahed> shwahed) {
        this.shwahed = shwahed;
    }
}
