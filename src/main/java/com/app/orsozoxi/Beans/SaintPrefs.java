/*
 * Wraps one ArrayList of Saints, stored and returned by reference, and null until set.
 */
package com.app.orsozoxi.Beans;

import java.util.ArrayList;

public class SaintPrefs {
    private ArrayList<Saints> saintsList;

    public ArrayList<Saints> getSaintsList() {
        return saintsList;
    }

    public void setSaintsList(ArrayList<Saints> saintsList) {
        this.saintsList = saintsList;
    }
}
