/*
 * Serializable holder of one integer view type, fixed by the constructor and read back through its
 * only getter.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class CertAccountViewIntentData implements Serializable
{
    private int certAccountViewType;
    public int getCertAccountViewType() { return certAccountViewType; }

    public CertAccountViewIntentData(int certAccountViewType)
    {
        this.certAccountViewType = certAccountViewType;
    }
}
