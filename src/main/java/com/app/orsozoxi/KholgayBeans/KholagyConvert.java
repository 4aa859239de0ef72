/*
 * Holds a file name and a target type as plain strings. Both stay null until set, and nothing here
 * checks them.
 */
package com.app.orsozoxi.KholgayBeans;

public class KholagyConvert {
    private String filename;
    private String converttoType;

    public String getConverttoType() {
        return converttoType;
    }

    public void setConverttoType(String converttoType) {
        this.converttoType = converttoType;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
