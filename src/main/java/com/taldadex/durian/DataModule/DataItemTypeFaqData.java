/*
 * Holds a FAQ entry: staff id, category code, title, text, images, videos, a visibility code and a
 * posting date. The empty constructor sets nothing, so fields stay null or zero until filled from
 * outside.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;
import java.util.List;

public class DataItemTypeFaqData {
    private String _id;
    private String staff_id;
    private int category;
    private String title;
    private String desc;
    private List<DataItemTypeImageData> img;
    /**
     * Unlike the event class, videos here are typed as DataItemTypeVideoData rather than image
     * data.
     */
    private List<DataItemTypeVideoData> video;
    private int visible;
    private Date reg_date;

    public DataItemTypeFaqData() { }

    public String getId() { return _id; }
    public String getStaffId() { return staff_id; }
    public int getCategory() { return category; }
    public String getTitle() { return title; }
    public String getDescription() { return desc; }
    public List<DataItemTypeImageData> getImages() { return img; }
    public List<DataItemTypeVideoData> getVideos() { return video; }
    public int getVisible() { return visible; }
    public Date getPostedDate() { return reg_date; }
}
