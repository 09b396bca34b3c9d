/*
 * Serializable holder for an auction bidding step, keyed by a bidding type and an auction room id.
 * It can also carry a returned bid price and currency code.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class AuctionBiddingIntentData implements Serializable
{
    private int auctionBiddingType;
    public int getAuctionBiddingType() { return auctionBiddingType; }

    private String auctionRoomId;
    public String getAuctionRoomId() { return auctionRoomId; }

    private double returnBiddingPrice;
    public double getReturnBiddingPrice() { return returnBiddingPrice; }

    private int returnCurrencyCode;
    public int getReturnCurrencyCode() { return returnCurrencyCode; }

    /**
     * The two-argument form leaves returnBiddingPrice at 0.0 and returnCurrencyCode at 0, the Java
     * defaults. A returned price of zero therefore cannot be told apart from no price.
     */
    public AuctionBiddingIntentData(int auctionBiddingType, String auctionRoomId)
    {
        this.auctionBiddingType = auctionBiddingType;
        this.auctionRoomId = auctionRoomId;
    }

    public AuctionBiddingIntentData(int auctionBiddingType, String auctionRoomId, double returnBiddingPrice, int returnCurrencyCode)
    {
        this.auctionBiddingType = auctionBiddingType;
        this.auctionRoomId = auctionRoomId;
        this.returnBiddingPrice = returnBiddingPrice;
        this.returnCurrencyCode = returnCurrencyCode;
    }
}
