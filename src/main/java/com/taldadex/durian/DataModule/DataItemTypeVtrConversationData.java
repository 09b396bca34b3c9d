/*
 * One message in a room: the sender as a full user object, the room id, a type code, text, a state
 * code and a date. Unlike most sibling records it is mutable, so each field can be set one at a
 * time before use.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypeVtrConversationData
{
    private String _id;
    private String vtr_room_id;
    /**
     * Holds a nested user object rather than an id string, and getUserId returns that object.
     */
    private DataItemTypeUserInfoData user_id;

    private int type;
    private String text;
    private int state;
    private Date reg_date;

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setUser_id(DataItemTypeUserInfoData user_id) {
        this.user_id = user_id;
    }

    public void setVtr_room_id(String vtr_room_id) {
        this.vtr_room_id = vtr_room_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Stores the reference as given, so later changes to the passed Date also show through
     * getPostedDate.
     */
    public void setReg_date(Date reg_date) {
        this.reg_date = reg_date;
    }

    public String getId() {
        return _id;
    }

    public DataItemTypeUserInfoData getUserId() {
        return user_id;
    }

    public String getVtrRoomId() {
        return vtr_room_id;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public int getState() {
        return state;
    }

    public Date getPostedDate() {
        return reg_date;
    }
}
