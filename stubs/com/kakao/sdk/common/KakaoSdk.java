// Stand-in for the Kakao SDK's com.kakao.sdk.common.KakaoSdk. The Kakao SDK is not served by any
// registry here and its services can't be reached; the other Kakao stand-ins (TalkApiClient,
// UserApiClient) need no set-up, so init has nothing to do.
package com.kakao.sdk.common;

import android.content.Context;

public class KakaoSdk {

    private KakaoSdk() {
    }

    public static void init(Context context, String appKey) {
    }
}
