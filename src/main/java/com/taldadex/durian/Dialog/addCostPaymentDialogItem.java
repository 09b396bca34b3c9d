/*
 * Holds a dialog type, an amount and a product id, set once by the constructor and read through
 * getters; the payment dialog uses the amount for fees and the balance check, and uses the id to
 * load the product.
 */
package com.taldadex.durian.Dialog;

public class addCostPaymentDialogItem<ITEM> {
    // - Dialog 데이터 정의
    private int dialogType;
    private double dialogAmount;
    private String dialogProductId;

    // - Getter
    public int getDialogType() {
        return dialogType;
    }

    public double getDialogAmount() {
        return dialogAmount;
    }

    public String getDialogProductId() { return dialogProductId; }

    public addCostPaymentDialogItem(int type, double amount, String product_id) {
        this.dialogType = type;
        this.dialogAmount = amount;
        this.dialogProductId = product_id;
    }
}
