/*
 * Carries one notice record as read-only values. No constructor or setter is declared, so the
 * fields can only be filled from outside the class, for example by reflection. Otherwise they keep
 * the Java defaults of null and 0.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;
import java.util.List;

public class DataItemTypeNoticeData {
    private String _id;
    private String staff_id;
    private int category;
    private String title;
    private String desc;
    /**
     * getImages returns this list as stored, so callers share it and see or make changes to it. It
     * is null when never assigned.
     */
    private List<DataItemTypeImageData> img;
    private int visible;
    private int pop_up;
    private Date start_date;
    private Date end_date;
    private Date reg_date;

    public String getId() {
        return _id;
    }

    public String getStaffId() {
        return staff_id;
    }

    public int getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return desc;
    }

    public List<DataItemTypeImageData> getImages() {
        return img;
    }

    public int getVisible() {
        return visible;
    }

    public int getPopup() {
        return pop_up;
    }

    public Date getStartDate() {
        return start_date;
    }

    public Date getEndDate() {
        return end_date;
    }

    /**
     * Returns reg_date. No other date besides the start and end dates is kept.
     */
    public Date getPostedDate() {
        return reg_date;
    }
}
