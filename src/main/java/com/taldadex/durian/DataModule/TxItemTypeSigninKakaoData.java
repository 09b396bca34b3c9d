/*
 * Holds a Kakao sign-in request made of an id, an access token and a push token.
 */
package com.taldadex.durian.DataModule;

public class TxItemTypeSigninKakaoData {
    private String kakao_id;
    private String access_token;
    private String push_token;
    /**
     * The argument order puts access_token before kakao_id, which differs from the field order.
     */
    public TxItemTypeSigninKakaoData(String access_token,String kakao_id,String push_token){
        this.access_token = access_token;
        this.kakao_id = kakao_id;
        this.push_token = push_token;
    }
}
