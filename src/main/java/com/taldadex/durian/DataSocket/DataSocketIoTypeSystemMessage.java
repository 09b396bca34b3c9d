/*
 * Pairs an int type code with a text string, both fixed at construction and exposed through
 * getters only.
 */
package com.taldadex.durian.DataSocket;

public class DataSocketIoTypeSystemMessage {
    private int type;
    private String text;

    public DataSocketIoTypeSystemMessage(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

}
