/*
 * Serializable holder of an address view type plus an optional address id. The one-argument
 * constructor sets the id to null, so readers of getAddressId must allow for null.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class AddressViewIntentData implements Serializable
{
    private int addressViewType;
    public int getAddressViewType() { return addressViewType; }

    private String addressId;
    public String getAddressId() { return addressId; }

    public AddressViewIntentData(int addressViewType)
    {
        this.addressViewType = addressViewType;
        this.addressId = null;
    }

    public AddressViewIntentData(int addressViewType, String addressId)
    {
        this.addressViewType = addressViewType;
        this.addressId = addressId;
    }
}
