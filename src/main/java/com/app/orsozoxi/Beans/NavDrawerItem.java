/*
 * Holds one String, title1, with a getter and setter; it is null until set.
 */
package com.app.orsozoxi.Beans;

public class NavDrawerItem {
    private String title1;

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }
}
