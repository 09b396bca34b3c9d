/*
 * Displays a rotating advertisement banner in a product header and passes its clicks outward; it
 * also exposes a hint image and an up layout from the same layout file. The constructor stores the
 * listener and inflates the layout. setAdvertisementBannerView then adds, refreshes or removes the
 * single banner component directly in the advertisement FrameLayout, without changing any
 * visibility. startView and stopView forward to the banner only while it exists.
 */
package com.taldadex.durian.Holders.InnerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentAdvertisementViewData;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

import java.util.List;

public class InnerViewHeaderMyProduct extends GenericInnerView
        implements ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener {

    /**
     * Outer click receiver; null means banner clicks are ignored.
     */
    private InnerViewHeaderMyProductListener innerViewHeaderMyProductListener = null;
    /**
     * Serves as both the area and the container: the banner is added to and removed from this
     * layout directly, and its visibility is never changed in this class.
     */
    private FrameLayout inner_view_header_my_product_advertisement_area;

    /**
     * Public, unlike the other view fields, so code outside the class can reach the hint image and
     * up layout directly; this class only looks them up.
     */
    public ImageView    inner_view_header_my_product_hint;
    public LinearLayout inner_view_header_my_product_up;

    /*
     * Advertisements
     */
    private ComponentAdvertisementBannerView componentAdvertisementBannerView = null;

    public InnerViewHeaderMyProduct(Context context, InnerViewHeaderMyProductListener inListener) {
        super(context);

        // The field is still null here, so whatever listener is passed, null included, is kept.
        if(null == innerViewHeaderMyProductListener) {
            innerViewHeaderMyProductListener = inListener;
        }

        initView();
    }

    protected void initView() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true adds the layout under this view and returns this view, so all three
        // lookups search this view's children.
        View iView = inflater.inflate(R.layout.inner_view_header_my_product,this,true);

        inner_view_header_my_product_advertisement_area = iView.findViewById(R.id.inner_view_header_my_product_advertisement_area);
        inner_view_header_my_product_hint = iView.findViewById(R.id.inner_view_header_my_product_hint);
        inner_view_header_my_product_up = iView.findViewById(R.id.inner_view_header_my_product_up);
    }

    public void startView() {

        MMUtil.log("InnerViewHeaderMyProduct - startView()");

        // Does nothing beyond logging until a non-empty list has created the component.
        if(null != componentAdvertisementBannerView) {
            componentAdvertisementBannerView.startNextAdvertisementBannerView();
        }
    }

    public void stopView() {

        MMUtil.log("InnerViewHeaderMyProduct - stopView()");

        if(null != componentAdvertisementBannerView) {
            componentAdvertisementBannerView.stopNextAdvertisementBannerView();
        }
    }

    /**
     * Only logs and does not release the banner component; that happens only in
     * setAdvertisementBannerView's empty-list branch.
     */
    protected void destroyView() {
        MMUtil.log("InnerViewHeaderMyProduct - destroyView()");
    }

    public void reloadView() {
        MMUtil.log("InnerViewHeaderMyProduct - reloadView()");
    }

    /**
     * Example: a 4-item list first creates and adds the component, a later 2-item list refreshes
     * it, and an empty list removes it. Because no visibility is set, the area's appearance after
     * removal depends only on the layout file.
     */
    public void setAdvertisementBannerView(List<AdvertisementInfoItem> advertisementInfoItemList) {

        if(null != advertisementInfoItemList && advertisementInfoItemList.size() > 0) {

            if(null != componentAdvertisementBannerView) {
                // Rotation is stopped before the list changes and is not restarted here; startView
                // must be called to resume it.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementInfoItemList);
            }
            else {

                // The same fixed size, colour, and zero margins and padding for every banner
                // created here.
                CommonComponentData commonComponentData = new CommonComponentData(720, 140,
                        "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));

                ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, commonComponentData, 3000);

                // Registering this as the listener sends banner clicks to
                // onClickComponentAdvertisementBannerView below.
                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext,"MyProductAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, componentAdvertisementViewData, this);
                inner_view_header_my_product_advertisement_area.addView(componentAdvertisementBannerView);

                // A new component follows the same stop-then-set order, so it waits for startView
                // too.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementInfoItemList);
            }
        }
        else {

            // The view is removed from the hierarchy before destroyView runs; setting the field to
            // null then makes the next non-empty list build a new component.
            inner_view_header_my_product_advertisement_area.removeAllViews();

            if (null != componentAdvertisementBannerView) {
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }
        }
    }

    /**
     * Puts this header in front of the received arguments so the listener knows which header was
     * clicked.
     */
    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        if(null != innerViewHeaderMyProductListener) {
            innerViewHeaderMyProductListener.onClickComponentAdvertisementBannerView(this,componentView, advertisementBannerViewPagerLoopAdapter, advertisementBannerView, advertisementInfoItem);
        }
    }

    /**
     * Implemented by the owner of this header; the first parameter is this header.
     */
    public interface InnerViewHeaderMyProductListener {

        void onClickComponentAdvertisementBannerView(final GenericInnerView genericSubView, ComponentAdvertisementBannerView componentView
                , AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter
                , AdvertisementBannerView advertisementBannerView, final AdvertisementInfoItem advertisementInfoItem);
    }
}
