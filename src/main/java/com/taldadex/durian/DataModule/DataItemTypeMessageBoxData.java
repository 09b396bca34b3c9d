/*
 * Holds one message box entry: a category code, a ui code, a linked record given by model name and
 * id, sender and receiver ids, text, a state code and a posting date. The empty constructor sets
 * nothing, so fields stay null or zero until filled from outside.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypeMessageBoxData {
    private String _id;
    private int category;
    private int ui;
    /**
     * any_model names the kind of record and any_id its id, so the pair together locates the
     * linked record.
     */
    private String any_model;
    private String any_id;
    private String sender_id;
    private String receiver_id;
    private String desc;
    private int state;
    private Date reg_date;

    public DataItemTypeMessageBoxData() { }

    public String getId() { return _id; }
    public int getCategory() { return category; }
    public int getUi() { return ui; }
    public String getAnyModel() { return any_model; }
    public String getAnyId() { return any_id; }
    public String getSenderId() { return sender_id; }
    public String getReceiverId() { return receiver_id; }
    public String getDescription() { return desc; }
    public int getState() { return state; }
    public Date getPostedDate() { return reg_date; }
}
