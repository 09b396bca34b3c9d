/*
 * Wraps one sign-in selector type code, fixed at construction, in a Serializable object with a
 * single getter.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class SigninSelectorIntentData implements Serializable{
    private int signinSelectorType;

    public int getSigninSelectorType() {
        return signinSelectorType;
    }

    public SigninSelectorIntentData(int signinSelectorType) {
        this.signinSelectorType = signinSelectorType;
    }
}
