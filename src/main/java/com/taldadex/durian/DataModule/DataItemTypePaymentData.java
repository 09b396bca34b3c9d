/*
 * Read-only payment record whose fields match the payment detail record, plus currency_code and
 * note. Only the currency code can be changed after creation, through setCurrencyCode.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypePaymentData {
    private String _id;
    private String payer_id;
    private String payment_key;
    private String transaction_id;
    private int payment_method;
    private int process;
    /**
     * The three double amounts are stored independently. Nothing in the class derives
     * payment_amount from price and fee, so the three need not agree.
     */
    private double payment_price;
    private double payment_fee;
    private double payment_amount;
    private int currency_code;
    private String note;
    private Date reg_date;

    public String getId() {
        return _id;
    }

    public String getPayerId() {
        return payer_id;
    }

    public String getTransactionId() {
        return transaction_id;
    }

    public int getPaymentMethod() {
        return payment_method;
    }

    public double getPaymentFee() {
        return payment_fee;
    }

    public double getPaymentPrice() {
        return payment_price;
    }

    public double getPaymentAmount() {
        return payment_amount;
    }

    public int getCurrencyCode() {
        return currency_code;
    }
    /**
     * Overwrites currency_code without validation, so any int is accepted.
     */
    public void setCurrencyCode(int code) {
        currency_code = code;
    }
    public String getNote() {
        return note;
    }

    public String getPaymentKey() {
        return payment_key;
    }

    public int getProcess() {
        return process;
    }

    public Date getPostedDate() {
        return reg_date;
    }
}
