/*
 * Outgoing bid payload with a type code, a price and an int currency code, set only by the
 * constructor.
 */
package com.taldadex.durian.DataSocket;

public class TxSocketIoTypeAuctionBidding {
    private int type;
    private double price;
    private int currency_code;

    public TxSocketIoTypeAuctionBidding(int type, double price, int currency_code) {
        this.type = type;
        this.price = price;
        this.currency_code = currency_code;
    }
}
