/*
 * Holds one String id; the setter's parameter saintsId is written to saintId.
 */
package com.app.orsozoxi.Beans;

public class Saints {
    private String saintId;

    public String getSaintId() {
        return saintId;
    }

    public void setSaintId(String saintsId) {
        this.saintId = saintsId;
    }

}
