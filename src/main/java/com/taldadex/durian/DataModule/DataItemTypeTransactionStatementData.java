/*
 * A trade statement shaped like the transaction data type, but with buyer and seller as nested
 * user info objects and an added fee. It has no constructor or setters, so every value arrives
 * from outside the class. Unset references are null, and unset numbers are 0.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypeTransactionStatementData {
    private String _id;
    private String product_id;
    private DataItemTypeProductData current_product;
    /**
     * getBuyerId and getSellerId return these whole user objects, not id strings.
     */
    private DataItemTypeUserInfoData buyer_id;
    private DataItemTypeUserInfoData seller_id;
    private int trade_step;
    private int state;
    private int currency_code;
    private int quantity;
    private double price;
    private DataItemTypeAddressData address;
    private String location;
    private int delivery_type;
    private double delivery_cost;
    /**
     * total_price and fee are kept separately. This class derives neither from price, quantity or
     * delivery_cost.
     */
    private double total_price;
    private double fee;
    private Date reg_date;
    private Date step_date;
    private String option_value;

    public String getId() {
        return _id;
    }

    public String getProductId() { return product_id; }

    public DataItemTypeProductData getCurrentProduct() { return current_product; }

    public DataItemTypeUserInfoData getBuyerId() {
        return buyer_id;
    }

    public DataItemTypeUserInfoData getSellerId() {
        return seller_id;
    }

    public int getStep() {
        return trade_step;
    }

    public int getState() {
        return state;
    }

    public int getCurrencyCode() {
        return currency_code;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getPrice() { return price; }

    public DataItemTypeAddressData getAddress() { return address; }

    public String getLocation() {
        return location;
    }

    public int getDeliveryType() {
        return delivery_type;
    }

    public double getDeliveryCost() {
        return delivery_cost;
    }

    public double getTotalPrice() {
        return total_price;
    }

    public double getFee() {
        return fee;
    }

    public Date getPostedDate() {
        return reg_date;
    }

    public Date getStepDate() {
        return step_date;
    }

    public String getOption_value() { return option_value; }
}
