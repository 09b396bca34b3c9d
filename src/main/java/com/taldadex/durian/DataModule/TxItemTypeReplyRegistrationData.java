/*
 * Describes a reply to register or edit: parent model and id, the comment id, the reply text and
 * an update date.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class TxItemTypeReplyRegistrationData {
    private String parent_model;
    private String parent_id;
    private String comment_id;
    private String desc;
    private Date update_date;
    public void setUpdateDate(Date update_date) { this.update_date = update_date; }
    /**
     * Full form for a new reply; update_date stays null unless setUpdateDate is called.
     */
    public TxItemTypeReplyRegistrationData(String parent_model, String parent_id, String comment_id, String desc){
        this.parent_model = parent_model;
        this.parent_id = parent_id;
        this.comment_id = comment_id;
        this.desc = desc;
    }
    /**
     * Text-and-date form: the parent and comment ids stay null, so only desc and update_date are
     * carried.
     */
    public TxItemTypeReplyRegistrationData(String desc, Date update_date){
        this.desc = desc;
        this.update_date = update_date;
    }
}
