/*
 * Wraps a single profile-edit type code, set once by the constructor, in a Serializable object.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class ProfileEditIntentData implements Serializable{
    private int profileEditType;

    public int getProfileEditType() {
        return profileEditType;
    }

    public ProfileEditIntentData(int profileEditType) {
        this.profileEditType = profileEditType;
    }
}
