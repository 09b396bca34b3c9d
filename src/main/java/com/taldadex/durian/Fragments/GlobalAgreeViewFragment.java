/*
 * Shows a four-step agreement screen. Step 0 shows a first layout; steps 1 to 3 show a WebView
 * that loads a different page per step, and step 3 also shows a bottom panel with today's date.
 * When the activity is created, the fragment binds its views, wires the bottom button and requests
 * the user's info through DataModule. It then puts the error view in its ready state, and the
 * request callbacks later fill the bottom panel or switch the error view to a back, retry or
 * sign-in state. Each bottom-button press advances the step and reports it to the host listener.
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

public class GlobalAgreeViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener {

    /**
     * Host callbacks: onAgreeView after every button press with the resulting step,
     * onGoCompleteBack when the button is pressed on the last step, and onGoBack from the error
     * view's back button.
     */
    public interface globalAgreeViewFragmentListener extends GenericFragmentListener {
        void onAgreeView(GlobalAgreeViewFragment fragment, int viewStep);
        void onGoCompleteBack();
        void onGoBack(GlobalAgreeViewFragment fragment, int viewType);
    }

    /**
     * This is the listener the button and error-view handlers call; the base class's
     * genericFragmentListener stays unset.
     */
    private globalAgreeViewFragmentListener globalAgreeViewFragmentListener = null;

    private View mainView;
    private InnerViewHeaderNoticeView innerViewHeaderNoticeView;
    private CommonErrorView fragment_global_view_error_view;

    private LinearLayout fragment_global_agree_view_step_first_layout;
    private RelativeLayout fragment_global_agree_view_step_third_layout;

    private WebView fragment_global_agree_view_step_third_webview;

    private LinearLayout fragment_global_agree_view_step_third_bottom_layout;
    private TextView fragment_global_agree_view_step_third_bottom_datetime;
    private TextView fragment_global_agree_view_step_third_bottom_buyer;

    /**
     * One button drives the whole flow; its title text changes per step in setAgreeViewStep.
     */
    private FrameLayout fragment_global_agree_view_bottom_type1_button;
    private TextView fragment_global_agree_view_bottom_type1_button_titleview;

    private int pagingNumber = 1;
    private boolean isLastPage = false;

    /**
     * Current step. The button never raises it above 3, but onFragmentEvent can set any int;
     * values outside 0 to 3 are stored while the layouts stay as they were.
     */
    private int viewStep = 0;

    /**
     * Filled only by a successful, non-null user-info response; setDataView reads it, so it must
     * be set before that call.
     */
    private DataItemTypeUserDetailData receiveUserInfoData;

    public GlobalAgreeViewFragment() {
        // Required empty public constructor
    }

    /**
     * Values go into fields, not an arguments Bundle, so an instance rebuilt through the empty
     * constructor starts with a null listener and view item and isFirstView false.
     */
    public static GlobalAgreeViewFragment newInstance(final FragmentViewItem fragmentViewItem, boolean isFirstView, final globalAgreeViewFragmentListener globalAgreeViewFragmentListener) {
        GlobalAgreeViewFragment fragment = new GlobalAgreeViewFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.globalAgreeViewFragmentListener = globalAgreeViewFragmentListener;
        return fragment;
    }

    /*========================================================================================================
     * Fragment Life Cycle
     ========================================================================================================*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mainView and returned again if onCreateView runs a second
        // time. mContext is the application context, which the later casts to MainApplication
        // depend on.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_global_agree_view, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // View lookups need mainView from onCreateView, so this method must run after it; every
        // lookup is repeated on each call.
        fragment_global_view_error_view = mainView.findViewById(R.id.fragment_global_view_error_view);

        fragment_global_agree_view_step_first_layout = mainView.findViewById(R.id.fragment_global_agree_view_step_first_layout);

        fragment_global_agree_view_step_third_layout = mainView.findViewById(R.id.fragment_global_agree_view_step_third_layout);
        fragment_global_agree_view_step_third_webview = mainView.findViewById(R.id.fragment_global_agree_view_step_third_webview);
        fragment_global_agree_view_step_third_bottom_layout = mainView.findViewById(R.id.fragment_global_agree_view_step_third_bottom_layout);
        fragment_global_agree_view_step_third_bottom_datetime = mainView.findViewById(R.id.fragment_global_agree_view_step_third_bottom_datetime);
        fragment_global_agree_view_step_third_bottom_buyer = mainView.findViewById(R.id.fragment_global_agree_view_step_third_bottom_buyer);

        fragment_global_agree_view_bottom_type1_button = mainView.findViewById(R.id.fragment_global_agree_view_bottom_type1_button);
        fragment_global_agree_view_bottom_type1_button_titleview = mainView.findViewById(R.id.fragment_global_agree_view_bottom_type1_button_titleview);

        // JavaScript is enabled for the pages of steps 1 to 3; WebViewClientClass keeps link
        // clicks inside this WebView.
        fragment_global_agree_view_step_third_webview.getSettings().setJavaScriptEnabled(true);
        fragment_global_agree_view_step_third_webview.setWebChromeClient(new WebChromeClient());
        fragment_global_agree_view_step_third_webview.setWebViewClient(new WebViewClientClass());

        fragment_global_agree_view_bottom_type1_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: at step 2 a press sets step 3 and shows the bottom panel. At step 3 the
                // step stays 3, onGoCompleteBack fires, then onAgreeView still reports 3 and the
                // step-3 page is loaded again.
                if(viewStep < 3)
                {
                    viewStep++;
                }
                else
                {
                    if (globalAgreeViewFragmentListener != null) {
                        globalAgreeViewFragmentListener.onGoCompleteBack();
                    }
                }

                // Runs on every press after the increment, so the listener always sees the new
                // step, including a repeated 3.
                if (globalAgreeViewFragmentListener != null) {
                    globalAgreeViewFragmentListener.onAgreeView(GlobalAgreeViewFragment.this, viewStep);
                }

                setAgreeViewStep(viewStep);
            }
        });

        // Shows the progress indicator and starts the user-info request; both callbacks hide the
        // indicator first.
        loadData();
        fragment_global_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
    }

    private class WebViewClientClass extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true keeps navigation inside this
            // WebView rather than handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }


    /**
     * Stores the step and sets the visibility of the first layout, the WebView layout and the
     * bottom panel for it. Only step 0 uses the first button title; steps 1 to 3 share the second
     * title and differ only in the page loaded and, for step 3, the visible bottom panel.
     */
    public void setAgreeViewStep(int step) {
        viewStep = step;

        switch (step)
        {
            case 0:
                fragment_global_agree_view_step_first_layout.setVisibility(View.VISIBLE);
                fragment_global_agree_view_step_third_layout.setVisibility(View.GONE);
                fragment_global_agree_view_step_third_bottom_layout.setVisibility(View.GONE);
                fragment_global_agree_view_bottom_type1_button_titleview.setText(getString(R.string.str_luxury_agree_button_01));
                break;

            case 1:
                fragment_global_agree_view_step_first_layout.setVisibility(View.GONE);
                fragment_global_agree_view_step_third_layout.setVisibility(View.VISIBLE);
                fragment_global_agree_view_step_third_bottom_layout.setVisibility(View.GONE);
                fragment_global_agree_view_bottom_type1_button_titleview.setText(getString(R.string.str_luxury_agree_button_02));

                fragment_global_agree_view_step_third_webview.loadUrl("https://service.example/nft-certificate1");
                break;

            case 2:
                fragment_global_agree_view_step_first_layout.setVisibility(View.GONE);
                fragment_global_agree_view_step_third_layout.setVisibility(View.VISIBLE);
                fragment_global_agree_view_step_third_bottom_layout.setVisibility(View.GONE);
                fragment_global_agree_view_bottom_type1_button_titleview.setText(getString(R.string.str_luxury_agree_button_02));

                fragment_global_agree_view_step_third_webview.loadUrl("https://service.example/nft-certificate2");
                break;

            case 3:
                fragment_global_agree_view_step_first_layout.setVisibility(View.GONE);
                fragment_global_agree_view_step_third_layout.setVisibility(View.VISIBLE);
                // Only step 3 shows the bottom panel, which holds the date and buyer views filled
                // by setDataView.
                fragment_global_agree_view_step_third_bottom_layout.setVisibility(View.VISIBLE);
                fragment_global_agree_view_bottom_type1_button_titleview.setText(getString(R.string.str_luxury_agree_button_02));

                fragment_global_agree_view_step_third_webview.loadUrl("https://service.example/nft-certificate3");
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*========================================================================================================
     * GenericFragment Override
     ========================================================================================================*/
    @Override
    public void onBackPressed() {
        // Back presses are only logged; the step is not stepped back.
        MMUtil.log("NoticeViewFragment - onBackPressed()");
    }

    /************************************************************************************************************
     * Fragment Event
     ***********************************************************************************************************/
    @Override
    public void onFragmentSelected() {
        MMUtil.log("NoticeViewFragment - onFragmentSelected()");
    }
    @Override
    public void onFragmentDeselected() {
    }
    @Override
    public void onFragmentEvent(int eventType) {
        // The host can jump straight to any step by passing it as the event type, with no range
        // check here.
        setAgreeViewStep(eventType);
    }

    /*========================================================================================================
     * CommonErrorView Override
     ========================================================================================================*/
    /**
     * CommonErrorView Implements : Click
     */
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View v, String buttonType) {
        // Debounce shared app-wide through MainApplication: if the interval were 1000 ms, a click
        // 400 ms after the last recorded click, on any screen, returns here without acting or
        // updating the time.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        } else {
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        }

        if (buttonType.equals("ERROR_RETRY_BUTTON")) {
        } else if (buttonType.equals("ERROR_BACK_BUTTON")) {

            // Only the back button type reaches the host; it passes this fragment and a fixed view
            // type.
            if (globalAgreeViewFragmentListener != null) {
                globalAgreeViewFragmentListener.onGoBack(this, 6311);
            }
        } else if (buttonType.equals("ERROR_SIGNIN_BUTTON")) {
        }
    }

    /*----------------------------------------------------------------------------------------------------------
     * RecyclerView Overrides
     -----------------------------------------------------------------------------------------------------------*/
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter,
                                          GenericViewHolder holder, Object item, int position) {
        // Only notice items act: the item's id is appended to the notification page address and
        // sent to WebViewActivity under the "WebViewData" extra, with the result returned to
        // onActivityResult.
        if (item != null) { // enable item click listener

            if( item instanceof DataItemTypeNoticeData) {
                String nID = ((DataItemTypeNoticeData) item).getId();

                WebViewIntentData webViewParam = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_NOTICE_VIEW, "https://service.example/notification/" + nID);
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("WebViewData", webViewParam);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
            }
        }
    }

    /*-------------------------------------------------------------------------------------------------------
     * Data / Adapter Function
     -------------------------------------------------------------------------------------------------------*/
    // Data
    private void loadData() {

        ((MainApplication)mContext).progressON(getActivity());
        // The request body is an empty JSON object, "{}".
        StringBuilder sendData = new StringBuilder();
        sendData.append("{");
        sendData.append("}");
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, sendData.toString(),
                new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {

                    @Override
                    public void onResult(int mCode, DataItemTypeUserDetailData data) {

                        ((MainApplication) mContext).progressOFF(getActivity());

                        // A result code other than success in onResult hides the progress but
                        // leaves the error view as it was.
                        if (mCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) { // Success
                            // A success with a null body is shown like a back-type failure.
                            if(data != null) {
                                receiveUserInfoData = data;
                                setDataView();
                                fragment_global_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                            } else {
                                fragment_global_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int mCode, String mMessage) {

                        ((MainApplication) mContext).progressOFF(getActivity());
                        // Plain and back failures show the server message with retry or back;
                        // packet and sign-in failures first reset the stored user info and then
                        // ask for sign-in. Network failure and error show retry with the
                        // network-error string; any other code only hides the progress.
                        if (mCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                            fragment_global_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mMessage);

                        } else if (mCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                            fragment_global_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, mMessage);

                        } else if (mCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                            ((MainApplication) mContext).getUserInfoData().init();
                            fragment_global_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);

                        } else if (mCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                            ((MainApplication) mContext).getUserInfoData().init();
                            fragment_global_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);

                        }

                        else if (mCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                            fragment_global_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));

                        } else if (mCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                            fragment_global_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                        }
                    }
                });
    }

    private void setDataView() {
        // The buyer view gets the user's name but is hidden, so only the date shows in the bottom
        // panel.
        fragment_global_agree_view_step_third_bottom_buyer.setVisibility(View.GONE);
        fragment_global_agree_view_step_third_bottom_buyer.setText(receiveUserInfoData.getName());

        // The shown date is the device clock when the response arrives, not a value from the user
        // data, formatted in the default time zone with zero-padded month and day.
        long now = System.currentTimeMillis();  // 현재시간을 저장변수에 저장
        Date day = new Date(now);   // Date형식으로 반환
        SimpleDateFormat sdfDayTime = new SimpleDateFormat("yyyy년 MM월 dd일"); // 년 월 일 표시 포멧
        String stDayTime = sdfDayTime.format(day);    // 포멧 적용한 현재시간
        fragment_global_agree_view_step_third_bottom_datetime.setText(stDayTime);
    }
}
