/*
 * Wraps a single ids string given to the constructor; no method here reads it back.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeGlobalIdsData {
    private String ids;
    public TxItemTypeGlobalIdsData(String ids){
        this.ids = ids;
    }
}
