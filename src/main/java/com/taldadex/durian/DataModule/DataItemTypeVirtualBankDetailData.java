/*
 * Read-only record of one bank account entry tied to a user and a payment key: account number,
 * name, bank code, amount, fee, a process code and dates. With no constructor or setters, every
 * field keeps its Java default (null or zero) until it is set reflectively.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypeVirtualBankDetailData
{
    private String _id;
    private String user_id;
    private String payment_key;
    private String account_num;
    private String account_date;
    private String account_time;
    private Date account_full_date;
    private String account_name;
    private int account_bank_code;
    private double account_amount;
    private double account_fee;
    private int process;
    private Date reg_date;

    public String getId() {
        return _id;
    }

    public String getUserId() {
        return user_id;
    }

    public String getPaymentKey() { return payment_key; }

    public String getAccountNumber() {
        return account_num;
    }

    /**
     * Date and time are kept as two separate strings beside the Date in account_full_date, and
     * nothing here checks that they agree.
     */
    public String getAccountDate() {
        return account_date;
    }

    public String getAccountTime() {
        return account_time;
    }

    public Date getAccountFullDate() {
        return account_full_date;
    }

    public String getAccountName() {
        return account_name;
    }

    public int getAccountBankCode() { return account_bank_code;}

    public double getAccountAmount() { return account_amount; }

    public double getAccountFee() { return account_fee; }

    public int getProcess() {
        return process;
    }

    public Date getPostedDate() {
        return reg_date;
    }
}
