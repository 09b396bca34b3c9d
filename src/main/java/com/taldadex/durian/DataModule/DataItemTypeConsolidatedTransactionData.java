/*
 * Holds one item of a consolidated transaction: product and consolidated transaction ids, buyer
 * and seller ids, trade step and state codes, quantity, prices, delivery details, address, option
 * value and two dates. Nothing in the class assigns its fields, so a new instance holds null and
 * zero until something outside the class fills them, and each getter returns its field unchanged.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypeConsolidatedTransactionData {

    private String _id;
    private String product_id;
    private String consolidated_transactions_id;
    private String buyer_id;
    private String seller_id;
    private int trade_step;
    private int state;
    private int currency_code;
    private int quantity;
    private double price;
    private double delivery_cost;
    /**
     * total_price is stored as given, not computed here from price, quantity and delivery_cost, so
     * callers should read it rather than recompute it.
     */
    private double total_price;
    private DataItemTypeAddressData address;
    private String location;
    private int delivery_type;
    private Date reg_date;
    private Date step_date;
    private String option_value;

    /**
     * Holds the full consolidated product object, not an id, unlike product_id above, which is a
     * plain string.
     */
    private DataItemTypeConsolidatedProductData current_product;

    public String getId() { return _id; }
    public String getProductId() { return product_id; }
    public DataItemTypeConsolidatedProductData getCurrentProduct() { return current_product; }
    public String getBuyerId() { return buyer_id; }
    public String getSellerId() { return seller_id; }
    /**
     * Exposes trade_step under the shorter name getStep.
     */
    public int getStep() { return trade_step; }
    public int getState() { return state; }
    public int getCurrencyCode() { return currency_code; }
    public int getQuantity() { return quantity; }
    public double getPrice() { return price; }
    public DataItemTypeAddressData getAddress() { return address; }
    public String getLocation() { return location; }
    public int getDeliveryType() { return delivery_type; }
    public double getDeliveryCost() { return delivery_cost; }
    public double getTotalPrice() { return total_price; }
    /**
     * Exposes reg_date under the name getPostedDate.
     */
    public Date getPostedDate() { return reg_date; }
    public Date getStepDate() { return step_date; }
    public String getConsolidated_transactions_id() { return consolidated_transactions_id; }
    public String getOption_value() { return option_value; }
}
