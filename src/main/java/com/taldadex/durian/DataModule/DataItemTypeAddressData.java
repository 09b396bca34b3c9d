/*
 * Stores one delivery address as fields set one at a time and read back unchanged. No setter
 * checks, trims or converts its value, and nothing is derived from other fields. Country and the
 * default flag are plain ints, and both dates are java.util.Date references.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

/**
 * A delivery address. Setter names follow the field names while the getters use other names, as
 * in DataItemTypeUnipassData.
 */
public class DataItemTypeAddressData {
    /**
     * Read back through getId, not a getter named after the field, so lookups must use the
     * camel-case name.
     */
    private String _id;
    private String user_id;
    private int country;
    private String title;
    private String recipient;
    private String phone;
    private String postal_code;
    private String street_address;
    private String street_address_optional;
    private String city;
    private String province;
    /**
     * Returned as is by getDefaultAddress; this class gives no meaning to its values and does not
     * keep a single default among several addresses.
     */
    private int default_address;
    /**
     * The Date setters keep the very object they receive, so changing that Date afterwards also
     * changes this address's date.
     */
    private Date reg_date;
    private Date update_date;

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    public void setStreet_address(String street_address) {
        this.street_address = street_address;
    }

    public void setStreet_address_optional(String street_address_optional) {
        this.street_address_optional = street_address_optional;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setDefault_address(int default_address) {
        this.default_address = default_address;
    }

    public void setReg_date(Date reg_date) {
        this.reg_date = reg_date;
    }

    public void setUpdate_date(Date update_date) {
        this.update_date = update_date;
    }

    public String getId() {
        return _id;
    }


    public int getCountry() {
        return country;
    }

    public String getTitle() {
        return title;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Kept as a String, so a code with leading zeros comes back exactly as it was set.
     */
    public String getPostalCode() {
        return postal_code;
    }

    public String getStreetAddress() {
        return street_address;
    }

    public String getStreetAddressOptional() {
        return street_address_optional;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public int getDefaultAddress() {
        return default_address;
    }


    /**
     * Returns the stored Date itself, so a caller that mutates it edits this address's update
     * date.
     */
    public Date getUpdateDate() {
        return update_date;
    }
}
