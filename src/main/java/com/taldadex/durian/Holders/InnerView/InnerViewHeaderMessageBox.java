/*
 * Message-box header that inflates its own layout and shows an advertisement banner only while it
 * has a non-empty list. setAdvertisementBannerView creates the banner component on the first
 * non-empty list, reuses it for later ones, and destroys it on a null or empty list. startView and
 * stopView pass start and stop requests to that component only while it exists. A banner tap
 * arrives through onClickComponentAdvertisementBannerView and goes to the owner's listener, tagged
 * with this view.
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

public class InnerViewHeaderMessageBox extends GenericInnerView implements ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener {

    /**
     * The GenericInnerView parameter receives this view, so one listener can serve several header
     * types.
     */
    public interface InnerViewHeaderMessageBoxListener {
        public void onClickComponentAdvertisementBannerView(GenericInnerView view, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerViewItemVoew, AdvertisementInfoItem advertisementInfoItem);

    }

    //--------------------------------------
    // Members
    //--------------------------------------
    private InnerViewHeaderMessageBoxListener innerViewHeaderMessageBoxListener = null;
    /**
     * Created lazily and cleared when an empty list arrives, so both lifecycle calls check it for
     * null.
     */
    private ComponentAdvertisementBannerView componentAdvertisementBannerView;
    /**
     * Holds the banner component; it is emptied with removeAllViews when no list is available.
     */
    private FrameLayout inner_view_header_message_box_advertisement_area;



    //--------------------------------------
    // Cycle
    //--------------------------------------
    public InnerViewHeaderMessageBox(Context context, InnerViewHeaderMessageBoxListener aInnerViewHeaderMessageBoxListener) {
        super(context);

        // A null argument leaves the listener unset, and taps are then ignored.
        if (aInnerViewHeaderMessageBoxListener != null) {
            innerViewHeaderMessageBoxListener = aInnerViewHeaderMessageBoxListener;
        }

        // Inflates during construction so the advertisement area is ready before any banner list
        // is set.
        initView();
    }

    @Override
    protected void initView() {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because attachToRoot is true, the returned ViewGroup is this view, and the area lookup
        // searches its children.
        ViewGroup contentsMain = (ViewGroup) inflater.inflate(R.layout.inner_view_header_message_box, this, true);

        inner_view_header_message_box_advertisement_area = contentsMain.findViewById(R.id.inner_view_header_message_box_advertisement_area);
    }

    @Override
    public void startView() {
        MMUtil.log("InnerViewHeaderMessageBox - startView()");

        // Before the first non-empty list there is nothing to start.
        if (componentAdvertisementBannerView != null) {
            componentAdvertisementBannerView.startNextAdvertisementBannerView();
        }
    }

    @Override
    public void stopView() {
        MMUtil.log("InnerViewHeaderMessageBox - stopView()");

        if (componentAdvertisementBannerView != null) {
            componentAdvertisementBannerView.stopNextAdvertisementBannerView();
        }
    }

    @Override
    protected void destroyView() {
        MMUtil.log("InnerViewHeaderMessageBox - destroyView()");
    }

    @Override
    public void reloadView() {
        MMUtil.log("InnerViewHeaderMessageBox - reloadView()");
    }

    //--------------------------------------
    // Public Functions
    //--------------------------------------
    public void setAdvertisementBannerView(List<AdvertisementInfoItem> advertisementBannerList) {

        // A null list and an empty list both lead to removal of the banner.
        if (advertisementBannerList != null && advertisementBannerList.size() > 0) {

            //기존 설정이 있는 경우
            if (componentAdvertisementBannerView != null) {
                // Stopping first means the new list is installed while the banner is still;
                // startView must be called afterwards to resume it.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();

                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementBannerList);
            } else {
                //기존 설정이 없는 경우
                CommonComponentData commonComponentData = new CommonComponentData(720, 140, "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
                // A new banner gets 720 by 140 component data with a #F6F6F6 background, no margin
                // or padding, and 3000 as the final argument.
                ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, commonComponentData, 3000);

                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext, "MessageBoxAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW,componentAdvertisementViewData, this);
                // The banner is attached to the area before its list is set.
                inner_view_header_message_box_advertisement_area.addView(componentAdvertisementBannerView);


                // Follows the reuse branch's order, so a freshly built banner also waits for
                // startView.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementBannerList);
            }
        } else {

            //리스트가 없을때
            inner_view_header_message_box_advertisement_area.removeAllViews();

            // After destruction the field is null again, so the next non-empty list builds a new
            // component.
            if (componentAdvertisementBannerView != null) {
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }

        }

    }

    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerViewItemVoew, AdvertisementInfoItem advertisementInfoItem) {
        // Relays the tap with this view as the first argument, or drops it if no listener was
        // given.
        if (innerViewHeaderMessageBoxListener != null) {
            innerViewHeaderMessageBoxListener.onClickComponentAdvertisementBannerView(this, componentAdvertisementBannerView, advertisementBannerViewPagerLoopAdapter, advertisementBannerViewItemVoew, advertisementInfoItem);
        }
    }
}
