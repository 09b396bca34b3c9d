/*
 * Shows a bottom sheet where the user picks how to pay an extra amount for a product (Toss, card
 * or wallet), sees the price, fee and total, and then confirms or goes to a wallet deposit. When
 * the view is created, three requests run in a chain through DataModule: the fee table, then the
 * product detail, then the user's wallet. Each request starts only after the one before succeeds,
 * and each result is stored in a receive* field. The wallet result fills the balance text and
 * builds the payment menu, and picking a menu cell recomputes the button state, fee and total from
 * the stored fields. The two buttons report to AddCostPaymentDialogListener with the item and the
 * chosen mode, then close the sheet, and closing the sheet drops the listener.
 */
package com.taldadex.durian.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.taldadex.durian.ApplicationCommonData;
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
import com.taldadex.durian.DataModule.DataItemTypeProductDetailData;
import com.taldadex.durian.DataModule.DataItemTypeWalletData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet dialog for paying an additional cost of a product.
 */

public class addCostPaymentDialog extends BottomSheetDialogFragment implements ComponentMenuView.ComponentMenuViewListener, View.OnClickListener, ComponentDivideView.ComponentDivideViewListener {

    // - Variables without save
    private Context mContext;
    /**
     * Root of the inflated layout; the global layout callback also reads it to set the sheet's
     * peek height.
     */
    private View view;

    // - Type 정의
    public static final int PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_NONE = 1000;
    /**
     * Display types passed to setMenuViewPaymentSelect: ALL lists all three payment options, and
     * any other value lists none. NONE holds 1000 and ALL holds 2000, the same numbers as the
     * DURIAN and CARD payment codes below.
     */
    public static final int PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ALL = 2000;
    public static final int PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_CARD = 4000;

    /**
     * Payment codes carried by the menu cells and kept in paymentSelectMode; the chosen code picks
     * the fee entry, the button label and whether the wallet panel is shown.
     */
    public static final int PRODUCT_ORDER_PAYMENT_DURIAN = 1000;
    public static final int PRODUCT_ORDER_PAYMENT_CARD = 2000;
    public static final int PRODUCT_ORDER_PAYMENT_TOSS = 3000;

    /**
     * Supplies the amount to pay and the product id to load; newInstance sets it, and the product
     * request reads it once the fee request succeeds.
     */
    private addCostPaymentDialogItem dialogItem;

    /**
     * Results of the three chained requests, filled in the order fee, product, wallet; each stays
     * null until its request succeeds, and setProductOrderInfo and setPaymentInfo check for null
     * before using them.
     */
    private DurianFeeData receiveFeeData;
    private DataItemTypeProductDetailData receiveProductData;
    private DataItemTypeWalletData receiveWalletData;

    // - View 정의
    private ImageView xml_filter_close_button;

    /**
     * Container that setMenuViewPaymentSelect rebuilds with the payment menu and a divider.
     */
    private LinearLayout fragment_product_order_payment_select_container;

    /**
     * Wallet panel, shown only while the wallet payment is selected; its error area starts hidden
     * and appears when the balance is too low.
     */
    private LinearLayout fragment_product_order_wallet_info_container;
    private TextView fragment_product_order_wallet_info_wallet_balance_textview;
    private TextView fragment_product_order_wallet_info_available_balance_textview;
    private RelativeLayout fragment_product_order_wallet_info_payment_error_area;
    private TextView fragment_product_order_wallet_info_payment_error_titleview;
    private FrameLayout fragment_product_order_wallet_info_payment_error_deposit_button;

    /**
     * Fee row, hidden for card and Toss payments and shown for the wallet payment.
     */
    private RelativeLayout fragment_product_order_payment_info_payment_fee_area;
    private TextView fragment_product_order_payment_info_payment_fee_textview;
    private TextView fragment_product_order_payment_info_product_price_textview;
    private TextView fragment_product_order_payment_info_product_total_price_textview;
    /**
     * Confirm button; setProductOrderInfo sets whether it can be clicked, its background and its
     * label.
     */
    private FrameLayout bottom_sheet_add_cost_payment_complete_button;
    private TextView bottom_sheet_add_cost_payment_complete_textview;

