/*
 * Shows the statement for one trade, loaded from the server by the transaction id in the intent
 * data, and lets the signed-in seller or buyer move that trade to its next step. The first
 * selection calls onRefresh, which loads the statement; setTransactionInfo then fills the product,
 * delivery and payment sections and picks the one control panel that matches the user's role and
 * the trade step. Most step buttons open an InformationDialog, and a confirmed dialog sends a step
 * request whose success reloads the statement. The purchase path runs through a luxury agreement
 * screen or a certification check, and then an auth web view, before the purchase screen.
 * receiveTransactionData holds the latest statement for every click handler, while MainApplication
 * supplies the user id, the progress indicator and the last click time used to ignore rapid repeat
 * clicks.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dh.util.CustomSwipeToRefresh;
import com.dh.util.DHUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.AuthWebViewActivity;
import com.taldadex.durian.Activities.DisputeRegistrationActivity;
import com.taldadex.durian.Activities.GlobalProductViewActivity;
import com.taldadex.durian.Activities.IntentData.AuthWebViewIntentData;
import com.taldadex.durian.Activities.IntentData.DisputeRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.ImageIntentData;
import com.taldadex.durian.Activities.IntentData.MallProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.TransactionPurchaseIntentData;
import com.taldadex.durian.Activities.IntentData.TransactionStatementIntentData;
import com.taldadex.durian.Activities.IntentData.UserShopIntentData;
import com.taldadex.durian.Activities.IntentData.VtrViewIntentData;
import com.taldadex.durian.Activities.LuxuryAgreeViewActivity;
import com.taldadex.durian.Activities.MallProductViewActivity;
import com.taldadex.durian.Activities.ProductViewActivity;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.TransactionPurchaseActivity;
import com.taldadex.durian.Activities.UserShopActivity;
import com.taldadex.durian.Activities.VtrViewActivity;
import com.taldadex.durian.Activities.WholesaleProductViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.AppCode.TransactionCodeData;
import com.taldadex.durian.Data.AppCode.UserCodeData;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeAddressData;
import com.taldadex.durian.DataModule.DataItemTypeAuthInfoData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeProductData;
import com.taldadex.durian.DataModule.DataItemTypeTransactionStatementData;
import com.taldadex.durian.DataModule.DataItemTypeUserDetailData;
import com.taldadex.durian.DataModule.DataItemTypeUserInfoData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeVtrRoomRegistrationData;
import com.taldadex.durian.Dialog.InformationDialog;
import com.taldadex.durian.Dialog.InformationDialogItem;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.List;

/**
 * The fragment is its own listener for error view buttons, swipe refresh, view clicks and dialog
 * buttons, so every user event lands in one of the handler methods at the end of the class. Those
 * handlers then call the loaders and navigation helpers that share the receiveTransactionData
 * field.
 */
public class TransactionStatementFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        InformationDialog.InformationDialogListener{
    /**
     * The host implements this callback to close the screen. Every call in this class passes
     * INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_RETURN as resultCode, whether the reason
     * is a finished cancel, missing data, a failed step request or the error view's back button.
     */
    public interface TransactionStatementFragmentListener extends GenericFragmentListener {
        void onGoBack(TransactionStatementFragment _this, int resultCode);
    }

    /**
     * Assigned only by newInstance. Every use checks it for null first, so an instance created any
     * other way still loads and shows data but never asks its host to close.
     */
    private TransactionStatementFragmentListener transactionStatementFragmentListener = null;
    /**
     * Bound in onActivityCreated. onRefresh turns its spinner off at once, and the app-wide
     * progress indicator started by each loader is what shows the load is running.
     */
    private CustomSwipeToRefresh swipeLayout;
    /**
     * View references for the transaction info block: step name, step date, product card,
     * quantity, delivery type badge and option row. They are all bound in onActivityCreated and
     * rewritten on every successful load.
     */
    private TextView fragment_transaction_statement_transaction_info_container_transaction_step_textview;
    private TextView fragment_transaction_statement_transaction_info_container_transaction_date_textview;
    private LinearLayout fragment_transaction_statement_transaction_info_container_product_info;
    private TextView fragment_transaction_statement_transaction_info_container_product_title_textview;
    private TextView fragment_transaction_statement_transaction_info_container_quantity_textview;
    private LinearLayout fragment_transaction_statement_transaction_info_container_product_imageView_area;
    private ImageView fragment_transaction_statement_transaction_info_container_product_imageView;
    private FrameLayout fragment_transaction_statement_transaction_info_container_product_view_button;
    private FrameLayout fragment_transaction_statement_transaction_info_container_unavailable_view;
    private LinearLayout fragment_transaction_statement_transaction_info_container_delivery_type_area;
    private FrameLayout fragment_transaction_statement_transaction_info_container_delivery_type_icon;
    private TextView fragment_transaction_statement_transaction_info_container_delivery_type_icon_titleview;
    private LinearLayout fragment_transaction_statement_transaction_info_container_option_layout;
    private TextView fragment_transaction_statement_transaction_info_container_option_textview;
    /**
     * View references for the card that shows the other party of the trade. setTraderInfo fills
     * it, and its button opens that user's shop through goUserShopActivity.
     */
    private LinearLayout fragment_transaction_statement_trader_info_container;
    private TextView fragment_transaction_statement_trader_info_container_title;
    private ImageView fragment_transaction_statement_trader_info_container_trader_info_area_contents_imageview;
    private TextView fragment_transaction_statement_trader_info_container_trader_info_area_contents_trader_nickname_textview;
    private FrameLayout fragment_transaction_statement_trader_info_container_trader_info_area_contents_trader_info_button;
    /**
     * Title labels in the payment block. setTransactionInfo gives them either the luxury strings
     * or the default strings, based on the product's market type.
     */
    private TextView fragment_transaction_statement_payment_info_product_price_titleview;
    private TextView fragment_transaction_statement_payment_info_product_quantity_titleview;

    /**
     * Label on the buyer's purchase button, which is relabelled by market type together with the
     * payment titles.
     */
    private TextView fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view_purchase_button_title;
    private TextView fragment_transaction_statement_payment_info_delivery_cost_titleview;

    /**
     * The luxury fee guide is shown only when the market type is 4. The delivery cost row is
     * hidden when the market type is 2.
     */
    private LinearLayout fragment_transaction_statement_payment_info_payment_fee_luxury_guide_layout;
    private RelativeLayout fragment_transaction_statement_payment_info_delivery_cost_layout;


    /**
     * Value labels in the payment block, filled by setPaymentInfo. The fee area is only shown to
     * the buyer when the fee is above zero.
     */
    private TextView fragment_transaction_statement_payment_info_product_price_textview;
    private TextView fragment_transaction_statement_payment_info_product_quantity_textview;
    private TextView fragment_transaction_statement_payment_info_delivery_cost_textview;
    private RelativeLayout fragment_transaction_statement_payment_info_fee_info_area;
    private TextView fragment_transaction_statement_payment_info_fee_info_textview;
    private TextView fragment_transaction_statement_payment_info_product_total_price_textview;
    /**
     * Shipping address views. The container starts hidden, and setDeliveryInfo decides from role
     * and step whether the address and its cover are visible.
     */
    private LinearLayout fragment_transaction_statement_address_container;
    private TextView fragment_transaction_statement_address_container_address_info_area_recipient;
    private TextView fragment_transaction_statement_address_container_address_info_area_address;
    private FrameLayout fragment_transaction_statement_address_container_address_info_area_cover;
    private TextView fragment_transaction_statement_address_container_address_info_area_cover_textview;
    /**
     * Shown only when the statement carries a non-blank location, in which case it replaces the
     * address block.
     */
    private LinearLayout fragment_transaction_statement_direct_container;
    private TextView fragment_transaction_statement_direct_container_location;
    /**
     * Starts the room registration in doVtr. setTransactionInfo hides it for market type 2, and
     * for a seller when the statement type is TRANSACTION_STATEMENT_TYPE_VTR_PRODUCT_VIEW.
     */
    private FrameLayout fragment_transaction_statement_vtr_button;
    /**
     * The control area has one seller panel and one buyer panel, and each holds one view per trade
     * step. After a load, at most one step view is VISIBLE, and only the buttons inside it are
     * clickable.
     */
    private LinearLayout fragment_transaction_statement_transaction_control_container;
    private LinearLayout fragment_transaction_statement_transaction_control_container_seller;
    private LinearLayout fragment_transaction_statement_transaction_control_container_seller_start_transaction_view;
    private FrameLayout fragment_transaction_statement_transaction_control_container_seller_start_transaction_view_cancel_button;
    private LinearLayout fragment_transaction_statement_transaction_control_container_seller_complete_deposit_view;
    private FrameLayout fragment_transaction_statement_transaction_control_container_seller_complete_deposit_view_refund_button;
    private FrameLayout fragment_transaction_statement_transaction_control_container_seller_complete_deposit_view_confirm_deposit_button;
    private LinearLayout fragment_transaction_statement_transaction_control_container_seller_confirm_deposit_view;
    private FrameLayout fragment_transaction_statement_transaction_control_container_seller_confirm_deposit_view_refund_button;
    private FrameLayout fragment_transaction_statement_transaction_control_container_seller_confirm_deposit_view_start_delivery_button;
    private LinearLayout fragment_transaction_statement_transaction_control_container_seller_start_delivery_view;
    private FrameLayout fragment_transaction_statement_transaction_control_container_seller_start_delivery_view_refund_button;
    private LinearLayout fragment_transaction_statement_transaction_control_container_seller_dispute_view;
    private FrameLayout fragment_transaction_statement_transaction_control_container_seller_dispute_view_refund_button;
    private FrameLayout fragment_transaction_statement_transaction_control_container_seller_dispute_view_inquiry_button;
    private LinearLayout fragment_transaction_statement_transaction_control_container_buyer;
    private LinearLayout fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view;
    private FrameLayout fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view_cancel_button;
    private FrameLayout fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view_purchase_button;
    private LinearLayout fragment_transaction_statement_transaction_control_container_buyer_complete_deposit_view;
    private FrameLayout fragment_transaction_statement_transaction_control_container_buyer_complete_deposit_view_refund_button;
    private LinearLayout fragment_transaction_statement_transaction_control_container_buyer_confirm_deposit_view;
    private FrameLayout fragment_transaction_statement_transaction_control_container_buyer_confirm_deposit_view_dispute_button;
    private LinearLayout fragment_transaction_statement_transaction_control_container_buyer_start_delivery_view;
    private FrameLayout fragment_transaction_statement_transaction_control_container_buyer_start_delivery_view_dispute_button;
    private FrameLayout fragment_transaction_statement_transaction_control_container_buyer_start_delivery_view_complete_transaction_button;
    private LinearLayout fragment_transaction_statement_transaction_control_container_buyer_dispute_view;
    private FrameLayout fragment_transaction_statement_transaction_control_container_buyer_dispute_view_continue_button;
    private FrameLayout fragment_transaction_statement_transaction_control_container_buyer_dispute_view_inquiry_button;
    /**
     * Sits over the content. It starts in READY state, switches to NONE after a successful load,
     * and to RETRY, BACK or SIGNIN on failures.
     */
    private CommonErrorView fragment_transaction_statement_error_view;

    /**
     * Cached root view. onCreateView inflates only while this is null, so repeated view creation
     * returns the same hierarchy and the references bound to it stay valid.
     */
    private View mainView;
    /**
     * Supplies the transaction id for every request and the statement type checked when the seller
     * panel is set up.
     */
    private TransactionStatementIntentData transactionStatementIntentData;
    /**
     * The most recent successfully loaded statement. It stays null until the first load succeeds,
     * which is why the navigation helpers check it before reading from it.
     */
    private DataItemTypeTransactionStatementData receiveTransactionData;

    /**
     * No-argument constructor that the fragment framework needs in order to create the fragment.
     * Real setup goes through newInstance.
     */
    public TransactionStatementFragment() {
    }

