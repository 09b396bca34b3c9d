/*
 * Wraps a push token passed to the constructor and exposes it through a single getter.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypePushConfigData {
    private String push_token;

    public String getPush_token() {
        return push_token;
    }

    public TxItemTypePushConfigData(String push_token){
        this.push_token = push_token;
    }
}
