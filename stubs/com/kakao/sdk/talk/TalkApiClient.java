// Stand-in for the Kakao SDK's com.kakao.sdk.talk.TalkApiClient. The Kakao SDK is not served by
// any registry here, and KakaoTalk, which opens a chat channel, is not installed on this host, so
// every chatChannel call answers with that error and the app shows its own message.
package com.kakao.sdk.talk;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TalkApiClient {

    private static final TalkApiClient instance = new TalkApiClient();

    private TalkApiClient() {
    }

    public static TalkApiClient getInstance() {
        return instance;
    }

    /**
     * Answers at once, on the calling thread, with the error that KakaoTalk is not installed.
     */
    public void chatChannel(Context context, String channelPublicId, Function1<Throwable, Unit> callback) {
        callback.invoke(new IllegalStateException("KakaoTalk is not installed"));
    }
}
