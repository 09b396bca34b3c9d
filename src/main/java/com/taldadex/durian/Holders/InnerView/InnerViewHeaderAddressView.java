/*
 * Header inner view that inflates a layout and keeps an advertisement banner in one container of
 * it, but only while there are items to show. setAdvertisementBannerView owns the banner. It
 * constructs the banner on the first non-empty list, refills it on later ones, and removes and
 * destroys it when given an empty or null list. Lifecycle start and stop reach the banner only
 * when it exists. Taps on the banner are relayed to the owner's listener with this view included.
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
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

import java.util.List;

public class InnerViewHeaderAddressView extends GenericInnerView implements ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener {

    /**
     * Can be null; taps are then ignored.
     */
    private InnerViewHeaderAddressViewListener innerViewHeaderAddressViewListener = null;

    /**
     * Exists only between a non-empty and the next empty or null list passed to
     * setAdvertisementBannerView.
     */
    private ComponentAdvertisementBannerView componentAdvertisementBannerView;

    /**
     * Holds the banner once it is created; looked up in initView.
     */
    private FrameLayout inner_view_header_address_view_advertisement_area;

    public InnerViewHeaderAddressView(Context context, InnerViewHeaderAddressViewListener innerViewHeaderAddressViewListener) {
        super(context);

        this.innerViewHeaderAddressViewListener = innerViewHeaderAddressViewListener;
        // Needs mContext from super() to inflate, so it runs at the end of the constructor.
        initView();
    }

    @Override
    protected void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.inner_view_header_address_view, this, true);

        // Resolved up front, since setAdvertisementBannerView reads this field in both branches
        // without checking it.
        inner_view_header_address_view_advertisement_area = view.findViewById(R.id.inner_view_header_address_view_advertisement_area);
    }

    @Override
    public void startView() {
        MMUtil.log("InnerViewHeaderAddressView - startView()");

        // Skipped when no banner has been built or the last list was empty.
        if (null != componentAdvertisementBannerView) {
            componentAdvertisementBannerView.startNextAdvertisementBannerView();
        }
    }

    @Override
    public void stopView() {
        MMUtil.log("InnerViewHeaderAddressView - stopView()");

        if (null != componentAdvertisementBannerView) {
            componentAdvertisementBannerView.stopNextAdvertisementBannerView();
        }
    }

    @Override
    protected void destroyView() {
        MMUtil.log("InnerViewHeaderAddressView - destroyView()");
    }

    @Override
    public void reloadView() {
        MMUtil.log("InnerViewHeaderAddressView - reloadView()");
    }

    public void setAdvertisementBannerView(List<AdvertisementInfoItem> advertisementInfoItemList) {
        // Empty and null lists both go to the teardown branch.
        if (null != advertisementInfoItemList && advertisementInfoItemList.size() > 0) {
            if (null != componentAdvertisementBannerView) {
                // Stop first, then the new list. The banner stays stopped until startView runs
                // again.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementInfoItemList);
            } else {
                // Fixed dimensions and background string, with no margin or padding.
                CommonComponentData commonComponentData = new CommonComponentData(720, 140, "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
                ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, commonComponentData, 3000);
                // Registers this view as the banner's listener, so its taps reach
                // onClickComponentAdvertisementBannerView.
                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext, "AddressViewAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, componentAdvertisementViewData, this);
                inner_view_header_address_view_advertisement_area.addView(componentAdvertisementBannerView);

                // Same stop-then-set order as the reuse path, so a new banner starts out stopped
                // as well.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementInfoItemList);
            }
        } else {
            // The container is emptied before the banner is destroyed and released, so the next
            // non-empty list creates a new one.
            inner_view_header_address_view_advertisement_area.removeAllViews();

            if (null != componentAdvertisementBannerView) {
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }
        }
    }

    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        // Passes this view along with the tap details so the listener knows the source.
        if (null != innerViewHeaderAddressViewListener) {
            innerViewHeaderAddressViewListener.onClickComponentAdvertisementBannerView(this, componentAdvertisementBannerView, advertisementBannerViewPagerLoopAdapter, advertisementBannerView, advertisementInfoItem);
        }
    }

    public interface InnerViewHeaderAddressViewListener {
        void onClickComponentAdvertisementBannerView(GenericInnerView genericInnerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem);
    }
}
