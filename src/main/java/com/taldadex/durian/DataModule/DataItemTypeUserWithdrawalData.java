/*
 * Read-only record of an id, a history id and an int type, with no constructor or setters
 * declared.
 */
package com.taldadex.durian.DataModule;

public class DataItemTypeUserWithdrawalData {
    private String _id;
    private String history_id;
    private int type;

    public String getId() {
        return _id;
    }

    public String getHistoryId() {
        return history_id;
    }

    public int getType() {
        return type;
    }
}
