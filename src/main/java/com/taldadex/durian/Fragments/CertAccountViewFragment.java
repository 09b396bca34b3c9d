/*
 * Shows a bank account certification screen where the user enters an account holder name, picks a
 * bank and types an account number, then registers the account through DataModule. On start,
 * loadData fetches the user's details and keeps them in receiveUserInfoData. On submit, that data
 * decides the next step: an unverified user is sent through identity verification in a web view,
 * and any other user has the account added once the typed name matches. A successful verification
 * reloads the details in IS_AUTH mode, which repeats the name check and adds the account. A
 * certified account has its saved details fetched and shown in the fields.
 */
package com.taldadex.durian.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.AuthWebViewActivity;
import com.taldadex.durian.Activities.IntentData.AuthWebViewIntentData;
import com.taldadex.durian.Activities.IntentData.CertAccountViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.AppCode.UserCodeData;
import com.taldadex.durian.DataModule.DataItemTypeAuthInfoData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeUserDetailData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeAccountAddData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.altavo.utils.Library.WebUtilsVer2;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class CertAccountViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, View.OnClickListener {
    /**
     * Supplied by newInstance and possibly null, so it is checked before onGoBack is called.
     */
    private CertAccountViewFragmentListener certAccountViewFragmentListener = null;
    /**
     * Cached so a second onCreateView reuses the layout inflated the first time instead of
     * inflating a new one.
     */
    private View mainView;
    private CommonErrorView fragment_cert_view_error_view;

    @BindView(R.id.fragment_cert_view_bottom)FrameLayout fragment_cert_view_bottom;
    @BindView(R.id.fragment_cert_view_container_name_edittext)EditText fragment_cert_view_container_name_edittext;
    @BindView(R.id.fragment_cert_view_container_bank_edittext)SmartMaterialSpinner fragment_cert_view_container_bank_edittext;
    @BindView(R.id.fragment_cert_view_container_number_edittext)EditText fragment_cert_view_container_number_edittext;
    @BindView(R.id.xml_cert_status_txt)TextView xml_cert_status_txt;

    /**
     * Bank names from R.array.account_category. The same list feeds the spinner, is indexed by
     * selectCategory on submit, and is searched by setAccountView.
     */
    private List<String> categoriesList;
    /**
     * Spinner position used as an index into categoriesList. It starts at 0, so the first bank is
     * used if the user never picks one.
     */
    private int selectCategory = 0;

    private CertAccountViewIntentData certAccountViewIntentData;

    /**
     * IS_NORMAL and IS_AUTH are only compared with each other inside loadData, so any two distinct
     * values would work.
     */
    private int IS_NORMAL = 11001;
    private int IS_AUTH = 11002;

    /**
     * Set only when loadData gets a non-null successful response. onClick reads it, so submitting
     * expects a load to have finished first.
     */
    private DataItemTypeUserDetailData receiveUserInfoData;

    /**
     * Stores its arguments straight into fields. certAccountViewIntentData must not be null,
     * because set_certification_view reads its view type.
     */
    public static CertAccountViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, CertAccountViewIntentData certAccountViewIntentData, CertAccountViewFragmentListener certAccountViewFragmentListener){
        CertAccountViewFragment certAccountViewFragment = new CertAccountViewFragment();
        certAccountViewFragment.fragmentViewItem = fragmentViewItem;
        certAccountViewFragment.isFirstView = isFirstView;

        certAccountViewFragment.certAccountViewFragmentListener = certAccountViewFragmentListener;

        certAccountViewFragment.certAccountViewIntentData = certAccountViewIntentData;

        return certAccountViewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context is kept in mContext and later cast to MainApplication for
        // progress, click timing and user data.
        if(mainView == null){
            mainView = inflater.inflate(R.layout.fragment_cert_account_view, container, false);
            mContext = getActivity().getApplicationContext();
        }
        // Runs on every call so the @BindView fields point at mainView even when the cached layout
        // is reused.
        ButterKnife.bind(this, mainView);

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The error view is looked up by hand rather than bound. It starts in the READY state
        // until loadData reports a result.
        fragment_cert_view_error_view = mainView.findViewById(R.id.fragment_cert_view_error_view);
        fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        fragment_cert_view_bottom.setOnClickListener(this);

        // Arrays.asList gives a fixed-size list over the resource array. Spinner positions map one
        // to one onto its indices.
        categoriesList = Arrays.asList(getResources().getStringArray(R.array.account_category));
        fragment_cert_view_container_bank_edittext.setItem(categoriesList);
        fragment_cert_view_container_bank_edittext.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the position is recorded; the bank name is read from categoriesList when
                // needed.
                selectCategory = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The first load runs in normal mode, so no account is added and only the certification
        // status is refreshed.
        loadData(IS_NORMAL);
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
     * Only logs; the back key has no effect on this screen's state.
     */
    public void onBackPressed(){
        MMUtil.log("NoticeViewFragment - onBackPressed()");
    }
    public void onFragmentSelected(){
        MMUtil.log("NoticeViewFragment - onFragmentSelected()");
    }
    public void onFragmentDeselected(){
    }
    public void onFragmentEvent(int commandId){
    }

    /**
     * Ignores taps that come within MIN_CLICK_INTERVAL of the last recorded tap. The last-click
     * time is kept in MainApplication, so it is shared with every other handler that uses it. Only
     * the back tag does anything: it hands control to the listener with code 6311.
     */
    @Override public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String tag) {
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return; }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if(tag.equals("ERROR_RETRY_BUTTON")) {
        }else if(tag.equals("ERROR_BACK_BUTTON")){
            if(certAccountViewFragmentListener != null){
                certAccountViewFragmentListener.onGoBack(this, 6311);
            }
        }else if(tag.equals("ERROR_SIGNIN_BUTTON")){
        }
    }
    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return; }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Only the bottom frame registers this listener, and it acts only when the view's tag
        // equals "CERT_ENTER_BUTTON".
        if(view.getTag().equals("CERT_ENTER_BUTTON")) {
            String accountName = fragment_cert_view_container_name_edittext.getText().toString();
            String accountBank = categoriesList.get(selectCategory);
            String accountNumber = fragment_cert_view_container_number_edittext.getText().toString();

            // Validation stops at the first problem: an empty name shows one toast, and an empty
            // number shows another, with no request made.
            if(accountName == null || accountName.equals("")){
                Toast.makeText(mContext, getString(R.string.str_account_cert_content_06), Toast.LENGTH_LONG).show();
            }else {
                if(accountNumber == null || accountNumber.equals("")){
                    Toast.makeText(mContext, getString(R.string.str_account_cert_content_08), Toast.LENGTH_LONG).show();
                }else{
                    UserCodeData userCodeData = ((MainApplication) mContext).getAppCodeData().getUser();
                    // When the user's certification-auth code equals the "NONE" code from the app
                    // code table, verification is requested first. The typed values stay in the
                    // fields and are read again by loadData(IS_AUTH) afterwards.
                    if(receiveUserInfoData.getCertificationAuth() == userCodeData.getCode(ApplicationCommonData.USER_CERTIFICATION_AUTH, "NONE")){
                        authRequestData();
                    }else{
                        // The typed name must equal the name in the user details exactly, with
                        // case and spaces counting, before the account is submitted.
                        if(!receiveUserInfoData.getName().equals(accountName)){
                            Toast.makeText(mContext, getString(R.string.str_account_cert_content_no_name), Toast.LENGTH_LONG).show();
                        }else{
                            // The bank is taken by name from categoriesList at the selected
                            // position, not from the spinner's own text.
                            TxItemTypeAccountAddData txItemTypeAccountAddData = new TxItemTypeAccountAddData(accountName,accountBank, accountNumber);
                            accountAdd(txItemTypeAccountAddData);
                        }
                    }
                }
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 6974 is the request code used by goAuthWebViewActivity. Only the completion result
        // triggers a reload with IS_AUTH; any other result leaves the screen unchanged, and 6940
        // is ignored.
        if(requestCode == 6940) {
        }else if(requestCode == 6974){
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY_COMPLETE){
                loadData(IS_AUTH);
            }
        }
    }

    /**
     * Fetches the user details with a "{}" body. It stores them, performs the IS_AUTH follow-up,
     * and updates the status text and error view. Failures are mapped to error view states.
     */
    private void loadData(final int flag) {
        ((MainApplication) mContext).progressON(getActivity());

        StringBuilder resultIdxBuilder = new StringBuilder();
        resultIdxBuilder.append("{");
        resultIdxBuilder.append("}");

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, resultIdxBuilder.toString(),
                new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
                    @Override
                    public void onResult(int responseCode, DataItemTypeUserDetailData responseData) {
                        ((MainApplication) mContext).progressOFF(getActivity());
                        // A response code other than success only turns the progress indicator off
                        // and leaves the view unchanged.
                        if(responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            if(responseData != null) {
                                receiveUserInfoData = responseData;

                                UserCodeData userCodeData = ((MainApplication) mContext).getAppCodeData().getUser();

                                // After verification, the entered fields are checked against the
                                // freshly loaded name before the account is added.
                                if(flag == IS_AUTH){
                                    String accountName = fragment_cert_view_container_name_edittext.getText().toString();
                                    String accountBank = categoriesList.get(selectCategory);
                                    String accountNumber = fragment_cert_view_container_number_edittext.getText().toString();

                                    if(!receiveUserInfoData.getName().equals(accountName)){
                                        Toast.makeText(mContext, getString(R.string.str_account_cert_content_no_name), Toast.LENGTH_LONG).show();

                                        // On a name mismatch, a normal reload is started and this
                                        // response's status update is skipped; the reload performs
                                        // the update instead.
                                        loadData(IS_NORMAL);
                                        return;
                                    }else {
                                        // On a match, accountAdd runs and this response still
                                        // updates the status below. A successful accountAdd then
                                        // triggers another normal reload.
                                        TxItemTypeAccountAddData txItemTypeAccountAddData = new TxItemTypeAccountAddData(accountName,accountBank, accountNumber);
                                        accountAdd(txItemTypeAccountAddData);
                                    }
                                }

                                // A certification-account code equal to "NONE" means no account is
                                // certified yet. Any other code marks the screen complete and
                                // loads the saved account into the fields.
                                if(responseData.getCertificationAccount() == userCodeData.getCode(ApplicationCommonData.USER_CERTIFICATION_ACCOUNT, "NONE")){
                                    set_certification_view(false);
                                }else{
                                    set_certification_view(true);

                                    // The signed-in user's id from MainApplication is passed as
                                    // getAccountInfo's single header value.
                                    getAccountInfo(((MainApplication)mContext).getUserInfoData().getUserId());
                                }
                                fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);

                            }else {
                                fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        ((MainApplication) mContext).progressOFF(getActivity());
                        // FAILURE, STATUS_FAILURE and ERROR show a retry view, and FAILURE_BACK
                        // shows a back view. PACKET and SIGNIN clear the stored user info and show
                        // a sign-in view. Any other code leaves the view as it was.
                        if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                            fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                        }else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK){
                            fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, message);
                        }else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET){
                            ((MainApplication)mContext).getUserInfoData().init();
                            fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                        }else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN){
                            ((MainApplication)mContext).getUserInfoData().init();
                            fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                        }else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE){
                            fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                        }else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR){
                            fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                        }
                    }
                });
    }

    /**
     * When true, the status reads complete; when false, it reads empty.
     */
    private void set_certification_view(boolean flag){
        if(flag) {
            xml_cert_status_txt.setText(getString(R.string.str_cert_status_complete));

            // With view type 7410, the hosting activity is closed with the completion result as
            // soon as the account is found certified. The saved account still gets requested by
            // the caller.
            if(certAccountViewIntentData.getCertAccountViewType() == 7410){
                Intent returnIntent = new Intent();

                getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_CERT_ACCOUNT_VIEW_ACTIVITY_COMPLETE, returnIntent);
                getActivity().finish();
            }
        }else{
            xml_cert_status_txt.setText(getString(R.string.str_cert_status_empty));
        }
    }

    /**
     * Sends the value under the header "user_info" and fills the fields from the response.
     * Failures reach an empty error callback, so the fields keep what they had.
     */
    public void getAccountInfo(final String tkUserToken){
        String[] headers_label = {"user_info"};
        String[] headers_value = {tkUserToken};
        new WebUtilsVer2(getActivity())
                .setReqeustCommentStr("\uacc4\uc88c\uc778\uc99d \ub0b4\uc5ed \uc870\ud68c")
                .enablePrintLog().enablePrintLogDetail()
                .enableForceExcuteIsRunning()
                .setReqeustUrlStr("https://api.marketplace.example/user/account")
                .addHeaders(headers_label, headers_value)
                .setOnCallBackReturnResult(new WebUtilsVer2.CallBackReturnResult() {
                    @Override
                    public void isRunning() {
                    }

                    @Override
                    public void ready(String[] headers) {
                    }

                    @Override
                    public void complete(String[] headers, String resultStr) {
                        try {
                            MMUtil.e_log("resultStr :: " + resultStr);

                            // Expects a "data" object holding bank_user_name, bank_name and
                            // account. Any missing key or malformed JSON is caught and only
                            // printed.
                            JSONObject result = new JSONObject(resultStr);
                            JSONObject data = result.getJSONObject("data");

                            setAccountView(data.getString("bank_user_name"), data.getString("bank_name"), data.getString("account"));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog loadingProgressDialog) {
                        return null;
                    }
                    @Override
                    public void error(int errorCode, String errorStr) {
                    }
                })
                .request();
    }

    /**
     * Fills both text fields and selects the first bank whose name equals the given one exactly.
     * If no name matches, the spinner keeps its current selection.
     */
    private void setAccountView(String name, String bank, String number){
        fragment_cert_view_container_name_edittext.setText(name);
        fragment_cert_view_container_number_edittext.setText(number);

        for(int n=0; n<categoriesList.size(); n++){
            if(categoriesList.get(n).equals(bank)){
                fragment_cert_view_container_bank_edittext.setSelection(n);
                break;
            }
        }
    }

    /**
     * Serializes the holder name, bank and number to JSON with Gson; the date format applies only
     * to Date fields. On success it shows a toast and reloads, which then shows the certified
     * status.
     */
    private void accountAdd(final TxItemTypeAccountAddData txItemTypeAccountAddData) {
        ((MainApplication) mContext).progressON(getActivity());
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String jsonBodyData = gson.toJson(txItemTypeAccountAddData);

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_ADD, jsonBodyData,
                new DataModule.DataModuleListener<DataItemTypeBaseData>() {
                    @Override
                    public void onResult(int responseCode, DataItemTypeBaseData responseData) {
                        ((MainApplication) mContext).progressOFF(getActivity());
                        if(responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            if(responseData != null) {
                                Toast.makeText(mContext, getString(R.string.str_account_cert_content_09), Toast.LENGTH_LONG).show();

                                loadData(IS_NORMAL);
                            }else {
                                ((MainApplication) mContext).progressOFF(getActivity());
                                Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        ((MainApplication) mContext).progressOFF(getActivity());
                        // The server's own message is shown only for RESPONSE_FAILURE, and three
                        // other codes share a generic error toast. Codes such as FAILURE_BACK or
                        // FAILURE_SIGNIN show nothing.
                        if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                            Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                        }else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET){
                            Toast.makeText(mContext, getString(R.string.common_signup_error), Toast.LENGTH_LONG).show();
                        }else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE){
                            Toast.makeText(mContext, getString(R.string.common_signup_error), Toast.LENGTH_LONG).show();
                        }else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR){
                            Toast.makeText(mContext, getString(R.string.common_signup_error), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Asks the server for verification form data. A non-null response is passed on to doAuth, and
     * every failure code shows the same auth error toast.
     */
    private void authRequestData() {
        ((MainApplication) mContext).progressON(getActivity());
        StringBuilder resultIdxBuilder = new StringBuilder();

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUTH_REQUEST, resultIdxBuilder.toString(),
                new DataModule.DataModuleListener<DataItemTypeAuthInfoData>() {
                    @Override
                    public void onResult(int responseCode, DataItemTypeAuthInfoData responseData) {
                        ((MainApplication) mContext).progressOFF(getActivity());
                        if(responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            if(responseData != null) {
                                doAuth(responseData);
                            }else {
                                Toast.makeText(mContext, getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        ((MainApplication) mContext).progressOFF(getActivity());
                        Toast.makeText(mContext, getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Combines a fixed verification address with the form data and id returned by the server.
     */
    private void doAuth(DataItemTypeAuthInfoData data){
        String authUrl = "https://auth.mobilians.co.kr/goCashMain.mcash";
        goAuthWebViewActivity(authUrl, data.getFormData(), data.getId());
    }

    // Opens the identity verification web view, or the sign-in screen when no user is signed in
    private void goAuthWebViewActivity(String url, String form, String id) {
        // An id that is empty after trimming counts as signed out, so the sign-in selector opens
        // instead of verification.
        if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")){
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }else{
            // The web view's result comes back through onActivityResult under 6974, where only the
            // completion code triggers a reload.
            AuthWebViewIntentData authWebViewIntentData = new AuthWebViewIntentData(1021, url, form, id);
            Intent intentAuthWebView = new Intent(mContext, AuthWebViewActivity.class);
            intentAuthWebView.putExtra("AuthWebViewData", authWebViewIntentData);
            startActivityForResult(intentAuthWebView, 6974);
        }
    }
    // Go Login Activity
    private void goSigninSelectorActivity(int requestMessage){
        // The request message travels to the sign-in selector inside intent data under the key
        // "SigninSelectorData".
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(requestMessage);

        Intent intentSigninSelectorActivity = new Intent(mContext, SigninSelectorActivity.class);
        intentSigninSelectorActivity.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intentSigninSelectorActivity, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }


    /**
     * onGoBack is called from the error view's back button; onGoCompleteBack is not called
     * anywhere in this class.
     */
    public interface CertAccountViewFragmentListener extends GenericFragmentListener {
        void onGoCompleteBack();
        void onGoBack(CertAccountViewFragment certAccountViewFragment, int requestCode);
    }
}
