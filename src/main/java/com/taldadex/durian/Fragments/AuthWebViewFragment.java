/*
 * Shows an authentication page in a WebView and polls the server for the result of that
 * authentication. The page is loaded by POSTing form data, encoded as EUC-KR, to a URL taken from
 * AuthWebViewIntentData. While the fragment is selected, a Handler runnable asks for the status of
 * the trade id every second. Each response schedules the next poll while the status is pending,
 * the body is empty or the call fails. Completion is reported through onGoCompleteBack, and back
 * navigation or the close URL is reported through onGoBack. Links with schemes other than http and
 * https are handed to other apps by callApp.
 */
package com.taldadex.durian.Fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldadex.durian.Activities.IntentData.AuthWebViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Data.AppCode.VirtualBankCodeData;
import com.taldadex.durian.DataModule.DataItemTypeAuthDetailData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import cz.msebera.android.httpclient.util.EncodingUtils;

import java.net.URISyntaxException;

public class AuthWebViewFragment extends GenericFragment {

    /**
     * The value passed to onGoCompleteBack is the response's getUserId() when the process is
     * complete, and an empty string for any other non-pending status.
     */
    public interface AuthWebViewFragmentListener extends GenericFragmentListener {
        void onGoBack(AuthWebViewFragment authWebViewFragment, int authCode);
        void onGoCompleteBack(AuthWebViewFragment authWebViewFragment, String tradeId);
    }

    private WebView webView;
    private View mainView;

    /**
     * Must be non-null before onActivityCreated, which reads the URL, post data and trade id from
     * it; every poll reads the trade id from it again.
     */
    private AuthWebViewIntentData authWebViewIntentData;
    private String tradeId;

