/*
 * Serializable holder that pairs an auction product view type with an auction room id. Both are
 * set once by the constructor and read through getters.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class AuctionProductViewIntentData implements Serializable
{
    private int auctionProductViewType;
    public int getAuctionProductViewType() { return auctionProductViewType; }

    private String auctionRoomId;
    public String getAuctionRoomId() { return auctionRoomId; }

    public AuctionProductViewIntentData(int auctionProductViewType, String auctionRoomId)
    {
        this.auctionProductViewType = auctionProductViewType;
        this.auctionRoomId = auctionRoomId;
    }
}
