/*
 * Drives a passcode screen that checks a user's current passcode, registers a new one, or resets
 * it after identity verification. On start it shows either a single-field input layout (view type
 * 7610) or a two-step certification layout, then fetches the user's details to choose which
 * certification step to show. Every typed passcode goes through sha256Util.encrypt before it is
 * sent, either to a check endpoint (getPasscodeCompare) or to the passcode-add call (passcodeAdd).
 * That add call runs only after an auth web view returns under request code 6974. The flags
 * isFirstStep and isPasscodeReset and the authId from the auth request carry state between
 * onClick, the dialog callback, onActivityResult and the network callbacks.
 */
package com.taldadex.durian.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dh.util.SHA256;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.AuthWebViewActivity;
import com.taldadex.durian.Activities.IntentData.AuthWebViewIntentData;
import com.taldadex.durian.Activities.IntentData.CertPasscodeViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.AppCode.UserCodeData;
import com.taldadex.durian.DataModule.DataItemTypeAuthInfoData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeUserDetailData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypePasscodeAddData;
import com.taldadex.durian.Dialog.InformationDialog;
import com.taldadex.durian.Dialog.InformationDialogItem;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.altavo.utils.Library.WebUtilsVer2;

import org.json.JSONObject;

/**
 * The fragment is its own listener for the error view buttons, the clickable bottom bars and the
 * information dialog, so all user actions come back through methods of this class.
 */
@SuppressWarnings("ALL")
public class CertPasscodeViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, View.OnClickListener, InformationDialog.InformationDialogListener {
    /**
     * Inflated only once and kept, so later onCreateView calls return the same view tree and its
     * bound fields.
     */
    private View mainView;
    /**
     * Looked up by hand in onActivityCreated rather than bound, and reports its button taps to
     * onClickErrorViewButton.
     */
    private CommonErrorView fragment_cert_view_error_view;

    /**
     * The bound views belong to two sibling roots: fragment_cert_view_* is the two-step
     * certification layout and fragment_input_view_* is the single input layout, and setInputView
     * shows one root and hides the other. They are only set after ButterKnife.bind in
     * onCreateView.
     */
    @BindView(R.id.fragment_cert_view_root_layout)
    RelativeLayout fragment_cert_view_root_layout;
    @BindView(R.id.fragment_cert_view_container_passcode_step_first_layout)
    LinearLayout fragment_cert_view_container_passcode_step_first_layout;
    @BindView(R.id.fragment_cert_view_container_now_passcode_edittext)
    EditText fragment_cert_view_container_now_passcode_edittext;
    @BindView(R.id.fragment_cert_view_container_passcode_step_last_layout)
    LinearLayout fragment_cert_view_container_passcode_step_last_layout;
    @BindView(R.id.fragment_cert_view_container_passcode_edittext)
    EditText fragment_cert_view_container_passcode_edittext;
    @BindView(R.id.fragment_cert_view_container_re_passcode_edittext)
    EditText fragment_cert_view_container_re_passcode_edittext;
    @BindView(R.id.fragment_cert_view_text)
    TextView fragment_cert_view_text;
    @BindView(R.id.fragment_cert_view_bottom)
    FrameLayout fragment_cert_view_bottom;
    @BindView(R.id.fragment_signin_selector_passcode_less_button)
    FrameLayout fragment_signin_selector_passcode_less_button;
    @BindView(R.id.fragment_signin_selector_passcode_less_button_textview)
    TextView fragment_signin_selector_passcode_less_button_textview;
    @BindView(R.id.fragment_input_view_root_layout)
    RelativeLayout fragment_input_view_root_layout;
    @BindView(R.id.fragment_input_view_container_now_passcode_edittext)
    EditText fragment_input_view_container_now_passcode_edittext;
    @BindView(R.id.fragment_input_view_bottom)
    FrameLayout fragment_input_view_bottom;
    @BindView(R.id.fragment_signin_selector_input_passcode_less_button)
    FrameLayout fragment_signin_selector_input_passcode_less_button;
    @BindView(R.id.fragment_signin_selector_input_passcode_less_button_textview)
    TextView fragment_signin_selector_input_passcode_less_button_textview;

    /**
     * The host gets onSetTitle from setInputView each time the visible layout changes, and
     * onGoBack with code 6311 from the error view's back button.
     */
    public interface CertPasscodeViewFragmentListener extends GenericFragmentListener {
        void onGoCompleteBack();

