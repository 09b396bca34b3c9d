/*
 * Read-only holder of an id, an int option and a result string. The class declares no constructor
 * or setters.
 */
package com.taldadex.durian.DataModule;

public class DataItemTypePasswordBaseData {
    private String _id;
    private int base_option;
    private String result;

    public String getId() {
        return _id;
    }

    public int getBaseOption() {
        return base_option;
    }

    public String getResult() {
        return result;
    }
}
