/*
 * Read-only pair of an id and a form-data string returned exactly as stored.
 */
package com.taldadex.durian.DataModule;

public class DataItemTypeAuthInfoData {
    private String _id;
    private String formData;

    public String getId() { return _id; }
    public String getFormData() { return formData; }
}
