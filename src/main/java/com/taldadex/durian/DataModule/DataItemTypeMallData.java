package com.taldadex.durian.DataModule;

import java.util.Date;
import java.util.List;

/**
 * Holds a mall listing: the seller's user id, a list of product entries with quantities, title,
 * text, visual and detail image lists, category, price, currency code, discount, delivery type and
 * cost, view and like counts, hashtags, two separate state codes and two dates. Fields are only
 * read through getters, and nothing in the class assigns them.
 */
public class DataItemTypeMallData {
    private String _id;
    private String user_id;
    /**
     * Each entry pairs a product id with a quantity, not a full product record as in
     * DataItemTypeMallDetailData.
     */
    private List<DataItemTypeMallProductDetailData> products;
    private String title;
    private String desc;
    /**
     * Visual and detail images are kept in separate lists, each with its own getter.
     */
    private List<DataItemTypeImageData> visual_img;
    private List<DataItemTypeImageData> detail_img;
    private int category;
    private double price;
    private int currency_code;
    /**
     * The discount type declares no fields, so this value carries no data.
     */
    private DataItemTypeDiscountData discount;
    private int delivery_type;
    private double delivery_cost;
    private int views;
    private int likes;
    private List<String> hashtag;
    private int trade_state;
    private int state;
    private Date reg_date;
    private Date update_date;

    public String getId() { return _id; }
    public String getUserId() { return user_id; }
    public List<DataItemTypeMallProductDetailData> getProducts() { return products; }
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
    public int getViews() { return views; }
    public int getLikes() { return likes; }
    public List<String> getHashtag() { return hashtag; }
    /**
     * state is exposed as getPostState and trade_state as getTransactionState, so the two codes
     * are not interchangeable.
     */
    public int getPostState() { return state; }
    public int getTransactionState() { return trade_state; }
    public Date getPostedDate() { return reg_date; }
    public Date getUpdateDate() { return update_date; }
}
