/*
 * Read-only record of one history line for a wallet: the wallet id, a type code, currency, amount,
 * balance, reason code, note and date.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypeWalletHistoryData
{
    private String _id;
    private String wallet_id;
    private int type;
    private int currency_code;
    private double  balance;
    private double amount;
    private int reason;
    private String note;
    private Date reg_date;

    public String getId() {
        return _id;
    }

    public String getWalletId() {
        return wallet_id;
    }

    public int getType() { return type; }

    public int getCurrencyCode() { return currency_code; }

    public double getBalance() { return balance; }

    public double getAmount() {
        return amount;
    }

    public int getReason() {
        return reason;
    }

    public String getNote() {
        return note;
    }

    /**
     * Returns the registration date, the same field that other records expose as getPostedDate.
     */
    public Date getPostState() {
        return reg_date;
    }
}
