/*
 * Holds a transaction request type code and a returnData string, both set once by the constructor,
 * in a Serializable object. The string is stored unchanged and is not parsed here.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class ReturnTransactionRequestIntentData implements Serializable {
    private int transactionRequestType;
    private String returnData;

    public int getTransactionRequestType() {
        return transactionRequestType;
    }
    public String getReturnData() {
        return returnData;
    }

    public ReturnTransactionRequestIntentData(int transactionRequestType, String returnData) {
        this.transactionRequestType = transactionRequestType;
        this.returnData = returnData;
    }
}
