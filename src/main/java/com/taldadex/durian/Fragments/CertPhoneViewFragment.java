/*
 * Shows the signed-in user's phone certification status and starts the certification flow. After
 * the activity is created, the fragment loads the user's details through DataModule. It then fills
 * the status text and phone field, or switches the error view to a retry, back or sign-in mode
 * when the result is missing or the call fails. A tap on the bottom button asks DataModule for
 * auth info and, if the user is still signed in, opens AuthWebViewActivity with the returned form
 * data and id. When that activity completes, the fragment shows a toast and reloads. Every tap
 * goes through the application-wide last-click time, so repeated taps within MIN_CLICK_INTERVAL
 * are dropped.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldadex.durian.Activities.AuthWebViewActivity;
import com.taldadex.durian.Activities.IntentData.AuthWebViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.AppCode.UserCodeData;
import com.taldadex.durian.DataModule.DataItemTypeAuthInfoData;
import com.taldadex.durian.DataModule.DataItemTypeUserDetailData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

/**
 * The listener is set only by newInstance, so a fragment made with the empty constructor has a
 * null listener, and the error view's back button then does nothing.
 */
public class CertPhoneViewFragment extends GenericFragment implements View.OnClickListener, CommonErrorView.CommonErrorViewListener{
    @BindView(R.id.fragment_cert_view_bottom)
    FrameLayout fragment_cert_view_bottom;
    @BindView(R.id.fragment_cert_view_container_phone_edittext)
    EditText fragment_cert_view_container_phone_edittext;
    @BindView(R.id.xml_cert_status_txt)
    TextView xml_cert_status_txt;



    /**
     * Kept across onCreateView calls, so the layout is inflated only once per fragment instance
     * and later calls reuse it.
     */
    private View mainView;

    private CommonErrorView fragment_cert_view_error_view;
    /**
     * Holds the last successful user-detail result; set_certification_view reads the phone number
     * from it, so it must be set before that call, as loadData does.
     */
    private DataItemTypeUserDetailData receiveUserInfoData;

    /**
     * Callbacks to the hosting screen; in this class only onGoBack is called, from the error
     * view's back button with result code 6311.
     */
    public interface CertPhoneViewFragmentListener extends GenericFragmentListener {
        void onGoBack(CertPhoneViewFragment currentFragment, int backResultCode);
        void onGoCompleteBack();
    }
    private CertPhoneViewFragmentListener   certPhoneViewFragmentListener = null;

