/*
 * Runs a checkout screen for one or more ordered products. It loads fee rates, the products, the
 * user's wallet, profile, saved address and unipass record, then shows one row per line with
 * delivery, payment, fee and grand totals, and submits the order. Loading is a chain of callbacks:
 * onRefresh calls feeLoadData, whose success starts productLoadData and loadMyInfoData;
 * productLoadData calls walletLoadData, which builds the delivery and payment menus and the
 * product rows and, in PRODUCT_ORDER_MODE_FULL, goes on to addressLoadData and setUnipassView.
 * Submitting runs doTransactionStart, transactionStartData and doTransactionCompleteDeposit, which
 * either completes a wallet payment directly or opens a payment web view whose outcome returns
 * through onActivityResult. The receive* fields, parcelOrDirect, paymentSelectMode, totalPrice and
 * deliveryCost are shared state, and the host learns the outcome only through
 * ProductGlobalOrderFragmentListener.
 */
package com.taldadex.durian.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.dh.util.CustomSwipeToRefresh;
import com.dh.util.DHUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.taldadex.durian.Activities.AccountDepositActivity;
import com.taldadex.durian.Activities.AddressRegistrationActivity;
import com.taldadex.durian.Activities.AddressViewActivity;
import com.taldadex.durian.Activities.GlobalAgreeViewActivity;
import com.taldadex.durian.Activities.GlobalPaymentWebViewActivity;
import com.taldadex.durian.Activities.GlobalTossPaymentWebViewActivity;
import com.taldadex.durian.Activities.IntentData.AccountDepositIntentData;
import com.taldadex.durian.Activities.IntentData.AddressRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.AddressViewIntentData;
import com.taldadex.durian.Activities.IntentData.GlobalProductOrderIntentData;
import com.taldadex.durian.Activities.IntentData.PaymentWebViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.UnipassRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.NFTAgreeViewActivity;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.UnipassRegistrationActivity;
import com.taldadex.durian.Activities.UnipassViewActivity;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Cart.realm.CartData;
import com.taldadex.durian.Cart.realm.WholesaleCartData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.CommonViews.CommonPurchaseCounter;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentMenuViewData;
import com.taldadex.durian.Components.ComponentDivideView;
import com.taldadex.durian.Components.ComponentMenuView;
import com.taldadex.durian.Components.MenuCell.GenericMenuCell;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType2Item;
import com.taldadex.durian.Containers.CommunityContainer;
import com.taldadex.durian.Containers.ShopContainer;
import com.taldadex.durian.Data.AppCode.DurianFeeData;
import com.taldadex.durian.Data.AppCode.DurianFeeItemData;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.AppCode.UserCodeData;
import com.taldadex.durian.Data.AppCode.WalletCodeData;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeAddressData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeCashReceiptData;
import com.taldadex.durian.DataModule.DataItemTypeConsolidatedTransactionData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeInfo;
import com.taldadex.durian.DataModule.DataItemTypePaymentInfoData;
import com.taldadex.durian.DataModule.DataItemTypeProductDetailData;
import com.taldadex.durian.DataModule.DataItemTypeUnipassData;
import com.taldadex.durian.DataModule.DataItemTypeUserDetailData;
import com.taldadex.durian.DataModule.DataItemTypeWalletData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeMultiTransactionStartData;
import com.taldadex.durian.DataModule.TxItemTypeTransactionCompleteDepositData;
import com.taldadex.durian.DataModule.TxItemTypeTransactionNFTStartData;
import com.taldadex.durian.Dialog.InformationDialogItem;
import com.taldadex.durian.Dialog.InformationErrorAlarmDialog;
import com.taldadex.durian.Dialog.InformationNFTAlarmDialog;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * One instance listens to its error view, pull-to-refresh, clicks, both menu views, the purchase
 * counter and both dialog types, so every callback below reads and writes the same fields. Each
 * Activity it opens is started with startActivityForResult, and onActivityResult routes the
 * results by request code.
 */
