/*
 * Holder for one feed item with seven string fields. They are filled only by the full constructor
 * and have getters but no setters, so the shown code gives no way to change an item after it is
 * built.
 */
package com.app.orsozoxi.Beans;

/**
 * One item of an RSS feed; lists of them are cached as JSON in CasheFeeds and Feeds.
 */
public class RSSFeed {
    private String title;
    private String link;
    private String description;
    private String category;
    private String pubDate;
    private String guid;
    private String feedburnerOrigLink;

    /**
     * Leaves every field null; with no setters, such an item is filled only by code that writes
     * the fields directly.
     */
    public RSSFeed() {
    }

    public RSSFeed(String title, String link, String description, String category, String pubDate,
                   String guid, String feedburnerOrigLink) {
        this.title = title;
        this.link = link;
        this.description = description;
        this.category = category;
        this.pubDate = pubDate;
        this.guid = guid;
        this.feedburnerOrigLink = feedburnerOrigLink;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getGuid() {
        return guid;
    }

    public String getFeedburnerOrigLink() {
        return feedburnerOrigLink;
    }
}
