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

import com.bumptech.glide.Glide;
import com.dh.util.DHUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.TextInputIntentData;
import com.taldadex.durian.Activities.IntentData.TransactionRequestIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.TextInputActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.BottomSheet.NumberInputType2BottomSheet;
import com.taldadex.durian.BottomSheet.NumberInputType2BottomSheetData;
import com.taldadex.durian.BottomSheet.NumberInputType3BottomSheet;
import com.taldadex.durian.BottomSheet.NumberInputType3BottomSheetData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentMenuViewData;
import com.taldadex.durian.Components.ComponentData.ComponentTitleLinkViewData;
import com.taldadex.durian.Components.ComponentMenuView;
import com.taldadex.durian.Components.ComponentTitleLinkView;
import com.taldadex.durian.Components.MenuCell.GenericMenuCell;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType2Item;
import com.taldadex.durian.Data.AppCode.AppCodeDataItem;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeProductDetailData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeTransactionStartData;
import com.taldadex.durian.DataSocket.TxSocketIoTypeTransactionStart;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is itself the listener for the error view, its plain button clicks, the title
 * components, the delivery-type menu and both number-input bottom sheets, so every user action
 * arrives through one of the override methods further down.
 */
public class TransactionRequestFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, View.OnClickListener, ComponentTitleLinkView.ComponentTitleLinkViewListener, ComponentMenuView.ComponentMenuViewListener, NumberInputType2BottomSheet.NumberInputType2BottomSheetListener, NumberInputType3BottomSheet.NumberInputType3BottomSheetListener {
    // Value
    public static final int TRANSACTION_REQUEST_DELIVERY_NONE = 1000;
    public static final int TRANSACTION_REQUEST_DELIVERY_PARCEL = 2000;
    public static final int TRANSACTION_REQUEST_DELIVERY_DIRECT = 3000;

    // Object
    private TransactionRequestIntentData transactionRequestIntentData;
    /**
     * May stay null; every call site below checks for null before calling onGoBack or
     * onGoCompleteBack, so without a listener those calls are skipped.
     */
    private TransactionRequestFragmentListener transactionRequestFragmentListener = null;

    // View Objet
    private View mainView;
    private TextView fragment_transaction_request_product_info_product_titleview;
    private TextView fragment_transaction_request_product_info_product_priceview;
    private LinearLayout fragment_transaction_request_product_info_delivery_type_area;
    private FrameLayout fragment_transaction_request_product_info_delivery_type_icon;
    private TextView fragment_transaction_request_product_info_delivery_type_icon_titleview;
    private TextView fragment_transaction_request_product_info_delivery_cost_titleview;
    private LinearLayout fragment_product_transaction_request_info_product_imageView_area;
    private ImageView fragment_transaction_request_product_info_product_imageView;

    private LinearLayout fragment_transaction_request_product_price_input_component;
    private FrameLayout fragment_transaction_request_product_price_input_button;
    private TextView fragment_transaction_request_product_price_input_button_titleview;
    private LinearLayout fragment_transaction_request_product_quantity_input;
    private LinearLayout fragment_transaction_request_product_quantity_input_component;
    private FrameLayout fragment_transaction_request_product_quantity_input_button;
    private TextView fragment_transaction_request_product_quantity_input_button_titleview;

    private RelativeLayout fragment_transaction_request_courier_service_button;
    private ImageView fragment_transaction_request_courier_service_button_checkbox;
    private LinearLayout fragment_transaction_request_courier_service_component;
    private LinearLayout fragment_transaction_request_delivery_type_component;
    private ComponentMenuView compoentMenuViewDeliveryType;
    private FrameLayout fragment_transaction_request_delivery_cost_input_button;
    private TextView fragment_transaction_request_delivery_cost_input_button_titleview;

    private RelativeLayout fragment_transaction_request_direct_deal_button;
    private ImageView fragment_transaction_request_direct_deal_button_checkbox;
    private FrameLayout fragment_transaction_request_direct_deal_location_input_button;
    private TextView fragment_transaction_request_direct_deal_location_input_button_titleview;

    private LinearLayout fragment_transaction_request_payment_info_container;
    private TextView fragment_transaction_request_payment_info_product_price_textview;
    private TextView fragment_transaction_request_payment_info_product_quantity_textview;
    private TextView fragment_transaction_request_payment_info_delivery_cost_textview;
    private TextView fragment_transaction_request_payment_info_product_total_price_textview;
    private LinearLayout fragment_transaction_request_complete_container;
    private FrameLayout fragment_transaction_request_complete_button;

    // Error View
    private CommonErrorView fragment_transaction_request_error_view;

    // Data
    private int productPriceCurrencyType = 0;
    /**
     * Unit price the request will use. A value of -1 (or any value <= 0) makes setProductPrice
     * show the placeholder text instead of an amount; productLoadData replaces it with the listing
     * price.
     */
    private double currentProductPrice = -1;
    /**
     * The two delivery flags are set only through setCheckboxCourierService and
     * setCheckboxDirectDeal, which keep the checkbox images and the dependent sections in step
     * with them.
     */
    private boolean isCheckCourierService = false;
    private boolean isCheckDirectDeal = false;
    /**
     * Numeric code of the selected delivery type. onActivityCreated sets it to the "NONE" code,
     * setProductInfo then sets the product's type (or "PREPAID" when the product has none), and
     * onClickMenuCell overwrites it with the tapped cell's code.
     */
    private int transactionDeliveryType = 0;
    private int deliveryCostCurrencyType = 0;
    /**
     * Delivery cost as entered or taken from the product; -1 means not set. The amount actually
     * charged is kept separately in deliveryCost.
     */
    private double currentDeliveryCost = -1;
    /**
     * Location for a direct deal, seeded from the product and replaced by the text input
     * activity's result; doTransactionStart requires it to be non-blank when direct deal is
     * checked.
     */
    private String directDealLocation = "";

    /**
     * Stays null until a successful load; doTransactionStart returns without doing anything while
     * it is null.
     */
    private DataItemTypeProductDetailData receiveProductData;
    /**
     * Derived in setTransactionRequestInfo as unit price × quantity + deliveryCost, and sent
     * unchanged in the transaction-start payload.
     */
    private double totalPrice = 0.0d;
    private int currentProductQuantity = 1;
    /**
     * Effective delivery charge. setTransactionRequestInfo resets it to 0 and copies
     * currentDeliveryCost into it only when courier is checked, the type is "PREPAID" and the
     * entered cost is positive.
     */
    private double deliveryCost = 0.0d;
    /**
     * Taken from the product's quantity on load and handed, together with the current quantity, to
     * the quantity bottom sheet.
     */
    private int maxProductQuantity = 0;


