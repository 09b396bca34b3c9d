/*
 * Holds one payment detail within a multi-payment: payer id, transaction and consolidated
 * transaction ids, a payment method code, fee, price and amount, a payment key, a process code and
 * a posting date. The empty constructor sets nothing and each getter returns its field unchanged.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypeMultiPaymentDetailData {

    private String _id;
    private String payer_id;
    /**
     * Both a transaction id and a consolidated transaction id are stored, so a detail can point at
     * either kind of record.
     */
    private String transaction_id;
    private String consolidated_transactions_id;
    private int payment_method;
    /**
     * Fee, price and amount are stored separately and none is computed from the others here.
     */
    private double payment_fee;
    private double payment_price;
    private double payment_amount;
    private String payment_key;
    private int process;
    private Date reg_date;

    public DataItemTypeMultiPaymentDetailData() { }

    public String getId() { return _id; }
    public String getPayerId() { return payer_id; }
    public String getTransactionId() { return transaction_id; }
    public String getConsolidatedTransactionId() { return consolidated_transactions_id; }
    public int getPaymentMethod() { return payment_method; }
    public double getPaymentFee() { return payment_fee; }
    public double getPaymentPrice() { return payment_price; }
    public double getPaymentAmount() { return payment_amount; }
    public String getPaymentKey() { return payment_key; }
    public int getProcess() { return process; }
    public Date getPostedDate() { return reg_date; }
}
