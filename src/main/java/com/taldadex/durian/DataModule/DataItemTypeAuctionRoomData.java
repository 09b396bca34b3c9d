/*
 * Read-only auction room record. It holds the owner's user info and the product, a title and
 * description, and a currency code with minimum and maximum prices. It also holds a duration
 * value, a participation fee, the member list and count, message activity, a state code, and
 * registration, start and end dates. Only getters are declared, and getAuction_type is the sole
 * accessor for auction_type.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;
import java.util.List;

public class DataItemTypeAuctionRoomData {

    private String _id;
    private String auction_type; // 경매 타입
    private DataItemTypeUserInfoData user_id;   // User ID
    private DataItemTypeProductData product_id; // 상품 ID
    private String title;       // 경매명
    private String desc;        // 경매설명
    private int currency_code;  // 통화 코드
    /**
     * No check here keeps min_price at or below max_price.
     */
    private double max_price;   // 최대 가격
    private double min_price;   // 최소 가격
    private int life;   // 경매 지속시간
    private double participation_fee;   // 참가비
    /**
     * member_list and member_count are separate fields; nothing here keeps the count equal to the
     * list size.
     */
    private List<String> member_list;   // 참여자 목록 (User ID)
    private int member_count;    // 참여자 수
    private Date message_date;  // 최근 메시지 일자
    private int message_count;  // 메시지 수
    private int state;  // 상태
    private Date reg_date;  // 등록일
    private Date start_date; // 시작 일자
    private Date end_date;  // 종료 일자

    public String getId() { return _id; }
    public DataItemTypeUserInfoData getUserId() { return user_id; }
    /**
     * Returns the full DataItemTypeProductData object, not an id string; getUserId likewise
     * returns a DataItemTypeUserInfoData.
     */
    public DataItemTypeProductData getProductId() { return product_id; }
    public String getTitle() { return title; }
    public String getDescription() { return desc; }
    public int getCurrencyCode() { return currency_code; }
    public double getMaxPrice() { return max_price; }
    public double getMinPrice() { return min_price; }
    public int getLife() { return life; }
    public double getParticipationFee() { return participation_fee; }
    public List<String> getMemberList() { return member_list; }
    public int getMemberCount() { return member_count; }
    public Date getMessageDate() { return message_date; }
    public int getMessageCount() { return message_count; }
    public int getState() { return state; }
    /**
     * Returns reg_date, the registration date, which is separate from start_date.
     */
    public Date getPostedDate() { return reg_date; }
    public Date getStartDate() { return start_date; }
    public Date getEndDate() { return end_date; }

    public String getAuction_type() { return auction_type; }
}
