/*
 * Serializable value holder that pairs an integer history type with a deposit id string. The
 * constructor sets both, and since there are no setters they stay fixed and are only read back
 * through the getters.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class AccountDepositHistoryIntentData implements Serializable
{
    private int accountDepositHistoryType;
    public int getAccountDepositHistoryType() { return accountDepositHistoryType; }

    private String accountDepositId;
    public String getAccountDepositId() { return accountDepositId; }

    public AccountDepositHistoryIntentData(int accountDepositHistoryType, String accountDepositId)
    {
        this.accountDepositHistoryType = accountDepositHistoryType;
        this.accountDepositId = accountDepositId;
    }
}