        void onSetTitle(CertPasscodeViewFragment fragment, String title);

        void onGoBack(CertPasscodeViewFragment fragment, int activityResultCode);
    }

    /**
     * Holds the last non-null user detail response that loadData received.
     */
    private DataItemTypeUserDetailData receiveUserInfoData;

    /**
     * May be null, so every call on it is guarded.
     */
    private CertPasscodeViewFragmentListener certPasscodeViewFragmentListener = null;
    /**
     * True while the current passcode must be confirmed before a new one can be typed. loadData, a
     * successful compare, and the reset path of onActivityResult all set it, and onClick branches
     * on it for CERT_ENTER_BUTTON.
     */
    private boolean isFirstStep = true;
    private SHA256 sha256Util = new SHA256();
    /**
     * Set to true by dialog button 1 and read after identity verification. When true, verification
     * leads to new-passcode entry. When false, the passcode already typed is registered directly.
     */
    private boolean isPasscodeReset = false;
    /**
     * Verification id from the auth request. It is sent with the new passcode in
     * TxItemTypePasscodeAddData and reset to "" after a successful add.
     */
    private String authId;
    /**
     * Its view type decides the flow: 7610 selects the input layout and finishes with result 7611
     * after a matching check, and 7510 finishes the activity after a successful add.
     */
    private CertPasscodeViewIntentData certPasscodeViewIntentData;

