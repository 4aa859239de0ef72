/*
 * Holds one boolean flag with a getter and setter; it reads false until set.
 */
package com.app.orsozoxi.Beans;

public class NewsActivition {
    private boolean isNewsActivated;

    public boolean isNewsActivated() {
        return isNewsActivated;
    }

    public void setNewsActivated(boolean isNewsActivated) {
        this.isNewsActivated = isNewsActivated;
    }
}
