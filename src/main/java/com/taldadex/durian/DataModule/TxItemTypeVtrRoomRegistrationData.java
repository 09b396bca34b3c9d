/*
 * Links a transaction, a product, a seller and a buyer by their ids. All four are set at
 * construction, in the same order as the fields.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeVtrRoomRegistrationData {
    private String transaction_id;
    private String product_id;
    private String seller_id;
    private String buyer_id;

    public TxItemTypeVtrRoomRegistrationData(String transaction_id,String product_id,String seller_id,String buyer_id) {
        this.transaction_id = transaction_id;
        this.product_id = product_id;
        this.seller_id = seller_id;
        this.buyer_id = buyer_id;
    }
}
