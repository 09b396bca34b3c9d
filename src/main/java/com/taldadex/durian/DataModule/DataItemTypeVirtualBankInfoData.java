/*
 * Pairs an id with a payinfo string, both exposed read-only through getters.
 */
package com.taldadex.durian.DataModule;

public class DataItemTypeVirtualBankInfoData
{
    private String _id;
    private String payinfo;

    public String getId() {
        return _id;
    }

    public String getPayInfo() {
        return payinfo;
    }
}
