/*
 * Holds a type code, a time count, a title and a message, all read through getters; nothing in
 * this class assigns the fields.
 */
package com.taldadex.durian.DataSocket;

public class DataSocketIoTypeCloseConfirmMessage {
    private int type;
    private int time_count;
    private String title;
    private String message;

    public int getType() {
        return type;
    }

    public int getTimeCount() {
        return time_count;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
