/*
 * Shows the details of one account withdrawal and keeps the screen in line with the server's
 * answer. On first selection, onFragmentSelected calls onRefresh. That sends a user with an empty
 * id to the sign-in selector; any other user goes to loadData, which asks DataModule for the
 * withdrawal detail using the id from the intent data. A successful reply is formatted into the
 * text views by setAccountWithdrawalHistoryInfo. Every failure instead switches the shared
 * CommonErrorView into a retry, back or sign-in state. Taps on the error view's buttons and the
 * sign-in activity's result both lead back into onRefresh, which closes the loop.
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

import com.taldadex.durian.Activities.IntentData.AccountWithdrawalHistoryIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.AppCode.WalletCodeData;
import com.taldadex.durian.Data.AppCode.WithdrawalStatementCodeData;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeAccountWithdrawalData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

/**
 * Acts as the CommonErrorView's listener so that its retry, back and sign-in buttons arrive in
 * onClickErrorViewButton.
 */
public class AccountWithdrawalHistoryFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener {

    /**
     * Inflated once and kept, so later onCreateView calls return the same view tree, and
     * onActivityCreated can look up children without a fresh inflate.
     */
    private View mainView;

    /**
     * Supplies the withdrawal id that loadData sends with the detail request; it is set only
     * through newInstance.
     */
    private AccountWithdrawalHistoryIntentData accountWithdrawalHistoryIntentData;

    /**
     * Serves as the screen's status overlay: READY at setup, NONE after a successful load, and
     * RETRY, BACK or SIGNIN after failures, each driven from loadData.
     */
    private CommonErrorView fragment_account_withdrawal_history_error_view;
    private TextView fragment_account_withdrawal_history_process_textview;
    private TextView fragment_account_withdrawal_history_request_date_textview;
    private TextView fragment_account_withdrawal_history_withdrawal_info_textview;
    private TextView fragment_account_withdrawal_history_withdrawal_amount_textview;
    private LinearLayout fragment_account_withdrawal_history_complete_area;
    private TextView fragment_account_withdrawal_history_action_date_textview;
    private TextView fragment_account_withdrawal_history_fee_amount_textview;
    private TextView fragment_account_withdrawal_history_complete_amount_textview;
    private LinearLayout fragment_account_withdrawal_history_note_area;
    private TextView fragment_account_withdrawal_history_note_area_textview;

    /**
     * Stays null unless newInstance is given a listener, in which case the back button has no
     * effect.
     */
    private AccountWithdrawalHistoryFragmentListener accountWithdrawalHistoryFragmentListener = null;
    /**
     * Lets the host react when the user leaves via the error view's back button; eventType carries
     * the return code chosen in onClickErrorViewButton.
     */
    public interface AccountWithdrawalHistoryFragmentListener extends GenericFragmentListener {
        abstract void onGoBack(AccountWithdrawalHistoryFragment accountWithdrawalHistoryFragment, int eventType);
    }
    /**
     * Stores the arguments straight into fields rather than into a Bundle, so the fragment depends
     * on this factory being used to receive its intent data and listener.
     */
    public static AccountWithdrawalHistoryFragment newInstance(FragmentViewItem fvi, boolean isFirstView, AccountWithdrawalHistoryIntentData intentData, AccountWithdrawalHistoryFragmentListener listener){
        AccountWithdrawalHistoryFragment fragment = new AccountWithdrawalHistoryFragment();
        fragment.fragmentViewItem = fvi;
        fragment.isFirstView = isFirstView;
        fragment.accountWithdrawalHistoryIntentData = intentData;
        fragment.accountWithdrawalHistoryFragmentListener = listener;
        return fragment;
    }


