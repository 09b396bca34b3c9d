/*
 * Holds a reply on one of the user's products: the parent model name, the product, the id of the
 * comment it answers, the replying user's info, the text, a state code and two dates. Each getter
 * returns its field unchanged and nothing in the class assigns them.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypeMyProductReplyData {
    // 나의 프로덕트 댓글

    private String _id;
    private String parent_model;
    /**
     * Holds the full product object rather than an id string.
     */
    private DataItemTypeProductData parent_id;
    /**
     * Unlike parent_id, the comment is referenced only by its id string.
     */
    private String comment_id;
    private DataItemTypeUserInfoData user_id;
    private String desc;
    private int state;
    private Date reg_date;
    private Date update_date;

    public String getId() { return _id; }
    public String getParentModel() { return parent_model; }
    public DataItemTypeProductData getParentId() { return parent_id; }
    public String getCommentId() { return comment_id; }
    public DataItemTypeUserInfoData getUserId() { return user_id; }
    public String getDescription() { return desc; }
    public int getPostState() { return state; }
    public Date getPostedDate() { return reg_date; }
    public Date getUpdateDate() { return update_date; }
}
