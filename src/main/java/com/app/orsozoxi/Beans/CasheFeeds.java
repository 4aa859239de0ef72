/*
 * Groups four separate lists of RSSFeed items (cardsFeeds, akwalFeeds, trueAyahFeeds and
 * tipInWordFeeds) into one object, each with a plain getter and setter. The lists are stored and
 * returned by reference, so changes made through a returned list show in this object, and each
 * list is null until it is set.
 */
package com.app.orsozoxi.Beans;

import java.util.List;

public class CasheFeeds {
    private List<RSSFeed> cardsFeeds;
    private List<RSSFeed> akwalFeeds;
    private List<RSSFeed> trueAyahFeeds;
    private List<RSSFeed> tipInWordFeeds;

    public List<RSSFeed> getCardsFeeds() {
        return cardsFeeds;
    }

    public void setCardsFeeds(List<RSSFeed> cardsFeeds) {
        this.cardsFeeds = cardsFeeds;
    }

    public List<RSSFeed> getAkwalFeeds() {
        return akwalFeeds;
    }

    public void setAkwalFeeds(List<RSSFeed> akwalFeeds) {
        this.akwalFeeds = akwalFeeds;
    }

    public List<RSSFeed> getTrueAyahFeeds() {
        return trueAyahFeeds;
    }

    public void setTrueAyahFeeds(List<RSSFeed> trueAyahFeeds) {
        this.trueAyahFeeds = trueAyahFeeds;
    }

    public List<RSSFeed> getTipInWordFeeds() {
        return tipInWordFeeds;
    }

    public void setTipInWordFeeds(List<RSSFeed> tipInWordFeeds) {
        this.tipInWordFeeds = tipInWordFeeds;
    }
}
