/*
 * Holds a transaction statement type code and a transaction id, both set once by the constructor,
 * in a Serializable object with getters and no setters.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class TransactionStatementIntentData implements Serializable{
    private int transactionStatementType;
    private String transactionId;

    public int getTransactionStatementType() {
        return transactionStatementType;
    }
    public String getTransactionId() {
        return transactionId;
    }

    public TransactionStatementIntentData(int transactionStatementType, String transactionId) {
        this.transactionStatementType = transactionStatementType;
        this.transactionId = transactionId;
    }
}
