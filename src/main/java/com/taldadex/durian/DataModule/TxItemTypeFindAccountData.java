/*
 * Holds one email string, set once in the constructor and never read back through a getter.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeFindAccountData {
    private String email;
    public TxItemTypeFindAccountData(String email){
        this.email = email;
    }
}
