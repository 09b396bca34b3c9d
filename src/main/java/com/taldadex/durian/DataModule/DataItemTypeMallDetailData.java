/*
 * Holds a detailed mall listing with the fields of DataItemTypeMallData, except that the seller is
 * a full user info object, the products are full product detail records, and an nft_enable string
 * is added. Each getter returns its field unchanged and nothing in the class assigns them.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;
import java.util.List;

public class DataItemTypeMallDetailData {
    private String _id;
    /**
     * Holds the full user info object rather than an id, returned by getUserId.
     */
    private DataItemTypeUserInfoData user_id;
    /**
     * Holds DataItemTypeProductDetailData records, unlike DataItemTypeMallData, whose entries are
     * id and quantity pairs.
     */
    private List<DataItemTypeProductDetailData> products;
    private String title;
    private String desc;
    private List<DataItemTypeImageData> visual_img;
    private List<DataItemTypeImageData> detail_img;
    private int category;
    private double price;
    private int currency_code;
    private DataItemTypeDiscountData discount;
    private int delivery_type;
    private double delivery_cost;
    /**
     * Stored as a string, not a boolean, and returned as is by getNFTEnable.
     */
    private String nft_enable;
    private int views;
    private int likes;
    private List<String> hashtag;
    private int trade_state;
    private int state;
    private Date reg_date;
    private Date update_date;

    public String getId() { return _id; }
    public DataItemTypeUserInfoData getUserId() { return user_id; }
    public List<DataItemTypeProductDetailData> getProducts() { return products; }
    public String getTitle() { return title; }
    public String getDescription() { return desc; }
    public List<DataItemTypeImageData> getVisialImages() { return visual_img; }
    public List<DataItemTypeImageData> getDetailImages() { return detail_img; }
    public int getCategory() { return category; }
    public double getPrice() { return price; }
    public int getCurrencyCode() { return currency_code; }
    public DataItemTypeDiscountData getDiscount() { return discount; }
    public int getDeliveryType() { return delivery_type; }
    public double getDeliveryCost() { return delivery_cost; }
    public String getNFTEnable() { return nft_enable; }
    public int getViews() { return views; }
    public int getLikes() { return likes; }
    public List<String> getHashtag() { return hashtag; }
    /**
     * state maps to getPostState and trade_state to getTransactionState.
     */
    public int getPostState() { return state; }
    public int getTransactionState() { return trade_state; }
    public Date getPostedDate() { return reg_date; }
    public Date getUpdateDate() { return update_date; }
}