    // - import Data
    private int paymentSelectMode = PRODUCT_ORDER_PAYMENT_TOSS;
    /**
     * Receives the button callbacks; onDismiss clears it, so no callback reaches it after the
     * sheet closes.
     */
    private AddCostPaymentDialogListener addCostPaymentDialogListener = null;

    /**
     * Callbacks fired from onClick before the sheet dismisses itself; the complete callback gets
     * the selected payment code.
     */
    public interface AddCostPaymentDialogListener {
        public void onClickWalletDepositButton(addCostPaymentDialog dialog, addCostPaymentDialogItem dialog_item, DataItemTypeWalletData wallet_item);

        public void onClickCompleteDepositButton(addCostPaymentDialog dialog, addCostPaymentDialogItem dialog_item, int payment_mode);
    }

    /**
     * Creates the sheet and stores the item and listener in its fields; both must be set before
     * onCreateView runs, because the product request reads the item.
     */
    public static addCostPaymentDialog newInstance(addCostPaymentDialogItem dialog_item, AddCostPaymentDialogListener listener) {
        addCostPaymentDialog addCostPaymentDialog = new addCostPaymentDialog();
        addCostPaymentDialog.addCostPaymentDialogListener = listener;
        addCostPaymentDialog.dialogItem = dialog_item;

        return addCostPaymentDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the app's bottom sheet theme; setStyle has to run before the dialog is created
        // for the style to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Application context, later cast to MainApplication for the language, the code tables and
        // the shared last-click time, so the application object must be a MainApplication.
        mContext = getActivity().getApplicationContext();

        view = inflater.inflate(R.layout.bottom_sheet_add_cost_payment, container, false);
        // Once the content is laid out, the peek height is set to the content height so the
        // collapsed sheet shows all of it, and hiding is turned off so the sheet cannot be swiped
        // away.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // - Bottom sheet container view
                FrameLayout bottomSheet  = (FrameLayout) ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
                //set the Bottom Sheet Behavior
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // - Peek height = dialog view height
                behavior.setPeekHeight(view.getHeight());
                behavior.setHideable(false);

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

        // - ControlView Initialize
        fragment_product_order_payment_select_container = view.findViewById(R.id.fragment_product_order_payment_select_container);
        xml_filter_close_button = view.findViewById(R.id.xml_filter_close_button);
        xml_filter_close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // - Product Order Wallet Information Initialize Start
        {
            fragment_product_order_wallet_info_container = view.findViewById(R.id.fragment_product_order_wallet_info_container);

            fragment_product_order_wallet_info_wallet_balance_textview = view.findViewById(R.id.fragment_product_order_wallet_info_wallet_balance_textview);
            fragment_product_order_wallet_info_available_balance_textview = view.findViewById(R.id.fragment_product_order_wallet_info_available_balance_textview);

            fragment_product_order_wallet_info_payment_error_area = view.findViewById(R.id.fragment_product_order_wallet_info_payment_error_area);
            // The low-balance error stays hidden until setPaymentInfo finds that the wallet
            // payment cannot be covered.
            fragment_product_order_wallet_info_payment_error_area.setVisibility(View.GONE);
            fragment_product_order_wallet_info_payment_error_titleview = view.findViewById(R.id.fragment_product_order_wallet_info_payment_error_titleview);
        }
        // - Product Order Wallet Information Initialize End

        // - Product Order Payment Information Initialize Start
        {
            fragment_product_order_payment_info_payment_fee_area = view.findViewById(R.id.fragment_product_order_payment_info_payment_fee_area);
            fragment_product_order_payment_info_payment_fee_textview = view.findViewById(R.id.fragment_product_order_payment_info_payment_fee_textview);

            fragment_product_order_payment_info_product_price_textview = view.findViewById(R.id.fragment_product_order_payment_info_product_price_textview);
            fragment_product_order_payment_info_product_total_price_textview = view.findViewById(R.id.fragment_product_order_payment_info_product_total_price_textview);
            fragment_product_order_payment_info_product_total_price_textview = view.findViewById(R.id.fragment_product_order_payment_info_product_total_price_textview);

            bottom_sheet_add_cost_payment_complete_button = view.findViewById(R.id.bottom_sheet_add_cost_payment_complete_button);
            bottom_sheet_add_cost_payment_complete_textview = view.findViewById(R.id.bottom_sheet_add_cost_payment_complete_textview);

            fragment_product_order_wallet_info_payment_error_deposit_button = view.findViewById(R.id.fragment_product_order_wallet_info_payment_error_deposit_button);
            // Both buttons share this fragment's onClick, which tells them apart by their view
            // tag.
            fragment_product_order_wallet_info_payment_error_deposit_button.setOnClickListener(this);

            bottom_sheet_add_cost_payment_complete_button.setOnClickListener(this);
        }
        // - Product Order Payment Information Initialize End

        // - FEE Data (product and wallet data are loaded in sequence afterwards)
        feeLoadData();

        // The view is returned before any data arrives; the menu and the amounts appear only when
        // the request chain completes.
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Clearing the listener stops a button callback from firing after dismissal; onClick calls
        // the listener first and dismisses afterwards, so its callback still runs.
        if(addCostPaymentDialogListener != null) {
            addCostPaymentDialogListener = null;
        }

        super.onDismiss(dialog);
    }

