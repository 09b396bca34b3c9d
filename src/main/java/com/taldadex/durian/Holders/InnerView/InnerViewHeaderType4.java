/*
 * Builds a shop header view that combines a rotating advertisement banner, a search bar, an
 * information title, and a category picker. The picker appears both as collapsible menu views and
 * as a horizontal RecyclerView list. initView inflates the layout and builds one shared list of
 * eight category items that feeds both menu views and the CategoryAdapter. Clicks on the banner,
 * the menus, the search bar, the brand filter and the list items are forwarded to the
 * innerViewHeaderType4Listener passed to the constructor. Tapping the category button toggles the
 * category area open or closed with a short height animation.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dh.util.DHUtil;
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
import com.taldadex.durian.Fragments.RecyclerAdapter.CategoryAdapter;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.taldadex.durian.util.TopLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class InnerViewHeaderType4 extends GenericInnerView implements ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener, ComponentMenuView.ComponentMenuViewListener, CategoryAdapter.ISubCategoryAdapterItemCallback, View.OnClickListener {

    /**
     * Callback contract through which the host receives every user action from this header,
     * because the view itself does not navigate or filter.
     */
    public interface innerViewHeaderType4Listener {
        void onClickComponentAdvertisementBannerView(GenericInnerView view, ComponentAdvertisementBannerView componentView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem);
        void onClickMenuCell(MenuCellButtonType1Item item);
        void onClickMenuCell(GenericInnerView view, ComponentMenuView menuView, GenericMenuCell cell, MenuCellButtonType1Item item);
        void onClickMenuCell(GenericInnerView view, ComponentMenuView menuView, GenericMenuCell cell, MenuCellButtonType2Item item);
        void onClickSearchMenu();
        void onClickFilterBrand();
    }
    /**
     * Receives all forwarded clicks; each call site checks it for null, so the header still works
     * without a listener.
     */
    private innerViewHeaderType4Listener innerViewHeaderType4Listener = null;

    // advertisement
    public LinearLayout inner_view_header_type3_advertisement_area;
    private FrameLayout inner_view_header_type3_advertisement_contents;

    /**
     * Title text set by setInformationTitleTextView, parsed as HTML wrapped in a big tag.
     */
    private TextView inner_view_header_type3_info_title_textview;

    private ImageView component_toolbar_shop_search_button_iconview;
    private TextView component_toolbar_search_view_edittext;
    private RelativeLayout component_toolbar_search_view_center;

    private ComponentAdvertisementBannerView componentAdvertisementBannerView;
    private FrameLayout inner_view_header_type1_filter_area_category_button;

    private LinearLayout xml_shop_luxury_filter_brand_layout;
    /**
     * True while the category area is expanded; openExpandCategoryArea flips it on every toggle.
     */
    private Boolean isDisplayCatogoryArea = false;
    private FrameLayout inner_view_header_type1_category_view;
    private LinearLayout inner_view_header_type1_category_area;
    private RecyclerView inner_view_header_type1_categoy_recyclerview;
    /**
     * Adapter for the horizontal category list; it is given the same item list as the menu views,
     * so selection flags set on items are shared.
     */
    private CategoryAdapter categoryAdapter;

    private ComponentMenuView compoentMenuViewCategoryType;
    private ComponentMenuView compoentFrontMenuViewCategoryType;
    /**
     * Shared by both menu views and the adapter; built in initView with eight fixed entries, from
     * ALL at index 0 to OTHER at index 7.
     */
    private List<MenuCellButtonType1Item> menuCellButtonType1ItemList;
    /**
     * Last position reported by onSubCategoryItemCallback; written there and nowhere else in this
     * class.
     */
    private int selectedSubCategoryPosition = 0;
    /**
     * Measured height of the category container, captured once after the first layout pass; it
     * stays 0 until a nonzero height is measured.
     */
    private int categoryViewHeight = 0;

    /**
     * The listener is stored before initView runs, so the child components built there already
     * have a target for their callbacks.
     */
    public InnerViewHeaderType4(Context context, innerViewHeaderType4Listener callback) {
        super(context);
        if(innerViewHeaderType4Listener == null) innerViewHeaderType4Listener = callback;
        this.initView();
    }

    @Override
    protected void initView() {

        // Inflates with attachToRoot true, so the returned view is this header itself and every
        // findViewById below searches its children.
        LayoutInflater inflate = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.inner_view_header_type4, this, true);

        inner_view_header_type3_advertisement_area = (LinearLayout)v.findViewById(R.id.inner_view_header_type3_advertisement_area);
        inner_view_header_type3_advertisement_contents = (FrameLayout)v.findViewById(R.id.inner_view_header_type3_advertisement_contents);

        component_toolbar_shop_search_button_iconview = (ImageView)v.findViewById(R.id.component_toolbar_shop_search_button_iconview);
        // Tints the search icon with a color resource, so it matches the theme regardless of the
        // drawable's own color.
        component_toolbar_shop_search_button_iconview.setColorFilter(ContextCompat.getColor(mContext.getApplicationContext(), R.color.basic_text_type14_color));

        component_toolbar_search_view_edittext = (TextView)v.findViewById(R.id.component_toolbar_search_view_edittext);

        component_toolbar_search_view_center = (RelativeLayout)v.findViewById(R.id.component_toolbar_search_view_center);
        StringBuilder attributedString = new StringBuilder();
        attributedString.append(mContext.getString(R.string.search_view_toolbar_edit_hint2));

        // Html.fromHtml with a mode flag exists only from Android N, so older devices use the
        // single-argument form instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            component_toolbar_search_view_edittext.setText(Html.fromHtml(attributedString.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            component_toolbar_search_view_edittext.setText(Html.fromHtml(attributedString.toString()));
        }
        // The whole center of the search bar acts as a button; the text view only shows the hint
        // and is never edited here.
        component_toolbar_search_view_center.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(innerViewHeaderType4Listener != null) innerViewHeaderType4Listener.onClickSearchMenu();
            }
        });

        inner_view_header_type3_info_title_textview = (TextView)v.findViewById(R.id.inner_view_header_type3_info_title_textview);
        inner_view_header_type1_filter_area_category_button = (FrameLayout)v.findViewById(R.id.inner_view_header_type1_filter_area_category_button);
        // This view and the brand layout share one handler, onClick, which tells them apart by
        // their view tags.
        inner_view_header_type1_filter_area_category_button.setOnClickListener(this);

        xml_shop_luxury_filter_brand_layout = (LinearLayout)v.findViewById(R.id.xml_shop_luxury_filter_brand_layout);
        xml_shop_luxury_filter_brand_layout.setOnClickListener(this);

        menuCellButtonType1ItemList = new ArrayList<MenuCellButtonType1Item>();

        // Casting mContext to MainApplication requires the header to be built with the application
        // context; any other Context throws ClassCastException here and in onClick.
        String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData product = ((MainApplication)mContext).getAppCodeData().getProduct();

        LinearLayout inner_view_header_front_type1_category_area = (LinearLayout)v.findViewById(R.id.inner_view_header_front_type1_category_area);

        // Each item pairs a selected and a normal drawable with the product code and the localized
        // name for its category key, both looked up in the app code data.
        MenuCellButtonType1Item frontAllItem = new MenuCellButtonType1Item("ALL", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_1_s, R.drawable.icon_category_used_1_n, product.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "ALL") , product.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "ALL", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType1Item frontBagItem = new MenuCellButtonType1Item("BAG", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_18_s, R.drawable.icon_category_used_18_n, product.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "BAG") , product.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "BAG", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType1Item frontAccessoryItem = new MenuCellButtonType1Item("ACCESSORIES", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_20_s, R.drawable.icon_category_used_20_n, product.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "ACCESSORIES") , product.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "ACCESSORIES", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType1Item frontWatchItem = new MenuCellButtonType1Item("WATCH", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_17_s, R.drawable.icon_category_used_17_n, product.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "WATCH") , product.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "WATCH", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType1Item frontJewelItem = new MenuCellButtonType1Item("JEWELRY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_19_s, R.drawable.icon_category_used_19_n, product.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "JEWELRY") , product.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "JEWELRY", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType1Item frontWomanItem = new MenuCellButtonType1Item("WOMAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_2_s, R.drawable.icon_category_used_2_n, product.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "WOMAN") , product.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "WOMAN", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType1Item frontManItem = new MenuCellButtonType1Item("MAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_3_s, R.drawable.icon_category_used_3_n, product.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "MAN") , product.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "MAN", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType1Item frontOtherItem = new MenuCellButtonType1Item("OTHER", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_15_s, R.drawable.icon_category_used_15_n, product.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "OTHER") , product.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "OTHER", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");


        // Front menu styling: white background, no margin, and padding of 5, 0, 5 and 10 passed to
        // PaddingDataType.
        CommonComponentData<MarginDataType, PaddingDataType> frontCommonData = new CommonComponentData<>(0, 0, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(5,0,5,10));
        // The item list is still empty when this data object is built; items are added further
        // down to the same list object.
        ComponentMenuViewData frontMenuData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE1, frontCommonData, new OuterLineOptionData(new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0)), new InnerLineOptionData(new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0)), new RowColumnDataType(1, 5), menuCellButtonType1ItemList);
        compoentFrontMenuViewCategoryType = new ComponentMenuView(mContext, "UsedCategoryMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, frontMenuData, InnerViewHeaderType4.this);

        inner_view_header_type1_category_view = (FrameLayout)v.findViewById(R.id.inner_view_header_type1_category_view);
        inner_view_header_type1_category_area = (LinearLayout)v.findViewById(R.id.inner_view_header_type1_category_area);

        inner_view_header_type1_categoy_recyclerview = (RecyclerView) v.findViewById(R.id.inner_view_header_type1_categoy_recyclerview);
        inner_view_header_type1_category_area = (LinearLayout) v.findViewById(R.id.inner_view_header_type1_category_area);
        inner_view_header_type1_category_view = (FrameLayout) v.findViewById(R.id.inner_view_header_type1_category_view);

        new MenuCellButtonType1Item("WOMAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_2_s, R.drawable.icon_category_used_2_n, product.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "WOMAN") , product.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "WOMAN", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        new MenuCellButtonType1Item("MAN", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_3_s, R.drawable.icon_category_used_3_n, product.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "MAN") , product.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "MAN", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        new MenuCellButtonType1Item("OTHER", ApplicationCommonData.MENU_CELL_BUTTON_TYPE1, R.drawable.icon_category_used_15_s, R.drawable.icon_category_used_15_n, product.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "OTHER") , product.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, "OTHER", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");


        // Insertion order fixes the item positions used by the adapter and by
        // onSubCategoryItemCallback, so ALL must stay first for the preselection at the end of
        // initView.
        menuCellButtonType1ItemList.add(frontAllItem);
        menuCellButtonType1ItemList.add(frontBagItem);
        menuCellButtonType1ItemList.add(frontAccessoryItem);
        menuCellButtonType1ItemList.add(frontWatchItem);
        menuCellButtonType1ItemList.add(frontJewelItem);
        menuCellButtonType1ItemList.add(frontWomanItem);
        menuCellButtonType1ItemList.add(frontManItem);
        menuCellButtonType1ItemList.add(frontOtherItem);

        // Differs from the front menu by a margin value of -10 in the second slot and a larger
        // last padding value of 20.
        CommonComponentData<MarginDataType, PaddingDataType> commonData = new CommonComponentData<>(0, 0, "#FFFFFF", new MarginDataType(0, -10, 0, 0), new PaddingDataType(5,0,5,20));
        ComponentMenuViewData menuData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE1, commonData, new OuterLineOptionData(new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0)), new InnerLineOptionData(new LineBorderAndColorDataType(0), new LineBorderAndColorDataType(0)), new RowColumnDataType(1, 5), menuCellButtonType1ItemList);
        // Both menu views are created with the view id UsedCategoryMenuView, so onClickMenuCell
        // handles a click from either one in the same branch.
        compoentMenuViewCategoryType = new ComponentMenuView(mContext, "UsedCategoryMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, menuData, InnerViewHeaderType4.this);
        inner_view_header_type1_category_view.addView(compoentMenuViewCategoryType);

        // Remember the measured category height, then collapse the area until it is opened
        inner_view_header_type1_category_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the handler runs only on the first layout pass; later layouts
                // would see the collapsed height and overwrite the stored value.
                inner_view_header_type1_category_view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                inner_view_header_type1_category_view.getWidth();
                int height = inner_view_header_type1_category_view.getHeight();

                // A height of 0 means the view was not laid out yet, so the stored value is kept
                // and openExpandCategoryArea falls back to its default.
                if(height != 0) categoryViewHeight = height;

                // Collapses the area only after its content has been measured, so the stored
                // height reflects the full menu rather than the hidden state.
                inner_view_header_type1_category_area.getLayoutParams().height = 0;
            }
        });


        inner_view_header_type1_categoy_recyclerview.setLayoutManager(new TopLinearLayoutManager(mContext, TopLinearLayoutManager.HORIZONTAL));
        // The adapter reads the same list, so the setSelected calls below and in
        // onSubCategoryItemCallback show up after the adapter is notified.
        categoryAdapter = new CategoryAdapter(menuCellButtonType1ItemList);
        inner_view_header_type1_categoy_recyclerview.setAdapter(categoryAdapter);
        // Preselects ALL at position 0 so the list opens with a highlighted item; this relies on
        // the list already holding its eight entries.
        categoryAdapter.getItem(0).setSelected(true);
        categoryAdapter.subCategoryAdapterItemCallback = this;

    }

    /**
     * Restarts banner auto-advance; nothing happens until setAdvertisementBannerView has created
     * the banner.
     */
    @Override
    public void startView() {
        MMUtil.log("InnerViewHeaderType3 - startView()");
        if(componentAdvertisementBannerView != null) componentAdvertisementBannerView.startNextAdvertisementBannerView();
    }

    /**
     * Pauses banner auto-advance, the counterpart of startView.
     */
    @Override
    public void stopView() {
        MMUtil.log("InnerViewHeaderType3 - stopView()");
        if(componentAdvertisementBannerView != null) componentAdvertisementBannerView.stopNextAdvertisementBannerView();
    }

    /**
     * Only logs; the banner is torn down in setAdvertisementBannerView when the list is empty.
     */
    @Override
    protected void destroyView() {
        MMUtil.log("InnerViewHeaderType3 - destroyView()");
    }

    /**
     * Only logs; content changes come through the public setters instead.
     */
    @Override
    public void reloadView() {
        MMUtil.log("InnerViewHeaderType3 - reloadView()");
    }

    /**
     * A non-empty list shows the area and either reuses the existing banner or creates one; a null
     * or empty list removes and destroys the banner and hides the area.
     */
    public void setAdvertisementBannerView(List<AdvertisementInfoItem> advertisementBannerList) {
        if(advertisementBannerList != null && advertisementBannerList.size() > 0){
            inner_view_header_type3_advertisement_area.setVisibility(View.VISIBLE);
            if(componentAdvertisementBannerView != null) {
                // Auto-advance is stopped before the list is swapped and is not restarted here, so
                // the host must call startView to resume rotation.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementBannerList);
            }else{
                // The banner is configured with values 720 and 640, a #F6F6F6 background and zero
                // margin and padding.
                CommonComponentData<MarginDataType, PaddingDataType> commonComponentData =
                        new CommonComponentData<MarginDataType, PaddingDataType>(720, 640, "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0,0,0,0));
                ComponentAdvertisementViewData advertisementViewData
                        = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, commonComponentData , 3000);
                // This header registers itself as the banner's listener, so banner clicks arrive
                // in onClickComponentAdvertisementBannerView.
                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext, "AuctionAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, advertisementViewData, InnerViewHeaderType4.this);

                inner_view_header_type3_advertisement_contents.addView(componentAdvertisementBannerView);
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementBannerList);
            }
        }else{
            inner_view_header_type3_advertisement_contents.removeAllViews();
            if(componentAdvertisementBannerView != null) {
                // Destroyed and set to null so a later non-empty list builds a new banner, and
                // startView and stopView become no-ops meanwhile.
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }
            inner_view_header_type3_advertisement_area.setVisibility(View.GONE);
        }
    }

    /**
     * The title is inserted into the markup unescaped, so HTML in it is interpreted; for example
     * "Sale" becomes "<big>Sale</big>", and a null title becomes "<big>null</big>" through
     * StringBuilder.append.
     */
    public void setInformationTitleTextView(String informationTitle){
        StringBuilder attributedString = new StringBuilder();
        attributedString.append("<big>");
        attributedString.append(informationTitle);
        attributedString.append("</big>");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            inner_view_header_type3_info_title_textview.setText(Html.fromHtml(attributedString.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            inner_view_header_type3_info_title_textview.setText(Html.fromHtml(attributedString.toString()));
        }
    }


    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        // Adds this header as the source view, so the host can tell which inner view the banner
        // click came from.
        if(null != innerViewHeaderType4Listener)
            innerViewHeaderType4Listener.onClickComponentAdvertisementBannerView(InnerViewHeaderType4.this, componentView, advertisementBannerViewPagerLoopAdapter, advertisementBannerView, advertisementInfoItem);
    }


    @Override
    public void onClick(View v) {
        // Debounce shared through MainApplication: a click within MIN_CLICK_INTERVAL of the
        // previous recorded click, in elapsedRealtime milliseconds, is dropped.
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The handler branches on each view's tag, so the tags CATEGORY_BUTTON and
        // FILTER_BRAND_BUTTON must be set on those views.
        if(v.getTag().equals("CATEGORY_BUTTON")){
            openExpandCategoryArea();
        } else if(v.getTag().equals("FILTER_BRAND_BUTTON")){
            if(null != innerViewHeaderType4Listener) innerViewHeaderType4Listener.onClickFilterBrand();
        }
    }

    private void openExpandCategoryArea() {

        // Toggles on the stored flag rather than the current height, so a second tap during an
        // animation reverses it from wherever the height currently is.
        if(isDisplayCatogoryArea){
            collapse(inner_view_header_type1_category_area, 100, DHUtil.convertDp(mContext, 0));

            isDisplayCatogoryArea = false;
        }else{

            // Uses a fixed 392 when the layout listener never recorded a nonzero height.
            if(categoryViewHeight == 0) categoryViewHeight = 392;

            expand(inner_view_header_type1_category_area, 100, categoryViewHeight);
            isDisplayCatogoryArea = true;
        }
    }

    /**
     * Animates the layout height from the current measured height to targetHeight; for example 0
     * to 392 over 100 ms, easing out, with a relayout on every frame.
     */
    private void expand(final View view, int duration, int targetHeight) {

        // Starting from getHeight instead of 0 lets an expand begin in the middle of a running
        // collapse without a jump.
        int prevHeight = view.getHeight();

        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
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
     * Same height animation as expand, toward the collapsed height; after it ends the layout
     * height stays fixed at the target.
     */
    private void collapse(final View view, int duration, int targetHeight) {
        int prevHeight  = view.getHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight ,targetHeight);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                view.getLayoutParams().height = (int) animation.getAnimatedValue();
                view.requestLayout();
            }
        });

        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    @Override
    public void onClickMenuCell(ComponentMenuView componentView, GenericMenuCell cell, Object item) {
        if(componentView.getViewId().equals("UsedCategoryMenuView")){
            if(item instanceof MenuCellButtonType1Item){
                MenuCellButtonType1Item selectedItem = (MenuCellButtonType1Item)item;
                if(null != innerViewHeaderType4Listener)
                    innerViewHeaderType4Listener.onClickMenuCell(this, componentView, cell, selectedItem);

                int itemCode = cell.getMenuCellCode();
                MMUtil.e_log("Cell Code  :: " + itemCode);
                // Applies the same cell code to both menu views so the front menu and the
                // expandable menu keep showing one selection.
                compoentFrontMenuViewCategoryType.setMenuView(itemCode);
                compoentMenuViewCategoryType.setMenuView(itemCode);

            }
        }else if(componentView.getViewId().equals("TransactionTypeMenuView")){
            if(item instanceof MenuCellButtonType2Item){
                MenuCellButtonType2Item selectedItem = (MenuCellButtonType2Item)item;
                // Type-2 items carry a button code instead of a menu cell code, and they are only
                // forwarded, with no selection sync.
                MMUtil.e_log("InnerViewHeaderType1 - onClickMenuCell() - " + selectedItem.getMenuCellButtonCode());

                if(null != innerViewHeaderType4Listener)
                    innerViewHeaderType4Listener.onClickMenuCell(this, componentView, cell, selectedItem);
            }
        }
    }

    @Override
    public void onSubCategoryItemCallback(int position) {
        selectedSubCategoryPosition = position;

        // Forwards the raw item without the view context; for example, position 3 sends the WATCH
        // item.
        if(null != innerViewHeaderType4Listener) innerViewHeaderType4Listener.onClickMenuCell(menuCellButtonType1ItemList.get(position));

        // Category Change
        for (int i=0; i < menuCellButtonType1ItemList.size(); i++) {
            menuCellButtonType1ItemList.get(i).setSelected(false);
        }

        menuCellButtonType1ItemList.get(position).setSelected(true);
        // A full data refresh is needed because two rows can change at once, the old selection and
        // the new one.
        categoryAdapter.notifyDataSetChanged();
        // Scrolls the horizontal list so the newly selected category is visible.
        inner_view_header_type1_categoy_recyclerview.smoothScrollToPosition(position);
    }
}
