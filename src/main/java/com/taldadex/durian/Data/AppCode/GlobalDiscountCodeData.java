/*
 * Holds three doubles for the global discount, a base value with an upper and a lower value, read
 * through getters that keep the underscore field names.
 */
package com.taldadex.durian.Data.AppCode;

public class GlobalDiscountCodeData {
    private double discount_base_value;
    private double discount_upper_value;
    private double discount_lower_value;

    public double getDiscount_base_value() {
        return discount_base_value;
    }

    public double getDiscount_upper_value() {
        return discount_upper_value;
    }

    public double getDiscount_lower_value() {
        return discount_lower_value;
    }
}
