/*
 * Holds one boolean flag with a getter and setter; the flag reads false until set.
 */
package com.app.orsozoxi.Beans;

public class WhiteBackgroundActivition {
    private boolean isWhiteBackground;

    public boolean isWhiteBackground() {
        return isWhiteBackground;
    }

    public void setWhiteBackground(boolean isWhiteBackground) {
        this.isWhiteBackground = isWhiteBackground;
    }
}
