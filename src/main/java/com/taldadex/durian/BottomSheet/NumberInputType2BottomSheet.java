/*
 * Shows a bottom sheet with a numeric keypad for typing an amount in a chosen currency, and hands
 * the result to NumberInputType2BottomSheetListener when the complete button is pressed.
 * newInstance stores the data and listener. onCreateView inflates the layout once, then initView
 * wires every button, builds the currency menu and seeds the typed text from the starting amount.
 * The amount exists only as text in inputAmountStringBuilder, made of digits with at most one dot.
 * Each keypad handler edits that text and then calls setInputAmount, which renders it with
 * thousands grouping and the currency name, and switches the clear and complete buttons on or off.
 * Picking a currency in the menu changes currencyCode and ableFloatPosition, and ableFloatPosition
 * limits how many fraction digits later key presses may add.
 */
package com.taldadex.durian.BottomSheet;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentMenuViewData;
import com.taldadex.durian.Components.ComponentMenuView;
import com.taldadex.durian.Components.MenuCell.GenericMenuCell;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType2Item;
import com.taldadex.durian.Data.AppCode.AppCodeDataItem;
import com.taldadex.durian.Data.AppCode.ConfigData;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own listener for two things: onClick tells the keypad and action buttons
 * apart by their view tags, and onClickMenuCell handles taps on currency cells.
 */
public class NumberInputType2BottomSheet extends GenericBottomSheetDialogFragment implements View.OnClickListener, ComponentMenuView.ComponentMenuViewListener {
    private View mainView = null;

    private NumberInputType2BottomSheetData numberInputType2BottomSheetData = null;

    private TextView number_input_type2_bottom_sheet_mode_info_textview = null;
    private FrameLayout number_input_type2_bottom_sheet_select_currency_area = null;
    private TextView number_input_type2_bottom_sheet_amount_textview = null;
    private FrameLayout number_input_type2_bottom_sheet_clear_button = null;
    private FrameLayout number_input_type2_bottom_sheet_cancel_button = null;
    private FrameLayout number_input_type2_bottom_sheet_complete_button = null;
    private ImageView number_input_type2_bottom_sheet_complete_button_iconview = null;
    private TextView number_input_type2_bottom_sheet_complete_button_titleview = null;

