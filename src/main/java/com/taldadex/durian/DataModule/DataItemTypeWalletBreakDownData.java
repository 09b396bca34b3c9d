/*
 * Read-only record of one wallet movement: the staff and user ids and the counterpart as a nested
 * user object. It also holds type, currency code, amount, resulting balance, fee, reason code,
 * note, the key and model of a related asset, and a date.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class  DataItemTypeWalletBreakDownData
{
    private String _id;
    private String staff_id;
    private String user_id;
    private DataItemTypeUserInfoData other_id;
    private int type;
    private int currency_code;
    /**
     * Amount, balance and fee are independent doubles, and nothing in the class derives balance
     * from amount or fee.
     */
    private double amount;
    private double balance;
    private int reason;
    private String note;
    private String asset_key;
    private String asset_model;
    private Date reg_date;

    /**
     * Declared apart from the other fields but read through getFee like the rest.
     */
    private double fee;

    public String getId() {
        return _id;
    }

    public String getStaffId() {
        return staff_id;
    }

    public String getUserId() {
        return user_id;
    }

    public DataItemTypeUserInfoData getOtherId() {
        return other_id;
    }

    public int getType() {
        return type;
    }

    public int getCurrencyCode() { return currency_code; }

    public double getAmount() {
        return amount;
    }

    public double getBalance() {
        return balance;
    }

    public int getReason() {
        return reason;
    }

    public String getNote() {
        return note;
    }

    public String getAssetKey() { return asset_key; }

    public String getAssetModel() { return asset_model; }

    public Date getPostedDate() {
        return reg_date;
    }

    public double getFee() {
        return fee;
    }
}
