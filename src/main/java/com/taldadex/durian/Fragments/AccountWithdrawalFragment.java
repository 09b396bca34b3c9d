/*
 * Runs a screen that sends a wallet balance to the user's verified bank account. It loads fee
 * rules and the wallet balance, fills in the account from the verification record, lets the user
 * pick an amount, previews the fee and net amount, and submits the request. Loading is a chain of
 * callbacks: fee data must arrive before the wallet request starts, because the wallet callback
 * renders fees from the stored fee data. Submitting is a staged chain through other activities and
 * dialogs: account verification, passcode setup or check, two confirmation dialogs, a validation
 * pass, a fresh user-info check, and then either the upload or an identity-verification web view.
 * The steps share their state through fields: fee data, wallet data, the entered amount and the
 * three account strings.
 */
package com.taldadex.durian.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.AccountWithdrawalViewActivity;
import com.taldadex.durian.Activities.AuthWebViewActivity;
import com.taldadex.durian.Activities.CertAccountViewActivity;
import com.taldadex.durian.Activities.CertPasscodeViewActivity;
import com.taldadex.durian.Activities.IntentData.AccountWithdrawalIntentData;
import com.taldadex.durian.Activities.IntentData.AccountWithdrawalViewIntentData;
import com.taldadex.durian.Activities.IntentData.AuthWebViewIntentData;
import com.taldadex.durian.Activities.IntentData.CertAccountViewIntentData;
import com.taldadex.durian.Activities.IntentData.CertPasscodeViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.TextInputIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.BottomSheet.NumberInputType1BottomSheet;
import com.taldadex.durian.BottomSheet.NumberInputType1BottomSheetData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.AppCode.DurianFeeData;
import com.taldadex.durian.Data.AppCode.DurianFeeItemData;
import com.taldadex.durian.Data.AppCode.UserCodeData;
import com.taldadex.durian.Data.AppCode.WalletCodeData;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeAuthInfoData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeUserDetailData;
import com.taldadex.durian.DataModule.DataItemTypeWalletData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeAccountWithdrawalData;
import com.taldadex.durian.Dialog.InformationDialogItem;
import com.taldadex.durian.Dialog.InformationPushAlarmDialog;
import com.taldadex.durian.Dialog.InformationWithdrawDialog;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.altavo.utils.Library.WebUtilsVer2;

import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * Implements the listeners for the error view, clicks, the amount bottom sheet and both
 * information dialogs, so each of those hands its events back here. mContext, fragmentViewItem,
 * isFirstView and isInitLoadedContents are used without being declared in this class, so they come
 * from GenericFragment.
 */
