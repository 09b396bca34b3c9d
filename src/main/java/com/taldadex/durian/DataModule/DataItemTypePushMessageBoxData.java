/*
 * One push message entry with a title, body, link type and value, a state code and a date. All
 * values are read-only through getters, and there are no setters. Unset strings and the date are
 * null, and unset ints are 0.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypePushMessageBoxData {
    private String _id;
    private int state;
    private String title;
    private String body;
    private int linkType;
    private String linkValue;
    private Date reg_date;

    public String getId() {
        return _id;
    }
    public int getState() { return state; }
    public int getLinkType() { return linkType; }
    public String getLinkValue() { return linkValue; }
    public String getTitle() { return title; }
    public String getBody() { return body; }
    public Date getReg_date() { return reg_date; }
}
