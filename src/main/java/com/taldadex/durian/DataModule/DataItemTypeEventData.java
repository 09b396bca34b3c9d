/*
 * Holds an event post: staff id, category, title, text, image and video lists, a visibility code,
 * start, end and posting dates, and a load type code. The only constructor fills just four fields,
 * so the rest stay null or zero unless set from outside the class.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;
import java.util.List;

public class DataItemTypeEventData {

    private String _id;
    private String staff_id;
    private int category;
    private String title;
    private String desc;
    private List<DataItemTypeImageData> img;
    /**
     * Videos are held as DataItemTypeImageData items, unlike DataItemTypeFaqData, which uses
     * DataItemTypeVideoData for the same role.
     */
    private List<DataItemTypeImageData> video;
    private int visible;
    private Date start_date;
    private Date end_date;
    private Date reg_date;
    private int event_load_type;

    /**
     * Sets only id, images, videos and load type; staff id, category, title, description, visible
     * and all three dates keep null or zero.
     */
    public DataItemTypeEventData(String _id, List<DataItemTypeImageData> img, List<DataItemTypeImageData> video, int event_load_type) {
        this._id = _id;
        this.img = img;
        this.video = video;
        this.event_load_type = event_load_type;
    }

    public String getId() { return _id; }
    public String getStaffId() { return staff_id; }
    public int getCategory() { return category; }
    public String getTitle() { return title; }
    public String getDescription() { return desc; }
    public List<DataItemTypeImageData> getImages() { return img; }
    public int getVisible() { return visible; }
    public Date getStartDate() { return start_date; }
    public Date getEndDate() { return end_date; }
    public Date getPostedDate() { return reg_date; }
    public List<DataItemTypeImageData> getVideos() { return video; }
    public int getEvent_load_type() { return event_load_type; }
}
