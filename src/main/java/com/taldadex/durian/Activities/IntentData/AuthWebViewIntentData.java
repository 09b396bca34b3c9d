/*
 * Serializable holder for an identity verification web view, built either as a request or as a
 * result. The request holds a type, URL, post data and trade id; the result holds a type and a
 * returned user id. The fields of the shape not used stay null.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

//본인인증
public class AuthWebViewIntentData implements Serializable
{
    private int authWebViewType;
    public int getAuthWebViewType() { return authWebViewType; }

    private String authWebViewUrl;
    public String getAuthWebViewUrl() { return authWebViewUrl; }
    private String authWebViewPostData;
    public String getAuthWebViewPostData() { return authWebViewPostData; }
    private String tradeIdData;
    public String getTradeIdData() { return tradeIdData; }
    private String returnUserId;
    public String getReturnUserId() { return returnUserId; }

    public AuthWebViewIntentData(int authWebViewType, String authWebViewUrl, String authWebViewPostData, String tradeIdData)
    {
        this.authWebViewType = authWebViewType;
        this.authWebViewUrl = authWebViewUrl;
        this.authWebViewPostData = authWebViewPostData;
        this.tradeIdData = tradeIdData;
    }

    /**
     * Result form: URL, post data and trade id remain null.
     */
    public AuthWebViewIntentData(int authWebViewType, String returnUserId)
    {
        this.authWebViewType = authWebViewType;
        this.returnUserId = returnUserId;
    }
}