public class AccountWithdrawalFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener,
        View.OnClickListener, NumberInputType1BottomSheet.NumberInputType1BottomSheetListener,
        InformationPushAlarmDialog.InformationDialogListener, InformationWithdrawDialog.InformationDialogListener {
    // UI
    private AccountWithdrawalFragment.AccountWithdrawalFragmentListener accountWithdrawalFragmentListener = null; // GenericFragmentListener 상속받음

    /**
     * Inflated once and then reused: onCreateView returns this same view on later calls instead of
     * inflating again.
     */
    private View mainView;
    /**
     * The holder, bank and number buttons get this fragment as click listener, but onClick takes
     * no action for their tags. Their labels are filled by setAccountView or by a text-input
     * result.
     */
    private FrameLayout fragment_account_withdrawal_account_holder_button;
    private TextView fragment_account_withdrawal_account_holder_textview;
    private FrameLayout fragment_account_withdrawal_account_bank_button;
    private TextView fragment_account_withdrawal_account_bank_textview;
    private FrameLayout fragment_account_withdrawal_account_number_button;
    private TextView fragment_account_withdrawal_account_number_textview;
    /**
     * The balance label and the available label both show the wallet amount, in normal style and
     * bold style. Only the available label changes color with the sign of the amount.
     */
    private TextView fragment_account_withdrawal_balance_textview;
    private TextView fragment_account_withdrawal_available_textview;

    /**
     * Shows the fee rule itself (a rate, a fixed amount, free, or the error text). It does not
     * show a computed fee.
     */
    private TextView fragment_account_withdrawal_fee_textview;

    private TextView fragment_account_withdrawal_amount_textview;
    /**
     * Shown only while the entered amount is above zero. Holds the fee title, the computed fee and
     * the net amount rows.
     */
    private LinearLayout fragment_account_withdrawal_calculation_area; // 계산영역
    private TextView fragment_account_withdrawal_calculation_fee_titleview;
    private TextView fragment_account_withdrawal_calculation_fee_textview; // 수수료
    private TextView fragment_account_withdrawal_calculation_amount_textview; // 금액

    private FrameLayout fragment_account_withdrawal_amount_button;
    /**
     * setWithdrawalAmount makes this button non-clickable while the entered amount is zero or
     * less. Its click starts the staged submission through loadData("enter").
     */
    private FrameLayout fragment_account_withdrawal_complete_button;
    /**
     * Starts in the READY state. Load callbacks switch it to NONE on success, or to RETRY, BACK or
     * SIGNIN on failure. Its buttons come back through onClickErrorViewButton.
     */
    private CommonErrorView fragment_account_withdrawal_error_view;

    // Variable
    private DurianFeeData receiveFeeData;
    /**
     * Only walletLoadData's success path sets this. It stays null until then, and doRegistration
     * and the amount button treat null as missing data and send the user back through onGoBack.
     * receiveFeeData, just above, is set only in feeLoadData and is read by setFeeInfo,
     * setWithdrawalAmount and doRegistration.
     */
    private DataItemTypeWalletData receiveWalletData;

    /**
     * Supplies the wallet currency type for the wallet request and the exchange currency type that
     * decides whether a fee rule applies. Only a KRW exchange currency gets one.
     */
    private AccountWithdrawalIntentData accountWithdrawalIntentData;
    /**
     * Holds the gross amount from the bottom sheet. The fee is subtracted only for display and
     * validation, and this gross value is what goes into the request. It is reset to 0 when the
     * activity is created and after a successful upload.
     */
    private double currentInputAmount; // 현재 출금 요청된 금액

    /**
     * Filled from the account-verification record by setAccountView, or from a text-input result.
     * All three must be non-blank before doRegistration will build a request.
     */
    private String accountHolder, accountBank, accountNumber;

    /**
     * Creates the fragment and assigns the inherited view item and first-view flag, plus the
     * intent data and listener, directly onto the new instance. The listener may be null; every
     * use checks it before calling onGoBack.
     */
    public static AccountWithdrawalFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, AccountWithdrawalIntentData accountWithdrawalIntentData,
                                             AccountWithdrawalFragment.AccountWithdrawalFragmentListener accountWithdrawalFragmentListener) {
        AccountWithdrawalFragment fragment = new AccountWithdrawalFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.accountWithdrawalIntentData = accountWithdrawalIntentData;
        fragment.accountWithdrawalFragmentListener = accountWithdrawalFragmentListener;
        return fragment;
    }

    /**
     * Callback to the host. Every call in this fragment passes
     * INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_ACTIVITY_RETURN as nextStatus: when wallet data is
     * missing, or when the error view's back button is pressed.
     */
    public interface AccountWithdrawalFragmentListener extends GenericFragmentListener{
        void onGoBack(AccountWithdrawalFragment fragment, int nextStatus);
    }

    public AccountWithdrawalFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The guard keeps the first inflated view when the view is requested again. mContext is
        // the application context, which the rest of the code casts to MainApplication for
        // progress, user info, code tables and click timing.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_account_withdrawal, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Binds the views once the activity exists, so mainView from onCreateView must already be
        // set. The amount and complete buttons drive the flow.
        super.onActivityCreated(savedInstanceState);

        // UI
        fragment_account_withdrawal_account_holder_button = (FrameLayout) mainView.findViewById(R.id.fragment_account_withdrawal_account_holder_button);
        fragment_account_withdrawal_account_holder_button.setOnClickListener(this);
        fragment_account_withdrawal_account_holder_textview = (TextView) mainView.findViewById(R.id.fragment_account_withdrawal_account_holder_textview);

        fragment_account_withdrawal_account_bank_button = (FrameLayout) mainView.findViewById(R.id.fragment_account_withdrawal_account_bank_button);
        fragment_account_withdrawal_account_bank_button.setOnClickListener(this);
        fragment_account_withdrawal_account_bank_textview = (TextView) mainView.findViewById(R.id.fragment_account_withdrawal_account_bank_textview);

        fragment_account_withdrawal_account_number_button = (FrameLayout) mainView.findViewById(R.id.fragment_account_withdrawal_account_number_button);
        fragment_account_withdrawal_account_number_button.setOnClickListener(this);
        fragment_account_withdrawal_account_number_textview = (TextView) mainView.findViewById(R.id.fragment_account_withdrawal_account_number_textview);

        fragment_account_withdrawal_balance_textview = (TextView) mainView.findViewById(R.id.fragment_account_withdrawal_balance_textview);
        fragment_account_withdrawal_available_textview = (TextView) mainView.findViewById(R.id.fragment_account_withdrawal_available_textview);
        fragment_account_withdrawal_fee_textview = (TextView) mainView.findViewById(R.id.fragment_account_withdrawal_fee_textview);

        fragment_account_withdrawal_amount_textview = (TextView) mainView.findViewById(R.id.fragment_account_withdrawal_amount_textview);
        fragment_account_withdrawal_calculation_area = (LinearLayout) mainView.findViewById(R.id.fragment_account_withdrawal_calculation_area);
        fragment_account_withdrawal_calculation_fee_titleview = (TextView) mainView.findViewById(R.id.fragment_account_withdrawal_calculation_fee_titleview);
        fragment_account_withdrawal_calculation_fee_textview = (TextView) mainView.findViewById(R.id.fragment_account_withdrawal_calculation_fee_textview);
        fragment_account_withdrawal_calculation_amount_textview = (TextView) mainView.findViewById(R.id.fragment_account_withdrawal_calculation_amount_textview);

        fragment_account_withdrawal_amount_button = (FrameLayout) mainView.findViewById(R.id.fragment_account_withdrawal_amount_button);
        fragment_account_withdrawal_amount_button.setOnClickListener(this);
        fragment_account_withdrawal_complete_button = (FrameLayout) mainView.findViewById(R.id.fragment_account_withdrawal_complete_button);
        fragment_account_withdrawal_complete_button.setOnClickListener(this);
        fragment_account_withdrawal_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_account_withdrawal_error_view);
        // Gives the error view bottom padding, a background color and this fragment as listener.
        // The READY state is kept until the first load callback replaces it.
        fragment_account_withdrawal_error_view.setViewPadding(new PaddingDataType(0,0,0,112));
        fragment_account_withdrawal_error_view.setCommonErrorViewListener(this);
        fragment_account_withdrawal_error_view.setViewBackgroundColor(R.color.base_color_type1);
        fragment_account_withdrawal_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // Variable
        // 최초 시작
        currentInputAmount = 0;
        // Each activity creation resets the amount and account strings, then renders those empty
        // strings. An empty string leaves a label blank and keeps its current color.
        accountHolder = "";
        accountBank = "";
        accountNumber = "";

        // 화면 초기 설정
        setAccountHolder(accountHolder);
        setAccountBank(accountBank);
        setAccountNumber(accountNumber);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Life Cycle onXXX
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onBackPressed() {
        // Only logs; back navigation is left to the host.
        MMUtil.log("WalletWithdrawalFragment - onBackPressed()");

    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // GenericFragment Helper
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onFragmentSelected() {
        MMUtil.log("WalletWithdrawalFragment - onFragmentSelected()");

        // isInitLoadedContents is inherited and is set before loading, so only the first selection
        // triggers onRefresh. Retry, the sign-in return and a successful upload call onRefresh
        // directly.
        if(!isInitLoadedContents) {
            isInitLoadedContents = true;

            onRefresh();
        }
    }

    @Override
    public void onFragmentDeselected() {
        MMUtil.log("WalletWithdrawalFragment - onFragmentDeselected()");


    }

    @Override
    public void onFragmentEvent(int eventCode) {

    }

    /**
     * First link of the load chain. It turns the progress indicator on and requests fee data with
     * an empty JSON object. On success with data it stores the result and calls walletLoadData,
     * leaving the indicator on for that request to turn off.
     */
    private void feeLoadData() {
        ((MainApplication)mContext).progressON(getActivity());

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("{");
        stringBuilder.append("}");

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_FEE_DATA, stringBuilder.toString(), new DataModule.DataModuleListener<DurianFeeData>() {
            @Override
            public void onResult(int resultCode, DurianFeeData durianFeeData) {
                // Only a success code is handled here. A successful response with null data turns
                // the indicator off and shows the BACK error view, because nothing can be rendered
                // without fee rules.
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if(durianFeeData != null) {
                        receiveFeeData = durianFeeData;

                        // The wallet request starts only after receiveFeeData is set. setFeeInfo
                        // and setWithdrawalAmount read it without a null check.
                        walletLoadData();
                    } else {
                        ((MainApplication)mContext).progressOFF(getActivity());

                        fragment_account_withdrawal_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, getString(R.string.common_error_data_message));
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Unlike walletLoadData and loadData, PACKET and SIGNIN failures here run init()
                // on the stored user info and then show RETRY rather than SIGNIN. A FAILURE_BACK
                // code matches no branch, so in that case the indicator is only turned off.
                if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_account_withdrawal_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMsg);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_account_withdrawal_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMsg);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_account_withdrawal_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMsg);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_account_withdrawal_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_account_withdrawal_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }

                ((MainApplication)mContext).progressOFF(getActivity());

            }
        });
    }

    /**
     * Second link of the load chain. It requests the wallet for the intent's currency type, with
     * the body written by hand as {"currency_code":"N"} and the number quoted as a string. This
     * callback turns off the indicator that feeLoadData turned on.
     */
    private void walletLoadData() {
        WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();

        int currencyCode = accountWithdrawalIntentData.getWalletCurrencyType();

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("{");
        stringBuilder.append("\"currency_code\"").append(":").append("\"").append(currencyCode).append("\"");
        stringBuilder.append("}");

        // On success it stores the wallet, then renders the balance, the fee rule and the amount
        // preview in that order. setFeeInfo reads receiveWalletData for its fixed-fee unit, so the
        // store must come first.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_WALLET_INFO, stringBuilder.toString(), new DataModule.DataModuleListener<DataItemTypeWalletData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeWalletData dataItemTypeWalletData) {
                ((MainApplication)mContext).progressOFF(getActivity());

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if(dataItemTypeWalletData != null) {
                        receiveWalletData = dataItemTypeWalletData;

                        setWithdrawalInfo(dataItemTypeWalletData);
                        setFeeInfo(accountWithdrawalIntentData.getExchangeCurrencyType());
                        // Passing currentInputAmount means a refresh redraws the preview for any
                        // amount already entered. After a reset it redraws the zero state.
                        setWithdrawalAmount(dataItemTypeWalletData.getCurrencyCode(), accountWithdrawalIntentData.getExchangeCurrencyType(), currentInputAmount);

                        // Hides the error view only once the wallet has been rendered. A
                        // successful response with null data shows BACK instead.
                        fragment_account_withdrawal_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                    } else {
                        fragment_account_withdrawal_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, getString(R.string.common_error_data_message));
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ((MainApplication)mContext).progressOFF(getActivity());

                // Uses the same mapping as loadData: server messages go to RETRY, FAILURE_BACK
                // goes to BACK, PACKET and SIGNIN reset the stored user info and show SIGNIN, and
                // plain failure or error shows the network message.
                if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_account_withdrawal_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMsg);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    fragment_account_withdrawal_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, errorMsg);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_account_withdrawal_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_account_withdrawal_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_account_withdrawal_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_account_withdrawal_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * Final submission step, reached only from myUserInfoData when identity certification matches
     * the CONFIRM code. params is the Gson JSON built in doRegistration. myUserInfoData turned the
     * progress indicator on, and these callbacks turn it off.
     */
    private void uploadData(String params) {

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_WITHDRAWAL_REGISTRATION, params, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData baseData) {
                ((MainApplication)mContext).progressOFF(getActivity());
                Toast.makeText(mContext, getString(R.string.common_account_withdrawal_registration_complete), Toast.LENGTH_LONG).show();

                // On success the account strings and amount are cleared, the screen reloads
                // through onRefresh, and the withdrawal history activity opens. Because the amount
                // is cleared before onRefresh, the reload's wallet callback redraws the zero
                // state.
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    accountHolder = "";
                    accountBank = "";
                    accountNumber = "";

                    setAccountHolder(accountHolder);
                    setAccountBank(accountBank);
                    setAccountNumber(accountNumber);

                    currentInputAmount = 0;
                    onRefresh();

                    goAccountWithdrawalViewActivity();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ((MainApplication)mContext).progressOFF(getActivity());

                // Failures only show a toast. PACKET and SIGNIN also reset the stored user info
                // and call onRefresh, which reopens sign-in if the stored user id is then blank.
                if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();

                    onRefresh();
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();

                    onRefresh();
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, getString(R.string.common_account_withdrawal_registration_error), Toast.LENGTH_LONG).show();
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_account_withdrawal_registration_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    // 본인인증 여부를 확인한 뒤 출금 요청을 업로드한다.
    private void myUserInfoData(String params) {
        ((MainApplication) mContext).progressON(getActivity());

        // Re-fetches user details right before submitting, so certification is checked against the
        // server's current answer rather than the earlier load. The indicator turned on here is
        // left for uploadData or authRequestData to turn off on their paths.
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("{");
        stringBuilder.append("}");

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, stringBuilder.toString(), new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeUserDetailData dataItemTypeUserDetailData) {
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    UserCodeData userCodeData = ((MainApplication) mContext).getAppCodeData().getUser();

                    if (dataItemTypeUserDetailData != null) {
                        // getCertificationAuth is compared with the code that the app's user code
                        // table maps to USER_CERTIFICATION_EMAIL / CONFIRM. Any other value starts
                        // identity verification instead of the upload, and the withdrawal params
                        // are not carried into that path.
                        if (dataItemTypeUserDetailData.getCertificationAuth() == userCodeData.getCode(ApplicationCommonData.USER_CERTIFICATION_EMAIL, "CONFIRM")) {
                            // 추가 params 확인해서 tx처리한다.(업로드)
                            uploadData(params);
                        } else {
                            authRequestData();
                        }
                    } else {
                        Toast.makeText(mContext, getString(R.string.common_account_withdrawal_registration_error), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Every failure code gets the same registration-error toast, and the indicator is
                // turned off.
                Toast.makeText(mContext, getString(R.string.common_account_withdrawal_registration_error), Toast.LENGTH_LONG).show();
                ((MainApplication) mContext).progressOFF(getActivity());
            }
        });
    }

    // 인증 요청하고, 데이터 넘김
    private void authRequestData() {
        // Requests auth info with an empty string as the body. A non-null result goes to doAuth,
        // which opens the verification web view with the returned form data and id.
        StringBuilder stringBuilder = new StringBuilder();

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUTH_REQUEST, stringBuilder.toString(), new DataModule.DataModuleListener<DataItemTypeAuthInfoData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeAuthInfoData dataItemTypeAuthInfoData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // A successful response with null data only shows the auth-error toast. The
                // indicator was already turned off at the top of the callback.
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if(dataItemTypeAuthInfoData != null) {
                        doAuth(dataItemTypeAuthInfoData);

                    }else {

                        Toast.makeText(mContext, getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
                    }

                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ((MainApplication) mContext).progressOFF(getActivity());

                Toast.makeText(mContext, getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Empty input leaves the label blank and its color unchanged. Otherwise line separators become
     * spaces, so "A\nB" shows as "A B", and the text turns base_color_type4.
     */
    private void setAccountHolder(String accountHolder) {
        StringBuilder stringBuilder = new StringBuilder();

        // The value is parsed as HTML below, so any markup it contains is rendered rather than
        // shown literally.
        if(accountHolder.length() > 0) {
            stringBuilder.append(accountHolder.replaceAll(System.getProperty("line.separator"), " "));
            fragment_account_withdrawal_account_holder_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
        }

        // API 24 (N) and above use the Html.fromHtml overload that takes a flag. Older versions
        // only have the single-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_account_withdrawal_account_holder_textview.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else{
            fragment_account_withdrawal_account_holder_textview.setText(Html.fromHtml(stringBuilder.toString()));
        }
    }

    /**
     * Follows the same rules as setAccountHolder, applied to the bank label.
     */
    private void setAccountBank(String accountBank) {
        StringBuilder stringBuilder = new StringBuilder();

        if(accountBank.length() > 0) {
            stringBuilder.append(accountBank.replaceAll(System.getProperty("line.separator"), " "));
            fragment_account_withdrawal_account_bank_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_account_withdrawal_account_bank_textview.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else{
            fragment_account_withdrawal_account_bank_textview.setText(Html.fromHtml(stringBuilder.toString()));
        }
    }

    /**
     * Follows the same rules as setAccountHolder, applied to the account number label.
     */
    private void setAccountNumber(String accountNumber) {
        StringBuilder stringBuilder = new StringBuilder();

        if(accountNumber.length() > 0) {
            stringBuilder.append(accountNumber.replaceAll(System.getProperty("line.separator"), " "));
            fragment_account_withdrawal_account_number_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_account_withdrawal_account_number_textview.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else{
            fragment_account_withdrawal_account_number_textview.setText(Html.fromHtml(stringBuilder.toString()));
        }
    }

    /**
     * Renders the wallet amount twice, in normal style as the balance and in bold style as the
     * available amount. Both carry the wallet currency's local name for the current language.
     */
    private void setWithdrawalInfo(DataItemTypeWalletData dataItemTypeWalletData) {
        String currentLocale = ((MainApplication)mContext).getCurrentLanguage();
        WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();

        StringBuilder stringBuilder_balance = new StringBuilder();

        stringBuilder_balance.append(MMUtil.amountExpression(dataItemTypeWalletData.getAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, dataItemTypeWalletData.getCurrencyCode(), currentLocale), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));

        StringBuilder stringBuilder_available = new StringBuilder();

        stringBuilder_available.append(MMUtil.amountExpression(dataItemTypeWalletData.getAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, dataItemTypeWalletData.getCurrencyCode(), currentLocale), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));

        // The available label turns base_color_type5 above zero and base_color_type6 at zero or
        // below. The balance label keeps its layout color.
        if(dataItemTypeWalletData.getAmount() > 0) {
            fragment_account_withdrawal_available_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        } else {
            fragment_account_withdrawal_available_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type6));
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_account_withdrawal_balance_textview.setText(Html.fromHtml(stringBuilder_balance.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_account_withdrawal_available_textview.setText(Html.fromHtml(stringBuilder_available.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else{
            fragment_account_withdrawal_balance_textview.setText(Html.fromHtml(stringBuilder_balance.toString()));
            fragment_account_withdrawal_available_textview.setText(Html.fromHtml(stringBuilder_available.toString()));
        }
    }

    /**
     * Chooses a fee rule only when the exchange currency type equals the wallet code table's KRW
     * code. Any other currency leaves the item null and shows the fee-error text. receiveFeeData
     * is read without a null check, which holds because walletLoadData runs only after feeLoadData
     * has stored it.
     */
    private void setFeeInfo(int exchangeCurrencyType) {
        String currentLocale = ((MainApplication)mContext).getCurrentLanguage();
        WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();

        DurianFeeItemData durianFeeItemData = null;

        if(exchangeCurrencyType == walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW")) {
            durianFeeItemData = receiveFeeData.getDuripayWithdrawalFee(); // KRW를 출금하기 위한 수수료
        }

        StringBuilder stringBuilder = new StringBuilder();

        // A percentage above 0 takes precedence, then a fixed fee above 0, and otherwise the fee
        // is free. For example, a rate of 1.5 shows "1.5 %" and 2.0 shows "2 %", since the pattern
        // drops trailing zeros and keeps at most two decimals.
        if(durianFeeItemData != null) {
            if (durianFeeItemData.getPercentage() > 0) {
                stringBuilder.append(new DecimalFormat("###.##").format(durianFeeItemData.getPercentage()));
                stringBuilder.append(" ").append("%");

                fragment_account_withdrawal_fee_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            } else if (durianFeeItemData.getFixed() > 0) {
                // The fixed fee is labeled with the wallet's currency name, taken from
                // receiveWalletData, which walletLoadData stores before calling this.
                stringBuilder.append(MMUtil.amountExpression(durianFeeItemData.getFixed(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, receiveWalletData.getCurrencyCode(), currentLocale), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

                fragment_account_withdrawal_fee_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            } else {
                stringBuilder.append(getString(R.string.fragment_account_withdrawal_fee_free));

                fragment_account_withdrawal_fee_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
            }
        } else {
            // The fee-error text covers both a non-KRW exchange currency and a null fee item from
            // the fee data.
            stringBuilder.append(getString(R.string.fragment_account_withdrawal_fee_error));

            fragment_account_withdrawal_fee_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_account_withdrawal_fee_textview.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else{
            fragment_account_withdrawal_fee_textview.setText(Html.fromHtml(stringBuilder.toString()));
        }
    }

    /**
     * Redraws the amount preview. The entered amount is labeled with the wallet currency
     * currencyCode, while the fee and net rows use the exchange currency's name.
     */
    private void setWithdrawalAmount(int currencyCode, int exchangeCurrencyType, double withdrawalAmount) {
        String currentLocale = ((MainApplication)mContext).getCurrentLanguage();
        WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();
        String strCurrency = walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, exchangeCurrencyType, currentLocale);

        StringBuilder stringBuilder_withdraw_amount = new StringBuilder();

        // The entered amount is always written, even when it is zero, in the big bold style.
        stringBuilder_withdraw_amount.append(MMUtil.amountExpression(withdrawalAmount, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, currencyCode, currentLocale), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_BIG, true));

        StringBuilder stringBuilder_calculation_fee_title = new StringBuilder();
        stringBuilder_calculation_fee_title.append(getString(R.string.fragment_account_withdrawal_calculation_fee_title));
        StringBuilder stringBuilder_calculation_fee = new StringBuilder();
        StringBuilder stringBuilder_calculation_amount = new StringBuilder();

        // An amount above zero shows the calculation area, makes the complete button clickable and
        // switches its background. Zero or less hides the area, makes the button non-clickable and
        // writes 0 into both rows.
        if(withdrawalAmount > 0) {
            fragment_account_withdrawal_calculation_area.setVisibility(View.VISIBLE);

            fragment_account_withdrawal_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
            fragment_account_withdrawal_complete_button.setClickable(true);
            fragment_account_withdrawal_complete_button.setBackgroundResource(R.drawable.rectangle_type_1008);

            double calculation_fee = 0;

            // The fee math mirrors doRegistration, and the two must stay in step: percentage ×
            // 0.01 × amount, else the fixed fee, else 0. Example: 1.5% of 100000 gives a fee of
            // 1500 and a net of 98500; a fixed fee of 1000 on 100000 gives a net of 99000.
            if (exchangeCurrencyType == walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW")) {
                DurianFeeItemData durianFeeItemData = receiveFeeData.getDuripayWithdrawalFee(); // KRW를 출금하기 위한 수수료

                if (durianFeeItemData != null) {
                    if (durianFeeItemData.getPercentage() > 0) {
                        stringBuilder_calculation_fee_title.append(" (");
                        stringBuilder_calculation_fee_title.append(new DecimalFormat("###.##").format(durianFeeItemData.getPercentage()));
                        stringBuilder_calculation_fee_title.append("%");
                        stringBuilder_calculation_fee_title.append(")");

                        // The title gets the rate in parentheses, for example "(1.5%)". The fee
                        // row gets a leading minus sign before its amount.
                        calculation_fee = durianFeeItemData.getPercentage() * 0.01 * withdrawalAmount;
                        stringBuilder_calculation_fee.append("-");

                        fragment_account_withdrawal_calculation_fee_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
                    } else if (durianFeeItemData.getFixed() > 0) {
                        calculation_fee = durianFeeItemData.getFixed();
                        stringBuilder_calculation_fee.append("-");

                        fragment_account_withdrawal_calculation_fee_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
                    } else {
                        stringBuilder_calculation_fee_title.append(" (");
                        stringBuilder_calculation_fee_title.append(getString(R.string.fragment_account_withdrawal_fee_free));
                        stringBuilder_calculation_fee_title.append(")");

                        fragment_account_withdrawal_calculation_fee_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                    }

                    // In the fixed-fee case the title carries no rate, only the base title text.
                    stringBuilder_calculation_fee.append(MMUtil.amountExpression(calculation_fee, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD, strCurrency, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));

                    // The net can be zero or negative here; for example, a fixed 1000 on an amount
                    // of 800 gives -200. Only doRegistration refuses such amounts.
                    double calculation_amount = withdrawalAmount - calculation_fee;

                    stringBuilder_calculation_amount.append(MMUtil.amountExpression(calculation_amount, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, strCurrency, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));
                } else {
                    // When there is no fee item, the fee row shows the error text and the net row
                    // stays empty.
                    stringBuilder_calculation_fee.append(getString(R.string.fragment_account_withdrawal_fee_error));

                    fragment_account_withdrawal_calculation_fee_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                }
            } else {
                // A non-KRW exchange currency also gets the fee-error text and an empty net row,
                // because no fee rule is looked up.
                stringBuilder_calculation_fee.append(getString(R.string.fragment_account_withdrawal_fee_error));

                fragment_account_withdrawal_calculation_fee_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            }
        } else {
            fragment_account_withdrawal_calculation_area.setVisibility(View.GONE);

            fragment_account_withdrawal_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_account_withdrawal_complete_button.setClickable(false);
            fragment_account_withdrawal_complete_button.setBackgroundResource(R.drawable.rectangle_square_type_2);

            // Zero values are still formatted with the exchange currency name, so the hidden rows
            // hold a consistent zero state.
            stringBuilder_calculation_fee.append(MMUtil.amountExpression(0, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD, strCurrency, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));
            stringBuilder_calculation_amount.append(MMUtil.amountExpression(0, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, strCurrency, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_account_withdrawal_amount_textview.setText(Html.fromHtml(stringBuilder_withdraw_amount.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_account_withdrawal_calculation_fee_titleview.setText(Html.fromHtml(stringBuilder_calculation_fee_title.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_account_withdrawal_calculation_fee_textview.setText(Html.fromHtml(stringBuilder_calculation_fee.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_account_withdrawal_calculation_amount_textview.setText(Html.fromHtml(stringBuilder_calculation_amount.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else{
            fragment_account_withdrawal_amount_textview.setText(Html.fromHtml(stringBuilder_withdraw_amount.toString()));
            fragment_account_withdrawal_calculation_fee_titleview.setText(Html.fromHtml(stringBuilder_calculation_fee_title.toString()));
            fragment_account_withdrawal_calculation_fee_textview.setText(Html.fromHtml(stringBuilder_calculation_fee.toString()));
            fragment_account_withdrawal_calculation_amount_textview.setText(Html.fromHtml(stringBuilder_calculation_amount.toString()));
        }
    }

    /**
     * Validates the input and serializes the request ahead of the final user-info check. The
     * checks run in this order: signed-in user, loaded wallet (otherwise onGoBack), non-blank
     * holder, bank and number, amount above 0, fee data present with a KRW exchange currency, a
     * fee item, and finally a positive net amount. Each failure shows a toast and stops.
     */
    private void doRegistration() {
        if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            if (receiveWalletData != null) {
                // The null checks cover a lookup that put null into a field. A blank value means
                // the account lookup has not filled it yet.
                if (accountHolder == null || accountHolder.trim().equals("")) {
                    Toast.makeText(mContext, getString(R.string.common_account_withdrawal_account_holder_empty), Toast.LENGTH_LONG).show();
                    return;
                } else if (accountBank == null || accountBank.trim().equals("")) {
                    Toast.makeText(mContext, getString(R.string.common_account_withdrawal_account_bank_empty), Toast.LENGTH_LONG).show();
                    return;
                } else if (accountNumber == null || accountNumber.trim().equals("")) {
                    Toast.makeText(mContext, getString(R.string.common_account_withdrawal_account_number_empty), Toast.LENGTH_LONG).show();
                    return;
                }

                if (currentInputAmount > 0) {
                    String currentLocale = ((MainApplication) mContext).getCurrentLanguage();
                    WalletCodeData walletCodeData = ((MainApplication) mContext).getAppCodeData().getWallet();

                    // Only KRW has a fee rule here, so any other exchange currency is refused with
                    // the data-error toast rather than sent without a fee.
                    if (receiveFeeData == null || accountWithdrawalIntentData.getExchangeCurrencyType() != walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW")) {
                        Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
                        return;
                    }

                    double calculation_fee = 0;

                    DurianFeeItemData durianFeeItemData = receiveFeeData.getDuripayWithdrawalFee(); // KRW를 출금하기 위한 수수료

                    if (durianFeeItemData == null) {
                        Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        // Uses the same precedence as setWithdrawalAmount. With a percentage of 0
                        // and a fixed fee of 0 the fee stays 0, so the net equals the amount.
                        if (durianFeeItemData.getPercentage() > 0) {
                            calculation_fee = durianFeeItemData.getPercentage() * 0.01 * currentInputAmount;
                        } else if (durianFeeItemData.getFixed() > 0) {
                            calculation_fee = durianFeeItemData.getFixed();
                        }
                    }

                    double calculation_amount = currentInputAmount - calculation_fee;

                    // Example: a fixed fee of 1000 with an amount of 800 gives -200, which is
                    // refused; an amount of exactly 1000 gives 0, which is also refused.
                    if (calculation_amount <= 0) {
                        Toast.makeText(mContext, getString(R.string.common_account_withdrawal_calculation_error), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // The request holds the gross amount and the wallet currency code, not the
                    // net. The net is computed only for the check above.
                    TxItemTypeAccountWithdrawalData accountWithdrawalData = new TxItemTypeAccountWithdrawalData(accountHolder, accountBank, accountNumber, receiveWalletData.getCurrencyCode(), currentInputAmount);

                    // The date format only affects Date fields of the serialized object, if it has
                    // any.
                    Gson gson = new GsonBuilder()
                            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                            .create();

                    String param = gson.toJson(accountWithdrawalData);

                    // 내 정보를 다시 조회한 뒤, 그 안에서 param으로 업로드한다.
                    myUserInfoData(param);

                } else {
                    Toast.makeText(mContext, getString(R.string.common_account_withdrawal_amount_empty), Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();

                // A missing wallet means loading never completed, so the host is asked to leave
                // the screen instead of staying on a screen with no data.
                if (accountWithdrawalFragmentListener != null)
                    accountWithdrawalFragmentListener.onGoBack(AccountWithdrawalFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_ACTIVITY_RETURN);

                return;
            }

        }
    }

    // 본인인증 웹뷰로 이동한다.
    private void doAuth(DataItemTypeAuthInfoData dataItemTypeAuthInfoData) {
        // Opens the identity-verification web page with the server's form data and id. The result
        // comes back to onActivityResult under INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY.
        goAuthWebViewActivity("https://auth.mobilians.co.kr/goCashMain.mcash", dataItemTypeAuthInfoData.getFormData(), dataItemTypeAuthInfoData.getId());
    }


    private void goSigninSelectorActivity(int currentStatus) {
        // currentStatus travels as the selector type. onActivityResult reloads only when the
        // returned type is SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT.
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(currentStatus);

        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    private void goAuthWebViewActivity(String url,String formData, String id) {
        // Sign-in is checked again here because this runs after two network calls. A blank user id
        // goes to sign-in instead of the web view.
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {

            // The AUTH_WEB_VIEW_TYPE_ACCOUNT_WITHDRAWAL type lets onActivityResult ignore returns
            // that carry another type.
            AuthWebViewIntentData authWebViewIntentData = new AuthWebViewIntentData(ApplicationCommonData.AUTH_WEB_VIEW_TYPE_ACCOUNT_WITHDRAWAL, url, formData, id);

            Intent intent = new Intent(mContext, AuthWebViewActivity.class);
            intent.putExtra("AuthWebViewData", authWebViewIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY);

        }
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Public Contents Method
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    public void onRefresh() {
        // A blank user id opens sign-in. Otherwise the fee-then-wallet chain and the account
        // lookup start together, each with its own progress on/off, so their callbacks may arrive
        // in either order.
        if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            feeLoadData();

            loadData("account");

        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Bottom Sheet Callback
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onNumberInputType1BottomSheet(NumberInputType1BottomSheet numberInputType1BottomSheet, int title, int currencyCode, double amount) {
        // Only the withdrawal mode is handled. currentInputAmount is stored before the redraw, so
        // doRegistration later sees the same value the preview shows, and the sheet's currencyCode
        // labels that amount.
        if(title == ApplicationCommonData.NUMBER_INPUT_TYPE1_BOTTOM_SHEET_MODE_WITHDRAWAL) {
            currentInputAmount = amount;

            setWithdrawalAmount(currencyCode, accountWithdrawalIntentData.getExchangeCurrencyType(), amount);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // View.OnClickListener Callback
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onClick(View v) {
        // Debounce shared through MainApplication: a click that comes within MIN_CLICK_INTERVAL of
        // the last recorded time is dropped, and otherwise the current time is recorded. Buttons
        // are told apart by their view tags, so the layout's tag strings must match these
        // literals.
        long lastTime = ((MainApplication)mContext).getLastClickTime();
        long afterTime = SystemClock.elapsedRealtime();

        if((afterTime - lastTime) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        } else {
            ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());
        }

        if(v.getTag().equals("WITHDRAWAL_ACCOUNT_HOLDER_BUTTON")
                || v.getTag().equals("WITHDRAWAL_ACCOUNT_BANK_BUTTON")
                || v.getTag().equals("WITHDRAWAL_ACCOUNT_NUMBER_BUTTON")) {
            // 계좌 정보는 계좌인증 내역에서 채워지므로 직접 입력하지 않는다.
        } else if(v.getTag().equals("WITHDRAWAL_AMOUNT_BUTTON")) {
            // The sheet is built from the loaded wallet's currency code and amount, plus the
            // current entry. Without a wallet the user gets the data-error toast and is sent back
            // through onGoBack.
            if(receiveWalletData != null) {
                NumberInputType1BottomSheetData numberInputType1BottomSheetData = new NumberInputType1BottomSheetData(ApplicationCommonData.NUMBER_INPUT_TYPE1_BOTTOM_SHEET_MODE_WITHDRAWAL, true, receiveWalletData.getCurrencyCode(), receiveWalletData.getAmount(), currentInputAmount);
                NumberInputType1BottomSheet numberInputType1BottomSheet = NumberInputType1BottomSheet.newInstance(numberInputType1BottomSheetData, AccountWithdrawalFragment.this);
                numberInputType1BottomSheet.show(getChildFragmentManager(), "NumberInputType1BottomSheet");
            } else {
                Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();

                if (accountWithdrawalFragmentListener != null)
                    accountWithdrawalFragmentListener.onGoBack(AccountWithdrawalFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_ACTIVITY_RETURN);
            }
        } else if(v.getTag().equals("COMPLETE_BUTTON")) {
            // 여기서 회원 여부, 계좌 인증 진행해야 함.
            loadData("enter");
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Error View Callback
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View v, String tag) {
        // Uses the same shared debounce as onClick. Retry and sign-in both rerun onRefresh, which
        // itself opens sign-in when the stored user id is blank; back hands control to the host.
        long lastTime = ((MainApplication) mContext).getLastClickTime();
        long afterTime = SystemClock.elapsedRealtime();

        if ((afterTime - lastTime) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        } else {
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        }

        if (tag.equals("ERROR_RETRY_BUTTON")) { // 재시도
            onRefresh();
        } else if(tag.equals("ERROR_BACK_BUTTON")) {
            if (accountWithdrawalFragmentListener != null)
                accountWithdrawalFragmentListener.onGoBack(AccountWithdrawalFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_ACTIVITY_RETURN);
        } else if(tag.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // onActivityResult 함수. 다른 Activity에 값을 입력받아서 현재 화면에 데이터를 보여줍니다.
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Routes the returns from the activities this fragment starts. The submit chain passes
        // through here several times: account verification leads to loadData("account"), passcode
        // setup leads to loadData("passcode"), and a passcode check returning 7611 opens the first
        // confirmation dialog.
        MMUtil.e_log("requestCode :: " + requestCode);
        MMUtil.e_log("resultCode :: " + resultCode);

        // A text-input result replaces whichever of holder, bank or number its type names, then
        // redraws that label with the sanitizing setter.
        if (requestCode == 5310) { // 값을 가지고 온단다.
            if (resultCode == 5311) {
                TextInputIntentData textInputIntentData = (TextInputIntentData) data.getSerializableExtra("ReturnTextInputData");
                if(textInputIntentData != null) {
                    if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_ACCOUNT_HOLDER) {
                        accountHolder = textInputIntentData.getTextInputString();
                        setAccountHolder(accountHolder);
                    } else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_ACCOUNT_BANK) {
                        accountBank = textInputIntentData.getTextInputString();
                        setAccountBank(accountBank);
                    } else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_ACCOUNT_NUMBER) {
                        accountNumber = textInputIntentData.getTextInputString();
                        setAccountNumber(accountNumber);
                    }
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                // Only a RETURN_DEFAULT return reloads. The RETURN_ACCOUNT_WITHDRAWAL_VIEW type
                // used by goAccountWithdrawalViewActivity does not match here.
                SigninSelectorIntentData returnSigninSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");

                if(returnSigninSelectorIntentData != null && returnSigninSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT)  {
                    // 로그인 상태로 들어왔기 때문에 다시 사용자의 데이터를 가져온다.
                    onRefresh();
                }
            }
        }  else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY_COMPLETE) {
                AuthWebViewIntentData receiveAuthWebViewIntentData = (AuthWebViewIntentData) data.getSerializableExtra("ReturnAuthWebViewData");

                // Success is judged by a non-blank returned user id. Either way only a toast is
                // shown.
                if(receiveAuthWebViewIntentData != null && receiveAuthWebViewIntentData.getAuthWebViewType() == ApplicationCommonData.AUTH_WEB_VIEW_TYPE_ACCOUNT_WITHDRAWAL) {
                    if(receiveAuthWebViewIntentData.getReturnUserId() != null && !receiveAuthWebViewIntentData.getReturnUserId().trim().equals("")) {
                        Toast.makeText(mContext, getString(R.string.common_auth_complete), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mContext, getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_CERT_ACCOUNT_VIEW_ACTIVITY) { // 계좌인증
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_CERT_ACCOUNT_VIEW_ACTIVITY_COMPLETE) {
                // 인증완료로 옴
                MMUtil.e_log("인증 완료로 옴");
                // After account verification completes, loadData("account") re-reads the user info
                // and fills the account labels when certification is no longer NONE.
                loadData("account");
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_CERT_PASSCODE_VIEW_ACTIVITY) { // 패스코드 생성
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_CERT_PASSCODE_VIEW_ACTIVITY_COMPLETE) {
                // 패스코드 설정 완료로 옴
                MMUtil.e_log("패스코드 설정 완료로 옴");
                // loadData("passcode") then chooses between the setup screen and the check screen
                // from the fresh user info.
                loadData("passcode");
            }
        } else if (requestCode == 7610) { // 패스코드 인증
            // goCertPasscodeView starts the activity with its type as the request code, so a 7610
            // launch returns here. Result 7611 leads to the first of two confirmation dialogs, and
            // doRegistration runs only after both are accepted.
            if (resultCode == 7611) {
                // 패스코드 인증 완료로 옴
                MMUtil.e_log("패스코드 확인 완료로 옴, 출금 진행 해야함");

                showInformationDialog(ApplicationCommonData.DIALOG_TYPE_WITHDRAWAL_VIEW_ALRAM, getString(R.string.dialog_message_setting_view_push_alarm_title), getString(R.string.fragment_account_withdrawal_info_popup_content));
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Private Method
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    private void showInformationDialog(int type, String strTitle, String strSubTitle) {
        // Both dialog helpers show under the same "InformationDialog" tag in the child fragment
        // manager. Each dialog's button comes back to the matching onClickButton overload.
        InformationPushAlarmDialog informationDialog = InformationPushAlarmDialog.newInstance(new InformationDialogItem(type, strTitle, strSubTitle), AccountWithdrawalFragment.this);
        informationDialog.show(getChildFragmentManager(), "InformationDialog");
    }

    private void showInformationWithdrawDialog(int type, String strTitle, String strSubTitle) {
        InformationWithdrawDialog informationDialog = InformationWithdrawDialog.newInstance(new InformationDialogItem(type, strTitle, strSubTitle), AccountWithdrawalFragment.this);
        informationDialog.show(getChildFragmentManager(), "InformationDialog");
    }

    // 내 정보를 조회해서 flag에 따라 계좌인증, 패스코드 화면으로 이동한다.
    private void loadData(String flag) {
        ((MainApplication) mContext).progressON(getActivity());

        // Fetches user details with an empty JSON body and branches on flag. "account" opens
        // account verification when certification is NONE and otherwise loads the account.
        // "passcode" opens the passcode screen as 7510 when unset and as 7610 otherwise. "enter"
        // does the account check and, when certified, both loads the account and opens the
        // passcode screen.
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("{");
        stringBuilder.append("}");

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, stringBuilder.toString(), new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeUserDetailData dataItemTypeUserDetailData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (dataItemTypeUserDetailData != null) {
                        UserCodeData userCodeData = ((MainApplication) mContext).getAppCodeData().getUser();

                        // Certification fields are compared with the NONE codes from the app's
                        // user code table, not with fixed numbers.
                        if (flag.equals("account")) {
                            if (dataItemTypeUserDetailData.getCertificationAccount() == userCodeData.getCode(ApplicationCommonData.USER_CERTIFICATION_ACCOUNT, "NONE")) {
                                goCertAccountView();
                            } else {
                                getAccountInfo(((MainApplication) mContext).getUserInfoData().getUserId());
                            }
                        } else if (flag.equals("passcode")) {
                            if (dataItemTypeUserDetailData.getPasscode() == userCodeData.getCode(ApplicationCommonData.USER_CERTIFICATION_PASSCODE, "NONE")) {
                                goCertPasscodeView(7510);
                            } else {
                                goCertPasscodeView(7610);
                            }
                        } else if (flag.equals("enter")) {
                            if (dataItemTypeUserDetailData.getCertificationAccount() == userCodeData.getCode(ApplicationCommonData.USER_CERTIFICATION_ACCOUNT, "NONE")) {
                                goCertAccountView();
                            } else {
                                // getAccountInfo is asynchronous, and the passcode screen opens
                                // without waiting for it. The account fields are read later, in
                                // doRegistration.
                                getAccountInfo(((MainApplication) mContext).getUserInfoData().getUserId());

                                if (dataItemTypeUserDetailData.getPasscode() == userCodeData.getCode(ApplicationCommonData.USER_CERTIFICATION_PASSCODE, "NONE")) {
                                    goCertPasscodeView(7510);
                                } else {
                                    goCertPasscodeView(7610);
                                }
                            }
                        }

                        // Hides the error view on every successful response with data, whatever
                        // the flag. Null data shows BACK with no message.
                        fragment_account_withdrawal_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                    } else {
                        fragment_account_withdrawal_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, null);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // Uses the same mapping as walletLoadData: server messages go to RETRY,
                // FAILURE_BACK goes to BACK, PACKET and SIGNIN reset the stored user info and show
                // SIGNIN, and plain failure or error shows the network message.
                if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_account_withdrawal_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMsg);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    fragment_account_withdrawal_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, errorMsg);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_account_withdrawal_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_account_withdrawal_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_account_withdrawal_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_account_withdrawal_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    // 계좌 인증이 안 된 경우 계좌인증 화면으로 이동
    private void goCertAccountView() { // 인증 여부에 따라
        // Shows a toast saying the account is not verified, then opens the verification activity.
        // Its completion reaches onActivityResult under
        // INTENT_REQUEST_CODE_CERT_ACCOUNT_VIEW_ACTIVITY.
        Toast.makeText(mContext, getString(R.string.str_account_cert_content_no_auth), Toast.LENGTH_LONG).show();

        CertAccountViewIntentData certAccountViewIntentData = new CertAccountViewIntentData(7410);

        Intent intent = new Intent(mContext, CertAccountViewActivity.class);
        intent.putExtra("CertAccountViewData", certAccountViewIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_CERT_ACCOUNT_VIEW_ACTIVITY);

    }

    // 패스코드 설정 또는 확인 화면으로 이동
    private void goCertPasscodeView(int type) { // 미설정 7510: 출금 이동 7610

        // Only the setup launch (7510) gets the not-set toast. The type also serves as the
        // startActivityForResult request code, which is how onActivityResult tells a check return
        // (7610) apart.
        if (type == 7510) {
            Toast.makeText(mContext, getString(R.string.str_passcode_cert_content_no_auth), Toast.LENGTH_LONG).show();
        }
        CertPasscodeViewIntentData certPasscodeViewIntentData = new CertPasscodeViewIntentData(type);

        Intent intent = new Intent(mContext, CertPasscodeViewActivity.class);
        intent.putExtra("CertPasscodeViewData", certPasscodeViewIntentData);
        startActivityForResult(intent, type);

    }

    /**
     * Looks up the account verification record through WebUtilsVer2 rather than DataModule,
     * sending the user id in a user_info header. The ready, error and isRunning callbacks are
     * empty, so a failed request leaves the labels as they were.
     */
    public void getAccountInfo(String userId) {
        new WebUtilsVer2(getActivity()).setReqeustCommentStr("계좌인증 내역 조회")
                // 로그 설정
                .enablePrintLog().enablePrintLogDetail()

                // 예외적인 성향이 있어 받은 옵션
                .enableForceExcuteIsRunning()
                // 요청 옵션 설정
                .setReqeustUrlStr("https://appserver.example/user/account")

                .addHeaders(new String[]{"user_info"}, new String[]{userId})
                .setOnCallBackReturnResult(new WebUtilsVer2.CallBackReturnResult() {
                    @Override
                    public void ready(String[] parm) {

                    }

                    @Override
                    public void error(int errorCode, String errorMsg) {

                    }

                    @Override
                    public void complete(String[] parm, String resultStr) {
                        try {
                            MMUtil.e_log("resultStr :: " + resultStr);

                            // Expects a "data" object holding bank_user_name, bank_name and
                            // account. A missing key or malformed JSON throws, is caught and
                            // printed, and leaves the fields unchanged.
                            JSONObject mJSONObject = new JSONObject(resultStr);
                            JSONObject mJSONObject2 = mJSONObject.getJSONObject("data");
                            setAccountView(mJSONObject2.getString("bank_user_name"), mJSONObject2.getString("bank_name"), mJSONObject2.getString("account"));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void isRunning() {

                    }

                    @Override
                    public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog progressDialog) {
                        return null;
                    }
                })
                .request();
    }

    /**
     * Unlike setAccountHolder and its siblings, this sets the raw text with no HTML parsing,
     * newline replacement or color change. It then stores the values that doRegistration validates
     * and sends.
     */
    private void setAccountView(String holder, String bank, String account) {
        fragment_account_withdrawal_account_holder_textview.setText(holder);
        fragment_account_withdrawal_account_bank_textview.setText(bank);
        fragment_account_withdrawal_account_number_textview.setText(account);

        accountHolder = holder;
        accountBank = bank;
        accountNumber = account;

    }

    /**
     * Opened after a successful upload to show withdrawal history. A blank user id opens sign-in
     * with the return type for that view instead.
     */
    private void goAccountWithdrawalViewActivity() {
        // 로그인이 안됐으면
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_ACCOUNT_WITHDRAWAL_VIEW);
        } else {
            // 출금 내역 조회
            AccountWithdrawalViewIntentData accountWithdrawalViewIntentData = new AccountWithdrawalViewIntentData(ApplicationCommonData.ACCOUNT_WITHDRAWAL_VIEW_TYPE_ACCOUNT_WITHDRAWAL);

            Intent intent = new Intent(mContext, AccountWithdrawalViewActivity.class);
            intent.putExtra("AccountWithdrawalViewData", accountWithdrawalViewIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_WITHDRAWAL_VIEW_ACTIVITY);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // InfoDialog Callback

    @Override
    public void onClickButton(InformationPushAlarmDialog informationDialog, InformationDialogItem informationDialogItem, int type) {
        // Dismisses the dialog first. Type 0 on a WITHDRAWAL_VIEW_ALRAM dialog opens the withdraw
        // dialog as DIALOG_TYPE_WITHDRAWAL_VIEW_ENTER; any other type just closes it.
        informationDialog.CancelDialog();

        if (type == 0) {
            if (informationDialogItem != null) {
                if (informationDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_WITHDRAWAL_VIEW_ALRAM) {
                    showInformationWithdrawDialog(ApplicationCommonData.DIALOG_TYPE_WITHDRAWAL_VIEW_ENTER, getString(R.string.dialog_message_setting_view_push_alarm_title), getString(R.string.fragment_wallet_detail_point_popup_title));

                }
            }
        }
    }

    @Override
    public void onClickButton(InformationWithdrawDialog informationDialog, InformationDialogItem informationDialogItem, int type) {
        // Second confirmation: type 0 on a WITHDRAWAL_VIEW_ENTER item runs doRegistration, which
        // validates and submits. Any other type only dismisses the dialog.
        informationDialog.CancelDialog();
        if (type == 0) {
            if (informationDialogItem != null) {
                if (informationDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_WITHDRAWAL_VIEW_ENTER) {
                    // 출금진행

                    doRegistration();

                }
            }

        }
    }
}
