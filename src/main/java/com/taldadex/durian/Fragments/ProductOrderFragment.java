/*
 * Drives an order screen for one product. It loads fee, product, wallet and address data through a
 * chain of DataModule requests, shows delivery and payment choices as menu views, and recomputes
 * the price and pay button whenever the quantity, delivery mode or payment method changes. The
 * chain runs feeLoadData, then productLoadData, then walletLoadData and, in FULL mode,
 * addressLoadData, and each step starts the next only from its success callback. The pay button
 * starts a transaction whose id is then completed from the wallet or through a payment web view,
 * with an NFT issuing step for market type 2 products when enabled. Results of the activities and
 * dialogs it opens come back through onActivityResult and the listener callbacks, which reload
 * data or move the purchase forward.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.taldadex.durian.Activities.AccountDepositActivity;
import com.taldadex.durian.Activities.AddressRegistrationActivity;
import com.taldadex.durian.Activities.AddressViewActivity;
import com.taldadex.durian.Activities.IntentData.AccountDepositIntentData;
import com.taldadex.durian.Activities.IntentData.AddressRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.AddressViewIntentData;
import com.taldadex.durian.Activities.IntentData.PaymentWebViewIntentData;
import com.taldadex.durian.Activities.IntentData.ProductOrderIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.NFTAgreeViewActivity;
import com.taldadex.durian.Activities.PaymentWebViewActivity;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.CommonViews.CommonPurchaseCounter;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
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
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypePaymentInfoData;
import com.taldadex.durian.DataModule.DataItemTypeProductDetailData;
import com.taldadex.durian.DataModule.DataItemTypeWalletData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeTransactionCompleteDepositData;
import com.taldadex.durian.DataModule.TxItemTypeTransactionNFTStartData;
import com.taldadex.durian.DataModule.TxItemTypeTransactionStartData;
import com.taldadex.durian.Dialog.AddressRegistrationDialog;
import com.taldadex.durian.Dialog.InformationDialogItem;
import com.taldadex.durian.Dialog.InformationErrorAlarmDialog;
import com.taldadex.durian.Dialog.InformationNFTAlarmDialog;
import com.taldadex.durian.Dialog.WalletDepositDialog;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the listener for every child it creates: the error view, swipe layout, click targets,
 * menu views, purchase counter and four kinds of dialog all call back into methods of this class,
 * so changing any of those interfaces means changing this class too.
 */
