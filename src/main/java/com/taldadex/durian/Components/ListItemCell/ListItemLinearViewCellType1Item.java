/*
 * Immutable data for one Type1 list cell: a plain holder whose fields are set once in the
 * constructor and exposed only through getters. The Type1 cell reads only the trade type, delivery
 * type, title, currency type, price and comment count. The id, view type, image URL and the three
 * link fields are carried along unused by that cell.
 */
package com.taldadex.durian.Components.ListItemCell;

public class ListItemLinearViewCellType1Item {
    private String itemId;
    private int itemViewType;
    /**
     * Must not be null. After trimming, only "sell" and "buy" change the cell's label.
     */
    private String itemTradeType; //거래유형 판매/구매
    /**
     * Must not be null. After trimming, only "free_delivery" shows a label; other values show
     * empty text.
     */
    private String itemDeliveryType; //배송유형 무료배송
    private String itemImageUrl; // 대표 이미지
    /**
     * Parsed as HTML by the cell, so tags in it are rendered rather than shown literally.
     */
    private String itemTitle; // 제목
    private String itemCurrencyType; // 통화유형
    /**
     * Passed with the currency type to MMUtil.amountExpression to build the price text.
     */
    private double itemCurrencyPrice; // 금액
    /**
     * The cell shows 100 or more as "99+" and a negative count as no number.
     */
    private int itemCommentsCount; // 댓글 수량
    private int itemLinkType; // 링크 타입
    private String itemLinkTarget; // 링크 타겟
    private String itemLinkUrl; // 링크 url

    public String getItemId() {
        return itemId;
    }
    public int getItemViewType() {
        return itemViewType;
    }
    public String getItemTradeType() {
        return itemTradeType;
    }
    public String getItemDeliveryType() {
        return itemDeliveryType;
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
     * Stores each argument as given, with no checks, in this parameter order. The string fields
     * that the cell trims must therefore not be null.
     */
    public ListItemLinearViewCellType1Item(String itemId, int itemViewType, String itemTradeType, String itemDeliveryType, String itemImageUrl, String itemTitle, String itemCurrencyType, double itemCurrencyPrice, int itemCommentsCount, int itemLinkType, String itemLinkTarget, String itemLinkUrl) {
        this.itemId = itemId;
        this.itemViewType = itemViewType;
        this.itemTradeType = itemTradeType;
        this.itemDeliveryType = itemDeliveryType;
        this.itemImageUrl = itemImageUrl;
        this.itemTitle = itemTitle;
        this.itemCurrencyType = itemCurrencyType;
        this.itemCurrencyPrice = itemCurrencyPrice;
        this.itemCommentsCount = itemCommentsCount;
        this.itemLinkType = itemLinkType;
        this.itemLinkTarget = itemLinkTarget;
        this.itemLinkUrl = itemLinkUrl;
    }
}
