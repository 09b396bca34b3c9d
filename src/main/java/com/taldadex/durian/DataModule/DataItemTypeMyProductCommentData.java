/*
 * Holds a comment on one of the user's products: the parent model name, the product, the
 * commenting user's info, the text, a state code, two dates and the list of replies. Each getter
 * returns its field unchanged and nothing in the class assigns them.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;
import java.util.List;

public class DataItemTypeMyProductCommentData {
    private String _id;
    private String parent_model;
    //프로덕트ID
    private DataItemTypeProductData parent_id;
    private DataItemTypeUserInfoData user_id;
    private String desc;
    private int state;
    private Date reg_date;
    private Date update_date;

    //대댓글(reply)
    private List<DataItemTypeReplyData> reply_list;


    public String getId() { return _id; }
    public String getParentModel() { return parent_model; }
    public DataItemTypeProductData getParentId() { return parent_id; }
    public DataItemTypeUserInfoData getUserId() { return user_id; }
    public String getDescription() { return desc; }
    public int getPostState() { return state; }
    public Date getPostedDate() { return reg_date; }
    public Date getUpdateDate() { return update_date; }
    public List<DataItemTypeReplyData> getReplyList() { return reply_list; }


}