public class ProductOrderFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
    ComponentDivideView.ComponentDivideViewListener, ComponentMenuView.ComponentMenuViewListener, CommonPurchaseCounter.CommonPurchaseCounterListener, InformationNFTAlarmDialog.InformationDialogListener,
        InformationErrorAlarmDialog.InformationDialogListener, WalletDepositDialog.WalletDepositDialogListener, AddressRegistrationDialog.AddressRegistrationDialogListener  {
    /**
     * Receiver for leaving this screen; it is set only through newInstance and may stay null, so
     * every call through it is guarded by a null check.
     */
    private ProductOrderFragmentListener productOrderFragmentListener = null;
    /**
     * Host callbacks: onGoBack leaves without a finished order and is always passed
     * INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN from this class, while onGoCompleteBack
     * hands back the transaction id of a finished order with a result code of 0.
     */
    public interface ProductOrderFragmentListener extends GenericFragmentListener {
        void onGoBack(ProductOrderFragment productOrderFragment, int resultCode);
        void onGoCompleteBack(ProductOrderFragment productOrderFragment, String str, int resultCode);
    }

    /**
     * Inflated once in onCreateView and returned again on later calls, so the bound child views
     * and their state are reused when the view is requested again.
     */
    private View mainView;

    /**
     * Pull-to-refresh host; its gesture only triggers onRefresh, which stops the spinner at once
     * and relies on the application progress overlay and error view instead.
     */
    private CustomSwipeToRefresh swipeLayout;

    private LinearLayout fragment_product_order_delivery_info_container;
    private LinearLayout fragment_product_order_address_container;
    private CommonErrorView fragment_product_order_error_view;

    /**
     * Header buttons for adding or changing an address; setAddressInfo makes them visible and
     * clickable only while an address is loaded.
     */
    private FrameLayout fragment_product_order_address_new_button;
    private FrameLayout fragment_product_order_address_change_button;
    private LinearLayout fragment_product_order_address_container_address_info_area;
    private TextView fragment_product_order_address_container_address_info_area_recipient;
    private TextView fragment_product_order_address_container_address_info_area_address;
    /**
     * Fallback area shown in place of the address info when no address is loaded; setAddressInfo
     * enables either its new-address button or its retry button, never both at once.
     */
    private LinearLayout fragment_product_order_address_container_address_control_area;
    private FrameLayout fragment_product_order_address_container_address_control_area_new_button;
    private FrameLayout fragment_product_order_address_container_address_control_area_retry_button;

    /**
     * Shows the product's direct-deal location; onClickMenuCell toggles it against the address
     * container when the delivery choice changes.
     */
    private LinearLayout fragment_product_order_direct_container;
    private TextView fragment_product_order_direct_container_location;

    private LinearLayout fragment_product_order_product_info_product_imageView_area;
    private ImageView fragment_product_order_product_info_product_imageView;
    private TextView fragment_product_order_product_info_product_titleview;
    private TextView fragment_product_order_product_info_product_priceview;

    /**
     * Badge naming the chosen delivery type and, for prepaid parcels, the added cost;
     * setProductInfo hides it and setDeliveryTypeIcon decides whether to show it again.
     */
    private LinearLayout fragment_product_order_product_info_delivery_type_area;
    private FrameLayout fragment_product_order_product_info_delivery_type_icon;
    private TextView fragment_product_order_product_info_delivery_type_icon_titleview;
    private TextView fragment_product_order_product_info_delivery_cost_titleview;

    /**
     * Emptied and refilled by setMenuViewPaymentSelect on each wallet load, so it holds at most
     * one payment menu.
     */
    private LinearLayout fragment_product_order_payment_select_container;

    /**
     * Wallet balance panel; onClickMenuCell shows it only while the wallet payment mode is
     * selected.
     */
    private LinearLayout fragment_product_order_wallet_info_container;
    private TextView fragment_product_order_wallet_info_wallet_balance_textview;
    private TextView fragment_product_order_wallet_info_available_balance_textview;
    private FrameLayout fragment_product_order_wallet_info_refresh_deposit_button;
    /**
     * Insufficient-balance notice with a deposit button; setPaymentInfo shows it whenever
     * setProductOrderInfo judged the order not payable.
     */
    private RelativeLayout fragment_product_order_wallet_info_payment_error_area;
    private TextView fragment_product_order_wallet_info_payment_error_titleview;
    private FrameLayout fragment_product_order_wallet_info_payment_error_deposit_button;

    /**
     * Price breakdown rows filled by setPaymentInfo: unit price, quantity counter, delivery cost,
     * payment fee and the displayed total.
     */
    private TextView fragment_product_order_payment_info_product_price_textview;
    private CommonPurchaseCounter fragment_product_order_payment_info_product_count_view;
    private RelativeLayout fragment_product_order_payment_info_delivery_cost_layout;
    private TextView fragment_product_order_payment_info_delivery_cost_textview;
    private RelativeLayout fragment_product_order_payment_info_payment_fee_area;
    private TextView fragment_product_order_payment_info_payment_fee_titleview;
    private TextView fragment_product_order_payment_info_payment_fee_textview;
    private TextView fragment_product_order_payment_info_product_total_price_textview;

    /**
     * Pay button; setProductOrderInfo sets its clickability and background together, so the
     * disabled look and the disabled click always go hand in hand.
     */
    private FrameLayout fragment_product_order_payment_complete_button;
    private TextView fragment_product_order_payment_complete_button_titleview;

    /**
     * Launch data from the caller: product id, starting purchase quantity, mall id and an NFT
     * flag. It is read by several steps but never replaced after newInstance.
     */
    private ProductOrderIntentData productOrderIntentData;
    /**
     * Latest successful responses of the load chain and the current address; a null means that
     * data has not been received yet or, for the address, that none is chosen.
     */
    private DurianFeeData receiveFeeData;
    private DataItemTypeProductDetailData receiveProductData;
    private DataItemTypeWalletData receiveWalletData;
    private DataItemTypeAddressData receiveAddressData;

    /**
     * Transaction id sent for card payment, kept so that a market type 2 order whose web payment
     * does not complete can be cancelled from onActivityResult; transactionStepCancel resets it to
     * empty.
     */
    private String transactionExternalCardPaymentId = "";
    /**
     * Id of an address the user just picked or registered, kept so the retry button reloads that
     * exact address; each address load result clears it again.
     */
    private String returnAddressId = null;

    /**
     * The constant groups below reuse the same numbers (1000, 2000 and so on), so a value only
     * means something when compared with constants of its own group. Address modes tell
     * setAddressInfo which fallback button to offer when the address is null.
     */
    public static final int PRODUCT_ORDER_ADDRESS_NONE = 1000;
    public static final int PRODUCT_ORDER_ADDRESS_EXIST = 2000;

    /**
     * Delivery modes stored in parcelOrDirect; they are also the button codes of the delivery menu
     * cells, which onClickMenuCell reads back.
     */
    public static final int PRODUCT_ORDER_DELIVERY_NONE = 1000;
    public static final int PRODUCT_ORDER_DELIVERY_PARCEL = 2000;
    public static final int PRODUCT_ORDER_DELIVERY_DIRECT = 3000;

    /**
     * Payment methods stored in paymentSelectMode; they are also the button codes of the payment
     * menu cells.
     */
    public static final int PRODUCT_ORDER_PAYMENT_DURIAN = 1000;
    public static final int PRODUCT_ORDER_PAYMENT_CARD = 2000;

    /**
     * Which payment options the payment menu offers; walletLoadData chooses one from the product
     * currency and the wallet response.
     */
    public static final int PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_NONE = 1000;
    public static final int PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ALL = 2000;
    public static final int PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_DURIAN = 3000;
    public static final int PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_CARD = 4000;

    /**
     * Load modes: FULL also loads the address list after the wallet, RELOAD stops after the wallet
     * step, and ADDRESS is used by the retry button to reload only the address list.
     */
    public static final int PRODUCT_ORDER_MODE_FULL = 1000;
    public static final int PRODUCT_ORDER_MODE_RELOAD = 2000;
    public static final int PRODUCT_ORDER_MODE_ADDRESS = 3000;

    /**
     * Current delivery choice; setMenuViewDeliveryInfo resets it on every rebuild and carries over
     * only a previous DIRECT choice.
     */
    private int parcelOrDirect = PRODUCT_ORDER_DELIVERY_NONE;
    /**
     * Current payment choice; its starting value CARD is what setMenuViewPaymentSelect restores on
     * the first load when both methods are offered.
     */
    private int paymentSelectMode = PRODUCT_ORDER_PAYMENT_CARD;

    /**
     * Unit price times quantity plus delivery cost, set in setProductOrderInfo. It leaves out the
     * payment fee, which setPaymentInfo adds only to the displayed total; this field is what is
     * compared with the wallet balance and sent in the transaction start request.
     */
    private double totalPrice = 0;
    /**
     * Seeded from the launch data in onActivityCreated and then replaced by the purchase counter
     * callbacks.
     */
    private int purchaseQuantity = 0;
    /**
     * Reset to 0 on every setProductOrderInfo run; it becomes non-zero only for a parcel order
     * with prepaid delivery and a positive cost.
     */
    private double deliveryCost = 0;

    /**
     * Handler and task for balance polling; onRefreshWalletData creates them on its first
     * scheduling and reuses them afterwards, and nothing sets them back to null.
     */
    private Handler mHandler;
    private Runnable mRunnable;

    /**
     * Polling delay in milliseconds: 10000 means the wallet is reloaded 10 seconds after each
     * scheduling.
     */
    private int intervalTime = 10000;
    /**
     * isAblePolling marks polling as wanted, while isFirstAblePolling blocks a second scheduling
     * until the pending run fires; onStopRefreshWalletData clears both.
     */
    private boolean                     isAblePolling           = false;
    private boolean                     isFirstAblePolling           = false;

    /**
     * Builds the fragment by writing fields directly rather than through an arguments bundle.
     * productOrderIntentData must be non-null, because onActivityCreated reads the starting
     * quantity from it and the loaders read the product id.
     */
    public static ProductOrderFragment newInstance(FragmentViewItem viewItem, boolean isFirstView, ProductOrderIntentData productOrderIntentData, ProductOrderFragmentListener productOrderFragmentListener) {
        ProductOrderFragment productOrderFragment = new ProductOrderFragment();
        productOrderFragment.fragmentViewItem                   = viewItem;
        productOrderFragment.isFirstView                        = isFirstView;
        productOrderFragment.productOrderIntentData             = productOrderIntentData;
        productOrderFragment.productOrderFragmentListener       = productOrderFragmentListener;

        return productOrderFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates only when mainView is still null and otherwise returns the cached view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mainView == null) {
            // Inflate the layout for this fragment
            mainView = inflater.inflate(R.layout.fragment_product_order, container, false);
            // The application context is stored here, and the rest of the class casts it to
            // MainApplication for user info, code tables, progress and click timing.
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    /**
     * Binds every child view, wires click and refresh listeners and sets the starting visibility.
     * Data loading waits for onFragmentSelected, so the views bound here must exist before the
     * first selection.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MMUtil.log("ProductOrderFragment - onActivityCreated()");

        swipeLayout = mainView.findViewById(R.id.fragment_product_order_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_product_order_delivery_info_container = mainView.findViewById(R.id.fragment_product_order_delivery_info_container);

        fragment_product_order_address_container = mainView.findViewById(R.id.fragment_product_order_address_container);
        fragment_product_order_address_new_button = mainView.findViewById(R.id.fragment_product_order_address_new_button);
        fragment_product_order_address_new_button.setOnClickListener(this);
        fragment_product_order_address_change_button = mainView.findViewById(R.id.fragment_product_order_address_change_button);
        fragment_product_order_address_change_button.setOnClickListener(this);

        fragment_product_order_address_container_address_info_area = mainView.findViewById(R.id.fragment_product_order_address_container_address_info_area);
        // The address info area starts visible and the fallback control area hidden;
        // setAddressInfo switches them once an address result arrives.
        fragment_product_order_address_container_address_info_area.setVisibility(View.VISIBLE);
        fragment_product_order_address_container_address_info_area_recipient = mainView.findViewById(R.id.fragment_product_order_address_container_address_info_area_recipient);
        fragment_product_order_address_container_address_info_area_address = mainView.findViewById(R.id.fragment_product_order_address_container_address_info_area_address);

        fragment_product_order_address_container_address_control_area = mainView.findViewById(R.id.fragment_product_order_address_container_address_control_area);
        fragment_product_order_address_container_address_control_area.setVisibility(View.GONE);
        fragment_product_order_address_container_address_control_area_new_button = mainView.findViewById(R.id.fragment_product_order_address_container_address_control_area_new_button);
        fragment_product_order_address_container_address_control_area_new_button.setOnClickListener(this);
        // Both fallback buttons start hidden and unclickable so a hidden view cannot take taps;
        // setAddressInfo later enables exactly one of them when needed.
        fragment_product_order_address_container_address_control_area_new_button.setClickable(false);
        fragment_product_order_address_container_address_control_area_new_button.setVisibility(View.GONE);
        fragment_product_order_address_container_address_control_area_retry_button = mainView.findViewById(R.id.fragment_product_order_address_container_address_control_area_retry_button);
        fragment_product_order_address_container_address_control_area_retry_button.setOnClickListener(this);
        fragment_product_order_address_container_address_control_area_retry_button.setClickable(false);
        fragment_product_order_address_container_address_control_area_retry_button.setVisibility(View.GONE);

        fragment_product_order_direct_container = mainView.findViewById(R.id.fragment_product_order_direct_container);
        fragment_product_order_direct_container_location = mainView.findViewById(R.id.fragment_product_order_direct_container_location);

        fragment_product_order_product_info_product_imageView_area = mainView.findViewById(R.id.fragment_product_order_product_info_product_imageView_area);
        fragment_product_order_product_info_product_imageView = mainView.findViewById(R.id.fragment_product_order_product_info_product_imageView);
        fragment_product_order_product_info_product_titleview = mainView.findViewById(R.id.fragment_product_order_product_info_product_titleview);
        fragment_product_order_product_info_product_priceview = mainView.findViewById(R.id.fragment_product_order_product_info_product_priceview);

        fragment_product_order_product_info_delivery_type_area = mainView.findViewById(R.id.fragment_product_order_product_info_delivery_type_area);
        fragment_product_order_product_info_delivery_type_icon = mainView.findViewById(R.id.fragment_product_order_product_info_delivery_type_icon);
        fragment_product_order_product_info_delivery_type_icon_titleview = mainView.findViewById(R.id.fragment_product_order_product_info_delivery_type_icon_titleview);
        fragment_product_order_product_info_delivery_cost_titleview = mainView.findViewById(R.id.fragment_product_order_product_info_delivery_cost_titleview);

        fragment_product_order_payment_select_container = mainView.findViewById(R.id.fragment_product_order_payment_select_container);

        fragment_product_order_wallet_info_container = mainView.findViewById(R.id.fragment_product_order_wallet_info_container);

        fragment_product_order_wallet_info_wallet_balance_textview = mainView.findViewById(R.id.fragment_product_order_wallet_info_wallet_balance_textview);
        fragment_product_order_wallet_info_available_balance_textview = mainView.findViewById(R.id.fragment_product_order_wallet_info_available_balance_textview);
        fragment_product_order_wallet_info_payment_error_area = mainView.findViewById(R.id.fragment_product_order_wallet_info_payment_error_area);
        // Hidden until setPaymentInfo finds the order not payable.
        fragment_product_order_wallet_info_payment_error_area.setVisibility(View.GONE);
        fragment_product_order_wallet_info_payment_error_titleview = mainView.findViewById(R.id.fragment_product_order_wallet_info_payment_error_titleview);
        fragment_product_order_wallet_info_payment_error_deposit_button = mainView.findViewById(R.id.fragment_product_order_wallet_info_payment_error_deposit_button);
        fragment_product_order_wallet_info_payment_error_deposit_button.setOnClickListener(this);
        fragment_product_order_wallet_info_refresh_deposit_button = mainView.findViewById(R.id.fragment_product_order_wallet_info_refresh_deposit_button);
        fragment_product_order_wallet_info_refresh_deposit_button.setOnClickListener(this);

        fragment_product_order_payment_info_product_price_textview = mainView.findViewById(R.id.fragment_product_order_payment_info_product_price_textview);
        fragment_product_order_payment_info_product_count_view = mainView.findViewById(R.id.fragment_product_order_payment_info_product_count_view);
        // The counter reports quantity changes to onReturnPurchaseCounter, which recomputes the
        // price and pay button.
        fragment_product_order_payment_info_product_count_view.setCommonPurchaseCounterListener(this);
        fragment_product_order_payment_info_delivery_cost_layout = mainView.findViewById(R.id.fragment_product_order_payment_info_delivery_cost_layout);
        fragment_product_order_payment_info_delivery_cost_textview = mainView.findViewById(R.id.fragment_product_order_payment_info_delivery_cost_textview);
        fragment_product_order_payment_info_payment_fee_area = mainView.findViewById(R.id.fragment_product_order_payment_info_payment_fee_area);
        fragment_product_order_payment_info_payment_fee_titleview = mainView.findViewById(R.id.fragment_product_order_payment_info_payment_fee_titleview);
        fragment_product_order_payment_info_payment_fee_textview = mainView.findViewById(R.id.fragment_product_order_payment_info_payment_fee_textview);
        fragment_product_order_payment_info_product_total_price_textview = mainView.findViewById(R.id.fragment_product_order_payment_info_product_total_price_textview);

        fragment_product_order_payment_complete_button = mainView.findViewById(R.id.fragment_product_order_payment_complete_button);
        fragment_product_order_payment_complete_button.setOnClickListener(this);

        fragment_product_order_payment_complete_button_titleview = mainView.findViewById(R.id.fragment_product_order_payment_complete_button_titleview);

        fragment_product_order_error_view = mainView.findViewById(R.id.fragment_product_order_error_view);
        fragment_product_order_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_product_order_error_view.setCommonErrorViewListener(this);
        fragment_product_order_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // The READY state stays until the first load replaces it with NONE, RETRY, BACK or SIGNIN.
        fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

         // Starting quantity from the caller; walletLoadData later hands it to the counter only
         // when the stock covers it.
         purchaseQuantity = productOrderIntentData.getProductPurchaseQuantity();
    }

    /**
     * Stops balance polling when the view is torn down; onDestroy calls the same stop again, which
     * only repeats the flag reset and message removal.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onStopRefreshWalletData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onStopRefreshWalletData();
    }

    /**
     * Only logs; no order state is changed when back is pressed.
     */
    @Override
    public void onBackPressed() {
        MMUtil.log("ProductOrderFragment - onBackPressed()");
    }

    /**
     * The first selection starts the full load through onRefresh; later selections load nothing
     * and only switch the error view to the sign-in prompt when the stored user id is blank.
     */
    @Override
    public void onFragmentSelected() {
        MMUtil.log("ProductOrderFragment - onFragmentSelected()");

        if (isInitLoadedContents == false) {
            isInitLoadedContents = true;

            onRefresh();
        } else {
            String user_id = ((MainApplication)mContext).getUserInfoData().getUserId();
            if (user_id.trim().equals("")) {
                fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
            }
        }
    }

    @Override
    public void onFragmentDeselected() {
        MMUtil.log("ProductOrderFragment - onFragmentDeselected()");
    }

    @Override
    public void onFragmentEvent(int eventCode) {
    }

    /**
     * First link of the load chain: fetches the fee table and, on success, passes the same mode on
     * to productLoadData. The request body is an empty JSON object.
     */
    private void feeLoadData(final int mode) {
        String json = "{}";
        StringBuilder sb = new StringBuilder();
        sb.append(json);

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_FEE_DATA, sb.toString(), new DataModule.DataModuleListener<DurianFeeData>() {
            @Override
            public void onResult(int serviceCode, DurianFeeData durianFeeData) {
                // Only the success code is acted on; a success without fee data ends the chain
                // with the retry view.
                if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (durianFeeData != null) {
                        receiveFeeData = durianFeeData;

                        // The fee table is stored before the product is loaded, so setPaymentInfo
                        // can read it when the price breakdown is drawn.
                        productLoadData(mode);
                    } else {
                        fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_product_order_info_error));
                    }
                }
            }

            @Override
            public void onFailure(int serviceCode, String resultMessage) {
                // Every failure ends the chain with the retry view; PACKET and SIGNIN failures
                // also call init() on the stored user info first.
                if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();

                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();

                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * Second link: loads the product detail for the launch product id and, on success, starts
     * walletLoadData with the product's currency code.
     */
    private void productLoadData(final int mode) {
        String product_id = productOrderIntentData.getProductId();

        // The product id is sent as the plain string argument, not wrapped in a JSON body.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_DETAIL, "" + product_id, new DataModule.DataModuleListener<DataItemTypeProductDetailData>() {
            @Override
            public void onResult(int serviceCode, DataItemTypeProductDetailData receiveData) {
                if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (receiveData != null) {
                        // The product is stored before the wallet request, because the wallet
                        // callback reads receiveProductData to build the menus.
                        receiveProductData = receiveData;

                        // Wallet Data call
                        walletLoadData(mode, receiveProductData.getCurrencyCode());
                    } else {
                        ((MainApplication)mContext).progressOFF(getActivity());

                        // A success without a product turns the progress overlay off and ends the
                        // chain with the retry view.
                        fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_product_order_info_error));
                    }
                }
            }

            @Override
            public void onFailure(int serviceCode, String resultMessage) {
                if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    // FAILURE_BACK shows the BACK error view, whose button leaves the screen
                    // through onGoBack instead of retrying.
                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, resultMessage);
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();

                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();

                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }

                ((MainApplication)mContext).progressOFF(getActivity());
            }
        });
    }

    /**
     * Third link: loads the wallet in the product's currency, picks which payment options to
     * offer, draws the delivery, product and payment sections, seeds the purchase counter and
     * then, only in FULL mode, continues to addressLoadData.
     */
    private void walletLoadData(final int mode, final int currency_code) {
        // FULL and RELOAD run without turning the overlay on here; any other mode turns it on.
        if (mode != PRODUCT_ORDER_MODE_FULL && mode != PRODUCT_ORDER_MODE_RELOAD) {
            ((MainApplication)mContext).progressON(getActivity());
        }

        // The currency code is written as a quoted string inside a JSON object; a code of 7 gives
        // the body {"currency_code":"7"}.
        String message = "{\"currency_code\":\"" + currency_code + "\"}";

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_WALLET_INFO, message, new DataModule.DataModuleListener<DataItemTypeWalletData>() {
            @Override
            public void onResult(int serviceCode, DataItemTypeWalletData receiveData) {
                if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (receiveData != null) {
                        if (receiveProductData != null) {
                            receiveWalletData = receiveData;

                            // The wallet text is drawn as soon as the wallet arrives, before the
                            // payment options are decided.
                            setWalletInfo(receiveWalletData);

                            boolean isDisplayFlag = false;

                            int moneyDisplayType = 0;

                            ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

                            // A product priced in the currency coded KRW offers card payment and,
                            // with a wallet, wallet payment too (ALL); any other currency offers
                            // wallet payment only (ONLY_DURIAN) or nothing (NONE), and NONE leaves
                            // isDisplayFlag false, which ends in the retry view.
                            if (receiveProductData.getCurrencyCode() == productCodeData.getCode(ApplicationCommonData.PRODUCT_CURRENCY_CODE, "KRW")) {
                                moneyDisplayType = PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_CARD;
                                isDisplayFlag = true;

                                if (receiveWalletData != null) {
                                    moneyDisplayType = PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ALL;
                                }
                            } else {
                                if (receiveWalletData != null) {
                                    moneyDisplayType = PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_DURIAN;
                                    isDisplayFlag = true;
                                } else {
                                    moneyDisplayType = PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_NONE;
                                }
                            }

                            // Order matters: setMenuViewDeliveryInfo fixes parcelOrDirect before
                            // setMenuViewPaymentSelect fixes paymentSelectMode, and
                            // setProductOrderInfo reads both.
                            if (isDisplayFlag) {
                                setMenuViewDeliveryInfo(receiveProductData);

                                setProductInfo(receiveProductData);

                                setMenuViewPaymentSelect(moneyDisplayType);

                                // The counter is set up only when stock covers the requested
                                // quantity; otherwise it keeps whatever bounds it had.
                                if (receiveProductData.getQuantity() >= purchaseQuantity) {
                                    // A minimum of 0 from the server is turned into 1; for example
                                    // minimum 0, stock 5 and requested 2 give a counter from 1 to
                                    // 5 starting at 2.
                                    int minQunatity = (receiveProductData.getMinQuantity() != 0) ? receiveProductData.getMinQuantity() : 1 ;
                                    fragment_product_order_payment_info_product_count_view.setInitPurchaseCounter(minQunatity, receiveProductData.getQuantity(), purchaseQuantity);
                                }

                                // Only FULL goes on to the address list; RELOAD keeps the address
                                // already shown, turns the overlay off and clears the error view
                                // here.
                                if (mode == PRODUCT_ORDER_MODE_FULL) {
                                    addressLoadData(mode);
                                } else {
                                    ((MainApplication)mContext).progressOFF(getActivity());
                                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                                }
                            } else {
                                ((MainApplication) mContext).progressOFF(getActivity());

                                fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_product_order_info_error));
                            }
                        } else {
                            ((MainApplication)mContext).progressOFF(getActivity());

                            fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_product_order_info_error));
                        }
                    } else {
                        ((MainApplication)mContext).progressOFF(getActivity());

                        fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_product_order_info_error));
                    }
                }
            }

            @Override
            public void onFailure(int serviceCode, String resultMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());

                // Unlike the earlier links, PACKET and SIGNIN failures here show the sign-in error
                // view rather than retry, after calling init() on the stored user info.
                if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();

                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();

                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * Last link in FULL mode and the retry path: unless the product's delivery type is NONE,
     * fetches the saved address list and shows its first entry through setAddressInfo.
     */
    private void addressLoadData(final int mode) {
        if (receiveProductData != null) {
            ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

            int receiveDeliveryType = receiveProductData.getDeliveryType();
            int noneDeliveryCode = productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE");

            // A product without delivery needs no address, so the chain ends here with the overlay
            // off and the error view cleared.
            if (receiveDeliveryType == noneDeliveryCode) {
                ((MainApplication)mContext).progressOFF(getActivity());
                fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                return;
            }

            // FULL runs without turning the overlay on here; other modes, such as ADDRESS from the
            // retry button, turn it on.
            if (mode != PRODUCT_ORDER_MODE_FULL) {
                ((MainApplication) mContext).progressON(getActivity());
            }

            String message = "{" + "}";
            StringBuilder sb = new StringBuilder();
            sb.append(message);

            DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_LIST, sb.toString(), new DataModule.DataModuleListener<List<DataItemTypeAddressData>>() {
                @Override
                public void onResult(int serviceCode, List<DataItemTypeAddressData> receiveData) {
                    ((MainApplication) mContext).progressOFF(getActivity());

                    // Cleared on every result, so a later retry falls back to the address list
                    // unless the user picks another address first.
                    returnAddressId = null;

                    if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                        if (receiveData != null) {
                            if (receiveData.size() > 0) {
                                // Only the first address of the list is used, in the order the
                                // server returns them.
                                DataItemTypeAddressData addressData = receiveData.get(0);

                                setAddressInfo(addressData, PRODUCT_ORDER_ADDRESS_EXIST);
                            } else {
                                // An empty list with mode EXIST makes setAddressInfo offer the
                                // new-address button.
                                setAddressInfo(null, PRODUCT_ORDER_ADDRESS_EXIST);
                            }
                        } else {
                            // A null list is treated like a failure: NONE makes setAddressInfo
                            // offer the retry button.
                            setAddressInfo(null, PRODUCT_ORDER_ADDRESS_NONE);
                        }

                        fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                    }
                }

                @Override
                public void onFailure(int serviceCode, String resultMessage) {
                    ((MainApplication) mContext).progressOFF(getActivity());

                    // A failed address load does not block the screen: the retry button is offered
                    // and the main error view is still cleared.
                    setAddressInfo(null, PRODUCT_ORDER_ADDRESS_NONE);

                    fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);

                    if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                        ((MainApplication) mContext).getUserInfoData().init();
                    } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                        ((MainApplication) mContext).getUserInfoData().init();
                    }
                }
            });
        } else {
            ((MainApplication)mContext).progressOFF(getActivity());
            fragment_product_order_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_product_order_info_error));
        }
    }

    /**
     * Loads one address by id, after the user picked or registered it, and shows it through
     * setAddressInfo; a null result or a failure falls back to the retry button.
     */
    private void addressLoadData(String address_id) {
        ((MainApplication)mContext).progressON(getActivity());

        StringBuilder sb = new StringBuilder();
        // The address id is sent as the plain string argument.
        sb.append(address_id);

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_DETAIL, sb.toString(), new DataModule.DataModuleListener<DataItemTypeAddressData>() {
            @Override
            public void onResult(int serviceCode, DataItemTypeAddressData receiveData) {
                ((MainApplication)mContext).progressOFF(getActivity());

                returnAddressId = null;

                if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (receiveData != null) {
                        setAddressInfo(receiveData, PRODUCT_ORDER_ADDRESS_EXIST);
                    } else {
                        setAddressInfo(null, PRODUCT_ORDER_ADDRESS_NONE);
                    }
                }
            }

            @Override
            public void onFailure(int serviceCode, String resultMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());

                setAddressInfo(null, PRODUCT_ORDER_ADDRESS_NONE);

                if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();
                }

            }
        });
    }

    /**
     * Starts a transaction for the product with the JSON built in doTransactionStart; on a
     * non-blank id it moves straight on to doTransactionCompleteDeposit.
     */
    private void transactionStartData(String product_id, String jsonMessage) {
        ((MainApplication)mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_START_TRANSACTION, product_id, jsonMessage, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int serviceCode, DataItemTypeBaseData receiveData) {
                if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // An id that is null or blank counts as a failed start: the overlay goes off,
                    // the user is told and the screen is left through onGoBack.
                    if (receiveData != null && receiveData.getId() != null && !receiveData.getId().trim().equals("")) {

                        // The overlay stays on here; the next step leads to a request whose
                        // callbacks turn it off, so one overlay spans both requests.
                        doTransactionCompleteDeposit(receiveData.getId());
                    } else {
                        ((MainApplication)mContext).progressOFF(getActivity());
                        Toast.makeText(mContext, getString(R.string.common_product_order_payment_error), Toast.LENGTH_LONG).show();

                        if (productOrderFragmentListener != null) {
                            productOrderFragmentListener.onGoBack(ProductOrderFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int serviceCode, String resultMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());

                if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                    if (productOrderFragmentListener != null) {
                        productOrderFragmentListener.onGoBack(ProductOrderFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN);
                    }
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();

                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();

                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_COMMON) {
                    // FAILURE_COMMON is the only failure shown in a dialog instead of a toast; the
                    // dialog's button mode 0 leaves through onGoBack.
                    showInformationErrorDialog(ApplicationCommonData.DIALOG_TYPE_ERROR_ALARM, getString(R.string.dialog_message_setting_view_push_alarm_title), resultMessage);
                }
                else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Completes a wallet-paid transaction, then either issues an NFT (market type 2 with NFT
     * enabled) or reports the finished order to the host.
     */
    private void transactionCompleteDepositData(String transaction_id, String jsonMessage) {
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_COMPLETE_DEPOSIT, transaction_id, jsonMessage, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int serviceCode, DataItemTypeBaseData receiveData) {
                ((MainApplication)mContext).progressOFF(getActivity());

                // The completion toast is chosen before serviceCode is checked: market type 2 with
                // NFT enabled gets the NFT message, every other case the plain one.
                if(receiveProductData.getMarketType() == 2){
                    boolean isNFTEnabled = getNFTEnabled();
                    MMUtil.e_log("isNFTEnabled :: "+isNFTEnabled);

                    if(isNFTEnabled) {
                        Toast.makeText(mContext, getString(R.string.common_nft_product_order_complete), Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(mContext, getString(R.string.common_product_order_complete), Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(mContext, getString(R.string.common_product_order_complete), Toast.LENGTH_LONG).show();
                }

                // The host is told only on success with a non-null id; the id passed on is the one
                // returned here.
                if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (receiveData != null) {
                        if (receiveData.getId() != null) {
                            if(receiveProductData.getMarketType() == 2){
                                boolean isNFTEnabled = getNFTEnabled();
                                MMUtil.e_log("isNFTEnabled :: "+isNFTEnabled);

                                if(isNFTEnabled) {
                                    // startNFTTransaction takes over instead of the host callback;
                                    // its success dialog sends the user back through onGoBack on
                                    // button mode 0.
                                    startNFTTransaction(receiveData.getId());
                                }else {
                                    if (productOrderFragmentListener != null) {
                                        productOrderFragmentListener.onGoCompleteBack(ProductOrderFragment.this, receiveData.getId(), 0);
                                    }
                                }
                            }else {
                                if (productOrderFragmentListener != null) {
                                    productOrderFragmentListener.onGoCompleteBack(ProductOrderFragment.this, receiveData.getId(), 0);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int serviceCode, String resultMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());

                if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                    if (productOrderFragmentListener != null) {
                        productOrderFragmentListener.onGoBack(ProductOrderFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN);
                    }
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();

                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();

                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Asks the server to prepare a card payment for the transaction and, on a reply with both an
     * order id and pay info, opens the payment web view.
     */
    private void transactionExternalPaymentData(String transaction_id, String jsonMessage) {
        // Stored before the request, so onActivityResult can cancel this transaction when the web
        // payment does not complete.
        this.transactionExternalCardPaymentId = transaction_id;

        ((MainApplication)mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PAYMENT_REQUEST_INI, transaction_id, jsonMessage, new DataModule.DataModuleListener<DataItemTypePaymentInfoData>() {
            @Override
            public void onResult(int serviceCode, DataItemTypePaymentInfoData receiveData) {
                ((MainApplication)mContext).progressOFF(getActivity());

                if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // Both the order id and the pay info must be non-blank; both are trimmed
                    // before being handed to the web view.
                    if (receiveData != null && receiveData.getId() != null && !receiveData.getId().trim().equals("")
                            && receiveData.getPayInfo() != null && !receiveData.getPayInfo().trim().equals("")) {
                        String order_id = receiveData.getId().trim();

                        String payInfo = receiveData.getPayInfo().trim();

                        String url = "https://mobile.inicis.com/smart/payment/";

                        // The fixed payment URL, the pay info and the order id go to the web view,
                        // whose result is handled in onActivityResult.
                        goPaymentWebViewActivity( url , payInfo, order_id);
                    } else {
                        Toast.makeText(mContext, getString(R.string.common_product_order_info_error), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int serviceCode, String resultMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());

                if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                    if (productOrderFragmentListener != null) {
                        productOrderFragmentListener.onGoBack(ProductOrderFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN);
                    }
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();

                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();

                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Builds the transaction start request from the current delivery, quantity and price state and
     * sends it through transactionStartData.
     */
    private void doTransactionStart() {
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        // Delivery type starts as the NONE code and is replaced by the product's own type only for
        // a parcel order.
        int delivery_type = productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE");   // delivery 결정하는 변수
        String delivery_address = "";
        String seller_id = "";
        String buyer_id = "";

        // For market type 2 with delivery type 3 an address is filled in code with fixed values
        // and the current time as its dates, so the parcel address check below passes for such
        // products.
        if(receiveProductData.getMarketType() == 2 && receiveProductData.getDeliveryType() == 3){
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
            Date imsiDate_new = new Date(System.currentTimeMillis());
            receiveAddressData.setReg_date(imsiDate_new);
            receiveAddressData.setStreet_address("예시시 예시구 예시로 100 (예시동, 예시타워)");
            receiveAddressData.setStreet_address_optional("101호");
            receiveAddressData.setTitle("본사");
            receiveAddressData.setUpdate_date(imsiDate_new);

            Gson imsi_gson = new Gson();
            String json = imsi_gson.toJson(receiveAddressData);
        }

        // A parcel order needs a chosen address; without one the user is told and nothing is sent.
        if (parcelOrDirect == PRODUCT_ORDER_DELIVERY_PARCEL) {
            if (receiveAddressData != null) {
                delivery_type = receiveProductData.getDeliveryType();
                delivery_address = "";
            } else {
                Toast.makeText(mContext, getString(R.string.common_product_order_address_error), Toast.LENGTH_LONG).show();
                return;
            }
        } else if (parcelOrDirect == PRODUCT_ORDER_DELIVERY_DIRECT) {
            // A direct deal sends the product location as the delivery address and keeps the NONE
            // delivery type.
            delivery_address = receiveProductData.getLocation();
        }

        if (receiveProductData != null) {
            // Seller and buyer are filled only for a SELL product: seller from the product owner,
            // buyer from the signed-in user. The BUY branch sets nothing, so such products stop at
            // the empty-id check below.
            if (receiveProductData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
                seller_id = receiveProductData.getUserId().getId();
                buyer_id = ((MainApplication)mContext).getUserInfoData().getUserId();
            } else if (receiveProductData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {

            }

            // Both ids must be non-empty; otherwise the user is told and no request is made.
            if (seller_id.equals("") || buyer_id.equals("")) {
                Toast.makeText(mContext, getString(R.string.common_product_order_info_error), Toast.LENGTH_LONG).show();
                return;
            }


            // Market type 2 sends the result of getNFTEnabled as the last argument; other markets
            // send false. Both branches post the same kind of request.
            if(receiveProductData.getMarketType() == 2) {

                boolean isNFTEnabled = getNFTEnabled();

                TxItemTypeTransactionStartData transactionStartData = new TxItemTypeTransactionStartData(seller_id, buyer_id, receiveProductData.getCurrencyCode(), purchaseQuantity, receiveProductData.getPrice(), deliveryCost, delivery_address, delivery_type, totalPrice, isNFTEnabled);

                // Any dates in the JSON use this pattern, with milliseconds and a numeric zone
                // offset.
                String jsonMessage = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().toJson(transactionStartData);
                transactionStartData(productOrderIntentData.getProductId(), jsonMessage);
            }else {
                TxItemTypeTransactionStartData transactionStartData = new TxItemTypeTransactionStartData(seller_id, buyer_id, receiveProductData.getCurrencyCode(), purchaseQuantity, receiveProductData.getPrice(), deliveryCost, delivery_address, delivery_type, totalPrice, false);

                String jsonMessage = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().toJson(transactionStartData);
                transactionStartData(productOrderIntentData.getProductId(), jsonMessage);
            }
        } else {
            Toast.makeText(mContext, getString(R.string.common_product_order_info_error), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Second purchase step, run with the transaction id from transactionStartData: builds the
     * delivery data and either completes the deposit from the wallet or starts card payment,
     * depending on paymentSelectMode.
     */
    private void doTransactionCompleteDeposit(String transactionId) {
        if (receiveProductData != null) {

            DataItemTypeAddressData deli_address_data = null;

            String delivery_address = "";

            // Parcel orders send the whole address object; direct deals send only the location
            // string, which stays empty when the product has none.
            if (parcelOrDirect == PRODUCT_ORDER_DELIVERY_PARCEL) {
                deli_address_data = receiveAddressData;

                if (receiveAddressData == null) {
                    Toast.makeText(mContext, getString(R.string.common_product_order_address_error), Toast.LENGTH_LONG).show();
                    return;
                }

            } else if (parcelOrDirect == PRODUCT_ORDER_DELIVERY_DIRECT) {
                if (receiveProductData.getLocation() != null) {
                    delivery_address = receiveProductData.getLocation();
                }
            }

            // Wallet payment goes straight to the deposit completion request.
            if (paymentSelectMode == PRODUCT_ORDER_PAYMENT_DURIAN) {
                TxItemTypeTransactionCompleteDepositData transactionCompleteDepositData = new TxItemTypeTransactionCompleteDepositData(deli_address_data, delivery_address);
                String jsonMessage = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().toJson(transactionCompleteDepositData);
                transactionCompleteDepositData(transactionId, jsonMessage);
            } else if (paymentSelectMode == PRODUCT_ORDER_PAYMENT_CARD) {
                // The same data with CARD as a third argument goes to
                // transactionExternalPaymentData instead of the deposit completion.
                TxItemTypeTransactionCompleteDepositData transactionCompleteDepositData = new TxItemTypeTransactionCompleteDepositData(deli_address_data, delivery_address, "CARD");
                String jsonMessage = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().toJson(transactionCompleteDepositData);
                transactionExternalPaymentData(transactionId, jsonMessage);
            }
        } else {
            Toast.makeText(mContext, getString(R.string.common_product_order_payment_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stores the address and updates the address panel: a non-null address fills recipient and
     * address text; null with EXIST offers a new address; null with any other mode offers a retry.
     */
    private void setAddressInfo(DataItemTypeAddressData addressData, int mode) {
        // Stored first, so doTransactionStart and doTransactionCompleteDeposit see a null here
        // whenever the panel shows a fallback button.
        receiveAddressData = addressData;

        if (receiveAddressData != null) {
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
            StringBuilder addressString = new StringBuilder();

            // The recipient line is HTML: bold name and bold phone, joined by " | " only when both
            // are present.
            if (receiveAddressData.getRecipient() != null && !receiveAddressData.getRecipient().trim().equals("")) {
                recipientString.append("<b>");
                recipientString.append(receiveAddressData.getRecipient());
                recipientString.append("</b>");
            }

            if ((receiveAddressData.getRecipient() != null && !receiveAddressData.getRecipient().trim().equals("")) &&
                    (receiveAddressData.getPhone() != null && !receiveAddressData.getPhone().trim().equals(""))) {
                recipientString.append(" | ");
            }

            if (receiveAddressData.getPhone() != null && !receiveAddressData.getPhone().trim().equals("")) {
                recipientString.append("<b>");
                recipientString.append(receiveAddressData.getPhone());
                recipientString.append("</b>");
            }

            // The config code for country KR chooses between the two address layouts below.
            int country_kr = ((MainApplication) mContext).getAppCodeData().getConfigData().getCode(ApplicationCommonData.CONFIG_COUNTRY, "KR");

            // Domestic layout, space separated, largest unit first, with the postal code on its
            // own line: city A, province B, street C, detail D and code E give "A B C D", a line
            // break, then "E".
            if (receiveAddressData.getCountry() == country_kr) {
                if (receiveAddressData.getCity() != null && !receiveAddressData.getCity().trim().equals("")) {
                    addressString.append(receiveAddressData.getCity());
                    addressString.append(" ");
                }

                if (receiveAddressData.getProvince() != null && !receiveAddressData.getProvince().trim().equals("")) {
                    addressString.append(receiveAddressData.getProvince());
                    addressString.append(" ");
                }

                if (receiveAddressData.getStreetAddress() != null && !receiveAddressData.getStreetAddress().trim().equals("")) {
                    addressString.append(receiveAddressData.getStreetAddress());
                    addressString.append(" ");
                }

                if (receiveAddressData.getStreetAddressOptional() != null && !receiveAddressData.getStreetAddressOptional().trim().equals("")) {
                    addressString.append(receiveAddressData.getStreetAddressOptional());
                    addressString.append(" ");
                }

                if (receiveAddressData.getPostalCode() != null && !receiveAddressData.getPostalCode().trim().equals("")) {
                    addressString.append("<br>");
                    addressString.append(receiveAddressData.getPostalCode());
                }

            } else {
                // Other countries: smallest unit first and comma separated, then the English
                // country name and the postal code; detail D, street C, city A, province B,
                // country N and code E give "D, C, A, B, N, E".
                if (receiveAddressData.getStreetAddressOptional() != null && !receiveAddressData.getStreetAddressOptional().trim().equals("")) {
                    addressString.append(receiveAddressData.getStreetAddressOptional());
                    addressString.append(", ");
                }

                if (receiveAddressData.getStreetAddress() != null && !receiveAddressData.getStreetAddress().trim().equals("")) {
                    addressString.append(receiveAddressData.getStreetAddress());
                    addressString.append(", ");
                }

                if (receiveAddressData.getCity() != null && !receiveAddressData.getCity().trim().equals("")) {
                    addressString.append(receiveAddressData.getCity());
                    addressString.append(", ");
                }

                if (receiveAddressData.getProvince() != null && !receiveAddressData.getProvince().trim().equals("")) {
                    addressString.append(receiveAddressData.getProvince());
                    addressString.append(", ");
                }

                // The country name is skipped when the country is the config code for NONE.
                int country_none = ((MainApplication) mContext).getAppCodeData().getConfigData().getCode(ApplicationCommonData.CONFIG_COUNTRY, "NONE");

                if (receiveAddressData.getCountry() != country_none) {
                    addressString.append(((MainApplication) mContext).getAppCodeData().getConfigData().getLocalName(ApplicationCommonData.CONFIG_COUNTRY, receiveAddressData.getCountry(), "en"));
                    addressString.append(", ");
                }

                if (receiveAddressData.getPostalCode() != null && !receiveAddressData.getPostalCode().trim().equals("")) {
                    addressString.append(receiveAddressData.getPostalCode());
                }
            }

            // From API level N the legacy-mode fromHtml overload is used and older levels use the
            // single-argument form; the same split repeats for every HTML text in this class.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_product_order_address_container_address_info_area_recipient.setText(Html.fromHtml(recipientString.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_product_order_address_container_address_info_area_address.setText(Html.fromHtml(addressString.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_product_order_address_container_address_info_area_recipient.setText(Html.fromHtml(recipientString.toString()));
                fragment_product_order_address_container_address_info_area_address.setText(Html.fromHtml(addressString.toString()));
            }


        } else {
            // EXIST with no address means none is saved, so only the new-address button is
            // offered.
            if (mode == PRODUCT_ORDER_ADDRESS_EXIST) {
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
                // Any other mode means the address could not be loaded, so only the retry button
                // is offered.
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
     * Shows the direct-deal location in bold, or hides the direct container when the location is
     * blank; it never shows the container itself, that is done by onClickMenuCell.
     */
    private void setDirectInfo(String delivery_location) {
        if (!delivery_location.trim().equals("")) {

            String location = delivery_location.trim();

            StringBuilder locationString = new StringBuilder();
            locationString.append("<b>");
            locationString.append(location);
            locationString.append("</b>");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_product_order_direct_container_location.setText(Html.fromHtml(locationString.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_product_order_direct_container_location.setText(Html.fromHtml(locationString.toString()));
            }

        } else {
            fragment_product_order_direct_container.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the wallet amount with its localized currency unit, formatted by
     * MMUtil.amountExpression, into both balance text views.
     */
    private void setWalletInfo(DataItemTypeWalletData walletData) {
        String language = ((MainApplication) mContext).getCurrentLanguage();

        WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();

        StringBuilder walletBalanceString = new StringBuilder();
        walletBalanceString.append(MMUtil.amountExpression(walletData.getAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD,
                walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletData.getCurrencyCode(), language), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        StringBuilder availableBalanceString = new StringBuilder();
        availableBalanceString.append(MMUtil.amountExpression(walletData.getAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD,
                walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletData.getCurrencyCode(), language), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_product_order_wallet_info_wallet_balance_textview.setText(Html.fromHtml(walletBalanceString.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_order_wallet_info_available_balance_textview.setText(Html.fromHtml(availableBalanceString.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_product_order_wallet_info_wallet_balance_textview.setText(Html.fromHtml(walletBalanceString.toString()));
            fragment_product_order_wallet_info_available_balance_textview.setText(Html.fromHtml(availableBalanceString.toString()));
        }

    }

    /**
     * Shows the first product image, the title and the unit price, and hides the delivery-type
     * badge until setDeliveryTypeIcon decides on it.
     */
    private void setProductInfo(DataItemTypeProductDetailData productData) {
        List<DataItemTypeImageData> productImages = productData.getImages();
        if (productImages != null && productImages.size() > 0) {

            DataItemTypeImageData imageData = productImages.get(0);

            if (imageData != null && !imageData.getPath().trim().equals("")) {
                fragment_product_order_product_info_product_imageView_area.setVisibility(View.VISIBLE);

                // The image is loaded at 100 by 80 dp and center-cropped, with a loading drawable
                // until it arrives.
                Glide.with(mContext)
                        .load(imageData.getPath())
                        .placeholder(R.drawable.advertisement_banner_loading_image)
                        .override(DHUtil.convertDp(mContext, 100.0F), DHUtil.convertDp(mContext, 80.0F))
                        .centerCrop()
                        .into(fragment_product_order_product_info_product_imageView);
            } else {
                // Clearing the Glide request stops an earlier image load from filling the view
                // after the area is hidden.
                Glide.with(mContext).clear(fragment_product_order_product_info_product_imageView);
                fragment_product_order_product_info_product_imageView_area.setVisibility(View.GONE);
            }
        } else {
            Glide.with(mContext).clear(fragment_product_order_product_info_product_imageView);
            fragment_product_order_product_info_product_imageView_area.setVisibility(View.GONE);
        }

        String language = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        StringBuilder productTitleString = new StringBuilder();
        // The title also goes through fromHtml, so markup inside it is rendered rather than shown
        // as text.
        productTitleString.append(productData.getTitle());

        StringBuilder productPriceString = new StringBuilder();
        productPriceString.append(MMUtil.amountExpression(productData.getPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productData.getCurrencyCode(), language), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_product_order_product_info_product_titleview.setText(Html.fromHtml(productTitleString.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_order_product_info_product_priceview.setText(Html.fromHtml(productPriceString.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_product_order_product_info_product_titleview.setText(Html.fromHtml(productTitleString.toString()));
            fragment_product_order_product_info_product_priceview.setText(Html.fromHtml(productPriceString.toString()));
        }

        fragment_product_order_product_info_delivery_type_area.setVisibility(View.GONE);

    }

    /**
     * Rebuilds the delivery menu and decides parcelOrDirect. The parameter has the same name as
     * the receiveProductData field, and inside this method it is the one used.
     */
    private void setMenuViewDeliveryInfo(DataItemTypeProductDetailData receiveProductData) {
        // The previous choice is saved so a DIRECT selection survives a reload.
        int selectedDeliveryMode = parcelOrDirect;

        parcelOrDirect = PRODUCT_ORDER_DELIVERY_NONE;

        fragment_product_order_delivery_info_container.removeAllViews();

        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        // With neither delivery nor location there is no menu to report a selection, so
        // setProductOrderInfo is called directly here.
        if (receiveProductData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE") &&
                receiveProductData.getLocation().trim().equals("")) {
            fragment_product_order_address_container.setVisibility(View.GONE);
            fragment_product_order_direct_container.setVisibility(View.GONE);

            setProductOrderInfo(parcelOrDirect, paymentSelectMode);
        } else {
            List<MenuCellButtonType2Item> menuBaseType2Items = new ArrayList<>();

            boolean isDeliveryFlag = false;

            // PARCEL is offered, and made the default, whenever the product's delivery type is
            // anything other than NONE.
            if (receiveProductData.getDeliveryType() != productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE")) {
                MenuCellButtonType2Item parcelServiceItem = new MenuCellButtonType2Item(
                        "PARCEL_SERVICE",
                        ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_10,
                        R.drawable.content_delivery_box,
                        R.drawable.content_unselected_box,
                        PRODUCT_ORDER_DELIVERY_PARCEL,
                        getString(R.string.fragment_product_order_delivery_parcel_service_title),
                        ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON,
                        "",
                        "");
                menuBaseType2Items.add(parcelServiceItem);

                parcelOrDirect = PRODUCT_ORDER_DELIVERY_PARCEL;

                isDeliveryFlag = true;
            }

            if (receiveProductData.getLocation() != null && !receiveProductData.getLocation().trim().equals("")) {
                MenuCellButtonType2Item directDealItem = new MenuCellButtonType2Item(
                        "DIRECT_DEAL",
                        ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_10,
                        R.drawable.content_delivery_box,
                        R.drawable.content_unselected_box,
                        PRODUCT_ORDER_DELIVERY_DIRECT,
                        getString(R.string.fragment_product_order_delivery_direct_deal_title),
                        ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON,
                        "",
                        "");
                menuBaseType2Items.add(directDealItem);


                // DIRECT is chosen when it was chosen before or when no parcel option exists; with
                // both options and a previous choice of NONE or PARCEL the result stays PARCEL.
                if (selectedDeliveryMode == PRODUCT_ORDER_DELIVERY_DIRECT) {
                    parcelOrDirect = PRODUCT_ORDER_DELIVERY_DIRECT;
                } else if (isDeliveryFlag == false) {
                    parcelOrDirect = PRODUCT_ORDER_DELIVERY_DIRECT;
                }
            }

            MarginDataType margin = new MarginDataType(0, 0, 0, 0);
            PaddingDataType padding = new PaddingDataType(20, 0, 20, 0);
            // White background with 20 side padding; the view id DeliveryInfoMenuView is what
            // onClickMenuCell matches to tell this menu apart.
            CommonComponentData commonComponentData = new CommonComponentData(0, 0, "#FFFFFF", margin, padding);

            ComponentMenuViewData componentMenuViewData = new ComponentMenuViewData(
                    ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE2, commonComponentData, null,null,null, menuBaseType2Items);
            ComponentMenuView menuDeliveryInfoView = new ComponentMenuView(mContext, "DeliveryInfoMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, componentMenuViewData, ProductOrderFragment.this);
            fragment_product_order_delivery_info_container.addView(menuDeliveryInfoView);

            menuDeliveryInfoView.setMenuView(parcelOrDirect);
        }

        // Market type 2 hides the delivery menu entirely, and for delivery type 3 also hides the
        // address panel and the delivery cost row; other markets show the address panel only for
        // PARCEL.
        if(receiveProductData.getMarketType() == 2) {
            if(receiveProductData.getDeliveryType() == 3){
                fragment_product_order_address_container.setVisibility(View.GONE);
                fragment_product_order_payment_info_delivery_cost_layout.setVisibility(View.GONE);
            }else{
                fragment_product_order_address_container.setVisibility(View.VISIBLE);
                fragment_product_order_payment_info_delivery_cost_layout.setVisibility(View.VISIBLE);
            }
            fragment_product_order_delivery_info_container.setVisibility(View.GONE);

        }else{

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
     * Rebuilds the payment menu for the given display type and decides paymentSelectMode. ALL
     * restores the previous choice, so the first load keeps the starting CARD, while ONLY_DURIAN
     * always ends at DURIAN.
     */
    private void setMenuViewPaymentSelect(int paymentMode) {
        int selectPaymentSelectMode = paymentSelectMode;

        // The previous choice is saved and the field forced to DURIAN, so a display type that adds
        // no item leaves DURIAN.
        paymentSelectMode = PRODUCT_ORDER_PAYMENT_DURIAN;

        fragment_product_order_payment_select_container.removeAllViews();

        List<MenuCellButtonType2Item> menuBaseType2Items = new ArrayList<>();
        // A NullPointerException while reading the hide setting or the product is caught and
        // printed; the items added so far are kept and the wallet item below is still considered.
        try{
            // With no hide setting, the card item depends only on the display type.
            if (((MainApplication) mContext).getAppCodeData().getCreditcard_payment_hide() == null) {
                setCardMenu(paymentMode, selectPaymentSelectMode, menuBaseType2Items);
            } else {
                // The hide setting applies only to market type 1: Y skips the card item and
                // narrows the display to wallet only.
                if (receiveProductData.getMarketType() == 1) {
                    // 설정값이 "Y"이면 카드결제를 숨기고 두리안 결제만 표시
                    if (((MainApplication) mContext).getAppCodeData().getCreditcard_payment_hide().equals("Y")) {
                        MMUtil.e_log("카드결제 숨김처리");
                        paymentSelectMode = PRODUCT_ORDER_PAYMENT_DURIAN;
                        paymentMode = PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_DURIAN;
                    }else{
                        setCardMenu(paymentMode, selectPaymentSelectMode, menuBaseType2Items);
                    }
                } else {
                    setCardMenu(paymentMode, selectPaymentSelectMode, menuBaseType2Items);
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        // The wallet item is added after the card item, so with ALL the menu lists card first.
        if (paymentMode == PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ALL || paymentMode == PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_DURIAN) {
            // Market type 1 uses a different cell style (TYPE2_11) for the wallet item; other
            // markets use the same style as the card cell.
            if(receiveProductData.getMarketType() == 1){
                MenuCellButtonType2Item durianItem = new MenuCellButtonType2Item(
                        "PAYMENT_DURIAN",
                        ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_11,
                        R.drawable.content_selected_box,
                        R.drawable.content_unselected_box,
                        PRODUCT_ORDER_PAYMENT_DURIAN,
                        getString(R.string.fragment_product_order_payment_select_durian_title),
                        ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON,
                        "",
                        "");
                menuBaseType2Items.add(durianItem);
            }else {
                MenuCellButtonType2Item durianItem = new MenuCellButtonType2Item(
                        "PAYMENT_DURIAN",
                        ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_9,
                        R.drawable.content_selected_box,
                        R.drawable.content_unselected_box,
                        PRODUCT_ORDER_PAYMENT_DURIAN,
                        getString(R.string.fragment_product_order_payment_select_durian_title),
                        ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON,
                        "",
                        "");
                menuBaseType2Items.add(durianItem);
            }
            // ONLY_DURIAN turns a saved CARD into DURIAN; ALL restores the saved choice whatever
            // it was.
            if (paymentMode == PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_DURIAN) {
                if (selectPaymentSelectMode == PRODUCT_ORDER_PAYMENT_CARD) {
                    paymentSelectMode = PRODUCT_ORDER_PAYMENT_DURIAN;
                }
            } else {
                paymentSelectMode = selectPaymentSelectMode;
            }
        }

        MarginDataType margin = new MarginDataType(0, 0, 0, 10);
        PaddingDataType padding = new PaddingDataType(20, 5, 20, 0);
        CommonComponentData commonComponentData = new CommonComponentData(0, 0, "#FFFFFF", margin, padding);

        ComponentMenuViewData componentMenuViewData = new ComponentMenuViewData(
                ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE3, commonComponentData, null,null,null, menuBaseType2Items);
        ComponentMenuView menuPaymentSelectView = new ComponentMenuView(mContext, "PaymentSelectMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, componentMenuViewData, ProductOrderFragment.this);
        fragment_product_order_payment_select_container.addView(menuPaymentSelectView);
        MMUtil.e_log("paymentSelectMode :: "+paymentSelectMode);
        // The menu is built with the id PaymentSelectMenuView, which onClickMenuCell matches, and
        // receives the decided payment mode.
        menuPaymentSelectView.setMenuView(paymentSelectMode);

    }

    /**
     * Central price step, run after every delivery, payment or quantity change: checks the product
     * is still orderable, computes deliveryCost and totalPrice, sets the pay button, and then
     * refreshes the delivery badge, breakdown and direct location.
     */
    private void setProductOrderInfo(int deliveryMode, int moneyMode) {
        if (receiveProductData != null) {
            ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

            // The product must be AVAILABLE with at least one in stock; otherwise the user is
            // told, the screen is left through onGoBack and nothing below runs.
            if (receiveProductData.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE") &&
                    receiveProductData.getQuantity() >= 1) {

            } else {
                Toast.makeText(mContext, getString(R.string.common_product_order_product_error), Toast.LENGTH_LONG).show();
                if (productOrderFragmentListener != null) {
                    productOrderFragmentListener.onGoBack(ProductOrderFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN);
                }
                return;
            }
        } else {
            Toast.makeText(mContext, getString(R.string.common_product_order_info_error), Toast.LENGTH_LONG).show();
            if (productOrderFragmentListener != null) {
                productOrderFragmentListener.onGoBack(ProductOrderFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN);
            }
            return;
        }

        // deliveryCost is reset first so a switch from parcel to direct drops the earlier cost.
        deliveryCost = 0;
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        // Only a parcel with PREPAID delivery and a positive cost adds to the price; other
        // delivery types and direct deals add 0.
        if (deliveryMode == PRODUCT_ORDER_DELIVERY_PARCEL) {
            if (receiveProductData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID")) {
                if (receiveProductData.getDeliveryCost() > 0) {
                    deliveryCost = receiveProductData.getDeliveryCost();
                }
            }
        }

        // Example: price 5000, quantity 2 and prepaid delivery 3000 give 13000.
        totalPrice = (receiveProductData.getPrice() * purchaseQuantity) + deliveryCost;

        boolean isAblePayment = false;

        int payButtonMode = 0;

        StringBuilder payButtonString = new StringBuilder();

        // Card payment needs no balance check here, so the button is enabled.
        if (moneyMode == PRODUCT_ORDER_PAYMENT_CARD) {
            payButtonMode = 1;

            payButtonString.append(getString(R.string.fragment_product_order_payment_card_complete_button_title));

            isAblePayment = true;
        } else {
            // Wallet payment without a wallet cannot be priced, so the screen is left through
            // onGoBack.
            if (receiveWalletData == null) {
                Toast.makeText(mContext, getString(R.string.common_product_order_info_error), Toast.LENGTH_LONG).show();
                if (productOrderFragmentListener != null) {
                    productOrderFragmentListener.onGoBack(ProductOrderFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN);
                }
                return;
            } else {

                // Wallet payment is enabled when totalPrice does not exceed the balance: a total
                // of 13000 passes with 15000 in the wallet and fails with 10000, which shows the
                // error title and a disabled button.
                if (totalPrice <= receiveWalletData.getAmount()) {
                    // 두리안 간편결제
                    payButtonMode = 1;

                    // For market type 1 a sufficient balance stops polling, and a short balance
                    // below starts it, so the wallet is reloaded every interval until it covers
                    // the total.
                    if (receiveProductData.getMarketType() == 1) {
                        onStopRefreshWalletData();
                    }

                    payButtonString.append(getString(R.string.fragment_product_order_payment_durian_complete_button_title));

                    isAblePayment = true;
                } else {
                    if (receiveProductData.getMarketType() == 1) {
                        onRefreshWalletData();
                    }

                    payButtonMode = 0;
                    payButtonString.append(getString(R.string.fragment_product_order_payment_error_button_title));

                    isAblePayment = false;
                }
            }
        }

        // payButtonMode 1 enables the button, 0 disables it; clickability and background are set
        // together.
        if (payButtonMode == 1) {
            fragment_product_order_payment_complete_button.setClickable(true);
            fragment_product_order_payment_complete_button.setBackgroundResource(R.drawable.round_border_type_3_1);

        } else {
            fragment_product_order_payment_complete_button.setClickable(false);
            fragment_product_order_payment_complete_button.setBackgroundResource(R.drawable.round_border_type_3_22);

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_product_order_payment_complete_button_titleview.setText(Html.fromHtml(payButtonString.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_product_order_payment_complete_button_titleview.setText(Html.fromHtml(payButtonString.toString()));
        }

        // These run only after the checks above passed; an early return leaves the previous texts
        // in place.
        setDeliveryTypeIcon(receiveProductData, deliveryMode);
        setPaymentInfo(receiveProductData, deliveryMode, moneyMode, isAblePayment);
        setDirectInfo(receiveProductData.getLocation());
    }

    /**
     * Shows the delivery badge for the chosen mode: the localized delivery type, plus any prepaid
     * cost, for a parcel; the direct-deal title for a direct deal; nothing for NONE.
     */
    private void setDeliveryTypeIcon(DataItemTypeProductDetailData productData, int deliveryMode) {
        String language = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        if (deliveryMode == PRODUCT_ORDER_DELIVERY_PARCEL) {
            fragment_product_order_product_info_delivery_type_area.setVisibility(View.VISIBLE);

            StringBuilder deliveryTypeIconString = new StringBuilder();
            deliveryTypeIconString.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, productData.getDeliveryType(), language));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_product_order_product_info_delivery_type_icon_titleview.setText(Html.fromHtml(deliveryTypeIconString.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_product_order_product_info_delivery_type_icon_titleview.setText(Html.fromHtml(deliveryTypeIconString.toString()));
            }

            fragment_product_order_product_info_delivery_type_icon.setBackgroundResource(R.drawable.rectangle_type_product);
            fragment_product_order_product_info_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type29));


            // The cost is shown as "( +" amount " )" only for prepaid delivery with a positive
            // cost; otherwise the cost text is hidden.
            if (productData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID")) {
                if (productData.getDeliveryCost() > 0) {
                    fragment_product_order_product_info_delivery_cost_titleview.setVisibility(View.VISIBLE);

                    StringBuilder deliveryCostString = new StringBuilder();
                    deliveryCostString.append("( +");
                    deliveryCostString.append(MMUtil.amountExpression(productData.getDeliveryCost(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productData.getCurrencyCode(), language), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
                    deliveryCostString.append(" )");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fragment_product_order_product_info_delivery_cost_titleview.setText(Html.fromHtml(deliveryCostString.toString(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        fragment_product_order_product_info_delivery_cost_titleview.setText(Html.fromHtml(deliveryCostString.toString()));
                    }

                    fragment_product_order_product_info_delivery_cost_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type30));
                } else {
                    fragment_product_order_product_info_delivery_cost_titleview.setVisibility(View.GONE);
                }
            } else {
                fragment_product_order_product_info_delivery_cost_titleview.setVisibility(View.GONE);
            }


            // Market type 2 hides the parcel badge again after filling it, so parcel badges never
            // show for those products.
            if (productData.getMarketType() == 2) {
                fragment_product_order_product_info_delivery_type_area.setVisibility(View.GONE);

            }

        } else if (deliveryMode == PRODUCT_ORDER_DELIVERY_DIRECT) {
            // Direct deals show the direct-deal title and never a cost.
            fragment_product_order_product_info_delivery_type_area.setVisibility(View.VISIBLE);

            StringBuilder deliveryTypeIconString = new StringBuilder();
            deliveryTypeIconString.append(getString(R.string.fragment_product_order_delivery_direct_deal_title));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_product_order_product_info_delivery_type_icon_titleview.setText(Html.fromHtml(deliveryTypeIconString.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_product_order_product_info_delivery_type_icon_titleview.setText(Html.fromHtml(deliveryTypeIconString.toString()));
            }

            fragment_product_order_product_info_delivery_type_icon.setBackgroundResource(R.drawable.rectangle_type_product);
            fragment_product_order_product_info_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type29));

            fragment_product_order_product_info_delivery_cost_titleview.setVisibility(View.GONE);

        } else {
            fragment_product_order_product_info_delivery_type_area.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the price breakdown and the displayed total, which is totalPrice plus the payment fee;
     * the totalPrice field itself is left unchanged.
     */
    private void setPaymentInfo(DataItemTypeProductDetailData productData, int deliveryMode, int moneyMode, boolean isAblePayment) {
        String language = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        StringBuilder productPriceString = new StringBuilder();
        productPriceString.append(MMUtil.amountExpression(productData.getPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productData.getCurrencyCode(), language), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        StringBuilder deliveryCostString = new StringBuilder();
        // Delivery cost text: the amount when positive, else a label for free shipping,
        // collect-on-delivery or no cost, chosen from the delivery mode and the product's delivery
        // type.
        if (deliveryCost > 0) {
            deliveryCostString.append(MMUtil.amountExpression(deliveryCost, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productData.getCurrencyCode(), language), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
        } else {
            if (deliveryMode == PRODUCT_ORDER_DELIVERY_PARCEL) {
                if (productData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "FREE-SHIPPING")) {
                    deliveryCostString.append(getString(R.string.fragment_product_order_payment_info_delivery_free_cost_title));


                } else if (productData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "COLLECT")) {
                    deliveryCostString.append(getString(R.string.fragment_product_order_payment_info_no_delivery_collect_title));

                } else {
                    deliveryCostString.append(getString(R.string.fragment_product_order_payment_info_no_delivery_cost_title));
                }
            } else if (deliveryMode == PRODUCT_ORDER_DELIVERY_DIRECT) {
                deliveryCostString.append(getString(R.string.fragment_product_order_payment_info_no_delivery_cost_title));

            } else {
                deliveryCostString.append(getString(R.string.fragment_product_order_payment_info_no_delivery_cost_title));
            }
        }

        // Fee table entry by payment method: the card fee for CARD and the other fee for any other
        // mode; without a fee table the fee row is hidden and nothing is added.
        DurianFeeItemData durianFeeItemData = null;
        if (receiveFeeData != null) {
            if (moneyMode == PRODUCT_ORDER_PAYMENT_CARD) {
                durianFeeItemData = receiveFeeData.getCardFee();
            } else {
                durianFeeItemData = receiveFeeData.getDuripayFee();
            }
        }

        double finalTotalPrice = this.totalPrice;

        StringBuilder paymentFeeString = new StringBuilder();
        if (durianFeeItemData != null) {
            // The fee row is hidden for card payment, while its fee is still added to the total
            // shown below.
            if(paymentSelectMode == PRODUCT_ORDER_PAYMENT_CARD){
                fragment_product_order_payment_info_payment_fee_area.setVisibility(View.GONE);
            }else{
                fragment_product_order_payment_info_payment_fee_area.setVisibility(View.VISIBLE);
            }
            // A percentage takes priority over a fixed fee: 2.5 percent of 13000 rounds to 325,
            // shown as the fee and making the total 13325.
            if (durianFeeItemData.getPercentage() > 0) {
                double percentage = durianFeeItemData.getPercentage() * 0.01;

                double feeAmount = Math.round(percentage * finalTotalPrice);

                paymentFeeString.append(MMUtil.amountExpression(feeAmount, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productData.getCurrencyCode(), language), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

                finalTotalPrice = finalTotalPrice + feeAmount;
            } else {
                // Only when the percentage is 0 is a positive fixed fee added; with neither, the
                // free-fee label is shown.
                if (durianFeeItemData.getFixed() > 0) {
                    double feeAmount = durianFeeItemData.getFixed();

                    paymentFeeString.append(MMUtil.amountExpression(feeAmount, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productData.getCurrencyCode(), language), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

                    finalTotalPrice = finalTotalPrice + feeAmount;
                } else {
                    paymentFeeString.append(getString(R.string.fragment_product_order_payment_info_payment_fee_free_title));
                }
            }
        } else {
            fragment_product_order_payment_info_payment_fee_area.setVisibility(View.GONE);

        }

        StringBuilder productTotalPriceString = new StringBuilder();
        productTotalPriceString.append(MMUtil.amountExpression(finalTotalPrice, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productData.getCurrencyCode(), language), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_product_order_payment_info_product_price_textview.setText(Html.fromHtml(productPriceString.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_order_payment_info_delivery_cost_textview.setText(Html.fromHtml(deliveryCostString.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_order_payment_info_payment_fee_textview.setText(Html.fromHtml(paymentFeeString.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_order_payment_info_product_total_price_textview.setText(Html.fromHtml(productTotalPriceString.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_product_order_payment_info_product_price_textview.setText(Html.fromHtml(productPriceString.toString()));
            fragment_product_order_payment_info_delivery_cost_textview.setText(Html.fromHtml(deliveryCostString.toString()));
            fragment_product_order_payment_info_payment_fee_textview.setText(Html.fromHtml(paymentFeeString.toString()));
            fragment_product_order_payment_info_product_total_price_textview.setText(Html.fromHtml(productTotalPriceString.toString()));
        }

        // The insufficient-balance notice follows the payability decided in setProductOrderInfo.
        if (isAblePayment) {
            fragment_product_order_wallet_info_payment_error_area.setVisibility(View.GONE);
        } else {
            fragment_product_order_wallet_info_payment_error_area.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens sign-in for a result; onActivityResult reloads through onRefresh when the returned
     * type matches.
     */
    private void goSigninSelectorActivity(int selectorMode) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(selectorMode);

        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);

        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * Market type 1 picks an address in an AddressRegistrationDialog whose result arrives in
     * onReturnData; other markets open the address list activity, whose result arrives in
     * onActivityResult.
     */
    private void goAddressViewActivity() {
        if(receiveProductData.getMarketType() == 1){
            AddressRegistrationDialog.newInstance(new AddressRegistrationIntentData(ApplicationCommonData.ADDRESS_REGISTRATION_TYPE_PRODUCT_ORDER, 0), this).show(getChildFragmentManager(), "address_view");
        }else {
            AddressViewIntentData addressViewIntentData = new AddressViewIntentData(ApplicationCommonData.ADDRESS_VIEW_TYPE_PRODUCT_ORDER);

            Intent intent = new Intent(mContext, AddressViewActivity.class);
            intent.putExtra("AddressViewData", addressViewIntentData);

            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY);
        }
    }

    /**
     * Same split for registering a new address; the dialog gets the type code 1041, which
     * onReturnData checks on the way back.
     */
    private void goAddressRegistrationActivity() {
        if (receiveProductData.getMarketType() == 1) {
            AddressRegistrationDialog.newInstance(new AddressRegistrationIntentData(1041), this).show(getChildFragmentManager(), "address_reg_view");
        } else {
            AddressRegistrationIntentData addressRegistrationIntentData = new AddressRegistrationIntentData(ApplicationCommonData.ADDRESS_REGISTRATION_TYPE_PRODUCT_ORDER);

            Intent intent = new Intent(mContext, AddressRegistrationActivity.class);
            intent.putExtra("AddressRegistrationData", addressRegistrationIntentData);

            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY);
        }
    }

    /**
     * Requires a signed-in user; deposits are offered only for a wallet in the KRW currency code,
     * other currencies get a service message and a missing wallet a data error.
     */
    private void goWalletDepositActivity() {
        String user_id = ((MainApplication)mContext).getUserInfoData().getUserId();
        if (user_id.trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            if (receiveWalletData != null) {
                WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();

                // The KRW code is looked up in the wallet code table, not the product table used
                // elsewhere.
                if (receiveWalletData.getCurrencyCode() == walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW")) {
                    AccountDepositIntentData accountDepositIntentData = new AccountDepositIntentData(ApplicationCommonData.ACCOUNT_DEPOSIT_TYPE_PRODUCT_ORDER, receiveWalletData.getCurrencyCode(), walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW"));

                    Intent intent = new Intent(mContext, AccountDepositActivity.class);
                    intent.putExtra("AccountDepositData", accountDepositIntentData);

                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY);
                } else {
                    Toast.makeText(mContext, getString(R.string.common_error_deposit_service_title), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens the payment web view with the URL, pay info and order id, unless no user is signed in,
     * in which case sign-in is opened instead.
     */
    private void goPaymentWebViewActivity(String url, String payInfo, String orderId) {
        String user_id = ((MainApplication)mContext).getUserInfoData().getUserId();
        if (user_id.trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            PaymentWebViewIntentData paymentWebViewIntentData = new PaymentWebViewIntentData(ApplicationCommonData.PAYMENT_WEB_VIEW_TYPE_PRODUCT_ORDER, url, payInfo, orderId);

            Intent intent = new Intent(mContext, PaymentWebViewActivity.class);
            intent.putExtra("PaymentWebViewData", paymentWebViewIntentData);

            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY);
        }
    }

    /**
     * Starts a load from the top of the chain after checking for a signed-in user.
     */
    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once; the loaders show their own progress and error
        // state.
        swipeLayout.setRefreshing(false);

        String user_id = ((MainApplication)mContext).getUserInfoData().getUserId();
        if (user_id.trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            // RELOAD is used once an address is known, so a refresh keeps the chosen address;
            // otherwise FULL also fetches the address list.
            if (receiveAddressData != null) {
                feeLoadData(PRODUCT_ORDER_MODE_RELOAD);
            } else {
                feeLoadData(PRODUCT_ORDER_MODE_FULL);
            }
        }
    }

    /**
     * Retry for the address panel, after the sign-in check.
     */
    private void onAddressInfoRefresh() {
        String user_id = ((MainApplication)mContext).getUserInfoData().getUserId();
        if (user_id.trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            // A kept id reloads that single address; otherwise the address list is loaded in
            // ADDRESS mode.
            if (returnAddressId != null && !returnAddressId.trim().equals("")) {
                addressLoadData(returnAddressId);
            } else {
                addressLoadData(PRODUCT_ORDER_MODE_ADDRESS);
            }
        }
    }

    /**
     * Ignores a tap that arrives within MIN_CLICK_INTERVAL of the last recorded one; the last
     * click time is kept on the application object and shared with onClick.
     */
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View errorSubView, String buttonTag) {
        // 중복클릭 방지 시간 설정
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Retry and sign-in buttons both restart the load through onRefresh, which opens sign-in
        // for a signed-out user.
        if (buttonTag.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if (buttonTag.equals("ERROR_BACK_BUTTON")) {
            if (productOrderFragmentListener != null) {
                productOrderFragmentListener.onGoBack(ProductOrderFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN);
            }
        } else if (buttonTag.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }

    /**
     * Dispatches on each view's tag string rather than its id, after the same double-tap guard as
     * the error view.
     */
    @Override
    public void onClick(View v) {
        // 중복클릭 방지 시간 설정
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Adding or changing an address needs a signed-in user; otherwise sign-in opens instead.
        if (v.getTag().equals("ADDRESS_NEW_BUTTON")) {
            String user_id = ((MainApplication)mContext).getUserInfoData().getUserId();
            if (user_id.trim().equals("")) {
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            } else {
                goAddressRegistrationActivity();
            }
        } else if (v.getTag().equals("ADDRESS_CHANGE_BUTTON")) {
            String user_id = ((MainApplication)mContext).getUserInfoData().getUserId();
            if (user_id.trim().equals("")) {
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            } else {
                goAddressViewActivity();
            }
        } else if (v.getTag().equals("ADDRESS_RETRY_BUTTON")) {
            onAddressInfoRefresh();
        } else if (v.getTag().equals("DIRECT_CHANGE_BUTTON")) {

        } else if (v.getTag().equals("WALLET_DEPOSIT_BUTTON")) {
            // Market type 1 opens a deposit dialog for the shortfall: a total of 13000 with 10000
            // in the wallet asks for 3000. Other markets go to the deposit activity.
            if(receiveProductData.getMarketType() == 1){
                WalletDepositDialog.newInstance(totalPrice - receiveWalletData.getAmount(), this).show(getChildFragmentManager(), "wallet_deposit");

            }else {
                goWalletDepositActivity();
            }
        } else if (v.getTag().equals("WALLET_REFRESH_DEPOSIT_BUTTON")) {
            String user_id = ((MainApplication)mContext).getUserInfoData().getUserId();
            if (user_id.trim().equals("")) {
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            } else {
                // A manual wallet refresh reruns the chain in the same mode as onRefresh and
                // confirms with a toast.
                if (receiveAddressData != null) {
                    feeLoadData(PRODUCT_ORDER_MODE_RELOAD);
                } else {
                    feeLoadData(PRODUCT_ORDER_MODE_FULL);
                }

                Toast.makeText(mContext, getString(R.string.common_product_order_wallet_refresh), Toast.LENGTH_LONG).show();
            }
        } else if (v.getTag().equals("PAYMENT_COMPLETE_BUTTON")) {
            String user_id = ((MainApplication)mContext).getUserInfoData().getUserId();
            if (user_id.trim().equals("")) {
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            } else {
                // Market type 2 with NFT enabled first asks for agreement; onActivityResult starts
                // the transaction only on COMPLETE.
                if(receiveProductData.getMarketType() == 2){

                    boolean isNFTEnabled = getNFTEnabled();
                    MMUtil.e_log("isNFTEnabled :: "+isNFTEnabled);

                    if(isNFTEnabled) {
                        goNFTAgreeView();
                    }else {
                        doTransactionStart();
                    }
                }else {
                    doTransactionStart();
                }
            }
        }
    }

    /**
     * Schedules one wallet reload after intervalTime unless one is already pending. The task
     * reruns the chain; while the balance stays short, setProductOrderInfo calls back here and
     * schedules the next run, so reloads repeat every 10 seconds until stopped.
     */
    private void onRefreshWalletData() {
        // isFirstAblePolling is set at once, so repeated price recomputes before the task fires do
        // not post it again.
        if (isFirstAblePolling == false) {
            MMUtil.e_log("몇번 호출?");
            isFirstAblePolling = true;
            // The handler and task are created only on the first call; later calls take the else
            // branch and post the same task again.
            if (mHandler == null && mRunnable == null && isAblePolling == false) // 처음에만 핸들러 생성
            {
                MMUtil.e_log("갱신 시작");
                mHandler = new Handler();

                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        MMUtil.e_log("갱신 시작22");
                        // The flag is cleared when the task runs, so the next short-balance
                        // recompute may schedule again.
                        isFirstAblePolling = false;

                        // The reload uses the same mode choice as onRefresh, keeping the chosen
                        // address.
                        if (receiveAddressData != null) {
                            feeLoadData(PRODUCT_ORDER_MODE_RELOAD);
                        } else {
                            feeLoadData(PRODUCT_ORDER_MODE_FULL);
                        }
                    }
                };

                isAblePolling = true; // 계속 돌아가게 함

                if (mHandler != null) {
                    mHandler.removeMessages(0);
                    // postDelayed runs the task once; repetition comes only from the reload path
                    // calling this method again.
                    mHandler.postDelayed(mRunnable, intervalTime); // 지속적으로 반복하게 한다.
                }
            } else {
                MMUtil.e_log("갱신 시작333");

                isAblePolling = true; // 계속 돌아가게 함

                if (mHandler != null) {
                    mHandler.removeMessages(0);
                    if (isAblePolling == true) {
                        mHandler.postDelayed(mRunnable, intervalTime); // 지속적으로 반복하게 한다.
                    }
                }
            }
        }
    }

    /**
     * Clears both polling flags and removes pending messages with code 0; called when the balance
     * suffices for market type 1 and when the view or fragment is destroyed.
     */
    private void onStopRefreshWalletData() {
        isAblePolling = false;
        isFirstAblePolling = false;

        if (mHandler != null) {
            MMUtil.e_log("갱신 중단");
            mHandler.removeMessages(0);
        }
    }

    /**
     * Handles taps in both menus, told apart by the view ids given when they were built.
     */
    @Override
    public void onClickMenuCell(ComponentMenuView componentMenuView, GenericMenuCell menuCell, Object baseItem) {
        if (componentMenuView.getViewId().equals("DeliveryInfoMenuView")) {
            if (baseItem instanceof MenuCellButtonType2Item) {
                MenuCellButtonType2Item buttonType2Item = (MenuCellButtonType2Item) baseItem;

                int deliveryMode = buttonType2Item.getMenuCellButtonCode();
                // The tapped cell's button code becomes the new delivery mode before the price is
                // recomputed, since setProductOrderInfo reads the field as well as its argument.
                parcelOrDirect = deliveryMode;
                setProductOrderInfo(deliveryMode, paymentSelectMode);
                // The address and direct-deal panels are switched after the recompute, so they
                // match the new mode.
                if (deliveryMode == PRODUCT_ORDER_DELIVERY_PARCEL) {
                    fragment_product_order_address_container.setVisibility(View.VISIBLE);
                    fragment_product_order_direct_container.setVisibility(View.GONE);
                } else if (deliveryMode == PRODUCT_ORDER_DELIVERY_DIRECT) {
                    fragment_product_order_address_container.setVisibility(View.GONE);
                    fragment_product_order_direct_container.setVisibility(View.VISIBLE);
                } else {
                    fragment_product_order_address_container.setVisibility(View.GONE);
                    fragment_product_order_direct_container.setVisibility(View.GONE);
                }
            }
        } else if (componentMenuView.getViewId().equals("PaymentSelectMenuView")) {
            if (baseItem instanceof MenuCellButtonType2Item) {
                MenuCellButtonType2Item buttonType2Item = (MenuCellButtonType2Item) baseItem;

                int moneyMode = buttonType2Item.getMenuCellButtonCode();
                // The field is set before the recompute because setPaymentInfo reads
                // paymentSelectMode to decide on the fee row.
                paymentSelectMode = moneyMode;
                setProductOrderInfo(parcelOrDirect, moneyMode);

                // The wallet panel is shown only for wallet payment.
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
     * Both counter callbacks store the new quantity and recompute price and pay button; the
     * position argument is ignored.
     */
    @Override
    public void onReturnPurchaseCounter(CommonPurchaseCounter commonPurchaseCounter, int position, int quantity) {
        purchaseQuantity = quantity;

        setProductOrderInfo(parcelOrDirect, paymentSelectMode);
    }

    @Override
    public void onReturnPurchaseCounter(CommonPurchaseCounter commonPurchaseCounter, int quantity) {
        purchaseQuantity = quantity;

        setProductOrderInfo(parcelOrDirect, paymentSelectMode);
    }

    /**
     * Routes results of every activity this screen starts: sign-in, address list, address
     * registration, deposit, payment web view and NFT agreement.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MMUtil.e_log("requestCode :: "+requestCode);
        MMUtil.e_log("resultCode :: "+resultCode);
        MMUtil.e_log("data :: "+data);

        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                // Only a return of type SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT reloads the screen.
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData)data.getSerializableExtra("SigninSelectorDataReturn");
                if (signinSelectorIntentData != null) {
                    if (signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                        onRefresh();
                    }
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY_COMPLETE) {
                AddressViewIntentData addressViewIntentData = (AddressViewIntentData)data.getSerializableExtra("ReturnAddressViewData");
                if (addressViewIntentData != null) {
                    if (addressViewIntentData.getAddressViewType() == ApplicationCommonData.ADDRESS_VIEW_TYPE_PRODUCT_ORDER) {
                        if (addressViewIntentData.getAddressId() != null && !addressViewIntentData.getAddressId().trim().equals("")) {
                            // A returned id is kept in returnAddressId for the retry button and
                            // loaded; a blank id clears the address and offers retry.
                            returnAddressId = addressViewIntentData.getAddressId();
                            addressLoadData(addressViewIntentData.getAddressId());
                        } else {
                            returnAddressId = null;
                            setAddressInfo(null, PRODUCT_ORDER_ADDRESS_NONE);
                        }
                    }
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY_RETURN) {
                AddressRegistrationIntentData addressRegistrationIntentData = (AddressRegistrationIntentData)data.getSerializableExtra("ReturnAddressRegistrationData");
                if (addressRegistrationIntentData != null) {
                    if (addressRegistrationIntentData.getAddressRegistrationType() == ApplicationCommonData.ADDRESS_REGISTRATION_TYPE_PRODUCT_ORDER) {
                        if (addressRegistrationIntentData.getAddressId() != null && !addressRegistrationIntentData.getAddressId().trim().equals("")) {
                            // The registration result is handled the same way as a picked address.
                            returnAddressId = addressRegistrationIntentData.getAddressId();
                            addressLoadData(addressRegistrationIntentData.getAddressId());
                        } else {
                            returnAddressId = null;
                            setAddressInfo(null, PRODUCT_ORDER_ADDRESS_NONE);
                        }
                    }
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY) {
            // After a deposit the whole chain is reloaded so the new balance is used.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY_RETURN) {
                onRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_RETURN) {
                // A plain return reloads; for market type 2 the pending card transaction is also
                // cancelled.
                onRefresh();

                if(receiveProductData.getMarketType() == 2){

                    if(transactionExternalCardPaymentId != null && !transactionExternalCardPaymentId.equals("")){
                        transactionStepCancel(transactionExternalCardPaymentId);
                    }
                }
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_NONE) {
                // NONE reloads nothing but still cancels a pending market type 2 card transaction.
                if(receiveProductData.getMarketType() == 2){
                    if(transactionExternalCardPaymentId != null && !transactionExternalCardPaymentId.equals("")){
                        transactionStepCancel(transactionExternalCardPaymentId);
                    }
                }
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_COMPLETE) {
                // COMPLETE with a returned transaction id finishes the order as a wallet payment
                // does: a toast, then NFT issuing or onGoCompleteBack.
                PaymentWebViewIntentData paymentWebViewIntentData = (PaymentWebViewIntentData)data.getSerializableExtra("ReturnPaymentWebViewData");
                if (paymentWebViewIntentData != null) {
                    if (paymentWebViewIntentData.getPaymentWebViewType() == ApplicationCommonData.PAYMENT_WEB_VIEW_TYPE_PRODUCT_ORDER) {

                        if (paymentWebViewIntentData.getReturnTransactionId() != null && !paymentWebViewIntentData.getReturnTransactionId().trim().equals("")) {

                            if(receiveProductData.getMarketType() == 2){

                                boolean isNFTEnabled = getNFTEnabled();
                                MMUtil.e_log("isNFTEnabled :: "+isNFTEnabled);

                                if(isNFTEnabled) {
                                    Toast.makeText(mContext, getString(R.string.common_nft_product_order_complete), Toast.LENGTH_LONG).show();
                                }else {
                                    Toast.makeText(mContext, getString(R.string.common_product_order_complete), Toast.LENGTH_LONG).show();
                                }
                            }else {
                                Toast.makeText(mContext, getString(R.string.common_product_order_complete), Toast.LENGTH_LONG).show();
                            }


                            if(receiveProductData.getMarketType() == 2){
                                boolean isNFTEnabled = getNFTEnabled();
                                MMUtil.e_log("isNFTEnabled :: "+isNFTEnabled);

                                if(isNFTEnabled) {
                                    // NFT issuing uses the transaction id returned by the web
                                    // view, not the stored card payment id.
                                    startNFTTransaction(paymentWebViewIntentData.getReturnTransactionId());
                                }else {
                                    if (productOrderFragmentListener != null) {
                                        productOrderFragmentListener.onGoCompleteBack(ProductOrderFragment.this, paymentWebViewIntentData.getReturnTransactionId(), 0);
                                    }
                                }
                            }else {
                                if (productOrderFragmentListener != null) {
                                    productOrderFragmentListener.onGoCompleteBack(ProductOrderFragment.this, paymentWebViewIntentData.getReturnTransactionId(), 0);
                                }
                            }
                        } else {
                            //NFT 임시 ID 삭제 시작
                            if(receiveProductData.getMarketType() == 2){
                                if(transactionExternalCardPaymentId != null && !transactionExternalCardPaymentId.equals("")){
                                    transactionStepCancel(transactionExternalCardPaymentId);
                                }
                            }else {
                                Toast.makeText(mContext, getString(R.string.common_product_order_payment_cancel), Toast.LENGTH_LONG).show();
                            }
                            // Without a transaction id the payment counts as cancelled: market
                            // type 2 cancels the pending transaction, others show a cancel toast,
                            // and both reload.
                            onRefresh();
                        }
                    }
                }
            }
        }else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_NFT_AGREE_VIEW_ACTIVITY){
            // Only COMPLETE from the agreement screen starts the transaction; any other result
            // shows a notice and starts nothing.
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_NFT_AGREE_VIEW_ACTIVITY_COMPLETE){
                doTransactionStart();
            }else {
                Toast.makeText(mContext, getString(R.string.str_nft_agree_content_03), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens the agreement screen; its result is handled in onActivityResult.
     */
    private void goNFTAgreeView() {
        Intent intent = new Intent(mContext, NFTAgreeViewActivity.class);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_NFT_AGREE_VIEW_ACTIVITY);
    }

    /**
     * Builds the NFT request from the transaction id and the mall id from the launch data.
     */
    private void startNFTTransaction(String transactionId) {
        //NFT 추가
        TxItemTypeTransactionNFTStartData transactionNFTStartData = new TxItemTypeTransactionNFTStartData(transactionId, productOrderIntentData.getMall_id());

        String jsonMessage = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().toJson(transactionNFTStartData);

        MMUtil.e_log("NFT 발행?");

        transactionNFTStartData(transactionId, jsonMessage);
    }

    /**
     * Issues the NFT for the transaction; the overlay is turned on here and off in the callbacks.
     */
    private void transactionNFTStartData(String mall_transaction_id, String jsonMessage) {
        ((MainApplication)mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_START_NFT_TRANSACTION, mall_transaction_id, jsonMessage, new DataModule.DataModuleListener<String>() {
            @Override
            public void onResult(int serviceCode, String receiveData) {
                if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    MMUtil.e_log("발행성공?");
                    ((MainApplication)mContext).progressOFF(getActivity());
                    // Success shows the NFT alarm dialog carrying the transaction id; its button
                    // mode 0 leaves through onGoBack.
                    showInformationDialog(ApplicationCommonData.DIALOG_TYPE_NFT_ALARM, getString(R.string.dialog_message_setting_view_push_alarm_title), getString(R.string.common_nft_product_order_ok), mall_transaction_id);

                }
            }

            @Override
            public void onFailure(int serviceCode, String resultMessage) {
                MMUtil.e_log("failureStatus :: "+serviceCode);
                MMUtil.e_log("resultMessage :: "+resultMessage);

                ((MainApplication)mContext).progressOFF(getActivity());

                if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();

                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();

                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                } else if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    /**
     * Cancels a pending transaction and reports the outcome in a toast on success.
     */
    private void transactionStepCancel(String transactionId) {
        // The stored id is cleared before the request, and callers only cancel a non-empty id, so
        // the same transaction is not cancelled twice from here.
        transactionExternalCardPaymentId = "";

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_CANCEL, "" + transactionId, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int serviceCode, DataItemTypeBaseData createData) {
                if (serviceCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (createData != null) {
                        // The done message needs a non-null body; a success without one shows the
                        // step error instead.
                        Toast.makeText(mContext, getString(R.string.common_transaction_nft_statement_cancel_done), Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(mContext, getString(R.string.common_transaction_statement_step_error), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int resultStatus, String Message) {
                StringBuilder sb = new StringBuilder();
                if (resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    sb.append(Message);
                } else if (resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    sb.append(Message);

                } else if (resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    sb.append(Message);

                } else if (resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    sb.append(Message);

                } else if (resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    sb.append(getString(R.string.common_error_netowrk_message));
                } else if (resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    sb.append(getString(R.string.common_error_netowrk_message));

                }

            }
        });

    }

    /**
     * Combines the NFT flags of the launch data and the product: true when both are null, both Y,
     * or launch N with product Y; false when launch Y with product N, or both N.
     */
    private boolean getNFTEnabled(){
        boolean isNFTEnabled = true;
        try{
            // Each pair is compared in order; any pair not listed, such as one side null or a
            // value other than Y or N, leaves the starting true.
            if(productOrderIntentData.getNFTEnable() == null && receiveProductData.getNFTEnable() == null){
                isNFTEnabled = true;
            }else if(productOrderIntentData.getNFTEnable().equals("N") && receiveProductData.getNFTEnable().equals("Y")){
                isNFTEnabled = true;
            }else if(productOrderIntentData.getNFTEnable().equals("Y") && receiveProductData.getNFTEnable().equals("N")){
                isNFTEnabled = false;
            }else if(productOrderIntentData.getNFTEnable().equals("Y") && receiveProductData.getNFTEnable().equals("Y")){//둘다 켜져있다.
                isNFTEnabled = true;
            }else if(productOrderIntentData.getNFTEnable().equals("N") && receiveProductData.getNFTEnable().equals("N")){//둘다 꺼져있다.
                isNFTEnabled = false;
            }
        }catch (Exception e){
            e.printStackTrace();
            // A null on one side throws inside the comparisons, and the catch also returns true.
            isNFTEnabled = true;
        }
        return isNFTEnabled;
    }
    /**
     * Adds the card item when the display type allows it and adjusts the paymentSelectMode field;
     * the parameter of the same name is the choice saved before the rebuild.
     */
    private void setCardMenu(int paymentMode, int paymentSelectMode, List<MenuCellButtonType2Item> menuBaseType2Items) {
        if (paymentMode == PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ALL || paymentMode == PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_CARD) {
            MenuCellButtonType2Item cardItem = new MenuCellButtonType2Item(
                    "PAYMENT_CARD",
                    ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_9,
                    R.drawable.content_selected_box,
                    R.drawable.content_unselected_box,
                    PRODUCT_ORDER_PAYMENT_CARD,
                    getString(R.string.fragment_product_order_payment_select_card_title),
                    ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON,
                    "",
                    "");
            menuBaseType2Items.add(cardItem);

            // ONLY_CARD turns a saved DURIAN into CARD; ALL restores the saved choice whatever it
            // was.
            if (paymentMode == PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_CARD) {
                if (paymentSelectMode == PRODUCT_ORDER_PAYMENT_DURIAN) {
                    this.paymentSelectMode = PRODUCT_ORDER_PAYMENT_CARD;
                }
            } else {
                this.paymentSelectMode = paymentSelectMode;
            }
        }
    }

    /**
     * Shows the NFT alarm dialog and passes the transaction id through to onClickButton.
     */
    private void showInformationDialog(int dialog_id, String title, String message, String transaction_id) {
        InformationDialogItem dialogItem = new InformationDialogItem(dialog_id, title, message);
        InformationNFTAlarmDialog.newInstance(dialogItem, this, transaction_id).show(getChildFragmentManager(), "InformationDialog");
    }

    /**
     * Shows the error dialog used when a transaction start fails with FAILURE_COMMON.
     */
    private void showInformationErrorDialog(int dialog_id, String title, String message) {
        InformationDialogItem dialogItem = new InformationDialogItem(dialog_id, title, message);
        InformationErrorAlarmDialog.newInstance(dialogItem, this).show(getChildFragmentManager(), "InformationErrorDialog");
    }

    /**
     * Any button dismisses the dialog; button mode 0 also leaves the screen.
     */
    @Override
    public void onClickButton(InformationNFTAlarmDialog dialogFragment, InformationDialogItem dialogItem, int buttonMode, String transaction_id) {
        dialogFragment.CancelDialog();

        if (buttonMode == 0) {
            if (productOrderFragmentListener != null) {
                productOrderFragmentListener.onGoBack(ProductOrderFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN);
            }
        }

    }

    /**
     * Deposit and address dialogs are only dismissed here; address results come through
     * onReturnData.
     */
    @Override
    public void onClickButton(WalletDepositDialog dialogFragment, int buttonMode) {
        dialogFragment.CancelDialog();
    }

    @Override
    public void onClickButton(AddressRegistrationDialog dialogFragment, int buttonMode) {
        dialogFragment.CancelDialog();

    }

    /**
     * Result of the address dialogs used for market type 1; only dialog type 6213 is handled, and
     * the picked-address data is checked before the registration data.
     */
    @Override
    public void onReturnData(int dialogType, AddressViewIntentData addressViewIntentData, AddressRegistrationIntentData addressRegistrationIntentData) {
        if (dialogType == 6213) {
            if (addressViewIntentData != null) {
                // A picked address of view type 1011 is kept and loaded; a blank id clears the
                // address and offers retry.
                if (addressViewIntentData.getAddressViewType() == 1011) {
                    if (addressViewIntentData.getAddressId() != null && !addressViewIntentData.getAddressId().trim().equals("")) {
                        returnAddressId = addressViewIntentData.getAddressId();
                        addressLoadData(addressViewIntentData.getAddressId());
                    } else {
                        returnAddressId = null;
                        setAddressInfo(null, PRODUCT_ORDER_ADDRESS_NONE);
                    }
                }
            } else if (addressRegistrationIntentData != null) {
                // A registered address of type 1041, the code goStart by
                // goAddressRegistrationActivity, is handled the same way.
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
     * Button mode 0 leaves the screen after a failed transaction start; other modes only close the
     * dialog.
     */
    @Override
    public void onClickButton(InformationErrorAlarmDialog dialogFragment, InformationDialogItem dialogItem, int buttonMode) {
        dialogFragment.CancelDialog();

        if (buttonMode == 0) {
            if (productOrderFragmentListener != null) {
                productOrderFragmentListener.onGoBack(ProductOrderFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN);
            }
        }
    }
}
