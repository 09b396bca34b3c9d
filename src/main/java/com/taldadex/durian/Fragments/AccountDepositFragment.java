/*
 * Android fragment for funding a wallet in one of two ways: a transfer to an account supplied with
 * the fee data, or a virtual account issued for the deposit. Choosing a method in the menu stores
 * it in selectDepositMethod and calls onRefresh. onRefresh runs a chain of requests: virtual
 * account details (only for KRW virtual deposits), then the fee table, then the wallet balance,
 * and each success starts the next one. The amount comes from a bottom sheet and the depositor
 * from a text-input activity. The complete button opens a confirm dialog whose first button calls
 * doRegistration. Async callbacks share the received-data fields and re-check selectDepositMethod
 * before applying their results.
 */
package com.taldadex.durian.Fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.IntentData.AccountDepositIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.TextInputIntentData;
import com.taldadex.durian.Activities.IntentData.VirtualBankWebViewIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.TextInputActivity;
import com.taldadex.durian.Activities.VirtualBankWebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.BottomSheet.NumberInputType1BottomSheet;
import com.taldadex.durian.BottomSheet.NumberInputType1BottomSheetData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentMenuViewData;
import com.taldadex.durian.Components.ComponentMenuView;
import com.taldadex.durian.Components.MenuCell.GenericMenuCell;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType2Item;
import com.taldadex.durian.Data.AppCode.DurianAccountInfoItemData;
import com.taldadex.durian.Data.AppCode.DurianFeeData;
import com.taldadex.durian.Data.AppCode.DurianFeeItemData;
import com.taldadex.durian.Data.AppCode.VirtualBankCodeData;
import com.taldadex.durian.Data.AppCode.WalletCodeData;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeVirtualBankDetailData;
import com.taldadex.durian.DataModule.DataItemTypeVirtualBankInfoData;
import com.taldadex.durian.DataModule.DataItemTypeWalletData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeAccountDepositData;
import com.taldadex.durian.DataModule.TxItemTypeVirtualBankCancelData;
import com.taldadex.durian.DataModule.TxItemTypeVirtualBankInfoData;
import com.taldadex.durian.Dialog.AlertDialog;
import com.taldadex.durian.Dialog.AlertDialogItem;
import com.taldadex.durian.Dialog.InformationDialogItem;
import com.taldadex.durian.Dialog.InformationErrorAlarmDialog;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Use the {@link AccountDepositFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AccountDepositFragment extends GenericFragment
        implements CommonErrorView.CommonErrorViewListener, View.OnClickListener, ComponentMenuView.ComponentMenuViewListener,
        NumberInputType1BottomSheet.NumberInputType1BottomSheetListener, AlertDialog.AlertDialogListener,
        InformationErrorAlarmDialog.InformationDialogListener {

    // must Fragment Listener, 반드시 정의할것
    public interface AccountDepositFragmentListener extends GenericFragmentListener {
        /**
         * The host receives the fill code given here. This fragment passes
         * ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY_RETURN in most
         * places, and the literal 2261 when virtual bank issuance fails with the back code.
         */
        void onGoBack(AccountDepositFragment fragment, int fillingDataCode);
        /**
         * Called from onClickMenuCell. The direct method sends TOOLBAR_OPTION_BUTTON_ACTIVE_VIEW;
         * the virtual method and any other code send TOOLBAR_OPTION_BUTTON_GONE_VIEW.
         */
        void onToolbarViewOptionButtons(AccountDepositFragment fragment, int viewOptionCode);
    }

    // must Data Type, 반드시 정의할것
    private AccountDepositIntentData accountDepositIntentData;

    // Fragment 생성자에서 추가받은 Data List, 반드시 정의할것
    private AccountDepositFragmentListener accountDepositFragmentListener = null;

    // Fragment Constants Data
    public static final int SELECT_DEPOSIT_METHOD_NONE = 1000;
    /**
     * These codes are stored in the menu cells as their button code and read back in
     * onClickMenuCell, so the three values must stay distinct. NONE is only the initial value
     * before onActivityCreated picks a default.
     */
    public static final int SELECT_DEPOSIT_METHOD_DIRECT_ACCOUNT = 2000;
    public static final int SELECT_DEPOSIT_METHOD_VIRTUAL_ACCOUNT = 3000;

    // 그외 Data List
    private ComponentMenuView compoentMenuViewSelectDepositMethod;
    /**
     * Holds the ComponentMenuView built in onActivityCreated; it has no other children added by
     * this class.
     */
    private LinearLayout fragment_account_deposit_select_deposit_method_container;
    /**
     * Shared by every async callback. Results that arrive after the user has switched method are
     * checked against this value before they touch the account panel.
     */
    private int selectDepositMethod = SELECT_DEPOSIT_METHOD_NONE;
    /**
     * One-shot flag for the virtual account notice dialog. It becomes true the first time
     * setAccountInfo runs with virtual data, whether or not a notice was shown, so the notice
     * appears at most once per fragment instance.
     */
    private boolean isDisplayVirtualAccountAlertDialog = false;

    // Layout 위젯
    private TextView fragment_account_deposit_account_guide_titleview;
    /**
     * All widget fields below are bound in onActivityCreated and stay null until then, so none of
     * the setters in this class may run before that callback.
     */
    private LinearLayout fragment_account_deposit_account_info_container;
    private TextView fragment_account_deposit_account_info_titleview;
    private TextView fragment_account_deposit_bank_name_textview;
    private TextView fragment_account_deposit_account_number_textview;
    /**
     * Copies copyAccountNumber to the clipboard; onClick matches it by the tag
     * ACCOUNT_NUMBER_COPY_BUTTON.
     */
    private FrameLayout fragment_account_deposit_account_number_copy_button;
    private TextView fragment_account_deposit_account_depositor_textview;
    private TextView fragment_account_deposit_account_date_textview;
    private RelativeLayout fragment_account_deposit_account_amount_area;
    private TextView fragment_account_deposit_account_amount_area_textview;
    private LinearLayout fragment_account_deposit_how_to_deposit_area;
    private LinearLayout fragment_account_deposit_input_container;
    /**
     * Shown only while an issued virtual account is displayed; both setAccountInfo overloads set
     * its visibility.
     */
    private LinearLayout fragment_account_deposit_virtual_account_cancel_button_container;
    private FrameLayout fragment_account_deposit_virtual_account_cancel_button;
    private LinearLayout fragment_account_deposit_depositor_button_area;
    /**
     * Opens the depositor text input; its surrounding area is visible only for the direct method.
     */
    private FrameLayout fragment_account_deposit_depositor_button;
    private TextView fragment_account_deposit_depositor_button_textview;
    private TextView fragment_account_deposit_balance_textview;
    private TextView fragment_account_deposit_fee_textview;
    private TextView fragment_account_deposit_amount_textview;
    private LinearLayout fragment_account_deposit_calculation_area;
    private TextView fragment_account_deposit_calculation_fee_titleview;
    private TextView fragment_account_deposit_calculation_fee_textview;
    private TextView fragment_account_deposit_calculation_amount_textview;
    /**
     * Opens the amount bottom sheet once wallet data has loaded.
     */
    private FrameLayout fragment_account_deposit_amount_button;
    /**
     * Clickability is set by setDepositAmount (enabled only for a positive amount) and by both
     * setAccountInfo overloads (disabled and hidden while a virtual account is shown).
     */
    private FrameLayout fragment_account_deposit_complete_button;
    private TextView fragment_account_deposit_complete_button_titleview;
    /**
     * Covers the content while loading or after a failure; its READY, RETRY, BACK, SIGNIN and NONE
     * states are set by the load chain.
     */
    private CommonErrorView fragment_account_deposit_error_view;

    // 초기 세팅 Data List, 반드시 정의할것
    public static AccountDepositFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView,
                                                     AccountDepositIntentData receiveIntentData,
                                                     AccountDepositFragmentListener fragmentListener) {
        // Values are set straight on the fields rather than through an arguments Bundle, so they
        // exist only on this instance; a fragment re-created by the framework through the empty
        // constructor has them unset.
        AccountDepositFragment fragment = new AccountDepositFragment();
        // 초기 세팅 Data List, 반드시 정의할것
        fragment.fragmentViewItem = fragmentViewItem;
        // Stored on the GenericFragment base; isFirstView is not read in this class.
        fragment.isFirstView = isFirstView;
        // 그외 List
        fragment.accountDepositIntentData = receiveIntentData;

        // May be null; every call through it in this class is guarded by a null check.
        fragment.accountDepositFragmentListener = fragmentListener;
        return fragment;
    }
    /**
     * The framework re-creates fragments through a public no-argument constructor, so this must
     * stay even though newInstance is the normal entry point.
     */
    public AccountDepositFragment() {
        // Required empty public constructor
    }

    // 입력 및 데이터 List
    private View mainView;
    /**
     * Deposit amount in the exchange currency from the intent. Zero means nothing entered; it is
     * reset to 0 after a registration, a cancel or a completed virtual account issuance.
     */
    private double currentInputAmount;
    /**
     * Filled by feeLoadData. setFeeInfo and setDepositAmount dereference it without a null check,
     * so they are only reached after the fee request has succeeded.
     */
    private DurianFeeData receiveFeeData;
    /**
     * Null until walletLoadData succeeds. The amount button and the bottom sheet callback check it
     * and send the user back when it is missing.
     */
    private DataItemTypeWalletData receiveWalletData;
    /**
     * Cleared at the start of every virtual account load. doCancel needs its id to build the
     * cancel request.
     */
    private DataItemTypeVirtualBankDetailData receiveVirtualBankDetailData;
    /**
     * Starts as an empty string and is never set to null here; setDepositor calls length() on it
     * directly.
     */
    private String depositor;
    /**
     * Last account number shown by either setAccountInfo overload, kept raw; hyphens and spaces
     * are stripped only when it is copied.
     */
    private String copyAccountNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mainView == null) {
            // The inflated view is cached, so a second onCreateView call returns the same view
            // instead of inflating again. The application context stored next is cast to
            // MainApplication throughout the class, which relies on getApplicationContext
            // returning that application object.
            mainView = inflater.inflate(R.layout.fragment_account_deposit, container, false);

            // 초기 세팅
            mContext = getActivity().getApplicationContext();
        }

        // On later calls this is the cached view from the first inflation.
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // View lookup and menu building happen here, after onCreateView, so mainView is already
        // set.
        super.onActivityCreated(savedInstanceState);

        fragment_account_deposit_select_deposit_method_container = (LinearLayout)mainView.findViewById(R.id.fragment_account_deposit_select_deposit_method_container);
        // Menu items are added in display order: the virtual account item first when it is
        // allowed, then the direct account item.
        List<MenuCellButtonType2Item> componentList = new ArrayList<>();
        // If getAppCodeData returns null, the NullPointerException is caught and the virtual item
        // is simply not added, leaving only the direct method in the menu.
        try {
            // A null flag shows the virtual item, the value "Y" hides it, and any other value
            // shows it.
            if(((MainApplication)mContext).getAppCodeData().getCreditcard_payment_hide() == null){
                setVirtualAccountMenu(componentList);
            }else{
                if(((MainApplication)mContext).getAppCodeData().getCreditcard_payment_hide().equals("Y")){
                    MMUtil.e_log("가상계좌 입금하기 숨김처리");
                }else{
                    setVirtualAccountMenu(componentList);
                }
            }

        }catch (NullPointerException e){
            e.printStackTrace();
        }

        // 직접 입금
        componentList.add(new MenuCellButtonType2Item("DIRECT_ACCOUNT", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_1,
                R.drawable.ripple_round_button_type_1008_2, R.drawable.rectangle_round_type_1_2, SELECT_DEPOSIT_METHOD_DIRECT_ACCOUNT,
                getString(R.string.fragment_account_deposit_select_deposit_method_direct_account_title),
                ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", ""));
        // Component styling for the menu: white background with padding; the menu type is
        // COMPONENT_MENU_VIEW_TYPE2.
        CommonComponentData commonComponentData = new CommonComponentData(0, 0, "#FFFFFF",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(20, 20, 20, 10));
        ComponentMenuViewData componentMenuViewData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE2,
                commonComponentData, null, null, null, componentList);
        // The view id string must match the check in onClickMenuCell, which ignores clicks from
        // views with any other id.
        compoentMenuViewSelectDepositMethod = new ComponentMenuView(mContext,"SelectDepositMethodMenuView",
                ApplicationCommonData.COMPONENT_MENU_VIEW, componentMenuViewData, this);
        fragment_account_deposit_select_deposit_method_container.addView(compoentMenuViewSelectDepositMethod);

        // Layout 위젯 생성
        fragment_account_deposit_account_info_container = (LinearLayout)mainView.findViewById(R.id.fragment_account_deposit_account_info_container);
        fragment_account_deposit_account_guide_titleview = (TextView)mainView.findViewById(R.id.fragment_account_deposit_account_guide_titleview);
        fragment_account_deposit_account_info_titleview = (TextView)mainView.findViewById(R.id.fragment_account_deposit_account_info_titleview);
        fragment_account_deposit_bank_name_textview = (TextView)mainView.findViewById(R.id.fragment_account_deposit_bank_name_textview);
        fragment_account_deposit_account_number_textview = (TextView)mainView.findViewById(R.id.fragment_account_deposit_account_number_textview);
        fragment_account_deposit_account_depositor_textview = (TextView)mainView.findViewById(R.id.fragment_account_deposit_account_depositor_textview);
        fragment_account_deposit_account_date_textview = (TextView)mainView.findViewById(R.id.fragment_account_deposit_account_date_textview);
        fragment_account_deposit_account_number_copy_button = (FrameLayout)mainView.findViewById(R.id.fragment_account_deposit_account_number_copy_button);
        // onClick dispatches on the view tag, so each clickable view here must carry one of the
        // tags tested there.
        fragment_account_deposit_account_number_copy_button.setOnClickListener(this);
        fragment_account_deposit_account_amount_area = (RelativeLayout)mainView.findViewById(R.id.fragment_account_deposit_account_amount_area);
        fragment_account_deposit_account_amount_area_textview = (TextView)mainView.findViewById(R.id.fragment_account_deposit_account_amount_area_textview);
        fragment_account_deposit_how_to_deposit_area = (LinearLayout)mainView.findViewById(R.id.fragment_account_deposit_how_to_deposit_area);
        fragment_account_deposit_input_container = (LinearLayout)mainView.findViewById(R.id.fragment_account_deposit_input_container);
        fragment_account_deposit_virtual_account_cancel_button_container = (LinearLayout)mainView.findViewById(R.id.fragment_account_deposit_virtual_account_cancel_button_container);
        fragment_account_deposit_virtual_account_cancel_button = (FrameLayout)mainView.findViewById(R.id.fragment_account_deposit_virtual_account_cancel_button);
        fragment_account_deposit_virtual_account_cancel_button.setOnClickListener(this);
        fragment_account_deposit_depositor_button_area = (LinearLayout)mainView.findViewById(R.id.fragment_account_deposit_depositor_button_area);
        fragment_account_deposit_depositor_button = (FrameLayout)mainView.findViewById(R.id.fragment_account_deposit_depositor_button);
        fragment_account_deposit_depositor_button.setOnClickListener(this);
        fragment_account_deposit_depositor_button_textview = (TextView)mainView.findViewById(R.id.fragment_account_deposit_depositor_button_textview);
        fragment_account_deposit_balance_textview = (TextView)mainView.findViewById(R.id.fragment_account_deposit_balance_textview);
        fragment_account_deposit_fee_textview = (TextView)mainView.findViewById(R.id.fragment_account_deposit_fee_textview);
        fragment_account_deposit_amount_textview = (TextView)mainView.findViewById(R.id.fragment_account_deposit_amount_textview);
        fragment_account_deposit_calculation_area = (LinearLayout)mainView.findViewById(R.id.fragment_account_deposit_calculation_area);
        fragment_account_deposit_calculation_fee_titleview = (TextView)mainView.findViewById(R.id.fragment_account_deposit_calculation_fee_titleview);
        fragment_account_deposit_calculation_fee_textview = (TextView)mainView.findViewById(R.id.fragment_account_deposit_calculation_fee_textview);
        fragment_account_deposit_calculation_amount_textview = (TextView)mainView.findViewById(R.id.fragment_account_deposit_calculation_amount_textview);
        fragment_account_deposit_amount_button = (FrameLayout)mainView.findViewById(R.id.fragment_account_deposit_amount_button);
        fragment_account_deposit_amount_button.setOnClickListener(this);
        fragment_account_deposit_complete_button = (FrameLayout)mainView.findViewById(R.id.fragment_account_deposit_complete_button);
        fragment_account_deposit_complete_button.setOnClickListener(this);
        fragment_account_deposit_complete_button_titleview = (TextView)mainView.findViewById(R.id.fragment_account_deposit_complete_button_titleview);
        // The error view starts in the READY state and reports its button presses to
        // onClickErrorViewButton.
        fragment_account_deposit_error_view = (CommonErrorView)mainView.findViewById(R.id.fragment_account_deposit_error_view);
        fragment_account_deposit_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_account_deposit_error_view.setCommonErrorViewListener(this);
        fragment_account_deposit_error_view.setViewBackgroundColor(R.color.base_color_type1);
        fragment_account_deposit_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // 기본 DepositMethod 선택
        selectDepositMethod = SELECT_DEPOSIT_METHOD_VIRTUAL_ACCOUNT;
        //가상계좌 다 막을때
        try {
            // When the flag reads "Y", the default switches to direct so it matches the menu built
            // above, where the virtual item was left out. If the app code data itself is null, the
            // catch leaves the default as virtual.
            if(((MainApplication)mContext).getAppCodeData().getCreditcard_payment_hide() != null){
                if(((MainApplication)mContext).getAppCodeData().getCreditcard_payment_hide().equals("Y")){
                    MMUtil.e_log("옵션에 부합하면 지정계좌 입금을 우선으로");
                    selectDepositMethod = SELECT_DEPOSIT_METHOD_DIRECT_ACCOUNT;
                }
            }

        }catch (NullPointerException e){
            e.printStackTrace();
        }

        // 데이터 Clear
        currentInputAmount = 0;
        // setDepositor with an empty string leaves the depositor text empty and does not change
        // its color.
        depositor = "";
        setDepositor(depositor);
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
        // Back press is only logged here; no navigation is done by this fragment.
        MMUtil.log("WalletDepositFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("WalletDepositFragment - onFragmentSelected()");

        // isInitLoadedContents comes from the base class and makes the initial menu setup run only
        // on the first selection, not on each page switch.
        if (isInitLoadedContents == false) {
            // The default method chosen in onActivityCreated is passed to the menu view here.
            isInitLoadedContents = true;

            // 초기 데이터 요청 Loading
            compoentMenuViewSelectDepositMethod.setMenuView(selectDepositMethod);
        }
    }

    @Override
    public void onFragmentDeselected() {
        MMUtil.log("WalletDepositFragment - onFragmentDeselected()");
    }

    @Override
    public void onFragmentEvent(int fillingDataCode) {
    }

    /////////////////////// 데이터 처리 //////////////////////////
    
    private void virtualAccountLoadData(int depositMethod) {
        // 데이터 Clear
        receiveVirtualBankDetailData = null;
        // Starts the load chain for a virtual deposit: it clears the previous virtual account,
        // shows READY, and turns progress on before asking for the user's virtual account with an
        // empty JSON body.
        fragment_account_deposit_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
        ((MainApplication)mContext).progressON(getActivity());

        // json string
        StringBuilder jsonString = new StringBuilder();
        jsonString.append("{");
        jsonString.append("}");
        
        // communication - virtual account bank info
        DataModule.getInstance().dataCommunication(mContext,
                ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_VIRTUAL_ACCOUNT_INFO, jsonString.toString(), new DataModule.DataModuleListener<DataItemTypeVirtualBankDetailData>() {
                    @Override
                    public void onResult(int resultCode, DataItemTypeVirtualBankDetailData virtualBankDetailData) {
                        // Any other result code is not handled here, and the chain stops.
                        if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            // The account is applied only if the user is still on the virtual
                            // method when the reply arrives. Otherwise
                            // receiveVirtualBankDetailData stays null and the direct path owns the
                            // panel.
                            if (selectDepositMethod == SELECT_DEPOSIT_METHOD_VIRTUAL_ACCOUNT) {
                                receiveVirtualBankDetailData = virtualBankDetailData;
                                // A null detail reaches the virtual overload and hides the account
                                // panel while keeping the input visible.
                                setAccountInfo(receiveVirtualBankDetailData);
                            }

                            // fee data load
                            feeLoadData(depositMethod);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        ((MainApplication)mContext).progressOFF(getActivity());

                        // Failure codes map onto error view states: RETRY with the server message,
                        // BACK, SIGNIN (after clearing stored user info) for packet and sign-in
                        // failures, and RETRY with the network message for local failures and
                        // errors.
                        if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                            fragment_account_deposit_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                            fragment_account_deposit_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, errorMessage);
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                            ((MainApplication)mContext).getUserInfoData().init();
                            fragment_account_deposit_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                            ((MainApplication)mContext).getUserInfoData().init();
                            fragment_account_deposit_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                            fragment_account_deposit_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                            fragment_account_deposit_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                        }
                    }
                });
    }
    
    /**
     * Second link of the chain; fetches the fee table. depositMethod only decides whether the
     * error view is reset here. The virtual path has already reset it in virtualAccountLoadData.
     */
    private void feeLoadData(int depositMethod) {
        if (depositMethod != SELECT_DEPOSIT_METHOD_VIRTUAL_ACCOUNT) {
            // 데이터 Clear
            fragment_account_deposit_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

            // progress on
            ((MainApplication)mContext).progressON(getActivity());
        }

        // progress on
        ((MainApplication)mContext).progressON(getActivity());

        // json string
        StringBuilder jsonString = new StringBuilder();
        // The fee request body is an empty JSON object.
        jsonString.append("{}");

        // communication - load fee info
        DataModule.getInstance().dataCommunication(mContext,
                ApplicationCommonData.DATA_COMMUNICATION_TYPE_FEE_DATA, jsonString.toString(), new DataModule.DataModuleListener<DurianFeeData>() {
                    @Override
                    public void onResult(int resultCode, DurianFeeData feeData) {
                        // Other result codes fall through without a UI change.
                        if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            // A null fee payload is treated as fatal: progress stops and the BACK
                            // error view offers to leave the screen.
                            if (feeData != null) {
                                receiveFeeData = feeData;
                                // For the direct method the account to transfer to comes from the
                                // fee data. The virtual method keeps whatever the virtual load
                                // applied.
                                if (selectDepositMethod == SELECT_DEPOSIT_METHOD_DIRECT_ACCOUNT) {
                                    setAccountInfo(receiveFeeData.getAccountInfo());
                                }

                                // wallet data load
                                walletLoadData();
                            } else {
                                ((MainApplication)mContext).progressOFF(getActivity());
                                fragment_account_deposit_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, getString(R.string.common_error_data_message));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // 오류 처리
                        if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                            // Unlike the other loaders, every failure here ends in the RETRY view.
                            // Packet and sign-in failures also clear the stored user info first,
                            // and a back-type failure code changes nothing except stopping
                            // progress.
                            fragment_account_deposit_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                            ((MainApplication)mContext).getUserInfoData().init();
                            fragment_account_deposit_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                            ((MainApplication)mContext).getUserInfoData().init();
                            fragment_account_deposit_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                            fragment_account_deposit_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                            fragment_account_deposit_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                        }

                        ((MainApplication)mContext).progressOFF(getActivity());
                    }
                });
    }

    /**
     * Last link of the chain; loads the balance of the wallet named by the intent's wallet
     * currency type and then fills the balance, fee and amount views.
     */
    private void walletLoadData() {
        // set Request Data
        WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();
        int walletCurrencyCode = accountDepositIntentData.getWalletCurrencyType();

        // json string
        StringBuilder jsonString = new StringBuilder();
        // The code is written as a quoted string; for a currency code of 1 the body is
        // {"currency_code":"1"}.
        jsonString.append("{");
        jsonString.append("\"currency_code\":\"");
        jsonString.append(walletCurrencyCode);
        jsonString.append("\"");
        jsonString.append("}");

        // communication - load wallet balance
        DataModule.getInstance().dataCommunication(mContext,
                ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_WALLET_INFO, jsonString.toString(), new DataModule.DataModuleListener<DataItemTypeWalletData>() {
                    // Progress is turned off before the result is checked, so it ends whatever the
                    // outcome.
                    @Override
                    public void onResult(int resultCode, DataItemTypeWalletData walletData) {
                        ((MainApplication)mContext).progressOFF(getActivity());

                        if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            if (walletData != null) {
                                // Stored before setFeeInfo runs, because the fixed-fee branch
                                // there reads the wallet currency from this field.
                                receiveWalletData = walletData;

                                // wallet set data
                                setDepositInfo(walletData);
                                setFeeInfo(receiveWalletData.getCurrencyCode());
                                // Uses the kept amount, so a refresh after entering an amount
                                // redraws the fee and total for it; after a reset the amount is 0
                                // and the calculation area is hidden.
                                setDepositAmount(walletData.getCurrencyCode(), accountDepositIntentData.getExchangeCurrencyType(), currentInputAmount);
                                // NONE removes the error overlay and reveals the filled content.
                                fragment_account_deposit_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                            } else {
                                // A success with no wallet payload leaves only the back option.
                                fragment_account_deposit_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        ((MainApplication)mContext).progressOFF(getActivity());

                        // 오류 처리
                        if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                            fragment_account_deposit_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                            fragment_account_deposit_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, errorMessage);
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                            ((MainApplication)mContext).getUserInfoData().init();
                            fragment_account_deposit_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                            ((MainApplication)mContext).getUserInfoData().init();
                            fragment_account_deposit_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                            fragment_account_deposit_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                            fragment_account_deposit_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                        }
                    }
                });
    }

    /**
     * Sends a direct deposit registration built by doRegistration; jsonString is the Gson form of
     * TxItemTypeAccountDepositData.
     */
    private void uploadData(String jsonString) {
        ((MainApplication)mContext).progressON(getActivity());

        // communication - account deposit info
        DataModule.getInstance().dataCommunication(mContext,
                ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_DEPOSIT_REGISTRATION, jsonString, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
                    @Override
                    public void onResult(int resultCode, DataItemTypeBaseData baseData) {
                        Toast.makeText(mContext,
                                getString(R.string.common_account_deposit_registration_complete),
                                Toast.LENGTH_LONG).show();

                        // On success the depositor and amount are cleared before onRefresh, so the
                        // reloaded screen starts with empty inputs.
                        if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            depositor = "";
                            setDepositor(depositor);
                            currentInputAmount = 0;

                            onRefresh();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // 오류 처리
                        ((MainApplication)mContext).progressOFF(getActivity());

                        // 데이터 오류 발생
                        if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                            // Server failures show the server message as a toast. Packet and
                            // sign-in failures also clear user info and call onRefresh, which
                            // opens sign-in when the user id is blank.
                            Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                            Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                            ((MainApplication)mContext).getUserInfoData().init();
                            Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                            onRefresh();
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                            ((MainApplication)mContext).getUserInfoData().init();
                            Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                            onRefresh();
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                            Toast.makeText(mContext,
                                    getString(R.string.common_account_deposit_registration_error),
                                    Toast.LENGTH_LONG).show();
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                            Toast.makeText(mContext,
                                    getString(R.string.common_account_deposit_registration_error),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Asks the server to issue a virtual account for the amount. A usable reply opens the payment
     * web view; otherwise only a toast is shown.
     */
    private void virtualBankData(String jsonString) {
        ((MainApplication)mContext).progressON(getActivity());

        // communication - virtual bank info
        DataModule.getInstance().dataCommunication(mContext,
                ApplicationCommonData.DATA_COMMUNICATION_TYPE_VIRTUAL_BANK_INFO, jsonString, new DataModule.DataModuleListener<DataItemTypeVirtualBankInfoData>() {
                    @Override
                    public void onResult(int resultCode, DataItemTypeVirtualBankInfoData virtualBankInfoData) {
                        ((MainApplication)mContext).progressOFF(getActivity());

                        // 데이터 성공
                        if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            // Both id and pay info must be non-null and non-blank after trimming;
                            // a reply with either missing shows the issuance error toast instead
                            // of opening the web view.
                            if (virtualBankInfoData != null &&
                                    virtualBankInfoData.getId() != null && virtualBankInfoData.getId().trim().equals("") == false &&
                                    virtualBankInfoData.getPayInfo() != null && virtualBankInfoData.getPayInfo().trim().equals("") == false) {
                                // A fixed return URL is handed to the web view as its request URL,
                                // together with the trimmed pay info and account id.
                                String virtualBankReturnUrl = "https://mobile.inicis.com/smart/payment/";
                                String virtualBankPayInfo = virtualBankInfoData.getPayInfo().trim();
                                String virtualAccountId = virtualBankInfoData.getId().trim();
                                // The web view result comes back to onActivityResult under
                                // INTENT_REQUEST_CODE_VIRTUAL_BANK_WEB_VIEW_ACTIVITY.
                                goVirtualBankWebViewActivity(virtualBankReturnUrl, virtualBankPayInfo, virtualAccountId);
                            } else {
                                Toast.makeText(mContext,
                                        getString(R.string.common_account_deposit_virtual_bank_info_error),
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // 오류 처리
                        ((MainApplication)mContext).progressOFF(getActivity());

                        // 데이터 오류 발생
                        if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                            Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                            Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();

                            // A back-type failure shows the message and then asks the host to
                            // leave, passing the literal code 2261.
                            if (accountDepositFragmentListener != null) {
                                accountDepositFragmentListener.onGoBack(AccountDepositFragment.this, 2261);
                            }
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                            ((MainApplication)mContext).getUserInfoData().init();
                            // Packet and sign-in failures clear the stored user info but, unlike
                            // uploadData, do not refresh.
                            Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                            ((MainApplication)mContext).getUserInfoData().init();
                            Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                            Toast.makeText(mContext,
                                    getString(R.string.common_error_netowrk_message),
                                    Toast.LENGTH_LONG).show();
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                            Toast.makeText(mContext,
                                    getString(R.string.common_error_netowrk_message),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Cancels the virtual account whose id doCancel placed in jsonString.
     */
    private void virtualAccountCancelData(String jsonString) {
        ((MainApplication)mContext).progressON(getActivity());

        // communication - virtual account cancel
        DataModule.getInstance().dataCommunication(mContext,
                ApplicationCommonData.DATA_COMMUNICATION_TYPE_VIRTUAL_BANK_CANCEL, jsonString, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
                    @Override
                    public void onResult(int resultCode, DataItemTypeBaseData baseData) {
                        ((MainApplication)mContext).progressOFF(getActivity());

                        // 성공
                        if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            // A non-null body is required to count as cancelled. Inputs are then
                            // cleared and the screen reloads, which shows the input area again
                            // once no virtual account is returned.
                            if (baseData != null) {
                                depositor = "";
                                setDepositor(depositor);
                                currentInputAmount = 0;
                                onRefresh();

                                Toast.makeText(mContext,
                                        getString(R.string.common_account_deposit_virtual_account_cancel_complete),
                                        Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(mContext,
                                        getString(R.string.common_account_deposit_virtual_account_cancel_error),
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // 오류 처리
                        ((MainApplication)mContext).progressOFF(getActivity());

                        // 데이터 오류 발생
                        if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                            Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                            Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                            ((MainApplication)mContext).getUserInfoData().init();
                            Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                            // After clearing user info, onRefresh sends the user to sign-in when
                            // the id is now blank.
                            onRefresh();
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                            ((MainApplication)mContext).getUserInfoData().init();
                            Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                            onRefresh();
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                            Toast.makeText(mContext,
                                    getString(R.string.common_account_deposit_virtual_account_cancel_error),
                                    Toast.LENGTH_LONG).show();
                        } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                            Toast.makeText(mContext,
                                    getString(R.string.common_account_deposit_virtual_account_cancel_error),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Fills the account panel for the direct method from the fee data's account info. The tail of
     * the method runs for null too, so the amount input and complete button are always shown and
     * the cancel button always hidden afterward.
     */
    private void setAccountInfo(DurianAccountInfoItemData accountInfoItemData) {
        if (accountInfoItemData != null) {
            fragment_account_deposit_account_info_container.setVisibility(View.VISIBLE);
            // Date and amount rows belong to a virtual account only, and the how-to guide belongs
            // to a direct transfer only.
            fragment_account_deposit_account_date_textview.setVisibility(View.GONE);
            fragment_account_deposit_account_amount_area.setVisibility(View.GONE);
            fragment_account_deposit_how_to_deposit_area.setVisibility(View.VISIBLE);

            StringBuilder tempStringBuilderGuideTitle = new StringBuilder();
            tempStringBuilderGuideTitle.append(getString(R.string.fragment_account_deposit_account_guide_direct_account_title));

            StringBuilder tempStringBuilderInfoTitle = new StringBuilder();
            tempStringBuilderInfoTitle.append(getString(R.string.fragment_account_deposit_account_info_direct_account_title));

            StringBuilder tempStringBuilderBankTitle = new StringBuilder();
            tempStringBuilderBankTitle.append(accountInfoItemData.getAccountBank());

            StringBuilder tempStringBuilderNumberTitle = new StringBuilder();
            tempStringBuilderNumberTitle.append(accountInfoItemData.getAccountNumber());
            // Kept raw; onClick strips hyphens and spaces when copying.
            copyAccountNumber = accountInfoItemData.getAccountNumber();

            StringBuilder tempStringBuilderDepositTitle = new StringBuilder();
            tempStringBuilderDepositTitle.append(accountInfoItemData.getAccountOwner());

            // From API 24 fromHtml takes a mode flag; older versions use the one-argument form.
            // Either way, markup in server strings is rendered rather than shown as text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_account_deposit_account_guide_titleview.setText(
                        Html.fromHtml(tempStringBuilderGuideTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_account_deposit_account_info_titleview.setText(
                        Html.fromHtml(tempStringBuilderInfoTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_account_deposit_bank_name_textview.setText(
                        Html.fromHtml(tempStringBuilderBankTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_account_deposit_account_number_textview.setText(
                        Html.fromHtml(tempStringBuilderNumberTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_account_deposit_account_depositor_textview.setText(
                        Html.fromHtml(tempStringBuilderDepositTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_account_deposit_account_guide_titleview.setText(
                        Html.fromHtml(tempStringBuilderGuideTitle.toString()));
                fragment_account_deposit_account_info_titleview.setText(
                        Html.fromHtml(tempStringBuilderInfoTitle.toString()));
                fragment_account_deposit_bank_name_textview.setText(
                        Html.fromHtml(tempStringBuilderBankTitle.toString()));
                fragment_account_deposit_account_number_textview.setText(
                        Html.fromHtml(tempStringBuilderNumberTitle.toString()));
                fragment_account_deposit_account_depositor_textview.setText(
                        Html.fromHtml(tempStringBuilderDepositTitle.toString()));
            }
        } else {
            // With no account info the panel is hidden, but the input area below still becomes
            // visible.
            fragment_account_deposit_account_info_container.setVisibility(View.GONE);
        }

        fragment_account_deposit_virtual_account_cancel_button_container.setVisibility(View.GONE);
        fragment_account_deposit_virtual_account_cancel_button.setVisibility(View.GONE);
        fragment_account_deposit_virtual_account_cancel_button.setClickable(false);
        fragment_account_deposit_input_container.setVisibility(View.VISIBLE);
        fragment_account_deposit_complete_button.setVisibility(View.VISIBLE);
        fragment_account_deposit_complete_button.setClickable(true);
    }

    /**
     * Shows an already issued virtual account. While it is displayed, the amount input and
     * complete button are hidden and only the cancel button is offered, so a second account cannot
     * be requested from this screen.
     */
    private void setAccountInfo(DataItemTypeVirtualBankDetailData virtualBankDetailData) {
        if (virtualBankDetailData != null) {
            if (isDisplayVirtualAccountAlertDialog == false) {
                // Shown once per fragment instance; buttonType 0 is passed through to
                // AlertDialogItem, and onClickButton only closes the dialog.
                showAlertDialog(ApplicationCommonData.DIALOG_TYPE_ACCOUNT_DEPOSIT_VIRTUAL_ACCOUNT, "안내",
                        "만약 기존에 발급받으시고<br>사용하지 않은 가상계좌가 있으면 아래<br>\"발급된 가상계좌 취소\"버튼을 누르시고<br>새롭게 발급받으시기 바랍니다.", 0);
                isDisplayVirtualAccountAlertDialog = true;
            }

            fragment_account_deposit_account_info_container.setVisibility(View.VISIBLE);
            fragment_account_deposit_account_date_textview.setVisibility(View.VISIBLE);
            fragment_account_deposit_account_amount_area.setVisibility(View.VISIBLE);
            fragment_account_deposit_how_to_deposit_area.setVisibility(View.GONE);

            // The language code picks both localized names and the order of the expiry line.
            String tempCurrentLanguageTitle = ((MainApplication)mContext).getCurrentLanguage();
            WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();
            VirtualBankCodeData virtualBankCodeData = ((MainApplication)mContext).getAppCodeData().getVirtualAccount();

            StringBuilder tempStringBuilderGuideTitle = new StringBuilder();
            tempStringBuilderGuideTitle.append(getString(R.string.fragment_account_deposit_account_guide_virtual_account_title));

            StringBuilder tempStringBuilderInfoTitle = new StringBuilder();
            tempStringBuilderInfoTitle.append(getString(R.string.fragment_account_deposit_account_info_virtual_account_title));

            StringBuilder tempStringBuilderBankTitle = new StringBuilder();
            // The bank name is a localized lookup of the account's bank code in the app code data,
            // not a value from the server reply.
            tempStringBuilderBankTitle.append(virtualBankCodeData.getLocalName(ApplicationCommonData.VIRTUAL_ACCOUNT_BANK_CODE,
                    virtualBankDetailData.getAccountBankCode(), tempCurrentLanguageTitle));

            StringBuilder tempStringBuilderNumberTitle = new StringBuilder();
            tempStringBuilderNumberTitle.append(virtualBankDetailData.getAccountNumber());
            copyAccountNumber = virtualBankDetailData.getAccountNumber();

            StringBuilder tempStringBuilderDepositTitle = new StringBuilder();
            tempStringBuilderDepositTitle.append(virtualBankDetailData.getAccountName());

            StringBuilder tempStringBuilderDateTitle = new StringBuilder();
            // For "ko" the line reads date then the end title, e.g. "<date> <end title>"; for any
            // other language it reads "<end title> <date>". Both use the
            // common_date_format_yyyymmddhhmm pattern.
            if (tempCurrentLanguageTitle.equals("ko") == true) {
                tempStringBuilderDateTitle.append(MMUtil.dateToString(virtualBankDetailData.getAccountFullDate(),
                        mContext.getString(R.string.common_date_format_yyyymmddhhmm)));

                tempStringBuilderDateTitle.append(" ");
                tempStringBuilderDateTitle.append(getString(R.string.fragment_account_deposit_account_virtual_account_period_end_title));
            } else {
                tempStringBuilderDateTitle.append(getString(R.string.fragment_account_deposit_account_virtual_account_period_end_title));

                tempStringBuilderDateTitle.append(" ");
                tempStringBuilderDateTitle.append(MMUtil.dateToString(virtualBankDetailData.getAccountFullDate(),
                        mContext.getString(R.string.common_date_format_yyyymmddhhmm)));
            }

            StringBuilder tempStringBuilderDepositAmount = new StringBuilder();
            // The amount carries the exchange currency name from the intent, in the small unit
            // style.
            tempStringBuilderDepositAmount.append(MMUtil.amountExpression(virtualBankDetailData.getAccountAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL,
                    walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, accountDepositIntentData.getExchangeCurrencyType(), tempCurrentLanguageTitle),
                    ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_account_deposit_account_guide_titleview.setText(
                        Html.fromHtml(tempStringBuilderGuideTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_account_deposit_account_info_titleview.setText(
                        Html.fromHtml(tempStringBuilderInfoTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_account_deposit_bank_name_textview.setText(
                        Html.fromHtml(tempStringBuilderBankTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_account_deposit_account_number_textview.setText(
                        Html.fromHtml(tempStringBuilderNumberTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_account_deposit_account_depositor_textview.setText(
                        Html.fromHtml(tempStringBuilderDepositTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_account_deposit_account_date_textview.setText(
                        Html.fromHtml(tempStringBuilderDateTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_account_deposit_account_amount_area_textview.setText(
                        Html.fromHtml(tempStringBuilderDepositAmount.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_account_deposit_account_guide_titleview.setText(
                        Html.fromHtml(tempStringBuilderGuideTitle.toString()));
                fragment_account_deposit_account_info_titleview.setText(
                        Html.fromHtml(tempStringBuilderInfoTitle.toString()));
                fragment_account_deposit_bank_name_textview.setText(
                        Html.fromHtml(tempStringBuilderBankTitle.toString()));
                fragment_account_deposit_account_number_textview.setText(
                        Html.fromHtml(tempStringBuilderNumberTitle.toString()));
                fragment_account_deposit_account_depositor_textview.setText(
                        Html.fromHtml(tempStringBuilderDepositTitle.toString()));
                fragment_account_deposit_account_date_textview.setText(
                        Html.fromHtml(tempStringBuilderDateTitle.toString()));
                fragment_account_deposit_account_amount_area_textview.setText(
                        Html.fromHtml(tempStringBuilderDepositAmount.toString()));
            }

            // The cancel button is made clickable here, and setClickable(false) on the complete
            // button keeps it inert even if setDepositAmount later enables it, since it stays
            // GONE.
            fragment_account_deposit_virtual_account_cancel_button_container.setVisibility(View.VISIBLE);
            fragment_account_deposit_virtual_account_cancel_button.setVisibility(View.VISIBLE);
            fragment_account_deposit_virtual_account_cancel_button.setClickable(true);
            fragment_account_deposit_input_container.setVisibility(View.GONE);
            fragment_account_deposit_complete_button.setVisibility(View.GONE);
            fragment_account_deposit_complete_button.setClickable(false);
        } else {
            // With no virtual account, the notice flag is set without showing the dialog, so a
            // virtual account that appears later in this instance does not trigger the notice.
            if (isDisplayVirtualAccountAlertDialog == false) {
                isDisplayVirtualAccountAlertDialog = true;
            }

            // Falls back to the input state: no account panel, no cancel button, amount input and
            // complete button visible.
            fragment_account_deposit_account_info_container.setVisibility(View.GONE);
            fragment_account_deposit_virtual_account_cancel_button_container.setVisibility(View.GONE);
            fragment_account_deposit_virtual_account_cancel_button.setVisibility(View.GONE);
            fragment_account_deposit_virtual_account_cancel_button.setClickable(false);
            fragment_account_deposit_input_container.setVisibility(View.VISIBLE);
            fragment_account_deposit_complete_button.setVisibility(View.VISIBLE);
            fragment_account_deposit_complete_button.setClickable(true);
        }
    }

    /**
     * Renders the depositor on its button. depositor must be non-null because length() is called
     * on it.
     */
    private void setDepositor(String depositor) {
        StringBuilder tempStringBuilderTitle = new StringBuilder();
        if (depositor.length() > 0) {
            // The system line separator is used as a regex and replaced with a space, so a
            // two-line name such as "Kim\nLee" shows as "Kim Lee".
            tempStringBuilderTitle.append(depositor.replaceAll(System.getProperty("line.separator"), " "));
            // The color is set only for a non-empty name; clearing the name leaves whatever color
            // was set before.
            fragment_account_deposit_depositor_button_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_account_deposit_depositor_button_textview.setText(
                    Html.fromHtml(tempStringBuilderTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_account_deposit_depositor_button_textview.setText(
                    Html.fromHtml(tempStringBuilderTitle.toString()));
        }
    }
    
    /**
     * Shows the wallet balance with the wallet currency's localized name in the normal unit style.
     */
    private void setDepositInfo(DataItemTypeWalletData walletData) {
        String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
        WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();

        StringBuilder tempStringBuilderTitle = new StringBuilder();
        tempStringBuilderTitle.append(MMUtil.amountExpression(walletData.getAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL,
                walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletData.getCurrencyCode(), currentLanguage),
                ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_account_deposit_balance_textview.setText(
                    Html.fromHtml(tempStringBuilderTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_account_deposit_balance_textview.setText(
                    Html.fromHtml(tempStringBuilderTitle.toString()));
        }
    }
    
    /**
     * Renders the fee rate label for the wallet currency. Only a KRW wallet gets a fee item; any
     * other currency shows the fee error text.
     */
    private void setFeeInfo(int walletCurrency) {
        String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
        WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();

        // user fee
        DurianFeeItemData userFeeItemData = null;
        if (walletCurrency == walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW")) {
            // Direct deposits use the deposit fee item and virtual deposits the virtual bank fee;
            // with any other method the item stays null and the error text is shown.
            if (selectDepositMethod == SELECT_DEPOSIT_METHOD_DIRECT_ACCOUNT) {
                userFeeItemData = receiveFeeData.getDuripayDepositFee();
            } else if (selectDepositMethod == SELECT_DEPOSIT_METHOD_VIRTUAL_ACCOUNT) {
                userFeeItemData = receiveFeeData.getVirtualBankFee();
            }
        }

        StringBuilder tempStringBuilderTitle = new StringBuilder();
        if (userFeeItemData != null) {
            // Percentage wins over fixed: a positive percentage is shown even if a fixed fee is
            // also set. Both zero shows the free label.
            if (userFeeItemData.getPercentage() > 0) {
                // "###.##" keeps at most two decimals and drops trailing zeros, so 1.5 shows "1.5
                // %" and 2.0 shows "2 %".
                tempStringBuilderTitle.append(new DecimalFormat("###.##").format(userFeeItemData.getPercentage()));
                tempStringBuilderTitle.append(" ");
                tempStringBuilderTitle.append("%");

                fragment_account_deposit_fee_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            } else if (userFeeItemData.getFixed() > 0) {
                // The fixed fee is labeled with the loaded wallet's currency, so receiveWalletData
                // must already be set.
                tempStringBuilderTitle.append(MMUtil.amountExpression(userFeeItemData.getFixed(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL,
                        walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, receiveWalletData.getCurrencyCode(), currentLanguage),
                        ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

                fragment_account_deposit_fee_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            } else {
                tempStringBuilderTitle.append(getString(R.string.fragment_account_deposit_fee_free));

                fragment_account_deposit_fee_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
            }
        } else {
            // Reached when the wallet is not KRW or the method has no fee item.
            tempStringBuilderTitle.append(getString(R.string.fragment_account_deposit_fee_error));

            fragment_account_deposit_fee_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_account_deposit_fee_textview.setText(
                    Html.fromHtml(tempStringBuilderTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_account_deposit_fee_textview.setText(
                    Html.fromHtml(tempStringBuilderTitle.toString()));
        }
    }
    
    /**
     * Redraws the entered amount, fee and total. amount is in the exchange currency, while the fee
     * and total lines are labeled with walletCurrency's name.
     */
    private void setDepositAmount(int walletCurrency, int exchangeCurrency, double amount) {
        String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
        WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();
        // Localized name of the wallet currency, used for the fee and total lines.
        String walletCurrencyName = walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletCurrency, currentLanguage);

        StringBuilder exchangeAmountTitle = new StringBuilder();
        exchangeAmountTitle.append(MMUtil.amountExpression(amount, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD,
                walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, exchangeCurrency, currentLanguage),
                ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_BIG, true));

        StringBuilder feeTitle = new StringBuilder();
        feeTitle.append(getString(R.string.fragment_account_deposit_calculation_fee_title));

        StringBuilder feeTitle2 = new StringBuilder();
        StringBuilder allTotalTitle = new StringBuilder();

        // A positive amount shows the calculation area and enables the complete button. Zero or
        // less hides the area, disables the button and shows zero fee and total.
        if (amount > 0) {
            fragment_account_deposit_calculation_area.setVisibility(View.VISIBLE);
            fragment_account_deposit_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
            fragment_account_deposit_complete_button.setClickable(true);
            fragment_account_deposit_complete_button.setBackgroundResource(R.drawable.rectangle_type_1008);

            // 입금 수수료 계산
            double userFee = 0;
            DurianFeeItemData userFeeItemData = null;
            // Fee selection mirrors setFeeInfo: only a KRW wallet gets a fee item, chosen by the
            // current method.
            if (walletCurrency == walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW")) {
                if (selectDepositMethod == SELECT_DEPOSIT_METHOD_DIRECT_ACCOUNT) {
                    userFeeItemData = receiveFeeData.getDuripayDepositFee();
                } else if (selectDepositMethod == SELECT_DEPOSIT_METHOD_VIRTUAL_ACCOUNT) {
                    userFeeItemData = receiveFeeData.getVirtualBankFee();
                }

                if (userFeeItemData != null) {
                    // Percentage fee example: 1.5 percent of 100000 gives 1.5 * 0.01 * 100000 =
                    // 1500, so the total below is 101500.
                    if (userFeeItemData.getPercentage() > 0) {
                        feeTitle.append(" (");
                        feeTitle.append(new DecimalFormat("###.##").format(userFeeItemData.getPercentage()));
                        feeTitle.append("%");
                        feeTitle.append(")");

                        userFee = userFeeItemData.getPercentage() * 0.01 * amount;
                        fragment_account_deposit_calculation_fee_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
                    } else if (userFeeItemData.getFixed() > 0) {
                        // A fixed fee is added as-is, whatever the amount; with fixed 1000 and
                        // amount 50000 the total is 51000.
                        userFee = userFeeItemData.getFixed();

                        fragment_account_deposit_calculation_fee_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
                    } else {
                        feeTitle.append(" (");
                        feeTitle.append(getString(R.string.fragment_account_deposit_fee_free));
                        feeTitle.append(")");

                        // Free fee: the title gets the free label in parentheses and the total
                        // equals the amount.
                        userFee = 0;
                        fragment_account_deposit_calculation_fee_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                    }

                    feeTitle2.append(MMUtil.amountExpression(userFee, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD, walletCurrencyName, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));
                    // The total is built only when a fee item exists; in the error branches below
                    // it stays empty and the total view shows nothing.
                    allTotalTitle.append(MMUtil.amountExpression((amount + userFee), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, walletCurrencyName, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));
                } else {
                    feeTitle2.append(getString(R.string.fragment_account_deposit_fee_error));
                    fragment_account_deposit_calculation_fee_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                }
            } else {
                // Non-KRW wallet: no fee is computed and the fee line shows the error text.
                feeTitle2.append(getString(R.string.fragment_account_deposit_fee_error));
                fragment_account_deposit_calculation_fee_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            }
        } else {
            fragment_account_deposit_calculation_area.setVisibility(View.GONE);
            fragment_account_deposit_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_account_deposit_complete_button.setClickable(false);
            fragment_account_deposit_complete_button.setBackgroundResource(R.drawable.rectangle_square_type_2);

            // Zero fee and zero total are drawn in the wallet currency so the hidden area holds no
            // stale numbers.
            feeTitle2.append(MMUtil.amountExpression(0.0, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD, walletCurrencyName, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));
            allTotalTitle.append(MMUtil.amountExpression(0.0, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, walletCurrencyName, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_account_deposit_amount_textview.setText(Html.fromHtml(exchangeAmountTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_account_deposit_calculation_fee_titleview.setText(Html.fromHtml(feeTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_account_deposit_calculation_fee_textview.setText(Html.fromHtml(feeTitle2.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_account_deposit_calculation_amount_textview.setText(Html.fromHtml(allTotalTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_account_deposit_amount_textview.setText(Html.fromHtml(exchangeAmountTitle.toString()));
            fragment_account_deposit_calculation_fee_titleview.setText(Html.fromHtml(feeTitle.toString()));
            fragment_account_deposit_calculation_fee_textview.setText(Html.fromHtml(feeTitle2.toString()));
            fragment_account_deposit_calculation_amount_textview.setText(Html.fromHtml(allTotalTitle.toString()));
        }
    }
    
    /**
     * Checks run in order: sign-in, then the depositor (direct method only), then a positive
     * amount; the first failure shows a toast or opens sign-in and nothing is sent.
     */
    private void doRegistration() {
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("") == true) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            if (selectDepositMethod == SELECT_DEPOSIT_METHOD_DIRECT_ACCOUNT) {
                if (depositor == null || depositor.trim().equals("") == true) {
                    Toast.makeText(mContext,
                            getString(R.string.common_account_deposit_depositor_empty),
                            Toast.LENGTH_LONG).show();
                    return;
                }
            }
            if (currentInputAmount <= 0) {
                Toast.makeText(mContext,
                        getString(R.string.common_account_deposit_amount_empty),
                        Toast.LENGTH_LONG).show();
                return;
            }

            if (selectDepositMethod == SELECT_DEPOSIT_METHOD_DIRECT_ACCOUNT) {
                // Direct registration sends the depositor, the exchange currency type and the
                // amount.
                TxItemTypeAccountDepositData accountDepositData = new TxItemTypeAccountDepositData(
                        depositor, accountDepositIntentData.getExchangeCurrencyType(), currentInputAmount);

                // The date format only affects Date fields, if the request object has any.
                final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                uploadData(gson.toJson(accountDepositData));
            } else if (selectDepositMethod == SELECT_DEPOSIT_METHOD_VIRTUAL_ACCOUNT) {
                // Virtual issuance sends only the amount; the account details come back through
                // virtualBankData.
                TxItemTypeVirtualBankInfoData virtualBankInfoData = new TxItemTypeVirtualBankInfoData(currentInputAmount);

                final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                virtualBankData(gson.toJson(virtualBankInfoData));
            } else {
                // Reached only if selectDepositMethod holds a code other than direct or virtual.
                Toast.makeText(mContext,
                        getString(R.string.common_error_select_deposit_method_title),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Requests cancellation of the shown virtual account. Blank user id goes to sign-in, and the
     * direct method only gets a toast saying cancellation is for virtual accounts.
     */
    private void doCancel() {
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("") == true) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            if (selectDepositMethod == SELECT_DEPOSIT_METHOD_VIRTUAL_ACCOUNT) {
                // A missing detail or id means nothing is cancellable, so an error toast is shown
                // and no request is made.
                if (receiveVirtualBankDetailData != null && receiveVirtualBankDetailData.getId() != null) {
                    TxItemTypeVirtualBankCancelData virtualBankCancelData = new TxItemTypeVirtualBankCancelData(receiveVirtualBankDetailData.getId());

                    final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                    virtualAccountCancelData(gson.toJson(virtualBankCancelData));
                } else {
                    Toast.makeText(mContext,
                            getString(R.string.common_account_deposit_virtual_account_cancel_error),
                            Toast.LENGTH_LONG).show();
                }
            } else if (selectDepositMethod == SELECT_DEPOSIT_METHOD_DIRECT_ACCOUNT) {
                Toast.makeText(mContext,
                        getString(R.string.common_account_deposit_virtual_account_cancel_only),
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mContext,
                        getString(R.string.common_error_select_deposit_method_title),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The dialog is attached to the child fragment manager of this fragment and reports back
     * through onClickButton(AlertDialog, ...).
     */
    private void showAlertDialog(int dialogId, String title, String message, int buttonType) {
        AlertDialog alertDialog = AlertDialog.newInstance(
                new AlertDialogItem(dialogId, title, message, buttonType), this);
        alertDialog.show(getChildFragmentManager(), "AlertDialog");
    }

    /**
     * The sign-in screen answers in onActivityResult; a matching return type there triggers
     * onRefresh.
     */
    private void goSigninSelectorActivity(int signinSelectorActivityType) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectorActivityType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }
    
    private void goVirtualBankWebViewActivity(String requestUrl, String requestData, String requestId) {
        // Sign-in is checked again before opening the payment web view, since the issuance reply
        // arrives asynchronously.
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("") == true) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            VirtualBankWebViewIntentData virtualBankWebViewIntentData = new VirtualBankWebViewIntentData(
                    ApplicationCommonData.VIRTUAL_BANK_WEB_VIEW_TYPE_VIRTUAL_BANK_DEPOSIT, requestUrl, requestData, requestId);
            Intent intent = new Intent(mContext, VirtualBankWebViewActivity.class);
            intent.putExtra("VirtualBankWebViewData", virtualBankWebViewIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_VIRTUAL_BANK_WEB_VIEW_ACTIVITY);
        }
    }
    
    /**
     * Adds the virtual account menu cell; its button code SELECT_DEPOSIT_METHOD_VIRTUAL_ACCOUNT is
     * what onClickMenuCell reads back.
     */
    private void setVirtualAccountMenu(List<MenuCellButtonType2Item> componentList) {
        // 가상 계좌
        componentList.add(new MenuCellButtonType2Item("VIRTUAL_ACCOUNT", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_1,
                R.drawable.ripple_round_button_type_1008_2, R.drawable.rectangle_round_type_1_2, SELECT_DEPOSIT_METHOD_VIRTUAL_ACCOUNT,
                getString(R.string.fragment_account_deposit_select_deposit_method_virtual_account_title),
                ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", ""));
    }

    ////////////////////////// user action

    public void onRefresh() {
        // Entry point for every reload. A blank user id opens sign-in; otherwise the chain starts
        // at the fee request for direct deposits, or at the virtual account request for virtual
        // deposits in KRW.
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("") == true) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            if (selectDepositMethod == SELECT_DEPOSIT_METHOD_DIRECT_ACCOUNT) {
                feeLoadData(selectDepositMethod);
            } else if (selectDepositMethod == SELECT_DEPOSIT_METHOD_VIRTUAL_ACCOUNT) {
                WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();

                // 원화 입금일 때만 가상계좌 정보를 조회
                if (accountDepositIntentData.getExchangeCurrencyType() == walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW")) {
                    virtualAccountLoadData(selectDepositMethod);
                } else {
                    feeLoadData(selectDepositMethod);
                }
            } else {
                Toast.makeText(mContext,
                        getString(R.string.common_error_select_deposit_method_title),
                        Toast.LENGTH_LONG).show();
            }
        }
    }
    /////////////////////////

    ////////////////////////// 버튼입력 처리 //////////////////////////

    @Override
    public void onNumberInputType1BottomSheet(NumberInputType1BottomSheet bottomSheet,
                                              int sheetId, int exchangeCurrencyType, double inputAmount) {
        // Only the deposit-mode sheet is handled. The amount is kept and redrawn with the currency
        // type the sheet reports.
        if (sheetId == ApplicationCommonData.NUMBER_INPUT_TYPE1_BOTTOM_SHEET_MODE_DEPOSIT) {
            // Without wallet data there is no currency to label the fee and total, so the user
            // gets an error toast and is sent back through the host.
            if (receiveWalletData != null) {
                currentInputAmount = inputAmount;
                setDepositAmount(receiveWalletData.getCurrencyCode(), exchangeCurrencyType, inputAmount);
            } else {
                Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();

                if (accountDepositFragmentListener != null) {
                    accountDepositFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY_RETURN);
                }
            }
        }
    }

    /**
     * Handles taps on the views registered in onActivityCreated, matched by view tag after a
     * debounce.
     */
    @Override
    public void onClick(View view) {
        // The last click time lives in the application object, so a tap anywhere in the app within
        // MIN_CLICK_INTERVAL of the previous one is ignored here.
        if ((SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if (view.getTag().equals("ACCOUNT_NUMBER_COPY_BUTTON") == true) {
            if (copyAccountNumber == null || copyAccountNumber.trim().equals("") == true) {
                Toast.makeText(mContext,
                        getString(R.string.fragment_account_deposit_account_number_copy_error),
                        Toast.LENGTH_LONG).show();
            } else {
                // Hyphens and spaces are removed before copying: "123-45 678" becomes "12345 678"
                // and then "12345678".
                String accountNumber = copyAccountNumber.replaceAll("-", "").trim().replaceAll(" ", "");
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("AccountNumber", accountNumber);
                clipboardManager.setPrimaryClip(clipData);

                Toast.makeText(mContext,
                        getString(R.string.fragment_account_deposit_account_number_copy_ok),
                        Toast.LENGTH_LONG).show();
            }
        } else if (view.getTag().equals("VIRTUAL_ACCOUNT_CANCEL_BUTTON") == true) {
            doCancel();
        } else if (view.getTag().equals("DEPOSIT_DEPOSITOR_BUTTON") == true) {
            // The current depositor and the depositor input type are passed on; the result comes
            // back in onActivityResult under INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY.
            TextInputIntentData textInputIntentData = new TextInputIntentData(ApplicationCommonData.TEXT_INPUT_TYPE_DEPOSITOR, depositor);
            Intent intent = new Intent(mContext, TextInputActivity.class);
            intent.putExtra("TextInputData", textInputIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY);
        } else if (view.getTag().equals("DEPOSIT_AMOUNT_BUTTON") == true) {
            if (receiveWalletData != null) {
                // The sheet gets the exchange currency, the wallet balance and the current amount;
                // its answer arrives in onNumberInputType1BottomSheet.
                NumberInputType1BottomSheet.newInstance(
                        new NumberInputType1BottomSheetData(ApplicationCommonData.NUMBER_INPUT_TYPE1_BOTTOM_SHEET_MODE_DEPOSIT, true,
                                accountDepositIntentData.getExchangeCurrencyType(), receiveWalletData.getAmount(), currentInputAmount), this)
                        .show(getChildFragmentManager(), "NumberInputType1BottomSheet");
            } else {
                Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();

                if (accountDepositFragmentListener != null) {
                    accountDepositFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY_RETURN);
                }
            }
        } else if(view.getTag().equals("COMPLETE_BUTTON") == true) {
            // The complete button does not register directly. It shows an information dialog, and
            // registration happens only when that dialog's button 0 is pressed.
            showInformationErrorDialog(ApplicationCommonData.DIALOG_TYPE_ERROR_ALARM, getString(R.string.dialog_message_setting_view_push_alarm_title), getString(R.string.dialog_message_account_deposit_contents));
        }
    }

    /**
     * Handles the error view buttons with the same shared debounce as onClick.
     */
    @Override
    public void onClickErrorViewButton(CommonErrorView errorView,
                                       View view, String errorCodeTag) {
        if ((SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Retry and sign-in both call onRefresh; onRefresh itself decides whether to open sign-in
        // or reload.
        if (errorCodeTag.equals("ERROR_RETRY_BUTTON") == true) {
            // 데이터 재시도
            onRefresh();
        } else if (errorCodeTag.equals("ERROR_BACK_BUTTON") == true) {
            // Filling 코드 반환
            if (accountDepositFragmentListener != null) {
                accountDepositFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY_RETURN);
            }
        } else if (errorCodeTag.equals("ERROR_SIGNIN_BUTTON") == true) {
            // Signin 창
            onRefresh();
        }
    }

    @Override
    public void onClickMenuCell(ComponentMenuView componentMenuView, GenericMenuCell menuCell, Object object) {
        // Clicks from other menu views or with other payloads are ignored.
        if (componentMenuView.getViewId().equals("SelectDepositMethodMenuView") && (object instanceof MenuCellButtonType2Item)) {
            // The cell's button code becomes the method; it is one of the SELECT_DEPOSIT_METHOD_
            // constants set when the cells were built.
            selectDepositMethod = ((MenuCellButtonType2Item)object).getMenuCellButtonCode();

            StringBuilder stringBuilderTitle = new StringBuilder();
            // Only the direct method shows the depositor field and turns the toolbar option
            // buttons on.
            if (selectDepositMethod == SELECT_DEPOSIT_METHOD_DIRECT_ACCOUNT) {
                fragment_account_deposit_depositor_button_area.setVisibility(View.VISIBLE);
                stringBuilderTitle.append(getString(R.string.fragment_account_deposit_direct_account_complete_button_title));

                if (accountDepositFragmentListener != null) {
                    accountDepositFragmentListener.onToolbarViewOptionButtons(this, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_ACTIVE_VIEW);
                }
            } else if (selectDepositMethod == SELECT_DEPOSIT_METHOD_VIRTUAL_ACCOUNT) {
                fragment_account_deposit_depositor_button_area.setVisibility(View.GONE);
                stringBuilderTitle.append(getString(R.string.fragment_account_deposit_virtual_account_complete_button_title));

                if (accountDepositFragmentListener != null) {
                    accountDepositFragmentListener.onToolbarViewOptionButtons(this, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_VIEW);
                }
            } else {
                fragment_account_deposit_depositor_button_area.setVisibility(View.GONE);
                stringBuilderTitle.append(getString(R.string.fragment_account_deposit_select_deposit_method_complete_button_title));

                if (accountDepositFragmentListener != null) {
                    accountDepositFragmentListener.onToolbarViewOptionButtons(this, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_VIEW);
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_account_deposit_complete_button_titleview.setText(
                        Html.fromHtml(stringBuilderTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_account_deposit_complete_button_titleview.setText(
                        Html.fromHtml(stringBuilderTitle.toString()));
            }

            // Reloads for the new method, which redraws the account panel, fee and totals from
            // fresh data.
            onRefresh();
        }
    }

    @Override
    public void onClickButton(AlertDialog alertDialog, AlertDialogItem alertDialogItem, int buttonType) {
        // The virtual account notice has no choices; any button only closes it.
        alertDialog.CancelDialog();
    }

    /**
     * Routes results from the text input, sign-in and virtual bank web view activities started by
     * this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY_RETURN) {
                // data is read without a null check, so these result codes are expected to come
                // with an Intent.
                TextInputIntentData textInputIntentData = (TextInputIntentData)data.getSerializableExtra("ReturnTextInputData");
                // The depositor is taken only when the returned input type is the depositor type.
                if (textInputIntentData != null && textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_DEPOSITOR) {
                    depositor = textInputIntentData.getTextInputString();
                    setDepositor(depositor);
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData)data.getSerializableExtra("SigninSelectorDataReturn");
                // Only the default return type reloads the screen after sign-in.
                if (signinSelectorIntentData != null && signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                    onRefresh();
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_VIRTUAL_BANK_WEB_VIEW_ACTIVITY) {
            // A plain return reloads as is. A completed flow of the deposit type reloads too, and
            // clears the inputs first only when a non-blank virtual account id came back.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_VIRTUAL_BANK_WEB_VIEW_ACTIVITY_RETURN) {
                onRefresh();
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_VIRTUAL_BANK_WEB_VIEW_ACTIVITY_COMPLETE) {
                VirtualBankWebViewIntentData virtualBankWebViewIntentData = (VirtualBankWebViewIntentData)data.getSerializableExtra("ReturnVirtualBankWebViewData");
                if (virtualBankWebViewIntentData != null && virtualBankWebViewIntentData.getVirtualBankWebViewType() == ApplicationCommonData.VIRTUAL_BANK_WEB_VIEW_TYPE_VIRTUAL_BANK_DEPOSIT) {
                    if (virtualBankWebViewIntentData.getReturnVirtualAccountId() != null && virtualBankWebViewIntentData.getReturnVirtualAccountId().trim().equals("") == false) {
                        depositor = "";
                        setDepositor(depositor);
                        currentInputAmount = 0;
                    }

                    onRefresh();
                }
            }
        }
    }
    
    /////////////////////////

    /////////////////////////
    private void showInformationErrorDialog(int dialogId, String title, String message) {
        // Shown from the complete button; the answer comes back through
        // onClickButton(InformationErrorAlarmDialog, ...).
        InformationErrorAlarmDialog infomartionDialog = InformationErrorAlarmDialog.newInstance(
                new InformationDialogItem(dialogId, title, message), this);
        infomartionDialog.show(getChildFragmentManager(), "InformationErrorDialog");
    }

    /////////////////////////
    @Override
    public void onClickButton(InformationErrorAlarmDialog informationDialog, InformationDialogItem informationDialogItem, int buttonType) {
        // The dialog is closed first. Button 0 goes on to doRegistration; any other button only
        // closes the dialog.
        informationDialog.CancelDialog();
        if (buttonType == 0) {
            doRegistration();
        }
    }

    /////////////////////////

}
