/*
 * Address request of a postal code, a main address and a sub address line, all fixed in the
 * constructor and read back through getters.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeAddressAddData
{
    private String post_code;
    private String address;
    private String address_sub;

    public TxItemTypeAddressAddData(String post_code, String address, String address_sub)
    {
        this.post_code = post_code;
        this.address = address;
        this.address_sub = address_sub;
    }

    public String getPost_code() { return post_code; }

    public String getAddress() { return address; }

    public String getAddress_sub() { return address_sub; }
}
