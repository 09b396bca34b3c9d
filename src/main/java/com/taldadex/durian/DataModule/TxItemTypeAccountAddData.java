/*
 * Request body for adding a bank account: holder name, bank name and account number. All three are
 * fixed at construction, read through getters, and have no setters.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeAccountAddData
{
    private String bank_user_name;
    private String bank_name;
    private String account;

    public TxItemTypeAccountAddData(String bank_user_name, String bank_name, String account)
    {
        this.bank_user_name = bank_user_name;
        this.bank_name = bank_name;
        this.account = account;
    }

    public String getBank_user_name() {
        return bank_user_name;
    }

    public String getBank_name() { return bank_name; }

    public String getAccount() { return account; }
}
