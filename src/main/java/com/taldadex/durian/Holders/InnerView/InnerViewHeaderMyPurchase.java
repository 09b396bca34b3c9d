/*
 * Header view that holds a rotating advertisement banner, if there is one, inside a frame taken
 * from its layout, and relays banner clicks to the listener passed in at construction. The banner
 * component is built the first time setAdvertisementBannerView gets a non-empty list, refreshed in
 * place for later non-empty lists, and destroyed and cleared for an empty or null list. startView
 * and stopView switch automatic flipping on and off once a banner exists. A click travels from the
 * banner component to this class and then to the outer listener, with this view added as the
 * source.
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

public class InnerViewHeaderMyPurchase extends GenericInnerView implements ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener {

    /**
     * Looked up once in initView; the banner view is added to and removed from this frame only.
     */
    private FrameLayout inner_view_header_my_purchase_advertisement_area;

    /**
     * Null before the first non-empty list and after an empty or null one; startView, stopView and
     * the setter test it before each call.
     */
    private ComponentAdvertisementBannerView componentAdvertisementBannerView;

    /**
     * Left null when null is passed in, in which case clicks are not forwarded.
     */
    private InnerViewHeaderMyPurchaseListener innerViewHeaderMyPurchaseListener = null;


    public interface InnerViewHeaderMyPurchaseListener {
        void onClickComponentAdvertisementBannerView(GenericInnerView genericInnerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem);
    }


    /**
     * The null check only decides whether to overwrite a field that already defaults to null;
     * initView then builds the layout.
     */
    public InnerViewHeaderMyPurchase(Context context, InnerViewHeaderMyPurchaseListener innerViewHeaderMyPurchaseListener) {
        super(context);

        if (innerViewHeaderMyPurchaseListener == null) {
        } else {
            this.innerViewHeaderMyPurchaseListener = innerViewHeaderMyPurchaseListener;
        }

        initView();
    }

    protected void initView(){

        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes this view the parent of the inflated children and the return
        // value, so findViewById below searches this view itself.
        View view = mInflater.inflate(R.layout.inner_view_header_my_purchase, this, true);

        inner_view_header_my_purchase_advertisement_area = (FrameLayout) view.findViewById(R.id.inner_view_header_my_purchase_advertisement_area);
    }

    @Override
    public void startView() {
        MMUtil.log("InnerViewHeaderMyPurchase - startView()");

        // 광고 자동 플립 모드.
        if(componentAdvertisementBannerView != null) {
            // The only place flipping restarts; setAdvertisementBannerView always leaves it
            // stopped.
            componentAdvertisementBannerView.startNextAdvertisementBannerView();
        }
    }

    @Override
    public void stopView() {
        MMUtil.log("InnerViewHeaderMyPurchase - stopView()");

        // 광고 자동 플립 모드.
        if(componentAdvertisementBannerView != null) {
            // Does nothing before a banner has been created.
            componentAdvertisementBannerView.stopNextAdvertisementBannerView();
        }
    }

    @Override
    protected void destroyView() {
        // Only logs; the banner is torn down only when setAdvertisementBannerView gets an empty or
        // null list.
        MMUtil.log("InnerViewHeaderMyPurchase - destroyView()");
    }

    @Override
    public void reloadView() {
        // Only logs; new banner data comes through setAdvertisementBannerView.
        MMUtil.log("InnerViewHeaderMyPurchase - reloadView()");
    }

    public void setAdvertisementBannerView(List<AdvertisementInfoItem> advertisementBannerList) {
        // Null and zero-length lists both fall through to the removal branch.
        if(advertisementBannerList != null && advertisementBannerList.size() > 0) {
            if (componentAdvertisementBannerView != null) {
                // Flipping is halted before the new list is applied and is not resumed here; a
                // later startView turns it back on.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementBannerList);
            } else {
                // Banner sized 720 by 140 with background #F6F6F6 and no margin or padding.
                CommonComponentData common = new CommonComponentData(720, 140, "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
                ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, common, 3000);

                // This view registers as the banner's listener, which is how clicks reach
                // onClickComponentAdvertisementBannerView below.
                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext, "MyPurchaseAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, componentAdvertisementViewData, this);

                inner_view_header_my_purchase_advertisement_area.addView(componentAdvertisementBannerView);

                // Mirrors the reuse branch, stopping and then setting the list, so a freshly built
                // banner also stays still until startView.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementBannerList);
            }
        } else {
            // Empties the frame so the banner view leaves the layout before its component is
            // destroyed.
            inner_view_header_my_purchase_advertisement_area.removeAllViews();

            if (componentAdvertisementBannerView != null) {
                componentAdvertisementBannerView.destroyView();
                // With the field cleared, the next non-empty list creates a fresh component rather
                // than touching the destroyed one.
                componentAdvertisementBannerView = null;
            }
        }
    }

    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        // Prepends this header to the banner's arguments, so the outer listener knows which inner
        // view sent the click.
        if(innerViewHeaderMyPurchaseListener != null) {
            innerViewHeaderMyPurchaseListener.onClickComponentAdvertisementBannerView(this, componentAdvertisementBannerView, advertisementBannerViewPagerLoopAdapter, advertisementBannerView, advertisementInfoItem);
        }
    }
}
