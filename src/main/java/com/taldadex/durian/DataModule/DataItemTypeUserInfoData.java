/*
 * Public view of a user: id, uid, tag, contact details, images, type, a date, certification ints
 * and credit, all read through getters. Within the class, values are set only by the four-argument
 * constructor. The remaining fields keep Java defaults unless filled from outside the class.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;
import java.util.List;

public class DataItemTypeUserInfoData {
    private String _id;
    private String uid;
    private String tag;
    private String email;
    private String phone;
    private List<DataItemTypeImageData> img;
    private int type;
    private Date reg_date;
    private int certi_email;
    private int certi_phone;
    private int certi_auth;
    private int certi_account;
    private double credit;

    public String getId() {
        return _id;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUserTag() {
        return tag;
    }

    public List<DataItemTypeImageData> getImages() {
        return img;
    }

    public String getUserEmail() {
        return email;
    }

    public String getUserPhone() {
        return phone;
    }

    public Date getPostedDate() {
        return reg_date;
    }

    public int getCertificationEmail() {
        return certi_email;
    }

    public int getCertificationPhone() {
        return certi_phone;
    }

    public int getCertificationAuth() {
        return certi_auth;
    }

    public int getCertificationAccount() {
        return certi_account;
    }

    public double getCredit() {
        return credit;
    }

    /**
     * Sets id, uid, tag and the image list only, so email, phone, type, reg_date, the
     * certification ints and credit stay null or 0. The list is stored as passed, so later changes
     * made by the caller show through getImages.
     */
    public DataItemTypeUserInfoData(
            String _id,
            String uid,
            String tag,
            List<DataItemTypeImageData> img
    ) {
        this._id = _id;
        this.uid = uid;
        this.tag = tag;
        this.img = img;
    }
}
