/*
 * Serializable holder for a withdrawal request, carrying the wallet type code, the currency type
 * and name strings, the amount, the available balance and the fee. All values are set once by the
 * constructor and read back only through getters.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class WalletWithdrawalIntentData implements Serializable {

    private int itemCurrencyWalletType;
    private double itemCurrencyAmount;
    private String itemCurrencyType;
    private String itemCurrencyName;
    private double itemCurrencyFee;
    private double itemCurrencyAvailable;

    public int getItemCurrencyWalletType() {

        return itemCurrencyWalletType;
    }

    public String getItemCurrencyType() {

        return itemCurrencyType;
    }

    public String getItemCurrencyName() {

        return itemCurrencyName;
    }

    public double getItemCurrencyAmount() {

        return itemCurrencyAmount;
    }

    public double getItemCurrencyAvailable() {

        return itemCurrencyAvailable;
    }

    public double getItemCurrencyFee() {
        return itemCurrencyFee;
    }

    /**
     * The parameter order differs from the field order: amount, then available, then fee. All
     * three are doubles, so arguments passed in the wrong order still compile and land silently in
     * the wrong fields.
     */
    public WalletWithdrawalIntentData(int itemCurrencyWalletType,
                                      String itemCurrencyType,
                                      String itemCurrencyName,
                                      double itemCurrencyAmount,
                                      double itemCurrencyAvailable,
                                      double itemCurrencyFee) {

        this.itemCurrencyWalletType = itemCurrencyWalletType;
        this.itemCurrencyType = itemCurrencyType;
        this.itemCurrencyName = itemCurrencyName;
        this.itemCurrencyAmount = itemCurrencyAmount;
        this.itemCurrencyAvailable = itemCurrencyAvailable;
        this.itemCurrencyFee = itemCurrencyFee;
    }
}
