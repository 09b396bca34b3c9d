/*
 * Shows the add-cost payment page in a WebView and polls the server once per second until it
 * reports a final payment state. onActivityCreated loads the page by POSTing the request data,
 * then builds the Handler and the Runnable that call paymentCheckLoadData. Polling starts in
 * onFragmentSelected and stops in onFragmentDeselected, onDestroyView or onDestroy, through the
 * shared isAblePolling flag. Each check either schedules the next one or ends by calling the
 * listener's onGoCompleteBack. URLs the page navigates to go through VncWebViewClient, which keeps
 * web addresses in the WebView and hands other schemes to external apps.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.taldadex.durian.Activities.IntentData.AddCostPaymentWebViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Data.AppCode.PaymentCodeData;
import com.taldadex.durian.DataModule.DataItemTypePaymentDetailData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Dialog.PaymentInformationDialog;
import com.taldadex.durian.Dialog.PaymentInformationDialogItem;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import cz.msebera.android.httpclient.util.EncodingUtils;

import java.net.URISyntaxException;

public class AddCostPaymentWebViewFragment extends GenericFragment implements PaymentInformationDialog.PaymentInformationDialogListener {

    //인터페이스
    public interface PaymentWebViewFragmentListener extends GenericFragmentListener {
        /**
         * Called when back is pressed and the WebView has no history left; in this class the
         * request code passed is always INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_RETURN.
         */
        void onGoBack(AddCostPaymentWebViewFragment addCostPaymentWebViewFragment, int requestCode);
        /**
         * Receives the polling result: on COMPLETE, the server's transaction id and the add-cost
         * amount from the intent data; on any other non-pending process code, an empty id and
         * 0.00.
         */
        void onGoCompleteBack(AddCostPaymentWebViewFragment addCostPaymentWebViewFragment, String transactionId, double amount);
    }

    private AddCostPaymentWebViewIntentData paymentWebViewIntentData;
    private PaymentWebViewFragmentListener paymentWebViewFragmentListener = null;

    private View mainView;
    private WebView webView;

    /**
     * Delay in milliseconds before the first check and between later checks.
     */
    private int intervalTime = 1000;
    /**
     * Created with mHandler in onActivityCreated, so both are null until then; that is why every
     * use below checks mHandler for null.
     */
    private Runnable mRunnable;
    private Handler mHandler;

    private String paymentId;
    /**
     * Reposting happens only while this is true, so a response that arrives after deselection or
     * destruction does not restart the loop.
     */
    private boolean isAblePolling = false;

    /**
     * The factory sets fields directly rather than using a Bundle, and the listener may be null;
     * every call to it is guarded.
     */
    public static AddCostPaymentWebViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, AddCostPaymentWebViewIntentData paymentWebViewIntentData , PaymentWebViewFragmentListener paymentWebViewFragmentListener) {
        AddCostPaymentWebViewFragment mFragment = new AddCostPaymentWebViewFragment();
        mFragment.fragmentViewItem = fragmentViewItem;
        mFragment.isFirstView = isFirstView;
        mFragment.paymentWebViewIntentData = paymentWebViewIntentData;
        mFragment.paymentWebViewFragmentListener = paymentWebViewFragmentListener;
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so a later onCreateView returns the same view instead of
        // inflating again, and mContext is set only on the first pass.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_global_payment_web_view, container, false);
            // The application context is kept because the poll callback later casts mContext to
            // MainApplication to read the payment codes.
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        webView = mainView.findViewById(R.id.fragment_payment_web_view_container);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // All navigation the page starts is routed through paymentWebViewProcess below.
        webView.setWebViewClient(new VncWebViewClient());

        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);

        String url = paymentWebViewIntentData.getPaymentWebViewUrl();
        String postData = paymentWebViewIntentData.getPaymentWebViewPostData();
        // Stored for logging; paymentCheckLoadData reads the id again from the intent data on each
        // poll.
        paymentId = paymentWebViewIntentData.getPaymentIdData();

        if (url != null) {
            MMUtil.e_log("PaymentWebViewFragment - paymentId : " + paymentId);
            MMUtil.e_log("PaymentWebViewFragment - postData : " + postData);
            // The post data is encoded as EUC-KR bytes for the form body; with a null URL nothing
            // is loaded, but polling can still start.
            webView.postUrl(url, EncodingUtils.getBytes(postData, "euc-kr"));
        }

        // Polling stays off until the fragment is selected, even though the handler now exists.
        isAblePolling = false;
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                MMUtil.log("PaymentWebViewFragment - Timer Do");
                paymentCheckLoadData();
            }
        };

    }

    @Override
    public void onDestroyView() {
        isAblePolling = false;
        if (mHandler != null) {
            // Removing what=0 messages drops a queued poll; the flag cleared above stops any
            // in-flight response from queuing another.
            mHandler.removeMessages(0);
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        isAblePolling = false;
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // Back first walks the payment page's own history, and leaves the fragment through the
        // listener only when none is left.
        if(webView.canGoBack() == true) {
            webView.goBack();
        } else {
            if (paymentWebViewFragmentListener != null) {
                paymentWebViewFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_RETURN);
            }
        }
        MMUtil.log("PaymentWebViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("PaymentWebViewFragment - onFragmentSelected()");
        //초기화

        if (isInitLoadedContents == false) {
            isInitLoadedContents = true;
        }

        // The old queued check is removed before a new one is posted, so repeated selection does
        // not stack timers; the first check runs after intervalTime.
        isAblePolling = true;
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler.postDelayed(mRunnable, intervalTime);
        }
    }

    @Override
    public void onFragmentEvent(int eventID) {
    }

    @Override
    public void onFragmentDeselected() {
        isAblePolling = false;
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
    }


    //PaymentInformationDialog
    private void showPaymentInformationDialog(int type, String title, String subTitle) {
        // The dialog reports its buttons to onClickButton, since this fragment is passed as its
        // listener.
        PaymentInformationDialogItem<PaymentInformationDialogItem> dialogItem = new PaymentInformationDialogItem(type, title, subTitle);
        PaymentInformationDialog.newInstance(dialogItem, this).show(getChildFragmentManager(), "PaymentInformationDialog");
    }

    @Override
    public void onClickButton(PaymentInformationDialog dialog , PaymentInformationDialogItem dialogItem, int buttonType) {
        // The dialog is closed for every button type before the button is acted on.
        dialog.CancelDialog();
        // For the ISP dialog, button 1 opens the installer page in an external viewer and button 0
        // only shows a cancel toast; other dialog types do nothing.
        if (buttonType == 1) {
            if (dialogItem != null && dialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_PAYMENT_ISP ) { //ISP 없어 앱 설치
                //ISP
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse( "http://mobile.vpay.co.kr/jsp/MISP/andown.jsp"));
                startActivity(intent);
            }
        } else if (buttonType == 0) {
            if (dialogItem != null && dialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_PAYMENT_ISP ) { //ISP 없어 앱 설치
                Toast.makeText(mContext, "(-1)결제를 취소 하셨습니다.", Toast.LENGTH_LONG).show();
            }
        }
    }

    //결제 완료 여부 체크
    private void paymentCheckLoadData() {
        // The id is prefixed with an empty string, so a null id is sent as the text "null".
        String paymentIdData = paymentWebViewIntentData.getPaymentIdData();

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PAYMENT_ADDCOST_DETAIL, "" + paymentIdData, new DataModule.DataModuleListener<DataItemTypePaymentDetailData>() {
            @Override
            public void onResult(int resultType, DataItemTypePaymentDetailData resultData) {
                // A response with any other result type schedules nothing, so polling ends there
                // silently.
                if(resultType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (resultData != null) {
                        PaymentCodeData paymentCodeData = ((MainApplication) mContext).getAppCodeData().getPayment();
                        // The process value is compared with the code the app data maps to
                        // "PENDDING"; a match means the payment is still open, so the next check
                        // is scheduled.
                        if (resultData.getProcess() == paymentCodeData.getCode(ApplicationCommonData.PAYMENT_PROCESS, "PENDDING")) {
                            if (mHandler != null) {
                                mHandler.removeMessages(0);
                                if(isAblePolling == true) {
                                    mHandler.postDelayed(mRunnable, intervalTime);
                                }
                            }
                        } else if (resultData.getProcess() == paymentCodeData.getCode(ApplicationCommonData.PAYMENT_PROCESS, "COMPLETE")) {
                            // On completion polling is not rescheduled; the listener gets the
                            // server's transaction id and the amount from the intent data.
                            if (paymentWebViewFragmentListener != null) {
                                paymentWebViewFragmentListener.onGoCompleteBack(AddCostPaymentWebViewFragment.this, resultData.getTransactionId(), paymentWebViewIntentData.getPaymentAddCostAmount());
                            }
                        } else {
                            // Any other process code is treated as an unsuccessful end: an empty
                            // id and 0.00.
                            if (paymentWebViewFragmentListener != null) {
                                paymentWebViewFragmentListener.onGoCompleteBack(AddCostPaymentWebViewFragment.this, "", 0.00);
                            }
                        }
                    } else  {
                        // A success response with no data counts as not finished yet, so the check
                        // is repeated.
                        if (mHandler != null) {
                            mHandler.removeMessages(0);
                            if(isAblePolling == true) {
                                mHandler.postDelayed(mRunnable, intervalTime);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int failType, String failMessage) {
                // Network or module failures are retried at the same interval while polling is
                // enabled.
                if (mHandler != null) {
                    mHandler.removeMessages(0);
                    if(isAblePolling == true) {
                        mHandler.postDelayed(mRunnable, intervalTime);
                    }
                }
            }
        });
    }


    /**
     * Routes every navigation the payment page starts, for both the older String overload and the
     * newer WebResourceRequest overload.
     */
    private class VncWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            return paymentWebViewProcess(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return paymentWebViewProcess(view, request.getUrl().toString());
        }


        // 웹 주소는 WebView에서, 그 외 스킴은 외부 앱으로 처리
        private boolean paymentWebViewProcess(WebView view, String url) {

            MMUtil.e_log("PaymentWebViewFragment - URL : " + url);

            // javascript: URLs are treated like web addresses and handed to loadUrl, not to
            // another app.
            if(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:")) {
                view.loadUrl(url);
                return false;
            } else {
                Intent intent = null;

                try {
                    // URI_INTENT_SCHEME parses both plain app schemes and intent: URLs; the
                    // component and selector are cleared so the intent is resolved only by its
                    // action, data and the BROWSABLE category, not by a class named in the URL.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    MMUtil.log("PaymentWebViewFragment - intent getDataString : " + intent.getDataString());
                } catch (URISyntaxException ex) {
                    MMUtil.log("PaymentWebViewFragment - URI syntax error : " + url + ":" + ex.getMessage());
                    return false;
                }

                try {
                    // If an app handles the scheme, the method falls through to return true, so
                    // the WebView itself does not load the URL.
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // When no app handles the URL, the fallbacks below depend on its prefix; any
                    // prefix not listed also ends in return true.
                    if (url.startsWith("ispmobile://")) { //ISP앱
                        showPaymentInformationDialog(ApplicationCommonData.DIALOG_TYPE_PAYMENT_ISP, "알림", "모바일 ISP 어플리케이션이 설치되어 있지 않습니다.\n설치를 눌러 진행 해 주십시요.\n취소를 누르면 결제가 취소 됩니다.");
                        return false;
                    } else if (url.startsWith("samsungpay://")) { ///삼성페이
                        Toast.makeText(mContext, "해당 기기는 삼성페이 결제를 지원하지 않습니다.", Toast.LENGTH_LONG).show();
                        return false;
                    } else if (url.startsWith("intent")) {
                        MMUtil.e_log("Intent 형식?");
                        try {

                            // Despite its name, this holds the intent's data string, which is
                            // opened with a plain ACTION_VIEW intent.
                            String packageName = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).getDataString();
                            Intent custom_intent = new Intent(Intent.ACTION_VIEW);
                            custom_intent.setData(Uri.parse(packageName));

                            startActivity(custom_intent);
                            return true;

                        } catch (Exception e1) {
                            e1.printStackTrace();
                            try {
                                // A second failure is swallowed and still returns true, so the
                                // WebView never tries to load the intent URL.
                                Intent intenta = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                Intent market_intent = new Intent(Intent.ACTION_VIEW);
                                market_intent.setData(Uri.parse("market://details?id=" + intenta.getPackage()));

                                startActivity(market_intent);
                                return true;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                return true;
                            }
                        }
                    }
                }
            }

            // Reached after a successful app launch, or when a non-web URL with no handler matches
            // none of the prefixes above.
            return true;
        }
    }

}
