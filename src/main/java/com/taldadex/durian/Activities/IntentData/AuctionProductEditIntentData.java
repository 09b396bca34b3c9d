/*
 * Serializable snapshot of an auction product: id, transaction type, section, category, title,
 * description, currency code, price, quantity, delivery type and cost, location, update date and a
 * list of images. One constructor sets every field. Getters expose them, some under fuller names,
 * such as getDescription for desc and getImages for img.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class AuctionProductEditIntentData implements Serializable
{
    private String _id;
    public String getId() { return _id; }

    private int transactionType;
    public int getTransactionType() { return transactionType; }

    private int section;
    public int getSection() { return section; }

    private int category;
    public int getCategory() { return category; }

    private String title;
    public String getTitle() { return title; }

    private String desc;
    public String getDescription() { return desc; }

    private int currencyCode;
    public int getCurrencyCode() { return currencyCode; }

    private double price;
    public double getPrice() { return price; }

    private int quantity;
    public int getQuantity() { return quantity; }

    private int deliveryType;
    public int getDeliveryType() { return deliveryType; }

    private double delivery_cost;
    public double getDeliveryCost() { return delivery_cost; }

    private String location;
    public String getLocation() { return location; }

    private Date update_date;
    public Date getUpdateDate() { return update_date; }

    /**
     * Serializing this object also serializes the list and each element. The list and its
     * ImageIntentData items must therefore be Serializable, or writing fails with
     * NotSerializableException.
     */
    private List<ImageIntentData> img;
    /**
     * Returns the stored list itself, so changes made through it alter this object's state.
     */
    public List<ImageIntentData> getImages() { return img; }

    public AuctionProductEditIntentData(String _id, int transactionType, int section, int category, String title, String desc, int currencyCode, double price, int quantity, int deliveryType, double delivery_cost, String location, Date update_date, List<ImageIntentData> img)
    {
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
    }
}
