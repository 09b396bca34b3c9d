/*
 * Holds a vtr view type code, a vtr id and a user tag, all fixed at construction, in a
 * Serializable object. A profile path is also held, and it is the only field that can change
 * later, through its setter.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class VtrViewIntentData implements Serializable{
    private int vtrViewType;
    private String vtrId;
    private String vtrUserTag;
    private String vtrUserProfilePath;

    public int getVtrViewType() {
        return vtrViewType;
    }
    public String getVtrId() {
        return vtrId;
    }
    public String getVtrUserTag() {
        return vtrUserTag;
    }
    public String getVtrUserProfilePath() {
        return vtrUserProfilePath;
    }

    public void setVtrUserProfilePath(String vtrUserProfilePath) {
        this.vtrUserProfilePath = vtrUserProfilePath;
    }

    public VtrViewIntentData(int vtrViewType, String vtrId, String vtrUserTag) {
        this.vtrViewType = vtrViewType;
        this.vtrId = vtrId;
        this.vtrUserTag = vtrUserTag;
        // Starts as an empty string rather than null, so getVtrUserProfilePath returns an empty
        // string until setVtrUserProfilePath is called.
        this.vtrUserProfilePath="";
    }
}
