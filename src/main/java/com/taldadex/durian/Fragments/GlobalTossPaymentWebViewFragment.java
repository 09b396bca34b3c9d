/*
 * Hosts a payment page inside a WebView and turns the page's navigation into results for the host
 * screen. newInstance stores the launch data and listener. onActivityCreated configures the
 * WebView and POSTs the user id to the URL formed by appending the payment id to the base URL.
 * Each navigation passes through WebViewClientClass: durian-scheme links report success with a
 * tid, or failure with an empty string, through onGoCompleteBack; web and javascript links load in
 * place; any other scheme is launched as an external app intent, with store or dialog fallbacks
 * when no app handles it.
 */
package com.taldadex.durian.Fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.taldadex.durian.Activities.IntentData.PaymentWebViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Dialog.PaymentInformationDialog;
import com.taldadex.durian.Dialog.PaymentInformationDialogItem;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import cz.msebera.android.httpclient.util.EncodingUtils;

import java.net.URISyntaxException;

/**
 * Acts as its own dialog listener, so button clicks in the install prompt raised from the page
 * come back to onClickButton.
 */
public class GlobalTossPaymentWebViewFragment extends GenericFragment implements PaymentInformationDialog.PaymentInformationDialogListener {
    /**
     * Set only by newInstance and read in onActivityCreated for the URL, post data and payment id,
     * so it must be present before the view is created.
     */
    private PaymentWebViewIntentData paymentWebViewIntentData;

    /**
     * Inflated once and reused on later onCreateView calls, so the same view tree and WebView are
     * returned each time.
     */
    private View mainView = null;
    private WebView webView;
    /**
     * Copied from the launch data in onActivityCreated and appended to the base URL to build the
     * page address.
     */
    private String paymentId;


    /**
     * Callbacks to the hosting screen: onGoBack when back is pressed with no page history left,
     * onGoCompleteBack when the page signals a result through the durian scheme.
     */
    public interface PaymentWebViewFragmentListener extends GenericFragment.GenericFragmentListener {
        void onGoBack(GlobalTossPaymentWebViewFragment fragment, int requestCode);
        void onGoCompleteBack(GlobalTossPaymentWebViewFragment fragment, String tid);
    }

    /**
     * May stay null; every call through it is guarded, so a fragment without a listener ignores
     * results and back requests.
     */
    private PaymentWebViewFragmentListener paymentWebViewFragmentListener = null;


