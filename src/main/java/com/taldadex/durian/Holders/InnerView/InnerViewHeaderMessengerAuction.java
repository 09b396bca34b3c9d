/*
 * Shows a rotating advertisement banner at the top of a messenger auction screen and passes banner
 * clicks outward. The constructor stores the listener and inflates the layout.
 * setAdvertisementBannerView then creates, reuses or tears down the single
 * ComponentAdvertisementBannerView, and shows or hides its area to match. startView and stopView
 * reach the banner only while it exists, and its click callback is forwarded to the outer listener
 * with this view attached.
 */
package com.taldadex.durian.Holders.InnerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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

public class InnerViewHeaderMessengerAuction extends GenericInnerView
        implements ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener {

    /**
     * Receives forwarded banner clicks; it is set once in the constructor and may be null, in
     * which case clicks are dropped.
     */
    private InnerViewHeaderMessengerAuctionListener innerViewHeaderMessengerAuctionListener = null;

    /**
     * Outer wrapper whose visibility follows whether the last list held any ads.
     */
    private LinearLayout inner_view_header_messenger_auction_advertisement_area;
    /**
     * Container the banner component is added to and cleared from; emptying it does not hide the
     * wrapper on its own.
     */
    private FrameLayout inner_view_header_messenger_auction_advertisement_contents;

    /*
     * Advertisements
     */
    private ComponentAdvertisementBannerView componentAdvertisementBannerView = null;

    public InnerViewHeaderMessengerAuction(Context context, InnerViewHeaderMessengerAuctionListener inListener) {
        super(context);

        // The field is still null at this point, so the passed listener, even a null one, is
        // always stored.
        if(null == innerViewHeaderMessengerAuctionListener) {
            innerViewHeaderMessengerAuctionListener = inListener;
        }

        // Runs after the listener is stored, so both view references are set before the
        // constructor returns.
        initView();
    }

    protected void initView() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout is added under this view and the returned root is
        // this view, so the lookups below search this view's own children.
        View iView = inflater.inflate(R.layout.inner_view_header_messenger_auction,this,true);

        inner_view_header_messenger_auction_advertisement_area = iView.findViewById(R.id.inner_view_header_messenger_auction_advertisement_area);
        inner_view_header_messenger_auction_advertisement_contents = iView.findViewById(R.id.inner_view_header_messenger_auction_advertisement_contents);
    }

    public void startView() {

        MMUtil.log("InnerViewHeaderMessengerAuction - startView()");

        // There is no component before the first non-empty list or after an empty one, so start
        // then does nothing but log.
        if(null != componentAdvertisementBannerView) {
            componentAdvertisementBannerView.startNextAdvertisementBannerView();
        }
    }

    public void stopView() {

        MMUtil.log("InnerViewHeaderMessengerAuction - stopView()");

        if(null != componentAdvertisementBannerView) {
            componentAdvertisementBannerView.stopNextAdvertisementBannerView();
        }
    }

    /**
     * Only logs; the banner component is kept, so it is released only through
     * setAdvertisementBannerView with an empty or null list.
     */
    protected void destroyView() {
        MMUtil.log("InnerViewHeaderMessengerAuction - destroyView()");
    }

    public void reloadView() {
        MMUtil.log("InnerViewHeaderMessengerAuction - reloadView()");
    }

    /**
     * Example: a 2-item list on the first call shows the area and creates the component; a later
     * 3-item list reuses it; an empty list removes and destroys it and hides the area; the next
     * non-empty list builds a new one.
     */
    public void setAdvertisementBannerView(List<AdvertisementInfoItem> advertisementInfoItemList) {

        if(null != advertisementInfoItemList && advertisementInfoItemList.size() > 0) {

            inner_view_header_messenger_auction_advertisement_area.setVisibility(View.VISIBLE);

            // Reuse path: rotation is stopped before the new list is set, and nothing in this
            // method restarts it, so rotation resumes only through startView.
            if(null != componentAdvertisementBannerView) {
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementInfoItemList);
            }
            else {

                // Fixed size, colour, zero margins and zero padding, the same for every list.
                CommonComponentData commonComponentData = new CommonComponentData(720, 140,
                        "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));

                ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, commonComponentData, 3000);

                // Passing this as the listener routes the component's clicks into
                // onClickComponentAdvertisementBannerView below.
                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext,"MessengerAuctionAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, componentAdvertisementViewData, this);
                inner_view_header_messenger_auction_advertisement_contents.addView(componentAdvertisementBannerView);

                // Same stop-then-set order as the reuse path, so a freshly built banner also waits
                // for startView.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementInfoItemList);
            }
        }
        else {

            // The container is emptied before destroyView, so the component is already detached;
            // nulling the field lets a later non-empty list build a fresh one.
            inner_view_header_messenger_auction_advertisement_contents.removeAllViews();

            if (null != componentAdvertisementBannerView) {
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }

            inner_view_header_messenger_auction_advertisement_area.setVisibility(View.GONE);
        }
    }

    /**
     * Adds this header as the first argument so the receiver can tell which inner view the click
     * came from.
     */
    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        if(null != innerViewHeaderMessengerAuctionListener) {
            innerViewHeaderMessengerAuctionListener.onClickComponentAdvertisementBannerView(this,componentView, advertisementBannerViewPagerLoopAdapter, advertisementBannerView, advertisementInfoItem);
        }
    }

    /**
     * Implemented by the owner of this header; genericSubView is the header itself.
     */
    public interface InnerViewHeaderMessengerAuctionListener {

        void onClickComponentAdvertisementBannerView(final GenericInnerView genericSubView, ComponentAdvertisementBannerView componentView
                , AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter
                , AdvertisementBannerView advertisementBannerView, final AdvertisementInfoItem advertisementInfoItem);
    }
}
