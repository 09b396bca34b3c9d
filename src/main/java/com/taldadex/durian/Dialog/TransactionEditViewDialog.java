/*
 * Shows a bottom sheet where the user edits the terms of a trade for one product: unit price and
 * currency, chosen quantity, and either courier delivery (with a delivery type and, for PREPAID, a
 * cost) or a direct-deal location. It then turns those terms into a JSON payload.
 * setTransactionEditInit seeds the state from the product data. Each setter updates its field and
 * label, then calls setTransactionRequestInfo to recompute deliveryCost and totalPrice. Number
 * sheets and a text-input activity report back through callbacks, and the complete button
 * validates the state before passing the JSON to the listener.
 */
package com.taldadex.durian.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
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
import com.taldadex.durian.DataModule.DataItemTypeTransactionData;
import com.taldadex.durian.DataModule.TxItemTypeTransactionStartData;
import com.taldadex.durian.DataSocket.TxSocketIoTypeTransactionStart;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The dialog is its own listener for plain clicks, menu-cell picks, both number-input sheets and
 * the switches. Every child view and sheet built here is handed `this`, and their results come
 * back into the methods below.
 */
public class TransactionEditViewDialog extends BottomSheetDialogFragment implements View.OnClickListener, ComponentMenuView.ComponentMenuViewListener, ComponentTitleLinkView.ComponentTitleLinkViewListener,
        NumberInputType2BottomSheet.NumberInputType2BottomSheetListener, NumberInputType3BottomSheet.NumberInputType3BottomSheetListener, LabeledSwitch.OnSwitchToggledListener {

    /**
     * This is inflated only while null, so the same view tree is reused across onCreateView calls.
     * CancelDialog sets it back to null, so the next onCreateView inflates a fresh layout.
     */
    private View mainView;
    /**
     * This is the application context, assigned in onCreateView. Every helper casts it to
     * MainApplication to read the language, the code tables and the last-click time, so it must be
     * set before onActivityCreated runs.
     */
    protected Context mContext;

    /**
     * Supplies the price, currency, quantities, delivery type and cost, location, and seller and
     * buyer ids. setTransactionEditInit reads it without a null check, so it must be non-null when
     * the dialog is shown.
     */
    private DataItemTypeTransactionData receiveProductData = null;
    /**
     * Supplies the product id and room id that the complete button puts into the outgoing payload.
     */
    private TransactionRequestIntentData transactionRequestIntentData = null;

    private int transactionType = -1; //12031 - SELL
    private int transactionSection = -1; //12011 - USED
    private int transactionUsedCategory = -1;
    /**
     * Set either from the product's delivery type or to the PREPAID code in
     * setTransactionEditInit, and later by the delivery menu. setTransactionRequestInfo counts a
     * delivery cost only while this equals PREPAID.
     */
    private int transactionDeliveryType = -1; //12051 - NONE, FREE-SHIPPING, PREPAID, COLLECT

    private ImageView xml_dialog_close_button;

    private int productPriceCurrencyType = -1; //12041 - currency code
    private double currentProductPrice = -1; //화폐단위가 없을때는 -1, 정상적일때는 0 또는 양수
    private int currentProductQuantity = 1; //최소수량은 1개부터 시작

    /**
     * Holds the product's own quantity from receiveProductData, not the user's pick.
     * setProductQuantity prints it into the order quantity text, while currentProductQuantity is
     * what goes into the total and the payload.
     */
    private int productQuantity = 1;

    private int deliveryCostCurrencyType = -1; //12041 - currency code
    /**
     * setProductDeliveryCost is called with -1 to clear the cost, for example when the price
     * currency changes.
     */
    private double currentDeliveryCost = -1; //화폐단위가 없을때는 -1, 정상적일때는 0 또는 양수

    /**
     * Courier service and direct deal are chosen by separate flags. The two button handlers in
     * onClick always set one on and the other off. Only setTransactionEditInit can leave both off,
     * which happens for a NONE-delivery product with a blank location.
     */
    private boolean isCheckCourierService = false;
    private boolean isCheckDirectDeal = false;
    /**
     * Holds the raw location text, possibly multi-line. It is read both for the label and for the
     * payload's direct-deal location.
     */
    private String directDealLocation;

    /**
     * totalPrice and deliveryCost are derived values written only by setTransactionRequestInfo.
     * The complete button sends whatever the last redraw stored, so every state change must end in
     * that redraw.
     */
    private double totalPrice = 0;
    private double deliveryCost = 0;

    /**
     * The upper bound handed to the quantity sheet. It comes from the current product's quantity
     * when one is attached, otherwise from receiveProductData's quantity.
     */
    private int maxProductQuantity = 0;

    private TextView xml_dialog_title_txt;

    private LinearLayout fragment_product_registration_product_price_input_component;
    private FrameLayout fragment_product_registration_product_price_input_button;
    private TextView fragment_product_registration_product_price_input_button_titleview;

    private LinearLayout fragment_product_registration_product_quantity_input;
    private LinearLayout fragment_product_registration_product_quantity_input_component;
    private FrameLayout fragment_product_registration_product_quantity_input_button;
    private TextView fragment_product_registration_product_quantity_input_button_titleview;

    private LinearLayout fragment_product_registration_delivery_type_area;
    private LinearLayout fragment_product_registration_courier_service_area;
    private RelativeLayout fragment_product_registration_courier_service_button;
    private LabeledSwitch fragment_product_registration_courier_service_button_checkbox;
    private LinearLayout fragment_product_registration_courier_service_component;
    private LinearLayout fragment_product_registration_delivery_type_component;

    private FrameLayout fragment_product_registration_delivery_cost_input_button;
    private TextView fragment_product_registration_delivery_cost_input_button_titleview;

    private LinearLayout fragment_product_registration_direct_deal_area;
    private RelativeLayout fragment_product_registration_direct_deal_button;
    private LabeledSwitch fragment_product_registration_direct_deal_button_checkbox;
    private FrameLayout fragment_product_registration_direct_deal_location_input_button;
    private TextView fragment_product_registration_direct_deal_location_input_button_titleview;

    private TextView fragment_product_order_price_quantity_txt;
    private TextView fragment_product_order_payment_info_product_price_textview;
    private TextView fragment_product_order_payment_info_product_quantity_textview;
    private TextView fragment_product_order_payment_info_delivery_cost_textview;
    private TextView fragment_product_order_payment_info_product_total_price_textview;

    private FrameLayout bottom_sheet_payment_complete_button;

    /**
     * Cleared in onDismiss, so the complete handler checks for null before reporting.
     */
    private TransactionEditViewDialogListener transactionEditViewDialogListener = null;

    /**
     * Stores the three collaborators straight into fields rather than into an arguments bundle.
     * The view is not touched here; setTransactionEditInit reads the data later, during
     * onActivityCreated.
     */
    public static TransactionEditViewDialog newInstance(DataItemTypeTransactionData receiveProductData, TransactionRequestIntentData transactionRequestIntentData, TransactionEditViewDialogListener transactionEditViewDialogListener) {
        TransactionEditViewDialog dialog = new TransactionEditViewDialog();

        dialog.transactionEditViewDialogListener = transactionEditViewDialogListener;
        dialog.receiveProductData = receiveProductData;
        dialog.transactionRequestIntentData = transactionRequestIntentData;

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, which is why it happens in onCreate.
        // It applies AppBottomSheetDialogTheme to the sheet.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Inflation and the layout hook run once per view instance. A reused mainView is returned
        // as is.
        if( mainView == null ) {
            mainView = inflater.inflate(R.layout.bottom_sheet_transaction_edit, container, false);
            mContext = getActivity().getApplicationContext();

            // Runs after each layout pass, once mainView has a real height. Using that height as
            // the peek height opens the sheet fully sized to its content. Turning off hideable
            // stops a downward drag from dismissing it, so leaving goes through the close button
            // or the back key.
            mainView.getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // R.id.design_bottom_sheet bottom sheet
                    BottomSheetDialog d = (BottomSheetDialog)getDialog();
                    FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    behavior.setPeekHeight( mainView.getHeight() );
                    behavior.setHideable(false);
                    // Both callbacks are empty, so sliding and state changes of the sheet have no
                    // effect here.
                    behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        }

                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        }
                    });
                }
            });
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so mainView is already inflated when the lookups below use it.
        xml_dialog_title_txt = mainView.findViewById(R.id.xml_dialog_title_txt);

        xml_dialog_close_button = mainView.findViewById(R.id.xml_dialog_close_button);
        // The close button and the back-key handler in onResume both leave through CancelDialog,
        // so they share the same teardown.
        xml_dialog_close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MMUtil.e_log("close!!");
                CancelDialog();
            }
        });

        // Applies to the host activity's window. The layout resizes instead of being covered when
        // the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Must come last: it finds the remaining views and then calls setters that write into
        // them.
        setTransactionEditInit();
    }

    /**
     * The title link views built in setTransactionEditInit pass `this` as their listener, but a
     * tap on them does nothing.
     */
    @Override
    public void onClickComponentTitleLinkView(ComponentTitleLinkView componentTitleLinkView, int requestId) {
    }

    /**
     * Finds the views, binds click handlers, builds the title views and the delivery-type menu,
     * then seeds the state from receiveProductData. The setters in the final block write labels
     * and redraw the payment summary. So every view they touch, including the four payment-info
     * text views, must already be found, which is why the seeding block comes after all lookups.
     */
    private void setTransactionEditInit() {
        String appLanguage = ((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

        fragment_product_registration_product_price_input_component = mainView.findViewById(R.id.fragment_product_registration_product_price_input_component);
        {
            CommonComponentData commonComponentData = new CommonComponentData(0, 32, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 8, 0, 8));
            // A title-only header for the price row. The string id passed next is only a label for
            // the component, not a layout id.
            ComponentTitleLinkViewData componentTitleLinkViewData = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE, commonComponentData,  getString(R.string.fragment_product_registration_product_title_link_view_product_price_title));
            ComponentTitleLinkView componentTitleLinkView = new ComponentTitleLinkView(mContext, "ProductPriceTitle_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData, this);
            fragment_product_registration_product_price_input_component.addView(componentTitleLinkView);
        }

        fragment_product_registration_product_price_input_button = mainView.findViewById(R.id.fragment_product_registration_product_price_input_button);
        // onClick tells buttons apart by view tag. This button reaches the price branch only if
        // the layout tags it "PRODUCT_PRICE_INPUT_BUTTON", and the same holds for the other
        // buttons bound below.
        fragment_product_registration_product_price_input_button.setOnClickListener(this);

        fragment_product_registration_product_price_input_button_titleview = mainView.findViewById(R.id.fragment_product_registration_product_price_input_button_titleview);

        fragment_product_registration_product_quantity_input = mainView.findViewById(R.id.fragment_product_registration_product_quantity_input);
        fragment_product_registration_product_quantity_input_component = mainView.findViewById(R.id.fragment_product_registration_product_quantity_input_component);
        {
            CommonComponentData commonComponentData = new CommonComponentData(0, 32, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 8, 0, 8));
            // A title-only header for the quantity row, built the same way as the price header.
            ComponentTitleLinkViewData componentTitleLinkViewData = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE, commonComponentData,  getString(R.string.fragment_transaction_request_request_info_product_quantity_title));
            ComponentTitleLinkView componentTitleLinkView = new ComponentTitleLinkView(mContext, "ProductQuantityTitle_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData, this);
            fragment_product_registration_product_quantity_input_component.addView(componentTitleLinkView);
        }

        fragment_product_registration_product_quantity_input_button = mainView.findViewById(R.id.fragment_product_registration_product_quantity_input_button);
        fragment_product_registration_product_quantity_input_button.setOnClickListener(this);

        fragment_product_registration_product_quantity_input_button_titleview = mainView.findViewById(R.id.fragment_product_registration_product_quantity_input_button_titleview);

        fragment_product_order_price_quantity_txt = mainView.findViewById(R.id.fragment_product_order_price_quantity_txt);

        fragment_product_order_payment_info_delivery_cost_textview = mainView.findViewById(R.id.fragment_product_order_payment_info_delivery_cost_textview);
        fragment_product_order_payment_info_product_price_textview = mainView.findViewById(R.id.fragment_product_order_payment_info_product_price_textview);
        fragment_product_order_payment_info_product_total_price_textview = mainView.findViewById(R.id.fragment_product_order_payment_info_product_total_price_textview);
        fragment_product_order_payment_info_product_quantity_textview = mainView.findViewById(R.id.fragment_product_order_payment_info_product_quantity_textview);

        bottom_sheet_payment_complete_button = mainView.findViewById(R.id.bottom_sheet_payment_complete_button);
        // The complete button, dispatched in onClick under the "COMPLETE_BUTTON" tag, runs the
        // validation and builds the payload.
        bottom_sheet_payment_complete_button.setOnClickListener(this);

        fragment_product_registration_delivery_type_area = mainView.findViewById(R.id.fragment_product_registration_delivery_type_area);

        fragment_product_registration_courier_service_area = mainView.findViewById(R.id.fragment_product_registration_courier_service_area);
        fragment_product_registration_courier_service_button = mainView.findViewById(R.id.fragment_product_registration_courier_service_button);
        fragment_product_registration_courier_service_button.setOnClickListener(this);
        fragment_product_registration_courier_service_button_checkbox = mainView.findViewById(R.id.fragment_product_registration_courier_service_button_checkbox);
        // The switch itself is disabled, so the user cannot flip it directly. Taps land on the
        // enclosing button, and setCheckboxCourierService moves the switch and changes its
        // disabled color to show the state.
        fragment_product_registration_courier_service_button_checkbox.setColorDisabled(Color.parseColor("#ffb13c"));
        fragment_product_registration_courier_service_button_checkbox.setEnabled(false);

        fragment_product_registration_courier_service_component = mainView.findViewById(R.id.fragment_product_registration_courier_service_component);
        fragment_product_registration_delivery_type_component = mainView.findViewById(R.id.fragment_product_registration_delivery_type_component);
        ComponentMenuView deliveryTypeMenuView;
        {
            // Builds one cell per delivery-type code except "NONE". Having no courier is expressed
            // by switching courier service off instead. Each cell's id is the code name, such as
            // "PREPAID", which onClickMenuCell compares against, and its code is what becomes
            // transactionDeliveryType.
            List<MenuCellButtonType2Item> menuCellButtonType2Items = new ArrayList<MenuCellButtonType2Item>();
            List<AppCodeDataItem> appCodeArray = productCodeData.getDeliveryType();
            for ( int c = 0; c < appCodeArray.size(); c++ ) {
                AppCodeDataItem tempCodeItem = appCodeArray.get(c);

                if(!tempCodeItem.getCodeName().equals("NONE")) {
                    MenuCellButtonType2Item menuCellButtonType2Item = new MenuCellButtonType2Item(tempCodeItem.getCodeName(), ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_9, R.drawable.content_selected_box, R.drawable.content_unselected_box, tempCodeItem.getCode(), tempCodeItem.getLocalName(appLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
                    menuCellButtonType2Items.add(menuCellButtonType2Item);
                }
            }

            CommonComponentData commonComponentData = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
            ComponentMenuViewData componentMenuViewData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE3, commonComponentData, null, null,null, menuCellButtonType2Items);
            // The id "DeliveryTypeMenuView" is the one onClickMenuCell matches to route this
            // menu's selections.
            deliveryTypeMenuView = new ComponentMenuView(mContext, "DeliveryTypeMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, componentMenuViewData, this);
            fragment_product_registration_delivery_type_component.addView(deliveryTypeMenuView);
        }

        fragment_product_registration_delivery_cost_input_button = mainView.findViewById(R.id.fragment_product_registration_delivery_cost_input_button);
        fragment_product_registration_delivery_cost_input_button.setOnClickListener(this);
        fragment_product_registration_delivery_cost_input_button_titleview = mainView.findViewById(R.id.fragment_product_registration_delivery_cost_input_button_titleview);

        fragment_product_registration_direct_deal_area = mainView.findViewById(R.id.fragment_product_registration_direct_deal_area);
        fragment_product_registration_direct_deal_button = mainView.findViewById(R.id.fragment_product_registration_direct_deal_button);
        fragment_product_registration_direct_deal_button.setOnClickListener(this);
        fragment_product_registration_direct_deal_button_checkbox = mainView.findViewById(R.id.fragment_product_registration_direct_deal_button_checkbox);
        // Same disabled-switch arrangement as the courier switch: only setCheckboxDirectDeal
        // changes its state.
        fragment_product_registration_direct_deal_button_checkbox.setColorDisabled(Color.parseColor("#ffb13c"));
        fragment_product_registration_direct_deal_button_checkbox.setEnabled(false);

        fragment_product_registration_direct_deal_location_input_button = mainView.findViewById(R.id.fragment_product_registration_direct_deal_location_input_button);
        fragment_product_registration_direct_deal_location_input_button.setOnClickListener(this);
        fragment_product_registration_direct_deal_location_input_button_titleview = mainView.findViewById(R.id.fragment_product_registration_direct_deal_location_input_button_titleview);

        {
            fragment_product_registration_delivery_type_area.setVisibility(View.VISIBLE);

            // Sets the price and currency first, since the summary and the delivery-cost logic
            // take the product price currency as their unit.
            setProductPrice(receiveProductData.getCurrencyCode(), receiveProductData.getPrice());

            // The attached current product takes precedence for the upper bound. For example, if
            // getCurrentProduct reports 5 while receiveProductData reports 10, the quantity sheet
            // allows at most 5.
            if(receiveProductData.getCurrentProduct() == null) {

                maxProductQuantity = receiveProductData.getQuantity();

            } else {

                maxProductQuantity = receiveProductData.getCurrentProduct().getQuantity();

            }

            productQuantity = receiveProductData.getQuantity();
            // The chosen quantity always starts at 1, whatever the product's quantity is.
            setProductQuantity(1);

            directDealLocation = receiveProductData.getLocation();
            // Only updates the label. Whether the direct-deal option is on is decided in the
            // branch below.
            setProductDirectDealLocation(directDealLocation);

            // A product listed with no delivery starts with courier off, PREPAID preselected in
            // the menu, and the delivery cost cleared to -1 under the code looked up for "KRW".
            // Direct deal is on only if the listing has a non-blank location. If the location is
            // blank, both options stay off until the user picks one.
            if (receiveProductData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE")) {

                setCheckboxCourierService(false);

                transactionDeliveryType = productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID");
                deliveryTypeMenuView.setMenuView(transactionDeliveryType);

                setProductDeliveryCost(productCodeData.getCode(ApplicationCommonData.PRODUCT_CURRENCY_CODE, "KRW"), -1);

                if (directDealLocation != null && !directDealLocation.trim().equals("")) {

                    setCheckboxDirectDeal(true);
                } else {

                    setCheckboxDirectDeal(false);
                }

            } else {

                // A product with a delivery type starts with courier on, the menu showing that
                // type, and the listing's delivery cost in the listing's price currency. Direct
                // deal starts off.
                setCheckboxCourierService(true);

                transactionDeliveryType = receiveProductData.getDeliveryType();
                deliveryTypeMenuView.setMenuView(transactionDeliveryType);

                setProductDeliveryCost(receiveProductData.getCurrencyCode(), receiveProductData.getDeliveryCost());

                setCheckboxDirectDeal(false);
            }
        }

        // Each setter above already redrew the summary, some while transactionDeliveryType was
        // still -1. This final call makes the stored totals match the fully seeded state.
        setTransactionRequestInfo();
    }

    /**
     * Recomputes deliveryCost and totalPrice and redraws the four payment-summary lines. The total
     * is price × quantity plus deliveryCost. For example, a price of 10,000 with quantity 3 and
     * prepaid courier at 3,000 gives 33,000. With FREE-SHIPPING it gives 30,000, and the delivery
     * line shows the free title.
     */
    private void setTransactionRequestInfo() {
        String appLanguage = ((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

        StringBuilder priceStringBuilder = new StringBuilder();
        // The line shows the unit price, not the line total. The currency name comes from the
        // price's currency code in the app language.
        priceStringBuilder.append(MMUtil.amountExpression(currentProductPrice, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productPriceCurrencyType, appLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        StringBuilder productQuantityStringBuilder = new StringBuilder();
        productQuantityStringBuilder.append("<b>");
        productQuantityStringBuilder.append(currentProductQuantity);
        productQuantityStringBuilder.append("</b>");

        // Resetting to 0 first means a cost stored under an earlier PREPAID choice is dropped once
        // courier is off or another type is chosen.
        deliveryCost = 0;
        if(isCheckCourierService) {
            if(transactionDeliveryType == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID")) {
                if(currentDeliveryCost > 0) {
                    deliveryCost = currentDeliveryCost;
                }
            }
        }

        StringBuilder deliveryCostStringBuilder = new StringBuilder();
        if(deliveryCost > 0) {
            // Labelled with deliveryCostCurrencyType. The price-result handler keeps that equal to
            // the price currency whenever a cost is set, so the sum in totalPrice adds like units.
            deliveryCostStringBuilder.append(MMUtil.amountExpression(deliveryCost, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, deliveryCostCurrencyType, appLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        } else {

            // When no cost is counted, the label explains why. FREE-SHIPPING and COLLECT get their
            // own titles, and courier with PREPAID and no positive cost falls to the no-cost
            // title. Otherwise, direct deal gets its own title, and having neither option on also
            // falls to the no-cost title.
            if(isCheckCourierService) {

                if (transactionDeliveryType == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "FREE-SHIPPING")) {

                    deliveryCostStringBuilder.append(getString(R.string.fragment_transaction_request_payment_info_delivery_free_cost_title));

                } else if (transactionDeliveryType == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "COLLECT")) {

                    deliveryCostStringBuilder.append(getString(R.string.fragment_transaction_request_payment_info_no_delivery_collect_title));

                } else {

                    deliveryCostStringBuilder.append(getString(R.string.fragment_transaction_request_payment_info_no_delivery_cost_title));

                }
            } else if(isCheckDirectDeal) {

                deliveryCostStringBuilder.append(getString(R.string.fragment_transaction_request_payment_info_direct_deal_title));

            } else {

                deliveryCostStringBuilder.append(getString(R.string.fragment_transaction_request_payment_info_no_delivery_cost_title));
            }
        }

        totalPrice = (currentProductPrice * currentProductQuantity) + deliveryCost;

        StringBuilder totalPriceStringBuilder = new StringBuilder();
        // The total is always labelled with the product price currency.
        totalPriceStringBuilder.append(MMUtil.amountExpression(totalPrice, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productPriceCurrencyType, appLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        // The two-argument Html.fromHtml needs API 24 (N), so older devices use the one-argument
        // form. The same split repeats in every setter below.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            fragment_product_order_payment_info_product_price_textview.setText(Html.fromHtml(priceStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_order_payment_info_product_quantity_textview.setText(Html.fromHtml(productQuantityStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_order_payment_info_delivery_cost_textview.setText(Html.fromHtml(deliveryCostStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_order_payment_info_product_total_price_textview.setText(Html.fromHtml(totalPriceStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));

        } else {

            fragment_product_order_payment_info_product_price_textview.setText(Html.fromHtml(priceStringBuilder.toString()));
            fragment_product_order_payment_info_product_quantity_textview.setText(Html.fromHtml(productQuantityStringBuilder.toString()));
            fragment_product_order_payment_info_delivery_cost_textview.setText(Html.fromHtml(deliveryCostStringBuilder.toString()));
            fragment_product_order_payment_info_product_total_price_textview.setText(Html.fromHtml(totalPriceStringBuilder.toString()));

        }
    }

    /**
     * Sets only the courier flag, switch and panel; callers change direct deal separately. The
     * switch's disabled color follows the state because the switch stays disabled. The redraw at
     * the end matters because the courier flag decides whether a delivery cost counts.
     */
    private void setCheckboxCourierService(boolean isCheck) {
        isCheckCourierService = isCheck;

        if (isCheckCourierService) {

            fragment_product_registration_courier_service_button_checkbox.setOn(true);
            fragment_product_registration_courier_service_button_checkbox.setColorDisabled(Color.parseColor("#ffb13c"));
            fragment_product_registration_courier_service_component.setVisibility(View.VISIBLE);

        } else {

            fragment_product_registration_courier_service_button_checkbox.setOn(false);
            fragment_product_registration_courier_service_button_checkbox.setColorDisabled(Color.parseColor("#bbbbbb"));
            fragment_product_registration_courier_service_component.setVisibility(View.GONE);
        }

        setTransactionRequestInfo();
    }

    /**
     * Besides the switch, this shows and enables the location button only while direct deal is on.
     * A hidden location button can therefore not be tapped.
     */
    private void setCheckboxDirectDeal(boolean isCheck) {
        isCheckDirectDeal = isCheck;

        if(isCheckDirectDeal) {

            fragment_product_registration_direct_deal_button_checkbox.setOn(true);
            fragment_product_registration_direct_deal_button_checkbox.setColorDisabled(Color.parseColor("#ffb13c"));

            fragment_product_registration_direct_deal_location_input_button.setVisibility(View.VISIBLE);
            fragment_product_registration_direct_deal_location_input_button.setClickable(true);
        } else {
            fragment_product_registration_direct_deal_button_checkbox.setOn(false);
            fragment_product_registration_direct_deal_button_checkbox.setColorDisabled(Color.parseColor("#bbbbbb"));

            fragment_product_registration_direct_deal_location_input_button.setVisibility(View.GONE);
            fragment_product_registration_direct_deal_location_input_button.setClickable(false);
        }

        setTransactionRequestInfo();
    }

    /**
     * A price above 0 shows as a formatted amount in the darker color. A price of 0 or -1 shows
     * the placeholder title in the lighter color. The raw value is stored either way, so 0 still
     * enters totalPrice as 0.
     */
    private void setProductPrice(int currencyCode, double price) {
        String appLanguage = ((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

        productPriceCurrencyType = currencyCode;
        currentProductPrice = price;
        StringBuilder stringBuilder = new StringBuilder();
        if (currentProductPrice > 0) {
            stringBuilder.append(MMUtil.amountExpression(currentProductPrice, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productPriceCurrencyType, appLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_BIG, true));
            fragment_product_registration_product_price_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        } else {
            stringBuilder.append(getString(R.string.fragment_product_registration_product_price_input_button_title));
            fragment_product_registration_product_price_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_product_registration_product_price_input_button_titleview.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        }else {
            fragment_product_registration_product_price_input_button_titleview.setText(Html.fromHtml(stringBuilder.toString()));
        }

        setTransactionRequestInfo();
    }

    /**
     * The chosen quantity is shown with digit grouping: 1234 becomes "1,234" under the default
     * locale. A value of 0 or less shows the placeholder instead. The value is stored unchecked;
     * the quantity sheet is what bounds it by maxProductQuantity.
     */
    private void setProductQuantity(int quantity) {
        currentProductQuantity = quantity;
        StringBuilder stringBuilder = new StringBuilder();
        if (currentProductQuantity > 0) {
            DecimalFormat myFormatter = new DecimalFormat("#,###");
            String formattedStringQuantity = myFormatter.format(currentProductQuantity);
            stringBuilder.append(formattedStringQuantity);
            fragment_product_registration_product_quantity_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        } else {
            stringBuilder.append(getString(R.string.fragment_product_registration_product_quantity_input_button_title));
            fragment_product_registration_product_quantity_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_product_registration_product_quantity_input_button_titleview.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        }else {
            fragment_product_registration_product_quantity_input_button_titleview.setText(Html.fromHtml(stringBuilder.toString()));
        }

        // This line prints productQuantity, the product's own quantity, so it does not change when
        // the user picks a different amount.
        StringBuilder productQuantityStringBuilder = new StringBuilder();
        productQuantityStringBuilder.append("<b>");
        productQuantityStringBuilder.append(productQuantity);
        productQuantityStringBuilder.append("</b>");

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_product_order_price_quantity_txt.setText(Html.fromHtml(productQuantityStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        }else {
            fragment_product_order_price_quantity_txt.setText(Html.fromHtml(productQuantityStringBuilder.toString()));
        }

        setTransactionRequestInfo();
    }

    /**
     * Follows the same pattern as setProductPrice: a cost above 0 shows as an amount, while 0 or
     * -1 shows the placeholder. Whether the cost counts toward the total is decided later in
     * setTransactionRequestInfo.
     */
    private void setProductDeliveryCost(int currencyCode, double price) {
        String appLanguage = ((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

        deliveryCostCurrencyType = currencyCode;
        currentDeliveryCost = price;
        StringBuilder stringBuilder = new StringBuilder();
        if (currentDeliveryCost > 0) {
            stringBuilder.append(MMUtil.amountExpression(currentDeliveryCost, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, deliveryCostCurrencyType, appLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_BIG, true));
            fragment_product_registration_delivery_cost_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        } else {
            stringBuilder.append(getString(R.string.fragment_product_registration_delivery_cost_input_button_title));
            fragment_product_registration_delivery_cost_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_product_registration_delivery_cost_input_button_titleview.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        }else {
            fragment_product_registration_delivery_cost_input_button_titleview.setText(Html.fromHtml(stringBuilder.toString()));
        }

        setTransactionRequestInfo();
    }

    /**
     * The location is shown on one line: each platform line separator is replaced with a space
     * before the text is wrapped in big tags. For example, "Main St" and "Gate 2" on two lines
     * become "Main St Gate 2". A null or empty location shows the placeholder. Unlike the other
     * setters, this does not redraw the summary, because the summary does not depend on the
     * location text.
     */
    private void setProductDirectDealLocation(String location) {
        StringBuilder stringBuilder = new StringBuilder();
        if (location != null && location.length() > 0) {

            stringBuilder.append("<big>");

            String pattern = System.getProperty("line.separator");
            String replaced = location.replaceAll(pattern, " ");

            stringBuilder.append(replaced);
            stringBuilder.append("</big>");

            fragment_product_registration_direct_deal_location_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        } else {
            stringBuilder.append(getString(R.string.fragment_product_registration_direct_deal_location_input_button_title));
            fragment_product_registration_direct_deal_location_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_product_registration_direct_deal_location_input_button_titleview.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        }else {
            fragment_product_registration_direct_deal_location_input_button_titleview.setText(Html.fromHtml(stringBuilder.toString()));
        }
    }

    /**
     * Routes a selection by the id of the menu view it came from. Only cells of type
     * MenuCellButtonType2Item change any state.
     */
    @Override
    public void onClickMenuCell(ComponentMenuView view, GenericMenuCell menuCell, Object object) {
        if(view.getViewId().equals("TransactionTypeMenuView")) {

            if (object instanceof MenuCellButtonType2Item) {
                transactionType = ((MenuCellButtonType2Item) object).getMenuCellButtonCode();

                ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

                // Showing the quantity row only for SELL hides quantity entry for other trade
                // types.
                if(transactionType == ((MainApplication) mContext).getAppCodeData().getProduct().getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
                    fragment_product_registration_product_quantity_input.setVisibility(View.VISIBLE);

                    if(transactionSection == productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED")) {

                    } else {

                    }
                } else {
                    fragment_product_registration_product_quantity_input.setVisibility(View.GONE);
                }
            }

        } else if(view.getViewId().equals("TransactionSectionMenuView")) {
            // transaction section changes are not handled in this dialog
        } else if(view.getViewId().equals("DeliveryTypeMenuView")) {

            // The cost button is shown only when the picked cell's id is "PREPAID", since only
            // that type counts a cost. The redraw recomputes deliveryCost under the new type, so
            // switching away from PREPAID drops the cost from the total.
            if(object instanceof MenuCellButtonType2Item) {
                transactionDeliveryType = ((MenuCellButtonType2Item) object).getMenuCellButtonCode();

                if(((MenuCellButtonType2Item) object).getMenuCellButtonId().equals("PREPAID")) {

                    fragment_product_registration_delivery_cost_input_button.setVisibility(View.VISIBLE);
                    fragment_product_registration_delivery_cost_input_button.setClickable(true);

                } else {
                    fragment_product_registration_delivery_cost_input_button.setVisibility(View.GONE);
                    fragment_product_registration_delivery_cost_input_button.setClickable(false);
                }

                setTransactionRequestInfo();
            }
        }
    }

    @Override
    public void onNumberInputType2BottomSheet(NumberInputType2BottomSheet bottomSheet, int requestCode, int currencyType, double price) {
        if (requestCode == ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_PRODUCT_PRICE) {

            setProductPrice(currencyType, price);

            if(currencyType != deliveryCostCurrencyType) {

                // The warning appears only when a real prepaid cost is about to be thrown away. An
                // unset cost is cleared silently.
                if (transactionDeliveryType == ((MainApplication) mContext).getAppCodeData().getProduct().getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID")) {

                    if(currentDeliveryCost > 0) {
                        Toast.makeText(mContext, getString(R.string.common_product_delivery_cost_error), Toast.LENGTH_LONG).show();
                    }
                }

                setProductDeliveryCost(productPriceCurrencyType, -1);

            }

        } else if (requestCode == ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_PRODUCT_DELIVERY_COST) {

            // A delivery cost is accepted only in the currency the cost already uses. Any other
            // currency clears it to -1 and re-bases it to the price currency, warning first if a
            // positive prepaid cost was set.
            if(currencyType != deliveryCostCurrencyType) {

                if (transactionDeliveryType == ((MainApplication) mContext).getAppCodeData().getProduct().getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID")) {

                    if(currentDeliveryCost > 0) {
                        Toast.makeText(mContext, getString(R.string.common_product_delivery_cost_error), Toast.LENGTH_LONG).show();
                    }
                }

                setProductDeliveryCost(productPriceCurrencyType, -1);

            } else {
                setProductDeliveryCost(currencyType, price);
            }

        }
    }

    @Override
    public void onNumberInputType3BottomSheet(NumberInputType3BottomSheet bottomSheet, int requestCode, int quantity) {
        if (requestCode == ApplicationCommonData.NUMBER_INPUT_TYPE3_BOTTOM_SHEET_MODE_PRODUCT_QUANTITY) {
            setProductQuantity(quantity);
        }
    }


    @Override
    public void onClickSwitch(boolean isOn) {
        MMUtil.e_log("onClickSwitch ????");
    }

    @Override
    public void onClick(View v) {

        //0.6초 동안 동시 touch event 방지
        long currentClickTime= SystemClock.elapsedRealtime();
        long elapsedTime=currentClickTime-((MainApplication) mContext).getLastClickTime();

        // 중복 클릭인 경우
        if(elapsedTime < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(currentClickTime);

        // Validates in a fixed order. Missing ids close the dialog, while choice errors only show
        // a toast and keep it open so the user can correct them. Only a request that passes every
        // check builds and sends the payload.
        if(v.getTag().equals("COMPLETE_BUTTON")) {

            if(receiveProductData == null || transactionRequestIntentData.getProductId() == null || transactionRequestIntentData.getProductId().trim().equals("")) {
                Toast.makeText(mContext, getString(R.string.common_transaction_request_data_error), Toast.LENGTH_LONG).show();
                dismiss();
                return;
            }

            ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

            // These defaults make the payload carry one delivery mode. A courier request sends its
            // type and an empty location, and a direct-deal request keeps the NONE type and sends
            // the location.
            int txDeliveryType = productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE");
            String transactionDirectLocation = "";

            if(isCheckCourierService == false && isCheckDirectDeal == false) {

                Toast.makeText(mContext, getString(R.string.common_transaction_request_delivery_type_error), Toast.LENGTH_LONG).show();
                return;
            }

            // Courier service needs a real type. PREPAID also needs deliveryCost above 0, which is
            // the value computed at the last redraw rather than currentDeliveryCost.
            if(isCheckCourierService) {

                if(transactionDeliveryType == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE")) {
                    Toast.makeText(mContext, getString(R.string.common_transaction_request_delivery_type_error), Toast.LENGTH_LONG).show();
                    return;

                } else if(transactionDeliveryType == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID") && deliveryCost <= 0) {
                    Toast.makeText(mContext, getString(R.string.common_transaction_request_delivery_cost_empty), Toast.LENGTH_LONG).show();
                    return;
                }

                txDeliveryType = transactionDeliveryType;

            } else if(isCheckDirectDeal) {

                // A direct deal needs a location that is not blank; whitespace-only text is
                // rejected.
                if(directDealLocation == null || directDealLocation.trim().equals("")) {
                    Toast.makeText(mContext, getString(R.string.common_transaction_request_direct_location_empty), Toast.LENGTH_LONG).show();
                    return;
                }

                transactionDirectLocation = directDealLocation;
            }

            //제품 판매자
            String txSellerId = receiveProductData.getSellerId();

            //제품 구매자
            String txBuyerId = receiveProductData.getBuyerId();

            // Empty seller or buyer ids mean the trade cannot be addressed, so the dialog closes
            // instead of letting the user retry.
            if(txSellerId.equals("") || txBuyerId.equals("")) {
                Toast.makeText(mContext, getString(R.string.common_transaction_request_data_error), Toast.LENGTH_LONG).show();
                dismiss();
                return;
            }

            // The payload takes the price currency, chosen quantity, unit price, derived delivery
            // cost, location, delivery type and total from the current state.
            TxItemTypeTransactionStartData txItemTypeTransactionStartData = new TxItemTypeTransactionStartData(txSellerId, txBuyerId, productPriceCurrencyType, currentProductQuantity
                    , currentProductPrice, deliveryCost, transactionDirectLocation, txDeliveryType, totalPrice, false);
            txItemTypeTransactionStartData.setVtrRoomId(transactionRequestIntentData.getVtrRoomId());

            TxSocketIoTypeTransactionStart txSocketIoTypeTransactionStart = new TxSocketIoTypeTransactionStart(transactionRequestIntentData.getProductId(), txItemTypeTransactionStartData);

            // Any date fields in the payload are written with this pattern; the object is
            // serialized to a single JSON string.
            Gson gson = new GsonBuilder().setDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSSZ" ).create();
            String sendData = gson.toJson(txSocketIoTypeTransactionStart);

            MMUtil.e_log("TransactionRequestFragment - doTransactionStart() : " + sendData);

            // The dialog does not dismiss itself after sending, so closing it on success is up to
            // the listener.
            if(transactionEditViewDialogListener != null) {
                transactionEditViewDialogListener.onReturnData(this, sendData);
            }

        } else if(v.getTag().equals("PRODUCT_PRICE_INPUT_BUTTON")) {

            // The price sheet opens preset to the current currency and price. Its result returns
            // through onNumberInputType2BottomSheet with the PRODUCT_PRICE mode.
            NumberInputType2BottomSheetData numberInputType2BottomSheetData = new NumberInputType2BottomSheetData(ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_PRODUCT_PRICE, productPriceCurrencyType, currentProductPrice);
            NumberInputType2BottomSheet.newInstance(numberInputType2BottomSheetData, this).show(getChildFragmentManager(), "NumberInputType2BottomSheet");

        } else if(v.getTag().equals("PRODUCT_QUANTITY_INPUT_BUTTON")) {

            // The quantity sheet is given maxProductQuantity as its limit and the current pick as
            // its start value.
            NumberInputType3BottomSheetData numberInputType3BottomSheetData = new NumberInputType3BottomSheetData(ApplicationCommonData.NUMBER_INPUT_TYPE3_BOTTOM_SHEET_MODE_PRODUCT_QUANTITY, maxProductQuantity, currentProductQuantity);
            NumberInputType3BottomSheet.newInstance(numberInputType3BottomSheetData, this).show(getChildFragmentManager(), "NumberInputType3BottomSheet");

        } else if(v.getTag().equals("DELIVERY_COST_INPUT_BUTTON")) {

            // The cost sheet opens preset to the product price currency, the same currency the
            // result handler re-bases cleared costs to.
            NumberInputType2BottomSheetData numberInputType2BottomSheetData = new NumberInputType2BottomSheetData(ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_PRODUCT_DELIVERY_COST, productPriceCurrencyType, currentDeliveryCost);
            NumberInputType2BottomSheet.newInstance(numberInputType2BottomSheetData, this).show(getChildFragmentManager(), "NumberInputType2BottomSheet");

        } else if(v.getTag().equals("COURIER_SERVICE_BUTTON")) {

            // Tapping either option turns it on and the other off. The two setter calls each
            // redraw the summary, and the second one leaves it consistent.
            setCheckboxCourierService(true);
            setCheckboxDirectDeal(false);

        } else if(v.getTag().equals("DIRECT_DEAL_BUTTON")) {

            setCheckboxCourierService(false);
            setCheckboxDirectDeal(true);

        } else if(v.getTag().equals("LOCATION_INPUT_BUTTON")) {

            // The location editor opens with the current text. Because the fragment starts it, the
            // result comes back to this class's onActivityResult.
            TextInputIntentData textInputIntentData = new TextInputIntentData(ApplicationCommonData.TEXT_INPUT_TYPE_PRODUCT_DIRECT_DEAL_LOCATION, directDealLocation);
            Intent intent = new Intent(mContext, TextInputActivity.class);
            intent.putExtra("TextInputData", textInputIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY);
        }
    }

    /**
     * Opens the sign-in selector, passing the caller's request code inside the intent data, and
     * then dismisses the dialog.
     */
    private void goSigninSelectorActivity(int requestCode) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(requestCode);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
        dismiss();
    }

    /**
     * Only a text-input result with the matching return code is used. A result whose payload is
     * null, or whose input type is not the direct-deal location, leaves the location unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY_RETURN) {
                TextInputIntentData textInputObject = (TextInputIntentData) data.getSerializableExtra("ReturnTextInputData");

                if(textInputObject != null) {

                    if (textInputObject.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_PRODUCT_DIRECT_DEAL_LOCATION) {
                        // The new text is stored unvalidated. A blank value is caught later by the
                        // complete button's direct-deal check.
                        directDealLocation = textInputObject.getTextInputString();

                        setProductDirectDealLocation( directDealLocation );
                    }
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The key listener is attached in onResume because getDialog has a dialog by then. A back
        // key is handled on ACTION_DOWN only and consumed there; the matching ACTION_UP is not
        // consumed.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK ) {
                    if ( event.getAction() == KeyEvent.ACTION_DOWN ) {
                        MMUtil.e_log( "KeyEvent.KEYCODE_BACK" );
                        CancelDialog();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        MMUtil.e_log("call onDismiss");

        if(transactionEditViewDialogListener != null) {
            transactionEditViewDialogListener = null;
        }

        super.onDismiss(dialog);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Clearing mainView makes the next onCreateView inflate a new layout. Dismissing through the
     * dialog still runs onDismiss, which clears the listener.
     */
    public void CancelDialog() {
        mainView = null;
        getDialog().dismiss();
    }

    /**
     * The host implements this to receive the payload. onReturnData carries the JSON string built
     * by the complete button.
     */
    public interface TransactionEditViewDialogListener {
        void onReturnData(TransactionEditViewDialog transactionEditViewDialog, String returnData);
        void onClickButton(TransactionEditViewDialog transactionEditViewDialog, int buttonId);
    }
}
