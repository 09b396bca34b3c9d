/*
 * Runs a four-step agreement screen for an NFT purchase. Step 0 shows a static first layout, and
 * steps 1 to 3 load a different certificate page into a WebView, with step 3 also showing a bottom
 * block with the buyer and the date. The single bottom button moves the step forward and reports
 * each change to the listener, and onFragmentEvent lets the host jump straight to a step. When the
 * activity is created, the screen asks DataModule for the current user's details and fills the
 * step-3 block from the reply. Error, retry and sign-in states are shown through CommonErrorView,
 * whose back button hands control back to the listener.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.DataModule.DataItemTypeNoticeData;
import com.taldadex.durian.DataModule.DataItemTypeUserDetailData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderNoticeView;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Also acts as the CommonErrorView listener, so error-view button taps arrive in
 * onClickErrorViewButton.
 */
public class NFTAgreeViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener {
    private NFTAgreeViewFragmentListener nftAgreeViewFragmentListener = null;
    private int pagingNumber = 1;

    private boolean isLastPage = false;

    private CommonErrorView fragment_nft_view_error_view;

    private LinearLayout fragment_nft_agree_view_step_first_layout;
    private RelativeLayout fragment_nft_agree_view_step_third_layout;
    private WebView fragment_nft_agree_view_step_third_webview;

    private LinearLayout fragment_nft_agree_view_step_third_bottom_layout;
    private TextView fragment_nft_agree_view_step_third_bottom_datetime;
    private TextView fragment_nft_agree_view_step_third_bottom_buyer;


    private FrameLayout fragment_nft_agree_view_bottom_type1_button;
    private TextView fragment_nft_agree_view_bottom_type1_button_titleview;

    private InnerViewHeaderNoticeView innerViewHeaderNoticeView;

    /**
     * User details from the last successful user-info request; stays null until that reply
     * arrives, and only setDataView reads it.
     */
    private DataItemTypeUserDetailData receiveUserInfoData;


