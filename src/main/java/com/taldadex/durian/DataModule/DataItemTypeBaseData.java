/*
 * Read-only pair of a registration id and an integer base option code.
 */
package com.taldadex.durian.DataModule;

public class DataItemTypeBaseData {
    private String _id;             // 등록 ID
    private int base_option;

    public String getId() { return _id; }
    public int getBaseOption() { return base_option; }
}
