/*
 * Builds a search header panel that combines two filter buttons, a grid of fifteen
 * product-category buttons and a column of four title-link menu rows, all set up once in initView.
 * Clicks from each of these parts are forwarded to one optional InnerViewHeaderSearchViewListener
 * supplied at construction. Category labels and codes come from the application's product code
 * data in the current language, so the context passed in must be the MainApplication instance.
 * Filter-button clicks are throttled through a last-click timestamp shared on the application
 * object. A category pick also triggers a delayed reset of the menu's selection.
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
 * Header view with filter buttons, a category menu grid and title-link menu rows. It acts as the
 * click listener for its own two filter buttons and turns their taps into filter-type codes for
 * its listener.
 */
public class InnerViewHeaderSearchView extends GenericInnerView implements View.OnClickListener {

    /**
     * Callback target for all click events from this view; it stays null when none is given, and
     * every forwarding path checks for null before calling it.
     */
    private InnerViewHeaderSearchViewListener innerViewHeaderSearchViewListener = null;
    /**
     * Receives the three kinds of clicks this header reports: filter buttons (with
     * FILTER_LEFT_BUTTON, FILTER_RIGHT_BUTTON or 0), title-link rows (with their position) and
     * category menu cells (with the menu's own cell and payload objects, passed through
     * unchanged).
     */
    public interface InnerViewHeaderSearchViewListener {
        void onClickFilterButton(InnerViewHeaderSearchView innerViewHeaderSearchView, int filterType);
        void onClickComponentTitleLinkView(ComponentTitleLinkView componentTitleLinkView, int position);
        void onClickMenuCell(ComponentMenuView componentMenuView, GenericMenuCell menuCell, Object object);
    }

    //--------------------------------------------------------------------------------

    public static final int FILTER_LEFT_BUTTON                          = 10011;
    /**
     * Tappable frame for the left filter; onClick picks FILTER_LEFT_BUTTON when its tag equals the
     * string "FILTER_LEFT_BUTTON".
     */
    private FrameLayout     inner_view_header_search_view_filter_left_button;
    private TextView        inner_view_header_search_view_filter_left_textview;
    /**
     * Code passed to onClickFilterButton for the right filter; onClick picks it when the tapped
     * view's tag equals "FILTER_RIGHT_BUTTON".
     */
    public static final int FILTER_RIGHT_BUTTON                         = 10021;
    private FrameLayout     inner_view_header_search_view_filter_right_button;
    private TextView        inner_view_header_search_view_filter_right_textview;

    //--------------------------------------------------------------------------------

    private LinearLayout    inner_view_header_front_type_category_area;
    /**
     * Frame that hosts the category menu; the menu view is created in code and added here rather
     * than being declared in the layout.
     */
    private FrameLayout     inner_view_header_front_type_category_view;
    /**
     * Created in initView and also read by the delayed reset runnable posted after each category
     * click, so it has to be assigned before any click can reach that listener.
     */
    private ComponentMenuView compoentMenuViewCategoryType;

    //--------------------------------------------------------------------------------

    private LinearLayout    fragment_mymenu_container;

    //--------------------------------------------------------------------------------

    public InnerViewHeaderSearchView(Context context, InnerViewHeaderSearchViewListener innerViewHeaderSearchViewListener) {
        // The context is kept by the parent as mContext; every later cast to MainApplication
        // relies on it being the application object.
        super(context);
        // A null listener simply leaves the field null, so the view still works and only drops its
        // click events.
        if(innerViewHeaderSearchViewListener != null) {
            this.innerViewHeaderSearchViewListener = innerViewHeaderSearchViewListener;
        }
        // Runs after the listener is stored; the anonymous listeners built in initView read the
        // field only when a click happens, so they see this value.
        initView();
    }

