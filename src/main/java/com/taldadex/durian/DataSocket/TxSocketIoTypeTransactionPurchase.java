/*
 * Pairs a transaction id with a deposit-completion body for sending. Both are fixed by the
 * constructor, and getters expose them so the caller can read back what will go out.
 */
package com.taldadex.durian.DataSocket;

import com.taldadex.durian.DataModule.TxItemTypeTransactionCompleteDepositData;

public class TxSocketIoTypeTransactionPurchase {
    private String transactionId;
    private TxItemTypeTransactionCompleteDepositData body;

    public TxSocketIoTypeTransactionPurchase(String transactionId, TxItemTypeTransactionCompleteDepositData body) {
        this.transactionId = transactionId;
        this.body = body;
    }
    public String getTransactionId() {
        return transactionId;
    }
    public TxItemTypeTransactionCompleteDepositData getBody() {
        return body;
    }
}
