/*
 * Wraps a single signup view type code, set once by the constructor, in a Serializable object.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class SignupViewIntentData implements Serializable{
    private int signupViewType;

    public int getSignupViewType() {
        return signupViewType;
    }

    public SignupViewIntentData(int signupViewType) {
        this.signupViewType = signupViewType;
    }
}