    private void feeLoadData() {
        // The fee request sends an empty JSON object, {}, as its body.
        StringBuilder sendData = new StringBuilder();

        sendData.append("{");
        sendData.append("}");
        DataModule dataModule = DataModule.getInstance();
        dataModule.dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_FEE_DATA, sendData.toString(), new DataModule.DataModuleListener<DurianFeeData>() {
            // - Success
            @Override
            public void onResult(int code, DurianFeeData receiveData) {
                // Only the success code is handled; any other code reaching onResult does nothing,
                // with no toast and no next request.
                switch (code) {
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS:
                        if(receiveData != null) {
                            // - 데이터 설정
                            receiveFeeData = receiveData;

                            // The product request starts only after the fee table is stored, so
                            // receiveFeeData is set whenever the later steps run.
                            productLoadData();
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.common_error_data_message), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                }
            }

            // - Failed
            @Override
            public void onFailure(int code, String message) {
                // A failure stops the chain here: the product and the wallet are never requested,
                // and the menu stays empty.
                Toast.makeText(mContext, mContext.getString(R.string.common_error_data_message), Toast.LENGTH_SHORT).show();
                return;
            }
        });
    }

    // - Add Cost 결제 시 Product Load
    private void productLoadData() {
        // - Product ID
        String productPkKey = dialogItem.getDialogProductId();
        // The product id from the dialog item is sent as the raw body, not wrapped in JSON.
        StringBuilder sendData = new StringBuilder();
        sendData.append(productPkKey);

        DataModule dataModule = DataModule.getInstance();
        dataModule.dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_DETAIL, sendData.toString(), new DataModule.DataModuleListener<DataItemTypeProductDetailData>() {
            // - Success
            @Override
            public void onResult(int code, DataItemTypeProductDetailData receiveProductDetailData) {

                switch (code) {
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS:
                        if(receiveProductDetailData != null) {
                            // - Data Setting
                            receiveProductData = receiveProductDetailData;

                            // Next step in the chain; the wallet is requested only once the
                            // product data is in place.
                            walletLoadData();
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.common_error_data_message), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                }
            }

            // - Failed
            @Override
            public void onFailure(int code, String message) {
                Toast.makeText(mContext, mContext.getString(R.string.common_error_data_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void walletLoadData() {
        StringBuilder sendData = new StringBuilder();

        sendData.append("{");
        // The body is a JSON object with a single currency_code string field.
        sendData.append("\"currency_code\":").append("\"4").append("\"");
        sendData.append("}");

        DataModule dataModule = DataModule.getInstance();
        dataModule.dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_WALLET_INFO, sendData.toString(), new DataModule.DataModuleListener<DataItemTypeWalletData>() {
            // - Success
            @Override
            public void onResult(int code, DataItemTypeWalletData receiveWalletData) {
                switch(code) {
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS:
                        if(receiveWalletData != null) {
                            // - Wallet Data Setting
                            int walletType = PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ONLY_CARD;
                            // This runs inside the non-null branch, so walletType always becomes
                            // ALL here and all three payment options are listed.
                            if(receiveWalletData != null) {
                                walletType = PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ALL;
                            }
                            // Qualified with the outer class because the callback parameter has
                            // the same name as the field.
                            addCostPaymentDialog.this.receiveWalletData = receiveWalletData;
                            // - Wallet Info
                            setWalletInfo(receiveWalletData);
                            // - Payment 구성하기
                            setMenuViewPaymentSelect(walletType);
                        } else {
                            // Null wallet data, or a failed request, shows the wallet error and
                            // leaves the menu unbuilt, so no payment can be chosen.
                            Toast.makeText(mContext, mContext.getString(R.string.common_product_order_wallet_error), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                }
            }

            // - Failed
            @Override
            public void onFailure(int code, String message) {
                Toast.makeText(mContext, mContext.getString(R.string.common_product_order_wallet_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rebuilds the payment menu: clears the container, adds the Toss, card and wallet cells in
     * that order when type is ALL, then adds a divider. paymentSelectMode is set to the NONE value
     * (1000) and is restored from the saved copy only when cells are added, so with the initial
     * Toss code (3000) and type ALL, the menu is told to check the Toss cell.
     */
    private void setMenuViewPaymentSelect(int type) {
        // Saves the current choice before it is overwritten, so a rebuild keeps the user's
        // selection.
        int payment_select_mode = paymentSelectMode;

        paymentSelectMode = PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_NONE;
        // Removes any earlier menu and divider so that repeated calls do not stack views.
        fragment_product_order_payment_select_container.removeAllViews();

        // Menu View Data List 선언
        List menuItems = new ArrayList<>();
        // Menu View Data List Item 생성 - Toss Payment 구성
        if (type == PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ALL) {
            // Each cell's button code (here PRODUCT_ORDER_PAYMENT_TOSS) comes back in
            // onClickMenuCell and becomes the new paymentSelectMode.
            menuItems.add(new MenuCellButtonType2Item("PAYMENT_TOSS", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_7, R.drawable.rectangle_round_type_22, R.drawable.rectangle_round_type_1_2, PRODUCT_ORDER_PAYMENT_TOSS, mContext.getString(R.string.fragment_product_order_payment_select_toss_title), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", ""));

            paymentSelectMode = payment_select_mode;
        }
        // Menu View Data List Item 생성 - Card Payment 구성
        if (type == PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ALL) {
            menuItems.add(new MenuCellButtonType2Item("PAYMENT_CARD", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_1, R.drawable.rectangle_round_type_17, R.drawable.rectangle_round_type_1_2, PRODUCT_ORDER_PAYMENT_CARD, mContext.getString(R.string.fragment_product_order_payment_select_card_title), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", ""));

            paymentSelectMode = payment_select_mode;
        }
        // Menu View Data List Item 생성 - Durian Payment 구성
        if (type == PRODUCT_ORDER_PAYMENT_DISPLAY_TYPE_ALL) {
            menuItems.add(new MenuCellButtonType2Item("PAYMENT_DURIAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_1, R.drawable.rectangle_round_type_17, R.drawable.rectangle_round_type_1_2, PRODUCT_ORDER_PAYMENT_DURIAN, mContext.getString(R.string.fragment_product_order_payment_select_durian_title), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", ""));

            paymentSelectMode = payment_select_mode;
        }
        // Menu View Component Data 선언
        CommonComponentData commonComponentData = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(20, 5, 20, 20));
        ComponentMenuViewData componentMenuViewData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE2, commonComponentData, null, null, null, menuItems);
        // Menu View 객체 선언 및 설정
        ComponentMenuView componentMenuView = new ComponentMenuView(mContext, "PaymentSelectMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, componentMenuViewData, this);
        fragment_product_order_payment_select_container.addView(componentMenuView);
        // - 현재 선택된 Payment 체크
        componentMenuView.setMenuView(paymentSelectMode);

        // - Create Divide View Data
        commonComponentData = new CommonComponentData(0, 1, "#A3A3A1", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentDivideViewData componentDivideViewData = new ComponentDivideViewData(ApplicationCommonData.COMPONENT_DIVIDE_VIEW_DEFAULT, commonComponentData);
        ComponentDivideView componentDivideView = new ComponentDivideView(mContext, "PaymentSelectDivideView", ApplicationCommonData.COMPONENT_DIVIDE_VIEW, componentDivideViewData, this);
        fragment_product_order_payment_select_container.addView(componentDivideView);
    }

    /**
     * Fills the wallet and available balance texts from the wallet amount, with a currency label
     * looked up by the wallet's currency code in the current language. Both strings come from
     * getAmount(), so the two texts show the same figure.
     */
    private void setWalletInfo(DataItemTypeWalletData walletData) {
        String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();
        WalletCodeData walletCodeData = ((MainApplication) mContext).getAppCodeData().getWallet();
        StringBuilder walletBalanceStringBuilder = new StringBuilder();
        walletBalanceStringBuilder.append(MMUtil.amountExpression(walletData.getAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletData.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
        StringBuilder availableBalanceStringBuilder = new StringBuilder();
        availableBalanceStringBuilder.append(MMUtil.amountExpression(walletData.getAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletData.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
        // Android N and later take an explicit HTML parsing mode; older versions offer only the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_product_order_wallet_info_wallet_balance_textview.setText(Html.fromHtml(walletBalanceStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_order_wallet_info_available_balance_textview.setText(Html.fromHtml(availableBalanceStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_product_order_wallet_info_wallet_balance_textview.setText(Html.fromHtml(walletBalanceStringBuilder.toString()));
            fragment_product_order_wallet_info_available_balance_textview.setText(Html.fromHtml(availableBalanceStringBuilder.toString()));
        }
    }

    /**
     * Handles picks from the payment menu only: the cell's button code becomes paymentSelectMode
     * and the button and amounts are recomputed. The wallet panel is shown for the wallet payment
     * and hidden for card, Toss or any other code.
     */
    @Override
    public void onClickMenuCell(ComponentMenuView menuView, GenericMenuCell cell, Object data) {
        if(menuView.getViewId().equals("PaymentSelectMenuView") && data instanceof MenuCellButtonType2Item) {
            MenuCellButtonType2Item menuCellButtonType2Item = (MenuCellButtonType2Item) data;
            paymentSelectMode = menuCellButtonType2Item.getMenuCellButtonCode();
            // 선택된 Payment에 따라 결제 정보 설정 - select type
            setProductOrderInfo(paymentSelectMode);

            if (paymentSelectMode == PRODUCT_ORDER_PAYMENT_DURIAN) {
                fragment_product_order_wallet_info_container.setVisibility(View.VISIBLE);
            } else if (paymentSelectMode == PRODUCT_ORDER_PAYMENT_CARD) {
                fragment_product_order_wallet_info_container.setVisibility(View.GONE);
            } else {
                fragment_product_order_wallet_info_container.setVisibility(View.GONE);
            }
        }
    }

    // PaymentSelect Menu View에 따른 상품 결제 상태 설정
    private void setProductOrderInfo(int select_type) {
        // Without product data the currency cannot be labelled, so a toast is shown and nothing is
        // updated.
        if (receiveProductData == null) {
            Toast.makeText(mContext, mContext.getString(R.string.common_product_order_info_error), Toast.LENGTH_LONG).show();
            return;
        }

        // - showInfo: update button and payment info; orderAble: wallet balance is sufficient
        boolean showInfo = true;
        boolean orderAble = true;
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        // - Order Button Setting
        StringBuilder completeButtonBuilder = new StringBuilder();
        // Card and Toss always enable the button; any other code counts as the wallet payment,
        // which needs a balance check.
        if (select_type == PRODUCT_ORDER_PAYMENT_CARD) {
            bottom_sheet_add_cost_payment_complete_button.setClickable(true);
            bottom_sheet_add_cost_payment_complete_button.setBackgroundResource(R.drawable.ripple_corner_3_button_type_1007_2);
            completeButtonBuilder.append(mContext.getString(R.string.fragment_product_order_payment_card_complete_button_title));
        } else if(select_type == PRODUCT_ORDER_PAYMENT_TOSS) {
            bottom_sheet_add_cost_payment_complete_button.setClickable(true);
            bottom_sheet_add_cost_payment_complete_button.setBackgroundResource(R.drawable.ripple_corner_3_button_type_1007_2);
            completeButtonBuilder.append(mContext.getString(R.string.fragment_product_order_payment_toss_complete_button_title));
        } else {
            if(receiveWalletData != null) {
                // The check compares the bare amount with the balance, fees not included. For
                // example, an amount of 10000 against a balance of 10000 passes, while against
                // 9999 the button is disabled and the order is marked as not payable.
                if (dialogItem.getDialogAmount() <= receiveWalletData.getAmount()) {
                    bottom_sheet_add_cost_payment_complete_button.setClickable(true);
                    bottom_sheet_add_cost_payment_complete_button.setBackgroundResource(R.drawable.ripple_corner_3_button_type_1007_2);
                    completeButtonBuilder.append(mContext.getString(R.string.fragment_product_order_payment_durian_complete_button_title));
                } else {
                    orderAble = false;

                    bottom_sheet_add_cost_payment_complete_button.setClickable(false);
                    bottom_sheet_add_cost_payment_complete_button.setBackgroundResource(R.drawable.ripple_corner_3_button_type_1007_3);
                    completeButtonBuilder.append(mContext.getString(R.string.fragment_product_order_payment_error_button_title));
                }
            } else {
                // Without wallet data, the button text and the amounts are left as they were.
                Toast.makeText(mContext, mContext.getString(R.string.common_product_order_info_error), Toast.LENGTH_LONG).show();
                showInfo = false;
                orderAble = false;
            }
        }
        if(showInfo) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bottom_sheet_add_cost_payment_complete_textview.setText(Html.fromHtml(completeButtonBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                bottom_sheet_add_cost_payment_complete_textview.setText(Html.fromHtml(completeButtonBuilder.toString()));
            }

            // Called for every accepted choice, so the fee and the total always follow the latest
            // selection.
            setPaymentInfo(receiveProductData, select_type, orderAble, dialogItem.getDialogAmount());
        }
    }

    /**
     * Writes the price, fee and total texts for the chosen payment and shows or hides the
     * low-balance error. select_type picks the fee entry: the card fee, the Toss fee, or the
     * wallet fee for any other code.
     */
    private void setPaymentInfo(DataItemTypeProductDetailData receiveProductData, int select_type, boolean orderAble, double productDealAmount) {
        String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        StringBuilder productOrderInfoPriceBuilder = new StringBuilder();
        productOrderInfoPriceBuilder.append(MMUtil.amountExpression(productDealAmount, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, receiveProductData.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        // - Fee Setting
        DurianFeeItemData feeData = null;
        if (receiveFeeData != null) {
            if (select_type == PRODUCT_ORDER_PAYMENT_CARD) {
                // - 일반 Card Payment
                feeData = receiveFeeData.getCardFee();
            } else if (select_type == PRODUCT_ORDER_PAYMENT_TOSS){
                // - Toss Payment
                feeData = receiveFeeData.getGlobalTossPayFee();
            } else {
                // - Durian Wallet Payment
                feeData = receiveFeeData.getDuripayFee();
            }
        }
        // The percentage is stored as a percent and scaled to a fraction here. For example, 3.5
        // becomes 0.035. With no fee entry it is 0, and the fee is left out below.
        double percentage = feeData != null ? feeData.getPercentage() * 0.01 : 0.0;

        // The percentage fee is rounded to a whole unit: 3.5 percent of 12345 is 432.075, shown as
        // 432.
        double percentageFee = percentage * productDealAmount;
        double feePrice = Math.round(percentageFee);
        double appliedFee = 0.0;
        // - Payment Fee Info Initialize
        StringBuilder productOrderInfoFeeBuilder = new StringBuilder();

        // With no fee table or no fee entry, the fee text stays empty, the fee row's visibility is
        // left unchanged and the total equals the amount.
        if (feeData != null) {
            // - Card Payment, Toss Payment Mode에서는 Fee 영역 숨김
            if (paymentSelectMode == PRODUCT_ORDER_PAYMENT_CARD || paymentSelectMode == PRODUCT_ORDER_PAYMENT_TOSS) {
                fragment_product_order_payment_info_payment_fee_area.setVisibility(View.GONE);
            } else {
                fragment_product_order_payment_info_payment_fee_area.setVisibility(View.VISIBLE);
            }

            MMUtil.e_log("feeData.getPercentage() :: " + feeData.getPercentage());
            MMUtil.e_log("feeData.getFixed() :: " + feeData.getFixed());
            // A positive percentage takes priority over a fixed fee; the fixed amount is used only
            // when the percentage is zero or below. With both at zero, the free label is shown and
            // nothing is added.
            if (feeData.getPercentage() > 0.0) {
                MMUtil.e_log("feePrice 1 :: " + feePrice);
                productOrderInfoFeeBuilder.append(MMUtil.amountExpression(feePrice, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, receiveProductData.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
                appliedFee += feePrice;
            } else if (feeData.getFixed() > 0.0) {
                double tempFee = feeData.getFixed();

                MMUtil.e_log("feePrice 2 :: " + tempFee);
                productOrderInfoFeeBuilder.append(MMUtil.amountExpression(tempFee, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, receiveProductData.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
                appliedFee += tempFee;
            } else {
                productOrderInfoFeeBuilder.append(mContext.getString(R.string.fragment_product_order_payment_info_payment_fee_free_title));
            }
        }

        StringBuilder productOrderInfoTotalBuilder = new StringBuilder();
        // The total is the amount plus the applied fee: 10000 with a 3.5 percent fee gives 10000 +
        // 350 = 10350.
        productOrderInfoTotalBuilder.append(MMUtil.amountExpression(productDealAmount + appliedFee, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, receiveProductData.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_product_order_payment_info_product_price_textview.setText(Html.fromHtml(productOrderInfoPriceBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_order_payment_info_payment_fee_textview.setText(Html.fromHtml(productOrderInfoFeeBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_order_payment_info_product_total_price_textview.setText(Html.fromHtml(productOrderInfoTotalBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_product_order_payment_info_product_price_textview.setText(Html.fromHtml(productOrderInfoPriceBuilder.toString()));
            fragment_product_order_payment_info_payment_fee_textview.setText(Html.fromHtml(productOrderInfoFeeBuilder.toString()));
            fragment_product_order_payment_info_product_total_price_textview.setText(Html.fromHtml(productOrderInfoTotalBuilder.toString()));
        }
        // The low-balance error shows when orderAble is false, which, when the call comes from
        // setProductOrderInfo, means the wallet balance is below the amount.
        if (orderAble) {
            fragment_product_order_wallet_info_payment_error_area.setVisibility(View.GONE);
        } else {
            fragment_product_order_wallet_info_payment_error_area.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles both buttons by their view tag after a debounce; each sends its callback, if a
     * listener is still set, and then closes the sheet.
     */
    @Override
    public void onClick(View v) {
        // - Duplication Check
        if(SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The tag must be a String; a view with a null tag makes the string switch throw a
        // NullPointerException.
        switch ((String) v.getTag()) {
            // - Wallet Deposit Button
            case "WALLET_DEPOSIT_BUTTON":
                if(addCostPaymentDialogListener != null) {
                    // receiveWalletData is passed as it was loaded, so it is null if the wallet
                    // request has not succeeded.
                    addCostPaymentDialogListener.onClickWalletDepositButton(this, dialogItem, receiveWalletData);
                }
                getDialog().dismiss();
                break;

            // - Dialog Complete Button
            case "PAYMENT_COMPLETE_BUTTON":
                if(addCostPaymentDialogListener != null) {
                    // paymentSelectMode holds the last code set by a cell click, or the initial
                    // Toss code otherwise.
                    addCostPaymentDialogListener.onClickCompleteDepositButton(this, dialogItem, paymentSelectMode);
                }
                // Dismissing afterwards runs onDismiss, which clears the listener.
                getDialog().dismiss();
                break;

            default:
                break;
        }
    }
}
