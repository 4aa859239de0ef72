/*
 * Wraps one ArrayList of String values, stored and returned by reference, and null until set.
 */
package com.app.orsozoxi.Beans;

import java.util.ArrayList;

public class highlightAyat {
    private ArrayList<String> ayat;

    public ArrayList<String> getAyat() {
        return ayat;
    }

    public void setAyat(ArrayList<String> ayat) {
        this.ayat = ayat;
    }
}
