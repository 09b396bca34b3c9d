/*
 * Header view that inflates its layout into itself and holds an advertisement banner. The banner
 * is created only when setAdvertisementBannerView first receives a non-empty list, and it is torn
 * down when a later call passes a null or empty list. That banner field is the shared state:
 * startView and stopView reach it only while it exists, so they do nothing before any list
 * arrives. Banner taps come back through onClickComponentAdvertisementBannerView and are passed on
 * to the owner's listener, with this view added as the first argument.
 */
package com.taldadex.durian.Holders.InnerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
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

public class InnerViewHeaderInquiryView extends GenericInnerView implements ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener {

    /**
     * Implemented by the owner. The extra GenericInnerView argument lets one listener tell which
     * header view a tap came from.
     */
    public interface InnerViewHeaderInquiryViewListener {

        public void onClickComponentAdvertisementBannerView(GenericInnerView innerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView view, AdvertisementInfoItem advertisementInfoItem);

    }

    //--------------------------------------
    // Members
    //--------------------------------------
    private InnerViewHeaderInquiryViewListener innerViewHeaderInquiryViewListener = null;
    /**
     * Null until the first non-empty list arrives, and null again after an empty one, so every use
     * checks it first.
     */
    private ComponentAdvertisementBannerView componentAdvertisementBannerView;
    /**
     * Container from the inflated layout; the banner component is added to it and cleared from it.
     */
    private FrameLayout inner_view_header_inquiry_view_advertisement_area;


    //--------------------------------------
    // Cycle
    //--------------------------------------
    public InnerViewHeaderInquiryView(Context context, InnerViewHeaderInquiryViewListener aInnerViewHeaderInquiryViewListener) {
        super(context);

        // A null listener leaves the field at null, and banner taps are then dropped in
        // onClickComponentAdvertisementBannerView.
        if (aInnerViewHeaderInquiryViewListener != null) {
            innerViewHeaderInquiryViewListener = aInnerViewHeaderInquiryViewListener;
        }

        // Builds the layout during construction, so the advertisement area exists before
        // setAdvertisementBannerView can be called.
        initView();
    }

    @Override
    protected void initView() {


        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, inflate adds the layout's views under this view and
        // returns this view, so the lookup below searches this view's own children.
        ViewGroup contentsMain = (ViewGroup) inflater.inflate(R.layout.inner_view_header_inquiry_view, this, true);

        inner_view_header_inquiry_view_advertisement_area = contentsMain.findViewById(R.id.inner_view_header_inquiry_view_advertisement_area);
    }

    @Override
    public void startView() {
        MMUtil.log("InnerViewHeaderInquiryView - startView()");

        // Before a non-empty list has been set there is no banner, so starting does nothing.
        if (componentAdvertisementBannerView != null) {
            componentAdvertisementBannerView.startNextAdvertisementBannerView();
        }
    }

    @Override
    public void stopView() {
        MMUtil.log("InnerViewHeaderInquiryView - stopView()");

        if (componentAdvertisementBannerView != null) {
            componentAdvertisementBannerView.stopNextAdvertisementBannerView();
        }
    }

    @Override
    protected void destroyView() {
        MMUtil.log("InnerViewHeaderInquiryView - destroyView()");

    }

    @Override
    public void reloadView() {
        MMUtil.log("InnerViewHeaderInquiryView - reloadView()");

    }

    //--------------------------------------
    // Public Functions
    //--------------------------------------
    public void setAdvertisementBannerView(List<AdvertisementInfoItem> advertisementBannerList) {

        // Null and empty lists are handled the same way: both go to the branch that removes the
        // banner.
        if (advertisementBannerList != null && advertisementBannerList.size() > 0) {

            //기존 설정이 있는 경우
            if (componentAdvertisementBannerView != null) {
                // Advancing is stopped before the list is swapped and is not restarted here, so
                // the owner must call startView to resume it.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();

                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementBannerList);
            } else {
                //기존 설정이 없는 경우
                CommonComponentData commonComponentData = new CommonComponentData(720, 140, "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
                // First creation uses 720 by 140 component data with a #F6F6F6 background, zero
                // margin and padding, and 3000 as the last argument.
                ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, commonComponentData, 3000);

                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext, "InquiryViewAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW,componentAdvertisementViewData, this);
                // The component is attached to the area before it receives its list.
                inner_view_header_inquiry_view_advertisement_area.addView(componentAdvertisementBannerView);

                // Uses the same order as the reuse branch, stop and then set the list, so a new
                // banner also stays still until startView runs.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementBannerList);
            }
        } else {

            //리스트가 없을때
            inner_view_header_inquiry_view_advertisement_area.removeAllViews();

            // Destroying the component and clearing the field turns startView and stopView into
            // no-ops, and the next non-empty list builds a fresh component.
            if (componentAdvertisementBannerView != null) {
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }

        }

    }

    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerViewItemVoew, AdvertisementInfoItem advertisementInfoItem) {
        // Passes the tap on with this view prepended; if there is no listener, the tap is ignored.
        if (innerViewHeaderInquiryViewListener != null) {
            innerViewHeaderInquiryViewListener.onClickComponentAdvertisementBannerView(this, componentAdvertisementBannerView, advertisementBannerViewPagerLoopAdapter, advertisementBannerViewItemVoew, advertisementInfoItem);
        }
    }
}
