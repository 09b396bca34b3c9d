/*
 * Address registration request whose constructor sets country, title, recipient, phone, postal
 * code, street address and the default flag. The optional street line, city, province and update
 * date are supplied later through setters.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class TxItemTypeAddressRegistrationData
{
    private int country;
    private String title;
    private String recipient;
    private String phone;
    private String postal_code;
    private String street_address;
    private String street_address_optional;
    private String city;
    private String province;
    private int default_address;
    private Date update_date;



    public void setStreetAddressOptional(String street_address_optional) { this.street_address_optional = street_address_optional; }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setUpdateDate(Date update_date) {
        this.update_date = update_date;
    }

    /**
     * Leaves city, province, the optional street line and the update date null until their setters
     * run.
     */
    public TxItemTypeAddressRegistrationData(int country, String title, String recipient, String phone, String postal_code, String street_address, int default_address) {
        this.country = country;
        this.title = title;
        this.recipient = recipient;
        this.phone = phone;
        this.postal_code = postal_code;
        this.street_address = street_address;
        this.default_address = default_address;
    }
}
