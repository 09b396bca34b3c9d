/*
 * Holds a receipt type code and an issuance number, both set once by the constructor and stored as
 * given.
 */
package com.taldadex.durian.DataModule;

public class DataItemTypeCashReceiptData {

    private int type;           // 영수증 종류
    private String receipt_number;  // 발급 번호

    public DataItemTypeCashReceiptData(int type, String receipt_number) {
        this.type = type;
        this.receipt_number = receipt_number;
    }
}
