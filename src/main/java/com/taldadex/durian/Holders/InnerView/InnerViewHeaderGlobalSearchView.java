/*
 * Builds a search header from one inflated layout with two filter buttons, a grid of thirteen
 * fixed product categories and four title-link rows, all created in initView. The category cells
 * take their codes and localized names from the application's product code data in the current
 * language. Filter buttons, category cells and title-link rows each report clicks to one
 * InnerViewHeaderSearchViewListener. A category click also schedules a delayed setMenuView(-1) on
 * the category menu. The lifecycle methods only log.
 */
package com.taldadex.durian.Holders.InnerView;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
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

/**
 * Registers itself as the click listener for both filter buttons, while the category menu and
 * title-link rows get anonymous listeners built in initView.
 */
public class InnerViewHeaderGlobalSearchView extends GenericInnerView implements View.OnClickListener {

    /**
     * Filter clicks come with one of the two FILTER_ constants, or 0 when the tapped view's tag
     * matches neither; menu data arrives untyped as Object.
     */
    public interface InnerViewHeaderSearchViewListener {
        public void onClickFilterButton(InnerViewHeaderGlobalSearchView innerViewHeaderSearchView, int filterId);
        public void onClickComponentTitleLinkView(ComponentTitleLinkView componentTitleLinkView, int titleButtonId);
        public void onClickMenuCell(ComponentMenuView componentMenuView, GenericMenuCell genericMenuCell, Object data);
    }
    /**
     * Stays null when the constructor gets a null listener; each forwarding path checks for null,
     * so clicks are then ignored.
     */
    private InnerViewHeaderSearchViewListener innerViewHeaderSearchViewListener = null;
    /**
     * Sent to onClickFilterButton for the left button, and FILTER_RIGHT_BUTTON for the right;
     * onClick picks between them by tag string.
     */
    public static final int FILTER_LEFT_BUTTON = 10011;
    public static final int FILTER_RIGHT_BUTTON = 10021;
    private LinearLayout inner_view_header_front_type_category_area;
    private FrameLayout inner_view_header_front_type_category_view;
    /**
     * Assigned near the end of the category setup in initView and read later by the delayed reset
     * posted from category clicks.
     */
    private ComponentMenuView compoentMenuViewCategoryType;
    private FrameLayout inner_view_header_search_view_filter_left_button;
    private TextView inner_view_header_search_view_filter_left_textview;
    private FrameLayout inner_view_header_search_view_filter_right_button;
    private TextView inner_view_header_search_view_filter_right_textview;
    /**
     * Holds the four title-link rows, stacked in the order they are added in initView.
     */
    private LinearLayout fragment_mymenu_container;

    /**
     * The listener is stored before initView runs, although the anonymous listeners read the field
     * only when a click happens.
     */
    public InnerViewHeaderGlobalSearchView(Context context, InnerViewHeaderSearchViewListener listener) {
        super(context);

        if(listener != null){
            this.innerViewHeaderSearchViewListener = listener;
        }

        initView();
    }

    /**
     * Must run once; it inflates with attachToRoot true and adds new child views each time, so a
     * second call would duplicate the category grid and rows.
     */
    protected void initView() {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.inner_view_header_search_view, this, true);

        inner_view_header_search_view_filter_left_button = (FrameLayout) view.findViewById(R.id.inner_view_header_search_view_filter_left_button);
        // Clicks on this button reach onClick, which tells the two buttons apart by view tag, not
        // by resource id.
        inner_view_header_search_view_filter_left_button.setOnClickListener(this);
        inner_view_header_search_view_filter_left_textview = (TextView) view.findViewById(R.id.inner_view_header_search_view_filter_left_textview);

        inner_view_header_search_view_filter_right_button = (FrameLayout) view.findViewById(R.id.inner_view_header_search_view_filter_right_button);
        inner_view_header_search_view_filter_right_button.setOnClickListener(this);
        inner_view_header_search_view_filter_right_textview = (TextView) view.findViewById(R.id.inner_view_header_search_view_filter_right_textview);

