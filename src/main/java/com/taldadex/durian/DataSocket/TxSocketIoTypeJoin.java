/*
 * Outgoing join payload holding a user id, a tag and a room id, set once and never read here.
 */
package com.taldadex.durian.DataSocket;

public class TxSocketIoTypeJoin {
    private String user_id;
    private String tag;
    private String room_id;

    public TxSocketIoTypeJoin(String user_id, String tag, String room_id) {
        this.user_id = user_id;
        this.tag = tag;
        this.room_id = room_id;
    }
}
