/*
 * Runs the email certification screen. It loads the signed-in user's details to show whether the
 * email is certified, sends a verification code to an address the user types, and then submits
 * that code for confirmation. Each step posts a JSON body through DataModule.dataCommunication and
 * handles the outcome in a callback. The callback hides the progress overlay and then updates
 * views or shows a toast. The send-code step stores the returned id and address in fields that the
 * confirm button checks, so a code must be requested before confirming. A successful confirmation
 * reloads the user details to refresh the status.
 */
package com.taldadex.durian.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.AppCode.UserCodeData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeEmailCodeData;
import com.taldadex.durian.DataModule.DataItemTypeUserDetailData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeEmailCodeAuthData;
import com.taldadex.durian.DataModule.TxItemTypeEmailCodeData;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderNoticeView;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class CertEmailViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, View.OnClickListener {

    /**
     * Callbacks to the hosting screen; in this class only onGoBack is called, from the error
     * view's back button.
     */
    public interface CertEmailViewFragmentListener extends GenericFragmentListener {
        void onGoBack(CertEmailViewFragment fragment, int goCode);
        void onGoCompleteBack();
    }
    /**
     * Set only by newInstance, and its one use in this class is null-checked.
     */
    private CertEmailViewFragmentListener certEmailViewFragmentListener = null;

    @BindView(R.id.xml_cert_status_txt) TextView xml_cert_status_txt;
    @BindView(R.id.fragment_cert_view_bottom) FrameLayout fragment_cert_view_bottom;
    @BindView(R.id.fragment_cert_view_container_email_input_button) FrameLayout fragment_cert_view_container_email_input_button;
    @BindView(R.id.fragment_cert_view_container_code_input_button) FrameLayout fragment_cert_view_container_code_input_button;
    @BindView(R.id.fragment_cert_view_container_email_certification_button) FrameLayout fragment_cert_view_container_email_certification_button;
    @BindView(R.id.fragment_cert_view_container_email_edittext) EditText fragment_cert_view_container_email_edittext;
    @BindView(R.id.fragment_cert_view_container_code_edittext) EditText fragment_cert_view_container_code_edittext;

    /**
     * Found with findViewById in onActivityCreated rather than bound by ButterKnife, so it stays
     * null until then.
     */
    private CommonErrorView fragment_cert_view_error_view;

    private InnerViewHeaderNoticeView innerViewHeaderNoticeView;

    private View mainView;

    /**
     * Address and id sent back by the server after a code is sent; confirming requires both, and
     * requires the address to still equal the typed email.
     */
    private String receiveEmailAddress;
    private String receiveEmailId;
    /**
     * User details from the last successful loadData; set_certification_view reads its email, so
     * it must be assigned before that call.
     */
    private DataItemTypeUserDetailData receiveUserInfoData;

    /**
     * Hands state to the new fragment through fields rather than a Bundle; fragmentViewItem and
     * isFirstView are declared in GenericFragment.
     */
    public static CertEmailViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, CertEmailViewFragmentListener listener) {
        CertEmailViewFragment fragment = new CertEmailViewFragment();

        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.certEmailViewFragmentListener = listener;

        return fragment;
    }

    // Override Method
    ///////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onActivityResult(int inRequestCode, int inResultCode, Intent inDataIntent){

    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The inflated view is cached in mainView and reused when the view is created again, so
        // inflation and the context lookup happen once; mContext holds the application context,
        // which later code casts to MainApplication.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_cert_email_view, container, false);

            mContext = getActivity().getApplicationContext();
        }
        // Binding still runs on every call so the annotated fields point at mainView's children
        // each time.
        ButterKnife.bind(this, mainView);

        return mainView;
    }
    /**
     * Runs after onCreateView, so the bound views exist here; it sets up inputs and listeners and
     * then starts the first load.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Error View
        fragment_cert_view_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_cert_view_error_view);
        // Starts in the READY state until loadData's callback switches it to NONE or to an error
        // type.
        fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // Email 입력창
        fragment_cert_view_container_email_edittext.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        fragment_cert_view_container_email_edittext.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Email 코드 입력창
        fragment_cert_view_container_code_edittext.setInputType(InputType.TYPE_CLASS_TEXT);
        fragment_cert_view_container_code_edittext.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // setEmailCodeContainer(true) enables this field once the server reports that a code was
        // sent.
        fragment_cert_view_container_code_edittext.setEnabled(false); // 이메일 코드는 일단 비활성화

        // Set click listeners
        fragment_cert_view_container_email_input_button.setOnClickListener(this);
        fragment_cert_view_container_code_input_button.setOnClickListener(this);
        fragment_cert_view_container_email_certification_button.setOnClickListener(this);
        // All four views share one handler; onClick chooses the action from each view's tag, so
        // the tags must match the strings tested there.
        fragment_cert_view_bottom.setOnClickListener(this);

        // Fetches the user details that decide the certification status text.
        loadData();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onFragmentEvent(int inEventCode){

    }

    @Override
    public void onBackPressed(){
        MMUtil.log("NoticeViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected(){
        MMUtil.log("NoticeViewFragment - onFragmentSelected()");
    }

    @Override
    public void onFragmentDeselected() {

    }

    @Override
    public void onClickErrorViewButton(CommonErrorView v, View inClickView, String inTAGString) {
        // Debounce shared through MainApplication: a tap that comes sooner than MIN_CLICK_INTERVAL
        // after the last accepted one is dropped. For example, if the interval were 1000 ms, taps
        // at 0 ms and 600 ms would keep only the first.
        if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Chooses the action from the tag string the error view passes for its button.
        if(inTAGString.equals(("ERROR_RETRY_BUTTON"))){

        }else if(inTAGString.equals(("ERROR_SIGNIN_BUTTON"))) {

        }else if(inTAGString.equals(("ERROR_BACK_BUTTON"))) {
            if(certEmailViewFragmentListener != null){
                // The BACK error type, whose button leads here, is shown when user details come
                // back null or the server asks to go back.
                certEmailViewFragmentListener.onGoBack(this, 6311);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Same shared debounce as onClickErrorViewButton.
        if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Confirm: the checks run in order and stop at the first failure with a toast. The request
        // goes out only with a non-empty valid address, a code already sent, that same address,
        // and a non-empty code.
        if(view.getTag().equals("CERT_ENTER_BUTTON")){ // 확인
            String signup_email = fragment_cert_view_container_email_edittext.getText().toString().trim();
            //유효성 검증
            if(signup_email==null || signup_email.equals("")){
                Toast.makeText(mContext,getString(R.string.common_signup_email_input_empty),Toast.LENGTH_LONG).show();
                return;
            }
            //이메일 유형 검증
            if(!Patterns.EMAIL_ADDRESS.matcher(signup_email).matches()){
                Toast.makeText(mContext,getString(R.string.common_signup_email_input_error),Toast.LENGTH_LONG).show();
                return;
            }
            //이메일 코드 전송여부 검사
            if(receiveEmailId==null || receiveEmailId.equals("")){
                Toast.makeText(mContext,getString(R.string.common_signup_email_do_not_send_certificaiton),Toast.LENGTH_LONG).show();
                return;
            }
            //변경된 이메일 여부 검사
            if(receiveEmailAddress==null || !receiveEmailAddress.equals(signup_email)){
                Toast.makeText(mContext,getString(R.string.common_signup_email_do_not_match),Toast.LENGTH_LONG).show();
                return;
            }
            //이메일 코드 검증
            String signup_code = fragment_cert_view_container_code_edittext.getText().toString().trim();
            if(signup_code==null || signup_code.equals("")){
                Toast.makeText(mContext,getString(R.string.common_signup_email_code_empty),Toast.LENGTH_LONG).show();
                return;
            }

            MMUtil.e_log("receiveEmailAddress :: "+ receiveEmailAddress);
            MMUtil.e_log("receiveEmailId :: "+ receiveEmailId);

            // The stored id from the send-code response, not the typed address, tells the server
            // which sent code is being checked.
            TxItemTypeEmailCodeAuthData txItemTypeEmailCodeAuthData = new TxItemTypeEmailCodeAuthData(receiveEmailId, signup_code);
            emailCertificationData(txItemTypeEmailCodeAuthData); // Email 인증 요청
        } else if(view.getTag().equals("EMAIL_CERTIFICATION_BUTTON")){
            // Send-code button; it becomes unclickable after a code is sent successfully and
            // clickable again through setEmailCodeContainer(false) or set_certification_view.
            doSendCode();
        } else if(view.getTag().equals("EMAIL_INPUT_BUTTON")){
            // Tapping a row focuses its field and opens the keyboard; the code row below does the
            // same for the code field.
            fragment_cert_view_container_email_edittext.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(fragment_cert_view_container_email_edittext, 0);
        } else if(view.getTag().equals("CODE_INPUT_BUTTON")){
            fragment_cert_view_container_code_edittext.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(fragment_cert_view_container_code_edittext, 0);
        }
    }

    // 인증코드 전송 요청
    private void doSendCode() {
        // Same two checks as the confirm path; trimming means input made only of spaces counts as
        // empty.
        String signup_email = fragment_cert_view_container_email_edittext.getText().toString().trim();

        if(signup_email==null || signup_email.equals("")){
            Toast.makeText(mContext,getString(R.string.common_signup_email_input_empty),Toast.LENGTH_LONG).show();
            return;
        }

        //이메일 유형 검증
        if(!Patterns.EMAIL_ADDRESS.matcher(signup_email).matches()){
            Toast.makeText(mContext,getString(R.string.common_signup_email_input_error),Toast.LENGTH_LONG).show();
            return;
        }

        // Email code 전송 요청
        TxItemTypeEmailCodeData txItemTypeEmailCodeData = new TxItemTypeEmailCodeData(signup_email);
        // Any earlier id and address stay in the fields until the server returns new ones.
        emailCodeData(txItemTypeEmailCodeData);
    }

    // Email Code 전송요청
    private void emailCodeData(TxItemTypeEmailCodeData inTxItemTypeEmailCodeData) {
        ((MainApplication)mContext).progressON(getActivity());
        // Clears and disables the code field and makes the send button clickable while the request
        // runs; they flip back only when the server returns data.
        setEmailCodeContainer(false);

        // The date format only affects Date fields of the serialized payload.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String sendData = gson.toJson(inTxItemTypeEmailCodeData);

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_EMAIL_CODE, sendData, new DataModule.DataModuleListener<DataItemTypeEmailCodeData>() {
            @Override
            public void onResult(int inServiceCode, DataItemTypeEmailCodeData resultData) {
                // The progress overlay is dismissed in this callback only for the success status;
                // a success with null data shows an error toast and leaves the code field
                // disabled.
                if (inServiceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    ((MainApplication) mContext).progressOFF(getActivity());

                    if(resultData != null){
                        // Saved for the confirm step, which compares the address and sends the id.
                        receiveEmailId = resultData.getId();
                        receiveEmailAddress = resultData.getEmail();
                        setEmailCodeContainer(true);
                        // Closes the keyboard for whichever field still has focus.
                        hideSoftKeyboard();

                        Toast.makeText(mContext, getString(R.string.common_email_send_code_complete), Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(mContext, getString(R.string.common_error_email_code_message), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int inServiceCode, String errorMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());

                // Server-side failures show the server's own message; transport failures and
                // errors show the generic network message.
                if(inServiceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE){
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                }else if(inServiceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET){
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                }else if(inServiceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE){
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                }else if(inServiceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR){
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    // Email 인증요청
    private void emailCertificationData(TxItemTypeEmailCodeAuthData inTxItemTypeEmailCodeAuthData) {
        ((MainApplication)mContext).progressON(getActivity());

        // The try block covers serialization and starting the request; exceptions thrown there are
        // only printed.
        try {
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
            String sendData = gson.toJson(inTxItemTypeEmailCodeAuthData);

            // The listener takes the base result type because only a non-null result is checked,
            // not its contents.
            DataModule.getInstance().dataCommunication(
                    mContext,
                    ApplicationCommonData.DATA_COMMUNICATION_TYPE_EMAIL_CODE_CERTIFICATION,
                    sendData,
                    new DataModule.DataModuleListener<DataItemTypeBaseData>() {
                        @Override
                        public void onResult(int inServiceCode, DataItemTypeBaseData resultData) {
                            ((MainApplication) mContext).progressOFF(getActivity());
                            MMUtil.e_log("resultStatus :: " + inServiceCode);

                            // A success with data reloads user details, so the status text and
                            // email field show the new certification.
                            if (inServiceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                                if(resultData != null){
                                    Toast.makeText(mContext, getString(R.string.str_email_cert_content_06), Toast.LENGTH_LONG).show();
                                    loadData();
                                }else{
                                    Toast.makeText(mContext, getString(R.string.str_email_cert_content_07), Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int inServiceCode, String errorMessage) {
                            ((MainApplication) mContext).progressOFF(getActivity());
                            MMUtil.e_log("failureStatus :: " + inServiceCode);
                            MMUtil.e_log("resultMessage :: " + errorMessage);

                            if (inServiceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                                Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                            } else if (inServiceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                                // Unlike the send-code path, a packet failure here shows a fixed
                                // certification error rather than the server message.
                                Toast.makeText(mContext, getString(R.string.common_email_certificaiton_error), Toast.LENGTH_LONG).show();
                            } else if (inServiceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                                Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                            } else if (inServiceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                                Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                            }
                        }
                    });

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void hideSoftKeyboard(){
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Only the focused field's keyboard is hidden and its focus cleared; if neither field has
        // focus, nothing happens.
        if(fragment_cert_view_container_email_edittext.isFocused()){
            imm.hideSoftInputFromWindow(fragment_cert_view_container_email_edittext.getWindowToken(), 0);
            fragment_cert_view_container_email_edittext.clearFocus();
        } else if(fragment_cert_view_container_code_edittext.isFocused()){
            imm.hideSoftInputFromWindow(fragment_cert_view_container_code_edittext.getWindowToken(), 0);
            fragment_cert_view_container_code_edittext.clearFocus();
        }
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    private void loadData(){
        ((MainApplication)mContext).progressON(getActivity());

        // The request body is an empty JSON object, {}.
        StringBuilder sendData = new StringBuilder();
        sendData.append("{");

        sendData.append("}");

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, sendData.toString(), new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
            @Override
            public void onResult(int inServiceCode, DataItemTypeUserDetailData resultData) {
                ((MainApplication)mContext).progressOFF(getActivity());

                if (inServiceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    if(resultData != null){
                        receiveUserInfoData = resultData;

                        // Code table held by MainApplication; the value it returns for
                        // USER_CERTIFICATION_EMAIL, with "NONE" as the fallback, is compared with
                        // the user's certification field.
                        UserCodeData userCodeData = ((MainApplication)mContext).getAppCodeData().getUser();

                        MMUtil.e_log("resultData.getCertificationEmail() :: " + resultData.getCertificationEmail());

                        // A match, compared with ==, shows the not-certified text; any other value
                        // shows the completed text with the user's email filled in.
                        if(resultData.getCertificationEmail() == userCodeData.getCode(ApplicationCommonData.USER_CERTIFICATION_EMAIL, "NONE")) {
                            set_certification_view(false);
                        }else{
                            set_certification_view(true);
                        }

                        // NONE replaces the initial READY state once data arrives; null data shows
                        // the BACK type, whose button returns through onGoBack.
                        fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                    }else{
                        fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, null);
                    }
                }
            }

            @Override
            public void onFailure(int inServiceCode, String errorMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());

                // Failures map to error-view types: a server failure or a network error offers
                // RETRY, FAILURE_BACK offers BACK, and packet or sign-in failures reset the stored
                // user info through init and offer SIGNIN.
                if(inServiceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE){
                    fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                }else if(inServiceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK){
                    fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, errorMessage);
                }else if(inServiceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET){
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                }else if(inServiceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN){
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                }else if(inServiceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE){
                    fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }else if(inServiceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR){
                    fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    // Email 코드 전송시 편집용 컨테이너 활성화처리
    private void setEmailCodeContainer(boolean inMode){
        // The code text is cleared in both modes, so a change of state never keeps an old code.
        fragment_cert_view_container_code_edittext.setText("");

        if(inMode){
            // 인증코드 전송 버튼 비활성화
            fragment_cert_view_container_email_certification_button.setClickable(false);
            // 인증코드 입력창 활성화
            fragment_cert_view_container_code_edittext.setEnabled(true);
        }else{
            // 인증코드 전송 버튼 활성화
            fragment_cert_view_container_email_certification_button.setClickable(true);
            // 인증코드 입력창 비활성화
            fragment_cert_view_container_code_edittext.setEnabled(false);
        }
    }

    /**
     * Callers must set receiveUserInfoData first, because the completed branch reads its email;
     * both branches end with the send button clickable and the code field disabled.
     */
    private void set_certification_view(boolean inMode){

        if(inMode){
            // 이메일 인증 완료 상태
            xml_cert_status_txt.setText(getString(R.string.str_cert_status_complete));
            // Shows the user's registered address in the email field.
            fragment_cert_view_container_email_edittext.setText(receiveUserInfoData.getUserEmail());
            fragment_cert_view_container_code_edittext.setText("");
        }else{
            // 이메일 미인증 상태
            xml_cert_status_txt.setText(getString(R.string.str_cert_status_empty));
        }

        // 인증코드 전송 버튼 활성화
        fragment_cert_view_container_email_certification_button.setClickable(true);
        // 인증코드 입력창 비활성화
        fragment_cert_view_container_code_edittext.setEnabled(false);
    }
}