    /**
     * Stores the view item, first-view flag, intent data and listener straight on the new
     * instance; transactionRequestIntentData must be non-null because productLoadData and
     * doTransactionStart read it without checking.
     */
    public static TransactionRequestFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, TransactionRequestIntentData transactionRequestData, TransactionRequestFragmentListener transactionRequestFragmentListener) {
        TransactionRequestFragment fragment = new TransactionRequestFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.transactionRequestIntentData = transactionRequestData;
        fragment.transactionRequestFragmentListener = transactionRequestFragmentListener;
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call and returns the same view afterwards, so the bound view
        // fields and the components added to it stay valid. mContext is the application context,
        // which the rest of the class casts to MainApplication.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_transaction_request, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MMUtil.log("TransactionRequestFragment - onActivityCreated()");

        // Language and product codes come from the application object; getCode maps a group and a
        // code name to the numeric code compared throughout this class.
        String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        // All three fields start at the "NONE" code, so before the product loads the screen has no
        // currency and no delivery type chosen.
        productPriceCurrencyType = productCodeData.getCode(ApplicationCommonData.PRODUCT_CURRENCY_CODE, "NONE");
        transactionDeliveryType = productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE");
        deliveryCostCurrencyType = productCodeData.getCode(ApplicationCommonData.PRODUCT_CURRENCY_CODE, "NONE");

        fragment_transaction_request_product_info_product_titleview = (TextView) mainView.findViewById(R.id.fragment_transaction_request_product_info_product_titleview);
        fragment_transaction_request_product_info_product_priceview = (TextView) mainView.findViewById(R.id.fragment_transaction_request_product_info_product_priceview);
        fragment_transaction_request_product_info_delivery_type_area = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_request_product_info_delivery_type_area);

        fragment_transaction_request_product_info_delivery_type_icon = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_request_product_info_delivery_type_icon);
        fragment_transaction_request_product_info_delivery_type_icon_titleview = (TextView) mainView.findViewById(R.id.fragment_transaction_request_product_info_delivery_type_icon_titleview);
        fragment_transaction_request_product_info_delivery_cost_titleview = (TextView) mainView.findViewById(R.id.fragment_transaction_request_product_info_delivery_cost_titleview);
        fragment_product_transaction_request_info_product_imageView_area = (LinearLayout) mainView.findViewById(R.id.fragment_product_transaction_request_info_product_imageView_area);
        fragment_transaction_request_product_info_product_imageView = (ImageView) mainView.findViewById(R.id.fragment_transaction_request_product_info_product_imageView);

        // 상품 가격
        fragment_transaction_request_product_price_input_component = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_request_product_price_input_component);

        // Both title components use the same height, white background and 8 top/bottom padding;
        // only their text differs.
        CommonComponentData commonPriceTitleData = new CommonComponentData(0, 32, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 8, 0, 8));
        ComponentTitleLinkViewData productPriceTitleLinkViewData = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE, commonPriceTitleData, getString(R.string.fragment_transaction_request_request_info_product_price_title));

        // Passing this as listener routes taps to onClickComponentTitleLinkView, which does
        // nothing, so these titles are display-only.
        ComponentTitleLinkView productPriceTitleLinkView = new ComponentTitleLinkView(mContext, "ProductPriceTitle_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, productPriceTitleLinkViewData, this);
        fragment_transaction_request_product_price_input_component.addView(productPriceTitleLinkView);

        fragment_transaction_request_product_price_input_button = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_request_product_price_input_button);
        fragment_transaction_request_product_price_input_button.setOnClickListener(this);
        fragment_transaction_request_product_price_input_button_titleview = (TextView) mainView.findViewById(R.id.fragment_transaction_request_product_price_input_button_titleview);

        // 상품 수량
        fragment_transaction_request_product_quantity_input = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_request_product_quantity_input);

        fragment_transaction_request_product_quantity_input_component = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_request_product_quantity_input_component);
        CommonComponentData commonQuantityTitleData = new CommonComponentData(0, 32, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 8, 0, 8));
        ComponentTitleLinkViewData productQuantityTitleLinkViewData = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE, commonQuantityTitleData, getString(R.string.fragment_transaction_request_request_info_product_quantity_title));

        ComponentTitleLinkView productQuantityTitleLinkView = new ComponentTitleLinkView(mContext, "ProductQuantityTitle_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, productQuantityTitleLinkViewData, this);
        fragment_transaction_request_product_quantity_input_component.addView(productQuantityTitleLinkView);

        fragment_transaction_request_product_quantity_input_button = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_request_product_quantity_input_button);
        fragment_transaction_request_product_quantity_input_button.setOnClickListener(this);
        fragment_transaction_request_product_quantity_input_button_titleview = (TextView) mainView.findViewById(R.id.fragment_transaction_request_product_quantity_input_button_titleview);

        // 배송 비용
        fragment_transaction_request_courier_service_button = (RelativeLayout) mainView.findViewById(R.id.fragment_transaction_request_courier_service_button);
        fragment_transaction_request_courier_service_button.setOnClickListener(this);
        fragment_transaction_request_courier_service_button_checkbox = (ImageView) mainView.findViewById(R.id.fragment_transaction_request_courier_service_button_checkbox);

        fragment_transaction_request_courier_service_component = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_request_courier_service_component);
        fragment_transaction_request_delivery_type_component = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_request_delivery_type_component);

        // The menu is built only while the field is null, so a repeated onActivityCreated on the
        // retained mainView does not add a second delivery-type menu to the container.
        if (compoentMenuViewDeliveryType == null) {
            // 배송
            List genericMenuCellList = new ArrayList<>();
            // Delivery codes configured for products; the menu offers one cell per code.
            List<AppCodeDataItem> deliveryCodeDateItem = productCodeData.getDeliveryType();

            // Walks every configured delivery code and skips the one named "NONE", so the user can
            // only pick a real delivery type.
            for (int i = 0; i < deliveryCodeDateItem.size(); i++) {
                AppCodeDataItem appCodeDataItem = deliveryCodeDateItem.get(i);
                String code = appCodeDataItem.getCodeName();
                if (!code.equals("NONE")) {
                    // The cell id is the code name and the cell code is the numeric code;
                    // onClickMenuCell reads the code back into transactionDeliveryType and
                    // compares the id with "PREPAID".
                    MenuCellButtonType2Item menuCellButtonItemType2 = new MenuCellButtonType2Item(appCodeDataItem.getCodeName(), ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_1, R.drawable.rectangle_round_type_18, R.drawable.rectangle_round_type_1_2, appCodeDataItem.getCode(), appCodeDataItem.getLocalName(currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
                    genericMenuCellList.add(menuCellButtonItemType2);
                }
            }

            CommonComponentData commonMenuViewData = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
            ComponentMenuViewData componentMenuViewData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE2, commonMenuViewData, null, null, null, genericMenuCellList);
            compoentMenuViewDeliveryType = new ComponentMenuView(mContext, "DeliveryTypeMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, componentMenuViewData, this);
            fragment_transaction_request_delivery_type_component.addView(compoentMenuViewDeliveryType);
        }

        fragment_transaction_request_delivery_cost_input_button = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_request_delivery_cost_input_button);
        fragment_transaction_request_delivery_cost_input_button.setOnClickListener(this);
        fragment_transaction_request_delivery_cost_input_button_titleview = (TextView) mainView.findViewById(R.id.fragment_transaction_request_delivery_cost_input_button_titleview);

        fragment_transaction_request_direct_deal_button = (RelativeLayout) mainView.findViewById(R.id.fragment_transaction_request_direct_deal_button);
        fragment_transaction_request_direct_deal_button.setOnClickListener(this);
        fragment_transaction_request_direct_deal_button_checkbox = (ImageView) mainView.findViewById(R.id.fragment_transaction_request_direct_deal_button_checkbox);
        fragment_transaction_request_direct_deal_location_input_button = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_request_direct_deal_location_input_button);
        fragment_transaction_request_direct_deal_location_input_button.setOnClickListener(this);
        fragment_transaction_request_direct_deal_location_input_button_titleview = (TextView) mainView.findViewById(R.id.fragment_transaction_request_direct_deal_location_input_button_titleview);

        // 결제 정보
        fragment_transaction_request_payment_info_container = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_request_payment_info_container);
        fragment_transaction_request_payment_info_product_price_textview = (TextView) mainView.findViewById(R.id.fragment_transaction_request_payment_info_product_price_textview);
        fragment_transaction_request_payment_info_product_quantity_textview = (TextView) mainView.findViewById(R.id.fragment_transaction_request_payment_info_product_quantity_textview);
        fragment_transaction_request_payment_info_delivery_cost_textview = (TextView) mainView.findViewById(R.id.fragment_transaction_request_payment_info_delivery_cost_textview);
        fragment_transaction_request_payment_info_product_total_price_textview = (TextView) mainView.findViewById(R.id.fragment_transaction_request_payment_info_product_total_price_textview);

        fragment_transaction_request_complete_container = (LinearLayout) mainView.findViewById(R.id.fragment_transaction_request_complete_container);
        fragment_transaction_request_complete_button = (FrameLayout) mainView.findViewById(R.id.fragment_transaction_request_complete_button);
        fragment_transaction_request_complete_button.setOnClickListener(this);

        // Error View
        fragment_transaction_request_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_transaction_request_error_view);
        // Bottom padding of 112 on the error view, applied before its first state is set.
        fragment_transaction_request_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_transaction_request_error_view.setCommonErrorViewListener(this);
        fragment_transaction_request_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // The error view starts in the READY type; productLoadData later switches it to NONE on
        // success or to a retry, back or sign-in type on failure.
        fragment_transaction_request_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);


        // Quantity starts at 1 each time the views are bound, so the first summary counts one
        // unit.
        currentProductQuantity = 1;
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
        MMUtil.log("TransactionRequestFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("TransactionRequestFragment - onFragmentSelected()");

        // Only the first selection loads data; the flag keeps later selections from reloading the
        // product and overwriting what the user has edited.
        if (!isInitLoadedContents) {
            isInitLoadedContents = true;
            onRefresh();
        } else {
            // On later selections, an empty user id (the user signed out elsewhere) switches to
            // the sign-in error view; its button goes back through onRefresh.
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                fragment_transaction_request_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
            }
        }
    }

    @Override
    public void onFragmentDeselected() {
        MMUtil.log("TransactionRequestFragment - onFragmentDeselected()");
    }

    @Override
    public void onFragmentEvent(int eventType) {
    }

    //==============================================================================================
    //
    //	Procedure Menthod
    //
    //==============================================================================================
    private void productLoadData() {
        ((MainApplication) mContext).progressON(getActivity());
        // The product id is concatenated onto an empty string, so the request always receives a
        // String argument.
        String productId = transactionRequestIntentData.getProductId();
        // Progress is shown before the call and hidden at the top of both callbacks, so every
        // result path hides it.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_DETAIL, "" + productId, new DataModule.DataModuleListener<DataItemTypeProductDetailData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeProductDetailData dataItemTypeProductDetailData) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // Result codes other than the success code reach onResult without any UI change
                // besides hiding progress.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // A success with data fills the whole form from the product; a success with
                    // null data is treated as unusable and closes the screen through onGoBack.
                    if (dataItemTypeProductDetailData != null) {
                        receiveProductData = dataItemTypeProductDetailData;
                        maxProductQuantity = receiveProductData.getQuantity();
                        setProductInfo(receiveProductData);

                        // Clearing the error view to NONE is what reveals the filled form after a
                        // successful load.
                        fragment_transaction_request_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                    } else {
                        ((MainApplication) mContext).progressOFF(getActivity());
                        // Shown before onGoBack so the message is queued while the fragment still
                        // has its context.
                        Toast.makeText(mContext, getString(R.string.common_transaction_request_data_error), Toast.LENGTH_LONG).show();
                        if (transactionRequestFragmentListener != null) {
                            transactionRequestFragmentListener.onGoBack(TransactionRequestFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_REQUEST_ACTIVITY_RETURN);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String message) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // Maps each failure code to an error view: plain failure shows retry with the
                // server message, FAILURE_BACK offers only going back, and PACKET and SIGNIN
                // failures first reset the stored user info.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_transaction_request_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    fragment_transaction_request_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, message);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    // After a packet failure the user info is reset but the view offers retry; the
                    // retry goes through onRefresh, which then sees the empty user id and opens
                    // sign-in.
                    fragment_transaction_request_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    // A sign-in failure resets user info and shows the sign-in view without a
                    // message; codes not listed here leave the error view as it was.
                    fragment_transaction_request_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_transaction_request_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_transaction_request_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * Validates the form and builds the transaction-start JSON; each failed check shows a toast
     * and returns, leaving the form as it is for correction.
     */
    private void doTransactionStart() {
        // Both null data and a blank product id end the method silently, without a toast.
        if (receiveProductData != null) {
            if (receiveProductData.getId() != null && !receiveProductData.getId().trim().equals("")) {
                ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
                // Starts at the "NONE" code and stays there for a direct deal; only the courier
                // path replaces it with the chosen type.
                int requestDeliveryType = productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE");
                String directDealLocationText = "";

                // 배송 방법 체크
                if (isCheckCourierService || isCheckDirectDeal) {
                    // Courier is checked first, so when both flags are true (not reachable through
                    // onClick, which clears one when setting the other) the courier rules apply.
                    if (isCheckCourierService) {
                        if (transactionDeliveryType == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE")) {
                            // 배송 방법 선택 해주세요.
                            Toast.makeText(mContext, getString(R.string.common_transaction_request_delivery_type_error), Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            // The PREPAID check uses deliveryCost, the effective charge recomputed
                            // in setTransactionRequestInfo; for example an entered cost of -1 or 0
                            // leaves deliveryCost at 0 and triggers the empty-cost toast.
                            if (transactionDeliveryType == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID") && deliveryCost <= 0) {
                                // 택배비를 입력해주세요.
                                Toast.makeText(mContext, getString(R.string.common_transaction_request_delivery_cost_empty), Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                requestDeliveryType = transactionDeliveryType;
                            }
                        }
                    } else if (isCheckDirectDeal) {
                        // 직거래 장소 입력해주세요.
                        if (directDealLocation == null || directDealLocation.trim().equals("")) {
                            // A location of only spaces counts as empty; for a courier request
                            // directDealLocationText stays "" and that is what is sent.
                            Toast.makeText(mContext, getString(R.string.common_transaction_request_direct_location_empty), Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            directDealLocationText = directDealLocation;
                        }
                    }
                } else {
                    // 배송 선택
                    Toast.makeText(mContext, getString(R.string.common_transaction_request_delivery_type_error), Toast.LENGTH_LONG).show();
                    // Reached only when neither option is checked, which setProductInfo can
                    // produce for a product without delivery and without a location.
                    return;
                }

                String sellerUserId = "";
                String buyerUserId = "";

                // Decides the two parties from the product's trade type. For a SELL product the
                // intent's seller must own the product and be the signed-in user; for example
                // owner "u1", intent seller "u1", intent buyer "u2" and current user "u1" give
                // seller "u1" and buyer "u2".
                if (receiveProductData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {            // Receive Product Type = SALE
                    if (transactionRequestIntentData.getSellerId().trim().equals(receiveProductData.getUserId().getId()) && ((MainApplication) mContext).getUserInfoData().getUserId().trim().equals(transactionRequestIntentData.getSellerId())) {          // 등록받은 상품의 판매자ID와 Transation Request Intent 판매자ID 가 같고, 등록받은 상품의 판매자 ID 와 working 사용자 ID 가 같을때.
                        sellerUserId = ((MainApplication) mContext).getUserInfoData().getUserId();
                        buyerUserId = transactionRequestIntentData.getBuyerId();
                    }
                } else if (receiveProductData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {     // Receive Product Type = BUY
                    // For a BUY product the intent's buyer must own the product while the
                    // signed-in user must equal the intent's seller; the seller is then the
                    // current user and the buyer the intent's buyer.
                    if (transactionRequestIntentData.getBuyerId().trim().equals(receiveProductData.getUserId().getId()) && ((MainApplication) mContext).getUserInfoData().getUserId().trim().equals(transactionRequestIntentData.getSellerId())) {
                        sellerUserId = ((MainApplication) mContext).getUserInfoData().getUserId();
                        buyerUserId = transactionRequestIntentData.getBuyerId();
                    }
                }

                // Any mismatch above leaves both ids empty, and an empty buyer id in the intent
                // has the same effect, so both cases end in the data-error toast.
                if (!sellerUserId.equals("") && !buyerUserId.equals("")) {
                    // The payload carries the product-price currency, quantity, unit price,
                    // effective delivery cost, location text, delivery type code and total as
                    // computed by the last setTransactionRequestInfo call, plus a constant false
                    // flag.
                    TxItemTypeTransactionStartData transactionStartData = new TxItemTypeTransactionStartData(sellerUserId, buyerUserId, productPriceCurrencyType, currentProductQuantity, currentProductPrice, deliveryCost, directDealLocationText, requestDeliveryType, totalPrice, false);
                    // The room id is copied from the intent data after construction because the
                    // constructor has no parameter for it.
                    transactionStartData.setVtrRoomId(transactionRequestIntentData.getVtrRoomId());
                    TxSocketIoTypeTransactionStart transactionStart = new TxSocketIoTypeTransactionStart(receiveProductData.getId(), transactionStartData);

                    // The date pattern applies to any Date fields Gson meets while serializing the
                    // payload; this fragment does not send the JSON itself, it only hands it to
                    // the listener.
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                    String transactionStartJson = gson.toJson(transactionStart);

                    if (transactionRequestFragmentListener != null) {
                        transactionRequestFragmentListener.onGoCompleteBack(TransactionRequestFragment.this, transactionStartJson);
                    }
                } else {
                    Toast.makeText(mContext, getString(R.string.common_transaction_request_data_error), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Fills the read-only header and then seeds every editable control from the product; each
     * setter it calls refreshes the summary, and the last call recomputes it once all fields are
     * set.
     */
    private void setProductInfo(DataItemTypeProductDetailData productData) {
        List<DataItemTypeImageData> productImages = productData.getImages();
        // Only the first image is shown. A missing list, null first entry or blank path hides the
        // image area, and Glide's clear cancels any earlier load so a stale picture cannot appear
        // in the hidden view.
        if (productImages != null && productImages.size() > 0) {
            DataItemTypeImageData productImageData = productImages.get(0);
            if (productImageData != null && !productImageData.getPath().trim().equals("")) {
                fragment_product_transaction_request_info_product_imageView_area.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(productImageData.getPath()).placeholder(R.drawable.advertisement_banner_loading_image).override(DHUtil.convertDp(mContext, 100), DHUtil.convertDp(mContext, 80)).centerCrop().into(fragment_transaction_request_product_info_product_imageView);
            } else {
                // Same clearing as the no-image branch below, for an image entry with an empty
                // path.
                Glide.with(mContext).clear(fragment_transaction_request_product_info_product_imageView);
                fragment_product_transaction_request_info_product_imageView_area.setVisibility(View.GONE);
            }
        } else {
            Glide.with(mContext).clear(fragment_transaction_request_product_info_product_imageView);
            fragment_product_transaction_request_info_product_imageView_area.setVisibility(View.GONE);
        }

        String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        StringBuilder productTitle = new StringBuilder();
        productTitle.append(productData.getTitle());

        StringBuilder productPriceTitle = new StringBuilder();
        // The header price uses the product's own price and currency, so it keeps showing the
        // listing price even after the user edits the request price.
        productPriceTitle.append(MMUtil.amountExpression(productData.getPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productData.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD, true));

        // FROM_HTML_MODE_LEGACY exists only from API 24 (N); older devices use the one-argument
        // form. The same split is repeated for every HTML text in this class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_transaction_request_product_info_product_titleview.setText(Html.fromHtml(productTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_transaction_request_product_info_product_priceview.setText(Html.fromHtml(productPriceTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_transaction_request_product_info_product_titleview.setText(Html.fromHtml(productTitle.toString()));
            fragment_transaction_request_product_info_product_priceview.setText(Html.fromHtml(productPriceTitle.toString()));
        }


        // The header badge is drawn from the product alone; it does not follow the user's later
        // delivery choice.
        setDeliveryTypeIcon(productData);
        setProductPrice(productData.getCurrencyCode(), productData.getPrice());

        // The quantity input is visible only for the P2P market type with section USED, OTC or
        // GAME. Hiding it does not reset currentProductQuantity, so a hidden input still leaves
        // quantity 1 in the total.
        if (productData.getMarketType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_MARKET_TYPE, "P2P")) {
            if (productData.getSection() == productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED") || productData.getSection() == productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "OTC") || productData.getSection() == productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "GAME")) {
                fragment_transaction_request_product_quantity_input.setVisibility(View.VISIBLE);
            } else {
                fragment_transaction_request_product_quantity_input.setVisibility(View.GONE);
            }
        } else {
            fragment_transaction_request_product_quantity_input.setVisibility(View.GONE);
        }
        // Redraws the quantity button with the current value, 1 after onActivityCreated.
        setProductQuantity(currentProductQuantity);

        // The product's location pre-fills the direct-deal location, and the checkbox logic below
        // uses it to decide whether direct deal starts checked.
        directDealLocation = productData.getLocation();
        setProductDirectDealLocation(directDealLocation);

        // Without product delivery, courier starts unchecked, the menu pre-selects PREPAID in case
        // the user switches to courier, the cost is cleared to -1 in the "KRW" currency code, and
        // direct deal is checked only if a location exists.
        if (productData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE")) {
            setCheckboxCourierService(false);

            // This PREPAID code is also stored in transactionDeliveryType, so the courier rules in
            // doTransactionStart ask for a cost if the user later checks courier.
            int deliveryType = productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID");
            transactionDeliveryType = deliveryType;

            // Menu
            if (compoentMenuViewDeliveryType != null) {
                // The null check guards against the menu not having been built, which happens only
                // if onActivityCreated has not run.
                compoentMenuViewDeliveryType.setMenuView(deliveryType);
            }

            // 배송비
            setProductDeliveryCost(productCodeData.getCode(ApplicationCommonData.PRODUCT_CURRENCY_CODE, "KRW"), -1);

            // A location made only of spaces counts as none here, matching the blank check in
            // doTransactionStart.
            if (directDealLocation != null && !directDealLocation.trim().equals("")) {
                setCheckboxDirectDeal(true);
            } else {
                // Direct Deal
                setCheckboxDirectDeal(false);
            }
        } else {
            // With product delivery, courier starts checked with the product's own type and its
            // cost in the product's currency, and direct deal starts unchecked.
            setCheckboxCourierService(true);

            // Whatever delivery type the product has, including FREE-SHIPPING or COLLECT, becomes
            // the initial selection in the menu and in the request.
            int deliveryType = productData.getDeliveryType();
            transactionDeliveryType = deliveryType;

            // Menu
            if (compoentMenuViewDeliveryType != null) {
                compoentMenuViewDeliveryType.setMenuView(deliveryType);
            }

            // 배송비
            setProductDeliveryCost(productData.getCurrencyCode(), productData.getDeliveryCost());
            // Direct deal is unchecked even when the product has a location; the location is kept
            // in directDealLocation for a later switch.
            setCheckboxDirectDeal(false);
        }
        
        // 주문 정보 세팅
        setTransactionRequestInfo();
    }

    /**
     * The badge appears only for USED products whose delivery type is not "NONE"; its colours are
     * still set below from the trade state even when the area is hidden.
     */
    private void setDeliveryTypeIcon(DataItemTypeProductDetailData productData) {
        String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        // Any section other than USED hides the badge whatever the delivery type.
        if (productData.getSection() == productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED")) {
            if (productData.getDeliveryType() != productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE")) {       // 택배
                fragment_transaction_request_product_info_delivery_type_area.setVisibility(View.VISIBLE);

                StringBuilder deliveryTypeTitle = new StringBuilder();
                deliveryTypeTitle.append("<b>");
                deliveryTypeTitle.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, productData.getDeliveryType(), currentLanguage));
                deliveryTypeTitle.append("</b>");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fragment_transaction_request_product_info_delivery_type_icon_titleview.setText(Html.fromHtml(deliveryTypeTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    fragment_transaction_request_product_info_delivery_type_icon_titleview.setText(Html.fromHtml(deliveryTypeTitle.toString()));
                }

                // The cost suffix is shown only for PREPAID with a positive cost; for
                // FREE-SHIPPING, COLLECT or a zero cost it is hidden.
                if (productData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID") && productData.getDeliveryCost() > 0) {
                    fragment_transaction_request_product_info_delivery_cost_titleview.setVisibility(View.VISIBLE);

                    StringBuilder deliveryCostTitle = new StringBuilder();
                    // Produces text of the form "( +amount unit )", with the amount and unit
                    // rendered by MMUtil.amountExpression.
                    deliveryCostTitle.append("( +");
                    deliveryCostTitle.append(MMUtil.amountExpression(productData.getDeliveryCost(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productData.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
                    deliveryCostTitle.append(" )");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fragment_transaction_request_product_info_delivery_cost_titleview.setText(Html.fromHtml(deliveryCostTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        fragment_transaction_request_product_info_delivery_cost_titleview.setText(Html.fromHtml(deliveryCostTitle.toString()));
                    }
                } else {
                    fragment_transaction_request_product_info_delivery_cost_titleview.setVisibility(View.GONE);
                }
            } else {
                fragment_transaction_request_product_info_delivery_type_area.setVisibility(View.GONE);
            }
        } else {
            fragment_transaction_request_product_info_delivery_type_area.setVisibility(View.GONE);
        }

        // An AVAILABLE trade state selects one background and text-colour pair and every other
        // state selects the other pair, for both the type title and the cost title.
        if (productData.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) {
            fragment_transaction_request_product_info_delivery_type_icon.setBackgroundResource(R.drawable.rectangle_round_type_1_16);
            fragment_transaction_request_product_info_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type16));
            fragment_transaction_request_product_info_delivery_cost_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type16));
        } else {
            fragment_transaction_request_product_info_delivery_type_icon.setBackgroundResource(R.drawable.rectangle_round_type_1_3);
            fragment_transaction_request_product_info_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_transaction_request_product_info_delivery_cost_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }
    }

    /**
     * Stores the currency and the unit price, then redraws the price button and the summary. It is
     * called on load and from the price bottom sheet.
     */
    private void setProductPrice(int currencyType, double price) {
        String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        // The currency is stored before drawing because both this button and the summary's price
        // and total lines use it as the unit.
        productPriceCurrencyType = currencyType;
        currentProductPrice = price;

        StringBuilder productPriceTitle = new StringBuilder();
        // Zero or negative prices, including the -1 "not set" value, show the placeholder string
        // in the dimmer colour instead of an amount.
        if (currentProductPrice > 0) {
            productPriceTitle.append(MMUtil.amountExpression(currentProductPrice, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productPriceCurrencyType, currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_BIG, true));

            fragment_transaction_request_product_price_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        } else {
            productPriceTitle.append(getString(R.string.fragment_transaction_request_product_price_input_button_title));

            fragment_transaction_request_product_price_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_transaction_request_product_price_input_button_titleview.setText(Html.fromHtml(productPriceTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_transaction_request_product_price_input_button_titleview.setText(Html.fromHtml(productPriceTitle.toString()));
        }

        setTransactionRequestInfo();
    }

    /**
     * Stores the quantity and redraws the button and the summary; zero or negative quantities show
     * the placeholder text.
     */
    private void setProductQuantity(int quantity) {
        currentProductQuantity = quantity;

        StringBuilder productQuantityTitle = new StringBuilder();
        if (currentProductQuantity > 0) {
            // "#,###" inserts grouping separators, so 1200 is shown as "1,200" under locales with
            // comma grouping; the summary line shows the raw integer.
            DecimalFormat decimalFormat = new DecimalFormat("#,###");
            String priceString = decimalFormat.format(currentProductQuantity);
            productQuantityTitle.append(priceString);

            fragment_transaction_request_product_quantity_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        } else {
            productQuantityTitle.append(getString(R.string.fragment_transaction_request_request_info_product_quantity_input_button_title));

            fragment_transaction_request_product_quantity_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_transaction_request_product_quantity_input_button_titleview.setText(Html.fromHtml(productQuantityTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_transaction_request_product_quantity_input_button_titleview.setText(Html.fromHtml(productQuantityTitle.toString()));
        }

        setTransactionRequestInfo();
    }

    /**
     * Works like setProductPrice for the delivery cost: it stores the currency and the amount,
     * shows the placeholder for values <= 0, and refreshes the summary. Passing -1 is how the
     * other methods clear the cost.
     */
    private void setProductDeliveryCost(int currencyType, double price) {
        String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        deliveryCostCurrencyType = currencyType;
        currentDeliveryCost = price;

        StringBuilder productPriceTitle = new StringBuilder();
        // Only a positive cost is formatted; the summary separately decides whether that cost is
        // charged.
        if (currentDeliveryCost > 0) {
            productPriceTitle.append(MMUtil.amountExpression(currentDeliveryCost, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, deliveryCostCurrencyType, currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_BIG, true));

            fragment_transaction_request_delivery_cost_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        } else {
            productPriceTitle.append(getString(R.string.fragment_product_registration_delivery_cost_input_button_title));

            fragment_transaction_request_delivery_cost_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_transaction_request_delivery_cost_input_button_titleview.setText(Html.fromHtml(productPriceTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_transaction_request_delivery_cost_input_button_titleview.setText(Html.fromHtml(productPriceTitle.toString()));
        }

        setTransactionRequestInfo();
    }

    /**
     * Only redraws the location button; callers must assign directDealLocation themselves, as
     * setProductInfo and onActivityResult do.
     */
    private void setProductDirectDealLocation(String location) {
        StringBuilder locationTitle = new StringBuilder();

        // A null or empty location shows the placeholder; a location of only spaces still counts
        // as present here.
        if (location != null && location.length() > 0) {
            locationTitle.append("<big>");
            // Line separators are turned into spaces so a multi-line location fits on one line of
            // the button.
            locationTitle.append(location.replaceAll(System.getProperty("line.separator"), " "));
            locationTitle.append("</big>");

            fragment_transaction_request_direct_deal_location_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        } else {
            locationTitle.append(getString(R.string.fragment_transaction_request_direct_deal_location_input_button_title));

            fragment_transaction_request_direct_deal_location_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_transaction_request_direct_deal_location_input_button_titleview.setText(Html.fromHtml(locationTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_transaction_request_direct_deal_location_input_button_titleview.setText(Html.fromHtml(locationTitle.toString()));
        }

        setTransactionRequestInfo();
    }

    /**
     * Shows or hides the whole courier section (delivery-type menu and cost button) with the
     * checkbox, then refreshes the summary so the delivery charge follows the flag.
     */
    private void setCheckboxCourierService(boolean isCheck) {
        isCheckCourierService = isCheck;
        if (isCheckCourierService) {
            fragment_transaction_request_courier_service_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
            fragment_transaction_request_courier_service_component.setVisibility(View.VISIBLE);
        } else {
            fragment_transaction_request_courier_service_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
            fragment_transaction_request_courier_service_component.setVisibility(View.GONE);
        }

        setTransactionRequestInfo();
    }

    /**
     * The location button is hidden and made unclickable together, so it cannot open the text
     * input while direct deal is off.
     */
    private void setCheckboxDirectDeal(boolean isCheck) {
        isCheckDirectDeal = isCheck;
        if (isCheckDirectDeal) {
            fragment_transaction_request_direct_deal_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
            fragment_transaction_request_direct_deal_location_input_button.setVisibility(View.VISIBLE);
            fragment_transaction_request_direct_deal_location_input_button.setClickable(true);
        } else {
            fragment_transaction_request_direct_deal_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
            fragment_transaction_request_direct_deal_location_input_button.setVisibility(View.GONE);
            fragment_transaction_request_direct_deal_location_input_button.setClickable(false);
        }

        setTransactionRequestInfo();
    }

    /**
     * Rebuilds the four summary lines from the shared fields and is the only place deliveryCost
     * and totalPrice are written; every setter and the menu handler call it after changing state.
     */
    private void setTransactionRequestInfo() {
        String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        StringBuilder productPriceText = new StringBuilder();
        // The unit price is formatted as it stands, so an unset price of -1 is passed to
        // amountExpression as is.
        productPriceText.append(MMUtil.amountExpression(currentProductPrice, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productPriceCurrencyType, currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        StringBuilder quantityText = new StringBuilder();
        quantityText.append("<b>");
        quantityText.append(currentProductQuantity);
        quantityText.append("</b>");

        // Reset first so an earlier charge cannot remain after switching to direct deal or to a
        // non-PREPAID type.
        deliveryCost = 0;

        // Only a checked courier with the PREPAID type charges the entered cost; other types leave
        // deliveryCost at 0 while currentDeliveryCost keeps its value for a later switch back.
        if (isCheckCourierService && transactionDeliveryType == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID")) {
            if (currentDeliveryCost > 0) {
                deliveryCost = currentDeliveryCost;
            }
        }

        StringBuilder deliveryCostText = new StringBuilder();

        if (deliveryCost > 0) {
            deliveryCostText.append(MMUtil.amountExpression(deliveryCost, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, deliveryCostCurrencyType, currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
        } else {
            // With no charge, the line explains why: free shipping, collect on delivery or no cost
            // for courier; a direct-deal label; or the no-cost label when nothing is checked.
            if (isCheckCourierService) {
                if (transactionDeliveryType == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "FREE-SHIPPING")) {
                    deliveryCostText.append(getString(R.string.fragment_transaction_request_payment_info_delivery_free_cost_title));
                } else if (transactionDeliveryType == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "COLLECT")) {
                    deliveryCostText.append(getString(R.string.fragment_transaction_request_payment_info_no_delivery_collect_title));
                } else {
                    deliveryCostText.append(getString(R.string.fragment_transaction_request_payment_info_no_delivery_cost_title));
                }
            } else if (isCheckDirectDeal) {
                deliveryCostText.append(getString(R.string.fragment_transaction_request_payment_info_direct_deal_title));
            } else {
                deliveryCostText.append(getString(R.string.fragment_transaction_request_payment_info_no_delivery_cost_title));
            }
        }

        // Example: price 15000, quantity 2 and a PREPAID courier cost of 3000 give 15000 × 2 +
        // 3000 = 33000; switching to direct deal gives 30000.
        totalPrice = (currentProductPrice * currentProductQuantity) + deliveryCost;

        StringBuilder totalPriceText = new StringBuilder();
        // The total is labelled with the product-price currency; the delivery cost is added
        // without conversion.
        totalPriceText.append(MMUtil.amountExpression(totalPrice, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productPriceCurrencyType, currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_transaction_request_payment_info_product_price_textview.setText(Html.fromHtml(productPriceText.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_transaction_request_payment_info_product_quantity_textview.setText(Html.fromHtml(quantityText.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_transaction_request_payment_info_delivery_cost_textview.setText(Html.fromHtml(deliveryCostText.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_transaction_request_payment_info_product_total_price_textview.setText(Html.fromHtml(totalPriceText.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_transaction_request_payment_info_product_price_textview.setText(Html.fromHtml(productPriceText.toString()));
            fragment_transaction_request_payment_info_product_quantity_textview.setText(Html.fromHtml(quantityText.toString()));
            fragment_transaction_request_payment_info_delivery_cost_textview.setText(Html.fromHtml(deliveryCostText.toString()));
            fragment_transaction_request_payment_info_product_total_price_textview.setText(Html.fromHtml(totalPriceText.toString()));
        }
    }

    /**
     * Opens the sign-in selector for a result; onActivityResult calls onRefresh when it returns
     * with the RETURN_DEFAULT type.
     */
    private void goSigninSelectorActivity(int signinType) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinType);
        Intent signinSelectorIntent = new Intent(mContext, SigninSelectorActivity.class);
        signinSelectorIntent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(signinSelectorIntent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * Entry point for loading and retrying: an empty user id sends the user to sign-in, otherwise
     * the product is fetched again, which re-runs setProductInfo and resets the edited fields to
     * the product's values.
     */
    public void onRefresh() {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            productLoadData();
        }
    }

    //==============================================================================================
    //
    //	Common View Listener
    //
    //==============================================================================================
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View buttonView, String buttonTag) {
        // The last click time is stored on the application object, so taps within
        // MIN_CLICK_INTERVAL of any earlier debounced tap are dropped here.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }

        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Retry and sign-in both go through onRefresh, which re-checks the user id before loading.
        if (buttonTag.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if (buttonTag.equals("ERROR_BACK_BUTTON")) {
            if (transactionRequestFragmentListener != null) {
                transactionRequestFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_REQUEST_ACTIVITY_RETURN);
            }
        } else if (buttonTag.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        // The two delivery checkboxes skip the debounce and act as a radio pair: choosing one
        // unchecks the other, each call refreshing the summary.
        if (v.getTag().equals("COURIER_SERVICE_BUTTON")) {          // 택배 서비스
            setCheckboxCourierService(true);
            setCheckboxDirectDeal(false);
        } else if (v.getTag().equals("DIRECT_DEAL_BUTTON")) {        // 직거래
            setCheckboxCourierService(false);
            setCheckboxDirectDeal(true);
        } else {
            // Every other button is debounced through the same shared click time as the error
            // view.
            if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
                return;
            }

            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

            // The button tags compared here come from the layout; a click whose tag matches none
            // of them does nothing beyond recording the click time.
            if (v.getTag().equals("PRODUCT_PRICE_INPUT_BUTTON")) {
                // The price sheet opens with the current currency and price; its result arrives in
                // onNumberInputType2BottomSheet with this mode as resultCode.
                NumberInputType2BottomSheetData numberInputType2BottomSheetData = new NumberInputType2BottomSheetData(ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_PRODUCT_PRICE, productPriceCurrencyType, currentProductPrice);
                NumberInputType2BottomSheet numberInputType2BottomSheet = NumberInputType2BottomSheet.newInstance(numberInputType2BottomSheetData, this);
                numberInputType2BottomSheet.show(getChildFragmentManager(), "NumberInputType2BottomSheet");
            } else if (v.getTag().equals("PRODUCT_QUANTITY_INPUT_BUTTON")) {
                // The quantity sheet gets the product's quantity and the current quantity; its
                // result arrives in onNumberInputType3BottomSheet.
                NumberInputType3BottomSheetData numberInputType3BottomSheetData = new NumberInputType3BottomSheetData(ApplicationCommonData.NUMBER_INPUT_TYPE3_BOTTOM_SHEET_MODE_PRODUCT_QUANTITY_SELECTOR, maxProductQuantity, currentProductQuantity);
                NumberInputType3BottomSheet numberInputType3BottomSheet = NumberInputType3BottomSheet.newInstance(numberInputType3BottomSheetData, this);
                numberInputType3BottomSheet.show(getChildFragmentManager(), "NumberInputType3BottomSheet");
            } else if (v.getTag().equals("DELIVERY_COST_INPUT_BUTTON")) {
                // The cost sheet is seeded with the product-price currency rather than
                // deliveryCostCurrencyType, and with the current cost, -1 when unset.
                NumberInputType2BottomSheetData numberInputType2BottomSheetData = new NumberInputType2BottomSheetData(ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_PRODUCT_DELIVERY_COST, productPriceCurrencyType, currentDeliveryCost);
                NumberInputType2BottomSheet numberInputType2BottomSheet = NumberInputType2BottomSheet.newInstance(numberInputType2BottomSheetData, this);
                numberInputType2BottomSheet.show(getChildFragmentManager(), "NumberInputType2BottomSheet");
            } else if (v.getTag().equals("LOCATION_INPUT_BUTTON")) {
                // The text input activity opens with the current location, and its result is read
                // back in onActivityResult under the "ReturnTextInputData" key.
                TextInputIntentData textInputIntentData = new TextInputIntentData(ApplicationCommonData.TEXT_INPUT_TYPE_PRODUCT_DIRECT_DEAL_LOCATION, directDealLocation);
                Intent textInputIntent = new Intent(mContext, TextInputActivity.class);
                textInputIntent.putExtra("TextInputData", textInputIntentData);
                startActivityForResult(textInputIntent, ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY);
            } else if (v.getTag().equals("REQUEST_COMPLETE_BUTTON")) {
                // The sign-in state is checked again at submit time, since the user may have
                // signed out after the product loaded.
                if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                    goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
                } else {
                    doTransactionStart();
                }
            }
        }
    }

    /**
     * Title taps need no action, so this listener method is empty.
     */
    @Override
    public void onClickComponentTitleLinkView(ComponentTitleLinkView componentTitleLinkView, int position) {
    }

    @Override
    public void onClickMenuCell(ComponentMenuView componentMenuView, GenericMenuCell genericMenuCell, Object selectedObject) {
        // Only the delivery-type menu is handled; the id matches the view id passed when the menu
        // was built in onActivityCreated.
        if (componentMenuView.getViewId().equals("DeliveryTypeMenuView")) {
            if (selectedObject instanceof MenuCellButtonType2Item) {
                MenuCellButtonType2Item menuCellButtonItemType2 = (MenuCellButtonType2Item) selectedObject;
                // The tapped cell's numeric code becomes the request's delivery type.
                transactionDeliveryType = menuCellButtonItemType2.getMenuCellButtonCode();

                // The cost button is shown only for the cell whose id, the code name, is
                // "PREPAID". The entered cost is not cleared, so switching back to PREPAID charges
                // it again.
                if (menuCellButtonItemType2.getMenuCellButtonId().equals("PREPAID")) {
                    fragment_transaction_request_delivery_cost_input_button.setVisibility(View.VISIBLE);
                    fragment_transaction_request_delivery_cost_input_button.setClickable(true);
                } else {
                    fragment_transaction_request_delivery_cost_input_button.setVisibility(View.GONE);
                    fragment_transaction_request_delivery_cost_input_button.setClickable(false);
                }
                // Refreshes the summary so the delivery line and total follow the new type at
                // once.
                setTransactionRequestInfo();
            }
        }
    }

    /**
     * resultCode carries the mode the sheet was opened with, which tells a price result apart from
     * a delivery-cost result.
     */
    @Override
    public void onNumberInputType2BottomSheet(NumberInputType2BottomSheet numberInputBottomSheet, int resultCode, int selectedCurrencyType, double selectedPrice) {
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        // After a new price, a currency that differs from the delivery cost's currency clears the
        // cost to -1 in the new price currency, keeping both amounts in one unit for the total.
        if (resultCode == ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_PRODUCT_PRICE) {
            setProductPrice(selectedCurrencyType, selectedPrice);

            // 택배비가 다를 경우 택배비를 바로 0원으로.
            if (selectedCurrencyType != deliveryCostCurrencyType) {
                // The toast appears only when a positive PREPAID cost was actually lost; for
                // example a cost of 3000 in one currency followed by a price in another clears the
                // cost and warns.
                if (transactionDeliveryType == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID")) {
                    if (currentDeliveryCost > 0) {      // Toast
                        Toast.makeText(mContext, getString(R.string.common_product_delivery_cost_error), Toast.LENGTH_LONG).show();
                    }
                }
                // Uses productPriceCurrencyType, which setProductPrice has just set to the
                // selected currency.
                setProductDeliveryCost(productPriceCurrencyType, -1);
            }
        } else if (resultCode == ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_PRODUCT_DELIVERY_COST) {
            // 1. 가격과 택배비 가격 단위가 틀릴 경우 초기화
            if (selectedCurrencyType != deliveryCostCurrencyType) {
                // A cost entered in a currency other than deliveryCostCurrencyType is rejected:
                // the cost is cleared to -1 in the price currency, with a toast only if a positive
                // PREPAID cost existed.
                if (transactionDeliveryType == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID")) {
                    if (currentDeliveryCost > 0) {      // Toast
                        Toast.makeText(mContext, getString(R.string.common_product_delivery_cost_error), Toast.LENGTH_LONG).show();
                    }
                }
                // After this reset the cost currency equals the price currency, so a second entry
                // in that currency is accepted by the branch below.
                setProductDeliveryCost(productPriceCurrencyType, -1);
            } else {
                // A cost in the matching currency is stored; it is charged only while courier is
                // checked and the type is PREPAID.
                setProductDeliveryCost(selectedCurrencyType, selectedPrice);
            }
        }
    }

    @Override
    public void onNumberInputType3BottomSheet(NumberInputType3BottomSheet numberInputBottomSheet, int resultCode, int selectedQuantity) {
        // Only the quantity-selector mode is handled; any other code leaves the quantity
        // unchanged.
        if (resultCode == ApplicationCommonData.NUMBER_INPUT_TYPE3_BOTTOM_SHEET_MODE_PRODUCT_QUANTITY_SELECTOR) {
            setProductQuantity(selectedQuantity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the two activities this fragment starts; other request codes or result codes
        // other than the RETURN codes are ignored.
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY_RETURN) {
                // The location is taken only when the returned input type is the direct-deal
                // location; a null extra leaves the current location.
                TextInputIntentData returnTextInputData = (TextInputIntentData) data.getSerializableExtra("ReturnTextInputData");
                if (returnTextInputData != null) {
                    if (returnTextInputData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_PRODUCT_DIRECT_DEAL_LOCATION) {
                        directDealLocation = returnTextInputData.getTextInputString();
                        setProductDirectDealLocation(directDealLocation);
                    }
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            // A completed sign-in with the RETURN_DEFAULT type repeats onRefresh, which now finds
            // a user id and loads the product.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData signinSelectorDataReturn = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if (signinSelectorDataReturn != null) {
                    // Other sign-in types returned here do not trigger a load.
                    if (signinSelectorDataReturn.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                        onRefresh();
                    }
                }
            }
        }
    }


    //==============================================================================================
    //
    //	Call Back Listener
    //
    //==============================================================================================
    public interface TransactionRequestFragmentListener extends GenericFragmentListener {
        /**
         * Asks the host to leave this screen; result is the return request code passed by the load
         * path and the error view's back button.
         */
        void onGoBack(TransactionRequestFragment transactionRequestFragment, int result);
        /**
         * Delivers the serialized transaction-start payload built in doTransactionStart; sending
         * it is left to the implementation.
         */
        void onGoCompleteBack(TransactionRequestFragment transactionRequestFragment, String transactionStartJson);
    }
}