    public void onCreate(Bundle main_arg) {
        super.onCreate(main_arg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The null check makes inflation and the context lookup happen only on the first call,
        // even if the framework asks for the view again.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_account_withdrawal_history, container, false);
            // Uses the application context because every later step casts mContext to
            // MainApplication for progress, user, language and code data.
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle args) {
        super.onActivityCreated(args);

        //출금 진행 상태
        fragment_account_withdrawal_history_process_textview = (TextView) mainView.findViewById(R.id.fragment_account_withdrawal_history_process_textview);
        //출금 신청 시간
        fragment_account_withdrawal_history_request_date_textview = (TextView) mainView.findViewById(R.id.fragment_account_withdrawal_history_request_date_textview);
        //출금정보
        fragment_account_withdrawal_history_withdrawal_info_textview = (TextView) mainView.findViewById(R.id.fragment_account_withdrawal_history_withdrawal_info_textview);
        //출금금액
        fragment_account_withdrawal_history_withdrawal_amount_textview = (TextView) mainView.findViewById(R.id.fragment_account_withdrawal_history_withdrawal_amount_textview);
        //추가정보
        fragment_account_withdrawal_history_complete_area = (LinearLayout) mainView.findViewById(R.id.fragment_account_withdrawal_history_complete_area);
        // The completion block starts hidden and appears only when setAccountWithdrawalHistoryInfo
        // sees a COMPLETE process code.
        fragment_account_withdrawal_history_complete_area.setVisibility(View.GONE);
            //처리 날짜
            fragment_account_withdrawal_history_action_date_textview = (TextView) mainView.findViewById(R.id.fragment_account_withdrawal_history_action_date_textview);
            //출금 수수료
            fragment_account_withdrawal_history_fee_amount_textview = (TextView) mainView.findViewById(R.id.fragment_account_withdrawal_history_fee_amount_textview);
            //최종 출금 금액
            fragment_account_withdrawal_history_complete_amount_textview = (TextView) mainView.findViewById(R.id.fragment_account_withdrawal_history_complete_amount_textview);
        //비고 area
        fragment_account_withdrawal_history_note_area = (LinearLayout) mainView.findViewById(R.id.fragment_account_withdrawal_history_note_area);
        // The note block also starts hidden, so an empty or missing note never shows an empty box.
        fragment_account_withdrawal_history_note_area.setVisibility(View.GONE);
            //비고 텍스트
            fragment_account_withdrawal_history_note_area_textview = (TextView) mainView.findViewById(R.id.fragment_account_withdrawal_history_note_area_textview);

        //상태처리 view
        fragment_account_withdrawal_history_error_view = mainView.findViewById(R.id.fragment_account_withdrawal_history_error_view);
        // Configures the overlay before it is first shown; registering this fragment as listener
        // here is what routes its button taps back to onClickErrorViewButton.
        fragment_account_withdrawal_history_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_account_withdrawal_history_error_view.setCommonErrorViewListener(this);
        fragment_account_withdrawal_history_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // Starts in the READY state; nothing loads until the fragment is selected.
        fragment_account_withdrawal_history_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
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
    public void onFragmentEvent(int eventType) {
    }

    public void onBackPressed() {
        MMUtil.log("AccountWithdrawalHistoryFragment - onBackPressed()");
    }

    /**
     * The isInitLoadedContents flag makes only the first selection trigger a load; later
     * selections keep what is on screen, and reloading then happens only through the retry or
     * sign-in paths.
     */
    public void onFragmentSelected() {
        MMUtil.log("AccountWithdrawalHistoryFragment - onFragmentSelected()");

        if (isInitLoadedContents == false) {
            isInitLoadedContents = true;

            //Load
            onRefresh();
        }
    }

    public void onFragmentDeselected() {
        MMUtil.log("AccountWithdrawalHistoryFragment - onFragmentDeselected()");
    }

    /**
     * Shows the progress indicator for the whole request; both callbacks turn it off first, so it
     * cannot stay on whatever the outcome.
     */
    private void loadData(){

        ((MainApplication)mContext).progressON(getActivity());

        //출금내역 가져오는 로직
        String accountWithdrawalId = accountWithdrawalHistoryIntentData.getAccountWithdrawalId();
        // Requests the detail asynchronously; the listener below runs later, when the view fields
        // set in onActivityCreated are expected to exist.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_WITHDRAWAL_DETAIL, ""+accountWithdrawalId, new DataModule.DataModuleListener<DataItemTypeAccountWithdrawalData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeAccountWithdrawalData item) {
                ((MainApplication)mContext).progressOFF(getActivity());

                // Only a success code with a non-null item fills the screen and hides the overlay;
                // a success with no item shows the back state, and any other code reaching
                // onResult leaves the overlay unchanged.
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS){
                    if(item != null){
                        setAccountWithdrawalHistoryInfo(item);
                        fragment_account_withdrawal_history_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE,null);
                    }else{
                        // A success response with no item is treated like missing data, so the
                        // user can only go back.
                        fragment_account_withdrawal_history_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK,null);
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());
                //서버에서 받은 오류 메시지 표시
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE){
                    // A plain failure shows the server's own message with a retry button.
                    fragment_account_withdrawal_history_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY,resultMessage);
                }
                //데이터가 없는 경우
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK){
                    fragment_account_withdrawal_history_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK,resultMessage);
                }
                //인증 오류: 로그인 정보 초기화
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET){
                    ((MainApplication)mContext).getUserInfoData().init();
                    // A packet failure and a sign-in failure both reset the stored user info and
                    // show the sign-in state; that button leads to onRefresh, which checks the
                    // user id again.
                    fragment_account_withdrawal_history_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN,null);
                }

                //인증 오류: 로그인 정보 초기화
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN){
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_account_withdrawal_history_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN,null);
                }
                //네트워크 에러
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE){
                    // A communication failure and an error both show the shared network message
                    // instead of any server text, with a retry button.
                    fragment_account_withdrawal_history_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY,getString(R.string.common_error_netowrk_message));
                }
                //네트워크 에러
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR){
                    fragment_account_withdrawal_history_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY,getString(R.string.common_error_netowrk_message));
                }
            }
        });

    }

    /**
     * Builds one string per text view, and sets the visibility of the completion and note blocks,
     * from a single detail item. All strings are passed through Html.fromHtml at the end, so any
     * markup produced by MMUtil.amountExpression is rendered, not shown as text.
     */
    private void setAccountWithdrawalHistoryInfo(DataItemTypeAccountWithdrawalData item){

        String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
        WithdrawalStatementCodeData withdrawalStatementCodeData = ((MainApplication)mContext).getAppCodeData().getWithdrawalStatement();
        WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();

        //출금상태 (진행 상태 TextView)
        StringBuilder process = new StringBuilder();
        // Maps the numeric process code to its name in the current language through the app's
        // withdrawal statement code table.
        process.append(withdrawalStatementCodeData.getLocalName(ApplicationCommonData.WITHDRAWAL_STATEMENT_PROCESS,item.getProcess(),currentLanguage));

        //신청 일자 (출금 신청 일자 TextView)
        StringBuilder requestTime = new StringBuilder();
        if(item.getPostedDate() != null){
            requestTime.append(MMUtil.dateToString(item.getPostedDate(), mContext.getString(R.string.common_date_format_yyyymmddhhmm)));
        }

        //출금 정보 (출금정보 TextView)
        StringBuilder account_info = new StringBuilder();
        // Joins holder, bank and account number with a bar; for example holder A, bank B and
        // number 123 give A | B | 123.
        account_info.append(item.getAccountHolder())
                .append(" | ").append(item.getAccountBank())
                .append(" | ").append(item.getAccountNumber());

        //출금 요청 금액 (출금 금액 TextView)
        StringBuilder request_amount = new StringBuilder();
        // Compares the request currency code with the wallet code stored under NONE. When they
        // differ, the localized currency name is used as the amount's unit; when they match, the
        // amount is shown with an empty unit.
        if(item.getRequestCurrencyCode() != walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE,"NONE")){

            request_amount.append(MMUtil.amountExpression(item.getRequestAmount(),ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD,walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE,item.getRequestCurrencyCode(),currentLanguage),ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
        }else{
            request_amount.append(MMUtil.amountExpression(item.getRequestAmount(),ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD,"",ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL,true));
        }

        //처리 완료일자 (일자 TextView)
        StringBuilder action_time = new StringBuilder();
        if(item.getActionDate() != null){
            action_time.append(MMUtil.dateToString(item.getActionDate(), mContext.getString(R.string.common_date_format_yyyymmddhhmm)));
        }

        //최종출금금액, 출금Fee (최종금액 TextView, 수수료 TextView)
        StringBuilder completeAmount = new StringBuilder();
        StringBuilder feeAmount = new StringBuilder();
        // Only a COMPLETE process shows the completion block. PENDING and every other process hide
        // it, although the action date, fee and final amount views are still given text below.
        if(item.getProcess() == withdrawalStatementCodeData.getCode(ApplicationCommonData.WITHDRAWAL_STATEMENT_PROCESS,"PENDING")){
            fragment_account_withdrawal_history_complete_area.setVisibility(View.GONE);
        }else if(item.getProcess() == withdrawalStatementCodeData.getCode(ApplicationCommonData.WITHDRAWAL_STATEMENT_PROCESS,"COMPLETE")){
            fragment_account_withdrawal_history_complete_area.setVisibility(View.VISIBLE);
            //최종 금액 & 수수료 code값 비교(금액의 표시 && 수수료 FREE 여부를 구분함)
            if(item.getCompleteCurrencyCode() != walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE,"NONE")){
                completeAmount.append(MMUtil.amountExpression(item.getCompleteAmount(),ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD,walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE,item.getCompleteCurrencyCode(),currentLanguage),ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL,true));
                // A positive fee is formatted in the completion currency, while zero or a negative
                // fee shows the free label instead. In the NONE currency branch below, the fee is
                // always formatted with an empty unit, and no free label is used there.
                if(item.getFee() > 0.000){
                    feeAmount.append(MMUtil.amountExpression(item.getFee(),ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL,walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE,item.getCompleteCurrencyCode(),currentLanguage),ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL,true));
                }else{
                    feeAmount.append(getString(R.string.fragment_account_withdrawal_history_fee_free));
                }
            }else{
                completeAmount.append(MMUtil.amountExpression(item.getCompleteAmount(),ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD,"",ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL,true));
                // Both amounts get an empty unit here because the completion currency matched the
                // NONE code.
                feeAmount.append(MMUtil.amountExpression(item.getFee(),ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL,"",ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL,true));
            }
        }else{
            fragment_account_withdrawal_history_complete_area.setVisibility(View.GONE);
        }

        //비고 사항 getNote(비고)
        StringBuilder note = new StringBuilder();
        // A note that is null, or only whitespace once trimmed, hides the note block; the note
        // view then gets an empty string.
        if(item.getNote() != null && !item.getNote().trim().equals("")){
            fragment_account_withdrawal_history_note_area.setVisibility(View.VISIBLE);
            note.append(item.getNote());
        }else{
            fragment_account_withdrawal_history_note_area.setVisibility(View.GONE);
        }

        // From API level 24 the two-argument fromHtml with legacy mode is used; older devices use
        // the single-argument form, which has the same effect.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            fragment_account_withdrawal_history_process_textview.setText(Html.fromHtml(process.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_account_withdrawal_history_request_date_textview.setText(Html.fromHtml(requestTime.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_account_withdrawal_history_withdrawal_info_textview.setText(Html.fromHtml(account_info.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_account_withdrawal_history_withdrawal_amount_textview.setText(Html.fromHtml(request_amount.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_account_withdrawal_history_action_date_textview.setText(Html.fromHtml(action_time.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_account_withdrawal_history_fee_amount_textview.setText(Html.fromHtml(feeAmount.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_account_withdrawal_history_complete_amount_textview.setText(Html.fromHtml(completeAmount.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_account_withdrawal_history_note_area_textview.setText(Html.fromHtml(note.toString(), Html.FROM_HTML_MODE_LEGACY));
        }else{
            fragment_account_withdrawal_history_process_textview.setText(Html.fromHtml(process.toString()));
            fragment_account_withdrawal_history_request_date_textview.setText(Html.fromHtml(requestTime.toString()));
            fragment_account_withdrawal_history_withdrawal_info_textview.setText(Html.fromHtml(account_info.toString()));
            fragment_account_withdrawal_history_withdrawal_amount_textview.setText(Html.fromHtml(request_amount.toString()));
            fragment_account_withdrawal_history_action_date_textview.setText(Html.fromHtml(action_time.toString()));
            fragment_account_withdrawal_history_fee_amount_textview.setText(Html.fromHtml(feeAmount.toString()));
            fragment_account_withdrawal_history_complete_amount_textview.setText(Html.fromHtml(completeAmount.toString()));
            fragment_account_withdrawal_history_note_area_textview.setText(Html.fromHtml(note.toString()));
        }
    }

    /**
     * Wraps the selector type in serializable intent data under the key SigninSelectorData, and
     * starts the sign-in activity for a result. onActivityResult then reads the answer back under
     * SigninSelectorDataReturn.
     */
    private void goSigninSelectorActivity(int signinSelectorType){
        SigninSelectorIntentData intentData = new SigninSelectorIntentData(signinSelectorType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", intentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * Shared entry point for first load, retry, sign-in button and return from sign-in, so every
     * path re-checks the login before asking the server.
     */
    public void onRefresh(){

        // An id that is empty after trimming counts as signed out; for example an id of two spaces
        // trims to the empty string and opens the sign-in selector instead of loading.
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }else{
            loadData();
        }

    }

    /**
     * Receives the overlay's button taps and dispatches on the button name string that
     * CommonErrorView passes.
     */
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String buttonName) {

        // Drops taps that arrive sooner than MIN_CLICK_INTERVAL after the last accepted one. The
        // last click time is kept on MainApplication, so the same gap applies to clicks recorded
        // elsewhere through that shared value.
        if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Retry and sign-in both go through onRefresh: a signed-out user is sent to sign in, and
        // anyone else gets a fresh load.
        if(buttonName.equals("ERROR_RETRY_BUTTON")){
            onRefresh();
        }else if(buttonName.equals("ERROR_BACK_BUTTON")){
            // Back is delegated to the host with the account withdrawal history return code;
            // without a listener the tap is ignored.
            if(accountWithdrawalHistoryFragmentListener != null){
                accountWithdrawalHistoryFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_HISTORY_ACTIVITY_RETURN);
            }
        }else if(buttonName.equals("ERROR_SIGNIN_BUTTON")){
            onRefresh();
        }
    }

    /**
     * Handles only the sign-in selector's request code; every other request code is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY:
                // Reads the returned data only when the result code is the selector's own return
                // code; any other result, such as leaving the selector without that code, leaves
                // the screen as it was.
                if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN){
                    SigninSelectorIntentData returnIntent = (SigninSelectorIntentData)data.getSerializableExtra("SigninSelectorDataReturn");
                    if(returnIntent != null){
                        // Reloads only when the returned selector type is RETURN_DEFAULT, the same
                        // type onRefresh sent out, which closes the sign-in loop.
                        if(returnIntent.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT){
                            onRefresh();
                        }
                    }

                }

                break;

            default:
                break;
        }
    }
}
