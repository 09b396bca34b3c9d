package com.altavo.utils.Library;

import android.webkit.CookieManager;

/**
 * The session cookies the request classes send and keep, held in the WebView cookie store under
 * one root domain. Nothing in the app creates it, so getInstance stays null and requests go
 * without cookies, as their log lines say.
 */
public class WebUtilsCookieSet {
    private static WebUtilsCookieSet instance = null;

    private String mRootDomain;
    private CookieManager mCookieManager = null;

    public static WebUtilsCookieSet getInstance() {
        return instance;
    }

    public CookieManager getCookieManager() {
        return mCookieManager;
    }

    public String getRootDomain() {
        return mRootDomain;
    }
}
