/*
 * Runs the buyer's checkout screen for a one-to-one deal. It loads data in a chain where each
 * request starts from the previous one's success callback: the fee table, then the transaction
 * statement, then the wallet in the statement's currency, then, when parcel delivery is possible,
 * the saved address list. Loaded data sits in the receive* fields, and parcelOrDirect and
 * paymentSelectMode hold the buyer's delivery and payment choices. Both menus are rebuilt as
 * ComponentMenuView rows whose clicks return through onClickMenuCell and re-run
 * setProductOrderInfo, which redraws the pay button, delivery badge, price breakdown and pickup
 * text. Paying either hands a socket payload to the host, posts a completion request, or fetches
 * card payment data and opens a payment web view. Results from the sign-in, address, deposit and
 * payment screens come back in onActivityResult.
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
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.TransactionPurchaseIntentData;
import com.taldadex.durian.Activities.PaymentWebViewActivity;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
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
import com.taldadex.durian.Data.AppCode.TransactionCodeData;
import com.taldadex.durian.Data.AppCode.WalletCodeData;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeAddressData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypePaymentInfoData;
import com.taldadex.durian.DataModule.DataItemTypeProductData;
import com.taldadex.durian.DataModule.DataItemTypeTransactionStatementData;
import com.taldadex.durian.DataModule.DataItemTypeWalletData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeTransactionCompleteDepositData;
import com.taldadex.durian.DataSocket.TxSocketIoTypeTransactionPurchase;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

// TransactionPurchaseFragment 클래스
/*
 * 1:1 직거래 상품 구매하고, 결제하기 위한 화면을 표시한다.
 * 1. 주소지 설정 및 구매상품 확인
 * 2. 배송방식 선택
 * 3. 결제수단 선택
 * 4. 결제 완료 처리
 */
