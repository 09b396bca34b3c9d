/*
 * Shows a bottom-sheet checkout for one product. It fetches fee rates, then product detail, then
 * the buyer's wallet, and on a full load the buyer's address list, starting each request from the
 * previous request's success callback. From those results it builds the delivery-method and
 * payment-method menus, the price, fee and total rows, and the state of the pay button. It
 * recomputes those views whenever the menu selection or the purchase count changes. Loaded data
 * and current selections live in shared fields, so each recompute reads whatever the last load
 * stored. The pay button turns that state into JSON strings for the listener and then closes the
 * sheet.
 */
package com.taldadex.durian.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.AddressRegistrationActivity;
import com.taldadex.durian.Activities.AddressViewActivity;
import com.taldadex.durian.Activities.IntentData.AddressRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.AddressViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.TransactionRequestIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonPurchaseCounter;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentDivideViewData;
import com.taldadex.durian.Components.ComponentData.ComponentMenuViewData;
import com.taldadex.durian.Components.ComponentDivideView;
import com.taldadex.durian.Components.ComponentMenuView;
import com.taldadex.durian.Components.MenuCell.GenericMenuCell;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType2Item;
import com.taldadex.durian.Data.AppCode.DurianFeeData;
import com.taldadex.durian.Data.AppCode.DurianFeeItemData;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.AppCode.WalletCodeData;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeAddressData;
import com.taldadex.durian.DataModule.DataItemTypeProductDetailData;
import com.taldadex.durian.DataModule.DataItemTypeWalletData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeTransactionCompleteDepositData;
import com.taldadex.durian.DataModule.TxItemTypeTransactionStartData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sheet receives its own callbacks through the implemented interfaces: menu-cell taps from the
 * delivery and payment menus, button taps dispatched by view tag, counter changes from the
 * purchase counter, and results from the child address dialog used for market type 1. Activity
 * results for other market types arrive through onActivityResult instead.
 */
public class ProductPaymentDialog extends BottomSheetDialogFragment implements ComponentMenuView.ComponentMenuViewListener, View.OnClickListener, CommonPurchaseCounter.CommonPurchaseCounterListener, AddressRegistrationDialog.AddressRegistrationDialogListener, ComponentDivideView.ComponentDivideViewListener {

    private ImageView xml_filter_close_button;
    /**
     * The pay button's clickability and background are rewritten by setProductOrderInfo on each
     * recompute, so any state set elsewhere is overwritten on the next selection or count change.
     */
    private FrameLayout bottom_sheet_add_cost_payment_complete_button;
    private TextView bottom_sheet_add_cost_payment_complete_textview;
    /**
     * This container is emptied and refilled with a fresh payment menu and divider on every wallet
     * load, so reloads never stack duplicate menus.
     */
    private LinearLayout fragment_product_order_payment_select_container;
    /**
     * This container is emptied and refilled on every wallet load; it holds at most one menu, with
     * a parcel cell, a direct-deal cell or both.
     */
    private LinearLayout fragment_product_order_delivery_info_container;

    /**
     * Visible only while the parcel option is selected, except in market type 2, where delivery
     * type alone decides it.
     */
    private LinearLayout fragment_product_order_address_container;
    private LinearLayout fragment_product_order_address_container_address_info_area;
    private TextView fragment_product_order_address_container_address_info_area_recipient;
    private TextView fragment_product_order_address_container_address_info_area_address;

    private FrameLayout fragment_product_order_address_new_button;
    private FrameLayout fragment_product_order_address_change_button;

    /**
     * Shown instead of the address info area when no address could be shown; setAddressInfo
     * chooses whether its new-address or retry button is active.
     */
    private LinearLayout fragment_product_order_address_container_address_control_area;
    private FrameLayout fragment_product_order_address_container_address_control_area_new_button;
    private FrameLayout fragment_product_order_address_container_address_control_area_retry_button;

    private LinearLayout fragment_product_order_direct_container;
    private TextView fragment_product_order_direct_container_location;

    private RelativeLayout fragment_product_order_payment_info_delivery_cost_layout;
    private TextView fragment_product_order_payment_info_delivery_cost_textview;

    private LinearLayout fragment_product_order_wallet_info_container;
    private TextView fragment_product_order_wallet_info_wallet_balance_textview;
    private TextView fragment_product_order_wallet_info_available_balance_textview;
    /**
     * Shown by setPaymentInfo when the wallet balance cannot cover the total price, and hidden
     * otherwise.
     */
    private RelativeLayout fragment_product_order_wallet_info_payment_error_area;
    private TextView fragment_product_order_wallet_info_payment_error_titleview;
    private FrameLayout fragment_product_order_wallet_info_payment_error_deposit_button;
    private FrameLayout fragment_product_order_wallet_info_refresh_deposit_button;

    private RelativeLayout fragment_product_order_payment_info_payment_fee_area;
    private TextView fragment_product_order_payment_info_payment_fee_textview;
    private TextView fragment_product_order_payment_info_product_price_textview;
    /**
     * Its listener is this sheet; each count change stores the new quantity and recomputes prices.
     */
    private CommonPurchaseCounter fragment_product_order_payment_info_product_count_view;
    private TextView fragment_product_order_payment_info_product_total_price_textview;

    /**
     * The inflated root; the layout listener reads its height to size the bottom sheet.
     */
    private View view;
    /**
     * The application context, cast to MainApplication throughout for code tables, user info,
     * language and the progress overlay.
     */
    private Context mContext;

    /**
     * PRODUCT_ORDER_DELIVERY_NONE and PRODUCT_ORDER_PAYMENT_DURIAN (both 1000) are the state
     * before any data has loaded.
     */
    private int parcelOrDirect = PRODUCT_ORDER_DELIVERY_NONE;
    private int paymentSelectMode = PRODUCT_ORDER_PAYMENT_DURIAN;
    /**
     * The product price times quantity plus any delivery cost, before the payment fee. It is
     * compared with the wallet balance and sent as the transaction total.
     */
    private double totalPrice = 0;
    /**
     * Set to 1 when the view is created and afterwards replaced by each value the purchase counter
     * reports.
     */
    private int purchaseQuantity = 0;
    /**
     * Reset to 0 on each recompute and set only for parcel delivery of a prepaid product with a
     * positive cost.
     */
    private double deliveryCost = 0;

    /**
     * Set by newInstance and cleared in onDismiss, so callbacks after dismissal reach no listener.
     */
    private ProductPaymentDialogListener productPaymentDialogListener = null;

    /**
     * Stored results of the load chain. Each is replaced by the next successful response and read
     * by every later recompute.
     */
    private DurianFeeData receiveFeeData;
    private DataItemTypeProductDetailData receiveProductData;
    private DataItemTypeWalletData receiveWalletData;
    /**
     * Set by setAddressInfo, also to null. Whether it is null picks the reload mode and decides
     * whether a parcel order may proceed.
     */
    private DataItemTypeAddressData receiveAddressData;

    /**
     * Used as the postDelayed delay in milliseconds before the load chain is re-run while the
     * wallet is short.
     */
    private int intervalTime = 10000; //10 seconds
    /**
     * Stays true while a delayed refresh is wanted; onStopRefreshWalletData clears it.
     */
    private boolean isAblePolling = false;
    /**
     * Blocks onRefreshWalletData from scheduling again until the posted runnable has run or
     * polling has been stopped.
     */
    private boolean isFirstAblePolling = false;
    /**
     * Both are created lazily by the first onRefreshWalletData call and reused afterwards.
     */
    private Handler mHandler;
    private Runnable mRunnable;

    /**
     * Load modes passed down the fetch chain. FULL ends by loading the address list; any other
     * mode ends after the wallet step and turns the progress overlay off.
     */
    public static final int PRODUCT_ORDER_MODE_FULL = 1000;
    public static final int PRODUCT_ORDER_MODE_RELOAD = 2000;
    public static final int PRODUCT_ORDER_MODE_ADDRESS = 3000;

    /**
     * Passed to setAddressInfo with null data. EXIST shows the new-address button, since the list
     * was empty. NONE shows the retry button, since loading failed or returned nothing.
     */
    public static final int PRODUCT_ORDER_ADDRESS_NONE = 1000;
    public static final int PRODUCT_ORDER_ADDRESS_EXIST = 2000;

    /**
     * Values held by parcelOrDirect and carried in each delivery menu cell as its button code, so
     * a tapped cell's code becomes the selection directly.
     */
    public static final int PRODUCT_ORDER_DELIVERY_NONE = 1000;
    public static final int PRODUCT_ORDER_DELIVERY_PARCEL = 2000;
    public static final int PRODUCT_ORDER_DELIVERY_DIRECT = 3000;

    /**
     * Values held by paymentSelectMode and carried in payment menu cells; only
     * PRODUCT_ORDER_PAYMENT_CARD changes the pricing branch, and any other value takes the wallet
     * branch.
     */
    public static final int PRODUCT_ORDER_PAYMENT_DURIAN = 1000;
    public static final int PRODUCT_ORDER_PAYMENT_CARD = 2000;
    public static final int PRODUCT_ORDER_PAYMENT_TOSS = 3000;

