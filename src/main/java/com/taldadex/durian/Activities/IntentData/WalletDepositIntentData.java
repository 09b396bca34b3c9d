/*
 * Holds a deposit's wallet type code, its currency type and name strings, and an amount and a fee
 * in a Serializable object. The constructor sets all of them once.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class WalletDepositIntentData implements Serializable{
    private int itemCurrencyWalletType;
    private String itemCurrencyType;
    private String itemCurrencyName;
    /**
     * Amount and fee are kept as separate doubles, and nothing here adds or rounds them. Binary
     * floating-point error applies: a caller that sums 0.1 and 0.2 gets 0.30000000000000004.
     */
    private double itemCurrencyAmount;
    private double itemCurrencyFee;

    public int getItemCurrencyWalletType() { return itemCurrencyWalletType; }
    public String getItemCurrencyType() { return itemCurrencyType; }
    public String getItemCurrencyName() { return itemCurrencyName; }
    public double getItemCurrencyAmount() { return itemCurrencyAmount; }
    public double getItemCurrencyFee() { return itemCurrencyFee; }

    public WalletDepositIntentData(int itemCurrencyWalletType, String itemCurrencyType, String itemCurrencyName, double itemCurrencyAmount, double itemCurrencyFee) {
        this.itemCurrencyWalletType = itemCurrencyWalletType;
        this.itemCurrencyType = itemCurrencyType;
        this.itemCurrencyName = itemCurrencyName;
        this.itemCurrencyAmount = itemCurrencyAmount;
        this.itemCurrencyFee = itemCurrencyFee;
    }
}
