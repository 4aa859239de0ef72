/*
 * Holds one page of a playlist's videos from the API reply. items holds the entries as
 * PlaylistItemDetails, pageInfo holds the counts, and getNextPageToken gives the token that leads
 * to the following page.
 */
package com.app.orsozoxi.Youtube.Beans;

import java.util.ArrayList;

/**
 * A YouTube Data API v3 "playlistItems" list reply.
 */
public class GetPlaylistItemsResponse {
    private String kind;
    private String etag;
    /**
     * The reply has no such key on its last page, so the field is then null.
     */
    private String nextPageToken;
    private PageInfo pageInfo;
    /**
     * Stays null when the reply has no items key, so check it before iterating.
     */
    private ArrayList<PlaylistItemDetails> items;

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

    public ArrayList<PlaylistItemDetails> getItems() {
        return items;
    }

    public void setItems(ArrayList<PlaylistItemDetails> items) {
        this.items = items;
    }
}