    @Override
    protected void initView() {

        // Uses the context's layout inflater service to build the header layout.
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated layout directly to this view (attachToRoot true), so the returned
        // view is this container and all findViewById lookups search its new children.
        View view = inflater.inflate(R.layout.inner_view_header_search_view, this, true);

        //--------------------------------------------------------------------------------

        inner_view_header_search_view_filter_left_button = view.findViewById(R.id.inner_view_header_search_view_filter_left_button);
        // This view handles the left button's clicks; onClick tells the two buttons apart only by
        // their tag strings, not by their ids.
        inner_view_header_search_view_filter_left_button.setOnClickListener(this);

        inner_view_header_search_view_filter_left_textview = view.findViewById(R.id.inner_view_header_search_view_filter_left_textview);

        inner_view_header_search_view_filter_right_button = view.findViewById(R.id.inner_view_header_search_view_filter_right_button);
        // Shares the same onClick handler as the left button.
        inner_view_header_search_view_filter_right_button.setOnClickListener(this);

        inner_view_header_search_view_filter_right_textview = view.findViewById(R.id.inner_view_header_search_view_filter_right_textview);

        //--------------------------------------------------------------------------------

        inner_view_header_front_type_category_area = view.findViewById(R.id.inner_view_header_front_type_category_area);
        inner_view_header_front_type_category_view = view.findViewById(R.id.inner_view_header_front_type_category_view);

        //--------------------------------------------------------------------------------

        {
            // Both casts require mContext to be the MainApplication; any other Context type makes
            // them throw ClassCastException here during construction.
            ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
            // Language used for every category's local name below.
            String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();

            //--------------------------------------------------------------------------------

            List itemsCategory = new ArrayList<>();

            // Each category key string is used twice: as the lookup key for the product code and
            // for the localized label in currentLanguage. Items differ only in that key and their
            // numbered pair of drawables, and the add order sets their order in the menu. Fifteen
            // items are added, which exactly fills the 3 by 5 = 15 slots set in RowColumnDataType
            // below.
            MenuCellButtonType1Item menuCellButtonType1Item_1 = new MenuCellButtonType1Item("ALL", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_1_s, R.drawable.icon_category_used_1_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "ALL"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "ALL", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            itemsCategory.add(menuCellButtonType1Item_1);
            MenuCellButtonType1Item menuCellButtonType1Item_2 = new MenuCellButtonType1Item("WOMAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_2_s, R.drawable.icon_category_used_2_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "WOMAN"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "WOMAN", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            itemsCategory.add(menuCellButtonType1Item_2);
            MenuCellButtonType1Item menuCellButtonType1Item_3 = new MenuCellButtonType1Item("MAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_3_s, R.drawable.icon_category_used_3_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "MAN"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "MAN", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            itemsCategory.add(menuCellButtonType1Item_3);
            MenuCellButtonType1Item menuCellButtonType1Item_4 = new MenuCellButtonType1Item("FASHION", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_4_s, R.drawable.icon_category_used_4_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "FASHION"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "FASHION", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            itemsCategory.add(menuCellButtonType1Item_4);
            MenuCellButtonType1Item menuCellButtonType1Item_5 = new MenuCellButtonType1Item("BEAUTY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_5_s, R.drawable.icon_category_used_5_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "BEAUTY"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "BEAUTY", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            itemsCategory.add(menuCellButtonType1Item_5);
            MenuCellButtonType1Item menuCellButtonType1Item_6 = new MenuCellButtonType1Item("BABY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_6_s, R.drawable.icon_category_used_6_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "BABY"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "BABY", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            itemsCategory.add(menuCellButtonType1Item_6);
            MenuCellButtonType1Item menuCellButtonType1Item_7 = new MenuCellButtonType1Item("SPORTS", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_7_s, R.drawable.icon_category_used_7_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "SPORTS"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "SPORTS", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            itemsCategory.add(menuCellButtonType1Item_7);
            MenuCellButtonType1Item menuCellButtonType1Item_8 = new MenuCellButtonType1Item("ELECTRONIC", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_8_s, R.drawable.icon_category_used_8_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "ELECTRONIC"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "ELECTRONIC", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            itemsCategory.add(menuCellButtonType1Item_8);
            MenuCellButtonType1Item menuCellButtonType1Item_9 = new MenuCellButtonType1Item("LIVING", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_9_s, R.drawable.icon_category_used_9_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "LIVING"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "LIVING", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            itemsCategory.add(menuCellButtonType1Item_9);
            MenuCellButtonType1Item menuCellButtonType1Item_10 = new MenuCellButtonType1Item("BOOK", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_10_s, R.drawable.icon_category_used_10_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "BOOK"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "BOOK", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            itemsCategory.add(menuCellButtonType1Item_10);
            MenuCellButtonType1Item menuCellButtonType1Item_11 = new MenuCellButtonType1Item("HOBBY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_11_s, R.drawable.icon_category_used_11_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "HOBBY"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "HOBBY", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            itemsCategory.add(menuCellButtonType1Item_11);
            MenuCellButtonType1Item menuCellButtonType1Item_12 = new MenuCellButtonType1Item("TOY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_12_s, R.drawable.icon_category_used_12_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "TOY"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "TOY", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            itemsCategory.add(menuCellButtonType1Item_12);
            MenuCellButtonType1Item menuCellButtonType1Item_13 = new MenuCellButtonType1Item("CAR", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_13_s, R.drawable.icon_category_used_13_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "CAR"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "CAR", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            itemsCategory.add(menuCellButtonType1Item_13);
            MenuCellButtonType1Item menuCellButtonType1Item_14 = new MenuCellButtonType1Item("CONTENTS", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_14_s, R.drawable.icon_category_used_14_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "CONTENTS"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "CONTENTS", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            itemsCategory.add(menuCellButtonType1Item_14);
            MenuCellButtonType1Item menuCellButtonType1Item_15 = new MenuCellButtonType1Item("OTHER", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_15_s, R.drawable.icon_category_used_15_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "OTHER"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "OTHER", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
            itemsCategory.add(menuCellButtonType1Item_15);

            //--------------------------------------------------------------------------------

            ComponentMenuView.ComponentMenuViewListener componentMenuViewListener = new ComponentMenuView.ComponentMenuViewListener() {
                // Runs when a category cell is tapped; the parent listener is told first, then the
                // selection reset is scheduled.
                @Override
                public void onClickMenuCell(ComponentMenuView componentMenuView, GenericMenuCell menuCell, Object object) {
                    if(innerViewHeaderSearchViewListener != null) {
                        innerViewHeaderSearchViewListener.onClickMenuCell(componentMenuView, menuCell, object);
                    }

                    // reset the menu selection shortly after a category is picked
                    Handler handler = new Handler();
                    // A Handler created with no arguments posts onto the current thread's looper,
                    // so the reset runs on the same thread that delivered the click, 500 ms later.
                    // Taps within that window do not cancel earlier posts; each tap schedules its
                    // own reset.
                    handler.postDelayed(() -> {
                        // -1 is the value passed to mean no cell selected; every category pick
                        // therefore ends up clearing the highlight and does not persist a selected
                        // category in this view.
                        compoentMenuViewCategoryType.setMenuView(-1);
                    }, 500);
                }
            };

            //--------------------------------------------------------------------------------

            CommonComponentData commonComponentData = new CommonComponentData(0, 0, "#FFFFFF",
                    new MarginDataType(0, -10, 0, 0),
                    new PaddingDataType(20, 20, 20, 20));
            // All four outer lines and both inner lines are built with 0, and the grid shape is
            // given as 3 and 5, matching the fifteen items in itemsCategory.
            ComponentMenuViewData componentMenuViewData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE1, commonComponentData,
                    new OuterLineOptionData(new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0)),
                    new InnerLineOptionData(new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0)),
                    new RowColumnDataType(3, 5), itemsCategory);

            //--------------------------------------------------------------------------------

            compoentMenuViewCategoryType = new ComponentMenuView(mContext, "UsedCategoryMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, componentMenuViewData, componentMenuViewListener);
            // Added into the frame after the field is assigned, so the field is set before the
            // menu becomes clickable.
            inner_view_header_front_type_category_view.addView(compoentMenuViewCategoryType);
        }

        //--------------------------------------------------------------------------------

        fragment_mymenu_container = view.findViewById(R.id.fragment_mymenu_container);

        // One listener instance is shared by all four title-link rows; each row reports its own
        // view and position, which is how the parent listener tells them apart.
        ComponentTitleLinkView.ComponentTitleLinkViewListener componentTitleLinkViewListener = new ComponentTitleLinkView.ComponentTitleLinkViewListener() {
            @Override
            public void onClickComponentTitleLinkView(ComponentTitleLinkView componentTitleLinkView, int position) {
                if(innerViewHeaderSearchViewListener != null) {
                    innerViewHeaderSearchViewListener.onClickComponentTitleLinkView(componentTitleLinkView, position);
                }
            }
        };

        {
            // The four title-link blocks below are identical apart from icon, label string
            // resource and view name, and all use the same 56 value and zero margin and padding.
            // Each block is scoped in braces so the local variable names can be reused.
            CommonComponentData commonComponentData = new CommonComponentData(0, 56,
                    "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
            ComponentTitleLinkViewData componentTitleLinkViewData = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, commonComponentData,
                    R.drawable.icon_menu_notice, mContext.getString(R.string.fragment_mymenu_title_link_view_notice_menu));
            ComponentTitleLinkView componentTitleLinkView = new ComponentTitleLinkView(mContext, "NoticeMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData, componentTitleLinkViewListener);
            // Rows are added in notice, FAQ, inquiry, event order; that add order is their order
            // inside the container.
            fragment_mymenu_container.addView(componentTitleLinkView);
        }

        {
            CommonComponentData commonComponentData = new CommonComponentData(0, 56,
                    "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
            ComponentTitleLinkViewData componentTitleLinkViewData = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, commonComponentData,
                    R.drawable.icon_menu_faq, mContext.getString(R.string.fragment_mymenu_title_link_view_faq_menu));
            ComponentTitleLinkView componentTitleLinkView = new ComponentTitleLinkView(mContext, "FaqMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData, componentTitleLinkViewListener);
            // Second row in the container, after the notice row.
            fragment_mymenu_container.addView(componentTitleLinkView);
        }

        {
            CommonComponentData commonComponentData = new CommonComponentData(0, 56,
                    "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
            ComponentTitleLinkViewData componentTitleLinkViewData = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, commonComponentData,
                    R.drawable.icon_menu_inquiry, mContext.getString(R.string.fragment_mymenu_title_link_view_inquiry_menu));
            ComponentTitleLinkView componentTitleLinkView = new ComponentTitleLinkView(mContext, "InquiryMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData, componentTitleLinkViewListener);
            // Third row in the container.
            fragment_mymenu_container.addView(componentTitleLinkView);
        }

        {
            CommonComponentData commonComponentData = new CommonComponentData(0, 56,
                    "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
            ComponentTitleLinkViewData componentTitleLinkViewData = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, commonComponentData,
                    R.drawable.icon_menu_event, mContext.getString(R.string.fragment_mymenu_title_link_view_event_menu));
            ComponentTitleLinkView componentTitleLinkView = new ComponentTitleLinkView(mContext, "EventMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData, componentTitleLinkViewListener);
            // Last row added, so it sits at the end of the container.
            fragment_mymenu_container.addView(componentTitleLinkView);
        }
    }

    //--------------------------------------------------------------------------------

    @Override
    public void startView() {
        // Lifecycle hooks in this view only write a log line; they hold no state and start or stop
        // nothing.
        MMUtil.log("InnerViewHeaderSearchView - startView()");
    }

    @Override
    public void stopView() {
        MMUtil.log("InnerViewHeaderSearchView - stopView()");
    }

    @Override
    protected void destroyView() {
        // Nothing is released here: the delayed reset runnables posted by the category listener
        // are not removed when this runs.
        MMUtil.log("InnerViewHeaderSearchView - destroyView()");
    }

    @Override
    public void reloadView() {
        // Reload does not rebuild the menus or labels; the content built in initView stays as it
        // is.
        MMUtil.log("InnerViewHeaderSearchView - reloadView()");
    }

    //--------------------------------------------------------------------------------

    public void setFilterLeftInfo(int entryAction, int productCount, int pendingReservationCount) {
        // Text for the left filter label is assembled in this builder and then rendered as HTML.
        StringBuilder strBuilderFilterLeft = new StringBuilder();

        // Android N (API 24) and later use the fromHtml overload with an explicit mode flag; older
        // versions only have the one-argument form, so both branches render the same string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            inner_view_header_search_view_filter_left_textview.setText(Html.fromHtml(strBuilderFilterLeft.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            inner_view_header_search_view_filter_left_textview.setText(Html.fromHtml(strBuilderFilterLeft.toString()));
        }
    }

    /**
     * Same HTML rendering path as setFilterLeftInfo, applied to the right filter label.
     */
    public void setFilterRightInfo(int filterCount) {
        StringBuilder strBuilderFilterRight = new StringBuilder();

        // Same API level split as the left label: mode-flag overload on N and later, legacy
        // overload before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            inner_view_header_search_view_filter_right_textview.setText(Html.fromHtml(strBuilderFilterRight.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            inner_view_header_search_view_filter_right_textview.setText(Html.fromHtml(strBuilderFilterRight.toString()));
        }
    }

    //--------------------------------------------------------------------------------

    @Override
    public void onClick(View view) {
        // The last-click time lives on the application object, so this throttle is shared with
        // every other view that reads and writes it, not only the two filter buttons.
        long lastClickTime = ((MainApplication)mContext).getLastClickTime();
        // A tap arriving less than MIN_CLICK_INTERVAL milliseconds after the last accepted click
        // returns early without updating the timestamp. Because of that, the window is always
        // measured from the last accepted click, not from the most recent tap.
        if(SystemClock.elapsedRealtime() - lastClickTime < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Stays 0 when the tag matches neither button string, and the listener is still called
        // with 0 in that case.
        int filterType = 0;

        // Tags are compared as strings; they must be set on the button views for either branch to
        // match.
        if(view.getTag().equals("FILTER_LEFT_BUTTON")) {
            filterType = FILTER_LEFT_BUTTON;
        }
        else if(view.getTag().equals("FILTER_RIGHT_BUTTON")) {
            filterType = FILTER_RIGHT_BUTTON;
        }

        // The filter code is only reported outward; this view itself does not change any filter
        // state or label in response.
        if(innerViewHeaderSearchViewListener != null) {
            innerViewHeaderSearchViewListener.onClickFilterButton(this, filterType);
        }
    }
}
