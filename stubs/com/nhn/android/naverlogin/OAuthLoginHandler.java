// Stand-in for Naver login's com.nhn.android.naverlogin.OAuthLoginHandler, which hears how a
// sign-in ended. Naver login is not served by any registry here; see OAuthLogin.java.
package com.nhn.android.naverlogin;

public abstract class OAuthLoginHandler {

    public abstract void run(boolean success);
}