    /**
     * Stores the data and listener on the new instance. The data must not be null, because
     * initView reads it without a check. A null listener makes the complete button do nothing.
     */
    public static NumberInputType2BottomSheet newInstance(NumberInputType2BottomSheetData numberInputType2BottomSheetData, NumberInputType2BottomSheetListener numberInputType2BottomSheetListener) {
        NumberInputType2BottomSheet numberInputType2BottomSheet = new NumberInputType2BottomSheet();
        numberInputType2BottomSheet.numberInputType2BottomSheetData = numberInputType2BottomSheetData;
        numberInputType2BottomSheet.numberInputType2BottomSheetListener = numberInputType2BottomSheetListener;
        return numberInputType2BottomSheet;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in mainView, so a later call on the same instance returns
        // the existing view with its typed state and does not run initView again.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.bottom_sheet_number_input_type_2, container, false);
            // The application context is kept because the rest of the class casts mContext to
            // MainApplication to read the language, config data, product codes and the shared
            // last-click time.
            mContext = this.getActivity().getApplicationContext();

            // Runs on every global layout pass, when the dialog already exists. It finds the
            // Material sheet container by its design_bottom_sheet id and turns off hiding, so a
            // downward drag cannot hide the sheet.
            mainView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
                    FrameLayout frameLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(frameLayout);

                    behavior.setHideable(false);
                    // The registered callback is empty, so state changes and slide offsets are not
                    // acted on.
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

            // initView must run after mainView is assigned, because it looks up every child view
            // through it.
            initView();
        }
        return mainView;
    }

    @Override
    protected void initView() {
        number_input_type2_bottom_sheet_mode_info_textview = (TextView) mainView.findViewById(R.id.number_input_type2_bottom_sheet_mode_info_textview);
        number_input_type2_bottom_sheet_select_currency_area = (FrameLayout) mainView.findViewById(R.id.number_input_type2_bottom_sheet_select_currency_area);
        number_input_type2_bottom_sheet_amount_textview = (TextView) mainView.findViewById(R.id.number_input_type2_bottom_sheet_amount_textview);

        number_input_type2_bottom_sheet_clear_button = (FrameLayout) mainView.findViewById(R.id.number_input_type2_bottom_sheet_clear_button);
        number_input_type2_bottom_sheet_clear_button.setOnClickListener(this);

        number_input_type2_bottom_sheet_cancel_button = (FrameLayout) mainView.findViewById(R.id.number_input_type2_bottom_sheet_cancel_button);
        number_input_type2_bottom_sheet_cancel_button.setOnClickListener(this);
        number_input_type2_bottom_sheet_complete_button = (FrameLayout) mainView.findViewById(R.id.number_input_type2_bottom_sheet_complete_button);
        number_input_type2_bottom_sheet_complete_button.setOnClickListener(this);
        number_input_type2_bottom_sheet_complete_button_iconview = (ImageView) mainView.findViewById(R.id.number_input_type2_bottom_sheet_complete_button_iconview);
        number_input_type2_bottom_sheet_complete_button_titleview = (TextView) mainView.findViewById(R.id.number_input_type2_bottom_sheet_complete_button_titleview);

        // All keypad buttons share this fragment as their click listener. onClick identifies each
        // one by the tag set in the layout, not by these ids.
        FrameLayout view_number_button_1 = mainView.findViewById(R.id.number_input_type2_bottom_sheet_number_1_button);
        view_number_button_1.setOnClickListener(this);
        FrameLayout view_number_button_2 = mainView.findViewById(R.id.number_input_type2_bottom_sheet_number_2_button);
        view_number_button_2.setOnClickListener(this);
        FrameLayout view_number_button_3 = mainView.findViewById(R.id.number_input_type2_bottom_sheet_number_3_button);
        view_number_button_3.setOnClickListener(this);
        FrameLayout view_number_button_4 = mainView.findViewById(R.id.number_input_type2_bottom_sheet_number_4_button);
        view_number_button_4.setOnClickListener(this);
        FrameLayout view_number_button_5 = mainView.findViewById(R.id.number_input_type2_bottom_sheet_number_5_button);
        view_number_button_5.setOnClickListener(this);
        FrameLayout view_number_button_6 = mainView.findViewById(R.id.number_input_type2_bottom_sheet_number_6_button);
        view_number_button_6.setOnClickListener(this);
        FrameLayout view_number_button_7 = mainView.findViewById(R.id.number_input_type2_bottom_sheet_number_7_button);
        view_number_button_7.setOnClickListener(this);
        FrameLayout view_number_button_8 = mainView.findViewById(R.id.number_input_type2_bottom_sheet_number_8_button);
        view_number_button_8.setOnClickListener(this);
        FrameLayout view_number_button_9 = mainView.findViewById(R.id.number_input_type2_bottom_sheet_number_9_button);
        view_number_button_9.setOnClickListener(this);
        FrameLayout view_number_button_0 = mainView.findViewById(R.id.number_input_type2_bottom_sheet_number_0_button);
        view_number_button_0.setOnClickListener(this);
        FrameLayout view_number_button_dot = mainView.findViewById(R.id.number_input_type2_bottom_sheet_number_dot_button);
        view_number_button_dot.setOnClickListener(this);
        FrameLayout view_number_button_delete = mainView.findViewById(R.id.number_input_type2_bottom_sheet_number_delete_button);
        view_number_button_delete.setOnClickListener(this);

        // Mode and starting currency come from the data object. The currency filter below,
        // setModeInfo and the completion callback all read them later.
        numberInputType2BottomSheetMode = numberInputType2BottomSheetData.getNumberInputType2BottomSheetMode();
        currencyCode = numberInputType2BottomSheetData.getItemCurrencyType();

        // 입력 초기값 설정
        String currentLangKey = ((MainApplication) mContext).getCurrentLanguage();                              // 선택된 언어 Key
        ConfigData configData = ((MainApplication) mContext).getAppCodeData().getConfigData();

        List<MenuCellButtonType2Item> menuCellButtonType2Items = new ArrayList<>();

        List<AppCodeDataItem> dataItemList = configData.getUseCurrency();
        for (int index = 0; index < dataItemList.size(); index++) {
            AppCodeDataItem dataItem = dataItemList.get(index);

            // Config entries whose code name is "NONE" never become selectable cells.
            if (dataItem.getCodeName().equals("NONE")) {
                continue;
            }

            // Product price mode offers every configured currency so the user can switch. Each of
            // the other five modes lists only the entry whose code equals the starting currency,
            // which in effect fixes the currency. An unrecognised mode produces an empty menu.
            if (numberInputType2BottomSheetMode == ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_PRODUCT_PRICE) { // 판매 | 경매 상품 가격
                MenuCellButtonType2Item menuCellButtonType2Item = new MenuCellButtonType2Item(dataItem.getCodeName(), ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_4, R.drawable.rectangle_round_type_13, R.drawable.rectangle_round_type_1_2,
                        dataItem.getCode(), dataItem.getLocalName(currentLangKey), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");

                menuCellButtonType2Items.add(menuCellButtonType2Item);
            } else if (numberInputType2BottomSheetMode == ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_PRODUCT_DELIVERY_COST) { // 판매 상품 배송비
                if (currencyCode == dataItem.getCode()) {
                    MenuCellButtonType2Item menuCellButtonType2Item = new MenuCellButtonType2Item(dataItem.getCodeName(), ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_4, R.drawable.rectangle_round_type_13, R.drawable.rectangle_round_type_1_2,
                            dataItem.getCode(), dataItem.getLocalName(currentLangKey), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");

                    menuCellButtonType2Items.add(menuCellButtonType2Item);
                }
            } else if (numberInputType2BottomSheetMode == ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_MIN_AUCTION_PRICE) { // 경매 상품 최저 입찰 가격
                if (currencyCode == dataItem.getCode()) {
                    MenuCellButtonType2Item menuCellButtonType2Item = new MenuCellButtonType2Item(dataItem.getCodeName(), ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_4, R.drawable.rectangle_round_type_13, R.drawable.rectangle_round_type_1_2,
                            dataItem.getCode(), dataItem.getLocalName(currentLangKey), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");

                    menuCellButtonType2Items.add(menuCellButtonType2Item);
                }
            } else if (numberInputType2BottomSheetMode == ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_MAX_AUCTION_PRICE) { // 경매 상품 최고 가격
                if (currencyCode == dataItem.getCode()) {
                    MenuCellButtonType2Item menuCellButtonType2Item = new MenuCellButtonType2Item(dataItem.getCodeName(), ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_4, R.drawable.rectangle_round_type_13, R.drawable.rectangle_round_type_1_2,
                            dataItem.getCode(), dataItem.getLocalName(currentLangKey), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");

                    menuCellButtonType2Items.add(menuCellButtonType2Item);
                }
            } else if (numberInputType2BottomSheetMode == ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_AUCTION_PARTICIPATION_FEE) { // 경매 참여비용
                if (currencyCode == dataItem.getCode()) {
                    MenuCellButtonType2Item menuCellButtonType2Item = new MenuCellButtonType2Item(dataItem.getCodeName(), ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_4, R.drawable.rectangle_round_type_13, R.drawable.rectangle_round_type_1_2,
                            dataItem.getCode(), dataItem.getLocalName(currentLangKey), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");

                    menuCellButtonType2Items.add(menuCellButtonType2Item);
                }
            } else if (numberInputType2BottomSheetMode == ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_AUCTION_BIDDING_PRICE) { // 각 옥션방 입찰 비용
                if (currencyCode == dataItem.getCode()) {
                    MenuCellButtonType2Item menuCellButtonType2Item = new MenuCellButtonType2Item(dataItem.getCodeName(), ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_4, R.drawable.rectangle_round_type_13, R.drawable.rectangle_round_type_1_2,
                            dataItem.getCode(), dataItem.getLocalName(currentLangKey), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");

                    menuCellButtonType2Items.add(menuCellButtonType2Item);
                }
            }
        }

        // 상품 통화 선택 영역
        CommonComponentData commonComponentData = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        // Wraps the cells in a type-2 menu on a white background with zero margin and padding.
        ComponentMenuViewData componentMenuViewData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE2, commonComponentData, null, null,
                null, menuCellButtonType2Items);

        // onClickMenuCell checks for the id "CurrencyMenuView", so the two strings must stay the
        // same. This fragment is passed in to receive cell taps.
        ComponentMenuView componentMenuView = new ComponentMenuView(mContext, "CurrencyMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, componentMenuViewData, this);
        number_input_type2_bottom_sheet_select_currency_area.addView(componentMenuView);

        // 입력데이터 표시 설정
        this.inputAmountStringBuilder = new StringBuilder();

        // 상품 가격 설정
        double currentAmount = numberInputType2BottomSheetData.getItemCurrentInputAmount();

        // Formats without grouping and with up to eight fraction digits, dropping trailing zeros:
        // 1500.0 becomes "1500", 2.5 becomes "2.5", and 0.0 becomes "0". The keypad code treats
        // "0" as empty. Eight digits matches the fraction limit that inputAddProcess enforces.
        DecimalFormat numberFormat = new DecimalFormat("#.########");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(numberFormat.format(currentAmount));

        // Replaces the empty builder created above, so only this formatted text is edited from
        // here on.
        this.inputAmountStringBuilder = stringBuilder;

        // 제품 통화 설정
        componentMenuView.setMenuView(currencyCode);

        // 입력창 모드 타입
        setModeInfo(numberInputType2BottomSheetMode);
    }

    @Override
    public void onBackPressed() {
        MMUtil.log("NumberInputType2BottomSheet - onBackPressed()");
    }

    /**
     * Picks the title string for the mode; an unknown mode leaves the label empty. The text goes
     * through Html.fromHtml, so the title resources may contain markup.
     */
    private void setModeInfo(int modeType) {
        StringBuilder modeInfoStringBuilder = new StringBuilder();

        if (modeType == ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_PRODUCT_PRICE) {
            modeInfoStringBuilder.append(getString(R.string.number_input_type2_bottom_sheet_mode_product_price_title));
        } else if (modeType == ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_PRODUCT_DELIVERY_COST) {
            modeInfoStringBuilder.append(getString(R.string.number_input_type2_bottom_sheet_mode_delivery_cost_title));
        } else if (modeType == ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_MIN_AUCTION_PRICE) {
            modeInfoStringBuilder.append(getString(R.string.number_input_type2_bottom_sheet_mode_min_auction_price_title));
        } else if (modeType == ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_MAX_AUCTION_PRICE) {
            modeInfoStringBuilder.append(getString(R.string.number_input_type2_bottom_sheet_mode_max_auction_price_title));
        } else if (modeType == ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_AUCTION_PARTICIPATION_FEE) {
            modeInfoStringBuilder.append(getString(R.string.number_input_type2_bottom_sheet_mode_auction_room_participation_fee_title));
        } else if (modeType == ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_AUCTION_BIDDING_PRICE) {
            modeInfoStringBuilder.append(getString(R.string.number_input_type2_bottom_sheet_mode_auction_bidding_price_title));
        }

        // API 24 and later take a mode flag. Older releases only have the one-argument form, which
        // behaves like FROM_HTML_MODE_LEGACY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            number_input_type2_bottom_sheet_mode_info_textview.setText(Html.fromHtml(modeInfoStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            number_input_type2_bottom_sheet_mode_info_textview.setText(Html.fromHtml(modeInfoStringBuilder.toString()));
        }
    }

    @Override
    public void onClickMenuCell(ComponentMenuView componentMenuView, GenericMenuCell genericMenuCell, Object selectedItem) {
        // Only cells from the currency menu are handled, and only when the selected item is a
        // MenuCellButtonType2Item; its code becomes the active currency.
        if (componentMenuView.getViewId().equals("CurrencyMenuView") == true) {
            if (selectedItem instanceof MenuCellButtonType2Item) {
                currencyCode = ((MenuCellButtonType2Item) selectedItem).getMenuCellButtonCode();

                ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
                // The currency registered under the "KRW" product code allows no fraction. The dot
                // key stops working and any typed fraction is cut off, so "1250.75" becomes
                // "1250". Switching back to another currency does not restore the cut digits.
                if (currencyCode == productCodeData.getCode(ApplicationCommonData.PRODUCT_CURRENCY_CODE, "KRW")) { // 한국돈
                    ableFloatPosition = 0;

                    inputDeleteFloatProcess(0);
                } else {
                    // Any other currency allows eight fraction digits. The current text is only
                    // redrawn with the new currency name.
                    ableFloatPosition = 8;

                    setInputAmount(currencyCode, inputAmountStringBuilder.toString());
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 숫자패드 버튼 클릭 이벤트 처리
    ///////////////////////////////////////////////////////////////////////////

    private NumberInputType2BottomSheetListener numberInputType2BottomSheetListener = null;         // Fragment 리스너

    /**
     * Maximum number of digits allowed after the dot; 0 disables the dot key entirely.
     */
    private int ableFloatPosition = 8;                                                        // 입력 가능한 소수점 이하 자릿수
    private int numberInputType2BottomSheetMode;                                                    // 상품가격 입력 유형
    /**
     * Code of the selected currency. It is compared with the config item codes, used to look up
     * the displayed name, and returned to the listener.
     */
    private int currencyCode;                                                                       // 선택된 통화

    /**
     * Editable amount text made of digits with at most one dot. It is seeded in initView, and the
     * delete and clear handlers put back "0" whenever they empty it.
     */
    private StringBuilder inputAmountStringBuilder = null;

    /**
     * Receives the mode the sheet was opened with, the currency selected at completion and the
     * parsed amount. It is called before the sheet dismisses itself.
     */
    public interface NumberInputType2BottomSheetListener {
        void onNumberInputType2BottomSheet(NumberInputType2BottomSheet numberInputType2BottomSheet, int numberInputType2BottomSheetMode, int itemCurrencyCode, double amount);
    }

    /**
     * Routes each tap by the view's tag string. Cancel, complete and clear are debounced against
     * the last-click time kept in MainApplication, so a tap within MIN_CLICK_INTERVAL of the last
     * recorded click is ignored. Keypad keys are not debounced.
     */
    @Override
    public void onClick(View view) {
        if (view.getTag().equals("CANCEL_BUTTON")) { // 취소 선택
            if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
                return;
            }
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

            this.dismiss();
        } else if (view.getTag().equals("COMPLETE_BUTTON")) { // 완료 선택
            if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
                return;
            }
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

            // Without a listener, the complete button neither reports a value nor closes the
            // sheet.
            if (numberInputType2BottomSheetListener != null) {
                // Double.parseDouble accepts a trailing dot, so a pending "12." is reported as
                // 12.0.
                double amount = Double.parseDouble(inputAmountStringBuilder.toString());

                numberInputType2BottomSheetListener.onNumberInputType2BottomSheet(this, numberInputType2BottomSheetMode, currencyCode, amount);

                this.dismiss();
            }
        } else if (view.getTag().equals("CLEAR_BUTTON")) { // 전체 삭제
            if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
                return;
            }
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

            inputClearProcess();
        } else if (view.getTag().equals("KEYPAD_NUMBER_1")) { // 1
            inputAddProcess("1");
        } else if (view.getTag().equals("KEYPAD_NUMBER_2")) { // 2
            inputAddProcess("2");
        } else if (view.getTag().equals("KEYPAD_NUMBER_3")) { // 3
            inputAddProcess("3");
        } else if (view.getTag().equals("KEYPAD_NUMBER_4")) { // 4
            inputAddProcess("4");
        } else if (view.getTag().equals("KEYPAD_NUMBER_5")) { // 5
            inputAddProcess("5");
        } else if (view.getTag().equals("KEYPAD_NUMBER_6")) { // 6
            inputAddProcess("6");
        } else if (view.getTag().equals("KEYPAD_NUMBER_7")) { // 7
            inputAddProcess("7");
        } else if (view.getTag().equals("KEYPAD_NUMBER_8")) { // 8
            inputAddProcess("8");
        } else if (view.getTag().equals("KEYPAD_NUMBER_9")) { // 9
            inputAddProcess("9");
        } else if (view.getTag().equals("KEYPAD_NUMBER_0")) { // 0
            inputAddProcess("0");
        } else if (view.getTag().equals("KEYPAD_FUNCTION_DOT")) { // .
            inputDotProcess();
        } else if (view.getTag().equals("KEYPAD_FUNCTION_DELETE")) { // 삭제
            inputDeleteProcess();
        }
    }

    /**
     * Appends one digit unless a length or fraction limit stops it, then redraws the amount.
     */
    private void inputAddProcess(String inputNumber) {
        String stringValue = inputAmountStringBuilder.toString();

        int positionValue = stringValue.indexOf(".");
        if (positionValue == -1) { // 정수 자리 입력
            // With no dot, text that is already 15 characters long is refused. This caps the
            // integer part at 15 digits, which still fits the Long.parseLong in setInputAmount.
            if (stringValue.length() > 14) { // 입력 자릿수 제한
                return;
            }
        } else { // 소수점 자리 입력
            // For "12." the split drops the trailing empty piece and returns one element, so
            // neither check below runs and the first fraction digit is always accepted.
            String[] doubleArray = stringValue.split("\\.");

            if (doubleArray.length > 1) {
                // Integer and fraction digits together are capped the same way: "1234567890.12345"
                // holds 15 digits and accepts no more.
                if (doubleArray[0].length() + doubleArray[1].length() > 14) { // 입력 자릿수 제한
                    return;
                }

                // With eight digits allowed, "1.12345678" refuses a ninth.
                if (doubleArray[1].length() >= ableFloatPosition) { // 허용된 소수 자릿수까지 입력 가능
                    return;
                }
            }
        }

        // A lone "0" is a placeholder. A non-zero digit replaces it ("0" then 5 gives "5"), and
        // another 0 is ignored, so "00" never forms. "0." has two characters, so digits after it
        // are appended normally.
        if (inputAmountStringBuilder.length() == 1) {
            if (inputAmountStringBuilder.toString().trim().equals("0")) { // 맨 처음에는 0이 있으면 있는 자리의 위치의 값을 넣는다. (그 이후에는 0을 덧붙인다.)
                if (inputNumber.equals("0") == false) {
                    inputAmountStringBuilder.replace(0, 1, inputNumber);
                }
            } else {
                inputAmountStringBuilder.append(inputNumber);
            }
        } else {
            inputAmountStringBuilder.append(inputNumber);
        }

        setInputAmount(currencyCode, inputAmountStringBuilder.toString());
    }

    /**
     * Adds a dot only when fractions are allowed and no dot is present yet; pressing it a second
     * time just redraws.
     */
    private void inputDotProcess() {
        if (ableFloatPosition == 0) {
            return;
        }

        int positionValue = inputAmountStringBuilder.indexOf(".");
        if (positionValue == -1) {
            inputAmountStringBuilder.append(".");
        }

        setInputAmount(currencyCode, inputAmountStringBuilder.toString());
    }

    /**
     * Removes the last character and puts back "0" if the text becomes empty. Deleting from "7"
     * gives "0", and deleting from "0.5" gives "0.", which is shown with its trailing dot.
     */
    private void inputDeleteProcess() {
        int textLength = inputAmountStringBuilder.length();
        if (textLength > 0) {
            inputAmountStringBuilder.deleteCharAt(textLength - 1);

            if (inputAmountStringBuilder.toString().trim().equals("")) {
                inputAmountStringBuilder.append("0");
            }
        }

        setInputAmount(currencyCode, inputAmountStringBuilder.toString());
    }

    /**
     * Rebuilds the text as the integer part plus at most floatDigits fraction digits. With the 0
     * passed on switching to KRW, "12.34" and "12." both become "12". Text without a dot is left
     * unchanged and only redrawn.
     */
    private void inputDeleteFloatProcess(int floatDigits) {
        String stringValue = inputAmountStringBuilder.toString();

        int positionValue = stringValue.indexOf(".");
        if (positionValue != -1) { // 소수점 자리 입력
            String[] doubleArray = stringValue.split("\\.");

            if (doubleArray.length >= 1) { // 기존 잘못 입력된 값 제거
                int textLength = inputAmountStringBuilder.length();
                inputAmountStringBuilder.delete(0, textLength);

                inputAmountStringBuilder.append(doubleArray[0]);

                if (floatDigits > 0) {
                    // A shorter fraction is kept whole: with floatDigits 3, "1.2" stays as it is,
                    // while "1.23456" is cut to "1.234".
                    int useFloatDigits = floatDigits;
                    if (doubleArray[1].length() < floatDigits) {
                        useFloatDigits = doubleArray[1].length();
                    }

                    inputAmountStringBuilder.append(".").append(doubleArray[1].substring(0, useFloatDigits));
                }
            }
        }

        setInputAmount(currencyCode, inputAmountStringBuilder.toString());
    }

    /**
     * Resets the text to "0", which setInputAmount treats as empty: the clear button hides and
     * complete stops being clickable.
     */
    private void inputClearProcess() {
        int textLength = inputAmountStringBuilder.length();
        if (textLength > 0) {
            inputAmountStringBuilder.delete(0, textLength);

            if (inputAmountStringBuilder.toString().trim().equals("")) {
                inputAmountStringBuilder.append("0");
            }
        }

        setInputAmount(currencyCode, inputAmountStringBuilder.toString());
    }

    /**
     * Renders the text as bold, enlarged HTML. The integer part is grouped by thousands and the
     * fraction is copied digit for digit, so "1234567.50" shows as "1,234,567.50", followed by the
     * currency's local name. The integer part goes through Long.parseLong, so it must be a digit
     * string. The method then sets the button states.
     */
    protected void setInputAmount(int currencyType, String productPrice) {
        String currentLanguageKey = ((MainApplication) mContext).getCurrentLanguage();

        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("<big><b>");
        int positionValue = productPrice.indexOf(".");
        if (positionValue == -1) {
            stringBuilder.append(new DecimalFormat("#,###").format(Long.parseLong(productPrice)));
        } else {
            String[] doubleArray = productPrice.split("\\.");
            stringBuilder.append(new DecimalFormat("#,###").format(Long.parseLong(doubleArray[0])));
            // The dot is written even before any fraction digits exist, so a pending "12." stays
            // visible while typing.
            stringBuilder.append(".");
            if (doubleArray.length > 1) {
                stringBuilder.append(doubleArray[1]);
            }
        }
        stringBuilder.append("</b></big>");

        stringBuilder.append("<big>");
        // The currency name is looked up by currencyType in the product code data, in the current
        // language.
        stringBuilder.append(" ").append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, currencyType, currentLanguageKey));
        stringBuilder.append("</big>");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            number_input_type2_bottom_sheet_amount_textview.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            number_input_type2_bottom_sheet_amount_textview.setText(Html.fromHtml(stringBuilder.toString()));
        }

        String productPriceString = productPrice.trim();
        // Only the exact text "0" counts as empty. "0." or "0.00" enable completion like any other
        // value, and the listener then gets 0.0.
        if (productPriceString.equals("0")) {
            // 삭제 비활성화
            number_input_type2_bottom_sheet_clear_button.setVisibility(View.GONE);

            // 완료 비활성화
            number_input_type2_bottom_sheet_complete_button.setClickable(false);
            number_input_type2_bottom_sheet_complete_button.setBackgroundResource(R.drawable.rectangle_type_2);           // 백그라운드
            number_input_type2_bottom_sheet_complete_button_iconview.setVisibility(View.GONE);                              // 아이콘
            number_input_type2_bottom_sheet_complete_button_titleview.setText(getString(R.string.number_input_type2_bottom_sheet_complete_button_title));         // 텍스트

            // The text colour also marks the empty state: base_color_type3 for "0",
            // base_color_type5 otherwise.
            number_input_type2_bottom_sheet_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        } else {
            // 삭제 활성화
            number_input_type2_bottom_sheet_clear_button.setVisibility(View.VISIBLE);

            // 완료 활성화
            number_input_type2_bottom_sheet_complete_button.setClickable(true);
            number_input_type2_bottom_sheet_complete_button.setBackgroundResource(R.drawable.ripple_button_type_1006_2);    // 백그라운드
            number_input_type2_bottom_sheet_complete_button_iconview.setVisibility(View.GONE);                              // 아이콘
            number_input_type2_bottom_sheet_complete_button_titleview.setText(getString(R.string.number_input_type2_bottom_sheet_complete_button_title));         // 텍스트

            number_input_type2_bottom_sheet_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        }
    }
}
