// Stand-in for the Kakao SDK's com.kakao.sdk.user.model.User, the signed-in Kakao account. The
// Kakao SDK is not served by any registry here and the UserApiClient stand-in has no user to hand
// back, so none is ever made.
package com.kakao.sdk.user.model;

public class User {

    private Long id;

    public Long getId() {
        return id;
    }
}
