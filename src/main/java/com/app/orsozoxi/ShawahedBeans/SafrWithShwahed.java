/*
 * Mutable bean holding one book's per-chapter cross-reference entries.
 */
package com.app.orsozoxi.ShawahedBeans;

import java.util.ArrayList;

/**
 * The cross-references of one book, by chapter.
 */
public class SafrWithShwahed {
    /**
     * Null until setAs7a7at is called.
     */
    private ArrayList<As7a7WithShwahed> as7a7at;

    public ArrayList<As7a7WithShwahed> getAs7a7at() {
        return as7a7at;
    }

    public void setAs7a7at(ArrayList<As7a7WithShwahed> as7a7at) {
        this.as7a7at = as7a7at;
    }
}