public class ProductGlobalOrderFragment extends GenericFragment
implements CommonErrorView.CommonErrorViewListener,
SwipeRefreshLayout.OnRefreshListener,
View.OnClickListener,
ComponentDivideView.ComponentDivideViewListener,
ComponentMenuView.ComponentMenuViewListener,
CommonPurchaseCounter.CommonPurchaseCounterListener,
InformationNFTAlarmDialog.InformationDialogListener,
InformationErrorAlarmDialog.InformationDialogListener
{
    /**
     * Inflated once in onCreateView and returned again on later calls, so the same view tree is
     * reused when the fragment's view is requested again.
     */
    private View mainView = null;

    /**
     * Passed as controlArea to setAddressInfo. With null address data, EXIST shows the
     * register-new button (the lookup worked but found nothing) and NONE shows the retry button
     * (the lookup failed). These values overlap with other constant groups (1000 is also
     * DELIVERY_NONE, PAYMENT_DURIAN and MODE_FULL), so a value only means something against its
     * own group.
     */
    public static final int PRODUCT_ORDER_ADDRESS_NONE = 1000;
    public static final int PRODUCT_ORDER_ADDRESS_EXIST = 2000;

    /**
     * Same role as the address pair, for setUnipassInfo: EXIST with null data shows the new-record
     * button and NONE shows retry.
     */
    public static final int PRODUCT_ORDER_UNIPASS_NONE = 1010;
    public static final int PRODUCT_ORDER_UNIPASS_EXIST = 2010;

    /**
     * Stored in parcelOrDirect and used as the button codes of the delivery menu cells, so
     * onClickMenuCell can copy a tapped cell's code straight back into parcelOrDirect.
     */
    public static final int PRODUCT_ORDER_DELIVERY_NONE = 1000;
    public static final int PRODUCT_ORDER_DELIVERY_PARCEL = 2000;
    public static final int PRODUCT_ORDER_DELIVERY_DIRECT = 3000;

    /**
     * Stored in paymentSelectMode and used as the payment menu cell codes.
     * doTransactionCompleteDeposit sends TOSS and CARD to the external payment request and DURIAN
     * to the direct wallet completion.
     */
    public static final int PRODUCT_ORDER_PAYMENT_DURIAN = 1000;
    public static final int PRODUCT_ORDER_PAYMENT_CARD = 2000;
    public static final int PRODUCT_ORDER_PAYMENT_TOSS = 3000;

    /**
     * Load modes passed down the loading chain. FULL and RELOAD start from onRefresh, where
     * feeLoadData has already shown the progress indicator, so the loaders they reach skip
     * progressON. Only FULL goes on to the address and unipass loads after the wallet. ADDRESS and
     * UNIPASS come from the retry buttons and make the list loaders show the indicator themselves.
     */
    public static final int PRODUCT_ORDER_MODE_FULL = 1000;
    public static final int PRODUCT_ORDER_MODE_RELOAD = 2000;
    public static final int PRODUCT_ORDER_MODE_ADDRESS = 3000;
    public static final int PRODUCT_ORDER_MODE_UNIPASS = 4000;

    /**
     * Chooses which payment cells setMenuViewPaymentSelect builds: ALL gives TOSS, CARD and DURIAN
     * cells, each ONLY_ value gives that single cell, and NONE gives an empty menu.
     */
    public static final int PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_NONE = 1000;
    public static final int PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ALL = 2000;
    public static final int PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_DURIAN = 3000;
    public static final int PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_CARD = 4000;
    public static final int PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_TOSS = 5000;

    /**
     * Pull-to-refresh container. onRefresh stops its spinner at once because loading progress is
     * shown by MainApplication.progressON instead.
     */
    private CustomSwipeToRefresh swipeLayout = null;

    /**
     * Address section. setAddressInfo switches it between the info area (recipient, address text
     * and the new and change buttons) and the control area (a single new or retry button), and
     * every branch there sets visibility and clickability together.
     */
    private LinearLayout fragment_product_order_delivery_info_container = null;
    private LinearLayout fragment_product_order_address_container = null;
    private FrameLayout fragment_product_order_address_new_button = null;
    private FrameLayout fragment_product_order_address_change_button = null;
    private LinearLayout fragment_product_order_address_container_address_info_area = null;
    private TextView fragment_product_order_address_container_address_info_area_recipient = null;
    private TextView fragment_product_order_address_container_address_info_area_address = null;
    private LinearLayout fragment_product_order_address_container_address_control_area = null;
    private FrameLayout fragment_product_order_address_container_address_control_area_new_button = null;
    private FrameLayout fragment_product_order_address_container_address_control_area_retry_button = null;

    /**
     * Cash receipt inputs. Listeners set in onActivityCreated keep the two type checkboxes
     * mutually exclusive, loadMyInfoData can prefill the edit text, and doTransactionStart reads
     * all three when the number is non-empty. The layout and its divider are visible only for
     * DURIAN payment, through setMenuOrderCashReceipt.
     */
    private LinearLayout fragment_product_order_cash_receipt_type_income_deduction_button = null;
    private CheckBox fragment_product_order_cash_receipt_type_income_deduction_checkbox = null;
    private LinearLayout fragment_product_order_cash_receipt_type_proof_of_expenditure_button = null;
    private CheckBox fragment_product_order_cash_receipt_type_proof_of_expenditure_checkbox = null;
    private EditText fragment_product_order_cash_receipt_input_edittext = null;
    private LinearLayout fragment_product_order_cash_receipt_layout = null;
    private FrameLayout fragment_product_order_cash_receipt_line = null;

    /**
     * Agreement rows. Tapping a row toggles its checkbox, the checkbox listener mirrors the state
     * into IS_AGREE_NOTICE or IS_AGREE_INFO_OVERSEAS, and the view button opens the agreement text
     * in WebViewActivity.
     */
    private RelativeLayout fragment_product_order_check_agree_notice_check_button = null;
    private CheckBox fragment_product_order_check_agree_notice_checkbox = null;
    private FrameLayout fragment_product_order_check_agree_notice_view_button = null;

    private RelativeLayout fragment_product_order_check_agree_information_overseas_check_button = null;
    private CheckBox fragment_product_order_check_agree_information_overseas_checkbox = null;
    private FrameLayout fragment_product_order_check_agree_information_overseas_view_button = null;

    /**
     * Unipass section. setUnipassInfo toggles it the same way as the address section, and
     * setUnipassView hides it as a whole for market type 6.
     */
    private LinearLayout fragment_product_order_unipass_container = null;
    private FrameLayout fragment_product_order_unipass_new_button = null;
    private FrameLayout fragment_product_order_unipass_change_button = null;
    private LinearLayout fragment_product_order_unipass_container_unipass_info_area = null;
    private TextView fragment_product_order_unipass_container_unipass_info_area_recipient = null;
    private LinearLayout fragment_product_order_unipass_container_unipass_control_area = null;
    private FrameLayout fragment_product_order_unipass_container_unipass_control_area_new_button = null;
    private FrameLayout fragment_product_order_unipass_container_unipass_control_area_retry_button = null;

    /**
     * Direct-deal section. setDirectInfo fills the location text, or hides the container and its
     * line when the location is blank, and onClickMenuCell shows it only while DIRECT is selected.
     */
    private LinearLayout fragment_product_order_direct_container = null;
    private View fragment_product_order_direct_container_line = null;
    private TextView fragment_product_order_direct_container_location = null;
    private LinearLayout fragment_product_order_check_view = null;

    /**
     * Made visible by setPaymentInfo for a COLLECT delivery type on market type 6.
     */
    private LinearLayout fragment_product_order_wholesale_view = null;

    /**
     * Holds one inflated row per ordered product; setProductInfo clears and refills it on each
     * call.
     */
    private LinearLayout fragment_product_order_product_info_product_layout = null;
    private LinearLayout fragment_product_order_payment_select_container = null;
    private LinearLayout fragment_product_order_wallet_info_container = null;
    /**
     * setWalletInfo writes both wallet text views. setPaymentInfo shows the error area, with its
     * deposit button, whenever the payment is not possible.
     */
    private TextView fragment_product_order_wallet_info_wallet_balance_textview = null;
    private TextView fragment_product_order_wallet_info_available_balance_textview = null;
    private RelativeLayout fragment_product_order_wallet_info_payment_error_area = null;
    private TextView fragment_product_order_wallet_info_payment_error_titleview = null;
    private FrameLayout fragment_product_order_wallet_info_payment_error_deposit_button = null;
    private TextView fragment_product_order_payment_info_product_price_textview = null;
    /**
     * Quantity counter. It reports changes through onReturnPurchaseCounter, and walletLoadData
     * initialises it from the first product's stock.
     */
    private CommonPurchaseCounter fragment_product_order_payment_info_product_count_view = null;
    private RelativeLayout fragment_product_order_payment_info_delivery_cost_layout = null;
    private TextView fragment_product_order_payment_info_delivery_cost_textview = null;
    private RelativeLayout fragment_product_order_payment_info_payment_fee_area = null;
    private TextView fragment_product_order_payment_info_payment_fee_titleview = null;
    private TextView fragment_product_order_payment_info_payment_fee_textview = null;
    private TextView fragment_product_order_payment_info_product_total_price_textview = null;
    private FrameLayout fragment_product_order_payment_complete_button = null;
    private TextView fragment_product_order_payment_complete_button_titleview = null;

    /**
     * Covers the content while loading or on error. ERROR_VIEW_TYPE_NONE reveals the content; the
     * RETRY and SIGNIN buttons call onRefresh and the BACK button calls onGoBack.
     */
    private CommonErrorView fragment_product_order_error_view = null;

    /**
     * Ordered lines passed in by newInstance, each with product id, quantity, option and mall id.
     * Their order sets both the row order and the request order. Element 0 seeds purchaseQuantity
     * and supplies the mall id for the NFT start. Every loop that prices lines iterates this list
     * and looks each id up in receiveProductListData.
     */
    private ArrayList<GlobalProductOrderIntentData> productOrderIntentData = null;

    /**
     * Host callback. It can be null, and every call site checks for that before calling.
     */
    private ProductGlobalOrderFragmentListener productGlobalOrderFragmentListener = null;

    /**
     * Id of the transaction sent to the external payment request. When the payment web view
     * returns without a completed payment for market types 5 and 6, onActivityResult passes it to
     * transactionStepCancel, which resets it to empty so the same id is not cancelled twice.
     */
    private String transactionExternalCardPaymentId = "";

    /**
     * Set only by the checkbox listeners and, for market type 6, by setUnipassView. onClick
     * requires both before calling doTransactionStart, except for market type 2, which goes
     * through NFTAgreeViewActivity instead.
     */
    private boolean IS_AGREE_NOTICE = false;
    private boolean IS_AGREE_INFO_OVERSEAS = false;

    /**
     * Ids handed back by the view or registration activities. While one is set, the retry buttons
     * reload just that record by id instead of the whole list. Each onResult of the matching
     * loader clears it again.
     */
    private String returnAddressId = null;
    private String returnUnipassId = null;

    /**
     * Fee rates from feeLoadData. setPaymentInfo picks the card, toss or wallet rates from it
     * according to the payment mode.
     */
    private DurianFeeData receiveFeeData = null;
    /**
     * Current delivery address: the first saved address, one the user picked, or the fixed record
     * that doTransactionStart builds for market type 2 with delivery type 3. Parcel delivery
     * cannot be submitted while it is null, and onRefresh uses it to choose RELOAD over FULL.
     */
    private DataItemTypeAddressData receiveAddressData = null;
    /**
     * Built in doTransactionStart only when the receipt number field has text, and attached to
     * every line of the start request.
     */
    private DataItemTypeCashReceiptData receiveCashReceiptData = null;
    /**
     * Required for submitting unless the first product is market type 6; it is attached to every
     * line of the start request.
     */
    private DataItemTypeUnipassData receiveUnipassData = null;
    /**
     * First product of the server's list. Its currency, delivery type, location, market type and
     * stock stand for the whole order: they choose the wallet currency, the menus, the
     * start-request currency and the NFT-versus-cart branches.
     */
    private DataItemTypeProductDetailData receiveProductData = null;
    /**
     * Every product returned for the joined ids; getProductData searches it by id for each ordered
     * line.
     */
    private List<DataItemTypeProductDetailData> receiveProductListData = new ArrayList<DataItemTypeProductDetailData>();
    /**
     * Wallet in the first product's currency. Its amount gates DURIAN payment in
     * setProductOrderInfo, and its currency gates deposit in goWalletDepositActivity.
     */
    private DataItemTypeWalletData receiveWalletData = null;
    /**
     * Stored by loadMyInfoData; only its phone number is used, to prefill the cash receipt field.
     */
    private DataItemTypeUserDetailData receiveUserInfoData = null;

    /**
     * Opened for each cart deletion in getConsolidatedTransaction and closed right after that
     * transaction.
     */
    private Realm realm = null;

    /**
     * Starts at NONE. setMenuViewDeliveryInfo picks the default and onClickMenuCell records taps.
     * setProductInfo, setProductOrderInfo, doTransactionStart and doTransactionCompleteDeposit all
     * branch on it.
     */
    private int parcelOrDirect = PRODUCT_ORDER_DELIVERY_NONE;
    /**
     * Starts at TOSS. Because setMenuViewPaymentSelect keeps the previous choice under ALL, TOSS
     * is preselected the first time an ALL menu is built.
     */
    private int paymentSelectMode = PRODUCT_ORDER_PAYMENT_TOSS;
    /**
     * Goods plus delivery for the lines that pass the availability checks, without any fee.
     * setProductOrderInfo sets it and compares it with the wallet amount.
     */
    private double totalPrice = 0;
    /**
     * Seeded from the first ordered line in onActivityCreated and replaced by the counter
     * callbacks.
     */
    private int purchaseQuantity = 0;

    /**
     * Sum of the per-line delivery costs of available lines after setProductOrderInfo;
     * setPaymentInfo shows it when it is above zero.
     */
    private double deliveryCost = 0;

    /**
     * Values are assigned straight onto the new instance's fields rather than put into an
     * arguments Bundle. productOrderIntentData must be non-null and non-empty, because
     * onActivityCreated reads element 0.
     */
    public static ProductGlobalOrderFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, ArrayList<GlobalProductOrderIntentData> productOrderIntentData, ProductGlobalOrderFragmentListener productGlobalOrderFragmentListener) {
        ProductGlobalOrderFragment productGlobalOrderFragment = new ProductGlobalOrderFragment();
        productGlobalOrderFragment.fragmentViewItem = fragmentViewItem;
        productGlobalOrderFragment.isFirstView = isFirstView;
        productGlobalOrderFragment.productOrderIntentData = productOrderIntentData;
        productGlobalOrderFragment.productGlobalOrderFragmentListener = productGlobalOrderFragmentListener;
        return productGlobalOrderFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * mContext is the application context; it is cast to MainApplication wherever progress, user
     * data or app codes are needed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_global_product_order, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    /**
     * Looks up every view, wires the click and checkbox listeners and puts each section into its
     * starting state. The error view shows READY until onFragmentSelected starts the first load.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MMUtil.log("ProductOrderFragment - onActivityCreated()");

        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_product_order_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_product_order_delivery_info_container = (LinearLayout) mainView.findViewById(R.id.fragment_product_order_delivery_info_container);

        fragment_product_order_address_container = (LinearLayout) mainView.findViewById(R.id.fragment_product_order_address_container);

        fragment_product_order_address_new_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_order_address_new_button);
        fragment_product_order_address_new_button.setOnClickListener(this);
        fragment_product_order_address_change_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_order_address_change_button);
        fragment_product_order_address_change_button.setOnClickListener(this);
        fragment_product_order_address_container_address_info_area = (LinearLayout) mainView.findViewById(R.id.fragment_product_order_address_container_address_info_area);
        // Info areas start visible and control areas hidden; the first address or unipass answer
        // switches them as needed.
        fragment_product_order_address_container_address_info_area.setVisibility(View.VISIBLE);
        fragment_product_order_address_container_address_info_area_recipient = (TextView) mainView.findViewById(R.id.fragment_product_order_address_container_address_info_area_recipient);
        fragment_product_order_address_container_address_info_area_address = (TextView) mainView.findViewById(R.id.fragment_product_order_address_container_address_info_area_address);
        fragment_product_order_address_container_address_control_area = (LinearLayout) mainView.findViewById(R.id.fragment_product_order_address_container_address_control_area);
        fragment_product_order_address_container_address_control_area.setVisibility(View.GONE);
        fragment_product_order_address_container_address_control_area_new_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_order_address_container_address_control_area_new_button);
        fragment_product_order_address_container_address_control_area_new_button.setOnClickListener(this);
        // Control-area buttons start hidden and unclickable; setAddressInfo enables exactly one of
        // them when no address is available.
        fragment_product_order_address_container_address_control_area_new_button.setClickable(false);
        fragment_product_order_address_container_address_control_area_new_button.setVisibility(View.GONE);
        fragment_product_order_address_container_address_control_area_retry_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_order_address_container_address_control_area_retry_button);
        fragment_product_order_address_container_address_control_area_retry_button.setOnClickListener(this);
        fragment_product_order_address_container_address_control_area_retry_button.setClickable(false);
        fragment_product_order_address_container_address_control_area_retry_button.setVisibility(View.GONE);

        fragment_product_order_cash_receipt_type_income_deduction_button = (LinearLayout) mainView.findViewById(R.id.fragment_product_order_cash_receipt_type_income_deduction_button);
        fragment_product_order_cash_receipt_type_income_deduction_checkbox = (CheckBox) mainView.findViewById(R.id.fragment_product_order_cash_receipt_type_income_deduction_checkbox);
        fragment_product_order_cash_receipt_type_proof_of_expenditure_button = (LinearLayout) mainView.findViewById(R.id.fragment_product_order_cash_receipt_type_proof_of_expenditure_button);
        fragment_product_order_cash_receipt_type_proof_of_expenditure_checkbox = (CheckBox) mainView.findViewById(R.id.fragment_product_order_cash_receipt_type_proof_of_expenditure_checkbox);
        fragment_product_order_cash_receipt_input_edittext= (EditText) mainView.findViewById(R.id.fragment_product_order_cash_receipt_input_edittext);
        fragment_product_order_cash_receipt_layout = (LinearLayout) mainView.findViewById(R.id.fragment_product_order_cash_receipt_layout);
        fragment_product_order_cash_receipt_line = (FrameLayout) mainView.findViewById(R.id.fragment_product_order_cash_receipt_line);
        fragment_product_order_cash_receipt_type_income_deduction_button.setOnClickListener(this);
        fragment_product_order_cash_receipt_type_proof_of_expenditure_button.setOnClickListener(this);

        fragment_product_order_check_agree_notice_check_button = (RelativeLayout) mainView.findViewById(R.id.fragment_product_order_check_agree_notice_check_button);
        fragment_product_order_check_agree_notice_checkbox = (CheckBox) mainView.findViewById(R.id.fragment_product_order_check_agree_notice_checkbox);
        fragment_product_order_check_agree_notice_view_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_order_check_agree_notice_view_button);

        fragment_product_order_check_agree_information_overseas_check_button = (RelativeLayout) mainView.findViewById(R.id.fragment_product_order_check_agree_information_overseas_check_button);
        fragment_product_order_check_agree_information_overseas_checkbox = (CheckBox) mainView.findViewById(R.id.fragment_product_order_check_agree_information_overseas_checkbox);
        fragment_product_order_check_agree_information_overseas_view_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_order_check_agree_information_overseas_view_button);

        fragment_product_order_check_agree_notice_check_button.setOnClickListener(this);
        fragment_product_order_check_agree_notice_view_button.setOnClickListener(this);

        fragment_product_order_check_agree_information_overseas_check_button.setOnClickListener(this);
        fragment_product_order_check_agree_information_overseas_view_button.setOnClickListener(this);

        // Income deduction is preselected, so doTransactionStart sends receipt type 1 unless the
        // user switches.
        fragment_product_order_cash_receipt_type_income_deduction_checkbox.setChecked(true);

        // Checking either box unchecks the other, but unchecking one does not check the other.
        // Both can therefore end up unchecked, and doTransactionStart then sends receipt type 0.
        fragment_product_order_cash_receipt_type_income_deduction_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    fragment_product_order_cash_receipt_type_proof_of_expenditure_checkbox.setChecked(false);
                }
            }
        });

        fragment_product_order_cash_receipt_type_proof_of_expenditure_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    fragment_product_order_cash_receipt_type_income_deduction_checkbox.setChecked(false);
                }
            }
        });

        // Mirrors the box into IS_AGREE_NOTICE, which onClick checks before submitting. The row
        // tap in onClick toggles the box, which fires this listener in turn.
        fragment_product_order_check_agree_notice_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MMUtil.e_log("CHK :: "+isChecked);
                if(isChecked){
                    IS_AGREE_NOTICE = true;
                }else{
                    IS_AGREE_NOTICE = false;
                }
            }
        });

        // Same mirroring, for IS_AGREE_INFO_OVERSEAS.
        fragment_product_order_check_agree_information_overseas_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    IS_AGREE_INFO_OVERSEAS = true;
                }else{
                    IS_AGREE_INFO_OVERSEAS = false;
                }
            }
        });

        fragment_product_order_unipass_container = (LinearLayout) mainView.findViewById(R.id.fragment_product_order_unipass_container);
        fragment_product_order_unipass_new_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_order_unipass_new_button);
        fragment_product_order_unipass_new_button.setOnClickListener(this);
        fragment_product_order_unipass_change_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_order_unipass_change_button);
        fragment_product_order_unipass_change_button.setOnClickListener(this);
        fragment_product_order_unipass_container_unipass_info_area = (LinearLayout) mainView.findViewById(R.id.fragment_product_order_unipass_container_unipass_info_area);
        fragment_product_order_unipass_container_unipass_info_area.setVisibility(View.VISIBLE);
        fragment_product_order_unipass_container= (LinearLayout) mainView.findViewById(R.id.fragment_product_order_unipass_container);
        fragment_product_order_unipass_container_unipass_info_area_recipient = (TextView) mainView.findViewById(R.id.fragment_product_order_unipass_container_unipass_info_area_recipient);
        fragment_product_order_unipass_container_unipass_control_area = (LinearLayout) mainView.findViewById(R.id.fragment_product_order_unipass_container_unipass_control_area);
        fragment_product_order_unipass_container_unipass_control_area.setVisibility(View.GONE);
        fragment_product_order_unipass_container_unipass_control_area_new_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_order_unipass_container_unipass_control_area_new_button);
        fragment_product_order_unipass_container_unipass_control_area_new_button.setOnClickListener(this);
        fragment_product_order_unipass_container_unipass_control_area_new_button.setClickable(false);
        fragment_product_order_unipass_container_unipass_control_area_new_button.setVisibility(View.GONE);
        fragment_product_order_unipass_container_unipass_control_area_retry_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_order_unipass_container_unipass_control_area_retry_button);
        fragment_product_order_unipass_container_unipass_control_area_retry_button.setOnClickListener(this);
        fragment_product_order_unipass_container_unipass_control_area_retry_button.setClickable(false);
        fragment_product_order_unipass_container_unipass_control_area_retry_button.setVisibility(View.GONE);

        fragment_product_order_direct_container = (LinearLayout) mainView.findViewById(R.id.fragment_product_order_direct_container);
        fragment_product_order_direct_container_line = mainView.findViewById(R.id.fragment_product_order_direct_container_line);
        fragment_product_order_direct_container_location = (TextView) mainView.findViewById(R.id.fragment_product_order_direct_container_location);
        fragment_product_order_check_view = (LinearLayout) mainView.findViewById(R.id.fragment_product_order_check_view);

        fragment_product_order_wholesale_view = (LinearLayout) mainView.findViewById(R.id.fragment_product_order_wholesale_view);

        fragment_product_order_product_info_product_layout = (LinearLayout) mainView.findViewById(R.id.fragment_product_order_product_info_product_layout);
        fragment_product_order_payment_select_container = (LinearLayout) mainView.findViewById(R.id.fragment_product_order_payment_select_container);
        fragment_product_order_wallet_info_container = (LinearLayout) mainView.findViewById(R.id.fragment_product_order_wallet_info_container);
        fragment_product_order_wallet_info_wallet_balance_textview = (TextView) mainView.findViewById(R.id.fragment_product_order_wallet_info_wallet_balance_textview);
        fragment_product_order_wallet_info_available_balance_textview = (TextView) mainView.findViewById(R.id.fragment_product_order_wallet_info_available_balance_textview);
        fragment_product_order_wallet_info_payment_error_area = (RelativeLayout) mainView.findViewById(R.id.fragment_product_order_wallet_info_payment_error_area);
        fragment_product_order_wallet_info_payment_error_area.setVisibility(View.GONE);
        fragment_product_order_wallet_info_payment_error_titleview = (TextView) mainView.findViewById(R.id.fragment_product_order_wallet_info_payment_error_titleview);
        fragment_product_order_wallet_info_payment_error_deposit_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_order_wallet_info_payment_error_deposit_button);
        // Sits inside the payment error area and reaches goWalletDepositActivity through the
        // WALLET_DEPOSIT_BUTTON tag.
        fragment_product_order_wallet_info_payment_error_deposit_button.setOnClickListener(this);
        fragment_product_order_payment_info_product_price_textview = (TextView) mainView.findViewById(R.id.fragment_product_order_payment_info_product_price_textview);
        fragment_product_order_payment_info_product_count_view = (CommonPurchaseCounter) mainView.findViewById(R.id.fragment_product_order_payment_info_product_count_view);
        // Counter changes go to onReturnPurchaseCounter, which recalculates the totals.
        fragment_product_order_payment_info_product_count_view.setCommonPurchaseCounterListener(this);
        fragment_product_order_payment_info_delivery_cost_layout = (RelativeLayout) mainView.findViewById(R.id.fragment_product_order_payment_info_delivery_cost_layout);
        fragment_product_order_payment_info_delivery_cost_textview = (TextView) mainView.findViewById(R.id.fragment_product_order_payment_info_delivery_cost_textview);
        fragment_product_order_payment_info_payment_fee_area = (RelativeLayout) mainView.findViewById(R.id.fragment_product_order_payment_info_payment_fee_area);
        fragment_product_order_payment_info_payment_fee_titleview = (TextView) mainView.findViewById(R.id.fragment_product_order_payment_info_payment_fee_titleview);
        fragment_product_order_payment_info_payment_fee_textview = (TextView) mainView.findViewById(R.id.fragment_product_order_payment_info_payment_fee_textview);
        fragment_product_order_payment_info_product_total_price_textview = (TextView) mainView.findViewById(R.id.fragment_product_order_payment_info_product_total_price_textview);
        fragment_product_order_payment_complete_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_order_payment_complete_button);
        fragment_product_order_payment_complete_button.setOnClickListener(this);
        fragment_product_order_payment_complete_button_titleview = (TextView) mainView.findViewById(R.id.fragment_product_order_payment_complete_button_titleview);

        fragment_product_order_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_product_order_error_view);
        fragment_product_order_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_product_order_error_view.setCommonErrorViewListener(this);
        fragment_product_order_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // READY hides the form until the load chain sets NONE or an error state.
        fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // Element 0 of the ordered lines seeds the counter quantity; an empty list throws here.
        purchaseQuantity = productOrderIntentData.get(0).getProductPurchaseQuantity();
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
        MMUtil.log("ProductOrderFragment - onBackPressed()");
    }

    /**
     * The first selection starts the load chain once, through onRefresh. Later selections do not
     * reload; they only cover the screen with the sign-in error view if the user has signed out in
     * the meantime.
     */
    @Override
    public void onFragmentSelected() {
        MMUtil.log("ProductOrderFragment - onFragmentSelected()");

        if (!isInitLoadedContents) {
            isInitLoadedContents = true;
            onRefresh();
        }else{
            // A blank trimmed user id is this class's test for being signed out, and it is checked
            // before every server-bound action.
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
            }
        }
    }

    @Override
    public void onFragmentDeselected() {
        MMUtil.log("ProductOrderFragment - onFragmentDeselected()");
    }

    /**
     * First step of every load. It shows progress and sends an empty JSON body to get the fee
     * rates. On success it stores them and starts productLoadData (with all ordered ids) and
     * loadMyInfoData side by side, passing mode through unchanged.
     */
    private void feeLoadData(int mode){
        ((MainApplication) mContext).progressON(getActivity());

        String jsonSend = "{}";
        StringBuilder builder = new StringBuilder();
        builder.append(jsonSend);

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_FEE_DATA, builder.toString(), new DataModule.DataModuleListener<DurianFeeData>() {

            @Override
            public void onResult(int resultCode, DurianFeeData data) {
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (data != null) {
                        // Stored before the product load starts, so setPaymentInfo can read the
                        // rates when the form is drawn.
                        receiveFeeData = data;
                        MMUtil.e_log("productOrderIntentData :: " + productOrderIntentData.size());
                        List<String> myList = new ArrayList<String>();
                        for (int i = 0; i < productOrderIntentData.size(); i++) {
                            myList.add(productOrderIntentData.get(i).getProductId());
                        }

                        // Joins the ids with commas in list order. For example, ids "a", "b" and
                        // "c" give "a,b,c", which productLoadData sends as its whole request
                        // string.
                        String multipleId = StringUtils.join(myList, ",");
                        MMUtil.e_log("multipleId :: " + multipleId);

                        productLoadData(mode, multipleId);

                        // Runs without waiting for the product chain; it only fills the cash
                        // receipt phone.
                        loadMyInfoData();
                    } else {
                        ((MainApplication) mContext).progressOFF(getActivity());
                        fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_product_order_info_error));
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {
                // PACKET and SIGNIN failures reset the stored user info first. Every listed
                // failure shows the retry view, whose button calls onRefresh, and onRefresh sends
                // a signed-out user to sign-in.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();

                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();

                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }

                ((MainApplication) mContext).progressOFF(getActivity());
            }
        });
    }



    /**
     * Fetches details for all ordered ids in one call. The module answers through onResultList
     * here, so onResult stays empty. On success the first product becomes receiveProductData and
     * the whole list becomes receiveProductListData, then the wallet is loaded in the first
     * product's currency.
     */
    private void productLoadData(int mode, String multipleId){
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_MULTIPLE_LIST, "" + multipleId, new DataModule.DataModuleListener<List<DataItemTypeProductDetailData>>() {

            @Override
            public void onResult(int resultCode, List<DataItemTypeProductDetailData> list) {
            }

            @Override
            public void onResultList(int resultCode, List<DataItemTypeProductDetailData> list, DataItemTypeInfo dataItemInfo) {

                ((MainApplication) mContext).progressOFF(getActivity());

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    MMUtil.e_log("성공?");

                    if(list != null){
                        // An empty list means none of the ordered products could be loaded, so the
                        // retry view is shown instead of a partial form.
                        if(list.size()!=0){
                            receiveProductData = list.get(0);
                            receiveProductListData = list;
                            walletLoadData(mode,receiveProductData.getCurrencyCode());
                            MMUtil.e_log("receiveProductListData :: " + receiveProductListData.size());

                        } else {
                            fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_product_order_info_error));
                        }
                    } else{
                        MMUtil.e_log("실패?");
                        ((MainApplication) mContext).progressOFF(getActivity());
                        fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_product_order_info_error));
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {
                MMUtil.e_log("실패? failureStatus :: " + resultCode);
                MMUtil.e_log("실패? resultMessage :: " + resultMessage);

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, resultMessage);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
                ((MainApplication) mContext).progressOFF(getActivity());
            }
        });
    }


    /**
     * Loads the wallet in the order currency and then builds the form. FULL and RELOAD arrive with
     * progress already shown by feeLoadData, so only other modes show it here.
     */
    private void walletLoadData(int mode, int currencyType){
        if(mode == PRODUCT_ORDER_MODE_FULL || mode == PRODUCT_ORDER_MODE_RELOAD ){

        }else{
            ((MainApplication) mContext).progressON(getActivity());
        }

        // The currency code is written as a JSON string. For example, currencyType 7 gives
        // {"currency_code":"7"}.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_WALLET_INFO, "{\"currency_code\":\""+currencyType+"\"}", new DataModule.DataModuleListener<DataItemTypeWalletData>() {

            @Override
            public void onResult(int resultCode, DataItemTypeWalletData data) {
                // A success with no wallet data, or with no product data, shows the retry view
                // instead of the form.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    if(data != null){
                        if(receiveProductData != null){
                            receiveWalletData = data;
                            setWalletInfo(receiveWalletData);
                            ProductCodeData productCodeData_ = ((MainApplication) mContext).getAppCodeData().getProduct();
                            int paymentSelectModeType = PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_NONE;
                            boolean IS_PAYMENT_ENABLE = false;
                            // receiveWalletData was just set from non-null data, so a product
                            // priced in the KRW code gets DISPLAY_TYPE_ALL (toss, card and wallet)
                            // and any other currency gets DISPLAY_TYPE_ONLY_DURIAN. Both cases
                            // enable payment.
                            if(receiveProductData.getCurrencyCode() == productCodeData_.getCode(ApplicationCommonData.PRODUCT_CURRENCY_CODE,"KRW")){
                                if(receiveWalletData!=null){
                                    paymentSelectModeType = PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ALL;
                                }else{
                                    paymentSelectModeType = PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_CARD;
                                }
                                IS_PAYMENT_ENABLE = true;
                            }else{
                                if(receiveWalletData!=null){
                                    paymentSelectModeType = PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_DURIAN;
                                    IS_PAYMENT_ENABLE = true;
                                }else{
                                    paymentSelectModeType = PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_NONE;
                                    IS_PAYMENT_ENABLE = false;
                                }
                            }

                            // Order matters: setMenuViewDeliveryInfo sets parcelOrDirect,
                            // setMenuViewPaymentSelect sets paymentSelectMode, and setProductInfo
                            // then reads parcelOrDirect to draw each row's delivery label.
                            if(IS_PAYMENT_ENABLE){

                                setMenuViewDeliveryInfo(receiveProductData);
                                setMenuViewPaymentSelect(paymentSelectModeType);
                                setProductInfo(receiveProductListData);

                                // The counter is initialised with the first product's stock and
                                // purchaseQuantity only while the stock covers that quantity;
                                // otherwise it keeps its earlier state.
                                if(receiveProductData.getQuantity()>=purchaseQuantity){
                                    fragment_product_order_payment_info_product_count_view.setInitPurchaseCounter(receiveProductData.getQuantity(),purchaseQuantity);
                                }

                                // Only FULL goes on to the address list and unipass loads, which
                                // hide progress and clear the error view themselves. RELOAD
                                // finishes here and keeps the address already chosen.
                                if(mode == PRODUCT_ORDER_MODE_FULL){
                                    addressLoadData(mode);

                                    setUnipassView(mode, receiveProductData.getMarketType());
                                }else{
                                    ((MainApplication) mContext).progressOFF(getActivity());
                                    // The error view is cleared here because no address or unipass
                                    // load follows in this mode.
                                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                                }
                            }else{

                                ((MainApplication) mContext).progressOFF(getActivity());
                                fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_product_order_info_error));

                            }

                        }else{
                            ((MainApplication) mContext).progressOFF(getActivity());
                            fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_product_order_info_error));
                        }
                    }else{
                        ((MainApplication) mContext).progressOFF(getActivity());
                        fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_product_order_info_error));
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {

                ((MainApplication) mContext).progressOFF(getActivity());

                // Unlike the earlier loaders, PACKET and SIGNIN failures here show the SIGNIN
                // error view, whose button calls onRefresh.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }



    /**
     * Loads the saved address list unless the first product's delivery type equals the NONE code;
     * in that case no address is needed and the form is simply revealed. FULL arrives with
     * progress already shown, while ADDRESS shows it here.
     */
    private void addressLoadData(int mode){
        if(receiveProductData != null){
            ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
            if(receiveProductData.getDeliveryType() != productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE,"NONE")){
                if(mode == PRODUCT_ORDER_MODE_FULL){

                }else{
                    ((MainApplication) mContext).progressON(getActivity());
                }

                String bodyString = "{"
                        + "}";

                StringBuilder builder = new StringBuilder();
                builder.append(bodyString);

                DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_LIST, builder.toString(), new DataModule.DataModuleListener<List<DataItemTypeAddressData>>() {

                    @Override
                    public void onResult(int resultCode, List<DataItemTypeAddressData> list) {

                        ((MainApplication) mContext).progressOFF(getActivity());

                        // Cleared on every answer, so a later retry reloads the list rather than a
                        // stale id.
                        returnAddressId = null;

                        if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            if(list != null){
                                // The first saved address is used. An empty list counts as a
                                // working lookup with nothing saved (new button); a null list
                                // counts as a failed lookup (retry button).
                                if(list.size()>0){
                                    DataItemTypeAddressData data = list.get(0);
                                    setAddressInfo(data,PRODUCT_ORDER_ADDRESS_EXIST);
                                }else{
                                    setAddressInfo(null,PRODUCT_ORDER_ADDRESS_EXIST);
                                }
                            }else{
                                setAddressInfo(null,PRODUCT_ORDER_ADDRESS_NONE);
                            }
                            fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                        }
                    }

                    @Override
                    public void onFailure(int resultCode, String resultMessage) {

                        ((MainApplication) mContext).progressOFF(getActivity());

                        // A failed address lookup still reveals the form, with the retry button in
                        // the address section, so the rest of the order stays usable.
                        setAddressInfo(null,PRODUCT_ORDER_ADDRESS_NONE);
                        fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);

                        if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {

                        } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                            ((MainApplication) mContext).getUserInfoData().init();

                        } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                            ((MainApplication) mContext).getUserInfoData().init();

                        }
                    }
                });
            }else{
                ((MainApplication) mContext).progressOFF(getActivity());
                // No delivery is needed, so there is nothing to load and the form is revealed at
                // once.
                fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
            }
        }else{
            ((MainApplication) mContext).progressOFF(getActivity());
            fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_product_order_info_error));
        }
    }

    /**
     * Loads one address by id after the user has picked or registered one; a null answer leaves
     * the retry button. Result codes other than success only clear returnAddressId, so the
     * previously shown address stays.
     */
    private void addressLoadData(String idData){
        ((MainApplication) mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_DETAIL, "" + idData, new DataModule.DataModuleListener<DataItemTypeAddressData>() {

            @Override
            public void onResult(int resultCode, DataItemTypeAddressData data) {

                ((MainApplication) mContext).progressOFF(getActivity());

                returnAddressId = null;

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if(data != null){
                        setAddressInfo(data,PRODUCT_ORDER_ADDRESS_EXIST);
                    }else{
                        setAddressInfo(null,PRODUCT_ORDER_ADDRESS_NONE);
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {

                ((MainApplication) mContext).progressOFF(getActivity());

                setAddressInfo(null,PRODUCT_ORDER_ADDRESS_NONE);

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();

                }
            }
        });
    }


    /**
     * Market type 6 skips the unipass step: both agreements count as given, the agreement
     * checklist and the unipass section are hidden, and doTransactionStart accepts this type
     * without a unipass record. Every other type loads the unipass list.
     */
    private void setUnipassView(int mode, int marketType){

        if(marketType == 6){
            IS_AGREE_NOTICE = true;
            IS_AGREE_INFO_OVERSEAS = true;
            fragment_product_order_check_view.setVisibility(View.GONE);

            fragment_product_order_unipass_container.setVisibility(View.GONE);
        }else{
            // The unipass list load reveals the form when it answers, on success or failure.
            unipassLoadData(mode);

        }
    }

    /**
     * Same flow as the address list loader, for unipass records. The first record is used, an
     * empty list shows the new button, and a null list or a failure shows retry; the form is
     * revealed in every case.
     */
    private void unipassLoadData(int mode){
        if(mode == PRODUCT_ORDER_MODE_FULL){

        }else{
            ((MainApplication) mContext).progressON(getActivity());
        }

        String bodyString = "{"
                + "}";

        StringBuilder builder = new StringBuilder();
        builder.append(bodyString);

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_UNIPASS_LIST, builder.toString(), new DataModule.DataModuleListener<List<DataItemTypeUnipassData>>() {

            @Override
            public void onResult(int resultCode, List<DataItemTypeUnipassData> list) {

                ((MainApplication) mContext).progressOFF(getActivity());

                returnUnipassId = null;

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if(list != null){
                        if(list.size()>0){
                            DataItemTypeUnipassData data = list.get(0);
                            setUnipassInfo(data,PRODUCT_ORDER_UNIPASS_EXIST);
                        }else{
                            setUnipassInfo(null,PRODUCT_ORDER_UNIPASS_EXIST);
                        }
                    }else{
                        setUnipassInfo(null,PRODUCT_ORDER_UNIPASS_NONE);
                    }
                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {

                ((MainApplication) mContext).progressOFF(getActivity());

                setUnipassInfo(null,PRODUCT_ORDER_UNIPASS_NONE);
                fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();

                }
            }
        });
    }

    /**
     * Loads one unipass record by id after the user has picked or registered one, mirroring
     * addressLoadData(String).
     */
    private void unipassLoadData(String idData){
        ((MainApplication) mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_UNIPASS_DETAIL, "" + idData, new DataModule.DataModuleListener<DataItemTypeUnipassData>() {

            @Override
            public void onResult(int resultCode, DataItemTypeUnipassData data) {

                ((MainApplication) mContext).progressOFF(getActivity());

                returnUnipassId = null;

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if(data != null){
                        setUnipassInfo(data,PRODUCT_ORDER_UNIPASS_EXIST);
                    }else{
                        setUnipassInfo(null,PRODUCT_ORDER_UNIPASS_NONE);
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {

                ((MainApplication) mContext).progressOFF(getActivity());

                setUnipassInfo(null,PRODUCT_ORDER_UNIPASS_NONE);

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();

                }
            }
        });
    }

    /**
     * Fetches the profile only to prefill the cash receipt number with the user's phone, and only
     * when phone certification is not the NONE code. Failures are ignored, since the field can be
     * typed by hand.
     */
    private void loadMyInfoData() {
        String jsonSend = "{"
                + "}";

        StringBuilder builder = new StringBuilder();
        builder.append(jsonSend);

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, builder.toString(), new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {

            @Override
            public void onResult(int resultCode, DataItemTypeUserDetailData data) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (data != null) {
                        receiveUserInfoData = data;

                        UserCodeData userCodeData = ((MainApplication) mContext).getAppCodeData().getUser();

                        if (data.getCertificationPhone() != userCodeData.getCode(ApplicationCommonData.USER_CERTIFICATION_PHONE, "NONE")) {
                            fragment_product_order_cash_receipt_input_edittext.setText(receiveUserInfoData.getUserPhone());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {
            }
        });
    }

    /**
     * First submit step. It sends the JSON array built in doTransactionStart and expects a
     * transaction id back. Progress stays shown on success because doTransactionCompleteDeposit
     * continues with the same id.
     */
    private void transactionStartData(String bodyString){
        ((MainApplication) mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_MULTI_START_TRANSACTION, "", bodyString, new DataModule.DataModuleListener<DataItemTypeBaseData>() {

            @Override
            public void onResult(int resultCode, DataItemTypeBaseData data) {
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    // A null or blank id counts as a failed start: a payment error toast is shown
                    // and the host is told to go back.
                    if(data != null && data.getId()!=null && !data.getId().trim().equals("")){
                        doTransactionCompleteDeposit(data.getId());
                    }else{
                        ((MainApplication) mContext).progressOFF(getActivity());
                        Toast.makeText(mContext, getString(R.string.common_product_order_payment_error), Toast.LENGTH_LONG).show();
                        if(productGlobalOrderFragmentListener!=null){
                            productGlobalOrderFragmentListener.onGoBack(ProductGlobalOrderFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {

                ((MainApplication) mContext).progressOFF(getActivity());

                // Each failure code shows a toast and keeps the user on the form. FAILURE_BACK
                // also leaves the screen, and FAILURE_COMMON opens a dialog instead of a toast.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK){
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();
                    if(productGlobalOrderFragmentListener!=null){
                        productGlobalOrderFragmentListener.onGoBack(ProductGlobalOrderFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN);
                    }

                }else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();

                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();

                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_COMMON) {

                    // The dialog's button with location type 0 returns to the host through
                    // onClickButton.
                    showInformationErrorDialog(ApplicationCommonData.DIALOG_TYPE_ERROR_ALARM, getString(R.string.dialog_message_setting_view_push_alarm_title), resultMessage);

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Completes a wallet (DURIAN) payment for the started transaction. On success, market type 2
     * goes on to startNFTTransaction with the returned id; other types remove the bought items
     * from the local cart and report the returned id to the host through onGoCompleteBack.
     */
    private void transactionCompleteDepositData(String idData, String bodyString){
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_MULTI_COMPLETE_DEPOSIT, idData, bodyString, new DataModule.DataModuleListener<DataItemTypeBaseData>() {

            @Override
            public void onResult(int resultCode, DataItemTypeBaseData data) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if(receiveProductData.getMarketType() == 2){
                    Toast.makeText(mContext, getString(R.string.common_nft_product_order_complete), Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(mContext, getString(R.string.common_global_product_order_complete), Toast.LENGTH_LONG).show();
                }

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    if (data != null && data.getId()!=null) {

                        if(receiveProductData.getMarketType() == 2){
                            startNFTTransaction(data.getId());
                        }else{
                            //구입을 성공하면 장바구니에서 아래구매한 품목들은 삭제해준다.
                            getConsolidatedTransaction(idData);

                            // The host receives the id returned by this call, while the cart
                            // cleanup above uses idData, the id from transactionStartData.
                            if(productGlobalOrderFragmentListener!=null){
                                productGlobalOrderFragmentListener.onGoCompleteBack(ProductGlobalOrderFragment.this, data.getId(), 0);
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK){
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();
                    if(productGlobalOrderFragmentListener!=null){
                        productGlobalOrderFragmentListener.onGoBack(ProductGlobalOrderFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN);
                    }

                }else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();

                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();

                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Asks the server to prepare an external payment for the started transaction, and remembers
     * the id so it can be cancelled if the web view comes back unpaid. type chooses the web view:
     * "CARD" opens GlobalPaymentWebViewActivity with the returned pay info and id, and "TOSS"
     * opens GlobalTossPaymentWebViewActivity with the remembered start id.
     */
    private void transactionExternalPaymentData(String idData, String bodyString, final String type){
        transactionExternalCardPaymentId = idData;
        ((MainApplication) mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PAYMENT_MULTI_REQUEST_INI, idData, bodyString, new DataModule.DataModuleListener<DataItemTypePaymentInfoData>() {

            @Override
            public void onResult(int resultCode, DataItemTypePaymentInfoData data) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // A web view opens only when the answer carries a non-blank id and non-blank
                    // pay info; otherwise an order-info error toast is shown.
                    if (data != null && data.getId()!=null && !data.getId().trim().equals("") && data.getPayInfo()!=null && !data.getPayInfo().trim().equals("")) {
                        // type must be exactly "CARD" or "TOSS"; any other value opens nothing
                        // once progress is hidden.
                        if(type.equals("CARD")){
                            String uri = "https://mobile.inicis.com/smart/payment/";
                            goPaymentWebViewActivity(uri, data.getPayInfo().trim(), data.getId().trim());
                        }else if(type.equals("TOSS")){
                            String paymentUrl = "https://store.example/payment/toss-check-out_v2/";
                            String paymentPostData = "";
                            goTossPaymentWebViewActivity(paymentUrl, paymentPostData, transactionExternalCardPaymentId);
                        }
                    }else{
                        Toast.makeText(mContext, getString(R.string.common_product_order_info_error), Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // Failure handling matches transactionStartData: a toast for each code, and
                // FAILURE_BACK also leaves the screen.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK){
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();
                    if(productGlobalOrderFragmentListener!=null){
                        productGlobalOrderFragmentListener.onGoBack(ProductGlobalOrderFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN);
                    }

                }else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();

                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();

                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Lists the lines of a finished transaction and removes each bought item from the local cart:
     * market type 5 from CartData, market type 6 from WholesaleCartData, and other types are left
     * alone. Each line runs in its own try, so a failure on one line does not stop the rest.
     */
    private void getConsolidatedTransaction(String transactionId){

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_CONSOLIDATED, transactionId, new DataModule.DataModuleListener<List<DataItemTypeConsolidatedTransactionData>>() {

            @Override
            public void onResult(int resultCode, List<DataItemTypeConsolidatedTransactionData> list) {

            }

            @Override
            public void onResultList(int resultCode, List<DataItemTypeConsolidatedTransactionData> list, DataItemTypeInfo dataItemInfo) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // Only the success code is acted on; an empty list removes nothing.
                    if(list.size()!=0){
                        for(int i=0; i<list.size(); i++){
                            final DataItemTypeConsolidatedTransactionData item = list.get(i);
                            try{
                                if(item.getCurrentProduct().getMarketType() == 5){
                                    // A fresh Realm is opened for each line and closed after its
                                    // transaction; the field only holds it in between.
                                    realm = Realm.getDefaultInstance();
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            // Each findAll().where() narrows the previous result,
                                            // so a row must match title, description, price, site
                                            // type, option and currency together. The price is
                                            // compared as String.valueOf of a double, so 12000.0
                                            // becomes "12000.0" and a cart row must store the
                                            // price in that form to match. findFirst means at most
                                            // one row is deleted per line.
                                            CartData data = realm.where(CartData.class).equalTo("cartTitle", item.getCurrentProduct().getTitle()).findAll()
                                                    .where().equalTo("cartContent", item.getCurrentProduct().getDescription()).findAll()
                                                    .where().equalTo("cartPrice", String.valueOf(item.getCurrentProduct().getPrice())).findAll()
                                                    .where().equalTo("cartSiteType", item.getCurrentProduct().getGlobal_site_type()).findAll()
                                                    .where().equalTo("cartOption", item.getOption_value()).findAll()
                                                    .where().equalTo("cartCurrencyType", item.getCurrentProduct().getGlobal_currency_type()).findFirst();

                                            // A missing cart row is not an error; the line is just
                                            // skipped.
                                            if (data != null) {
                                                data.deleteFromRealm();
                                                // 장바구니
                                                try {
                                                    // Deleting a CartData row calls
                                                    // showCartBadge(true); deleting a wholesale row
                                                    // below calls showCartBadge(false).
                                                    if (CommunityContainer.getInstance() != null) {
                                                        CommunityContainer.getInstance().showCartBadge(true);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                    realm.close();
                                }else if(item.getCurrentProduct().getMarketType() == 6){
                                    realm = Realm.getDefaultInstance();
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            // Wholesale rows are matched on the fixed site type
                                            // "wholesale" rather than on the product's own site
                                            // type.
                                            WholesaleCartData data = realm.where(WholesaleCartData.class).equalTo("cartTitle", item.getCurrentProduct().getTitle()).findAll()
                                                    .where().equalTo("cartContent", item.getCurrentProduct().getDescription()).findAll()
                                                    .where().equalTo("cartPrice", String.valueOf(item.getCurrentProduct().getPrice())).findAll()
                                                    .where().equalTo("cartSiteType", "wholesale").findAll()
                                                    .where().equalTo("cartOption", item.getOption_value()).findAll()
                                                    .where().equalTo("cartCurrencyType", item.getCurrentProduct().getGlobal_currency_type()).findFirst();

                                            if (data != null) {
                                                data.deleteFromRealm();
                                                try {
                                                    if (ShopContainer.getInstance() != null) {
                                                        ShopContainer.getInstance().showCartBadge(false);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                    realm.close();
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Builds and sends the start request for every ordered line that can be bought now. It returns
     * early with a toast when parcel delivery has no address, when the order is neither market
     * type 6 nor has a unipass record, or when no line passes the checks.
     */
    private void doTransactionStart(){

        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        // Starts as the NONE delivery code. Only the parcel branch below replaces it with the
        // product's delivery type, so direct and no-delivery orders send the NONE code.
        int addressType = productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE,"NONE");

        //NFT 상품(배송타입 3)은 고정된 회사 주소로 배송정보를 채운다.
        if(receiveProductData.getMarketType() == 2 && receiveProductData.getDeliveryType()==3){
            // Filling receiveAddressData here lets the parcel check below pass, and lets
            // doTransactionCompleteDeposit send this fixed record as the delivery address.
            receiveAddressData = new DataItemTypeAddressData();
            receiveAddressData.set_id("");
            receiveAddressData.setUser_id("");
            receiveAddressData.setCity("");
            receiveAddressData.setCountry(410);
            receiveAddressData.setDefault_address(0);
            receiveAddressData.setPhone("");
            receiveAddressData.setPostal_code("00000");
            receiveAddressData.setProvince("");
            receiveAddressData.setRecipient("예시상사(주)");
            long timeStamp = System.currentTimeMillis();
            Date date = new Date(timeStamp);
            receiveAddressData.setReg_date(date);
            receiveAddressData.setStreet_address("서울특별시 예시구 예시로 1 (예시동, 예시빌딩)");
            receiveAddressData.setStreet_address_optional("101호");
            receiveAddressData.setTitle("본사");
            receiveAddressData.setUpdate_date(date);

            Gson gson = new Gson();
            gson.toJson(receiveAddressData);
        }

        String optionValue = "";
        // Parcel delivery needs an address; direct delivery instead sends the product location as
        // the option value.
        if(parcelOrDirect == PRODUCT_ORDER_DELIVERY_PARCEL){
            if(receiveAddressData==null){
                Toast.makeText(mContext, getString(R.string.common_product_order_address_error), Toast.LENGTH_LONG).show();
                return;
            }else{
                addressType = receiveProductData.getDeliveryType();
            }
        }else if(parcelOrDirect == PRODUCT_ORDER_DELIVERY_DIRECT){
            optionValue = receiveProductData.getLocation();
        }

        // Gate for customs data: market type 6 passes without it, and every other type needs
        // receiveUnipassData.
        if(receiveProductData.getMarketType() == 6 || receiveUnipassData != null){
            // The receipt type follows whichever box is checked (1 or 2), or is 0 when neither is.
            // No receipt object is built for an empty number.
            if(fragment_product_order_cash_receipt_input_edittext.getText().length() > 0){
                int cashReceiptType = 0;

                if(fragment_product_order_cash_receipt_type_income_deduction_checkbox.isChecked()){
                    cashReceiptType = 1;
                }else if(fragment_product_order_cash_receipt_type_proof_of_expenditure_checkbox.isChecked()){
                    cashReceiptType = 2;
                }

                receiveCashReceiptData = new DataItemTypeCashReceiptData(cashReceiptType,fragment_product_order_cash_receipt_input_edittext.getText().toString());
            }

            if(receiveProductData != null){

                String buyerId = "";
                String sellerId = "";

                // For a SELL listing, buyerId takes the listing owner's id and sellerId takes the
                // signed-in user's id. For any other transaction type both stay empty, and the
                // method ends without a request or a message.
                if(receiveProductData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE,"SELL")){
                    buyerId = receiveProductData.getUserId().getId();
                    sellerId = ((MainApplication)mContext).getUserInfoData().getUserId();
                }else if(receiveProductData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE,"BUY")){

                }

                if(!buyerId.equals("") && !sellerId.equals("")){
                    //여기로 와서 데이터 만듬
                    MMUtil.e_log("여기로 와서 데이터 만듬");
                    List<TxItemTypeMultiTransactionStartData> txItemTypeMultiTransactionStartData = new ArrayList<TxItemTypeMultiTransactionStartData>();
                    double unitPriceSum = 0;
                    // Same availability checks as setProductOrderInfo: the product must be found,
                    // AVAILABLE, in stock, hold at least the ordered quantity and be ACTIVE. Lines
                    // that fail are left out of the request with no message, so the order can be
                    // partial.
                    for(int i=0; i<productOrderIntentData.size(); i++){
                        DataItemTypeProductDetailData productDetailData = getProductData(receiveProductListData,productOrderIntentData.get(i).getProductId());
                        if(productDetailData != null
                                && productDetailData.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE,"AVAILABLE")
                                && productDetailData.getQuantity() > 0
                                && productDetailData.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE,"AVAILABLE")
                                && productDetailData.getQuantity() >= productOrderIntentData.get(i).getProductPurchaseQuantity()
                                && productDetailData.getPostState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_STATE,"ACTIVE")){
                            double price = 0;

                            // Market type 6 prices are used as stored. Other prices are converted
                            // by MMUtil.getCurrencyTypePrice from the product's global currency
                            // type and parsed back into a double.
                            if(productDetailData.getMarketType() == 6){
                                price = productDetailData.getPrice();
                            }else{
                                price= Double.parseDouble(MMUtil.getCurrencyTypePrice(mContext,String.valueOf(productDetailData.getPrice()),productDetailData.getGlobal_currency_type()));
                            }

                            // unitPriceSum adds unit prices without quantity. It is used only to
                            // tell whether any line passed the filter.
                            unitPriceSum = unitPriceSum + price;

                            double lineDeliveryCost = productDetailData.getDeliveryCost();
                            double totalProductPrice = 0;

                            // Line total is delivery plus unit price times quantity. For example,
                            // price 15000, quantity 2 and delivery 3000 give 33000.
                            totalProductPrice = lineDeliveryCost + (price *productOrderIntentData.get(i).getProductPurchaseQuantity());

                            // Every line carries the first product's currency code and the shared
                            // delivery option, address type, unipass and cash receipt. Quantity,
                            // price, delivery, id and option come from the line itself.
                            txItemTypeMultiTransactionStartData.add(new TxItemTypeMultiTransactionStartData(buyerId, sellerId, receiveProductData.getCurrencyCode(), productOrderIntentData.get(i).getProductPurchaseQuantity()
                                    ,price
                                    ,lineDeliveryCost
                                    ,optionValue
                                    ,addressType
                                    ,totalProductPrice
                                    ,false
                                    ,productOrderIntentData.get(i).getProductId()
                                    ,productOrderIntentData.get(i).getOptionValue()
                                    ,receiveUnipassData
                                    ,receiveCashReceiptData));
                        }
                    }

                    // Every GsonBuilder in this class uses this same date pattern for request
                    // bodies.
                    Gson gsonRequest = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

                    MMUtil.e_log("getTotalPrice :: "+unitPriceSum);

                    String txJson="";
                    // The sum stays 0 when no line passed the checks, or when every passing line
                    // is priced 0; the request is then not sent.
                    if(unitPriceSum !=0 ){
                        txJson = gsonRequest.toJson(txItemTypeMultiTransactionStartData);
                        MMUtil.e_log("txJson 1 :: " + txJson);
                    }
                    else{
                        MMUtil.e_log("구매할 수 있는 상품이 없음");
                        Toast.makeText(mContext, getString(R.string.common_product_order_purchase_not_possible_error), Toast.LENGTH_LONG).show();
                        return;
                    }


                    try{

                        MMUtil.e_log("txJson1 :: " + txJson);

                        Gson gsonResponse = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

                        // The parse only feeds the log line below. txJson is sent unchanged, and a
                        // parse error is printed and ignored.
                        List<TxItemTypeMultiTransactionStartData> list = gsonResponse.fromJson(txJson, new TypeToken<ArrayList<TxItemTypeMultiTransactionStartData>>(){}.getType());
                        MMUtil.e_log("SEND txJson :: " + list);

                    } catch(Exception e) {
                        e.printStackTrace();
                    }

                    // Reached only when buyer and seller are both set and at least one line
                    // passed; transactionStartData shows the progress indicator.
                    transactionStartData(txJson);
                }
            }else{
                Toast.makeText(mContext, getString(R.string.common_product_order_info_error), Toast.LENGTH_LONG).show();
            }
        }else{
            Toast.makeText(mContext, getString(R.string.common_product_order_unipass_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Second submit step, run with the id from transactionStartData. It picks the request by
     * paymentSelectMode: TOSS and CARD go to the external payment request with a matching type
     * string, and DURIAN completes the payment from the wallet.
     */
    private void doTransactionCompleteDeposit(String id){
        if(receiveProductData != null){

            DataItemTypeAddressData addressData = null;
            String optionValue = "";
            // Parcel delivery again requires receiveAddressData and sends it as the delivery
            // address. Direct delivery sends the product location, or an empty string when the
            // location is null.
            if(parcelOrDirect == PRODUCT_ORDER_DELIVERY_PARCEL){
                if(receiveAddressData==null){
                    Toast.makeText(mContext, getString(R.string.common_product_order_address_error), Toast.LENGTH_LONG).show();
                    return;
                }else{
                    addressData = receiveAddressData;
                }
            }else if(parcelOrDirect == PRODUCT_ORDER_DELIVERY_DIRECT){
                if(receiveProductData.getLocation()!=null){
                    optionValue = receiveProductData.getLocation();
                }
            }

            if(paymentSelectMode == PRODUCT_ORDER_PAYMENT_TOSS)
            {
                // The three-argument body names the external method; the wallet body below carries
                // no method string.
                TxItemTypeTransactionCompleteDepositData data = new TxItemTypeTransactionCompleteDepositData(addressData,optionValue,"TOSS");

                Gson gsonRequest = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                String bodyString = gsonRequest.toJson(data);
                transactionExternalPaymentData(id, bodyString, "TOSS");
            }else if(paymentSelectMode == PRODUCT_ORDER_PAYMENT_CARD)
            {
                TxItemTypeTransactionCompleteDepositData data = new TxItemTypeTransactionCompleteDepositData(addressData,optionValue,"CARD");

                Gson gsonRequest = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                String bodyString = gsonRequest.toJson(data);
                transactionExternalPaymentData(id, bodyString, "CARD");

            }else if(paymentSelectMode == PRODUCT_ORDER_PAYMENT_DURIAN)
            {
                TxItemTypeTransactionCompleteDepositData data = new TxItemTypeTransactionCompleteDepositData(addressData,optionValue);

                Gson gsonRequest = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                String bodyString = gsonRequest.toJson(data);
                transactionCompleteDepositData(id, bodyString);
            }
        }else{
            Toast.makeText(mContext, getString(R.string.common_product_order_payment_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stores the address and renders it, or shows the new or retry control when it is null. The
     * recipient line is bold HTML with " | " only when both recipient and phone are present:
     * recipient R and phone P give "<b>R</b> | <b>P</b>", and P alone gives "<b>P</b>".
     */
    private void setAddressInfo(DataItemTypeAddressData addressData, int controlArea){

        // Stored before rendering, so doTransactionStart and doTransactionCompleteDeposit see a
        // null address whenever the section shows the new or retry control.
        receiveAddressData = addressData;

        if(receiveAddressData!=null){
            fragment_product_order_address_new_button.setVisibility(View.VISIBLE);
            fragment_product_order_address_new_button.setClickable(true);
            fragment_product_order_address_change_button.setVisibility(View.VISIBLE);
            fragment_product_order_address_change_button.setClickable(true);
            fragment_product_order_address_container_address_info_area.setVisibility(View.VISIBLE);
            fragment_product_order_address_container_address_control_area.setVisibility(View.GONE);
            fragment_product_order_address_container_address_control_area_new_button.setClickable(false);
            fragment_product_order_address_container_address_control_area_new_button.setVisibility(View.GONE);
            fragment_product_order_address_container_address_control_area_retry_button.setClickable(false);
            fragment_product_order_address_container_address_control_area_retry_button.setVisibility(View.GONE);

            StringBuilder addressInfoTitle = new StringBuilder();

            if(receiveAddressData.getRecipient()!=null && !receiveAddressData.getRecipient().trim().equals("")){
                addressInfoTitle.append("<b>");
                addressInfoTitle.append(receiveAddressData.getRecipient());
                addressInfoTitle.append("</b>");
            }

            if(receiveAddressData.getRecipient()!=null && !receiveAddressData.getRecipient().trim().equals("")){
                if(receiveAddressData.getPhone()!=null && !receiveAddressData.getPhone().trim().equals("")) {
                    addressInfoTitle.append(" | ");
                }
            }

            if(receiveAddressData.getPhone()!=null && !receiveAddressData.getPhone().trim().equals("")){
                addressInfoTitle.append("<b>");
                addressInfoTitle.append(receiveAddressData.getPhone());
                addressInfoTitle.append("</b>");
            }


            StringBuilder addressInfo = new StringBuilder();

            // Addresses in the KR country code read from large to small units, separated by
            // spaces, with the postal code on a new line; for example city C, street S and postal
            // P give "C S <br>P". Other countries read from small to large, separated by commas,
            // add the English country name unless the country is the NONE code, and end with the
            // postal code.
            if(receiveAddressData.getCountry() == ((MainApplication) mContext).getAppCodeData().getConfigData().getCode(ApplicationCommonData.CONFIG_COUNTRY,"KR") ){
                if(receiveAddressData.getCity()!=null && !receiveAddressData.getCity().trim().equals("")){
                    addressInfo.append(receiveAddressData.getCity());
                    addressInfo.append(" ");
                }

                if(receiveAddressData.getProvince()!=null && !receiveAddressData.getProvince().trim().equals("")){
                    addressInfo.append(receiveAddressData.getProvince());
                    addressInfo.append(" ");
                }

                if(receiveAddressData.getStreetAddress()!=null && !receiveAddressData.getStreetAddress().trim().equals("")){
                    addressInfo.append(receiveAddressData.getStreetAddress());
                    addressInfo.append(" ");
                }

                if(receiveAddressData.getStreetAddressOptional()!=null && !receiveAddressData.getStreetAddressOptional().trim().equals("")){
                    addressInfo.append(receiveAddressData.getStreetAddressOptional());
                    addressInfo.append(" ");
                }

                if(receiveAddressData.getPostalCode()!=null && !receiveAddressData.getPostalCode().trim().equals("")){
                    addressInfo.append("<br>");
                    addressInfo.append(receiveAddressData.getPostalCode());
                }
            }else{
                if(receiveAddressData.getStreetAddressOptional()!=null && !receiveAddressData.getStreetAddressOptional().trim().equals("")){
                    addressInfo.append(receiveAddressData.getStreetAddressOptional());
                    addressInfo.append(", ");
                }

                if(receiveAddressData.getStreetAddress()!=null && !receiveAddressData.getStreetAddress().trim().equals("")){
                    addressInfo.append(receiveAddressData.getStreetAddress());
                    addressInfo.append(", ");
                }


                if(receiveAddressData.getCity()!=null && !receiveAddressData.getCity().trim().equals("")){
                    addressInfo.append(receiveAddressData.getCity());
                    addressInfo.append(", ");
                }

                if(receiveAddressData.getProvince()!=null && !receiveAddressData.getProvince().trim().equals("")){
                    addressInfo.append(receiveAddressData.getProvince());
                    addressInfo.append(", ");
                }

                // For example, optional part O, street S, city C, country name N and postal P give
                // "O, S, C, N, P".
                if(receiveAddressData.getCountry() != ((MainApplication) mContext).getAppCodeData().getConfigData().getCode(ApplicationCommonData.CONFIG_COUNTRY,"NONE")){
                    addressInfo.append(((MainApplication) mContext).getAppCodeData().getConfigData().getLocalName(ApplicationCommonData.CONFIG_COUNTRY,receiveAddressData.getCountry(),"en"));
                    addressInfo.append(", ");
                }

                if(receiveAddressData.getPostalCode()!=null && !receiveAddressData.getPostalCode().trim().equals("")){
                    addressInfo.append(receiveAddressData.getPostalCode());
                }
            }

            // The two-argument Html.fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24
            // (N); older devices use the one-argument form. The same split recurs for every HTML
            // text in this class.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_product_order_address_container_address_info_area_recipient.setText(Html.fromHtml(addressInfoTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_product_order_address_container_address_info_area_address.setText(Html.fromHtml(addressInfo.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_product_order_address_container_address_info_area_recipient.setText(Html.fromHtml(addressInfoTitle.toString()));
                fragment_product_order_address_container_address_info_area_address.setText(Html.fromHtml(addressInfo.toString()));
            }
        }else {
            // With a null address, EXIST (a lookup that succeeded with nothing saved) offers
            // registering one, and any other value offers retrying the lookup.
            if(controlArea == PRODUCT_ORDER_ADDRESS_EXIST){
                MMUtil.log("ProductOrderFragment - setAddressInfo() : 신규버튼");
                fragment_product_order_address_new_button.setVisibility(View.GONE);
                fragment_product_order_address_new_button.setClickable(false);
                fragment_product_order_address_change_button.setVisibility(View.GONE);
                fragment_product_order_address_change_button.setClickable(false);
                fragment_product_order_address_container_address_info_area.setVisibility(View.GONE);
                fragment_product_order_address_container_address_control_area.setVisibility(View.VISIBLE);
                fragment_product_order_address_container_address_control_area_new_button.setClickable(true);
                fragment_product_order_address_container_address_control_area_new_button.setVisibility(View.VISIBLE);
                fragment_product_order_address_container_address_control_area_retry_button.setClickable(false);
                fragment_product_order_address_container_address_control_area_retry_button.setVisibility(View.GONE);
            }else{
                MMUtil.log("ProductOrderFragment - setAddressInfo() : 재시도버튼");
                fragment_product_order_address_new_button.setVisibility(View.GONE);
                fragment_product_order_address_new_button.setClickable(false);
                fragment_product_order_address_change_button.setVisibility(View.GONE);
                fragment_product_order_address_change_button.setClickable(false);
                fragment_product_order_address_container_address_info_area.setVisibility(View.GONE);
                fragment_product_order_address_container_address_control_area.setVisibility(View.VISIBLE);
                fragment_product_order_address_container_address_control_area_new_button.setClickable(false);
                fragment_product_order_address_container_address_control_area_new_button.setVisibility(View.GONE);
                fragment_product_order_address_container_address_control_area_retry_button.setClickable(true);
                fragment_product_order_address_container_address_control_area_retry_button.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Unipass counterpart of setAddressInfo. It stores the record and shows "recipient | code"
     * with no bold tags, or the new or retry control when the record is null.
     */
    private void setUnipassInfo(DataItemTypeUnipassData unipassData, int controlArea){

        receiveUnipassData = unipassData;

        if(receiveUnipassData!=null){
            fragment_product_order_unipass_new_button.setVisibility(View.VISIBLE);
            fragment_product_order_unipass_new_button.setClickable(true);
            fragment_product_order_unipass_change_button.setVisibility(View.VISIBLE);
            fragment_product_order_unipass_change_button.setClickable(true);
            fragment_product_order_unipass_container_unipass_info_area.setVisibility(View.VISIBLE);
            fragment_product_order_unipass_container_unipass_control_area.setVisibility(View.GONE);
            fragment_product_order_unipass_container_unipass_control_area_new_button.setClickable(false);
            fragment_product_order_unipass_container_unipass_control_area_new_button.setVisibility(View.GONE);
            fragment_product_order_unipass_container_unipass_control_area_retry_button.setClickable(false);
            fragment_product_order_unipass_container_unipass_control_area_retry_button.setVisibility(View.GONE);

            StringBuilder unipassInfo = new StringBuilder();

            if(receiveUnipassData.getRecipient()!=null && !receiveUnipassData.getRecipient().trim().equals("")){
                unipassInfo.append(receiveUnipassData.getRecipient());
            }

            if(receiveUnipassData.getRecipient()!=null && !receiveUnipassData.getRecipient().trim().equals("")){
                if(receiveUnipassData.getUnipassCode()!=null && !receiveUnipassData.getUnipassCode().trim().equals("")) {
                    unipassInfo.append(" | ");
                }
            }

            if(receiveUnipassData.getUnipassCode()!=null && !receiveUnipassData.getUnipassCode().trim().equals("")){
                unipassInfo.append(receiveUnipassData.getUnipassCode());
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_product_order_unipass_container_unipass_info_area_recipient.setText(Html.fromHtml(unipassInfo.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_product_order_unipass_container_unipass_info_area_recipient.setText(Html.fromHtml(unipassInfo.toString()));
            }
        }else {
            if(controlArea == PRODUCT_ORDER_UNIPASS_EXIST){
                fragment_product_order_unipass_new_button.setVisibility(View.GONE);
                fragment_product_order_unipass_new_button.setClickable(false);
                fragment_product_order_unipass_change_button.setVisibility(View.GONE);
                fragment_product_order_unipass_change_button.setClickable(false);
                fragment_product_order_unipass_container_unipass_info_area.setVisibility(View.GONE);
                fragment_product_order_unipass_container_unipass_control_area.setVisibility(View.VISIBLE);
                fragment_product_order_unipass_container_unipass_control_area_new_button.setClickable(true);
                fragment_product_order_unipass_container_unipass_control_area_new_button.setVisibility(View.VISIBLE);
                fragment_product_order_unipass_container_unipass_control_area_retry_button.setClickable(false);
                fragment_product_order_unipass_container_unipass_control_area_retry_button.setVisibility(View.GONE);
            }else{
                fragment_product_order_unipass_new_button.setVisibility(View.GONE);
                fragment_product_order_unipass_new_button.setClickable(false);
                fragment_product_order_unipass_change_button.setVisibility(View.GONE);
                fragment_product_order_unipass_change_button.setClickable(false);
                fragment_product_order_unipass_container_unipass_info_area.setVisibility(View.GONE);
                fragment_product_order_unipass_container_unipass_control_area.setVisibility(View.VISIBLE);
                fragment_product_order_unipass_container_unipass_control_area_new_button.setClickable(false);
                fragment_product_order_unipass_container_unipass_control_area_new_button.setVisibility(View.GONE);
                fragment_product_order_unipass_container_unipass_control_area_retry_button.setClickable(true);
                fragment_product_order_unipass_container_unipass_control_area_retry_button.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the trimmed location in bold, or hides the direct section and its line when the
     * location is blank.
     */
    private void setDirectInfo (String locationString){

        if (!locationString.trim().equals("")) {
            String trimmedLocation = locationString.trim();
            StringBuilder directInfoTitle = new StringBuilder();
            directInfoTitle.append("<b>");
            directInfoTitle.append(trimmedLocation);
            directInfoTitle.append("</b>");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_product_order_direct_container_location.setText(Html.fromHtml(directInfoTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_product_order_direct_container_location.setText(Html.fromHtml(directInfoTitle.toString()));
            }
        }else{
            fragment_product_order_direct_container.setVisibility(View.GONE);
            fragment_product_order_direct_container_line.setVisibility(View.GONE);
        }
    }

    private void setDeliveryTypeIcon(DataItemTypeProductDetailData data,int deliveryMethod) {

    }

    /**
     * Writes the wallet amount, formatted with the wallet currency's name in the current language,
     * into both the balance view and the available view.
     */
    private void setWalletInfo(DataItemTypeWalletData walletData) {
        String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();
        WalletCodeData walletData_ = ((MainApplication) mContext).getAppCodeData().getWallet();

        StringBuilder wallet = new StringBuilder();

        wallet.append(MMUtil.amountExpression(walletData.getAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, walletData_.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletData.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        StringBuilder available = new StringBuilder();

        available.append(MMUtil.amountExpression(walletData.getAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, walletData_.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletData.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL , true));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_product_order_wallet_info_wallet_balance_textview.setText(Html.fromHtml(wallet.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_order_wallet_info_available_balance_textview.setText(Html.fromHtml(available.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_product_order_wallet_info_wallet_balance_textview.setText(Html.fromHtml(wallet.toString()));
            fragment_product_order_wallet_info_available_balance_textview.setText(Html.fromHtml(available.toString()));
        }
    }

    /**
     * Redraws one row per ordered line that the server returned, in the order of
     * productOrderIntentData; ids missing from the list produce no row. Each row shows image,
     * title, line total, quantity, option and delivery label, and is dimmed with a reason when the
     * line cannot be bought.
     */
    private void setProductInfo(List<DataItemTypeProductDetailData> list) {
        LayoutInflater vi;
        vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Cleared first, so repeated loads do not stack duplicate rows.
        if (fragment_product_order_product_info_product_layout.getChildCount() != 0) {
            fragment_product_order_product_info_product_layout.removeAllViews();
        }

        for(int i=0; i<productOrderIntentData.size(); i++){

            DataItemTypeProductDetailData productDetailData = getProductData(list,productOrderIntentData.get(i).getProductId());
            if(productDetailData != null){
                try {

                    MMUtil.e_log("신뢰구간?");
                    View productView = vi.inflate(R.layout.row_global_shop_product_order, null, false);
                    fragment_product_order_product_info_product_layout.addView(productView);

                    LinearLayout fragment_product_order_product_info_root_layout = (LinearLayout) productView.findViewById(R.id.fragment_product_order_product_info_root_layout);
                    LinearLayout fragment_product_order_product_info_product_imageView_area = (LinearLayout) productView.findViewById(R.id.fragment_product_order_product_info_product_imageView_area);
                    ImageView fragment_product_order_product_info_product_imageView = (ImageView) productView.findViewById(R.id.fragment_product_order_product_info_product_imageView);
                    TextView fragment_product_order_product_info_product_titleview = (TextView) productView.findViewById(R.id.fragment_product_order_product_info_product_titleview);
                    TextView fragment_product_order_product_info_product_priceview = (TextView) productView.findViewById(R.id.fragment_product_order_product_info_product_priceview);
                    LinearLayout fragment_product_order_product_info_delivery_type_area = (LinearLayout) productView.findViewById(R.id.fragment_product_order_product_info_delivery_type_area);
                    FrameLayout fragment_product_order_product_info_delivery_type_icon = (FrameLayout) productView.findViewById(R.id.fragment_product_order_product_info_delivery_type_icon);
                    TextView fragment_product_order_product_info_delivery_type_icon_titleview = (TextView) productView.findViewById(R.id.fragment_product_order_product_info_delivery_type_icon_titleview);
                    TextView fragment_product_order_product_info_delivery_cost_titleview = (TextView) productView.findViewById(R.id.fragment_product_order_product_info_delivery_cost_titleview);
                    TextView fragment_product_order_product_info_product_quantity = (TextView) productView.findViewById(R.id.fragment_product_order_product_info_product_quantity);
                    TextView fragment_product_order_product_info_product_option = (TextView) productView.findViewById(R.id.fragment_product_order_product_info_product_option);

                    ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();


                    // Only the first image is shown, scaled to 100 by 80 dp and centre-cropped. A
                    // missing list or a blank path clears any earlier Glide request on the view
                    // and hides the image area.
                    if(productDetailData.getImages()!=null && productDetailData.getImages().size() > 0){
                        DataItemTypeImageData dataItemTypeMarketImageData = productDetailData.getImages().get(0);
                        if(dataItemTypeMarketImageData != null && !dataItemTypeMarketImageData.getPath().trim().equals("")){
                            String imageUrl = dataItemTypeMarketImageData.getPath();
                            fragment_product_order_product_info_product_imageView_area.setVisibility(View.VISIBLE);
                            Glide.with(mContext)
                                    .load(imageUrl)
                                    .placeholder(R.drawable.advertisement_banner_loading_image)
                                    .override(DHUtil.convertDp(mContext,100), DHUtil.convertDp(mContext,80))
                                    .centerCrop()
                                    .into(fragment_product_order_product_info_product_imageView);
                        }else{
                            Glide.with(mContext).clear(fragment_product_order_product_info_product_imageView);
                            fragment_product_order_product_info_product_imageView_area.setVisibility(View.GONE);
                        }
                    }else{
                        Glide.with(mContext).clear(fragment_product_order_product_info_product_imageView);
                        fragment_product_order_product_info_product_imageView_area.setVisibility(View.GONE);
                    }

                    double price = 0;

                    // The row shows the line total, unit price times ordered quantity. Market type
                    // 6 prices are used as stored and others are converted from the global
                    // currency type first; for example, unit 5000 and quantity 3 show 15000.
                    if(productDetailData.getMarketType() == 6){
                        price = productDetailData.getPrice() * productOrderIntentData.get(i).getProductPurchaseQuantity();
                    }else{
                        price= (Double.parseDouble(MMUtil.getCurrencyTypePrice(mContext,String.valueOf(productDetailData.getPrice()),productDetailData.getGlobal_currency_type())))* productOrderIntentData.get(i).getProductPurchaseQuantity();
                    }

                    String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();

                    StringBuilder productInfoTitle = new StringBuilder();
                    productInfoTitle.append(productDetailData.getTitle());

                    StringBuilder productPriceInfoTitle = new StringBuilder();
                    // Formatted with the currency name for the product's own currency code, in the
                    // current language.
                    productPriceInfoTitle.append(MMUtil.amountExpression(price, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productDetailData.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL , true));

                    // Quantity and option texts come from the ordered line, not from the product;
                    // a null or empty option shows the empty-option text.
                    fragment_product_order_product_info_product_quantity.setText(String.format(mContext.getString(R.string.fragment_product_order_product_info_quantity_title), productOrderIntentData.get(i).getProductPurchaseQuantity()));

                    if(productOrderIntentData.get(i).getOptionValue()!=null && productOrderIntentData.get(i).getOptionValue().length() != 0){
                        fragment_product_order_product_info_product_option.setText(String.format(mContext.getString(R.string.fragment_product_order_product_info_option_title),productOrderIntentData.get(i).getOptionValue()));
                    }else{
                        fragment_product_order_product_info_product_option.setText(mContext.getString(R.string.fragment_product_order_product_info_empty_option_title));
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fragment_product_order_product_info_product_titleview.setText(Html.fromHtml(productInfoTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
                        fragment_product_order_product_info_product_priceview.setText(Html.fromHtml(productPriceInfoTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        fragment_product_order_product_info_product_titleview.setText(Html.fromHtml(productInfoTitle.toString()));
                        fragment_product_order_product_info_product_priceview.setText(Html.fromHtml(productPriceInfoTitle.toString()));
                    }


                    // The delivery label starts hidden and is filled only for PARCEL (the
                    // product's delivery type name) or DIRECT (the direct-deal title).
                    fragment_product_order_product_info_delivery_type_area.setVisibility(View.GONE);
                    if(parcelOrDirect  == PRODUCT_ORDER_DELIVERY_PARCEL){

                        fragment_product_order_product_info_delivery_type_area.setVisibility(View.VISIBLE);

                        StringBuilder deliveryTypeInfoTitle = new StringBuilder();

                        // Uses the local name of the product's delivery type code in the current
                        // language.
                        deliveryTypeInfoTitle.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, productDetailData.getDeliveryType(), currentLanguage));

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            fragment_product_order_product_info_delivery_type_icon_titleview.setText(Html.fromHtml(deliveryTypeInfoTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            fragment_product_order_product_info_delivery_type_icon_titleview.setText(Html.fromHtml(deliveryTypeInfoTitle.toString()));
                        }
                        fragment_product_order_product_info_delivery_type_icon.setBackgroundResource(R.drawable.rectangle_type_product);
                        fragment_product_order_product_info_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type29));

                        // The extra cost label appears only for a PREPAID delivery type with a
                        // cost above zero, shown as "( +amount )".
                        if(productDetailData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID")&& productDetailData.getDeliveryCost() > 0){
                            fragment_product_order_product_info_delivery_cost_titleview.setVisibility(View.VISIBLE);

                            StringBuilder deliveryCostInfoTitle = new StringBuilder();

                            deliveryCostInfoTitle.append("( +");
                            deliveryCostInfoTitle.append(MMUtil.amountExpression(productDetailData.getDeliveryCost(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productDetailData.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL , true));
                            deliveryCostInfoTitle.append(" )");

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                fragment_product_order_product_info_delivery_cost_titleview.setText(Html.fromHtml(deliveryCostInfoTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                fragment_product_order_product_info_delivery_cost_titleview.setText(Html.fromHtml(deliveryCostInfoTitle.toString()));
                            }
                            fragment_product_order_product_info_delivery_cost_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type30));
                        }else{
                            fragment_product_order_product_info_delivery_cost_titleview.setVisibility(View.GONE);
                        }

                        //디지털상품은 배송수단을 뺀다.
                        if(productDetailData.getMarketType() == 2){
                            fragment_product_order_product_info_delivery_type_area.setVisibility(View.GONE);
                        }

                    }else if(parcelOrDirect == PRODUCT_ORDER_DELIVERY_DIRECT){

                        fragment_product_order_product_info_delivery_type_area.setVisibility(View.VISIBLE);

                        StringBuilder deliveryTypeInfoTitle = new StringBuilder();

                        deliveryTypeInfoTitle.append(getString(R.string.fragment_product_order_delivery_direct_deal_title));

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            fragment_product_order_product_info_delivery_type_icon_titleview.setText(Html.fromHtml(deliveryTypeInfoTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            fragment_product_order_product_info_delivery_type_icon_titleview.setText(Html.fromHtml(deliveryTypeInfoTitle.toString()));
                        }
                        fragment_product_order_product_info_delivery_type_icon.setBackgroundResource(R.drawable.rectangle_type_product);
                        fragment_product_order_product_info_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type29));
                        fragment_product_order_product_info_delivery_cost_titleview.setVisibility(View.GONE);
                    }else{
                        fragment_product_order_product_info_delivery_type_area.setVisibility(View.GONE);
                    }

                    //구매가능
                    if(productDetailData.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE,"AVAILABLE") && productDetailData.getQuantity() > 0){
                        if(productDetailData.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE,"AVAILABLE") && productDetailData.getQuantity() >= productOrderIntentData.get(i).getProductPurchaseQuantity()){
                            //구매가능
                            if(productDetailData.getPostState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_STATE,"ACTIVE")){

                            }else{
                                // Stock is sufficient but the post is not ACTIVE: the row is
                                // dimmed, the cost text is cleared and the label shows the fixed
                                // not-available text.
                                fragment_product_order_product_info_root_layout.setBackgroundResource(R.color.base_dim_color_frame2);

                                fragment_product_order_product_info_product_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                                fragment_product_order_product_info_product_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                                fragment_product_order_product_info_product_quantity.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                                fragment_product_order_product_info_product_option.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));

                                fragment_product_order_product_info_product_imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.base_dim_color_type1));

                                fragment_product_order_product_info_delivery_type_icon.setBackgroundResource(R.drawable.rectangle_round_type_delivery_type_dim);
                                fragment_product_order_product_info_delivery_cost_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                                fragment_product_order_product_info_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type1));

                                fragment_product_order_product_info_delivery_cost_titleview.setText("");
                                fragment_product_order_product_info_delivery_type_icon_titleview.setText("구매불가");
                            }
                        }else{
                            //구매불가
                            MMUtil.e_log("장바구니에서 넘어왔을때 실제 구매하기전 수량 체크해서 수량이 부족한 경우임");
                            // Stock is below the ordered quantity: the label also prints both
                            // numbers, for example an order of 3 against a stock of 1.
                            fragment_product_order_product_info_root_layout.setBackgroundResource(R.color.base_dim_color_frame2);

                            fragment_product_order_product_info_product_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                            fragment_product_order_product_info_product_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                            fragment_product_order_product_info_product_quantity.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                            fragment_product_order_product_info_product_option.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));

                            fragment_product_order_product_info_product_imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.base_dim_color_type1));

                            fragment_product_order_product_info_delivery_type_icon.setBackgroundResource(R.drawable.rectangle_round_type_delivery_type_dim);
                            fragment_product_order_product_info_delivery_cost_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                            fragment_product_order_product_info_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type1));

                            fragment_product_order_product_info_delivery_cost_titleview.setText("");
                            fragment_product_order_product_info_delivery_type_icon_titleview.setText("구매불가\n(재고 부족)\n    (구매 수량 : "+productOrderIntentData.get(i).getProductPurchaseQuantity()+", 현재 재고 수량 :"+productDetailData.getQuantity()+")    ");
                        }
                    }else {
                        //구매불가능
                        fragment_product_order_product_info_root_layout.setBackgroundResource(R.color.base_dim_color_frame2);

                        // Not AVAILABLE or out of stock: the row gets the same dimming and the
                        // plain not-available text.
                        fragment_product_order_product_info_product_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                        fragment_product_order_product_info_product_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                        fragment_product_order_product_info_product_quantity.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                        fragment_product_order_product_info_product_option.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));

                        fragment_product_order_product_info_product_imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.base_dim_color_type1));

                        fragment_product_order_product_info_delivery_type_icon.setBackgroundResource(R.drawable.rectangle_round_type_delivery_type_dim);
                        fragment_product_order_product_info_delivery_cost_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                        fragment_product_order_product_info_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type1));

                        fragment_product_order_product_info_delivery_cost_titleview.setText("");
                        fragment_product_order_product_info_delivery_type_icon_titleview.setText("구매불가");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Linear search that returns the first product whose id equals productId, or null when none
     * does; callers skip lines that come back null.
     */
    private DataItemTypeProductDetailData getProductData(List<DataItemTypeProductDetailData> productData, String productId){

        DataItemTypeProductDetailData item = null;

        for(int i=0; i<productData.size(); i++){
            if(productData.get(i).getId().equals(productId)){
                item = productData.get(i);
                break;
            }
        }
        return item;
    }

    /**
     * The cash receipt input is shown only for DURIAN (wallet) payment; CARD and TOSS hide it and
     * its divider.
     */
    private void setMenuOrderCashReceipt(int paymentMode, int marketType) {

        if(paymentMode == PRODUCT_ORDER_PAYMENT_CARD || paymentMode == PRODUCT_ORDER_PAYMENT_TOSS ){
            fragment_product_order_cash_receipt_layout.setVisibility(View.GONE);
            fragment_product_order_cash_receipt_line.setVisibility(View.GONE);
        }else{
            fragment_product_order_cash_receipt_layout.setVisibility(View.VISIBLE);
            fragment_product_order_cash_receipt_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the delivery menu from the first product. PARCEL is offered when the delivery type
     * is not the NONE code, and DIRECT when a location is set. PARCEL is the default when offered,
     * but an earlier DIRECT choice survives a reload: with both offered and DIRECT chosen before,
     * DIRECT stays; with only a location, DIRECT is picked.
     */
    private void setMenuViewDeliveryInfo(DataItemTypeProductDetailData productDetailData) {

        // The previous choice is kept aside so that DIRECT can be restored after the reset to NONE
        // below.
        int oldParcelOrDirect = parcelOrDirect;
        parcelOrDirect = PRODUCT_ORDER_DELIVERY_NONE;

        fragment_product_order_delivery_info_container.removeAllViews();

        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        // With no delivery and a blank location no menu is built; parcelOrDirect stays NONE and
        // the totals are computed here directly.
        if(productDetailData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE,"NONE")
                && productDetailData.getLocation().trim().equals("")){

            fragment_product_order_address_container.setVisibility(View.GONE);
            fragment_product_order_direct_container.setVisibility(View.GONE);
            fragment_product_order_direct_container_line.setVisibility(View.GONE);
            setProductOrderInfo(parcelOrDirect,paymentSelectMode);
        }else{
            List menuCellButtonItemList = new ArrayList<>();

            boolean isDelivery = false;

            if(productDetailData.getDeliveryType() != productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE,"NONE")){
                isDelivery = true;
                menuCellButtonItemList.add(new MenuCellButtonType2Item("PARCEL_SERVICE",ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_10,R.drawable.content_delivery_box,R.drawable.content_unselected_box,PRODUCT_ORDER_DELIVERY_PARCEL,getString(R.string.fragment_product_order_delivery_parcel_service_title), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON,"",""));
                parcelOrDirect = PRODUCT_ORDER_DELIVERY_PARCEL;
            }

            if(productDetailData.getLocation() != null && !productDetailData.getLocation().trim().equals("")) {
                menuCellButtonItemList.add(new MenuCellButtonType2Item("DIRECT_DEAL",ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_10,R.drawable.content_delivery_box,R.drawable.content_unselected_box,PRODUCT_ORDER_DELIVERY_DIRECT,getString(R.string.fragment_product_order_delivery_direct_deal_title), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON,"",""));

                if(oldParcelOrDirect == PRODUCT_ORDER_DELIVERY_DIRECT){
                    parcelOrDirect = PRODUCT_ORDER_DELIVERY_DIRECT;
                }else{

                    if(isDelivery){

                    }else{
                        parcelOrDirect = PRODUCT_ORDER_DELIVERY_DIRECT;
                    }
                }
            }

            CommonComponentData commonComponentData = new CommonComponentData(0,0,"#FFFFFF",new MarginDataType(0,0,0,0),new PaddingDataType(20,20,20,0));
            ComponentMenuViewData componentMenuViewData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE2, commonComponentData, null, null, null, menuCellButtonItemList);
            ComponentMenuView componentMenuView = new ComponentMenuView(mContext, "DeliveryInfoMenuView" ,ApplicationCommonData.COMPONENT_MENU_VIEW, componentMenuViewData, this);
            fragment_product_order_delivery_info_container.addView(componentMenuView);
            componentMenuView.setMenuView(parcelOrDirect);
        }


        // Market type 2 hides the delivery menu and the delivery cost line. Its address section
        // stays visible except for delivery type 3, which uses the fixed address filled in
        // doTransactionStart. Other types show the address section only for PARCEL.
        if(productDetailData.getMarketType() == 2){
            if(productDetailData.getDeliveryType() == 3){
                fragment_product_order_address_container.setVisibility(View.GONE);
            }else{
                fragment_product_order_address_container.setVisibility(View.VISIBLE);
            }

            fragment_product_order_delivery_info_container.setVisibility(View.GONE);
            fragment_product_order_payment_info_delivery_cost_layout.setVisibility(View.GONE);

        }else{
            if(parcelOrDirect == PRODUCT_ORDER_DELIVERY_PARCEL){
                fragment_product_order_address_container.setVisibility(View.VISIBLE);
            }else if(parcelOrDirect == PRODUCT_ORDER_DELIVERY_DIRECT){
                fragment_product_order_address_container.setVisibility(View.GONE);
            }else{
                fragment_product_order_address_container.setVisibility(View.GONE);
            }

            fragment_product_order_payment_info_delivery_cost_layout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Rebuilds the payment menu in the order TOSS, CARD, DURIAN. With ALL the previous choice is
     * kept; with an ONLY_ type the selection is forced to that method. For example, ALL with an
     * earlier CARD keeps CARD, ONLY_DURIAN with an earlier TOSS switches to DURIAN, and NONE
     * leaves DURIAN selected with no cells.
     */
    private void setMenuViewPaymentSelect(int paymentSelectModeType) {

        int oldPaymentSelectMode = paymentSelectMode;
        // Reset first, so any display type not handled below falls back to wallet payment.
        paymentSelectMode = PRODUCT_ORDER_PAYMENT_DURIAN;

        fragment_product_order_payment_select_container.removeAllViews();

        List menuCellButtonItemList = new ArrayList<>();

        if(paymentSelectModeType == PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ALL || paymentSelectModeType == PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_TOSS){
            menuCellButtonItemList.add(new MenuCellButtonType2Item("PAYMENT_TOSS",ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_9,R.drawable.content_selected_box,R.drawable.content_unselected_box,PRODUCT_ORDER_PAYMENT_TOSS,getString(R.string.fragment_product_order_payment_select_toss_title), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON,"",""));

            if(paymentSelectModeType == PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_TOSS){
                if(oldPaymentSelectMode == PRODUCT_ORDER_PAYMENT_DURIAN || oldPaymentSelectMode == PRODUCT_ORDER_PAYMENT_CARD){
                    paymentSelectMode = PRODUCT_ORDER_PAYMENT_TOSS;
                }
            }else{
                paymentSelectMode = oldPaymentSelectMode;
            }
        }

        if(paymentSelectModeType == PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ALL || paymentSelectModeType == PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_CARD){
            menuCellButtonItemList.add(new MenuCellButtonType2Item("PAYMENT_CARD",ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_9,R.drawable.content_selected_box,R.drawable.content_unselected_box,PRODUCT_ORDER_PAYMENT_CARD,getString(R.string.fragment_product_order_payment_select_card_title), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON,"",""));

            if(paymentSelectModeType == PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_CARD){
                if(oldPaymentSelectMode == PRODUCT_ORDER_PAYMENT_DURIAN || oldPaymentSelectMode == PRODUCT_ORDER_PAYMENT_TOSS){
                    paymentSelectMode = PRODUCT_ORDER_PAYMENT_CARD;
                }
            }else{
                paymentSelectMode = oldPaymentSelectMode;
            }
        }

        if(paymentSelectModeType == PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ALL || paymentSelectModeType == PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_DURIAN){
            menuCellButtonItemList.add(new MenuCellButtonType2Item("PAYMENT_DURIAN",ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_9,R.drawable.content_selected_box,R.drawable.content_unselected_box,PRODUCT_ORDER_PAYMENT_DURIAN,getString(R.string.fragment_product_order_payment_select_durian_title), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON,"",""));

            if(paymentSelectModeType == PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_DURIAN){
                if(oldPaymentSelectMode == PRODUCT_ORDER_PAYMENT_CARD || oldPaymentSelectMode == PRODUCT_ORDER_PAYMENT_TOSS){
                    paymentSelectMode = PRODUCT_ORDER_PAYMENT_DURIAN;
                }
            }else{
                paymentSelectMode = oldPaymentSelectMode;
            }
        }


        CommonComponentData commonComponentData = new CommonComponentData(0,0,"#FFFFFF",new MarginDataType(0,0,0,10),new PaddingDataType(20,5,20,0));
        ComponentMenuViewData componentMenuViewData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE3, commonComponentData, null, null, null, menuCellButtonItemList);
        ComponentMenuView componentMenuView = new ComponentMenuView(mContext, "PaymentSelectMenuView" ,ApplicationCommonData.COMPONENT_MENU_VIEW, componentMenuViewData, this);
        fragment_product_order_payment_select_container.addView(componentMenuView);
        componentMenuView.setMenuView(paymentSelectMode);
    }

    //배송타입과 결제수단에 따라 주문정보 설정
    private void setProductOrderInfo (int deliveryMethodType, int paymentSelectModeType){

        // Recomputes the totals from the available lines, sets the submit button for the chosen
        // method and hands off to setPaymentInfo. A missing product, or a first product with stock
        // below 1, shows a toast and tells the host to go back instead.
        if(receiveProductData != null){

            ProductCodeData productCodeData_ = ((MainApplication) mContext).getAppCodeData().getProduct();

            // Only the first product's stock is checked here; each line's own stock is checked
            // inside the loop.
            if(receiveProductData.getQuantity() >= 1){

                double goodsTotalPrice = 0;
                deliveryCost = 0;
                if(deliveryMethodType == PRODUCT_ORDER_DELIVERY_PARCEL){
                    if(receiveProductData.getDeliveryType() == productCodeData_.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE,"PREPAID") && receiveProductData.getDeliveryCost() > 0){
                        deliveryCost = receiveProductData.getDeliveryCost();
                    }
                }

                double deliveryCostSum = 0;
                // Example: line A at 10000 × 2 with delivery 2500, and line B at 5000 × 1 with no
                // delivery, give goods 25000, delivery 2500 and totalPrice 27500. Lines that are
                // not found or not buyable add nothing.
                for(int i=0; i<productOrderIntentData.size(); i++){
                    DataItemTypeProductDetailData productDetailData = getProductData(receiveProductListData,productOrderIntentData.get(i).getProductId());

                    double price = 0;
                    double lineTotalPrice = 0;
                    if(productDetailData != null){
                        if(productDetailData.getTransactionState() == productCodeData_.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE,"AVAILABLE") && productDetailData.getQuantity() > 0){
                            if(productDetailData.getTransactionState() == productCodeData_.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE,"AVAILABLE") && productDetailData.getQuantity() >= productOrderIntentData.get(i).getProductPurchaseQuantity()){
                                //구매가능
                                if(productDetailData.getPostState() == productCodeData_.getCode(ApplicationCommonData.PRODUCT_STATE,"ACTIVE")){

                                    if(productDetailData.getMarketType() == 6){
                                        price = productDetailData.getPrice();
                                        lineTotalPrice = price * productOrderIntentData.get(i).getProductPurchaseQuantity();
                                    }else{
                                        price= Double.parseDouble(MMUtil.getCurrencyTypePrice(mContext,String.valueOf(productDetailData.getPrice()),productDetailData.getGlobal_currency_type()));

                                        lineTotalPrice = price * productOrderIntentData.get(i).getProductPurchaseQuantity();
                                    }

                                    // A line's delivery cost is added once whatever the quantity,
                                    // while its price is multiplied by the quantity.
                                    deliveryCostSum = deliveryCostSum + productDetailData.getDeliveryCost();
                                    goodsTotalPrice = goodsTotalPrice + lineTotalPrice;
                                }
                            }
                        }
                    }
                }

                // Written before the button logic, because the wallet comparison below reads
                // totalPrice.
                totalPrice = goodsTotalPrice + deliveryCostSum;
                deliveryCost = deliveryCostSum;
                MMUtil.e_log("totalPrice :: "+ totalPrice);
                MMUtil.e_log("deliveryCost :: "+ deliveryCost);

                setMenuOrderCashReceipt(paymentSelectModeType, receiveProductData.getMarketType());

                boolean isPaymentAble = false;
                boolean isOrderInfoValid = true;
                StringBuilder buttonString = new StringBuilder();
                // CARD and TOSS always enable the button. DURIAN enables it only when totalPrice
                // is at most the wallet amount, equality included; otherwise the button shows the
                // error title and setPaymentInfo reveals the deposit prompt.
                if(paymentSelectModeType == PRODUCT_ORDER_PAYMENT_CARD){
                    isPaymentAble = true;
                    fragment_product_order_payment_complete_button.setClickable(isPaymentAble);
                    fragment_product_order_payment_complete_button.setBackgroundResource(R.drawable.round_border_type_3_1);
                    buttonString.append(getString(R.string.fragment_product_order_payment_card_complete_button_title));
                }
                else if(paymentSelectModeType == PRODUCT_ORDER_PAYMENT_TOSS){
                    isPaymentAble = true;
                    fragment_product_order_payment_complete_button.setClickable(isPaymentAble);
                    fragment_product_order_payment_complete_button.setBackgroundResource(R.drawable.round_border_type_3_1);
                    buttonString.append(getString(R.string.fragment_product_order_payment_toss_complete_button_title));
                }else{
                    if (receiveWalletData != null) {
                        if (totalPrice <= receiveWalletData.getAmount()) {
                            isPaymentAble = true;
                            fragment_product_order_payment_complete_button.setClickable(isPaymentAble);
                            fragment_product_order_payment_complete_button.setBackgroundResource(R.drawable.round_border_type_3_1);
                            buttonString.append(getString(R.string.fragment_product_order_payment_durian_complete_button_title));
                        }else{
                            isPaymentAble = false;
                            fragment_product_order_payment_complete_button.setClickable(isPaymentAble);
                            fragment_product_order_payment_complete_button.setBackgroundResource(R.drawable.round_border_type_3_22);
                            buttonString.append(getString(R.string.fragment_product_order_payment_error_button_title));
                        }
                    } else {
                        // Without wallet data a wallet payment cannot be checked, so the host is
                        // told to go back and the labels below are not updated.
                        isPaymentAble = false;
                        isOrderInfoValid = false;
                        Toast.makeText(mContext, getString(R.string.common_product_order_info_error), Toast.LENGTH_LONG).show();

                        if(productGlobalOrderFragmentListener!=null){
                            productGlobalOrderFragmentListener.onGoBack(ProductGlobalOrderFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN);
                        }
                    }
                }

                if(isOrderInfoValid){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fragment_product_order_payment_complete_button_titleview.setText(Html.fromHtml(buttonString.toString(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        fragment_product_order_payment_complete_button_titleview.setText(Html.fromHtml(buttonString.toString()));
                    }

                    // goodsTotalPrice is goods only and fills the price line. setPaymentInfo reads
                    // delivery and the grand total from the deliveryCost and totalPrice fields.
                    setPaymentInfo(receiveProductData, deliveryMethodType, paymentSelectModeType, isPaymentAble, goodsTotalPrice);
                    // Runs after every recalculation, so a blank location hides the direct section
                    // again.
                    setDirectInfo(receiveProductData.getLocation());
                }
            }else{
                Toast.makeText(mContext, getString(R.string.common_product_order_product_error), Toast.LENGTH_LONG).show();

                if(productGlobalOrderFragmentListener!=null){
                    productGlobalOrderFragmentListener.onGoBack(ProductGlobalOrderFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN);
                }
            }
        }else{
            Toast.makeText(mContext, getString(R.string.common_product_order_info_error), Toast.LENGTH_LONG).show();

            if(productGlobalOrderFragmentListener!=null){
                productGlobalOrderFragmentListener.onGoBack(ProductGlobalOrderFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN);
            }
        }
    }

    /**
     * goodsTotalPrice is goods only. Delivery and the grand total come from the deliveryCost and
     * totalPrice fields, so setProductOrderInfo must have set them first.
     */
    private void setPaymentInfo(DataItemTypeProductDetailData data, int deliveryMethodType, int paymentSelectModeType, boolean isPaymentAble, double goodsTotalPrice){

        // Builds the goods, delivery, fee and grand-total strings separately, then writes all four
        // views together at the end.
        String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        StringBuilder priceString = new StringBuilder();
        priceString.append(MMUtil.amountExpression(goodsTotalPrice, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE,data.getCurrencyCode(),currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL , true));

        StringBuilder deliveryCostString = new StringBuilder();
        // With no delivery cost, the label gives the reason: free shipping, collect on delivery
        // (with a wholesale notice for market type 6), the collect text for market type 5, or a
        // generic no-cost text. DIRECT and NONE always get the generic text.
        if(deliveryCost>0){
            deliveryCostString.append(MMUtil.amountExpression(deliveryCost, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE,data.getCurrencyCode(),currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL , true));

        }else if(deliveryMethodType == PRODUCT_ORDER_DELIVERY_PARCEL){
            if(data.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE,"FREE-SHIPPING")){
                deliveryCostString.append(getString(R.string.fragment_product_order_payment_info_delivery_free_cost_title));
            }else if (data.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "COLLECT")){

                if(data.getMarketType() == 6){
                    deliveryCostString.append(getString(R.string.fragment_product_order_payment_info_no_delivery_collect_wholesale_title));
                    fragment_product_order_wholesale_view.setVisibility(View.VISIBLE);
                }else{
                    deliveryCostString.append(getString(R.string.fragment_product_order_payment_info_no_delivery_collect_title));
                }
            }else if (data.getMarketType() == 5){
                deliveryCostString.append(getString(R.string.fragment_product_order_payment_info_no_delivery_collect_title));
            }else{
                deliveryCostString.append(getString(R.string.fragment_product_order_payment_info_no_delivery_cost_title));
            }
        }else if(deliveryMethodType == PRODUCT_ORDER_DELIVERY_DIRECT){
            deliveryCostString.append(getString(R.string.fragment_product_order_payment_info_no_delivery_cost_title));
        }else{
            deliveryCostString.append(getString(R.string.fragment_product_order_payment_info_no_delivery_cost_title));
        }


        // Fee rates follow paymentSelectModeType: card rates for CARD, toss rates for TOSS and
        // wallet rates for anything else.
        DurianFeeItemData feeType = null;

        MMUtil.e_log("paymentSelectModeType :: "+ paymentSelectModeType);
        MMUtil.e_log("paymentSelectModeType :: "+ receiveFeeData.getGlobalTossPayFee());

        // Without fee data no fee is shown or added, and the fee area is hidden.
        if(receiveFeeData!=null){
            if(paymentSelectModeType == PRODUCT_ORDER_PAYMENT_CARD){
                feeType = receiveFeeData.getCardFee();

            }else if(paymentSelectModeType == PRODUCT_ORDER_PAYMENT_TOSS){
                feeType = receiveFeeData.getGlobalTossPayFee();
            }
            else{
                feeType = receiveFeeData.getDuripayFee();
            }
        }

        // This starts from totalPrice (goods plus delivery, set in setProductOrderInfo) and only
        // gains the fee. The price line above uses goodsTotalPrice, which is goods only.
        double totalPriceFee = totalPrice;
        StringBuilder feePriceString = new StringBuilder();
        if(feeType!=null){
            // The fee area is hidden for CARD and TOSS. The fee computed below is still added to
            // the total shown in totalPriceFee.
            if(paymentSelectMode == PRODUCT_ORDER_PAYMENT_CARD || paymentSelectMode == PRODUCT_ORDER_PAYMENT_TOSS){
                fragment_product_order_payment_info_payment_fee_area.setVisibility(View.GONE);
            }else{
                fragment_product_order_payment_info_payment_fee_area.setVisibility(View.VISIBLE);
            }

            double feeTotalPrice = 0;
            MMUtil.e_log("feeData.getPercentage() :: "+ feeType.getPercentage());
            MMUtil.e_log("feeData.getFixed() :: "+ feeType.getFixed());
            // A percentage fee is computed per line on that line's total including delivery,
            // rounded per line, then summed. At 3.5%, a 22500 line gives 787.5, which rounds to
            // 788, and a 5000 line gives 175, for a fee of 963.
            for(int i=0; i<productOrderIntentData.size(); i++){
                DataItemTypeProductDetailData productDetailData = getProductData(receiveProductListData,productOrderIntentData.get(i).getProductId());
                if(productDetailData != null){
                    if(data.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE,"AVAILABLE") && data.getQuantity() > 0){
                        if(data.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE,"AVAILABLE") && data.getQuantity() >= productOrderIntentData.get(i).getProductPurchaseQuantity()){
                            //구매가능
                            if(data.getPostState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_STATE,"ACTIVE")){
                                double price = 0;

                                if(data.getMarketType() == 6){
                                    price = productDetailData.getPrice();
                                }else{
                                    price= Double.parseDouble(MMUtil.getCurrencyTypePrice(mContext,String.valueOf(productDetailData.getPrice()),productDetailData.getGlobal_currency_type()));
                                }

                                // For example, unit 10000, quantity 2 and delivery 2500 give a fee
                                // base of 22500.
                                double productTotalPrice = price * productOrderIntentData.get(i).getProductPurchaseQuantity();
                                productTotalPrice = productTotalPrice + productDetailData.getDeliveryCost();
                                double feePrice = 0;
                                // getPercentage is a percent, so a rate of 3.5 becomes a factor of
                                // 0.035.
                                feePrice = (productTotalPrice * (feeType.getPercentage() * 0.01));
                                feePrice = (double) Math.round(feePrice);

                                MMUtil.e_log(" totalPrice :: "+ productTotalPrice);
                                MMUtil.e_log(" feePrice :: "+ feePrice);
                                feeTotalPrice = feeTotalPrice + feePrice;
                            }
                        }
                    }
                }
            }

            if(feeType.getPercentage() > 0){
                double feePrice = 0;
                feePrice = feeTotalPrice;

                MMUtil.e_log("feePrice 1 :: "+ feePrice);
                feePriceString.append(MMUtil.amountExpression(feePrice, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE,data.getCurrencyCode(),currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL , true));
                totalPriceFee = totalPriceFee + feePrice;
            }else if(feeType.getFixed()> 0){
                double feePrice = 0;
                feePrice = feeType.getFixed();

                MMUtil.e_log("feePrice 2 :: "+ feePrice);
                feePriceString.append(MMUtil.amountExpression(feePrice, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE,data.getCurrencyCode(),currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL , true));
                totalPriceFee = totalPriceFee + feePrice;
            }else{
                // When neither rate is above zero, the free-fee text is shown and nothing is
                // added.
                feePriceString.append(getString(R.string.fragment_product_order_payment_info_payment_fee_free_title));
            }
        }else{
            fragment_product_order_payment_info_payment_fee_area.setVisibility(View.GONE);
        }

        StringBuilder totalPriceFeeString = new StringBuilder();
        // The grand total shown is totalPrice plus the fee; for example, totalPrice 27500 with a
        // fee of 963 shows 28463.
        totalPriceFeeString.append(MMUtil.amountExpression(totalPriceFee, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE,data.getCurrencyCode(),currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL , true));


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_product_order_payment_info_product_price_textview.setText(Html.fromHtml(priceString.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_order_payment_info_delivery_cost_textview.setText(Html.fromHtml(deliveryCostString.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_order_payment_info_payment_fee_textview.setText(Html.fromHtml(feePriceString.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_order_payment_info_product_total_price_textview.setText(Html.fromHtml(totalPriceFeeString.toString(), Html.FROM_HTML_MODE_LEGACY));

        } else {
            fragment_product_order_payment_info_product_price_textview.setText(Html.fromHtml(priceString.toString()));
            fragment_product_order_payment_info_delivery_cost_textview.setText(Html.fromHtml(deliveryCostString.toString()));
            fragment_product_order_payment_info_payment_fee_textview.setText(Html.fromHtml(feePriceString.toString()));
            fragment_product_order_payment_info_product_total_price_textview.setText(Html.fromHtml(totalPriceFeeString.toString()));

        }

        // The wallet error area and its deposit button are shown exactly when setProductOrderInfo
        // judged the payment not possible.
        if(isPaymentAble){
            fragment_product_order_wallet_info_payment_error_area.setVisibility(View.GONE);
        }else{
            fragment_product_order_wallet_info_payment_error_area.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Sign-in launcher. onActivityResult reloads the screen when the sign-in screen returns the
     * default return type.
     */
    private void goSigninSelectorActivity(int activityMode){
        SigninSelectorIntentData signinSelectorData = new SigninSelectorIntentData(activityMode);

        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    private void goAddressViewActivity(){
        // onActivityResult accepts the returned data only when its type is 1011, the value sent
        // here.
        AddressViewIntentData addressViewIntentData = new AddressViewIntentData(1011);

        Intent intent = new Intent(mContext, AddressViewActivity.class);
        intent.putExtra("AddressViewData", addressViewIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY);
    }

    private void goAddressRegistrationActivity(){
        AddressRegistrationIntentData addressRegistrationIntentData = new AddressRegistrationIntentData(1011);

        Intent intent = new Intent(mContext, AddressRegistrationActivity.class);
        intent.putExtra("AddressRegistrationData", addressRegistrationIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY);
    }

    /**
     * The unipass list screen reuses AddressViewIntentData and its extra key, and onActivityResult
     * reads the chosen id back through getAddressId.
     */
    private void goUnipassViewActivity(){
        AddressViewIntentData addressViewIntentData = new AddressViewIntentData(1011);

        Intent intent = new Intent(mContext, UnipassViewActivity.class);
        intent.putExtra("AddressViewData", addressViewIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_VIEW_ACTIVITY);
    }

    /**
     * The registration result is read from the "ReturnAddressRegistrationData" extra, the same key
     * the address registration result uses.
     */
    private void goUnipassRegistrationActivity(){
        UnipassRegistrationIntentData unipassRegistrationIntentData = new UnipassRegistrationIntentData(1011);

        Intent intent = new Intent(mContext, UnipassRegistrationActivity.class);
        intent.putExtra("UnipassRegistrationData", unipassRegistrationIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_REGISTRATION_ACTIVITY);
    }

    /**
     * Deposit is offered only for a wallet in the KRW currency code; other currencies and a
     * missing wallet show a toast, and a signed-out user is sent to sign-in.
     */
    private void goWalletDepositActivity(){
        if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")){
            //로그인페이지로 이동
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }else{
            if(receiveWalletData != null){
                WalletCodeData walletData = ((MainApplication) mContext).getAppCodeData().getWallet();
                if(receiveWalletData.getCurrencyCode()==walletData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE,"KRW")){
                    AccountDepositIntentData depositIntentData = new AccountDepositIntentData(1021, receiveWalletData.getCurrencyCode(),walletData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE,"KRW"));

                    Intent intent = new Intent(mContext, AccountDepositActivity.class);
                    intent.putExtra("AccountDepositData", depositIntentData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY);
                }else{
                    Toast.makeText(mContext, getString(R.string.common_error_deposit_service_title), Toast.LENGTH_LONG).show();
                }
            }else{
                Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens the card payment page with the server's pay info as post data. Completion,
     * cancellation or error return under INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY.
     */
    private void goPaymentWebViewActivity(String paymentUrl, String paymentPostData, String paymentId){
        if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")){
            //로그인페이지로 이동
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }else{

            MMUtil.e_log("paymentUrl :: "+paymentUrl);
            MMUtil.e_log("paymentPostData :: "+paymentPostData);
            MMUtil.e_log("paymentId :: "+paymentId);

            PaymentWebViewIntentData paymentWebViewIntentData = new PaymentWebViewIntentData(1011,paymentUrl,paymentPostData,paymentId);

            Intent intent = new Intent(mContext, GlobalPaymentWebViewActivity.class);
            intent.putExtra("PaymentWebViewData", paymentWebViewIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY);
        }
    }

    /**
     * Uses the same request code as the card page, so onActivityResult handles both payment web
     * views in one branch.
     */
    private void goTossPaymentWebViewActivity(String paymentUrl, String paymentPostData, String paymentId){
        if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")){
            //로그인페이지로 이동
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }else{

            MMUtil.e_log("paymentUrl :: "+paymentUrl);
            MMUtil.e_log("paymentPostData :: "+paymentPostData);
            MMUtil.e_log("paymentId :: "+paymentId);

            PaymentWebViewIntentData paymentWebViewIntentData = new PaymentWebViewIntentData(1011,paymentUrl,paymentPostData,paymentId);

            Intent intent = new Intent(mContext, GlobalTossPaymentWebViewActivity.class);
            intent.putExtra("PaymentWebViewData", paymentWebViewIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY);
        }
    }


    /**
     * General web view, used here for the agreement texts.
     */
    private void goWebViewActivity(int webViewMode, String uri){
        WebViewIntentData webViewData = new WebViewIntentData(webViewMode, uri);

        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("WebViewData", webViewData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
    }

    /**
     * Entry point for every full reload: pull-to-refresh, the retry and sign-in buttons, and
     * several activity results. A signed-out user is sent to sign-in. Otherwise the chain starts
     * in RELOAD when an address is already held, which keeps the address and unipass sections, or
     * in FULL when it is not.
     */
    @Override
    public void onRefresh() {
        swipeLayout.setRefreshing(false);

        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            //로그인페이지로 이동
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }else{
            if(receiveAddressData != null){
                feeLoadData(PRODUCT_ORDER_MODE_RELOAD);
            }else{
                feeLoadData(PRODUCT_ORDER_MODE_FULL);
            }
        }
    }

    /**
     * Retry for the address section. It reloads the record the user chose if that id is still
     * pending, or else the full list in ADDRESS mode, which shows progress itself.
     */
    private void onAddressInfoRefresh() {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            //로그인페이지로 이동
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }else{
            if(returnAddressId!=null&&  !returnAddressId.trim().equals("")){
                addressLoadData(returnAddressId);
            }else{
                addressLoadData(PRODUCT_ORDER_MODE_ADDRESS);
            }
        }
    }

    /**
     * Same retry logic, for the unipass section.
     */
    private void onUnipassInfoRefresh() {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            //로그인페이지로 이동
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }else{
            if(returnUnipassId!=null&&  !returnUnipassId.trim().equals("")){
                unipassLoadData(returnUnipassId);
            }else{
                unipassLoadData(PRODUCT_ORDER_MODE_UNIPASS);
            }
        }
    }


    /**
     * Taps closer together than MIN_CLICK_INTERVAL are dropped. The last click time is stored in
     * MainApplication, so the interval is shared with every screen that reads it.
     */
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View buttonView, String buttonType) {
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL)
            return;
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // RETRY and SIGNIN both go to onRefresh, which sends a signed-out user to sign-in and
        // reloads otherwise.
        if (buttonType.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        }else if (buttonType.equals("ERROR_BACK_BUTTON")) {
            if(productGlobalOrderFragmentListener!=null){
                productGlobalOrderFragmentListener.onGoBack(ProductGlobalOrderFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN);
            }
        } else if (buttonType.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }

    /**
     * Buttons are told apart by their view tags, so each view registered with this listener must
     * carry one of the tags checked below.
     */
    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL)
            return;
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Each action that opens an account screen checks sign-in first and sends a signed-out
        // user to the sign-in screen instead.
        if (v.getTag().equals("ADDRESS_NEW_BUTTON")) {
            if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")){
                //로그인페이지로 이동
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            }else{
                goAddressRegistrationActivity();
            }
        } else if (v.getTag().equals("ADDRESS_CHANGE_BUTTON")) {
            if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")){
                //로그인페이지로 이동
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            }else{
                goAddressViewActivity();
            }
        }  else if (v.getTag().equals("ADDRESS_RETRY_BUTTON")) {
            onAddressInfoRefresh();
        } else if (v.getTag().equals("UNIPASS_NEW_BUTTON")) {
            if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")){
                //로그인페이지로 이동
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            }else{
                goUnipassRegistrationActivity();
            }
        } else if (v.getTag().equals("UNIPASS_CHANGE_BUTTON")) {
            if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")){
                //로그인페이지로 이동
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            }else{
                goUnipassViewActivity();
            }
        } else if (v.getTag().equals("UNIPASS_RETRY_BUTTON")) {
            onUnipassInfoRefresh();
        } else if (v.getTag().equals("DIRECT_CHANGE_BUTTON")) {

        } else if(v.getTag().equals("WALLET_DEPOSIT_BUTTON")) {
            goWalletDepositActivity();
        } else if(v.getTag().equals("PAYMENT_COMPLETE_BUTTON")) {
            if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")){
                //로그인페이지로 이동
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            }else{

                // Market type 2 goes through NFTAgreeViewActivity, whose completion result calls
                // doTransactionStart. Other types need both agreement flags, which market type 6
                // has already set.
                if (receiveProductData.getMarketType() == 2) {
                    goNFTAgreeView();
                } else {
                    // Both agreements are required, and either one missing shows the same
                    // agreement toast.
                    if(!IS_AGREE_NOTICE){
                        Toast.makeText(mContext, getString(R.string.common_signup_agreement_empty), Toast.LENGTH_LONG).show();
                    }else if(!IS_AGREE_INFO_OVERSEAS){
                        Toast.makeText(mContext, getString(R.string.common_signup_agreement_empty), Toast.LENGTH_LONG).show();
                    }else{
                        doTransactionStart();
                    }
                }

            }
        }else if (v.getTag().equals("CASH_RECEIPT_TYPE_1")) {
            // Tapping a receipt row checks its box and clears the other one explicitly.
            fragment_product_order_cash_receipt_type_income_deduction_checkbox.setChecked(true);
            fragment_product_order_cash_receipt_type_proof_of_expenditure_checkbox.setChecked(false);

        }else if (v.getTag().equals("CASH_RECEIPT_TYPE_2")) {
            fragment_product_order_cash_receipt_type_income_deduction_checkbox.setChecked(false);
            fragment_product_order_cash_receipt_type_proof_of_expenditure_checkbox.setChecked(true);

        }else if(v.getTag().equals("AGREE_NOTICE_CHECK_BUTTON")) {
            // Toggling the box fires its change listener, which updates IS_AGREE_NOTICE.
            if(fragment_product_order_check_agree_notice_checkbox.isChecked()){
                fragment_product_order_check_agree_notice_checkbox.setChecked(false);
            }else{
                fragment_product_order_check_agree_notice_checkbox.setChecked(true);
            }
        }else if(v.getTag().equals("AGREE_NOTICE_VIEW_BUTTON")) {
            // Hides the receipt field's keyboard before leaving for the agreement text.
            hideSoftKeyboard();

            String uri = "https://store.example/global-shop-precautions";
            goWebViewActivity(ApplicationCommonData.WEB_VIEW_TYPE_GLOBAL_SHOP_1_AGREEMENT, uri);
        }else if(v.getTag().equals("AGREE_INFO_OVERSEAS_CHECK_BUTTON")) {
            if(fragment_product_order_check_agree_information_overseas_checkbox.isChecked()){
                fragment_product_order_check_agree_information_overseas_checkbox.setChecked(false);
            }else{
                fragment_product_order_check_agree_information_overseas_checkbox.setChecked(true);
            }
        }else if(v.getTag().equals("AGREE_INFO_OVERSEAS_VIEW_BUTTON")) {
            hideSoftKeyboard();

            String uri = "https://store.example/global-shop-personal-info-usage";
            goWebViewActivity(ApplicationCommonData.WEB_VIEW_TYPE_GLOBAL_SHOP_2_AGREEMENT, uri);
        }

    }

    /**
     * Menu taps are told apart by the view id given when each menu was built. A delivery tap
     * stores the cell code in parcelOrDirect, recomputes the totals and shows the address or
     * direct section. A payment tap stores it in paymentSelectMode, recomputes, and shows the
     * wallet box for DURIAN while hiding it otherwise.
     */
    @Override
    public void onClickMenuCell(ComponentMenuView componentMenuView, GenericMenuCell genericMenuCell, Object object) {
        if(componentMenuView.getViewId().equals("DeliveryInfoMenuView")){
            if(object instanceof MenuCellButtonType2Item){
                parcelOrDirect = ((MenuCellButtonType2Item)object).getMenuCellButtonCode();
                setProductOrderInfo(parcelOrDirect,paymentSelectMode);

                if(parcelOrDirect == PRODUCT_ORDER_DELIVERY_PARCEL){
                    fragment_product_order_address_container.setVisibility(View.VISIBLE);
                    fragment_product_order_direct_container.setVisibility(View.GONE);
                    fragment_product_order_direct_container_line.setVisibility(View.GONE);
                }else if(parcelOrDirect == PRODUCT_ORDER_DELIVERY_DIRECT){
                    fragment_product_order_address_container.setVisibility(View.GONE);
                    fragment_product_order_direct_container.setVisibility(View.VISIBLE);
                    fragment_product_order_direct_container_line.setVisibility(View.VISIBLE);
                }else{
                    fragment_product_order_address_container.setVisibility(View.GONE);
                    fragment_product_order_direct_container.setVisibility(View.GONE);
                    fragment_product_order_direct_container_line.setVisibility(View.GONE);
                }
            }
        }else if(componentMenuView.getViewId().equals("PaymentSelectMenuView")){
            if(object instanceof MenuCellButtonType2Item){
                paymentSelectMode = ((MenuCellButtonType2Item)object).getMenuCellButtonCode();
                setProductOrderInfo(parcelOrDirect,paymentSelectMode);

                if(paymentSelectMode == PRODUCT_ORDER_PAYMENT_DURIAN){
                    fragment_product_order_wallet_info_container.setVisibility(View.VISIBLE);
                }else if(paymentSelectMode == PRODUCT_ORDER_PAYMENT_CARD){
                    fragment_product_order_wallet_info_container.setVisibility(View.GONE);
                }
                else{
                    fragment_product_order_wallet_info_container.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Records the counter quantity and recomputes the totals.
     */
    @Override
    public void onReturnPurchaseCounter(CommonPurchaseCounter commonPurchaseCounter, int quantity) {
        purchaseQuantity = quantity;
        setProductOrderInfo(parcelOrDirect,paymentSelectMode);
    }

    /**
     * Position-based variant of the counter callback, handled the same way.
     */
    @Override
    public void onReturnPurchaseCounter(CommonPurchaseCounter commonPurchaseCounter, int position, int quantity) {
        purchaseQuantity = quantity;
        setProductOrderInfo(parcelOrDirect,paymentSelectMode);
    }

    /**
     * Routes results by request code. Payment web view results decide between completing the order
     * (cart cleanup, NFT start or onGoCompleteBack) and cancelling the pending transaction.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MMUtil.e_log("requestCode :: " + requestCode);
        MMUtil.e_log("resultCode :: " + resultCode);
        MMUtil.e_log("data :: " + data);


        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            // Only the default return type reloads; other sign-in outcomes leave the screen as it
            // is.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {

                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if (signinSelectorIntentData != null) {
                    if (signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                        onRefresh();
                    }
                }
            }
        } else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY){

            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY_RETURN) {
            }else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY_NONE) {
            }else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY_COMPLETE){
                // A completed selection loads the picked address by id and keeps the id for retry;
                // a blank id resets the section to its retry state.
                AddressViewIntentData addressViewIntentData = (AddressViewIntentData) data.getSerializableExtra("ReturnAddressViewData");
                if (addressViewIntentData != null && addressViewIntentData.getAddressViewType() == 1011 ) {
                    if(addressViewIntentData.getAddressId()!=null && !addressViewIntentData.getAddressId().trim().equals("")){
                        returnAddressId = addressViewIntentData.getAddressId();
                        addressLoadData(addressViewIntentData.getAddressId());
                    }else{
                        returnAddressId =null;
                        setAddressInfo(null,PRODUCT_ORDER_ADDRESS_NONE);
                    }
                }
            }
        }else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY){
            // Registration returns under its own result code and carries the new id, which is
            // loaded and kept for retry just like a selection.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY_RETURN){
                AddressRegistrationIntentData addressRegistrationIntentData = (AddressRegistrationIntentData) data.getSerializableExtra("ReturnAddressRegistrationData");
                if (addressRegistrationIntentData != null && addressRegistrationIntentData.getAddressRegistrationType() == 1011) {
                    if(addressRegistrationIntentData.getAddressId()!=null && !addressRegistrationIntentData.getAddressId().trim().equals("")){
                        returnAddressId = addressRegistrationIntentData.getAddressId();
                        addressLoadData(addressRegistrationIntentData.getAddressId());
                    }else{
                        returnAddressId =null;
                        setAddressInfo(null,PRODUCT_ORDER_ADDRESS_NONE);
                    }
                }
            }
        }

        else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_VIEW_ACTIVITY){

            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_VIEW_ACTIVITY_RETURN) {
            }else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_VIEW_ACTIVITY_NONE) {
            }else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_VIEW_ACTIVITY_COMPLETE){
                AddressViewIntentData addressViewIntentData = (AddressViewIntentData) data.getSerializableExtra("ReturnAddressViewData");
                if (addressViewIntentData != null && addressViewIntentData.getAddressViewType() == 1011 ) {
                    if(addressViewIntentData.getAddressId()!=null && !addressViewIntentData.getAddressId().trim().equals("")){
                        returnUnipassId = addressViewIntentData.getAddressId();
                        unipassLoadData(addressViewIntentData.getAddressId());
                    }else{
                        returnUnipassId =null;
                        setUnipassInfo(null,PRODUCT_ORDER_UNIPASS_NONE);
                    }
                }
            }
        }else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_REGISTRATION_ACTIVITY){
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_UNIPASS_REGISTRATION_ACTIVITY_RETURN){
                UnipassRegistrationIntentData unipassRegistrationIntentData = (UnipassRegistrationIntentData) data.getSerializableExtra("ReturnAddressRegistrationData");
                if (unipassRegistrationIntentData != null && unipassRegistrationIntentData.getUnipassRegistrationType() == 1011) {
                    if(unipassRegistrationIntentData.getUnipassId()!=null && !unipassRegistrationIntentData.getUnipassId().trim().equals("")){
                        returnUnipassId = unipassRegistrationIntentData.getUnipassId();
                        unipassLoadData(unipassRegistrationIntentData.getUnipassId());
                    }else{
                        returnUnipassId =null;
                        setUnipassInfo(null,PRODUCT_ORDER_UNIPASS_NONE);
                    }
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY) {
            // A finished deposit reloads the screen, so the wallet amount and the button state
            // reflect the new balance.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY_RETURN) {
                onRefresh();
            }
        }else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY){
            // A RETURN result reloads the screen and, for market types 5 and 6, cancels the
            // transaction that was sent for external payment.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_RETURN) {
                onRefresh();
                if(receiveProductData.getMarketType() == 5 || receiveProductData.getMarketType() == 6 ){
                    MMUtil.e_log("transactionExternalCardPaymentId :: "+transactionExternalCardPaymentId);
                    if(transactionExternalCardPaymentId!=null && !transactionExternalCardPaymentId.equals("")){
                        transactionStepCancel(transactionExternalCardPaymentId);
                    }
                }
            }
            else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_NONE) {
                // A NONE result cancels the pending transaction for market types 5 and 6 without
                // reloading.
                if(receiveProductData.getMarketType() == 5 || receiveProductData.getMarketType() == 6 ){
                    MMUtil.e_log("transactionExternalCardPaymentId :: "+transactionExternalCardPaymentId);
                    if(transactionExternalCardPaymentId!=null && !transactionExternalCardPaymentId.equals("")){
                        transactionStepCancel(transactionExternalCardPaymentId);
                    }
                }
            }else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_COMPLETE) {
                PaymentWebViewIntentData returnPaymentWebViewIntentData = (PaymentWebViewIntentData) data.getSerializableExtra("ReturnPaymentWebViewData");
                if (returnPaymentWebViewIntentData != null) {
                    MMUtil.e_log("returnPaymentWebViewIntentData.getPaymentWebViewType() :: " + returnPaymentWebViewIntentData.getPaymentWebViewType());
                    if (returnPaymentWebViewIntentData.getPaymentWebViewType() == 1011) {
                        MMUtil.e_log("returnPaymentWebViewIntentData.getReturnTransactionId() :: " + returnPaymentWebViewIntentData.getReturnTransactionId());
                        // A returned transaction id means the payment went through: market type 2
                        // starts NFT issuance, and other types clean the cart and report the id to
                        // the host.
                        if (returnPaymentWebViewIntentData.getReturnTransactionId() != null && !returnPaymentWebViewIntentData.getReturnTransactionId().trim().equals("")) {

                            if(receiveProductData.getMarketType() == 2){
                                Toast.makeText(mContext, getString(R.string.common_nft_product_order_complete), Toast.LENGTH_LONG).show();
                            }else{
                                // Cart cleanup uses the transaction id returned by the web view.
                                getConsolidatedTransaction(returnPaymentWebViewIntentData.getReturnTransactionId());
                                Toast.makeText(mContext, getString(R.string.common_global_product_order_complete), Toast.LENGTH_LONG).show();
                            }

                            if(receiveProductData.getMarketType() == 2){
                                startNFTTransaction(returnPaymentWebViewIntentData.getReturnTransactionId());
                            }else{
                                if(productGlobalOrderFragmentListener!=null){
                                    productGlobalOrderFragmentListener.onGoCompleteBack(ProductGlobalOrderFragment.this, returnPaymentWebViewIntentData.getReturnTransactionId(), 0);
                                }
                            }

                        } else {

                            // A completion without a transaction id is treated as a cancellation
                            // and followed by a reload.
                            if(receiveProductData.getMarketType() == 5 || receiveProductData.getMarketType() == 6 ){
                                MMUtil.e_log("transactionExternalCardPaymentId :: "+transactionExternalCardPaymentId);
                                if(transactionExternalCardPaymentId!=null && !transactionExternalCardPaymentId.equals("")){
                                    transactionStepCancel(transactionExternalCardPaymentId);
                                }

                            }else{
                                Toast.makeText(mContext, getString(R.string.common_product_order_payment_cancel), Toast.LENGTH_LONG).show();
                            }
                            onRefresh();
                        }
                    }
                }
            }
        }else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_NFT_AGREE_VIEW_ACTIVITY) {

            // Agreement completion starts the order; any other result shows the agreement-needed
            // toast.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_NFT_AGREE_VIEW_ACTIVITY_COMPLETE) {
                /**
                 *  인증이 완료되면 구매창을 띄운다.
                 */
                doTransactionStart();
            } else {
                Toast.makeText(mContext, getString(R.string.str_nft_agree_content_03), Toast.LENGTH_LONG).show();
            }
        }else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_GLOBAL_AGREE_VIEW_ACTIVITY) {

            // Counterpart for GlobalAgreeViewActivity, opened by goGlobalAgreeView.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_GLOBAL_AGREE_VIEW_ACTIVITY_COMPLETE) {
                /**
                 *  인증이 완료되면 구매창을 띄운다.
                 */
                doTransactionStart();
            } else {
                Toast.makeText(mContext, getString(R.string.str_global_agree_content_03), Toast.LENGTH_LONG).show();
            }
        }
    }


    private void goNFTAgreeView() {
        startActivityForResult(new Intent(mContext, NFTAgreeViewActivity.class), ApplicationCommonData.INTENT_REQUEST_CODE_NFT_AGREE_VIEW_ACTIVITY);
    }

    /**
     * Opens the general agreement screen; its completion result also calls doTransactionStart.
     */
    private void goGlobalAgreeView() {
        startActivityForResult(new Intent(mContext, GlobalAgreeViewActivity.class), ApplicationCommonData.INTENT_REQUEST_CODE_GLOBAL_AGREE_VIEW_ACTIVITY);
    }


    /**
     * Builds the NFT start body from the paid transaction id and the mall id of the first ordered
     * line.
     */
    private void startNFTTransaction(String idData){

        TxItemTypeTransactionNFTStartData data = new TxItemTypeTransactionNFTStartData(idData,productOrderIntentData.get(0).getMall_id());

        Gson gsonRequest = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String bodyString = gsonRequest.toJson(data);
        MMUtil.e_log("NFT 발행?");
        transactionNFTStartData(idData, bodyString);

    }

    /**
     * On success, hides progress and opens the NFT dialog, whose button with location type 0
     * returns to the host.
     */
    private void transactionNFTStartData(String idData, String bodyString){
        ((MainApplication) mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_START_NFT_TRANSACTION, idData, bodyString, new DataModule.DataModuleListener<String>() {

            @Override
            public void onResult(int resultCode, String message) {
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    MMUtil.e_log("발행성공?");
                    ((MainApplication) mContext).progressOFF(getActivity());
                    // The dialog is given the transaction id, so its button callback receives it
                    // again.
                    showInformationDialog(ApplicationCommonData.DIALOG_TYPE_NFT_ALARM,getString(R.string.dialog_message_setting_view_push_alarm_title), getString(R.string.common_nft_product_order_ok),idData);
                }
            }

            @Override
            public void onFailure(int resultCode, String message) {
                MMUtil.e_log("failureStatus :: " + resultCode);
                MMUtil.e_log("resultMessage :: " + message);
                ((MainApplication) mContext).progressOFF(getActivity());

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();

                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();

                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Cancels a transaction left open by an external payment. The pending id is cleared before the
     * request, so a second result for the same payment does not cancel it again.
     */
    private void transactionStepCancel(String idData){

        transactionExternalCardPaymentId="";
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_MULTI_CANCEL, "" + idData, new DataModule.DataModuleListener<DataItemTypeBaseData>() {

            @Override
            public void onResult(int resultCode, DataItemTypeBaseData data) {
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    if (data != null) {
                        // The success toast depends on the method still held in paymentSelectMode;
                        // no toast is shown for DURIAN.
                        if(paymentSelectMode == PRODUCT_ORDER_PAYMENT_CARD){
                            Toast.makeText(mContext, getString(R.string.common_transaction_nft_statement_cancel_done), Toast.LENGTH_LONG).show();
                        }else if(paymentSelectMode == PRODUCT_ORDER_PAYMENT_TOSS){
                            Toast.makeText(mContext, getString(R.string.common_transaction_toss_statement_cancel_done), Toast.LENGTH_LONG).show();
                        }

                    }else{
                        Toast.makeText(mContext, getString(R.string.common_transaction_statement_step_error), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {

                StringBuilder message = new StringBuilder();

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    message.append(resultMessage);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    message.append(resultMessage);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    message.append(resultMessage);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    message.append(resultMessage);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    message.append(getString(R.string.common_error_netowrk_message));
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    message.append(getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * Shown with the child fragment manager; its button calls back into the first onClickButton
     * below.
     */
    private void showInformationDialog(int id, String title, String contents, String idData) {
        InformationDialogItem item = new InformationDialogItem(id, title, contents);

        InformationNFTAlarmDialog.newInstance(item, ProductGlobalOrderFragment.this,idData).show(getChildFragmentManager(), "InformationDialog");
    }

    /**
     * Error dialog for FAILURE_COMMON during the start step; its button calls back into the second
     * onClickButton below.
     */
    private void showInformationErrorDialog(int id, String title, String contents) {
        InformationDialogItem item = new InformationDialogItem(id, title, contents);

        InformationErrorAlarmDialog.newInstance(item, ProductGlobalOrderFragment.this).show(getChildFragmentManager(), "InformationErrorDialog");
    }


    /**
     * Hides the keyboard only when the receipt field has focus, then clears that focus.
     */
    private void hideSoftKeyboard() {
        InputMethodManager input = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (fragment_product_order_cash_receipt_input_edittext.isFocused()) {
            input.hideSoftInputFromWindow(fragment_product_order_cash_receipt_input_edittext.getWindowToken(), 0);
            fragment_product_order_cash_receipt_input_edittext .clearFocus();
        }
    }

    /**
     * Closes the NFT dialog and, for location type 0, leaves the screen through onGoBack; other
     * location types only close it.
     */
    @Override
    public void onClickButton(InformationNFTAlarmDialog dialog, InformationDialogItem dialogItem, int locationType, String idData) {

        dialog.CancelDialog();
        if (locationType == 0) {
            if(productGlobalOrderFragmentListener!=null){
                productGlobalOrderFragmentListener.onGoBack(ProductGlobalOrderFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN);
            }
        }
    }

    /**
     * Error-dialog counterpart: location type 0 leaves the screen, and other types only close the
     * dialog.
     */
    @Override
    public void onClickButton(InformationErrorAlarmDialog dialog, InformationDialogItem dialogItem, int locationType) {

        dialog.CancelDialog();
        if (locationType == 0) {
            if(productGlobalOrderFragmentListener!=null){
                productGlobalOrderFragmentListener.onGoBack(ProductGlobalOrderFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN);
            }
        }
    }


    @Override
    public void onFragmentEvent(int fragmentEventType) {
    }

    /**
     * Host contract. onGoCompleteBack receives the completed transaction id, with result type 0
     * from every call in this class; onGoBack receives
     * INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN from every call.
     */
    public interface ProductGlobalOrderFragmentListener extends GenericFragment.GenericFragmentListener {
        void onGoCompleteBack(ProductGlobalOrderFragment fragment, String transactionId, int resultType);
        void onGoBack(ProductGlobalOrderFragment fragment, int resultType);
    }
}
