/*
 * Read-only product listing record combining market, trade, section and category codes with the
 * seller id and tag, title and description. It also carries pricing with currency, discount, stock
 * and delivery, location, counters, images, comments, hashtags, trade and post state codes, and
 * several dates. Only getters are declared.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;
import java.util.List;

public class DataItemTypeConsolidatedProductData {
    private String _id;
    private int market_type;
    private int trade_type;
    private int section;
    private int category;
    /**
     * up_date is a String while reg_date, update_date and up_reg_date are Dates; getUpDate and
     * getUp_reg_date return them separately.
     */
    private String up_date;
    private String user_id;         // User ID
    private String user_tag;        // User Tag
    private String title;       // 제목
    private String desc;        // 설명
    private int currency_code;  // 기본 통화 코드
    private double price;   // 가격
    private DataItemTypeDiscountData discount;  // 기본 할인 정보
    private int quantity;       // 재고
    private int delivery_type;  // 배송 방법 코드
    private double delivery_cost;   // 기본 배송 비용
    private String location;            // 거래 가능 지역 정보
    /**
     * global_currency_type and global_site_type are Strings, independent of the integer
     * currency_code, and each has only a snake_case getter.
     */
    private String global_currency_type;
    private String global_site_type;
    /**
     * likes, comments and views are stored counts; nothing here keeps comments equal to the size
     * of comment_list.
     */
    private int likes;   // 좋아요 수
    private int comments;    // 댓글 수
    private int views;   // 조회 수
    /**
     * getBargain_yn returns this raw String with no conversion to a boolean.
     */
    private String bargain_yn;  // 가격 협의 여부
    private List<DataItemTypeImageData> img;     // 이미지 데이터
    private List<DataItemTypeCommentData> comment_list;     // 댓글 목록
    private List<String> hashtag;   // 해시태그
    private int trade_state;    // 거래 상태 코드
    private int state;          // 상태

    private Date reg_date;      // 만든날짜
    private Date update_date;   // 최종 수정일
    private Date up_reg_date;   // 최종 업뎃일

    public String getId() { return _id; }
    public int getMarketType() { return market_type; }
    /**
     * getTransactionType returns trade_type; getTransactionState returns trade_state and
     * getPostState returns state.
     */
    public int getTransactionType() { return trade_type; }
    public int getSection() { return section; }
    public int getCategory() { return category; }
    public String getUpDate() { return up_date; }
    public String getUserId() { return user_id; }
    public String getUserTag() { return user_tag; }
    public String getTitle() { return title; }
    public String getDescription() { return desc; }
    public int getCurrencyCode() { return currency_code; }
    public double getPrice() { return price; }
    public DataItemTypeDiscountData getDiscount() { return discount; }
    public int getQuantity() { return quantity; }
    public int getDeliveryType() { return delivery_type; }
    public double getDeliveryCost() { return delivery_cost; }
    public String getLocation() { return location; }
    public int getViews() { return views; }
    public int getLikes() { return likes; }
    public int getComments() { return comments; }
    public int getTransactionState() { return trade_state; }
    public int getPostState() { return state; }
    public Date getPostedDate() { return reg_date; }
    public Date getUpdateDate() { return update_date; }

    public Date getUp_reg_date() { return up_reg_date; }

    public String getBargain_yn() { return bargain_yn; }

    public String getGlobal_currency_type() { return global_currency_type; }

    public String getGlobal_site_type() { return global_site_type; }

    /**
     * Each list getter returns the stored reference itself, so edits through it change this
     * object.
     */
    public List<DataItemTypeImageData> getImages() { return img; }
    public List<DataItemTypeCommentData> getCommentList() { return comment_list; }
    public List<String> getHashtag() { return hashtag; }
}
