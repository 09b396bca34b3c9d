/*
 * Serializable holder of one integer passcode view type, fixed by the constructor and read through
 * its only getter.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class CertPasscodeViewIntentData implements Serializable
{
    private int certPasscodeViewType;
    public int getCertPasscodeViewType() { return certPasscodeViewType; }

    public CertPasscodeViewIntentData(int certPasscodeViewType)
    {
        this.certPasscodeViewType = certPasscodeViewType;
    }
}
