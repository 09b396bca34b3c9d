/*
 * Holds a detailed luxury auction room record with the same fields as
 * DataItemTypeLuxuryAuctionRoomData except for the like count, which this class lacks. Every field
 * is read through a getter that returns it unchanged, and nothing here assigns them, so a new
 * instance holds null and zero.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;
import java.util.List;

public class DataItemTypeLuxuryAuctionRoomDetailData {
    private String _id;
    /**
     * Holds full user info and product objects rather than id strings.
     */
    private DataItemTypeUserInfoData user_id;
    private DataItemTypeProductData product_id;
    private String title;
    private String desc;
    private int currency_code;
    private double max_price;
    private double min_price;
    private int life;
    private double participation_fee;
    private List<String> member_list;
    /**
     * member_count is not derived from member_list here.
     */
    private int member_count;
    private Date message_date;
    private int message_count;
    private int state;
    private Date reg_date;
    private Date start_date;
    private Date end_date;

    public String getId() { return _id; }
    public DataItemTypeUserInfoData getUserId() { return user_id; }
    public DataItemTypeProductData getProductId() { return product_id; }
    public String getTitle() { return title; }
    public String getDescription() { return desc; }
    public int getCurrencyCode() { return currency_code; }
    public double getMaxPrice() { return max_price; }
    public double getMinPrice() { return min_price; }
    public int getLife() { return life; }
    public double getParticipationFee() { return participation_fee; }
    public List<String> getMemberList() { return member_list; }
    public int getMemberCount() { return member_count; }
    public Date getMessageDate() { return message_date; }
    public int getMessageCount() { return message_count; }
    public int getState() { return state; }
    public Date getPostedDate() { return reg_date; }
    public Date getStartDate() { return start_date; }
    public Date getEndDate() { return end_date; }
}
