/*
 * Read-only record of one token holding: mall id, the product as a nested object, name, hash,
 * token id, a whole-number amount and a date.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypeWalletNFT
{
    private String _id;
    private String mall_id;
    private DataItemTypeProductData product_id;
    private String name;
    private String hash;
    private String nft_id;
    /**
     * Kept as an int, unlike the double amounts in the wallet records, so it cannot hold
     * fractional quantities.
     */
    private int amount;
    private Date reg_date;

    public String getId() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getNft_id() {
        return nft_id;
    }

    public int getAmount() {
        return amount;
    }

    public String getMall_id() {
        return mall_id;
    }

    public String getHash() {
        return hash;
    }

    public Date getPostedDate() {
        return reg_date;
    }

    public DataItemTypeProductData getProductId() {
        return product_id;
    }
}
