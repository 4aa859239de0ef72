/*
 * Plain holder for one verse row: callers fill it through the setters and read it back through the
 * getters, and nothing here checks or links the fields to each other.
 */
package com.app.orsozoxi.BibleDataBase;

/**
 * One row of the bible table: book, chapter and verse (0-based indexes and display names).
 */
public class BibleDataBase {
    /**
     * The book index is 0-based and bookName is its display name; the two are set separately, so a
     * caller must keep them in step, and the same holds for the chapter and verse pairs.
     */
    private int bookIndex;
    private String bookName;
    private int chapterIndex;
    private String chapterName;
    private int ayahIndex;
    private String ayah;
    private String ayahNormalized;

    public int getBookIndex() {
        return bookIndex;
    }

    public void setBookIndex(int bookIndex) {
        this.bookIndex = bookIndex;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getAyahIndex() {
        return ayahIndex;
    }

    public void setAyahIndex(int ayahIndex) {
        this.ayahIndex = ayahIndex;
    }

    public String getAyah() {
        return ayah;
    }

    public void setAyah(String ayah) {
        this.ayah = ayah;
    }

    public void setAyahNormalized(String ayahNormalized) {
        this.ayahNormalized = ayahNormalized;
    }
}
