/*
 * Gathers the fields needed to start a single trade: seller and buyer ids, currency, quantity,
 * unit price, delivery cost and type, location, total price and an NFT flag. The room id is null
 * after construction and is set later through setVtrRoomId.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeTransactionStartData {
    private String seller_id;
    private String buyer_id;
    private int currency_code;
    private int quantity;
    private double price;
    private double delivery_cost;
    private String location;
    private int delivery_type;
    /**
     * Stored as passed. The constructor does not derive it from price, quantity and delivery_cost,
     * so the caller must keep them consistent.
     */
    private double total_price;
    private boolean isNFT;
    private String vtrRoom_id;

    public void setVtrRoomId(String vtrRoom_id){
        this.vtrRoom_id = vtrRoom_id;
    }

    public TxItemTypeTransactionStartData(
            String seller_id,
            String buyer_id,
            int currency_code,
            int quantity,
            double price,
            double delivery_cost,
            String location,
            int delivery_type,
            double total_price,
            boolean isNFT){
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
        this.vtrRoom_id = null;
    }
}
