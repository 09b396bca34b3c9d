/*
 * Shows the detail of one account deposit request, fetched by its id from the data module and
 * written into text views, with a shared error view covering the screen while data is missing or a
 * call fails. Loading starts the first time the fragment is selected. onRefresh either opens the
 * sign-in selector when no user id is stored or calls loadData, whose callback fills the views
 * through setAccountDepositHistoryInfo or sets an error state. Error-view buttons come back
 * through onClickErrorViewButton, which retries, asks the listener to go back, or refreshes again;
 * a default-type sign-in selector result also refreshes. View fields are bound in
 * onActivityCreated and must exist before any data arrives.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldadex.durian.Activities.IntentData.AccountDepositHistoryIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.AppCode.DepositStatementCodeData;
import com.taldadex.durian.Data.AppCode.WalletCodeData;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeAccountDepositData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

/**
 * The fragment is its own CommonErrorView listener, so every error-button click returns to
 * onClickErrorViewButton in this class.
 */
public class AccountDepositHistoryFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener {

    /**
     * Carries the deposit id to load; it is set only by newInstance, and loadData reads the id
     * from it.
     */
    private AccountDepositHistoryIntentData accountDepositHistoryIntentData;
    /**
     * Receives the go-back request from the error view's back button; when it is null that button
     * does nothing beyond recording the click time.
     */
    private AccountDepositHistoryFragmentListener accountDepositHistoryFragmentListener = null;

    /**
     * Inflated once and kept, so a repeated onCreateView returns the same layout and the already
     * bound child views.
     */
    private View mainView;

    /* 뷰 객체 */
    private TextView fragment_account_deposit_history_process_textview;
    private TextView fragment_account_deposit_history_request_date_textview;
    private TextView fragment_account_deposit_history_depositor_textview;
    private TextView fragment_account_deposit_history_deposit_amount_textview;
    private LinearLayout fragment_account_deposit_history_complete_area;
    private TextView fragment_account_deposit_history_action_date_textview;
    private TextView fragment_account_deposit_history_fee_amount_textview;
    private TextView fragment_account_deposit_history_complete_amount_textview;
    private LinearLayout fragment_account_deposit_history_note_area;
    private TextView fragment_account_deposit_history_note_area_textview;

    /**
     * Covers the detail views until a load succeeds; its state is switched between READY, NONE,
     * BACK, RETRY and SIGNIN by loadData.
     */
    private CommonErrorView fragment_account_deposit_history_error_view;

