/*
 * Describes one image record: its id, path, sort order, size and registration date. All are
 * read-only here.
 */
package com.taldadex.durian.DataSocket;

import java.util.Date;

public class SocketItemTypeImageData {
    private String _id;
    private String path;
    private int order;
    private double size;
    private Date reg_date;

    public String getId() { return _id; }

    public String getPath() {
        return path;
    }

    public int getOrder() {
        return order;
    }

    public double getSize() {
        return size;
    }

    /**
     * Returns reg_date; the getter is named for posting rather than registration.
     */
    public Date getPostedDate() {
        return reg_date;
    }
}
