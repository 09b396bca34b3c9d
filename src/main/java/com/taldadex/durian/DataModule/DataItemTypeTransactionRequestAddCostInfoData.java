/*
 * Read-only pair of a confirm flag and an amount. They default to false and 0.0 when unset.
 */
package com.taldadex.durian.DataModule;

public class DataItemTypeTransactionRequestAddCostInfoData {
    private boolean confirm;
    private double amount;

    public boolean getConfirm() {
        return confirm;
    }

    public double getAmount() {
        return amount;
    }
}
