/*
 * Outgoing payload that carries only a transaction id, set once in the constructor.
 */
package com.taldadex.durian.DataSocket;

public class TxSocketIoTypeTransactionStep {
    private String transactionId;

    public TxSocketIoTypeTransactionStep(String transactionId) {
        this.transactionId = transactionId;
    }
}
