/*
 * Walks the user through a four-step agreement screen (steps 0 to 3), driven by one bottom button
 * and by fragment events that set the step directly. Each step shows either the first layout or a
 * WebView page, and the button title changes to match. At step 3 a bottom area also appears,
 * filled with the signed-in user's name and today's date once loadData's request returns. A
 * listener supplied through newInstance hears about each step change, about the final confirm
 * press and about the error-view back button. viewStep is the shared state that the click handler,
 * setAgreeViewStep and onFragmentEvent all read and write.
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

public class LuxuryAgreeViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener {

    private View mainView;
    /**
     * Set only through newInstance and may be null, so every call on it is null-checked.
     */
    private LuxuryAgreeViewFragmentListener luxuryAgreeViewFragmentListener = null;
    private CommonErrorView fragment_luxury_view_error_view;
    private LinearLayout fragment_luxury_agree_view_step_first_layout;
    private RelativeLayout fragment_luxury_agree_view_step_third_layout;
    private WebView fragment_luxury_agree_view_step_third_webview;
    private LinearLayout fragment_luxury_agree_view_step_third_bottom_layout;
    private TextView fragment_luxury_agree_view_step_third_bottom_datetime;
    private TextView fragment_luxury_agree_view_step_third_bottom_buyer;
    private FrameLayout fragment_luxury_agree_view_bottom_type1_button;
    private TextView fragment_luxury_agree_view_bottom_type1_button_titleview;
    private InnerViewHeaderNoticeView innerViewHeaderNoticeView;
    private int pagingNumber = 1;
    private boolean isLastPage = false;
    /**
     * User info from the last successful load; setDataView reads it and runs only after it has
     * been assigned.
     */
    private DataItemTypeUserDetailData receiveUserInfoData;
    /**
     * Current agreement step; in normal use it is 0 to 3, but onFragmentEvent can store any int.
     */
    private int viewStep = 0;
    /**
     * Assigns fields directly instead of using arguments, so the listener and view item are lost
     * if the system recreates the fragment.
     */
    public static LuxuryAgreeViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, LuxuryAgreeViewFragmentListener luxuryAgreeViewFragmentListener) {
        LuxuryAgreeViewFragment luxuryViewFragment = new LuxuryAgreeViewFragment();
        luxuryViewFragment.fragmentViewItem = fragmentViewItem;
        luxuryViewFragment.isFirstView = isFirstView;
        luxuryViewFragment.luxuryAgreeViewFragmentListener = luxuryAgreeViewFragmentListener;
        return luxuryViewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mainView == null) {
            // Inflated once and cached, so a later onCreateView returns the same view tree with
            // its current step still showing.
            mainView = inflater.inflate(R.layout.fragment_luxury_agree_view, container, false);
            // The application context is kept because later code casts mContext to MainApplication
            // for progress, click timing and user info.
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        fragment_luxury_view_error_view = mainView.findViewById(R.id.fragment_luxury_view_error_view);
        fragment_luxury_agree_view_step_first_layout = mainView.findViewById(R.id.fragment_luxury_agree_view_step_first_layout);
        fragment_luxury_agree_view_step_third_layout = mainView.findViewById(R.id.fragment_luxury_agree_view_step_third_layout);
        fragment_luxury_agree_view_step_third_webview = mainView.findViewById(R.id.fragment_luxury_agree_view_step_third_webview);
        fragment_luxury_agree_view_step_third_bottom_layout = mainView.findViewById(R.id.fragment_luxury_agree_view_step_third_bottom_layout);
        fragment_luxury_agree_view_step_third_bottom_datetime = mainView.findViewById(R.id.fragment_luxury_agree_view_step_third_bottom_datetime);
        fragment_luxury_agree_view_step_third_bottom_buyer = mainView.findViewById(R.id.fragment_luxury_agree_view_step_third_bottom_buyer);
        fragment_luxury_agree_view_bottom_type1_button = mainView.findViewById(R.id.fragment_luxury_agree_view_bottom_type1_button);
        fragment_luxury_agree_view_bottom_type1_button_titleview = mainView.findViewById(R.id.fragment_luxury_agree_view_bottom_type1_button_titleview);

        // JavaScript is enabled so the agreement pages loaded in steps 1 to 3 can run their
        // scripts.
        fragment_luxury_agree_view_step_third_webview.getSettings().setJavaScriptEnabled(true);
        fragment_luxury_agree_view_step_third_webview.setWebChromeClient(new WebChromeClient());
        // Links inside those pages load in this same WebView rather than opening another app.
        fragment_luxury_agree_view_step_third_webview.setWebViewClient(new WebViewClientClass());

        fragment_luxury_agree_view_bottom_type1_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button advances one step at a time up to 3. Example: at step 0 a press sets
                // 1 and loads the first page. At step 3 a press instead sends onGoCompleteBack,
                // then still reports step 3 and reloads the third page.
                if(viewStep < 3) {
                    viewStep++;
                }else{
                    if(luxuryAgreeViewFragmentListener != null) {
                        luxuryAgreeViewFragmentListener.onGoCompleteBack();
                    }
                }
                // The listener is told the new step before the views change, so it sees the step
                // the screen is about to show.
                if(luxuryAgreeViewFragmentListener != null) {
                    luxuryAgreeViewFragmentListener.onAgreeView(LuxuryAgreeViewFragment.this, viewStep);
                }
                setAgreeViewStep(viewStep);
            }
        });

        loadData();

        // The error view is put into its ready state after the request has been issued. A result
        // arriving later replaces this with NONE, BACK, RETRY or SIGNIN.
        fragment_luxury_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
    }

    /**
     * Stores the step, then toggles the first layout, the WebView layout and the bottom buyer/date
     * bar, and sets the button title. Values outside 0 to 3 are stored but match no case, so the
     * views stay as they were. A later press on step 5 goes straight to onGoCompleteBack, since 5
     * is not below 3.
     */
    public void setAgreeViewStep(int step){
        viewStep = step;

        switch(viewStep){
            case 0: // 최초 상태
                fragment_luxury_agree_view_step_first_layout.setVisibility(View.VISIBLE);
                fragment_luxury_agree_view_step_third_layout.setVisibility(View.GONE);
                fragment_luxury_agree_view_step_third_bottom_layout.setVisibility(View.GONE);
                fragment_luxury_agree_view_bottom_type1_button_titleview.setText(getString(R.string.str_luxury_agree_button_01));
                break;
            case 1: // 1차 완료 상태
                fragment_luxury_agree_view_step_first_layout.setVisibility(View.GONE);
                fragment_luxury_agree_view_step_third_layout.setVisibility(View.VISIBLE);
                fragment_luxury_agree_view_step_third_bottom_layout.setVisibility(View.GONE);
                fragment_luxury_agree_view_bottom_type1_button_titleview.setText(getString(R.string.str_luxury_agree_button_02));
                // Each step from 1 to 3 loads its own agreement page, so returning to a step
                // reloads that page.
                fragment_luxury_agree_view_step_third_webview.loadUrl("https://shop.example/nft-national-certificate1");
                break;
            case 2: // 2차 완료 상태
                fragment_luxury_agree_view_step_first_layout.setVisibility(View.GONE);
                fragment_luxury_agree_view_step_third_layout.setVisibility(View.VISIBLE);
                fragment_luxury_agree_view_step_third_bottom_layout.setVisibility(View.GONE);
                fragment_luxury_agree_view_bottom_type1_button_titleview.setText(getString(R.string.str_luxury_agree_button_02));
                fragment_luxury_agree_view_step_third_webview.loadUrl("https://shop.example/nft-national-certificate2");
                break;
            case 3: // 3차 완료 상태
                fragment_luxury_agree_view_step_first_layout.setVisibility(View.GONE);
                fragment_luxury_agree_view_step_third_layout.setVisibility(View.VISIBLE);
                // Only step 3 shows the bottom bar holding the buyer name and date that
                // setDataView filled in.
                fragment_luxury_agree_view_step_third_bottom_layout.setVisibility(View.VISIBLE);
                fragment_luxury_agree_view_bottom_type1_button_titleview.setText(getString(R.string.str_luxury_agree_button_02));
                fragment_luxury_agree_view_step_third_webview.loadUrl("https://shop.example/nft-national-certificate3");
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

    /**
     * 백버튼 이벤트 발생시 호출 됨
     */
    @Override
    public void onBackPressed() {
        // Logs only; back handling is left to the host.
        MMUtil.log( "NoticeViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log( "NoticeViewFragment - onFragmentSelected()");
    }

    /**
     * 프래그먼트간 이벤트 호출
     */
    @Override
    public void onFragmentEvent(int eventType) {
        // The event type is used as the step number itself, with no range check.
        setAgreeViewStep(eventType);
    }

    @Override
    public void onClickErrorViewButton(CommonErrorView errorView, View view, String buttonType) {
        // Debounce shared through the application object: a press within MIN_CLICK_INTERVAL of the
        // last recorded click is ignored, and an accepted one updates the recorded time.
        long mLastClickTime = ((MainApplication)mContext).getLastClickTime();
        if (SystemClock.elapsedRealtime() - mLastClickTime < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }

        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if (buttonType.equals("ERROR_RETRY_BUTTON")) {

        } else if (buttonType.equals("ERROR_BACK_BUTTON")) {
            if(luxuryAgreeViewFragmentListener != null) {
                // Passes the back type to the listener unchanged; this fragment gives it no
                // meaning of its own.
                luxuryAgreeViewFragmentListener.onGoBack(this, 6311);
            }
        } else if (buttonType.equals("ERROR_SIGNIN_BUTTON")) {

        }
    }

    /**
     * When a notice item is tapped, opens it in WebViewActivity with the notice id appended to the
     * page path. Any other object type, and null, are ignored.
     */
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, Object object, int position) {
        if(object != null && object instanceof DataItemTypeNoticeData) {
            DataItemTypeNoticeData dataItemTypeNoticeData = (DataItemTypeNoticeData)object;
            String id = dataItemTypeNoticeData.getId();
            WebViewIntentData webViewIntentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_NOTICE_VIEW, "https://shop.example/notification/"+id);
            Intent webViewIntent = new Intent(mContext, WebViewActivity.class);
            webViewIntent.putExtra("WebViewData", webViewIntentData);
            startActivityForResult(webViewIntent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
        }
    }

    /**
     * Requests the current user's details with an empty JSON object as the body, showing the
     * progress indicator until either callback hides it.
     */
    private void loadData(){
        ((MainApplication) mContext).progressON(getActivity());

        StringBuilder jsonStringBuilder = new StringBuilder();
        jsonStringBuilder.append("{");
        jsonStringBuilder.append("}");
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, jsonStringBuilder.toString(), new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
            @Override
            public void onResult(int command, DataItemTypeUserDetailData dataItemTypeUserDetailData) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // Only the success command is handled here; any other command reaching onResult
                // leaves the error view unchanged.
                if(command == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS){
                    if(dataItemTypeUserDetailData != null) {
                        receiveUserInfoData = dataItemTypeUserDetailData;
                        setDataView();
                        fragment_luxury_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                    }else{
                        // A successful response without data is shown as a back-only error.
                        fragment_luxury_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, null);
                    }
                }
            }

            @Override
            public void onFailure(int command, String message) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // Maps each failure command to an error view. Server failures show the server
                // message, and network-level failures show the common network message instead.
                if(command == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE){
                    fragment_luxury_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                }else if(command == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK){
                    fragment_luxury_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, message);
                }else if(command == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET){
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_luxury_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                }else if(command == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN){
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_luxury_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                }else if(command == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE){
                    fragment_luxury_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }else if(command == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR){
                    fragment_luxury_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * 데이터 보여주기
     */
    private void setDataView(){
        // Requires receiveUserInfoData to be set, which loadData guarantees before calling here.
        fragment_luxury_agree_view_step_third_bottom_buyer.setText(receiveUserInfoData.getName());

        // The date is taken once, when the data loads, so it is not refreshed if the screen stays
        // open past midnight.
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        // Formats with a Korean year-month-day pattern in the default locale.
        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년 MM월 dd일");
        String time = sdfNow.format(date);
        fragment_luxury_agree_view_step_third_bottom_datetime.setText(time);
    }

    private class WebViewClientClass extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            // Loads every navigated URL in the same view and returns true to mark the navigation
            // as handled.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }



    @Override
    public void onFragmentDeselected() {

    }

    /**
     * Callbacks to the host. onGoBack comes from the error view's back button, onGoCompleteBack
     * from a press at the last step, and onAgreeView from each button press with the resulting
     * step.
     */
    public interface LuxuryAgreeViewFragmentListener extends GenericFragmentListener {
        void onGoBack(LuxuryAgreeViewFragment luxuryViewFragment, int backType);
        void onGoCompleteBack();
        void onAgreeView(LuxuryAgreeViewFragment luxuryAgreeViewFragment, int viewStep);
    }
}
