/*
 * Bundles the fields for a product order into a Serializable object: a type code, product and mall
 * ids, and a purchase quantity. It is read through getters and never changed after construction.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class ProductOrderIntentData implements Serializable{
    private int productOrderType;
    private String productId;
    private String mall_id;
    private int productPurchaseQuantity;
    private String nft_enable;

    public int getProductOrderType() {
        return productOrderType;
    }

    public String getProductId() {
        return productId;
    }

    public int getProductPurchaseQuantity() {
        return productPurchaseQuantity;
    }

    public String getMall_id() { return mall_id; }

    /**
     * Returns null when the four-argument constructor built this object, since only the
     * five-argument one sets nft_enable.
     */
    public String getNFTEnable(){
        return nft_enable;
    }

    /**
     * Leaves nft_enable at null.
     */
    public ProductOrderIntentData(int productOrderType, String productId, int productPurchaseQuantity, String mall_id) {
        this.productOrderType = productOrderType;
        this.productId = productId;
        this.productPurchaseQuantity = productPurchaseQuantity;
        this.mall_id = mall_id;
    }

    public ProductOrderIntentData(int productOrderType, String productId, int productPurchaseQuantity, String mall_id,
                                  String nft_enable) {
        this.productOrderType = productOrderType;
        this.productId = productId;
        this.productPurchaseQuantity = productPurchaseQuantity;
        this.mall_id = mall_id;
        this.nft_enable = nft_enable;
    }
}
