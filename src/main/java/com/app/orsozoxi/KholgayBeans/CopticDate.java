package com.app.orsozoxi.KholgayBeans;

/**
 * A Coptic day picked in SanksarCopticDataPickerActivity and handed on through app.setCopticDate.
 * The month is 1-based (1 = Tout ... 13 = Nasie) and the year has four digits.
 */
public class CopticDate {
    private final int day;
    private final int month;
    private final int year;

    public CopticDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}
