/*
 * Search header built entirely in initView. It has two filter buttons that this class handles
 * itself, a grid menu of eight product categories, and four title-link rows. Category taps and
 * title-link taps reach the owner through anonymous listeners. Filter taps go through onClick,
 * which throttles clicks using a timestamp stored on MainApplication and maps the tapped view's
 * tag to FILTER_LEFT_BUTTON or FILTER_RIGHT_BUTTON. The context given to the constructor must be
 * the MainApplication instance, because both setup and onClick cast it. The lifecycle overrides
 * only write a log line.
 */
package com.taldadex.durian.Holders.InnerView;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentMenuViewData;
import com.taldadex.durian.Components.ComponentData.ComponentTitleLinkViewData;
import com.taldadex.durian.Components.ComponentMenuView;
import com.taldadex.durian.Components.ComponentTitleLinkView;
import com.taldadex.durian.Components.MenuCell.GenericMenuCell;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType1Item;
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

public class InnerViewHeaderLuxurySearchView extends GenericInnerView implements View.OnClickListener {

    /**
     * Values sent as the tag argument of onClickFilterButton. When the tapped view's tag matches
     * neither expected string, onClick sends 0 instead.
     */
    public static final int FILTER_LEFT_BUTTON = 10011;
    public static final int FILTER_RIGHT_BUTTON = 10021;

    /**
     * Implemented by the owner. Each method covers one of the three kinds of tap this header
     * produces: filter button, category cell and title-link row.
     */
    public interface InnerViewHeaderSearchViewListener {
        public void onClickFilterButton(InnerViewHeaderLuxurySearchView view, int tag);

        public void onClickMenuCell(ComponentMenuView view, GenericMenuCell cell, Object tag);

        public void onClickComponentTitleLinkView(ComponentTitleLinkView titleLinkView, int tag);
    }

    //--------------------------------------
    // Members
    //--------------------------------------
    private InnerViewHeaderSearchViewListener innerViewHeaderSearchViewListener = null;

    /**
     * Both buttons send their clicks to this class's onClick, which tells them apart by tag rather
     * than by id.
     */
    private FrameLayout inner_view_header_search_view_filter_left_button, inner_view_header_search_view_filter_right_button;
    /**
     * Labels inside the two filter buttons; setFilterLeftInfo and setFilterRightInfo write to
     * them.
     */
    private TextView inner_view_header_search_view_filter_left_textview, inner_view_header_search_view_filter_right_textview;

    private LinearLayout inner_view_header_front_type_category_area, fragment_mymenu_container;
    private FrameLayout inner_view_header_front_type_category_view;
    /**
     * Kept as a field so the delayed runnable in the category listener can still reach the menu
     * after initView has returned.
     */
    private ComponentMenuView compoentMenuViewCategoryType;

    //--------------------------------------
    // Cycle
    //--------------------------------------
    public InnerViewHeaderLuxurySearchView(Context context, InnerViewHeaderSearchViewListener aInnerViewHeaderSearchViewListener) {
        super(context);

        // With a null listener the field stays null, and filter, category and title-link taps are
        // all dropped.
        if (aInnerViewHeaderSearchViewListener != null) {
            innerViewHeaderSearchViewListener = aInnerViewHeaderSearchViewListener;
        }

        initView();
    }

    @Override
    protected void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, inflate returns this view itself, so every findViewById
        // below searches this view's children.
        ViewGroup contentsMain = (ViewGroup) inflater.inflate(R.layout.inner_view_header_search_view, this, true);


        inner_view_header_search_view_filter_left_button = (FrameLayout) contentsMain.findViewById(R.id.inner_view_header_search_view_filter_left_button);
        // This view is the click handler, so onClick must be able to tell the left button from the
        // right one by its tag.
        inner_view_header_search_view_filter_left_button.setOnClickListener(this);
        inner_view_header_search_view_filter_left_textview = contentsMain.findViewById(R.id.inner_view_header_search_view_filter_left_textview);

