/*
 * Serializable snapshot of an auction room: the ids of the room and its product, title,
 * description, currency code, minimum and maximum price, participation fee, life and update date.
 * Two constructors fill it, and the shorter one sets title and description to empty strings.
 * Getters expose every field, with life exposed as getAuctionRoomLife.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;
import java.util.Date;

public class AuctionRoomEditIntentData implements Serializable
{
    private String _id;
    public String getId() { return _id; }

    private String product_id;
    public String getProductId() { return product_id; }

    private String title;
    public String getTitle() { return title; }

    private String desc;
    public String getDescription() { return desc; }

    private int currency_code;
    public int getCurrencyCode() { return currency_code; }

    private double min_price;
    public double getMinPrice() { return min_price; }

    private double max_price;
    public double getMaxPrice() { return max_price; }

    private double participation_fee;
    public double getParticipationFee() { return participation_fee; }

    private int life;
    public int getAuctionRoomLife() { return life; }

    private Date update_date;
    public Date getUpdateDate() { return update_date; }

    /**
     * min_price, max_price and participation_fee are consecutive doubles, so swapped arguments
     * compile without error.
     */
    public AuctionRoomEditIntentData(String _id, String product_id, String title, String desc, int currency_code, double min_price, double max_price, double participation_fee, int life, Date update_date)
    {
        this._id = _id;
        this.product_id = product_id;
        this.title = title;
        this.desc = desc;
        this.currency_code = currency_code;
        this.min_price = min_price;
        this.max_price = max_price;
        this.participation_fee = participation_fee;
        this.life = life;
        this.update_date = update_date;
    }

    /**
     * Shorter form for when title and description are not supplied. Both become the empty string
     * rather than null, so getTitle and getDescription do not return null for objects built here.
     */
    public AuctionRoomEditIntentData(String _id, String product_id, int currency_code, double min_price, double max_price, double participation_fee, int life, Date update_date)
    {
        this._id = _id;
        this.product_id = product_id;
        this.title = "";
        this.desc = "";
        this.currency_code = currency_code;
        this.min_price = min_price;
        this.max_price = max_price;
        this.participation_fee = participation_fee;
        this.life = life;
        this.update_date = update_date;
    }
}
