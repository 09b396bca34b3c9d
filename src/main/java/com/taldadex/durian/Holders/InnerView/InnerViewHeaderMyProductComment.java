/*
 * Hosts a rotating advertisement banner in a product comment header and relays its clicks. Only
 * the advertisement FrameLayout is looked up, and it directly holds the banner component.
 * setAdvertisementBannerView builds or refreshes that component for a non-empty list and removes
 * and destroys it for an empty or null one, without touching visibility. startView and stopView
 * reach the component only while the field is non-null.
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

public class InnerViewHeaderMyProductComment extends GenericInnerView
        implements ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener {

    /**
     * Target for forwarded clicks; if null, clicks stop here.
     */
    private InnerViewHeaderMyProductCommentListener innerViewHeaderMyProductCommentListener = null;
    /**
     * Direct parent of the banner component; the banner is added to and cleared from this layout,
     * and its visibility is never set in this class.
     */
    private FrameLayout inner_view_header_my_product_comment_advertisement_area;

    /*
     * Advertisements
     */
    private ComponentAdvertisementBannerView componentAdvertisementBannerView = null;

    public InnerViewHeaderMyProductComment(Context context, InnerViewHeaderMyProductCommentListener inListener) {
        super(context);

        // The field has just been initialised to null, so the argument is always assigned.
        if(null == innerViewHeaderMyProductCommentListener) {
            innerViewHeaderMyProductCommentListener = inListener;
        }

        initView();
    }

    protected void initView() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to this view, so iView is this view and the lookup searches its
        // children.
        View iView = inflater.inflate(R.layout.inner_view_header_my_product_comment,this,true);

        inner_view_header_my_product_comment_advertisement_area = iView.findViewById(R.id.inner_view_header_my_product_comment_advertisement_area);
    }

    public void startView() {

        MMUtil.log("InnerViewHeaderMyProductComment - startView()");

        // There is no component until a non-empty list arrives, or after an empty one, so this may
        // only log.
        if(null != componentAdvertisementBannerView) {
            componentAdvertisementBannerView.startNextAdvertisementBannerView();
        }
    }

    public void stopView() {

        MMUtil.log("InnerViewHeaderMyProductComment - stopView()");

        if(null != componentAdvertisementBannerView) {
            componentAdvertisementBannerView.stopNextAdvertisementBannerView();
        }
    }

    /**
     * Only logs; the component survives until setAdvertisementBannerView receives an empty or null
     * list.
     */
    protected void destroyView() {
        MMUtil.log("InnerViewHeaderMyProductComment - destroyView()");
    }

    public void reloadView() {
        MMUtil.log("InnerViewHeaderMyProductComment - reloadView()");
    }

    /**
     * Example: null takes the removal branch just as an empty list does; a 1-item list creates the
     * component on the first call and refreshes it on later calls.
     */
    public void setAdvertisementBannerView(List<AdvertisementInfoItem> advertisementInfoItemList) {

        if(null != advertisementInfoItemList && advertisementInfoItemList.size() > 0) {

            if(null != componentAdvertisementBannerView) {
                // The list is replaced only after rotation is stopped, and rotation stays stopped
                // until startView.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementInfoItemList);
            }
            else {

                // Constant banner size, colour, and zero margins and padding, used unchanged for
                // each new component.
                CommonComponentData commonComponentData = new CommonComponentData(720, 140,
                        "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));

                ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, commonComponentData, 3000);

                // this is passed as the listener, so the component's clicks come back into the
                // method below.
                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext,"MyProductCommentAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, componentAdvertisementViewData, this);
                inner_view_header_my_product_comment_advertisement_area.addView(componentAdvertisementBannerView);

                // A new component is stopped before its list is set, matching the refresh path.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementInfoItemList);
            }
        }
        else {

            // The layout is cleared before destroyView, and the field is then set to null so the
            // next non-empty list recreates the component.
            inner_view_header_my_product_comment_advertisement_area.removeAllViews();

            if (null != componentAdvertisementBannerView) {
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }
        }
    }

    /**
     * Relays the click with this header prepended so the receiver can identify its source.
     */
    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        if(null != innerViewHeaderMyProductCommentListener) {
            innerViewHeaderMyProductCommentListener.onClickComponentAdvertisementBannerView(this,componentView, advertisementBannerViewPagerLoopAdapter, advertisementBannerView, advertisementInfoItem);
        }
    }

    /**
     * Contract for whoever owns this header; genericSubView is the header that received the click.
     */
    public interface InnerViewHeaderMyProductCommentListener {

        void onClickComponentAdvertisementBannerView(final GenericInnerView genericSubView, ComponentAdvertisementBannerView componentView
                , AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter
                , AdvertisementBannerView advertisementBannerView, final AdvertisementInfoItem advertisementInfoItem);
    }
}
