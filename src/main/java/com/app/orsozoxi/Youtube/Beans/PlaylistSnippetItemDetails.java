/*
 * Holds the data shown for one video in a playlist: its title, the channel's title and its
 * thumbnails. It also holds resourceId, which points at the video to play. Unlike
 * PlaylistSnippetItem, it has its own title field.
 */
package com.app.orsozoxi.Youtube.Beans;

/**
 * The "snippet" of a playlist item (a video in a playlist).
 */
public class PlaylistSnippetItemDetails {
    private String channelId;
    /**
     * The video's title, separate from channelTitle, which names the channel.
     */
    private String title;
    private String channelTitle;
    private String description;
    private Thumbnails thumbnails;
    /**
     * A nested object rather than a string, so the video id is one level further down, in
     * Resource.getVideoId().
     */
    private Resource resourceId;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public Resource getResourceId() {
        return resourceId;
    }

    public void setResourceId(Resource resourceId) {
        this.resourceId = resourceId;
    }
}
