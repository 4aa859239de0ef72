package com.app.orsozoxi.Beans;

/**
 * One line of text shown in a reading list: id (verse number or empty) and nick (the text).
 */
public class Bible {
    private String id;
    private String nick;

    public Bible(String id, String nick) {
        this.id = id;
        this.nick = nick;
    }

    public String getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }
}
