/*
 * Serializable holder for an auction room registration. It carries a type plus, depending on the
 * constructor, either room data to edit or a returned room id, with the other left null.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class AuctionRoomRegistrationIntentData implements Serializable
{
    private int auctionRoomRegistrationType;
    public int getAuctionRoomRegistrationType() { return auctionRoomRegistrationType; }

    private AuctionRoomEditIntentData auctionRoomEditIntentData;
    public AuctionRoomEditIntentData getAuctionRoomEditIntentData() { return auctionRoomEditIntentData; }

    private String returnAuctionRoomId;
    public String getReturnAuctionRoomId() { return returnAuctionRoomId; }

    /**
     * Type only: both getAuctionRoomEditIntentData and getReturnAuctionRoomId return null.
     */
    public AuctionRoomRegistrationIntentData(int auctionRoomRegistrationType)
    {
        this.auctionRoomRegistrationType = auctionRoomRegistrationType;
    }

    public AuctionRoomRegistrationIntentData(int auctionRoomRegistrationType, AuctionRoomEditIntentData auctionRoomEditIntentData)
    {
        this.auctionRoomRegistrationType = auctionRoomRegistrationType;
        this.auctionRoomEditIntentData = auctionRoomEditIntentData;
    }

    /**
     * Result form: carries the room id handed back, while the edit data stays null.
     */
    public AuctionRoomRegistrationIntentData(int auctionRoomRegistrationType, String returnAuctionRoomId)
    {
        this.auctionRoomRegistrationType = auctionRoomRegistrationType;
        this.returnAuctionRoomId = returnAuctionRoomId;
    }
}
