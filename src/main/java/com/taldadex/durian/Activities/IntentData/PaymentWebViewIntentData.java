/*
 * Carries data to and back from the payment web page in two forms. The outgoing form has a URL,
 * post data and a payment id, and the returning form has a transaction id. Each constructor sets
 * the type plus its own fields and leaves the other form's fields null.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

//결제페이지 데이터
public class PaymentWebViewIntentData implements Serializable {
    private int paymentWebViewType;
    public int getPaymentWebViewType() {
        return paymentWebViewType;
    }

    private String paymentWebViewUrl;
    public String getPaymentWebViewUrl() {
        return paymentWebViewUrl;
    }

    private String paymentWebViewPostData;
    public String getPaymentWebViewPostData() {
        return paymentWebViewPostData;
    }

    private String paymentIdData;
    public String getPaymentIdData() {
        return paymentIdData;
    }

    private String returnTransactionId;
    public String getReturnTransactionId() {
        return returnTransactionId;
    }

    /**
     * In this form, returnTransactionId stays null.
     */
    public PaymentWebViewIntentData(int _paymentWebViewType, String _paymentWebViewUrl, String _paymentWebViewPostData, String _paymentIdData) {
        paymentWebViewType = _paymentWebViewType;
        paymentWebViewUrl = _paymentWebViewUrl;
        paymentWebViewPostData = _paymentWebViewPostData;
        paymentIdData = _paymentIdData;
    }

    /**
     * In this form, the URL, post data and payment id stay null.
     */
    public PaymentWebViewIntentData(int _paymentWebViewType, String _returnTransactionId) {
        paymentWebViewType = _paymentWebViewType;
        returnTransactionId = _returnTransactionId;
    }
}
