package com.taldadex.durian.DataModule;

import java.util.Date;

/**
 * Image sent in an auction chat. Unlike the message record, user_id here is a plain string.
 */
public class DataItemTypeAuctionChatImageData {
    private String _id;         // 채팅 기록 ID
    private String auction_room_id; // 경매방 ID
    private String user_id;         // 사용자
    private String path;            // 파일 위치
    private double size;            // 파일 크기
    private Date reg_date;          // 최초 등록 시간

    public String getId() { return _id; }
    public String getAuctionRoomId() { return auction_room_id; }
    public String getUserId() { return user_id; }
    public String getPath() { return path; }
    public double getSize() { return size; }
    public Date getPostedDate() { return reg_date; }
}
