/*
 * Serializable holder that pairs a dispute detail type with a dispute id. Both are set once by the
 * constructor and read through getters.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class DisputeDetailIntentData implements Serializable
{
    private int disputeDetailType;
    public int getDisputeDetailType() { return disputeDetailType; }

    private String disputeId;
    public String getDisputeId() { return disputeId; }

    public DisputeDetailIntentData(int disputeDetailType, String disputeId)
    {
        this.disputeDetailType = disputeDetailType;
        this.disputeId = disputeId;
    }
}
