/*
 * Builds a header from an inflated layout with three parts: a fade-in/out contents panel and a
 * SELL/BUY menu, both created once in initView, and an advertisement banner that is created lazily
 * only when a non-empty list arrives. The menu and banner report clicks back to this class through
 * the component listener interfaces it implements. This class then forwards them, with itself as
 * the first argument, to the single InnerViewHeaderType2Listener passed to the constructor.
 * startView and stopView start and stop the banner rotation and the fade animation, skipping any
 * component that is still null. setFadeInOutContentsView and setMenuViewTransactionType rely on
 * components made in initView, so they assume construction has finished.
 */
package com.taldadex.durian.Holders.InnerView;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentAdvertisementViewData;
import com.taldadex.durian.Components.ComponentData.ComponentFadeInOutContentsViewData;
import com.taldadex.durian.Components.ComponentData.ComponentMenuViewData;
import com.taldadex.durian.Components.ComponentFadeInOutContentsView;
import com.taldadex.durian.Components.ComponentMenuView;
import com.taldadex.durian.Components.MenuCell.GenericMenuCell;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType2Item;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

public class InnerViewHeaderType2 extends GenericInnerView implements ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener, ComponentMenuView.ComponentMenuViewListener, ComponentFadeInOutContentsView.ComponentFadeInOutContentsViewListener {

    /* External Interface */
    private InnerViewHeaderType2Listener innerViewHeaderType2Listener = null;

    public interface InnerViewHeaderType2Listener {
        void onClickComponentAdvertisementBannerView(GenericInnerView self, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter bannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem);
        void onClickMenuCell(GenericInnerView self, ComponentMenuView componentMenuView, GenericMenuCell menuCell, MenuCellButtonType2Item menuData);
    }

    /* Variable Property */
    private FrameLayout inner_view_header_type2_advertisement_area;
    private TextView inner_view_header_type2_info_title_textview;
    private ComponentAdvertisementBannerView componentAdvertisementBannerView;
    private ComponentFadeInOutContentsView componentFadeInOutContentsView;
    private ComponentMenuView compoentMenuViewTransactionType;

    public InnerViewHeaderType2(Context context, InnerViewHeaderType2Listener listener) {
        super(context);
        // The field always starts null, so this check always passes and the given listener, even a
        // null one, is stored.
        if (null == innerViewHeaderType2Listener) { innerViewHeaderType2Listener = listener; }

        // Every child view and component field is assigned here, so the setters below only work
        // after the constructor returns.
        initView();
    }

    @Override
    protected void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the layout's children are added to this view and the
        // returned view is this view itself, so the findViewById calls below search the inflated
        // children.
        View view = inflater.inflate(R.layout.inner_view_header_type2, this, true);

        inner_view_header_type2_advertisement_area = (FrameLayout) view.findViewById(R.id.inner_view_header_type2_advertisement_area);

        FrameLayout inner_view_header_type2_contents_area = (FrameLayout) view.findViewById(R.id.inner_view_header_type2_contents_area);

        CommonComponentData otcFadeInOutContentsViewCommonData = new CommonComponentData(
                0,
                0,
                "#F6F6F6",
                new MarginDataType(0, 0, 0, 0),
                new PaddingDataType(0, 0, 0, 0));
        // The last argument evaluates to 11 * 400 = 4400.
        ComponentFadeInOutContentsViewData otcFadeInOutContentsViewData = new ComponentFadeInOutContentsViewData(ApplicationCommonData.COMPONENT_FADE_IN_OUT_CONTENTS_VIEW_TYPE1, otcFadeInOutContentsViewCommonData, 500, 100, 11 * 400);
        // Passing this as the listener routes fade-panel callbacks back into this class.
        componentFadeInOutContentsView = new ComponentFadeInOutContentsView(mContext, "OTCFadeInOutContentsView", ApplicationCommonData.COMPONENT_FADE_IN_OUT_CONTENTS_VIEW, otcFadeInOutContentsViewData, this);
        inner_view_header_type2_contents_area.addView(componentFadeInOutContentsView);

        /* Language */
        String languageCode = ((MainApplication) mContext).getCurrentLanguage();
        /* Product */
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        // Transaction type menu
        FrameLayout inner_view_header_type2_option_area = (FrameLayout) view.findViewById(R.id.inner_view_header_type2_option_area);

        // The list is filled with SELL first, then BUY, and handed to the menu data in that order.
        List menuViewTransactionTypeItems = new ArrayList<>();
        // The key "SELL" is used both as the item's own identifier and as the lookup key for its
        // trade-type code and its name in the current language.
        MenuCellButtonType2Item menuButtonSell = new MenuCellButtonType2Item(
                "SELL",
                ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_1,
                R.drawable.round_border_type_2_3,
                R.drawable.round_border_type_2_2,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL", languageCode), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType2Item menuButtonBuy = new MenuCellButtonType2Item(
                "BUY",
                ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_1,
                R.drawable.round_border_type_2_4,
                R.drawable.round_border_type_2_2,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY", languageCode), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");

        menuViewTransactionTypeItems.add(menuButtonSell);
        menuViewTransactionTypeItems.add(menuButtonBuy);
        CommonComponentData menuViewTransactionTypeCommonData = new CommonComponentData(
                0,
                0,
                "#F6F6F6",
                new MarginDataType(0, 0, 0, 0),
                new PaddingDataType(20, 10, 20, 10));
        ComponentMenuViewData menuViewTransactionTypeData = new ComponentMenuViewData(
                ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE2,
                menuViewTransactionTypeCommonData,
                null,
                null,
                null,
                menuViewTransactionTypeItems);
        // Created with this as listener, so a tap on either button arrives in onClickMenuCell.
        compoentMenuViewTransactionType = new ComponentMenuView(mContext, "TransactionTypeMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, menuViewTransactionTypeData, this);
        inner_view_header_type2_option_area.addView(compoentMenuViewTransactionType);

        // info_title_area
        inner_view_header_type2_info_title_textview = (TextView) view.findViewById(R.id.inner_view_header_type2_info_title_textview);
    }

