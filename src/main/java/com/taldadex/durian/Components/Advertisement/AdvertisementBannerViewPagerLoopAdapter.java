/*
 * Supplies a ViewPager with one advertisement banner view per list entry and passes their touch
 * events outward. The pager calls instantiateItem to build and attach the view for a position and
 * destroyItem to detach it. The view itself is the page key, matched by identity in
 * isViewFromObject. Each view gets this adapter as its listener, so a press or click goes from the
 * view to the adapter to the outer listener, with the adapter and the view passed as senders. The
 * page count is the list size, and the list is kept by reference, so changing it calls for
 * notifyDataSetChanged.
 */
package com.taldadex.durian.Components.Advertisement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class AdvertisementBannerViewPagerLoopAdapter extends PagerAdapter implements AdvertisementBannerView.AdvertisementBannerViewListener {

    public interface AdvertisementBannerViewPagerLoopAdapterListener {
        void onClickAdvertisementView(AdvertisementBannerViewPagerLoopAdapter sender, AdvertisementBannerView view, AdvertisementInfoItem item);
        void onPressedAdvertisementView(AdvertisementBannerViewPagerLoopAdapter sender, AdvertisementBannerView view);
    }

    private Context mContext = null;
    private AdvertisementBannerViewPagerLoopAdapterListener advertisementBannerViewPagerLoopAdapterListener = null;
    private List<AdvertisementInfoItem> advertisementBannerList = null;

    public AdvertisementBannerViewPagerLoopAdapter(Context c, List<AdvertisementInfoItem> advertisementBannerList, @Nullable AdvertisementBannerViewPagerLoopAdapterListener advertisementBannerViewPagerLoopAdapterListener) {
        this.mContext = c;
        this.advertisementBannerList = advertisementBannerList;

        // The field starts null, so the given listener, which may be null, is always stored.
        if (null == this.advertisementBannerViewPagerLoopAdapterListener) {
            this.advertisementBannerViewPagerLoopAdapterListener = advertisementBannerViewPagerLoopAdapterListener;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The position indexes the list directly, so it must lie between 0 and size minus one;
        // with 3 items the pager asks for positions 0, 1 and 2.
        AdvertisementInfoItem item = advertisementBannerList.get(position);
        AdvertisementBannerView view = new AdvertisementBannerView(mContext, item, this);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Lets the banner run its teardown hook before it is taken out of the container.
        if (null != object && object instanceof AdvertisementBannerView) {
            ((AdvertisementBannerView)(object)).destroyView();
        }
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return advertisementBannerList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check is enough because instantiateItem returns the very view it added.
        return view == object;
    }

    @Override
    public void onPressedAdvertisementView(AdvertisementBannerView sender) {
        if (null != advertisementBannerViewPagerLoopAdapterListener) {
            advertisementBannerViewPagerLoopAdapterListener.onPressedAdvertisementView(this, sender);
        }
    }

    @Override
    public void onClickAdvertisementView(AdvertisementBannerView sender, AdvertisementInfoItem item) {
        if (null != advertisementBannerViewPagerLoopAdapterListener) {
            advertisementBannerViewPagerLoopAdapterListener.onClickAdvertisementView(this, sender, item);
        }
    }
}
