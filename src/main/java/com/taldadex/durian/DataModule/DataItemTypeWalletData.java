/*
 * One wallet per user and currency, with total amount, available, escrow and deposit figures, a
 * state code and a date. Only the amount can be changed after creation, through setAmount.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypeWalletData
{
    private String _id;
    private String user_id;
    private int currency_code;
    private double amount;
    private double available;
    private int state;
    private Date reg_date;
    private double escrow;
    private double deposit;

    public String getId() {
        return _id;
    }

    public String getUserId() {
        return user_id;
    }

    public int getCurrencyCode() {
        return currency_code;
    }

    /**
     * Replaces the amount only, so available, escrow and deposit are not adjusted to match.
     */
    public void setAmount(double dAmount)
    {
        this.amount = dAmount;
    }
    public double getAmount() {
        return amount;
    }

    public double getAvailable() {
        return available;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns the registration date despite its name.
     */
    public Date getPostState() {
        return reg_date;
    }

    public double getEscrow() {
        return escrow;
    }

    public double getDeposit() {
        return deposit;
    }
}