public class TransactionPurchaseFragment extends GenericFragment implements
        CommonErrorView.CommonErrorViewListener,
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        ComponentDivideView.ComponentDivideViewListener,
        ComponentMenuView.ComponentMenuViewListener
{
    // 프래그먼트 이벤트 리스너
    public interface TransactionPurchaseFragmentListener extends GenericFragmentListener {
        /**
         * Called with INTENT_REQUEST_CODE_TRANSACTION_PURCHASE_ACTIVITY_COMPLETE after a
         * successful completion request. Called with the RETURN code when the screen must close:
         * when statement or wallet data is missing in setProductOrderInfo, when a payment request
         * fails with FAILURE_BACK, or when the error view's back button is pressed.
         */
        public void onGoBack(TransactionPurchaseFragment transactionPurchaseFragment, int resultCode);
        /**
         * Receives one of two payloads. For wallet payment on a TRANSACTION_PURCHASE_TYPE_VTR_VIEW
         * purchase it gets the JSON of a TxSocketIoTypeTransactionPurchase with the literal code
         * 10001. After the payment web view completes it gets the returned transaction id with the
         * literal code 10011.
         */
        public void onGoCompleteBack(TransactionPurchaseFragment transactionPurchaseFragment, String transactionComplete, int resultCode);
        /**
         * Called only when the loaded product's market type is 4. It receives the
         * str_luxury_transaction_statement_start_title string, so for other market types the host
         * keeps whatever title it already shows.
         */
        public void onTitleTxt(TransactionPurchaseFragment transactionPurchaseFragment, String title);
    }
    /**
     * Supplies the transaction id used as the statement request payload and the purchase type that
     * routes wallet payment in doTransactionCompleteDeposit. It must be set through newInstance
     * before the first onRefresh, because transactionLoadData dereferences it directly.
     */
    private TransactionPurchaseIntentData transactionPurchaseIntentData; // 프래그먼트 호출 인텐트 데이터
    /**
     * May be null. Every call site checks it before use, so a null listener only skips the title,
     * completion and back-navigation callbacks; the toasts shown next to them still appear.
     */
    private TransactionPurchaseFragmentListener transactionPurchaseFragmentListener = null; // 프래그먼트 이벤트 리스너

    /**
     * Used with a null address in setAddressInfo to choose which control replaces the address
     * card. EXIST means the list request succeeded but was empty, so the new-address button
     * appears. NONE means the request failed or returned no data, so the retry button appears.
     */
    public static final int TRANSACTION_PURCHASE_ADDRESS_NONE = 1000; // 배송정보 조회 - 데이터 없음
    public static final int TRANSACTION_PURCHASE_ADDRESS_EXIST = 2000; // 배송정보 조회 - 데이터 조회완료

    /**
     * Update modes decide how far the load chain runs. FULL goes on from the wallet step into the
     * address list. RELOAD stops after the wallet step and keeps the shown address. ADDRESS is
     * passed only by onAddressInfoRefresh, straight to addressLoadData. Each constant group reuses
     * the values 1000 to 4000, so compare a variable only against constants of its own group.
     */
    public static final int TRANSACTION_PURCHASE_MODE_FULL = 1000; // 데이터 새로고침 - 전체
    public static final int TRANSACTION_PURCHASE_MODE_RELOAD = 2000; // 데이터 새로고침 - 재시도
    public static final int TRANSACTION_PURCHASE_MODE_ADDRESS = 3000; // 데이터 새로고침 - 주소지

    /**
     * Chosen in walletLoadData from the statement currency and passed to setMenuViewPaymentSelect,
     * which adds rows accordingly. ALL adds the wallet and card rows, ONLY_DURIAN only the wallet
     * row, and ONLY_CARD only the card row. NONE never reaches the menu: the load ends with the
     * retry error view.
     */
    public static final int TRANSACTION_PURCHASE_PAYMENT_DISPLAY_TYPE_NONE = 1000; // 결제수단 표시 - 없음
    public static final int TRANSACTION_PURCHASE_PAYMENT_DISPLAY_TYPE_ALL = 2000; // 결제수단 표시 - 전체
    public static final int TRANSACTION_PURCHASE_PAYMENT_DISPLAY_TYPE_ONLY_DURIAN = 3000; // 결제수단 표시 - 두리안
    public static final int TRANSACTION_PURCHASE_PAYMENT_DISPLAY_TYPE_ONLY_CARD = 4000; // 결제수단 표시 - 카드

    /**
     * Inflated once in onCreateView and then kept. Later onCreateView calls return this same tree,
     * so views bound in onActivityCreated keep pointing into the tree the fragment shows.
     */
    private View mainView;

    /**
     * The pull gesture calls onRefresh, which stops this spinner at once and lets the
     * MainApplication progress overlay show loading instead.
     */
    private CustomSwipeToRefresh swipeLayout;

    /**
     * Holds the delivery-method menu and its divider. setMenuViewDeliveryInfo clears and rebuilds
     * it on every successful wallet step, so reloads never stack duplicate menus.
     */
    private LinearLayout fragment_transaction_purchase_delivery_info_container;

    // product
    private TextView fragment_transaction_purchase_product_info_product_price_hint;
    private LinearLayout fragment_transaction_purchase_product_info_product_imageView_area;
    private ImageView fragment_transaction_purchase_product_info_product_imageView;
    private TextView fragment_transaction_purchase_product_info_product_titleview;
    private TextView fragment_transaction_purchase_product_info_product_priceview;
    /**
     * The delivery badge area stays hidden after setProductInfo and is shown only by
     * setDeliveryTypeIcon when a parcel or pickup choice exists.
     */
    private LinearLayout fragment_transaction_purchase_product_info_delivery_type_area;
    private FrameLayout fragment_transaction_purchase_product_info_delivery_type_icon;
    private TextView fragment_transaction_purchase_product_info_delivery_type_icon_titleview;
    private TextView fragment_transaction_purchase_product_info_delivery_cost_titleview;
    private TextView fragment_transaction_purchase_payment_info_product_price_titleview;
    private TextView fragment_transaction_purchase_payment_info_product_quantity_titleview;
    /**
     * Shown only for market type 4 by setProductInfo, together with the price hint.
     */
    private LinearLayout fragment_transaction_purchase_payment_info_payment_fee_luxury_guide_layout;

    // address
    private LinearLayout fragment_transaction_purchase_address_container;
    /**
     * The address card. setAddressInfo switches between this card and the control area below after
     * each address result, so exactly one of them is visible.
     */
    private LinearLayout fragment_transaction_purchase_address_container_address_info_area;
    private TextView fragment_transaction_purchase_address_container_address_info_area_recipient;
    private TextView fragment_transaction_purchase_address_container_address_info_area_address;
    /**
     * Holds the new-address and retry buttons. At most one of them is visible and clickable at a
     * time, chosen by the resultType given to setAddressInfo with a null address.
     */
    private LinearLayout fragment_transaction_purchase_address_container_address_control_area;
    private FrameLayout fragment_transaction_purchase_address_container_address_control_area_new_button;
    private FrameLayout fragment_transaction_purchase_address_container_address_control_area_retry_button;
    /**
     * Header buttons for registering a new address or picking another one. They are shown and
     * clickable only while an address card is on screen.
     */
    private FrameLayout fragment_transaction_purchase_address_new_button;
    private FrameLayout fragment_transaction_purchase_address_change_button;

    // payment
    private LinearLayout fragment_transaction_purchase_payment_select_container;

    // wallet
    private LinearLayout fragment_transaction_purchase_wallet_info_container;
    /**
     * Both balance views are filled by setWalletInfo from the loaded wallet's amount and currency
     * name.
     */
    private TextView fragment_transaction_purchase_wallet_info_wallet_balance_textview;
    private TextView fragment_transaction_purchase_wallet_info_available_balance_textview;
    /**
     * Insufficient-balance notice with a deposit button. setWalletInfo hides it, and
     * setPaymentInfo shows it again whenever paymentEnough comes in false.
     */
    private RelativeLayout fragment_transaction_purchase_wallet_info_payment_error_area;
    private TextView fragment_transaction_purchase_wallet_info_payment_error_titleview;
    private FrameLayout fragment_transaction_purchase_wallet_info_payment_error_deposit_button;
    private TextView fragment_transaction_purchase_payment_info_product_price_textview;
    private TextView fragment_transaction_purchase_payment_info_product_quantity_textview;
    private TextView fragment_transaction_purchase_payment_info_delivery_cost_titleview;
    private TextView fragment_transaction_purchase_payment_info_delivery_cost_textview;
    /**
     * Made visible only when fee data exists for the selected payment method; otherwise the total
     * is shown without a payment-fee row.
     */
    private RelativeLayout fragment_transaction_purchase_payment_info_payment_fee_area;
    private TextView fragment_transaction_purchase_payment_info_payment_fee_titleview;
    private TextView fragment_transaction_purchase_payment_info_payment_fee_textview;
    /**
     * Shows the final amount: statement total price plus statement fee, plus the payment-method
     * fee when a percentage or fixed fee applies.
     */
    private TextView fragment_transaction_purchase_payment_info_product_total_price_textview;

    // pickup
    private LinearLayout fragment_transaction_purchase_direct_container;
    /**
     * Bold pickup location text written by setDirectInfo from the statement location.
     */
    private TextView fragment_transaction_purchase_direct_container_location;
    private FrameLayout fragment_transaction_purchase_direct_change_button;

    // complete
    private FrameLayout fragment_transaction_purchase_payment_complete_button;
    /**
     * setProductOrderInfo sets its text to the card label, the wallet or luxury label, or the
     * insufficient-balance label.
     */
    private TextView fragment_transaction_purchase_payment_complete_button_titleview;

    // error view
    private CommonErrorView fragment_transaction_purchase_error_view;

    // data
    private DataItemTypeTransactionStatementData receiveTransactionData;
    /**
     * The address sent with a parcel purchase, set only through setAddressInfo. While it is null a
     * parcel purchase stops at the address check, and onRefresh picks a FULL reload that fetches
     * the address list again.
     */
    private DataItemTypeAddressData receiveAddressData;
    /**
     * Wallet in the statement's currency. Wallet payment needs it to compare the balance, and the
     * deposit button needs it to choose the deposit currency.
     */
    private DataItemTypeWalletData receiveWalletData;
    /**
     * Fee table stored by the first load step. setPaymentInfo takes its card entry or its duripay
     * entry depending on the payment choice.
     */
    private DurianFeeData receiveFeeData;
    /**
     * Address id returned by the address book or registration screen, so the retry button can
     * reload that one address instead of the whole list. It is cleared in the onResult callback of
     * either address request, while onFailure keeps it for another try.
     */
    private String returnAddressId = null; // 주소록 선택한 주소값 ID

    // menu
    public static final int TRANSACTION_PURCHASE_DELIVERY_NONE = 1000; // 직거래 배송방식 - 없음
    /**
     * Delivery codes double as menu button codes, so onClickMenuCell can copy
     * getMenuCellButtonCode straight into parcelOrDirect.
     */
    public static final int TRANSACTION_PURCHASE_DELIVERY_PARCEL = 2000; // 직거래 배송방식 - 택배
    public static final int TRANSACTION_PURCHASE_DELIVERY_DIRECT = 3000; // 직거래 배송방식 - 직거래
    /**
     * Reset and decided again on every setMenuViewDeliveryInfo call. doTransactionCompleteDeposit
     * reads it to decide whether an address, a pickup location or neither goes into the payment
     * body.
     */
    private int parcelOrDirect = TRANSACTION_PURCHASE_DELIVERY_NONE; // 현재 선택된 배송방식

    public static final int TRANSACTION_PURCHASE_PAYMENT_DURIAN = 1000; // 결재수단 - 두리안
    public static final int TRANSACTION_PURCHASE_PAYMENT_CARD = 2000; // 결재수단 - 카드
    /**
     * Starts as DURIAN. setMenuViewPaymentSelect can carry the previous value across reloads, and
     * onClickMenuCell overwrites it with the clicked row's code.
     */
    private int paymentSelectMode = TRANSACTION_PURCHASE_PAYMENT_DURIAN; // 현재 선택된 결제수단

    /* 페이지 호출
     *  - 거래 구매 데이터
    */
    public static TransactionPurchaseFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, TransactionPurchaseIntentData transactionPurchaseData, TransactionPurchaseFragmentListener transactionPurchaseFragmentListener) {
        // Sets the inherited fragmentViewItem and isFirstView fields and stores the intent data
        // and listener directly on the new instance; nothing is placed into fragment arguments.
        TransactionPurchaseFragment transactionPurchaseFragment = new TransactionPurchaseFragment();
        transactionPurchaseFragment.fragmentViewItem = fragmentViewItem;
        transactionPurchaseFragment.isFirstView = isFirstView;

        transactionPurchaseFragment.transactionPurchaseIntentData = transactionPurchaseData;
        transactionPurchaseFragment.transactionPurchaseFragmentListener = transactionPurchaseFragmentListener;

        return transactionPurchaseFragment;
    }

    // 프래그먼트 생성
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    // 페이지 View 설정
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflates the layout only on the first call and returns the cached mainView afterwards.
        // mContext is set to the application context here because the rest of the class casts it
        // to MainApplication for user info, app codes, progress and click timing.
        if (mainView == null) {
            // 프래그먼트 layout 설정(res->layout에 모양틀이 존재함)
            mainView = inflater.inflate(R.layout.fragment_transaction_purchase, container, false);

            // Application Context 참조정보 획득
            mContext = this.getActivity().getApplicationContext();
        }

        return mainView;
    }

    // onCreateView가 리턴된 후 이벤트 초기화
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        MMUtil.log("TransactionPurchaseFragment - onActivityCreated()");

        // swipe layout
        swipeLayout = mainView.findViewById(R.id.fragment_transaction_purchase_swipe_container);
        // All lookups below read from mainView, so onCreateView must have run. Click listeners
        // point at this fragment and are routed by view tag in onClick.
        swipeLayout.setOnRefreshListener(this);

        // delivery info
        fragment_transaction_purchase_delivery_info_container = mainView.findViewById(R.id.fragment_transaction_purchase_delivery_info_container);

        // address
        fragment_transaction_purchase_address_container = mainView.findViewById(R.id.fragment_transaction_purchase_address_container);
        fragment_transaction_purchase_address_new_button = mainView.findViewById(R.id.fragment_transaction_purchase_address_new_button);
        fragment_transaction_purchase_address_new_button.setOnClickListener(this);
        fragment_transaction_purchase_address_change_button = mainView.findViewById(R.id.fragment_transaction_purchase_address_change_button);
        fragment_transaction_purchase_address_change_button.setOnClickListener(this);
        fragment_transaction_purchase_address_container_address_info_area = mainView.findViewById(R.id.fragment_transaction_purchase_address_container_address_info_area);
        // Starting state shows the address card area and hides the new and retry controls until
        // the first address result calls setAddressInfo.
        fragment_transaction_purchase_address_container_address_info_area.setVisibility(View.VISIBLE);
        fragment_transaction_purchase_address_container_address_info_area_recipient = mainView.findViewById(R.id.fragment_transaction_purchase_address_container_address_info_area_recipient);
        fragment_transaction_purchase_address_container_address_info_area_address = mainView.findViewById(R.id.fragment_transaction_purchase_address_container_address_info_area_address);

        fragment_transaction_purchase_address_container_address_control_area = mainView.findViewById(R.id.fragment_transaction_purchase_address_container_address_control_area);
        fragment_transaction_purchase_address_container_address_control_area.setVisibility(View.GONE);
        fragment_transaction_purchase_address_container_address_control_area_new_button = mainView.findViewById(R.id.fragment_transaction_purchase_address_container_address_control_area_new_button);
        fragment_transaction_purchase_address_container_address_control_area_new_button.setOnClickListener(this);
        // The control buttons get their listener but start hidden and non-clickable, and
        // setAddressInfo enables at most one of them later.
        fragment_transaction_purchase_address_container_address_control_area_new_button.setClickable(false);
        fragment_transaction_purchase_address_container_address_control_area_new_button.setVisibility(View.GONE);
        fragment_transaction_purchase_address_container_address_control_area_retry_button = mainView.findViewById(R.id.fragment_transaction_purchase_address_container_address_control_area_retry_button);
        fragment_transaction_purchase_address_container_address_control_area_retry_button.setOnClickListener(this);
        fragment_transaction_purchase_address_container_address_control_area_retry_button.setClickable(false);
        fragment_transaction_purchase_address_container_address_control_area_retry_button.setVisibility(View.GONE);

        // pickup
        fragment_transaction_purchase_direct_container = mainView.findViewById(R.id.fragment_transaction_purchase_direct_container);
        fragment_transaction_purchase_direct_container_location = mainView.findViewById(R.id.fragment_transaction_purchase_direct_container_location);

        // product
        fragment_transaction_purchase_product_info_product_price_hint = mainView.findViewById(R.id.fragment_transaction_purchase_product_info_product_price_hint);
        fragment_transaction_purchase_payment_info_product_price_titleview = mainView.findViewById(R.id.fragment_transaction_purchase_payment_info_product_price_titleview);
        fragment_transaction_purchase_payment_info_product_quantity_titleview = mainView.findViewById(R.id.fragment_transaction_purchase_payment_info_product_quantity_titleview);
        fragment_transaction_purchase_payment_info_payment_fee_luxury_guide_layout = mainView.findViewById(R.id.fragment_transaction_purchase_payment_info_payment_fee_luxury_guide_layout);
        fragment_transaction_purchase_product_info_product_imageView_area = mainView.findViewById(R.id.fragment_transaction_purchase_product_info_product_imageView_area);
        fragment_transaction_purchase_product_info_product_imageView = mainView.findViewById(R.id.fragment_transaction_purchase_product_info_product_imageView);
        fragment_transaction_purchase_product_info_product_titleview = mainView.findViewById(R.id.fragment_transaction_purchase_product_info_product_titleview);
        fragment_transaction_purchase_product_info_product_priceview = mainView.findViewById(R.id.fragment_transaction_purchase_product_info_product_priceview);
        fragment_transaction_purchase_product_info_delivery_type_area = mainView.findViewById(R.id.fragment_transaction_purchase_product_info_delivery_type_area);
        fragment_transaction_purchase_product_info_delivery_type_icon = mainView.findViewById(R.id.fragment_transaction_purchase_product_info_delivery_type_icon);
        fragment_transaction_purchase_product_info_delivery_type_icon_titleview = mainView.findViewById(R.id.fragment_transaction_purchase_product_info_delivery_type_icon_titleview);
        fragment_transaction_purchase_product_info_delivery_cost_titleview = mainView.findViewById(R.id.fragment_transaction_purchase_product_info_delivery_cost_titleview);
        fragment_transaction_purchase_payment_info_delivery_cost_titleview = mainView.findViewById(R.id.fragment_transaction_purchase_payment_info_delivery_cost_titleview);

        // payment
        fragment_transaction_purchase_payment_select_container = mainView.findViewById(R.id.fragment_transaction_purchase_payment_select_container);

        // wallet
        fragment_transaction_purchase_wallet_info_container = mainView.findViewById(R.id.fragment_transaction_purchase_wallet_info_container);
        fragment_transaction_purchase_wallet_info_wallet_balance_textview = mainView.findViewById(R.id.fragment_transaction_purchase_wallet_info_wallet_balance_textview);
        fragment_transaction_purchase_wallet_info_available_balance_textview = mainView.findViewById(R.id.fragment_transaction_purchase_wallet_info_available_balance_textview);
        fragment_transaction_purchase_wallet_info_payment_error_area = mainView.findViewById(R.id.fragment_transaction_purchase_wallet_info_payment_error_area);
        // The insufficient-balance notice starts hidden, so a screen still loading shows no
        // balance warning.
        fragment_transaction_purchase_wallet_info_payment_error_area.setVisibility(View.GONE);
        fragment_transaction_purchase_wallet_info_payment_error_titleview = mainView.findViewById(R.id.fragment_transaction_purchase_wallet_info_payment_error_titleview);
        fragment_transaction_purchase_wallet_info_payment_error_deposit_button = mainView.findViewById(R.id.fragment_transaction_purchase_wallet_info_payment_error_deposit_button);
        fragment_transaction_purchase_wallet_info_payment_error_deposit_button.setOnClickListener(this);
        fragment_transaction_purchase_payment_info_product_price_textview = mainView.findViewById(R.id.fragment_transaction_purchase_payment_info_product_price_textview);
        fragment_transaction_purchase_payment_info_product_quantity_textview = mainView.findViewById(R.id.fragment_transaction_purchase_payment_info_product_quantity_textview);
        fragment_transaction_purchase_payment_info_delivery_cost_textview = mainView.findViewById(R.id.fragment_transaction_purchase_payment_info_delivery_cost_textview);
        fragment_transaction_purchase_payment_info_payment_fee_area = mainView.findViewById(R.id.fragment_transaction_purchase_payment_info_payment_fee_area);
        fragment_transaction_purchase_payment_info_payment_fee_titleview = mainView.findViewById(R.id.fragment_transaction_purchase_payment_info_payment_fee_titleview);
        fragment_transaction_purchase_payment_info_payment_fee_textview = mainView.findViewById(R.id.fragment_transaction_purchase_payment_info_payment_fee_textview);
        fragment_transaction_purchase_payment_info_product_total_price_textview = mainView.findViewById(R.id.fragment_transaction_purchase_payment_info_product_total_price_textview);

        // complete
        fragment_transaction_purchase_payment_complete_button = mainView.findViewById(R.id.fragment_transaction_purchase_payment_complete_button);
        // A pay tap goes through the PAYMENT_COMPLETE_BUTTON branch of onClick, which checks
        // sign-in before doTransactionCompleteDeposit.
        fragment_transaction_purchase_payment_complete_button.setOnClickListener(this);
        fragment_transaction_purchase_payment_complete_button_titleview = mainView.findViewById(R.id.fragment_transaction_purchase_payment_complete_button_titleview);

        // error view
        fragment_transaction_purchase_error_view = mainView.findViewById(R.id.fragment_transaction_purchase_error_view);
        // The error view gets 112 bottom padding, the base background colour and this fragment as
        // listener, so its retry, back and sign-in buttons arrive in onClickErrorViewButton. It
        // starts in the READY state until a load result replaces it.
        fragment_transaction_purchase_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_transaction_purchase_error_view.setCommonErrorViewListener(this);
        fragment_transaction_purchase_error_view.setViewBackgroundColor(R.color.base_color_type1);
        fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
    }

    // 프래그먼트 화면 삭제
    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    // 프래그먼트 소멸
    @Override
    public void onDestroy() {

        super.onDestroy();
    }


    // 백버튼 이벤트 처리
    public void onBackPressed() {

        // Only logs; this fragment takes no back-press action itself.
        MMUtil.log("TransactionPurchaseFragment - onBackPressed()");
    }

    // 프래그먼트 이벤트 설정
    public void onFragmentEvent(int eventType){ }

    // 프래그먼트 선택될때 설정
    public void onFragmentSelected() {
        MMUtil.log("TransactionPurchaseFragment - onFragmentSelected()");

        // isInitLoadedContents is inherited. The first selection marks it and starts the full load
        // through onRefresh, which also sends a signed-out user to sign-in.
        if (!isInitLoadedContents) {
            isInitLoadedContents = true;

            // full refresh
            onRefresh();

        } else {
            // Later selections do not reload. A blank user id only switches the error view to the
            // sign-in state, whose button calls onRefresh.
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
            }
        }
    }


    // 프래그먼트 선택해제 될때 설정
    public void onFragmentDeselected() {
        MMUtil.log("TransactionPurchaseFragment - onFragmentDeselected()");
    }

    /*
     * 데이터 로드를 위한 함수
     */
    // 수수료 정보
    private void feeLoadData(int updateMode) {
        ((MainApplication) mContext).progressON(getActivity());

        // Durian Fee
        StringBuilder sb = new StringBuilder();
        // The fee request carries an empty JSON object, "{}".
        sb.append("{");
        sb.append("}");

        // First link of the chain. The overlay turned on above stays on through the statement and
        // wallet steps, because walletLoadData skips progressON for FULL and RELOAD, and it is
        // turned off at whichever step ends the chain.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_FEE_DATA, sb.toString(), new DataModule.DataModuleListener<DurianFeeData>() {
            @Override
            public void onResult(int requestType, DurianFeeData durianFeeData) {

                if (requestType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    // A success with no body ends the chain here with the transaction-info error
                    // in the retry view; retry calls onRefresh.
                    if (durianFeeData != null) {
                        // 수수료 정보
                        receiveFeeData = durianFeeData;

                        transactionLoadData(updateMode);

                    } else {
                        ((MainApplication) mContext).progressOFF(getActivity());
                        fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_transaction_purchase_info_error));
                    }

                }
            }

            @Override
            public void onFailure(int failType, String failMessage) {

                // Every failure type ends in the retry error view. Packet and sign-in failures
                // also call init() on the stored user info, and connection and data errors show
                // the common network message instead of the server text.
                if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, failMessage);

                } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, failMessage);

                } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, failMessage);

                } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));

                } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));

                }

                ((MainApplication) mContext).progressOFF(getActivity());
            }
        });

    }

    // 거래 정보
    private void transactionLoadData(int updateMode) {

        // The raw transaction id from the intent data is the whole payload of the statement
        // request.
        String transactionId = transactionPurchaseIntentData.getTransactionId();

        // Transaction Statement
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_STATEMENT, "" + transactionId, new DataModule.DataModuleListener<DataItemTypeTransactionStatementData>() {
            @Override
            public void onResult(int requestType, DataItemTypeTransactionStatementData returnData) {

                if (requestType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // 거래 데이터
                    if (returnData != null) {
                        // Stored before the wallet step because walletLoadData reads
                        // receiveTransactionData to choose the payment rows, and the later screen
                        // steps draw from it too.
                        receiveTransactionData = returnData;

                        // 프래그먼트 타이틀 텍스트 변경
                        if (receiveTransactionData.getCurrentProduct().getMarketType() == 4) {
                            // 명품
                            if (TransactionPurchaseFragment.this.transactionPurchaseFragmentListener != null) {
                                // Market type 4 retitles the host screen; no callback restores the
                                // title for other types.
                                transactionPurchaseFragmentListener.onTitleTxt(TransactionPurchaseFragment.this,
                                        getString(R.string.str_luxury_transaction_statement_start_title));
                            }
                        }


                        // 지갑 데이터
                        walletLoadData(updateMode, returnData.getCurrencyCode());

                    } else {
                        ((MainApplication) mContext).progressOFF(getActivity());
                        fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_transaction_purchase_info_error));
                    }

                }
            }

            @Override
            public void onFailure(int failType, String failMessage) {

                // FAILURE_BACK is the only case here that shows the back error view; its button
                // sends the host the RETURN code instead of retrying.
                if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    // 시스템 오류
                    fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, failMessage);

                } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    // 파라미터 오류
                    fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, failMessage);

                } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    // 토큰 오류
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, failMessage);

                } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    // 토큰 만료
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, failMessage);

                } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    // 네트워크 장애 - 연결오류
                    fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));

                } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    // 네트워크 장애 - 데이터오류
                    fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));

                }

                ((MainApplication) mContext).progressOFF(getActivity());
            }
        });

    }

    // 지갑 정보
    private void walletLoadData(int updateMode, int currencyCode) {

        // FULL and RELOAD already turned the overlay on in feeLoadData, so only other modes turn
        // it on here, to avoid a second progressON for the same chain.
        if (updateMode != TRANSACTION_PURCHASE_MODE_FULL && updateMode != TRANSACTION_PURCHASE_MODE_RELOAD) ((MainApplication) mContext).progressON(getActivity());

        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // The payload is built by hand. For example, currency code 3 becomes
        // {"currency_code":"3"}, with the number written as a JSON string.
        sb.append("\"currency_code\":\"" + currencyCode + "\"");
        sb.append("}");

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_WALLET_INFO, sb.toString(), new DataModule.DataModuleListener<DataItemTypeWalletData>() {
            @Override
            public void onResult(int requestType, DataItemTypeWalletData walletData) {

                if (requestType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    if (walletData != null) {

                        // Protects against a statement that is not loaded, because everything
                        // below reads receiveTransactionData.
                        if (receiveTransactionData != null) { // 예외처리 - 거래 데이터 확인

                            // 지갑 데이터
                            receiveWalletData = walletData;
                            // The balances are drawn before the payment-row decision, so the
                            // wallet section shows the current amount even when that decision ends
                            // in the error view.
                            setWalletInfo(receiveWalletData);

                            ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

                            boolean noErrorCase = false;
                            int resultPaymentSelectionType = TRANSACTION_PURCHASE_PAYMENT_DISPLAY_TYPE_NONE;

                            // A statement whose currency equals the product code for KRW offers
                            // both wallet and card payment (ALL); any other currency with a wallet
                            // offers wallet payment only (ONLY_DURIAN).
                            if (receiveTransactionData.getCurrencyCode() == productCodeData.getCode(ApplicationCommonData.PRODUCT_CURRENCY_CODE, "KRW")) {
                                // 원화(KRW) 결제
                                if (receiveWalletData != null) {
                                    noErrorCase = true;
                                    resultPaymentSelectionType = TRANSACTION_PURCHASE_PAYMENT_DISPLAY_TYPE_ALL;
                                } else {
                                    noErrorCase = true;
                                    resultPaymentSelectionType = TRANSACTION_PURCHASE_PAYMENT_DISPLAY_TYPE_ONLY_CARD;
                                }

                            } else {
                                // 외화 결제
                                if (receiveWalletData != null) {
                                    noErrorCase = true;
                                    resultPaymentSelectionType = TRANSACTION_PURCHASE_PAYMENT_DISPLAY_TYPE_ONLY_DURIAN;
                                } else {
                                    noErrorCase = false;
                                    resultPaymentSelectionType = TRANSACTION_PURCHASE_PAYMENT_DISPLAY_TYPE_NONE;
                                }

                            }

                            // On success the delivery menu, product card and payment menu are
                            // rebuilt in that order from the same statement, each clearing and
                            // refilling its own container.
                            if (noErrorCase) {

                                // 배송방식 데이터
                                setMenuViewDeliveryInfo(receiveTransactionData);

                                // 상품 데이터
                                setProductInfo(receiveTransactionData.getCurrentProduct(), receiveTransactionData);

                                // 결제방식 설정
                                setMenuViewPaymentSelect(resultPaymentSelectionType);

                                // 주소지 데이터
                                if (updateMode == TRANSACTION_PURCHASE_MODE_FULL) {
                                    // Only a FULL load goes on to the address list. RELOAD keeps
                                    // the current address and ends here with progress off and the
                                    // error view cleared.
                                    addressLoadData(updateMode);
                                } else {
                                    ((MainApplication) mContext).progressOFF(getActivity());
                                    fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                                }

                            } else {
                                ((MainApplication) mContext).progressOFF(getActivity());
                                fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_transaction_purchase_info_error));
                            }

                        } else {
                            ((MainApplication) mContext).progressOFF(getActivity());
                            fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_transaction_purchase_info_error));
                        }

                    } else {
                        ((MainApplication) mContext).progressOFF(getActivity());
                        fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_transaction_purchase_info_error));
                    }

                }
            }

            @Override
            public void onFailure(int failType, String failMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // Unlike the fee and statement steps, packet and sign-in failures here reset user
                // info and switch the error view to the sign-in state, whose button calls
                // onRefresh.
                if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    // 시스템 오류
                    fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, failMessage);

                } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    // 토큰 오류
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);

                } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    // 토큰 만료
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);

                } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    // 네트워크 장애 - 연결오류
                    fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));

                } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    // 네트워크 장애 - 데이터오류
                    fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));

                }

            }
        });
    }

    // 주소지 정보
    private void addressLoadData(int updateMode) {
        TransactionCodeData transactionCodeData = ((MainApplication) mContext).getAppCodeData().getTransaction();

        boolean canDelivery = false;

        // A statement whose delivery type equals the TRANSACTION_DELIVERY_TYPE code for "NONE" has
        // no parcel delivery and therefore needs no address.
        if (receiveTransactionData.getDeliveryType() != transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_DELIVERY_TYPE, "NONE")) {
            // 배송방식 있음, 즉 직거래 제외
            canDelivery = true;
        }

        // Pickup-only deals skip the address request; the chain ends with progress off and the
        // error view cleared.
        if (!canDelivery) {
            // Direct Deal
            ((MainApplication) mContext).progressOFF(getActivity());
            fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);

        } else {
            // In FULL mode the overlay is already on from feeLoadData. ADDRESS mode, started from
            // the retry button, has to turn it on here.
            if (updateMode != TRANSACTION_PURCHASE_MODE_FULL) ((MainApplication) mContext).progressON(getActivity());

            // 주소지 데이터 리스트
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("}");

            DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_LIST, sb.toString(), new DataModule.DataModuleListener<List<DataItemTypeAddressData>>() {
                @Override
                public void onResult(int requestType, List<DataItemTypeAddressData> transactionsData) {

                    ((MainApplication) mContext).progressOFF(getActivity());
                    // Clears the picked id as soon as any response arrives, so a later retry
                    // reloads the list rather than the previously picked address.
                    returnAddressId = null; // 초기화

                    if (requestType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                        if (transactionsData != null) {

                            // Outcome by response. A non-empty list shows its first entry. An
                            // empty list shows the new-address button (null with EXIST). A null
                            // list shows the retry button (null with NONE).
                            if (transactionsData.size() > 0) {
                                DataItemTypeAddressData addressData = transactionsData.get(0);
                                setAddressInfo(addressData, TRANSACTION_PURCHASE_ADDRESS_EXIST);

                            } else {
                                setAddressInfo(null, TRANSACTION_PURCHASE_ADDRESS_EXIST);
                            }

                        } else {
                            setAddressInfo(null, TRANSACTION_PURCHASE_ADDRESS_NONE);
                        }

                        fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                    }
                }

                @Override
                public void onFailure(int failType, String failMessage) {
                    ((MainApplication) mContext).progressOFF(getActivity());
                    // An address failure never blocks the screen: the error view is cleared and
                    // only the address area offers retry. Packet and sign-in failures additionally
                    // reset user info.
                    setAddressInfo(null, TRANSACTION_PURCHASE_ADDRESS_NONE); // 시스템 장애 발생시 재시도 설정
                    fragment_transaction_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);

                    if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                        // 시스템 오류

                    } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                        // 토큰 오류
                        ((MainApplication) mContext).getUserInfoData().init();

                    } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                        // 토큰 만료
                        ((MainApplication) mContext).getUserInfoData().init();

                    }
                }
            });
        }
    }

    // 주소지 정보
    private void addressLoadData(String checkAddressId) {
        ((MainApplication) mContext).progressON(getActivity());

        // 주소지 데이터 조회
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_DETAIL, checkAddressId + "", new DataModule.DataModuleListener<DataItemTypeAddressData>() {
            // Detail lookup for a single address id, sent as the id concatenated with an empty
            // string. It always turns progress on itself because it runs outside the load chain.
            @Override
            public void onResult(int requestType, DataItemTypeAddressData addressData) {

                ((MainApplication) mContext).progressOFF(getActivity());
                // Cleared on any response, so after this lookup the retry button reloads the whole
                // list again.
                returnAddressId = null; // 초기화

                if (requestType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    // A found address replaces receiveAddressData and the card text; a success
                    // with no body shows the retry control.
                    if (addressData != null) {
                        setAddressInfo(addressData, TRANSACTION_PURCHASE_ADDRESS_EXIST);

                    } else {
                        setAddressInfo(null, TRANSACTION_PURCHASE_ADDRESS_NONE);
                    }
                }
            }

            @Override
            public void onFailure(int failType, String failMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // A failed lookup leaves returnAddressId set, so pressing retry asks for the same
                // address again through onAddressInfoRefresh.
                setAddressInfo(null, TRANSACTION_PURCHASE_ADDRESS_NONE); // 시스템 장애 발생시 재시도 설정

                if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    // 시스템 오류

                } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    // 토큰 오류
                    ((MainApplication) mContext).getUserInfoData().init();

                } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    // 토큰 만료
                    ((MainApplication) mContext).getUserInfoData().init();

                }
            }
        });
    }

    // 1:1 거래 완료 - 두리안 결제
    private void transactionCompleteDepositData(String transactionId, String json) {
        ((MainApplication) mContext).progressON(getActivity());

        // Sends the transaction id with the completion JSON. Success needs a body with a non-null
        // id; then a completion toast is shown and the host gets the COMPLETE code.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_COMPLETE_DEPOSIT, transactionId, json, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int requestType, DataItemTypeBaseData dataItemTypeBaseData) {

                ((MainApplication) mContext).progressOFF(getActivity());

                if (requestType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    if (dataItemTypeBaseData != null && dataItemTypeBaseData.getId() != null) {
                        Toast.makeText(mContext, getString(R.string.common_transaction_purchase_complete), Toast.LENGTH_LONG).show();

                        if (transactionPurchaseFragmentListener != null) {
                            transactionPurchaseFragmentListener.onGoBack(TransactionPurchaseFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_PURCHASE_ACTIVITY_COMPLETE);
                        }

                    } else {
                        Toast.makeText(mContext, getString(R.string.common_transaction_purchase_info_error), Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(int failType, String failMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // Failures only toast and leave the user on this screen. FAILURE_BACK also returns
                // to the host with the RETURN code. Packet and sign-in failures reset user info
                // before the toast.
                if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    // 시스템 오류
                    Toast.makeText(mContext, failMessage, Toast.LENGTH_LONG).show();

                } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    // 파라미터 오류
                    Toast.makeText(mContext, failMessage, Toast.LENGTH_LONG).show();

                    if (transactionPurchaseFragmentListener != null) {
                        // 거래 메인으로 이동
                        transactionPurchaseFragmentListener.onGoBack(TransactionPurchaseFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_PURCHASE_ACTIVITY_RETURN);
                    }

                } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    // 토큰 오류
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, failMessage, Toast.LENGTH_LONG).show();

                } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    // 토큰 만료
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, failMessage, Toast.LENGTH_LONG).show();

                } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    // 네트워크 장애 - 연결오류
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();

                } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    // 네트워크 장애 - 데이터오류
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();

                }

            }
        });

    }

    // 1:1 거래 외부결제 URL 요청
    private void transactionExternalPaymentData(String transactionId, String json) {
        ((MainApplication) mContext).progressON(getActivity());

        // Requests card payment data for this transaction. The server answer decides whether the
        // payment web view opens; nothing is charged from this screen directly.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PAYMENT_REQUEST_INI, transactionId, json, new DataModule.DataModuleListener<DataItemTypePaymentInfoData>() {
            @Override
            public void onResult(int requestType, DataItemTypePaymentInfoData dataItemTypePaymentInfoData) {

                ((MainApplication) mContext).progressOFF(getActivity());

                if (requestType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    // The returned id and payInfo must both be non-blank after trimming. For
                    // example, an id of " 42 " with a non-blank payInfo passes and is handed on as
                    // "42", while a blank payInfo shows the info-error toast.
                    if (dataItemTypePaymentInfoData != null && dataItemTypePaymentInfoData.getId() != null && !dataItemTypePaymentInfoData.getId().trim().equals("") &&
                            dataItemTypePaymentInfoData.getPayInfo() != null && !dataItemTypePaymentInfoData.getPayInfo().trim().equals("")) {

                        // 결제 URL
                        String paymentUrl = "https://mobile.inicis.com/smart/payment/";

                        // 결제창 팝업 호출
                        goPaymentWebViewActivity(paymentUrl, dataItemTypePaymentInfoData.getPayInfo().trim(), dataItemTypePaymentInfoData.getId().trim());

                    } else {
                        Toast.makeText(mContext, getString(R.string.common_transaction_purchase_info_error), Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(int failType, String failMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    // 시스템 오류
                    Toast.makeText(mContext, failMessage, Toast.LENGTH_LONG).show();

                } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    // 파라미터 오류
                    Toast.makeText(mContext, failMessage, Toast.LENGTH_LONG).show();

                    // As in the completion request, FAILURE_BACK sends the host back with the
                    // RETURN code after the toast.
                    if (transactionPurchaseFragmentListener != null) {
                        // 거래 메인으로 이동
                        transactionPurchaseFragmentListener.onGoBack(TransactionPurchaseFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_PURCHASE_ACTIVITY_RETURN);
                    }

                } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    // 토큰 오류
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, failMessage, Toast.LENGTH_LONG).show();

                } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    // 토큰 만료
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, failMessage, Toast.LENGTH_LONG).show();

                } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    // 네트워크 장애 - 연결오류
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();

                } else if (failType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    // 네트워크 장애 - 데이터오류
                    Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();

                }

            }
        });

    }

    // 1:1 거래 완료 - 선택한 결제수단으로 결제 진행
    private void doTransactionCompleteDeposit() {

        // Needs a loaded statement with an id; otherwise only the payment-error toast is shown and
        // no request is made.
        if (receiveTransactionData != null && receiveTransactionData.getId() != null) {

            DataItemTypeAddressData addressData = null;
            String location = "";

            // Parcel purchases must carry the loaded address and stop with the address toast when
            // none is set. Pickup purchases carry the statement location, or an empty string when
            // it is null. With no delivery choice the address stays null and the location empty.
            if (parcelOrDirect == TRANSACTION_PURCHASE_DELIVERY_PARCEL) {
                if (receiveAddressData != null) {
                    addressData = receiveAddressData;

                } else {
                    // 배송지 확인
                    Toast.makeText(mContext, getString(R.string.common_transaction_purchase_address_error), Toast.LENGTH_LONG).show();
                    return;
                }

            } else if (parcelOrDirect == TRANSACTION_PURCHASE_DELIVERY_DIRECT) {
                if (receiveTransactionData.getLocation() != null) {
                    location = receiveTransactionData.getLocation();
                }
            }

            // Wallet payment builds the body from address and location only. Card payment adds the
            // "CARD" argument and goes through the external payment request instead of the
            // completion request.
            if (paymentSelectMode == TRANSACTION_PURCHASE_PAYMENT_DURIAN) {
                // 두리안 결제
                TxItemTypeTransactionCompleteDepositData txItemTypeTransactionCompleteDepositData = new TxItemTypeTransactionCompleteDepositData(addressData, location);

                // The purchase type picks the destination. VTR_VIEW wraps the body with the
                // statement id into a socket payload and gives its JSON to the host with code
                // 10001, without a server call here. TRANSACTION_STATEMENT posts it through
                // transactionCompleteDepositData. Any other type does nothing.
                if (transactionPurchaseIntentData.getTransactionPurchaseType() == ApplicationCommonData.TRANSACTION_PURCHASE_TYPE_VTR_VIEW) {
                    // 소켓으로 시작된 거래
                    TxSocketIoTypeTransactionPurchase txSocketIoTypeTransactionPurchase = new TxSocketIoTypeTransactionPurchase(receiveTransactionData.getId(), txItemTypeTransactionCompleteDepositData);
                    // The date pattern only affects how Date fields are written; the same Gson
                    // setup serializes all three payloads in this method.
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                    String txSocketIoTypeTransactionPurchaseJson = gson.toJson(txSocketIoTypeTransactionPurchase);

                    // 결제 데이터를 리스너로 전달
                    if (transactionPurchaseFragmentListener != null) {
                        transactionPurchaseFragmentListener.onGoCompleteBack(TransactionPurchaseFragment.this, txSocketIoTypeTransactionPurchaseJson, 10001);
                    }

                } else if (transactionPurchaseIntentData.getTransactionPurchaseType() == ApplicationCommonData.TRANSACTION_PURCHASE_TYPE_TRANSACTION_STATEMENT) {
                    // 서버로 결제 완료 요청
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                    String transactionApiItemTypeDepositPaymentJson = gson.toJson(txItemTypeTransactionCompleteDepositData);
                    transactionCompleteDepositData(receiveTransactionData.getId(), transactionApiItemTypeDepositPaymentJson);
                }


            } else if (paymentSelectMode == TRANSACTION_PURCHASE_PAYMENT_CARD) {
                // 카드 결제
                TxItemTypeTransactionCompleteDepositData txItemTypeTransactionCompleteDepositData;

                // The card body carries the same address or location as the wallet body, so the
                // delivery checks above apply to card payment too.
                txItemTypeTransactionCompleteDepositData = new TxItemTypeTransactionCompleteDepositData(addressData, location, "CARD");

                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                String transactionApiItemTypeDepositPaymentJson = gson.toJson(txItemTypeTransactionCompleteDepositData);
                // The server answer opens the payment web view, and the web view's result arrives
                // later in onActivityResult.
                transactionExternalPaymentData(receiveTransactionData.getId(), transactionApiItemTypeDepositPaymentJson);
            }

        } else {
            // 거래 Id 없음
            Toast.makeText(mContext, getString(R.string.common_transaction_purchase_payment_error), Toast.LENGTH_LONG).show();
        }
    }

    /*
     * 화면설정 함수
     */
    // 주소지 정보 설정
    private void setAddressInfo(DataItemTypeAddressData addressData, int resultType) {

        // Stores the argument first, so calling with null also clears receiveAddressData. That
        // null then blocks parcel payment and makes the next onRefresh do a FULL reload.
        receiveAddressData = addressData;

        // With an address, the header new and change buttons and the card are shown, and the
        // control area and both its buttons are hidden and non-clickable.
        if (addressData != null) {
            fragment_transaction_purchase_address_new_button.setVisibility(View.VISIBLE);
            fragment_transaction_purchase_address_new_button.setClickable(true);
            fragment_transaction_purchase_address_change_button.setVisibility(View.VISIBLE);
            fragment_transaction_purchase_address_change_button.setClickable(true);
            fragment_transaction_purchase_address_container_address_info_area.setVisibility(View.VISIBLE);
            fragment_transaction_purchase_address_container_address_control_area.setVisibility(View.GONE);
            fragment_transaction_purchase_address_container_address_control_area_new_button.setClickable(false);
            fragment_transaction_purchase_address_container_address_control_area_new_button.setVisibility(View.GONE);
            fragment_transaction_purchase_address_container_address_control_area_retry_button.setClickable(false);
            fragment_transaction_purchase_address_container_address_control_area_retry_button.setVisibility(View.GONE);

            // The recipient line is HTML. For a recipient R and phone P it reads "<b>R</b> |
            // <b>P</b>". The separator appears only when both are non-blank, so a missing phone
            // leaves just "<b>R</b>".
            StringBuilder mSbRecipient = new StringBuilder();
            if (addressData.getRecipient() != null && !addressData.getRecipient().trim().equals("")) {
                mSbRecipient.append("<b>");
                mSbRecipient.append(addressData.getRecipient());
                mSbRecipient.append("</b>");
            }

            if (addressData.getRecipient() != null && !addressData.getRecipient().trim().equals("")
                    && addressData.getPhone() != null && !addressData.getPhone().trim().equals("")) {
                mSbRecipient.append(" | ");
            }

            if (addressData.getPhone() != null && !addressData.getPhone().trim().equals("")) {
                mSbRecipient.append("<b>");
                mSbRecipient.append(addressData.getPhone());
                mSbRecipient.append("</b>");
            }

            StringBuilder mSbAddressData = new StringBuilder();
            // Addresses whose country equals the KR config code are written as city, province,
            // street and detail, each followed by a space. The postal code comes after a <br>, so
            // it shows on a second line.
            if (addressData.getCountry() == ((MainApplication) mContext).getAppCodeData().getConfigData().getCode(ApplicationCommonData.CONFIG_COUNTRY, "KR")) {

                if (addressData.getCity() != null && !addressData.getCity().trim().equals("")) {
                    mSbAddressData.append(addressData.getCity());
                    mSbAddressData.append(" ");
                }

                if (addressData.getProvince() != null && !addressData.getProvince().trim().equals("")) {
                    mSbAddressData.append(addressData.getProvince());
                    mSbAddressData.append(" ");
                }

                if (addressData.getStreetAddress() != null && !addressData.getStreetAddress().trim().equals("")) {
                    mSbAddressData.append(addressData.getStreetAddress());
                    mSbAddressData.append(" ");
                }

                if (addressData.getStreetAddressOptional() != null && !addressData.getStreetAddressOptional().trim().equals("")) {
                    mSbAddressData.append(addressData.getStreetAddressOptional());
                    mSbAddressData.append(" ");
                }

                // Only the postal code gets the line break; an address without a postal code stays
                // on one line with a trailing space.
                if (addressData.getPostalCode() != null && !addressData.getPostalCode().trim().equals("")) {
                    mSbAddressData.append("<br>");
                    mSbAddressData.append(addressData.getPostalCode());
                }

            } else {

                // Other countries use comma-separated order: detail, street, city, province,
                // country name, then postal code. For example, a detail D, a street S, a city C
                // and a postal code Z with no province give "D, S, C, " plus the country name, ",
                // " and "Z".
                if (addressData.getStreetAddressOptional() != null && !addressData.getStreetAddressOptional().trim().equals("")) {
                    mSbAddressData.append(addressData.getStreetAddressOptional());
                    mSbAddressData.append(", ");
                }

                if (addressData.getStreetAddress() != null && !addressData.getStreetAddress().trim().equals("")) {
                    mSbAddressData.append(addressData.getStreetAddress());
                    mSbAddressData.append(", ");
                }

                if (addressData.getCity() != null && !addressData.getCity().trim().equals("")) {
                    mSbAddressData.append(addressData.getCity());
                    mSbAddressData.append(", ");
                }

                if (addressData.getProvince() != null && !addressData.getProvince().trim().equals("")) {
                    mSbAddressData.append(addressData.getProvince());
                    mSbAddressData.append(", ");
                }

                // The country name is looked up in English ("en") and is left out only when the
                // country equals the config code for "NONE".
                if (addressData.getCountry() != ((MainApplication) mContext).getAppCodeData().getConfigData().getCode(ApplicationCommonData.CONFIG_COUNTRY, "NONE")) {
                    mSbAddressData.append(((MainApplication) mContext).getAppCodeData().getConfigData().getLocalName(ApplicationCommonData.CONFIG_COUNTRY, addressData.getCountry(), "en"));
                    mSbAddressData.append(", ");
                }

                if (addressData.getPostalCode() != null && !addressData.getPostalCode().trim().equals("")) {
                    mSbAddressData.append(addressData.getPostalCode());
                }
            }

            // Html.fromHtml takes the FROM_HTML_MODE_LEGACY flag from Android N on; older versions
            // use the single-argument form. Every text setter in this class repeats this split.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 누가버전 이상
                fragment_transaction_purchase_address_container_address_info_area_recipient.setText(Html.fromHtml(mSbRecipient.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_transaction_purchase_address_container_address_info_area_address.setText(Html.fromHtml(mSbAddressData.toString(), Html.FROM_HTML_MODE_LEGACY));

            } else {
                // 누가버전 이하
                fragment_transaction_purchase_address_container_address_info_area_recipient.setText(Html.fromHtml(mSbRecipient.toString()));
                fragment_transaction_purchase_address_container_address_info_area_address.setText(Html.fromHtml(mSbAddressData.toString()));
            }


        } else {

            // Without an address, EXIST (an empty list) offers the new-address button and any
            // other result offers the retry button; the header buttons and the card are hidden in
            // both cases.
            if (resultType == TRANSACTION_PURCHASE_ADDRESS_EXIST) {
                // 신규버튼 활성화
                MMUtil.log("TransactionPurchaseFragment - setAddressInfo() : 신규버튼");

                fragment_transaction_purchase_address_new_button.setVisibility(View.GONE);
                fragment_transaction_purchase_address_new_button.setClickable(false);
                fragment_transaction_purchase_address_change_button.setVisibility(View.GONE);
                fragment_transaction_purchase_address_change_button.setClickable(false);
                fragment_transaction_purchase_address_container_address_info_area.setVisibility(View.GONE);
                fragment_transaction_purchase_address_container_address_control_area.setVisibility(View.VISIBLE);
                fragment_transaction_purchase_address_container_address_control_area_new_button.setClickable(true);
                fragment_transaction_purchase_address_container_address_control_area_new_button.setVisibility(View.VISIBLE);
                fragment_transaction_purchase_address_container_address_control_area_retry_button.setClickable(false);
                fragment_transaction_purchase_address_container_address_control_area_retry_button.setVisibility(View.GONE);

            } else {
                // 재시도버튼 활성화
                MMUtil.log("TransactionPurchaseFragment - setAddressInfo() : 재시도버튼");

                fragment_transaction_purchase_address_new_button.setVisibility(View.GONE);
                fragment_transaction_purchase_address_new_button.setClickable(false);
                fragment_transaction_purchase_address_change_button.setVisibility(View.GONE);
                fragment_transaction_purchase_address_change_button.setClickable(false);
                fragment_transaction_purchase_address_container_address_info_area.setVisibility(View.GONE);
                fragment_transaction_purchase_address_container_address_control_area.setVisibility(View.VISIBLE);
                fragment_transaction_purchase_address_container_address_control_area_new_button.setClickable(false);
                fragment_transaction_purchase_address_container_address_control_area_new_button.setVisibility(View.GONE);
                fragment_transaction_purchase_address_container_address_control_area_retry_button.setClickable(true);
                fragment_transaction_purchase_address_container_address_control_area_retry_button.setVisibility(View.VISIBLE);
            }
        }
    }

    // 직거래 장소 설정
    private void setDirectInfo(String tempLocation) {

        // Shows a non-blank location trimmed and in bold; a blank one hides the pickup container.
        // This method never makes the container visible; onClickMenuCell does that.
        if (tempLocation != null && !tempLocation.trim().equals("")) {
            String location = tempLocation.trim();

            StringBuilder mSbLocation = new StringBuilder();
            mSbLocation.append("<b>");
            mSbLocation.append(location);
            mSbLocation.append("</b>");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 누가버전 이상
                fragment_transaction_purchase_direct_container_location.setText(Html.fromHtml(mSbLocation.toString(), Html.FROM_HTML_MODE_LEGACY));

            } else {
                // 누가버전 이하
                fragment_transaction_purchase_direct_container_location.setText(Html.fromHtml(mSbLocation.toString()));
            }

        } else {
            fragment_transaction_purchase_direct_container.setVisibility(View.GONE);
        }

    }

    // 지갑 정보 설정
    private void setWalletInfo(DataItemTypeWalletData walletData) {
        // The balance text comes from MMUtil.amountExpression with the wallet amount and the
        // wallet currency's localized name in the current app language.
        String appLanguage = ((MainApplication) mContext).getCurrentLanguage();
        WalletCodeData walletCodeData = ((MainApplication) mContext).getAppCodeData().getWallet();

        StringBuilder mSbAmount = new StringBuilder();
        mSbAmount.append(MMUtil.amountExpression(walletData.getAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD,
                walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletData.getCurrencyCode(), appLanguage),
                ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true)
        );

        // The available-balance view is built from the same wallet amount as the balance view, so
        // both show the same figure.
        StringBuilder mSbEnableDepositPayment = new StringBuilder();
        mSbEnableDepositPayment.append(MMUtil.amountExpression(walletData.getAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD,
                walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletData.getCurrencyCode(), appLanguage),
                ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true)
        );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 누가버전 이상
            fragment_transaction_purchase_wallet_info_wallet_balance_textview.setText(Html.fromHtml(mSbAmount.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_transaction_purchase_wallet_info_available_balance_textview.setText(Html.fromHtml(mSbEnableDepositPayment.toString(), Html.FROM_HTML_MODE_LEGACY));

        } else {
            // 누가버전 이하
            fragment_transaction_purchase_wallet_info_wallet_balance_textview.setText(Html.fromHtml(mSbAmount.toString()));
            fragment_transaction_purchase_wallet_info_available_balance_textview.setText(Html.fromHtml(mSbEnableDepositPayment.toString()));
        }

        // 결제 에러 영역 컨트롤
        fragment_transaction_purchase_wallet_info_payment_error_area.setVisibility(View.GONE);
    }

    // 거래 상품 정보 설정
    private void setProductInfo(DataItemTypeProductData productData, DataItemTypeTransactionStatementData transactionData) {

        // 이미지
        List<DataItemTypeImageData> imageDataList = productData.getImages();

        // Only the first image is used. A missing or empty list, a null first entry or a blank
        // path clears any Glide request on the view and hides the image area.
        if (imageDataList != null && imageDataList.size() > 0) {
            DataItemTypeImageData imageData = imageDataList.get(0);

            if (imageData != null && !imageData.getPath().trim().equals("")) {
                fragment_transaction_purchase_product_info_product_imageView_area.setVisibility(View.VISIBLE);

                // Glide loads the path resized to 100 x 80 dp and center-cropped, and shows the
                // loading placeholder until the image arrives.
                Glide.with(mContext)
                        .load(imageData.getPath())
                        .placeholder(R.drawable.advertisement_banner_loading_image) // 로딩이미지

                        .override(DHUtil.convertDp(mContext, 100.0F), DHUtil.convertDp(mContext, 80.0F)) // 사이즈
                        .centerCrop() // 이미지 자르기
                        .into(fragment_transaction_purchase_product_info_product_imageView);
            } else {
                Glide.with(mContext).clear(fragment_transaction_purchase_product_info_product_imageView);
                fragment_transaction_purchase_product_info_product_imageView_area.setVisibility(View.GONE);
            }
        } else {
            Glide.with(mContext).clear(fragment_transaction_purchase_product_info_product_imageView);
            fragment_transaction_purchase_product_info_product_imageView_area.setVisibility(View.GONE);
        }

        // 제목
        // 가격
        String appLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        StringBuilder mSbTitle = new StringBuilder();
        mSbTitle.append(productData.getTitle());

        StringBuilder mSbPrice = new StringBuilder();
        // Market type 4 shows the statement price with the luxury labels, price hint and fee
        // guide. Other types show the product's own price with the default labels, so the two
        // branches read the price from different objects.
        if (productData.getMarketType() == 4) {
            // 명품
            mSbPrice.append(MMUtil.amountExpression(transactionData.getPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD,
                    productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productData.getCurrencyCode(), appLanguage),
                    ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD, true)
            );

            // 가격 설명
            fragment_transaction_purchase_product_info_product_price_hint.setVisibility(View.VISIBLE);
            fragment_transaction_purchase_payment_info_payment_fee_luxury_guide_layout.setVisibility(View.VISIBLE);

            // 결제 데이터 설명
            fragment_transaction_purchase_payment_info_product_price_titleview.setText(getString(R.string.str_luxury_transaction_statement_product_price));
            fragment_transaction_purchase_payment_info_product_quantity_titleview.setText(getString(R.string.str_luxury_transaction_statement_product_quantity));
            fragment_transaction_purchase_payment_info_delivery_cost_titleview.setText(getString(R.string.str_luxury_transaction_statement_delivery_cost));

        } else {
            mSbPrice.append(MMUtil.amountExpression(productData.getPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD,
                    productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productData.getCurrencyCode(), appLanguage),
                    ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD, true)
            );

            // 가격 설명
            fragment_transaction_purchase_product_info_product_price_hint.setVisibility(View.GONE);
            fragment_transaction_purchase_payment_info_payment_fee_luxury_guide_layout.setVisibility(View.GONE);

            // 결제 데이터 설명
            fragment_transaction_purchase_payment_info_product_price_titleview.setText(getString(R.string.fragment_transaction_purchase_payment_info_product_price_title));
            fragment_transaction_purchase_payment_info_product_quantity_titleview.setText(getString(R.string.fragment_transaction_purchase_payment_info_product_quantity_title));
            fragment_transaction_purchase_payment_info_delivery_cost_titleview.setText(getString(R.string.fragment_transaction_purchase_payment_info_delivery_cost_title));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 누가버전 이상
            fragment_transaction_purchase_product_info_product_titleview.setText(Html.fromHtml(mSbTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_transaction_purchase_product_info_product_priceview.setText(Html.fromHtml(mSbPrice.toString(), Html.FROM_HTML_MODE_LEGACY));

        } else {
            // 누가버전 이하
            fragment_transaction_purchase_product_info_product_titleview.setText(Html.fromHtml(mSbTitle.toString()));
            fragment_transaction_purchase_product_info_product_priceview.setText(Html.fromHtml(mSbPrice.toString()));
        }

        // 배송방법 미리보기
        fragment_transaction_purchase_product_info_delivery_type_area.setVisibility(View.GONE);
    }

    // 배송방식 선택정보 메뉴 설정
    private void setMenuViewDeliveryInfo(DataItemTypeTransactionStatementData transactionData) {
        // Keeps the previous choice so that a reload can restore a pickup selection;
        // parcelOrDirect is then reset and decided again from the statement.
        int preDeliveryType = parcelOrDirect;

        parcelOrDirect = TRANSACTION_PURCHASE_DELIVERY_NONE;

        // 비우기
        fragment_transaction_purchase_delivery_info_container.removeAllViews();

        TransactionCodeData transactionCodeData = ((MainApplication) mContext).getAppCodeData().getTransaction();

        // A statement with the NONE delivery type and a blank location offers no option. Address
        // and pickup sections are hidden, no menu is built, and setProductOrderInfo runs with no
        // delivery choice.
        if (transactionData.getDeliveryType() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_DELIVERY_TYPE, "NONE")
                && (transactionData.getLocation() == null || transactionData.getLocation().trim().equals(""))) {
            // 배송방식 - 직거래 | 택배 - 둘다 없음
            fragment_transaction_purchase_address_container.setVisibility(View.GONE);
            fragment_transaction_purchase_direct_container.setVisibility(View.GONE);

            setProductOrderInfo(parcelOrDirect, paymentSelectMode);


        } else {
            boolean exist_parcel = false;
            // 메뉴 리스트 설정
            List menuItems = new ArrayList<>();

            // Parcel is offered whenever the delivery type is anything but NONE, and it becomes
            // the default choice.
            if (transactionData.getDeliveryType() != transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_DELIVERY_TYPE, "NONE")) {
                // 배송방식 있음 - 택배
                menuItems.add(new MenuCellButtonType2Item("PARCEL_SERVICE", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_1, R.drawable.rectangle_round_type_18, R.drawable.rectangle_round_type_1_2,
                        TRANSACTION_PURCHASE_DELIVERY_PARCEL, getString(R.string.fragment_transaction_purchase_delivery_parcel_service_title),
                        ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", ""));

                parcelOrDirect = TRANSACTION_PURCHASE_DELIVERY_PARCEL;
                exist_parcel = true;
            }

            if (transactionData.getLocation() != null && !transactionData.getLocation().trim().equals("")) {
                // 배송방식 있음 - 직거래
                menuItems.add(new MenuCellButtonType2Item("DIRECT_DEAL", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_1,  R.drawable.rectangle_round_type_18, R.drawable.rectangle_round_type_1_2,
                        TRANSACTION_PURCHASE_DELIVERY_DIRECT, getString(R.string.fragment_transaction_purchase_delivery_direct_deal_title),
                        ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", ""));

                // Pickup is chosen when it was the previous choice or when parcel is not offered.
                // With both offered, a previous DIRECT stays DIRECT and a previous NONE or PARCEL
                // becomes PARCEL; with only pickup offered, DIRECT is chosen.
                if (preDeliveryType == TRANSACTION_PURCHASE_DELIVERY_DIRECT) {
                    parcelOrDirect = TRANSACTION_PURCHASE_DELIVERY_DIRECT;

                } else if (!exist_parcel) {
                    parcelOrDirect = TRANSACTION_PURCHASE_DELIVERY_DIRECT;
                }
            }

            // 컴포넌트 구성정보
            CommonComponentData componentViewCommon = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(20, 20, 20, 10));

            // 메뉴 구성정보
            ComponentMenuViewData componentMenuViewData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE2, componentViewCommon, null, null, null, menuItems);

            // onClickMenuCell matches on the id "DeliveryInfoMenuView", so the two strings must
            // stay equal. setMenuView receives the parcelOrDirect code decided above.
            ComponentMenuView componentMenuView = new ComponentMenuView(mContext, "DeliveryInfoMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, componentMenuViewData, this);
            fragment_transaction_purchase_delivery_info_container.addView(componentMenuView);
            componentMenuView.setMenuView(parcelOrDirect);

            // 구분선 구성정보
            CommonComponentData componentDivideViewCommon = new CommonComponentData(0, 1, "#E6E6E3", new MarginDataType(20, 0, 20, 0), new PaddingDataType(0, 0, 0, 0));
            ComponentDivideViewData componentDivideViewData = new ComponentDivideViewData(ApplicationCommonData.COMPONENT_DIVIDE_VIEW_DEFAULT, componentDivideViewCommon);

            ComponentDivideView componentDivideView = new ComponentDivideView(mContext, "DeliveryTypeDivideView", ApplicationCommonData.COMPONENT_DIVIDE_VIEW, componentDivideViewData, this);
            fragment_transaction_purchase_delivery_info_container.addView(componentDivideView);
        }
    }

    // 결재수단 선택한 메뉴 설정
    private void setMenuViewPaymentSelect(int resultType) {
        // Remembers the previous mode, resets to DURIAN, then adds into the cleared container the
        // rows that resultType allows.
        int prePaymentSelectMode = paymentSelectMode;

        paymentSelectMode = TRANSACTION_PURCHASE_PAYMENT_DURIAN;

        // 비우기
        fragment_transaction_purchase_payment_select_container.removeAllViews();

        // 메뉴 리스트 설정
        List menuItems = new ArrayList<>();

        // With ALL both rows are added and the previous mode is restored by both blocks. With
        // ONLY_DURIAN only the wallet row is added and the mode stays DURIAN.
        if (resultType == TRANSACTION_PURCHASE_PAYMENT_DISPLAY_TYPE_ALL || resultType == TRANSACTION_PURCHASE_PAYMENT_DISPLAY_TYPE_ONLY_DURIAN) {
            menuItems.add(new MenuCellButtonType2Item("PAYMENT_DURIAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_1, R.drawable.rectangle_round_type_17, R.drawable.rectangle_round_type_1_2,
                    TRANSACTION_PURCHASE_PAYMENT_DURIAN, getString(R.string.fragment_transaction_purchase_payment_select_durian_title),
                    ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", ""));

            if (resultType == TRANSACTION_PURCHASE_PAYMENT_DISPLAY_TYPE_ONLY_DURIAN) {
                if (prePaymentSelectMode == TRANSACTION_PURCHASE_PAYMENT_CARD) {
                    paymentSelectMode = TRANSACTION_PURCHASE_PAYMENT_DURIAN;
                }

            } else {
                paymentSelectMode = prePaymentSelectMode;
            }
        }

        // With ONLY_CARD only the card row is added, and a previous DURIAN mode is turned into
        // CARD.
        if (resultType == TRANSACTION_PURCHASE_PAYMENT_DISPLAY_TYPE_ALL || resultType == TRANSACTION_PURCHASE_PAYMENT_DISPLAY_TYPE_ONLY_CARD) {
            menuItems.add(new MenuCellButtonType2Item("PAYMENT_CARD", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_1, R.drawable.rectangle_round_type_17, R.drawable.rectangle_round_type_1_2,
                    TRANSACTION_PURCHASE_PAYMENT_CARD, getString(R.string.fragment_transaction_purchase_payment_select_card_title),
                    ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", ""));

            if (resultType == TRANSACTION_PURCHASE_PAYMENT_DISPLAY_TYPE_ONLY_CARD) {
                if (prePaymentSelectMode == TRANSACTION_PURCHASE_PAYMENT_DURIAN) {
                    paymentSelectMode = TRANSACTION_PURCHASE_PAYMENT_CARD;
                }

            } else {
                paymentSelectMode = prePaymentSelectMode;
            }
        }

        // 컴포넌트 구성정보
        CommonComponentData componentViewCommon = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(20, 5, 20, 20));

        // 메뉴 구성정보
        ComponentMenuViewData componentMenuViewData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE2, componentViewCommon, null, null, null, menuItems);

        // onClickMenuCell routes on the id "PaymentSelectMenuView". setMenuView receives the mode
        // decided above.
        ComponentMenuView componentMenuView = new ComponentMenuView(mContext, "PaymentSelectMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, componentMenuViewData, this);
        fragment_transaction_purchase_payment_select_container.addView(componentMenuView);
        componentMenuView.setMenuView(paymentSelectMode);

        // 구분선 구성정보
        CommonComponentData componentDivideViewCommon = new CommonComponentData(0, 1, "#A3A3A1", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentDivideViewData componentDivideViewData = new ComponentDivideViewData(ApplicationCommonData.COMPONENT_DIVIDE_VIEW_DEFAULT, componentDivideViewCommon);

        ComponentDivideView componentDivideView = new ComponentDivideView(mContext, "PaymentSelectDivideView", ApplicationCommonData.COMPONENT_DIVIDE_VIEW, componentDivideViewData, this);
        fragment_transaction_purchase_payment_select_container.addView(componentDivideView);
    }

    // 최종 정보 설정
    private void setProductOrderInfo(int parcelOrDirect, int paymentSelectMode) {

        // The parameters shadow the fields of the same names, so callers pass in the values to
        // draw. paymentAttempt turns false only when wallet payment is chosen without wallet data,
        // and in that case the host is sent back.
        boolean paymentAttempt = true;
        boolean paymentEnough = false; // 잔액 충분

        if (receiveTransactionData != null) {
            StringBuilder mSbPaymentButton = new StringBuilder();

            // Card payment is always clickable here and counts as enough balance, so
            // setPaymentInfo hides the insufficient-balance notice.
            if (paymentSelectMode == TRANSACTION_PURCHASE_PAYMENT_CARD) {

                fragment_transaction_purchase_payment_complete_button.setClickable(true);
                fragment_transaction_purchase_payment_complete_button.setBackgroundResource(R.drawable.ripple_round_button_type_1006_2);
                mSbPaymentButton.append(getString(R.string.fragment_transaction_purchase_payment_card_complete_button_title));
                paymentEnough = true;

            } else {
                if (receiveWalletData != null) {

                    // Wallet payment is enabled when the statement's total price plus fee fits in
                    // the wallet amount. For example, 50000 + 1000 against a balance of 50500
                    // disables the button and shows the error label, while a balance of 51000
                    // passes.
                    if (receiveTransactionData.getTotalPrice() + receiveTransactionData.getFee() <= receiveWalletData.getAmount()) {
                        fragment_transaction_purchase_payment_complete_button.setClickable(true);
                        fragment_transaction_purchase_payment_complete_button.setBackgroundResource(R.drawable.ripple_round_button_type_1006_2);

                        // 마켓 별 버튼명칭 설정
                        if (receiveTransactionData.getCurrentProduct().getMarketType() == 4) {
                            // 명품
                            mSbPaymentButton.append(getString(R.string.str_luxury_transaction_statement_start_enter_button));
                        } else {
                            mSbPaymentButton.append(getString(R.string.fragment_transaction_purchase_payment_durian_complete_button_title));
                        }

                        paymentEnough = true;

                    } else {
                        fragment_transaction_purchase_payment_complete_button.setClickable(false);
                        fragment_transaction_purchase_payment_complete_button.setBackgroundResource(R.drawable.ripple_round_button_type_3_1);

                        paymentEnough = false;
                        mSbPaymentButton.append(getString(R.string.fragment_transaction_purchase_payment_error_button_title));
                    }

                } else {
                    paymentAttempt = false;
                    Toast.makeText(mContext, getString(R.string.common_transaction_purchase_info_error), Toast.LENGTH_LONG).show();

                    if (transactionPurchaseFragmentListener != null) {
                        transactionPurchaseFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_PURCHASE_ACTIVITY_RETURN);
                    }
                }
            }

            // When payment can be attempted, the badge, price breakdown and pickup text are
            // redrawn from the stored statement with the passed choices.
            if (paymentAttempt) {

                // 결제 버튼
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 누가버전 이상
                    fragment_transaction_purchase_payment_complete_button_titleview.setText(Html.fromHtml(mSbPaymentButton.toString(), Html.FROM_HTML_MODE_LEGACY));

                } else {
                    // 누가버전 이하
                    fragment_transaction_purchase_payment_complete_button_titleview.setText(Html.fromHtml(mSbPaymentButton.toString()));
                }


                // 배송방식 표시
                setDeliveryTypeIcon(receiveTransactionData, parcelOrDirect);


                //  결제 금액 설정
                setPaymentInfo(receiveTransactionData, parcelOrDirect, paymentSelectMode, paymentEnough);


                // 직거래 설정
                setDirectInfo(receiveTransactionData.getLocation());
            }

        } else {
            // 거래 데이터 없음
            Toast.makeText(mContext, getString(R.string.common_transaction_purchase_info_error), Toast.LENGTH_LONG).show();

            // Without a loaded statement the screen shows the info-error toast and returns the
            // host the RETURN code.
            if (transactionPurchaseFragmentListener != null) {
                transactionPurchaseFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_PURCHASE_ACTIVITY_RETURN);
            }
        }
    }

    // 선택한 배송방식 설정
    private void setDeliveryTypeIcon(DataItemTypeTransactionStatementData transactionData, int deliverySelectMode) {
        String appLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        TransactionCodeData transactionCodeData = ((MainApplication) mContext).getAppCodeData().getTransaction();

        // Parcel shows the localized name of the statement's delivery type in the parcel colours.
        // Pickup shows the direct-deal title in its own colours and hides the cost. No choice
        // hides the whole badge.
        if (deliverySelectMode == TRANSACTION_PURCHASE_DELIVERY_PARCEL) {
            // 택배
            fragment_transaction_purchase_product_info_delivery_type_area.setVisibility(View.VISIBLE);

            StringBuilder mSbDescription = new StringBuilder();
            mSbDescription.append(transactionCodeData.getLocalName(ApplicationCommonData.TRANSACTION_DELIVERY_TYPE, transactionData.getDeliveryType(), appLanguage));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 누가버전 이상
                fragment_transaction_purchase_product_info_delivery_type_icon_titleview.setText(Html.fromHtml(mSbDescription.toString(), Html.FROM_HTML_MODE_LEGACY));

            } else {
                // 누가버전 이하
                fragment_transaction_purchase_product_info_delivery_type_icon_titleview.setText(Html.fromHtml(mSbDescription.toString()));
            }

            // 배경
            fragment_transaction_purchase_product_info_delivery_type_icon.setBackgroundResource(R.drawable.rectangle_round_type_1_16);
            // 글씨
            fragment_transaction_purchase_product_info_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type16));

            // Only the PREPAID delivery type with a positive cost adds the cost note, written as
            // "( +", the formatted amount in the statement currency, then " )".
            if (transactionData.getDeliveryType() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_DELIVERY_TYPE, "PREPAID") && transactionData.getDeliveryCost() > 0) {
                // prepaid
                fragment_transaction_purchase_product_info_delivery_cost_titleview.setVisibility(View.VISIBLE);

                StringBuilder mSbDeliveryCostDescription = new StringBuilder();
                mSbDeliveryCostDescription.append("( +");
                mSbDeliveryCostDescription.append(MMUtil.amountExpression(transactionData.getDeliveryCost(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL,
                        productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, transactionData.getCurrencyCode(), appLanguage),
                        ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true)
                );
                mSbDeliveryCostDescription.append(" )");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 누가버전 이상
                    fragment_transaction_purchase_product_info_delivery_cost_titleview.setText(Html.fromHtml(mSbDeliveryCostDescription.toString(), Html.FROM_HTML_MODE_LEGACY));

                } else {
                    // 누가버전 이하
                    fragment_transaction_purchase_product_info_delivery_cost_titleview.setText(Html.fromHtml(mSbDeliveryCostDescription.toString()));
                }

                // 글씨
                fragment_transaction_purchase_product_info_delivery_cost_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type16));

            } else {
                // 그외
                fragment_transaction_purchase_product_info_delivery_cost_titleview.setVisibility(View.GONE);
            }

        } else if (deliverySelectMode == TRANSACTION_PURCHASE_DELIVERY_DIRECT) {
            // 직거래
            fragment_transaction_purchase_product_info_delivery_type_area.setVisibility(View.VISIBLE);

            StringBuilder mSbDescription = new StringBuilder();
            mSbDescription.append(getString(R.string.fragment_transaction_purchase_delivery_direct_deal_title));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 누가버전 이상
                fragment_transaction_purchase_product_info_delivery_type_icon_titleview.setText(Html.fromHtml(mSbDescription.toString(), Html.FROM_HTML_MODE_LEGACY));

            } else {
                // 누가버전 이하
                fragment_transaction_purchase_product_info_delivery_type_icon_titleview.setText(Html.fromHtml(mSbDescription.toString()));
            }

            // 배경
            fragment_transaction_purchase_product_info_delivery_type_icon.setBackgroundResource(R.drawable.rectangle_round_type_1_7);
            // 글씨
            fragment_transaction_purchase_product_info_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type7));

            // 배송료 없음
            fragment_transaction_purchase_product_info_delivery_cost_titleview.setVisibility(View.GONE);

        } else {
            // 미선택
            fragment_transaction_purchase_product_info_delivery_type_area.setVisibility(View.GONE);

        }
    }

    // 결제비용 설정
    private void setPaymentInfo(DataItemTypeTransactionStatementData transactionData, int deliverySelectMode, int paymentSelectMode, boolean paymentEnough) {
        String appLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        TransactionCodeData transactionCodeData = ((MainApplication) mContext).getAppCodeData().getTransaction();

        // 비용 설정
        // 상품비용
        StringBuilder mSbProductPrice = new StringBuilder();
        // The product price line uses the statement price in the statement currency, not the
        // product's listed price.
        mSbProductPrice.append(MMUtil.amountExpression(transactionData.getPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD,
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, transactionData.getCurrencyCode(), appLanguage),
                ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true)
        );

        // 상품수량
        StringBuilder mSbProductQuantity = new StringBuilder();
        mSbProductQuantity.append("<b>");
        // Quantity is written as bold text of the raw getQuantity value, without amount
        // formatting.
        mSbProductQuantity.append(transactionData.getQuantity());
        mSbProductQuantity.append("</b>");

        // 배송비용
        StringBuilder mSbProductDeliveryCost = new StringBuilder();

        // A positive delivery cost is always shown as an amount. Otherwise parcel picks the
        // free-shipping, collect or no-cost title by delivery type, and market type 5 also uses
        // the collect title. Pickup and no choice use the no-cost title.
        if (transactionData.getDeliveryCost() > 0) {
            mSbProductDeliveryCost.append(MMUtil.amountExpression(transactionData.getDeliveryCost(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD,
                    productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, transactionData.getCurrencyCode(), appLanguage),
                    ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true)
            );

        } else {

            if (deliverySelectMode == TRANSACTION_PURCHASE_DELIVERY_PARCEL) {
                // 택배
                if (transactionData.getDeliveryType() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_DELIVERY_TYPE, "FREE-SHIPPING")) {
                    mSbProductDeliveryCost.append(getString(R.string.fragment_transaction_purchase_payment_info_delivery_free_cost_title));
                } else if (transactionData.getDeliveryType() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_DELIVERY_TYPE, "COLLECT")) {
                    mSbProductDeliveryCost.append(getString(R.string.fragment_transaction_purchase_payment_info_no_delivery_collect_title));
                } else {
                    if (transactionData.getCurrentProduct().getMarketType() == 5) {
                        mSbProductDeliveryCost.append(getString(R.string.fragment_transaction_purchase_payment_info_no_delivery_collect_title));
                    } else {
                        // 기타
                        mSbProductDeliveryCost.append(getString(R.string.fragment_transaction_purchase_payment_info_no_delivery_cost_title));
                    }
                }

            } else if (deliverySelectMode == TRANSACTION_PURCHASE_DELIVERY_DIRECT) {
                // 직거래
                mSbProductDeliveryCost.append(getString(R.string.fragment_transaction_purchase_payment_info_no_delivery_cost_title));

            } else {
                // 미선택
                mSbProductDeliveryCost.append(getString(R.string.fragment_transaction_purchase_payment_info_no_delivery_cost_title));
            }
        }

        // 결제수수료 설정
        DurianFeeItemData durianFeeItemData = null;

        // The card choice takes the card fee entry and every other mode the duripay entry. Without
        // fee data, the fee row is hidden and the total keeps only the statement amounts.
        if (receiveFeeData != null) {
            if (paymentSelectMode == TRANSACTION_PURCHASE_PAYMENT_CARD) {
                // 카드
                durianFeeItemData = receiveFeeData.getCardFee();

            } else {
                // durian
                durianFeeItemData = receiveFeeData.getDuripayFee();
            }
        }

        // Starts from the statement total price plus statement fee, the same sum
        // setProductOrderInfo compares with the wallet balance.
        double totalPrice = transactionData.getTotalPrice() + transactionData.getFee(); // 전체비용 = 거래비용 + 거래수수료
        StringBuilder mSbTotalPrice = new StringBuilder();
        StringBuilder mSbPaymentFee = new StringBuilder();

        if (durianFeeItemData != null) {
            // 수수료 정보 있음
            fragment_transaction_purchase_payment_info_payment_fee_area.setVisibility(View.VISIBLE);

            double paymentFeeCost = 0;

            // A positive percentage takes precedence over a fixed fee. For example, 3.5 percent of
            // 10000 gives Math.round(350.0) = 350 and a total of 10350, while a fixed fee of 500
            // would give 10500. If neither is positive, the free-fee title is shown.
            if (durianFeeItemData.getPercentage() > 0) {
                // 백분율
                paymentFeeCost = Math.round(durianFeeItemData.getPercentage() * 0.01 * totalPrice); // 백분율 수수료 계산
                mSbPaymentFee.append(MMUtil.amountExpression(paymentFeeCost, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD,
                        productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, transactionData.getCurrencyCode(), appLanguage),
                        ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true)
                );

                totalPrice = paymentFeeCost + totalPrice; // 수수료 + 누적비용 = 전체비용


            } else if (durianFeeItemData.getFixed() > 0) {
                // 고정수수료
                paymentFeeCost = durianFeeItemData.getFixed(); // 고정 수수료
                mSbPaymentFee.append(MMUtil.amountExpression(paymentFeeCost, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD,
                        productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, transactionData.getCurrencyCode(), appLanguage),
                        ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true)
                );

                totalPrice = paymentFeeCost + totalPrice; // 수수료 + 누적비용 = 전체비용

            } else {
                // 무료
                mSbPaymentFee.append(getString(R.string.fragment_transaction_purchase_payment_info_payment_fee_free_title));
            }



        } else {
            // 수수료 정보 없음
            fragment_transaction_purchase_payment_info_payment_fee_area.setVisibility(View.GONE);
        }

        // 전체비용 설정
        mSbTotalPrice.append(MMUtil.amountExpression(totalPrice, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD,
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, transactionData.getCurrencyCode(), appLanguage),
                ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true)
        );


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 누가버전 이상
            fragment_transaction_purchase_payment_info_product_price_textview.setText(Html.fromHtml(mSbProductPrice.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_transaction_purchase_payment_info_product_quantity_textview.setText(Html.fromHtml(mSbProductQuantity.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_transaction_purchase_payment_info_delivery_cost_textview.setText(Html.fromHtml(mSbProductDeliveryCost.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_transaction_purchase_payment_info_payment_fee_textview.setText(Html.fromHtml(mSbPaymentFee.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_transaction_purchase_payment_info_product_total_price_textview.setText(Html.fromHtml(mSbTotalPrice.toString(), Html.FROM_HTML_MODE_LEGACY));

        } else {
            // 누가버전 이하
            fragment_transaction_purchase_payment_info_product_price_textview.setText(Html.fromHtml(mSbProductPrice.toString()));
            fragment_transaction_purchase_payment_info_product_quantity_textview.setText(Html.fromHtml(mSbProductQuantity.toString()));
            fragment_transaction_purchase_payment_info_delivery_cost_textview.setText(Html.fromHtml(mSbProductDeliveryCost.toString()));
            fragment_transaction_purchase_payment_info_payment_fee_textview.setText(Html.fromHtml(mSbPaymentFee.toString()));
            fragment_transaction_purchase_payment_info_product_total_price_textview.setText(Html.fromHtml(mSbTotalPrice.toString()));
        }

        // The notice follows paymentEnough from setProductOrderInfo; card payment passes true and
        // so always hides it.
        if (paymentEnough) {
            fragment_transaction_purchase_wallet_info_payment_error_area.setVisibility(View.GONE);
        } else {
            fragment_transaction_purchase_wallet_info_payment_error_area.setVisibility(View.VISIBLE);
        }

    }


    /*
     * 액티비티 호출함수
     */
    // 로그인 선택 페이지 호출
    private void goSigninSelectorActivity(int selectType) {
        // 인텐트 데이터 설정
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(selectType);

        // 인텐트 설정
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        // The selector type travels in the extra and comes back in "SigninSelectorDataReturn".
        // onActivityResult refreshes only for SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT, the one type
        // this class sends.
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);

        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    // 주소록 관리 페이지 호출
    private void goAddressViewActivity() {

        // 인텐트 데이터 설정
        AddressViewIntentData addressViewData = new AddressViewIntentData(ApplicationCommonData.ADDRESS_VIEW_TYPE_TRANSACTION_PURCHASE);

        // 인텐트 설정
        Intent intent = new Intent(mContext, AddressViewActivity.class);
        // The ADDRESS_VIEW_TYPE_TRANSACTION_PURCHASE type is checked again on the result, so only
        // an answer carrying this type changes the address.
        intent.putExtra("AddressViewData", addressViewData);

        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY);
    }

    // 주소록 등록 페이지 호출
    private void goAddressRegistrationActivity() {

        AddressRegistrationIntentData addressRegistrationData = new AddressRegistrationIntentData(ApplicationCommonData.ADDRESS_REGISTRATION_TYPE_TRANSACTION_PURCHASE);

        // 인텐트 설정
        Intent intent = new Intent(mContext, AddressRegistrationActivity.class);
        // As with the address book, the registration type is echoed back and checked before the
        // returned id is used.
        intent.putExtra("AddressRegistrationData", addressRegistrationData);

        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY);
    }

    // 입금하기 페이지 호출
    private void goWalletDepositActivity() {

        // Deposit needs a signed-in user and loaded wallet data. Only a wallet in the KRW wallet
        // currency opens the deposit screen; other currencies get the unsupported-deposit toast.
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {

            // 로그인 선택 페이지 호출
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);

        } else {
            if (receiveWalletData != null) {
                WalletCodeData walletCodeData = ((MainApplication) mContext).getAppCodeData().getWallet();

                if (receiveWalletData.getCurrencyCode() == walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW")) {
                    // 입금지원
                    AccountDepositIntentData accountDepositIntentData = new AccountDepositIntentData(ApplicationCommonData.ACCOUNT_DEPOSIT_TYPE_TRANSACTION_PURCHASE, receiveWalletData.getCurrencyCode(), walletCodeData.getCode(ApplicationCommonData.WALLET_CURRENCY_CODE, "KRW"));

                    Intent intent = new Intent(mContext, AccountDepositActivity.class);
                    intent.putExtra("AccountDepositData", accountDepositIntentData);
                    // A RETURN result from the deposit screen triggers onRefresh, so the new
                    // balance is read again and the pay button is re-evaluated.
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY);

                } else {
                    // 해당 화폐입금은 지원하지 않습니다
                    Toast.makeText(mContext, getString(R.string.common_error_deposit_service_title), Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(mContext, getString(R.string.common_error_data_message),Toast.LENGTH_LONG).show();
            }
        }
    }

    // 외부 결제 페이지 호출
    private void goPaymentWebViewActivity(String paymentUrl, String payInfo, String transactionId) {

        // The web view opens only for a signed-in user. The intent carries the payment URL, the
        // pay info and the transaction id, and the result is matched on the view type.
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {

            // 로그인 선택 페이지 호출
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);

        } else {
            PaymentWebViewIntentData paymentWebViewIntentData = new PaymentWebViewIntentData(ApplicationCommonData.PAYMENT_WEB_VIEW_TYPE_TRANSACTION_PURCHASE, paymentUrl, payInfo, transactionId);

            Intent intent = new Intent(mContext, PaymentWebViewActivity.class);
            intent.putExtra("PaymentWebViewData", paymentWebViewIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY);
        }
    }


    /*
     * 인터페이스 콜백설정 함수
     */
    // 리프레쉬 이벤트 - 스와이프
    @Override
    public void onRefresh() {
        // Stops the swipe spinner at once; the progress overlay covers the load instead.
        swipeLayout.setRefreshing(false);

        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            // 로그인 선택 페이지 호출
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);

        } else {
            // With an address on screen the reload is RELOAD and skips the address list; without
            // one it is FULL and fetches the list, so a picked address survives a pull-to-refresh.
            if (receiveAddressData != null) {
                // 주소지 있음
                feeLoadData(TRANSACTION_PURCHASE_MODE_RELOAD);

            } else {
                // 주소지 없음
                feeLoadData(TRANSACTION_PURCHASE_MODE_FULL);
            }
        }
    }

    // 리프레쉬 이벤트 - 주소지 버튼
    private void onAddressInfoRefresh() {

        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            // 로그인 선택 페이지 호출
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);

        } else {
            // The retry button reloads the address picked in the address book or registration
            // screen while its id is still set, and otherwise the whole list in ADDRESS mode.
            if (returnAddressId != null && !returnAddressId.trim().equals("")) {
                addressLoadData(returnAddressId);

            } else {
                addressLoadData(TRANSACTION_PURCHASE_MODE_ADDRESS);
            }
        }

    }

    // 버튼 이벤트 설정 - 에러뷰 리스너
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String type) {
        // Taps are debounced through a last-click time stored on MainApplication. A tap within
        // MIN_CLICK_INTERVAL of the last recorded one is ignored.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Retry and sign-in both call onRefresh, which opens the sign-in screen first when the
        // user id is still blank.
        if (type.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();

        } else if (type.equals("ERROR_BACK_BUTTON")) {

            if (transactionPurchaseFragmentListener != null) {
                transactionPurchaseFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_PURCHASE_ACTIVITY_RETURN);
            }

        } else if (type.equals("ERROR_SIGNIN_BUTTON")) {
            // 로그인 선택 후 다시 페이지 호출
            onRefresh();

        }
    }

    // 버튼 이벤트 설정 - View.OnClickListener
    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Buttons are distinguished by their view tag strings. These strings must match the tags
        // the buttons carry, since no tag is set in this class.
        if (view.getTag().equals("ADDRESS_NEW_BUTTON")) {

            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                // 로그인 선택 페이지 호출
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);

            } else {
                goAddressRegistrationActivity();
            }

        } else if (view.getTag().equals("ADDRESS_CHANGE_BUTTON")) {
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                // 로그인 선택 페이지 호출
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);

            } else {
                goAddressViewActivity();
            }

        }  else if (view.getTag().equals("ADDRESS_RETRY_BUTTON")) {
            // This branch has no sign-in check of its own because onAddressInfoRefresh performs
            // it.
            onAddressInfoRefresh();

        } else if (view.getTag().equals("DIRECT_CHANGE_BUTTON")) {
            // 직거래 변경 - 처리 없음

        }  else if (view.getTag().equals("WALLET_DEPOSIT_BUTTON")) {
            // 입금하기
            goWalletDepositActivity();

        } else if (view.getTag().equals("PAYMENT_COMPLETE_BUTTON")) {

            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                // 로그인 선택 페이지 호출
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);

            } else {
                doTransactionCompleteDeposit();
            }

        }
    }

    // 메뉴 이벤트 - ComponentMenuView.ComponentMenuViewListener
    @Override
    public void onClickMenuCell(ComponentMenuView componentMenuView, GenericMenuCell genericMenuCell, Object menuObject) {

        // Routes by the view ids given in setMenuViewDeliveryInfo and setMenuViewPaymentSelect; a
        // click from any other menu is ignored.
        if (componentMenuView.getViewId().equals("DeliveryInfoMenuView")) {

            if (menuObject instanceof MenuCellButtonType2Item) {
                MenuCellButtonType2Item menuCellButtonType2Item = (MenuCellButtonType2Item) menuObject;

                int code = menuCellButtonType2Item.getMenuCellButtonCode();

                // The new choice is stored and the summary is redrawn before the sections are
                // toggled. Parcel shows the address section, pickup shows the location section,
                // and any other code hides both.
                parcelOrDirect = code;
                setProductOrderInfo(parcelOrDirect, paymentSelectMode);

                if (parcelOrDirect == TRANSACTION_PURCHASE_DELIVERY_PARCEL) {
                    fragment_transaction_purchase_address_container.setVisibility(View.VISIBLE);
                    fragment_transaction_purchase_direct_container.setVisibility(View.GONE);

                } else if (parcelOrDirect == TRANSACTION_PURCHASE_DELIVERY_DIRECT) {
                    fragment_transaction_purchase_address_container.setVisibility(View.GONE);
                    fragment_transaction_purchase_direct_container.setVisibility(View.VISIBLE);

                } else {
                    fragment_transaction_purchase_address_container.setVisibility(View.GONE);
                    fragment_transaction_purchase_direct_container.setVisibility(View.GONE);

                }
            }

        } else if (componentMenuView.getViewId().equals("PaymentSelectMenuView")) {

            if (menuObject instanceof MenuCellButtonType2Item) {
                MenuCellButtonType2Item menuCellButtonType2Item = (MenuCellButtonType2Item) menuObject;

                int code = menuCellButtonType2Item.getMenuCellButtonCode();

                // Like delivery, the button code is the payment constant itself. After the redraw,
                // wallet payment shows the wallet section and card or any other code hides it.
                paymentSelectMode = code;
                setProductOrderInfo(parcelOrDirect, paymentSelectMode);

                if (paymentSelectMode == TRANSACTION_PURCHASE_PAYMENT_DURIAN) {
                    fragment_transaction_purchase_wallet_info_container.setVisibility(View.VISIBLE);

                } else if (paymentSelectMode == TRANSACTION_PURCHASE_PAYMENT_CARD) {
                    fragment_transaction_purchase_wallet_info_container.setVisibility(View.GONE);

                } else {
                    fragment_transaction_purchase_wallet_info_container.setVisibility(View.GONE);

                }
            }


        }
    }

    // Activity 이동 후 결과
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 재로그인 페이지
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {

            // A sign-in result refreshes only when the returned selector type is RETURN_DEFAULT;
            // other result codes leave the screen as it is.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                // 재로그인 페이지 결과

                SigninSelectorIntentData returnSigninSelectorData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");

                if (returnSigninSelectorData != null && returnSigninSelectorData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                    onRefresh();
                }
            }

            // 주소록 관리 페이지
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY) {

            // RETURN and NONE from the address book leave the screen unchanged. COMPLETE with a
            // matching view type loads the picked address or, for a blank id, shows the retry
            // control.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY_RETURN) {

            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY_NONE) {

            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY_COMPLETE) {
                // 주소 선택 결과

                AddressViewIntentData returnAddressData = (AddressViewIntentData) data.getSerializableExtra("ReturnAddressViewData");

                if (returnAddressData != null && returnAddressData.getAddressViewType() == ApplicationCommonData.ADDRESS_VIEW_TYPE_TRANSACTION_PURCHASE) {

                    if (returnAddressData.getAddressId() != null && !returnAddressData.getAddressId().trim().equals("")) {

                        // 주소지 처리
                        returnAddressId = returnAddressData.getAddressId();

                        // returnAddressId is set before the lookup, so if the lookup fails, retry
                        // asks for the same id.
                        addressLoadData(returnAddressData.getAddressId());

                    } else {
                        returnAddressId = null;

                        // 기본 반환주소지 설정 없음, 주소지 미적용
                        setAddressInfo(null, TRANSACTION_PURCHASE_ADDRESS_NONE);
                    }
                }
            }

            // 주소록 등록 페이지
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY) {

            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY_RETURN) {
                // 주소 등록 결과

                AddressRegistrationIntentData returnAddressRegistrationData = (AddressRegistrationIntentData) data.getSerializableExtra("ReturnAddressRegistrationData");

                // Registration results follow the same rule: a non-blank id is stored and loaded,
                // and a blank one clears the pick and shows the retry control.
                if (returnAddressRegistrationData != null && returnAddressRegistrationData.getAddressRegistrationType() == ApplicationCommonData.ADDRESS_REGISTRATION_TYPE_TRANSACTION_PURCHASE) {

                    if (returnAddressRegistrationData.getAddressId() != null && !returnAddressRegistrationData.getAddressId().trim().equals("")) {

                        // 주소지 처리
                        returnAddressId = returnAddressRegistrationData.getAddressId();

                        addressLoadData(returnAddressRegistrationData.getAddressId());

                    } else {
                        returnAddressId = null;

                        // 기본 반환주소지 설정 없음, 주소지 미적용
                        setAddressInfo(null, TRANSACTION_PURCHASE_ADDRESS_NONE);
                    }
                }
            }

            // 계좌 입금하기 페이지
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY) {

            // Only the RETURN result from the deposit screen reloads; other results are ignored.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY_RETURN) {
                // 데이터 재로딩
                onRefresh();
            }

        // 외부 결재 페이지
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY) {

            // In the payment web view, RETURN reloads and NONE does nothing. COMPLETE with a
            // returned transaction id hands it to the host with code 10011, and COMPLETE without
            // one shows the cancel toast and reloads.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_RETURN) {

                onRefresh();

            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_NONE) {


            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_COMPLETE) {
                // 결재 결과 데이터 확인

                PaymentWebViewIntentData returnPaymentWebViewData = (PaymentWebViewIntentData) data.getSerializableExtra("ReturnPaymentWebViewData");

                // Only a result carrying PAYMENT_WEB_VIEW_TYPE_TRANSACTION_PURCHASE is acted on;
                // other types are ignored.
                if (returnPaymentWebViewData != null && returnPaymentWebViewData.getPaymentWebViewType() == ApplicationCommonData.PAYMENT_WEB_VIEW_TYPE_TRANSACTION_PURCHASE) {
                    // 전달한 데이터와 일치

                    if (returnPaymentWebViewData.getReturnTransactionId() != null && !returnPaymentWebViewData.getReturnTransactionId().trim().equals("")) {
                        // 트랜잭션 Id 반환 받음

                        if (transactionPurchaseFragmentListener != null) {
                            transactionPurchaseFragmentListener.onGoCompleteBack(this, returnPaymentWebViewData.getReturnTransactionId(), 10011);
                        }

                    } else {
                        Toast.makeText(mContext, getString(R.string.common_product_order_payment_cancel), Toast.LENGTH_LONG).show();
                        onRefresh();
                    }
                }
            }

        }
    }
}
