/*
 * Pager adapter that builds one IntroBannerView per entry of the given list. It adds each view to
 * the pager when requested and removes it when the pager discards it. The page count is the list
 * size, and a position indexes the list directly. The adapter also serves as every banner's click
 * listener. It passes each tap upward, adding itself, to the listener given at construction.
 */
package com.taldadex.durian.Components.IntroBanner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class IntroBannerViewPagerLoopAdapter
        extends PagerAdapter
        implements IntroBannerView.IntroBannerViewListener {
    private Context mContext;
    /**
     * Held by reference and read on every getCount and instantiateItem, so changes to the list
     * show up the next time the pager asks.
     */
    private List<IntroBannerInfoItem> introBannerList;

    public interface IntroBannerViewPagerLoopAdapterListener {
        void onClickIntroBannerView(IntroBannerViewPagerLoopAdapter introBannerViewPagerLoopAdapter, IntroBannerView introBannerView, IntroBannerInfoItem introBannerInfoItem);
    }

    private IntroBannerViewPagerLoopAdapterListener introBannerViewPagerLoopAdapterListener = null;

    public IntroBannerViewPagerLoopAdapter(Context context, List<IntroBannerInfoItem> introBannerList, IntroBannerViewPagerLoopAdapterListener iListener) {
        mContext = context;
        this.introBannerList = introBannerList;

        // 전달한 인터페이스를 로컬 Listener 에 등록한다
        if (introBannerViewPagerLoopAdapterListener == null) {
            // The field is always null here, so the passed listener, even null, is stored.
            introBannerViewPagerLoopAdapterListener = iListener;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Position must be between 0 and size minus 1, or List.get throws.
        IntroBannerInfoItem introBannerInfoItem = introBannerList.get(position);
        IntroBannerView introBannerView = new IntroBannerView(mContext,introBannerInfoItem,this);
        container.addView(introBannerView);
        // The view itself serves as the page key, which isViewFromObject then compares by
        // identity.
        return introBannerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only banner views get destroyView; any other object is still removed below, but it must
        // be a View or the cast fails.
        if (object instanceof IntroBannerView) {
            IntroBannerView introBannerView = (IntroBannerView)object;
            introBannerView.destroyView();
        }

        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.introBannerList.size();
    }

    @Override
    public void onClickIntroBannerView(IntroBannerView introBannerView, IntroBannerInfoItem introBannerInfoItem) {
        if(introBannerViewPagerLoopAdapterListener != null){
            // The qualified this is this adapter; it tells the outer listener which adapter the
            // tap came from.
            introBannerViewPagerLoopAdapterListener.onClickIntroBannerView(IntroBannerViewPagerLoopAdapter.this,introBannerView,introBannerInfoItem);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object; //Object가 View 인지 비교한다
    }
}
