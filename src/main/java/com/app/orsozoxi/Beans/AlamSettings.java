/*
 * Holds two float sizes (copSize, araSize), two colors kept as String values, and four int values
 * named spcopcol, spcopfon, sparacol and sparafon. Each field has a plain getter and setter with
 * no checks, so any value, including a null color, is stored as given.
 */
package com.app.orsozoxi.Beans;

public class AlamSettings {

    /**
     * Unset sizes and int fields read as 0, and unset colors read as null.
     */
    private float copSize;
    private float araSize;

    /**
     * Colors are stored as text, unlike the four int fields below, which hold plain numbers.
     */
    private String copColor;
    private String araColor;

    private int spcopcol;
    private int spcopfon;
    private int sparacol;
    private int sparafon;

    public int getSpcopcol() {
        return spcopcol;
    }

    public void setSpcopcol(int spcopcol) {
        this.spcopcol = spcopcol;
    }

    public int getSpcopfon() {
        return spcopfon;
    }

    public void setSpcopfon(int spcopfon) {
        this.spcopfon = spcopfon;
    }

    public int getSparacol() {
        return sparacol;
    }

    public void setSparacol(int sparacol) {
        this.sparacol = sparacol;
    }

    public int getSparafon() {
        return sparafon;
    }

    public void setSparafon(int sparafon) {
        this.sparafon = sparafon;
    }


    public float getCopSize() {
        return copSize;
    }

    public void setCopSize(float copSize) {
        this.copSize = copSize;
    }

    public float getAraSize() {
        return araSize;
    }

    public void setAraSize(float araSize) {
        this.araSize = araSize;
    }

    public String getCopColor() {
        return copColor;
    }

    public void setCopColor(String copColor) {
        this.copColor = copColor;
    }

    public String getAraColor() {
        return araColor;
    }

    public void setAraColor(String araColor) {
        this.araColor = araColor;
    }
}
