/*
 * Passes a view type, and optionally a transaction id, to the dispute view screen as a
 * Serializable value.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

//취소주문건 view 데이터
public class DisputeViewIntentData implements Serializable {
    private int disputeViewType;
    public int getDisputeViewType() {
        return disputeViewType;
    }

    private String transactionId;
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Sets transactionId to an empty string instead of leaving it null.
     */
    public DisputeViewIntentData(int _disputeViewType) {
        disputeViewType = _disputeViewType;
        transactionId = "";
    }

    public DisputeViewIntentData(int _disputeViewType, String _transactionId) {
        disputeViewType = _disputeViewType;
        transactionId = _transactionId;
    }
}
