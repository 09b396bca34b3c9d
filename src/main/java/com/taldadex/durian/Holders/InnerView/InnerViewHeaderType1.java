/*
 * Builds a shop header view with these parts: an advertisement banner that appears only for a
 * non-empty list, a search bar, a SELL/BUY transaction selector, a five-item front category row, a
 * collapsible fifteen-item category grid, a horizontal category strip and a two-column product
 * list. Menu, banner, search and product clicks come back through the interfaces this class
 * implements, and go on to the one InnerViewHeaderType1Listener given at construction. The three
 * query fields and pagingNumber make up the JSON parameters that loadData sends to DataModule. Its
 * success callback replaces the list on reload or appends to it on load-more, and those helpers
 * advance pagingNumber and set isLastPage. initView has to run before every other method, because
 * it creates every view field and the shared category item list, and it starts the first reload.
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
import androidx.recyclerview.widget.LinearLayoutManager;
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

/**
 * Implements each child component's callback interface so that the banner, the menu views, the
 * product adapter and the category strip all report to this one object, which then forwards the
 * events to innerViewHeaderType1Listener.
 */
public class InnerViewHeaderType1 extends GenericInnerView implements View.OnClickListener,
        ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener,
        ComponentMenuView.ComponentMenuViewListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener,
        CategoryAdapter.ISubCategoryAdapterItemCallback{

    private LinearLayout inner_view_header_type1_advertisement_area;
    private FrameLayout inner_view_header_type1_advertisement_contents;
    /**
     * Null until setAdvertisementBannerView receives a non-empty list, and set back to null when
     * an empty or null list arrives; startView and stopView check it for that reason.
     */
    private ComponentAdvertisementBannerView componentAdvertisementBannerView;
    private FrameLayout inner_view_header_type1_category_view;
    private FrameLayout inner_view_header_type1_filter_area_category_button;
    private LinearLayout inner_view_header_type1_category_area;
    /**
     * Two-cell SELL/BUY selector. Its clicks arrive in onClickMenuCell under the view id
     * "TransactionTypeMenuView".
     */
    private ComponentMenuView compoentMenuViewTransactionType;
    /**
     * Fifteen-cell grid inside the collapsible category area. It shares the view id
     * "UsedCategoryMenuView" with the front row, so clicks from both go through the same branch of
     * onClickMenuCell.
     */
    private ComponentMenuView compoentMenuViewCategoryType;
    /**
     * Five-cell front category row. It is kept in step with the grid by calling setMenuView with
     * the clicked cell code.
     */
    private ComponentMenuView compoentFrontMenuViewCategoryType;
    private RecyclerView inner_view_header_type1_categoy_recyclerview;
    private CategoryAdapter categoryAdapter;

    /**
     * May stay null; every forward in this class checks it before calling.
     */
    private InnerViewHeaderType1Listener innerViewHeaderType1Listener = null;
    /**
     * Measured pixel height of the category grid, captured after the first layout. It stays 0 if
     * the measurement gives 0, and openExpandCategoryArea then uses 392 instead.
     */
    private int categoryViewHeight = 0;
    /**
     * Boxed Boolean toggle that records whether the category area is expanded. It starts false
     * because the first layout collapses the area to height 0.
     */
    private Boolean isDisplayCatogoryArea = false;
    /**
     * Transaction type code sent as trade_type. It starts as the SELL code, and a transaction menu
     * click replaces it with the clicked button code. Category clicks test it against 1.
     */
    private int queryTransactionType;
    private int querySection;
    private int queryCategory;

    /**
     * loadData replaces the product list for this value and appends for LOAD_DATA_TYPE_MORE. The
     * callback ignores any other value, although the request is still sent.
     */
    private static final int LOAD_DATA_TYPE_RELOAD              = 10011;
    private static final int LOAD_DATA_TYPE_MORE                = 10021;

    /**
     * Page number for the next request. A reload resets it to 1, and each non-empty page that
     * arrives adds 1.
     */
    private int         pagingNumber        = 1;
    /**
     * Set to true once a reload or a load-more returns no rows. onLoadMore reads it before
     * logging.
     */
    private boolean     isLastPage          = false;

    public LinearLayout fragment_shop_used_new_product_layout;
    public TextView fragment_shop_used_new_product_listview_empty;
    public RecyclerView fragment_shop_used_new_product_listview;
    private TextView fragment_shop_used_realtime_txt;
    private GridLayoutManager gridLayoutManager;
    private RelativeLayout component_toolbar_search_view_center;
    private TextView component_toolbar_search_view_edittext;
    private ImageView component_toolbar_shop_search_button_iconview;
    /**
     * Fifteen category items, one list instance given both to the grid's ComponentMenuView and to
     * categoryAdapter. Selection flags set on these objects are therefore seen by both.
     */
    private List<MenuCellButtonType1Item> menuCellButtonType1ItemList;
    /**
     * Last position chosen in the horizontal strip. It is only stored here.
     */
    private int selectedSubCategoryPosition = 0;
    /**
     * Stores the listener and then builds the whole view with initView. The context must be the
     * MainApplication instance, because initView and the click handlers cast mContext to it.
     */
    public InnerViewHeaderType1(Context context, InnerViewHeaderType1Listener innerViewHeaderType1Listener) {
        super(context);
        // At this point the field still holds its null initializer, so the listener passed in is
        // stored.
        if(this.innerViewHeaderType1Listener==null) {
            this.innerViewHeaderType1Listener = innerViewHeaderType1Listener;
        }
        initView();
    }

    @Override
    protected void initView() {
        // Inflating with attachToRoot true adds the layout under this view, so every findViewById
        // below searches that inflated tree.
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = layoutInflater.inflate(R.layout.inner_view_header_type1, this, true);

        // NOTE 광고 리스트 표시 영역
        inner_view_header_type1_advertisement_area = (LinearLayout)rootView.findViewById(R.id.inner_view_header_type1_advertisement_area);
        inner_view_header_type1_advertisement_contents = (FrameLayout)rootView.findViewById(R.id.inner_view_header_type1_advertisement_contents);

        // NOTE 검색 툴바 영역
        component_toolbar_shop_search_button_iconview = (ImageView) rootView.findViewById(R.id.component_toolbar_shop_search_button_iconview);
        // Tints the search icon with a color from resources, taken through the application
        // context.
        component_toolbar_shop_search_button_iconview.setColorFilter(ContextCompat.getColor(mContext.getApplicationContext(), R.color.basic_text_type14_color));
        component_toolbar_search_view_edittext = (TextView) rootView.findViewById(R.id.component_toolbar_search_view_edittext);
        component_toolbar_search_view_center = (RelativeLayout) rootView.findViewById(R.id.component_toolbar_search_view_center);

        // A builder holding a single resource string. The result is parsed as HTML so markup in
        // the hint string is shown styled.
        StringBuilder edittext_hint = new StringBuilder();
        edittext_hint.append(mContext.getString(R.string.search_view_toolbar_edit_hint2));

        // Html.fromHtml with a mode flag exists only from API 24 (N); older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            component_toolbar_search_view_edittext.setText(Html.fromHtml(edittext_hint.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            component_toolbar_search_view_edittext.setText(Html.fromHtml(edittext_hint.toString()));
        }

        // Tapping anywhere in the center of the search bar only notifies the listener; the search
        // itself is left to the listener.
        component_toolbar_search_view_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(innerViewHeaderType1Listener!=null) {
                    innerViewHeaderType1Listener.onClickSearchMenu();
                }
            }
        });

        // Both lookups cast mContext to MainApplication. The language chooses the local names on
        // the menu cells, and the product code table supplies every code used in this method.
        String defaultLanguage = ((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

        // NOTE 거래 타입 메뉴 영역
        FrameLayout menuFrameLayout = (FrameLayout) rootView.findViewById(R.id.inner_view_header_type1_option_area);
        // Raw list of MenuCellButtonType2Item cells, in display order: SELL first, then BUY.
        List menuCellData = new ArrayList<>();
        // Each cell carries the code from the PRODUCT_TRADE_TYPE table for its key.
        // onClickMenuCell later reads that code back with getMenuCellButtonCode and stores it in
        // queryTransactionType.
        MenuCellButtonType2Item menuCellSell = new MenuCellButtonType2Item("SELL", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_6, R.drawable.round_border_type_3_1, R.drawable.round_border_type_3_20, productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL", defaultLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType2Item menuCellBuy = new MenuCellButtonType2Item("BUY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_6, R.drawable.round_border_type_3_1, R.drawable.round_border_type_3_20, productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY", defaultLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");

        menuCellData.add(menuCellSell);
        menuCellData.add(menuCellBuy);

        CommonComponentData commonComponentData = new CommonComponentData(0, 0, "#f1f1f1", new MarginDataType(0,0,0,0), new PaddingDataType(15,10,20,0));
        ComponentMenuViewData componentMenuViewData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE2, commonComponentData, null, null, null, menuCellData);
        // The view id string is how onClickMenuCell tells this menu apart from the category menus,
        // so renaming it breaks the routing.
        compoentMenuViewTransactionType = new ComponentMenuView(mContext, "TransactionTypeMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, componentMenuViewData, this);
        menuFrameLayout.addView(compoentMenuViewTransactionType);

        // NOTE 카테고리 버튼 및 전면 카테고리 메뉴
        inner_view_header_type1_filter_area_category_button = (FrameLayout) rootView.findViewById(R.id.inner_view_header_type1_filter_area_category_button);
        // Clicks go to this class's onClick, which reacts only when the clicked view's tag is
        // "CATEGORY_BUTTON". The button therefore needs that tag to toggle the category area.
        inner_view_header_type1_filter_area_category_button.setOnClickListener(this);

        LinearLayout frontcategoryAreaLayout = (LinearLayout) rootView.findViewById(R.id.inner_view_header_front_type1_category_area);
        FrameLayout frontFrameLayout = (FrameLayout) rootView.findViewById(R.id.inner_view_header_front_type1_category_view);

        // Separate item objects for the front row, covering the same first five keys as the grid:
        // ALL, WOMAN, MAN, FASHION and BEAUTY. Selection flags on these are not shared with the
        // grid's items.
        List menuCellData2 = new ArrayList<>();
        MenuCellButtonType1Item menuCellUsedSubCategory1 = new MenuCellButtonType1Item("ALL", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_1_s, R.drawable.icon_category_used_1_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "ALL"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "ALL", defaultLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType1Item menuCellUsedSubCategory2 = new MenuCellButtonType1Item("WOMAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_2_s, R.drawable.icon_category_used_2_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "WOMAN"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "WOMAN", defaultLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType1Item menuCellUsedSubCategory3 = new MenuCellButtonType1Item("MAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_3_s, R.drawable.icon_category_used_3_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "MAN"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "MAN", defaultLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType1Item menuCellUsedSubCategory4 = new MenuCellButtonType1Item("FASHION", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_4_s, R.drawable.icon_category_used_4_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "FASHION"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "FASHION", defaultLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType1Item menuCellUsedSubCategory5 = new MenuCellButtonType1Item("BEAUTY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_5_s, R.drawable.icon_category_used_5_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "BEAUTY"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "BEAUTY", defaultLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");

        menuCellData2.add(menuCellUsedSubCategory1);
        menuCellData2.add(menuCellUsedSubCategory2);
        menuCellData2.add(menuCellUsedSubCategory3);
        menuCellData2.add(menuCellUsedSubCategory4);
        menuCellData2.add(menuCellUsedSubCategory5);

        CommonComponentData commonComponentData2 = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0,0,0,0), new PaddingDataType(5,0,5,10));
        ComponentMenuViewData componentMenuViewData2 = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE1, commonComponentData2, new OuterLineOptionData(new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0))
                , new InnerLineOptionData(new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0)), new RowColumnDataType(1, 5), menuCellData2);
        // Same view id as the grid, so clicks from either menu take the category branch of
        // onClickMenuCell.
        compoentFrontMenuViewCategoryType = new ComponentMenuView(mContext, "UsedCategoryMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, componentMenuViewData2, this);
        frontFrameLayout.addView(compoentFrontMenuViewCategoryType);

        // NOTE 서브 카테고리 영역
        inner_view_header_type1_category_area = (LinearLayout) rootView.findViewById(R.id.inner_view_header_type1_category_area);
        inner_view_header_type1_category_view = (FrameLayout) rootView.findViewById(R.id.inner_view_header_type1_category_view);
        inner_view_header_type1_categoy_recyclerview = (RecyclerView) rootView.findViewById(R.id.inner_view_header_type1_categoy_recyclerview);

        // Fifteen category cells in display order, starting with ALL. Position 0 is selected in
        // the strip below, and queryCategory also starts at the ALL code.
        menuCellButtonType1ItemList = new ArrayList<>();
        MenuCellButtonType1Item menuCellUsedcategory1 = new MenuCellButtonType1Item("ALL", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_1_s, R.drawable.icon_category_used_1_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "ALL"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "ALL", defaultLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType1Item menuCellUsedcategory2 = new MenuCellButtonType1Item("WOMAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_2_s, R.drawable.icon_category_used_2_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "WOMAN"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "WOMAN", defaultLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType1Item menuCellUsedcategory3 = new MenuCellButtonType1Item("MAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_3_s, R.drawable.icon_category_used_3_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "MAN"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "MAN", defaultLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType1Item menuCellUsedcategory4 = new MenuCellButtonType1Item("FASHION", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_4_s, R.drawable.icon_category_used_4_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "FASHION"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "FASHION", defaultLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType1Item menuCellUsedcategory5 = new MenuCellButtonType1Item("BEAUTY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_5_s, R.drawable.icon_category_used_5_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "BEAUTY"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "BEAUTY", defaultLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType1Item menuCellUsedcategory6 = new MenuCellButtonType1Item("BABY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_6_s, R.drawable.icon_category_used_6_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "BABY"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "BABY", defaultLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType1Item menuCellUsedcategory7 = new MenuCellButtonType1Item("SPORTS", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_7_s, R.drawable.icon_category_used_7_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "SPORTS"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "SPORTS", defaultLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType1Item menuCellUsedcategory8 = new MenuCellButtonType1Item("ELECTRONIC", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_8_s, R.drawable.icon_category_used_8_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "ELECTRONIC"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "ELECTRONIC", defaultLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType1Item menuCellUsedcategory9 = new MenuCellButtonType1Item("LIVING", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_9_s, R.drawable.icon_category_used_9_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "LIVING"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "LIVING", defaultLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType1Item menuCellUsedcategory10 = new MenuCellButtonType1Item("BOOK", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_10_s, R.drawable.icon_category_used_10_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "BOOK"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "BOOK", defaultLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType1Item menuCellUsedcategory11 = new MenuCellButtonType1Item("HOBBY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_11_s, R.drawable.icon_category_used_11_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "HOBBY"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "HOBBY", defaultLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType1Item menuCellUsedcategory12 = new MenuCellButtonType1Item("TOY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_12_s, R.drawable.icon_category_used_12_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "TOY"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "TOY", defaultLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType1Item menuCellUsedcategory13 = new MenuCellButtonType1Item("CAR", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_13_s, R.drawable.icon_category_used_13_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "CAR"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "CAR", defaultLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType1Item menuCellUsedcategory14 = new MenuCellButtonType1Item("CONTENTS", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_14_s, R.drawable.icon_category_used_14_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "CONTENTS"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "CONTENTS", defaultLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType1Item menuCellUsedcategory15 = new MenuCellButtonType1Item("OTHER", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_15_s, R.drawable.icon_category_used_15_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "OTHER"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "OTHER", defaultLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");

        menuCellButtonType1ItemList.add(menuCellUsedcategory1);
        menuCellButtonType1ItemList.add(menuCellUsedcategory2);
        menuCellButtonType1ItemList.add(menuCellUsedcategory3);
        menuCellButtonType1ItemList.add(menuCellUsedcategory4);
        menuCellButtonType1ItemList.add(menuCellUsedcategory5);
        menuCellButtonType1ItemList.add(menuCellUsedcategory6);
        menuCellButtonType1ItemList.add(menuCellUsedcategory7);
        menuCellButtonType1ItemList.add(menuCellUsedcategory8);
        menuCellButtonType1ItemList.add(menuCellUsedcategory9);
        menuCellButtonType1ItemList.add(menuCellUsedcategory10);
        menuCellButtonType1ItemList.add(menuCellUsedcategory11);
        menuCellButtonType1ItemList.add(menuCellUsedcategory12);
        menuCellButtonType1ItemList.add(menuCellUsedcategory13);
        menuCellButtonType1ItemList.add(menuCellUsedcategory14);
        menuCellButtonType1ItemList.add(menuCellUsedcategory15);

        CommonComponentData commonComponentData3 = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0,-10,0,0), new PaddingDataType(5,0,5,20));
        ComponentMenuViewData componentMenuViewData3 = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE1, commonComponentData3, new OuterLineOptionData(new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0))
                , new InnerLineOptionData(new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0)), new RowColumnDataType(2, 5), menuCellButtonType1ItemList);
        // Built from menuCellButtonType1ItemList itself, the same list later given to
        // categoryAdapter.
        compoentMenuViewCategoryType = new ComponentMenuView(mContext, "UsedCategoryMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, componentMenuViewData3, this);

        inner_view_header_type1_category_view.addView(compoentMenuViewCategoryType);

        // NOTE 카테고리 뷰의 실제 높이를 측정한 뒤 영역을 접어 둠
        inner_view_header_type1_category_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removed on its first call, so the height is captured once and later layouts do
                // not collapse the area again.
                inner_view_header_type1_category_view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                inner_view_header_type1_category_view.getWidth();
                int height = inner_view_header_type1_category_view.getHeight();

                // A zero height keeps the earlier value, which is 0 on the first pass;
                // openExpandCategoryArea then falls back to 392.
                if(height!=0) {
                    categoryViewHeight = height;
                }

                // Collapses the outer area, not the measured grid, so the grid keeps its measured
                // size inside a container of height 0.
                inner_view_header_type1_category_area.getLayoutParams().height = 0;
            }
        });

        // Horizontal strip over the same fifteen items. Taps come back through
        // onSubCategoryItemCallback, because this class is set as the adapter's callback just
        // below.
        inner_view_header_type1_categoy_recyclerview.setLayoutManager(new TopLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL));
        categoryAdapter = new CategoryAdapter(menuCellButtonType1ItemList);
        inner_view_header_type1_categoy_recyclerview.setAdapter(categoryAdapter);
        // Marks ALL (position 0) as selected at startup, matching the initial queryCategory.
        categoryAdapter.getItem(0).setSelected(true);
        categoryAdapter.subCategoryAdapterItemCallback = this;

        // Default query: the SELL trade type, the USED section and the ALL category, all read from
        // the product code table.
        queryTransactionType = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL");
        querySection = productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED");
        queryCategory = productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "ALL");

        fragment_shop_used_new_product_layout = (LinearLayout) rootView.findViewById(R.id.fragment_shop_used_new_product_layout);
        fragment_shop_used_new_product_listview_empty = (TextView) rootView.findViewById(R.id.fragment_shop_used_new_product_listview_empty);
        fragment_shop_used_new_product_listview = (RecyclerView) rootView.findViewById(R.id.fragment_shop_used_new_product_listview);
        fragment_shop_used_realtime_txt = (TextView) rootView.findViewById(R.id.fragment_shop_used_realtime_txt);
        // The field is still null on this first call from the constructor, so the grid manager is
        // always created here.
        if (gridLayoutManager == null) {
            gridLayoutManager = new GridLayoutManager(mContext, 2);
            // The lookup decides how many of the two columns a row takes. Header, footer and
            // no-data rows take both, so they stretch across; a product row takes one, so products
            // sit two to a row. For example, a reload with one no-data row fills one full-width
            // row.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The cast expects the adapter set just below to be a
                    // GenericFragmentRecyclerViewAdapter. The lookup runs only during layout,
                    // after that adapter exists.
                    if (((GenericFragmentRecyclerViewAdapter) fragment_shop_used_new_product_listview.getAdapter()).isHeader(position)) {
                        return gridLayoutManager.getSpanCount();//only one line.
                    } else if (((GenericFragmentRecyclerViewAdapter) fragment_shop_used_new_product_listview.getAdapter()).isFooter(position)) {
                        return gridLayoutManager.getSpanCount();//only one line.
                    } else if (((GenericFragmentRecyclerViewAdapter) fragment_shop_used_new_product_listview.getAdapter()).isNoData(position)) {
                        return gridLayoutManager.getSpanCount();//only one line.
                    } else {
                        return 1;//take only one space.
                    }
                }
            });
        }
        fragment_shop_used_new_product_listview.setLayoutManager(gridLayoutManager);
        fragment_shop_used_new_product_listview.setHasFixedSize(false);
        // The list starts empty; rows arrive through setRecyclerViewHolderList or
        // addRecyclerViewHolderList from the loadData callback. Product taps come back to
        // onClickRecyclerViewHolder.
        FragmentRecyclerShopAdapter fragmentRecyclerShopAdapter = new FragmentRecyclerShopAdapter(mContext, null, null, this);
        fragment_shop_used_new_product_listview.setAdapter(fragmentRecyclerShopAdapter);


        // Starts the first request for page 1 while the view is still being built. The list fills
        // in when the asynchronous result arrives.
        loadData(LOAD_DATA_TYPE_RELOAD);
    }

    @Override
    public void startView() {
        MMUtil.log("InnerViewHeaderType1 - startView()");
        if(componentAdvertisementBannerView!=null) {
            componentAdvertisementBannerView.startNextAdvertisementBannerView();
        }
    }

    @Override
    public void stopView() {
        MMUtil.log("InnerViewHeaderType1 - stopView()");
        if(componentAdvertisementBannerView!=null) {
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
     * A non-empty list shows the area and either reuses the existing banner or creates one. A null
     * or empty list tears the banner down and hides the area, so the next non-empty list builds a
     * fresh banner.
     */
    public void setAdvertisementBannerView(List<AdvertisementInfoItem> newAdvertisementBannerList) {
        if(newAdvertisementBannerList!=null && newAdvertisementBannerList.size()>0) {
            inner_view_header_type1_advertisement_area.setVisibility(View.VISIBLE);

            if(componentAdvertisementBannerView!=null) {
                // NOTE 광고 배너 뷰가 존재한다면,
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(newAdvertisementBannerList);
            } else {
                // NOTE 광고 배너 뷰가 존재하지 않는다면,
                int viewContentsWidth = 720;
                int viewContentsHeigh = 640;

                int innerMargin = 0;

                int leftMargin = innerMargin;
                int topMargin = innerMargin;
                int rightMargin = innerMargin;
                int bottomMargin = innerMargin;

                int leftPadding = 0;
                int topPadding = 0;
                int rightPadding = 0;
                int bottomPadding = 0;

                CommonComponentData commonComponentData = new CommonComponentData(viewContentsWidth, viewContentsHeigh,"#F6F6F6",
                        new MarginDataType(leftMargin, topMargin, rightMargin, bottomMargin),
                        new PaddingDataType(leftPadding, topPadding, rightPadding, bottomPadding));

                // The 3000 is handed to ComponentAdvertisementViewData as given.
                ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, commonComponentData, 3000);
                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext, "AuctionAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, componentAdvertisementViewData, this);

                inner_view_header_type1_advertisement_contents.addView(componentAdvertisementBannerView);

                // A new banner is also stopped before it gets its list, the same as the reuse
                // path, so it waits for startView.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(newAdvertisementBannerList);
            }
        } else {
            // Removing the child views detaches the banner before destroyView runs, and nulling
            // the field lets startView, stopView and the next call see that no banner exists.
            inner_view_header_type1_advertisement_contents.removeAllViews();

            if(componentAdvertisementBannerView!=null) {
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }

            inner_view_header_type1_advertisement_area.setVisibility(View.GONE);
        }
    }

    /**
     * Selects a cell only in the expanded grid. The front row keeps its own selection unless
     * onClickMenuCell syncs it.
     */
    public void setMenuViewCategoryType(int menuViewId) {
        compoentMenuViewCategoryType.setMenuView(menuViewId);
    }

    /**
     * Selects a cell in the SELL/BUY menu; it does not change queryTransactionType.
     */
    public void setMenuViewTransactionType(int menuViewId) {
        compoentMenuViewTransactionType.setMenuView(menuViewId);
    }

    @Override
    public void onClick(View v) {
        //Double Click Block
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Throws if the clicked view has no tag, so every view that uses this listener must be
        // tagged. Only the category button's tag opens or closes the area.
        if(v.getTag().equals("CATEGORY_BUTTON")) {
            openExpandCategoryArea();
        }
    }

    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        if(innerViewHeaderType1Listener!=null) {
            innerViewHeaderType1Listener.onClickComponentAdvertisementBannerView(InnerViewHeaderType1.this,
                    componentAdvertisementBannerView, advertisementBannerViewPagerLoopAdapter, advertisementBannerView, advertisementInfoItem);
        }
    }

    @Override
    public void onClickMenuCell(ComponentMenuView componentMenuView, GenericMenuCell clickedMenuCell, Object object) {
        if(componentMenuView.getViewId().equals("UsedCategoryMenuView")) {
            // NOTE 물품 판매 분류별 메뉴 클릭 이벤트
            if(object instanceof MenuCellButtonType1Item) {
                MenuCellButtonType1Item menuCellButtonType1Item = (MenuCellButtonType1Item) object;

                if(innerViewHeaderType1Listener!=null) {
                    innerViewHeaderType1Listener.onClickMenuCell(InnerViewHeaderType1.this, componentMenuView, clickedMenuCell, menuCellButtonType1Item);
                }

                // The code comes from the clicked cell, not the item. Setting it on both menus
                // keeps the front row and the grid showing the same selection whichever one was
                // tapped.
                int menuCellCode = clickedMenuCell.getMenuCellCode();
                MMUtil.e_log("Cell Code  :: " + menuCellCode);
                compoentFrontMenuViewCategoryType.setMenuView(menuCellCode);
                compoentMenuViewCategoryType.setMenuView(menuCellCode);
                // The list shows only for cell code 100 while queryTransactionType is 1. For
                // example, code 100 with type 1 shows it, while code 100 with type 2, or any other
                // code, hides it. queryCategory is not changed here.
                if(menuCellCode==100) {
                    if(queryTransactionType==1) {
                        fragment_shop_used_new_product_layout.setVisibility(View.VISIBLE);
                    } else {
                        fragment_shop_used_new_product_layout.setVisibility(View.GONE);
                    }
                } else {
                    fragment_shop_used_new_product_layout.setVisibility(View.GONE);
                }
            }
        } else if(componentMenuView.getViewId().equals("TransactionTypeMenuView")) {
            // NOTE 거래 타입 클릭 이벤트
            if(object instanceof MenuCellButtonType2Item) {
                MenuCellButtonType2Item menuCellButtonType2Item = (MenuCellButtonType2Item)object;
                MMUtil.e_log("InnerViewHeaderType1 - onClickMenuCell() - " + menuCellButtonType2Item.getMenuCellButtonCode());

                // Stored before the listener runs, so later category clicks test the code from
                // this click.
                queryTransactionType = menuCellButtonType2Item.getMenuCellButtonCode();

                if(innerViewHeaderType1Listener!=null) {
                    innerViewHeaderType1Listener.onClickMenuCell(InnerViewHeaderType1.this, componentMenuView, clickedMenuCell, menuCellButtonType2Item);
                }

                int menuCellButtonCode = menuCellButtonType2Item.getMenuCellButtonCode();
                MMUtil.e_log("menuCellButtonCode1 :: " + menuCellButtonCode);
                // Code 1 shows the product list and the realtime text; any other code hides both.
                if(menuCellButtonCode==1) {
                    fragment_shop_used_realtime_txt.setVisibility(View.VISIBLE);
                    fragment_shop_used_new_product_layout.setVisibility(View.VISIBLE);
                } else {
                    fragment_shop_used_realtime_txt.setVisibility(View.GONE);
                    fragment_shop_used_new_product_layout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Toggles the category area. Collapsing animates to zero over 100 ms; expanding animates to
     * the measured grid height, or to 392 if the measurement never gave a non-zero height. The
     * flag flips at once, before the animation ends.
     */
    private void openExpandCategoryArea() {
        if(isDisplayCatogoryArea) {
            // The target height comes from a 0.0f dp value passed to convertDp.
            collapse(inner_view_header_type1_category_area , 100, DHUtil.convertDp(mContext, 0.0f));
            isDisplayCatogoryArea = false;
        } else {
            if(categoryViewHeight==0) {
                categoryViewHeight = 392;
            }
            expand(inner_view_header_type1_category_area, 100, categoryViewHeight);
            isDisplayCatogoryArea = true;
        }
    }

    /**
     * Animates the view's layout height from its current height to targetHeight over duration
     * milliseconds, slowing toward the end. Each frame writes the height and requests layout, so
     * parent views re-measure while it runs.
     */
    private void expand(final View view, int duration, int targetHeight) {
        int prevHeight  = view.getHeight();
        // Starting from the current height means a tap during a running collapse continues from
        // wherever that animation has reached.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);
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
     * Same height animation as expand, used for closing. It reads the current height the same way,
     * so it can start from a partly open area.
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
     * NOTE RecyclerView Component 관련 메소드
     */
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder viewHolder, Object object, int holderLayoutPosition) {
        if (object != null) {
            if (object instanceof DataItemTypeProductData) {
                DataItemTypeProductData productData = (DataItemTypeProductData)object;
                ProductViewIntentData productViewIntentData = new ProductViewIntentData(ApplicationCommonData.PRODUCT_VIEW_TYPE_USED, productData.getId());
                if(innerViewHeaderType1Listener!=null) {
                    innerViewHeaderType1Listener.onClickNewProductCell(this, productViewIntentData);
                }
            }
        }
    }

    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder viewHolder, int holderLayoutPosition) {
        if(!isLastPage && holderLayoutPosition>1) {
            MMUtil.log("ShopUsedFragment : onLoadMore - " + holderLayoutPosition);
        }
        return true;
    }

    /**
     * Replaces the whole list with the product rows found in dataList. Null entries and other
     * types are skipped, and dataList itself must not be null. A non-empty list moves pagingNumber
     * on by one, so page 1 leads to 2. An empty list shows one no-data row, which the span lookup
     * makes full width, and marks the last page.
     */
    public void setRecyclerViewHolderList(List<?> dataList, int menuCellCode) {
        int listSize = dataList.size();

        // NOTE 데이터 값이 있는 경우
        if(listSize>0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<>();

            for(int i = 0; i < listSize; i++) {
                Object object = dataList.get(i);

                if(object!=null && object instanceof DataItemTypeProductData) {
                    DataItemTypeProductData productData = (DataItemTypeProductData)object;
                    RecyclerViewAdapterItem recyclerViewAdapterItem = RecyclerViewAdapterItem.create(productData, menuCellCode);
                    recyclerViewAdapterItemList.add(recyclerViewAdapterItem);
                }
            }

            ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_new_product_listview.getAdapter()).resetAll(recyclerViewAdapterItemList);
            // The page counter advances whenever dataList has entries, even if none of them were
            // product objects and the list ends up empty.
            pagingNumber = pagingNumber + 1;
            isLastPage = false;
        } else {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<>();
            recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));
            ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_new_product_listview.getAdapter()).resetAll(recyclerViewAdapterItemList);
            // Back to page 1 because the next request must start the listing again.
            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Appends product rows after the existing ones using the same filtering. A non-empty page
     * moves pagingNumber on; an empty page only sets isLastPage and leaves the rows and page
     * number as they are.
     */
    public void addRecyclerViewHolderList(List<?> dataList, int menuCellCode) {
        int listSize = dataList.size();

        // NOTE 데이터 값이 있는 경우
        if(listSize>0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<>();

            for(int i = 0; i < listSize; i++) {
                Object object = dataList.get(i);

                if(object!=null && object instanceof DataItemTypeProductData) {
                    DataItemTypeProductData productData = (DataItemTypeProductData)object;
                    RecyclerViewAdapterItem recyclerViewAdapterItem = RecyclerViewAdapterItem.create(productData, menuCellCode);
                    recyclerViewAdapterItemList.add(recyclerViewAdapterItem);
                }
            }

            ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_new_product_listview.getAdapter()).addAll(recyclerViewAdapterItemList);
            pagingNumber = pagingNumber + 1;
            isLastPage = false;
        } else {
            isLastPage = true;
        }
    }

    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_new_product_listview.getAdapter()).clear();
    }

    /**
     * NOTE 상품 리스트 데이터 로드 관련 메소드
     */
    public void loadData(int loadDataType) {
        if(loadDataType==LOAD_DATA_TYPE_RELOAD) {
            pagingNumber = 1;
            isLastPage = false;
        }

        // The parameters are built by concatenating ints, and every value goes out as a quoted
        // string. For example, trade type 1, section 2, category 3 and page 1 give
        // {"trade_type":"1","section":"2","category":"3","page":"1","market_type":"1"}.
        final String parameterData = "{\"trade_type\":\"" + queryTransactionType + "\",\"section\":\"" + querySection + "\",\"category\":\"" + queryCategory +
                "\",\"page\":\"" + pagingNumber + "\",\"market_type\":\"1\"}";

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_NEW_LIST, parameterData, new DataModule.DataModuleListener<List<DataItemTypeProductData>>() {
            @Override
            public void onResult(int statusCode, List<DataItemTypeProductData> resultData) {

            }

            @Override
            public void onResultList(int statusCode, List<DataItemTypeProductData> resultList, DataItemTypeInfo dataItemTypeInfo) {
                // NOTE 상품 리스트를 가지고 온 경우,
                if(statusCode==ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

                    List<DataItemTypeProductData> newProductList = new ArrayList<>();
                    List<DataItemTypeProductData> rankingProductList = new ArrayList<>();

                    MMUtil.e_log("resultData Size :: " + resultList.size());

                    // Both branches use the same holder type, so reloaded and appended rows draw
                    // the same way.
                    if(loadDataType==LOAD_DATA_TYPE_RELOAD) {
                        setRecyclerViewHolderList(resultList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_USED_NEW_SELL_TYPE);
                    } else if(loadDataType==LOAD_DATA_TYPE_MORE) {
                        addRecyclerViewHolderList(resultList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_USED_NEW_SELL_TYPE);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * NOTE InnerViewHeaderType1Listener 이벤트 인터페이스
     */
    public interface InnerViewHeaderType1Listener {

        /**
         * Fired by a tap on the center of the search bar.
         */
        public void onClickSearchMenu();

        /**
         * Fired from the horizontal category strip with the tapped item, before its selection
         * flags are updated.
         */
        public void onClickMenuCell(MenuCellButtonType1Item menuCellButtonType1Item);

        /**
         * Fired from the category menus with the clicked cell and its item, before both menus are
         * synced to the cell code.
         */
        public void onClickMenuCell(GenericInnerView genericInnerView, ComponentMenuView componentMenuView, GenericMenuCell genericMenuCell, MenuCellButtonType1Item menuCellButtonType1Item);

        /**
         * Fired from the transaction menu, after queryTransactionType has already been set to the
         * clicked code.
         */
        public void onClickMenuCell(GenericInnerView genericInnerView, ComponentMenuView componentMenuView, GenericMenuCell genericMenuCell, MenuCellButtonType2Item menuCellButtonType2Item);

        /**
         * Banner click forwarded with this header as the source view.
         */
        public void onClickComponentAdvertisementBannerView(GenericInnerView genericInnerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem);

        /**
         * Fired when a product row is tapped, carrying the product id and the used-product view
         * type.
         */
        public void onClickNewProductCell(GenericInnerView genericInnerView, ProductViewIntentData productViewIntentData);
    }

    @Override
    public void onSubCategoryItemCallback(int position) {
        selectedSubCategoryPosition = position;
        if(innerViewHeaderType1Listener!=null) {
            innerViewHeaderType1Listener.onClickMenuCell(menuCellButtonType1ItemList.get(position));
        }
        for (int i = 0; i < menuCellButtonType1ItemList.size(); i++) {
            menuCellButtonType1ItemList.get(i).setSelected(false);
        }
        menuCellButtonType1ItemList.get(position).setSelected(true);
        // A full data-set change is needed because any item's flag may have changed, not only the
        // tapped one.
        categoryAdapter.notifyDataSetChanged();
        inner_view_header_type1_categoy_recyclerview.smoothScrollToPosition(position);
    }
}
