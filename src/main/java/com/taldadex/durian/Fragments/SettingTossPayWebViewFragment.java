/*
 * Hosts a payment web page in a WebView. Once the activity exists, it sets up the WebView and
 * POSTs the signed-in user's id, encoded in euc-kr, to the URL from the intent data. Page
 * navigation goes through an inner WebViewClient: "durian" scheme links are reported to the
 * listener by onGoBack with 0, web links stay in the same view, and other schemes are launched as
 * Android intents. Back presses walk the WebView history before handing control to the listener.
 * Selecting the fragment sets a polling flag and reposts a runnable; deselecting it or tearing it
 * down clears both.
 */
package com.taldadex.durian.Fragments;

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
import android.widget.Toast;

import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Dialog.PaymentInformationDialog;
import com.taldadex.durian.Dialog.PaymentInformationDialogItem;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import cz.msebera.android.httpclient.util.EncodingUtils;

public class SettingTossPayWebViewFragment extends GenericFragment implements PaymentInformationDialog.PaymentInformationDialogListener {

    private View mainView;

    private WebViewIntentData paymentWebViewIntentData;

    /**
     * Within this class, only this factory sets the intent data and listener. They are plain
     * fields, so a fragment rebuilt by the system has null data, and onActivityCreated then stops
     * after configuring the WebView.
     */
    public static SettingTossPayWebViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, WebViewIntentData paymentWebViewIntentData, PaymentWebViewFragmentListener paymentWebViewFragmentListener) {
        SettingTossPayWebViewFragment settingTossPayWebViewFragment = new SettingTossPayWebViewFragment();
        settingTossPayWebViewFragment.fragmentViewItem = fragmentViewItem;
        settingTossPayWebViewFragment.isFirstView = isFirstView;
        settingTossPayWebViewFragment.paymentWebViewIntentData = paymentWebViewIntentData;
        settingTossPayWebViewFragment.paymentWebViewFragmentListener = paymentWebViewFragmentListener;
        return settingTossPayWebViewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned on later calls, so the same WebView and its page
        // are reused when the view is rebuilt; mContext is the application context that is later
        // cast to MainApplication.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_global_payment_web_view, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    private WebView webView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on onCreateView having already set mainView and mContext.
        webView = (WebView) mainView.findViewById(R.id.fragment_payment_web_view_container);
        webView.getSettings().setJavaScriptEnabled(true);//웹뷰에서 자바스크립트실행가능
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClientClass());//새창열기없이 웹뷰내에서 다시열기
        (webView).getSettings().setJavaScriptEnabled(true);

        if(paymentWebViewIntentData == null) {
            return;
        }
        String url = paymentWebViewIntentData.getWebViewUrl();

        // A missing user id shows an access error toast and finishes the host activity.
        String uid = ((MainApplication)mContext).getUserInfoData().getUserId();
        if(uid == null) {
            Toast.makeText(mContext, getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
            getActivity().finish();
        }

        if(url != null) {
            MMUtil.e_log("SettingTossPayWebViewFragment - uid : " + uid);
            // postUrl sends a form body: for user id abc the page receives the euc-kr bytes of
            // "uid=abc" as a POST parameter.
            webView.postUrl(url, EncodingUtils.getBytes("uid="+uid, "euc-kr"));
        }
    }

    @Override
    public void onFragmentEvent(int fragmentEvent) {

    }

    private boolean isAblePolling = false;

    /**
     * Clearing the flag and pending code-0 messages here and in onDestroy stops any scheduled
     * polling from running after the view is gone.
     */
    @Override public void onDestroyView() {
        isAblePolling = false;
        if(mHandler != null)
            mHandler.removeMessages(0);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        isAblePolling = false;
        if(mHandler != null)
            mHandler.removeMessages(0);
        super.onDestroy();
    }

    /**
     * History is used first; the listener gets 6951 only when there is no page to go back to,
     * which lets the host tell this apart from a page close, which sends 0.
     */
    @Override
    public void onBackPressed() {
        if(webView.canGoBack()) {
            webView.goBack();
        }else{
            if(paymentWebViewFragmentListener != null){
                paymentWebViewFragmentListener.onGoBack(this, 6951);
            }
        }
        MMUtil.log("PaymentWebViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("PaymentWebViewFragment - onFragmentSelected()");
        if (!isInitLoadedContents) {
            isInitLoadedContents = true;
        }

        // Pending messages are removed before mRunnable is rescheduled after intervalTime, so
        // repeated selections do not stack up copies.
        isAblePolling = true;
        if(mHandler != null) {
            mHandler.removeMessages(0);
            mHandler.postDelayed(mRunnable, intervalTime);
        }
    }

    @Override
    public void onFragmentDeselected() {
        isAblePolling = false;
        if(mHandler != null)
            mHandler.removeMessages(0);
    }

    /**
     * goBackValue is 0 when the page navigates to the "durian" scheme and 6951 when back is
     * pressed with no history left.
     */
    public interface PaymentWebViewFragmentListener extends GenericFragmentListener {
        public abstract void onGoBack(SettingTossPayWebViewFragment settingTossPayWebViewFragment, int goBackValue);
    }

    private PaymentWebViewFragmentListener paymentWebViewFragmentListener = null;

    /**
     * The dialog goes into the child fragment manager with this fragment as listener, so its
     * buttons call back into onClickButton.
     */
    private void showPaymentInformationDialog(int dialogType, String errorTitle, String errorMSG){
        PaymentInformationDialog paymentInfoDialog = PaymentInformationDialog.newInstance(new PaymentInformationDialogItem<>(dialogType, errorTitle, errorMSG), this);
        paymentInfoDialog.show(getChildFragmentManager(), "PaymentInformationDialog");
    }

    @Override
    public void onClickButton(PaymentInformationDialog paymentInformationDialog, PaymentInformationDialogItem paymentInformationDialogItem, int btnID) {
        paymentInformationDialog.CancelDialog();
        if(btnID == 1) {
            if(paymentInformationDialogItem != null && paymentInformationDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_PAYMENT_ISP){
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://mobile.vpay.co.kr/jsp/MISP/andown.jsp"));
                startActivity(browserIntent);
            }
        }else if(btnID == 0){
            if(paymentInformationDialogItem != null && paymentInformationDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_PAYMENT_ISP) {
                Toast.makeText(mContext, "(-1)결제를 취소 하셨습니다.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Both overloads feed WebViewProcess, so the String-based and request-based callbacks route
     * URLs the same way.
     */
    private class WebViewClientClass extends WebViewClient {//페이지 이동
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return WebViewProcess(view,url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request ) {
            return WebViewProcess(view, request.getUrl().toString());
        }

        /**
         * Returning true tells the WebView the URL was handled here rather than loaded by default.
         */
        private boolean WebViewProcess(WebView view, String url){
            Uri catchUrl = Uri.parse(url);

            MMUtil.e_log("catchUrl.getScheme() :: " + catchUrl.getScheme());
            // The control=close case and every other query reach the listener the same way, with
            // 0.
            if("durian".equals(catchUrl.getScheme())){
                if("close".equals(catchUrl.getQueryParameter("control"))){
                    if(paymentWebViewFragmentListener != null){
                        paymentWebViewFragmentListener.onGoBack(SettingTossPayWebViewFragment.this, 0);
                    }
                }else{
                    if(paymentWebViewFragmentListener != null){
                        paymentWebViewFragmentListener.onGoBack(SettingTossPayWebViewFragment.this, 0);
                    }
                }
                return true;
            }else if("http".equals(catchUrl.getScheme()) || "https".equals(catchUrl.getScheme())){
                // Web URLs are loaded in this same WebView, which is why true is always
                // returned.
                view.loadUrl(url);
            }else{
                try {
                    // An intent: URI is parsed into an Intent. The browsable category is added and
                    // component and selector are cleared, so only activities accepting browsable
                    // links can receive it. A parse error or missing activity is logged, and the
                    // URL still counts as handled.
                    Intent appIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    appIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    appIntent.setComponent(null);
                    appIntent.setSelector(null);
                    startActivity(appIntent);
                } catch (Exception e) {
                    MMUtil.e_log("SettingTossPayWebViewFragment - app link : " + e.getMessage());
                }
            }
            return true;
        }
    }

    /**
     * Every use of mHandler is null-checked before messages are removed or the runnable is posted.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Delay in milliseconds before mRunnable runs after each selection.
     */
    private int intervalTime = 1000; // 1초
}
