/*
 * Serializable holder of one integer view type, fixed by the constructor and read back through its
 * only getter.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class AccountDepositViewIntentData implements Serializable
{
    private int accountDepositViewType;
    public int getAccountDepositViewType() { return accountDepositViewType; }

    public AccountDepositViewIntentData(int accountDepositViewType)
    {
        this.accountDepositViewType = accountDepositViewType;
    }
}
