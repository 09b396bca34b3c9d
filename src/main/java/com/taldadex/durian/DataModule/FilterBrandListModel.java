/*
 * Holds a brand index and two name fields, all public strings, so they can be read or written
 * without the getters.
 */
package com.taldadex.durian.DataModule;

public class FilterBrandListModel {

    public String brndIndex;
    public String brndNameEn;
    public String brndNameKr;


    public String getBrndIndex() {
        return brndIndex;
    }

    public String getBrndNameEn() {
        return brndNameEn;
    }

    public String getBrndNameKr() {
        return brndNameKr;
    }
}
