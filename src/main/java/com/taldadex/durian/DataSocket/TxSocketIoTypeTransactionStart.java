/*
 * Outgoing payload that pairs a product id with a transaction-start body. Both are set only in the
 * constructor and have no getters.
 */
package com.taldadex.durian.DataSocket;

import com.taldadex.durian.DataModule.TxItemTypeTransactionStartData;

public class TxSocketIoTypeTransactionStart {
    private String productId;
    private TxItemTypeTransactionStartData body;

    public TxSocketIoTypeTransactionStart(String productId, TxItemTypeTransactionStartData body) {
        this.productId = productId;
        this.body = body;
    }
}
