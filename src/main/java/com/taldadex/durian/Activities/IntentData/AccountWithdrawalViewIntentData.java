/*
 * Serializable holder of one integer withdrawal view type, fixed by the constructor and read back
 * through its only getter.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class AccountWithdrawalViewIntentData implements Serializable
{
    private int accountWithdrawalViewType;
    public int getAccountWithdrawalViewType() { return accountWithdrawalViewType; }

    public AccountWithdrawalViewIntentData(int accountWithdrawalViewType)
    {
        this.accountWithdrawalViewType = accountWithdrawalViewType;
    }
}
