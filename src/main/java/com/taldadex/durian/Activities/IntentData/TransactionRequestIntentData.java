/*
 * Holds a transaction request type code plus four string ids, for a vtrRoom, a product, a seller
 * and a buyer. The single constructor sets all of them together in a Serializable object.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class TransactionRequestIntentData implements Serializable {
    private int transactionRequestType;

    private String vtrRoom_id;
    private String productId;
    private String sellerId;
    private String buyerId;

    public int getTransactionRequestType() {
        return transactionRequestType;
    }

    /**
     * Reads the field vtrRoom_id; the getter's name drops the underscore and changes the case.
     */
    public String getVtrRoomId() {
        return vtrRoom_id;
    }
    public String getProductId() {
        return productId;
    }
    public String getSellerId() {
        return sellerId;
    }
    public String getBuyerId() {
        return buyerId;
    }

    public TransactionRequestIntentData(int transactionRequestType, String vtrRoom_id, String productId, String sellerId, String buyerId) {
        this.transactionRequestType = transactionRequestType;

        this.vtrRoom_id = vtrRoom_id;
        this.productId = productId;
        this.sellerId = sellerId;
        this.buyerId = buyerId;
    }
}
