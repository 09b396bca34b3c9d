/*
 * Wraps one account amount as a double, set at construction.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeVirtualBankInfoData {
    private double account_amount;

    public TxItemTypeVirtualBankInfoData(double account_amount) {
        this.account_amount = account_amount;
    }
}
