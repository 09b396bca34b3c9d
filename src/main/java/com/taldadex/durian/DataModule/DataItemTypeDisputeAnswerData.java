/*
 * Holds one answer to a dispute: the dispute and staff ids, answer text, attached images, a state
 * code and a posting date. Only the no-argument constructor exists and nothing in the class
 * assigns the fields, so they stay null or zero until filled from outside, and
 * DataItemTypeDisputeData holds one instance as its answer.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;
import java.util.List;

public class DataItemTypeDisputeAnswerData {
    private String _id;
    private String dispute_id;
    private String staff_id;
    private String desc;
    private List<DataItemTypeImageData> img;
    private int state;
    private Date reg_date;

    public DataItemTypeDisputeAnswerData() { }

    public String getId() { return _id; }
    public String getDisputeId() { return dispute_id; }
    public String getStaffId() { return staff_id; }
    public String getDescription() { return desc; }
    public List<DataItemTypeImageData> getImages() { return img; }
    public int getState() { return state; }
    public Date getPostedDate() { return reg_date; }
}
