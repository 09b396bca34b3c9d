/*
 * Read-only advertisement record with UI and type codes, width and height, images, a link with its
 * link type code, and a registration date.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;
import java.util.List;

public class DataItemTypeAdvertisementData {

    private String _id;
    private int ui;
    private int type;
    private int width;
    private int height;
    private List<DataItemTypeImageData> img;    // 이미지 데이터
    private String link;        // 연결 URL
    private int link_type;      // 연결 URL 종류
    private Date reg_date;

    public String getId() { return _id; }
    public int getUi() { return ui; }
    public int getType() { return type; }
    public int getWidth() { return width; }     // 가로
    public int getHeight() { return height; }   // 세로
    /**
     * Returns the stored list reference itself, so callers that modify it change this object's
     * image list.
     */
    public List<DataItemTypeImageData> getImages() { return img; }
    public String getLink() { return link; }
    public int getLinkType() { return link_type; }
    /**
     * Returns reg_date.
     */
    public Date getPostedDate() { return reg_date; }
}
