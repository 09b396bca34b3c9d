/*
 * Shows intro banners in an InfiniteViewPager, sized, spaced and colored from a
 * ComponentIntroBannerViewData, and reports position changes and page clicks to a host listener.
 * The constructor stores data and listener, then runs initView, which inflates the layout, sets
 * size, margins, padding and background, and hooks a page-change listener. setIntroBannerList must
 * run before the position methods, because they read the list, and it sets the
 * IntroBannerViewPagerLoopAdapter directly on the pager. destroyView nulls the pager, so it must
 * be the last call.
 */
package com.taldadex.durian.Components;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.dh.infiniteviewpager.InfiniteViewPager;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.ComponentIntroBannerViewData;
import com.taldadex.durian.Components.IntroBanner.IntroBannerInfoItem;
import com.taldadex.durian.Components.IntroBanner.IntroBannerView;
import com.taldadex.durian.Components.IntroBanner.IntroBannerViewPagerLoopAdapter;
import com.taldadex.durian.R;

import java.util.List;

public class ComponentIntroBannerView extends GenericComponentView implements IntroBannerViewPagerLoopAdapter.IntroBannerViewPagerLoopAdapterListener {
    /**
     * May be null; every callback checks it before calling.
     */
    private ComponentIntroBannerViewListener componentIntroBannerViewListener = null;

    /**
     * onPositionInfo reports the pager's current item and the size of the supplied list, and
     * onClickComponentIntroBannerView relays a page click from the adapter.
     */
    public interface ComponentIntroBannerViewListener {
        void onPositionInfo(ComponentIntroBannerView componentIntroBannerView, int index, int count);
        void onClickComponentIntroBannerView(ComponentIntroBannerView componentIntroBannerView, IntroBannerViewPagerLoopAdapter introBannerViewPagerLoopAdapter, IntroBannerView introBannerView, IntroBannerInfoItem introBannerInfoItem);
    }

    private ComponentIntroBannerViewData componentIntroBannerViewData;
    private InfiniteViewPager introBannerViewPager;
    /**
     * Null until setIntroBannerList; the page listener and setCurrentItem read its size.
     */
    private List<IntroBannerInfoItem> introBannerInfoItemList;

    public ComponentIntroBannerView(Context context, String id, int index, ComponentIntroBannerViewData componentIntroBannerViewData, ComponentIntroBannerViewListener componentIntroBannerViewListener) {
        super(context, id, index);
        this.componentIntroBannerViewData = componentIntroBannerViewData;
        this.componentIntroBannerViewListener = componentIntroBannerViewListener;
        // The fields are set before initView because initView and its page listener read them.
        initView();
    }

    @Override
    protected void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;

        // Only type 9111 inflates a layout; every other type leaves view null
        if (componentIntroBannerViewData.getComponentType() == ApplicationCommonData.COMPONENT_INTRO_BANNER_VIEW_DEFAULT) {
            // Inflating with attachToRoot true returns the root, so view is this component and the
            // styling below applies to it.
            view = layoutInflater.inflate(R.layout.component_intro_banner_view, this, true);
        }

        int viewHeight = 0;
        // Only the height is derived: from both configured numbers when width is positive, or from
        // height alone in dp otherwise.
        if (componentIntroBannerViewData.getCommonComponentData().getComponentWidth() > 0) {
            viewHeight = DHUtil.getComponentViewHeight(mContext, componentIntroBannerViewData.getCommonComponentData().getComponentWidth(), componentIntroBannerViewData.getCommonComponentData().getComponentHeight());
        } else {
            viewHeight = DHUtil.convertDp(mContext, componentIntroBannerViewData.getCommonComponentData().getComponentHeight());
        }

