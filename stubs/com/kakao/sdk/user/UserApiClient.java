// Stand-in for the Kakao SDK's com.kakao.sdk.user.UserApiClient. The Kakao SDK is not served by
// any registry here and Kakao sign-in can't be reached, so nobody is signed in with Kakao: a login
// or a profile request calls back with an error and nothing else; logout and unlink have nothing
// to undo and answer as done (no error).
package com.kakao.sdk.user;

import android.content.Context;

import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.user.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class UserApiClient {

    private static final UserApiClient instance = new UserApiClient();

    private UserApiClient() {
    }

    public static UserApiClient getInstance() {
        return instance;
    }

    /**
     * There is no KakaoTalk and no Kakao account here to sign in with: no token, an error.
     */
    public void loginWithKakaoAccount(Context context, Function2<OAuthToken, Throwable, Unit> callback) {
        callback.invoke(null, new IllegalStateException("Kakao sign-in is not available"));
    }

    /**
     * Nobody is signed in with Kakao, so there is no user to read: no user, an error.
     */
    public void me(Function2<User, Throwable, Unit> callback) {
        callback.invoke(null, new IllegalStateException("No Kakao user is signed in"));
    }

    public void logout(Function1<Throwable, Unit> callback) {
        callback.invoke(null);
    }

    public void unlink(Function1<Throwable, Unit> callback) {
        callback.invoke(null);
    }
}