        inner_view_header_front_type_category_area = (LinearLayout) view.findViewById(R.id.inner_view_header_front_type_category_area);
        inner_view_header_front_type_category_view = (FrameLayout) view.findViewById(R.id.inner_view_header_front_type_category_view);

        // mContext must be the MainApplication instance, otherwise this cast throws
        // ClassCastException; the code data and language are read once and reused for all thirteen
        // cells.
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();
        List<MenuCellButtonType1Item> mlistFrontTypeCategorys = new ArrayList<MenuCellButtonType1Item>();
        MenuCellButtonType1Item front_type_category_item;

        // Every cell follows this pattern: a code name key, a cell type, two drawables, then the
        // code and local name looked up under PRODUCT_CATEGORY with that same key.
        front_type_category_item = new MenuCellButtonType1Item("ALL", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_1_s, R.drawable.icon_category_used_1_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "ALL"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "ALL", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        // The add order fixes the cell order in the grid, starting with the "ALL" cell.
        mlistFrontTypeCategorys.add(front_type_category_item);
        front_type_category_item = new MenuCellButtonType1Item("WOMAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_2_s, R.drawable.icon_category_used_2_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "WOMAN"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "WOMAN", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        mlistFrontTypeCategorys.add(front_type_category_item);
        front_type_category_item = new MenuCellButtonType1Item("MAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_3_s, R.drawable.icon_category_used_3_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "MAN"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "MAN", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        mlistFrontTypeCategorys.add(front_type_category_item);
        front_type_category_item = new MenuCellButtonType1Item("FASHION", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_4_s, R.drawable.icon_category_used_4_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "FASHION"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "FASHION", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        mlistFrontTypeCategorys.add(front_type_category_item);
        front_type_category_item = new MenuCellButtonType1Item("BEAUTY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_5_s, R.drawable.icon_category_used_5_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "BEAUTY"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "BEAUTY", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        mlistFrontTypeCategorys.add(front_type_category_item);
        front_type_category_item = new MenuCellButtonType1Item("BABY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_6_s, R.drawable.icon_category_used_6_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "BABY"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "BABY", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        mlistFrontTypeCategorys.add(front_type_category_item);
        front_type_category_item = new MenuCellButtonType1Item("SPORTS", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_7_s, R.drawable.icon_category_used_7_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "SPORTS"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "SPORTS", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        mlistFrontTypeCategorys.add(front_type_category_item);
        front_type_category_item = new MenuCellButtonType1Item("ELECTRONIC", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_8_s, R.drawable.icon_category_used_8_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "ELECTRONIC"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "ELECTRONIC", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        mlistFrontTypeCategorys.add(front_type_category_item);
        front_type_category_item = new MenuCellButtonType1Item("LIVING", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_9_s, R.drawable.icon_category_used_9_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "LIVING"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "LIVING", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        mlistFrontTypeCategorys.add(front_type_category_item);
        front_type_category_item = new MenuCellButtonType1Item("HOBBY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_11_s, R.drawable.icon_category_used_11_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "HOBBY"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "HOBBY", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        mlistFrontTypeCategorys.add(front_type_category_item);
        front_type_category_item = new MenuCellButtonType1Item("TOY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_12_s, R.drawable.icon_category_used_12_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "TOY"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "TOY", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        mlistFrontTypeCategorys.add(front_type_category_item);
        front_type_category_item = new MenuCellButtonType1Item("CAR", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_13_s, R.drawable.icon_category_used_13_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "CAR"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "CAR", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        mlistFrontTypeCategorys.add(front_type_category_item);
        front_type_category_item = new MenuCellButtonType1Item("OTHER", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_15_s, R.drawable.icon_category_used_15_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "OTHER"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "OTHER", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        mlistFrontTypeCategorys.add(front_type_category_item);

        // Defined before compoentMenuViewCategoryType exists; that is fine because the field is
        // read only when the delayed Runnable runs, after the menu view has been assigned.
        ComponentMenuView.ComponentMenuViewListener componentMenuViewListenerCategoryType = new ComponentMenuView.ComponentMenuViewListener() {
            @Override
            public void onClickMenuCell(ComponentMenuView componentMenuView, GenericMenuCell genericMenuCell, Object menuData) {
                // The outer listener sees the raw cell data first; the reset below is posted
                // whether or not a listener is set.
                if (innerViewHeaderSearchViewListener != null) {
                    innerViewHeaderSearchViewListener.onClickMenuCell(componentMenuView, genericMenuCell, menuData);
                }

                // new Handler() binds to the calling thread's Looper, here the thread handling the
                // click, so the Runnable runs on that thread about 500 ms later.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Calls setMenuView(-1) on the category menu; the meaning of -1 is left to
                        // ComponentMenuView.
                        compoentMenuViewCategoryType.setMenuView(-1);
                    }
                }, 500);
            }
        };

        // The category grid uses white, padding 20 on each side and the margin values shown;
        // ComponentMenuView decides how they apply.
        CommonComponentData compoentMenuViewDataCategoryType = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0, -10, 0, 0), new PaddingDataType(20, 20, 20, 20));
        // All outer and inner lines are given width 0, and the thirteen cells are laid out with
        // RowColumnDataType(3, 5).
        ComponentMenuViewData componentMenuViewDataCategotyType = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE1, compoentMenuViewDataCategoryType, new OuterLineOptionData(new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0)), new InnerLineOptionData(new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0)), new RowColumnDataType(3, 5), mlistFrontTypeCategorys);
        // The view id "UsedCategoryMenuView" is passed to ComponentMenuView and reaches the outer
        // listener through the componentMenuView argument.
        compoentMenuViewCategoryType = new ComponentMenuView(mContext, "UsedCategoryMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, componentMenuViewDataCategotyType, componentMenuViewListenerCategoryType);
        inner_view_header_front_type_category_view.addView(compoentMenuViewCategoryType);

        fragment_mymenu_container = (LinearLayout) view.findViewById(R.id.fragment_mymenu_container);
        // One listener serves all four rows and passes the row view and titleButtonId on
        // unchanged, so the receiver must tell rows apart from those arguments.
        ComponentTitleLinkView.ComponentTitleLinkViewListener componentTitleLinkViewListener = new ComponentTitleLinkView.ComponentTitleLinkViewListener() {
            public void onClickComponentTitleLinkView(ComponentTitleLinkView componentTitleLinkView, int titleButtonId) {
                if (innerViewHeaderSearchViewListener != null) {
                    innerViewHeaderSearchViewListener.onClickComponentTitleLinkView(componentTitleLinkView, titleButtonId);
                }
            }
        };

        // The four rows use identical CommonComponentData values and differ only in drawable,
        // title string and view id.
        CommonComponentData componentTitleLinkViewDataNotice = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentTitleLinkViewData componentTitleLinkViewDataNotice1 = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, componentTitleLinkViewDataNotice, R.drawable.icon_menu_notice, mContext.getString(R.string.fragment_mymenu_title_link_view_notice_menu));
        ComponentTitleLinkView componentTitleLinkViewNotice = new ComponentTitleLinkView(mContext, "NoticeMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewDataNotice1, componentTitleLinkViewListener);
        fragment_mymenu_container.addView(componentTitleLinkViewNotice);

        CommonComponentData componentTitleLinkViewDataFaq = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        // The second row repeats the first row's pattern with the FAQ menu drawable, string and
        // view id.
        ComponentTitleLinkViewData componentTitleLinkViewDataFaq1 = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, componentTitleLinkViewDataFaq, R.drawable.icon_menu_faq, mContext.getString(R.string.fragment_mymenu_title_link_view_faq_menu));
        ComponentTitleLinkView componentTitleLinkViewFaq = new ComponentTitleLinkView(mContext, "FaqMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewDataFaq1, componentTitleLinkViewListener);
        fragment_mymenu_container.addView(componentTitleLinkViewFaq);

        CommonComponentData componentTitleLinkViewDataInquiry = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        // The third row uses the inquiry menu drawable, string and view id.
        ComponentTitleLinkViewData componentTitleLinkViewDataInquiry1 = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, componentTitleLinkViewDataInquiry, R.drawable.icon_menu_inquiry, mContext.getString(R.string.fragment_mymenu_title_link_view_inquiry_menu));
        ComponentTitleLinkView componentTitleLinkViewInquiry = new ComponentTitleLinkView(mContext, "InquiryMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewDataInquiry1, componentTitleLinkViewListener);
        fragment_mymenu_container.addView(componentTitleLinkViewInquiry);

        CommonComponentData componentTitleLinkViewDataEvent = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        // The fourth and last row uses the event menu drawable, string and view id.
        ComponentTitleLinkViewData componentTitleLinkViewDataEvent1 = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, componentTitleLinkViewDataEvent, R.drawable.icon_menu_event, mContext.getString(R.string.fragment_mymenu_title_link_view_event_menu));
        ComponentTitleLinkView componentTitleLinkViewEvent = new ComponentTitleLinkView(mContext, "EventMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewDataEvent1, componentTitleLinkViewListener);
        fragment_mymenu_container.addView(componentTitleLinkViewEvent);
    }

    /**
     * Logs only; nothing in this header needs starting, stopping, destroying or reloading.
     */
    public void startView() {
        MMUtil.log("InnerViewHeaderSearchView - startView()");
    }

    public void stopView() {
        MMUtil.log("InnerViewHeaderSearchView - stopView()");
    }

    protected void destroyView() {
        MMUtil.log("InnerViewHeaderSearchView - destroyView()");
    }

    public void reloadView() {
        MMUtil.log("InnerViewHeaderSearchView - reloadView()");
    }

    /**
     * Sets the left filter label by parsing the builder's text as HTML; the int parameters are not
     * read.
     */
    public void setFilterLeftInfo(int sortedValue, int sortedType, int filterValue) {
        StringBuilder filterStringBuilder = new StringBuilder();

        // Html.fromHtml with flags exists from API 24 (N) on, so the one-argument form is used on
        // older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            inner_view_header_search_view_filter_left_textview.setText(Html.fromHtml(filterStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else {
            inner_view_header_search_view_filter_left_textview.setText(Html.fromHtml(filterStringBuilder.toString()));
        }
    }

    /**
     * Same HTML parse and API-level branch as setFilterLeftInfo, for the right label; the type
     * parameter is not read.
     */
    public void setFilterRightInfo(int type) {
        StringBuilder filterStringBuilder = new StringBuilder();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            inner_view_header_search_view_filter_right_textview.setText(Html.fromHtml(filterStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else {
            inner_view_header_search_view_filter_right_textview.setText(Html.fromHtml(filterStringBuilder.toString()));
        }
    }

    @Override
    public void onClick(View v) {
        //연속클릭인경우 막기
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            // A click within MIN_CLICK_INTERVAL of the last recorded click, both on the
            // elapsedRealtime clock kept in MainApplication, returns here without updating the
            // stored time.
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Stays 0 when the tag matches neither string, and 0 is still passed to the listener.
        int clickId = 0;

        // Tags are compared with equals on exact strings, so the button views' tags must be
        // exactly "FILTER_LEFT_BUTTON" or "FILTER_RIGHT_BUTTON".
        if(v.getTag().equals("FILTER_LEFT_BUTTON")){
            clickId = FILTER_LEFT_BUTTON;
        }
        else if(v.getTag().equals("FILTER_RIGHT_BUTTON")){
            clickId = FILTER_RIGHT_BUTTON;
        }

        if(innerViewHeaderSearchViewListener != null){
            innerViewHeaderSearchViewListener.onClickFilterButton(this, clickId);
        }
    }
}
