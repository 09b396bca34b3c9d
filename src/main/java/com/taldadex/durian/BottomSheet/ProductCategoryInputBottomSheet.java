/*
 * Shows a bottom sheet that cannot be hidden, where the user picks one product category and gets
 * the chosen code back through a listener. newInstance stores the mode, the starting code and the
 * listener. onCreateView inflates the layout once, stops the sheet from hiding after layout, and
 * calls initView. initView builds one ComponentMenuView grid for the used, OTC or game mode and
 * preselects a cell. Taps on cells arrive in onClickMenuCell, which updates the title and keeps
 * the code in transactionCategory. The complete button passes the mode and that code to the
 * listener; cancel only dismisses.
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
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentMenuViewData;
import com.taldadex.durian.Components.ComponentMenuView;
import com.taldadex.durian.Components.MenuCell.GenericMenuCell;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType1Item;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType2Item;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.DataType.LineBorderAndColorDataType;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Data.DataType.RowColumnDataType;
import com.taldadex.durian.Data.InnerLineOptionData;
import com.taldadex.durian.Data.OuterLineOptionData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment listens to its own cancel and complete buttons through onClick, and to the grid
 * built in initView through onClickMenuCell.
 */
public class ProductCategoryInputBottomSheet extends GenericBottomSheetDialogFragment implements View.OnClickListener, ComponentMenuView.ComponentMenuViewListener {

    // 뷰 선언
    private View mainView;
    /**
     * Looked up in initView; setInformationTitleTextView writes to it, so it must not run before
     * initView.
     */
    private TextView product_category_input_bottom_sheet_title_textview;
    /**
     * Holds the single ComponentMenuView that initView adds for the current mode.
     */
    private FrameLayout product_category_input_bottom_sheet_category_area;
    private FrameLayout product_category_input_bottom_sheet_cancel_button;
    private FrameLayout product_category_input_bottom_sheet_complete_button;

    // 데이터 선언
    private ProductCategoryInputBottomSheetData productCategoryInputBottomSheetData;

    // 변수
    private ProductCategoryInputBottomSheetListener productCategoryInputBottomSheetListener = null;

    /**
     * The selected category code, sent to the listener when complete is pressed. It is -1 until
     * onClickMenuCell stores a cell's code, and it stays -1 if the mode matches none of the three
     * branches in initView.
     */
    private int transactionCategory = -1;

    /**
     * Assigns the data and listener straight to fields. The data must not be null, because
     * initView reads its mode and code without checking.
     */
    public static ProductCategoryInputBottomSheet newInstance(ProductCategoryInputBottomSheetData productCategoryInputBottomSheetData, ProductCategoryInputBottomSheetListener productCategoryInputBottomSheetListener) {
        ProductCategoryInputBottomSheet productCategoryInputBottomSheet = new ProductCategoryInputBottomSheet();
        productCategoryInputBottomSheet.productCategoryInputBottomSheetData = productCategoryInputBottomSheetData;
        productCategoryInputBottomSheet.productCategoryInputBottomSheetListener = productCategoryInputBottomSheetListener;
        return productCategoryInputBottomSheet;
    }


