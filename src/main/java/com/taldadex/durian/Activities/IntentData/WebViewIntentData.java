/*
 * Serializable pair of an int type code and a URL string, set once in the constructor and read
 * through getters.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class WebViewIntentData implements Serializable{

    private int webViewType;
    private String webViewUrl;

    public int getWebViewType() {
        return webViewType;
    }

    public String getWebViewUrl() {

        return webViewUrl;
    }

    public WebViewIntentData(int webViewType, String webViewUrl) {

        this.webViewType = webViewType;
        this.webViewUrl = webViewUrl;
    }
}
