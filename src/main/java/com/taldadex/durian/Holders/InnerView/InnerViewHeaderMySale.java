/*
 * Header view for a rotating advertisement banner that lives in a frame from its inflated layout;
 * banner clicks are handed to a listener given at construction. setAdvertisementBannerView creates
 * the banner component once, updates its list on later non-empty calls, and destroys and forgets
 * it on an empty or null list. startView and stopView resume and halt automatic flipping and skip
 * the call while there is no banner. Clicks pass from the banner component through this class's
 * listener method to the outer listener, with this view added as the sender.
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

public class InnerViewHeaderMySale extends GenericInnerView implements ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener {

    /**
     * Filled in by initView; holds the banner view while a non-empty list is set.
     */
    private FrameLayout inner_view_header_my_sale_advertisement_area;

    /**
     * Created lazily and reset to null on an empty or null list; each use is guarded by a null
     * check.
     */
    private ComponentAdvertisementBannerView componentAdvertisementBannerView;

    /**
     * Null when the constructor gets null, so banner clicks then go nowhere.
     */
    private InnerViewHeaderMySaleListener innerViewHeaderMySaleListener = null;

    public interface InnerViewHeaderMySaleListener {
        void onClickComponentAdvertisementBannerView(GenericInnerView genericInnerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem);
    }


    /**
     * Keeps a non-null listener, then inflates and wires the layout through initView.
     */
    public InnerViewHeaderMySale(Context context, InnerViewHeaderMySaleListener innerViewHeaderMySaleListener) {
        super(context);

        if (innerViewHeaderMySaleListener == null) {
        } else {
            this.innerViewHeaderMySaleListener = innerViewHeaderMySaleListener;
        }

        initView();
    }

    protected void initView(){
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating into this view with attachToRoot true returns this view, so the next lookup
        // finds the frame among this view's own children.
        View view = mInflater.inflate(R.layout.inner_view_header_my_sale, this, true);


        inner_view_header_my_sale_advertisement_area = (FrameLayout) view.findViewById(R.id.inner_view_header_my_sale_advertisement_area);
    }


    @Override
    public void startView() {
        MMUtil.log("InnerViewHeaderMySale - startView()");

        // 광고 자동 플립 모드.
        if(componentAdvertisementBannerView != null) {
            // Restarts flipping, which setAdvertisementBannerView leaves stopped after every list
            // change.
            componentAdvertisementBannerView.startNextAdvertisementBannerView();
        }
    }

    @Override
    public void stopView() {
        MMUtil.log("InnerViewHeaderMySale - stopView()");

        // 광고 자동 플립 모드.
        if(componentAdvertisementBannerView != null) {
            // Skipped while no banner has been built.
            componentAdvertisementBannerView.stopNextAdvertisementBannerView();
        }
    }

    @Override
    protected void destroyView() {
        // Only logs; the banner component is freed only by setAdvertisementBannerView receiving an
        // empty or null list.
        MMUtil.log("InnerViewHeaderMySale - destroyView()");
    }

    @Override
    public void reloadView() {
        // Only logs; banner updates arrive through setAdvertisementBannerView.
        MMUtil.log("InnerViewHeaderMySale - reloadView()");
    }

    public void setAdvertisementBannerView(List<AdvertisementInfoItem> advertisementBannerList) {
        // Requires a non-null list with at least one item; otherwise the banner is removed.
        if(advertisementBannerList != null && advertisementBannerList.size() > 0) {
            if (componentAdvertisementBannerView != null) {
                // Stops flipping before the list changes; it stays stopped until startView.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementBannerList);
            } else {
                // Banner dimensions of 720 by 140, background #F6F6F6, and zero margin and padding
                // everywhere.
                CommonComponentData common = new CommonComponentData(720, 140, "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
                ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, common, 3000);

                // This view is passed as the banner's listener, so clicks come back to
                // onClickComponentAdvertisementBannerView below.
                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext, "MySaleAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, componentAdvertisementViewData, this);

                inner_view_header_my_sale_advertisement_area.addView(componentAdvertisementBannerView);

                // Stop, then set the list, in the same order as for an existing banner, so a new
                // banner does not flip before startView.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementBannerList);
            }
        } else {
            // Detaches the banner view from the frame before its component is destroyed.
            inner_view_header_my_sale_advertisement_area.removeAllViews();

            if (componentAdvertisementBannerView != null) {
                componentAdvertisementBannerView.destroyView();
                // Clearing the field makes the next non-empty list build a fresh component.
                componentAdvertisementBannerView = null;
            }
        }
    }

    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        // Adds this header as the first argument so the receiver can tell which inner view the
        // click came from.
        if(innerViewHeaderMySaleListener != null) {
            innerViewHeaderMySaleListener.onClickComponentAdvertisementBannerView(this, componentAdvertisementBannerView, advertisementBannerViewPagerLoopAdapter, advertisementBannerView, advertisementInfoItem);
        }
    }
}
