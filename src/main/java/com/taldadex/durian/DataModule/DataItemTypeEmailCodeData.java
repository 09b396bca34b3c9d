/*
 * Holds an email address with an integer time value and an id, read through getters; nothing in
 * the class sets them.
 */
package com.taldadex.durian.DataModule;

public class DataItemTypeEmailCodeData {
    private String _id;
    private String email;
    private int time;

    public DataItemTypeEmailCodeData() { }

    public String getId() { return _id; }
    public int getTime() { return time; }
    public String getEmail() { return email; }
}