    /**
     * Assigns the display item, first-view flag, intent data and listener straight onto the new
     * instance rather than through an arguments Bundle.
     */
    public static TransactionStatementFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView,
                                                   TransactionStatementIntentData transactionStatementIntentData,
                                                   TransactionStatementFragmentListener transactionStatementFragmentListener) {
        TransactionStatementFragment fragment = new TransactionStatementFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.transactionStatementIntentData = transactionStatementIntentData;
        fragment.transactionStatementFragmentListener = transactionStatementFragmentListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout only on the first call and keeps it in mainView. It also captures the
     * application context, which the rest of the class casts to MainApplication.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_transaction_statement, container, false);
            // The application context, not the activity, is stored here. Every ((MainApplication)
            // mContext) cast below depends on it being the app's MainApplication.
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    /**
     * Binds every view, registers this fragment as the click and refresh listener, and sets the
     * starting visibility and clickability. The server data is not loaded here; that waits for
     * onFragmentSelected.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MMUtil.log("TransactionStatementFragment - " + "onActivityCreated()");

        // The refresh gesture calls onRefresh on this fragment, which reloads the statement.
        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_transaction_statement_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_transaction_statement_transaction_info_container_transaction_step_textview = (TextView) mainView.findViewById(R.id.fragment_transaction_statement_transaction_info_container_transaction_step_textview);
        fragment_transaction_statement_transaction_info_container_transaction_date_textview = (TextView) mainView.findViewById(R.id.fragment_transaction_statement_transaction_info_container_transaction_date_textview);
        fragment_transaction_statement_transaction_info_container_product_info = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_info_container_product_info);
        fragment_transaction_statement_transaction_info_container_product_title_textview = (TextView) mainView.findViewById(R.id.fragment_transaction_statement_transaction_info_container_product_title_textview);
        fragment_transaction_statement_transaction_info_container_delivery_type_area = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_info_container_delivery_type_area);
        fragment_transaction_statement_transaction_info_container_delivery_type_icon = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_info_container_delivery_type_icon);
        fragment_transaction_statement_transaction_info_container_delivery_type_icon_titleview = (TextView) mainView.findViewById(R.id.fragment_transaction_statement_transaction_info_container_delivery_type_icon_titleview);
        fragment_transaction_statement_transaction_info_container_quantity_textview = (TextView) mainView.findViewById(R.id.fragment_transaction_statement_transaction_info_container_quantity_textview);
        fragment_transaction_statement_transaction_info_container_product_imageView_area = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_info_container_product_imageView_area);
        fragment_transaction_statement_transaction_info_container_product_imageView = (ImageView) mainView.findViewById(R.id.fragment_transaction_statement_transaction_info_container_product_imageView);
        fragment_transaction_statement_transaction_info_container_product_view_button = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_info_container_product_view_button);
        // onClick tells buttons apart by their view tag, not their id. So the tag assigned in the
        // layout decides which branch handles this button.
        fragment_transaction_statement_transaction_info_container_product_view_button.setOnClickListener(this);
        fragment_transaction_statement_transaction_info_container_unavailable_view = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_info_container_unavailable_view);
        fragment_transaction_statement_trader_info_container = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_statement_trader_info_container);
        fragment_transaction_statement_trader_info_container_title = (TextView) mainView.findViewById(R.id.fragment_transaction_statement_trader_info_container_title);
        fragment_transaction_statement_trader_info_container_trader_info_area_contents_imageview = (ImageView) mainView.findViewById(R.id.fragment_transaction_statement_trader_info_container_trader_info_area_contents_imageview);
        fragment_transaction_statement_trader_info_container_trader_info_area_contents_trader_nickname_textview = (TextView) mainView.findViewById(R.id.fragment_transaction_statement_trader_info_container_trader_info_area_contents_trader_nickname_textview);
        fragment_transaction_statement_trader_info_container_trader_info_area_contents_trader_info_button = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_statement_trader_info_container_trader_info_area_contents_trader_info_button);
        // The trader card button leads to goUserShopActivity, which opens the shop of whichever
        // party is not the current user.
        fragment_transaction_statement_trader_info_container_trader_info_area_contents_trader_info_button.setOnClickListener(this);

        fragment_transaction_statement_payment_info_product_price_titleview = (TextView) mainView.findViewById(R.id.fragment_transaction_statement_payment_info_product_price_titleview);
        fragment_transaction_statement_payment_info_product_quantity_titleview = (TextView) mainView.findViewById(R.id.fragment_transaction_statement_payment_info_product_quantity_titleview);
        fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view_purchase_button_title = (TextView) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view_purchase_button_title);
        fragment_transaction_statement_payment_info_delivery_cost_titleview = (TextView) mainView.findViewById(R.id.fragment_transaction_statement_payment_info_delivery_cost_titleview);
        fragment_transaction_statement_payment_info_payment_fee_luxury_guide_layout = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_statement_payment_info_payment_fee_luxury_guide_layout);
        fragment_transaction_statement_payment_info_delivery_cost_layout = (RelativeLayout) mainView.findViewById(R.id.fragment_transaction_statement_payment_info_delivery_cost_layout);
        fragment_transaction_statement_transaction_info_container_option_layout = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_info_container_option_layout);
        fragment_transaction_statement_transaction_info_container_option_textview = (TextView) mainView.findViewById(R.id.fragment_transaction_statement_transaction_info_container_option_textview);
        // The option row stays hidden until setTransactionInfo sees market type 5 or 6.
        fragment_transaction_statement_transaction_info_container_option_layout.setVisibility(View.GONE);

        fragment_transaction_statement_payment_info_product_price_textview = (TextView) mainView.findViewById(R.id.fragment_transaction_statement_payment_info_product_price_textview);
        fragment_transaction_statement_payment_info_product_quantity_textview = (TextView) mainView.findViewById(R.id.fragment_transaction_statement_payment_info_product_quantity_textview);
        fragment_transaction_statement_payment_info_delivery_cost_textview = (TextView) mainView.findViewById(R.id.fragment_transaction_statement_payment_info_delivery_cost_textview);
        fragment_transaction_statement_payment_info_fee_info_area = (RelativeLayout) mainView.findViewById(R.id.fragment_transaction_statement_payment_info_fee_info_area);
        fragment_transaction_statement_payment_info_fee_info_textview = (TextView) mainView.findViewById(R.id.fragment_transaction_statement_payment_info_fee_info_textview);
        fragment_transaction_statement_payment_info_product_total_price_textview = (TextView) mainView.findViewById(R.id.fragment_transaction_statement_payment_info_product_total_price_textview);
        fragment_transaction_statement_address_container = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_statement_address_container);
        // The address block starts hidden, so nothing shows before setDeliveryInfo has decided
        // visibility from the loaded data.
        fragment_transaction_statement_address_container.setVisibility(View.GONE);
        fragment_transaction_statement_address_container_address_info_area_recipient = (TextView) mainView.findViewById(R.id.fragment_transaction_statement_address_container_address_info_area_recipient);
        fragment_transaction_statement_address_container_address_info_area_address = (TextView) mainView.findViewById(R.id.fragment_transaction_statement_address_container_address_info_area_address);
        fragment_transaction_statement_address_container_address_info_area_cover = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_statement_address_container_address_info_area_cover);
        // The address cover also starts hidden. setDeliveryInfo shows it for some seller steps,
        // together with a cover message.
        fragment_transaction_statement_address_container_address_info_area_cover.setVisibility(View.GONE);
        fragment_transaction_statement_address_container_address_info_area_cover_textview = (TextView) mainView.findViewById(R.id.fragment_transaction_statement_address_container_address_info_area_cover_textview);
        fragment_transaction_statement_direct_container = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_statement_direct_container);
        // The direct deal block starts hidden and is shown only when the loaded statement has a
        // location.
        fragment_transaction_statement_direct_container.setVisibility(View.GONE);
        fragment_transaction_statement_direct_container_location = (TextView) mainView.findViewById(R.id.fragment_transaction_statement_direct_container_location);
        fragment_transaction_statement_vtr_button = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_statement_vtr_button);
        // The room button starts the flow in doVtr.
        fragment_transaction_statement_vtr_button.setOnClickListener(this);
        fragment_transaction_statement_transaction_control_container = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container);
        fragment_transaction_statement_transaction_control_container_seller = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_seller);
        fragment_transaction_statement_transaction_control_container_seller_start_transaction_view = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_seller_start_transaction_view);
        fragment_transaction_statement_transaction_control_container_seller_start_transaction_view_cancel_button = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_seller_start_transaction_view_cancel_button);
        fragment_transaction_statement_transaction_control_container_seller_start_transaction_view_cancel_button.setOnClickListener(this);
        // Setting an OnClickListener makes a view clickable, so each step button is switched back
        // to not clickable right after. The buttons stay inert until setTransactionInfo enables
        // the ones for the current step.
        fragment_transaction_statement_transaction_control_container_seller_start_transaction_view_cancel_button.setClickable(false);
        fragment_transaction_statement_transaction_control_container_seller_complete_deposit_view = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_seller_complete_deposit_view);
        fragment_transaction_statement_transaction_control_container_seller_complete_deposit_view_refund_button = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_seller_complete_deposit_view_refund_button);
        fragment_transaction_statement_transaction_control_container_seller_complete_deposit_view_refund_button.setOnClickListener(this);
        // The same listener-then-disable order is repeated for every seller and buyer step button
        // below, for the same reason.
        fragment_transaction_statement_transaction_control_container_seller_complete_deposit_view_refund_button.setClickable(false);
        fragment_transaction_statement_transaction_control_container_seller_complete_deposit_view_confirm_deposit_button = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_seller_complete_deposit_view_confirm_deposit_button);
        fragment_transaction_statement_transaction_control_container_seller_complete_deposit_view_confirm_deposit_button.setOnClickListener(this);
        fragment_transaction_statement_transaction_control_container_seller_complete_deposit_view_confirm_deposit_button.setClickable(false);
        fragment_transaction_statement_transaction_control_container_seller_confirm_deposit_view = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_seller_confirm_deposit_view);
        fragment_transaction_statement_transaction_control_container_seller_confirm_deposit_view_refund_button = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_seller_confirm_deposit_view_refund_button);
        fragment_transaction_statement_transaction_control_container_seller_confirm_deposit_view_refund_button.setOnClickListener(this);
        fragment_transaction_statement_transaction_control_container_seller_confirm_deposit_view_refund_button.setClickable(false);
        fragment_transaction_statement_transaction_control_container_seller_confirm_deposit_view_start_delivery_button = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_seller_confirm_deposit_view_start_delivery_button);
        fragment_transaction_statement_transaction_control_container_seller_confirm_deposit_view_start_delivery_button.setOnClickListener(this);
        fragment_transaction_statement_transaction_control_container_seller_confirm_deposit_view_start_delivery_button.setClickable(false);
        fragment_transaction_statement_transaction_control_container_seller_start_delivery_view = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_seller_start_delivery_view);
        fragment_transaction_statement_transaction_control_container_seller_start_delivery_view_refund_button = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_seller_start_delivery_view_refund_button);
        fragment_transaction_statement_transaction_control_container_seller_start_delivery_view_refund_button.setOnClickListener(this);
        fragment_transaction_statement_transaction_control_container_seller_start_delivery_view_refund_button.setClickable(false);
        fragment_transaction_statement_transaction_control_container_seller_dispute_view = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_seller_dispute_view);
        fragment_transaction_statement_transaction_control_container_seller_dispute_view_refund_button = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_seller_dispute_view_refund_button);
        fragment_transaction_statement_transaction_control_container_seller_dispute_view_refund_button.setOnClickListener(this);
        fragment_transaction_statement_transaction_control_container_seller_dispute_view_refund_button.setClickable(false);
        fragment_transaction_statement_transaction_control_container_seller_dispute_view_inquiry_button = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_seller_dispute_view_inquiry_button);
        fragment_transaction_statement_transaction_control_container_seller_dispute_view_inquiry_button.setOnClickListener(this);
        fragment_transaction_statement_transaction_control_container_seller_dispute_view_inquiry_button.setClickable(false);
        fragment_transaction_statement_transaction_control_container_buyer = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_buyer);
        fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view);
        fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view_cancel_button = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view_cancel_button);
        fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view_cancel_button.setOnClickListener(this);
        fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view_cancel_button.setClickable(false);
        fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view_purchase_button = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view_purchase_button);
        fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view_purchase_button.setOnClickListener(this);
        fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view_purchase_button.setClickable(false);
        fragment_transaction_statement_transaction_control_container_buyer_complete_deposit_view = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_buyer_complete_deposit_view);
        fragment_transaction_statement_transaction_control_container_buyer_complete_deposit_view_refund_button = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_buyer_complete_deposit_view_refund_button);
        fragment_transaction_statement_transaction_control_container_buyer_complete_deposit_view_refund_button.setOnClickListener(this);
        fragment_transaction_statement_transaction_control_container_buyer_complete_deposit_view_refund_button.setClickable(false);
        fragment_transaction_statement_transaction_control_container_buyer_confirm_deposit_view = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_buyer_confirm_deposit_view);
        fragment_transaction_statement_transaction_control_container_buyer_confirm_deposit_view_dispute_button = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_buyer_confirm_deposit_view_dispute_button);
        fragment_transaction_statement_transaction_control_container_buyer_confirm_deposit_view_dispute_button.setOnClickListener(this);
        fragment_transaction_statement_transaction_control_container_buyer_confirm_deposit_view_dispute_button.setClickable(false);
        fragment_transaction_statement_transaction_control_container_buyer_start_delivery_view = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_buyer_start_delivery_view);
        fragment_transaction_statement_transaction_control_container_buyer_start_delivery_view_dispute_button = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_buyer_start_delivery_view_dispute_button);
        fragment_transaction_statement_transaction_control_container_buyer_start_delivery_view_dispute_button.setOnClickListener(this);
        fragment_transaction_statement_transaction_control_container_buyer_start_delivery_view_dispute_button.setClickable(false);
        fragment_transaction_statement_transaction_control_container_buyer_start_delivery_view_complete_transaction_button = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_buyer_start_delivery_view_complete_transaction_button);
        fragment_transaction_statement_transaction_control_container_buyer_start_delivery_view_complete_transaction_button.setOnClickListener(this);
        fragment_transaction_statement_transaction_control_container_buyer_start_delivery_view_complete_transaction_button.setClickable(false);
        fragment_transaction_statement_transaction_control_container_buyer_dispute_view = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_buyer_dispute_view);
        fragment_transaction_statement_transaction_control_container_buyer_dispute_view_continue_button = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_buyer_dispute_view_continue_button);
        fragment_transaction_statement_transaction_control_container_buyer_dispute_view_continue_button.setOnClickListener(this);
        fragment_transaction_statement_transaction_control_container_buyer_dispute_view_continue_button.setClickable(false);
        fragment_transaction_statement_transaction_control_container_buyer_dispute_view_inquiry_button = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_statement_transaction_control_container_buyer_dispute_view_inquiry_button);
        fragment_transaction_statement_transaction_control_container_buyer_dispute_view_inquiry_button.setOnClickListener(this);
        fragment_transaction_statement_transaction_control_container_buyer_dispute_view_inquiry_button.setClickable(false);
        // The error view reports its button presses back through onClickErrorViewButton on this
        // fragment.
        fragment_transaction_statement_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_transaction_statement_error_view);
        fragment_transaction_statement_error_view.setViewPadding(new PaddingDataType(0,0,0,112));
        fragment_transaction_statement_error_view.setCommonErrorViewListener(this);
        fragment_transaction_statement_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // READY is the state before any load. transactionLoadData later replaces it with NONE on
        // success, or with a retry, back or sign-in state on failure.
        fragment_transaction_statement_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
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
     * Ignores every event code.
     */
    @Override
    public void onFragmentEvent(int eventCode) {
    }

    /**
     * Only logs. It takes no navigation action itself.
     */
    public void onBackPressed() {
        MMUtil.log("TransactionStatementFragment - " + "onBackPressed()");
    }

    /**
     * The first selection starts the load. Later selections do not reload; they only switch the
     * error view to the sign-in state if the user id has become blank meanwhile.
     */
    public void onFragmentSelected() {
        MMUtil.log("TransactionStatementFragment - " + "onFragmentSelected()");
        // The inherited flag is set before onRefresh runs, so a second selection arriving while
        // the first load is in progress does not start another load.
        if(isInitLoadedContents != true) {
            isInitLoadedContents = true;

            onRefresh();
        } else {
            // A trimmed empty user id is treated as signed out throughout this class.
            if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("") == true) {
                fragment_transaction_statement_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
            }
        }
    }

    public void onFragmentDeselected() {
        MMUtil.log("TransactionStatementFragment - " + "onFragmentDeselected()");
    }

    /**
     * Sends a step-change request of the given communication type for this transaction. On success
     * with data, the statement is reloaded so the panels match the new step; the one exception is
     * the type checked below, which closes the screen. Success without data, and every failure,
     * shows a message and closes the screen.
     */
    private void transactionStepLoadData(int type) {
        ((MainApplication) mContext).progressON(getActivity());

        String id = transactionStatementIntentData.getTransactionId();
        // Only the transaction id is sent. The server decides the new step from the request type.
        DataModule.getInstance().dataCommunication(mContext, type, "" + id, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            public void onResult(int resultCode, DataItemTypeBaseData dataItemTypeData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                switch (resultCode) {
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS: {
                        if(dataItemTypeData != null) {
                            // Only a request type equal to 71191 takes this branch: it shows the
                            // cancel-done message and asks the host to close instead of reloading.
                            // Every other step type falls through to onRefresh.
                            if(type == 71191) {
                                Toast.makeText(mContext, getString(R.string.common_transaction_statement_cancel_done), Toast.LENGTH_LONG).show();
                                if (transactionStatementFragmentListener != null) {
                                    transactionStatementFragmentListener.onGoBack(TransactionStatementFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_RETURN);
                                }
                            } else {
                                onRefresh();
                            }
                        } else {
                            // A success code with no data is treated as a failed step: the error
                            // message is shown and the screen closes.
                            Toast.makeText(mContext, getString(R.string.common_transaction_statement_step_error), Toast.LENGTH_LONG).show();
                            if (transactionStatementFragmentListener != null) {
                                transactionStatementFragmentListener.onGoBack(TransactionStatementFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_RETURN);
                            }
                        }
                        break;
                    }
                    // Any other result code only hides the progress indicator, and the screen
                    // stays as it was.
                    default:
                        break;
                }
            }
            // Picks a message for the failure. Server-side failures use the server message, packet
            // and sign-in failures also reset the stored user info, and the two network statuses
            // use the generic network text. Any other code leaves the message empty, so no toast
            // appears, but the screen still closes.
            public void onFailure(int errorCode, String message) {
                String errorMessage = "";
                if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    errorMessage = "" + message;
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    errorMessage = "" + message;
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();

                    errorMessage = "" + message;
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();

                    errorMessage = "" + message;
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    errorMessage = getString(R.string.common_error_netowrk_message);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    errorMessage = getString(R.string.common_error_netowrk_message);
                }

                ((MainApplication) mContext).progressOFF(getActivity());

                // Skips the toast when no message was chosen or the server sent a blank one.
                if(errorMessage.trim().equals("") == false) {
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                }

                // A failed step request always ends the screen, unlike a failed statement load,
                // which stays on screen with an error view.
                if (transactionStatementFragmentListener != null) {
                    transactionStatementFragmentListener.onGoBack(TransactionStatementFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_RETURN);
                }
            }
        });
    }

    /**
     * Loads the full statement for the transaction id and draws it. A success with data stores it
     * and hides the error view. A success with null data closes the screen.
     */
    private void transactionLoadData() {
        ((MainApplication) mContext).progressON(getActivity());

        String id = transactionStatementIntentData.getTransactionId();
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_STATEMENT, "" + id, new DataModule.DataModuleListener<DataItemTypeTransactionStatementData>() {
            public void onResult(int resultCode, DataItemTypeTransactionStatementData dataItemTypeData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                switch (resultCode) {
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS: {
                        if(dataItemTypeData != null) {
                            // The data is stored before it is drawn, so the click handlers and
                            // navigation helpers read the same statement the user is looking at.
                            receiveTransactionData = dataItemTypeData;
                            setTransactionInfo(receiveTransactionData);
                            // Clears the error cover so the filled content becomes visible.
                            fragment_transaction_statement_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                        } else {
                            if (transactionStatementFragmentListener != null) {
                                transactionStatementFragmentListener.onGoBack(TransactionStatementFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_RETURN);
                            }
                        }

                        break;
                    }
                    default:
                        break;
                }
            }
            // Maps each failure to an error view state rather than closing the screen. Server
            // failure gives RETRY with the server message, FAILURE_BACK gives BACK, packet and
            // sign-in failures reset the user and show SIGNIN, and the network statuses give RETRY
            // with generic text. The user then acts through the error view buttons.
            public void onFailure(int errorCode, String message) {
                String errorMessage = "";
                if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    errorMessage = message;

                    fragment_transaction_statement_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    errorMessage = message;

                    fragment_transaction_statement_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, errorMessage);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();

                    fragment_transaction_statement_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();

                    fragment_transaction_statement_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    errorMessage = getString(R.string.common_error_netowrk_message);

                    fragment_transaction_statement_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    errorMessage = getString(R.string.common_error_netowrk_message);

                    fragment_transaction_statement_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                }

                ((MainApplication) mContext).progressOFF(getActivity());
            }
        });
    }

    /**
     * Asks the server for the id to use with the mall product view, starting from the
     * transaction's product id. On success it opens that view with the returned id; on failure it
     * only shows a toast and keeps the statement on screen.
     */
    private void findMallIdLoadData(String productId) {
        ((MainApplication) mContext).progressON(getActivity());
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MALL_FIND, "" + productId, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            public void onResult(int resultCode, DataItemTypeBaseData dataItemTypeData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                switch (resultCode) {
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS: {
                        if(dataItemTypeData != null) {
                            // The id returned by the server, not the product id that was sent, is
                            // passed to the mall view. A success with null data opens nothing.
                            goMallProductViewActivity(dataItemTypeData.getId());
                        }

                        break;
                    }
                    default:
                        break;
                }
            }
            // Every recognised failure code shows a toast, using the server message for
            // server-side codes and the generic network text for the two network codes. Unlike the
            // other loaders, this one never resets user info and never closes the screen.
            public void onFailure(int errorCode, String message) {
                String errorMessage = "";
                if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    errorMessage = message;
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    errorMessage = message;
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    errorMessage = message;
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    errorMessage = message;
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    errorMessage = getString(R.string.common_error_netowrk_message);
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    errorMessage = getString(R.string.common_error_netowrk_message);
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                }

                ((MainApplication) mContext).progressOFF(getActivity());
            }
        });
    }

    /**
     * Both the inquiry button and a confirmed dispute dialog end here, so both open the dispute
     * registration screen; no step request is sent at this point.
     */
    private void doDispute() {
        goDisputeRegistrationActivity();
    }

    /**
     * Draws the whole statement. Product, delivery and payment sections are filled first by the
     * helper methods. It then builds the step, date, quantity and option strings, picks the seller
     * or buyer panel for the current step, styles the card by step, writes all the texts, and
     * finally applies the market type 2 overrides.
     */
    private void setTransactionInfo(DataItemTypeTransactionStatementData transactionStatementData) {
        // The current language chooses the localised step name from the transaction code table.
        String toLang = ((MainApplication)mContext).getCurrentLanguage();
        TransactionCodeData codeData = ((MainApplication)mContext).getAppCodeData().getTransaction();

        setProductInfo(transactionStatementData.getCurrentProduct());
        setDeliveryInfo(transactionStatementData);
        setPaymentInfo(transactionStatementData);

        // The step name is wrapped in bold tags and rendered through Html.fromHtml further down.
        StringBuilder steptStringBuilder = new StringBuilder();
        steptStringBuilder.append("<b>");
        steptStringBuilder.append(codeData.getLocalName(ApplicationCommonData.TRANSACTION_TRADE_STEP, transactionStatementData.getStep(), toLang));
        steptStringBuilder.append("</b>");

        StringBuilder stepDateStringBuilder = new StringBuilder();
        // The step date is formatted with a pattern kept in a string resource, so the layout can
        // differ by locale.
        stepDateStringBuilder.append(MMUtil.dateToString(transactionStatementData.getStepDate(), mContext.getString(R.string.common_date_format_yyyymmddhhmm)));

        String textCustomStr;
        String textStr;
        // Market type 4: luxury
        if (transactionStatementData.getCurrentProduct().getMarketType() == 4){
            // The luxury labels replace the purchase button title and the payment titles. The
            // product view button becomes INVISIBLE, so it keeps its space in the layout but
            // cannot be seen, and the fee guide is shown.
            fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view_purchase_button_title.setText(getString(R.string.str_luxury_transaction_statement_start_button));
            fragment_transaction_statement_payment_info_product_price_titleview.setText(getString(R.string.str_luxury_transaction_statement_product_price));
            fragment_transaction_statement_payment_info_product_quantity_titleview.setText(getString(R.string.str_luxury_transaction_statement_product_quantity));
            fragment_transaction_statement_payment_info_delivery_cost_titleview.setText(getString(R.string.str_luxury_transaction_statement_delivery_cost));
            fragment_transaction_statement_transaction_info_container_product_view_button.setVisibility(View.INVISIBLE);
            fragment_transaction_statement_payment_info_payment_fee_luxury_guide_layout.setVisibility(View.VISIBLE);
            textCustomStr = mContext.getString(R.string.str_luxury_transaction_statement_product_quantity);
        } else {
            // Every label set in the luxury branch is set back to its default here. Views are
            // reused across reloads, so without this a previous luxury result would leave its text
            // and layout behind.
            fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view_purchase_button_title.setText(getString(R.string.fragment_transaction_statement_purchase_button_title));
            fragment_transaction_statement_payment_info_product_price_titleview.setText(getString(R.string.fragment_transaction_statement_payment_info_product_price_title));
            fragment_transaction_statement_payment_info_product_quantity_titleview.setText(getString(R.string.fragment_transaction_statement_payment_info_product_quantity_title));
            fragment_transaction_statement_payment_info_delivery_cost_titleview.setText(getString(R.string.fragment_transaction_purchase_payment_info_delivery_cost_title));
            fragment_transaction_statement_transaction_info_container_product_view_button.setVisibility(View.VISIBLE);
            fragment_transaction_statement_payment_info_payment_fee_luxury_guide_layout.setVisibility(View.GONE);
            textCustomStr = mContext.getString(R.string.my_sale_recycler_view_holder_quantity_title);
        }

        // Builds the quantity line as label, " : ", then quantity. For a quantity of 3, the result
        // is the chosen label followed by " : 3".
        StringBuilder quantityStringBuilder = new StringBuilder();
        quantityStringBuilder.append(textCustomStr);
        quantityStringBuilder.append(" : ");
        quantityStringBuilder.append(transactionStatementData.getQuantity());

        StringBuilder optionBuilder = new StringBuilder();
        // Only market types 5 and 6 show the option row; every other type hides it, and
        // optionBuilder then stays empty.
        if(transactionStatementData.getCurrentProduct().getMarketType()==5 || transactionStatementData.getCurrentProduct().getMarketType()==6) {
            fragment_transaction_statement_transaction_info_container_option_layout.setVisibility(View.VISIBLE);
            // A null or empty option value shows the empty-option title. Otherwise the option
            // title resource is used as a String.format pattern, with the option value as its
            // single argument.
            if ( transactionStatementData.getOption_value() == null || transactionStatementData.getOption_value().length() == 0) {
                MMUtil.e_log("aaa");
                textStr = mContext.getString(R.string.fragment_product_order_product_info_empty_option_title);
                optionBuilder.append(textStr);
            } else {
                MMUtil.e_log("bbb");
                textStr = mContext.getString(R.string.fragment_product_order_product_info_option_title);
                optionBuilder.append(String.format(textStr, transactionStatementData.getOption_value()));
            }
        }
        else fragment_transaction_statement_transaction_info_container_option_layout.setVisibility(View.GONE);

        // Holds the title of the trader card, which names the role of the other party.
        StringBuilder tradeInfoTitleStringBuilder = new StringBuilder();
        // The role comes from comparing the trimmed current user id with the seller id first, and
        // then with the buyer id. If both ids match the user, the seller branch is taken.
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals(transactionStatementData.getSellerId().getId())) {
            // Seller branch. Every seller step view is hidden and every seller button disabled
            // before the one view for the current step is turned on. A reload after a step change
            // reuses these views, so without the reset the previous step's buttons would stay
            // visible and clickable.
            fragment_transaction_statement_transaction_control_container.setVisibility(View.VISIBLE);
            fragment_transaction_statement_transaction_control_container_seller.setVisibility(View.VISIBLE);
            fragment_transaction_statement_transaction_control_container_seller_start_transaction_view.setVisibility(View.GONE);
            fragment_transaction_statement_transaction_control_container_seller_start_transaction_view_cancel_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_seller_complete_deposit_view.setVisibility(View.GONE);
            fragment_transaction_statement_transaction_control_container_seller_complete_deposit_view_refund_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_seller_complete_deposit_view_confirm_deposit_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_seller_confirm_deposit_view.setVisibility(View.GONE);
            fragment_transaction_statement_transaction_control_container_seller_confirm_deposit_view_refund_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_seller_confirm_deposit_view_start_delivery_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_seller_start_delivery_view.setVisibility(View.GONE);
            fragment_transaction_statement_transaction_control_container_seller_start_delivery_view_refund_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_seller_dispute_view.setVisibility(View.GONE);
            fragment_transaction_statement_transaction_control_container_seller_dispute_view_refund_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_seller_dispute_view_inquiry_button.setClickable(false);
            // Step codes are looked up by name in the code table. Seller mapping:
            // START-TRANSACTION enables cancel; COMPLETE-DEPOSIT enables refund and confirm
            // deposit; CONFIRM-DEPOSIT enables refund and start delivery; START-DELIVERY enables
            // refund; STOP-TRANSACTION enables refund and inquiry. Any other step leaves the
            // seller panel empty.
            if(transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "START-TRANSACTION")) {
                fragment_transaction_statement_transaction_control_container_seller_start_transaction_view.setVisibility(View.VISIBLE);
                fragment_transaction_statement_transaction_control_container_seller_start_transaction_view_cancel_button.setClickable(true);
            } else if(transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "COMPLETE-DEPOSIT")) {
                fragment_transaction_statement_transaction_control_container_seller_complete_deposit_view.setVisibility(View.VISIBLE);
                fragment_transaction_statement_transaction_control_container_seller_complete_deposit_view_refund_button.setClickable(true);
                fragment_transaction_statement_transaction_control_container_seller_complete_deposit_view_confirm_deposit_button.setClickable(true);
            } else if(transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "CONFIRM-DEPOSIT")) {
                fragment_transaction_statement_transaction_control_container_seller_confirm_deposit_view.setVisibility(View.VISIBLE);
                fragment_transaction_statement_transaction_control_container_seller_confirm_deposit_view_refund_button.setClickable(true);
                fragment_transaction_statement_transaction_control_container_seller_confirm_deposit_view_start_delivery_button.setClickable(true);
            } else if(transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "START-DELIVERY")) {
                fragment_transaction_statement_transaction_control_container_seller_start_delivery_view.setVisibility(View.VISIBLE);
                fragment_transaction_statement_transaction_control_container_seller_start_delivery_view_refund_button.setClickable(true);
            } else if(transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "STOP-TRANSACTION")) {
                fragment_transaction_statement_transaction_control_container_seller_dispute_view.setVisibility(View.VISIBLE);
                fragment_transaction_statement_transaction_control_container_seller_dispute_view_refund_button.setClickable(true);
                fragment_transaction_statement_transaction_control_container_seller_dispute_view_inquiry_button.setClickable(true);
            }
            // The buyer panel is fully hidden and disabled for a seller, so none of its buttons
            // can receive clicks.
            fragment_transaction_statement_transaction_control_container_buyer.setVisibility(View.GONE);
            fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view.setVisibility(View.GONE);
            fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view_cancel_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view_purchase_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_buyer_complete_deposit_view.setVisibility(View.GONE);
            fragment_transaction_statement_transaction_control_container_buyer_complete_deposit_view_refund_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_buyer_confirm_deposit_view.setVisibility(View.GONE);
            fragment_transaction_statement_transaction_control_container_buyer_confirm_deposit_view_dispute_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_buyer_start_delivery_view.setVisibility(View.GONE);
            fragment_transaction_statement_transaction_control_container_buyer_start_delivery_view_dispute_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_buyer_start_delivery_view_complete_transaction_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_buyer_dispute_view.setVisibility(View.GONE);
            fragment_transaction_statement_transaction_control_container_buyer_dispute_view_continue_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_buyer_dispute_view_inquiry_button.setClickable(false);
            // A seller sees the buyer in the trader card, under the buyer title.
            tradeInfoTitleStringBuilder.append(getString(R.string.fragment_transaction_statement_trader_info_container_buyer_title));
            setTraderInfo(transactionStatementData.getBuyerId());

            // When the statement was opened with the VTR product view type, the seller sees
            // neither the control panel nor the room button, so no step action can start from this
            // screen.
            if(transactionStatementIntentData.getTransactionStatementType() == ApplicationCommonData.TRANSACTION_STATEMENT_TYPE_VTR_PRODUCT_VIEW) {
                fragment_transaction_statement_transaction_control_container.setVisibility(View.GONE);
                fragment_transaction_statement_vtr_button.setVisibility(View.GONE);
            }
        } else if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals(transactionStatementData.getBuyerId().getId())) {
            fragment_transaction_statement_transaction_control_container.setVisibility(View.VISIBLE);
            fragment_transaction_statement_transaction_control_container_seller.setVisibility(View.GONE);
            fragment_transaction_statement_transaction_control_container_seller_start_transaction_view.setVisibility(View.GONE);
            fragment_transaction_statement_transaction_control_container_seller_start_transaction_view_cancel_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_seller_complete_deposit_view.setVisibility(View.GONE);
            fragment_transaction_statement_transaction_control_container_seller_complete_deposit_view_refund_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_seller_complete_deposit_view_confirm_deposit_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_seller_confirm_deposit_view.setVisibility(View.GONE);
            fragment_transaction_statement_transaction_control_container_seller_confirm_deposit_view_refund_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_seller_confirm_deposit_view_start_delivery_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_seller_start_delivery_view.setVisibility(View.GONE);
            fragment_transaction_statement_transaction_control_container_seller_start_delivery_view_refund_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_seller_dispute_view.setVisibility(View.GONE);
            fragment_transaction_statement_transaction_control_container_seller_dispute_view_refund_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_seller_dispute_view_inquiry_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_buyer.setVisibility(View.VISIBLE);
            fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view.setVisibility(View.GONE);
            fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view_cancel_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view_purchase_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_buyer_complete_deposit_view.setVisibility(View.GONE);
            fragment_transaction_statement_transaction_control_container_buyer_complete_deposit_view_refund_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_buyer_confirm_deposit_view.setVisibility(View.GONE);
            fragment_transaction_statement_transaction_control_container_buyer_confirm_deposit_view_dispute_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_buyer_start_delivery_view.setVisibility(View.GONE);
            fragment_transaction_statement_transaction_control_container_buyer_start_delivery_view_dispute_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_buyer_start_delivery_view_complete_transaction_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_buyer_dispute_view.setVisibility(View.GONE);
            fragment_transaction_statement_transaction_control_container_buyer_dispute_view_continue_button.setClickable(false);
            fragment_transaction_statement_transaction_control_container_buyer_dispute_view_inquiry_button.setClickable(false);
            // Buyer mapping: START-TRANSACTION enables cancel and purchase; COMPLETE-DEPOSIT
            // enables refund; CONFIRM-DEPOSIT enables dispute; START-DELIVERY enables dispute and
            // complete transaction; STOP-TRANSACTION enables continue and inquiry. Other steps
            // leave the buyer panel empty.
            if(transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "START-TRANSACTION")) {
                fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view.setVisibility(View.VISIBLE);
                fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view_cancel_button.setClickable(true);
                fragment_transaction_statement_transaction_control_container_buyer_start_transaction_view_purchase_button.setClickable(true);
            } else if(transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "COMPLETE-DEPOSIT")) {
                fragment_transaction_statement_transaction_control_container_buyer_complete_deposit_view.setVisibility(View.VISIBLE);
                fragment_transaction_statement_transaction_control_container_buyer_complete_deposit_view_refund_button.setClickable(true);
            } else if(transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "CONFIRM-DEPOSIT")) {
                fragment_transaction_statement_transaction_control_container_buyer_confirm_deposit_view.setVisibility(View.VISIBLE);
                fragment_transaction_statement_transaction_control_container_buyer_confirm_deposit_view_dispute_button.setClickable(true);
            } else if(transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "START-DELIVERY")) {
                fragment_transaction_statement_transaction_control_container_buyer_start_delivery_view.setVisibility(View.VISIBLE);
                fragment_transaction_statement_transaction_control_container_buyer_start_delivery_view_dispute_button.setClickable(true);
                fragment_transaction_statement_transaction_control_container_buyer_start_delivery_view_complete_transaction_button.setClickable(true);
            } else if(transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "STOP-TRANSACTION")) {
                fragment_transaction_statement_transaction_control_container_buyer_dispute_view.setVisibility(View.VISIBLE);
                fragment_transaction_statement_transaction_control_container_buyer_dispute_view_continue_button.setClickable(true);
                fragment_transaction_statement_transaction_control_container_buyer_dispute_view_inquiry_button.setClickable(true);
            }
            // A buyer sees the seller in the trader card, under the seller title.
            tradeInfoTitleStringBuilder.append(getString(R.string.fragment_transaction_statement_trader_info_container_seller_title));
            setTraderInfo(transactionStatementData.getSellerId());
        } else {
            // When the user is neither party, the error view switches to its back state and all
            // control panels are hidden. The empty title and the null passed to setTraderInfo also
            // hide the trader card.
            fragment_transaction_statement_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, null);

            fragment_transaction_statement_transaction_control_container.setVisibility(View.GONE);
            fragment_transaction_statement_transaction_control_container_seller.setVisibility(View.GONE);
            fragment_transaction_statement_transaction_control_container_buyer.setVisibility(View.GONE);
            tradeInfoTitleStringBuilder.append("");
            setTraderInfo(null);
        }

        // COMPLETE-TRANSACTION, REFUND and CANCEL get the dimmed style. The texts turn grey, the
        // product image gets a dim color filter, and the unavailable overlay is shown with its
        // frame2 background.
        if(transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "COMPLETE-TRANSACTION") ||
                transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "REFUND") ||
                transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "CANCEL")) {
            fragment_transaction_statement_transaction_info_container_transaction_date_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_transaction_statement_transaction_info_container_transaction_step_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_transaction_statement_transaction_info_container_product_view_button.setBackgroundResource(R.drawable.ripple_round_button_type_3_1);
            fragment_transaction_statement_transaction_info_container_product_title_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_transaction_statement_transaction_info_container_quantity_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_transaction_statement_transaction_info_container_option_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_transaction_statement_transaction_info_container_product_imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.base_dim_color_type1));
            fragment_transaction_statement_transaction_info_container_unavailable_view.setBackgroundResource(R.color.base_dim_color_frame2);
            fragment_transaction_statement_transaction_info_container_unavailable_view.setVisibility(View.VISIBLE);
        } else if(transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "STOP-TRANSACTION")) {
            // STOP-TRANSACTION keeps the image undimmed and colours the step with
            // base_color_type6. It shows the overlay with the frame1 background instead of frame2.
            fragment_transaction_statement_transaction_info_container_transaction_date_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_transaction_statement_transaction_info_container_transaction_step_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type6));
            fragment_transaction_statement_transaction_info_container_product_view_button.setBackgroundResource(R.drawable.ripple_round_button_type_14_2);
            fragment_transaction_statement_transaction_info_container_product_title_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            fragment_transaction_statement_transaction_info_container_quantity_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            fragment_transaction_statement_transaction_info_container_option_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            // The filter is cleared explicitly because the same ImageView may carry the dim filter
            // from an earlier load of a finished step.
            fragment_transaction_statement_transaction_info_container_product_imageView.clearColorFilter();
            fragment_transaction_statement_transaction_info_container_unavailable_view.setBackgroundResource(R.color.base_dim_color_frame1);
            fragment_transaction_statement_transaction_info_container_unavailable_view.setVisibility(View.VISIBLE);
        } else {
            // Every other step uses the normal colours, with base_color_type7 for the step name,
            // and hides the overlay.
            fragment_transaction_statement_transaction_info_container_transaction_date_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_transaction_statement_transaction_info_container_transaction_step_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type7));
            fragment_transaction_statement_transaction_info_container_product_view_button.setBackgroundResource(R.drawable.ripple_round_button_type_14_2);
            fragment_transaction_statement_transaction_info_container_product_title_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            fragment_transaction_statement_transaction_info_container_quantity_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            fragment_transaction_statement_transaction_info_container_option_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            fragment_transaction_statement_transaction_info_container_product_imageView.clearColorFilter();
            fragment_transaction_statement_transaction_info_container_unavailable_view.setVisibility(View.GONE);
        }

        // From API 24 onward, the two-argument Html.fromHtml with FROM_HTML_MODE_LEGACY is used.
        // Older versions only have the one-argument form, and every HTML block in this class
        // repeats the same split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_transaction_statement_transaction_info_container_transaction_step_textview.setText(Html.fromHtml(steptStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_transaction_statement_transaction_info_container_transaction_date_textview.setText(Html.fromHtml(stepDateStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_transaction_statement_transaction_info_container_quantity_textview.setText(Html.fromHtml(quantityStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_transaction_statement_transaction_info_container_option_textview.setText(Html.fromHtml(optionBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_transaction_statement_trader_info_container_title.setText(Html.fromHtml(tradeInfoTitleStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_transaction_statement_transaction_info_container_transaction_step_textview.setText(Html.fromHtml(steptStringBuilder.toString()));
            fragment_transaction_statement_transaction_info_container_transaction_date_textview.setText(Html.fromHtml(stepDateStringBuilder.toString()));
            fragment_transaction_statement_transaction_info_container_quantity_textview.setText(Html.fromHtml(quantityStringBuilder.toString()));
            fragment_transaction_statement_transaction_info_container_option_textview.setText(Html.fromHtml(optionBuilder.toString()));
            fragment_transaction_statement_trader_info_container_title.setText(Html.fromHtml(tradeInfoTitleStringBuilder.toString()));
        }


        // Market type 2 hides the address block, the room button, the delivery type badge and the
        // delivery cost row. This has to run after setDeliveryInfo, because it overrides the
        // visibility that method set earlier in this call.
        if(transactionStatementData.getCurrentProduct().getMarketType() == 2) {
            fragment_transaction_statement_address_container.setVisibility(View.GONE);
            fragment_transaction_statement_vtr_button.setVisibility(View.GONE);
            fragment_transaction_statement_transaction_info_container_delivery_type_area.setVisibility(View.GONE);
            fragment_transaction_statement_payment_info_delivery_cost_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the product card from the statement's current product, and hides the whole card when
     * there is none. Only the first image is used; a missing list, an empty list or a blank first
     * path hides the image area.
     */
    private void setProductInfo(DataItemTypeProductData productData) {
        if(productData != null) {
            ProductCodeData codeData = ((MainApplication)mContext).getAppCodeData().getProduct();
            fragment_transaction_statement_transaction_info_container_product_info.setVisibility(View.VISIBLE);

            List<DataItemTypeImageData> imageData = productData.getImages();
            if(imageData != null && imageData.size() > 0) {
                DataItemTypeImageData productImageData = imageData.get(0);
                if(productImageData != null && productImageData.getPath().trim().equals("") == false) {
                    fragment_transaction_statement_transaction_info_container_product_imageView_area.setVisibility(View.VISIBLE);
                    // The loading placeholder shows while Glide fetches the image, which is then
                    // centre-cropped into an 80 dp square computed by DHUtil.convertDp.
                    RequestOptions glideOptions = RequestOptions.placeholderOf(R.drawable.advertisement_banner_loading_image);
                    Glide.with(mContext)
                            .load(productImageData.getPath())
                            .apply(glideOptions)
                            .override(DHUtil.convertDp(mContext,80), DHUtil.convertDp(mContext,80))
                            .centerCrop()
                            .into(fragment_transaction_statement_transaction_info_container_product_imageView);
                } else {
                    // Clearing the ImageView cancels any earlier Glide load into it, so an image
                    // from a previous refresh cannot appear later inside the hidden area.
                    Glide.with(mContext).clear(fragment_transaction_statement_transaction_info_container_product_imageView);
                    fragment_transaction_statement_transaction_info_container_product_imageView_area.setVisibility(View.GONE);
                }
            } else {
                Glide.with(mContext).clear(fragment_transaction_statement_transaction_info_container_product_imageView);
                fragment_transaction_statement_transaction_info_container_product_imageView_area.setVisibility(View.GONE);
            }

            StringBuilder titleStringBuilder = new StringBuilder();
            // The title is passed through Html.fromHtml below, so any markup inside a product
            // title is rendered rather than shown as text.
            titleStringBuilder.append(productData.getTitle());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_transaction_statement_transaction_info_container_product_title_textview.setText(Html.fromHtml(titleStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_transaction_statement_transaction_info_container_product_title_textview.setText(Html.fromHtml(titleStringBuilder.toString()));
            }
        } else {
            fragment_transaction_statement_transaction_info_container_product_info.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the trader card for the given user, or hides it when the user is null. The avatar is
     * the first image's path when that path is non-null and not blank; otherwise the default
     * profile drawable is used. Both are circle-cropped at 48 dp.
     */
    private void setTraderInfo(DataItemTypeUserInfoData userInfoData) {
        if(userInfoData != null) {
            fragment_transaction_statement_trader_info_container.setVisibility(View.VISIBLE);

            if(userInfoData.getImages() != null && userInfoData.getImages().size() > 0) {
                String profile = userInfoData.getImages().get(0).getPath();
                if(profile != null && profile.trim().equals("") == false) {
                    Glide.with(mContext)
                            .load(profile)
                            .override(DHUtil.convertDp(mContext,48), DHUtil.convertDp(mContext,48))
                            .centerCrop()
                            .apply(new RequestOptions().circleCrop())
                            .into(fragment_transaction_statement_trader_info_container_trader_info_area_contents_imageview);
                } else {
                    Glide.with(mContext)
                            .load(R.drawable.defult_profile_image)
                            .override(DHUtil.convertDp(mContext,48), DHUtil.convertDp(mContext,48))
                            .centerCrop()
                            .apply(new RequestOptions().circleCrop())
                            .into(fragment_transaction_statement_trader_info_container_trader_info_area_contents_imageview);
                }
            } else {
                Glide.with(mContext)
                        .load(R.drawable.defult_profile_image)
                        .override(DHUtil.convertDp(mContext,48), DHUtil.convertDp(mContext,48))
                        .centerCrop()
                        .apply(new RequestOptions().circleCrop())
                        .into(fragment_transaction_statement_trader_info_container_trader_info_area_contents_imageview);
            }

            // The nickname is the user tag, followed by the uid in brackets when the uid is
            // non-empty. For example, tag "abc" with uid "42" gives "abc (42)". If anything throws
            // while this is built, the catch falls back to the tag alone.
            StringBuilder traderNicknameStringBuilder = new StringBuilder();
            try {
                if (userInfoData.getUid() == null || userInfoData.getUid().length() == 0)
                    traderNicknameStringBuilder.append(userInfoData.getUserTag());
                else traderNicknameStringBuilder.append(userInfoData.getUserTag() + " (" + userInfoData.getUid() + ")");
            } catch (Exception e) {
                traderNicknameStringBuilder.append(userInfoData.getUserTag());
                e.printStackTrace();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_transaction_statement_trader_info_container_trader_info_area_contents_trader_nickname_textview.setText(Html.fromHtml(traderNicknameStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_transaction_statement_trader_info_container_trader_info_area_contents_trader_nickname_textview.setText(Html.fromHtml(traderNicknameStringBuilder.toString()));
            }
        } else {
            fragment_transaction_statement_trader_info_container.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the delivery badge, direct deal block and address block. A non-blank location means a
     * direct deal. Delivery type NONE hides everything. Any other type shows the localised type
     * name and, when an address exists, the address according to role and step. All five texts are
     * written at the end, even when empty, which clears text left from an earlier load.
     */
    private void setDeliveryInfo(DataItemTypeTransactionStatementData transactionStatementData) {
        String toLang = ((MainApplication)mContext).getCurrentLanguage();
        TransactionCodeData codeData = ((MainApplication)mContext).getAppCodeData().getTransaction();

        StringBuilder deliveryTypeStringBuilder = new StringBuilder();
        StringBuilder directLocationStringBuilder = new StringBuilder();
        StringBuilder addressInfoRecipientStringBuilder = new StringBuilder();
        StringBuilder addressInfoAddressStringBuilder = new StringBuilder();
        StringBuilder addressInfoCoverStringBuilder = new StringBuilder();

        // The location check comes before the delivery type, so a statement with a location is
        // always shown as a direct deal whatever its delivery type.
        if(transactionStatementData.getLocation() != null && transactionStatementData.getLocation().trim().equals("") == false) {
            fragment_transaction_statement_transaction_info_container_delivery_type_area.setVisibility(View.VISIBLE);
            deliveryTypeStringBuilder.append(mContext.getString(R.string.my_sale_recycler_view_holder_delivery_direct_deal_title));
            // Finished steps (complete, refund, cancel) give the badge the grey style. Other steps
            // give the direct deal badge the type 7 style.
            if(transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "COMPLETE-TRANSACTION") ||
                    transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "REFUND") ||
                    transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "CANCEL")) {
                fragment_transaction_statement_transaction_info_container_delivery_type_icon.setBackgroundResource(R.drawable.rectangle_round_type_1_3);
                fragment_transaction_statement_transaction_info_container_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            } else {
                fragment_transaction_statement_transaction_info_container_delivery_type_icon.setBackgroundResource(R.drawable.rectangle_round_type_1_7);
                fragment_transaction_statement_transaction_info_container_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type7));
            }

            // The direct deal block replaces the address block, and the location is shown in bold
            // with surrounding whitespace trimmed.
            fragment_transaction_statement_address_container.setVisibility(View.GONE);
            fragment_transaction_statement_direct_container.setVisibility(View.VISIBLE);
            directLocationStringBuilder.append("<b>");
            directLocationStringBuilder.append(transactionStatementData.getLocation().trim());
            directLocationStringBuilder.append("</b>");
        } else {
            // Delivery type NONE hides the badge, the address and the direct block. The badge text
            // is left empty.
            if(transactionStatementData.getDeliveryType() == codeData.getCode(ApplicationCommonData.TRANSACTION_DELIVERY_TYPE, "NONE")) {
                fragment_transaction_statement_transaction_info_container_delivery_type_area.setVisibility(View.GONE);

                deliveryTypeStringBuilder.append("");
                fragment_transaction_statement_address_container.setVisibility(View.GONE);
                fragment_transaction_statement_direct_container.setVisibility(View.GONE);
            } else {
                fragment_transaction_statement_transaction_info_container_delivery_type_area.setVisibility(View.VISIBLE);
                // The badge shows the delivery type's name in the current language. Finished steps
                // get the grey style and other steps the type 16 style.
                deliveryTypeStringBuilder.append(codeData.getLocalName(ApplicationCommonData.TRANSACTION_DELIVERY_TYPE, transactionStatementData.getDeliveryType(), toLang));
                if(transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "COMPLETE-TRANSACTION") ||
                        transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "REFUND") ||
                        transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "CANCEL")) {
                    fragment_transaction_statement_transaction_info_container_delivery_type_icon.setBackgroundResource(R.drawable.rectangle_round_type_1_3);
                    fragment_transaction_statement_transaction_info_container_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                } else {
                    fragment_transaction_statement_transaction_info_container_delivery_type_icon.setBackgroundResource(R.drawable.rectangle_round_type_1_16);
                    fragment_transaction_statement_transaction_info_container_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type16));
                }

                // The address block is only considered when the statement has an address. The
                // direct block is hidden first, since a location was not present.
                if(transactionStatementData.getAddress() != null) {
                    fragment_transaction_statement_direct_container.setVisibility(View.GONE);
                    if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals(transactionStatementData.getSellerId().getId())) {
                        // Seller view by step. START-TRANSACTION hides the address.
                        // COMPLETE-DEPOSIT shows it with the cover and the complete-deposit cover
                        // text. CONFIRM-DEPOSIT and START-DELIVERY show it without the cover.
                        // STOP-TRANSACTION shows it with the cover and the dispute text. Any other
                        // step hides it.
                        if(transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "START-TRANSACTION")) {
                            fragment_transaction_statement_address_container.setVisibility(View.GONE);
                            fragment_transaction_statement_address_container_address_info_area_cover.setVisibility(View.VISIBLE);
                        } else if(transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "COMPLETE-DEPOSIT")) {
                            fragment_transaction_statement_address_container.setVisibility(View.VISIBLE);
                            fragment_transaction_statement_address_container_address_info_area_cover.setVisibility(View.VISIBLE);
                            addressInfoCoverStringBuilder.append(getString(R.string.fragment_transaction_statement_address_container_cover_complete_deposit_title));
                        } else if(transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "CONFIRM-DEPOSIT")) {
                            fragment_transaction_statement_address_container.setVisibility(View.VISIBLE);
                            fragment_transaction_statement_address_container_address_info_area_cover.setVisibility(View.GONE);
                        } else if(transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "START-DELIVERY")) {
                            fragment_transaction_statement_address_container.setVisibility(View.VISIBLE);
                            fragment_transaction_statement_address_container_address_info_area_cover.setVisibility(View.GONE);
                        } else if(transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "STOP-TRANSACTION")) {
                            fragment_transaction_statement_address_container.setVisibility(View.VISIBLE);
                            fragment_transaction_statement_address_container_address_info_area_cover.setVisibility(View.VISIBLE);
                            addressInfoCoverStringBuilder.append(getString(R.string.fragment_transaction_statement_address_container_cover_dispute_title));
                        } else {
                            fragment_transaction_statement_address_container.setVisibility(View.GONE);
                            fragment_transaction_statement_address_container_address_info_area_cover.setVisibility(View.VISIBLE);
                        }
                    } else if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals(transactionStatementData.getBuyerId().getId())) {
                        // Buyer view: only START-TRANSACTION hides the address. Every later step
                        // shows it without the cover.
                        if(transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "START-TRANSACTION")) {
                            fragment_transaction_statement_address_container.setVisibility(View.GONE);
                            fragment_transaction_statement_address_container_address_info_area_cover.setVisibility(View.VISIBLE);
                        } else if(transactionStatementData.getStep() == codeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "COMPLETE-DEPOSIT")) {
                            fragment_transaction_statement_address_container.setVisibility(View.VISIBLE);
                            fragment_transaction_statement_address_container_address_info_area_cover.setVisibility(View.GONE);
                        } else {
                            fragment_transaction_statement_address_container.setVisibility(View.VISIBLE);
                            fragment_transaction_statement_address_container_address_info_area_cover.setVisibility(View.GONE);
                        }
                    } else {
                        // A user who is neither party never sees the address block.
                        fragment_transaction_statement_address_container.setVisibility(View.GONE);
                        fragment_transaction_statement_address_container_address_info_area_cover.setVisibility(View.VISIBLE);
                    }

                    DataItemTypeAddressData addressData = transactionStatementData.getAddress();

                    // Builds the recipient line from a bold recipient and a bold phone. The " | "
                    // separator is added only when both are non-blank, so a recipient R with phone
                    // P gives "<b>R</b> | <b>P</b>", and either one alone gives just that value.
                    if(addressData.getRecipient() != null && addressData.getRecipient().trim().equals("") == false) {
                        addressInfoRecipientStringBuilder.append("<b>");
                        addressInfoRecipientStringBuilder.append(addressData.getRecipient());
                        addressInfoRecipientStringBuilder.append("</b>");
                    }

                    if((addressData.getRecipient() != null && addressData.getRecipient().trim().equals("") == false)
                            && (addressData.getPhone() != null && addressData.getPhone().trim().equals("") == false)) {
                        addressInfoRecipientStringBuilder.append(" | ");
                    }

                    if(addressData.getPhone() != null && addressData.getPhone().trim().equals("") == false) {
                        addressInfoRecipientStringBuilder.append("<b>");
                        addressInfoRecipientStringBuilder.append(addressData.getPhone());
                        addressInfoRecipientStringBuilder.append("</b>");
                    }

                    // A country equal to the code configured for "KR" is written as city,
                    // province, street and optional street, each followed by a space, with the
                    // postal code on its own line through a <br> tag. Blank parts are skipped.
                    if(addressData.getCountry() == ((MainApplication)mContext).getAppCodeData().getConfigData().getCode(ApplicationCommonData.CONFIG_COUNTRY, "KR")) {
                        if(addressData.getCity() != null && addressData.getCity().trim().equals("") == false) {
                            addressInfoAddressStringBuilder.append(addressData.getCity());
                            addressInfoAddressStringBuilder.append(" ");
                        }
                        if(addressData.getProvince() != null && addressData.getProvince().trim().equals("") == false) {
                            addressInfoAddressStringBuilder.append(addressData.getProvince());
                            addressInfoAddressStringBuilder.append(" ");
                        }
                        if(addressData.getStreetAddress() != null && addressData.getStreetAddress().trim().equals("") == false) {
                            addressInfoAddressStringBuilder.append(addressData.getStreetAddress());
                            addressInfoAddressStringBuilder.append(" ");
                        }
                        if(addressData.getStreetAddressOptional() != null && addressData.getStreetAddressOptional().trim().equals("") == false) {
                            addressInfoAddressStringBuilder.append(addressData.getStreetAddressOptional());
                            addressInfoAddressStringBuilder.append(" ");
                        }
                        if(addressData.getPostalCode() != null && addressData.getPostalCode().trim().equals("") == false) {
                            addressInfoAddressStringBuilder.append("<br>");
                            addressInfoAddressStringBuilder.append(addressData.getPostalCode());
                        }
                    } else {
                        // Every other country is written in the reverse order, with optional
                        // street, street, city and province each followed by ", ". The country
                        // name comes next unless the country is the "NONE" code, and the postal
                        // code comes last. For example, street "1 Main St", city "Town" and postal
                        // code "123" give "1 Main St, Town, 123".
                        if(addressData.getStreetAddressOptional() != null && addressData.getStreetAddressOptional().trim().equals("") == false) {
                            addressInfoAddressStringBuilder.append(addressData.getStreetAddressOptional());
                            addressInfoAddressStringBuilder.append(", ");
                        }
                        if(addressData.getStreetAddress() != null && addressData.getStreetAddress().trim().equals("") == false) {
                            addressInfoAddressStringBuilder.append(addressData.getStreetAddress());
                            addressInfoAddressStringBuilder.append(", ");
                        }
                        if(addressData.getCity() != null && addressData.getCity().trim().equals("") == false) {
                            addressInfoAddressStringBuilder.append(addressData.getCity());
                            addressInfoAddressStringBuilder.append(", ");
                        }
                        if(addressData.getProvince() != null && addressData.getProvince().trim().equals("") == false) {
                            addressInfoAddressStringBuilder.append(addressData.getProvince());
                            addressInfoAddressStringBuilder.append(", ");
                        }
                        if(addressData.getCountry() != ((MainApplication)mContext).getAppCodeData().getConfigData().getCode(ApplicationCommonData.CONFIG_COUNTRY, "NONE")) {
                            // The country name is always looked up in English here, regardless of
                            // the current app language.
                            addressInfoAddressStringBuilder.append(((MainApplication)mContext).getAppCodeData().getConfigData().getLocalName(ApplicationCommonData.CONFIG_COUNTRY, addressData.getCountry(), "en"));
                            addressInfoAddressStringBuilder.append(", ");
                        }
                        if(addressData.getPostalCode() != null && addressData.getPostalCode().trim().equals("") == false) {
                            addressInfoAddressStringBuilder.append(addressData.getPostalCode());
                        }
                    }
                } else {
                    // A typed delivery without an address hides both the address and the direct
                    // deal blocks, leaving only the badge.
                    fragment_transaction_statement_address_container.setVisibility(View.GONE);
                    fragment_transaction_statement_direct_container.setVisibility(View.GONE);
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_transaction_statement_transaction_info_container_delivery_type_icon_titleview.setText(Html.fromHtml(deliveryTypeStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_transaction_statement_address_container_address_info_area_recipient.setText(Html.fromHtml(addressInfoRecipientStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_transaction_statement_address_container_address_info_area_address.setText(Html.fromHtml(addressInfoAddressStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_transaction_statement_direct_container_location.setText(Html.fromHtml(directLocationStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_transaction_statement_address_container_address_info_area_cover_textview.setText(Html.fromHtml(addressInfoCoverStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_transaction_statement_transaction_info_container_delivery_type_icon_titleview.setText(Html.fromHtml(deliveryTypeStringBuilder.toString()));
            fragment_transaction_statement_address_container_address_info_area_recipient.setText(Html.fromHtml(addressInfoRecipientStringBuilder.toString()));
            fragment_transaction_statement_address_container_address_info_area_address.setText(Html.fromHtml(addressInfoAddressStringBuilder.toString()));
            fragment_transaction_statement_direct_container_location.setText(Html.fromHtml(directLocationStringBuilder.toString()));
            fragment_transaction_statement_address_container_address_info_area_cover_textview.setText(Html.fromHtml(addressInfoCoverStringBuilder.toString()));
        }
    }

    /**
     * Fills the price, quantity, delivery cost, fee and total rows. The displayed total starts
     * from the server's total price and adds the fee only for the buyer.
     */
    private void setPaymentInfo(DataItemTypeTransactionStatementData transactionStatementData) {
        String toLang = ((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData codeData0 = ((MainApplication)mContext).getAppCodeData().getProduct();
        TransactionCodeData codeData1 = ((MainApplication)mContext).getAppCodeData().getTransaction();

        StringBuilder priceStringBuilder = new StringBuilder();
        // MMUtil.amountExpression builds the bold amount with a small currency unit. The unit is
        // the currency's name in the current language.
        priceStringBuilder.append(MMUtil.amountExpression(transactionStatementData.getPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD,
                codeData0.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, transactionStatementData.getCurrencyCode(), toLang),
                ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        StringBuilder quantityStringBuilder = new StringBuilder();
        quantityStringBuilder.append("<b>");
        quantityStringBuilder.append(transactionStatementData.getQuantity());
        quantityStringBuilder.append("</b>");

        StringBuilder deliveryCostStringBuilder = new StringBuilder();
        // A positive delivery cost is shown as an amount. Otherwise a label is chosen: a direct
        // deal location gives the no-cost title; FREE-SHIPPING gives the free title; COLLECT, or
        // market type 5, gives the collect title; anything else gives the no-cost title.
        if(transactionStatementData.getDeliveryCost() > 0) {
            deliveryCostStringBuilder.append(MMUtil.amountExpression(transactionStatementData.getDeliveryCost(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD,
                    codeData0.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, transactionStatementData.getCurrencyCode(), toLang),
                    ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
        } else {
            if(transactionStatementData.getLocation() != null && transactionStatementData.getLocation().trim().equals("") == false) {
                deliveryCostStringBuilder.append(getString(R.string.fragment_transaction_statement_payment_info_no_delivery_cost_title));
            } else {
                if(transactionStatementData.getDeliveryType() == codeData1.getCode(ApplicationCommonData.TRANSACTION_DELIVERY_TYPE, "FREE-SHIPPING")) {
                    deliveryCostStringBuilder.append(getString(R.string.fragment_transaction_statement_payment_info_delivery_free_cost_title));
                } else if(transactionStatementData.getDeliveryType() == codeData1.getCode(ApplicationCommonData.TRANSACTION_DELIVERY_TYPE, "COLLECT")) {
                    deliveryCostStringBuilder.append(getString(R.string.fragment_transaction_statement_payment_info_no_delivery_collect_title));
                } else if(transactionStatementData.getCurrentProduct().getMarketType() == 5) {
                    deliveryCostStringBuilder.append(getString(R.string.fragment_transaction_statement_payment_info_no_delivery_collect_title));
                } else {
                    deliveryCostStringBuilder.append(getString(R.string.fragment_transaction_statement_payment_info_no_delivery_cost_title));
                }
            }
        }

        // Uses a double so the fee can be added before formatting. For a buyer with total 10000
        // and fee 300, the total row shows 10300, while the seller sees 10000 and no fee row.
        double totalPriceValue = transactionStatementData.getTotalPrice();

        StringBuilder feeStringBuilder = new StringBuilder();
        // The seller never sees the fee area. The buyer sees it only when the fee is above zero.
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals(transactionStatementData.getSellerId().getId())) {
            fragment_transaction_statement_payment_info_fee_info_area.setVisibility(View.GONE);
        } else if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals(transactionStatementData.getBuyerId().getId())) {
            if(transactionStatementData.getFee() > 0) {
                fragment_transaction_statement_payment_info_fee_info_area.setVisibility(View.VISIBLE);
                feeStringBuilder.append(MMUtil.amountExpression(transactionStatementData.getFee(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD,
                        codeData0.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, transactionStatementData.getCurrencyCode(), toLang),
                        ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
                totalPriceValue += transactionStatementData.getFee();
            } else {
                fragment_transaction_statement_payment_info_fee_info_area.setVisibility(View.GONE);
            }
        }

        StringBuilder totalPriceStringBuilder = new StringBuilder();
        totalPriceStringBuilder.append(MMUtil.amountExpression(totalPriceValue, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD,
                codeData0.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, transactionStatementData.getCurrencyCode(), toLang),
                ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_transaction_statement_payment_info_product_price_textview.setText(Html.fromHtml(priceStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_transaction_statement_payment_info_product_quantity_textview.setText(Html.fromHtml(quantityStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_transaction_statement_payment_info_delivery_cost_textview.setText(Html.fromHtml(deliveryCostStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_transaction_statement_payment_info_fee_info_textview.setText(Html.fromHtml(feeStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_transaction_statement_payment_info_product_total_price_textview.setText(Html.fromHtml(totalPriceStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_transaction_statement_payment_info_product_price_textview.setText(Html.fromHtml(priceStringBuilder.toString()));
            fragment_transaction_statement_payment_info_product_quantity_textview.setText(Html.fromHtml(quantityStringBuilder.toString()));
            fragment_transaction_statement_payment_info_delivery_cost_textview.setText(Html.fromHtml(deliveryCostStringBuilder.toString()));
            fragment_transaction_statement_payment_info_fee_info_textview.setText(Html.fromHtml(feeStringBuilder.toString()));
            fragment_transaction_statement_payment_info_product_total_price_textview.setText(Html.fromHtml(totalPriceStringBuilder.toString()));
        }
    }

    /**
     * Opens the room screen for the given room id. It requires a non-empty id and a non-null
     * nickname, and otherwise shows the room entry error. The first profile image path, when
     * present, is passed along for display.
     */
    private void goVtrViewActivity(String vtrRoomId, String nickname, List<DataItemTypeImageData> profileImages) {
        if(vtrRoomId != null && vtrRoomId.equals("") == false &&
                nickname != null) {
            VtrViewIntentData vtrViewData = new VtrViewIntentData(ApplicationCommonData.VTR_VIEW_TYPE_TRANSACTION_STATEMENT, vtrRoomId, nickname);
            if(profileImages != null && profileImages.size() > 0) {
                DataItemTypeImageData imageData = profileImages.get(0);
                if(imageData != null && imageData.getPath() != null) {
                    vtrViewData.setVtrUserProfilePath(imageData.getPath());
                }
            }

            Intent intent = new Intent(mContext, VtrViewActivity.class);
            // The room screen's result returns through onActivityResult, where its return code
            // reloads the statement.
            intent.putExtra("VtrViewData", vtrViewData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY);
        } else {
            Toast.makeText(mContext, getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens sign-in. onActivityResult reloads the statement only when the screen returns the
     * RETURN_DEFAULT selector type.
     */
    private void goSigninSelectorActivity(int selectorType) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(selectorType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * Opens dispute registration with the transaction id, current step, product title, quantity,
     * currency and total price. The first product image is included when its path is not blank.
     * The total is the raw server total, without the fee that setPaymentInfo adds for display.
     */
    private void goDisputeRegistrationActivity() {
        if(receiveTransactionData != null) {
            ImageIntentData imageIntentData = null;
            DataItemTypeImageData currentProductImageData = null;
            if(receiveTransactionData.getCurrentProduct() != null && receiveTransactionData.getCurrentProduct().getImages() != null) {
                List<DataItemTypeImageData> imageData = receiveTransactionData.getCurrentProduct().getImages();
                if (imageData != null && imageData.size() > 0) {
                    DataItemTypeImageData productImageData = imageData.get(0);
                    if (productImageData != null && productImageData.getPath().trim().equals("") == false) {
                        currentProductImageData = productImageData;
                        imageIntentData = new ImageIntentData(currentProductImageData.getId(),
                                currentProductImageData.getPath(),
                                currentProductImageData.getOrder(),
                                currentProductImageData.getSize(),
                                currentProductImageData.getPostedDate());
                    }
                }
            }

            // The image data may be null here, for example when the product has no images. The
            // registration screen then receives no image.
            DisputeRegistrationIntentData disputeRegistrationIntentData = new DisputeRegistrationIntentData(ApplicationCommonData.DISPUTE_REGISTRATION_TYPE_TRANSACTION_STATEMENT,
                    receiveTransactionData.getId(),
                    receiveTransactionData.getStep(),
                    receiveTransactionData.getCurrentProduct().getTitle(),
                    receiveTransactionData.getQuantity(),
                    receiveTransactionData.getCurrencyCode(),
                    receiveTransactionData.getTotalPrice(),
                    imageIntentData);
            Intent intent = new Intent(mContext, DisputeRegistrationActivity.class);
            intent.putExtra("DisputeRegistrationData", disputeRegistrationIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_REGISTRATION_ACTIVITY);
        } else {
            Toast.makeText(mContext, getString(R.string.common_transaction_statement_step_error), Toast.LENGTH_LONG).show();
            if (transactionStatementFragmentListener != null) {
                transactionStatementFragmentListener.onGoBack(TransactionStatementFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_RETURN);
            }
        }
    }

    /**
     * Opens the purchase screen for this transaction. The auth web view result and the
     * certification check both reach purchase through here, and its return or completion reloads
     * the statement.
     */
    private void goTransactionPurchaseActivity() {
        if(receiveTransactionData != null) {
            TransactionPurchaseIntentData transactionPurchaseIntentData = new TransactionPurchaseIntentData(ApplicationCommonData.TRANSACTION_PURCHASE_TYPE_TRANSACTION_STATEMENT, receiveTransactionData.getId());
            Intent intent = new Intent(mContext, TransactionPurchaseActivity.class);
            intent.putExtra("TransactionPurchaseData", transactionPurchaseIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_PURCHASE_ACTIVITY);
        } else {
            Toast.makeText(mContext, getString(R.string.common_transaction_statement_step_error), Toast.LENGTH_LONG).show();
            if (transactionStatementFragmentListener != null) {
                transactionStatementFragmentListener.onGoBack(TransactionStatementFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_RETURN);
            }
        }
    }

    /**
     * Opens the normal product view. Its return code triggers a reload in onActivityResult.
     */
    private void goProductViewActivity(String productId) {
        ProductViewIntentData productViewIntentData = new ProductViewIntentData(ApplicationCommonData.PRODUCT_VIEW_TYPE_TRANSACTION_STATEMENT, productId);
        Intent intent = new Intent(mContext, ProductViewActivity.class);
        intent.putExtra("ProductViewData", productViewIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY);
    }

    /**
     * Opens the product view used for market type 5, with fixed view type 10001 and request code
     * 2410.
     */
    private void goGlobalProductViewActivity(String productId) {
        ProductViewIntentData productViewIntentData = new ProductViewIntentData(10001, productId);
        Intent intent = new Intent(mContext, GlobalProductViewActivity.class);
        intent.putExtra("ProductViewData", productViewIntentData);
        startActivityForResult(intent, 2410);
    }

    /**
     * Opens the product view used for market type 6, with the same fixed view type and request
     * code as the market type 5 view.
     */
    private void goWholesaleProductViewActivity(String productId) {
        ProductViewIntentData productViewIntentData = new ProductViewIntentData(10001, productId);
        Intent intent = new Intent(mContext, WholesaleProductViewActivity.class);
        intent.putExtra("ProductViewData", productViewIntentData);
        startActivityForResult(intent, 2410);
    }

    /**
     * Opens the mall product view with fixed view type 10011. The id given is the one resolved by
     * findMallIdLoadData, not the raw product id.
     */
    private void goMallProductViewActivity(String productId) {
        MallProductViewIntentData mallProductViewIntentData = new MallProductViewIntentData(10011, productId);
        Intent intent = new Intent(mContext, MallProductViewActivity.class);
        intent.putExtra("MallProductViewData", mallProductViewIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_MALL_PRODUCT_VIEW_ACTIVITY);
    }

    /**
     * Opens the shop of the other party: the buyer for a seller, the seller for a buyer. If no
     * statement is loaded or the user is neither party, it shows a data error and closes the
     * screen.
     */
    private void goUserShopActivity() {
        if(receiveTransactionData != null) {
            DataItemTypeUserInfoData userInfoData = null;
            if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals(receiveTransactionData.getSellerId().getId())) {
                userInfoData = receiveTransactionData.getBuyerId();
            } else if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals(receiveTransactionData.getBuyerId().getId())) {
                userInfoData = receiveTransactionData.getSellerId();
            }
            if(userInfoData != null) {
                UserShopIntentData userShopIntentData = new UserShopIntentData(ApplicationCommonData.USER_SHOP_TYPE_TRANSACTION_STATEMENT, userInfoData.getId(), userInfoData.getUserTag());
                Intent intent = new Intent(mContext, UserShopActivity.class);
                intent.putExtra("UserShopData", userShopIntentData);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_USER_SHOP_ACTIVITY);
            } else {
                Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
                if (transactionStatementFragmentListener != null) {
                    transactionStatementFragmentListener.onGoBack(TransactionStatementFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_RETURN);
                }
            }
        } else {
            Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
            if (transactionStatementFragmentListener != null) {
                transactionStatementFragmentListener.onGoBack(TransactionStatementFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_RETURN);
            }
        }
    }

    /**
     * Shows a confirmation dialog in the child fragment manager, with this fragment as its
     * listener. The dialog type carried in the item tells onClickButton which step to send.
     */
    private void showInformationDialog(int dialogType, String title, String contents) {
        InformationDialogItem informationDialogItem = new InformationDialogItem(dialogType, title, contents);
        InformationDialog informationDialog = InformationDialog.newInstance(informationDialogItem, TransactionStatementFragment.this);
        informationDialog.show(getChildFragmentManager(), "InformationDialog");
    }

    /**
     * Turns the swipe spinner off straight away, then either sends a signed-out user to sign-in or
     * loads the statement. The retry and sign-in buttons of the error view and most returns from
     * child screens also come here.
     */
    public void onRefresh() {
        swipeLayout.setRefreshing(false);

        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            transactionLoadData();
        }
    }

    /**
     * Ignores presses that come within MIN_CLICK_INTERVAL of the last accepted click. That time is
     * stored in MainApplication, so a click on any screen that shares it also counts. Both retry
     * and sign-in call onRefresh, which already sends a signed-out user to sign-in.
     */
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String buttonType) {
        if((SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        } else {
            ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());
        }

        if(buttonType.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if(buttonType.equals("ERROR_BACK_BUTTON")) {
            if (transactionStatementFragmentListener != null) {
                transactionStatementFragmentListener.onGoBack(TransactionStatementFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_RETURN);
            }
        } else if(buttonType.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }

    /**
     * Uses the same shared click interval check, then dispatches on the view tag. Every view wired
     * to this listener must therefore carry a tag, since getTag() is compared directly.
     */
    public void onClick(View view) {
        if((SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        } else {
            ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());
        }

        // The room flow handles its own sign-in check and validation inside doVtr.
        if(view.getTag().equals("VTR_BUTTON")) {
            doVtr();
        } else if(view.getTag().equals("PRODUCT_VIEW_BUTTON")) {
            // Routes by market type. The "MALL" code first needs a server lookup of the mall id,
            // type 5 goes to the global view, type 6 to the wholesale view, and everything else to
            // the normal view. A missing statement or product shows a data error and closes the
            // screen.
            if(receiveTransactionData != null && receiveTransactionData.getCurrentProduct() != null) {
                ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();
                if(receiveTransactionData.getCurrentProduct().getMarketType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_MARKET_TYPE, "MALL")) {
                    findMallIdLoadData(receiveTransactionData.getCurrentProduct().getId());
                } else if(receiveTransactionData.getCurrentProduct().getMarketType() == 5) {
                    goGlobalProductViewActivity(receiveTransactionData.getCurrentProduct().getId());
                } else if(receiveTransactionData.getCurrentProduct().getMarketType() == 6) {
                    goWholesaleProductViewActivity(receiveTransactionData.getCurrentProduct().getId());
                } else {
                    goProductViewActivity(receiveTransactionData.getCurrentProduct().getId());
                }
            } else {
                Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
                if (transactionStatementFragmentListener != null) {
                    transactionStatementFragmentListener.onGoBack(TransactionStatementFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_RETURN);
                }
            }
        } else if(view.getTag().equals("CANCEL_BUTTON")) {
            // Cancel, refund, confirm deposit, start delivery, dispute, complete and continue each
            // go through a confirmation dialog first. Nothing is sent until onClickButton sees the
            // positive button.
            showInformationDialog(ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_CANCEL,
                    getString(R.string.dialog_message_transaction_cancel_title),
                    getString(R.string.dialog_message_transaction_cancel_contents));
        } else if(view.getTag().equals("REFUND_BUTTON")) {
            showInformationDialog(ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_REFUND,
                    getString(R.string.dialog_message_transaction_refund_title),
                    getString(R.string.dialog_message_transaction_refund_contents));
        } else if(view.getTag().equals("CONFIRM_DEPOSIT_BUTTON")) {
            showInformationDialog(ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_CONFIRM,
                    getString(R.string.dialog_message_transaction_confirm_title),
                    getString(R.string.dialog_message_transaction_confirm_contents));
        } else if(view.getTag().equals("START_DELIVERY_BUTTON")) {
            showInformationDialog(ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_DELIVERY,
                    getString(R.string.dialog_message_transaction_delivery_title),
                    getString(R.string.dialog_message_transaction_delivery_contents));
        } else if(view.getTag().equals("DISPUTE_BUTTON")) {
            showInformationDialog(ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_DISPUTE,
                    getString(R.string.dialog_message_transaction_dispute_title),
                    getString(R.string.dialog_message_transaction_dispute_contents));
        } else if(view.getTag().equals("INQUIRY_BUTTON")) {
            // Inquiry opens dispute registration directly, without a confirmation dialog.
            doDispute();
        } else if(view.getTag().equals("PURCHASE_BUTTON")) {
            // Market type 4 must pass the luxury agreement screen first, and a completed agreement
            // then leads to loadUserData. Every other type goes straight to the certification
            // check in loadUserData.
            if(receiveTransactionData.getCurrentProduct().getMarketType() == 4) {
                goLuxuryAgreeView();
            } else {
                loadUserData();
            }
        } else if(view.getTag().equals("COMPLETE_TRANSACTION_BUTTON")) {
            showInformationDialog(ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_COMPLETE,
                    getString(R.string.dialog_message_transaction_complete_title),
                    getString(R.string.dialog_message_transaction_complete_contents));
        } else if(view.getTag().equals("CONTINUE_BUTTON")) {
            showInformationDialog(ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_CONTINUE,
                    getString(R.string.dialog_message_transaction_continue_title),
                    getString(R.string.dialog_message_transaction_continue_contents));
        } else if(view.getTag().equals("TRADER_INFO_BUTTON")) {
            // Opens the other party's shop.
            goUserShopActivity();
        }
    }

    /**
     * Dismisses the dialog before acting. Only button 1 with a non-null item does anything, so any
     * other button simply closes the dialog.
     */
    public void onClickButton(InformationDialog informationDialog, InformationDialogItem informationDialogItem, int button) {
        informationDialog.CancelDialog();

        if(button == 1 && informationDialogItem != null) {
            // Maps each dialog type to its step request. The dispute dialog is the exception: it
            // opens the registration screen, and the dispute step request is sent only after that
            // screen reports completion.
            if(informationDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_CONFIRM) {
                transactionStepLoadData(ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_CONFIRM_DEPOSIT);
            } else if(informationDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_DELIVERY) {
                transactionStepLoadData(ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_START_DELIVERY);
            } else if(informationDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_CANCEL) {
                transactionStepLoadData(ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_CANCEL);
            } else if(informationDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_REFUND) {
                transactionStepLoadData(ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_REFUND);
            } else if(informationDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_COMPLETE) {
                transactionStepLoadData(ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_COMPLETE_TRANSACTION);
            } else if(informationDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_DISPUTE) {
                doDispute();
            } else if(informationDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_TRANSACTION_STEP_CONTINUE) {
                transactionStepLoadData(ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_CONTINUE);
            }
        }
    }

    /**
     * Handles results from the screens this fragment opened. Most plain returns reload the
     * statement. A completed dispute registration sends the dispute step request. A completed auth
     * (request code 6974) continues to purchase. A completed luxury agreement continues to the
     * certification check.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                // Reads the returned selector data under the "SigninSelectorDataReturn" key. Only
                // the RETURN_DEFAULT type triggers a reload.
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData)data.getSerializableExtra("SigninSelectorDataReturn");
                if(signinSelectorIntentData != null) {
                    if(signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                        onRefresh();
                    }
                }
            }
        } else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_REGISTRATION_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_REGISTRATION_ACTIVITY_RETURN) {
                onRefresh();
            } else if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_REGISTRATION_ACTIVITY_COMPLETE) {
                // The dispute step is sent only once registration reports completion. A plain
                // return from registration just reloads.
                transactionStepLoadData(ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_DISPUTE);
            }
        } else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_PURCHASE_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_PURCHASE_ACTIVITY_RETURN) {
                // Both a plain return and a completed purchase reload, so the panels move to
                // whatever step the server now reports.
                onRefresh();
            } else if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_PURCHASE_ACTIVITY_COMPLETE) {
                onRefresh();
            }
        } else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_USER_SHOP_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_USER_SHOP_ACTIVITY_RETURN) {
                onRefresh();
            }
        } else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN) {
                onRefresh();
            }
        } else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY_RETURN) {
                onRefresh();
            }
        } else if(requestCode == 6974) {
            // The auth web view was started with request code 6974 in goAuthWebViewActivity. Its
            // completion moves on to the purchase screen.
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY_COMPLETE) {
                goTransactionPurchaseActivity();
            }
        } else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_LUXURY_AGREE_VIEW_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_LUXURY_AGREE_VIEW_ACTIVITY_COMPLETE) {
                loadUserData();
            } else {
                Toast.makeText(mContext, getString(R.string.str_luxury_agree_content_03), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Registers a room between the two parties and opens it. It needs a signed-in user, a loaded
     * statement and non-null seller and buyer ids. Whichever party the user is, the sender ends up
     * as the seller side and the receiver as the buyer side; the branches only swap the trimmed
     * ids for the stored untrimmed ones.
     */
    private void doVtr() {
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            if(receiveTransactionData != null) {
                if(receiveTransactionData.getSellerId() != null && receiveTransactionData.getSellerId().getId() != null &&
                        receiveTransactionData.getBuyerId() != null && receiveTransactionData.getBuyerId().getId() != null) {
                    String sendUserId = receiveTransactionData.getSellerId().getId().trim();
                    String receivedUserId = receiveTransactionData.getBuyerId().getId().trim();

                    if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals(sendUserId) == true) {
                        sendUserId = ((MainApplication)mContext).getUserInfoData().getUserId();
                        receivedUserId = receiveTransactionData.getBuyerId().getId();
                    } else if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals(receivedUserId) == true) {
                        sendUserId = receiveTransactionData.getSellerId().getId();
                        receivedUserId = ((MainApplication)mContext).getUserInfoData().getUserId();
                    }

                    // Both ids must be non-empty and must differ from each other. A trade whose
                    // seller and buyer ids are equal gets the room entry error instead of a
                    // request.
                    if(sendUserId.equals("") == false && receivedUserId.equals("") == false && sendUserId.equals(receivedUserId) == false) {
                        TxItemTypeVtrRoomRegistrationData txItemTypeVtrRoomRegistrationData = new TxItemTypeVtrRoomRegistrationData(receiveTransactionData.getId(),
                                receiveTransactionData.getProductId(), sendUserId, receivedUserId);

                        // Gson turns the registration data into the JSON request parameter, and
                        // the set date format applies to any date fields it holds.
                        final Gson gson = new GsonBuilder()
                                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                                .create();
                        String paramString = gson.toJson(txItemTypeVtrRoomRegistrationData);
                        vtrLoadData(paramString);
                    } else {
                        Toast.makeText(mContext, getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(mContext, getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sends the room registration JSON. On success with a non-blank room id, it opens the room
     * with the other party's tag and profile images. A blank id or null data shows the entry
     * error.
     */
    private void vtrLoadData(String paramString) {
        ((MainApplication) mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_VTR_ROOM_REGISTRATION, paramString, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            public void onResult(int resultCode, DataItemTypeBaseData dataItemTypeData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                switch (resultCode) {
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS: {
                        if(dataItemTypeData != null) {
                            // The room id is trimmed before the blank check, and the same trimmed
                            // id is passed to goVtrViewActivity.
                            String id = dataItemTypeData.getId().trim();
                            if(id.equals("") == false) {
                                String nickname = "";
                                List<DataItemTypeImageData> profileData = null;

                                if(receiveTransactionData != null) {
                                    if(receiveTransactionData.getSellerId() != null && receiveTransactionData.getSellerId().getId() != null &&
                                            receiveTransactionData.getBuyerId() != null && receiveTransactionData.getBuyerId().getId() != null) {
                                        String sendUserId = receiveTransactionData.getSellerId().getId().trim();
                                        String receivedUserId = receiveTransactionData.getBuyerId().getId().trim();

                                        // A seller gets the buyer's tag and images, and a buyer
                                        // gets the seller's. A user who is neither keeps an empty
                                        // nickname and null images, and goVtrViewActivity still
                                        // accepts the empty nickname because it only rejects null.
                                        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals(sendUserId) == true) {
                                            if(receiveTransactionData.getBuyerId().getUserTag() != null) {
                                                nickname = receiveTransactionData.getBuyerId().getUserTag();
                                            }
                                            profileData = receiveTransactionData.getBuyerId().getImages();
                                        } else if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals(receivedUserId) == true) {
                                            if(receiveTransactionData.getSellerId().getUserTag() != null) {
                                                nickname = receiveTransactionData.getSellerId().getUserTag();
                                            }
                                            profileData = receiveTransactionData.getSellerId().getImages();
                                        }

                                        // All three calls open the same room. They differ only in
                                        // whether a nickname and images could be found.
                                        goVtrViewActivity(dataItemTypeData.getId().trim(), nickname, profileData);
                                    } else {
                                        goVtrViewActivity(dataItemTypeData.getId().trim(), nickname, profileData);
                                    }
                                } else {
                                    goVtrViewActivity(dataItemTypeData.getId().trim(), nickname, profileData);
                                }
                            } else {
                                Toast.makeText(mContext, getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(mContext, getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
            // Failures only show a toast, except FAILURE_BACK, which also closes the screen.
            // Packet and sign-in failures also reset the stored user info.
            public void onFailure(int errorCode, String message) {
                if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                    if (transactionStatementFragmentListener != null) {
                        transactionStatementFragmentListener.onGoBack(TransactionStatementFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_RETURN);
                    }
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                }

                ((MainApplication) mContext).progressOFF(getActivity());
            }
        });
    }

    // Checks the user's certification before purchasing
    private void loadUserData() {
        ((MainApplication) mContext).progressON(getActivity());

        // The request parameter is the empty JSON object "{}".
        StringBuilder paramStringBuilder = new StringBuilder();
        paramStringBuilder.append("{");
        paramStringBuilder.append("}");

        // Fetches the current user's details to read the certification state before purchasing.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, paramStringBuilder.toString(), new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
            public void onResult(int resultCode, DataItemTypeUserDetailData dataItemType) {
                ((MainApplication) mContext).progressOFF(getActivity());

                switch (resultCode) {
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS: {
                        if (dataItemType != null) {
                            UserCodeData userCodeData = ((MainApplication) mContext).getAppCodeData().getUser();
                            // A certification equal to the "NONE" code shows a fixed message and
                            // starts the auth request. Any other value goes straight to purchase.
                            if (dataItemType.getCertificationAuth() == userCodeData.getCode(ApplicationCommonData.USER_CERTIFICATION_AUTH, "NONE")) {
                                Toast.makeText(mContext, "미인증 계정입니다.\n본인확인 후 이용 가능합니다.", Toast.LENGTH_LONG).show();
                                authRequestData();
                            } else {
                                goTransactionPurchaseActivity();
                            }
                            MMUtil.log("MyUserInfoFragment - loadData() : " + dataItemType.getType());
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

            // Network statuses show the generic network text. Other failures show the server
            // message when it is not blank, and otherwise the generic data error. The screen stays
            // open either way.
            public void onFailure(int errorCode, String message) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE || errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                } else if(message != null && message.trim().equals("") == false) {
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Requests the form data for identity authentication with an empty parameter string. Success
     * with data opens the auth web view through doAuth; null data or any failure shows the auth
     * error.
     */
    private void authRequestData() {
        StringBuilder paramStringBuilder = new StringBuilder();

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUTH_REQUEST, paramStringBuilder.toString(), new DataModule.DataModuleListener<DataItemTypeAuthInfoData>() {
            public void onResult(int resultCode, DataItemTypeAuthInfoData dataItemTypeData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                switch (resultCode) {
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS: {
                        if(dataItemTypeData != null) {
                            doAuth(dataItemTypeData);
                        } else {
                            Toast.makeText(mContext, getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
                        }

                        break;
                    }
                    default:
                        break;
                }
            }
            public void onFailure(int errorCode, String message) {
                ((MainApplication) mContext).progressOFF(getActivity());

                Toast.makeText(mContext, getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Passes a fixed authentication address, together with the form data and the auth id from the
     * response, to the web view launcher.
     */
    private void doAuth(DataItemTypeAuthInfoData formData) {
        goAuthWebViewActivity("https://auth.mobilians.co.kr/goCashMain.mcash", formData.getFormData(), formData.getId());
    }

    /**
     * Sends a signed-out user to sign-in instead. Otherwise it opens the auth web view with fixed
     * type 1021 and request code 6974, and onActivityResult matches that code to continue to
     * purchase.
     */
    private void goAuthWebViewActivity(String url, String formData, String authId) {
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            AuthWebViewIntentData authWebViewIntentData = new AuthWebViewIntentData(1021, url, formData, authId);
            Intent intent = new Intent(mContext, AuthWebViewActivity.class);
            intent.putExtra("AuthWebViewData", authWebViewIntentData);
            startActivityForResult(intent, 6974);
        }
    }

    /**
     * Opens the luxury agreement screen with no extras. Its result code decides in
     * onActivityResult whether the certification check runs.
     */
    private void goLuxuryAgreeView() {
        Intent intent = new Intent(mContext, LuxuryAgreeViewActivity.class);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_LUXURY_AGREE_VIEW_ACTIVITY);
    }
}
