/*
 * Holds one playlist from a playlists reply. Its id names the playlist, and its snippet carries
 * the display title and thumbnails.
 */
package com.app.orsozoxi.Youtube.Beans;

/**
 * One entry of a "playlists" reply's items.
 */
public class PlaylistItem {
    private String kind;
    private String etag;
    /**
     * The playlist's own id, separate from the channel id that the snippet stores.
     */
    private String id;
    private PlaylistSnippetItem snippet;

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

    public PlaylistSnippetItem getSnippet() {
        return snippet;
    }

    public void setSnippet(PlaylistSnippetItem snippet) {
        this.snippet = snippet;
    }
}