    /**
     * Sets the fields the empty constructor leaves at their defaults; fragmentViewItem and
     * isFirstView are inherited from GenericFragment.
     */
    public static CertPhoneViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, CertPhoneViewFragmentListener listener) {
        CertPhoneViewFragment fragment = new CertPhoneViewFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.certPhoneViewFragmentListener = listener;
        return fragment;
    }

    public CertPhoneViewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mainView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mainView = inflater.inflate(R.layout.fragment_cert_phone_view, container, false);
            // The application context is kept because later code casts it to MainApplication for
            // click timing, the progress indicator and user data.
            mContext = getActivity().getApplicationContext();
        }

        // Binding runs on every call, including when mainView is reused, so the bound fields
        // always point into mainView.
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = mainView;
        // The error view is looked up by id rather than bound, and it starts in the READY state
        // until a loadData callback replaces that state.
        fragment_cert_view_error_view = (CommonErrorView) view.findViewById(R.id.fragment_cert_view_error_view);
        fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // Only the bottom frame gets this click listener, and onClick also checks the view's tag
        // before acting.
        fragment_cert_view_bottom.setOnClickListener(this);


        // Runs after the views are bound and the error view is found, because both callbacks
        // update those views.
        loadData();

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
    public void onFragmentSelected() {
        MMUtil.log("NoticeViewFragment - onFragmentSelected()");
    }

    @Override
    public void onFragmentDeselected() {
    }

    @Override
    public void onFragmentEvent(int event) {
    }


    /**
     * CommonErrorView.CommonErrorViewListener method
     */
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String tag) {
        // Debounce: the tap is dropped if less than MIN_CLICK_INTERVAL has passed since the last
        // click recorded in MainApplication. That time is shared with onClick, so a tap on either
        // control blocks the other for the interval.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL)
            return;
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Only the back button is handled; retry and sign-in do nothing here.
        if (tag.equals("ERROR_RETRY_BUTTON")) {
        } else if (tag.equals("ERROR_BACK_BUTTON")) {
            if (certPhoneViewFragmentListener != null) {
                certPhoneViewFragmentListener.onGoBack(this, 6311);
            }
        } else if (tag.equals("ERROR_SIGNIN_BUTTON") ) {
        }
    }


    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL)
            return;
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Expects the clicked view to carry a tag; only the tag CERT_ENTER_BUTTON starts
        // authRequestData.
        if(view.getTag().equals("CERT_ENTER_BUTTON")){
            authRequestData();
        }
    }
    /*********************************************************************************************
     * Override Methods
     *********************************************************************************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 6974 is the request code goAuthWebViewActivity uses. Only its completion result leads to
        // the toast and a reload, and any other result code is ignored.
        if (requestCode == 6940) {

        } else if (requestCode == 6974) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY_COMPLETE) {
                Toast.makeText(mContext, getString(R.string.str_phone_cert_content_05), Toast.LENGTH_LONG).show();
                onRefresh();
            }
        }
    }

    /*********************************************************************************************
     * User Interface Methods
     *********************************************************************************************/
    public void onRefresh() {

        // 로그인되어 있지 않은 경우 로그인 선택 화면으로 이동한다.
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }else{
            // When the user is signed in, the details are fetched again, which rewrites the status
            // text and phone field.
            loadData();
        }
    }


    /**
     * Requests the current user's details with an empty JSON object as the body; the progress
     * indicator turned on here is turned off at the start of both callbacks.
     */
    private void loadData() {
        ((MainApplication) mContext).progressON(getActivity());

        StringBuilder dataRequest = new StringBuilder();
        dataRequest.append("{");
        dataRequest.append("}");

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, dataRequest.toString(), new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeUserDetailData itemData) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // Only the success code is acted on; any other code in onResult leaves the error
                // view as it was.
                switch (resultCode) {

                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS:
                        if (itemData != null) {
                            receiveUserInfoData = itemData;
                            UserCodeData userCodeData = ((MainApplication)mContext).getAppCodeData().getUser();

                            // Compares the received phone certification value with the code from
                            // the app code table for USER_CERTIFICATION_PHONE, with NONE as its
                            // default. A match shows the not-certified text, and any other value
                            // shows the certified text and the phone number.
                            if (itemData.getCertificationPhone() == userCodeData.getCode(ApplicationCommonData.USER_CERTIFICATION_PHONE, "NONE")) {
                                set_certification_view(false);

                            } else  {
                                set_certification_view(true);

                            }
                            fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                        } else {  // 데이터가 없음.
                            fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, null);
                        }

                        break;
                    default :
                        break;
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // Maps each failure code to an error-view mode. FAILURE shows retry and
                // FAILURE_BACK shows back, both with the server message. PACKET and SIGNIN
                // failures clear the stored user info and show sign-in. The FAILURE and ERROR
                // statuses show retry with the generic network message. Any unlisted code leaves
                // the view unchanged.
                switch (resultCode) {
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE:
                        fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                        break;
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK:
                        fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, resultMessage);
                        break;
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET:
                        ((MainApplication) mContext).getUserInfoData().init();
                        fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                        break;
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN:
                        ((MainApplication) mContext).getUserInfoData().init();
                        fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                        break;
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE:
                        fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));

                        break;
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR:
                        fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                        break;
                }
            }
        });
    }


    /**
     * When certification is true, receiveUserInfoData must already hold a result, since its phone
     * is copied into the field; the false branch leaves the phone field untouched.
     */
    private void set_certification_view(boolean certification)
    {


        if(certification) {
            xml_cert_status_txt.setText(getString(R.string.str_cert_status_complete));
            fragment_cert_view_container_phone_edittext.setText(receiveUserInfoData.getUserPhone());
        }else{
            xml_cert_status_txt.setText(getString(R.string.str_cert_status_empty));
        }

    }

    /**
     * Asks DataModule for auth info. A non-null success result goes to doAuth, while a null
     * success result or any failure shows the same auth error toast. Other result codes in
     * onResult do nothing.
     */
    private void authRequestData() {




        StringBuilder dataRequest = new StringBuilder();


        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUTH_REQUEST, dataRequest.toString(), new DataModule.DataModuleListener<DataItemTypeAuthInfoData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeAuthInfoData itemData) {
                ((MainApplication) mContext).progressOFF(getActivity());
                switch (resultCode) {
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS:
                        if (itemData != null) {
                            doAuth(itemData);
                        } else {  // 데이터가 없음.
                            Toast.makeText(mContext, getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
                        }
                        break;
                    default :
                        break;
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());
                Toast.makeText(mContext, getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Opens the auth web page at a URL fixed in this method, passing the form data and id from the
     * server's response.
     */
    private void doAuth(DataItemTypeAuthInfoData authInfoData) {
        goAuthWebViewActivity("https://auth.mobilians.co.kr/goCashMain.mcash", authInfoData.getFormData(), authInfoData.getId());

    }

    private void goAuthWebViewActivity(String url, String formData, String id) {
        // Sign-in is checked again after the auth request returns. A user id that is blank after
        // trimming sends the user to the sign-in selector, and no web view opens.
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            // The intent data carries 1021 along with the URL, form data and id; the result
            // returns to onActivityResult under request code 6974.
            AuthWebViewIntentData authWebViewIntentData = new AuthWebViewIntentData(1021,url, formData, id);
            Intent intent = new Intent(mContext, AuthWebViewActivity.class);
            intent.putExtra("AuthWebViewData", authWebViewIntentData);
            startActivityForResult(intent, 6974);
        }
    }

    /**
     * Starts the sign-in selector with the given return type, and its result comes back under
     * INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY.
     */
    private void goSigninSelectorActivity(int requestcodeType) {
        SigninSelectorIntentData selectorIntentData = new SigninSelectorIntentData(requestcodeType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", selectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }
}
