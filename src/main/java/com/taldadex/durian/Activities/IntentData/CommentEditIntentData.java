/*
 * Serializable holder for editing a comment: an edit type, comment id, comment text and update
 * date. One constructor sets them all, and they are read through getters.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;
import java.util.Date;

public class CommentEditIntentData implements Serializable
{
    private int commentEditType;
    public int getCommentEditType() { return commentEditType; }

    private String commentId;
    public String getCommentId() { return commentId; }

    private String commentDescription;
    public String getCommentDescription() { return commentDescription; }

    /**
     * Holds the Date reference given to the constructor, so later changes to that Date object are
     * visible here.
     */
    private Date update_date;
    public Date getUpdateDate() { return update_date; }

    public CommentEditIntentData(int commentEditType, String commentId, String commentDescription, Date update_date)
    {
        this.commentEditType = commentEditType;
        this.commentId = commentId;
        this.commentDescription = commentDescription;
        this.update_date = update_date;
    }
}
