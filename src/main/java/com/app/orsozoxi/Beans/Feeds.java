/*
 * Wraps one ArrayList of RSSFeed, stored and returned by reference; it is null until set.
 */
package com.app.orsozoxi.Beans;

import java.util.ArrayList;

public class Feeds {
    private ArrayList<RSSFeed> feeds;

    public ArrayList<RSSFeed> getFeeds() {
        return feeds;
    }

    public void setFeeds(ArrayList<RSSFeed> feeds) {
        this.feeds = feeds;
    }
}
