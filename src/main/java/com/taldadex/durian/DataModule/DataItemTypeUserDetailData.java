/*
 * Full user profile: contact fields, images, type, dates, several certification ints, a passcode,
 * credit and two agreement flags. Most values are read-only through getters. The two agreement
 * flags have setters so they can be updated on a loaded object.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;
import java.util.List;

public class DataItemTypeUserDetailData {
    private String _id;
    private String uid;
    private String name;
    private String password;
    private String tag;
    private String phone;
    private String email;
    private List<DataItemTypeImageData> img;
    private int type;
    private Date reg_date;
    private Date update_date;
    private int certi_email;
    private int certi_phone;
    /**
     * passcode is an int, so any leading zeros in a code are not kept.
     */
    private int passcode;
    private int certi_address;
    private int certi_auth;
    private int certi_account;
    private double credit;
    /**
     * privacy_agreement_elective and marketing_agreement are primitive booleans, so an absent
     * value reads as false rather than null.
     */
    private boolean privacy_agreement_elective;

    public String getPassword() {
        return password;
    }

    /**
     * This field is declared after getPassword but is still an ordinary instance field.
     * Declaration order does not change its false default.
     */
    private boolean marketing_agreement;

    public String getId() {
        return _id;
    }

    public String getName() {
        return name;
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

    public Date getUpdateDate() {
        return update_date;
    }

    public int getCertificationEmail() {
        return certi_email;
    }

    public int getCertificationPhone() {
        return certi_phone;
    }

    public int getPasscode() {
        return passcode;
    }

    public int getCertificationAddress() {
        return certi_address;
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

    public boolean isMarketing_agreement() {
        return marketing_agreement;
    }

    public void setMarketing_agreement(boolean marketing_agreement) {
        this.marketing_agreement = marketing_agreement;
    }

    public void setPrivacy_agreement_elective(boolean privacy_agreement_elective) { this.privacy_agreement_elective = privacy_agreement_elective; }

    public boolean isPrivacy_agreement_elective() { return privacy_agreement_elective; }
}
