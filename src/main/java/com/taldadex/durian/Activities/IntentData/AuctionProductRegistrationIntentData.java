/*
 * Serializable holder for an auction product registration. It always carries a type and, depending
 * on the constructor, either an AuctionProductEditIntentData to edit or a returned product id.
 * Whatever the chosen constructor omits stays null.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class AuctionProductRegistrationIntentData implements Serializable
{
    private int auctionProductRegistrationType;
    public int getAuctionProductRegistrationType() { return auctionProductRegistrationType; }

    /**
     * There is no setter; only the constructor that takes an edit object fills this field.
     */
    private AuctionProductEditIntentData auctionProductEditIntentData;
    private String returnAuctionProductId;
    public String getReturnAuctionProductId() { return returnAuctionProductId; }

    public AuctionProductEditIntentData getAuctionProductEditIntentData() { return auctionProductEditIntentData; }

    /**
     * Type only: both the edit data and the returned id are null.
     */
    public AuctionProductRegistrationIntentData(int auctionProductRegistrationType)
    {
        this.auctionProductRegistrationType = auctionProductRegistrationType;
    }

    public AuctionProductRegistrationIntentData(int auctionProductRegistrationType, AuctionProductEditIntentData auctionProductEditIntentData)
    {
        this.auctionProductRegistrationType = auctionProductRegistrationType;
        this.auctionProductEditIntentData = auctionProductEditIntentData;
    }

    /**
     * Result form: carries the product id handed back, with no edit data.
     */
    public AuctionProductRegistrationIntentData(int auctionProductRegistrationType, String returnAuctionProductId)
    {
        this.auctionProductRegistrationType = auctionProductRegistrationType;
        this.returnAuctionProductId = returnAuctionProductId;
    }
}
