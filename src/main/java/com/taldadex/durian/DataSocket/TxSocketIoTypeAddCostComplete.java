/*
 * Outgoing payload holding a user id, a room id and an amount. It has no getters, so the values
 * are only set here.
 */
package com.taldadex.durian.DataSocket;

public class TxSocketIoTypeAddCostComplete {
    private String user_id;
    private double amount;
    private String room_id;

    /**
     * The arguments run user, room, then amount, which differs from the field order.
     */
    public TxSocketIoTypeAddCostComplete(String user_id, String room_id, double amount) {
        this.user_id = user_id;
        this.amount = amount;
        this.room_id = room_id;
    }
}
