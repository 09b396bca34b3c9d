/*
 * Holds a page number and a page size limit, both fixed at construction.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeTransactionWalletNFTData {
    private int page;
    private int limit;
    public TxItemTypeTransactionWalletNFTData(int page, int limit){
        this.page = page;
        this.limit = limit;
    }
}