    /**
     * Chosen in walletLoadData from the product currency and passed to setMenuViewPaymentSelect;
     * only DISPLAY_TYPE_ALL adds a menu cell there.
     */
    public static final int PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_NONE = 1000;
    public static final int PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ALL = 2000;
    public static final int PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_DURIAN = 3000;
    public static final int PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_CARD = 4000;

    /**
     * The address id last returned by the address screens. Retry reloads that single address
     * instead of the whole list, and every address load result resets it to null.
     */
    private String returnAddressId = null;

    /**
     * Supplies the product id, and for an existing transaction the overriding price, quantity,
     * delivery and location values.
     */
    private ProductPaymentDialogItem dialogItem;
    /**
     * Read only when a new transaction is started, for its VTR room id.
     */
    private TransactionRequestIntentData transactionRequestIntentData;

    /**
     * Stores the listener, the request data and the item directly on the new instance; none of
     * them goes into the fragment arguments.
     */
    public static ProductPaymentDialog newInstance(ProductPaymentDialogItem item, TransactionRequestIntentData transactionRequestIntentData, ProductPaymentDialogListener listener) {
        ProductPaymentDialog fragment = new ProductPaymentDialog();
        fragment.productPaymentDialogListener = listener;
        fragment.transactionRequestIntentData = transactionRequestIntentData;
        fragment.dialogItem = item;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies the app's bottom-sheet theme; setStyle has to run before the dialog is created,
        // which is why it sits in onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every later Toast, resource lookup and MainApplication cast uses this application
        // context.
        mContext = this.getActivity().getApplicationContext();
        view = inflater.inflate(R.layout.bottom_sheet_payment, container, false);

        // On every layout pass, the peek height is set to the measured content height so the sheet
        // opens fully expanded, and hiding is turned off so it cannot be dragged away.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
                // design_bottom_sheet is the Material library's frame that hosts the sheet
                // content; its behaviour object controls peek and hide.
                FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setPeekHeight(view.getHeight());
                behavior.setHideable(false);
                behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {

                    }

                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {

                    }
                });
            }
        });

        fragment_product_order_payment_select_container = (LinearLayout) view.findViewById(R.id.fragment_product_order_payment_select_container);

        xml_filter_close_button = (ImageView) view.findViewById(R.id.xml_filter_close_button);
        xml_filter_close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing also triggers onDismiss, which drops the listener, and view
                // destruction, which stops any wallet polling.
                dismiss();
            }
        });

        /* Delivery Info Container */
        fragment_product_order_delivery_info_container = (LinearLayout) view.findViewById(R.id.fragment_product_order_delivery_info_container);

        /* 배송지 설정 Area */
        fragment_product_order_address_container = (LinearLayout) view.findViewById(R.id.fragment_product_order_address_container);

        /* 배송지 설정 Buton */
        fragment_product_order_address_new_button = (FrameLayout) view.findViewById(R.id.fragment_product_order_address_new_button);
        fragment_product_order_address_new_button.setOnClickListener(this);
        fragment_product_order_address_change_button = (FrameLayout) view.findViewById(R.id.fragment_product_order_address_change_button);
        fragment_product_order_address_change_button.setOnClickListener(this);

        /* 배송지 정보 */
        fragment_product_order_address_container_address_info_area = (LinearLayout) view.findViewById(R.id.fragment_product_order_address_container_address_info_area);
        // Initial state: the info area is visible and the no-address control area is hidden, with
        // both of its buttons hidden and unclickable until setAddressInfo decides otherwise.
        fragment_product_order_address_container_address_info_area.setVisibility(View.VISIBLE);
        fragment_product_order_address_container_address_info_area_recipient = (TextView) view.findViewById(R.id.fragment_product_order_address_container_address_info_area_recipient);
        fragment_product_order_address_container_address_info_area_address = (TextView) view.findViewById(R.id.fragment_product_order_address_container_address_info_area_address);

        /* 배송지 수신 없을 경우 Area */
        fragment_product_order_address_container_address_control_area = (LinearLayout) view.findViewById(R.id.fragment_product_order_address_container_address_control_area);
        fragment_product_order_address_container_address_control_area.setVisibility(View.GONE);
        fragment_product_order_address_container_address_control_area_new_button = (FrameLayout) view.findViewById(R.id.fragment_product_order_address_container_address_control_area_new_button);
        fragment_product_order_address_container_address_control_area_new_button.setOnClickListener(this);
        fragment_product_order_address_container_address_control_area_new_button.setClickable(false);
        fragment_product_order_address_container_address_control_area_new_button.setVisibility(View.GONE);
        fragment_product_order_address_container_address_control_area_retry_button = (FrameLayout) view.findViewById(R.id.fragment_product_order_address_container_address_control_area_retry_button);
        fragment_product_order_address_container_address_control_area_retry_button.setOnClickListener(this);
        fragment_product_order_address_container_address_control_area_retry_button.setClickable(false);
        fragment_product_order_address_container_address_control_area_retry_button.setVisibility(View.GONE);

        /* 직거래 설정 Area */
        fragment_product_order_direct_container = (LinearLayout) view.findViewById(R.id.fragment_product_order_direct_container);
        fragment_product_order_direct_container_location = (TextView) view.findViewById(R.id.fragment_product_order_direct_container_location);

        /* 배송비 설정 Area */
        fragment_product_order_payment_info_delivery_cost_layout = (RelativeLayout) view.findViewById(R.id.fragment_product_order_payment_info_delivery_cost_layout);
        fragment_product_order_payment_info_delivery_cost_textview = (TextView) view.findViewById(R.id.fragment_product_order_payment_info_delivery_cost_textview);

        /* 지갑 음액 Area */
        fragment_product_order_wallet_info_container = (LinearLayout) view.findViewById(R.id.fragment_product_order_wallet_info_container);
        fragment_product_order_wallet_info_wallet_balance_textview = (TextView) view.findViewById(R.id.fragment_product_order_wallet_info_wallet_balance_textview);
        fragment_product_order_wallet_info_available_balance_textview = (TextView) view.findViewById(R.id.fragment_product_order_wallet_info_available_balance_textview);

        /* Wallet 결제 에러 Area */
        fragment_product_order_wallet_info_payment_error_area = (RelativeLayout) view.findViewById(R.id.fragment_product_order_wallet_info_payment_error_area);
        // Hidden until a recompute finds the wallet balance below the total.
        fragment_product_order_wallet_info_payment_error_area.setVisibility(View.GONE);
        fragment_product_order_wallet_info_payment_error_titleview = (TextView) view.findViewById(R.id.fragment_product_order_wallet_info_payment_error_titleview);

        /* 결제수수료 Area */
        fragment_product_order_payment_info_payment_fee_area = (RelativeLayout) view.findViewById(R.id.fragment_product_order_payment_info_payment_fee_area);
        fragment_product_order_payment_info_payment_fee_textview = (TextView) view.findViewById(R.id.fragment_product_order_payment_info_payment_fee_textview);

        /* 상품 정보 Area */
        fragment_product_order_payment_info_product_price_textview = (TextView) view.findViewById(R.id.fragment_product_order_payment_info_product_price_textview);
        fragment_product_order_payment_info_product_count_view = (CommonPurchaseCounter) view.findViewById(R.id.fragment_product_order_payment_info_product_count_view);
        // Registering before loading lets count changes made while data loads reach
        // onReturnPurchaseCounter.
        fragment_product_order_payment_info_product_count_view.setCommonPurchaseCounterListener(this);
        fragment_product_order_payment_info_product_total_price_textview = (TextView) view.findViewById(R.id.fragment_product_order_payment_info_product_total_price_textview);

        /* 결제하기 완료 Button Area */
        bottom_sheet_add_cost_payment_complete_button = (FrameLayout) view.findViewById(R.id.bottom_sheet_add_cost_payment_complete_button);
        bottom_sheet_add_cost_payment_complete_textview = (TextView) view.findViewById(R.id.bottom_sheet_add_cost_payment_complete_textview);
        fragment_product_order_wallet_info_payment_error_deposit_button = (FrameLayout) view.findViewById(R.id.fragment_product_order_wallet_info_payment_error_deposit_button);
        fragment_product_order_wallet_info_payment_error_deposit_button.setOnClickListener(this);
        fragment_product_order_wallet_info_refresh_deposit_button = (FrameLayout) view.findViewById(R.id.fragment_product_order_wallet_info_refresh_deposit_button);
        fragment_product_order_wallet_info_refresh_deposit_button.setOnClickListener(this);

        bottom_sheet_add_cost_payment_complete_button.setOnClickListener(this);

        // Starts at one piece. The wallet step passes this value to the counter and compares it
        // with the stock quantity.
        purchaseQuantity = 1;

        // On first creation no address is stored yet, so the full chain runs, including the
        // address list. A recreated view that still has an address reloads without refetching
        // addresses.
        if (receiveAddressData != null) {
            feeLoadData(PRODUCT_ORDER_MODE_RELOAD);
        } else {
            feeLoadData(PRODUCT_ORDER_MODE_FULL);
        }

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // Clearing the listener before super.onDismiss means any later tap or callback cannot
        // notify the host.
        if (productPaymentDialogListener != null) {
            productPaymentDialogListener = null;
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Polling is stopped in both onDestroyView and onDestroy; calling the stop routine twice
        // is harmless because it only clears flags and queued messages.
        onStopRefreshWalletData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onStopRefreshWalletData();
    }

    /**
     * First step of the load chain. It requests fee rates with an empty JSON object and, on
     * success with data, continues to productLoadData with the same order mode.
     */
    private void feeLoadData(int orderMode) {
        StringBuilder requestData = new StringBuilder();
        requestData.append("{}");

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_FEE_DATA, requestData.toString(), new DataModule.DataModuleListener<DurianFeeData>() {
            @Override
            public void onResult(int code, DurianFeeData data) {
                // A response with any other result code ends the chain silently, without a toast
                // and without reaching later steps.
                if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (data != null) {
                        receiveFeeData = data;
                        // The next request starts only after the fee data is stored, so
                        // setPaymentInfo always sees fee data from this or an earlier load.
                        productLoadData(orderMode);
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.common_error_data_message), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(mContext, mContext.getString(R.string.common_error_data_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Second step of the chain. It fetches product detail by id and continues to the wallet step
     * only when data arrives.
     */
    private void productLoadData(int orderMode) {
        String productId = dialogItem.getDialogProductId();

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_DETAIL, "" + productId, new DataModule.DataModuleListener<DataItemTypeProductDetailData>() {
            @Override
            public void onResult(int code, DataItemTypeProductDetailData data) {
                if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (data != null) {
                        receiveProductData = data;
                        // For an existing transaction, the agreed terms replace the live product
                        // values, so prices and delivery options reflect the transaction rather
                        // than the current listing.
                        if(dialogItem.getTransactionId()!= null){
                            receiveProductData.setCurrency_code(dialogItem.getTransactionId().getCurrencyCode());
                            receiveProductData.setDelivery_cost(dialogItem.getTransactionId().getDeliveryCost());
                            receiveProductData.setDelivery_type(dialogItem.getTransactionId().getDeliveryType());
                            receiveProductData.setLocation(dialogItem.getTransactionId().getLocation());
                            receiveProductData.setQuantity(dialogItem.getTransactionId().getQuantity());
                            receiveProductData.setPrice(dialogItem.getTransactionId().getPrice());
                        }
                        // The order mode passes through unchanged, so the wallet step still knows
                        // whether to load addresses afterwards.
                        walletLoadData(orderMode);
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.common_error_data_message), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(mContext, mContext.getString(R.string.common_error_data_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Third step of the chain. It stores and shows the wallet, builds both menus, initialises the
     * counter and then either loads addresses or ends the progress overlay.
     */
    private void walletLoadData(int orderMode) {
        StringBuilder requestData = new StringBuilder();
        // Builds the JSON body {"currency_code":"4"} by hand; the value is sent as a string.
        requestData.append("{").append("\"currency_code\":").append("\"").append(4).append("\"").append("}");

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_WALLET_INFO, requestData.toString(), new DataModule.DataModuleListener<DataItemTypeWalletData>() {
            @Override
            public void onResult(int code, DataItemTypeWalletData data) {
                if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // Default for the display type; it is replaced below whenever wallet data is
                    // present.
                    int paymentOrderType = PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_NONE;

                    if (data != null) {
                        receiveWalletData = data;
                        setWalletInfo(receiveWalletData);

                        // Product codes come from the app-wide code tables, so the check below
                        // compares numeric codes rather than currency strings.
                        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

                        // receiveWalletData has just been set to the non-null data, so a product
                        // whose currency code matches the "KRW" entry gets DISPLAY_TYPE_ALL and
                        // any other currency gets DISPLAY_TYPE_ONLY_DURIAN.
                        if (receiveProductData.getCurrencyCode() == productCodeData.getCode(ApplicationCommonData.PRODUCT_CURRENCY_CODE, "KRW")) {
                            if (receiveWalletData != null) {
                                paymentOrderType = PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ALL;
                            } else {
                                paymentOrderType = PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_CARD;
                            }
                        } else {
                            if (receiveWalletData != null) {
                                paymentOrderType = PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_DURIAN;
                            } else {
                                paymentOrderType = PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_NONE;
                            }
                        }
                    } else {
                        // Returning here skips the menus, the counter and the address step, and
                        // the progress overlay is not turned off on this path.
                        Toast.makeText(mContext, mContext.getString(R.string.common_product_order_wallet_error) , Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The delivery menu is built before the payment menu, so parcelOrDirect
                    // already holds its new value when any later recompute reads it.
                    setMenuViewDeliveryInfo(receiveProductData);
                    setMenuViewPaymentSelect(paymentOrderType);

                    // The counter is initialised only when stock covers the current quantity. For
                    // example, with stock 5 and quantity 1 the counter gets its range; with stock
                    // 0 this step is skipped.
                    if (receiveProductData.getQuantity() >= purchaseQuantity) {
                        int initPurcharseQauntity = 1;
                        // A minimum quantity of 0 means none is set, so the counter's lower bound
                        // falls back to 1.
                        if (receiveProductData.getMinQuantity() != 0) {
                            initPurcharseQauntity = receiveProductData.getMinQuantity();
                        }
                        fragment_product_order_payment_info_product_count_view.setInitPurchaseCounter(initPurcharseQauntity, receiveProductData.getQuantity(), purchaseQuantity);
                    }

                    // RELOAD, used by the refresh button, polling and recreation with a known
                    // address, stops here and keeps the address already shown.
                    if (orderMode != PRODUCT_ORDER_MODE_FULL) {
                        ((MainApplication) mContext).progressOFF(getActivity());
                    } else {
                        addressLoadData(orderMode);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(mContext, mContext.getString(R.string.common_product_order_wallet_error) , Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rebuilds the delivery menu from the product's delivery type and direct-deal location and
     * sets parcelOrDirect. The previous value is kept so that a reload does not undo the user's
     * direct-deal choice.
     */
    private void setMenuViewDeliveryInfo(DataItemTypeProductDetailData data) {
        // Saved before the reset below; the direct-deal branch needs the selection from before
        // this rebuild.
        int oldParcelOrDirect = parcelOrDirect;
        parcelOrDirect = PRODUCT_ORDER_DELIVERY_NONE;
        fragment_product_order_delivery_info_container.removeAllViews();

        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        List menuCellDataArray = new ArrayList<>();

        // A product with neither a delivery type nor a location gets no menu, both containers are
        // hidden, and prices are recomputed right away with the delivery mode set to none.
        if (data.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE") && (data.getLocation().trim().equals(""))) {
            fragment_product_order_address_container.setVisibility(View.GONE);
            fragment_product_order_direct_container.setVisibility(View.GONE);

            setProductOrderInfo(parcelOrDirect, paymentSelectMode);
        } else {
            boolean isAleadyParcel = false;

            // Any delivery type other than the "NONE" code offers parcel delivery, and parcel
            // becomes the default selection.
            if (data.getDeliveryType() != productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE")) {
                menuCellDataArray.add(new MenuCellButtonType2Item("PARCEL_SERVICE", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_10, R.drawable.content_delivery_box, R.drawable.content_unselected_box, PRODUCT_ORDER_DELIVERY_PARCEL, mContext.getString(R.string.fragment_product_order_delivery_parcel_service_title), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", ""));
                parcelOrDirect = PRODUCT_ORDER_DELIVERY_PARCEL;
                isAleadyParcel = true;
            }

            // A non-blank location offers direct deal. Example: with both options present and the
            // old selection PARCEL or none, parcel stays selected; if the old selection was
            // DIRECT, direct stays.
            if (data.getLocation() != null && !data.getLocation().trim().equals("")) {
                menuCellDataArray.add(new MenuCellButtonType2Item("DIRECT_DEAL", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_10, R.drawable.content_delivery_box, R.drawable.content_unselected_box, PRODUCT_ORDER_DELIVERY_DIRECT, mContext.getString(R.string.fragment_product_order_delivery_direct_deal_title), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", ""));

                // Direct deal becomes the selection when it was selected before this rebuild, or
                // when parcel is not offered at all.
                if (oldParcelOrDirect == PRODUCT_ORDER_DELIVERY_DIRECT) {
                    parcelOrDirect = PRODUCT_ORDER_DELIVERY_DIRECT;
                } else {
                    if (!isAleadyParcel) {
                        parcelOrDirect = PRODUCT_ORDER_DELIVERY_DIRECT;
                    }
                }
            }

            // White background with 20 units of horizontal padding around the delivery menu cells.
            CommonComponentData commonComponentData = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(20, 0, 20, 0));
            ComponentMenuViewData mainMenuViewData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE2, commonComponentData, null, null, null, menuCellDataArray);

            ComponentMenuView deliveryInfoView = new ComponentMenuView(mContext, "DeliveryInfoMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, mainMenuViewData, this);
            fragment_product_order_delivery_info_container.addView(deliveryInfoView);
            // Marks the cell whose button code equals parcelOrDirect as selected.
            deliveryInfoView.setMenuView(parcelOrDirect);
        }

        // Market type 2 hides the delivery chooser entirely; address and delivery cost rows then
        // depend only on the product's delivery type, and type 3 hides both.
        if (data.getMarketType() == 2) {

            if (data.getDeliveryType() == 3) {
                fragment_product_order_address_container.setVisibility(View.GONE);
                fragment_product_order_payment_info_delivery_cost_layout.setVisibility(View.GONE);
            } else {
                fragment_product_order_address_container.setVisibility(View.VISIBLE);
                fragment_product_order_payment_info_delivery_cost_layout.setVisibility(View.VISIBLE);
            }

            fragment_product_order_delivery_info_container.setVisibility(View.GONE);
        } else {

            // In other market types, the address block follows the selected delivery mode and the
            // delivery cost row is always shown.
            if (parcelOrDirect == PRODUCT_ORDER_DELIVERY_PARCEL) {
                fragment_product_order_address_container.setVisibility(View.VISIBLE);
            } else if (parcelOrDirect == PRODUCT_ORDER_DELIVERY_DIRECT) {
                fragment_product_order_address_container.setVisibility(View.GONE);
            } else {
                fragment_product_order_address_container.setVisibility(View.GONE);
            }
            fragment_product_order_payment_info_delivery_cost_layout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Rebuilds the payment menu and a divider below it. Only DISPLAY_TYPE_ALL adds a cell, the
     * wallet cell; every other type leaves the menu empty and forces the selection to the wallet
     * mode.
     */
    private void setMenuViewPaymentSelect(int paymentOrderType) {
        int oldPaymentSelect = paymentSelectMode;
        paymentSelectMode = PRODUCT_ORDER_PAYMENT_DURIAN;
        fragment_product_order_payment_select_container.removeAllViews();

        List menuCellDataArray = new ArrayList<>();

        // When the wallet cell is offered, the selection from before the rebuild is restored
        // instead of the reset value.
        if (paymentOrderType == PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ALL) {
            menuCellDataArray.add(new MenuCellButtonType2Item("PAYMENT_DURIAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_1, R.drawable.rectangle_round_type_17, R.drawable.rectangle_round_type_1_2, PRODUCT_ORDER_PAYMENT_DURIAN, mContext.getString(R.string.fragment_product_order_payment_select_durian_title), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", ""));
            paymentSelectMode = oldPaymentSelect;
        }

        // The payment menu gets 5 units of top padding and 20 at the bottom, keeping it apart from
        // the divider added next.
        CommonComponentData commonComponentData = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(20, 5, 20, 20));
        ComponentMenuViewData mainMenuViewData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE2, commonComponentData, null, null, null, menuCellDataArray);

        ComponentMenuView paymentSelectView = new ComponentMenuView(mContext, "PaymentSelectMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, mainMenuViewData, this);
        fragment_product_order_payment_select_container.addView(paymentSelectView);
        // Marks the cell matching paymentSelectMode as selected.
        paymentSelectView.setMenuView(paymentSelectMode);

        // A 1-unit-high grey divider closes the payment section.
        CommonComponentData dividecommonComponentData = new CommonComponentData(0, 1, "#A3A3A1", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentDivideViewData componentDivideViewData = new ComponentDivideViewData(ApplicationCommonData.COMPONENT_DIVIDE_VIEW_DEFAULT, dividecommonComponentData);

        ComponentDivideView divideView = new ComponentDivideView(mContext, "PaymentSelectDivideView", ApplicationCommonData.COMPONENT_DIVIDE_VIEW, componentDivideViewData, this);
        fragment_product_order_payment_select_container.addView(divideView);
    }

    /**
     * Formats the wallet amount with the wallet currency's localized unit name into both balance
     * labels; MMUtil.amountExpression returns HTML, so the text goes through Html.fromHtml.
     */
    private void setWalletInfo(DataItemTypeWalletData data) {
        String currentLocale = ((MainApplication) mContext).getCurrentLanguage();
        WalletCodeData walletCodeData = ((MainApplication) mContext).getAppCodeData().getWallet();
        StringBuilder balanceLabel = new StringBuilder();
        // The unit name is looked up in the wallet code table with the current app language, so
        // the same amount can show a different unit name per locale.
        balanceLabel.append(MMUtil.amountExpression(data.getAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, data.getCurrencyCode(), currentLocale), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        StringBuilder availbleBalanceLabel = new StringBuilder();
        availbleBalanceLabel.append(MMUtil.amountExpression(data.getAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, data.getCurrencyCode(), currentLocale), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        // Html.fromHtml with a mode flag exists from API 24, and the one-argument form is used
        // below that.
        if (Build.VERSION.SDK_INT >= 24) {
            fragment_product_order_wallet_info_wallet_balance_textview.setText(Html.fromHtml(balanceLabel.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_order_wallet_info_available_balance_textview.setText(Html.fromHtml(availbleBalanceLabel.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_product_order_wallet_info_wallet_balance_textview.setText(Html.fromHtml(balanceLabel.toString()));
            fragment_product_order_wallet_info_available_balance_textview.setText(Html.fromHtml(availbleBalanceLabel.toString()));
        }
    }

    /**
     * Dispatches on the menu view id given at construction. The delivery menu updates
     * parcelOrDirect and the payment menu updates paymentSelectMode; each then recomputes prices
     * and toggles the matching containers.
     */
    @Override
    public void onClickMenuCell(ComponentMenuView view, GenericMenuCell menuCell, Object data) {
        MMUtil.e_log("?????????????????????? :: " + view.getViewId());

        if (view.getViewId().equals("DeliveryInfoMenuView")) {
            if (data instanceof MenuCellButtonType2Item) {
                MenuCellButtonType2Item item = (MenuCellButtonType2Item) data;
                // The tapped cell's button code is one of the PRODUCT_ORDER_DELIVERY_* values, so
                // it can be stored directly.
                parcelOrDirect = item.getMenuCellButtonCode();
                MMUtil.e_log("parcelOrDirect :: " + parcelOrDirect);

                // Prices are recomputed before the containers change, because delivery cost
                // depends on the new delivery mode.
                setProductOrderInfo(parcelOrDirect, paymentSelectMode);

                // Parcel shows the address block and direct deal shows the meeting location; any
                // other code hides both.
                if (parcelOrDirect == PRODUCT_ORDER_DELIVERY_PARCEL) {
                    fragment_product_order_address_container.setVisibility(View.VISIBLE);
                    fragment_product_order_direct_container.setVisibility(View.GONE);
                } else if (parcelOrDirect == PRODUCT_ORDER_DELIVERY_DIRECT) {
                    fragment_product_order_address_container.setVisibility(View.GONE);
                    fragment_product_order_direct_container.setVisibility(View.VISIBLE);
                } else {
                    fragment_product_order_address_container.setVisibility(View.GONE);
                    fragment_product_order_direct_container.setVisibility(View.GONE);
                }
            }
        } else if (view.getViewId().equals("PaymentSelectMenuView")) {
            // Payment cells carry PRODUCT_ORDER_PAYMENT_* codes; the new mode changes the fee row
            // and the wallet check in the recompute.
            if (data instanceof MenuCellButtonType2Item) {
                MenuCellButtonType2Item item = (MenuCellButtonType2Item) data;
                // Stored before recomputing, since setPaymentInfo reads the field to decide
                // whether the fee row shows.
                paymentSelectMode = item.getMenuCellButtonCode();

                setProductOrderInfo(parcelOrDirect, paymentSelectMode);

                // Only the wallet payment mode shows the wallet balance block.
                if (paymentSelectMode == PRODUCT_ORDER_PAYMENT_DURIAN) {
                    fragment_product_order_wallet_info_container.setVisibility(View.VISIBLE);
                } else if (paymentSelectMode == PRODUCT_ORDER_PAYMENT_CARD) {
                    fragment_product_order_wallet_info_container.setVisibility(View.GONE);
                } else {
                    fragment_product_order_wallet_info_container.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Every caller passes parcelOrDirect as deliveryMode, a PRODUCT_ORDER_DELIVERY_* value. The
     * PRODUCT_ORDER_MODE_* group uses the same values 1000, 2000 and 3000, so only compare a value
     * with constants from its own group.
     */
    private void setProductOrderInfo(int deliveryMode, int paymentSelectMode) {
        // Becomes false only when the wallet mode is selected but no wallet data exists. The
        // button text and price rows are then left as they were.
        boolean isAction = true;

        if (receiveProductData != null) {
            ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

            // Prices are computed only for a product in the "AVAILABLE" trade state with at least
            // one piece in stock; otherwise only a product error toast appears.
            if (receiveProductData.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE") && receiveProductData.getQuantity() >= 1) {
                deliveryCost = 0;
                // Delivery cost counts only for parcel delivery of a prepaid product. Example: a
                // prepaid cost of 3000 with parcel gives 3000, and the same product with direct
                // deal gives 0.
                if (deliveryMode == PRODUCT_ORDER_DELIVERY_PARCEL) {
                    if (receiveProductData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID")) {
                        if (receiveProductData.getDeliveryCost() > 0) {
                            deliveryCost = receiveProductData.getDeliveryCost();
                        }
                    }
                }

                // Example: a price of 10000, a quantity of 2 and a delivery cost of 3000 give a
                // total price of 23000. The payment fee is not part of this figure.
                totalPrice = (receiveProductData.getPrice() * purchaseQuantity) + deliveryCost;

                boolean availablePayment = true;
                StringBuilder paymentButtonString = new StringBuilder();

                // Card payment is always allowed; no balance check is made.
                if (paymentSelectMode == PRODUCT_ORDER_PAYMENT_CARD) {
                    availablePayment = true;
                    bottom_sheet_add_cost_payment_complete_button.setClickable(true);
                    bottom_sheet_add_cost_payment_complete_button.setBackgroundResource(R.drawable.ripple_corner_3_button_type_1007_2);

                    paymentButtonString.append(mContext.getString(R.string.fragment_product_order_payment_card_complete_button_title));
                } else {
                    // Wallet mode without wallet data shows an error and skips all view updates
                    // below.
                    if (!(receiveWalletData != null)) {
                        isAction = false;
                        Toast.makeText(mContext, mContext.getString(R.string.common_product_order_info_error), Toast.LENGTH_LONG).show();
                    } else {
                        // Example: a wallet of 20000 against a total of 23000 disables the button
                        // and shows the error title and error area; a wallet of 23000 or more
                        // enables it.
                        if (totalPrice > receiveWalletData.getAmount()) {
                            availablePayment = false;

                            // In market type 1, a short balance schedules a delayed reload of the
                            // whole chain so a deposit made elsewhere can be picked up.
                            if (receiveProductData.getMarketType() == 1){
                                onRefreshWalletData();
                            }

                            bottom_sheet_add_cost_payment_complete_button.setClickable(false);
                            bottom_sheet_add_cost_payment_complete_button.setBackgroundResource(R.drawable.ripple_corner_3_button_type_1007_3);

                            paymentButtonString.append(mContext.getString(R.string.fragment_product_order_payment_error_button_title));
                        } else {
                            availablePayment = true;

                            // Once the balance suffices in market type 1, any scheduled refresh is
                            // cancelled.
                            if (receiveProductData.getMarketType() == 1){
                                onStopRefreshWalletData();
                            }

                            bottom_sheet_add_cost_payment_complete_button.setClickable(true);
                            bottom_sheet_add_cost_payment_complete_button.setBackgroundResource(R.drawable.ripple_corner_3_button_type_1007_2);

                            paymentButtonString.append(mContext.getString(R.string.fragment_product_order_payment_durian_complete_button_title));
                        }
                    }
                }

                // The button text and price rows are written only when the branch above produced a
                // button state.
                if(isAction){
                    if (Build.VERSION.SDK_INT >= 24) {
                        bottom_sheet_add_cost_payment_complete_textview.setText(Html.fromHtml(paymentButtonString.toString(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        bottom_sheet_add_cost_payment_complete_textview.setText(Html.fromHtml(paymentButtonString.toString()));
                    }
                    // availablePayment tells setPaymentInfo whether to show the
                    // insufficient-balance area.
                    setPaymentInfo(receiveProductData, deliveryMode, paymentSelectMode, availablePayment);
                    setDirectInfo(receiveProductData.getLocation());
                }
            }
            else{
                // Reached when the product is not available or its stock is below one; the toast
                // is long, and prices and the button keep their previous state.
                Toast.makeText(mContext, mContext.getString(R.string.common_product_order_product_error), Toast.LENGTH_LONG).show();
            }

        } else {
            // Reached when a recompute happens before product detail has loaded, for example from
            // an early counter change.
            Toast.makeText(mContext, mContext.getString(R.string.common_product_order_info_error), Toast.LENGTH_LONG).show();
        }
    }

    private void setDirectInfo(String location) {

        // A non-blank location is shown trimmed and in bold; a blank one hides the direct-deal
        // container.
        if (!location.trim().equals("")) {
            String locationString = location.trim();
            StringBuilder directLocationString = new StringBuilder();
            directLocationString.append("<b>");
            directLocationString.append(locationString);
            directLocationString.append("</b>");

            if (Build.VERSION.SDK_INT >= 24) {
                fragment_product_order_direct_container_location.setText(Html.fromHtml(directLocationString.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_product_order_direct_container_location.setText(Html.fromHtml(directLocationString.toString()));
            }
        } else {
            fragment_product_order_direct_container.setVisibility(View.GONE);
        }
    }

    /**
     * Schedules one delayed re-run of the load chain. isFirstAblePolling keeps repeated
     * short-balance recomputes from queueing more runs until the posted runnable fires.
     */
    private void onRefreshWalletData() {
        // Set here and cleared by the runnable or by onStopRefreshWalletData, so at most one
        // delayed run is scheduled through this method at a time.
        if(!isFirstAblePolling){
            MMUtil.e_log("멇번 호출?");
            isFirstAblePolling = true;
            // The first call creates the handler and runnable; later calls reuse them and only
            // post again.
            if (mHandler == null && mRunnable == null && !isAblePolling) {

                MMUtil.e_log("갱신 시작");
                mHandler = new Handler();

                // Clears the guard before reloading so that a recompute after the reload may
                // schedule the next run; the address state picks the reload mode, as in
                // onCreateView.
                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        MMUtil.e_log("갱신 시작22");
                        isFirstAblePolling = false;
                        if(receiveAddressData!= null){
                            feeLoadData(PRODUCT_ORDER_MODE_RELOAD);
                        }else{
                            feeLoadData(PRODUCT_ORDER_MODE_FULL);
                        }
                    }
                };
                // Marks polling as active before posting so the stop routine can cancel it.
                isAblePolling = true;
                if (mHandler != null) {
                    // Clears any queued message with what 0 before posting the runnable with
                    // intervalTime as the delay.
                    mHandler.removeMessages(0); // 혹시 남아있을 메세지 삭제
                    mHandler.postDelayed(mRunnable, intervalTime);
                }
            } else {
                // Reuse path: the existing runnable is posted again after the same delay.
                MMUtil.e_log("갱신 시작333");
                isAblePolling = true;
                if (mHandler != null) {
                    mHandler.removeMessages(0); // 혹시 남아있을 메세지 삭제
                    // 만약 사용자가 polling 상태가 아니면 (false 면 ) 아래의 구문은 생략된다. => 꼬임(2회클릭) 방지
                    if (isAblePolling) {
                        mHandler.postDelayed(mRunnable, intervalTime);
                    }
                }
            }
        }
    }

    /**
     * Clears both flags so the next short balance can schedule again, and clears queued what-0
     * messages on the handler if one exists.
     */
    private void onStopRefreshWalletData() {
        isAblePolling = false; //더이상 polling 이 되지 않도록 false로 setter 설정
        isFirstAblePolling = false;

        if (mHandler != null) {
            MMUtil.e_log("갱신 중단");
            mHandler.removeMessages(0); // 혹시 남아있을 메세지 삭제
        }
    }

    /**
     * Writes the price, delivery cost, payment fee and payable total rows. The fee is added only
     * to the displayed total, and isPaymentAmount toggles the insufficient-balance area.
     */
    private void setPaymentInfo(DataItemTypeProductDetailData receiveData, int deliveryMode, int paymentSelectMode, boolean isPaymentAmount) {
        String currentLocale = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        StringBuilder productPriceString = new StringBuilder();
        // Shows the unit price rather than price times quantity; the quantity is reflected in the
        // total row.
        productPriceString.append(MMUtil.amountExpression(receiveData.getPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, receiveData.getCurrencyCode(), currentLocale), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        StringBuilder productDeliveryCostString = new StringBuilder();
        // A positive cost is shown as an amount; otherwise a text label explains why there is no
        // charge.
        if (deliveryCost > 0) {
            productDeliveryCostString.append(MMUtil.amountExpression(deliveryCost, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, receiveData.getCurrencyCode(), currentLocale), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
        } else {
            // A parcel order without a charge is labelled free shipping, cash on delivery, or no
            // delivery cost, depending on the product's delivery type code.
            if (deliveryMode == PRODUCT_ORDER_DELIVERY_PARCEL) {
                if (receiveData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "FREE-SHIPPING")) {
                    productDeliveryCostString.append(mContext.getString(R.string.fragment_product_order_payment_info_delivery_free_cost_title));
                } else if (receiveData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "COLLECT")) {
                    productDeliveryCostString.append(mContext.getString(R.string.fragment_product_order_payment_info_no_delivery_collect_title));
                } else {
                    productDeliveryCostString.append(mContext.getString(R.string.fragment_product_order_payment_info_no_delivery_cost_title));
                }
            } else if (deliveryMode == PRODUCT_ORDER_DELIVERY_DIRECT) {
                productDeliveryCostString.append(mContext.getString(R.string.fragment_product_order_payment_info_no_delivery_cost_title));
            } else {
                productDeliveryCostString.append(mContext.getString(R.string.fragment_product_order_payment_info_no_delivery_cost_title));
            }
        }

        // Card mode uses the card fee rates and every other mode uses the wallet-payment fee
        // rates; without fee data the fee row is hidden.
        DurianFeeItemData durianFeeItemData = null;
        if(receiveFeeData != null){
            if (paymentSelectMode == PRODUCT_ORDER_PAYMENT_CARD) {
                durianFeeItemData = receiveFeeData.getCardFee();
            } else {
                durianFeeItemData = receiveFeeData.getDuripayFee();
            }
        }

        double feeAmount = 0;
        // Starts from totalPrice, so the fee is computed on price times quantity plus delivery
        // cost.
        double paymentAmount = totalPrice;
        StringBuilder paymentFeeString = new StringBuilder();
        if (durianFeeItemData != null) {

            // The fee row is hidden in card mode even when card fee rates exist, although the card
            // fee is still added to the displayed total.
            if (this.paymentSelectMode == PRODUCT_ORDER_PAYMENT_CARD) {
                fragment_product_order_payment_info_payment_fee_area.setVisibility(View.GONE);
            } else {
                fragment_product_order_payment_info_payment_fee_area.setVisibility(View.VISIBLE);
            }

            // Example: a rate of 3 on 23000 gives Math.round(3 * 0.01 * 23000) = 690, so the total
            // row shows 23690.
            if (durianFeeItemData.getPercentage() > 0) {
                feeAmount = (Math.round(durianFeeItemData.getPercentage() * 0.01 * paymentAmount));
                paymentFeeString.append(MMUtil.amountExpression(feeAmount, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, receiveData.getCurrencyCode(), currentLocale), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
                paymentAmount += feeAmount;
            } else {
                // A fixed fee applies only when no positive percentage exists; example: a fixed
                // fee of 500 on 23000 gives 23500.
                if (durianFeeItemData.getFixed() > 0) {
                    feeAmount = durianFeeItemData.getFixed();
                    paymentFeeString.append(MMUtil.amountExpression(feeAmount, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, receiveData.getCurrencyCode(), currentLocale), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
                    paymentAmount += feeAmount;
                } else {
                    // With neither a percentage nor a fixed fee, the fee row shows the free-fee
                    // label and the total equals totalPrice.
                    paymentFeeString.append(mContext.getString(R.string.fragment_product_order_payment_info_payment_fee_free_title));
                }
            }
        } else {
            // Without fee data the fee text stays empty but is still written to the hidden row
            // below.
            fragment_product_order_payment_info_payment_fee_area.setVisibility(View.GONE);
        }

        StringBuilder productTotalPriceString = new StringBuilder();
        productTotalPriceString.append(MMUtil.amountExpression(paymentAmount, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, receiveData.getCurrencyCode(), currentLocale), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        if (Build.VERSION.SDK_INT >= 24) {
            fragment_product_order_payment_info_product_price_textview.setText(Html.fromHtml(productPriceString.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_order_payment_info_delivery_cost_textview.setText(Html.fromHtml(productDeliveryCostString.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_order_payment_info_payment_fee_textview.setText(Html.fromHtml(paymentFeeString.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_order_payment_info_product_total_price_textview.setText(Html.fromHtml(productTotalPriceString.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_product_order_payment_info_product_price_textview.setText(Html.fromHtml(productPriceString.toString()));
            fragment_product_order_payment_info_delivery_cost_textview.setText(Html.fromHtml(productDeliveryCostString.toString()));
            fragment_product_order_payment_info_payment_fee_textview.setText(Html.fromHtml(paymentFeeString.toString()));
            fragment_product_order_payment_info_product_total_price_textview.setText(Html.fromHtml(productTotalPriceString.toString()));
        }

        // The area's visibility mirrors the balance check made in setProductOrderInfo; card mode
        // always passes true.
        if (isPaymentAmount) {
            fragment_product_order_wallet_info_payment_error_area.setVisibility(View.GONE);
        } else {
            fragment_product_order_wallet_info_payment_error_area.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Last step of a full load. It fetches the user's address list unless the product has no
     * delivery type, and shows the first entry as the delivery address.
     */
    private void addressLoadData(int orderMode) {
        if(receiveProductData!= null){
            ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

            // A product with the "NONE" delivery type needs no address, so the chain ends by
            // turning the progress overlay off.
            if(receiveProductData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE")){
                ((MainApplication) mContext).progressOFF(getActivity());
            }
            else{
                // Non-full modes, such as retry, turn the overlay on here; in every mode the
                // callbacks below turn it off.
                if (orderMode != PRODUCT_ORDER_MODE_FULL) {
                    ((MainApplication) mContext).progressON(getActivity());
                }

                StringBuilder requestData = new StringBuilder();
                requestData.append("{").append("}");

                DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_LIST, requestData.toString(), new DataModule.DataModuleListener<List<DataItemTypeAddressData>>() {
                    @Override
                    public void onResult(int code, List<DataItemTypeAddressData> data) {
                        ((MainApplication) mContext).progressOFF(getActivity());
                        // Any list result supersedes a previously returned single address id.
                        returnAddressId = null;

                        if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            if (data != null) {
                                // Only the first address of the list is shown.
                                if (data.size() > 0) {
                                    DataItemTypeAddressData addressData = data.get(0);
                                    setAddressInfo(addressData, PRODUCT_ORDER_ADDRESS_EXIST);
                                } else {
                                    // An empty list means the user has no address yet, so the
                                    // new-address button is offered.
                                    setAddressInfo(null, PRODUCT_ORDER_ADDRESS_EXIST);
                                }
                            } else {
                                // A missing list is treated as a failed load, so the retry button
                                // is offered.
                                setAddressInfo(null, PRODUCT_ORDER_ADDRESS_NONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ((MainApplication) mContext).progressOFF(getActivity());
                        // Failures always show the retry state; packet and sign-in failures also
                        // reset the stored user info.
                        setAddressInfo(null, PRODUCT_ORDER_ADDRESS_NONE);

                        if (code != ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                            if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                                ((MainApplication) mContext).getUserInfoData().init();
                            } else if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                                ((MainApplication) mContext).getUserInfoData().init();
                            }
                        }
                    }
                });
            }
        }else{
            ((MainApplication) mContext).progressOFF(getActivity());
        }
    }

    /**
     * Loads one address by id, after the address screens return one, and shows it or the retry
     * state.
     */
    private void addressLoadData(String addressId) {
        ((MainApplication) mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_DETAIL, "" + addressId, new DataModule.DataModuleListener<DataItemTypeAddressData>() {
            @Override
            public void onResult(int code, DataItemTypeAddressData data) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // Cleared on every result, so a later retry falls back to the full list unless a
                // new id is returned.
                returnAddressId = null;

                if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (data != null) {
                        // Success with data shows that address; success without data shows the
                        // retry state.
                        setAddressInfo(data, PRODUCT_ORDER_ADDRESS_EXIST);
                    } else {
                        setAddressInfo(null, PRODUCT_ORDER_ADDRESS_NONE);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // Same failure handling as the list load: the retry state is shown, and packet or
                // sign-in failures reset user info.
                setAddressInfo(null, PRODUCT_ORDER_ADDRESS_NONE);

                if (code != ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                        ((MainApplication) mContext).getUserInfoData().init();
                    } else if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                        ((MainApplication) mContext).getUserInfoData().init();
                    }
                }
            }
        });
    }

    /**
     * Stores the address and switches the address block. With data it shows recipient and address
     * text with the change buttons; without data it shows either the new-address or the retry
     * button.
     */
    private void setAddressInfo(DataItemTypeAddressData data, int addressOption) {
        // Stored even when null, so a later payment with parcel delivery is refused until an
        // address is loaded.
        receiveAddressData = data;
        if (data != null) {
            // With an address, the header buttons are active and the fallback control area with
            // both of its buttons is disabled.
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

            StringBuilder recipientString = new StringBuilder();
            // Recipient and phone are each bolded and joined by " | " only when both are
            // non-blank. Example: recipient R and phone P give "<b>R</b> | <b>P</b>".
            if (data.getRecipient() != null && !data.getRecipient().trim().equals("")) {
                recipientString.append("<b>");
                recipientString.append(data.getRecipient());
                recipientString.append("</b>");
            }

            if ((data.getRecipient() != null && !data.getRecipient().trim().equals("")) && (data.getPhone() != null && !data.getPhone().trim().equals(""))) {
                recipientString.append(" | ");
            }

            if (data.getPhone() != null && !data.getPhone().trim().equals("")) {
                recipientString.append("<b>");
                recipientString.append(data.getPhone());
                recipientString.append("</b>");
            }

            StringBuilder addressString = new StringBuilder();

            // Addresses whose country matches the "KR" code read from city down to the street with
            // spaces, followed by a line break and the postal code.
            if (data.getCountry() == ((MainApplication) mContext).getAppCodeData().getConfigData().getCode(ApplicationCommonData.CONFIG_COUNTRY, "KR")) {

                if (data.getCity() != null && !data.getCity().trim().equals("")) {
                    addressString.append(data.getCity());
                    addressString.append(" ");
                }

                if (data.getProvince() != null && !data.getProvince().trim().equals("")) {
                    addressString.append(data.getProvince());
                    addressString.append(" ");
                }

                if (data.getStreetAddress() != null && !data.getStreetAddress().trim().equals("")) {
                    addressString.append(data.getStreetAddress());
                    addressString.append(" ");
                }

                if (data.getStreetAddressOptional() != null && !data.getStreetAddressOptional().trim().equals("")) {
                    addressString.append(data.getStreetAddressOptional());
                    addressString.append(" ");
                }

                // The postal code goes on its own line after an HTML break.
                if (data.getPostalCode() != null && !data.getPostalCode().trim().equals("")) {
                    addressString.append("<br>");
                    addressString.append(data.getPostalCode());
                }
            } else {
                // Other countries read from the detail line up to the province, then the country's
                // English name, then the postal code, all separated by commas.
                if (data.getStreetAddressOptional() != null && !data.getStreetAddressOptional().trim().equals("")) {
                    addressString.append(data.getStreetAddressOptional());
                    addressString.append(", ");
                }

                if (data.getStreetAddress() != null && !data.getStreetAddress().trim().equals("")) {
                    addressString.append(data.getStreetAddress());
                    addressString.append(", ");
                }

                if (data.getCity() != null && !data.getCity().trim().equals("")) {
                    addressString.append(data.getCity());
                    addressString.append(", ");
                }

                if (data.getProvince() != null && !data.getProvince().trim().equals("")) {
                    addressString.append(data.getProvince());
                    addressString.append(", ");
                }

                // The country name is added unless the country equals the "NONE" code; the name
                // comes from the config table with the "en" locale.
                if (data.getCountry() != ((MainApplication) mContext).getAppCodeData().getConfigData().getCode(ApplicationCommonData.CONFIG_COUNTRY, "NONE")) {
                    addressString.append(((MainApplication) mContext).getAppCodeData().getConfigData().getLocalName(ApplicationCommonData.CONFIG_COUNTRY, data.getCountry(), "en"));
                    addressString.append(", ");
                }

                if (data.getPostalCode() != null && !data.getPostalCode().trim().equals("")) {
                    addressString.append(data.getPostalCode());
                }
            }

            if (Build.VERSION.SDK_INT >= 24) {
                fragment_product_order_address_container_address_info_area_recipient.setText(Html.fromHtml(recipientString.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_product_order_address_container_address_info_area_address.setText(Html.fromHtml(addressString.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_product_order_address_container_address_info_area_recipient.setText(Html.fromHtml(recipientString.toString()));
                fragment_product_order_address_container_address_info_area_address.setText(Html.fromHtml(addressString.toString()));
            }
        } else {
            // No data with EXIST means the list was empty, so only the new-address button is
            // active.
            if (addressOption == PRODUCT_ORDER_ADDRESS_EXIST) {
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
            } else {
                // No data with NONE means loading failed, so only the retry button is active.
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
     * Both counter overloads do the same thing: store the new count and recompute prices, the
     * button state and possibly polling.
     */
    @Override
    public void onReturnPurchaseCounter(CommonPurchaseCounter view, int count) {
        purchaseQuantity = count;
        setProductOrderInfo(parcelOrDirect, paymentSelectMode);
    }

    /**
     * The id argument is ignored; only the count matters for this sheet.
     */
    @Override
    public void onReturnPurchaseCounter(CommonPurchaseCounter view, int id, int count) {
        purchaseQuantity = count;
        setProductOrderInfo(parcelOrDirect, paymentSelectMode);
    }

    /**
     * Builds the JSON handed to the listener. Without a transaction id it serializes new
     * transaction start data and deposit data; with one it serializes deposit data only and leaves
     * requestData empty.
     */
    private void doTransactionCompleteDeposit(){
        String requestData = "";
        String depositData = "";

        // New-transaction path: seller id from the product, buyer id from the signed-in user, and
        // a delivery type that defaults to the "NONE" code.
        if(dialogItem.getTransactionId()== null){
            String receiveProductUserId = receiveProductData.getUserId().getId();
            String buyerId = ((MainApplication) mContext).getUserInfoData().getUserId();
            // Direct deal keeps the "NONE" delivery type and sends the product location; only
            // parcel sends the product's own delivery type.
            int deliveryType = ((MainApplication) mContext).getAppCodeData().getProduct().getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE");
            String directLocation = "";
            // Parcel delivery without a loaded address stops here with a toast, and the sheet
            // stays open.
            if(parcelOrDirect == PRODUCT_ORDER_DELIVERY_PARCEL){
                if (receiveAddressData == null) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_product_order_address_error), Toast.LENGTH_LONG).show();
                    return;
                }else{
                    deliveryType = receiveProductData.getDeliveryType();
                }
            }else if(parcelOrDirect == PRODUCT_ORDER_DELIVERY_DIRECT){
                directLocation = receiveProductData.getLocation();
            }

            // A blank seller or buyer id ends the attempt and closes the sheet without calling the
            // listener.
            if (receiveProductUserId.equals("") || buyerId.equals("")){
                Toast.makeText(mContext, mContext.getString(R.string.common_transaction_request_data_error), Toast.LENGTH_LONG).show();
                this.dismiss();
                return ;
            }else{
                // The start data carries quantity, unit price, delivery cost and totalPrice, which
                // excludes the payment fee shown on screen.
                TxItemTypeTransactionStartData txItemTypeTransactionStartData = new TxItemTypeTransactionStartData(receiveProductUserId, buyerId, receiveProductData.getCurrencyCode(), purchaseQuantity, receiveProductData.getPrice(),
                        deliveryCost, directLocation, deliveryType,
                        totalPrice,
                        false);
                // Links the new transaction to the room id given in the request data.
                txItemTypeTransactionStartData.setVtrRoomId(transactionRequestIntentData.getVtrRoomId());
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

                requestData = gson.toJson(txItemTypeTransactionStartData);
                MMUtil.e_log("TransactionRequestFragment - doTransactionStart() : " + requestData);

                // Deposit data carries the address only for parcel delivery and the location only
                // for direct deal.
                DataItemTypeAddressData addressDataD = null;
                if(parcelOrDirect == PRODUCT_ORDER_DELIVERY_PARCEL){
                    addressDataD = receiveAddressData;
                    if (addressDataD == null) {
                        Toast.makeText(mContext, mContext.getString(R.string.common_transaction_purchase_address_error), Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // Uses the same Gson instance and date format as the start request.
                TxItemTypeTransactionCompleteDepositData txItemTypeTransactionCompleteDepositData = new TxItemTypeTransactionCompleteDepositData(addressDataD, directLocation);
                depositData = gson.toJson(txItemTypeTransactionCompleteDepositData);
            }
        }else{
            // Existing-transaction path: deposit data only, using the transaction's stored
            // location for direct deal and an empty string when it has none.
            if(dialogItem.getTransactionId()!= null && dialogItem.getTransactionId().getId() != null){
                DataItemTypeAddressData addressDataB = null;
                String directLocation = "";
                if(parcelOrDirect == PRODUCT_ORDER_DELIVERY_PARCEL){
                    addressDataB = receiveAddressData;
                    if (addressDataB == null) {
                        Toast.makeText(mContext, mContext.getString(R.string.common_transaction_purchase_address_error), Toast.LENGTH_LONG).show();
                        return;
                    }
                }else if(parcelOrDirect == PRODUCT_ORDER_DELIVERY_DIRECT){
                    if(dialogItem.getTransactionId().getLocation() != null){
                        directLocation = dialogItem.getTransactionId().getLocation();
                    }else{
                        directLocation = "";
                    }
                }

                TxItemTypeTransactionCompleteDepositData txItemTypeTransactionCompleteDepositData = new TxItemTypeTransactionCompleteDepositData(addressDataB, directLocation);

                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                depositData = gson.toJson(txItemTypeTransactionCompleteDepositData);
            }else{
                // After this toast, control still reaches the listener call and dismissal, with
                // both JSON strings empty.
                Toast.makeText(mContext, mContext.getString(R.string.common_transaction_purchase_payment_error), Toast.LENGTH_LONG).show();
            }
        }

        // The listener is called before dismissal, because onDismiss clears it.
        if (productPaymentDialogListener != null) {
            productPaymentDialogListener.onClickCompleteDepositButton(this, dialogItem, paymentSelectMode, requestData, depositData);
        }

        // Dismisses through the dialog, which still runs onDismiss and clears the listener.
        this.getDialog().dismiss();
    }

    @Override
    public void onClick(View view) {
        // Taps are debounced with a click time shared app-wide in MainApplication: a tap less than
        // MIN_CLICK_INTERVAL milliseconds after the last recorded one is ignored, and an accepted
        // tap records the new time.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) return;
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Buttons are told apart by their view tags; the two chains below test different tags, so
        // each tap runs at most one action.
        if (view.getTag().equals("WALLET_DEPOSIT_BUTTON")) {
            if (productPaymentDialogListener != null) {
                // Passes the current wallet and the total price so the host can start a deposit
                // for the shortfall.
                productPaymentDialogListener.onClickWalletDepositButton(this, dialogItem, receiveWalletData, totalPrice);
            }
        }else if(view.getTag().equals("WALLET_REFRESH_DEPOSIT_BUTTON")){
            // A signed-out user is sent to sign-in, which also dismisses the sheet; otherwise the
            // full chain reloads with the mode chosen from the stored address.
            if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")){
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            }else{
                if(receiveAddressData != null){
                    feeLoadData(PRODUCT_ORDER_MODE_RELOAD);
                }else{
                    feeLoadData(PRODUCT_ORDER_MODE_FULL);
                }

                // The refresh toast is shown when the reload starts, not when it completes.
                Toast.makeText(mContext, mContext.getString(R.string.common_product_order_wallet_refresh) , Toast.LENGTH_LONG).show();
            }
        } else if (view.getTag().equals("PAYMENT_COMPLETE_BUTTON")) {
            doTransactionCompleteDeposit();
        }

        // The new-address and change-address buttons require a signed-in user; retry checks
        // sign-in inside onAddressInfoRefresh.
        if (view.getTag().equals("ADDRESS_NEW_BUTTON")) {
            //login check
            if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")){
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            }else{
                goAddressRegistrationActivity();
            }
        } else if (view.getTag().equals("ADDRESS_CHANGE_BUTTON")) {
            if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")){
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            }else{
                goAddressViewActivity();
            }
        } else if (view.getTag().equals("ADDRESS_RETRY_BUTTON")) {
            onAddressInfoRefresh();
        }
    }

    /**
     * Retries the address after a failure: a single returned id is reloaded if one is stored,
     * otherwise the list is reloaded in RELOAD mode with the progress overlay.
     */
    private void onAddressInfoRefresh() {

        if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")){
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }else{
            // returnAddressId is set only by address screen results and cleared by each load
            // result, so it is non-null only when its load has not yet completed.
            if (returnAddressId != null && !returnAddressId.trim().equals("")) {
                addressLoadData(returnAddressId);
            } else {
                addressLoadData(PRODUCT_ORDER_MODE_RELOAD);
            }
        }
    }

    private void goAddressViewActivity() {
        // Market type 1 opens the address dialog as a child of this sheet, and its result comes
        // back through onReturnData; other market types start the address list activity for a
        // result.
        if(receiveProductData.getMarketType() == 1){
            AddressRegistrationDialog.newInstance(new AddressRegistrationIntentData(ApplicationCommonData.ADDRESS_REGISTRATION_TYPE_PRODUCT_ORDER, 0), this).show(getChildFragmentManager(), "address_view");
        }else{
            AddressViewIntentData addressViewIntentData = new AddressViewIntentData(ApplicationCommonData.ADDRESS_VIEW_TYPE_PRODUCT_ORDER);

            Intent intent = new Intent(mContext, AddressViewActivity.class);
            intent.putExtra("AddressViewData", addressViewIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY);
        }
    }

    private void goAddressRegistrationActivity() {

        // Market type 1 uses the child dialog with registration type 1041, the same value
        // onReturnData checks before loading the returned address.
        if(receiveProductData.getMarketType() == 1){
            AddressRegistrationDialog.newInstance(new AddressRegistrationIntentData(1041), this).show(getChildFragmentManager(), "address_reg_view");
        }else{
            // Other market types start the registration activity; its result is handled in
            // onActivityResult, not in onReturnData.
            AddressRegistrationIntentData addressRegistrationIntentData = new AddressRegistrationIntentData(ApplicationCommonData.ADDRESS_REGISTRATION_TYPE_PRODUCT_ORDER);
            Intent intent = new Intent(mContext, AddressRegistrationActivity.class);
            intent.putExtra("AddressRegistrationData", addressRegistrationIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY);
        }
    }

    /**
     * Opens sign-in for a result and then dismisses this sheet.
     */
    private void goSigninSelectorActivity(int intentType){
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(intentType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
        // Dismissal runs right after the activity starts, so the result request is made before the
        // fragment is removed.
        this.dismiss();
    }

    /**
     * The address picked (6213) or registered (6221) in the activities that market types other
     * than 1 start comes back here, and is loaded as onReturnData loads the child dialog's.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY_COMPLETE) {
                // An address view result is forwarded to onReturnData with the result code as its
                // intent type, which that method requires to be the view-complete code.
                onReturnData(resultCode, (AddressViewIntentData) data.getSerializableExtra("ReturnAddressViewData"), null);
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY_RETURN) {
                AddressRegistrationIntentData addressRegistrationIntentData = (AddressRegistrationIntentData) data.getSerializableExtra("ReturnAddressRegistrationData");
                // Only a product-order registration with a non-blank id loads that address; a
                // blank id shows the retry state.
                if (addressRegistrationIntentData != null && addressRegistrationIntentData.getAddressRegistrationType() == ApplicationCommonData.ADDRESS_REGISTRATION_TYPE_PRODUCT_ORDER) {
                    if (addressRegistrationIntentData.getAddressId() != null && !addressRegistrationIntentData.getAddressId().trim().equals("")) {
                        returnAddressId = addressRegistrationIntentData.getAddressId();
                        addressLoadData(addressRegistrationIntentData.getAddressId());
                    } else {
                        // A blank id is treated like a failed address load.
                        returnAddressId = null;
                        setAddressInfo(null, PRODUCT_ORDER_ADDRESS_NONE);
                    }
                }
            }
        }
    }

    @Override
    public void onClickButton(AddressRegistrationDialog dialog, int type) {
        dialog.CancelDialog();
    }

    /**
     * Handles address results: view data is checked first, and registration data only when view
     * data is null. Each path loads the returned id or, with a blank id, shows the retry state.
     */
    @Override
    public void onReturnData(int intentType, AddressViewIntentData addressViewIntentData, AddressRegistrationIntentData addressRegistrationIntentData) {
        // Results with any other intent type are ignored, including ones carrying address data.
        if (intentType == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY_COMPLETE) {
            if (addressViewIntentData != null) {
                if (addressViewIntentData.getAddressViewType() == ApplicationCommonData.ADDRESS_VIEW_TYPE_PRODUCT_ORDER) {
                    if (addressViewIntentData.getAddressId() != null && !addressViewIntentData.getAddressId().trim().equals("")) {
                        returnAddressId = addressViewIntentData.getAddressId();
                        addressLoadData(addressViewIntentData.getAddressId());
                    } else {
                        returnAddressId = null;
                        setAddressInfo(null, PRODUCT_ORDER_ADDRESS_NONE);
                    }
                }
            } else if (addressRegistrationIntentData != null) {
                // Only registrations made with type 1041 by goAddressRegistrationActivity are
                // accepted here.
                if (addressRegistrationIntentData.getAddressRegistrationType() == 1041) {

                    if (addressRegistrationIntentData.getAddressId() != null && !addressRegistrationIntentData.getAddressId().trim().equals("")) {
                        returnAddressId = addressRegistrationIntentData.getAddressId();
                        addressLoadData(addressRegistrationIntentData.getAddressId());
                    } else {
                        returnAddressId = null;
                        setAddressInfo(null, PRODUCT_ORDER_ADDRESS_NONE);
                    }
                }
            }
        }
    }

    /**
     * Host callbacks; the sheet sends none of them after it has been dismissed, because onDismiss
     * clears the reference.
     */
    public interface ProductPaymentDialogListener {
        /**
         * paymentMode is the PRODUCT_ORDER_PAYMENT_* selection. requestData is empty for an
         * existing transaction, and depositData is empty when that transaction has no id.
         */
        void onClickCompleteDepositButton(ProductPaymentDialog view, ProductPaymentDialogItem item, int paymentMode, String requestData, String depositData);

        /**
         * price is totalPrice, which excludes the payment fee shown in the total row.
         */
        void onClickWalletDepositButton(ProductPaymentDialog view, ProductPaymentDialogItem item, DataItemTypeWalletData walletData, double price);
    }
}
