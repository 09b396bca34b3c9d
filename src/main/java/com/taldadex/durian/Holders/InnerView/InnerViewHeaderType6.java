/*
 * Builds a scrollable header for a product listing screen: a search bar, an optional advertisement
 * banner, a hidden section selector, a five-cell front category menu, an expandable category grid
 * with a matching horizontal category strip, and a two-column grid of products fetched through
 * DataModule. Clicks on the search bar, banner, menus, category strip and product cells are passed
 * on to the InnerViewHeaderType1Listener given at construction. The query fields and page counters
 * are shared state: menu callbacks change them, loadData turns them into a JSON request, and the
 * result handlers advance or reset the counters. A second request path fills a separate
 * best-product carousel.
 */
package com.taldadex.durian.Holders.InnerView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Acts as the listener for each child it builds: the category button's clicks, the banner view,
 * all three menu views, the product grid adapter and the category strip adapter. It then relays
 * the relevant events outward through InnerViewHeaderType1Listener. The context given to it must
 * be the MainApplication instance, because the code casts mContext to MainApplication for the
 * language, code tables, user data and click timing.
 */
public class InnerViewHeaderType6 extends GenericInnerView implements View.OnClickListener, ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener, ComponentMenuView.ComponentMenuViewListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener, CategoryAdapter.ISubCategoryAdapterItemCallback {

    /**
     * Receives every relayed event. Each call site checks it for null first, so without a listener
     * clicks still update this header's own views but nothing is reported outward.
     */
    private InnerViewHeaderType1Listener innerViewHeaderType1Listener = null;

    /**
     * Container that holds the banner view. It is emptied when setAdvertisementBannerView gets an
     * empty list.
     */
    private FrameLayout inner_view_header_type1_advertisement_contents;
    /**
     * Outer banner area, shown or hidden as a whole depending on whether any banners exist.
     */
    private LinearLayout inner_view_header_type1_advertisement_area;

    private TextView component_toolbar_search_view_edittext;
    private ImageView component_toolbar_shop_search_button_iconview;

    private RelativeLayout component_toolbar_search_view_center;

    private FrameLayout inner_view_header_type1_filter_area_category_button;

    /**
     * Inner view whose measured height is recorded as the expand target. The expanded category
     * grid is re-added to it by each setCategoryArea call.
     */
    private FrameLayout inner_view_header_type1_category_view;
    /**
     * Wrapper whose layout height is animated between collapsed and categoryViewHeight by
     * openExpandCategoryArea.
     */
    private LinearLayout inner_view_header_type1_category_area;

    /**
     * Expanded category grid. It is replaced with a new instance on every setCategoryArea call, so
     * other methods reach whichever grid is current.
     */
    private ComponentMenuView compoentMenuViewCategoryType;

    /**
     * Front category menu, built once in initView with five fixed categories.
     */
    private ComponentMenuView compoentFrontMenuViewCategoryType;

    /**
     * Section selector. It is built and wired in initView, but its container is hidden.
     */
    private ComponentMenuView compoentMenuViewTransactionType;

    private ComponentAdvertisementBannerView componentAdvertisementBannerView;

    /**
     * Pixel height of the expanded category view, taken from the first layout pass after
     * setCategoryArea. It stays 0 until a non-zero height is measured, and in that case
     * openExpandCategoryArea uses 392 instead.
     */
    private int categoryViewHeight = 0;
    /**
     * True while the category area is expanded or expanding. openExpandCategoryArea flips it right
     * after starting each animation, so it tracks the target state rather than the animated
     * height.
     */
    private Boolean isDisplayCatogoryArea = false;

    /**
     * Load modes for loadData. RELOAD resets paging to page 1 and replaces the grid rows, and MORE
     * appends the returned page. Any other value still sends the request, but both the paging
     * reset and the result are skipped.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_MORE = 10021;

    public LinearLayout fragment_shop_used_best_product_layout;
    public RecyclerView fragment_shop_used_best_product_listview;
    public TextView fragment_shop_used_best_product_listview_empty;

    private FragmentRecyclerBestShopAdapter fragmentRecyclerBestShopAdapter;

    public LinearLayout fragment_shop_used_new_product_layout;
    public RecyclerView fragment_shop_used_new_product_listview;
    private GridLayoutManager gridLayoutManager;
    public TextView fragment_shop_used_new_product_listview_empty;

    /**
     * Next page number for the product grid. It starts at 1, goes up by one after each non-empty
     * result and goes back to 1 on RELOAD or when a replace returns nothing.
     */
    private int pagingNumber = 1;
    /**
     * Set when a page comes back empty. It is cleared by RELOAD and by any non-empty page.
     */
    private boolean isLastPage = false;

    /**
     * Same paging pair for the best-product list. loadBestListData(RELOAD) resets it, and
     * setBestRecyclerViewHolderList and addBestRecyclerViewHolderList advance it.
     */
    private int pagingBestNumber = 1;
    private boolean isBestLastPage = false;


    /**
     * List handed to FragmentRecyclerBestShopAdapter at construction. loadBestListData clears and
     * refills this same instance instead of assigning a new list.
     */
    private List<DataItemTypeProductData> bestResultList;

    private BannerUtil4J bannerUtil4J;

    private RecyclerView inner_view_header_type1_categoy_recyclerview;

    private CategoryAdapter categoryAdapter;
    /**
     * Items behind both the expanded category grid and the horizontal CategoryAdapter. Every
     * setCategoryArea call rebuilds it, and onSubCategoryItemCallback indexes into it by adapter
     * position, so both views must come from the same list.
     */
    private List<MenuCellButtonType1Item> menuCellButtonType1ItemList;

    private TextView fragment_shop_used_realtime_txt;


    /**
     * Request parameters read by loadData. initView sets them to the SELL trade type, USED section
     * and ALL category codes. A section menu click later overwrites the first two.
     */
    private int queryTransactionType;
    private int querySection;
    private int queryCategory;

    /**
     * Last position reported by the category strip through onSubCategoryItemCallback.
     */
    private int selectedSubCategoryPosition = 0;

    public InnerViewHeaderType6(Context context, InnerViewHeaderType1Listener listener) {
        super(context);

        // Field initializers run only after super(context) returns, so the field is always null at
        // this test and the argument is always stored. The listener is stored before initView
        // runs, so the click handlers created there find it set.
        if (innerViewHeaderType1Listener == null) {
            innerViewHeaderType1Listener = listener;
        }
        initView();
    }

