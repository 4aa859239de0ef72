/*
 * Holds one video entry of a playlist. The video is reached through
 * getSnippet().getResourceId().getVideoId(), which is how FullscreenDemoActivity reads it.
 */
package com.app.orsozoxi.Youtube.Beans;

/**
 * One entry of a "playlistItems" reply's items.
 */
public class PlaylistItemDetails {
    private String kind;
    private String etag;
    /**
     * The id of the playlist entry, not of the video; the video id sits in the snippet's
     * resourceId.
     */
    private String id;
    private PlaylistSnippetItemDetails snippet;

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PlaylistSnippetItemDetails getSnippet() {
        return snippet;
    }

    public void setSnippet(PlaylistSnippetItemDetails snippet) {
        this.snippet = snippet;
    }
}
