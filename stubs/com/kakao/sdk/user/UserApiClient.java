// Stand-in for the Kakao SDK's com.kakao.sdk.user.UserApiClient. The Kakao SDK is not served by
// any registry here and Kakao sign-in can't be reached, so nobody is signed in with Kakao: logout
// and unlink have nothing to undo and answer as done (no error).
package com.kakao.sdk.user;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class UserApiClient {

    private static final UserApiClient instance = new UserApiClient();

    private UserApiClient() {
    }

    public static UserApiClient getInstance() {
        return instance;
    }

    public void logout(Function1<Throwable, Unit> callback) {
        callback.invoke(null);
    }

    public void unlink(Function1<Throwable, Unit> callback) {
        callback.invoke(null);
    }
}
