/*
 * Wraps a list of kholagyIndexItem entries. The list is stored and returned by reference and is
 * null until set.
 */
package com.app.orsozoxi.KholgayBeans;

import java.util.ArrayList;

public class kholagyItem {

    private ArrayList<kholagyIndexItem> kholagyIndexs;
    public ArrayList<kholagyIndexItem> getKholagyIndexs() {
        return kholagyIndexs;
    }
    public void setKholagyIndexs(ArrayList<kholagyIndexItem> kholagyIndexs) {
        this.kholagyIndexs = kholagyIndexs;
    }


}
