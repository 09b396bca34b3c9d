/*
 * Shows a payment page in a WebView by posting the initial form data to the payment URL, and while
 * the fragment is selected it polls for that payment's status. The WebView client keeps http,
 * https and javascript links inside the view and hands other schemes to an external app, with a
 * dialog, a toast or a store page as fallbacks when no app accepts them. Polling runs on a
 * Handler: onFragmentSelected schedules the first check, each result reschedules the next one
 * while isAblePolling is true, and deselection or teardown clears the flag and the queued check. A
 * completed or unrecognised status ends polling and is reported through onGoCompleteBack.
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
import android.widget.Toast;

import com.taldadex.durian.Activities.IntentData.PaymentWebViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Data.AppCode.PaymentCodeData;
import com.taldadex.durian.DataModule.DataItemTypeMultiPaymentDetailData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Dialog.PaymentInformationDialog;
import com.taldadex.durian.Dialog.PaymentInformationDialogItem;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import cz.msebera.android.httpclient.util.EncodingUtils;

import java.net.URISyntaxException;

public class GlobalPaymentWebViewFragment extends GenericFragment implements PaymentInformationDialog.PaymentInformationDialogListener
{
    /**
     * Receives back navigation and completion results; may be null, in which case those results
     * are dropped.
     */
    private PaymentWebViewFragmentListener paymentWebViewFragmentListener = null;

    private WebView webView;

    /**
     * Inflated once and reused, so a recreated view returns the same hierarchy instead of
     * inflating again.
     */
    private View mainView;

    /**
     * Supplies the URL, POST body and payment id; set only by newInstance and read in
     * onActivityCreated and on every poll, so it must be non-null before either runs.
     */
    private PaymentWebViewIntentData paymentWebViewIntentData;

    public interface PaymentWebViewFragmentListener extends GenericFragmentListener
    {
        /**
         * Called when the WebView has no page history left, with the payment web view request
         * code.
         */
        void onGoBack(GlobalPaymentWebViewFragment sourceFragment, int resultCode);
        /**
         * Receives the consolidated transaction id on completion, or an empty string when the
         * status is neither pending nor complete.
         */
        void onGoCompleteBack(GlobalPaymentWebViewFragment sourceFragment, String strConsolidatedTransactionId);
    }

    private String paymentId;

    /**
     * Built in onActivityCreated; until then both are null and the null checks skip scheduling.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Delay in milliseconds between one status result and the next check.
     */
    private int intervalTime = 1000;
    /**
     * Gate for rescheduling: true only between onFragmentSelected and deselection or teardown, so
     * a result arriving afterwards queues no further check.
     */
    private boolean isAblePolling = false;

    /**
     * Sets the fields directly rather than through a Bundle, so the data lives only in this
     * instance.
     */
    public static GlobalPaymentWebViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, PaymentWebViewIntentData paymentWebViewIntentData, PaymentWebViewFragmentListener paymentWebViewFragmentListener)
    {
        GlobalPaymentWebViewFragment globalPaymentWebViewFragment = new GlobalPaymentWebViewFragment();
        globalPaymentWebViewFragment.fragmentViewItem = fragmentViewItem;
        globalPaymentWebViewFragment.isFirstView = isFirstView;
        globalPaymentWebViewFragment.paymentWebViewIntentData = paymentWebViewIntentData;
        globalPaymentWebViewFragment.paymentWebViewFragmentListener = paymentWebViewFragmentListener;
        return globalPaymentWebViewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (mainView == null)
        {
            mainView = inflater.inflate(R.layout.fragment_global_payment_web_view, container, false);

            // The application context is kept because the poll result later casts mContext to
            // MainApplication.
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        webView = mainView.findViewById(R.id.fragment_payment_web_view_container);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClientClass());
        webView.getSettings().setJavaScriptEnabled(true);

        String url = paymentWebViewIntentData.getPaymentWebViewUrl();
        String postData = paymentWebViewIntentData.getPaymentWebViewPostData();
        paymentId = paymentWebViewIntentData.getPaymentIdData();

        if(url != null)
        {
            MMUtil.e_log("PaymentWebViewFragment - paymentId : " + paymentId);

            // The POST body is converted to bytes with the euc-kr charset; when url is null
            // nothing is loaded, but the poll timer is still prepared below.
            webView.postUrl(url, EncodingUtils.getBytes(postData, "euc-kr"));
        }

        isAblePolling = false;

        // The Handler binds to the thread running this lifecycle callback, so each scheduled check
        // starts on that thread.
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run()
            {
                MMUtil.log("PaymentWebViewFragment - Timer Do");

                paymentCheckLoadData();
            }
        };
    }

    @Override
    public void onDestroyView() {
        isAblePolling = false;
        if(mHandler != null) {
            // Removes pending messages with code 0, which is the code a runnable posted through
            // postDelayed carries, so no queued check fires after the view is gone.
            mHandler.removeMessages(0);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        isAblePolling = false;
        if(mHandler != null) {
            mHandler.removeMessages(0);
        }
        super.onDestroy();
    }

    @Override
    public void onFragmentEvent(int eventGroup) {

    }

    @Override
    public void onBackPressed()
    {
        // Steps back through the payment pages first; only an empty history ends the screen
        // through onGoBack.
        if(webView.canGoBack() == true)
        {
            webView.goBack();
        }else{
            if (paymentWebViewFragmentListener != null)
            {
                paymentWebViewFragmentListener.onGoBack(GlobalPaymentWebViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_RETURN);
            }
        }
        MMUtil.log("PaymentWebViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected()
    {
        MMUtil.log("PaymentWebViewFragment - onFragmentSelected()");
        if (isInitLoadedContents == false)
        {
            isInitLoadedContents = true;
        }

        // Set before posting so the first result may reschedule; the removal just before posting
        // keeps a repeated selection from queuing two parallel check chains.
        isAblePolling = true;

        if(mHandler != null)
        {
            mHandler.removeMessages(0);
            mHandler.postDelayed(mRunnable, intervalTime); //intervalTime 마다 반복

        }
    }

    @Override
    public void onFragmentDeselected()
    {
        isAblePolling = false;
        if(mHandler != null)
        {
            mHandler.removeMessages(0);
        }
    }

    /**
     * The fragment passes itself as listener, so the user's button choice returns through
     * onClickButton.
     */
    private void showPaymentInformationDialog(int dialogType, String title, String msg)
    {
        PaymentInformationDialogItem<String> dialogItem = new PaymentInformationDialogItem<>(dialogType, title, msg);
        PaymentInformationDialog dialog = PaymentInformationDialog.newInstance(dialogItem, this);
        dialog.show(getChildFragmentManager(), "PaymentInformationDialog");
    }

    @Override
    public void onClickButton(PaymentInformationDialog paymentInformationDialog, PaymentInformationDialogItem dialogItem, int clickButtonIndex) {
        // Closes the dialog before acting. Button 1 on the ISP dialog opens the app download page
        // in a browser, button 0 only shows a cancellation toast, and other dialog types do
        // nothing.
        paymentInformationDialog.CancelDialog();
        if(clickButtonIndex == 1)
        {
            if(dialogItem != null)
            {
                switch(dialogItem.getDialogType())
                {
                    case ApplicationCommonData.DIALOG_TYPE_PAYMENT_ISP:
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://mobile.vpay.co.kr/jsp/MISP/andown.jsp")));
                        break;
                }
            }
        }else if(clickButtonIndex == 0)
        {
            if(dialogItem != null)
            {
                switch(dialogItem.getDialogType())
                {
                    case ApplicationCommonData.DIALOG_TYPE_PAYMENT_ISP:
                        Toast.makeText(mContext, "(-1)결제를 취소 하셨습니다.", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        }
    }

    private class WebViewClientClass extends WebViewClient
    {
        /**
         * Both overloads feed the same routine, so the older string callback and the request-based
         * one behave alike.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            return paymentWebViewProcess(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            // api 21이상
            Uri reqUri = request.getUrl();
            String url = reqUri.toString();

            return paymentWebViewProcess(view, url);
        }

        /**
         * Returns whether the WebView should skip loading the URL itself: false lets the WebView
         * continue, true means the URL was handled here or dropped.
         */
        private boolean paymentWebViewProcess(WebView view, String url)
        {
            MMUtil.e_log("PaymentWebViewFragment - URL : " + url);

            // Web and javascript URLs are loaded into this same view instead of leaving the app.
            if(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:") == true)
            {
                view.loadUrl(url);
                return  false;
            }

            Intent intent = null;

            try
            {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing component and selector lets the system pick the target from action,
                // data and the browsable category rather than from a class named in the URL.
                intent.setComponent(null);
                intent.setSelector(null);
                MMUtil.log("PaymentWebViewFragment - intent getDataString : " + intent.getDataString());
            }catch (URISyntaxException ex)
            {
                MMUtil.log("PaymentWebViewFragment - URI syntax error : " + url + ":" + ex.getMessage());
                // An unparsable URL is left for the WebView to load.
                return false;
            }

            try
            {
                // ActivityNotFoundException means no installed app accepted the intent; the
                // branches below pick a fallback by scheme.
                startActivity(intent); //여기서 intent 에 대한 처리(scheme 로 넘어온 값들은 처리를 하여야 합니다.)

            } catch (ActivityNotFoundException e)
            {
                if (url.startsWith("ispmobile://") == true)
                {
                    // Offers to install the ISP app; the user's answer arrives in onClickButton.
                    showPaymentInformationDialog(ApplicationCommonData.DIALOG_TYPE_PAYMENT_ISP,
                            "알림",
                            "모바일 ISP 어플리케이션이 설치되어 있지 않습니다.\n설치를 눌러 진행 해 주십시오.\n" +
                                    "취소를 누르면 결제가 취소 됩니다.");

                    return false;
                } else
                if (url.startsWith("samsungpay://") == true)
                {
                    Toast.makeText(mContext, "해당 기기는 삼성페이 결제를 지원하지 않습니다.", Toast.LENGTH_LONG).show();

                    return false;
                }else
                if (url.startsWith("intent")) {  // Intent 처리

                    // For intent URLs, retries with only the data string as a plain view intent;
                    // if that also fails, opens the store details page for the package named in
                    // the URL.
                    MMUtil.e_log("Intent 형식?");

                    try
                    {
                        String scheme = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).getDataString();
                        Intent mIntent = new Intent(Intent.ACTION_VIEW);
                        mIntent.setData(Uri.parse(scheme));
                        startActivity(mIntent);

                        return true;
                    } catch (Exception e1) {

                        e1.printStackTrace();

                        try{

                            // Errors from this last fallback are only printed, and the URL still
                            // counts as handled.
                            Intent intents = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);

                            Intent mIntent = new Intent(intents.ACTION_VIEW);
                            mIntent.setData(Uri.parse("market://details?id=" + intents.getPackage()));
                            startActivity(mIntent);

                            return true;
                        }

                        catch (Exception ex){
                            ex.printStackTrace();
                            return true;
                        }

                    }
                }
            }
            // Reached after a successful launch or an unmatched scheme; true keeps the WebView
            // from loading the non-web URL.
            return true;
        }


    }

    /**
     * One status check: requests the payment detail and decides from the process code whether to
     * poll again, finish, or stop.
     */
    private void paymentCheckLoadData()
    {
        String paymentIdData = paymentWebViewIntentData.getPaymentIdData();

        // The id is read again from the intent data; "" + turns a null id into the text "null".
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PAYMENT_MULTI_DETAIL, "" + paymentIdData, new DataModule.DataModuleListener<DataItemTypeMultiPaymentDetailData>()
        {
            @Override
            public void onResult(int resultCode, DataItemTypeMultiPaymentDetailData resultData)
            {
                // A result code other than success schedules nothing, so polling stops there until
                // the fragment is selected again.
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS)
                {
                    if(resultData != null)
                    {
                        // Relies on mContext being the application object stored in onCreateView.
                        MainApplication mainApplication = (MainApplication) mContext;

                        PaymentCodeData paymentCodeData = mainApplication.getAppCodeData().getPayment();

                        MMUtil.e_log("resultData.getProcess() :: " + resultData.getProcess());

                        // Pending and complete codes are looked up by name in the application's
                        // payment code table rather than held as constants here.
                        if(resultData.getProcess() == paymentCodeData.getCode(ApplicationCommonData.PAYMENT_PROCESS, "PENDDING"))
                        {
                            // Still pending: replaces any queued check with one after
                            // intervalTime, but only while polling is allowed.
                            if(mHandler != null)
                            {
                                mHandler.removeMessages(0);
                                if(isAblePolling == true)
                                {
                                    mHandler.postDelayed(mRunnable, intervalTime); //1000ms 마다 반복
                                }
                            }
                        }else if(resultData.getProcess() == paymentCodeData.getCode(ApplicationCommonData.PAYMENT_PROCESS, "COMPLETE"))
                        {
                            // Complete: no further check is queued, so the chain stops and the
                            // listener gets the consolidated transaction id.
                            MMUtil.e_log("resultData.getTransactionId() :: " + resultData.getTransactionId());
                            if (paymentWebViewFragmentListener != null)
                            {
                                //복수개 거래 자식의 결제 성공시 부모 TransactionId 전달
                                paymentWebViewFragmentListener.onGoCompleteBack(GlobalPaymentWebViewFragment.this, resultData.getConsolidatedTransactionId());
                            }
                        }else{
                            // Any other process code also ends polling, reported with an empty
                            // transaction id.
                            if (paymentWebViewFragmentListener != null)
                            {
                                paymentWebViewFragmentListener.onGoCompleteBack(GlobalPaymentWebViewFragment.this, "");
                            }
                        }
                    }else
                    {
                        // A success with no data is treated like pending and retried.
                        if(mHandler != null)
                        {
                            mHandler.removeMessages(0);
                            if(isAblePolling == true)
                            {
                                mHandler.postDelayed(mRunnable, intervalTime); //1000ms 마다 반복
                            }
                        }
                    }
                }
            }

            // A communication failure retries on the same interval instead of ending the payment
            // screen.
            @Override
            public void onFailure(int errorCode, String errorStr)
            {
                if(mHandler != null)
                {
                    mHandler.removeMessages(0);
                    if(isAblePolling == true)
                    {
                        mHandler.postDelayed(mRunnable, intervalTime); //1000ms 마다 반복
                    }
                }
            }
        });
    }
}
