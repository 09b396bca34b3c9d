/*
 * Withdrawal request holding the account holder, bank, account number, currency code and amount.
 * All are set by the constructor, and each can be replaced by a setter.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeAccountWithdrawalData
{
    private String depositor;
    private String bank;
    private String account;
    private int request_currency_code;
    private double request_amount;

    /**
     * Setter names differ from the field names: setAccountHolder writes depositor, setAccountBank
     * writes bank and setAmount writes request_amount. A serializer sees the field names, not the
     * setter names.
     */
    public void setAccountHolder(String depositor) {
        this.depositor = depositor;
    }

    public void setAccountBank(String bank) {
        this.bank = bank;
    }

    public void setAccountNumber(String account) { this.account = account; }

    public void setRequestCurrencyCode(int request_currency_code) { this.request_currency_code = request_currency_code; }

    public void setAmount(double request_amount) {
        this.request_amount = request_amount;
    }

    public TxItemTypeAccountWithdrawalData(String depositor, String bank, String account, int request_currency_code, double request_amount) {
        this.depositor = depositor;
        this.bank = bank;
        this.account = account;
        this.request_currency_code = request_currency_code;
        this.request_amount = request_amount;
    }
}
