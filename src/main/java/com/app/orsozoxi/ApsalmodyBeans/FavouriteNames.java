/*
 * Holds the display names of the favourite lists, kept index-aligned with FavouritListEntity's
 * arrays, so that deleting a list removes the same index from both.
 */
package com.app.orsozoxi.ApsalmodyBeans;

import java.util.ArrayList;

public class FavouriteNames {
    private ArrayList<String> favouriteListsNames;

    public ArrayList<String> getFavouriteListsNames() {
        return favouriteListsNames;
    }

    public void setFavouriteListsNames(ArrayList<String> favouriteListsNames) {
        this.favouriteListsNames = favouriteListsNames;
    }
}
