/*
 * Builds a help-screen header view that inflates its layout, fills a category menu from the
 * application's FAQ category codes, and can show or remove an advertisement banner on demand. The
 * banner is created lazily by setAdvertisementBannerView and torn down when an empty or null list
 * arrives. startView and stopView drive the banner's rotation only when a banner exists. Clicks
 * from the banner and the category menu come back to this view, which forwards them to its own
 * listener with itself added as the first argument.
 */
package com.taldadex.durian.Holders.InnerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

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
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType2Item;
import com.taldadex.durian.Data.AppCode.AppCodeDataItem;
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
 * Implements both component listener interfaces itself, so the banner and the category menu report
 * clicks to this instance before anything reaches the outer listener.
 */
public class InnerViewHeaderFaqView extends GenericInnerView implements
        ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener,
        ComponentMenuView.ComponentMenuViewListener{

    /**
     * Each callback receives this inner view first, so one receiver can serve several headers; the
     * menu callback is already narrowed to MenuCellButtonType2Item.
     */
    public interface InnerViewHeaderFaqViewListener {
        public void onClickComponentAdvertisementBannerView(GenericInnerView innerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter adapter, AdvertisementBannerView view, AdvertisementInfoItem item);
        public void onClickMenuCell(GenericInnerView innerView, ComponentMenuView componentMenuView, GenericMenuCell menuCell, MenuCellButtonType2Item data);
    }
    /**
     * Stays null when the constructor gets a null listener; every forwarding site checks for null,
     * so clicks are then dropped.
     */
    private InnerViewHeaderFaqViewListener innerViewHeaderFaqViewListener = null;
    private FrameLayout inner_view_header_faq_view_advertisement_area;
    /**
     * Null until the first non-empty banner list arrives, and reset to null when an empty or null
     * list is set; startView and stopView skip it while null.
     */
    private ComponentAdvertisementBannerView componentAdvertisementBannerView;
    /**
     * Created once in initView and never cleared, so setMenuViewCategoryType can call it without a
     * null check.
     */
    private ComponentMenuView compoentMenuViewCategoryType;

    public InnerViewHeaderFaqView(Context context, InnerViewHeaderFaqViewListener listener) {
        super(context);

        if(listener != null){
            this.innerViewHeaderFaqViewListener = listener;
        }

        initView();
    }

    /**
     * Runs from the constructor after the listener is stored; inflating with attachToRoot true
     * makes the layout's views children of this view.
     */
    protected void initView() {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.inner_view_header_faq_view, this, true);

        inner_view_header_faq_view_advertisement_area = (FrameLayout) view.findViewById(R.id.inner_view_header_faq_view_advertisement_area);

        FrameLayout inner_view_header_faq_view_category_area = (FrameLayout) view.findViewById(R.id.inner_view_header_faq_view_category_area);

        List<MenuCellButtonType2Item> mlistFaqCategorys = new ArrayList<MenuCellButtonType2Item>();
        // mContext must be the MainApplication instance, otherwise this cast throws
        // ClassCastException.
        List<AppCodeDataItem> listFaqCategoryAppCode = ((MainApplication) mContext).getAppCodeData().getFaq().getCategory();
        AppCodeDataItem categoryTypeAppCode = null;
        for(int i = 0; i < listFaqCategoryAppCode.size(); i++){
            categoryTypeAppCode = listFaqCategoryAppCode.get(i);
            // Codes whose code name is "NONE" get no cell; for example categories [NONE, A, B]
            // yield two cells, A then B, in list order.
            if(!categoryTypeAppCode.getCodeName().equals("NONE")){
                // Each cell carries the code name, a cell type, two drawables, the category code
                // and its local name in the current language.
                mlistFaqCategorys.add(new MenuCellButtonType2Item(categoryTypeAppCode.getCodeName(), ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_5, R.drawable.rectangle_type_1006, R.drawable.rectangle_type_1, categoryTypeAppCode.getCode(), categoryTypeAppCode.getLocalName(((MainApplication) mContext).getCurrentLanguage()), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", ""));
            }
        }

        CommonComponentData compoentMenuViewDataCategoryType = new CommonComponentData(0, 0, "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        // All outer and inner grid lines use the same width 1 and colour; the cells are the
        // filtered category list built above.
        ComponentMenuViewData componentMenuViewDataCategotyType = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE1, compoentMenuViewDataCategoryType, new OuterLineOptionData(new LineBorderAndColorDataType(1, "#606060"), new LineBorderAndColorDataType(1, "#606060"), new LineBorderAndColorDataType(1, "#606060"), new LineBorderAndColorDataType(1, "#606060")), new InnerLineOptionData(new LineBorderAndColorDataType(1, "#606060"), new LineBorderAndColorDataType(1, "#606060")), new RowColumnDataType(2, 3), mlistFaqCategorys);
        // The view id "FaqCategoryMenuView" is the string onClickMenuCell checks, so renaming it
        // here stops clicks from being forwarded.
        compoentMenuViewCategoryType = new ComponentMenuView(mContext, "FaqCategoryMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, componentMenuViewDataCategotyType, this);
        inner_view_header_faq_view_category_area.addView(compoentMenuViewCategoryType);
    }

    public void startView() {
        MMUtil.log("InnerViewHeaderFaqView - startView()");
        if (componentAdvertisementBannerView != null) {
            componentAdvertisementBannerView.startNextAdvertisementBannerView();
        }
    }

    public void stopView() {
        MMUtil.log("InnerViewHeaderFaqView - stopView()");
        if(componentAdvertisementBannerView != null){
            componentAdvertisementBannerView.stopNextAdvertisementBannerView();
        }
    }

    protected void destroyView() {
        MMUtil.log("InnerViewHeaderFaqView - destroyView()");
    }

    public void reloadView() {
        MMUtil.log("InnerViewHeaderFaqView - reloadView()");
    }

    /**
     * Handles three cases: a non-empty list with an existing banner swaps the list, a non-empty
     * list with no banner builds one first, and a null or empty list removes and destroys the
     * banner.
     */
    public void setAdvertisementBannerView(List<AdvertisementInfoItem> advertisementInfoItemList) {
        if(advertisementInfoItemList != null && advertisementInfoItemList.size() > 0){
            if(componentAdvertisementBannerView != null){
                // Rotation is stopped before the list is replaced; this method never restarts it,
                // so rotation resumes only through startView.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementInfoItemList);
            }
            else{
                CommonComponentData componentAdvertisementViewData = new CommonComponentData(720, 140, "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
                ComponentAdvertisementViewData componentAdvertisementBannerViewData = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, componentAdvertisementViewData, 3000);
                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext, "FaqViewAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, componentAdvertisementBannerViewData, this);
                // The banner is attached to the advertisement area before its list is set, and
                // rotation is stopped just as in the existing-banner branch.
                inner_view_header_faq_view_advertisement_area.addView(componentAdvertisementBannerView);
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementInfoItemList);
            }
        }
        else {
            // The area is cleared before the banner is destroyed; nulling the field makes the next
            // non-empty list build a fresh banner.
            inner_view_header_faq_view_advertisement_area.removeAllViews();

            if(componentAdvertisementBannerView != null){
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }
        }
    }

    /**
     * menuNum is passed unchanged to the category menu; its meaning is defined by
     * ComponentMenuView.setMenuView.
     */
    public void setMenuViewCategoryType(int menuNum){
        compoentMenuViewCategoryType.setMenuView(menuNum);
    }

    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        if (innerViewHeaderFaqViewListener != null) {
            innerViewHeaderFaqViewListener.onClickComponentAdvertisementBannerView(this, componentAdvertisementBannerView, advertisementBannerViewPagerLoopAdapter, advertisementBannerView, advertisementInfoItem);
        }
    }

    /**
     * Only clicks from the view with id "FaqCategoryMenuView" carrying a MenuCellButtonType2Item
     * are forwarded; any other menu or data type is dropped silently.
     */
    @Override
    public void onClickMenuCell(ComponentMenuView componentMenuView, GenericMenuCell genericMenuCell, Object menuData) {
        if(componentMenuView.getViewId().equals("FaqCategoryMenuView")){
            if(menuData instanceof MenuCellButtonType2Item){
                MenuCellButtonType2Item data = (MenuCellButtonType2Item)menuData;
                if(innerViewHeaderFaqViewListener != null){
                    innerViewHeaderFaqViewListener.onClickMenuCell(this, componentMenuView, genericMenuCell, data);
                }
            }
        }
    }
}
