/*
 * Dispute request that names a transaction id, a category code, a title and a description at
 * construction. The update date stays null unless setUpdateDate is called afterwards.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class TxItemTypeDisputeRegistrationData
{
    private String transaction_id;
    private int category;
    private String title;
    private String desc;
    private Date update_date;

    public void setUpdateDate(Date update_date) {
        this.update_date = update_date;
    }

    public TxItemTypeDisputeRegistrationData(String transaction_id, int category, String title, String desc) {
        this.transaction_id = transaction_id;
        this.category = category;
        this.title = title;
        this.desc = desc;
    }
}
