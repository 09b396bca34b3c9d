/*
 * Read-only record of one payment: who paid, which transaction, the method, fee, price and amount,
 * currency, note, a payment key, a process code and a registration date. It has no constructor or
 * setters, so its fields keep their Java defaults (null or zero) unless something fills them
 * reflectively, such as a JSON mapper.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypeVirtualBankData
{
    private String _id;
    private String payer_id;
    private String transaction_id;
    private int payment_method;
    private double payment_fee;
    private double payment_price;
    private double payment_amount;
    private int currency_code;
    private String note;
    private String payment_key;
    private int process;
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

    public int getPaymentMethod() { return payment_method; }

    public double getPaymentFee() { return payment_fee; }

    public double getPaymentPrice() { return payment_price; }

    /**
     * Amount, price and fee are separate doubles, and nothing here computes one from the others.
     */
    public double getPaymentAmount() { return payment_amount; }

    public int getCurrencyCode() {
        return currency_code;
    }

    public String getNote() {
        return note;
    }

    public String getPaymentKey() { return payment_key; }

    public int getProcess() {
        return process;
    }

    public Date getPostedDate() {
        return reg_date;
    }
}
