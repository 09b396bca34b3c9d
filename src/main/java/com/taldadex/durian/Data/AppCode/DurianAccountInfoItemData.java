/*
 * Carries an account number, bank and owner as strings, exposed through getters whose names differ
 * from the field names.
 */
package com.taldadex.durian.Data.AppCode;

public class DurianAccountInfoItemData {
    private String account_num;
    private String account_bank;
    private String account_owner;

    public String getAccountNumber() {
        return account_num;
    }

    public String getAccountBank() {
        return account_bank;
    }

    public String getAccountOwner() {
        return account_owner;
    }

}
