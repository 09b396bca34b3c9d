/*
 * Groups the values for a reply view into a Serializable object with getters only: a type code,
 * the parent's model and id, a comment id, and writer details. The two constructors differ only in
 * whether writerProductTitle and writerTag are supplied.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class ReplyViewIntentData implements Serializable{
    private int replyViewType;
    private String parentModel;
    private String parentId;
    private String commentId;
    private String writerInfo;
    private String writerProductTitle;
    private String writerTag;

    public int getReplyViewType() {
        return replyViewType;
    }
    public String getParentModel() {
        return parentModel;
    }
    public String getParentId() {
        return parentId;
    }
    public String getCommentId() {
        return commentId;
    }
    public String getWriterInfo(){ return writerInfo; }
    public String getWriterProductTitle(){ return writerProductTitle; }
    public String getWriterTag() {
        return writerTag;
    }

    /**
     * Short form: writerProductTitle and writerTag are left null, so getWriterProductTitle and
     * getWriterTag return null for objects made here.
     */
    public ReplyViewIntentData(int replyViewType, String parentModel, String parentId, String commentId, String writerInfo) {
        this.replyViewType = replyViewType;
        this.parentModel = parentModel;
        this.parentId = parentId;
        this.commentId = commentId;
        this.writerInfo = writerInfo;
    }
    /**
     * Full form: sets all seven fields.
     */
    public ReplyViewIntentData(int replyViewType, String parentModel, String parentId, String commentId, String writerInfo, String writerProductTitle, String writerTag) {
        this.replyViewType = replyViewType;
        this.parentModel = parentModel;
        this.parentId = parentId;
        this.commentId = commentId;
        this.writerInfo = writerInfo;
        this.writerProductTitle = writerProductTitle;
        this.writerTag = writerTag;
    }
}
