package com.app.orsozoxi.Beans;

/**
 * One entry of the Kholagy Shamas menu: the name shown in the row and the index sheet it opens.
 */
public class KholagyShamas {
    private String displayName;
    private String fileName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
