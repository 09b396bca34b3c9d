/*
 * Per-user push notification settings: a token, an int for each notification kind, a disturb value
 * with from and to times, and registration and update dates. Only push_event can be changed after
 * loading, through setPush_event. Every other field is read-only through its getter.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypePushConfigData {
    private String _id;
    private String user_id;
    private String push_token;
    private int push_state;
    private int push_keyword;
    private int push_transaction;
    private int push_comment;
    private int push_advertize;
    private int push_event;
    private int disturb;
    /**
     * The time window is kept as raw strings. Nothing here parses them or checks their format.
     */
    private String push_from_time;
    private String push_to_time;
    private Date reg_date;
    private Date update_date;

    public String getId() {
        return _id;
    }
    public String getUserId() {
        return user_id;
    }
    public String getPushToken() {
        return push_token;
    }
    public int getPushState() {
        return push_state;
    }
    public int getPushKeyword() {
        return push_keyword;
    }
    public int getPushTransaction() {
        return push_transaction;
    }
    public int getPushComment() {
        return push_comment;
    }
    public int getPushAdvertize() {
        return push_advertize;
    }
    public Date getPostedDate() {
        return reg_date;
    }
    public Date getUpdateDate() {
        return update_date;
    }
    public void setPush_event(int push_event) { this.push_event = push_event; }
    public int getPushEvent() { return push_event; }
    public int getDisturb() { return disturb; }
    public String getPushFromTime() { return push_from_time; }
    public String getPushToTime() { return push_to_time; }
}
