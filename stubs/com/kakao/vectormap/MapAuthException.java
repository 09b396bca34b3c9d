// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. A failed map authentication, with its error code.
package com.kakao.vectormap;

public class MapAuthException extends Exception {

    private final int errorCode;

    public MapAuthException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public MapAuthException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
