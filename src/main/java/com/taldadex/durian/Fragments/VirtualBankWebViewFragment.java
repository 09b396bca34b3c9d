/*
 * Shows a bank payment page in a WebView by POSTing form data to a URL, then asks the server once
 * a second for the virtual account's status until that status leaves the pending state.
 * onActivityCreated loads the page and builds the poll runnable, but the loop only starts when
 * onFragmentSelected posts that runnable. Each server reply either queues the runnable again on
 * mHandler or ends the screen through the listener. The isAblePolling flag is cleared on
 * deselection and teardown, so a reply that arrives later does not queue another tick. Navigation
 * inside the page is swallowed, so the polled status decides the outcome, not the page's
 * redirects.
 */
package com.taldadex.durian.Fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldadex.durian.Activities.IntentData.VirtualBankWebViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Data.AppCode.VirtualBankCodeData;
import com.taldadex.durian.DataModule.DataItemTypeVirtualBankDetailData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import cz.msebera.android.httpclient.util.EncodingUtils;

public class VirtualBankWebViewFragment extends GenericFragment {
    
    private View mainView;
    private WebView webView;
    /**
     * Stays null when newInstance gets no listener, so every call on it is guarded.
     */
    private VirtualBankWebViewFragmentListener virtualBankWebViewFragmentListener = null;
    private VirtualBankWebViewIntentData virtualBankWebViewIntentData;
    /**
     * Set in onActivityCreated and used there only for logging; each poll reads the id again from
     * the intent data.
     */
    private String virtualAccountId;
    
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Delay in milliseconds passed to postDelayed, both for the first tick after selection and
     * between later polls.
     */
    private int intervalTime = 1000;
    /**
     * Gate checked by the reply callbacks before they queue another tick; set true on setup and
     * selection, false on deselection and teardown.
     */
    private boolean isAblePolling = false;
    
