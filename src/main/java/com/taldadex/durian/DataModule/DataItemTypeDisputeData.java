/*
 * Holds a dispute raised by a user: the related transaction, category code, title, text, images,
 * state code and posting and update dates, plus the answer given to it. Fields are only read
 * through getters and start as null or zero, since the empty constructor sets nothing.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;
import java.util.List;

public class DataItemTypeDisputeData {

    private String _id;
    /**
     * Despite the name, holds the whole transaction object rather than an id string, and
     * getTransactionId returns that object.
     */
    private DataItemTypeTransactionData transaction_id; // 거래 아이디
    private String user_id;
    private int category;
    private String title;
    private String desc;
    private List<DataItemTypeImageData> img;
    private int state;
    private Date reg_date;
    private Date update_date;

    /**
     * The nested answer stays null until something outside the class assigns it.
     */
    private DataItemTypeDisputeAnswerData answer;

    public DataItemTypeDisputeData() { }

    public String getId() { return _id; }
    public DataItemTypeTransactionData getTransactionId() { return transaction_id; }
    public String getUserId() { return user_id; }
    public int getCategory() { return category; }
    public String getTitle() { return title; }
    public String getDescription() { return desc; }
    public List<DataItemTypeImageData> getImages() { return img; }
    public int getState() { return state; }
    public Date getPostedDate() { return reg_date; }
    public Date getUpdateDate() { return update_date; }
    public DataItemTypeDisputeAnswerData getAnswer() { return answer; }
}
