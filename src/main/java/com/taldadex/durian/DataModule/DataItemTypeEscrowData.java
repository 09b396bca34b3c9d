/*
 * Holds an escrow record: the seller and buyer ids, a currency code, an amount, a state code and a
 * posting date. Every field is private with a getter and no setter, and the empty constructor
 * leaves them null or zero.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypeEscrowData {
    private String _id;
    /**
     * any_id is a bare string with no type recorded beside it, so which kind of record it refers
     * to cannot be read from this class.
     */
    private String any_id;
    private String seller_id;
    private String buyer_id;
    private int currency_code;
    private double amount;
    private int state;
    private Date reg_date;

    public DataItemTypeEscrowData() { }

    public String getId() { return _id; }
    public String getAnyId() { return any_id; }
    public String getSellerId() { return seller_id; }
    public String getBuyerId() { return buyer_id; }
    public int getCurrencyCode() { return currency_code; }
    public double getAmount() { return amount; }
    public int getState() { return state; }
    public Date getPostedDate() { return reg_date; }
}
