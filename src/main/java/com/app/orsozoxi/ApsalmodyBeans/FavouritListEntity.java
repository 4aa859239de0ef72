/*
 * Holds every saved favourite list as one int array each; PsalmodyListAdapter loads and saves this
 * object whole through SavePrefs, and each stored number is a 1-based index into
 * Apsalmody.allNames.
 */
package com.app.orsozoxi.ApsalmodyBeans;

import java.util.ArrayList;

public class FavouritListEntity {
    private ArrayList<int[]> favouriteList;

    public ArrayList<int[]> getFavouriteList() {
        return favouriteList;
    }

    public void setFavouriteList(ArrayList<int[]> favouriteList) {
        this.favouriteList = favouriteList;
    }
}
