/*
 * Holds one int radioQuality value with a getter and setter; it defaults to 0.
 */
package com.app.orsozoxi.Beans;

public class RadioQuality {
    private int radioQuality;

    public int getRadioQuality() {
        return radioQuality;
    }

    public void setRadioQuality(int radioQuality) {
        this.radioQuality = radioQuality;
    }
}
