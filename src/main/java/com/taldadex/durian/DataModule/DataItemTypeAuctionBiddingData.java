/*
 * Read-only bid record holding the bidder's user info, the auction room id, the bid price with its
 * currency code and the registration date; bids are ordered by price through Comparable.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypeAuctionBiddingData implements Comparable<DataItemTypeAuctionBiddingData>{
    private String _id;
    private DataItemTypeUserInfoData user_id;   // User ID
    private String auction_room_id; // 경매방 ID
    private double bid_price;   // 입찰가
    private int currency_code;  // 통화 코드
    private Date reg_date;  // 등록일

    public String getId() { return _id; }
    public DataItemTypeUserInfoData getUserId() { return user_id; }
    public String getAuctionRoomId() { return auction_room_id; }
    public double getBidPrice() { return bid_price; }
    public int getCurrencyCode() { return currency_code; }
    public Date getPostedDate() { return reg_date; }

    /**
     * Casts both prices to int before subtracting, so fractions are dropped and sorting is
     * ascending by whole price. For example, 150.9 against 120.3 gives 150 - 120 = 30, so this bid
     * sorts after, while 10.7 against 10.2 gives 0 and the two count as equal. Currency codes are
     * not compared.
     */
    @Override
    public int compareTo(DataItemTypeAuctionBiddingData data) {
        return (int)this.bid_price-(int)data.getBidPrice();
    }
}