    @Override
    protected void initView() {
        // Inflates with attachToRoot true, so the layout's views become children of this header
        // and the findViewById calls below search them.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewInflate = inflater.inflate(R.layout.inner_view_header_type5, this, true);

        inner_view_header_type1_advertisement_area = (LinearLayout) viewInflate.findViewById(R.id.inner_view_header_type1_advertisement_area);
        inner_view_header_type1_advertisement_contents = (FrameLayout) viewInflate.findViewById(R.id.inner_view_header_type1_advertisement_contents);

        component_toolbar_shop_search_button_iconview = (ImageView) viewInflate.findViewById(R.id.component_toolbar_shop_search_button_iconview);
        // Tints the search icon with a color resource, looked up through the application context.
        component_toolbar_shop_search_button_iconview.setColorFilter(ContextCompat.getColor(mContext.getApplicationContext(), R.color.basic_text_type14_color));
        component_toolbar_search_view_edittext = (TextView) viewInflate.findViewById(R.id.component_toolbar_search_view_edittext);

        component_toolbar_search_view_center = (RelativeLayout) viewInflate.findViewById(R.id.component_toolbar_search_view_center);

        // The hint string is parsed as HTML, so markup in the resource shows as styled text. API
        // 24 and later use the overload that takes a mode, and older releases use the
        // single-argument one.
        StringBuilder sb = new StringBuilder();
        sb.append(mContext.getString(R.string.search_view_toolbar_edit_hint2));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            component_toolbar_search_view_edittext.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            component_toolbar_search_view_edittext.setText(Html.fromHtml(sb.toString()));
        }

