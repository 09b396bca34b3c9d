/*
 * Holds one video entry: an id, a path, a display order, a size and a registration date. All are
 * set at construction and read back through getters, with no setters.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypeVideoData
{
    private String _id;
    private String path;
    private int order;
    private double  size;
    private Date reg_date;

    public DataItemTypeVideoData(String _id, String path, int order, double size, Date reg_date) {
        this._id = _id;
        this.path = path;
        this.order = order;
        this.size = size;
        this.reg_date = reg_date;
    }

    /**
     * Short form for when only the id and path are known. The order and size become zero and the
     * date null, so callers of getPostedDate must handle null.
     */
    public DataItemTypeVideoData(String _id, String path) {
        this._id = _id;
        this.path = path;
        this.order = 0;
        // The float literal 0.0f widens to the double field without loss.
        this.size = 0.0f;
        this.reg_date = null;
    }

    public String getId() {
        return _id;
    }

    public String getPath() {
        return path;
    }

    public int getOrder() {
        return order;
    }

    public double getSize() {
        return size;
    }

    public Date getPostedDate() {
        return reg_date;
    }
}
