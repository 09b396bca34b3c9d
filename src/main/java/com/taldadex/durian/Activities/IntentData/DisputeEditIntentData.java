/*
 * Carries the fields of an existing dispute entry to another screen as a Serializable value: an
 * edit type, the dispute id, product title, currency code, total price, product image, dispute
 * title, description and update time. The single constructor sets every field once, and the
 * getters read them back; there are no setters.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;
import java.util.Date;

//취소주문건 수정화면 데이터
public class DisputeEditIntentData implements Serializable {
    private int disputeEditType;
    public int getDisputeEditType() {
        return disputeEditType;
    }

    private String disputeId;
    public String getDisputeId() {
        return disputeId;
    }

    private String productTitle;
    public String getProductTitle() {
        return productTitle;
    }

    private int currencyCode;
    public int getCurrencyCode() {
        return currencyCode;
    }

    private double totalPrice;
    public double getTotalPrice() {
        return totalPrice;
    }

    private ImageIntentData productImage;
    public ImageIntentData getProductImage() {
        return productImage;
    }

    private String disputeTitle;
    public String getDisputeTitle() {
        return disputeTitle;
    }

    private String disputeDescription;
    public String getDisputeDescription() {
        return disputeDescription;
    }

    private Date update_date;
    public Date getUpdateDate() {
        return update_date;
    }

    /**
     * Stores each argument as given, without checks or copies, so a null argument stays null and
     * the Date is still the caller's own object.
     */
    public DisputeEditIntentData(int _disputeEditType, String _disputeId, String _productTitle, int _currencyCode, double _totalPrice, ImageIntentData _productImage, String _disputeTitle, String _disputeDescription, Date _update_date) {
        this.disputeEditType = _disputeEditType;
        this.disputeId = _disputeId;
        this.productTitle = _productTitle;
        this.currencyCode = _currencyCode;
        this.totalPrice = _totalPrice;
        this.productImage = _productImage;
        this.disputeTitle = _disputeTitle;
        this.disputeDescription = _disputeDescription;
        this.update_date = _update_date;
    }
}
