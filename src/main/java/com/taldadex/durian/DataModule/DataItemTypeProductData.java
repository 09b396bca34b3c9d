/*
 * Holds one product listing as read-only data: pricing, delivery, counters, state codes, dates,
 * and nested lists of images, comments and hashtags. No constructor or setter is declared, so each
 * field is filled from outside the class, for example by reflection, and otherwise keeps its Java
 * default. Several getters rename their field, such as getTransactionType for trade_type and
 * getPostState for state, so callers must use the getter name rather than the field name.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;
import java.util.List;

public class DataItemTypeProductData {
    private String _id;
    private int market_type;
    private int trade_type;
    private int section;
    private int category;
    private String user_id;
    private String user_tag;
    private String title;
    private String desc;
    private double price;
    private int currency_code;
    /**
     * Nested discount object returned by getDiscount. It is null when the record carries none.
     */
    private DataItemTypeDiscountData discount;
    private int quantity;
    private int delivery_type;
    private double delivery_cost;
    private String location;
    private int views;
    private int likes;
    private int comments;
    private int trade_state;
    private int state;
    private Date reg_date;
    /**
     * up_date is a String here, while up_reg_date and the other dates are Date. The two are read
     * through separate getters and this class never converts between them.
     */
    private String up_date;
    private Date up_reg_date;
    private Date update_date;
    private String bargain_yn;
    /**
     * The three lists are returned by reference from their getters, so callers share them. Each
     * may be null when absent.
     */
    private List<DataItemTypeImageData> img;
    private List<DataItemTypeCommentData> comment_list;
    private List<String> hashtag;
    private String global_currency_type;

    public String getId() {
        return _id;
    }

    public int getMarketType() {
        return market_type;
    }

    public int getTransactionType() {
        return trade_type;
    }

    public int getSection() {
        return section;
    }

    public int getCategory() {
        return category;
    }

    public String getUpDate() { return up_date; }

    public String getUserId() {
        return user_id;
    }

    public String getUserTag() {
        return user_tag;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return desc;
    }

    public int getCurrencyCode() {
        return currency_code;
    }

    public double getPrice() {
        return price;
    }

    public DataItemTypeDiscountData getDiscount() {
        return discount;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getDeliveryType() {
        return delivery_type;
    }

    public double getDeliveryCost() {
        return delivery_cost;
    }

    public String getLocation() {
        return location;
    }

    public int getViews() {
        return views;
    }

    public int getLikes() {
        return likes;
    }

    public int getComments() {
        return comments;
    }

    public int getTransactionState() {
        return trade_state;
    }

    public int getPostState() {
        return state;
    }

    public Date getPostedDate() {
        return reg_date;
    }

    public Date getUpdateDate() {
        return update_date;
    }

    public Date getUp_reg_date() { return up_reg_date; }

    public String getBargain_yn() {
        return bargain_yn;
    }

    public String getGlobal_currency_type() {
        return global_currency_type;
    }

    public List<DataItemTypeImageData> getImages() { return img; }

    public List<DataItemTypeCommentData> getCommentList() { return comment_list; }

    public List<String> getHashtag() { return hashtag; }
}
