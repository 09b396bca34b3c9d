/*
 * Serializable value holder that pairs an integer withdrawal history type with a withdrawal id
 * string. The constructor sets both, and with no setters they stay fixed afterwards.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class AccountWithdrawalHistoryIntentData implements Serializable
{
    private int accountWithdrawalHistoryType;
    public int getAccountWithdrawalHistoryType() { return accountWithdrawalHistoryType; }

    private String accountWithdrawalId;
    public String getAccountWithdrawalId() { return accountWithdrawalId; }

    public AccountWithdrawalHistoryIntentData(int accountWithdrawalHistoryType, String accountWithdrawalId)
    {
        this.accountWithdrawalHistoryType = accountWithdrawalHistoryType;
        this.accountWithdrawalId = accountWithdrawalId;
    }
}
