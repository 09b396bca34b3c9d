/*
 * Wraps a single transaction view type code, fixed at construction, in a Serializable object with
 * one getter.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class TransactionViewIntentData implements Serializable{
    private int transactionViewType;

    public int getTransactionViewType() {
        return transactionViewType;
    }

    public TransactionViewIntentData(int transactionViewType) {
        this.transactionViewType = transactionViewType;
    }
}