    /**
     * Assigns the fields straight onto the new instance. certPasscodeViewIntentData must not be
     * null, because onActivityCreated and later callbacks read it without a check.
     */
    public static CertPasscodeViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, CertPasscodeViewIntentData certPasscodeViewIntentData, CertPasscodeViewFragmentListener certPasscodeViewFragmentListener) {
        CertPasscodeViewFragment f = new CertPasscodeViewFragment();
        f.fragmentViewItem = fragmentViewItem;
        f.isFirstView = isFirstView;
        f.certPasscodeViewFragmentListener = certPasscodeViewFragmentListener;
        f.certPasscodeViewIntentData = certPasscodeViewIntentData;
        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings({"ConstantConditions", "RedundantCast"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_cert_passcode_view, container, false);
            // The application context is stored because the rest of the class casts mContext to
            // MainApplication.
            mContext = getActivity().getApplicationContext();
        }

        // Binding runs on every call so that the annotated fields always point into mainView.
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        fragment_cert_view_error_view = ((CommonErrorView) mainView.findViewById(R.id.fragment_cert_view_error_view));
        // The error view starts in the READY state and keeps it until loadData's result replaces
        // it.
        fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        fragment_signin_selector_passcode_less_button_textview.setPaintFlags(fragment_signin_selector_passcode_less_button_textview.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Both bottom bars and both passcode-less buttons report to onClick, which tells them
        // apart by view tag rather than by id.
        fragment_cert_view_bottom.setOnClickListener(this);
        fragment_signin_selector_passcode_less_button.setOnClickListener(this);

        fragment_signin_selector_input_passcode_less_button_textview.setPaintFlags(fragment_signin_selector_input_passcode_less_button_textview.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        fragment_input_view_bottom.setOnClickListener(this);
        fragment_signin_selector_input_passcode_less_button.setOnClickListener(this);

        // For example, type 7610 makes the input root visible and sets the input title, and any
        // other value shows the certification root with its title.
        if (certPasscodeViewIntentData.getCertPasscodeViewType() == 7610) {
            setInputView(true);
        } else {
            setInputView(false);
        }

        // Runs whichever layout is shown, so the certification step is already prepared if the
        // input layout is later swapped out.
        loadData();
    }

    /**
     * Shows the field for the current passcode, hides the new-passcode fields, and changes the
     * button label to match.
     */
    private void setFirstView() {
        fragment_cert_view_container_passcode_step_first_layout.setVisibility(View.VISIBLE);
        fragment_cert_view_container_passcode_step_last_layout.setVisibility(View.GONE);
        fragment_cert_view_text.setText(getString(R.string.activity_intro_permission_info_complete_button_title));
    }

    /**
     * Hides the current-passcode field and shows the new-passcode and repeat fields with their own
     * button label.
     */
    private void setLastView() {
        fragment_cert_view_container_passcode_step_first_layout.setVisibility(View.GONE);
        fragment_cert_view_container_passcode_step_last_layout.setVisibility(View.VISIBLE);
        fragment_cert_view_text.setText(getString(R.string.str_passcode_cert_content_button));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    // GenericFragment Override
    @Override
    public void onBackPressed() {
        MMUtil.log("NoticeViewFragment - onBackPressed()");
    }


    /*
    // GenericFragment Override
    이 프레그먼트가 선택된 경우
     */
    @Override
    public void onFragmentSelected() {
        MMUtil.log("NoticeViewFragment - onFragmentSelected()");
    }

    /*
    // GenericFragment Override
    이 프레그먼트가 선택 해제된 경우
     */
    @Override
    public void onFragmentDeselected() {

    }


    /*
    이 프레그먼트 내에서 발생하는 이벤트시
    */
    @Override
    public void onFragmentEvent(int event) {

    }

    // CommonErrorViewListener
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View commonErrorViewErrorView, String errorButtonTag) {

        // Debounce shared app-wide through MainApplication: if MIN_CLICK_INTERVAL were 1000 ms and
        // the last click was at 5000, a tap at 5600 is dropped and the stored time stays 5000.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        } else {
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        }

        if (errorButtonTag.equals("ERROR_RETRY_BUTTON")) {
        } else if (errorButtonTag.equals("ERROR_BACK_BUTTON")) {
            // Only the back button acts here, asking the host to go back with code 6311.
            if (certPasscodeViewFragmentListener != null)
                certPasscodeViewFragmentListener.onGoBack(CertPasscodeViewFragment.this, 6311);
        } else if (errorButtonTag.equals("ERROR_SIGNIN_BUTTON")) {
        }
    }

    @Override
    public void onClick(View v) {

        // Same app-wide debounce as the error view handler, so a tap on one resets the window for
        // the other.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        } else {
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        }

        // Tags come from the layout. A clicked view must carry a non-null tag, or equals is called
        // on null.
        if (v.getTag().equals("CERT_ENTER_BUTTON")) {

            if (isFirstStep) {

                // First step: the current passcode is checked on the server before any new one can
                // be entered.
                String nowPasscodeString = fragment_cert_view_container_now_passcode_edittext.getText().toString();

                // getText().toString() returns a string, so the empty comparison is the case that
                // actually stops here.
                if (nowPasscodeString == null || nowPasscodeString.equals("")) {
                    Toast toast = Toast.makeText(mContext, getString(R.string.str_passcode_cert_content_07), Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }

                try {
                    // The hash and the user id are sent together, and the outcome arrives later in
                    // getPasscodeCompare's complete callback. An exception here is only printed.
                    String encryptedPasscode = sha256Util.encrypt(nowPasscodeString);

                    getPasscodeCompare(((MainApplication) mContext).getUserInfoData().getUserId(), encryptedPasscode);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                // Last step: both new-passcode fields must be non-empty before anything is sent.
                String passcodeString = fragment_cert_view_container_passcode_edittext.getText().toString();
                String rePasscodeString = fragment_cert_view_container_re_passcode_edittext.getText().toString();

                if (passcodeString == null || passcodeString.equals("")) {
                    Toast toast = Toast.makeText(mContext, getString(R.string.str_passcode_cert_content_03), Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }
                if (rePasscodeString == null || rePasscodeString.equals("")) {
                    Toast toast = Toast.makeText(mContext, getString(R.string.str_passcode_cert_content_05), Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }

                // Reset path: identity was verified before this step was reached, so authId
                // already holds the verification id. The flag is cleared before the add request is
                // sent.
                if (isPasscodeReset) { //패스코드 변경 진행

                    isPasscodeReset = false;
                    // In the other path, registration first requests identity verification, and
                    // onActivityResult reads the new passcode from this field again once
                    // verification completes.
                    try {
                        String encryptedPasscode = sha256Util.encrypt(passcodeString);

                        passcodeAdd(new TxItemTypePasscodeAddData(encryptedPasscode, authId));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // 본인인증 진행
                    authRequestData();
                }
            }
        } else if (v.getTag().equals("PASSCODE_LESS_BUTTON")) {

            // Opens the information dialog, and the user's choice comes back in onClickButton.
            showInformationDialog(ApplicationCommonData.DIALOG_TYPE_PASSCODE_LESS, getString(R.string.dialog_message_setting_view_push_alarm_title), getString(R.string.str_passcode_cert_content_11));
        }
        //간편 비밀번호 입력 화면
        else if (v.getTag().equals("INPUT_ENTER_BUTTON")) {

            // Input layout: the same server check as the first step, but a match with type 7610
            // finishes the activity instead of moving to the last step.
            String nowPasscodeString = fragment_input_view_container_now_passcode_edittext.getText().toString();

            if (nowPasscodeString == null || nowPasscodeString.equals("")) {
                Toast toast = Toast.makeText(mContext, getString(R.string.str_passcode_input_content_01), Toast.LENGTH_LONG);
                toast.show();
                return;
            }

            try {
                String encryptedPasscode = sha256Util.encrypt(nowPasscodeString);

                getPasscodeCompare(((MainApplication) mContext).getUserInfoData().getUserId(), encryptedPasscode);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void showInformationDialog(int dialogType, String messageTitle, String messageString) {
        // Shown in the child fragment manager with this fragment as listener, so onClickButton
        // receives the answer.
        InformationDialog r = InformationDialog.newInstance(new InformationDialogItem(dialogType, messageTitle, messageString), this);
        r.show(getChildFragmentManager(), "InformationDialog");
    }

    @Override
    public void onClickButton(InformationDialog informationDialog, InformationDialogItem informationDialogItem, int buttonTag) {
        // The dialog is cancelled before acting. Button 1 starts a reset through identity
        // verification, and button 0 only clears the reset flag.
        informationDialog.CancelDialog();
        if (buttonTag == 1) {
            isPasscodeReset = true;
            //패스코드 변경을 위해 본인인증
            authRequestData();
        } else if (buttonTag == 0) {
            isPasscodeReset = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 6940 is ignored. Request 6974 comes from goAuthWebViewActivity.
        switch (requestCode) {
            case 6940:
                break;

            case 6974:

                // Any result other than the completion code returns early, leaving isPasscodeReset
                // and the visible step as they were.
                if (resultCode != ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY_COMPLETE) {
                    return;
                }
                // After verification for a reset, the certification layout is brought back if the
                // input layout was showing. The last step is then shown so the new passcode can be
                // typed twice, and the flag stays true so the next enter calls passcodeAdd.
                if (isPasscodeReset) { // 패스코드 초기화
                    if (certPasscodeViewIntentData.getCertPasscodeViewType() == 7610) { //간편비밀번호 입력 화면이면

                        setInputView(false);
                    }
                    isFirstStep = false;
                    setLastView();
                } else {    // 패스코드 등록
                    // Registration: the new passcode typed before verification is still in the
                    // field, so it is hashed now and paired with authId.
                    String passcodeString = fragment_cert_view_container_passcode_edittext.getText().toString();

                    try {
                        String encryptedPasscode = sha256Util.encrypt(passcodeString);

                        passcodeAdd(new TxItemTypePasscodeAddData(encryptedPasscode, authId));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    private void loadData() {
        ((MainApplication) mContext).progressON(getActivity());

        // The request body is the empty JSON object "{}".
        StringBuilder sb = new StringBuilder();
        sb.append("{");

        sb.append("}");

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, sb.toString(), new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeUserDetailData listData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // Only a success code with non-null data changes the step. A non-success code here
                // leaves the error view unchanged.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (listData != null) {
                        receiveUserInfoData = listData;

                        UserCodeData uCode = ((MainApplication) mContext).getAppCodeData().getUser();
                        // Matching the code that the app code data gives for
                        // USER_CERTIFICATION_PASSCODE (default "NONE") means no passcode is
                        // registered yet. In that case the check step is skipped and the user goes
                        // straight to entering a new passcode.
                        if (listData.getPasscode() == uCode.getCode(ApplicationCommonData.USER_CERTIFICATION_PASSCODE, "NONE")) {    // NONE = 패스코드 등록되지 않음
                            isFirstStep = false;
                            setLastView();
                        } else {    // 패스코드 등록됨
                            isFirstStep = true;
                            setFirstView();
                        }

                        // Hides the error view once the step has been chosen.
                        fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);

                    } else {
                        // A success code without data shows the back error view.
                        fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, null);
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String err_msg) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // Failures are mapped to error views. A general failure shows retry with the
                // server message, and FAILURE_BACK shows back. Packet and sign-in failures clear
                // the stored user info and show sign-in, and network failure or error show retry
                // with the network message.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, err_msg);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, err_msg);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {

                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });

    }

    /**
     * Sends the user id as the user_info header and the hashed passcode as the enc_chars
     * parameter, then acts on the reply asynchronously.
     */
    public void getPasscodeCompare(String userID, String encryptedPasscode) {
        String URLString = "https://service.example/user/passcode/check";

        String[] mKeys = new String[]{
                "user_info"
        };
        String[] mValues = new String[]{
                userID
        };

        String[] pKeys = new String[]{
                "enc_chars"
        };
        String[] pValues = new String[]{
                encryptedPasscode
        };


        // Configures logging, the target and the header and parameter arrays. The request starts
        // only when request() is called at the end.
        WebUtilsVer2 webUtils = new WebUtilsVer2(getActivity())
                .setReqeustCommentStr("패스코드 확인")
                .enablePrintLog()
                .enablePrintLogDetail()
                .enableForceExcuteIsRunning()
                .setReqeustUrlStr(URLString)
                .addHeaders(mKeys, mValues)
                .addParameters(pKeys, pValues);

        // Only complete acts on the reply, and the other callbacks leave the screen as it is.
        webUtils.setOnCallBackReturnResult(new WebUtilsVer2.CallBackReturnResult() {
            @Override
            public void isRunning() {

            }

            @Override
            public void ready(String[] headers) {

            }

            @Override
            public void complete(String[] headers, String resultString) {
                try {
                    MMUtil.e_log("resultStr :: " + resultString);

                    // Expects a body like {"data":{"is_fine":true}}. A missing key or malformed
                    // JSON throws, and the catch below only prints it.
                    JSONObject json = new JSONObject(resultString);

                    JSONObject json_data = json.getJSONObject("data");

                    boolean isCompare = json_data.getBoolean("is_fine");

                    if (isCompare) {
                        // On a match with type 7610, the activity ends with result 7611 and an
                        // empty Intent. For other types the fragment moves to the new-passcode
                        // step.
                        if (certPasscodeViewIntentData.getCertPasscodeViewType() == 7610) { //간편비밀번호 입력화면으로 왔으면 리턴값을 보낸다.
                            Intent returnData = new Intent();

                            getActivity().setResult(7611, returnData);
                            getActivity().finish();

                        } else {
                            isFirstStep = false;
                            setLastView();
                        }
                    } else {

                        // On a mismatch the current step and fields stay as they are and only a
                        // message is shown.
                        Toast toast = Toast.makeText(mContext, getString(R.string.str_passcode_cert_content_10), Toast.LENGTH_LONG);
                        toast.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorCode, String errorString) {

            }

            @Override
            public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog loadingAlert) {

                // Returns null.
                return null;
            }
        });

        webUtils.request();
    }

    private void passcodeAdd(TxItemTypePasscodeAddData passcodeAddData) {
        ((MainApplication) mContext).progressON(getActivity());

        // The date format affects only Date fields, if TxItemTypePasscodeAddData has any.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String paramData = gson.toJson(passcodeAddData);

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PASSCODE_ADD, paramData, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData listData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (listData != null) {

                        // After a successful add, all three fields and authId are cleared so that
                        // old values are not sent again, and loadData then re-picks the step from
                        // fresh user details.
                        fragment_cert_view_container_now_passcode_edittext.setText("");
                        fragment_cert_view_container_passcode_edittext.setText("");
                        fragment_cert_view_container_re_passcode_edittext.setText("");
                        authId = "";

                        //반영된 데이터 재요청
                        loadData();

                        //알럿 띄우기
                        if (certPasscodeViewIntentData.getCertPasscodeViewType() == 7610) { //간편비밀번호 입력 화면이면

                            Toast toast = Toast.makeText(mContext, getString(R.string.str_passcode_input_content_02), Toast.LENGTH_LONG);
                            toast.show();

                        } else {

                            Toast toast = Toast.makeText(mContext, getString(R.string.str_passcode_cert_content_09), Toast.LENGTH_LONG);
                            toast.show();
                        }


                        // With type 7510 the activity finishes with the completion code, with 7610
                        // the input layout returns, and with any other type the reloaded
                        // certification screen stays.
                        if (certPasscodeViewIntentData.getCertPasscodeViewType() == 7510) {

                            Intent returnData = new Intent();

                            getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_CERT_PASSCODE_VIEW_ACTIVITY_COMPLETE, returnData);
                            getActivity().finish();

                        } else if (certPasscodeViewIntentData.getCertPasscodeViewType() == 7610) { //간편비밀번호 입력 화면이면

                            setInputView(true);
                        }

                    } else {
                        ((MainApplication) mContext).progressOFF(getActivity());

                        // A success code without data turns progress off and shows a generic data
                        // error.
                        Toast toast = Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG);
                        toast.show();
                    }
                }


            }

            @Override
            public void onFailure(int resultCode, String err_msg) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // A general failure shows the server's message. Packet, network failure and error
                // codes share one message, and other codes show nothing.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast toast = Toast.makeText(mContext, err_msg, Toast.LENGTH_LONG);
                    toast.show();
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    Toast toast = Toast.makeText(mContext, getString(R.string.common_signup_error), Toast.LENGTH_LONG);
                    toast.show();
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast toast = Toast.makeText(mContext, getString(R.string.common_signup_error), Toast.LENGTH_LONG);
                    toast.show();
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast toast = Toast.makeText(mContext, getString(R.string.common_signup_error), Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });
    }

    /**
     * Sends an empty body. On success it stores the returned id and opens the auth web view
     * through doAuth, and any failure only shows the auth error message.
     */
    private void authRequestData() {
        StringBuilder sb = new StringBuilder();

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUTH_REQUEST, sb.toString(), new DataModule.DataModuleListener<DataItemTypeAuthInfoData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeAuthInfoData listData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (listData != null) {
                        // Stored before the web view starts, so that onActivityResult can send it
                        // with the new passcode.
                        authId = listData.getId();
                        doAuth(listData);

                    } else {
                        Toast toast = Toast.makeText(mContext, getString(R.string.common_auth_error), Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String err_msg) {
                ((MainApplication) mContext).progressOFF(getActivity());
                Toast toast = Toast.makeText(mContext, getString(R.string.common_auth_error), Toast.LENGTH_LONG);
                toast.show();
            }
        });


    }

    /**
     * Switches between the input layout (true) and the certification layout (false) and passes the
     * matching title to the host. Turning the input layout on also clears its field.
     */
    private void setInputView(boolean isOnOff) {
        if (isOnOff) {

            if (certPasscodeViewFragmentListener != null)
                certPasscodeViewFragmentListener.onSetTitle(CertPasscodeViewFragment.this, getString(R.string.str_passcode_input_title));
            //edt text init
            fragment_input_view_container_now_passcode_edittext.setText("");
            //layout setting
            fragment_input_view_root_layout.setVisibility(View.VISIBLE);
            fragment_cert_view_root_layout.setVisibility(View.GONE);

        } else {

            if (certPasscodeViewFragmentListener != null)
                certPasscodeViewFragmentListener.onSetTitle(CertPasscodeViewFragment.this, getString(R.string.str_passcode_cert_title));

            //layout setting
            fragment_input_view_root_layout.setVisibility(View.GONE);
            fragment_cert_view_root_layout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The verification page address is fixed, and the form data and id come from the auth
     * response.
     */
    private void doAuth(DataItemTypeAuthInfoData authInfoData) {
        String authURL = "https://auth.mobilians.co.kr/goCashMain.mcash";
        goAuthWebViewActivity(authURL, authInfoData.getFormData(), authInfoData.getId());
    }

    private void goAuthWebViewActivity(String authURL, String formdata, String authId) {
        // A blank user id sends the user to sign-in instead of verification. getUserId must not
        // return null here, because trim is called on it.
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            // The form data and auth id travel inside AuthWebViewIntentData under the extra key
            // "AuthWebViewData".
            AuthWebViewIntentData appGotoWebView = new AuthWebViewIntentData(1021, authURL, formdata, authId);
            Intent i = new Intent(mContext, AuthWebViewActivity.class);
            i.putExtra("AuthWebViewData", appGotoWebView);

            // Request code 6974 is what onActivityResult matches to continue the passcode flow.
            startActivityForResult(i, 6974);
        }
    }


    /**
     * Starts the sign-in selector for a result with the given selector type, and onActivityResult
     * here has no case for that request code.
     */
    private void goSigninSelectorActivity(int signinType) {
        SigninSelectorIntentData appGotoSignin = new SigninSelectorIntentData(signinType);
        Intent i = new Intent(mContext, SigninSelectorActivity.class);
        i.putExtra("SigninSelectorData", appGotoSignin);

        startActivityForResult(i, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);

    }
}