        // The whole centre region of the search bar acts as the button. It only asks the listener
        // to open search and keeps no state of its own.
        component_toolbar_search_view_center.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (innerViewHeaderType1Listener!=null){
                    innerViewHeaderType1Listener.onClickSearchMenu();
                }
            }
        });

        // The current language and the product code table drive every code and label lookup below.
        // A code is the number sent in requests, and a local name is the text shown on a cell.
        String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        FrameLayout tradeTypeMenuViewLayout = (FrameLayout) viewInflate.findViewById(R.id.inner_view_header_type1_option_area);

        // Eight selector items keyed G_ALL through G_ETC. Each one gets its numeric code and its
        // localized name from the PRODUCT_SECTION table. Clicks on any of them reach
        // onClickMenuCell under the view id TransactionTypeMenuView.
        List<MenuCellButtonType2Item> tradeTypeMenuList = new ArrayList<>();

        MenuCellButtonType2Item tradeTypeAll = new MenuCellButtonType2Item("G_ALL", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_8, R.drawable.line_only_bottom_type_1_15, R.drawable.line_only_bottom_type_1_16, productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "G_ALL"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_SECTION, "G_ALL", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType2Item tradeTypeUS = new MenuCellButtonType2Item("G_US", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_8, R.drawable.line_only_bottom_type_1_15, R.drawable.line_only_bottom_type_1_16, productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "G_US"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_SECTION, "G_US", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType2Item tradeTypeCN = new MenuCellButtonType2Item("G_CN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_8, R.drawable.line_only_bottom_type_1_15, R.drawable.line_only_bottom_type_1_16, productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "G_CN"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_SECTION, "G_CN", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType2Item tradeTypeJP = new MenuCellButtonType2Item("G_JP", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_8, R.drawable.line_only_bottom_type_1_15, R.drawable.line_only_bottom_type_1_16, productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "G_JP"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_SECTION, "G_JP", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType2Item tradeTypeAS = new MenuCellButtonType2Item("G_AS", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_8, R.drawable.line_only_bottom_type_1_15, R.drawable.line_only_bottom_type_1_16, productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "G_AS"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_SECTION, "G_AS", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType2Item tradeTypeEU = new MenuCellButtonType2Item("G_EU", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_8, R.drawable.line_only_bottom_type_1_15, R.drawable.line_only_bottom_type_1_16, productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "G_EU"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_SECTION, "G_EU", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType2Item tradeTypeOCE = new MenuCellButtonType2Item("G_OCE", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_8, R.drawable.line_only_bottom_type_1_15, R.drawable.line_only_bottom_type_1_16, productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "G_OCE"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_SECTION, "G_OCE", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType2Item tradeTypeETC = new MenuCellButtonType2Item("G_ETC", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_8, R.drawable.line_only_bottom_type_1_15, R.drawable.line_only_bottom_type_1_16, productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "G_ETC"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_SECTION, "G_ETC", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");


        tradeTypeMenuList.add(tradeTypeAll);
        tradeTypeMenuList.add(tradeTypeUS);
        tradeTypeMenuList.add(tradeTypeCN);
        tradeTypeMenuList.add(tradeTypeJP);
        tradeTypeMenuList.add(tradeTypeAS);
        tradeTypeMenuList.add(tradeTypeEU);
        tradeTypeMenuList.add(tradeTypeOCE);
        tradeTypeMenuList.add(tradeTypeETC);


        CommonComponentData tradeTypecommonComponentData = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(18, 10, 18, 0));

        ComponentMenuViewData tradeTypemenuViewData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE2, tradeTypecommonComponentData, null, null, null, tradeTypeMenuList);

        // The view id TransactionTypeMenuView is the string onClickMenuCell compares against to
        // tell this menu apart from the category menus.
        compoentMenuViewTransactionType = new ComponentMenuView(mContext, "TransactionTypeMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, tradeTypemenuViewData, this);

        tradeTypeMenuViewLayout.addView(compoentMenuViewTransactionType);
        // The container is hidden right after the menu is added. The menu is therefore built and
        // wired but not shown, and setMenuViewTransactionType can still update its highlight.
        tradeTypeMenuViewLayout.setVisibility(View.GONE);


        inner_view_header_type1_filter_area_category_button = (FrameLayout) viewInflate.findViewById(R.id.inner_view_header_type1_filter_area_category_button);
        // This is the only view in the class that routes clicks to onClick. onClick relies on the
        // view's tag equalling CATEGORY_BUTTON to toggle the expandable category area.
        inner_view_header_type1_filter_area_category_button.setOnClickListener(this);


        LinearLayout inner_view_header_front_type1_category_area = (LinearLayout) viewInflate.findViewById(R.id.inner_view_header_front_type1_category_area);
        FrameLayout inner_view_header_front_type1_category_view = (FrameLayout) viewInflate.findViewById(R.id.inner_view_header_front_type1_category_view);

        // The front menu shows five fixed categories in one row of five cells. Unlike the expanded
        // list, it never includes the tag-gated category.
        List<MenuCellButtonType1Item> menuCellButtonType1ItemFrontList = new ArrayList<>();

        //ALL 카테고리
        MenuCellButtonType1Item itemTypeAll = new MenuCellButtonType1Item("ALL", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_1_s, R.drawable.icon_category_used_1_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "ALL"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "ALL", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        //여성
        MenuCellButtonType1Item itemTypeWoman = new MenuCellButtonType1Item("WOMAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_2_s, R.drawable.icon_category_used_2_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "WOMAN"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "WOMAN", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        //남성
        MenuCellButtonType1Item itemTypeMan = new MenuCellButtonType1Item("MAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_3_s, R.drawable.icon_category_used_3_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "MAN"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "MAN", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        //패션
        MenuCellButtonType1Item itemTypeFashion = new MenuCellButtonType1Item("FASHION", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_4_s, R.drawable.icon_category_used_4_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "FASHION"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "FASHION", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        //뷰티
        MenuCellButtonType1Item itemTypeBeauty = new MenuCellButtonType1Item("BEAUTY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_5_s, R.drawable.icon_category_used_5_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "BEAUTY"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "BEAUTY", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");


        menuCellButtonType1ItemFrontList.add(itemTypeAll);
        menuCellButtonType1ItemFrontList.add(itemTypeWoman);
        menuCellButtonType1ItemFrontList.add(itemTypeMan);
        menuCellButtonType1ItemFrontList.add(itemTypeFashion);
        menuCellButtonType1ItemFrontList.add(itemTypeBeauty);


        // White background with no margin. Every outer and inner line is built from
        // LineBorderAndColorDataType(0) for both menus.
        CommonComponentData commonComponentData = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(5, 0, 5, 10));

        ComponentMenuViewData menuViewData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE1, commonComponentData,
                new OuterLineOptionData(new LineBorderAndColorDataType(0),
                        new LineBorderAndColorDataType(0),
                        new LineBorderAndColorDataType(0),
                        new LineBorderAndColorDataType(0)),
                new InnerLineOptionData(new LineBorderAndColorDataType(0),
                        new LineBorderAndColorDataType(0)),
                new RowColumnDataType(1, 5),
                menuCellButtonType1ItemFrontList);

        // Uses the same view id, UsedCategoryMenuView, as the expanded grid. Clicks from either
        // menu therefore take the same branch in onClickMenuCell, which then highlights the
        // clicked code in both.
        compoentFrontMenuViewCategoryType = new ComponentMenuView(mContext, "UsedCategoryMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, menuViewData, this);

        inner_view_header_front_type1_category_view.addView(compoentFrontMenuViewCategoryType);

        inner_view_header_type1_category_view = (FrameLayout) viewInflate.findViewById(R.id.inner_view_header_type1_category_view);
        inner_view_header_type1_category_area = (LinearLayout) viewInflate.findViewById(R.id.inner_view_header_type1_category_area);
        inner_view_header_type1_categoy_recyclerview = (RecyclerView) viewInflate.findViewById(R.id.inner_view_header_type1_categoy_recyclerview);

        // Builds the expanded grid and the category strip without loading data. The query defaults
        // below are assigned afterwards, and the first request is sent at the end of initView.
        setCategoryArea(true);


        // The codes are looked up by name in the product code table. These three numbers become
        // trade_type, section and category in the first request.
        queryTransactionType = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL");
        querySection = productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED");
        queryCategory = productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "ALL");


        // New-product grid views. Their visibility is toggled by category clicks and by whether a
        // replace returned rows.
        fragment_shop_used_new_product_layout = (LinearLayout) viewInflate.findViewById(R.id.fragment_shop_used_new_product_layout);
        fragment_shop_used_new_product_listview_empty = (TextView) viewInflate.findViewById(R.id.fragment_shop_used_new_product_listview_empty);
        fragment_shop_used_new_product_listview = (RecyclerView) viewInflate.findViewById(R.id.fragment_shop_used_new_product_listview);

        // Best-product carousel views, filled only through loadBestListData.
        fragment_shop_used_best_product_layout = (LinearLayout) viewInflate.findViewById(R.id.fragment_shop_used_best_product_layout);
        fragment_shop_used_best_product_listview_empty = (TextView) viewInflate.findViewById(R.id.fragment_shop_used_best_product_listview_empty);
        fragment_shop_used_best_product_listview = (RecyclerView) viewInflate.findViewById(R.id.fragment_shop_used_best_product_listview);

        // Found here but not used again anywhere in this class.
        fragment_shop_used_realtime_txt = (TextView) viewInflate.findViewById(R.id.fragment_shop_used_realtime_txt);


        if (gridLayoutManager == null) {
            // The grid has two columns. The lookup decides how many of the two spans each adapter
            // position takes.
            gridLayoutManager = new GridLayoutManager(mContext, 2);

            // header, footer and no-data rows span the full width
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The adapter is read from the list each time the lookup runs, so it only
                    // works once setAdapter below has run, and the adapter must be a
                    // GenericFragmentRecyclerViewAdapter. Example with 2 spans: two product rows
                    // share one line, while a header, footer or no-data row takes both spans and
                    // fills a whole line.
                    if (((GenericFragmentRecyclerViewAdapter) fragment_shop_used_new_product_listview.getAdapter()).isHeader(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    if (((GenericFragmentRecyclerViewAdapter) fragment_shop_used_new_product_listview.getAdapter()).isFooter(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    if (((GenericFragmentRecyclerViewAdapter) fragment_shop_used_new_product_listview.getAdapter()).isNoData(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });

        }
        fragment_shop_used_new_product_listview.setLayoutManager(gridLayoutManager);
        // The list's size may change as rows are replaced or appended.
        fragment_shop_used_new_product_listview.setHasFixedSize(false);

        // This class is passed as the adapter's listener, so cell taps reach
        // onClickRecyclerViewHolder and scroll-end checks reach onLoadMore.
        FragmentRecyclerShopAdapter adapter = new FragmentRecyclerShopAdapter(mContext, null, null, this);
        fragment_shop_used_new_product_listview.setAdapter(adapter);

        bestResultList = new ArrayList<DataItemTypeProductData>();
        // The best adapter is created around bestResultList but not attached to a list here.
        // loadBestListData attaches it through BannerUtil4J once a response succeeds.
        fragmentRecyclerBestShopAdapter = new FragmentRecyclerBestShopAdapter(mContext, bestResultList);


        // First request: page 1 with the default trade type, section and category codes. The rows
        // arrive asynchronously and replace the grid's empty contents.
        loadData(LOAD_DATA_TYPE_RELOAD);

    }

    /**
     * Rebuilds the expanded category grid and the horizontal strip from a fresh item list, swaps
     * the old grid view for the new one and selects ALL again in the strip. When isDefault is
     * false it also reloads the product grid from page 1. initView passes true and sends its own
     * first request later.
     */
    public void setCategoryArea(boolean isDefault) {
        MMUtil.e_log("카테고리 리셋!! :: "+isDefault );

        menuCellButtonType1ItemList = new ArrayList<>();

        // The language and code table are fetched again on each call, so a rebuild after a
        // language change picks up new localized names.
        String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        //ALL 카테고리
        MenuCellButtonType1Item itemTypeAll = new MenuCellButtonType1Item("ALL", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_1_s, R.drawable.icon_category_used_1_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "ALL"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "ALL", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        //여성
        MenuCellButtonType1Item itemTypeWoman = new MenuCellButtonType1Item("WOMAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_2_s, R.drawable.icon_category_used_2_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "WOMAN"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "WOMAN", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        //남성
        MenuCellButtonType1Item itemTypeMan = new MenuCellButtonType1Item("MAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_3_s, R.drawable.icon_category_used_3_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "MAN"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "MAN", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        //패션
        MenuCellButtonType1Item itemTypeFashion = new MenuCellButtonType1Item("FASHION", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_4_s, R.drawable.icon_category_used_4_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "FASHION"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "FASHION", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        //뷰티
        MenuCellButtonType1Item itemTypeBeauty = new MenuCellButtonType1Item("BEAUTY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_5_s, R.drawable.icon_category_used_5_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "BEAUTY"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "BEAUTY", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        //유아
        MenuCellButtonType1Item itemTypeBaby = new MenuCellButtonType1Item("BABY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_6_s, R.drawable.icon_category_used_6_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "BABY"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "BABY", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        //스포츠
        MenuCellButtonType1Item itemTypeSports = new MenuCellButtonType1Item("SPORTS", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_7_s, R.drawable.icon_category_used_7_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "SPORTS"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "SPORTS", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        //전자기기
        MenuCellButtonType1Item itemTypeElectronic = new MenuCellButtonType1Item("ELECTRONIC", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_8_s, R.drawable.icon_category_used_8_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "ELECTRONIC"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "ELECTRONIC", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        //생활잡화
        MenuCellButtonType1Item itemTypeLiving = new MenuCellButtonType1Item("LIVING", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_9_s, R.drawable.icon_category_used_9_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "LIVING"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "LIVING", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        //도서음반
        MenuCellButtonType1Item itemTypeBook = new MenuCellButtonType1Item("BOOK", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_10_s, R.drawable.icon_category_used_10_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "BOOK"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "BOOK", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        //애완용품
        MenuCellButtonType1Item itemTypeHobby = new MenuCellButtonType1Item("HOBBY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_11_s, R.drawable.icon_category_used_11_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "HOBBY"), "애완용품", ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        //취미용품
        MenuCellButtonType1Item itemTypeToy = new MenuCellButtonType1Item("TOY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_12_s, R.drawable.icon_category_used_12_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "TOY"), "취미용품", ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        //자동차
        MenuCellButtonType1Item itemTypeCar = new MenuCellButtonType1Item("CAR", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_13_s, R.drawable.icon_category_used_13_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "CAR"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "CAR", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        //식음료
        MenuCellButtonType1Item itemTypeContents = new MenuCellButtonType1Item("CONTENTS", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_27_s, R.drawable.icon_category_used_27_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "CONTENTS"), "식음료", ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        //기타
        MenuCellButtonType1Item itemTypeOther = new MenuCellButtonType1Item("OTHER", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_15_s, R.drawable.icon_category_used_15_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "OTHER"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "OTHER", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        //건강식품
        MenuCellButtonType1Item itemTypeHealthFood = new MenuCellButtonType1Item("HEALTHFOOD", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_28_s, R.drawable.icon_category_used_28_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "HEALTHFOOD"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "HEALTHFOOD", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        //특별구매
        MenuCellButtonType1Item itemTypeWdn = new MenuCellButtonType1Item("WDN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_29_s, R.drawable.icon_category_used_29_n, productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "WDN"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "WDN", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");

        // ALL is always first, so the preselection of item 0 further down lands on it. The HOBBY,
        // TOY and CONTENTS items above carry fixed Korean labels instead of getLocalName lookups,
        // so their text does not follow the current language.
        menuCellButtonType1ItemList.add(itemTypeAll);

        // The tag-gated item needs a signed-in user, meaning a user id that is not blank after
        // trimming, and a user tag containing WDN in any letter case; for example, the tag abc-Wdn
        // qualifies. It goes right after ALL, so the list holds 17 items with it and 16 without,
        // and every later position moves by one.
        if (!((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            if (((MainApplication) mContext).getUserInfoData().getUserTag().toUpperCase().contains("wdn".toUpperCase())) {
                //특별구매 카테고리는 해당 태그 회원에게만
                menuCellButtonType1ItemList.add(itemTypeWdn);
            }
        }
        menuCellButtonType1ItemList.add(itemTypeBeauty);
        menuCellButtonType1ItemList.add(itemTypeWoman);
        menuCellButtonType1ItemList.add(itemTypeMan);
        menuCellButtonType1ItemList.add(itemTypeFashion);
        menuCellButtonType1ItemList.add(itemTypeContents);
        menuCellButtonType1ItemList.add(itemTypeHealthFood);
        menuCellButtonType1ItemList.add(itemTypeBaby);
        menuCellButtonType1ItemList.add(itemTypeSports);
        menuCellButtonType1ItemList.add(itemTypeElectronic);
        menuCellButtonType1ItemList.add(itemTypeLiving);
        menuCellButtonType1ItemList.add(itemTypeBook);
        menuCellButtonType1ItemList.add(itemTypeHobby);
        menuCellButtonType1ItemList.add(itemTypeToy);
        menuCellButtonType1ItemList.add(itemTypeCar);
        menuCellButtonType1ItemList.add(itemTypeOther);


        CommonComponentData commonComponentData = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0, -10, 0, 0), new PaddingDataType(5, 0, 5, 20));

        // The grid is laid out as two rows of five cells, while the list holds 16 or 17 items.
        ComponentMenuViewData menuViewData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE1, commonComponentData,
                new OuterLineOptionData(new LineBorderAndColorDataType(0),
                        new LineBorderAndColorDataType(0),
                        new LineBorderAndColorDataType(0),
                        new LineBorderAndColorDataType(0)),
                new InnerLineOptionData(new LineBorderAndColorDataType(0),
                        new LineBorderAndColorDataType(0)),
                new RowColumnDataType(2, 5),
                menuCellButtonType1ItemList);

        // Removes the previous grid before adding the new one, so repeated calls leave only one
        // grid in the container. On the first call the field is still null.
        inner_view_header_type1_category_view.removeView(compoentMenuViewCategoryType);
        compoentMenuViewCategoryType = new ComponentMenuView(mContext, "UsedCategoryMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, menuViewData, this);

        inner_view_header_type1_category_view.addView(compoentMenuViewCategoryType);

        // remember the measured height of the category view, then keep the area collapsed
        inner_view_header_type1_category_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it runs for one layout pass only. A zero
                // height, meaning the view has not been laid out yet, leaves the earlier recorded
                // value in place. Setting the wrapper's height to 0 afterwards keeps it hidden
                // until openExpandCategoryArea animates it open.
                inner_view_header_type1_category_view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                inner_view_header_type1_category_view.getWidth();
                int viewHeight = inner_view_header_type1_category_view.getHeight();
                if (viewHeight != 0) {
                    categoryViewHeight = viewHeight;
                }
                inner_view_header_type1_category_area.getLayoutParams().height = 0;
            }
        });

        // The category strip scrolls horizontally and shows the same items as the expanded grid.
        TopLinearLayoutManager layoutManager = new TopLinearLayoutManager(mContext, RecyclerView.HORIZONTAL);
        inner_view_header_type1_categoy_recyclerview.setLayoutManager(layoutManager);

        // The adapter is built on menuCellButtonType1ItemList, so the selected flags set here and
        // in onSubCategoryItemCallback are what it draws. Item 0 (ALL) starts selected, and the
        // callback reports later taps back to this class.
        categoryAdapter = new CategoryAdapter(menuCellButtonType1ItemList);
        inner_view_header_type1_categoy_recyclerview.setAdapter(categoryAdapter);
        categoryAdapter.getItem(0).setSelected(true);
        categoryAdapter.subCategoryAdapterItemCallback = this;

        // Only a non-default rebuild reloads. It replaces the grid with page 1 of the current
        // query, and the query values are not changed by the rebuild.
        if (!isDefault){
            loadData(LOAD_DATA_TYPE_RELOAD);
        }
    }

    /**
     * 광고 배너 뷰 시작
     */
    @Override
    public void startView() {
        MMUtil.log("InnerViewHeaderType1 - startView()");
        // No banner exists until setAdvertisementBannerView receives a non-empty list, or after an
        // empty list has destroyed it. In those cases this call does nothing.
        if (componentAdvertisementBannerView != null) {
            componentAdvertisementBannerView.startNextAdvertisementBannerView();
        }
    }

    /**
     * 광고 배너 뷰 중지
     */
    @Override
    public void stopView() {
        MMUtil.log("InnerViewHeaderType1 - stopView()");
        // Same null guard as startView. Stopping leaves the banner view and its list in place.
        if (componentAdvertisementBannerView != null) {
            componentAdvertisementBannerView.stopNextAdvertisementBannerView();
        }
    }

    @Override
    protected void destroyView() {
        // Only logs. The banner is torn down by setAdvertisementBannerView when it receives a null
        // or empty list.
        MMUtil.log("InnerViewHeaderType1 - destroyView()");
    }

    @Override
    public void reloadView() {
        MMUtil.log("InnerViewHeaderType1 - reloadView()");
    }

    /**
     * For a non-empty list it shows the banner area, reusing the existing banner view or creating
     * and attaching one on first use. A null or empty list removes the banner from its container,
     * destroys it, clears the field and hides the area, so a later non-empty list builds a fresh
     * view.
     */
    public void setAdvertisementBannerView(List<AdvertisementInfoItem> bannerList) {

        if (bannerList != null && bannerList.size() > 0) {
            inner_view_header_type1_advertisement_area.setVisibility(View.VISIBLE);
            if (componentAdvertisementBannerView != null) {
                // Rotation is stopped before the list is swapped, on both the reuse and the create
                // path. In this class, only startView calls startNextAdvertisementBannerView.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(bannerList);
            } else {
                CommonComponentData commonComponentData = new CommonComponentData(720, 640, "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
                ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, commonComponentData, 3000);
                // This class is passed as the banner's listener, so banner taps come back through
                // onClickComponentAdvertisementBannerView.
                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext, "AuctionAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, componentAdvertisementViewData, this);

                inner_view_header_type1_advertisement_contents.addView(componentAdvertisementBannerView);
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(bannerList);
            }
        } else {
            inner_view_header_type1_advertisement_contents.removeAllViews();
            if (componentAdvertisementBannerView != null) {
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }
            inner_view_header_type1_advertisement_area.setVisibility(View.GONE);
        }
    }

    public int getAdvertisementBannerViewHeight() {
        // View.getHeight gives 0 before the container's first layout pass, so callers asking early
        // get 0.
        return inner_view_header_type1_advertisement_contents.getHeight();
    }


    public void setMenuViewCategoryType(int categoryCode) {
        MMUtil.e_log("setMenuViewCategoryType :: " + categoryCode);
        // Applies the same code to the current expanded grid and to the front menu, so both
        // highlight the same category. Neither queryCategory nor the product grid is touched here.
        compoentMenuViewCategoryType.setMenuView(categoryCode);
        compoentFrontMenuViewCategoryType.setMenuView(categoryCode);
    }

    public void setMenuViewTransactionType(int transactionCode) {
        // Only moves the highlight on the hidden section menu. It does not change the query fields
        // or reload.
        compoentMenuViewTransactionType.setMenuView(transactionCode);
    }

    @Override
    public void onClick(View v) {
        // Click time is shared through MainApplication, so taps on any view using the same check
        // count together. A tap arriving less than MIN_CLICK_INTERVAL milliseconds of elapsed
        // realtime after the last accepted click returns without recording its own time.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The tag is compared with equals, so the view registered at initView must carry a
        // non-null tag. Only CATEGORY_BUTTON toggles the area.
        if (v.getTag().equals("CATEGORY_BUTTON")) {
            openExpandCategoryArea();
        }
    }

    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView mainAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        // Passes the banner event on unchanged, adding this header as the first argument.
        if (innerViewHeaderType1Listener != null) {
            innerViewHeaderType1Listener.onClickComponentAdvertisementBannerView(this, mainAdvertisementBannerView, advertisementBannerViewPagerLoopAdapter, advertisementBannerView, advertisementInfoItem);
        }
    }


    @Override
    public void onClickMenuCell(ComponentMenuView menuView, GenericMenuCell menuCell, Object itemBase) {
        // Both category menus use this view id, so a click in either the front menu or the
        // expanded grid lands in this branch.
        if (menuView.getViewId().equals("UsedCategoryMenuView")) {//카테고리
            if (itemBase instanceof MenuCellButtonType1Item) {
                MenuCellButtonType1Item item = (MenuCellButtonType1Item) itemBase;
                if (innerViewHeaderType1Listener != null) {
                    // item is typed MenuCellButtonType1Item, so this call goes to the listener
                    // overload that takes a Type1 item.
                    innerViewHeaderType1Listener.onClickMenuCell(this, menuView, menuCell, item);
                }

                // The code comes from the clicked cell and is applied to both menus, so the front
                // and expanded grids always show the same selection after a click.
                int menuCellButtonCode = menuCell.getMenuCellCode();
                MMUtil.e_log("Cell Code  :: " + menuCellButtonCode);
                compoentFrontMenuViewCategoryType.setMenuView(menuCellButtonCode);
                compoentMenuViewCategoryType.setMenuView(menuCellButtonCode);


                // A cell code of 100 shows the new-product grid, and any other code hides it. This
                // branch changes neither queryCategory nor the grid's rows, and it sends no
                // request.
                if (menuCellButtonCode == 100) {
                    fragment_shop_used_new_product_layout.setVisibility(View.VISIBLE);
                } else {
                    fragment_shop_used_new_product_layout.setVisibility(View.GONE);
                }
            }
        } else if (menuView.getViewId().equals("TransactionTypeMenuView")) {
            if (itemBase instanceof MenuCellButtonType2Item) {
                MenuCellButtonType2Item item = (MenuCellButtonType2Item) itemBase;
                MMUtil.e_log("InnerViewHeaderType5 - onClickMenuCell() - " + item.getMenuCellButtonCode());
                // The same item code is written to queryTransactionType here and to querySection
                // below. For example, a cell with code 7 makes the next request send trade_type 7
                // and section 7.
                queryTransactionType = item.getMenuCellButtonCode();

                if (innerViewHeaderType1Listener != null) {
                    // item is typed MenuCellButtonType2Item, so this call goes to the listener
                    // overload that takes a Type2 item.
                    innerViewHeaderType1Listener.onClickMenuCell(this, menuView, menuCell, item);
                }
                int menuCellButtonCode = item.getMenuCellButtonCode();
                MMUtil.e_log("menuCellButtonCode5 :: " + menuCellButtonCode);

                querySection = menuCellButtonCode;


                // Reloads from page 1 with the updated fields and replaces the grid rows when the
                // response succeeds.
                loadData(LOAD_DATA_TYPE_RELOAD);
            }
        }
    }


    /**
     * Toggles the category area with a 100 ms animation and flips the flag right after starting
     * it. A second tap during the animation starts the opposite animation from whatever height the
     * wrapper has at that moment.
     */
    private void openExpandCategoryArea() {
        if (isDisplayCatogoryArea) {
            // Collapses to the pixel value DHUtil.convertDp returns for 0 dp.
            collapse(inner_view_header_type1_category_area, 100, DHUtil.convertDp(mContext, 0));
            isDisplayCatogoryArea = false;
        } else {
            if (categoryViewHeight == 0) {
                // Fallback target used when no non-zero height was ever measured. For example,
                // tapping before the first layout pass expands the area from its current height to
                // 392 pixels.
                categoryViewHeight = 392;
            }
            expand(inner_view_header_type1_category_area, 100, categoryViewHeight);
            isDisplayCatogoryArea = true;
        }
    }

    /**
     * Animates targetView's layout height from its current getHeight to targetHeight over duration
     * milliseconds with a decelerating curve. Each frame writes the value into the view's layout
     * params and calls requestLayout so the parent measures again. Example: going from 0 to 392 in
     * 100 ms, the height rises quickly at first and settles at 392.
     */
    private void expand(final View targetView, int duration, int targetHeight) {

        int currentHeight = targetView.getHeight();

        ValueAnimator valueAnimator = ValueAnimator.ofInt(currentHeight, targetHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
                layoutParams.height = value;
                targetView.requestLayout();
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * Same frame-by-frame height animation as expand, used for closing. It starts from the height
     * the view has now, so it also works when interrupting an expand halfway.
     */
    private void collapse(final View targetView, int duration, int targetHeight) {
        int currentHeight = targetView.getHeight();

        ValueAnimator valueAnimator = ValueAnimator.ofInt(currentHeight, targetHeight);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
                layoutParams.height = value;
                targetView.requestLayout();
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * Callbacks this header raises. The Type1 overload with header and views is called for
     * category menu clicks, and the one-argument Type1 overload for category strip taps. The Type2
     * overload is called for section menu clicks, and the others for the banner, the search bar
     * and product cells.
     */
    public interface InnerViewHeaderType1Listener {
        /**
         * @param header     GenericInnerView 인스턴스
         * @param menuView   ComponentMenuView 인스턴스
         * @param menuCell   GenericMenuCell 인스턴스
         * @param menuCellButtonType1Item
         */

        public abstract void onClickMenuCell(GenericInnerView header, ComponentMenuView menuView, GenericMenuCell menuCell, MenuCellButtonType1Item menuCellButtonType1Item);

        /**
         * Called from onSubCategoryItemCallback with the strip item at the tapped position, before
         * the selection flags are updated.
         */
        public abstract void onClickMenuCell(MenuCellButtonType1Item menuCellButtonType1Item);

        public abstract void onClickMenuCell(GenericInnerView header, ComponentMenuView menuView, GenericMenuCell menuCell, MenuCellButtonType2Item menuCellButtonType2Item);


        /**
         *
         * @param header
         * @param mainAdvertisementBannerView
         * @param componentAdvertisementBannerViewPagerAdapter
         * @param advertisementBannerView    현재 클릭한 광고 배너뷰
         * @param advertisementInfoItem      현재 클릭한 광고 데이터
         */
        public abstract void onClickComponentAdvertisementBannerView(GenericInnerView header, ComponentAdvertisementBannerView mainAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter componentAdvertisementBannerViewPagerAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem);

        /**
         * Called from the search bar's centre click handler. No arguments are passed.
         */
        public abstract void onClickSearchMenu();

		/**
		 * Called from onClickRecyclerViewHolder with the tapped product wrapped for navigation.
		 */
		public abstract void onClickNewProductCell(GenericInnerView header, ProductViewIntentData productViewIntentData);
    }




    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, Object object, int position) {
        if (object != null) {
            if (object instanceof DataItemTypeProductData) {
                DataItemTypeProductData item = (DataItemTypeProductData) object;

                ProductViewIntentData productViewIntentData = new ProductViewIntentData(10001, item.getId());

                if (innerViewHeaderType1Listener != null) {
                    innerViewHeaderType1Listener.onClickNewProductCell(this, productViewIntentData);
                }
            }
        }
    }

    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, int lastVisibleItemPosition) {
        if (!isLastPage) {
            if (lastVisibleItemPosition > 1) {
                MMUtil.log("ShopUsedFragment : onLoadMore - " + String.valueOf(lastVisibleItemPosition));
            }
        }

        return true;
    }


    /**
     * Sends one product-list request built from the current query fields and pagingNumber. The
     * response arrives asynchronously in the listener. On
     * DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS it replaces the grid for RELOAD or appends for
     * MORE. Other result codes, onResult and onFailure leave the grid as it was.
     */
    public void loadData(int loadType) {
        if (loadType == LOAD_DATA_TYPE_RELOAD) {
            // The reset happens before the JSON is built, so a reload always asks for page 1 even
            // after several MORE loads.
            pagingNumber = 1;
            isLastPage = false;
        }


        DataModule.DataModuleListener<List<DataItemTypeProductData>> listener = new DataModule.DataModuleListener<List<DataItemTypeProductData>>() {

            @Override
            public void onResultList(int resultCode, List<DataItemTypeProductData> resultList, DataItemTypeInfo dataItemTypeInfo) {


                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    // loadType is the method parameter captured by the anonymous listener. The
                    // mode chosen at call time therefore decides how the response is applied, even
                    // if another request is sent in the meantime.
                    if (loadType == LOAD_DATA_TYPE_RELOAD) {
                        setRecyclerViewHolderList(resultList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_USED_NEW_SELL_TYPE);
                    } else if (loadType == LOAD_DATA_TYPE_MORE) {
                        addRecyclerViewHolderList(resultList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_USED_NEW_SELL_TYPE);
                    }

                }
            }

            @Override
            public void onResult(int resultCode, List<DataItemTypeProductData> dataItem) {

            }

            @Override
            public void onFailure(int errorNumber, String Description) {
            }
        };

        // The values are put into the string as quoted text. For example, trade type 1, section 2,
        // category 3 and page 1 give
        // {"trade_type":"1","section":"2","category":"3","page":"1","market_type":"6"}.
        StringBuilder strData = new StringBuilder();
        strData.append("{");
        // 거래타입
        strData.append("\"trade_type\":\"" + queryTransactionType + "\",");
        strData.append("\"section\":\"" + querySection + "\",");
        strData.append("\"category\":\"" + queryCategory + "\",");
        strData.append("\"page\":\"" + pagingNumber + "\",");
        // market_type is a fixed literal and the last key, so it carries no trailing comma.
        strData.append("\"market_type\":\"6\"");
        strData.append("}");


        // DataModule sends the request for the DATA_COMMUNICATION_TYPE_PRODUCT_NEW_WHOLESALE_LIST
        // type and reports back through the listener above.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_NEW_WHOLESALE_LIST, strData.toString(), listener);
    }

    /**
     * Replaces every row of the new-product grid with the given page. A non-empty page shows the
     * grid, and an empty one leaves a single no-data row and hides the grid. data must not be
     * null, because size() is called first.
     */
    public void setRecyclerViewHolderList(List<?> data, int rowType) {
        int dataSize = data.size();
        if (dataSize > 0) {
            List<RecyclerViewAdapterItem> item = new ArrayList<>();
            for (int i = 0; i < dataSize; i++) {

                Object entity = data.get(i);
                // Null entries and non-product objects are skipped. If every entry is skipped, the
                // grid is still reset to no rows and the page number still advances, because the
                // test is on the raw list size.
                if (entity != null) {
                    if (entity instanceof DataItemTypeProductData) {
                        RecyclerViewAdapterItem adapterItem = RecyclerViewAdapterItem.create(((DataItemTypeProductData) entity), rowType);
                        item.add(adapterItem);
                    }
                }
            }
            ((GenericFragmentRecyclerViewAdapter) fragment_shop_used_new_product_listview.getAdapter()).resetAll(item);
            fragment_shop_used_new_product_layout.setVisibility(View.VISIBLE);

            // The page counter moves only after rows were applied. For example, after a reload
            // fills page 1, pagingNumber is 2, so a MORE request asks for page 2.
            pagingNumber++;
            isLastPage = false;

        } else {

            // The no-data row spans both columns through the span lookup in initView. Paging goes
            // back to page 1 and is marked last, so nothing further is assumed to exist.
            List<RecyclerViewAdapterItem> item = new ArrayList<>();

            RecyclerViewAdapterItem adapterItem = RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA);
            item.add(adapterItem);

            ((GenericFragmentRecyclerViewAdapter) fragment_shop_used_new_product_listview.getAdapter()).resetAll(item);

            fragment_shop_used_new_product_layout.setVisibility(View.GONE);

            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Appends a page to the new-product grid, using the same filtering as
     * setRecyclerViewHolderList. An empty page only marks the list as finished; it leaves the
     * rows, the visibility and pagingNumber as they were.
     */
    public void addRecyclerViewHolderList(List<?> data, int rowType) {
        int dataSize = data.size();
        if (dataSize > 0) {

            List<RecyclerViewAdapterItem> item = new ArrayList<>();
            for (int i = 0; i < dataSize; i++) {

// null 예외처리
                Object entity = data.get(i);
                if (entity != null) {
                    if (entity instanceof DataItemTypeProductData) {
                        RecyclerViewAdapterItem adapterItem = RecyclerViewAdapterItem.create(((DataItemTypeProductData) entity), rowType);
                        item.add(adapterItem);
                    }
                }
            }

            ((GenericFragmentRecyclerViewAdapter) fragment_shop_used_new_product_listview.getAdapter()).addAll(item);

            pagingNumber++;
            isLastPage = false;
        } else {
            isLastPage = true;
        }
    }

    /**
     * Removes all rows through the adapter's clear. Paging fields and grid visibility stay
     * unchanged.
     */
    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter) fragment_shop_used_new_product_listview.getAdapter()).clear();
    }



/**
 * Requests one page of best products using only querySection and pagingBestNumber. On success it
 * puts the results into bestResultList and sets up the carousel on the best list view. Other
 * result codes, onResult and onFailure are ignored, and pagingBestNumber is not advanced here.
 */
public void  loadBestListData(int loadType){

        if(loadType==LOAD_DATA_TYPE_RELOAD){
            pagingBestNumber = 1;
            isBestLastPage = false;
            }

            DataModule.DataModuleListener<List<DataItemTypeProductData>> listener = new DataModule.DataModuleListener<List<DataItemTypeProductData>>() {

        @Override
        public void onResultList(int resultCode, List<DataItemTypeProductData> resultList, DataItemTypeInfo dataItemTypeInfo) {


        if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

        // Clears and refills the list object the best adapter was built with, rather than
        // assigning a new one.
        bestResultList.clear();
        bestResultList.addAll(resultList);
// 베스트 어댑터 오픈

            BannerUtil4J.with(fragment_shop_used_best_product_listview)
                    .attachAdapter(fragmentRecyclerBestShopAdapter)
                    .setSecondaryExposedWeight(0.2f)
                    .setAutoNextDelayed(2000L)
                    .init()
                    .addOnSelectedListener(new OnSelectedListener() {
                        @Override
                        public void onSelected(int position, ScrollState scrollstate) {
                            MMUtil.e_log("???");
                        }
                    })
                    .isAutoNext(true);

        }
        }

        @Override
        public void onResult(int resultCode, List<DataItemTypeProductData> dataItem) {

        }

        @Override
        public void onFailure(int errorNumber, String Description) {
        }
        };

        // Example: section 3 and page 1 give {"section":"3","page":"1","market_type":"5"}. Trade
        // type and category are not sent on this path.
        StringBuilder strData = new StringBuilder();
        strData.append("{");
        strData.append("\"section\":\"" + querySection + "\",");
        strData.append("\"page\":\"" + pagingBestNumber + "\",");
        strData.append("\"market_type\":\"5\"");
        strData.append("}");


        // Uses the DATA_COMMUNICATION_TYPE_PRODUCT_BEST_GLOBAL_LIST request type, unlike the
        // wholesale list type used by loadData.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_BEST_GLOBAL_LIST, strData.toString(), listener);
        }

        /**
         * Counterpart of setRecyclerViewHolderList for the best list view. It replaces all rows,
         * showing the layout for a non-empty page, or shows a single no-data row, hides the layout
         * and resets best paging to page 1 as last. The best list's adapter must be a
         * GenericFragmentRecyclerViewAdapter for the cast to succeed.
         */
        public void setBestRecyclerViewHolderList(List<?> data, int rowType){
        int dataSize = data.size();
        if (dataSize > 0) {
        List<RecyclerViewAdapterItem> item = new ArrayList<>();
        for (int i = 0; i < dataSize; i++) {

        Object entity = data.get(i);
        if (entity != null) {
        if (entity instanceof DataItemTypeProductData) {
        RecyclerViewAdapterItem adapterItem = RecyclerViewAdapterItem.create(((DataItemTypeProductData) entity), rowType);
        item.add(adapterItem);
        }
        }
        }
        ((GenericFragmentRecyclerViewAdapter) fragment_shop_used_best_product_listview.getAdapter()).resetAll(item);
        fragment_shop_used_best_product_layout.setVisibility(View.VISIBLE);

        // As in the new-product grid, the best page number advances after any non-empty input,
        // even if every entry was filtered out.
        pagingBestNumber++;
        isBestLastPage = false;

        } else {

        List<RecyclerViewAdapterItem> item = new ArrayList<>();

        RecyclerViewAdapterItem adapterItem = RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA);
        item.add(adapterItem);

        ((GenericFragmentRecyclerViewAdapter) fragment_shop_used_best_product_listview.getAdapter()).resetAll(item);

        fragment_shop_used_best_product_layout.setVisibility(View.GONE);

        pagingBestNumber = 1;
        isBestLastPage = true;
        }
        }

    /**
     * Counterpart of addRecyclerViewHolderList for the best list. It appends filtered rows and
     * advances pagingBestNumber, or only marks the list finished when the page is empty.
     */
    public void addBestRecyclerViewHolderList(List<?> data, int rowType) {
        int dataSize = data.size();

        if (dataSize > 0) {

            List<RecyclerViewAdapterItem> item = new ArrayList<>();
            for (int i = 0; i < dataSize; i++) {

        // null 예외처리
                Object entity = data.get(i);
                if (entity != null) {
                    if (entity instanceof DataItemTypeProductData) {
                        RecyclerViewAdapterItem adapterItem = RecyclerViewAdapterItem.create(((DataItemTypeProductData) entity), rowType);
                        item.add(adapterItem);
                    }
                }
            }

            ((GenericFragmentRecyclerViewAdapter) fragment_shop_used_best_product_listview.getAdapter()).addAll(item);

            pagingBestNumber++;
            isBestLastPage = false;
        } else {
            isBestLastPage = true;
        }
    }

    /**
     * Removes all rows from the best list. Paging fields and visibility stay unchanged.
     */
    public void removeAllBestRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter) fragment_shop_used_best_product_listview.getAdapter()).clear();
    }
    

    /**
     * Handles a tap in the horizontal category strip. It stores the position, reports the item to
     * the listener, moves the selected flag to that item, shows or hides the product grid by its
     * code, then redraws the strip and scrolls to the tapped cell. position must be a valid index
     * into menuCellButtonType1ItemList.
     */
    @Override
    public void onSubCategoryItemCallback(int position) {
        selectedSubCategoryPosition = position;
        if (innerViewHeaderType1Listener != null) {
            innerViewHeaderType1Listener.onClickMenuCell(menuCellButtonType1ItemList.get(position));
        }

        // All flags are cleared before the tapped one is set, so exactly one item ends up
        // selected, whichever item was selected before.
        for (int i = 0; i < menuCellButtonType1ItemList.size(); i++) {
            menuCellButtonType1ItemList.get(i).setSelected(false);
        }

        // Same rule as the menu click: code 100 shows the new-product grid and any other code
        // hides it. No request is sent and queryCategory is not changed.
        if (menuCellButtonType1ItemList.get(position).getMenuCellButtonCode() == 100) {
            fragment_shop_used_new_product_layout.setVisibility(View.VISIBLE);
        } else {
            fragment_shop_used_new_product_layout.setVisibility(View.GONE);
        }
        menuCellButtonType1ItemList.get(position).setSelected(true);
        // A full refresh redraws both the old and the new selected cell without needing to know
        // the old position. The smooth scroll then brings the tapped cell into view.
        categoryAdapter.notifyDataSetChanged();
        inner_view_header_type1_categoy_recyclerview.smoothScrollToPosition(position);

    }


    public void setBestBanneronPause() {
    }


    public void setBestBanneronResume() {
    }
}
