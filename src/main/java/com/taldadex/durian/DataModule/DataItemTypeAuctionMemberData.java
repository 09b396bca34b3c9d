/*
 * Read-only record of one auction room member, holding the member's user info, the room id, a
 * connection flag, a message count and a registration or connection date.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypeAuctionMemberData {
    private String _id;                         // 멤버 ID
    private DataItemTypeUserInfoData user_id;   // 사용자
    private String auction_room_id;             // 경매 ID
    private boolean connected;                  // 접속 여부
    private int message_count;               // 메시지 수
    private Date reg_date;                      // 등록/접속 일시

    public String getId() { return _id; }
    public boolean getConnected() { return connected; }
    public int getMessageCount() { return message_count; }
    /**
     * Returns the DataItemTypeUserInfoData object held in user_id, not an id string.
     */
    public DataItemTypeUserInfoData getUserId() { return user_id; }
    public String getAuctionRoomId() { return auction_room_id; }
    public Date getPostedDate() { return reg_date; }
}
