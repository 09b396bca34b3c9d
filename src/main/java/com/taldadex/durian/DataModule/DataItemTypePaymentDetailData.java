/*
 * Read-only payment record with the same fields and getters as the payment data type, minus
 * currency_code and note. It declares no constructor or setter, so values come in only from
 * outside the class, for example by reflection.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypePaymentDetailData {
    private String _id;
    private String payer_id;
    private String payment_key;
    private String transaction_id;
    private int payment_method;
    private int process;
    private double payment_price;
    private double payment_fee;
    private double payment_amount;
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

    public String getPaymentKey() {
        return payment_key;
    }

    public int getProcess() {
        return process;
    }

    /**
     * Returns reg_date. The getter name differs from the field, but no other date is kept.
     */
    public Date getPostedDate() {
        return reg_date;
    }
}
