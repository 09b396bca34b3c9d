/*
 * Dispute edit body with a title and description fixed at construction. Its update date stays null
 * until setUpdateDate runs.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class TxItemTypeDisputeEditData
{
    private String title;
    private String desc;
    private Date update_date;

    public void setUpdateDate(Date update_date) {
        this.update_date = update_date;
    }

    public TxItemTypeDisputeEditData(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }
}
