/*
 * Holds one page of a channel's playlists: the entries as a PlaylistItem array, the pageInfo
 * counts, and the token that leads to the following page.
 */
package com.app.orsozoxi.Youtube.Beans;

/**
 * A YouTube Data API v3 "playlists" list reply.
 */
public class GetPlaylistsResponse {
    private String kind;
    private String etag;
    /**
     * The last page's reply has no such key, which leaves this field null.
     */
    private String nextPageToken;
    private PageInfo pageInfo;
    /**
     * A plain array rather than a list; null when the reply has no items.
     */
    private PlaylistItem[] items;

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public PlaylistItem[] getItems() {
        return items;
    }

    public void setItems(PlaylistItem[] items) {
        this.items = items;
    }
}
