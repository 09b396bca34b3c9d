/*
 * Pairs a transaction id with a mall id; both are required at construction and neither can be read
 * through a getter.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeTransactionNFTStartData {
    private String transaction_id;
    private String mall_id;

    public TxItemTypeTransactionNFTStartData(
            String transaction_id,
            String mall_id){
        this.transaction_id = transaction_id;
        this.mall_id = mall_id;
    }
}