    /**
     * Builds the fragment by assigning fields directly; fragmentViewItem and isFirstView are
     * inherited from GenericFragment, and both the intent data and the listener must be passed
     * here because nothing else sets them.
     */
    public static AccountDepositHistoryFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, AccountDepositHistoryIntentData accountDepositHistoryIntentData, AccountDepositHistoryFragmentListener accountDepositHistoryFragmentListener) {
        AccountDepositHistoryFragment accountDepositHistoryFragment = new AccountDepositHistoryFragment();
        accountDepositHistoryFragment.fragmentViewItem = fragmentViewItem;
        accountDepositHistoryFragment.isFirstView = isFirstView;
        accountDepositHistoryFragment.accountDepositHistoryIntentData = accountDepositHistoryIntentData;
        accountDepositHistoryFragment.accountDepositHistoryFragmentListener = accountDepositHistoryFragmentListener;

        return accountDepositHistoryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call and takes the application context at the same time; the
        // rest of the class casts mContext to MainApplication, so it must be the application
        // object.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_account_deposit_history, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Binding runs here against the retained mainView, so every later method assumes
        // onActivityCreated has already run.
        fragment_account_deposit_history_process_textview = mainView.findViewById(R.id.fragment_account_deposit_history_process_textview);
        fragment_account_deposit_history_request_date_textview = mainView.findViewById(R.id.fragment_account_deposit_history_request_date_textview);
        fragment_account_deposit_history_depositor_textview = mainView.findViewById(R.id.fragment_account_deposit_history_depositor_textview);
        fragment_account_deposit_history_deposit_amount_textview = mainView.findViewById(R.id.fragment_account_deposit_history_deposit_amount_textview);

        fragment_account_deposit_history_complete_area = mainView.findViewById(R.id.fragment_account_deposit_history_complete_area);
        // The completion and note areas start hidden; setAccountDepositHistoryInfo reveals them
        // only for a completed deposit or a non-blank note.
        fragment_account_deposit_history_complete_area.setVisibility(View.GONE);

        fragment_account_deposit_history_action_date_textview = mainView.findViewById(R.id.fragment_account_deposit_history_action_date_textview);
        fragment_account_deposit_history_fee_amount_textview = mainView.findViewById(R.id.fragment_account_deposit_history_fee_amount_textview);
        fragment_account_deposit_history_complete_amount_textview = mainView.findViewById(R.id.fragment_account_deposit_history_complete_amount_textview);

        fragment_account_deposit_history_note_area = mainView.findViewById(R.id.fragment_account_deposit_history_note_area);
        fragment_account_deposit_history_note_area.setVisibility(View.GONE);
        fragment_account_deposit_history_note_area_textview = mainView.findViewById(R.id.fragment_account_deposit_history_note_area_textview);

        /* 커먼 에러 뷰 시작 */
        fragment_account_deposit_history_error_view = mainView.findViewById(R.id.fragment_account_deposit_history_error_view);
        // Pads the error view at the bottom by 112 and registers this fragment so its buttons
        // reach onClickErrorViewButton.
        fragment_account_deposit_history_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_account_deposit_history_error_view.setCommonErrorViewListener(this);
        fragment_account_deposit_history_error_view.setViewBackgroundColor(R.color.base_color_type1);

        // Starts in the READY state so the empty detail views stay covered until the first load
        // result picks another state.
        fragment_account_deposit_history_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
        /* 커먼 에러 뷰 끝 */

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
        // Back press is only logged; no navigation happens in this fragment.
        MMUtil.log("AccountDepositHistoryFragment - onBackPressed()");
    }

    @Override
    public void onFragmentEvent(int event) {

    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("AccountDepositHistoryFragment - onFragmentSelected()");

        // isInitLoadedContents is inherited and set before loading, so only the first selection
        // calls onRefresh; later reloads come from the error view buttons or the sign-in result.
        if (isInitLoadedContents == false) {
            isInitLoadedContents = true;
            onRefresh();
        }

    }

    @Override
    public void onFragmentDeselected() {
        MMUtil.log("AccountDepositHistoryFragment - onFragmentDeselected()");

    }

    /**
     * Turns the progress indicator on before the request, and each callback turns it off first, so
     * the indicator is cleared on both success and failure.
     */
    private void loadData() {
        /* PROGRESS ON */
        ((MainApplication)mContext).progressON(getActivity());

        String accountDepositId = accountDepositHistoryIntentData.getAccountDepositId();

        // The id is concatenated to an empty string, so a null id is sent as the text "null"
        // rather than as a null argument.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_DEPOSIT_DETAIL, "" + accountDepositId, new DataModule.DataModuleListener<DataItemTypeAccountDepositData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeAccountDepositData dataItemTypeAccountDepositData) {
                /* PROGRESS OFF */
                ((MainApplication)mContext).progressOFF(getActivity());

                // A success with a null body is shown as a back-only error; any other result code
                // leaves the error view in whatever state it already had.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (dataItemTypeAccountDepositData != null) {
                        setAccountDepositHistoryInfo(dataItemTypeAccountDepositData);

                        fragment_account_deposit_history_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                    } else {
                        fragment_account_deposit_history_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, null);
                    }
                }
            }

            @Override
            public void onFailure(int errorType, String errorValue) {
                /* PROGRESS OFF */
                ((MainApplication)mContext).progressOFF(getActivity());

                // Each failure kind maps to one error state: FAILURE shows the server message with
                // retry, FAILURE_BACK with back, PACKET and SIGNIN clear the stored user info and
                // show the sign-in button, and FAILURE or ERROR statuses show the generic network
                // message with retry. An unmatched type changes nothing.
                if (errorType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_account_deposit_history_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorValue);

                } else if (errorType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    fragment_account_deposit_history_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, errorValue);

                } else if (errorType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_account_deposit_history_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);

                } else if (errorType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_account_deposit_history_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);

                } else if (errorType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_account_deposit_history_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));

                } else if (errorType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_account_deposit_history_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));

                }
            }
        });

    }

    /**
     * Builds one string per view from the record and the app code tables, then writes all of them
     * at the end; names and currency units are looked up in the current language.
     */
    private void setAccountDepositHistoryInfo(DataItemTypeAccountDepositData dataItemTypeAccountDepositData) {
        String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
        DepositStatementCodeData depositStatementCodeData = ((MainApplication)mContext).getAppCodeData().getDepositStatement();
        WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();

        StringBuilder process = new StringBuilder();
        // The numeric process code is turned into its local display name through the deposit
        // statement table.
        process.append(depositStatementCodeData.getLocalName (ApplicationCommonData.DEPOIST_STATEMENT_PROCESS, dataItemTypeAccountDepositData.getProcess(), currentLanguage));

        StringBuilder dateExpressionRequest = new StringBuilder();
        // A null posted date leaves the request date empty instead of passing null to the
        // formatter; the action date below follows the same rule.
        if (dataItemTypeAccountDepositData.getPostedDate() != null) {
            dateExpressionRequest.append(MMUtil.dateToString(dataItemTypeAccountDepositData.getPostedDate(), mContext.getString(R.string.common_date_format_yyyymmddhhmm)));
        }

        StringBuilder depositor = new StringBuilder();
        depositor.append(dataItemTypeAccountDepositData.getAccountHolder());

        StringBuilder depositAmount = new StringBuilder();
        // A request currency other than the wallet table's NONE code gets a unit label looked up
        // under 31001; a request whose code equals NONE takes the else branch and passes an empty
        // unit to amountExpression.
        if (dataItemTypeAccountDepositData.getRequestCurrencyCode() != walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "NONE")) {
            depositAmount.append(MMUtil.amountExpression(dataItemTypeAccountDepositData.getRequestAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD, walletCodeData.getLocalName (31001, dataItemTypeAccountDepositData.getRequestCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
        } else {
            depositAmount.append(MMUtil.amountExpression(dataItemTypeAccountDepositData.getRequestAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD, "", ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
        }

        StringBuilder dateExpressionCompleted = new StringBuilder();
        if (dataItemTypeAccountDepositData.getActionDate() != null) {
            dateExpressionCompleted.append(MMUtil.dateToString(dataItemTypeAccountDepositData.getActionDate(), mContext.getString(R.string.common_date_format_yyyymmddhhmm)));
        }

        StringBuilder completeAmount = new StringBuilder();
        StringBuilder fee = new StringBuilder();
        // Only a COMPLETE process fills completeAmount and fee and shows the completion area;
        // PENDING and any other code hide it, and the empty builders are still written to their
        // views below.
        if (dataItemTypeAccountDepositData.getProcess() == depositStatementCodeData.getCode(ApplicationCommonData.DEPOIST_STATEMENT_PROCESS, "PENDING")) {           //PENDING
            fragment_account_deposit_history_complete_area.setVisibility(View.GONE);

        } else if (dataItemTypeAccountDepositData.getProcess() == depositStatementCodeData.getCode(ApplicationCommonData.DEPOIST_STATEMENT_PROCESS, "COMPLETE")) {          //완료

            fragment_account_deposit_history_complete_area.setVisibility(View.VISIBLE);

            if (dataItemTypeAccountDepositData.getCompleteCurrencyCode() != walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "NONE")) {

                completeAmount.append(MMUtil.amountExpression(dataItemTypeAccountDepositData.getCompleteAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD, walletCodeData.getLocalName (31001, dataItemTypeAccountDepositData.getCompleteCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

                // A fee above zero is formatted with the completion currency's unit; zero or a
                // negative fee shows the fee-free string. For example fee 0 shows the fee-free
                // text, while fee 500 passes 500 to amountExpression.
                if (dataItemTypeAccountDepositData.getFee() > 0) {
                    fee.append(MMUtil.amountExpression(dataItemTypeAccountDepositData.getFee(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL, walletCodeData.getLocalName (31001, dataItemTypeAccountDepositData.getCompleteCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
                } else {
                    fee.append(getString(R.string.fragment_account_deposit_history_fee_free));
                }

            } else {
                // A completion currency equal to the NONE code formats the amount and fee with an
                // empty unit, but keeps the same fee-free rule.
                completeAmount.append(MMUtil.amountExpression(dataItemTypeAccountDepositData.getCompleteAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD, "", ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

                if (dataItemTypeAccountDepositData.getFee() > 0) {
                    fee.append(MMUtil.amountExpression(dataItemTypeAccountDepositData.getFee(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL, "", ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
                } else {
                    fee.append(getString(R.string.fragment_account_deposit_history_fee_free));
                }

            }

        } else {
            fragment_account_deposit_history_complete_area.setVisibility(View.GONE);

        }

        StringBuilder note = new StringBuilder();
        // The null check runs before trim, so trim is never called on null; a note of only spaces
        // counts as empty and keeps the area hidden.
        if (dataItemTypeAccountDepositData.getNote() != null && !dataItemTypeAccountDepositData.getNote().trim().equals("")) {
            fragment_account_deposit_history_note_area.setVisibility(View.VISIBLE);
            note.append(dataItemTypeAccountDepositData.getNote());
        } else {
            fragment_account_deposit_history_note_area.setVisibility(View.GONE);
        }

        /* 데이터 입력 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_account_deposit_history_process_textview.setText(Html.fromHtml(process.toString(), Html.FROM_HTML_MODE_LEGACY));

            fragment_account_deposit_history_request_date_textview.setText(Html.fromHtml(dateExpressionRequest.toString(), Html.FROM_HTML_MODE_LEGACY));

            fragment_account_deposit_history_depositor_textview.setText(Html.fromHtml(depositor.toString(), Html.FROM_HTML_MODE_LEGACY));

            fragment_account_deposit_history_deposit_amount_textview.setText(Html.fromHtml(depositAmount.toString(), Html.FROM_HTML_MODE_LEGACY));

            fragment_account_deposit_history_action_date_textview.setText(Html.fromHtml(dateExpressionCompleted.toString(), Html.FROM_HTML_MODE_LEGACY));

            fragment_account_deposit_history_fee_amount_textview.setText(Html.fromHtml(fee.toString(), Html.FROM_HTML_MODE_LEGACY));

            fragment_account_deposit_history_complete_amount_textview.setText(Html.fromHtml(completeAmount.toString(), Html.FROM_HTML_MODE_LEGACY));

            fragment_account_deposit_history_note_area_textview.setText(Html.fromHtml(note.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_account_deposit_history_process_textview.setText(Html.fromHtml(process.toString()));

            fragment_account_deposit_history_request_date_textview.setText(Html.fromHtml(dateExpressionRequest.toString()));

            fragment_account_deposit_history_depositor_textview.setText(Html.fromHtml(depositor.toString()));

            fragment_account_deposit_history_deposit_amount_textview.setText(Html.fromHtml(depositAmount.toString()));

            fragment_account_deposit_history_action_date_textview.setText(Html.fromHtml(dateExpressionCompleted.toString()));

            fragment_account_deposit_history_fee_amount_textview.setText(Html.fromHtml(fee.toString()));

            fragment_account_deposit_history_complete_amount_textview.setText(Html.fromHtml(completeAmount.toString()));

            fragment_account_deposit_history_note_area_textview.setText(Html.fromHtml(note.toString()));

        }
    }

    //SigninSelectorActivity 호출
    private void goSigninSelectorActivity(int signinSelectorType) {
        // The selector is started for a result so onActivityResult can reload after sign-in; the
        // type passed in is the type checked on return.
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectorType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    public void onRefresh() {
        // A blank stored user id means no one is signed in, so the sign-in selector opens instead
        // of a load; trim is called directly, so the stored id is expected to be non-null.
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {                                              //비 로그인 상태
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            loadData();
        }
    }

    /* CommonErrorViewListener Override 함수 시작 */
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String target) {
        /* 중복 클릭 금지 */
        long currentTime = SystemClock.elapsedRealtime();
        long lastClickTime = ((MainApplication)mContext).getLastClickTime();
        long clickTimeOver = currentTime - lastClickTime;
        // The last click time is kept application-wide, so a click right after one on another
        // screen is also dropped; only accepted clicks update it. For a click 200 ms after the
        // previous one, it is dropped whenever MIN_CLICK_INTERVAL exceeds 200.
        if (clickTimeOver < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Retry and sign-in both go through onRefresh, which itself chooses between the sign-in
        // selector and a new load from the stored user id.
        if (target.equals("ERROR_RETRY_BUTTON")) {                  //에러 버튼 재시도 클릭
            onRefresh();

        } else if (target.equals("ERROR_BACK_BUTTON")) {            //에러 버튼 뒤로가기 클릭
            // The back request is handed to the listener with the account-deposit-history return
            // code, so the host decides how to leave.
            if (accountDepositHistoryFragmentListener != null) {
                accountDepositHistoryFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_HISTORY_ACTIVITY_RETURN);                //이전으로 클릭
            }

        } else if (target.equals("ERROR_SIGNIN_BUTTON")) {          //에러 버튼 로그인 버튼 클릭
            onRefresh();

        }

    }
    /* CommonErrorViewListener Override 함수 끝 */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        /* SigninSelectorActivity 리턴값 처리 */
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            // Only the selector's return result carrying data of the default type reloads; a
            // cancelled or different result leaves the error view as it was.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData)intent.getSerializableExtra("SigninSelectorDataReturn");
                if (signinSelectorIntentData != null) {
                    if (signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                        onRefresh();
                    }
                }

            }
        }

    }

    /**
     * 계좌입금내역화면 리스너 인터페이스
     */
    public interface AccountDepositHistoryFragmentListener extends GenericFragment.GenericFragmentListener {

        /**
         * Called with this fragment and the return request code when the error view's back button
         * is pressed.
         */
        void onGoBack(AccountDepositHistoryFragment sender, int flag);

    }

}
