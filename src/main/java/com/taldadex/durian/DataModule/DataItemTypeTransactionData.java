/*
 * One trade between a buyer and a seller, holding the product id and a nested product object, the
 * step and state codes, pricing, delivery and address data, and dates. The constructor fills only
 * eight fields. The others, such as _id, trade_step, total_price and the dates, stay at Java
 * defaults unless set from outside the class.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypeTransactionData {
    private String _id;
    private String product_id;
    private DataItemTypeProductData current_product;
    private String buyer_id;
    private String seller_id;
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
     * total_price is stored as given, and nothing here computes it from price, quantity and
     * delivery_cost. For example, price 10.0, quantity 2 and cost 3.0 do not yield 23.0 unless
     * that value is supplied.
     */
    private double total_price;
    private Date reg_date;
    private Date step_date;
    private String option_value;
    private boolean extra_pay;
    private int extra_amount;

    public String getId() {
        return _id;
    }

    public String getProductId() { return product_id; }

    public DataItemTypeProductData getCurrentProduct() { return current_product; }

    public String getBuyerId() {
        return buyer_id;
    }

    public String getSellerId() {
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

    public String getLocation() { return location; }

    public int getDeliveryType() {
        return delivery_type;
    }

    public double getDeliveryCost() {
        return delivery_cost;
    }

    public double getTotalPrice() {
        return total_price;
    }

    public Date getPostedDate() {
        return reg_date;
    }

    public Date getStepDate() {
        return step_date;
    }

    public String getOption_value() { return option_value; }

    public boolean getExtra_pay() { return extra_pay; }

    public int getExtra_amount() { return extra_amount; }

    /**
     * Sets buyer and seller ids, currency, quantity, unit price, delivery type, delivery cost and
     * location, with no checks. All other fields start as null, 0 or false.
     */
    public DataItemTypeTransactionData(
            String buyerId,
            String sellerId,
            int currencyCode,
            int quantity,
            double price,
            int deliveryType,
            double deliveryCost,
            String location
    )  {
        this.buyer_id = buyerId;
        this.seller_id = sellerId;
        this.currency_code = currencyCode;
        this.quantity = quantity;
        this.price = price;
        this.delivery_type = deliveryType;
        this.delivery_cost = deliveryCost;
        this.location = location;
    }
}
