package com.app.orsozoxi.Youtube.Beans;

/**
 * The "resourceId" object of a playlist item snippet: the video it points at.
 */
public class Resource {
    private String videoId;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
