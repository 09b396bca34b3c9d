/*
 * Serializable value holder for three integer codes: a deposit type, a wallet currency type and an
 * exchange currency type. All three are fixed at construction and exposed only through getters.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class AccountDepositIntentData implements Serializable
{
    private int accountDepositType;
    public int getAccountDepositType() { return accountDepositType; }

    private int walletCurrencyType;
    public int getWalletCurrencyType() { return walletCurrencyType; }

    private int exchangeCurrencyType;
    public int getExchangeCurrencyType() { return exchangeCurrencyType; }

    /**
     * Arguments map one to one onto the fields in the order given. Both currency codes are int, so
     * swapping them compiles without error.
     */
    public AccountDepositIntentData(int accountDepositType, int walletCurrencyType, int exchangeCurrencyType)
    {
        this.accountDepositType = accountDepositType;
        this.walletCurrencyType = walletCurrencyType;
        this.exchangeCurrencyType = exchangeCurrencyType;
    }
}
