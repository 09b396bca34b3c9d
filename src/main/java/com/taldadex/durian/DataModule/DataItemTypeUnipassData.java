/*
 * Stores one unipass entry for a user, with a code, recipient, default marker and dates. Unlike
 * most types here, it has a public setter for every field, so code can build or edit an instance
 * field by field. Reads go through getters with different names, such as getRegistrationDate for
 * reg_date.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypeUnipassData {
    private String _id;
    private String user_id;
    private String unipass_code;
    private String recipient;
    private int default_unipass;
    private Date reg_date;
    private Date update_date;

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUnipass_code(String unipass_code) {
        this.unipass_code = unipass_code;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    /**
     * Any int is stored. This class does nothing to keep only one default entry per user.
     */
    public void setDefault_unipass(int default_unipass) {
        this.default_unipass = default_unipass;
    }

    public void setReg_date(Date reg_date) {
        this.reg_date = reg_date;
    }

    public void setUpdate_date(Date update_date) {
        this.update_date = update_date;
    }

    public String getId() {
        return _id;
    }

    public String getUserId() {
        return user_id;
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

    public Date getRegistrationDate() {
        return reg_date;
    }

    public Date getUpdateDate() {
        return update_date;
    }
}
