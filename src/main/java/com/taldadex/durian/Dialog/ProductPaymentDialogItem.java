/*
 * Carries a dialog type, an amount, a product id and a DataItemTypeTransactionData record. All
 * four are set once in the constructor and are read only through getters.
 */
package com.taldadex.durian.Dialog;

import com.taldadex.durian.DataModule.DataItemTypeTransactionData;

public class ProductPaymentDialogItem<ITEM> {
    private int dialogType;
    private double dialogAmount;
    private String dialogProductId;
    private DataItemTypeTransactionData transaction_id;

    public int getDialogType() {
        return dialogType;
    }

    public double getDialogAmount() {
        return dialogAmount;
    }

    public String getDialogProductId() {
        return dialogProductId;
    }

    /**
     * Returns the whole DataItemTypeTransactionData object stored in transaction_id, not a bare id
     * value.
     */
    public DataItemTypeTransactionData getTransactionId() {
        return transaction_id;
    }

    public ProductPaymentDialogItem(int dialogType, double amount, String dialogProductId, DataItemTypeTransactionData transactionId) {
        this.dialogType = dialogType;
        this.dialogAmount = amount;
        this.dialogProductId = dialogProductId;
        this.transaction_id = transactionId;
    }
}
