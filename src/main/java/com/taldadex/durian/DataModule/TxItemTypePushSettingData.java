/*
 * Collects push preferences: transaction and event flags, a disturb setting and a from/to time
 * pair, each filled by its own setter.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypePushSettingData {

    private int push_transaction;
    private int push_event;
    private int disturb;
    /**
     * The time bounds are stored as strings and are not parsed or checked here. Unset strings
     * remain null, while unset ints stay 0.
     */
    private String push_from_time;
    private String push_to_time;

    public void setPushTransaction(int push_transaction) {
        this.push_transaction = push_transaction;
    }

    public void setPushEvent(int push_event) {
        this.push_event = push_event;
    }

    public void setDisturb(int disturb) {
        this.disturb = disturb;
    }

    public void setPushFromTime(String push_from_time) {
        this.push_from_time = push_from_time;
    }

    public void setPushToTime(String push_to_time) {
        this.push_to_time = push_to_time;
    }


}
