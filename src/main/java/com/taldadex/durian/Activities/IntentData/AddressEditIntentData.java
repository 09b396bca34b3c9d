/*
 * Serializable snapshot of one address record: id, title, country code, two street lines, city,
 * province, postal code, recipient, phone, a default-address flag and an update date. A single
 * constructor sets every field, and getters expose them under names without the underscores, such
 * as getStreetAddress for street_address.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;
import java.util.Date;

public class AddressEditIntentData implements Serializable
{
    private String _id;
    public String getId() { return _id; }

    private String title;
    public String getTitle() { return title; }

    private int country;
    public int getCountry() { return country; }

    private String street_address;
    public String getStreetAddress() { return street_address; }

    private String street_address_optional;
    public String getStreetAddressOptional() { return street_address_optional; }

    private String city;
    public String getCity() { return city; }

    private String province;
    public String getProvince() { return province; }

    private String postal_code;
    public String getPostalCode() { return postal_code; }

    private String recipient;
    public String getRecipient() { return recipient; }

    private String phone;
    public String getPhone() { return phone; }

    /**
     * Stored as an int rather than a boolean, and any int value is accepted as passed.
     */
    private int default_address;
    public int getDefaultAddress() { return default_address; }

    /**
     * The constructor keeps the Date reference it receives. Later changes the caller makes to that
     * Date object therefore show through getUpdateDate.
     */
    private Date update_date;
    public Date getUpdateDate() { return update_date; }

    /**
     * Twelve parameters, most of them consecutive Strings, so argument order must match the field
     * list exactly. The compiler catches no swap between, say, city and province.
     */
    public AddressEditIntentData(String _id, String title, int country, String street_address, String street_address_optional, String city, String province, String postal_code, String recipient, String phone, int default_address, Date update_date)
    {
        this._id = _id;
        this.title = title;
        this.country = country;
        this.street_address = street_address;
        this.street_address_optional = street_address_optional;
        this.city = city;
        this.province = province;
        this.postal_code = postal_code;
        this.recipient = recipient;
        this.phone = phone;
        this.default_address = default_address;
        this.update_date = update_date;
    }
}
