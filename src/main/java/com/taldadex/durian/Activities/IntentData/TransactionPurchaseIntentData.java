/*
 * Holds a transaction purchase type code and a transaction id, both set once by the constructor,
 * in a Serializable object with getters and no setters.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class TransactionPurchaseIntentData implements Serializable {
    private int transactionPurchaseType;
    private String transactionId;

    public int getTransactionPurchaseType() {
        return transactionPurchaseType;
    }
    public String getTransactionId() {
        return transactionId;
    }

    public TransactionPurchaseIntentData(int transactionPurchaseType, String transactionId) {
        this.transactionPurchaseType = transactionPurchaseType;
        this.transactionId = transactionId;
    }
}
