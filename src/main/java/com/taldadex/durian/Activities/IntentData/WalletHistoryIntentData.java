/*
 * Serializable holder for one wallet history entry, so it can go wherever Java serialization is
 * accepted, such as a Bundle extra. Four constructors each fill a different subset of the fields.
 * A field a constructor does not set keeps its Java default: 0 for the int codes, 0.0 for the
 * doubles, null for the strings. The fields are private and there are no setters, so after
 * construction the values can only be read through the getters.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class WalletHistoryIntentData implements Serializable {

    private int walletHistoryType;
    private int itemCurrencyCode;
    private double itemBalance;
    private double itemAmount;
    private int itemReason;
    private String itemNote;
    private String itemDate;
    /**
     * Only the second constructor sets this, so it reads 0.0 for entries built any other way.
     */
    private double itemFee;

    /**
     * Only the third constructor sets this; every other constructor leaves it at 0.
     */
    private int itemType;
    /**
     * This and itemPaymentProcess are set only by the fourth constructor and stay 0 otherwise.
     */
    private int itemPaymentMethod;
    private int itemPaymentProcess;

    public int getWalletHistoryType() {

        return walletHistoryType;
    }

    public int getItemCurrencyCode() {

        return itemCurrencyCode;
    }

    public double getItemBalance() {

        return itemBalance;
    }

    public double getItemAmount() {

        return itemAmount;
    }

    public int getItemReason() {

        return itemReason;
    }

    public String getItemNote() {

        return itemNote;
    }

    public String getItemDate() {

        return itemDate;
    }

    public int getItemPaymentMethod() {

        return itemPaymentMethod;
    }

    public int getItemPaymentProcess() {

        return itemPaymentProcess;
    }

    public int getItemType() {
        return itemType;
    }

    public double getItemFee() {
        return itemFee;
    }

    /**
     * Leaves itemFee at 0.0 and itemType, itemPaymentMethod and itemPaymentProcess at 0.
     */
    public WalletHistoryIntentData(int walletHistoryType,
                                   int itemCurrencyCode,
                                   double itemBalance,
                                   double itemAmount,
                                   int itemReason,
                                   String itemNote,
                                   String itemDate) {

        this.walletHistoryType = walletHistoryType;
        this.itemCurrencyCode = itemCurrencyCode;
        this.itemBalance = itemBalance;
        this.itemAmount = itemAmount;
        this.itemReason = itemReason;
        this.itemNote = itemNote;
        this.itemDate = itemDate;
    }

    /**
     * Same as the first constructor, plus the fee.
     */
    public WalletHistoryIntentData(int walletHistoryType,
                                   int itemCurrencyCode,
                                   double itemBalance,
                                   double itemAmount,
                                   int itemReason,
                                   String itemNote,
                                   String itemDate, double itemFee) {

        this.walletHistoryType = walletHistoryType;
        this.itemCurrencyCode = itemCurrencyCode;
        this.itemBalance = itemBalance;
        this.itemAmount = itemAmount;
        this.itemReason = itemReason;
        this.itemNote = itemNote;
        this.itemDate = itemDate;
        this.itemFee = itemFee;
    }

    /**
     * Differs from the fee constructor only in the type of the last parameter, so overload
     * resolution picks between them. A last argument of 3 matches this int version exactly, while
     * 3.0 selects the fee version. An int variable passed here is never widened into itemFee.
     */
    public WalletHistoryIntentData(int walletHistoryType,
                                   int itemCurrencyCode,
                                   double itemBalance,
                                   double itemAmount,
                                   int itemReason,
                                   String itemNote,
                                   String itemDate, int itemType) {

        this.walletHistoryType = walletHistoryType;
        this.itemCurrencyCode = itemCurrencyCode;
        this.itemBalance = itemBalance;
        this.itemAmount = itemAmount;
        this.itemReason = itemReason;
        this.itemNote = itemNote;
        this.itemDate = itemDate;
        this.itemType = itemType;
    }

    /**
     * Takes no balance and no reason, so getItemBalance returns 0.0 and getItemReason returns 0
     * for entries built this way.
     */
    public WalletHistoryIntentData(int walletHistoryType,
                                   int itemCurrencyCode,
                                   double itemAmount,
                                   String itemNote,
                                   String itemDate,
                                   int itemPaymentMethod,
                                   int itemPaymentProcess) {

        this.walletHistoryType = walletHistoryType;
        this.itemCurrencyCode = itemCurrencyCode;
        this.itemAmount = itemAmount;
        this.itemNote = itemNote;
        this.itemDate = itemDate;
        this.itemPaymentMethod = itemPaymentMethod;
        this.itemPaymentProcess = itemPaymentProcess;
    }

}
