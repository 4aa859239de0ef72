package com.app.orsozoxi.Youtube.Beans;

/**
 * One entry of "thumbnails" (default, medium or high): the image URL.
 */
public class ThumbItem {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
