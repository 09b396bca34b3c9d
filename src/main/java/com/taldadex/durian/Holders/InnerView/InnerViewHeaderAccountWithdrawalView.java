/*
 * Header inner view that inflates its own layout and may host an advertisement banner in one
 * container of it. The banner is managed only through setAdvertisementBannerView. A non-empty list
 * creates the banner once and afterwards replaces its contents. A null or empty list removes and
 * destroys it. startView and stopView reach the banner only when it exists. Taps on the banner
 * come back through the implemented component listener and go on to the owner's listener with this
 * view attached.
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

public class InnerViewHeaderAccountWithdrawalView extends GenericInnerView implements ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener {

    /**
     * Optional; when null, banner taps go nowhere.
     */
    private InnerViewHeaderAccountWithdrawalViewListener innerViewHeaderAccountWithdrawalViewListener = null;

    /**
     * Lazily built and cleared by setAdvertisementBannerView; other methods guard against it being
     * null.
     */
    private ComponentAdvertisementBannerView componentAdvertisementBannerView;

    /**
     * Target container for the banner, resolved in initView.
     */
    private FrameLayout inner_view_header_account_withdrawal_view_advertisement_area;

    public InnerViewHeaderAccountWithdrawalView(Context context, InnerViewHeaderAccountWithdrawalViewListener innerViewHeaderAccountWithdrawalViewListener) {
        super(context);

        this.innerViewHeaderAccountWithdrawalViewListener = innerViewHeaderAccountWithdrawalViewListener;
        // Runs last, once mContext (set by super()) and the listener are in place.
        initView();
    }

    @Override
    protected void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.inner_view_header_account_withdrawal_view, this, true);

        // setAdvertisementBannerView uses this container in both branches without a null check, so
        // it has to be resolved at construction.
        inner_view_header_account_withdrawal_view_advertisement_area = view.findViewById(R.id.inner_view_header_account_withdrawal_view_advertisement_area);
    }

    @Override
    public void startView() {
        MMUtil.log("InnerViewHeaderAccountWithdrawalView - startView()");

        // Skipped while no banner exists, for example before any list has been set or after an
        // empty one.
        if (null != componentAdvertisementBannerView) {
            componentAdvertisementBannerView.startNextAdvertisementBannerView();
        }
    }

    @Override
    public void stopView() {
        MMUtil.log("InnerViewHeaderAccountWithdrawalView - stopView()");

        if (null != componentAdvertisementBannerView) {
            componentAdvertisementBannerView.stopNextAdvertisementBannerView();
        }
    }

    @Override
    protected void destroyView() {
        MMUtil.log("InnerViewHeaderAccountWithdrawalView - destroyView()");
    }

    @Override
    public void reloadView() {
        MMUtil.log("InnerViewHeaderAccountWithdrawalView - reloadView()");
    }

    public void setAdvertisementBannerView(List<AdvertisementInfoItem> advertisementInfoItemList) {
        // Null and zero-size lists are handled alike and fall through to the teardown branch.
        if (null != advertisementInfoItemList && advertisementInfoItemList.size() > 0) {
            if (null != componentAdvertisementBannerView) {
                // The current banner is stopped, then given the new list. It is not restarted
                // here, so it stays stopped until startView runs.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementInfoItemList);
            } else {
                // Constant size values and background string, with zero margins and paddings on
                // every side.
                CommonComponentData commonComponentData = new CommonComponentData(720, 140, "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
                ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, commonComponentData, 3000);
                // This view is registered as the banner's listener, which routes taps to
                // onClickComponentAdvertisementBannerView.
                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext, "AccountWithdrawalViewAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, componentAdvertisementViewData, this);
                inner_view_header_account_withdrawal_view_advertisement_area.addView(componentAdvertisementBannerView);

                // Stops before setting the list, matching the reuse branch, so a new banner and a
                // reused one end in the same state.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementInfoItemList);
            }
        } else {
            // Clears the container first, then destroys the banner and nulls the field, so the
            // next non-empty list creates a new banner.
            inner_view_header_account_withdrawal_view_advertisement_area.removeAllViews();

            if (null != componentAdvertisementBannerView) {
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }
        }
    }

    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        // Adds this view as the first argument before passing the tap on, letting a shared
        // listener identify the source.
        if (null != innerViewHeaderAccountWithdrawalViewListener) {
            innerViewHeaderAccountWithdrawalViewListener.onClickComponentAdvertisementBannerView(this, componentAdvertisementBannerView, advertisementBannerViewPagerLoopAdapter, advertisementBannerView, advertisementInfoItem);
        }
    }

    public interface InnerViewHeaderAccountWithdrawalViewListener {
        void onClickComponentAdvertisementBannerView(GenericInnerView genericInnerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem);
    }
}
