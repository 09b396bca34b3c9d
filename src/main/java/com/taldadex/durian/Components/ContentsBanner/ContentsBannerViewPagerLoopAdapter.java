/*
 * Pager adapter that creates one ContentsBannerView per list entry and forwards their clicks with
 * itself attached. instantiateItem builds a page, adds it to the container and returns the view as
 * the page key. isViewFromObject matches on identity, and destroyItem clears the page's buttons
 * before removing it. Positions index the list directly, one page per entry.
 */
package com.taldadex.durian.Components.ContentsBanner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ContentsBannerViewPagerLoopAdapter extends PagerAdapter implements ContentsBannerView.ContentsBannerViewListener {
    private Context mContext;
    private List<ContentsBannerInfoItem> contentsBannerList = null;

    public interface ContentsBannerViewPagerLoopAdapterListener {
        void onClickContentsBannerView(ContentsBannerViewPagerLoopAdapter adapter, ContentsBannerView view, ContentsBannerViewButton buttonView, ContentsBannerButtonItem contentsBannerButtonItem);
    }

    private ContentsBannerViewPagerLoopAdapterListener contentsBannerViewPagerLoopAdapterListener = null;

    public ContentsBannerViewPagerLoopAdapter(Context mContext, List<ContentsBannerInfoItem> contentsBannerList, ContentsBannerViewPagerLoopAdapterListener listener) {
        super();

        this.mContext = mContext;
        this.contentsBannerList = contentsBannerList;
        // The field starts as null, so the passed listener is always stored; a null listener is
        // allowed because it is checked before each click is forwarded.
        if (this.contentsBannerViewPagerLoopAdapterListener == null) this.contentsBannerViewPagerLoopAdapterListener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The position ranges from 0 to getCount() minus one, so it indexes the list directly.
        ContentsBannerInfoItem contentsBannerInfoItem = this.contentsBannerList.get(position);
        ContentsBannerView contentsBannerView = new ContentsBannerView(this.mContext, contentsBannerInfoItem, this);

        // The page must be attached to the container here, because the pager only keeps the
        // returned key.
        container.addView(contentsBannerView);

        return contentsBannerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages from this adapter are always ContentsBannerView, so their buttons are cleared
        // before the page is detached.
        if (object instanceof ContentsBannerView) {
            ((ContentsBannerView) object).destroyView();
        }

        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        // Zero entries give an empty pager.
        return this.contentsBannerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return (view == object);
    }

    // Interface Method
    @Override
    public void onClickContentsBannerView(ContentsBannerView view, ContentsBannerViewButton buttonView, ContentsBannerButtonItem contentsBannerButtonItem) {
        // Adds this adapter to the callback so a shared listener can tell which pager the click
        // came from.
        if (this.contentsBannerViewPagerLoopAdapterListener != null) this.contentsBannerViewPagerLoopAdapterListener.onClickContentsBannerView(this, view, buttonView, contentsBannerButtonItem);
    }

}
