/*
 * Holds the full detail of one product listing, including the seller as a nested user object,
 * detail images and request entries. It implements Serializable, so an instance can be written out
 * with standard Java serialization. Reads go through getters. Currency code, price, quantity,
 * delivery type, delivery cost and location also have setters, so those can be changed on an
 * existing object while the rest stay as loaded.
 */
package com.taldadex.durian.DataModule;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Serializable is declared with no explicit serialVersionUID, so Java derives one from the class
 * shape. Adding or removing members changes that value and stops previously serialized instances
 * from being read back. Standard serialization also requires every non-null, non-transient field
 * value to be serializable, which here covers the nested user, discount, image, comment and
 * request objects.
 */
public class DataItemTypeProductDetailData implements Serializable {
    private String _id;
    private int market_type;
    private int trade_type;
    private int section;
    private int category;
    /**
     * This field holds a whole user info object, not an id string as in the product data type, so
     * getUserId returns that object.
     */
    private DataItemTypeUserInfoData user_id;
    private String title;
    private String desc;
    private int currency_code;
    private double price;
    private DataItemTypeDiscountData discount;
    private int quantity;
    private int min_quantity;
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
     * up_date is a Date here and is the value returned by getUp_reg_date. No separate up_reg_date
     * field exists in this class.
     */
    private Date up_date;
    private Date update_date;
    private String bargain_yn;
    private String global_reg_use;
    private String global_option_type;
    private String global_site_type;
    private String global_original_desc;
    private String global_currency_type;
    private List<DataItemTypeImageData> img;
    private List<DataItemTypeImageData> detail_img;
    private List<DataItemTypeCommentData> comment_list;
    private List<DataItemTypeReqInfoData> req_list;
    private List<String> hashtag;
    private String nft_enable;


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

    public DataItemTypeUserInfoData getUserId() {
        return user_id;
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

    public int getMinQuantity() {
        return min_quantity;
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

    public String getBargain_yn() {
        return bargain_yn;
    }

    public String getGlobalRegUse() { return global_reg_use; }

    public List<DataItemTypeImageData> getImages() {
        return img;
    }

    public String getGlobal_option_type() { return global_option_type; }

    public String getGlobal_site_type() { return global_site_type; }

    public String getGlobal_original_desc() { return global_original_desc; }

    public String getGlobal_currency_type() { return global_currency_type; }

    public List<DataItemTypeImageData> getDetailImages() { return detail_img; }

    public List<DataItemTypeCommentData> getCommentList() { return comment_list; }

    public List<DataItemTypeReqInfoData> getReqList() { return req_list; }

    public List<String> getHashtag() { return hashtag; }

    public Date getUp_reg_date() { return up_date; }

    public String getNFTEnable() { return nft_enable; }

    /**
     * The setters below assign without checks, so for example setPrice(-1) or setQuantity(0) is
     * stored exactly as given. No other field is updated alongside.
     */
    public void setCurrency_code(int currency_code) {
        this.currency_code = currency_code;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public void setDelivery_cost(double delivery_cost) {
        this.delivery_cost = delivery_cost;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
