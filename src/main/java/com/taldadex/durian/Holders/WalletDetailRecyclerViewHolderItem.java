/*
 * Holds one wallet history row as plain values. These are a view type, id, date, description,
 * memo, type and currency as strings, plus amount and balance as doubles. All fields are private
 * and set only by the constructor, with getters and no setters, so an instance does not change
 * after it is built.
 */
package com.taldadex.durian.Holders;

public class WalletDetailRecyclerViewHolderItem {

    private int itemViewType;
    private String itemId;
    private String itemListDate;
    private String itemListDescription;
    private String itemListMemo;
    private String itemListType;
    private String itemCurrencyType;
    private double itemListAmount;
    private double itemListBalance;

    public int getItemViewType() {
        return itemViewType;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemListDate() {
        return itemListDate;
    }

    public String getItemListDescription() {
        return itemListDescription;
    }

    public String getItemListMemo() {
        return itemListMemo;
    }

    public String getItemListType() {
        return itemListType;
    }

    public String getItemCurrencyType() {
        return itemCurrencyType;
    }

    public double getItemListAmount() {
        return itemListAmount;
    }
    public double getItemListBalance() {
        return itemListBalance;
    }

    /**
     * The currency type is the second parameter even though its field is declared later. Callers
     * who pass arguments in field order would swap it with the id.
     */
    public WalletDetailRecyclerViewHolderItem(int itemViewType, String itemCurrencyType, String itemId, String itemListDate, String itemListDescription, String itemListMemo,String itemListType, double itemListAmount, double itemListBalance) {
        this.itemViewType = itemViewType;
        this.itemCurrencyType = itemCurrencyType;
        this.itemId = itemId;
        this.itemListDate = itemListDate;
        this.itemListDescription = itemListDescription;
        this.itemListMemo = itemListMemo;
        this.itemListType = itemListType;
        this.itemListAmount = itemListAmount;
        this.itemListBalance = itemListBalance;
    }
}
