/*
 * Feeds carousel banner views to a ViewPager, one per list entry, and passes their touches
 * outward. The pager builds and attaches a page with instantiateItem and detaches it with
 * destroyItem. The returned view serves as the page key, compared by identity in isViewFromObject.
 * Each view is given this adapter as its listener, so a press or click goes from the view to the
 * adapter to the outer listener, with the adapter and the view passed as senders. The count is the
 * list size, and the list is held by reference, so edits to it call for notifyDataSetChanged.
 */
package com.taldadex.durian.Components.CarouselBanner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class CarouselBannerViewPagerLoopAdapter extends PagerAdapter implements CarouselBannerView.CarouselBannerViewListener {

    public interface CarouselBannerViewPagerLoopAdapterListener {
        void onClickCarouselBannerView(CarouselBannerViewPagerLoopAdapter sender, CarouselBannerView view, CarouselBannerInfoItem item);
        void onPressedCarouselBannerView(CarouselBannerViewPagerLoopAdapter sender, CarouselBannerView view);
    }

    private Context mContext = null;
    private CarouselBannerViewPagerLoopAdapterListener carouselBannerViewPagerLoopAdapterListener = null;
    private List<CarouselBannerInfoItem> carouselBannerInfoItemList = null;

    public CarouselBannerViewPagerLoopAdapter(Context c, List<CarouselBannerInfoItem> carouselBannerInfoItemList, @Nullable CarouselBannerViewPagerLoopAdapterListener carouselBannerViewPagerLoopAdapterListener) {
        this.mContext = c;
        this.carouselBannerInfoItemList = carouselBannerInfoItemList;

        // The field starts null, so the given listener, possibly null, is always stored.
        if (null == this.carouselBannerViewPagerLoopAdapterListener) {
            this.carouselBannerViewPagerLoopAdapterListener = carouselBannerViewPagerLoopAdapterListener;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The position is used as a direct list index and must be below the list size; for 4 items
        // the valid positions are 0 to 3.
        CarouselBannerInfoItem item = carouselBannerInfoItemList.get(position);
        CarouselBannerView view = new CarouselBannerView(mContext, item, this);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Gives the banner its teardown call before the container drops it.
        if (null != object && object instanceof CarouselBannerView) {
            ((CarouselBannerView)(object)).destroyView();
        }
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return carouselBannerInfoItemList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the same view it added to the container.
        return view == object;
    }

    @Override
    public void onPressedCarouselBannerView(CarouselBannerView sender) {
        if (null != carouselBannerViewPagerLoopAdapterListener) {
            carouselBannerViewPagerLoopAdapterListener.onPressedCarouselBannerView(this, sender);
        }
    }

    @Override
    public void onClickCarouselBannerView(CarouselBannerView sender, CarouselBannerInfoItem item) {
        if (null != carouselBannerViewPagerLoopAdapterListener) {
            carouselBannerViewPagerLoopAdapterListener.onClickCarouselBannerView(this, sender, item);
        }
    }
}
