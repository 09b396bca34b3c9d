/*
 * Records a full push state: on/off ints for the overall state, keywords, comments, transactions,
 * advertising and events, plus a from/to time window stored as strings and an update date. There
 * are no constructor arguments, so every field is set through its own setter. Any setter left
 * uncalled leaves its field at 0 for ints or null for strings and the date.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class TxItemTypePushStateData {

    private int push_state;

    private int push_keyword;

    private int push_comment;

    private int push_transaction;

    private int push_advertize;

    private int push_event;

    /**
     * The window bounds are stored as the strings given, with no check on their format or on which
     * comes first.
     */
    private String push_from_time;

    private String push_to_time;

    private Date update_date;

    public void setPushState(int push_state) {
        this.push_state = push_state;
    }

    public void setPushKeyword(int push_keyword) {
        this.push_keyword = push_keyword;
    }

    public void setPushTransaction(int push_transaction) {
        this.push_transaction = push_transaction;
    }

    public void setPushComment(int push_comment) {
        this.push_comment = push_comment;
    }

    public void setPushAdvertize(int push_advertize) {
        this.push_advertize = push_advertize;
    }

    public void setUpdateDate(Date update_date) {
        this.update_date = update_date;
    }

    public void setPushEvent(int push_event) {
        this.push_event = push_event;
    }

    public void setPushFromTime(String push_from_time) {
        this.push_from_time = push_from_time;
    }

    public void setPushToTime(String push_to_time) {
        this.push_to_time = push_to_time;
    }
}
