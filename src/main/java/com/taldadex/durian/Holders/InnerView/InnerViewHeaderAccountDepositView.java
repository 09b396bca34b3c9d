/*
 * Header inner view that inflates a layout and hosts an optional advertisement banner inside one
 * container of that layout. setAdvertisementBannerView drives the banner's life: the first
 * non-empty list builds it, later non-empty lists refill it, and an empty or null list destroys
 * it. startView and stopView pass start and stop on to the banner only while one exists. Banner
 * taps arrive through the component listener this class implements and are relayed to the owner's
 * listener with this view added.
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

public class InnerViewHeaderAccountDepositView extends GenericInnerView implements ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener {

    /**
     * May be null, in which case banner taps are dropped.
     */
    private InnerViewHeaderAccountDepositViewListener innerViewHeaderAccountDepositViewListener = null;

    /**
     * Null until the first non-empty list arrives, and null again after an empty or null list;
     * every use checks for null first.
     */
    private ComponentAdvertisementBannerView componentAdvertisementBannerView;

    /**
     * Container found in initView; the banner is added to it and cleared from it.
     */
    private FrameLayout inner_view_header_account_deposit_view_advertisement_area;

    public InnerViewHeaderAccountDepositView(Context context, InnerViewHeaderAccountDepositViewListener innerViewHeaderAccountDepositViewListener) {
        super(context);

        this.innerViewHeaderAccountDepositViewListener = innerViewHeaderAccountDepositViewListener;
        // Called after the listener is stored and after super() has set mContext, which initView
        // needs for the inflater.
        initView();
    }

    @Override
    protected void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.inner_view_header_account_deposit_view, this, true);

        // Must be looked up here, because both branches of setAdvertisementBannerView dereference
        // it without a null check.
        inner_view_header_account_deposit_view_advertisement_area = view.findViewById(R.id.inner_view_header_account_deposit_view_advertisement_area);
    }

    @Override
    public void startView() {
        MMUtil.log("InnerViewHeaderAccountDepositView - startView()");

        // Nothing to start until setAdvertisementBannerView has built a banner.
        if (null != componentAdvertisementBannerView) {
            componentAdvertisementBannerView.startNextAdvertisementBannerView();
        }
    }

    @Override
    public void stopView() {
        MMUtil.log("InnerViewHeaderAccountDepositView - stopView()");

        if (null != componentAdvertisementBannerView) {
            componentAdvertisementBannerView.stopNextAdvertisementBannerView();
        }
    }

    @Override
    protected void destroyView() {
        MMUtil.log("InnerViewHeaderAccountDepositView - destroyView()");
    }

    @Override
    public void reloadView() {
        MMUtil.log("InnerViewHeaderAccountDepositView - reloadView()");
    }

    public void setAdvertisementBannerView(List<AdvertisementInfoItem> advertisementInfoItemList) {
        // A null list and an empty list take the same path: both tear the banner down.
        if (null != advertisementInfoItemList && advertisementInfoItemList.size() > 0) {
            if (null != componentAdvertisementBannerView) {
                // The existing banner is stopped before it gets the new list. Nothing here starts
                // it again, so restarting is left to a later startView.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementInfoItemList);
            } else {
                // Fixed size values and background string for the banner, with all margins and
                // paddings set to zero.
                CommonComponentData commonComponentData = new CommonComponentData(720, 140, "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
                ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, commonComponentData, 3000);
                // Passes this view as the banner's listener, so taps reach
                // onClickComponentAdvertisementBannerView below.
                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext, "AccountDepositViewAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, componentAdvertisementViewData, this);
                inner_view_header_account_deposit_view_advertisement_area.addView(componentAdvertisementBannerView);

                // Uses the same stop-then-set order as the reuse branch, so both paths leave the
                // banner in the same state.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementInfoItemList);
            }
        } else {
            // Views are cleared from the container before the banner is destroyed and the field is
            // nulled. A later non-empty list then builds a fresh banner.
            inner_view_header_account_deposit_view_advertisement_area.removeAllViews();

            if (null != componentAdvertisementBannerView) {
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }
        }
    }

    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        // Forwards the tap with this view as the first argument, so one listener can tell which
        // inner view it came from.
        if (null != innerViewHeaderAccountDepositViewListener) {
            innerViewHeaderAccountDepositViewListener.onClickComponentAdvertisementBannerView(this, componentAdvertisementBannerView, advertisementBannerViewPagerLoopAdapter, advertisementBannerView, advertisementInfoItem);
        }
    }

    public interface InnerViewHeaderAccountDepositViewListener {
        void onClickComponentAdvertisementBannerView(GenericInnerView genericInnerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem);
    }
}
