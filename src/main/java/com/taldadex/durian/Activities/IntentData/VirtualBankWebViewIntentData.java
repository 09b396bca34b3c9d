/*
 * Carries values for a virtual bank web view in a Serializable object. One of two constructors
 * builds it, and each fills a different set of String fields. The four-argument form sets the url,
 * the post data and virtualAccountIdData, while the two-argument form sets only
 * returnVirtualAccountId. Every String field a constructor skips stays null.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

public class VirtualBankWebViewIntentData implements Serializable{
    private int virtualBankWebViewType;
    private String virtualBankWebViewUrl;
    private String virtualBankWebViewPostData;
    private String virtualAccountIdData;
    private String returnVirtualAccountId;

    public int getVirtualBankWebViewType() {
        return virtualBankWebViewType;
    }
    public String getVirtualBankWebViewUrl() {
        return virtualBankWebViewUrl;
    }
    public String getVirtualBankWebViewPostData() {
        return virtualBankWebViewPostData;
    }
    public String getVirtualAccountIdData() {
        return virtualAccountIdData;
    }
    public String getReturnVirtualAccountId() {
        return returnVirtualAccountId;
    }

    /**
     * Leaves returnVirtualAccountId null.
     */
    public VirtualBankWebViewIntentData(int virtualBankWebViewType, String virtualBankWebViewUrl, String virtualBankWebViewPostData, String virtualAccountIdData) {
        this.virtualBankWebViewType = virtualBankWebViewType;
        this.virtualBankWebViewUrl = virtualBankWebViewUrl;
        this.virtualBankWebViewPostData = virtualBankWebViewPostData;
        this.virtualAccountIdData = virtualAccountIdData;
    }
    /**
     * Leaves virtualBankWebViewUrl, virtualBankWebViewPostData and virtualAccountIdData null, so
     * code that reads them must check for null.
     */
    public VirtualBankWebViewIntentData(int virtualBankWebViewType, String returnVirtualAccountId) {
        this.virtualBankWebViewType = virtualBankWebViewType;
        this.returnVirtualAccountId = returnVirtualAccountId;
    }
}
