/*
 * Builds a scrolling shop header: a search bar, an optional advertisement banner, a row of section
 * buttons, two category menus kept in step, a collapsible horizontal category strip, a two-column
 * new-product grid and an auto-advancing best-product strip. The constructor stores the host
 * listener and runs initView, which inflates the layout and wires every child component back to
 * this view. Clicks from those children arrive through the implemented listener interfaces and are
 * mostly passed on to the host with this view as the source. Section-button clicks store the
 * chosen section and reload the grid through DataModule, where pagingNumber and isLastPage carry
 * the paging state between a request and the set or add method that consumes its result. The host
 * drives banner rotation with startView and stopView and supplies banners and best-list data by
 * calling setAdvertisementBannerView and loadBestListData.
 */
package com.taldadex.durian.Holders.InnerView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.util.DHUtil;
import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentAdvertisementViewData;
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
import com.taldadex.durian.DataModule.DataItemTypeInfo;
import com.taldadex.durian.DataModule.DataItemTypeProductData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Fragments.RecyclerAdapter.CategoryAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerBestShopAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerShopAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.taldadex.durian.util.TopLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import liang.lollipop.rvbannerlib.BannerUtil4J;
import liang.lollipop.rvbannerlib.banner.OnSelectedListener;
import liang.lollipop.rvbannerlib.banner.ScrollState;

/**
 * Receives callbacks from the banner, the three menu views, the new-product adapter and the
 * category strip adapter, since each of them is constructed or registered with this as its
 * listener; the class then updates its own views and query state and passes the event on to the
 * host listener.
 */
