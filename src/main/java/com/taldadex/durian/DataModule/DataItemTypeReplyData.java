/*
 * One reply record pointing at its parent by model name and id, plus a comment id. The author is
 * held as a nested user info object. All values are read-only through getters.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypeReplyData {
    private String _id;
    private String parent_model;
    private String parent_id;
    private String comment_id;
    /**
     * Despite the name, this field holds a user info object, and getUserId returns it as is.
     */
    private DataItemTypeUserInfoData user_id;
    private String desc;
    private int state;
    private Date reg_date;
    private Date update_date;

    public String getId() {
        return _id;
    }

    public String getParentModel() {
        return parent_model;
    }

    public String getParentId() {
        return parent_id;
    }

    public String getCommentId() {
        return comment_id;
    }

    public DataItemTypeUserInfoData getUserId() {
        return user_id;
    }

    public String getDescription() {
        return desc;
    }

    public int getPostState() {
        return state;
    }

    public Date getPostedDate() {
        return reg_date;
    }

    public Date getUpdateDate() {
        return update_date;
    }
}
