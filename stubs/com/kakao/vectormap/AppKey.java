// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. The map key read from the manifest by MapAuthenticator, or the
// reason there is none.
package com.kakao.vectormap;

class AppKey {

    private final boolean hasKey;
    private final String appKey;
    private final String phaseUrl;
    private final MapAuthException exception;

    AppKey(boolean hasKey, String appKey, String phaseUrl) {
        this.hasKey = hasKey;
        this.appKey = appKey;
        this.phaseUrl = phaseUrl;
        this.exception = null;
    }

    AppKey(boolean hasKey, MapAuthException exception) {
        this.hasKey = hasKey;
        this.appKey = "";
        this.phaseUrl = "";
        this.exception = exception;
    }

    boolean hasKey() {
        return hasKey;
    }

    String getAppKey() {
        return appKey;
    }

    String getPhaseUrl() {
        return phaseUrl;
    }

    MapAuthException getException() {
        return exception;
    }
}
