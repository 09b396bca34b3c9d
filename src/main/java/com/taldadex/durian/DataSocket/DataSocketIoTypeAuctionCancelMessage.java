package com.taldadex.durian.DataSocket;

/**
 * "auction cancel" event from the auction chat server, filled by Gson.
 */
public class DataSocketIoTypeAuctionCancelMessage {
    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
