/*
 * Serializable holder for an address registration request: a registration type, an optional
 * address id, an optional nested AddressEditIntentData and a view type. Four constructors cover
 * the combinations; each sets to null whatever it does not take, and viewType is 0 unless given.
 * Setters let the type, id and nested data change later, while viewType stays fixed after
 * construction.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class AddressRegistrationIntentData implements Serializable
{
    private int addressRegistrationType;
    public int getAddressRegistrationType() { return addressRegistrationType; }

    private String addressId;
    public String getAddressId() { return addressId; }

    /**
     * Nested snapshot. Serializing this object serializes it too, which works because
     * AddressEditIntentData implements Serializable.
     */
    private AddressEditIntentData addressEditIntentData;

    private int viewType;

    public AddressRegistrationIntentData(int addressRegistrationType)
    {
        this.viewType = 0;

        this.addressRegistrationType = addressRegistrationType;
        this.addressId = null;
        this.addressEditIntentData = null;
    }

    /**
     * This is the only constructor that sets viewType; the others leave it at 0.
     */
    public AddressRegistrationIntentData(int addressRegistrationType, int viewType)
    {
        this.addressRegistrationType = addressRegistrationType;
        this.addressId = null;
        this.addressEditIntentData = null;
        this.viewType = viewType;
    }

    public AddressRegistrationIntentData(int addressRegistrationType, String addressId)
    {
        this.viewType = 0;

        this.addressRegistrationType = addressRegistrationType;
        this.addressId = addressId;
        this.addressEditIntentData = null;
    }

    public AddressRegistrationIntentData(int addressRegistrationType, String addressId, AddressEditIntentData addressEditIntentData)
    {
        this.viewType = 0;

        this.addressRegistrationType = addressRegistrationType;
        this.addressId = addressId;
        this.addressEditIntentData = addressEditIntentData;
    }

    public void setAddressRegistrationType(int addressRegistrationType)
    {
        this.addressRegistrationType = addressRegistrationType;
    }

    public void setAddressId(String addressId)
    {
        this.addressId = addressId;
    }

    /**
     * There is no setter for viewType, so a caller that needs a non-zero view type must use the
     * two-int constructor.
     */
    public void setAddressEditIntentData(AddressEditIntentData addressEditIntentData) { this.addressEditIntentData = addressEditIntentData; }

    public AddressEditIntentData getAddressEditIntentData() { return addressEditIntentData; }

    public int getViewType() { return viewType; }
}
