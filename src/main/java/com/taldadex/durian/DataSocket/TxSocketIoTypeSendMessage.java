package com.taldadex.durian.DataSocket;

/**
 * Outgoing chat message: type 10001 text and 10051 image JSON go out as "send message", 50091 as
 * "refresh". code is the client's random id, which comes back in the server's echo.
 */
public class TxSocketIoTypeSendMessage {
    private int type;
    private String text;
    private String code;

    public TxSocketIoTypeSendMessage(int type, String text, String code) {
        this.type = type;
        this.text = text;
        this.code = code;
    }
}
