/*
 * Carries transaction details into the dispute request screen as a Serializable value: a
 * registration type plus the transaction id, step, product title, quantity, currency code, total
 * price and product image. The constructor fixes every field except returnOptionData, which starts
 * null and can only be changed afterwards through its setter.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

//취소주문건 요청화면 수정화면 데이터
public class DisputeRegistrationIntentData implements Serializable {
    private int disputeRegistrationType;
    public int getDisputeRegistrationType() {
        return disputeRegistrationType;
    }

    private String transactionId;
    public String getTransactionId() {
        return transactionId;
    }

    private int transactionStep;
    public int getTransactionStep() {
        return transactionStep;
    }

    private String transactionProductTitle;
    public String getTransactionProductTitle() {
        return transactionProductTitle;
    }

    private int transactionQuantity;
    public int getTransactionQuantity() {
        return transactionQuantity;
    }

    private int transactionCurrencyCode;
    public int getTransactionCurrencyCode() {
        return transactionCurrencyCode;
    }

    private double transactionTotalPrice;
    public double getTransactionTotalPrice() {
        return transactionTotalPrice;
    }

    private ImageIntentData productImage;
    public ImageIntentData getProductImage() {
        return productImage;
    }

    /**
     * The constructor does not set this field, so it reads null until setReturnOptionData is
     * called; it is the only mutable field in the class.
     */
    private String returnOptionData;
    public String getReturnOptionData() {
        return returnOptionData;
    }
    public void setReturnOptionData(String _returnOptionData) {
        returnOptionData = _returnOptionData;
    }

    /**
     * Stores the arguments as given, with no checks. ImageIntentData implements Serializable, so
     * the whole object, image included, can be serialized.
     */
    public DisputeRegistrationIntentData(int _disputeRegistrationType, String _transactionId, int _transactionStep, String _transactionProductTitle, int _transactionQuantity, int _transactionCurrencyCode, double _transactionTotalPrice, ImageIntentData _productImage) {
        disputeRegistrationType = _disputeRegistrationType;
        transactionId = _transactionId;
        transactionStep = _transactionStep;
        transactionProductTitle = _transactionProductTitle;
        transactionQuantity = _transactionQuantity;
        transactionCurrencyCode = _transactionCurrencyCode;
        transactionTotalPrice = _transactionTotalPrice;
        productImage = _productImage;
    }
}
