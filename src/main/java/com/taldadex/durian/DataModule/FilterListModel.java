/*
 * Mutable brand filter entry with an index and three name fields, each with a getter and a setter.
 * The fields are also public, so code may bypass the accessors.
 */
package com.taldadex.durian.DataModule;

public class FilterListModel {

    public String brndIndex;
    public String brndNameEn;
    public String brndNameKr;
    /**
     * The full name is stored on its own, and nothing here builds it from the other two names.
     */
    public String brndNameFull;

    public String getBrndIndex() {
        return brndIndex;
    }

    public void setBrndIndex(String brndIndex) {
        this.brndIndex = brndIndex;
    }

    public String getBrndNameEn() {
        return brndNameEn;
    }

    public void setBrndNameEn(String brndNameEn) {
        this.brndNameEn = brndNameEn;
    }

    public String getBrndNameKr() {
        return brndNameKr;
    }

    public void setBrndNameKr(String brndNameKr) {
        this.brndNameKr = brndNameKr;
    }

    public String getBrndNameFull() {
        return brndNameFull;
    }

    public void setBrndNameFull(String brndNameFull) {
        this.brndNameFull = brndNameFull;
    }
}
