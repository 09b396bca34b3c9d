/*
 * Serializable holder of a chat type, an auction room id and a title, fixed at construction and
 * read through getters.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class AuctionChatIntentData implements Serializable
{
    private int auctionChatType;
    public int getAuctionChatType() { return auctionChatType; }

    private String auctionRoomId;
    public String getAuctionRoomId() { return auctionRoomId; }

    private String title;
    public String getTitle() { return title; }

    public AuctionChatIntentData(int auctionChatType, String auctionRoomId, String title)
    {
        this.auctionChatType = auctionChatType;
        this.auctionRoomId = auctionRoomId;
        this.title = title;
    }

    /**
     * Without a title the field becomes the empty string rather than null, so getTitle does not
     * return null for objects built here.
     */
    public AuctionChatIntentData(int auctionChatType, String auctionRoomId)
    {
        this.auctionChatType = auctionChatType;
        this.auctionRoomId = auctionRoomId;
        this.title = "";
    }
}
