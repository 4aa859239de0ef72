/*
 * Holder for one section: its title and the list of its item_details lines. Both are kept as set,
 * with no copy, and are null until set.
 */
package com.app.orsozoxi.Beans;

import java.util.ArrayList;

/**
 * One Holy Week section: its title and its lines.
 */
public class Items {
    private String title;
    private ArrayList<item_details> item_details;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<item_details> getItem_details() {
        return item_details;
    }

    public void setItem_details(ArrayList<item_details> item_details) {
        this.item_details = item_details;
    }
}
