package com.app.orsozoxi.Beans;

/**
 * Last daily message shown on the home screen and the time it was drawn
 * ("MM/dd/yyyy hh:mm:ss aa"), stored through SavePrefs.
 */
public class DailyMsg {
    private String dateStr;
    private String message;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
