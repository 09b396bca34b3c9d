// Stand-in for Naver login's com.nhn.android.naverlogin.OAuthLogin. Naver login is not served by
// any registry here and its server can't be reached, so no one is ever signed in with Naver: the
// module needs init until init runs, then needs a login; a login always ends unsigned, and there
// is no token to read, use, refresh or delete.
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;

import com.nhn.android.naverlogin.data.OAuthLoginState;

public class OAuthLogin {

    private static final OAuthLogin instance = new OAuthLogin();

    private boolean initialized = false;

    private OAuthLogin() {
    }

    public static OAuthLogin getInstance() {
        return instance;
    }

    public void init(Context context, String clientId, String clientSecret, String clientName) {
        initialized = true;
    }

    public OAuthLoginState getState(Context context) {
        return initialized ? OAuthLoginState.NEED_LOGIN : OAuthLoginState.NEED_INIT;
    }

    /**
     * Naver's sign-in page can't be reached, so nobody signs in: the handler hears of a failure.
     */
    public void startOauthLoginActivity(Activity activity, OAuthLoginHandler handler) {
        handler.run(false);
    }

    /**
     * No one is signed in, so there is no access token: returns null.
     */
    public String getAccessToken(Context context) {
        return null;
    }

    /**
     * Naver's APIs can't be reached and no one holds a Naver token, so no answer comes: returns
     * null.
     */
    public String requestApi(Context context, String accessToken, String url) {
        return null;
    }

    /**
     * No one is signed in, so there is no refresh token and no new access token: returns null.
     */
    public String refreshAccessToken(Context context) {
        return null;
    }

    public void logout(Context context) {
    }

    public void logoutAndDeleteToken(Context context) {
    }
}
