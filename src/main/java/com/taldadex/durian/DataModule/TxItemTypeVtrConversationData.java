/*
 * Pairs a room id with a date; both are set at construction and neither has a getter.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class TxItemTypeVtrConversationData {
    private String vtr_room_id;
    private Date date;

    public TxItemTypeVtrConversationData(String vtr_room_id, Date date) {
        this.vtr_room_id = vtr_room_id;
        this.date = date;
    }
}
