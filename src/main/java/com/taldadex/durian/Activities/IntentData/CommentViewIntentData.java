/*
 * Serializable holder for viewing the comments on a parent, identified by a parent model string
 * and a parent id. It also carries writer info and, optionally, a writer tag and a writer product
 * title.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class CommentViewIntentData implements Serializable
{
    private int commentViewType;
    public int getCommentViewType() { return commentViewType; }

    private String parentModel;
    public String getParentModel() { return parentModel; }

    private String parentId;
    public String getParentId() { return parentId; }

    private String writerInfo;
    public String getWriterInfo() { return writerInfo; }

    private String writerTag;
    public String getWriterTag() { return writerTag; }

    private String writerProductTitle;
    public String getWriterProductTitle() { return writerProductTitle; }

    /**
     * Short form: writerTag and writerProductTitle stay null.
     */
    public CommentViewIntentData(int commentViewType, String parentModel, String parentId, String writerInfo)
    {
        this.commentViewType = commentViewType;
        this.parentModel = parentModel;
        this.parentId = parentId;
        this.writerInfo = writerInfo;
    }

    /**
     * writerProductTitle comes before writerTag in the parameters, the reverse of the field
     * declarations. Both are String, so a swap compiles without error.
     */
    public CommentViewIntentData(int commentViewType, String parentModel, String parentId, String writerInfo, String writerProductTitle, String writerTag)
    {
        this.commentViewType = commentViewType;
        this.parentModel = parentModel;
        this.parentId = parentId;
        this.writerInfo = writerInfo;
        this.writerProductTitle = writerProductTitle;
        this.writerTag = writerTag;
    }
}
