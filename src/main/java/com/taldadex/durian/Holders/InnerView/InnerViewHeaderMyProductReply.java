/*
 * Shows an optional rotating advertisement banner in a frame from its inflated layout, and passes
 * banner clicks on to a listener given by the owner. setAdvertisementBannerView creates the banner
 * component on the first non-empty list, reuses it for later non-empty lists, and destroys and
 * drops it when an empty or null list arrives. startView and stopView turn the banner's automatic
 * advance on and off, and do nothing while no banner exists. Clicks go from the banner component
 * into this class, which forwards them outward with itself added as the source view.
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

public class InnerViewHeaderMyProductReply extends GenericInnerView implements ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener {

    /**
     * Set by initView from the inflated layout; every add and remove of the banner view goes
     * through this frame.
     */
    private FrameLayout inner_view_header_my_product_reply_advertisement_area;

    /**
     * Null until the first non-empty list reaches setAdvertisementBannerView, and null again after
     * an empty or null list; every method here checks it before use.
     */
    private ComponentAdvertisementBannerView componentAdvertisementBannerView;

    /**
     * Stays null when the constructor gets null, and banner clicks are then dropped.
     */
    private InnerViewHeaderMyProductReplyListener innerViewHeaderMyProductReplyListener = null;

    public interface InnerViewHeaderMyProductReplyListener {
        void onClickComponentAdvertisementBannerView(GenericInnerView genericInnerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem);
    }


    /**
     * Stores the listener and then builds the view tree; the null check only skips an assignment
     * that would leave the field null anyway.
     */
    public InnerViewHeaderMyProductReply(Context context, InnerViewHeaderMyProductReplyListener innerViewHeaderMyProductReplyListener) {
        super(context);

        if (innerViewHeaderMyProductReplyListener == null) {
        } else {
            this.innerViewHeaderMyProductReplyListener = innerViewHeaderMyProductReplyListener;
        }

        initView();
    }

    protected void initView() {
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this view as root and attachToRoot true, the layout's children are added to this
        // view and this view is returned, so the lookup below searches this view's own tree.
        View view = mInflater.inflate(R.layout.inner_view_header_my_product_reply, this, true);


        inner_view_header_my_product_reply_advertisement_area = (FrameLayout) view.findViewById(R.id.inner_view_header_my_product_reply_advertisement_area);
    }


    @Override
    public void startView() {
        MMUtil.log("InnerViewHeaderMyProductReply - startView()");

        // Auto-advance is resumed only here; setAdvertisementBannerView stops it after every list
        // change and never calls start itself.
        if(componentAdvertisementBannerView != null) {
            componentAdvertisementBannerView.startNextAdvertisementBannerView();
        }
    }

    @Override
    public void stopView() {
        MMUtil.log("InnerViewHeaderMyProductReply - stopView()");

        // A no-op until a banner has been created.
        if(componentAdvertisementBannerView != null) {
            componentAdvertisementBannerView.stopNextAdvertisementBannerView();
        }
    }

    /**
     * Only logs; the banner component is released only through setAdvertisementBannerView with an
     * empty or null list.
     */
    @Override
    protected void destroyView() {
        MMUtil.log("InnerViewHeaderMyProductReply - destroyView()");
    }

    /**
     * Only logs; banner content changes arrive through setAdvertisementBannerView instead.
     */
    @Override
    public void reloadView() {
        MMUtil.log("InnerViewHeaderMyProductReply - reloadView()");
    }

    public void setAdvertisementBannerView(List<AdvertisementInfoItem> advertisementBannerList) {
        // A list is used only when it is non-null and holds at least one item; anything else takes
        // the teardown branch below.
        if(advertisementBannerList != null && advertisementBannerList.size() > 0) {
            if (componentAdvertisementBannerView != null) {
                // Advance is stopped before the list is swapped, so the banner stays still
                // afterwards until startView runs again.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementBannerList);
            } else {
                // Fixed banner size of 720 by 140, background #F6F6F6, and zero margin and padding
                // on all four sides.
                CommonComponentData common = new CommonComponentData(720, 140, "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
                ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, common, 3000);

                // Passing this as the listener sends banner clicks to
                // onClickComponentAdvertisementBannerView below.
                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext, "MyProductReplyAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, componentAdvertisementViewData, this);

                inner_view_header_my_product_reply_advertisement_area.addView(componentAdvertisementBannerView);

                // Same order as the reuse branch: stop first, then set the list, so a new banner
                // also waits for startView.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementBannerList);
            }
        } else {
            // Clears the frame first, so the banner view is detached from the layout before its
            // component is destroyed.
            inner_view_header_my_product_reply_advertisement_area.removeAllViews();

            if (componentAdvertisementBannerView != null) {
                componentAdvertisementBannerView.destroyView();
                // Clearing the field makes the next non-empty list build a new component instead
                // of reusing a destroyed one.
                componentAdvertisementBannerView = null;
            }
        }
    }

    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        // Puts this header in front of the banner's arguments, so the receiver can tell which
        // inner view raised the click.
        if(innerViewHeaderMyProductReplyListener != null) {
            innerViewHeaderMyProductReplyListener.onClickComponentAdvertisementBannerView(this, componentAdvertisementBannerView, advertisementBannerViewPagerLoopAdapter, advertisementBannerView, advertisementInfoItem);
        }
    }
}
