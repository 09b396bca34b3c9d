/*
 * Pairs an id with a single payinfo string, exposed through two getters and no setters.
 */
package com.taldadex.durian.DataModule;

public class DataItemTypePaymentInfoData {
    private String _id;
    private String payinfo;

    public String getId() {
        return _id;
    }

    public String getPayInfo() {
        return payinfo;
    }
}
