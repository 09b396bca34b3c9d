/*
 * Read-only holder of an id, a payment-information string and an integer payment type code.
 */
package com.taldadex.durian.DataModule;

public class DataItemTypeAddCostPaymentInfoData {
    private String _id;
    private String payinfo; // 결제 정보
    private int pay_type;   // 결제 수단

    public String getId() { return _id; }
    public String getPayInfo() { return payinfo; }
    public int getPayType() { return pay_type; }
}
