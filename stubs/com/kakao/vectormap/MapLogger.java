// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. The map's error log.
package com.kakao.vectormap;

import android.util.Log;

class MapLogger {

    private static final String TAG = "KakaoMap";

    static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
