/*
 * Carries a product's listing fields as one Serializable value object. One constructor fills every
 * field and the other fills only some, and the values are then read back through getters. No field
 * changes after construction, since the class has no setters. No serialVersionUID is declared, so
 * the JVM derives one from the class shape. Adding, removing or retyping a field therefore makes
 * earlier serialized instances fail to deserialize.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ProductEditIntentData implements Serializable{
    private String _id;
    private int transactionType;
    private int section;
    private int category;

    private String title;
    private String desc;
    private int currencyCode;
    private double price;
    private int quantity;

    private int deliveryType;
    private double delivery_cost;
    private String location;

    /**
     * The getter hands back this same Date object rather than a copy, so a caller that changes it
     * also changes the value held here.
     */
    private Date update_date;

    /**
     * Serializing this object writes the list and each of its elements. It fails with
     * NotSerializableException unless the list implementation and every ImageIntentData in it are
     * serializable. A null list serializes without error.
     */
    private List<ImageIntentData> img;

    private String bargain_yn;

    private String global_reg_use;

    public String getId(){
        return _id;
    }
    public int getTransactionType() {
        return transactionType;
    }

    public int getSection() {
        return section;
    }

    public int getCategory(){
        return category;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription(){
        return desc;
    }

    public int getCurrencyCode() {
        return currencyCode;
    }

    public double getPrice(){
        return price;
    }

    public int getQuantity(){
        return quantity;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public double getDeliveryCost(){
        return delivery_cost;
    }

    public String getLocation(){
        return location;
    }

    public Date getUpdateDate(){
        return update_date;
    }

    public List<ImageIntentData> getImages(){
        return img;
    }

    public String getBargain_yn() { return bargain_yn; }

    public String getGlobalRegUse() {return global_reg_use;}

    public ProductEditIntentData(String _id, int transactionType, int section, int category, String title, String desc,
                                 int currencyCode, double price, int quantity, int deliveryType, double delivery_cost,
                                 String location, Date update_date, List<ImageIntentData> img,
                                 String bargain_yn,
                                 String global_reg_use) {
        this._id = _id;
        this.transactionType = transactionType;
        this.section = section;
        this.category = category;
        this.title = title;
        this.desc = desc;
        this.currencyCode = currencyCode;
        this.price = price;
        this.quantity = quantity;
        this.deliveryType = deliveryType;
        this.delivery_cost = delivery_cost;
        this.location = location;
        this.update_date = update_date;
        this.img = img;
        this.bargain_yn = bargain_yn;
        this.global_reg_use = global_reg_use;
    }

    /**
     * Partial form: _id, location, update_date, bargain_yn and global_reg_use stay null,
     * transactionType and deliveryType stay 0, and delivery_cost stays 0.0. Readers of an object
     * built here must not treat those defaults as real values.
     */
    public ProductEditIntentData(int section, int category, String title, String desc, int currencyCode,
                                 double price, int quantity, List<ImageIntentData> img) {
        this.section = section;
        this.category = category;
        this.title = title;
        this.desc = desc;
        this.currencyCode = currencyCode;
        this.price = price;
        this.quantity = quantity;
        this.img = img;
    }
}
