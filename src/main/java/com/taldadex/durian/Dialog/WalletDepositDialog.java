/*
 * Bottom-sheet dialog where a signed-in user asks to deposit money into a wallet, either by bank
 * transfer to a shown account or through a virtual account that is issued on a payment page
 * embedded in the sheet. onActivityCreated binds the views and calls onRefresh, which starts a
 * chain of server calls: a virtual-account lookup when needed, then the fee table, then the
 * wallet. Each callback starts the next call, and the last one draws the balance, fee and amount.
 * The complete button goes through doRegistration. That leads either to a deposit upload or to a
 * virtual-bank request, which opens the in-sheet WebView and polls the account state until it is
 * ready. The fields selectDepositMethod, currentInputAmount, depositor and nowLoadView are shared
 * by every step and decide which branch each one takes.
 */
package com.taldadex.durian.Dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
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
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.taldadex.durian.util.ObservableWebView;

import cz.msebera.android.httpclient.util.EncodingUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The sheet implements the callbacks of the views and dialogs it opens itself (alert, number
 * input, menu and information dialog), so their results come back to the methods below. Build it
 * through newInstance, which sets the listener and the required amount. The empty constructor
 * leaves requiredAmount at 0, so the amount starts empty.
 */
public class WalletDepositDialog extends BottomSheetDialogFragment
  implements View.OnClickListener,
        AlertDialog.AlertDialogListener,
        NumberInputType1BottomSheet.NumberInputType1BottomSheetListener,
        ComponentMenuView.ComponentMenuViewListener,
        InformationErrorAlarmDialog.InformationDialogListener
{
    // View Load Step
    private static final int LOAD_VIEW_WALLET_DEPOSIT = 1000;
    /**
     * nowLoadView holds LOAD_VIEW_WALLET_DEPOSIT while the deposit form is shown and
     * LOAD_VIEW_WALLET_VIRTUALBANK while the payment WebView covers it. CancelDialog and the back
     * key branch on this value to decide between closing the sheet and closing the page.
     */
    private static final int LOAD_VIEW_WALLET_VIRTUALBANK = 2000;

    //VirtualBank Polling 시간.
    private int intervalTime = 1000;
    /**
     * Created in goVirtualBankViewActivity, so it stays null until the first payment page is
     * opened; onDismiss checks for null before using it.
     */
    private Handler mHandler;
    /**
     * Polling task that calls virtualBankCheckLoadData with the account id captured when the page
     * was opened. Each response posts it again, so there is no repeating timer, only a chain of
     * one-shot posts.
     */
    private Runnable mRunnable;
    /**
     * Checked before every repost. closeVirtualBankViewActivity and onDismiss clear it, so a
     * response still in flight cannot restart polling after the page or sheet is gone.
     */
    private boolean isAblePolling = false;

    //DepositMethod
    public static final int SELECT_DEPOSIT_METHOD_NONE = 1000;
    /**
     * These codes are also stored in the menu cells as their button code, so onClickMenuCell can
     * copy a cell's code straight into selectDepositMethod.
     */
    public static final int SELECT_DEPOSIT_METHOD_DIRECT_ACCOUNT = 2000;
    public static final int SELECT_DEPOSIT_METHOD_VIRTUAL_ACCOUNT = 3000;
    /**
     * onActivityCreated forces this to DIRECT_ACCOUNT, and afterwards only onClickMenuCell changes
     * it. Any value other than the two methods makes onRefresh, doRegistration and doCancel show
     * an error toast instead of loading or sending anything.
     */
    private int selectDepositMethod = SELECT_DEPOSIT_METHOD_NONE;

    /**
     * Makes the virtual-account notice alert appear at most once per sheet instance. It is also
     * set when a lookup finds no virtual account, so a later lookup that does find one shows no
     * alert.
     */
    private boolean isDisplayVirtualAccountAlertDialog = false;

    /**
     * Menu of deposit methods; its clicks come back to onClickMenuCell under the view id given at
     * construction.
     */
    private ComponentMenuView compoentMenuViewSelectDepositMethod;

    protected Context mContext;
    /**
     * Inflated once and then returned again by later onCreateView calls. The close button and
     * CancelDialog set it to null so the next show inflates a fresh layout.
     */
    private View mainView;
    /**
     * Guards the one-time menu highlight and the initial nowLoadView value in onActivityCreated,
     * so re-binding a reused view does not reset them.
     */
    protected boolean isInitLoadedContents = false;

    // 입금 계좌 동의
    private boolean isAgreeNotice = false;

    /**
     * Title label. It is rewritten for each deposit method and replaced with the web-view title
     * while the payment page is open.
     */
    private TextView xml_dialog_title_button;
    private ImageView xml_dialog_close_button;

    //xml_bottom_sheet_toobal_layout
    private LinearLayout xml_bottom_sheet_toobal_layout;

    //Agree Notice CheckBox
    private RelativeLayout fragment_product_order_check_agree_notice_check_button;
    /**
     * The box's change listener mirrors its state into isAgreeNotice; the complete button reads
     * that flag, not the box.
     */
    private CheckBox fragment_product_order_check_agree_notice_checkbox;

    //Virtual Bank Web View
    private FrameLayout fragment_virtual_bank_web_view_layout_container;
    /**
     * Receives the posted payment form. Its height is set to the screen height minus the toolbar
     * height before anything is loaded.
     */
    private ObservableWebView fragment_virtual_bank_web_view_container;

    //select_deposit_method_cell_container
    private LinearLayout fragment_account_deposit_select_deposit_method_container;

    //root View
    private LinearLayout fragment_account_deposit_layout;

    //입금계좌정보 View
    private LinearLayout fragment_account_deposit_account_info_container;
    private TextView fragment_account_deposit_account_guide_titleview;
    private TextView fragment_account_deposit_account_info_titleview;
    private TextView fragment_account_deposit_bank_name_textview;
    private TextView fragment_account_deposit_account_number_textview;
    private TextView fragment_account_deposit_account_depositor_textview;
    private FrameLayout fragment_account_deposit_account_number_copy_button;

    private TextView fragment_account_deposit_account_date_textview;
    private RelativeLayout fragment_account_deposit_account_amount_area;
    private TextView fragment_account_deposit_account_amount_area_textview;

    private LinearLayout fragment_account_deposit_how_to_deposit_area;
    /**
     * Raw account number from whichever setAccountInfo ran last. The copy button strips hyphens
     * and spaces from it before copying.
     */
    private String copyAccountNumber;


    //입금 계좌 cancel button - 가상 계좌용
    private LinearLayout fragment_account_deposit_virtual_account_cancel_button_container;
    /**
     * Shown only while a virtual account exists; setAccountInfo hides it and makes it unclickable
     * in every other case.
     */
    private FrameLayout fragment_account_deposit_virtual_account_cancel_button;

    // 입급요청서
    private LinearLayout fragment_account_deposit_input_container;

    //입금의뢰인
    private LinearLayout fragment_account_deposit_depositor_button_area;
    private FrameLayout fragment_account_deposit_depositor_button;
    private TextView fragment_account_deposit_depositor_button_textview;
    /**
     * Name typed in TextInputActivity. A direct-account registration cannot be sent without it,
     * and it is reset to empty after each successful request.
     */
    private String depositor;

    //입금내용
    private TextView fragment_account_deposit_balance_textview;
    private TextView fragment_account_deposit_fee_textview;

    //입금금액
    private FrameLayout fragment_account_deposit_amount_button;
    private TextView fragment_account_deposit_amount_textview;
    private LinearLayout fragment_account_deposit_calculation_area;
    private TextView fragment_account_deposit_calculation_fee_titleview;
    private TextView fragment_account_deposit_calculation_fee_textview;
    /**
     * Total line, that is the entered amount plus the computed fee, written by setDepositAmount.
     */
    private TextView fragment_account_deposit_calculation_amount_textview;

    //요청button
    private FrameLayout fragment_account_deposit_complete_button;
    private TextView fragment_account_deposit_complete_button_titleview;

    // data
    private AccountDepositIntentData accountDepositIntentData;

    /**
     * Last wallet response; null until walletLoadData succeeds. While it is null, the amount
     * button and the number-input callback show an error and dismiss the sheet.
     */
    private DataItemTypeWalletData receiveWalletData;
    /**
     * Fee table stored by feeLoadData. setFeeInfo and setDepositAmount read it without a null
     * check, so they are only called after walletLoadData, which runs once this is stored.
     */
    private DurianFeeData receiveFeeData;
    /**
     * Amount to deposit, in the exchange currency. onRefresh copies requiredAmount into it for
     * direct deposits and for KRW virtual deposits. Because of that, the reset to 0 after a
     * successful request is overwritten by the refresh that follows.
     */
    private double currentInputAmount;
    /**
     * Virtual account found by virtualAccountLoadData. It is cleared at the start of every lookup,
     * and doCancel needs its id to send a cancel.
     */
    private DataItemTypeVirtualBankDetailData receiveVirtualBankDetailData;

    private WalletDepositDialogListener walletDepositDialogListener = null;

    //입금액
    private double requiredAmount = 0;

    /**
     * Callback for the host, carrying this sheet and an integer result type.
     */
    public interface WalletDepositDialogListener {
        void onClickButton(WalletDepositDialog walletDepositDialog, int returnDateType);
    }

    /**
     * Example: newInstance(50000, listener) makes every onRefresh start the direct-deposit amount
     * at 50000. Both values live only in plain fields of the new instance.
     */
    public static WalletDepositDialog newInstance(double requiredAmountData, WalletDepositDialogListener walletDepositDialogListener) {
        WalletDepositDialog walletDepositDialog = new WalletDepositDialog();
        walletDepositDialog.walletDepositDialogListener = walletDepositDialogListener;
        walletDepositDialog.requiredAmount = requiredAmountData;

        return walletDepositDialog;
    }

    public WalletDepositDialog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why the bottom-sheet theme is
        // applied in onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Inflate only the first time. A kept mainView is returned unchanged, with its view state,
        // and the layout listener below is not added again.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.bottom_sheet_wallet_deposit, container, false);

            // Application context, later cast to MainApplication for user data, code tables,
            // progress display and the shared click time; the toasts also use it.
            mContext = getActivity().getApplicationContext();

            WalletCodeData walletCodeData = ((MainApplication) mContext).getAppCodeData().getWallet();
            // Wallet currency and exchange currency are both the code registered for KRW. So
            // onRefresh's KRW check passes, and walletLoadData asks for that currency.
            accountDepositIntentData = new AccountDepositIntentData(0,
                    walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW"),
                    walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW"));

            // Runs after each layout pass, when mainView has a measured height, and uses that
            // height to size the sheet.
            mainView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    BottomSheetDialog mBottomSheetDialog = (BottomSheetDialog) getDialog();
                    FrameLayout bottomSheetInternal = (FrameLayout) mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheetInternal);

                    // Peek height equal to the content height opens the sheet fully.
                    // setHideable(false) keeps a downward drag from hiding it.
                    behavior.setPeekHeight(mainView.getHeight());
                    behavior.setHideable(false);

                    // Callback
                    behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        // Only logs state changes and slides; sheet behaviour itself is not
                        // changed here.
                        @Override
                        public void onStateChanged(View bottomSheet, int newState) {
                            MMUtil.e_log("onStateChanged bottomSheet :: " + bottomSheet);
                            MMUtil.e_log("newState :: " + newState);
                        }

                        @Override
                        public void onSlide(View bottomSheet, float slideOffset) {
                            MMUtil.e_log("onSlide bottomSheet :: " + bottomSheet);
                        }
                    });
                }
            });
        }

        return mainView;
    }


    // This event is triggered soon after onCreateView().
    // Any view setup should occur here.  E.g., view lookups and attaching view listeners.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Every view reference is looked up again from mainView on each call, including when the
        // view was reused, and all listeners are attached before onRefresh starts loading.
        super.onActivityCreated(savedInstanceState);

        //Title View
        xml_dialog_title_button = mainView.findViewById(R.id.xml_dialog_title_button);

        //Close Button
        xml_dialog_close_button = mainView.findViewById(R.id.xml_dialog_close_button);

        // Close button: dismiss first, then drop mainView so a later show of the same instance
        // builds a new layout instead of reusing the old one.
        xml_dialog_close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MMUtil.e_log("close!!");
                dismiss();
                mainView = null;
            }
        });

        // Select Deposit Menu
        fragment_account_deposit_select_deposit_method_container = mainView.findViewById(R.id.fragment_account_deposit_select_deposit_method_container);

        // Only a direct-account cell is added to the method menu here, and its code matches the
        // default set just below.
        List<MenuCellButtonType2Item> depositMenuCellButtonType2Items;
        depositMenuCellButtonType2Items = new ArrayList<>();

        // 기본 선택은 Direct Account
        selectDepositMethod = SELECT_DEPOSIT_METHOD_DIRECT_ACCOUNT;

        // 지갑계좌
        depositMenuCellButtonType2Items.add(new MenuCellButtonType2Item("DIRECT_ACCOUNT",
                ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_1,
                R.drawable.ripple_round_button_type_1008_2,
                R.drawable.rectangle_round_type_1_2,
                SELECT_DEPOSIT_METHOD_DIRECT_ACCOUNT,
                getString(R.string.fragment_account_deposit_select_deposit_method_direct_account_title),
                ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON,
                "",""));

        // Container style for the menu: white background, zero margins and the padding values in
        // PaddingDataType's own order.
        CommonComponentData commonComponentData = new CommonComponentData(
                0,
                0,
                "#FFFFFF",
                new MarginDataType(0, 0, 0, 0),
                new PaddingDataType(20, 20, 20, 10)
        );

        ComponentMenuViewData componentMenuViewData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE2, commonComponentData, null, null, null, depositMenuCellButtonType2Items);
        // onClickMenuCell uses the view id string "SelectDepositMethodMenuView" to tell this
        // menu's clicks from others.
        compoentMenuViewSelectDepositMethod = new ComponentMenuView(mContext, "SelectDepositMethodMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, componentMenuViewData, this);

        fragment_account_deposit_select_deposit_method_container.addView(compoentMenuViewSelectDepositMethod);

        // DirectDeposit Info View (입금지갑주소)

        // DirectAccount - Guide || Virtual Account - Guide
        fragment_account_deposit_account_info_container = mainView.findViewById(R.id.fragment_account_deposit_account_info_container);
        fragment_account_deposit_account_guide_titleview = mainView.findViewById(R.id.fragment_account_deposit_account_guide_titleview);
        fragment_account_deposit_account_info_titleview = mainView.findViewById(R.id.fragment_account_deposit_account_info_titleview);
        fragment_account_deposit_bank_name_textview = mainView.findViewById(R.id.fragment_account_deposit_bank_name_textview);
        fragment_account_deposit_account_number_textview = mainView.findViewById(R.id.fragment_account_deposit_account_number_textview);
        fragment_account_deposit_account_depositor_textview = mainView.findViewById(R.id.fragment_account_deposit_account_depositor_textview);
        fragment_account_deposit_account_date_textview = mainView.findViewById(R.id.fragment_account_deposit_account_date_textview);

        fragment_account_deposit_account_number_copy_button = mainView.findViewById(R.id.fragment_account_deposit_account_number_copy_button);
        // The buttons share this sheet as their listener. onClick tells them apart by view tag, so
        // each must carry the matching tag in the layout.
        fragment_account_deposit_account_number_copy_button.setOnClickListener(this);

        // DirectDeposit (Account_amount || Virtual Account)
        fragment_account_deposit_account_amount_area = mainView.findViewById(R.id.fragment_account_deposit_account_amount_area);
        fragment_account_deposit_account_amount_area_textview = mainView.findViewById(R.id.fragment_account_deposit_account_amount_area_textview);

        // How To Deposit
        fragment_account_deposit_how_to_deposit_area = mainView.findViewById(R.id.fragment_account_deposit_how_to_deposit_area);

        fragment_account_deposit_input_container = mainView.findViewById(R.id.fragment_account_deposit_input_container);

        // Virtual Account 삭제 버튼 영역
        fragment_account_deposit_virtual_account_cancel_button_container = mainView.findViewById(R.id.fragment_account_deposit_virtual_account_cancel_button_container);
        fragment_account_deposit_virtual_account_cancel_button = mainView.findViewById(R.id.fragment_account_deposit_virtual_account_cancel_button);
        // Tagged as the virtual-account cancel button; onClick routes it to doCancel.
        fragment_account_deposit_virtual_account_cancel_button.setOnClickListener(this);

        // Sender
        fragment_account_deposit_depositor_button_area = mainView.findViewById(R.id.fragment_account_deposit_depositor_button_area);
        fragment_account_deposit_depositor_button = mainView.findViewById(R.id.fragment_account_deposit_depositor_button);
        fragment_account_deposit_depositor_button.setOnClickListener(this);
        fragment_account_deposit_depositor_button_textview = mainView.findViewById(R.id.fragment_account_deposit_depositor_button_textview);

        // ROOT View
        fragment_account_deposit_layout = mainView.findViewById(R.id.fragment_account_deposit_layout);

        // Deposit Amount
        fragment_account_deposit_balance_textview = mainView.findViewById(R.id.fragment_account_deposit_balance_textview);
        fragment_account_deposit_fee_textview = mainView.findViewById(R.id.fragment_account_deposit_fee_textview);

        // Amount
        fragment_account_deposit_amount_textview = mainView.findViewById(R.id.fragment_account_deposit_amount_textview);

        // Deposit Amount Button
        fragment_account_deposit_amount_button = mainView.findViewById(R.id.fragment_account_deposit_amount_button);
        // Opens the number-input sheet, but only for direct deposits once wallet data has loaded.
        fragment_account_deposit_amount_button.setOnClickListener(this);

        // Deposit Calculation
        fragment_account_deposit_calculation_area = mainView.findViewById(R.id.fragment_account_deposit_calculation_area);
        fragment_account_deposit_calculation_fee_titleview = mainView.findViewById(R.id.fragment_account_deposit_calculation_fee_titleview);
        fragment_account_deposit_calculation_fee_textview = mainView.findViewById(R.id.fragment_account_deposit_calculation_fee_textview);
        fragment_account_deposit_calculation_amount_textview = mainView.findViewById(R.id.fragment_account_deposit_calculation_amount_textview);

        // Complete Button
        fragment_account_deposit_complete_button = mainView.findViewById(R.id.fragment_account_deposit_complete_button);
        fragment_account_deposit_complete_button.setOnClickListener(this);
        fragment_account_deposit_complete_button_titleview = mainView.findViewById(R.id.fragment_account_deposit_complete_button_titleview);

        //Agree Notice Check
        fragment_product_order_check_agree_notice_check_button = mainView.findViewById(R.id.fragment_product_order_check_agree_notice_check_button);
        fragment_product_order_check_agree_notice_checkbox = mainView.findViewById(R.id.fragment_product_order_check_agree_notice_checkbox);
        // The whole row toggles the checkbox, so a tap anywhere on it counts as agreeing or
        // withdrawing.
        fragment_product_order_check_agree_notice_check_button.setOnClickListener(this);

        //Web View
        fragment_virtual_bank_web_view_layout_container = mainView.findViewById(R.id.fragment_virtual_bank_web_view_layout_container);
        fragment_virtual_bank_web_view_container = mainView.findViewById(R.id.fragment_virtual_bank_web_view_container);

        // xml_bottom_sheet_toobal_layout
        xml_bottom_sheet_toobal_layout = mainView.findViewById(R.id.xml_bottom_sheet_toobal_layout);

        // Keeps isAgreeNotice equal to the checkbox state, whether the box itself or the
        // surrounding row was tapped.
        fragment_product_order_check_agree_notice_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked == true) {
                    isAgreeNotice = true;
                }
                else {
                    isAgreeNotice = false;
                }
            }
        });

        // 입금자 기본 초기화 처리
        currentInputAmount = 0;
        // Inputs are reset on every bind; setDepositor("") clears the depositor label text to
        // match.
        depositor = "";

        setDepositor("");

        // First bind only: highlight the default method cell and mark the deposit form as the
        // current view, so CancelDialog closes the sheet.
        if(isInitLoadedContents == false) {
            isInitLoadedContents = true;

            compoentMenuViewSelectDepositMethod.setMenuView(selectDepositMethod);

            // 주소 등록 View 부터 그려 준다.
            nowLoadView = LOAD_VIEW_WALLET_DEPOSIT;
        }

        // Loads data on every bind. onRefresh opens sign-in instead if no user id is stored.
        onRefresh();
    }

    // Call back Click
    @Override
    public void onClick(View v) {
        // App-wide debounce. A click within MIN_CLICK_INTERVAL milliseconds of the last recorded
        // one is dropped, and only accepted clicks update the stored time.
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }

        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The dispatch compares the view tag with equals, so every view routed to this listener
        // must have a non-null tag.
        if(v.getTag().equals("ACCOUNT_NUMBER_COPY_BUTTON")) {
            // copyNumber
            if(copyAccountNumber != null && !copyAccountNumber.trim().equals("")) {
                // Normalizes the number: "123-456 789" loses its hyphen and its inner space and
                // becomes "123456789".
                String copyNumber = copyAccountNumber;
                copyNumber = copyNumber.replaceAll("-", "");
                copyNumber = copyNumber.trim();
                copyNumber = copyNumber.replaceAll(" ", "");

                ClipboardManager clipboard = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copied as plain text labelled AccountNumber, replacing the current primary clip.
                ClipData clip = ClipData.newPlainText("AccountNumber", copyNumber);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(mContext, getString(R.string.fragment_account_deposit_account_number_copy_ok),Toast.LENGTH_LONG).show();
            }
            else {
                // An empty or blank stored number, for example before any account info has loaded,
                // only shows an error toast.
                Toast.makeText(mContext, getString(R.string.fragment_account_deposit_account_number_copy_error),Toast.LENGTH_LONG).show();
            }
        }
        else if(v.getTag().equals("VIRTUAL_ACCOUNT_CANCEL_BUTTON")) {
            doCancel();
        }
        else if(v.getTag().equals("DEPOSIT_DEPOSITOR_BUTTON")) {
            //입금 의뢰인 이름
            TextInputIntentData textInputIntentData = new TextInputIntentData(ApplicationCommonData.TEXT_INPUT_TYPE_DEPOSITOR, depositor);
            Intent fragmentIntent = new Intent(mContext, TextInputActivity.class);
            fragmentIntent.putExtra("TextInputData", textInputIntentData);
            // The typed name comes back in onActivityResult under
            // INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY. The current depositor is passed in as the
            // starting text.
            startActivityForResult(fragmentIntent, ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY);
        }
        else if(v.getTag().equals("DEPOSIT_AMOUNT_BUTTON")) {
            // Without wallet data the amount cannot be entered, so the sheet reports a data error
            // and closes.
            if(receiveWalletData != null) {
                // Only direct deposits open the number sheet; for a virtual deposit the amount
                // button does nothing.
                if (selectDepositMethod == SELECT_DEPOSIT_METHOD_DIRECT_ACCOUNT) {
                    // Passes the currency code, the wallet amount and the current amount to the
                    // number sheet. Its result comes back to onNumberInputType1BottomSheet in
                    // deposit mode.
                    NumberInputType1BottomSheet numberInputType1BottomSheet = NumberInputType1BottomSheet.newInstance(new NumberInputType1BottomSheetData(
                            ApplicationCommonData.NUMBER_INPUT_TYPE1_BOTTOM_SHEET_MODE_DEPOSIT,
                            true,
                            accountDepositIntentData.getExchangeCurrencyType(),
                            receiveWalletData.getAmount(),
                            currentInputAmount), this);
                    numberInputType1BottomSheet.show(getChildFragmentManager(), "NumberInputType1BottomSheet");
                }
            }
            else {
                Toast.makeText(mContext, getString(R.string.common_error_data_message),Toast.LENGTH_LONG).show();

                dismiss();
            }
        }
        else if(v.getTag().equals("COMPLETE_BUTTON")) {

            // A direct deposit needs the agreement box ticked and then a confirmation dialog. A
            // virtual deposit goes straight to doRegistration.
            if(selectDepositMethod == SELECT_DEPOSIT_METHOD_DIRECT_ACCOUNT) {
                // 체크 박스 확인
                if(isAgreeNotice == false) {
                    // Fixed-text toast; nothing is sent until the box is ticked.
                    Toast.makeText(mContext, "반드시 입금요청 후 입금요청 금액을 입금해주세요. 확인하셨다면 체크해 주세요.", Toast.LENGTH_LONG).show();
                    return;
                }
                else {
                    // Only the information dialog's button of type 0 continues into
                    // doRegistration, so the upload waits for confirmation.
                    showInformationErrorDialog(ApplicationCommonData.DIALOG_TYPE_ERROR_ALARM,
                            getString(R.string.dialog_message_setting_view_push_alarm_title),
                            getString(R.string.dialog_message_account_deposit_contents));
                }
            }
            else {
                doRegistration();
            }
        }
        else if(v.getTag().equals("AGREE_NOTICE_CHECK_BUTTON")) {
            // Flipping the box fires its change listener, which updates isAgreeNotice.
            if(fragment_product_order_check_agree_notice_checkbox.isChecked()) {
                fragment_product_order_check_agree_notice_checkbox.setChecked(false);
            }
            else {
                fragment_product_order_check_agree_notice_checkbox.setChecked(true);
            }
        }
    }

    @Override
    public void onClickMenuCell(ComponentMenuView componentView, GenericMenuCell cell, Object cellData) {
        // Only cells of the method menu are handled. The cell's button code becomes the new
        // method, and the layout is adjusted before reloading.
        if (componentView.getViewId().equals("SelectDepositMethodMenuView") && cellData instanceof MenuCellButtonType2Item) {

            selectDepositMethod = ((MenuCellButtonType2Item)cellData).getMenuCellButtonCode();

            StringBuilder completeButtonSB = new StringBuilder();
            // Same title, depositor-row and button-label rules as setDepositInfo. They are applied
            // here at once so the screen changes before the reload finishes.
            if(selectDepositMethod == SELECT_DEPOSIT_METHOD_DIRECT_ACCOUNT) {
                fragment_account_deposit_depositor_button_area.setVisibility(View.VISIBLE);

                xml_dialog_title_button.setText(mContext.getString(R.string.fragment_account_deposit_select_deposit_method_direct_account_title));
                completeButtonSB.append(getString(R.string.fragment_account_deposit_direct_account_complete_button_title));
            }
            else if(selectDepositMethod == SELECT_DEPOSIT_METHOD_VIRTUAL_ACCOUNT) {
                // A virtual account needs no depositor name, so that row is hidden.
                fragment_account_deposit_depositor_button_area.setVisibility(View.GONE);

                xml_dialog_title_button.setText(mContext.getString(R.string.account_deposit_toolbar_title));
                completeButtonSB.append(getString(R.string.fragment_account_deposit_virtual_account_complete_button_title));
            }
            else {
                fragment_account_deposit_depositor_button_area.setVisibility(View.GONE);
                completeButtonSB.append(getString(R.string.fragment_account_deposit_select_deposit_method_complete_button_title));
            }

            // Html.fromHtml with a mode flag exists from API 24; older versions use the
            // one-argument form. The same split is repeated for every formatted label in this
            // class.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_account_deposit_complete_button_titleview.setText(Html.fromHtml(completeButtonSB.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_account_deposit_complete_button_titleview.setText(Html.fromHtml(completeButtonSB.toString()));
            }

            // Reload for the new method, which may add the virtual-account lookup in front of the
            // fee and wallet calls.
            onRefresh();
        }
    }


    // RESULT Receiver
    @Override
    public void onClickButton(AlertDialog dialog, AlertDialogItem item, int type) {
        // Alerts here are notices only, so any button just closes the alert.
        dialog.CancelDialog();
    }

    // RESULT Receiver
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles results from three screens: depositor text input, sign-in and the separate
        // virtual-bank web-view activity. Each is matched on its request code and then on its
        // return code.
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY_RETURN) {

                TextInputIntentData returnTextInputData = (TextInputIntentData) data.getSerializableExtra("ReturnTextInputData");

                // Only a result of the depositor input type is accepted; other input types are
                // ignored.
                if(returnTextInputData != null && returnTextInputData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_DEPOSITOR) {
                    depositor = returnTextInputData.getTextInputString();
                    setDepositor(depositor);
                }
            }
        }
        else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData returnSigninSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");

                // A successful sign-in calls onRefresh again, which loads the data that could not
                // be loaded while signed out.
                if(returnSigninSelectorIntentData != null && returnSigninSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                    //로그인에 성공했다.
                    onRefresh();
                }
            }
        }
        else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_VIRTUAL_BANK_WEB_VIEW_ACTIVITY) {

            // RETURN reloads, NONE does nothing, and COMPLETE checks the returned data before
            // reloading.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_VIRTUAL_BANK_WEB_VIEW_ACTIVITY_RETURN) {

                onRefresh();
            }
            else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_VIRTUAL_BANK_WEB_VIEW_ACTIVITY_NONE) {
            }
            else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_VIRTUAL_BANK_WEB_VIEW_ACTIVITY_COMPLETE) {
                VirtualBankWebViewIntentData virtualBankWebViewIntentData = (VirtualBankWebViewIntentData) data.getSerializableExtra("ReturnVirtualBankWebViewData");

                // Only a virtual-bank deposit result is handled. A non-blank returned account id
                // means an account was issued, so the entered depositor and amount are discarded.
                if(virtualBankWebViewIntentData != null && virtualBankWebViewIntentData.getVirtualBankWebViewType() == ApplicationCommonData.VIRTUAL_BANK_WEB_VIEW_TYPE_VIRTUAL_BANK_DEPOSIT) {

                    if(virtualBankWebViewIntentData.getReturnVirtualAccountId() != null && !virtualBankWebViewIntentData.getReturnVirtualAccountId().trim().equals("")) {
                        depositor = "";
                        setDepositor(depositor);
                        currentInputAmount = 0;
                    }
                    onRefresh();
                }
            }
        }
    }


    // Data Load
    public void onRefresh() {
        // A user id that is empty after trimming means signed out. No data is loaded; the sign-in
        // screen opens, and its result calls onRefresh again through onActivityResult.
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            //로그인 필요
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            // 여기에 로그인 처리를 한다. 그리고 로그인을 성공 한다면 다시 onRefresh() 를 호출한다.
        }
        else {
            MMUtil.e_log("selectDepositMethod :: " + selectDepositMethod);

            // Direct: amount from requiredAmount, then fee table, then wallet. Virtual with a KRW
            // exchange currency: virtual-account lookup first, which continues with the fee table.
            // Virtual with another currency: fee table and wallet only, so setAccountInfo for a
            // virtual account is not called.
            if(selectDepositMethod == SELECT_DEPOSIT_METHOD_DIRECT_ACCOUNT) {
                //DIRECT ACCOUNT 처리
                currentInputAmount = requiredAmount;
                feeLoadData(selectDepositMethod);
            }
            else if(selectDepositMethod == SELECT_DEPOSIT_METHOD_VIRTUAL_ACCOUNT) {
                //VIRTUAL_ACCOUNT 처리
                WalletCodeData walletCodeData =  ((MainApplication) mContext).getAppCodeData().getWallet();

                //TODO : 가상계좌는 KRW 인 경우만 사용 가능하다.
                if (accountDepositIntentData.getExchangeCurrencyType() == walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW")) {
                    currentInputAmount = requiredAmount;
                    virtualAccountLoadData(selectDepositMethod);
                }
                else {
                    feeLoadData(selectDepositMethod);
                }


            }
            else {
                // The method is neither direct nor virtual, so nothing is loaded and a toast asks
                // for a method.
                Toast.makeText(mContext, getString(R.string.common_error_select_deposit_method_title),Toast.LENGTH_LONG).show();
            }
        }
    }








    ////////////////////////////////////////////////////////////////
    // VirtualBankCheckViews
    /////////////////////////////////////////////////////////////////
    public int nowLoadView = 0;



    /**
     * Shows the payment page inside the sheet instead of a separate activity. It marks the web
     * view as current, enlarges the WebView, hides the form, posts the payment data and starts
     * polling the given account id.
     */
    private void goVirtualBankViewActivity(String url, String postData, String virtualAccountId) {

        // Switch only when coming from the form, so the back key and CancelDialog then close the
        // page instead of the sheet.
        if(nowLoadView == LOAD_VIEW_WALLET_DEPOSIT) {
            //주문서 화면 : 가상계좌입금
            MMUtil.e_log("주문서 >> 가상계좌입금 >> 가상계좌웹뷰 이동 ");

            nowLoadView = LOAD_VIEW_WALLET_VIRTUALBANK;
        }


        ///////////////////////////
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The web area gets the screen height minus the toolbar height. For example, a 2400 px
        // screen and a 160 px toolbar give 2240 px to both the WebView and its container.
        int screenHeight = displayMetrics.heightPixels - xml_bottom_sheet_toobal_layout.getHeight() ;
        ViewGroup.LayoutParams layoutParams = fragment_virtual_bank_web_view_container.getLayoutParams();
        layoutParams.height = screenHeight;
        fragment_virtual_bank_web_view_container.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParamsContainer = fragment_virtual_bank_web_view_layout_container.getLayoutParams();
        layoutParamsContainer.height = screenHeight;
        fragment_virtual_bank_web_view_layout_container.setLayoutParams(layoutParamsContainer);

        // Both the container and the WebView are made visible because closeVirtualBankViewActivity
        // hides both.
        fragment_virtual_bank_web_view_layout_container.setVisibility(View.VISIBLE);
        fragment_virtual_bank_web_view_container.setVisibility(View.VISIBLE);


        //complete button gone
        fragment_account_deposit_complete_button.setVisibility(View.GONE);

        //Sheet 안은 사라진다.
        fragment_account_deposit_layout.setVisibility(View.GONE);

        // 웹뷰 타이틀
        xml_dialog_title_button.setText(mContext.getText(R.string.virtual_bank_web_view_toolbar_title));
        ///////////////////////////


        //확장 설정 -> WebView 는 javascript 를 필요로 한다고 설정해 줌.
        fragment_virtual_bank_web_view_container.getSettings().setJavaScriptEnabled(true);
        // A new chrome client and WebViewClientClass are set each time the page opens; the client
        // decides how link navigation is handled.
        fragment_virtual_bank_web_view_container.setWebChromeClient(new WebChromeClient());
        // WebView 클라이언트 부여.
        fragment_virtual_bank_web_view_container.setWebViewClient(new WebViewClientClass());

        fragment_virtual_bank_web_view_container.getSettings().setJavaScriptEnabled(true);


        // postUrl sends postData as the request body in EUC-KR bytes. With a null url nothing is
        // loaded, but polling below still starts.
        if(url != null) {

                    MMUtil.e_log("VirtualBankWebViewFragment - virtualAccountId : "+virtualAccountId);
                    MMUtil.e_log("VirtualBankWebViewFragment - postData : "+postData);

                    fragment_virtual_bank_web_view_container.postUrl(url, EncodingUtils.getBytes(postData, "euc-kr"));
        }

        ////////////////////////////////////////////////////////////
        // polling Start
        ////////////////////////////////////////////////////////////
        isAblePolling = true;
        // A new Handler and a new polling task replace any earlier ones each time the page is
        // opened. The task keeps the account id passed to this call.
        mHandler = new Handler();

        mRunnable = new Runnable(){
            @Override
            public void run() {
                MMUtil.e_log("VirtualBankWebViewFragment - Timer Do");

                // POLLING
                virtualBankCheckLoadData(virtualAccountId);
            }
        };

        isAblePolling = true;
        // Posted runnables carry message code 0, so removeMessages(0) drops any poll still queued.
        // The first check then runs intervalTime (1000) milliseconds later.
        mHandler.removeMessages(0);
        mHandler.postDelayed(mRunnable, intervalTime);
    }

    /**
     * Hides the page and stops polling but leaves the form hidden. setDepositInfo and
     * setAccountInfo make the form and the complete button visible again once onRefresh's calls
     * finish. mHandler already exists here, because both callers run only after
     * goVirtualBankViewActivity.
     */
    private void closeVirtualBankViewActivity() {
        MMUtil.e_log("closeVirtualBankViewActivity");

        fragment_virtual_bank_web_view_layout_container.setVisibility(View.GONE);
        fragment_virtual_bank_web_view_container.setVisibility(View.GONE);
        isAblePolling = false;
        mHandler.removeMessages(0);
    }

    /**
     * Both overloads, the String one and the WebResourceRequest one, go to
     * virtualBankWebViewProcess. It logs the URL and returns true, so the WebView never follows a
     * link on its own and shows only the posted page.
     */
    private class WebViewClientClass extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return virtualBankWebViewProcess(view, url);
        }

        // For N, use WebResourceRequest
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return virtualBankWebViewProcess(view, request.getUrl().toString());
        }

        private boolean virtualBankWebViewProcess(WebView view, String url) {
            MMUtil.log("VirtualBankWebViewFragment - URL : "+url);

            // Returning true tells the WebView the URL was handled by the app, so no navigation
            // takes place.
            return true;
        }
    }


    private void showInformationErrorDialog(int infoType, String title, String message) {
        InformationErrorAlarmDialog informationErrorAlarmDialog = InformationErrorAlarmDialog.newInstance(new InformationDialogItem(
                infoType,
                title,
                message
        ), this);
        // Shown as a child fragment; its button comes back to the onClickButton overload for
        // InformationErrorAlarmDialog below.
        informationErrorAlarmDialog.show(getChildFragmentManager(),  "InformationErrorDialog");
    }

    @Override
    public void onClickButton(InformationErrorAlarmDialog infoDialog, InformationDialogItem infoDialogData, int type) {
        // The dialog is closed first. Only button type 0 then goes on to doRegistration; any other
        // type just closes it.
        infoDialog.CancelDialog();

        if(type == 0) {
            doRegistration();
        }
    }

    @Override
    public void onNumberInputType1BottomSheet(NumberInputType1BottomSheet numberInputType1BottomSheet, int dialogId, int exchangeCurrencyType, double amount) {
        // Only results from the deposit-mode number sheet are used. The amount is stored and the
        // fee and total are recalculated by setDepositAmount.
        if(dialogId == ApplicationCommonData.NUMBER_INPUT_TYPE1_BOTTOM_SHEET_MODE_DEPOSIT) {
            if(receiveWalletData != null) {
                currentInputAmount = amount;
                setDepositAmount(receiveWalletData.getCurrencyCode(), exchangeCurrencyType, currentInputAmount);
            }
            else {
                // Wallet data is gone, so the amount cannot be shown against it; the sheet reports
                // an error and closes.
                Toast.makeText(mContext, getString(R.string.common_error_data_message),Toast.LENGTH_LONG).show();

                dismiss();
            }
        }
    }




    ////////////////////////////////////////////////////////////
    // VIRTUAL BANK POLLING 동작
    ////////////////////////////////////////////////////////////
    private void virtualBankCheckLoadData(String virtualBankAccountId) {
        // Polling request; the account id is sent as a plain string. On a success code, PENDDING
        // or no data polls again and READY ends polling. Any other process code, or a non-success
        // result code, posts nothing, so polling stops there.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_VIRTUAL_BANK_DETAIL, "" + virtualBankAccountId, new DataModule.DataModuleListener<DataItemTypeVirtualBankDetailData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeVirtualBankDetailData virtualAccountData) {

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // Virtual Account Data 가 있다.
                    if(virtualAccountData != null) {
                        //입금 대기 상태인지
                        VirtualBankCodeData virtualBankCodeData = ((MainApplication) mContext).getAppCodeData().getVirtualAccount();

                        // Still waiting for payment: clear any queued poll and post one more, but
                        // only if polling has not been stopped in the meantime.
                        if(virtualAccountData.getProcess() == virtualBankCodeData.getCode(ApplicationCommonData.VIRTUAL_ACCOUNT_PROCESS, "PENDDING")) {

                            mHandler.removeMessages(0);

                            if(isAblePolling == true) {
                                mHandler.postDelayed(mRunnable, intervalTime);
                            }
                        }
                        else if(virtualAccountData.getProcess() == virtualBankCodeData.getCode(ApplicationCommonData.VIRTUAL_ACCOUNT_PROCESS, "READY")) {

                            // READY with an id: discard the entered depositor and amount. Then
                            // switch back to the form, close the page and reload, so the lookup
                            // shows the new virtual account.
                            if(virtualAccountData.getId() != null && !virtualAccountData.getId().trim().equals("")) {
                                depositor = "";
                                setDepositor(depositor);

                                // 가지고 있는 데이터가 없으므로 0으로 리셋
                                currentInputAmount = 0;
                            }

                            // 가상계좌의 레이아웃을 닫고 시트를 갱신한다.
                            nowLoadView = LOAD_VIEW_WALLET_DEPOSIT;
                            closeVirtualBankViewActivity();
                            onRefresh();
                        }
                    }
                    else {
                        // meaning non existent

                        mHandler.removeMessages(0);

                        if(isAblePolling == true) {
                            mHandler.postDelayed(mRunnable, intervalTime);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Failures retry after the same delay for as long as polling is allowed, so a
                // network error does not end the wait.
                mHandler.removeMessages(0);

                if(isAblePolling == true) {
                    mHandler.postDelayed(mRunnable, intervalTime);
                }

            }
        });
    }




    /**
     * Line breaks become spaces: a name typed as AB, a line break, then CD shows as "AB CD". The
     * text colour changes only for a non-empty name; an empty name clears the text and keeps the
     * old colour.
     */
    private void setDepositor(String depositor) {
        StringBuilder depositorSB = new StringBuilder();
        if(depositor.length() > 0) {
            depositor = depositor.replaceAll(System.getProperty("line.separator"), " ");

            depositorSB.append(depositor);
            fragment_account_deposit_depositor_button_textview.setTextColor(ContextCompat.getColor(mContext,R.color.base_color_type4));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_account_deposit_depositor_button_textview.setText(Html.fromHtml(depositorSB.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_account_deposit_depositor_button_textview.setText(Html.fromHtml(depositorSB.toString()));
        }
    }


    /**
     * Draws the wallet balance with the currency's local name and makes the form visible again. It
     * then sets the title, depositor row and button label for the current method, the same way
     * onClickMenuCell does.
     */
    private void setDepositInfo(DataItemTypeWalletData walletData) {
        String currentCode = ((MainApplication) mContext).getCurrentLanguage();
        WalletCodeData walletCodeData =  ((MainApplication) mContext).getAppCodeData().getWallet();

        String currencyName = walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletData.getCurrencyCode(), currentCode);

        StringBuilder sbBalance = new StringBuilder();
        // Balance in the normal amount and unit styles, using the wallet's own currency code for
        // the name.
        sbBalance.append(MMUtil.amountExpression(walletData.getAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL, currencyName, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_account_deposit_balance_textview.setText(Html.fromHtml(sbBalance.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_account_deposit_balance_textview.setText(Html.fromHtml(sbBalance.toString()));
        }

        // Shows the form again after goVirtualBankViewActivity hid it.
        fragment_account_deposit_layout.setVisibility(View.VISIBLE);
        
        StringBuilder completeButtonSB = new StringBuilder();
        if(selectDepositMethod == SELECT_DEPOSIT_METHOD_DIRECT_ACCOUNT) {
            //  Sender

            fragment_account_deposit_depositor_button_area.setVisibility(View.VISIBLE);

            xml_dialog_title_button.setText(mContext.getString(R.string.fragment_account_deposit_select_deposit_method_direct_account_title));
            completeButtonSB.append(getString(R.string.fragment_account_deposit_direct_account_complete_button_title));
        }
        else if(selectDepositMethod == SELECT_DEPOSIT_METHOD_VIRTUAL_ACCOUNT) {
            fragment_account_deposit_depositor_button_area.setVisibility(View.GONE);

            xml_dialog_title_button.setText(mContext.getString(R.string.account_deposit_toolbar_title));
            completeButtonSB.append(getString(R.string.fragment_account_deposit_virtual_account_complete_button_title));
        }
        else {
            fragment_account_deposit_depositor_button_area.setVisibility(View.GONE);
            completeButtonSB.append(getString(R.string.fragment_account_deposit_select_deposit_method_complete_button_title));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_account_deposit_complete_button_titleview.setText(Html.fromHtml(completeButtonSB.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_account_deposit_complete_button_titleview.setText(Html.fromHtml(completeButtonSB.toString()));
        }

    }


    /**
     * A fee rule exists only for a KRW wallet: direct uses the deposit fee item and virtual uses
     * the virtual-bank fee item. Any other currency or method leaves the item null, and the fee
     * error text is shown.
     */
    private void setFeeInfo(int walletCurrencyCode) {
        String currentCode = ((MainApplication) mContext).getCurrentLanguage();
        WalletCodeData walletCodeData =  ((MainApplication) mContext).getAppCodeData().getWallet();

        DurianFeeItemData durianFeeItemData = null;

        if (walletCurrencyCode == walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW")) {

            if(selectDepositMethod == SELECT_DEPOSIT_METHOD_DIRECT_ACCOUNT) {
                durianFeeItemData = receiveFeeData.getDuripayDepositFee();
            }
            else if(selectDepositMethod == SELECT_DEPOSIT_METHOD_VIRTUAL_ACCOUNT) {
                durianFeeItemData = receiveFeeData.getVirtualBankFee();
            }
        }

        StringBuilder sbTransferFee = new StringBuilder();
        if(durianFeeItemData != null) {

            // A positive percentage wins over a fixed fee and is shown with at most two decimals
            // through "###.##". For example, 1.234 shows as "1.23 %" and 2.0 as "2 %".
            if(durianFeeItemData.getPercentage() > 0) {
                sbTransferFee.append((new DecimalFormat("###.##")).format(durianFeeItemData.getPercentage()));
                sbTransferFee.append(" ");
                sbTransferFee.append("%");

                fragment_account_deposit_fee_textview.setTextColor(ContextCompat.getColor(mContext,R.color.base_color_type4));
            }
            else {
                // A positive fixed fee is shown as an amount in the small unit style with the
                // wallet currency name. A zero fixed fee shows the free label in the second
                // colour.
                if(durianFeeItemData.getFixed() > 0) {
                    // receiveWalletData is set here, because walletLoadData stores it before
                    // calling setFeeInfo.
                    String currencyName = walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, receiveWalletData.getCurrencyCode(), currentCode);
                    sbTransferFee.append(MMUtil.amountExpression(durianFeeItemData.getFixed(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL, currencyName, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

                    fragment_account_deposit_fee_textview.setTextColor(ContextCompat.getColor(mContext,R.color.base_color_type4));
                }
                else {
                    sbTransferFee.append(getString(R.string.fragment_account_deposit_fee_free));

                    fragment_account_deposit_fee_textview.setTextColor(ContextCompat.getColor(mContext,R.color.base_color_type5));
                }
            }
        }
        else {
            sbTransferFee.append(getString(R.string.fragment_account_deposit_fee_error));

            fragment_account_deposit_fee_textview.setTextColor(ContextCompat.getColor(mContext,R.color.base_color_type5));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_account_deposit_fee_textview.setText(Html.fromHtml(sbTransferFee.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_account_deposit_fee_textview.setText(Html.fromHtml(sbTransferFee.toString()));
        }

    }

    /**
     * Direct-account form: bank, number and owner from the fee response. The date and virtual
     * amount rows are hidden and the how-to area is shown. The request form and complete button
     * end up visible in both branches.
     */
    private void setAccountInfo(DurianAccountInfoItemData accountInfoData) {

        if(accountInfoData != null) {

            fragment_account_deposit_account_info_container.setVisibility(View.VISIBLE);
            fragment_account_deposit_account_date_textview.setVisibility(View.GONE);
            fragment_account_deposit_account_amount_area.setVisibility(View.GONE);
            fragment_account_deposit_how_to_deposit_area.setVisibility(View.VISIBLE);

            StringBuilder account_guide_title_sb = new StringBuilder();
            account_guide_title_sb.append(getString(R.string.fragment_account_deposit_account_guide_direct_account_title));

            StringBuilder account_info_title_sb = new StringBuilder();
            account_info_title_sb.append(getString(R.string.fragment_account_deposit_account_info_direct_account_title));

            StringBuilder bank_name_sb = new StringBuilder();
            bank_name_sb.append(accountInfoData.getAccountBank());

            StringBuilder account_number_sb = new StringBuilder();
            account_number_sb.append(accountInfoData.getAccountNumber());

            // Kept for the copy button, which removes hyphens and spaces at copy time.
            copyAccountNumber = accountInfoData.getAccountNumber();

            StringBuilder account_depositor_sb = new StringBuilder();
            account_depositor_sb.append(accountInfoData.getAccountOwner());


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                fragment_account_deposit_account_guide_titleview.setText(Html.fromHtml(account_guide_title_sb.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_account_deposit_account_info_titleview.setText(Html.fromHtml(account_info_title_sb.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_account_deposit_bank_name_textview.setText(Html.fromHtml(bank_name_sb.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_account_deposit_account_number_textview.setText(Html.fromHtml(account_number_sb.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_account_deposit_account_depositor_textview.setText(Html.fromHtml(account_depositor_sb.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_account_deposit_account_guide_titleview.setText(Html.fromHtml(account_guide_title_sb.toString()));
                fragment_account_deposit_account_info_titleview.setText(Html.fromHtml(account_info_title_sb.toString()));
                fragment_account_deposit_bank_name_textview.setText(Html.fromHtml(bank_name_sb.toString()));
                fragment_account_deposit_account_number_textview.setText(Html.fromHtml(account_number_sb.toString()));
                fragment_account_deposit_account_depositor_textview.setText(Html.fromHtml(account_depositor_sb.toString()));

            }

            // VirtualAccount
            fragment_account_deposit_virtual_account_cancel_button_container.setVisibility(View.GONE);

            // A direct account has no cancel action, so the cancel button is hidden and also made
            // unclickable.
            fragment_account_deposit_virtual_account_cancel_button.setVisibility(View.GONE);
            fragment_account_deposit_virtual_account_cancel_button.setClickable(false);
        }
        else {

            // No account info in the fee response: the info block is hidden, but the request form
            // and complete button are still offered.
            fragment_account_deposit_account_info_container.setVisibility(View.GONE);
            // VirtualAccount
            fragment_account_deposit_virtual_account_cancel_button_container.setVisibility(View.GONE);

            fragment_account_deposit_virtual_account_cancel_button.setVisibility(View.GONE);
            fragment_account_deposit_virtual_account_cancel_button.setClickable(false);
        }

        fragment_account_deposit_input_container.setVisibility(View.VISIBLE);
        fragment_account_deposit_complete_button.setVisibility(View.VISIBLE);
        fragment_account_deposit_complete_button.setClickable(true);
    }

    /**
     * Virtual-account form. If an account exists, its details replace the request form and only
     * cancel is offered. If none exists, the form is shown so the user can request one.
     */
    private void setAccountInfo(DataItemTypeVirtualBankDetailData virtualBankDetailData) {

        if(virtualBankDetailData != null) {

            // Shows the notice alert with fixed text the first time an existing account is
            // displayed in this sheet instance.
            if(isDisplayVirtualAccountAlertDialog == false) {
                showAlertDialog(ApplicationCommonData.DIALOG_TYPE_ACCOUNT_DEPOSIT_VIRTUAL_ACCOUNT, "안내", "만약 기존에 발급받으시고<br>사용하지 않은 가상계좌가 있으면 아래<br>\"발급된 가상계좌 취소\"버튼을 누르시고<br>새롭게 발급받으시기 바랍니다.", 0);
                isDisplayVirtualAccountAlertDialog = true;
            }


            fragment_account_deposit_account_info_container.setVisibility(View.VISIBLE);
            fragment_account_deposit_account_date_textview.setVisibility(View.VISIBLE);
            fragment_account_deposit_account_amount_area.setVisibility(View.VISIBLE);
            fragment_account_deposit_how_to_deposit_area.setVisibility(View.GONE);

            String currentCode = ((MainApplication) mContext).getCurrentLanguage();
            WalletCodeData walletCodeData =  ((MainApplication) mContext).getAppCodeData().getWallet();
            VirtualBankCodeData virtualBankCodeData =  ((MainApplication) mContext).getAppCodeData().getVirtualAccount();


            StringBuilder account_guide_title_sb = new StringBuilder();
            account_guide_title_sb.append(getString(R.string.fragment_account_deposit_account_guide_virtual_account_title));

            StringBuilder account_info_title_sb = new StringBuilder();
            account_info_title_sb.append(getString(R.string.fragment_account_deposit_account_info_virtual_account_title));

            StringBuilder bank_name_sb = new StringBuilder();
            // The bank name comes from the virtual-account code table, looked up by the account's
            // bank code in the current language.
            bank_name_sb.append(virtualBankCodeData.getLocalName(ApplicationCommonData.VIRTUAL_ACCOUNT_BANK_CODE, virtualBankDetailData.getAccountBankCode(), currentCode));

            StringBuilder account_number_sb = new StringBuilder();
            account_number_sb.append(virtualBankDetailData.getAccountNumber());

            // Copying uses the virtual account's number while it is shown.
            copyAccountNumber = virtualBankDetailData.getAccountNumber();

            StringBuilder account_depositor_sb = new StringBuilder();
            account_depositor_sb.append(virtualBankDetailData.getAccountName());


            StringBuilder account_date_sb = new StringBuilder();
            // For "ko" the deadline date comes before the label; other languages put the label
            // first. Both use the common date format string.
            if(currentCode.equals("ko")) {
                account_date_sb.append(MMUtil.dateToString(virtualBankDetailData.getAccountFullDate(), mContext.getString(R.string.common_date_format_yyyymmddhhmm)));
                account_date_sb.append(" ");
                account_date_sb.append(getString(R.string.fragment_account_deposit_account_virtual_account_period_end_title));
            }
            else {
                account_date_sb.append(getString(R.string.fragment_account_deposit_account_virtual_account_period_end_title));
                account_date_sb.append(" ");
                account_date_sb.append(MMUtil.dateToString(virtualBankDetailData.getAccountFullDate(), mContext.getString(R.string.common_date_format_yyyymmddhhmm)));
            }

            StringBuilder account_amount_sb = new StringBuilder();
            // The account amount is shown with the exchange currency's name in the small unit
            // style.
            account_amount_sb.append(MMUtil.amountExpression(virtualBankDetailData.getAccountAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, accountDepositIntentData.getExchangeCurrencyType(), currentCode), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                fragment_account_deposit_account_guide_titleview.setText(Html.fromHtml(account_guide_title_sb.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_account_deposit_account_info_titleview.setText(Html.fromHtml(account_info_title_sb.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_account_deposit_bank_name_textview.setText(Html.fromHtml(bank_name_sb.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_account_deposit_account_number_textview.setText(Html.fromHtml(account_number_sb.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_account_deposit_account_depositor_textview.setText(Html.fromHtml(account_depositor_sb.toString(), Html.FROM_HTML_MODE_LEGACY));

                fragment_account_deposit_account_date_textview.setText(Html.fromHtml(account_date_sb.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_account_deposit_account_amount_area_textview.setText(Html.fromHtml(account_amount_sb.toString(), Html.FROM_HTML_MODE_LEGACY));

            } else {
                fragment_account_deposit_account_guide_titleview.setText(Html.fromHtml(account_guide_title_sb.toString()));
                fragment_account_deposit_account_info_titleview.setText(Html.fromHtml(account_info_title_sb.toString()));
                fragment_account_deposit_bank_name_textview.setText(Html.fromHtml(bank_name_sb.toString()));
                fragment_account_deposit_account_number_textview.setText(Html.fromHtml(account_number_sb.toString()));
                fragment_account_deposit_account_depositor_textview.setText(Html.fromHtml(account_depositor_sb.toString()));

                fragment_account_deposit_account_date_textview.setText(Html.fromHtml(account_date_sb.toString()));
                fragment_account_deposit_account_amount_area_textview.setText(Html.fromHtml(account_amount_sb.toString()));
            }



            // VirtualAccount
            fragment_account_deposit_virtual_account_cancel_button_container.setVisibility(View.VISIBLE);

            fragment_account_deposit_virtual_account_cancel_button.setVisibility(View.VISIBLE);
            fragment_account_deposit_virtual_account_cancel_button.setClickable(true);

            // While a virtual account exists, the request form and complete button are hidden and
            // cancel is the only action.
            fragment_account_deposit_input_container.setVisibility(View.GONE);
            fragment_account_deposit_complete_button.setVisibility(View.GONE);
            fragment_account_deposit_complete_button.setClickable(false);
        }
        else {
            // No account: the flag is set without showing the alert, so a later lookup that finds
            // one shows no notice.
            if(isDisplayVirtualAccountAlertDialog == false) {
                isDisplayVirtualAccountAlertDialog = true;
            }


            fragment_account_deposit_account_info_container.setVisibility(View.GONE);

            // VirtualAccount
            fragment_account_deposit_virtual_account_cancel_button_container.setVisibility(View.GONE);

            fragment_account_deposit_virtual_account_cancel_button.setVisibility(View.GONE);
            fragment_account_deposit_virtual_account_cancel_button.setClickable(false);

            // The request form comes back so a new virtual account can be requested.
            fragment_account_deposit_input_container.setVisibility(View.VISIBLE);
            fragment_account_deposit_complete_button.setVisibility(View.VISIBLE);
            fragment_account_deposit_complete_button.setClickable(true);
        }
    }


    /**
     * Draws the entered amount, the fee and the total, and enables the complete button only for a
     * positive amount. Fee and total use the wallet currency name; the entered amount uses the
     * exchange currency name.
     */
    private void setDepositAmount(int walletCurrencyCode, int exchangeCurrencyCode , double depositAmount) {
        String currentCode = ((MainApplication) mContext).getCurrentLanguage();
        WalletCodeData walletCodeData =  ((MainApplication) mContext).getAppCodeData().getWallet();

        String currencyName = walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletCurrencyCode, currentCode);
        String exchangeCurrencyName = walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, exchangeCurrencyCode, currentCode);

        StringBuilder amount_sb = new StringBuilder();
        amount_sb.append(MMUtil.amountExpression(depositAmount, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, exchangeCurrencyName, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_BIG,true));

        StringBuilder fee_title_sb = new StringBuilder();
        fee_title_sb.append(getString(R.string.fragment_account_deposit_calculation_fee_title));

        StringBuilder fee_sb = new StringBuilder();
        StringBuilder amount_calculation_sb = new StringBuilder();

        // A positive amount shows the calculation area and enables the complete button with its
        // active background.
        if(depositAmount > 0) {
            fragment_account_deposit_calculation_area.setVisibility(View.VISIBLE);

            fragment_account_deposit_amount_textview.setTextColor(ContextCompat.getColor(mContext,R.color.base_color_type5));

            fragment_account_deposit_complete_button.setClickable(true);
            fragment_account_deposit_complete_button.setBackgroundResource(R.drawable.rectangle_type_1008);

            double durianFee = 0;
            DurianFeeItemData durianFeeItemData = null;
            // As in setFeeInfo, a fee item is chosen only for a KRW wallet and one of the two
            // known methods.
            if (walletCurrencyCode == walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW")) {

                if(selectDepositMethod == SELECT_DEPOSIT_METHOD_DIRECT_ACCOUNT) {
                    durianFeeItemData = receiveFeeData.getDuripayDepositFee();
                }
                else if(selectDepositMethod == SELECT_DEPOSIT_METHOD_VIRTUAL_ACCOUNT) {
                    durianFeeItemData = receiveFeeData.getVirtualBankFee();
                }
            }

            if(durianFeeItemData != null) {

                // A percentage fee is added to the title, for example "(1.5%)". It is
                // proportional: 1.5 on an amount of 100000 gives 0.015 × 100000 = 1500.
                if(durianFeeItemData.getPercentage() > 0) {
                    fee_title_sb.append(" (");
                    fee_title_sb.append((new DecimalFormat("###.##")).format(durianFeeItemData.getPercentage()));
                    fee_title_sb.append("%");
                    fee_title_sb.append(")");

                    durianFee = (durianFeeItemData.getPercentage()*0.01)*depositAmount;

                    fragment_account_deposit_calculation_fee_textview.setTextColor(ContextCompat.getColor(mContext,R.color.base_color_type4));
                }
                else {
                    if(durianFeeItemData.getFixed() > 0) {
                        // A fixed fee ignores the amount: a fixed fee of 1000 on 100000 gives a
                        // total of 101000.
                        durianFee = durianFeeItemData.getFixed();
                        fragment_account_deposit_calculation_fee_textview.setTextColor(ContextCompat.getColor(mContext,R.color.base_color_type4));
                    }
                    else {
                        // A zero fee puts the free label in the title and leaves the fee at 0, so
                        // the total equals the amount.
                        fee_title_sb.append(" (");
                        fee_title_sb.append(getString(R.string.fragment_account_deposit_fee_free));
                        fee_title_sb.append(")");
                        fragment_account_deposit_calculation_fee_textview.setTextColor(ContextCompat.getColor(mContext,R.color.base_color_type3));
                    }
                }

                fee_sb.append(MMUtil.amountExpression(durianFee, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD, currencyName, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));
                // Total = amount + fee, for example 100000 + 1500 = 101500 in the percentage case.
                amount_calculation_sb.append(MMUtil.amountExpression(depositAmount + durianFee, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, currencyName, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));
            }
            else {
                // No fee rule: the fee line shows the error text and the total text stays empty.
                fee_sb.append(getString(R.string.fragment_account_deposit_fee_error));
                fragment_account_deposit_calculation_fee_textview.setTextColor(ContextCompat.getColor(mContext,R.color.base_color_type3));
            }
        }
        else {
            // Zero or negative amount: the calculation area is hidden, the complete button is
            // disabled with the inactive background, and fee and total show 0.
            fragment_account_deposit_calculation_area.setVisibility(View.GONE);

            fragment_account_deposit_amount_textview.setTextColor(ContextCompat.getColor(mContext,R.color.base_color_type3));

            fragment_account_deposit_complete_button.setClickable(false);
            fragment_account_deposit_complete_button.setBackgroundResource(R.drawable.rectangle_square_type_2);

            fee_sb.append(MMUtil.amountExpression(0, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD, currencyName, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));
            amount_calculation_sb.append(MMUtil.amountExpression(0, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, currencyName, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_account_deposit_amount_textview.setText(Html.fromHtml(amount_sb.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_account_deposit_calculation_fee_titleview.setText(Html.fromHtml(fee_title_sb.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_account_deposit_calculation_fee_textview.setText(Html.fromHtml(fee_sb.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_account_deposit_calculation_amount_textview.setText(Html.fromHtml(amount_calculation_sb.toString(), Html.FROM_HTML_MODE_LEGACY));

        } else {
            fragment_account_deposit_amount_textview.setText(Html.fromHtml(amount_sb.toString()));
            fragment_account_deposit_calculation_fee_titleview.setText(Html.fromHtml(fee_title_sb.toString()));
            fragment_account_deposit_calculation_fee_textview.setText(Html.fromHtml(fee_sb.toString()));
            fragment_account_deposit_calculation_amount_textview.setText(Html.fromHtml(amount_calculation_sb.toString()));
        }
    }


    /**
     * Checks run in order: signed in, depositor name (direct only), positive amount. Only then is
     * the payload for the current method built and sent. Each failed check shows a toast and sends
     * nothing.
     */
    private void doRegistration() {
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            //로그인 필요
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            // 여기에 로그인 처리를 한다. 그리고 로그인을 성공 한다면 다시 onRefresh() 를 호출한다.
        }
        else {
            //에러 체크
            if(selectDepositMethod == SELECT_DEPOSIT_METHOD_DIRECT_ACCOUNT) {
                // A blank or null depositor stops direct deposits only; the virtual route does not
                // use a name.
                if(depositor == null || depositor.trim().equals("")) {
                    Toast.makeText(mContext, getString(R.string.common_account_deposit_depositor_empty),Toast.LENGTH_LONG).show();
                    return;
                }
            }

            //아무것도 교환요청을 하지 않았다면...
            if(currentInputAmount <= 0) {
                Toast.makeText(mContext, getString(R.string.common_account_deposit_amount_empty),Toast.LENGTH_LONG).show();
                return;
            }

            if(selectDepositMethod == SELECT_DEPOSIT_METHOD_DIRECT_ACCOUNT) {
                // The direct payload holds depositor, exchange currency code and amount. It is
                // serialized with Gson and sent by uploadData.
                TxItemTypeAccountDepositData txItemTypeData = new TxItemTypeAccountDepositData(
                        depositor,
                        accountDepositIntentData.getExchangeCurrencyType(),
                        currentInputAmount
                );

                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                Gson gson = gsonBuilder.create();

                String txJsonString = gson.toJson(txItemTypeData);

                uploadData(txJsonString);
            }
            else if(selectDepositMethod == SELECT_DEPOSIT_METHOD_VIRTUAL_ACCOUNT) {
                // 가상계좌 처리 필요
                TxItemTypeVirtualBankInfoData txItemTypeData = new TxItemTypeVirtualBankInfoData(
                        currentInputAmount);

                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                Gson gson = gsonBuilder.create();

                String txJsonString = gson.toJson(txItemTypeData);

                virtualBankData(txJsonString);
            }
            else {
                Toast.makeText(mContext, getString(R.string.common_error_select_deposit_method_title),Toast.LENGTH_LONG).show();
            }


        }
    }

    /**
     * Cancelling works only for a virtual account whose id is stored from the last lookup. For a
     * direct deposit a toast explains that only virtual accounts can be cancelled.
     */
    private void doCancel() {
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            //로그인 필요
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            // 여기에 로그인 처리를 한다. 그리고 로그인을 성공 한다면 다시 onRefresh() 를 호출한다.
        }
        else {
            if(selectDepositMethod == SELECT_DEPOSIT_METHOD_VIRTUAL_ACCOUNT) {
                // 가상계좌 처리 필요
                if(receiveVirtualBankDetailData != null && receiveVirtualBankDetailData.getId() != null) {

                    // The cancel payload holds only the stored account id;
                    // virtualAccountCancelData sends it and reloads on success.
                    TxItemTypeVirtualBankCancelData txItemTypeData = new TxItemTypeVirtualBankCancelData(
                            receiveVirtualBankDetailData.getId());

                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                    Gson gson = gsonBuilder.create();

                    String txJsonString = gson.toJson(txItemTypeData);


                    // 가상계좌 삭제 처리
                    virtualAccountCancelData(txJsonString);
                }
                else {
                    Toast.makeText(mContext, getString(R.string.common_account_deposit_virtual_account_cancel_error),Toast.LENGTH_LONG).show();
                }
            }
            else if(selectDepositMethod == SELECT_DEPOSIT_METHOD_DIRECT_ACCOUNT) {
                // 지갑계좌 삭제 처리
                Toast.makeText(mContext, getString(R.string.common_account_deposit_virtual_account_cancel_only),Toast.LENGTH_LONG).show();
            }
            else {
                Toast.makeText(mContext, getString(R.string.common_error_select_deposit_method_title),Toast.LENGTH_LONG).show();
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////
    // Common Dialog
    //////////////////////////////////////////////////////////////////////////////////////
    private void showAlertDialog(int alertDialogType, String title, String message, int buttonType) {
        //Alert Dialog
        AlertDialog alertDialogFragment = AlertDialog.newInstance(new AlertDialogItem(
                alertDialogType,
                title,
                message,
                buttonType
                ), this);
        // Shown as a child fragment; its buttons return to onClickButton for AlertDialog, which
        // only closes it.
        alertDialogFragment.show(getChildFragmentManager(), "AlertDialog");
    }

    /**
     * Opens sign-in with the given selector type. onActivityResult reloads only when that same
     * default type comes back.
     */
    private void goSigninSelectorActivity(int selectorType) {
        SigninSelectorIntentData signinSelectorIntentData =  new SigninSelectorIntentData(selectorType);
        Intent fragmentIntent = new Intent(mContext, SigninSelectorActivity.class);
        fragmentIntent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(fragmentIntent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * Route through a separate web-view activity instead of the in-sheet page. It checks sign-in
     * first, and its results are handled in onActivityResult under
     * INTENT_REQUEST_CODE_VIRTUAL_BANK_WEB_VIEW_ACTIVITY.
     */
    private void goVirtualBankWebViewActivity(String mobile_url, String postData, String virtualId) {

        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            //로그인 필요
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            // 여기에 로그인 처리를 한다. 그리고 로그인을 성공 한다면 다시 onRefresh() 를 호출한다.
        }
        else {
            VirtualBankWebViewIntentData virtualBankWebViewIntentData = new VirtualBankWebViewIntentData(
                    ApplicationCommonData.VIRTUAL_BANK_WEB_VIEW_TYPE_VIRTUAL_BANK_DEPOSIT,
                    mobile_url,
                    postData,
                    virtualId);

            Intent fragmentIntent = new Intent(mContext, VirtualBankWebViewActivity.class);
            fragmentIntent.putExtra("VirtualBankWebViewData", virtualBankWebViewIntentData);
            startActivityForResult(fragmentIntent, ApplicationCommonData.INTENT_REQUEST_CODE_VIRTUAL_BANK_WEB_VIEW_ACTIVITY);
        }
    }




    //////////////////////////////////////////////////////////////////////////////////////
    // Data Communications
    //////////////////////////////////////////////////////////////////////////////////////
    private void setVirtualAccountMenu(List<MenuCellButtonType2Item> depositMenuCellButtonType2Items) {
        // 가상계좌
        depositMenuCellButtonType2Items.add(new MenuCellButtonType2Item("VIRTUAL_ACCOUNT",
                ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_1,
                R.drawable.ripple_round_button_type_1008_2,
                R.drawable.rectangle_round_type_1_2,
                SELECT_DEPOSIT_METHOD_VIRTUAL_ACCOUNT,
                getString(R.string.fragment_account_deposit_select_deposit_method_virtual_account_title),
                ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON,
                "",""));
    }

    /**
     * First step of the virtual chain. It clears the stored account, turns progress on and sends
     * an empty JSON object. On success it stores and draws the account only if virtual is still
     * selected, then continues with feeLoadData.
     */
    private void virtualAccountLoadData(int depositMethod) {
        receiveVirtualBankDetailData = null;

        ((MainApplication)mContext).progressON(getActivity());

        StringBuilder sendData = new StringBuilder().append("{").append("}");

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_VIRTUAL_ACCOUNT_INFO, sendData.toString(), new DataModule.DataModuleListener<DataItemTypeVirtualBankDetailData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeVirtualBankDetailData responseData) {

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    // The method may have changed while the request was pending, so the result is
                    // applied only to the virtual layout.
                    if(selectDepositMethod == SELECT_DEPOSIT_METHOD_VIRTUAL_ACCOUNT) {
                        receiveVirtualBankDetailData = responseData;
                        setAccountInfo(receiveVirtualBankDetailData);
                    }

                    feeLoadData(depositMethod);
                }
            }

            // Failures turn progress off and end the chain. Packet and sign-in failures also reset
            // the stored user info through init().
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());

                if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {

                }
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {

                }
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    // 재로그인 처리를 해야 한다.
                }
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();
                }
            }
        });
    }

    /**
     * Second step. It loads the fee table, draws the direct-account info when direct is selected,
     * and passes to walletLoadData, which turns progress off. A null table on success, or any
     * failure, turns progress off here and ends the chain.
     */
    private void feeLoadData(int depositMethod) {
        // Get Transfer Fee Table
        if(depositMethod != SELECT_DEPOSIT_METHOD_VIRTUAL_ACCOUNT) {
            ((MainApplication)mContext).progressON(getActivity());
        }

        // Get Transfer Fee Table
        ((MainApplication)mContext).progressON(getActivity());

        StringBuilder feeSendData = new StringBuilder().append("{}");

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_FEE_DATA, feeSendData.toString(), new DataModule.DataModuleListener<DurianFeeData>() {
            @Override
            public void onResult(int resultCode, DurianFeeData feeDurianFeeData) {

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    if(feeDurianFeeData != null) {
                        receiveFeeData = feeDurianFeeData;

                        if(selectDepositMethod == SELECT_DEPOSIT_METHOD_DIRECT_ACCOUNT) {
                            // The direct account details come inside the fee response, so they are
                            // drawn here rather than in a separate call.
                            setAccountInfo(receiveFeeData.getAccountInfo());
                        }

                        walletLoadData();
                    }
                    else {
                        ((MainApplication)mContext).progressOFF(getActivity());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

                if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {

                }
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    // 재로그인 처리를 해야 한다.
                }
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();
                }

                ((MainApplication)mContext).progressOFF(getActivity());
            }
        });
    }

    /**
     * Last step. It asks for the wallet of the configured currency, sent as a JSON string value: a
     * code of 3 would become {"currency_code":"3"}.
     */
    private void walletLoadData() {
        ((MainApplication) mContext).getAppCodeData().getWallet();
        int query_currency_type = accountDepositIntentData.getWalletCurrencyType();

        // currency_code 는 문자열 값으로 보낸다.
        String sendData = "{\"currency_code\":\"" + query_currency_type + "\"}";

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_WALLET_INFO, sendData, new DataModule.DataModuleListener<DataItemTypeWalletData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeWalletData walletData) {

                ((MainApplication)mContext).progressOFF(getActivity());

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if(walletData != null) {
                        receiveWalletData = walletData;

                        // Draw order on success: balance and layout, then the fee label, then
                        // amount and total with the current amount.
                        setDepositInfo(walletData);
                        setFeeInfo(receiveWalletData.getCurrencyCode());
                        setDepositAmount(walletData.getCurrencyCode(), accountDepositIntentData.getExchangeCurrencyType(), currentInputAmount);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

                ((MainApplication)mContext).progressOFF(getActivity());

                if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {

                }
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {

                }
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    // 재로그인 처리를 해야 한다.
                }
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    // 재로그인 처리를 해야 한다.
                }
            }
        });
    }


    /**
     * Sends the direct deposit registration. Success clears the inputs and reloads; failures show
     * the server message or a generic error.
     */
    private void uploadData(String txJsonString) {

        ((MainApplication)mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ACCOUNT_DEPOSIT_REGISTRATION, txJsonString, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData responseDataItem) {

                // This toast appears on every onResult, before the code is checked. Only a success
                // code clears the inputs and reloads, and the reload's wallet step turns progress
                // off.
                Toast.makeText(mContext, getString(R.string.common_account_deposit_registration_complete),Toast.LENGTH_LONG).show();

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    depositor = "";
                    setDepositor(depositor);
                    currentInputAmount = 0;
                    onRefresh();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());

                if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();

                }
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();
                }
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    // Packet and sign-in failures reset the user info and reload, and onRefresh
                    // sends a signed-out user to sign-in.
                    Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();
                    // 재로그인 처리를 해야 한다.
                    onRefresh();
                }
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();
                    onRefresh();
                }
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    // Status failures and errors have no server message to show, so a fixed
                    // registration error is used.
                    Toast.makeText(mContext, getString(R.string.common_account_deposit_registration_error),Toast.LENGTH_LONG).show();

                }
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_account_deposit_registration_error),Toast.LENGTH_LONG).show();

                }
            }
        });
    }


    // 가상계좌 - 제휴처 정보 얻어오기
    private void virtualBankData(String txJsonString) {

        ((MainApplication)mContext).progressON(getActivity());

        // Asks the server for the payment data of a virtual account. Both the id and the pay info
        // must be non-blank. Their trimmed values open the in-sheet payment page and start
        // polling.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_VIRTUAL_BANK_INFO, txJsonString, new DataModule.DataModuleListener<DataItemTypeVirtualBankInfoData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeVirtualBankInfoData virtualBankInfo) {
                ((MainApplication)mContext).progressOFF(getActivity());

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if(virtualBankInfo != null && virtualBankInfo.getId() != null && !virtualBankInfo.getId().trim().equals("")
                            && virtualBankInfo.getPayInfo() != null && !virtualBankInfo.getPayInfo().trim().equals("")) {

                        // virtualBankInfo.getId() 는 polling 에서 사용되는 ID
                        // virtualBankInfo.getPayInfo() 는 Post 데이터로 전송된다.

                        goVirtualBankViewActivity("https://mobile.inicis.com/smart/payment/", virtualBankInfo.getPayInfo().trim(), virtualBankInfo.getId().trim());
                    }
                    else {
                        // A success code without the needed fields shows an info error, and no
                        // page is opened.
                        Toast.makeText(mContext, getString(R.string.common_account_deposit_virtual_bank_info_error),Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());

                if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();

                }
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();
                }
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();
                    // 재로그인 처리를 해야 한다.
                }
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();
                }
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    // Transport-level failures show the common network error instead of a server
                    // message.
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message),Toast.LENGTH_LONG).show();

                }
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message),Toast.LENGTH_LONG).show();

                }
            }
        });
    }

    /**
     * Sends the virtual-account cancel. A success with a response body clears the inputs, reloads
     * and confirms; a success without a body shows the cancel error.
     */
    private void virtualAccountCancelData(String txJsonString) {

        ((MainApplication)mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_VIRTUAL_BANK_CANCEL, txJsonString, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData virtualBankInfo) {
                ((MainApplication)mContext).progressOFF(getActivity());

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if(virtualBankInfo != null) {
                        depositor = "";
                        setDepositor(depositor);
                        currentInputAmount = 0;
                        // The reload's lookup no longer finds the cancelled account, so the
                        // request form is shown again.
                        onRefresh();
                        Toast.makeText(mContext, getString(R.string.common_account_deposit_virtual_account_cancel_complete),Toast.LENGTH_LONG).show();
                    }
                    else {
                        Toast.makeText(mContext, getString(R.string.common_account_deposit_virtual_account_cancel_error),Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());

                if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();

                }
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();
                }
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    // As in uploadData, packet and sign-in failures reset the user info and
                    // reload, which leads to sign-in.
                    Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();
                    // 재로그인 처리를 해야 한다.
                    onRefresh();
                }
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();
                    onRefresh();
                }
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, getString(R.string.common_account_deposit_virtual_account_cancel_error),Toast.LENGTH_LONG).show();

                }
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_account_deposit_virtual_account_cancel_error),Toast.LENGTH_LONG).show();

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The key listener is installed on every resume, replacing any earlier one, so the back
        // key always goes through CancelDialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if( keyCode == KeyEvent.KEYCODE_BACK ) {
                    // Only ACTION_DOWN is handled and consumed, so one press runs CancelDialog
                    // once; the matching ACTION_UP returns false.
                    if( event.getAction() == KeyEvent.ACTION_DOWN) {

                        MMUtil.e_log("KeyEvent.KEYCODE_BACK");
                        CancelDialog();
                        return true;
                    }
                }

                return false;
            }
        });
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        MMUtil.e_log("call onDismiss");
        // The host listener is released and polling is stopped, however the dialog was dismissed.
        if(walletDepositDialogListener!=null){
            walletDepositDialogListener = null;
        }

        isAblePolling = false;

        // mHandler exists only if the payment page was opened at least once.
        if(mHandler != null) {
            mHandler.removeMessages(0);
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * From the form, CancelDialog drops mainView and dismisses the sheet. From the payment page,
     * it closes the page, reloads the form and returns nowLoadView to the form. If nowLoadView is
     * still 0, before the first onActivityCreated, it does nothing.
     */
    public void CancelDialog() {
        MMUtil.e_log("call CancelDialog :: " + nowLoadView);


        if(nowLoadView == LOAD_VIEW_WALLET_DEPOSIT) {
            //주문서 화면 : 주소등록
            MMUtil.e_log("주문서 >> 주소등록");

            // Dropping the view before dismissing makes the next show of this instance inflate a
            // new layout.
            mainView = null;
            getDialog().dismiss();
        }
        else if(nowLoadView == LOAD_VIEW_WALLET_VIRTUALBANK) {
            //주문서 화면 : 가상계좌입금
            MMUtil.e_log("주문서 >> 가상입금 >> 가상입금웹뷰");

            closeVirtualBankViewActivity();
            // The reload redraws the form hidden by goVirtualBankViewActivity. nowLoadView is set
            // afterwards, but no other code reads it between these lines.
            onRefresh();

            nowLoadView = LOAD_VIEW_WALLET_DEPOSIT;
        }
    }
}
