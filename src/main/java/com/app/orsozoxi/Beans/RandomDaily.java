package com.app.orsozoxi.Beans;

/**
 * Time of the daily-message alarm set up by the home screen; also marks the set-up stage.
 */
public class RandomDaily {
    private int hours;
    private int minutes;

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }
}
