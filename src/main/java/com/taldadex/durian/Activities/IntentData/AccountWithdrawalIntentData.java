/*
 * Serializable holder for a withdrawal type and two currency codes, wallet and exchange. All are
 * plain ints, set once in the constructor and read through getters.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class AccountWithdrawalIntentData implements Serializable
{
    private int accountWithdrawalType;
    public int getAccountWithdrawalType() { return accountWithdrawalType; }

    private int walletCurrencyType;
    public int getWalletCurrencyType() { return walletCurrencyType; }

    private int exchangeCurrencyType;
    public int getExchangeCurrencyType() { return exchangeCurrencyType; }

    /**
     * Parameters map one to one onto the fields in declaration order. All three are int, so a
     * caller who passes them out of order gets no compile error.
     */
    public AccountWithdrawalIntentData(int accountWithdrawalType, int walletCurrencyType, int exchangeCurrencyType)
    {
        this.accountWithdrawalType = accountWithdrawalType;
        this.walletCurrencyType = walletCurrencyType;
        this.exchangeCurrencyType = exchangeCurrencyType;
    }
}