public class InnerViewHeaderType5 extends GenericInnerView implements
        View.OnClickListener,
        ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener,
        ComponentMenuView.ComponentMenuViewListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener, CategoryAdapter.ISubCategoryAdapterItemCallback {





    /**
     * Callback contract for the hosting screen; every call from this class is guarded by a null
     * check, so a host may pass null and receive nothing.
     */
    public interface InnerViewHeaderType1Listener {
        /**
         * Relays a banner tap from the banner component, adding this header as the first argument
         * so the host can tell which header view raised it.
         */
        void onClickComponentAdvertisementBannerView(GenericInnerView genericInnerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem);

        /**
         * Sent for a section button of the transaction-type menu, before this view updates
         * querySection and reloads the grid.
         */
        void onClickMenuCell(GenericInnerView genericInnerView, ComponentMenuView componentMenuView, GenericMenuCell  genericMenuCell, MenuCellButtonType2Item  item);
        /**
         * Sent from onSubCategoryItemCallback with only the tapped item of the horizontal category
         * strip, because the strip is a RecyclerView and not a ComponentMenuView.
         */
        void onClickMenuCell(MenuCellButtonType1Item menuCellButtonType1Item);
        /**
         * Sent for a category cell tapped in either ComponentMenuView that carries the view id
         * "UsedCategoryMenuView", before both menus are moved to the same selection.
         */
        void onClickMenuCell(GenericInnerView genericInnerView, ComponentMenuView componentMenuView, GenericMenuCell  genericMenuCell, MenuCellButtonType1Item  item);

        /**
         * Sent when a product row of the new-product grid is tapped, with intent data built from
         * the product id.
         */
        void onClickNewProductCell(GenericInnerView genericInnerView, ProductViewIntentData  productViewIntentData);

        void onClickSearchMenu();
    }

    /**
     * Load modes for loadData: RELOAD resets paging to page 1 and replaces the grid rows, while
     * MORE keeps the current page number and appends the result.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_MORE = 10021;


    /**
     * Host listener set once in the constructor; it may stay null, and every forwarding call
     * checks it first.
     */
    private InnerViewHeaderType1Listener innerViewHeaderType1Listener = null;


    private LinearLayout inner_view_header_type1_advertisement_area;
    private FrameLayout inner_view_header_type1_advertisement_contents;
    private ImageView component_toolbar_shop_search_button_iconview;
    private RelativeLayout component_toolbar_search_view_center;
    private TextView component_toolbar_search_view_edittext;
    /**
     * Declared but not assigned here; loadBestListData builds its banner helper in a local
     * variable instead.
     */
    private BannerUtil4J bannerUtil4J;

    /**
     * Section-button menu built from the six MenuCellButtonType2Item entries; its clicks change
     * querySection and reload the grid.
     */
    private ComponentMenuView compoentMenuViewTransactionType;
    /**
     * Expanded category menu laid out as 2 rows by 5 columns from menuCellButtonType1ItemList; it
     * shares the view id "UsedCategoryMenuView" with the front menu, so clicks from either take
     * the same branch in onClickMenuCell.
     */
    private ComponentMenuView compoentMenuViewCategoryType;
    /**
     * Front category menu showing the first five categories in one row of 5;
     * setMenuViewCategoryType and onClickMenuCell move it together with
     * compoentMenuViewCategoryType.
     */
    private ComponentMenuView compoentFrontMenuViewCategoryType;
    private ComponentAdvertisementBannerView componentAdvertisementBannerView;
    private LinearLayout inner_view_header_type1_category_area;
    private FrameLayout inner_view_header_type1_category_view;
    private FrameLayout inner_view_header_type1_filter_area_category_button;
    private RecyclerView inner_view_header_type1_categoy_recyclerview;
    /**
     * Adapter of the horizontal category strip, built on the same list object as the expanded
     * menu; it reports taps to onSubCategoryItemCallback.
     */
    private CategoryAdapter categoryAdapter;

    //shop_used
    public RecyclerView fragment_shop_used_new_product_listview;
    public RecyclerView fragment_shop_used_best_product_listview;
    public TextView fragment_shop_used_best_product_listview_empty;
    public TextView fragment_shop_used_new_product_listview_empty;
    public LinearLayout fragment_shop_used_best_product_layout;
    public LinearLayout fragment_shop_used_new_product_layout;
    /**
     * Two-column grid for the new-product list; its span lookup widens header, footer and no-data
     * rows to the full row width.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Adapter for the best-product strip, created in initView with bestResultList and later
     * attached to the strip by BannerUtil4J in loadBestListData.
     */
    private FragmentRecyclerBestShopAdapter fragmentRecyclerBestShopAdapter;
    /**
     * Height to expand the category area to; 0 means it has not been measured yet, and
     * openExpandCategoryArea then substitutes a fixed value.
     */
    private int categoryViewHeight = 0;
    private TextView fragment_shop_used_realtime_txt;


    /**
     * Trade-type code sent as trade_type in loadData; initView sets it to the product code for
     * "SELL" and nothing in this class changes it afterwards.
     */
    private int queryTransactionType;

    /**
     * True while the category area is expanded; openExpandCategoryArea flips it after starting
     * each animation.
     */
    private Boolean isDisplayCatogoryArea = false;
    /**
     * Section code sent with both list requests; it starts as the code for "USED" and is replaced
     * by the button code of each section button tapped.
     */
    private int querySection;
    private int queryCategory;
    /**
     * Page number the next loadData request will send; a RELOAD sets it to 1, and each non-empty
     * result raises it by one, so after page 1 returns items a MORE load asks for page 2.
     */
    private int pagingNumber = 1;
    /**
     * Becomes true when a result comes back empty; onLoadMore reads it.
     */
    private boolean isLastPage = false;
    /**
     * Page counter for the best list, reset by a RELOAD in loadBestListData and raised by
     * setBestRecyclerViewHolderList and addBestRecyclerViewHolderList.
     */
    private int pagingBestNumber = 1;
    private boolean isBestLastPage = false;
    /**
     * The list object handed to the best adapter at construction; loadBestListData clears and
     * refills it in place, so the field keeps that same reference.
     */
    private List<DataItemTypeProductData> bestResultList;
    /**
     * The thirteen category items shown by the expanded menu and the horizontal strip;
     * onSubCategoryItemCallback indexes into it by adapter position and sets its selection flags.
     */
    private List<MenuCellButtonType1Item> menuCellButtonType1ItemList;

    /**
     * The context must be the MainApplication instance, because initView and onClick cast mContext
     * to it.
     */
    public InnerViewHeaderType5(Context _context, InnerViewHeaderType1Listener _innerViewHeaderType1Listener) {
        super(_context);
        // The field initializer has already run by this point, so the field is null and the
        // argument is stored.
        if ( innerViewHeaderType1Listener == null) {
            innerViewHeaderType1Listener = _innerViewHeaderType1Listener;
        }
        // Runs after the listener is stored, so the click handlers wired in initView already see
        // the host listener.
        initView();
    }


    @Override
    protected void initView() {
        int menuCellCode;
        String currentLanguage;
        ProductCodeData productCodeData;
        FrameLayout inner_view_header_type1_option_area;
        LinearLayout inner_view_header_front_type1_category_area;
        FrameLayout inner_view_header_front_type1_category_view;
        List<MenuCellButtonType2Item> menuCellButtonType2ItemList;
        MenuCellButtonType2Item menuCellButtonType2Item1;
        MenuCellButtonType2Item menuCellButtonType2Item2;
        MenuCellButtonType2Item menuCellButtonType2Item3;
        MenuCellButtonType2Item menuCellButtonType2Item4;
        MenuCellButtonType2Item menuCellButtonType2Item5;
        MenuCellButtonType2Item menuCellButtonType2Item6;
        CommonComponentData commonComponentData;
        ComponentMenuViewData componentMenuViewData;
        MenuCellButtonType1Item menuCellButtonType1Item1;
        MenuCellButtonType1Item menuCellButtonType1Item2;
        MenuCellButtonType1Item menuCellButtonType1Item3;
        MenuCellButtonType1Item menuCellButtonType1Item4;
        MenuCellButtonType1Item menuCellButtonType1Item5;
        OuterLineOptionData outerLineOptionData;
        InnerLineOptionData innerLineOptionData;
        List<MenuCellButtonType1Item> menuCellButtonType1ItemList1;
        // The inflater is obtained from mContext as a system service.
        LayoutInflater inflater =  ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        // 뷰에 해당 xml을 inflate 해줌.
        View view = inflater.inflate(R.layout.inner_view_header_type5, this, true);

        inner_view_header_type1_advertisement_area = view.findViewById(R.id.inner_view_header_type1_advertisement_area);
        inner_view_header_type1_advertisement_contents = view.findViewById(R.id.inner_view_header_type1_advertisement_contents);

        component_toolbar_shop_search_button_iconview = view.findViewById(R.id.component_toolbar_shop_search_button_iconview);
        // Tints the search icon with the basic_text_type14_color resource, resolved through the
        // application context.
        component_toolbar_shop_search_button_iconview.setColorFilter(ContextCompat.getColor(mContext.getApplicationContext(), R.color.basic_text_type14_color));
        component_toolbar_search_view_edittext = view.findViewById(R.id.component_toolbar_search_view_edittext);
        component_toolbar_search_view_center = view.findViewById(R.id.component_toolbar_search_view_center);
        StringBuilder searchTextString = new StringBuilder();
        searchTextString.append(mContext.getString(R.string.search_view_toolbar_edit_hint2));
        // The hint resource may hold HTML markup; from API 24 the two-argument fromHtml with
        // legacy mode is used, and older releases fall back to the one-argument form.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ){
            component_toolbar_search_view_edittext.setText(Html.fromHtml(searchTextString.toString(), Html.FROM_HTML_MODE_LEGACY) );
        } else {
            component_toolbar_search_view_edittext.setText(Html.fromHtml( searchTextString.toString()));
        }
        // The whole centre of the search bar is the touch target, and a tap opens search through
        // the host rather than editing text here; unlike onClick, this handler applies no
        // double-tap interval.
        component_toolbar_search_view_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( innerViewHeaderType1Listener != null ) {
                    innerViewHeaderType1Listener.onClickSearchMenu();
                }
            }
        });




        //MenuView 제작
        currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
        // Menu labels and codes come from the application's code table, looked up by group and
        // key, with names localized to the language read just above.
        productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

        // 기존 메뉴의 대한 레이아웃
        inner_view_header_type1_option_area = view.findViewById(R.id.inner_view_header_type1_option_area);

        // Each section button takes its code and local name from the PRODUCT_SECTION group by the
        // same key, and the two drawables form its pair of bottom-line backgrounds.
        menuCellButtonType2Item1 = new MenuCellButtonType2Item("G_ALL", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_8, R.drawable.line_only_bottom_type_1_15, R.drawable.line_only_bottom_type_1_16,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION,"G_ALL"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_SECTION,"G_ALL", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");

        menuCellButtonType2Item2 = new MenuCellButtonType2Item("G_US", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_8, R.drawable.line_only_bottom_type_1_15, R.drawable.line_only_bottom_type_1_16,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION,"G_US"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_SECTION,"G_US", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");

        menuCellButtonType2Item3 = new MenuCellButtonType2Item("G_CN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_8, R.drawable.line_only_bottom_type_1_15, R.drawable.line_only_bottom_type_1_16,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION,"G_CN"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_SECTION,"G_CN", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");

        menuCellButtonType2Item4 = new MenuCellButtonType2Item("G_JP", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_8, R.drawable.line_only_bottom_type_1_15, R.drawable.line_only_bottom_type_1_16,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION,"G_JP"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_SECTION,"G_JP", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");

        menuCellButtonType2Item5 = new MenuCellButtonType2Item("G_AS", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_8, R.drawable.line_only_bottom_type_1_15, R.drawable.line_only_bottom_type_1_16,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION,"G_AS"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_SECTION,"G_AS", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");

        menuCellButtonType2Item6 = new MenuCellButtonType2Item("G_ETC", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_8, R.drawable.line_only_bottom_type_1_15, R.drawable.line_only_bottom_type_1_16,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION,"G_ETC"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_SECTION,"G_ETC", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");

        // The order of additions decides the left-to-right order of the section buttons.
        menuCellButtonType2ItemList = new ArrayList<>();
        menuCellButtonType2ItemList.add(menuCellButtonType2Item1);
        menuCellButtonType2ItemList.add(menuCellButtonType2Item2);
        menuCellButtonType2ItemList.add(menuCellButtonType2Item3);
        menuCellButtonType2ItemList.add(menuCellButtonType2Item4);
        menuCellButtonType2ItemList.add(menuCellButtonType2Item5);
        menuCellButtonType2ItemList.add(menuCellButtonType2Item6);
        // White background with horizontal padding of 18 and top padding of 10; the same variable
        // is reused below for the other menus.
        commonComponentData = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(18, 10, 18, 0));
        // Type-2 menu with no line options or grid size, so its layout is left to
        // ComponentMenuView.
        componentMenuViewData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE2, commonComponentData, null, null, null, menuCellButtonType2ItemList);
        // The view id string given here is what onClickMenuCell compares against to tell this menu
        // from the category menus.
        compoentMenuViewTransactionType = new  ComponentMenuView(mContext, "TransactionTypeMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, componentMenuViewData, this);
        inner_view_header_type1_option_area.addView(compoentMenuViewTransactionType);

        // The category toggle button sends its clicks to onClick, which checks its tag before
        // expanding or collapsing the category area.
        inner_view_header_type1_filter_area_category_button  = view.findViewById(R.id.inner_view_header_type1_filter_area_category_button);
        inner_view_header_type1_filter_area_category_button.setOnClickListener(this);

        // 프론트 카테고리
        inner_view_header_front_type1_category_area = view.findViewById(R.id.inner_view_header_front_type1_category_area);
        // Front category row: the first five categories with icon pairs numbered 1 to 5, each
        // labeled from the PRODUCT_CATEGORY group.
        inner_view_header_front_type1_category_view = view.findViewById(R.id.inner_view_header_front_type1_category_view);
        // Both category menus are built with COMPONENT_MENU_VIEW_TYPE1 cells; the value is set
        // again before the second menu.
        menuCellCode = ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE1;
        menuCellButtonType1Item1 = new MenuCellButtonType1Item("ALL", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_1_s, R.drawable.icon_category_used_1_n,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY,"ALL"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"ALL", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        menuCellButtonType1Item2 = new MenuCellButtonType1Item("WOMAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_2_s, R.drawable.icon_category_used_2_n,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY,"WOMAN"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"WOMAN", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        menuCellButtonType1Item3 = new MenuCellButtonType1Item("MAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_3_s, R.drawable.icon_category_used_3_n,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY,"MAN"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"MAN", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        menuCellButtonType1Item4 = new MenuCellButtonType1Item("FASHION", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_4_s, R.drawable.icon_category_used_4_n,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY,"FASHION"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"FASHION", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        menuCellButtonType1Item5 = new MenuCellButtonType1Item("BEAUTY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_5_s, R.drawable.icon_category_used_5_n,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY,"BEAUTY"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"BEAUTY", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");


        // This list is local, so the front menu keeps its own five item objects apart from the
        // thirteen in menuCellButtonType1ItemList.
        menuCellButtonType1ItemList1 = new ArrayList<>();
        menuCellButtonType1ItemList1.add(menuCellButtonType1Item1);
        menuCellButtonType1ItemList1.add(menuCellButtonType1Item2);
        menuCellButtonType1ItemList1.add(menuCellButtonType1Item3);
        menuCellButtonType1ItemList1.add(menuCellButtonType1Item4);
        menuCellButtonType1ItemList1.add(menuCellButtonType1Item5);

        commonComponentData = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(5, 0, 5, 10));
        // Every outer and inner line option is built with width 0 for both category menus.
        outerLineOptionData = new OuterLineOptionData(
                new LineBorderAndColorDataType(0),
                new LineBorderAndColorDataType(0),
                new LineBorderAndColorDataType(0),
                new LineBorderAndColorDataType(0)
        );
        innerLineOptionData  = new InnerLineOptionData(
                new LineBorderAndColorDataType(0),
                new LineBorderAndColorDataType(0)
        );
        // One row of five columns matches the five items in the list.
        componentMenuViewData = new ComponentMenuViewData(menuCellCode, commonComponentData, outerLineOptionData, innerLineOptionData, new RowColumnDataType(1, 5), menuCellButtonType1ItemList1);
        // Uses the same view id as the expanded menu, so a tap in either is handled by the
        // category branch of onClickMenuCell.
        compoentFrontMenuViewCategoryType = new ComponentMenuView(mContext, "UsedCategoryMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, componentMenuViewData, this);
        inner_view_header_front_type1_category_view.addView(compoentFrontMenuViewCategoryType);



        // 카테고리
        inner_view_header_type1_category_view = view.findViewById(R.id.inner_view_header_type1_category_view);
        // The category area is the part that grows and shrinks; the category view inside it is
        // what gets measured for the expanded height.
        inner_view_header_type1_category_area = view.findViewById(R.id.inner_view_header_type1_category_area);
        inner_view_header_type1_categoy_recyclerview  = view.findViewById(R.id.inner_view_header_type1_categoy_recyclerview);
        // 기존 카테고리
        menuCellButtonType1ItemList = new ArrayList<>();
        // The expanded menu builds new item objects for the first five categories and then adds
        // eight more, giving thirteen entries in all.
        menuCellCode = ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE1;
        menuCellButtonType1Item1 = new MenuCellButtonType1Item("ALL", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_1_s, R.drawable.icon_category_used_1_n,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY,"ALL"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"ALL", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        menuCellButtonType1Item2 = new MenuCellButtonType1Item("WOMAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_2_s, R.drawable.icon_category_used_2_n,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY,"WOMAN"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"WOMAN", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        menuCellButtonType1Item3 = new MenuCellButtonType1Item("MAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_3_s, R.drawable.icon_category_used_3_n,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY,"MAN"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"MAN", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        menuCellButtonType1Item4 = new MenuCellButtonType1Item("FASHION", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_4_s, R.drawable.icon_category_used_4_n,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY,"FASHION"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"FASHION", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        menuCellButtonType1Item5 = new MenuCellButtonType1Item("BEAUTY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_5_s, R.drawable.icon_category_used_5_n,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY,"BEAUTY"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"BEAUTY", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "","");

        MenuCellButtonType1Item menuCellButtonType1Item6 = new MenuCellButtonType1Item("BABY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_6_s, R.drawable.icon_category_used_6_n,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY,"BABY"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"BABY", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "","");

        MenuCellButtonType1Item menuCellButtonType1Item7 = new MenuCellButtonType1Item("SPORTS", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_7_s, R.drawable.icon_category_used_7_n,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY,"SPORTS"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"SPORTS", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "","");

        MenuCellButtonType1Item menuCellButtonType1Item8 = new MenuCellButtonType1Item("ELECTRONIC", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_8_s, R.drawable.icon_category_used_8_n,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY,"ELECTRONIC"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"ELECTRONIC", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "","");

        MenuCellButtonType1Item menuCellButtonType1Item9 = new MenuCellButtonType1Item("LIVING", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_9_s, R.drawable.icon_category_used_9_n,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY,"LIVING"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"LIVING", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "","");

        // Icon numbers skip 10 and later 14, so from here on the drawable index no longer matches
        // the item's position in the list.
        MenuCellButtonType1Item menuCellButtonType1Item10 = new MenuCellButtonType1Item("HOBBY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_11_s, R.drawable.icon_category_used_11_n,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY,"HOBBY"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"HOBBY", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "","");

        MenuCellButtonType1Item menuCellButtonType1Item11 = new MenuCellButtonType1Item("TOY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_12_s, R.drawable.icon_category_used_12_n,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY,"TOY"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"TOY", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "","");

        MenuCellButtonType1Item menuCellButtonType1Item12 = new MenuCellButtonType1Item("CAR", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_13_s, R.drawable.icon_category_used_13_n,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY,"CAR"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"CAR", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "","");

        MenuCellButtonType1Item menuCellButtonType1Item13 = new MenuCellButtonType1Item("OTHER", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_15_s, R.drawable.icon_category_used_15_n,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY,"OTHER"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,"OTHER", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "","");

        // This order is also the adapter position order, so onSubCategoryItemCallback position 0
        // is "ALL" and position 12 is "OTHER".
        menuCellButtonType1ItemList.add(menuCellButtonType1Item1);
        menuCellButtonType1ItemList.add(menuCellButtonType1Item2);
        menuCellButtonType1ItemList.add(menuCellButtonType1Item3);
        menuCellButtonType1ItemList.add(menuCellButtonType1Item4);
        menuCellButtonType1ItemList.add(menuCellButtonType1Item5);
        menuCellButtonType1ItemList.add(menuCellButtonType1Item6);
        menuCellButtonType1ItemList.add(menuCellButtonType1Item7);
        menuCellButtonType1ItemList.add(menuCellButtonType1Item8);
        menuCellButtonType1ItemList.add(menuCellButtonType1Item9);
        menuCellButtonType1ItemList.add(menuCellButtonType1Item10);
        menuCellButtonType1ItemList.add(menuCellButtonType1Item11);
        menuCellButtonType1ItemList.add(menuCellButtonType1Item12);
        menuCellButtonType1ItemList.add(menuCellButtonType1Item13);
        // The top margin of -10 draws this menu 10 units up into the space above it.
        commonComponentData = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0, -10, 0, 0), new PaddingDataType(5, 0, 5, 20));
        outerLineOptionData = new OuterLineOptionData(
                new LineBorderAndColorDataType(0),
                new LineBorderAndColorDataType(0),
                new LineBorderAndColorDataType(0),
                new LineBorderAndColorDataType(0)
        );
        innerLineOptionData  = new InnerLineOptionData(
                new LineBorderAndColorDataType(0),
                new LineBorderAndColorDataType(0)
        );
        // Two rows of five columns laid out over the thirteen category items.
        componentMenuViewData = new ComponentMenuViewData(menuCellCode, commonComponentData, outerLineOptionData, innerLineOptionData, new RowColumnDataType(2, 5), menuCellButtonType1ItemList);
        compoentMenuViewCategoryType = new ComponentMenuView(mContext, "UsedCategoryMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, componentMenuViewData, this);
        inner_view_header_type1_category_view.addView(compoentMenuViewCategoryType);

        // After the first layout pass the listener records the measured height of the category
        // view and then sets the surrounding area's height to 0, so the header starts with the
        // categories collapsed.
        inner_view_header_type1_category_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 카테고리 뷰의 높이를 기억해두고 영역은 접힌 상태로 시작
                inner_view_header_type1_category_view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Only the height is used; the width is read but not used.
                int divderWidht = inner_view_header_type1_category_view.getWidth();
                int divderHeght = inner_view_header_type1_category_view.getHeight();

                // A zero measurement leaves categoryViewHeight at 0, so the fallback height in
                // openExpandCategoryArea is used instead.
                if ( divderHeght != 0 ) {
                    categoryViewHeight = divderHeght;
                }
                // Changes the layout params directly; the area reaches its expanded height only
                // through expand.
                inner_view_header_type1_category_area.getLayoutParams().height = 0;
            }
        });
        // The strip scrolls horizontally through TopLinearLayoutManager, which
        // smoothScrollToPosition in onSubCategoryItemCallback relies on.
        inner_view_header_type1_categoy_recyclerview.setLayoutManager(new TopLinearLayoutManager(mContext, RecyclerView.HORIZONTAL));
        // The adapter receives the same list object as the expanded menu, so changing an item's
        // selected flag affects the data both are built from.
        categoryAdapter = new CategoryAdapter(menuCellButtonType1ItemList);
        inner_view_header_type1_categoy_recyclerview.setAdapter(categoryAdapter);
        // Marks "ALL" as the starting selection; this matches queryCategory, which is set to the
        // "ALL" code a few lines below.
        categoryAdapter.getItem(0).setSelected(true);
        // Registered after the selection is set; the callback field is public on the adapter.
        categoryAdapter.subCategoryAdapterItemCallback = this;
        // Starting query values: trade type "SELL", section "USED" and category "ALL", all taken
        // from the code table.
        queryTransactionType = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE,"SELL");
        querySection = productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION,"USED");
        queryCategory = productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY,"ALL");

        //shop_used
        fragment_shop_used_new_product_layout = view.findViewById(R.id.fragment_shop_used_new_product_layout); /* 신상품 영역*/
        fragment_shop_used_new_product_listview_empty = view.findViewById(R.id.fragment_shop_used_new_product_listview_empty);
        fragment_shop_used_new_product_listview = view.findViewById(R.id.fragment_shop_used_new_product_listview);

        fragment_shop_used_best_product_layout = view.findViewById(R.id.fragment_shop_used_best_product_layout); /* 베스트 영역*/
        fragment_shop_used_best_product_listview_empty = view.findViewById(R.id.fragment_shop_used_best_product_listview_empty);
        fragment_shop_used_best_product_listview = view.findViewById(R.id.fragment_shop_used_best_product_listview);

        fragment_shop_used_realtime_txt = view.findViewById(R.id.fragment_shop_used_realtime_txt); //실시간 인기 매물 텍스트


        // The manager is created only while the field is still null.
        if ( gridLayoutManager == null ) {
            gridLayoutManager = new GridLayoutManager(mContext, 2);
            // Rows the adapter reports as header, footer or no-data take the full span of 2;
            // product rows take 1, so two products share a line, for example items at positions 1
            // and 2 after a full-width header at position 0.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    // The adapter is read and cast at each call, so the new-product list must keep
                    // a GenericFragmentRecyclerViewAdapter attached whenever it is laid out.
                    if (((GenericFragmentRecyclerViewAdapter)fragment_shop_used_new_product_listview.getAdapter()).isHeader(position)) {
                        return gridLayoutManager.getSpanCount();
                    } else if ( ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_new_product_listview.getAdapter()).isFooter(position) ) {
                        return gridLayoutManager.getSpanCount();
                    } else if ( ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_new_product_listview.getAdapter()).isNoData(position) ) {
                        return gridLayoutManager.getSpanCount();
                    }

                    return 1;
                }
            });

        }
        fragment_shop_used_new_product_listview.setLayoutManager(gridLayoutManager);
        // Fixed size is off because the row count changes with every reload and page that is
        // appended.
        fragment_shop_used_new_product_listview.setHasFixedSize(false);

        // This view is passed as the adapter's listener, so row taps reach
        // onClickRecyclerViewHolder and paging requests reach onLoadMore.
        FragmentRecyclerShopAdapter fragmentRecyclerShopAdapter = new FragmentRecyclerShopAdapter(mContext, null, null, this);
        fragment_shop_used_new_product_listview.setAdapter(fragmentRecyclerShopAdapter);




        bestResultList = new ArrayList<>();
        // Only created here; it is attached to the best strip later, when loadBestListData
        // receives its first successful response.
        fragmentRecyclerBestShopAdapter = new FragmentRecyclerBestShopAdapter(mContext,bestResultList);
    }

    /**
     * Resumes the banner's automatic paging if a banner exists; setAdvertisementBannerView stops
     * rotation whenever it sets a list, and in this class only this method starts it again.
     */
    @Override
    public void startView() {
        MMUtil.log("InnerViewHeaderType1 - startView()");
        if (componentAdvertisementBannerView != null) {
            componentAdvertisementBannerView.startNextAdvertisementBannerView();
        }


    }

    /**
     * Pauses automatic banner paging, for example while the host is not visible; nothing happens
     * when no banner has been created.
     */
    @Override
    public void stopView() {
        MMUtil.log("InnerViewHeaderType1 - stopView()");
        if (componentAdvertisementBannerView != null) {
            componentAdvertisementBannerView.stopNextAdvertisementBannerView();
        }
    }

    @Override
    protected void destroyView() {
        MMUtil.log("InnerViewHeaderType1 - destroyView()");

    }

    @Override
    public void reloadView() {
        MMUtil.log("InnerViewHeaderType1 - reloadView()");
    }


    /**
     * A null or empty list removes the banner and hides the area; otherwise the existing banner is
     * reused, or one is created once and added to the contents frame, and in both cases it
     * receives the new list.
     */
    public void setAdvertisementBannerView(List<AdvertisementInfoItem> advertisementInfoItemList) {
        if ( advertisementInfoItemList != null && advertisementInfoItemList.size() > 0 ) {

            inner_view_header_type1_advertisement_area.setVisibility(View.VISIBLE);

            // Rotation is stopped before the list is swapped, so paging does not continue over the
            // old items while the new ones are set.
            if ( componentAdvertisementBannerView != null) {
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementInfoItemList);
            } else {
                // Created only once: later calls take the branch above, so the size, colour and
                // interval set here hold for the lifetime of the banner.
                CommonComponentData commonComponentData = new CommonComponentData(720, 640, "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
                ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, commonComponentData, 3000);

                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext, "AuctionAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, componentAdvertisementViewData, this);
                inner_view_header_type1_advertisement_contents.addView(componentAdvertisementBannerView);
                // A newly created banner is stopped right away as well, so it stays still until
                // startView is called.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementInfoItemList);


            }

        } else {
            // The views are removed before the banner is destroyed, and the field is cleared so a
            // later non-empty list creates a new banner.
            inner_view_header_type1_advertisement_contents.removeAllViews();

            if ( componentAdvertisementBannerView != null) {
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }

            inner_view_header_type1_advertisement_area.setVisibility(View.GONE);
        }
    }


    /**
     * Reports the laid-out height of the banner frame, which is 0 until layout has run.
     */
    public int getAdvertisementBannerViewHeight() {
        return inner_view_header_type1_advertisement_contents.getHeight();
    }



    /**
     * Sets both category menus to the same cell code so the front row and the expanded grid show
     * the same selection.
     */
    public void setMenuViewCategoryType(int menuCellCode) {
        MMUtil.e_log("setMenuViewCategoryType :: " +  menuCellCode);
        compoentMenuViewCategoryType.setMenuView(menuCellCode);
        compoentFrontMenuViewCategoryType.setMenuView(menuCellCode);
    }

    /**
     * Only the section-button menu changes; querySection stays the same until a button is actually
     * tapped.
     */
    public void setMenuViewTransactionType(int menuCellCode) {
        compoentMenuViewTransactionType.setMenuView(menuCellCode);
    }

    /**
     * Handles taps on views registered with this listener; in this class that is only the category
     * toggle button.
     */
    @Override
    public void onClick(View v) {


        // The last click time lives on the application object, so the interval is shared by every
        // screen that uses it, not just this view.
        long lastClickTime = ((MainApplication)mContext).getLastClickTime();
        // A tap that comes sooner than MIN_CLICK_INTERVAL after the last accepted one is dropped,
        // and the stored time is updated only when a tap is accepted.
        if ( (SystemClock.elapsedRealtime() - lastClickTime) < ApplicationCommonData.MIN_CLICK_INTERVAL ){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // equals is called on the tag, so the toggle button must have a tag set in its layout.
        if ( v.getTag().equals("CATEGORY_BUTTON") ) {
            openExpandCategoryArea();
        }
    }

    /**
     * Toggles the category area: an expanded area animates back to 0 height, and a collapsed one
     * animates to the height measured after layout.
     */
    private void openExpandCategoryArea() {
        if ( isDisplayCatogoryArea ) {
            // A 100 ms animation down to 0 pixels, since 0 dp converts to 0 at any density.
            collapse(inner_view_header_type1_category_area, 100,DHUtil.convertDp(mContext, 0));
            isDisplayCatogoryArea = false;
        } else {
            // Used when no height was recorded after layout; the fallback is written back to the
            // field, so later expansions use it too.
            if ( categoryViewHeight == 0) {
                categoryViewHeight = 392;
            }
            expand(inner_view_header_type1_category_area, 100, categoryViewHeight  );
            isDisplayCatogoryArea = true;
        }
    }

    /**
     * Animates the view from its current pixel height to targetHeight with a decelerating curve,
     * so a tap during a running animation starts from wherever the height is at that moment.
     */
    private void expand(final View view, int duration, int targetHeight) {
        int prevHeight  = view.getHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Changing the layout params field does not re-measure the view on its own;
                // requestLayout is needed on every frame for the new height to be drawn.
                view.getLayoutParams().height  = (int)animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * Same animation as expand, here used to shrink the category area to targetHeight.
     */
    private void collapse(final View view, int duration, int targetHeight) {
        int prevHeight  = view.getHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.getLayoutParams().height = (int) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * Banner taps are passed to the host with this header added as the source.
     */
    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        if ( innerViewHeaderType1Listener != null) {
            innerViewHeaderType1Listener.onClickComponentAdvertisementBannerView(this, componentAdvertisementBannerView, advertisementBannerViewPagerLoopAdapter, advertisementBannerView, advertisementInfoItem);
        }
    }

    /**
     * Routes menu taps by the id string of the menu view: category menus update both category
     * views and show or hide the new-product section, and the section menu changes querySection
     * and reloads the grid.
     */
    @Override
    public void onClickMenuCell(ComponentMenuView componentMenuView, GenericMenuCell genericMenuCell, Object object) {
        int menuCellCode;
        int menuCellButtonCode;
        // Both category menus share this id, so a tap from the front row or from the expanded grid
        // is handled alike.
        if ( componentMenuView.getViewId().equals("UsedCategoryMenuView")  ) {

            if ( object instanceof MenuCellButtonType1Item) {

                MenuCellButtonType1Item item = (MenuCellButtonType1Item)object;
                if ( innerViewHeaderType1Listener != null) {
                    // The host is told first, before this view changes any menu selection or
                    // visibility.
                    innerViewHeaderType1Listener.onClickMenuCell(this ,componentMenuView, genericMenuCell, item);
                }
                // The cell code comes from the tapped cell, not from the item, and is applied to
                // both menus so their selections stay in step.
                menuCellCode = genericMenuCell.getMenuCellCode();
                MMUtil.e_log("Cell Code  :: " +  menuCellCode);
                compoentFrontMenuViewCategoryType.setMenuView(menuCellCode);
                compoentMenuViewCategoryType.setMenuView(menuCellCode);
                // Only cell code 100 shows the new-product section; any other code hides it.
                if(menuCellCode == 100){
                    fragment_shop_used_new_product_layout.setVisibility(View.VISIBLE);
                }else{
                    fragment_shop_used_new_product_layout.setVisibility(View.GONE);
                }
            }
        } else if( componentMenuView.getViewId().equals("TransactionTypeMenuView") ) {

            // The section menu was built only from MenuCellButtonType2Item entries, which is the
            // only type this branch accepts.
            if (object instanceof MenuCellButtonType2Item) {

                MenuCellButtonType2Item item = (MenuCellButtonType2Item)object;
                MMUtil.e_log("InnerViewHeaderType5 - onClickMenuCell() - " + item.getMenuCellButtonCode());
                // The selected button code is stored as the section before the list is reloaded
                // from page 1.
                if ( innerViewHeaderType1Listener != null) {
                    innerViewHeaderType1Listener.onClickMenuCell(this ,componentMenuView, genericMenuCell, item);
                }
                menuCellButtonCode = item.getMenuCellButtonCode();
                MMUtil.e_log("menuCellButtonCode5 :: " +  menuCellButtonCode);
                querySection = menuCellButtonCode;
                loadData(LOAD_DATA_TYPE_RELOAD);
            }
        }
    }


    /**
     * Product rows open a product view through the host; a null payload or any other data type is
     * ignored.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, Object data, int position) {

        if (data == null ) {
            return;
        }
        if ( data instanceof DataItemTypeProductData ) {
            DataItemTypeProductData item = (DataItemTypeProductData)data;
            // The intent data carries the fixed value 10001 and the product id.
            ProductViewIntentData productViewIntentData = new ProductViewIntentData(10001, item.getId());
            if ( innerViewHeaderType1Listener != null) {
                innerViewHeaderType1Listener.onClickNewProductCell(this, productViewIntentData);
            }
        }
    }

    /**
     * Returns true on each call; it writes a log line only when more pages may exist and the
     * requested page is beyond the first.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, int page) {
        boolean result = true;
        if ( isLastPage == false && page >1 ) {
            MMUtil.log("ShopUsedFragment : onLoadMore - " + page);
        }
        return result;
    }

    /**
     * Requests one page of the new-product list for the current trade type, section and category,
     * and when the response succeeds it replaces the grid rows (RELOAD) or appends them (MORE).
     */
    public void loadData(int loadDataType) {
        // A RELOAD starts from page 1 and clears the last-page flag before the request is built,
        // so the request below sends page 1.
        if ( loadDataType == LOAD_DATA_TYPE_RELOAD) {
            pagingNumber = 1;
            isLastPage = false;
        }

        // The request body is built by string concatenation with every value quoted; for example
        // trade type 1, section 2, category 0 and page 1 give
        // {"trade_type":"1","section":"2","category":"0","page":"1","market_type":"5"}.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_NEW_GLOBAL_LIST, "{\"trade_type\":\"" + queryTransactionType +"\",\"section\":\"" + querySection + "\",\"category\":\"" + queryCategory + "\",\"page\":\"" + pagingNumber + "\",\"market_type\":\"5\"}", new DataModule.DataModuleListener<List<DataItemTypeProductData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeProductData> resultArrayList) {

            }

            @Override
            public void onResultList(int resultCode, List<DataItemTypeProductData> resultArrayList, DataItemTypeInfo dataItemTypeInfo) {
                // Any result code other than success, and every onFailure, leaves the grid and the
                // paging state as they were.
                if ( resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS ) {
                    // loadDataType is captured by the callback, so the response is handled in the
                    // mode that was requested even if another load starts in the meantime.
                    if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                        setRecyclerViewHolderList(resultArrayList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_GLOBAL_TYPE);
                    } else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                        addRecyclerViewHolderList(resultArrayList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_GLOBAL_TYPE);
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String errorMessage) {
            }
        });
    }

    /**
     * Replaces all grid rows with the given products, or with a single no-data row when the list
     * is empty; the list must not be null because its size is read first.
     */
    public void setRecyclerViewHolderList(List<?> list, int viewType) {
        List<RecyclerViewAdapterItem> dataList;
        // Entries that are null or not DataItemTypeProductData are skipped, but the page still
        // counts as non-empty, so it advances pagingNumber even when nothing is added.
        if ( list.size() > 0 ) {
            dataList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Object obj = list.get(i);
                if (obj != null) {
                    if (obj instanceof DataItemTypeProductData) {
                        dataList.add(RecyclerViewAdapterItem.create((DataItemTypeProductData) obj, viewType));
                    }
                }
            }
            ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_new_product_listview.getAdapter()).resetAll(dataList);
            // Showing the section here can undo a hide made by a category tap whose code was not
            // 100.
            fragment_shop_used_new_product_layout.setVisibility(View.VISIBLE);
            // Advances to the next page only after a successful non-empty page, so a failed
            // request asks for the same page again next time.
            pagingNumber++;
            isLastPage = false;
        }  else {
            // The no-data row takes the full grid width through the span lookup.
            dataList = new ArrayList<>();
            dataList.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));
            ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_new_product_listview.getAdapter()).resetAll(dataList);
            fragment_shop_used_new_product_layout.setVisibility(View.GONE);
            // An empty first page resets paging and marks the last page, which onLoadMore checks.
            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Appends a further page of products after the current rows; an empty page only sets
     * isLastPage and leaves the existing rows and page number unchanged.
     */
    public void addRecyclerViewHolderList(List<?> list, int viewType) {
        List<RecyclerViewAdapterItem> dataList;
        // Uses the same filter as setRecyclerViewHolderList, so null and non-product entries are
        // dropped here as well.
        if ( list.size() > 0 ) {
            dataList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Object obj = list.get(i);
                if (obj != null) {
                    if (obj instanceof DataItemTypeProductData) {
                        dataList.add(RecyclerViewAdapterItem.create((DataItemTypeProductData) obj, viewType));
                    }
                }
            }
            ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_new_product_listview.getAdapter()).addAll(dataList);
            pagingNumber++;
            isLastPage = false;
        } else {
            isLastPage = true;
        }
    }

    /**
     * Clears the grid rows without touching pagingNumber or isLastPage; a RELOAD is what resets
     * paging.
     */
    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_new_product_listview.getAdapter()).clear();
    }


    /**
     * Requests best products for the current section and, when the response succeeds, refills
     * bestResultList and attaches the best adapter to the best strip as an auto-advancing banner.
     */
    public void loadBestListData(int loadDataType) {
        if ( loadDataType == LOAD_DATA_TYPE_RELOAD) {
            pagingBestNumber = 1;
            isBestLastPage = false;
        }

        // This request sends only section, page and market type, so trade type and category have
        // no effect on the best list.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_BEST_GLOBAL_LIST, "{\"section\":\"" + querySection + "\",\"page\":\"" + pagingBestNumber + "\",\"market_type\":\"5\"}", new DataModule.DataModuleListener<List<DataItemTypeProductData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeProductData> resultArrayList) {

            }

            @Override
            public void onResultList(int resultCode, List<DataItemTypeProductData> resultArrayList, DataItemTypeInfo dataItemTypeInfo) {
                if ( resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS ) {
                    // The contents are replaced in place so bestResultList keeps the reference
                    // that was given to fragmentRecyclerBestShopAdapter, whatever loadDataType
                    // was.
                    bestResultList.clear();
                    bestResultList.addAll(resultArrayList);
                    // The helper is built with BannerUtil4J.with on the best RecyclerView after
                    // each successful response, with a secondary exposed weight of 0.2 and an
                    // auto-next delay of 2000.
                    BannerUtil4J bestBanner=BannerUtil4J.with(fragment_shop_used_best_product_listview)
                            .attachAdapter(fragmentRecyclerBestShopAdapter)
                            .setSecondaryExposedWeight(0.2f)
                            // 设置自动下一步
                            .setAutoNextDelayed(2000)
                            // 初始化
                            .init();
                    // 滑动监听
                    bestBanner.addOnSelectedListener(new OnSelectedListener() {
                        @Override
                        public void onSelected(int position, ScrollState state) {
                            MMUtil.e_log("???");
                        }
                    });
                    // Auto-advance is switched on after init and after the selection listener has
                    // been added.
                    bestBanner.isAutoNext(true);

                }

            }
            @Override
            public void onFailure(int resultCode, String errorMessage) {
            }
        });
    }

    /**
     * Same replace logic as setRecyclerViewHolderList but for the best strip and its paging
     * fields; the adapter attached to that strip must be a GenericFragmentRecyclerViewAdapter for
     * the cast to succeed.
     */
    public void setBestRecyclerViewHolderList(List<?> list, int viewType) {
        List<RecyclerViewAdapterItem> dataList;
        if ( list.size() > 0 ) {
            dataList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Object obj = list.get(i);
                if (obj != null) {
                    if (obj instanceof DataItemTypeProductData) {
                        dataList.add(RecyclerViewAdapterItem.create((DataItemTypeProductData) obj, viewType));
                    }
                }
            }
            ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_best_product_listview.getAdapter()).resetAll(dataList);
            fragment_shop_used_best_product_layout.setVisibility(View.VISIBLE);
            pagingBestNumber++;
            isBestLastPage = false;
        }  else {
            dataList = new ArrayList<>();
            dataList.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));
            ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_best_product_listview.getAdapter()).resetAll(dataList);
            fragment_shop_used_best_product_layout.setVisibility(View.GONE);
            pagingBestNumber = 1;
            isBestLastPage = true;
        }
    }

    /**
     * Appends a page to the best strip and advances pagingBestNumber; an empty page only marks the
     * best list as finished.
     */
    public void addBestRecyclerViewHolderList(List<?> list, int viewType) {
        List<RecyclerViewAdapterItem> dataList;
        if ( list.size() > 0 ) {
            dataList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Object obj = list.get(i);
                if (obj != null) {
                    if (obj instanceof DataItemTypeProductData) {
                        dataList.add(RecyclerViewAdapterItem.create((DataItemTypeProductData) obj, viewType));
                    }
                }
            }
            ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_best_product_listview.getAdapter()).addAll(dataList);
            pagingBestNumber++;
            isBestLastPage = false;
        } else {
            // Rows and pagingBestNumber stay unchanged, so later calls can still read the rows
            // already shown.
            isBestLastPage = true;
        }
    }

    /**
     * Clears the best strip's rows but leaves pagingBestNumber and isBestLastPage as they are.
     */
    public void removeAllBestRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_best_product_listview.getAdapter()).clear();
    }
    public void setBestBanneronPause(){}
    public void setBestBanneronResume(){}


    /**
     * Holds the adapter position of the last tapped strip item, taken directly from the callback.
     */
    private int selectedSubCategoryPosition = 0;
    /**
     * Handles a tap in the horizontal category strip by telling the host, moving the selection
     * flag to the tapped item, redrawing the strip and scrolling the item into view; position must
     * be between 0 and 12.
     */
    @Override
    public void onSubCategoryItemCallback(int position) {

        // The host receives the item before the selection flags change, so during the callback the
        // previous item is still marked as selected.
        selectedSubCategoryPosition   = position;
        if ( innerViewHeaderType1Listener != null ) {
            innerViewHeaderType1Listener.onClickMenuCell(menuCellButtonType1ItemList.get(position));
        }
        // All thirteen flags are cleared first so that exactly one item ends up selected, even if
        // several were set before.
        for (int i = 0 ; i< menuCellButtonType1ItemList.size() ; i++) {
            menuCellButtonType1ItemList.get(i).setSelected(false);
        }
        menuCellButtonType1ItemList.get(position).setSelected(true);
        // A full refresh is used because two rows change at once, the old selection and the new
        // one.
        categoryAdapter.notifyDataSetChanged();
        // Scrolls smoothly so that the tapped category is brought fully into view.
        inner_view_header_type1_categoy_recyclerview.smoothScrollToPosition(position);

    }
}
