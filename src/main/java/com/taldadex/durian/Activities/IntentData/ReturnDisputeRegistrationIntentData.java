/*
 * Holds a dispute-registration type code and a returnData string, both fixed at construction, in a
 * Serializable object. Nothing here parses or checks the string's content.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class ReturnDisputeRegistrationIntentData implements Serializable{
    private int disputeRegistrationType;
    private String returnData;

    public int getDisputeRegistrationType() {
        return disputeRegistrationType;
    }
    public String getReturnData() {
        return returnData;
    }

    public ReturnDisputeRegistrationIntentData(int disputeRegistrationType, String returnData) {
        this.disputeRegistrationType = disputeRegistrationType;
        this.returnData = returnData;
    }
}