    @Override
    public void startView() {
        MMUtil.log("InnerViewHeaderType2 - startView()");

        // The banner exists only after setAdvertisementBannerView received a non-empty list;
        // before that, or after an empty list, only the fade animation starts.
        if (null != componentAdvertisementBannerView) { componentAdvertisementBannerView.startNextAdvertisementBannerView(); }
        if (null != componentFadeInOutContentsView) { componentFadeInOutContentsView.startAnimation(); }
    }

    @Override
    public void stopView() {
        MMUtil.log("InnerViewHeaderType2 - stopView()");

        // Mirrors startView: each component is stopped only if it exists.
        if (null != componentAdvertisementBannerView) { componentAdvertisementBannerView.stopNextAdvertisementBannerView(); }
        if (null != componentFadeInOutContentsView) { componentFadeInOutContentsView.stopAnimation(); }
    }

    @Override
    protected void destroyView() {
        MMUtil.log("InnerViewHeaderType2 - destroyView()");

    }

    @Override
    public void reloadView() {
        MMUtil.log("InnerViewHeaderType2 - reloadView()");

    }

    /**
     * Three cases: a null or empty list tears the banner down; a non-empty list with an existing
     * banner swaps its content; a non-empty list with no banner creates one first. In both
     * non-empty cases rotation is stopped before the list is set, and nothing in this method
     * restarts it.
     */
    public void setAdvertisementBannerView(List<AdvertisementInfoItem> advertisementBannerList) {
        if (null != advertisementBannerList && 0 < advertisementBannerList.size()) {
            if (null != componentAdvertisementBannerView) {
                // Rotation is halted before the list is replaced.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementBannerList);
            }
            else {
                // Advertisement Banner Area
                CommonComponentData otcAdvertisementViewCommonData = new CommonComponentData(
                        720,
                        140,
                        "#F6F6F6",
                        new MarginDataType(0, 0, 0, 0),
                        new PaddingDataType(0, 0, 0, 0));
                // The banner component is built from these size, color and timing values.
                ComponentAdvertisementViewData otcAdvertisementViewData = new ComponentAdvertisementViewData(
                        ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT,
                        otcAdvertisementViewCommonData,
                        3000);
                // Passing this as the listener sends banner clicks to
                // onClickComponentAdvertisementBannerView.
                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext, "OTCAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, otcAdvertisementViewData, this);
                inner_view_header_type2_advertisement_area.addView(componentAdvertisementBannerView);

                // The same stop-then-set order as the update branch, so a new banner and a reused
                // one are left in the same state.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementBannerList);
            }
        }
        else {
            // The area is emptied whether or not a banner exists. Nulling the field afterwards
            // makes startView, stopView and the next non-empty call treat the banner as absent, so
            // a fresh one is built next time.
            inner_view_header_type2_advertisement_area.removeAllViews();
            if (null != componentAdvertisementBannerView) {
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }
        }
    }

    public void setFadeInOutContentsView(List<?> contentsList) {
        // The fade component is always created in initView, so this call needs no null check.
        componentFadeInOutContentsView.setFadeInOutContentsView(contentsList);
    }

    /**
     * The title is inserted into the markup unescaped, so any HTML tags inside it are interpreted
     * too. For example, "Deposit" becomes "<big><b>Deposit</b></big>", and a null title renders
     * the text "null" because StringBuilder appends null as that word.
     */
    public void setInformationTitleTextView(String informationTitle) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<big><b>");
        stringBuilder.append(informationTitle);
        stringBuilder.append("</b></big>");

        // Html.fromHtml with a mode flag exists only from API 24 (N); older devices fall back to
        // the one-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            inner_view_header_type2_info_title_textview.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else { inner_view_header_type2_info_title_textview.setText(Html.fromHtml(stringBuilder.toString())); }
    }

    public void setMenuViewTransactionType(int transactionType) {
        // The int is passed straight to the menu view and is not checked here.
        compoentMenuViewTransactionType.setMenuView(transactionType);
    }

    /* Event Trigger */
    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter bannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementItemData) {
        // This header is added as the first argument so a listener shared by several inner views
        // can tell which one sent the click.
        if (null != innerViewHeaderType2Listener) { innerViewHeaderType2Listener.onClickComponentAdvertisementBannerView(InnerViewHeaderType2.this, componentAdvertisementBannerView, bannerViewPagerLoopAdapter, advertisementBannerView, advertisementItemData); }
    }

    @Override
    public void onClickMenuCell(ComponentMenuView componentMenuView, GenericMenuCell menuCell, Object menuData) {
        // Menu data arrives as Object. Only MenuCellButtonType2Item values are cast and forwarded;
        // any other type is silently ignored.
        if (menuData instanceof MenuCellButtonType2Item) {
            MenuCellButtonType2Item cellData = (MenuCellButtonType2Item) menuData;
            if (null != innerViewHeaderType2Listener) { innerViewHeaderType2Listener.onClickMenuCell(InnerViewHeaderType2.this, componentMenuView, menuCell, cellData); }
        }
    }
}
