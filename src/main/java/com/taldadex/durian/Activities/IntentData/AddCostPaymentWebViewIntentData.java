/*
 * Serializable holder for an add-cost payment, built in one of two shapes. One is an outgoing
 * request with a web view type, URL, post data and payment id; the other is a result that carries
 * a transaction id. Both shapes keep the type and the add-cost amount. Fields that the chosen
 * constructor skips stay null, so readers must know which shape they received.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

//부가금액 결제
public class AddCostPaymentWebViewIntentData implements Serializable
{
    private int paymentWebViewType;
    public int getPaymentWebViewType() { return paymentWebViewType; }

    private String paymentWebViewUrl;
    public String getPaymentWebViewUrl() { return paymentWebViewUrl; }

    private String paymentWebViewPostData;
    public String getPaymentWebViewPostData() { return paymentWebViewPostData; }

    private String paymentIdData;
    public String getPaymentIdData() { return paymentIdData; }

    private String returnTransactionId;
    public String getReturnTransactionId() { return returnTransactionId; }

    private double paymentAddCostAmount;
    public double getPaymentAddCostAmount() { return paymentAddCostAmount; }

    /**
     * Request shape: returnTransactionId is left null.
     */
    public AddCostPaymentWebViewIntentData(int paymentWebViewType, String paymentWebViewUrl, String paymentWebViewPostData, String paymentIdData, double paymentAddCostAmount)
    {
        this.paymentWebViewType = paymentWebViewType;
        this.paymentWebViewUrl = paymentWebViewUrl;
        this.paymentWebViewPostData = paymentWebViewPostData;
        this.paymentIdData = paymentIdData;
        this.paymentAddCostAmount = paymentAddCostAmount;
    }

    /**
     * Result shape: URL, post data and payment id stay null, so their getters return null on this
     * object.
     */
    public AddCostPaymentWebViewIntentData(int paymentWebViewType, String returnTransactionId, double paymentAddCostAmount)
    {
        this.paymentWebViewType = paymentWebViewType;
        this.returnTransactionId = returnTransactionId;
        this.paymentAddCostAmount = paymentAddCostAmount;
    }
}
