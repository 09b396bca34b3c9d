package com.taldadex.durian.DataModule;

import java.util.Date;

/**
 * Like the bid record but without a currency code. user_id again holds the user object.
 */
public class DataItemTypeAuctionBiddingDetailData {
    private String _id;             // 입찰 ID
    private DataItemTypeUserInfoData user_id;           // 사용자
    private String auction_room_id; // 경매 ID
    private double bid_price;       // 입찰가
    private Date reg_date;          // 입찰일시

    public String getId() { return _id; }     // 입찰 ID
    public DataItemTypeUserInfoData getUserId() { return user_id; } // 사용자
    public String getAuctionRoomId() { return auction_room_id; }    // 경매 ID
    public double getBidPrice() { return bid_price; } // 입찰가
    public Date getPostedDate() { return reg_date; }  // 입찰 일시
}
