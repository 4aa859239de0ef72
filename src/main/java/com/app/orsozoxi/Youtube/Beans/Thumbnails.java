package com.app.orsozoxi.Youtube.Beans;

import com.google.gson.annotations.SerializedName;

/**
 * The "thumbnails" object of a snippet; "default" is a Java keyword, hence the field name.
 */
public class Thumbnails {
    @SerializedName("default")
    private ThumbItem defaultItem;
    private ThumbItem medium;
    private ThumbItem high;

    public void setDefaultItem(ThumbItem defaultItem) {
        this.defaultItem = defaultItem;
    }

    public ThumbItem getMedium() {
        return medium;
    }

    public void setMedium(ThumbItem medium) {
        this.medium = medium;
    }

    public ThumbItem getHigh() {
        return high;
    }

    public void setHigh(ThumbItem high) {
        this.high = high;
    }
}
