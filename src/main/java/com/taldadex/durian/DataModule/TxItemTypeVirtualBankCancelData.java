/*
 * Wraps one virtual account id, set at construction; no method here reads it back.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeVirtualBankCancelData {
    private String virtual_account_id;
    public TxItemTypeVirtualBankCancelData(String virtual_account_id) {
        this.virtual_account_id = virtual_account_id;
    }
}
