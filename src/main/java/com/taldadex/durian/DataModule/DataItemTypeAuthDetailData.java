/*
 * Read-only pair of a user id string and an integer process code.
 */
package com.taldadex.durian.DataModule;

public class DataItemTypeAuthDetailData {
    private String user_id;
    private int process;

    public String getUserId() { return user_id; }
    public int getProcess() { return process; }
}