        // Three cases: a positive height is fixed; a zero height with a positive width wraps
        // content; with no positive width or height the view fills its parent in both directions.
        if (viewHeight > 0) {
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight));
        } else if(componentIntroBannerViewData.getCommonComponentData().getComponentWidth() > 0 ){
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        FrameLayout.LayoutParams frameParams;
        // Copies the size just chosen so the dp margins are added without losing it.
        frameParams = new FrameLayout.LayoutParams(view.getLayoutParams());
        frameParams.setMargins(
                DHUtil.convertDp(mContext, componentIntroBannerViewData.getCommonComponentData().getComponentMargin().getMarginLeft()),
                DHUtil.convertDp(mContext, componentIntroBannerViewData.getCommonComponentData().getComponentMargin().getMarginTop()),
                DHUtil.convertDp(mContext, componentIntroBannerViewData.getCommonComponentData().getComponentMargin().getMarginRight()),
                DHUtil.convertDp(mContext, componentIntroBannerViewData.getCommonComponentData().getComponentMargin().getMarginBottom()));

        view.setLayoutParams(frameParams);
        view.setPadding(
                DHUtil.convertDp(mContext, componentIntroBannerViewData.getCommonComponentData().getComponentPadding().getPaddingLeft()),
                DHUtil.convertDp(mContext, componentIntroBannerViewData.getCommonComponentData().getComponentPadding().getPaddingTop()),
                DHUtil.convertDp(mContext, componentIntroBannerViewData.getCommonComponentData().getComponentPadding().getPaddingRight()),
                DHUtil.convertDp(mContext, componentIntroBannerViewData.getCommonComponentData().getComponentPadding().getPaddingBottom()));
        // Color.parseColor throws IllegalArgumentException on strings it cannot parse, so the
        // configured color must be a valid color string.
        view.setBackgroundColor(Color.parseColor(componentIntroBannerViewData.getCommonComponentData().getComponentBackgroundColor()));

        if (componentIntroBannerViewData.getComponentType() == ApplicationCommonData.COMPONENT_INTRO_BANNER_VIEW_DEFAULT) {
        } else if (componentIntroBannerViewData.getComponentType() == ApplicationCommonData.COMPONENT_INTRO_BANNER_VIEW_TYPE1) {
        } else if (componentIntroBannerViewData.getComponentType() == ApplicationCommonData.COMPONENT_INTRO_BANNER_VIEW_TYPE2) {
        }

        introBannerViewPager = view.findViewById(R.id.component_intro_banner_viewpager);
        introBannerViewPager.setBackgroundColor(Color.parseColor(componentIntroBannerViewData.getCommonComponentData().getComponentBackgroundColor()));

        introBannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (componentIntroBannerViewListener != null) {
                    // The count is the list size rather than the pager's real count, so it matches
                    // the list given to setIntroBannerList.
                    componentIntroBannerViewListener.onPositionInfo(ComponentIntroBannerView.this, getCurrentItem(), introBannerInfoItemList.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
   }

    @Override
    public void destroyView() {
        // After this the pager is null, and any later call to the list, position or getter methods
        // throws NullPointerException.
        introBannerViewPager.setAdapter(null);
        introBannerViewPager.removeAllViews();
        introBannerViewPager = null;
    }

    @Override
    public void startView() {

    }

    @Override
    public void stopView() {

    }

    @Override
    public void reloadView() {

    }

    /**
     * Old pages are cleared first, so an empty list leaves the pager with no adapter; a null list
     * throws on size().
     */
    public void setIntroBannerList(List<IntroBannerInfoItem> introBannerInfoItemList) {
        this.introBannerInfoItemList = introBannerInfoItemList;

        introBannerViewPager.setAdapter(null);
        introBannerViewPager.removeAllViews();

        if (this.introBannerInfoItemList.size() > 0) {
            IntroBannerViewPagerLoopAdapter introBannerViewPagerLoopAdapter = new IntroBannerViewPagerLoopAdapter(mContext, this.introBannerInfoItemList, this);

            // The adapter is set directly with no wrapper, and this is passed as its listener so
            // clicks reach onClickIntroBannerView.
            introBannerViewPager.setAdapter(introBannerViewPagerLoopAdapter);

            // One banner disables swiping; two or more enable it.
            if (this.introBannerInfoItemList.size() > 1) {
                introBannerViewPager.setPagingEnabled(true);
            } else {
                introBannerViewPager.setPagingEnabled(false);
            }

            introBannerViewPager.setCurrentItem(0);
        }
    }

    /**
     * Out-of-range positions do not move the pager, but the listener is still told the current
     * item, so a host can resync even after a rejected call; e.g. with 3 items, position 5 leaves
     * the page unchanged and reports the existing index with count 3.
     */
    public void setCurrentItem(int position) {
        if (introBannerInfoItemList.size() > position) {
            introBannerViewPager.setCurrentItem(position);
        }
        if (componentIntroBannerViewListener != null) {
            componentIntroBannerViewListener.onPositionInfo(this, getCurrentItem(), introBannerInfoItemList.size());
        }
    }

    public int getCurrentItem() {
        return introBannerViewPager.getCurrentItem();
    }

    public int getRealCount() {
        return introBannerViewPager.getRealCount();
    }

    @Override
    public void onClickIntroBannerView(IntroBannerViewPagerLoopAdapter introBannerViewPagerLoopAdapter, IntroBannerView introBannerView, IntroBannerInfoItem infoItem) {
        if (componentIntroBannerViewListener != null) {
            componentIntroBannerViewListener.onClickComponentIntroBannerView(this, introBannerViewPagerLoopAdapter, introBannerView, infoItem);
        }
    }
}
