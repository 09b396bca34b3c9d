/*
 * Wraps a single sign-in view type code, set once by the constructor, in a Serializable object.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class SigninViewIntentData implements Serializable{
    private int signinViewType;

    public int getSigninViewType() {
        return signinViewType;
    }

    public SigninViewIntentData(int signinViewType) {
        this.signinViewType = signinViewType;
    }
}
