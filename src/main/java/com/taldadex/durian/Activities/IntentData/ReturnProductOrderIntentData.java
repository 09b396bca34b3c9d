/*
 * Holds a product order type code and a transaction id, both set once by the constructor, in a
 * Serializable object read through two getters.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class ReturnProductOrderIntentData implements Serializable{
    private int productOrderType;
    private String transactionId;

    public int getProductOrderType() {
        return productOrderType;
    }
    public String getTransactionId() {
        return transactionId;
    }

    public ReturnProductOrderIntentData(int productOrderType, String transactionId) {
        this.productOrderType = productOrderType;
        this.transactionId = transactionId;
    }
}