    /**
     * Sets fields directly rather than through fragment arguments, so all four values live only on
     * this instance object.
     */
    public static GlobalTossPaymentWebViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, PaymentWebViewIntentData paymentWebViewIntentData, PaymentWebViewFragmentListener paymentWebViewFragmentListener) {
        GlobalTossPaymentWebViewFragment fragment = new GlobalTossPaymentWebViewFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.paymentWebViewIntentData = paymentWebViewIntentData;
        fragment.paymentWebViewFragmentListener = paymentWebViewFragmentListener;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guarded so the view is inflated and the application context captured only on the first
        // call.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_global_payment_web_view, container, false);
            // The application context is later cast to MainApplication to read the logged-in user.
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        webView = (WebView) mainView.findViewById(R.id.fragment_payment_web_view_container);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClientClass());

        webView.getSettings().setJavaScriptEnabled(true);

        String webSiteUrl = paymentWebViewIntentData.getPaymentWebViewUrl();
        String postData = paymentWebViewIntentData.getPaymentWebViewPostData();
        paymentId = paymentWebViewIntentData.getPaymentIdData();

        // Reads the logged-in user id from the application; it becomes the only POST field sent to
        // the page.
        String userId = ((MainApplication)mContext).getUserInfoData().getUserId();
        if (userId == null) {
            Toast.makeText(mContext, getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
            getActivity().finish();
        }

        // Without a base URL nothing is loaded and the WebView stays blank.
        if (webSiteUrl != null) {
            MMUtil.e_log("PaymentWebViewFragment - paymentId : " + paymentId);
            MMUtil.e_log("PaymentWebViewFragment - postData : " + postData);
            MMUtil.e_log("PaymentWebViewFragment - uid : " + userId);

            // The payment id is appended as-is, e.g. a base ending in a slash plus id 123 gives
            // that base followed by 123.
            String loadUrl = webSiteUrl + paymentId;
            String postParam = "uid=" + userId;

            // The body is a single form field encoded as EUC-KR bytes; for user id abc the body is
            // uid=abc.
            webView.postUrl(loadUrl, EncodingUtils.getBytes(postParam,"euc-kr"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first navigates within the page history; only once the first page is reached does
        // the listener receive the return request code.
        if (webView.canGoBack()) {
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
        // Only the flag is set here; loading is started by onActivityCreated, not by selection.
        if (!isInitLoadedContents) {
            isInitLoadedContents = true;
        }
    }

    @Override
    public void onFragmentDeselected() {

    }

    @Override
    public void onFragmentEvent(int eventId) {

    }

    /**
     * Routes both the string-based and the request-based override to one handler, so both entry
     * points behave the same.
     */
    private class WebViewClientClass extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return paymentWebViewProcess(view, url);
        }

        // N 버전에서 오버라이도 인입처리
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            return paymentWebViewProcess(view, url);
        }


        /**
         * Returns true when the WebView must not load the URL itself and false otherwise. With the
         * durian scheme the control query parameter picks the result; any value other than success
         * or failed triggers no callback but still blocks loading.
         */
        private boolean paymentWebViewProcess(WebView view, String url) {
            // Defaults to true so the custom-scheme branch blocks navigation.
            boolean bRet = true;

            MMUtil.e_log("PaymentWebViewFragment - URL : " + url);

            Uri catchUrl = Uri.parse(url);
            MMUtil.e_log("catchUrl.getScheme() :: " + catchUrl.getScheme());
            if (catchUrl.getScheme().equals("durian")) {
                String controlStr = catchUrl.getQueryParameter("control");
                if (controlStr.equals("success")) {
                    String tid = catchUrl.getQueryParameter("tid");
                    MMUtil.e_log("resultData tid :: " + tid);

                    if(paymentWebViewFragmentListener != null) paymentWebViewFragmentListener.onGoCompleteBack(GlobalTossPaymentWebViewFragment.this, tid);

                } else if (controlStr.equals("failed")) {
                    if(paymentWebViewFragmentListener != null) paymentWebViewFragmentListener.onGoCompleteBack(GlobalTossPaymentWebViewFragment.this, "");
                }
            } else {
                // Web and javascript URLs stay in this WebView: they are loaded here and the
                // method returns false.
                if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:")) {
                    view.loadUrl(url);
                    bRet = false;
                } else {
                    Intent intent = null;
                    try {
                        // Parses intent-scheme and other URIs into an Intent; the browsable
                        // category plus a cleared component and selector limits the launch to
                        // activities that accept browsable links rather than a named component.
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        MMUtil.log("PaymentWebViewFragment - intent getDataString : " + intent.getDataString());
                    } catch (URISyntaxException ex) {
                        MMUtil.log("PaymentWebViewFragment - URI syntax error : " + url + ":" + ex.getMessage());
                        // An unparsable URI returns false, so the WebView attempts to load it
                        // itself.
                        return false;
                    }

                    try {
                        // When no app handles the intent, the fallbacks below are chosen by URL
                        // prefix.
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // ISP
                        if (url.startsWith("ispmobile://")) {
                            // Shows the install prompt; the user's choice is handled in
                            // onClickButton.
                            showPaymentInformationDialog(ApplicationCommonData.DIALOG_TYPE_PAYMENT_ISP, "알림", "모바일 ISP 어플리케이션이 설치되어 있지 않습니다.\n설치를 눌러 진행 해 주십시요.\n취소를 누르면 결제가 취소 됩니다.");
                            return false;
                        }

                        if(url.startsWith("samsungpay://")) {
                            Toast.makeText(mContext, "해당 기기는 삼성페이 결제를 지원하지 않습니다.", Toast.LENGTH_LONG).show();
                            return false;
                        }

                        else if (url.startsWith("intent")) {
                            // 미설치시
                            MMUtil.e_log("Intent 형식?");
                            // Reached only for URLs starting with intent: the intent's data string
                            // is opened first, and if that throws, the store page for the intent's
                            // package is opened instead.
                            try {
                                String data = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).getDataString();
                                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                                marketIntent.setData(Uri.parse(data));
                                startActivity(marketIntent);
                                return true;
                            } catch (Exception e2) {
                                e2.printStackTrace();

                                try {
                                    Intent intent2 = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                    Intent marketIntent2 = new Intent(Intent.ACTION_VIEW);
                                    marketIntent2.setData(Uri.parse("market://details?id=" + intent2.getPackage()));
                                    startActivity(marketIntent2);
                                } catch (Exception e3) {
                                    e3.printStackTrace();
                                    return true;
                                }
                            }
                        }
                    }

                    // Every external-app URL that reaches here, whether launched or not, is
                    // blocked from loading in the WebView.
                    return true;
                }
            }

            return bRet;
        }
    }


    /**
     * Shown on the child fragment manager with this fragment as listener, so the dialog's buttons
     * call back into onClickButton.
     */
    private void showPaymentInformationDialog(int nDialogType, String title, String message) {
        PaymentInformationDialogItem item = new PaymentInformationDialogItem(nDialogType, title, message);
        PaymentInformationDialog dialogInfo = PaymentInformationDialog.newInstance(item, this);
        dialogInfo.show(getChildFragmentManager(), "PaymentInformationDialog");
    }

    @Override
    public void onClickButton(PaymentInformationDialog dialog, PaymentInformationDialogItem item, int buttonIndex) {
        // The dialog is closed before acting on any button.
        dialog.CancelDialog();

        // Button 1 opens the ISP download page in a browser and button 0 only shows a cancellation
        // toast, both solely for the ISP dialog type; other indexes and types do nothing beyond
        // closing the dialog.
        if (buttonIndex == 1) {
            if (item != null) {
                if (item.getDialogType() == ApplicationCommonData.DIALOG_TYPE_PAYMENT_ISP) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://mobile.vpay.co.kr/jsp/MISP/andown.jsp")));
                }
            }

        } else if (buttonIndex == 0) {
            if (item != null) {
                if (item.getDialogType() == ApplicationCommonData.DIALOG_TYPE_PAYMENT_ISP) {
                    Toast.makeText(mContext, "(-1)결제를 취소 하셨습니다.", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