    /**
     * The fragment is built directly rather than through arguments, so the item, the first-view
     * flag and the listener live only in fields and are not restored if the system re-creates the
     * fragment.
     */
    public static NFTAgreeViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, NFTAgreeViewFragmentListener nftAgreeViewFragmentListener) {
        NFTAgreeViewFragment nftAgreeViewFragment = new NFTAgreeViewFragment();
        nftAgreeViewFragment.fragmentViewItem = fragmentViewItem;
        nftAgreeViewFragment.isFirstView = isFirstView;
        nftAgreeViewFragment.nftAgreeViewFragmentListener = nftAgreeViewFragmentListener;
        return nftAgreeViewFragment;
    }

    /**
     * Current agreement step; the click handler and setAgreeViewStep keep it in the range 0 to 3.
     */
    private int viewStep = 0;

    private View mainView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView call returns the same hierarchy
        // with its current step and WebView page intact.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_nft_agree_view, container, false);
            // Stores the application context, which later code casts to MainApplication for the
            // progress indicator, the click throttle and the shared user info.
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are looked up again each time the activity is created, and the data request below
        // is issued again as well.
        fragment_nft_view_error_view = mainView.findViewById(R.id.fragment_nft_view_error_view);

        fragment_nft_agree_view_step_first_layout = mainView.findViewById(R.id.fragment_nft_agree_view_step_first_layout);

        fragment_nft_agree_view_step_third_layout = mainView.findViewById(R.id.fragment_nft_agree_view_step_third_layout);
        fragment_nft_agree_view_step_third_webview = mainView.findViewById(R.id.fragment_nft_agree_view_step_third_webview);

        fragment_nft_agree_view_step_third_bottom_layout = mainView.findViewById(R.id.fragment_nft_agree_view_step_third_bottom_layout);
        fragment_nft_agree_view_step_third_bottom_datetime = mainView.findViewById(R.id.fragment_nft_agree_view_step_third_bottom_datetime);
        fragment_nft_agree_view_step_third_bottom_buyer = mainView.findViewById(R.id.fragment_nft_agree_view_step_third_bottom_buyer);


        fragment_nft_agree_view_bottom_type1_button = mainView.findViewById(R.id.fragment_nft_agree_view_bottom_type1_button);
        fragment_nft_agree_view_bottom_type1_button_titleview = mainView.findViewById(R.id.fragment_nft_agree_view_bottom_type1_button_titleview);

        // 웹뷰를 자바스크립트 실행이 가능하도록 만든다
        fragment_nft_agree_view_step_third_webview.getSettings().setJavaScriptEnabled(true);
        // 웹뷰에 크롬 클라이언트 등록
        fragment_nft_agree_view_step_third_webview.setWebChromeClient(new WebChromeClient());
        // The custom client keeps link navigation inside this WebView (see WebViewClientClass).
        fragment_nft_agree_view_step_third_webview.setWebViewClient(new WebViewClientClass());


        fragment_nft_agree_view_bottom_type1_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From step 3 the tap reports completion, but viewStep stays at 3. The steps below
                // still run, so the listener gets onAgreeView with 3 and step 3's page is loaded
                // again. For example, starting at 0, three taps reach 3, and a fourth tap calls
                // onGoCompleteBack plus onAgreeView(3).
                if (viewStep < 3) {
                    viewStep++;
                } else {
                    if (nftAgreeViewFragmentListener != null)
                        nftAgreeViewFragmentListener.onGoCompleteBack();
                }

                if (nftAgreeViewFragmentListener != null) {
                    nftAgreeViewFragmentListener.onAgreeView(NFTAgreeViewFragment.this, viewStep);
                }
                setAgreeViewStep(viewStep);
            }
        });

        // The ready state is set only after loadData has issued its request, so the callback's
        // error or none state takes effect only if it arrives afterwards.
        loadData();

        fragment_nft_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

    }


    /**
     * Steps 1 to 3 share one layout and differ only in the page loaded and in whether the bottom
     * buyer/date block is visible (step 3 only). A step outside 0 to 3 is stored in viewStep but
     * changes no views.
     */
    public void setAgreeViewStep(int step) {
        viewStep = step;

        switch (step) {
            case 0:
                fragment_nft_agree_view_step_first_layout.setVisibility(View.VISIBLE);
                fragment_nft_agree_view_step_third_layout.setVisibility(View.GONE);
                fragment_nft_agree_view_step_third_bottom_layout.setVisibility(View.GONE);

                // Only step 0 uses the first button title; every later step shows the second one.
                fragment_nft_agree_view_bottom_type1_button_titleview.setText(getString(R.string.str_luxury_agree_button_01));
                break;
            case 1:
                fragment_nft_agree_view_step_first_layout.setVisibility(View.GONE);
                fragment_nft_agree_view_step_third_layout.setVisibility(View.VISIBLE);
                fragment_nft_agree_view_step_third_bottom_layout.setVisibility(View.GONE);

                fragment_nft_agree_view_bottom_type1_button_titleview.setText(getString(R.string.str_luxury_agree_button_02));
                fragment_nft_agree_view_step_third_webview.loadUrl("https://nft-shop.example/nft-certificate1");
                break;

            case 2:
                fragment_nft_agree_view_step_first_layout.setVisibility(View.GONE);
                fragment_nft_agree_view_step_third_layout.setVisibility(View.VISIBLE);
                fragment_nft_agree_view_step_third_bottom_layout.setVisibility(View.GONE);

                fragment_nft_agree_view_bottom_type1_button_titleview.setText(getString(R.string.str_luxury_agree_button_02));
                fragment_nft_agree_view_step_third_webview.loadUrl("https://nft-shop.example/nft-certificate2");

                break;

            case 3:
                fragment_nft_agree_view_step_first_layout.setVisibility(View.GONE);
                fragment_nft_agree_view_step_third_layout.setVisibility(View.VISIBLE);
                fragment_nft_agree_view_step_third_bottom_layout.setVisibility(View.VISIBLE);

                fragment_nft_agree_view_bottom_type1_button_titleview.setText(getString(R.string.str_luxury_agree_button_02));
                fragment_nft_agree_view_step_third_webview.loadUrl("https://nft-shop.example/nft-certificate3");
                break;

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
        MMUtil.log("NoticeViewFragment - onBackPressed()");

    }

    @Override
    public void onFragmentDeselected() {

    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("NoticeViewFragment - onFragmentSelected()");
    }

    /**
     * The host passes a step number as the message, so it can move the screen to any step without
     * going through the button.
     */
    @Override
    public void onFragmentEvent(int msg) {
        setAgreeViewStep(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    @Override
    public void onClickErrorViewButton(CommonErrorView view, View buttonView, String buttonType) {
        // The last-click time is kept on the application object, so the throttle is shared with
        // every other screen that reads and writes it.
        long lastClickTime = ((MainApplication) mContext).getLastClickTime();
        // Ignore repeated taps within 600 ms
        if (SystemClock.elapsedRealtime() - lastClickTime < ApplicationCommonData.MIN_CLICK_INTERVAL)
            return;
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The retry and sign-in buttons do nothing here, so only the back button has an effect.
        if (buttonType.equals("ERROR_RETRY_BUTTON")) {

        } else if (buttonType.equals("ERROR_BACK_BUTTON")) {
            if (nftAgreeViewFragmentListener != null)
                nftAgreeViewFragmentListener.onGoBack(NFTAgreeViewFragment.this, 6311);
        } else if (buttonType.equals("ERROR_SIGNIN_BUTTON")) {

        }


    }


    /**
     * Only notice items are handled; null data or any other type is ignored. The notice id is
     * appended to the notification path and opened in WebViewActivity for a result, which the
     * empty onActivityResult then drops.
     */
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder viewHolder, Object data, int position
    ) {
        if (data != null) {
            if (data instanceof DataItemTypeNoticeData) {
                String id = ((DataItemTypeNoticeData) data).getId();

                WebViewIntentData webViewIntentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_NOTICE_VIEW, "https://nft-shop.example/notification/" + id);
                Intent activityIntent = new Intent(mContext, WebViewActivity.class);
                activityIntent.putExtra("WebViewData", webViewIntentData);
                startActivityForResult(activityIntent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);

            }
        }
    }


    /**
     * Callbacks to the host: onGoBack from the error view's back button, onAgreeView after every
     * button tap with the resulting step, and onGoCompleteBack when the button is tapped at step
     * 3.
     */
    public interface NFTAgreeViewFragmentListener extends GenericFragment.GenericFragmentListener {
        void onGoBack(NFTAgreeViewFragment nftAgreeViewFragment, int subViewType);

        void onAgreeView(NFTAgreeViewFragment nftAgreeViewFragment, int viewStep);

        void onGoCompleteBack();
    }


    /**
     * Shows the progress indicator, then requests the signed-in user's details with an empty JSON
     * object as the body. Each callback path turns the indicator off first.
     */
    private void loadData() {
        ((MainApplication) mContext).progressON(getActivity());

        StringBuilder sendJsonMsg = new StringBuilder();
        sendJsonMsg.append("{");
        sendJsonMsg.append("}");

        DataModule dataModule = DataModule.getInstance();

        dataModule.dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, sendJsonMsg.toString(), new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeUserDetailData receiveData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // A success code with a null payload shows the back-type error. Any other result
                // code leaves the error view and the data untouched.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (receiveData != null) {
                        receiveUserInfoData = receiveData;

                        setDataView();

                        fragment_nft_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                    } else {
                        fragment_nft_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, null);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errormsg) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // Maps failure codes to error views. Plain response failures show retry with the
                // server message, and back-type failures show back. Packet and sign-in failures
                // reset the app-wide user info and show the sign-in view. Network failures and
                // errors show retry with the common network message. Codes not listed here leave
                // the view unchanged.
                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_nft_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errormsg);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    fragment_nft_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, errormsg);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();

                    fragment_nft_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();

                    fragment_nft_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_nft_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_nft_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }


    /**
     * Returning true after loading the URL in the same view keeps every link tapped inside a
     * certificate page within this WebView instead of handing it to another app.
     */
    private class WebViewClientClass extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }


    /**
     * Fills the step-3 bottom block. The buyer name comes from the stored user details, and the
     * date is the device's current time, not a value from the server.
     */
    private void setDataView() {
        // The buyer name is still written into the view below while it stays hidden.
        fragment_nft_agree_view_step_third_bottom_buyer.setVisibility(View.GONE);
        fragment_nft_agree_view_step_third_bottom_buyer.setText(receiveUserInfoData.getName());

        long now = System.currentTimeMillis();
        // 현재 시간을 date 변수에 저장한다.
        Date date = new Date(now);
        // 시간을 나타낼 포맷을 정한다 (yyyy/MM/dd 같은 형태로 변형 가능)
        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년 MM월 dd일");

        String formatDate = sdfNow.format(date);

        fragment_nft_agree_view_step_third_bottom_datetime.setText(formatDate);
    }

}
