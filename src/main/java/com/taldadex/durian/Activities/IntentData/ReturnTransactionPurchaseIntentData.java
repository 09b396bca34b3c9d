/*
 * Holds a transaction purchase type code, a returnData string and a purchaseMethod code, all set
 * once by the constructor, in a Serializable object.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class ReturnTransactionPurchaseIntentData implements Serializable {
    private int transactionPurchaseType;
    private String returnData;
    private int purchaseMethod;

    public int getTransactionPurchaseType() {
        return transactionPurchaseType;
    }
    public String getReturnData() {
        return returnData;
    }
    /**
     * The int codes are stored exactly as given; no range is checked here.
     */
    public int getPurchaseMethod() { return purchaseMethod; }

    public ReturnTransactionPurchaseIntentData(int transactionPurchaseType, String returnData, int purchaseMethod) {
        this.transactionPurchaseType = transactionPurchaseType;
        this.returnData = returnData;
        this.purchaseMethod = purchaseMethod;
    }
}
