/*
 * Manages one rotating advertisement banner in a messenger header and sends its clicks outward.
 * After construction inflates the layout, setAdvertisementBannerView decides whether the banner
 * exists: a non-empty list makes the area visible and creates or refreshes the component, and an
 * empty or null list destroys it and hides the area. startView and stopView act on the component
 * only while the field holds one. Clicks arrive through the component listener interface and go on
 * to the outer listener.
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

public class InnerViewHeaderMessengerVtr extends GenericInnerView
        implements ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener {

    /**
     * Outer receiver of banner clicks; a null value silently swallows them.
     */
    private InnerViewHeaderMessengerVtrListener innerViewHeaderMessengerVtrListener = null;

    /**
     * Wrapper that is VISIBLE only while a non-empty list was last applied, and GONE after an
     * empty or null one.
     */
    private LinearLayout inner_view_header_messenger_vtr_advertisement_area;
    /**
     * Holds the banner component as its only added child, which removeAllViews clears.
     */
    private FrameLayout inner_view_header_messenger_vtr_advertisement_contents;

    /*
     * Advertisements
     */
    private ComponentAdvertisementBannerView componentAdvertisementBannerView = null;

    public InnerViewHeaderMessengerVtr(Context context, InnerViewHeaderMessengerVtrListener inListener) {
        super(context);

        // Always true here because the field starts as null, so the argument is stored as given.
        if(null == innerViewHeaderMessengerVtrListener) {
            innerViewHeaderMessengerVtrListener = inListener;
        }

        // Inflation runs last in the constructor, after the listener is stored.
        initView();
    }

    protected void initView() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true puts the inflated views inside this view, so iView is this view and
        // findViewById searches its subtree.
        View iView = inflater.inflate(R.layout.inner_view_header_messenger_vtr,this,true);

        inner_view_header_messenger_vtr_advertisement_area = iView.findViewById(R.id.inner_view_header_messenger_vtr_advertisement_area);
        inner_view_header_messenger_vtr_advertisement_contents = iView.findViewById(R.id.inner_view_header_messenger_vtr_advertisement_contents);
    }

    public void startView() {

        MMUtil.log("InnerViewHeaderMessengerVtr - startView()");

        // This is a no-op until a non-empty list has created the component.
        if(null != componentAdvertisementBannerView) {
            componentAdvertisementBannerView.startNextAdvertisementBannerView();
        }
    }

    public void stopView() {

        MMUtil.log("InnerViewHeaderMessengerVtr - stopView()");

        if(null != componentAdvertisementBannerView) {
            componentAdvertisementBannerView.stopNextAdvertisementBannerView();
        }
    }

    /**
     * Only logs; it leaves componentAdvertisementBannerView alive, so only an empty or null list
     * tears the banner down.
     */
    protected void destroyView() {
        MMUtil.log("InnerViewHeaderMessengerVtr - destroyView()");
    }

    public void reloadView() {
        MMUtil.log("InnerViewHeaderMessengerVtr - reloadView()");
    }

    /**
     * Example: null or size 0 runs the teardown branch; size 1 or more shows the area and either
     * refreshes the existing component or builds one.
     */
    public void setAdvertisementBannerView(List<AdvertisementInfoItem> advertisementInfoItemList) {

        if(null != advertisementInfoItemList && advertisementInfoItemList.size() > 0) {

            inner_view_header_messenger_vtr_advertisement_area.setVisibility(View.VISIBLE);

            // Stops rotation before swapping the list; restarting is left to a later startView
            // call.
            if(null != componentAdvertisementBannerView) {
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementInfoItemList);
            }
            else {

                // Constant layout values for the banner; every new component here gets the same
                // size, colour, margins and padding.
                CommonComponentData commonComponentData = new CommonComponentData(720, 140,
                        "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));

                ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, commonComponentData, 3000);

                // this is registered as the component's listener, which is how clicks reach
                // onClickComponentAdvertisementBannerView below.
                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext,"MessengerVtrAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, componentAdvertisementViewData, this);
                inner_view_header_messenger_vtr_advertisement_contents.addView(componentAdvertisementBannerView);

                // New components go through the same stop-then-set sequence, so none starts
                // rotating here.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementInfoItemList);
            }
        }
        else {

            // Detaches the component before destroying it; clearing the field afterwards makes the
            // next non-empty list take the creation path.
            inner_view_header_messenger_vtr_advertisement_contents.removeAllViews();

            if (null != componentAdvertisementBannerView) {
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }

            inner_view_header_messenger_vtr_advertisement_area.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards the click unchanged but puts this header first, so the receiver can identify the
     * source header.
     */
    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        if(null != innerViewHeaderMessengerVtrListener) {
            innerViewHeaderMessengerVtrListener.onClickComponentAdvertisementBannerView(this,componentView, advertisementBannerViewPagerLoopAdapter, advertisementBannerView, advertisementInfoItem);
        }
    }

    /**
     * Callback the owner implements to handle ad clicks from this header.
     */
    public interface InnerViewHeaderMessengerVtrListener {

        void onClickComponentAdvertisementBannerView(final GenericInnerView genericSubView, ComponentAdvertisementBannerView componentView
                , AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter
                , AdvertisementBannerView advertisementBannerView, final AdvertisementInfoItem advertisementInfoItem);
    }
}
