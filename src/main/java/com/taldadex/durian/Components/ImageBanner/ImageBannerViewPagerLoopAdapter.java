/*
 * Feeds a ViewPager with one ImageBannerView per list entry and passes banner taps, along with
 * itself, to an optional listener. instantiateItem builds a new banner for each page and returns
 * that view as its key, so isViewFromObject is a plain identity check. destroyItem lets the banner
 * release itself before removing it from the container.
 */
package com.taldadex.durian.Components.ImageBanner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ImageBannerViewPagerLoopAdapter extends PagerAdapter implements ImageBannerView.ImageBannerViewListener {

    private Context mContext;
    /**
     * Holds the caller's list reference, and getCount reads its current size.
     */
    private List<ImageBannerInfoItem> imageBannerList;

    public interface ImageBannerViewPagerLoopAdapterListener {
        void onClickImageBannerView(ImageBannerViewPagerLoopAdapter loopAdapter, ImageBannerView imageBannerView, ImageBannerInfoItem imageItem);
    }

    private ImageBannerViewPagerLoopAdapterListener imageBannerViewPagerLoopAdapterListener = null;

    public ImageBannerViewPagerLoopAdapter(Context mContext, List<ImageBannerInfoItem> imageList, ImageBannerViewPagerLoopAdapterListener listener) {
        this.mContext = mContext;
        this.imageBannerList = imageList;

        if (listener != null) {
            this.imageBannerViewPagerLoopAdapterListener = listener;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The ViewPager asks only for positions from 0 to getCount() - 1, so get does not go out
        // of range.
        ImageBannerInfoItem item = this.imageBannerList.get(position);

        // Passing this adapter as the banner's listener routes every tap through
        // onClickImageBannerView below.
        ImageBannerView imageBannerView = new ImageBannerView(this.mContext, item, this);

        container.addView(imageBannerView);
        return imageBannerView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The banner is asked to release itself before it leaves the container, and only objects
        // this adapter created are ImageBannerView instances.
        if (object instanceof ImageBannerView) {
            ((ImageBannerView) object).destroyView();
        }

        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.imageBannerList.size();
    }

    @Override
    public void onClickImageBannerView(ImageBannerView imageBannerView, ImageBannerInfoItem imageItem) {
        if (this.imageBannerViewPagerLoopAdapterListener != null) {
            this.imageBannerViewPagerLoopAdapterListener.onClickImageBannerView(this, imageBannerView, imageItem);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
