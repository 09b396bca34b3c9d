/*
 * Pairs a registration type code with an optional ProductEditIntentData, held by reference, in a
 * Serializable object.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class ProductRegistrationIntentData implements Serializable{
    private int productRegistrationType;

    private ProductEditIntentData productEditIntentData;

    public int getProductRegistrationType() {
        return productRegistrationType;
    }
    public ProductEditIntentData getProductEditIntentData() {
        return productEditIntentData;
    }

    /**
     * The nested product data stays null here, so getProductEditIntentData must be null-checked
     * for objects built this way.
     */
    public ProductRegistrationIntentData(int productRegistrationType) {
        this.productRegistrationType = productRegistrationType;
    }

    public ProductRegistrationIntentData(int productRegistrationType, ProductEditIntentData productEditIntentData) {
        this.productRegistrationType = productRegistrationType;
        this.productEditIntentData = productEditIntentData;
    }
}