        inner_view_header_search_view_filter_right_button = (FrameLayout) contentsMain.findViewById(R.id.inner_view_header_search_view_filter_right_button);
        inner_view_header_search_view_filter_right_button.setOnClickListener(this);
        inner_view_header_search_view_filter_right_textview = contentsMain.findViewById(R.id.inner_view_header_search_view_filter_right_textview);


        inner_view_header_front_type_category_area = contentsMain.findViewById(R.id.inner_view_header_front_type_category_area);

        //카테고리 생성
        inner_view_header_front_type_category_view = contentsMain.findViewById(R.id.inner_view_header_front_type_category_view);



        //카테고리 메뉴
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();
        // The product codes and the language both come from the context cast to MainApplication;
        // any other kind of context fails here with a ClassCastException.
        String languageCode = ((MainApplication)mContext).getCurrentLanguage();
        //카테고리 메뉴
        List menuCellCategoryItemList = new ArrayList<>();
        // Each item gets a key string, the button cell type, two drawables, and the code and
        // localized name looked up under PRODUCT_CATEGORY with that same key, plus the
        // selector-button link type. The eight items are handed to the menu in the order they are
        // added.
        menuCellCategoryItemList.add(new MenuCellButtonType1Item("ALL", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_1_s, R.drawable.icon_category_used_1_n ,  productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "ALL") ,  productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "ALL", languageCode) , ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON , "", ""));
        menuCellCategoryItemList.add(new MenuCellButtonType1Item("BAG", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_18_s, R.drawable.icon_category_used_18_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "BAG") ,  productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "BAG", languageCode) , ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON , "", ""));
        menuCellCategoryItemList.add(new MenuCellButtonType1Item("ACCESSORIES", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_20_s, R.drawable.icon_category_used_20_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "ACCESSORIES") ,  productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "ACCESSORIES", languageCode) , ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON , "", ""));
        menuCellCategoryItemList.add(new MenuCellButtonType1Item("WATCH", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_17_s, R.drawable.icon_category_used_17_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "WATCH") ,  productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "WATCH", languageCode) , ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON , "", ""));
        menuCellCategoryItemList.add(new MenuCellButtonType1Item("JEWELRY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_19_s, R.drawable.icon_category_used_19_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "JEWELRY") ,  productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "JEWELRY", languageCode) , ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON , "", ""));
        menuCellCategoryItemList.add(new MenuCellButtonType1Item("WOMAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_2_s, R.drawable.icon_category_used_2_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "WOMAN") ,  productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "WOMAN", languageCode) , ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON , "", ""));
        menuCellCategoryItemList.add(new MenuCellButtonType1Item("MAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_3_s, R.drawable.icon_category_used_3_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "MAN") ,  productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "MAN", languageCode) , ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON , "", ""));
        menuCellCategoryItemList.add(new MenuCellButtonType1Item("OTHER", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_15_s, R.drawable.icon_category_used_15_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "OTHER") ,  productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "OTHER", languageCode) , ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON , "", ""));

        // Passes a category tap to the owner first, then schedules a reset of the menu's selection
        // state.
        ComponentMenuView.ComponentMenuViewListener componentMenuViewListener = new ComponentMenuView.ComponentMenuViewListener() {
            @Override
            public void onClickMenuCell(ComponentMenuView componentMenuView, GenericMenuCell genericMenuCell, Object data) {
                if (innerViewHeaderSearchViewListener != null) {
                    innerViewHeaderSearchViewListener.onClickMenuCell(componentMenuView, genericMenuCell, data);
                }

                // A Handler made with no arguments posts to the looper of the thread that built
                // this view. About 500 ms after the listener has handled the click, the runnable
                // calls setMenuView(-1) on the category menu.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the field when the runnable runs. The field is assigned in
                        // initView, before any tap can arrive.
                        compoentMenuViewCategoryType.setMenuView(-1);
                    }
                }, 500);
            }
        };
        // Styling shared by the category menu: white background, zero size values, a margin set
        // containing -10, and 20 on every padding side.
        CommonComponentData commonComponentData = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0,-10,0,0), new PaddingDataType(20, 20, 20, 20));
        OuterLineOptionData outerLineOptionData = new OuterLineOptionData(
                new LineBorderAndColorDataType(0),
                new LineBorderAndColorDataType(0),
                new LineBorderAndColorDataType(0),
                new LineBorderAndColorDataType(0));

        // The menu gets zero-width outer and inner lines, row and column data of 2 and 5, and the
        // eight category items.
        ComponentMenuViewData componentMenuViewData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE1, commonComponentData, outerLineOptionData, new InnerLineOptionData(new LineBorderAndColorDataType(0) , new LineBorderAndColorDataType(0)), new RowColumnDataType(2 , 5), menuCellCategoryItemList);
        compoentMenuViewCategoryType = new ComponentMenuView(mContext, "UsedCategoryMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, componentMenuViewData, componentMenuViewListener);

        // The category menu becomes the only child this code adds to the category view.
        inner_view_header_front_type_category_view.addView(compoentMenuViewCategoryType);


        //하단 메뉴링크

        fragment_mymenu_container = contentsMain.findViewById(R.id.fragment_mymenu_container);

        // One listener serves all four title-link rows and passes the view and tag through
        // unchanged, so the owner must tell the rows apart from those.
        ComponentTitleLinkView.ComponentTitleLinkViewListener componentTitleLinkViewListener = new ComponentTitleLinkView.ComponentTitleLinkViewListener() {
            @Override
            public void onClickComponentTitleLinkView(ComponentTitleLinkView componentTitleLinkView, int tag) {
                if (innerViewHeaderSearchViewListener != null) {
                    innerViewHeaderSearchViewListener.onClickComponentTitleLinkView(componentTitleLinkView, tag);
                }
            }
        };


        //-----------------------
        //공지사항


        CommonComponentData commonComponentDataNotice = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0,0,0,0), new PaddingDataType(0, 0, 0, 0));
        // Each row uses a height of 56, a white background, a menu icon and a title taken from
        // string resources.
        ComponentTitleLinkViewData componentTitleLinkViewDataNoticeMenu = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, commonComponentDataNotice, R.drawable.icon_menu_notice, mContext.getString(R.string.fragment_mymenu_title_link_view_notice_menu));

        ComponentTitleLinkView componentTitleLinkViewNoticeMenu = new ComponentTitleLinkView(mContext, "NoticeMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW , componentTitleLinkViewDataNoticeMenu, componentTitleLinkViewListener);
        // The container shows the rows in the order they are added: notice, FAQ, inquiry, then
        // event.
        fragment_mymenu_container.addView(componentTitleLinkViewNoticeMenu);



        //-----------------------
        //자주하는질문

        CommonComponentData commonComponentDataFaq = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0,0,0,0), new PaddingDataType(0, 0, 0, 0));
        ComponentTitleLinkViewData componentTitleLinkViewDataFaqMenu = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, commonComponentDataFaq, R.drawable.icon_menu_faq,  mContext.getString(R.string.fragment_mymenu_title_link_view_faq_menu));

        // The second row follows the same pattern as the first, with only the icon, title and name
        // changed.
        ComponentTitleLinkView componentTitleLinkViewFaqMenu = new ComponentTitleLinkView(mContext, "FaqMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW , componentTitleLinkViewDataFaqMenu, componentTitleLinkViewListener);
        fragment_mymenu_container.addView(componentTitleLinkViewFaqMenu);


        //-----------------------
        //1:1 질문

        CommonComponentData commonComponentDataInquiry = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0,0,0,0), new PaddingDataType(0, 0, 0, 0));
        ComponentTitleLinkViewData componentTitleLinkViewDataInquiryMenu = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, commonComponentDataInquiry, R.drawable.icon_menu_inquiry, mContext.getString(R.string.fragment_mymenu_title_link_view_inquiry_menu));

        ComponentTitleLinkView componentTitleLinkViewInquiryMenu = new ComponentTitleLinkView(mContext, "InquiryMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW , componentTitleLinkViewDataInquiryMenu, componentTitleLinkViewListener);
        // The third row uses the same styling and the same shared listener as the others.
        fragment_mymenu_container.addView(componentTitleLinkViewInquiryMenu);



        //-----------------------
        //이벤트

        CommonComponentData commonComponentDataEvent = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0,0,0,0), new PaddingDataType(0, 0, 0, 0));
        ComponentTitleLinkViewData componentTitleLinkViewDataEventMenu = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, commonComponentDataEvent, R.drawable.icon_menu_event, mContext.getString(R.string.fragment_mymenu_title_link_view_event_menu));

        ComponentTitleLinkView componentTitleLinkViewEventMenu = new ComponentTitleLinkView(mContext, "EventMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW , componentTitleLinkViewDataEventMenu, componentTitleLinkViewListener);
        // The event row is added last, so it appears at the bottom of the container.
        fragment_mymenu_container.addView(componentTitleLinkViewEventMenu);
    }

    @Override
    public void startView() {
        // Start, stop, destroy and reload only write a log line, because this header has nothing
        // to start or release.
        MMUtil.log("InnerViewHeaderSearchView - startView()");
    }

    @Override
    public void stopView() {
        MMUtil.log("InnerViewHeaderSearchView - stopView()");
    }

    @Override
    protected void destroyView() {
        MMUtil.log("InnerViewHeaderSearchView - destroyView()");
    }

    @Override
    public void reloadView() {
        MMUtil.log("InnerViewHeaderSearchView - reloadView()");
    }

    //--------------------------------------
    // Public Functions
    //--------------------------------------
    public void setFilterLeftInfo(int type, int sortType, int chatterPostId) {

        //TODO 필터 관련 처리 필요


        String filterLabel = "";

        // 24
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 (N) and later, the two-argument fromHtml is used with flags set to 0.
            // Older versions only offer the one-argument form.
            inner_view_header_search_view_filter_left_textview.setText(Html.fromHtml(filterLabel, 0));
        } else {
            inner_view_header_search_view_filter_left_textview.setText(Html.fromHtml(filterLabel));
        }
    }

    public void setFilterRightInfo(int sortType) {
        //TODO 필터관련 처리 필요
        String filterLabel = "";

        // 24
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Uses the same version split as the left label so both labels are parsed the same
            // way.
            inner_view_header_search_view_filter_right_textview.setText(Html.fromHtml(filterLabel, 0));
        } else {
            inner_view_header_search_view_filter_right_textview.setText(Html.fromHtml(filterLabel));
        }
    }


    //--------------------------------------
    // Listener
    //--------------------------------------
    @Override
    public void onClick(View view) {

        //중복클릭제한
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            // elapsedRealtime is monotonic, so changes to the device clock don't affect the gap.
            // The last-click time lives on MainApplication and is shared by anything that sets it.
            // For example, with the last click at 5000 ms and this one at 5200 ms, the gap of 200
            // is compared to MIN_CLICK_INTERVAL, and the click is dropped if the gap is smaller.
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());


        // Fallback value, still sent to the listener, when the tag matches neither button string.
        int filterType = 0;

        // The tag is compared with equals against a String, so the tag must be a String with
        // exactly this text for the button to be recognized.
        if (view.getTag().equals("FILTER_LEFT_BUTTON")) {
            filterType = FILTER_LEFT_BUTTON;
        } else if (view.getTag().equals("FILTER_RIGHT_BUTTON")) {
            filterType = FILTER_RIGHT_BUTTON;
        }

        // The click time has already been recorded, so even a click with no listener starts a new
        // throttle window.
        if (innerViewHeaderSearchViewListener != null) {
            innerViewHeaderSearchViewListener.onClickFilterButton(this, filterType);
        }

    }
}