    public static AuthWebViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, AuthWebViewIntentData authWebViewIntentData, AuthWebViewFragmentListener authWebViewFragmentListener) {
        AuthWebViewFragment fragment = new AuthWebViewFragment();

        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.authWebViewIntentData = authWebViewIntentData;
        fragment.authWebViewFragmentListener = authWebViewFragmentListener;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /*
     * @param 초기화면에서 보여줄 View 정의하고
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same inflate-once guard as the other fragments: a re-created view reuses mainView.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_auth_web_view, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    /*
     * @param View를 구성하고
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        webView = (WebView) mainView.findViewById(R.id.fragment_auth_web_view_container);
        // JavaScript is enabled and WebViewClientClass intercepts navigations, so link handling
        // goes through authWebViewProcess.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClientClass());
        webView.getSettings().setJavaScriptEnabled(true);


        String webUrl = authWebViewIntentData.getAuthWebViewUrl();
        String postData = authWebViewIntentData.getAuthWebViewPostData();

        tradeId = authWebViewIntentData.getTradeIdData();

        if (webUrl != null) {

            MMUtil.log("AuthWebViewFragment - tradeId : " + tradeId);
            MMUtil.log("AuthWebViewFragment - postData : " + postData);


            // The page is loaded only when a URL is present; the form body is sent as EUC-KR
            // bytes.
            webView.postUrl(webUrl, EncodingUtils.getBytes(postData, "euc-kr"));
        }

        // Polling stays off until onFragmentSelected turns it on; this only prepares the handler
        // and the runnable.
        this.isAblePolling = false;

        // A Handler created without a Looper argument uses the current thread's Looper, so the
        // polls run on the thread that runs onActivityCreated.
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                MMUtil.log("AuthWebViewFragment - Timer Do");
                authCheckLoadData();
            }
        };


    }

    /*
     * @param View를 제거하고
     */
    @Override
    public void onDestroyView() {
        // Clearing the flag stops any in-flight response from scheduling another poll once the
        // view is gone.
        this.isAblePolling = false;
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }

        super.onDestroyView();
    }

    /*
     * @param 종료를 시키고
     */
    @Override
    public void onDestroy() {
        this.isAblePolling = false;
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first and notifies the host only when there is no
        // page left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (authWebViewFragmentListener != null) {
                authWebViewFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY_RETURN);
            }
        }

        MMUtil.log("AuthWebViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("AuthWebViewFragment - onFragmentSelected()");

        if (isInitLoadedContents == false) {

            isInitLoadedContents = true;
        }

        // Every selection clears messages with what 0 and schedules a poll 1000 ms later.
        isAblePolling = true;
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler.postDelayed(mRunnable, intervalTime);
        }

    }

    @Override
    public void onFragmentDeselected() {
        // Deselection stops further polling, so a response that arrives later will not schedule
        // another poll.
        isAblePolling = false;
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
    }

	/*--------------------------------------------------------------------------------------------------------------------------------
	Common Listener
	-------------------------------------------------------------------------------------------------------------------------------*/

    private AuthWebViewFragmentListener authWebViewFragmentListener = null;

    @Override
    public void onFragmentEvent(int event) {

    }

	/*--------------------------------------------------------------------------------------------------------------------------------
	Common Util
	-------------------------------------------------------------------------------------------------------------------------------*/


    /**
     * 내부 인증 PROCESS
     */
    private class WebViewClientClass extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both overloads go through authWebViewProcess; newer platform versions call the
            // WebResourceRequest form.
            return authWebViewProcess(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            String url = uri.toString();
            MMUtil.e_log("shouldOverrideUrlLoading auth :: " + url);
            return authWebViewProcess(view, url);
        }

        /**
         * For http and https links, returning true keeps the WebView from navigating by itself.
         * The close URL, compared as an exact string, notifies the host, and any other web link is
         * loaded by this method. Other schemes are handed to callApp, whose result decides whether
         * the WebView ignores the link.
         */
        private boolean authWebViewProcess(WebView view, String mUrl) {
            MMUtil.e_log("authWebViewFragment - URL : " + mUrl);

            if (mUrl.startsWith("http://") || mUrl.startsWith("https://")) {

                if (mUrl.equals("https://service.example/certification/close")) {
                    if (authWebViewFragmentListener != null) {
                        authWebViewFragmentListener.onGoBack(AuthWebViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY_RETURN);
                    }
                } else {
                    view.loadUrl(mUrl);

                }


                return true;
            } else {
                return callApp(mUrl);
            }
        }
    }

    /**
     * Opens a non-web link outside the WebView. It returns false on a malformed intent URI or when
     * no activity can be started.
     */
    public boolean callApp(String url) {
        Intent intent = null;


        try {
            // With URI_INTENT_SCHEME, an "intent:" link is turned into a full Intent, including
            // its package; a plain "tel:123" becomes a view intent on that data.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            MMUtil.e_log("intent getScheme > " + intent.getScheme());
            MMUtil.e_log("intent getDataString > " + intent.getDataString());
        } catch (URISyntaxException ex) {
            MMUtil.e_log("Browser Bad URI " + url + ":" + ex.getMessage());
            return false;
        }

        if (intent != null) {
            // For the one scheme checked here, the "intent:" prefix is stripped so the link is
            // handled as a plain URI by the branch below.
            if ("kakaolink".equals(intent.getScheme())) {
                url = url.replace("intent:", "");
            }
        }

        try {
            // Any URL that does not begin with "intent" is opened with ACTION_VIEW.
            // FLAG_ACTIVITY_NEW_TASK is needed because mContext is an application context, not an
            // activity.
            if (!url.startsWith("intent")) { //basic browser url process
                Uri uri = Uri.parse(url);
                Intent intent2 = new Intent(android.content.Intent.ACTION_VIEW, uri);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent2);

                return true;
            }

            //앱설치 체크...
            if (mContext.getPackageManager().resolveActivity(intent, 0) == null) {
                String packagename = intent.getPackage();
                if (packagename != null) {
                    Uri uri = Uri.parse("market://search?q=pname:" + packagename);
                    Intent intent2 = new Intent(android.content.Intent.ACTION_VIEW, uri);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent2);
                }

                return true;
            }

            //intent 활용
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // With the component and the selector cleared and BROWSABLE added, the activity is
            // resolved by action, data and category rather than by a component named in the link.
            intent.setComponent(null);
            intent.setSelector(null);
            try {
                getActivity().startActivityIfNeeded(intent, -1);
            } catch (ActivityNotFoundException ex) {
                return false;
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }


    /*--------------------------------------------------------------------------------------------------------------------------------
   Handler Polling Util(Auth)
	-------------------------------------------------------------------------------------------------------------------------------*/
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Delay between polls, in milliseconds.
     */
    private int intervalTime = 1000;
    /**
     * True only between onFragmentSelected and the next deselection or destruction; every
     * re-schedule checks it.
     */
    private boolean isAblePolling = false;

    /**
     * Requests the auth-detail status for the trade id and decides from the result whether to poll
     * again or report to the host. Result codes other than success fall out of the switch without
     * scheduling, so polling stops.
     */
    private void authCheckLoadData() {
        final String authTradeId = authWebViewIntentData.getTradeIdData();

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUTH_DETAIL, authTradeId + "", new DataModule.DataModuleListener<DataItemTypeAuthDetailData>() {
            @Override
            public void onResult(int code, DataItemTypeAuthDetailData dataItemTypeAuthDetailData) {
                switch (code) {
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS:
                        if (dataItemTypeAuthDetailData != null) {
                            VirtualBankCodeData virtualBankCodeData = ((MainApplication) mContext).getAppCodeData().getVirtualAccount();
                            // The process code is compared with the app code table's
                            // AUTH_CERTIFICATION entries. "PENDDING" keeps polling, "COMPLETE"
                            // reports the user id, and any other value reports an empty string.
                            // Both reporting branches stop polling.
                            if (dataItemTypeAuthDetailData.getProcess() == virtualBankCodeData.getCode(ApplicationCommonData.AUTH_CERTIFICATION, "PENDDING")) { // 조회 대기

                                if (mHandler != null) {
                                    mHandler.removeMessages(0);
                                    if (isAblePolling) {
                                        mHandler.postDelayed(mRunnable, intervalTime);
                                    }
                                }
                            } else if (dataItemTypeAuthDetailData.getProcess() == virtualBankCodeData.getCode(ApplicationCommonData.AUTH_CERTIFICATION, "COMPLETE")) { // 발행 완료

                                if (authWebViewFragmentListener != null) {
                                    authWebViewFragmentListener.onGoCompleteBack(AuthWebViewFragment.this, dataItemTypeAuthDetailData.getUserId());
                                }
                            } else { // 발행 실패 or 알수 없는 상태

                                if (authWebViewFragmentListener != null) {
                                    authWebViewFragmentListener.onGoCompleteBack(AuthWebViewFragment.this, "");
                                }
                            }
                        } else {

                            // A successful call with no body is treated like a pending status and
                            // polled again.
                            if (mHandler != null) {
                                mHandler.removeMessages(0);
                                if (isAblePolling) {
                                    mHandler.postDelayed(mRunnable, intervalTime);
                                }
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                // Network or server failures retry at the same interval for as long as polling is
                // enabled.
                if (mHandler != null) {
                    mHandler.removeMessages(0);
                    if (isAblePolling) {
                        mHandler.postDelayed(mRunnable, intervalTime);
                    }
                }
            }
        });
    }
}
