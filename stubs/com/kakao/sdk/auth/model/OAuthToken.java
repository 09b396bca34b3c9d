// Stand-in for the Kakao SDK's com.kakao.sdk.auth.model.OAuthToken, the token a Kakao sign-in
// hands back. The Kakao SDK is not served by any registry here and the UserApiClient stand-in
// never signs anyone in, so no token is ever made.
package com.kakao.sdk.auth.model;

public class OAuthToken {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
