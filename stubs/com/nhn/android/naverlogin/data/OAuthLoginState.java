// Stand-in for Naver login's com.nhn.android.naverlogin.data.OAuthLoginState. Naver login is not
// served by any registry here and its server can't be reached; see OAuthLogin.java.
package com.nhn.android.naverlogin.data;

public enum OAuthLoginState {
    NEED_INIT,
    NEED_LOGIN,
    NEED_REFRESH_TOKEN
}
