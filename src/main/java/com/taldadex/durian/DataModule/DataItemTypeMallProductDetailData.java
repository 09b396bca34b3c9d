/*
 * Pairs a product id with an integer quantity for one entry in a mall listing.
 */
package com.taldadex.durian.DataModule;

public class DataItemTypeMallProductDetailData {
    private String _id;
    private int quantity;

    public String getId() { return _id; }
    public int getQuantity() { return quantity; }
}