    /**
     * The mainView null check inflates the layout and runs initView only on the first call. Later
     * calls return the same view, so the grid is never built twice for one instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // mainView 가져오기 (xml 가져오기)
        if (mainView == null) {
            // inflate 부분
            mainView = inflater.inflate(R.layout.bottom_sheet_product_category_input, container, false);

            // 글로벌 변수 중에 mContext 가져오기
            mContext = getActivity().getApplicationContext();

            // 레이아웃이 잡히면 Bottom Sheet 를 숨길 수 없도록 설정
            mainView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // Runs after layout. By then the BottomSheetDialog has placed the content inside
                // its standard design_bottom_sheet frame, so that frame can be found.
                @Override
                public void onGlobalLayout() {
                    // The behavior is read from the dialog's frame rather than from mainView,
                    // because the Material dialog attaches BottomSheetBehavior to that frame.
                    BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout)((BottomSheetDialog)getDialog()).findViewById(R.id.design_bottom_sheet));
                    // With hideable off, dragging the sheet down cannot push it into the hidden
                    // state.
                    behavior.setHideable(false);
                    // The callback's two methods are empty, so state changes and sliding cause no
                    // extra action.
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

            // 화면 세팅하는 부분
            initView();
        }
        // mContext must be set from the activity's application context before initView runs,
        // because initView and onClick cast mContext to MainApplication.
        return mainView;
    }

    /**
     * Resets the selection to -1, wires both buttons, reads the app language and the product code
     * table, then builds the grid for the mode in the data. Each branch preselects a cell: the
     * first item when the incoming code equals the NONE code, and the incoming code otherwise.
     */
    @Override
    protected void initView() {

        // 거래분류 값
        transactionCategory = -1;

        // 버튼에 대한 초기값과 이벤트 세팅
        product_category_input_bottom_sheet_cancel_button = (FrameLayout) mainView.findViewById(R.id.product_category_input_bottom_sheet_cancel_button);
        // Clicks go to onClick, which tells the two buttons apart by their view tags, not by their
        // ids.
        product_category_input_bottom_sheet_cancel_button.setOnClickListener(this);
        product_category_input_bottom_sheet_complete_button = (FrameLayout) mainView.findViewById(R.id.product_category_input_bottom_sheet_complete_button);
        product_category_input_bottom_sheet_complete_button.setOnClickListener(this);

        // textView 에 대한 초기값과 이벤트 세팅
        product_category_input_bottom_sheet_title_textview = (TextView) mainView.findViewById(R.id.product_category_input_bottom_sheet_title_textview);

        // 글로벌 변수 불러오기
        String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();
        // Each cell gets its numeric code and its name in the current language from this table,
        // using the category key string passed for that item.
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        // 파라미터의 모드에 따라 카테고리 메뉴 구성하기
        product_category_input_bottom_sheet_category_area = (FrameLayout) mainView.findViewById(R.id.product_category_input_bottom_sheet_category_area);
        // Used mode has fourteen category cells.
        if (productCategoryInputBottomSheetData.getProductCategoryInputBottomSheetMode() == ApplicationCommonData.PRODUCT_CATEGORY_INPUT_BOTTOM_SHEET_MODE_USED) {

            // clickTypeList 데이터 구성하기 (사용중카테고리)
            List clickTypeList = new ArrayList<>();
            // Every item takes the same arguments in order: key, cell type, two drawables, the
            // code looked up for that key, the local name, the selector link type and two empty
            // strings.
            MenuCellButtonType1Item womanItem = new MenuCellButtonType1Item("WOMAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_2_s, R.drawable.icon_category_used_2_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "WOMAN"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "WOMAN", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            MenuCellButtonType1Item manItem = new MenuCellButtonType1Item("MAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_3_s, R.drawable.icon_category_used_3_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "MAN"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "MAN", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            MenuCellButtonType1Item fashionItem = new MenuCellButtonType1Item("FASHION", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_4_s, R.drawable.icon_category_used_4_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "FASHION"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "FASHION", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            MenuCellButtonType1Item beautyItem = new MenuCellButtonType1Item("BEAUTY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_5_s, R.drawable.icon_category_used_5_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "BEAUTY"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "BEAUTY", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            MenuCellButtonType1Item babyItem = new MenuCellButtonType1Item("BABY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_6_s, R.drawable.icon_category_used_6_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "BABY"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "BABY", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            MenuCellButtonType1Item sportsItem = new MenuCellButtonType1Item("SPORTS", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_7_s, R.drawable.icon_category_used_7_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "SPORTS"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "SPORTS", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            MenuCellButtonType1Item electronicItem = new MenuCellButtonType1Item("ELECTRONIC", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_8_s, R.drawable.icon_category_used_8_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "ELECTRONIC"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "ELECTRONIC", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            MenuCellButtonType1Item livingItem = new MenuCellButtonType1Item("LIVING", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_9_s, R.drawable.icon_category_used_9_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "LIVING"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "LIVING", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            MenuCellButtonType1Item bookItem = new MenuCellButtonType1Item("BOOK", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_10_s, R.drawable.icon_category_used_10_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "BOOK"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "BOOK", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            MenuCellButtonType1Item hobbyItem = new MenuCellButtonType1Item("HOBBY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_11_s, R.drawable.icon_category_used_11_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "HOBBY"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "HOBBY", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            MenuCellButtonType1Item toyItem = new MenuCellButtonType1Item("TOY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_12_s, R.drawable.icon_category_used_12_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "TOY"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "TOY", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            MenuCellButtonType1Item carItem = new MenuCellButtonType1Item("CAR", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_13_s, R.drawable.icon_category_used_13_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "CAR"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "CAR", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            MenuCellButtonType1Item contentsItem = new MenuCellButtonType1Item("CONTENTS", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_14_s, R.drawable.icon_category_used_14_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "CONTENTS"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "CONTENTS", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            MenuCellButtonType1Item otherItem = new MenuCellButtonType1Item("OTHER", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_15_s, R.drawable.icon_category_used_15_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "OTHER"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "OTHER", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            // The order of adds is the order of cells in the grid. Woman comes first, so it is the
            // default pick when no category is given.
            clickTypeList.add(womanItem);
            clickTypeList.add(manItem);
            clickTypeList.add(fashionItem);
            clickTypeList.add(beautyItem);
            clickTypeList.add(babyItem);
            clickTypeList.add(sportsItem);
            clickTypeList.add(electronicItem);
            clickTypeList.add(livingItem);
            clickTypeList.add(bookItem);
            clickTypeList.add(hobbyItem);
            clickTypeList.add(toyItem);
            clickTypeList.add(carItem);
            clickTypeList.add(contentsItem);
            // The 3 by 5 layout passed below leaves room for these 14 items.
            clickTypeList.add(otherItem);

            // commonComponentData 데이터 구성하기 (배경색상은 FFFFFF)
            CommonComponentData commonComponentData = new CommonComponentData(0, 0, "#FFFFFF",
                    new MarginDataType(0, 0, 0, 0),
                    new PaddingDataType(20, 10, 20, 20));

            // componentMenuViewData 데이터 구성하기
            ComponentMenuViewData componentButtonData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE1, commonComponentData,
                    new OuterLineOptionData(new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0)),
                    new InnerLineOptionData(new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0)),
                    new RowColumnDataType(3, 5), clickTypeList);

            // componentMenuView 데이터 구성하기
            ComponentMenuView componentMenuView = new ComponentMenuView(mContext, "UsedCategoryMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, componentButtonData, this);

            // 버튼 추가하기
            product_category_input_bottom_sheet_category_area.addView(componentMenuView);

            // 카테고리 값이 없다면(NONE) 첫 번째 항목을, 있다면 해당 카테고리를 선택하기
            if (productCategoryInputBottomSheetData.getCategoryCode() == productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE")) {
                // For example, data built with the NONE code opens with the woman cell selected.
                componentMenuView.setMenuView(womanItem.getMenuCellButtonCode());
            } else {
                // The incoming code is passed as is, so it is expected to match the code of one of
                // the items above.
                componentMenuView.setMenuView(productCategoryInputBottomSheetData.getCategoryCode());
            }
        } else if (productCategoryInputBottomSheetData.getProductCategoryInputBottomSheetMode() == ApplicationCommonData.PRODUCT_CATEGORY_INPUT_BOTTOM_SHEET_MODE_OTC) {

            // clickTypeList 데이터 구성하기 (OTC카테고리는 OTC 하나이다)
            List clickTypeList = new ArrayList<>();
            // OTC mode has a single cell and uses the Type2 item class. onClickMenuCell only
            // accepts that class for this view id.
            MenuCellButtonType2Item otcItem = new MenuCellButtonType2Item("OTC", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_3, R.drawable.rectangle_round_type_17, R.drawable.rectangle_round_type_0, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "OTC"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "OTC", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            clickTypeList.add(otcItem);

            // commonComponentData 데이터 구성하기 (배경색상은 F6F6F6)
            CommonComponentData commonComponentData = new CommonComponentData(0, 205, "#F6F6F6",
                    new MarginDataType(0, 0, 0, 0),
                    new PaddingDataType(20, 10, 20, 20));

            // componentMenuViewData 데이터 구성하기
            ComponentMenuViewData componentButtonData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE1, commonComponentData,
                    new OuterLineOptionData(new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0)),
                    new InnerLineOptionData(new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0)),
                    new RowColumnDataType(1, 3), clickTypeList);

            // componentMenuView 데이터 구성하기
            ComponentMenuView componentMenuView = new ComponentMenuView(mContext, "OTCCategoryMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, componentButtonData, this);

            // 버튼 추가하기
            product_category_input_bottom_sheet_category_area.addView(componentMenuView);

            // 카테고리 값이 없다면(NONE) 첫 번째 항목을, 있다면 해당 카테고리를 선택하기
            if (productCategoryInputBottomSheetData.getCategoryCode() == productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE")) {
                // With only one cell, both branches here select the same OTC code unless a
                // different code was passed in.
                componentMenuView.setMenuView(otcItem.getMenuCellButtonCode());
            } else {
                componentMenuView.setMenuView(productCategoryInputBottomSheetData.getCategoryCode());
            }
        } else if (productCategoryInputBottomSheetData.getProductCategoryInputBottomSheetMode() == ApplicationCommonData.PRODUCT_CATEGORY_INPUT_BOTTOM_SHEET_MODE_GAME) {

            // clickTypeList 데이터 구성하기 (게임카테고리는 게임아이템/게임머니/게임기타 로 나뉜다)
            List clickTypeList = new ArrayList<>();
            // Game mode has three Type2 cells: game item, game money and game other, in that
            // order.
            MenuCellButtonType2Item gameItem = new MenuCellButtonType2Item("GAMEITEM", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_3, R.drawable.rectangle_round_type_17, R.drawable.rectangle_round_type_0, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "GAMEITEM"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "GAMEITEM", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            MenuCellButtonType2Item gameMoneyItem = new MenuCellButtonType2Item("GAMEMONEY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_3, R.drawable.rectangle_round_type_17, R.drawable.rectangle_round_type_0, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "GAMEMONEY"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "GAMEMONEY", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            MenuCellButtonType2Item gameETCItem = new MenuCellButtonType2Item("GAMEETC", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_3, R.drawable.rectangle_round_type_17, R.drawable.rectangle_round_type_0, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "GAMEETC"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "GAMEETC", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            clickTypeList.add(gameItem);
            clickTypeList.add(gameMoneyItem);
            clickTypeList.add(gameETCItem);

            // commonComponentData 데이터 구성하기 (배경색상은 F6F6F6)
            CommonComponentData commonComponentData = new CommonComponentData(0, 205, "#F6F6F6",
                    new MarginDataType(0, 0, 0, 0),
                    new PaddingDataType(20, 10, 20, 20));

            // componentMenuViewData 데이터 구성하기
            ComponentMenuViewData componentButtonData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE1, commonComponentData,
                    new OuterLineOptionData(new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0)),
                    new InnerLineOptionData(new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0)),
                    new RowColumnDataType(1, 3), clickTypeList);

            // componentMenuView 데이터 구성하기
            ComponentMenuView componentMenuView = new ComponentMenuView(mContext, "GameCategoryMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, componentButtonData, this);

            // 버튼 추가하기
            product_category_input_bottom_sheet_category_area.addView(componentMenuView);

            // 카테고리 값이 없다면(NONE) 첫 번째 항목을, 있다면 해당 카테고리를 선택하기
            if (productCategoryInputBottomSheetData.getCategoryCode() == productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE")) {
                // Game item is the default when the incoming code is NONE.
                componentMenuView.setMenuView(gameItem.getMenuCellButtonCode());
            } else {
                componentMenuView.setMenuView(productCategoryInputBottomSheetData.getCategoryCode());
            }
        }


    }

    /**
     * Back presses are only logged here.
     */
    @Override public void onBackPressed() {
        // 백버튼 이벤트
        MMUtil.log("ProductCategoryInputBottomSheet - onBackPressed()");
    }

    /**
     * Puts the title inside big and bold tags and renders it as HTML, so any markup already in the
     * title is interpreted too. For example, "Book" becomes "<big><b>Book</b></big>" and shows as
     * large bold text.
     */
    public void setInformationTitleTextView(String title) {
        // 텍스트 뷰에는 전달받은 title 값이 들어가도록 설정
        // Html.fromHtml() 를 중간에 추가하면 <b> 태그를 해석하여 입력한 텍스트중 bold 처리를 합니다
        StringBuilder informationTitleTextBuilder = new StringBuilder();
        informationTitleTextBuilder.append("<big><b>");
        informationTitleTextBuilder.append(title);
        informationTitleTextBuilder.append("</b></big>");
        // From Android N the two-argument fromHtml with legacy mode is used; older versions only
        // have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            product_category_input_bottom_sheet_title_textview.setText(Html.fromHtml(informationTitleTextBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            product_category_input_bottom_sheet_title_textview.setText(Html.fromHtml(informationTitleTextBuilder.toString()));
        }
    }

    /**
     * A tap closer than MIN_CLICK_INTERVAL to the last recorded tap is ignored. The last-click
     * time is kept on the MainApplication instance, so anything else that reads or writes that
     * field shares the same gate.
     */
    @Override public void onClick(View v) {

        // 중복 클릭 방지 시간 설정
        // 이전 클릭 시간을 받아와서 0.6초 이내에는 중복 클릭을 방지한다
        // 단위는 1/1,000초(밀리초) 이다. 현재는 0.6초 정도로 해두자
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            // A tap that is ignored does not update the stored time, so the interval is still
            // measured from the last tap that was accepted.
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // 버튼에 대한 클릭 이벤트 실행
        if (v.getTag().equals("CANCEL_BUTTON")) {
            // The cancel button closes the sheet without calling the listener.
            dismiss();
        } else if (v.getTag().equals("COMPLETE_BUTTON")) {
            // Without a listener, the complete button neither reports nor dismisses, and the sheet
            // stays open.
            if (productCategoryInputBottomSheetListener != null) {
                // Sends the mode unchanged, together with whatever code onClickMenuCell stored
                // last, which is -1 if no cell was tapped.
                productCategoryInputBottomSheetListener.onProductCategoryInputBottomSheet(this, productCategoryInputBottomSheetData.getProductCategoryInputBottomSheetMode(), transactionCategory);
                dismiss();
            }
        }
    }

    /**
     * Uses the view id strings given to each ComponentMenuView in initView to find which grid was
     * tapped. The instanceof check makes sure the cast matches the item class that grid was built
     * with.
     */
    @Override public void onClickMenuCell(ComponentMenuView componentMenuView, GenericMenuCell view, Object object) {

        // 각 화면별로 테이블의 셀이 선택되었을때 방어적으로 분기를 주자, 뷰정보랑 오브젝트 정보를 보고 방어적으로 처리
        if (componentMenuView.getViewId().equals("UsedCategoryMenuView")) {

            // 선택된 셀의 제목을 표시하고 카테고리 코드를 저장하기
            if (object instanceof MenuCellButtonType1Item) {
                // For example, tapping the book cell shows its local name as the title and stores
                // the BOOK code for the complete button.
                MenuCellButtonType1Item itemData = (MenuCellButtonType1Item) object;
                setInformationTitleTextView(itemData.getMenuCellButtonTitle());
                transactionCategory = itemData.getMenuCellButtonCode();
            }
        } else if (componentMenuView.getViewId().equals("OTCCategoryMenuView")) {

            // 선택된 셀의 제목을 표시하고 카테고리 코드를 저장하기
            if (object instanceof MenuCellButtonType2Item) {
                // This branch works the same way as the used branch, but with the Type2 item
                // class.
                MenuCellButtonType2Item itemData = (MenuCellButtonType2Item) object;
                setInformationTitleTextView(itemData.getMenuCellButtonTitle());
                transactionCategory = itemData.getMenuCellButtonCode();
            }
        } else if (componentMenuView.getViewId().equals("GameCategoryMenuView")) {

            // 선택된 셀의 제목을 표시하고 카테고리 코드를 저장하기
            if (object instanceof MenuCellButtonType2Item) {
                MenuCellButtonType2Item itemData = (MenuCellButtonType2Item) object;
                setInformationTitleTextView(itemData.getMenuCellButtonTitle());
                transactionCategory = itemData.getMenuCellButtonCode();
            }
        }
    }

    // 인터페이스 선언
    public interface ProductCategoryInputBottomSheetListener {
        /**
         * Receives the sheet, the mode it was opened with, and the selected code, or -1 when
         * nothing was selected.
         */
        void onProductCategoryInputBottomSheet(ProductCategoryInputBottomSheet productCategoryInputBottomSheet, int productCategoryInputBottomSheetMode, int transactionCategory);
    }
}
