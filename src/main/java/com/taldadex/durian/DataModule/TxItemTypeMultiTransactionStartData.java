/*
 * Gathers what is needed to start a trade between a seller and a buyer: currency, quantity,
 * prices, delivery details, an NFT flag, product and option, and the unipass and cash-receipt
 * records. Every value comes in through the one constructor except the room id. That id starts
 * null and is filled later by setVtrRoomId, so a caller that creates the room after the trade must
 * call that setter before passing the object on.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeMultiTransactionStartData {
    private String seller_id;
    private String buyer_id;
    private int currency_code;
    private int quantity;
    private double price;
    private double delivery_cost;
    private String location;
    private int delivery_type;
    /**
     * Stored as passed. It is not computed from price, quantity and delivery_cost here, so callers
     * must keep the three consistent themselves.
     */
    private double total_price;
    private boolean isNFT;
    private String vtrRoom_id;
    private String product_id;
    private String option_value;
    private DataItemTypeUnipassData unipass;
    private DataItemTypeCashReceiptData cash_receipt;

    public void setVtrRoomId(String vtrRoom_id){
        this.vtrRoom_id = vtrRoom_id;
    }

    public TxItemTypeMultiTransactionStartData(
            String seller_id,
            String buyer_id,
            int currency_code,
            int quantity,
            double price,
            double delivery_cost,
            String location,
            int delivery_type,
            double total_price,
            boolean isNFT,
            String product_id,
            String option_value,
            DataItemTypeUnipassData unipass,
            DataItemTypeCashReceiptData cash_receipt){
        this.seller_id = seller_id;
        this.buyer_id = buyer_id;
        this.currency_code = currency_code;
        this.quantity = quantity;
        this.price = price;
        this.delivery_cost = delivery_cost;
        this.location = location;
        this.delivery_type = delivery_type;
        this.total_price = total_price;
        this.isNFT = isNFT;
        // The room id is null after every construction, and setVtrRoomId is the only way to change
        // it afterwards.
        this.vtrRoom_id = null;
        this.product_id = product_id;
        this.option_value = option_value;
        this.unipass = unipass;
        this.cash_receipt = cash_receipt;
    }
}
