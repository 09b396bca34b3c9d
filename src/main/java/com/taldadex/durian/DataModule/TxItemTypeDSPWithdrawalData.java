/*
 * Withdrawal request of a wallet account and an amount. Both are set by the constructor and can be
 * replaced through setters whose names differ from the field names.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeDSPWithdrawalData
{
    private String wallet_account;
    private double request_amount;

    public void setWalletAccountNumber(String wallet_account) {
        this.wallet_account = wallet_account;
    }

    public void setAmount(double request_amount) {
        this.request_amount = request_amount;
    }

    public TxItemTypeDSPWithdrawalData(String wallet_account, double request_amount) {
        this.wallet_account = wallet_account;
        this.request_amount = request_amount;
    }
}
