/*
 * Describes a unipass entry to register: recipient, code and a default flag, with an update date
 * that is added afterwards.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class TxItemTypeUnipassRegistrationData {
    private String recipient;
    private String unipass_code;
    private int default_unipass;
    private Date update_date;
    public void setUpdateDate(Date update_date) {
        this.update_date = update_date;
    }
    /**
     * update_date is not a parameter, so it stays null until setUpdateDate is called.
     */
    public TxItemTypeUnipassRegistrationData(String recipient,String unipass_code,int default_unipass){
        this.recipient = recipient;
        this.unipass_code = unipass_code;
        this.default_unipass = default_unipass;

    }
}
