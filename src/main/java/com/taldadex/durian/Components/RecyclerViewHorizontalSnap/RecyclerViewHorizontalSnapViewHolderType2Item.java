/*
 * Holds the data that one Type2 horizontal snap card is built from. Values are fixed by the
 * constructor and exposed through getters only. The holder reads the trade type, image URL, title,
 * currency and point amounts with their types, and the comment count.
 */
package com.taldadex.durian.Components.RecyclerViewHorizontalSnap;

public class RecyclerViewHorizontalSnapViewHolderType2Item {
    private String itemId; // 컨텐츠 ID
    private int itemViewType; // 뷰 홀더 타입
    /**
     * The holder trims this and matches it against "sell" and "buy", which select both the card
     * border and the badge. Other values leave those views unchanged.
     */
    private String itemTradeType; // 삽니다, 팝니다
    private String itemImageUrl; // 컨텐츠 이미지 URL
    private String itemTitle; // 타이틀
    private String itemCurrencyType; // 화폐 타입
    /**
     * Paired with itemCurrencyType when MMUtil.amountExpression builds the price line.
     */
    private double itemCurrencyPrice; // 화폐 금액
    private String itemPointType; // 포인트 타입
    /**
     * Paired with itemPointType and rendered in the NORMAL color-bold style, separate from the
     * currency price.
     */
    private double itemPointPrice; // 포인트 금액
    /**
     * Displayed as it is below 100 and as 99+ from 100. A negative value shows no number.
     */
    private int itemCommentsCount; // 댓글 수
    private int itemLinkType; // 컨텐츠 링크 타입
    private String itemLinkTarget; // 컨텐츠 링크 페이지 ID
    private String itemLinkUrl; // 컨텐츠 링크 URL

    public String getItemId() {
        return itemId;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public String getItemTradeType() {
        return itemTradeType;
    }

    public String getItemImageUrl() {
        return itemImageUrl;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getItemCurrencyType() {
        return itemCurrencyType;
    }

    public double getItemCurrencyPrice() {
        return itemCurrencyPrice;
    }

    public String getItemPointType() {
        return itemPointType;
    }

    public double getItemPointPrice() {
        return itemPointPrice;
    }

    public int getItemCommentsCount() {
        return itemCommentsCount;
    }

    public int getItemLinkType() {
        return itemLinkType;
    }

    public String getItemLinkTarget() {
        return itemLinkTarget;
    }

    public String getItemLinkUrl() {
        return itemLinkUrl;
    }

    /**
     * Arguments are positional, with long runs of adjacent Strings and two adjacent-type doubles.
     * Swapping, say, itemCurrencyPrice and itemPointPrice compiles without error. itemTradeType
     * must be non-null because the holder trims it.
     */
    public RecyclerViewHorizontalSnapViewHolderType2Item(String itemId, int itemViewType, String itemTradeType, String itemImageUrl, String itemTitle, String itemCurrencyType, double itemCurrencyPrice, String itemPointType, double itemPointPrice, int itemCommentsCount, int itemLinkType, String itemLinkTarget, String itemLinkUrl) {
        this.itemId = itemId;
        this.itemViewType = itemViewType;
        this.itemTradeType = itemTradeType;
        this.itemImageUrl = itemImageUrl;
        this.itemTitle = itemTitle;
        this.itemCurrencyType = itemCurrencyType;
        this.itemCurrencyPrice = itemCurrencyPrice;
        this.itemPointType = itemPointType;
        this.itemPointPrice = itemPointPrice;
        this.itemCommentsCount = itemCommentsCount;
        this.itemLinkType = itemLinkType;
        this.itemLinkTarget = itemLinkTarget;
        this.itemLinkUrl = itemLinkUrl;
    }
}
