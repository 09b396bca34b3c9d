/*
 * Read-only record of one image in a room: its id, room id, uploader id, path, size and date. It
 * has no constructor or setters, so the fields stay at their defaults unless filled reflectively.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypeVtrImageData
{
    private String _id;
    private String vtr_room_id;
    private String user_id;

    private String path;
    private double  size;
    private Date reg_date;

    public String getId() {
        return _id;
    }

    public String getVtrRoomId() {
        return vtr_room_id;
    }

    public String getUserId() {
        return user_id;
    }

    public String getPath() {
        return path;
    }

    public double getSize() {
        return size;
    }

    public Date getPostedDate() {
        return reg_date;
    }
}
