/*
 * Holds a playlist's display data, which is read through getChannelTitle and getThumbnails.
 * channelId and description have setters only.
 */
package com.app.orsozoxi.Youtube.Beans;

/**
 * The "snippet" of a playlist. MainActivityYoutube stores the playlist title as channelTitle.
 */
public class PlaylistSnippetItem {
    private String channelId;
    private String channelTitle;
    private String description;
    /**
     * May be null when the reply has no thumbnails, and each size inside may be null too, so check
     * both levels before reading a URL.
     */
    private Thumbnails thumbnails;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(Thumbnails thumbnails) {
        this.thumbnails = thumbnails;
    }
}
