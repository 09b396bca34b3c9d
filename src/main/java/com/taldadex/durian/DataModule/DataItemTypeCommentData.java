/*
 * Read-only comment record attached to a parent identified by a model name and id. It holds the
 * author's user info, text, a state code, registration and update dates, and a list of replies.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;
import java.util.List;

public class DataItemTypeCommentData {
    private String _id;
    private String parent_model;
    private String parent_id;
    private DataItemTypeUserInfoData user_id;   // User ID
    private String desc;        // 설명
    private int state;          // 상태
    private Date reg_date;      // 등록일
    private Date update_date;   // 업데이트일
    private List<DataItemTypeReplyData> reply_list;     // 댓글 목록

    public String getId() { return _id; }
    public String getParentModel() { return parent_model; }
    public String getParentId() { return parent_id; }
    public DataItemTypeUserInfoData getUserId() { return user_id; }
    public String getDescription() { return desc; }
    /**
     * getPostState returns state, and getPostedDate below returns reg_date.
     */
    public int getPostState() { return state; }
    public Date getPostedDate() { return reg_date; }
    public Date getUpdateDate() { return update_date; }
    /**
     * Returns the stored list reference itself; changes made through it alter this comment's
     * replies.
     */
    public List<DataItemTypeReplyData> getReplyList() { return reply_list; }
}
