package com.app.orsozoxi.Beans;

/**
 * A selected verse: its text, 1-based verse number, global book index and 1-based chapter (bookNum).
 */
public class Ayat {
    private String ayah;
    private int ayahNum;
    private int bookId;
    private int bookNum;

    public String getAyah() {
        return ayah;
    }

    public void setAyah(String ayah) {
        this.ayah = ayah;
    }

    public int getAyahNum() {
        return ayahNum;
    }

    public void setAyahNum(int ayahNum) {
        this.ayahNum = ayahNum;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getBookNum() {
        return bookNum;
    }

    public void setBookNum(int bookNum) {
        this.bookNum = bookNum;
    }
}
