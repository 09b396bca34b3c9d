/*
 * Wraps a single password string set at construction, with no getters.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeComparePasswordData
{
    private String password;

    public TxItemTypeComparePasswordData(String password) {
        this.password = password;
    }
}
