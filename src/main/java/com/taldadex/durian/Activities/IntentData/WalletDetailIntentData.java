/*
 * Holds a wallet detail type code, a wallet id and a numeric wallet currency code, all set once by
 * the constructor, in a Serializable object read through getters.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class WalletDetailIntentData implements Serializable{
    private int walletDetailType;
    private String walletId;
    private int walletCurrencyCode;

    public int getWalletDetailType() {
        return walletDetailType;
    }
    public String getWalletId() {
        return walletId;
    }
    public int getWalletCurrencyCode() {
        return walletCurrencyCode;
    }

    public WalletDetailIntentData(int walletDetailType, String walletId, int walletCurrencyCode) {
        this.walletDetailType = walletDetailType;
        this.walletId = walletId;
        this.walletCurrencyCode = walletCurrencyCode;
    }
}
