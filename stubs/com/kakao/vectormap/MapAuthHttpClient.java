// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. The map key check is a licence check: the map server can't be
// reached from here, so this client refuses every request, whatever key, headers or bypass it is
// given, and the map reports the failure through MapAuthenticator's listener.
package com.kakao.vectormap;

import java.util.LinkedHashMap;
import java.util.Map;

class MapAuthHttpClient implements Runnable {

    private final boolean isByPass;
    private final Map<String, String> requestHeaders = new LinkedHashMap<>();
    private String authUrl = "";
    private MapAuthenticator.OnResponseListener listener = null;

    MapAuthHttpClient(boolean isByPass) {
        this.isByPass = isByPass;
    }

    void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    void setRequestHeader(String name, String value) {
        requestHeaders.put(name, value);
    }

    void setListener(MapAuthenticator.OnResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onMapAuthFailure(new MapAuthException(1003,
                    "Authentication failed. The map server at " + authUrl + " can't be reached here."));
        }
    }
}
