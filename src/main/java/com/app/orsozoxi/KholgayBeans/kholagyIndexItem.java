package com.app.orsozoxi.KholgayBeans;

/**
 * One row of a kholagy index sheet: the section id and the title shown in the spinner. Both stay
 * null until set.
 */
public class kholagyIndexItem {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