    /**
     * The intent data is stored in a field, not an arguments Bundle; onActivityCreated
     * dereferences it, so it must not be null.
     */
    public static VirtualBankWebViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, VirtualBankWebViewIntentData virtualBankWebViewIntentData, VirtualBankWebViewFragmentListener virtualBankWebViewFragmentListener) {
        VirtualBankWebViewFragment f = new VirtualBankWebViewFragment();
        f.fragmentViewItem = fragmentViewItem;
        f.isFirstView = isFirstView;
        f.virtualBankWebViewIntentData = virtualBankWebViewIntentData;
        f.virtualBankWebViewFragmentListener = virtualBankWebViewFragmentListener;
        
        return f;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so when the view is created again the same tree, and the page
        // already loaded in its WebView, is returned.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_virtual_bank_web_view, container, false);
            mContext = getActivity().getApplicationContext();
        }
        
        return mainView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        webView = mainView.findViewById(R.id.fragment_virtual_bank_web_view_container);
        
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // The custom client intercepts every navigation the page attempts.
        webView.setWebViewClient(new WebViewClientClass());
        
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        
        String url = virtualBankWebViewIntentData.getVirtualBankWebViewUrl();
        String postData = virtualBankWebViewIntentData.getVirtualBankWebViewPostData();
        virtualAccountId = virtualBankWebViewIntentData.getVirtualAccountIdData();
        
        // With no URL nothing is loaded, but the poll runnable is still built and can run once the
        // fragment is selected.
        if (url != null) {
            MMUtil.log("VirtualBankWebViewFragment - virtualAccountId : " + virtualAccountId);
            MMUtil.log("VirtualBankWebViewFragment - postData : " + postData);
            // postUrl sends the body as a POST request; the string is turned into bytes in the
            // EUC-KR charset before sending.
            webView.postUrl(url, EncodingUtils.getBytes(postData, "euc-kr"));
        }
    
        isAblePolling = true;
    
        // Created here on the thread running this lifecycle callback, so the poll runnable and its
        // rescheduling go through that thread's message queue.
        mHandler = new Handler();
        // One tick makes a single request; it does not reschedule itself, because the reply
        // callbacks decide whether another tick is queued.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                MMUtil.log("VirtualBankWebViewFragment - Timer Do");
                
                virtualBankCheckLoadData();
            }
        };
    }
    
    @Override
    public void onDestroyView() {
    
        isAblePolling = false;
        // Clears messages with code 0 from the handler's queue after the flag is lowered, so a
        // reply in flight does not start the loop again.
        mHandler.removeMessages(0);
    
        super.onDestroyView();
    }
    
    @Override
    public void onDestroy() {
    
        isAblePolling = false;
        mHandler.removeMessages(0);
    
        super.onDestroy();
    }
    
    private class WebViewClientClass extends WebViewClient {
        
        //For Android 5.0>=
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return virtualBankWebViewProcess(view, request.getUrl().toString());
        }
        
        //API < 21
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return virtualBankWebViewProcess(view, url);
        }
        
        /**
         * Returning true tells the WebView not to load the requested URL, so links and redirects
         * inside the page leave it where it is.
         */
        private boolean virtualBankWebViewProcess(WebView view, String url) {
            
            MMUtil.log("VirtualBankWebViewFragment - URL : " + url);
            
            // 결국 어차피 서버 폴링으로 체크하는거라서 URL에 대한 처절은 필요 없다.
            
            return true;
        }
    }
    
    @Override
    public void onBackPressed() {
        
        // Back first walks the WebView's own history; the listener is told to leave only when no
        // earlier page remains.
        if (webView.canGoBack()) {
            webView.goBack();
        }
        else {
            if (virtualBankWebViewFragmentListener != null) {
                virtualBankWebViewFragmentListener.onGoBack(VirtualBankWebViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_VIRTUAL_BANK_WEB_VIEW_ACTIVITY_RETURN);
            }
        }
        
        MMUtil.log("VirtualBankWebViewFragment - onBackPressed()");
    }
    
    @Override
    public void onFragmentEvent(int eventCode) {
    
    }
    
    @Override
    public void onFragmentSelected() {
        MMUtil.log("VirtualBankWebViewFragment - onFragmentSelected()");
        
        // The flag is only flipped here; no content is loaded on first selection, because the page
        // was already posted in onActivityCreated.
        if (!isInitLoadedContents) {
            isInitLoadedContents = true;
            
        }
        
        isAblePolling = true;
        // Queued messages are cleared before posting, so selecting the fragment again restarts the
        // one-second countdown instead of adding a second tick.
        mHandler.removeMessages(0);
        mHandler.postDelayed(mRunnable, intervalTime);
    }
    
    @Override
    public void onFragmentDeselected() {
        isAblePolling = false;
        mHandler.removeMessages(0);
    }
    
    /**
     * The host gets onGoBack with a request code when the user leaves, and onGoCompleteBack with a
     * transaction id, or an empty string, when polling ends.
     */
    public interface VirtualBankWebViewFragmentListener extends GenericFragmentListener {
        public void onGoBack(VirtualBankWebViewFragment virtualBankWebViewFragment, int currentViewItemTypeData);
        public void onGoCompleteBack(VirtualBankWebViewFragment virtualBankWebViewFragment, String id);
    }
    
    /**
     * Asks the server for the account's detail, then branches on its process code: pending or
     * missing data poll again, READY finishes with the id, and any other code finishes with an
     * empty id.
     */
    private void virtualBankCheckLoadData() {
        
        String virtualAccountId = virtualBankWebViewIntentData.getVirtualAccountIdData();
    
        // Appending an empty string turns the id into a String, so a null id is sent as the text
        // null.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_VIRTUAL_BANK_DETAIL, virtualAccountId + "", new DataModule.DataModuleListener<DataItemTypeVirtualBankDetailData>() {
    
            @Override
            public void onResult(int RESULT, DataItemTypeVirtualBankDetailData dataItemVirtualBankTransactionDetailData) {
    
                // For a success code other than this one, no branch runs and nothing is queued, so
                // the loop stops until the fragment is selected again.
                if (RESULT == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    
                    if (dataItemVirtualBankTransactionDetailData != null) {
                    
                        // mContext holds the application context set in onCreateView; it is cast
                        // here to reach the app's code tables.
                        MainApplication mainApplication = (MainApplication) mContext;
                        VirtualBankCodeData virtualBankCodeData = mainApplication.getAppCodeData().getVirtualAccount();
    
                        // The literal is spelled as the code table keys it; while the status stays
                        // pending, the next tick is queued if polling is still allowed.
                        if (dataItemVirtualBankTransactionDetailData.getProcess() == virtualBankCodeData.getCode(ApplicationCommonData.VIRTUAL_ACCOUNT_PROCESS, "PENDDING")) {
                            
                            mHandler.removeMessages(0);
                            if (isAblePolling) {
                                mHandler.postDelayed(mRunnable, intervalTime);
                            }
                        }
                        else if (dataItemVirtualBankTransactionDetailData.getProcess() == virtualBankCodeData.getCode(ApplicationCommonData.VIRTUAL_ACCOUNT_PROCESS, "READY")) { // 입금까지 완료했을 때.
                            
                            if (virtualBankWebViewFragmentListener != null) {
                                virtualBankWebViewFragmentListener.onGoCompleteBack(VirtualBankWebViewFragment.this, dataItemVirtualBankTransactionDetailData.getId());
                            }
                        }
                        else {
                            
                            // Any process code other than pending or READY also ends the screen,
                            // but with an empty id.
                            if (virtualBankWebViewFragmentListener != null) {
                                virtualBankWebViewFragmentListener.onGoCompleteBack(VirtualBankWebViewFragment.this, "");
                            }
                        }
                    }
                    else {
    
                        // A success reply without data is handled like a pending status and polled
                        // again.
                        mHandler.removeMessages(0);
                        if (isAblePolling) {
                            mHandler.postDelayed(mRunnable, intervalTime);
                        }
                    }
                }
            }
    
            @Override
            public void onFailure(int RESULT, String MESSAGE) {
                
                // A failed request is retried at the same interval, with no limit, for as long as
                // the flag stays set.
                mHandler.removeMessages(0);
                if (isAblePolling) {
                    mHandler.postDelayed(mRunnable, intervalTime);
                }
            }
        });
    }
}
