/*
 * Holds a stored unipass entry in a Serializable object: its _id, unipass_code, recipient,
 * default_unipass int and update date. The single constructor sets all of them.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;
import java.util.Date;

public class UnipassEditIntentData implements Serializable{
    private String _id;
    private String unipass_code;
    private String recipient;
    private int default_unipass;
    private Date update_date;

    public String getId() {
        return _id;
    }
    public String getUnipassCode() {
        return unipass_code;
    }
    public String getRecipient() {
        return recipient;
    }
    public int getDefaultUnipass() {
        return default_unipass;
    }
    /**
     * Returns the stored Date object itself, so a caller that mutates it also changes this
     * object's value.
     */
    public Date getUpdateDate() {
        return update_date;
    }

    public UnipassEditIntentData(String _id, String unipass_code, String recipient,
                                 int default_unipass, Date update_date) {
        this._id = _id;
        this.unipass_code = unipass_code;
        this.recipient = recipient;
        this.default_unipass = default_unipass;
        this.update_date = update_date;
    }
}
