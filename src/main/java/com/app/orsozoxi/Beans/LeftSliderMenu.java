/*
 * Holds a RelativeLayout, an ImageView and two int image ids, a default one and a selected one,
 * for a single item, all reached through plain getters and setters.
 */
package com.app.orsozoxi.Beans;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public class LeftSliderMenu {
    private RelativeLayout itemLayout;
    private ImageView itemImageView;
    private int defaultImageId;
    private int selectedImageId;

    public int getSelectedImageId() {
        return selectedImageId;
    }

    public void setSelectedImageId(int selectedImageId) {
        this.selectedImageId = selectedImageId;
    }

    /**
     * getImageId and setImageId read and write defaultImageId; there is no field named imageId.
     * Both image ids read as 0 until set, and the view fields read as null.
     */
    public int getImageId() {
        return defaultImageId;
    }

    public void setImageId(int imageId) {
        this.defaultImageId = imageId;
    }

    public RelativeLayout getItemLayout() {
        return itemLayout;
    }

    public void setItemLayout(RelativeLayout itemLayout) {
        this.itemLayout = itemLayout;
    }

    public ImageView getItemImageView() {
        return itemImageView;
    }

    public void setItemImageView(ImageView itemImageView) {
        this.itemImageView = itemImageView;
    }
}
