/*
 * Comment request body with two constructors. One sets the parent model, parent id and text, and
 * the other sets only the text and update date.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class TxItemTypeCommentRegistrationData
{
    private String parent_model;
    private String parent_id;
    private String desc;

    private Date update_date;

    public void setUpdateDate(Date update_date) {
        this.update_date = update_date;
    }

    public TxItemTypeCommentRegistrationData(String parent_model, String parent_id, String desc) {
        this.parent_model = parent_model;
        this.parent_id = parent_id;
        this.desc = desc;
    }

    /**
     * Leaves parent_model and parent_id null, so this form carries only the text and date.
     */
    public TxItemTypeCommentRegistrationData(String desc, Date update_date) {
        this.desc = desc;
        this.update_date = update_date;
    }
}
