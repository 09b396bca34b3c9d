package com.taldadex.durian.DataSocket;

/**
 * Error event from the chat server, filled by Gson. status is handed to the alert dialog.
 */
public class DataSocketIoTypeErrorMessage {
    private String title;
    private String message;
    private int status;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
