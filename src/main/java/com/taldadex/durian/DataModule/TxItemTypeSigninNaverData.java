/*
 * Holds a Naver sign-in request made of an id, an access token and a push token.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeSigninNaverData {
    private String naver_id;
    private String access_token;
    private String push_token;
    /**
     * The argument order puts access_token before naver_id, which differs from the field order.
     */
    public TxItemTypeSigninNaverData(String access_token,String naver_id,String push_token){
        this.access_token = access_token;
        this.naver_id = naver_id;
        this.push_token = push_token;
    }
}
