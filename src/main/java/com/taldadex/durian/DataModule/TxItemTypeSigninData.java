/*
 * Holds a uid and password pair for sign-in, fixed at construction and with no getters.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeSigninData {
    private String uid;
    private String password;
    public TxItemTypeSigninData(String uid, String password){
        this.uid = uid;
        this.password = password;
    }
}
