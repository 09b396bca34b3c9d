/*
 * Carries a unipass registration type code with an optional unipass id and an optional nested
 * UnipassEditIntentData, in a Serializable object. Three constructors build it from one, two or
 * all three values, and any value not passed is set to null.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class UnipassRegistrationIntentData implements Serializable {
    private int unipassRegistrationType;
    private String unipassId;
    private UnipassEditIntentData unipassEditIntentData;

    public int getUnipassRegistrationType() {
        return unipassRegistrationType;
    }
    public String getUnipassId() {
        return unipassId;
    }
    public UnipassEditIntentData getUnipassEditIntentData() {
        return unipassEditIntentData;
    }

    /**
     * Type only: afterwards both getUnipassId and getUnipassEditIntentData return null.
     */
    public UnipassRegistrationIntentData(int unipassRegistrationType) {
        this.unipassRegistrationType = unipassRegistrationType;
        this.unipassId = null;
        this.unipassEditIntentData = null;
    }
    /**
     * Id without edit data: the nested object stays null.
     */
    public UnipassRegistrationIntentData(int unipassRegistrationType, String unipassId) {
        this.unipassRegistrationType = unipassRegistrationType;
        this.unipassId = unipassId;
        this.unipassEditIntentData = null;
    }

    public UnipassRegistrationIntentData(int unipassRegistrationType, String unipassId, UnipassEditIntentData unipassEditIntentData) {
        this.unipassRegistrationType = unipassRegistrationType;
        this.unipassId = unipassId;
        this.unipassEditIntentData = unipassEditIntentData;
    }
}
