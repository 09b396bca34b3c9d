/*
 * Read-only chat message record in an auction room, holding the sender's user info object, a
 * message type code, the text, a state code and the registration date.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypeAuctionChatConversationData {
    private String _id;         // 채팅 기록 ID
    private String auction_room_id; // 경매방 ID
    private DataItemTypeUserInfoData user_id;       // 사용자
    private int type;           // 채팅 정보 타입
    private String text;        // 메시지
    private int state;          // 상태
    private Date reg_date;

    public String getId() { return _id; }
    public String getAuctionRoomId() { return auction_room_id; }
    /**
     * Returns the whole DataItemTypeUserInfoData object, not an id string.
     */
    public DataItemTypeUserInfoData getUserId() { return user_id; }
    public int getType() { return type; }
    public String getText() { return text; }
    public int getState() { return state; }
    public Date getPostedDate() { return reg_date; }
}
