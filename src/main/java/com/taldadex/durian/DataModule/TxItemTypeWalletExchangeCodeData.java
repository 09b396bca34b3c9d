/*
 * Wraps an amount that is kept as a String rather than a number, exposed through a getter.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeWalletExchangeCodeData {
    private String amount;
    public String getAmount() {
        return amount;
    }
    public TxItemTypeWalletExchangeCodeData(String amount){
        this.amount = amount;
    }
}
