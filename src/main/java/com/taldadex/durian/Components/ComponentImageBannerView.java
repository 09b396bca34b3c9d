/*
 * Shows a row of image banners that the user can page through and that loops, inside a component
 * whose size, margins, padding and background come from a ComponentImageBannerViewData. The
 * constructor stores the data and listener, then runs initView, which inflates the layout, applies
 * the sizing and styling, finds the InfiniteViewPager and registers a page-change listener. Pages
 * appear only after setImageBannerList builds an ImageBannerViewPagerLoopAdapter inside an
 * InfinitePagerAdapterWrapper. Page changes and clicks coming back from the adapter are forwarded
 * to the host listener, and destroyView must be the last call because it nulls the pager every
 * other method uses.
 */
package com.taldadex.durian.Components;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.dh.infiniteviewpager.InfinitePagerAdapterWrapper;
import com.dh.infiniteviewpager.InfiniteViewPager;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.ComponentImageBannerViewData;
import com.taldadex.durian.Components.ImageBanner.ImageBannerInfoItem;
import com.taldadex.durian.Components.ImageBanner.ImageBannerView;
import com.taldadex.durian.Components.ImageBanner.ImageBannerViewPagerLoopAdapter;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

import java.util.List;

public class ComponentImageBannerView extends GenericComponentView implements ImageBannerViewPagerLoopAdapter.ImageBannerViewPagerLoopAdapterListener {

    /**
     * May be null; every callback below checks it before use, so a host can omit it.
     */
    private ComponentImageBannerViewListener componentImageBannerViewListener = null;

    /**
     * Host callbacks: onImageViewerInfo fires on each page selection with the pager's current item
     * and real count, and onClickComponentImageBannerView relays a click on a banner page.
     */
    public interface ComponentImageBannerViewListener {
        void onImageViewerInfo(ComponentImageBannerView componentImageBannerView, int index, int count);
        void onClickComponentImageBannerView(ComponentImageBannerView componentImageBannerView, ImageBannerViewPagerLoopAdapter imageBannerViewPagerLoopAdapter, ImageBannerView imageBannerView, ImageBannerInfoItem imageBannerInfoItem);
    }

    private ComponentImageBannerViewData componentImageBannerViewData;
    /**
     * Set in initView from the inflated layout and cleared by destroyView; every other method
     * dereferences it.
     */
    private InfiniteViewPager imageBannerViewPager;
    /**
     * Holds the list last passed to setImageBannerList and stays null until then, which
     * setCurrentItem needs, since it reads its size.
     */
    private List<ImageBannerInfoItem> imageBannerInfoItemList;

    /**
     * Both fields are assigned before initView because initView reads the data and the page
     * listener reads the host listener.
     */
    public ComponentImageBannerView(Context context, String id, int index, ComponentImageBannerViewData componentImageBannerViewData, ComponentImageBannerViewListener componentImageBannerViewListener) {
        super(context, id, index);
        this.componentImageBannerViewData = componentImageBannerViewData;
        this.componentImageBannerViewListener = componentImageBannerViewListener;
        initView();
    }

    @Override
    protected void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;

        // Only types 9111 and 1141 inflate a layout; every other type leaves view null
        if (componentImageBannerViewData.getComponentType() == ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW_DEFAULT) {
            // With attachToRoot true, inflate returns the root, so view is this component itself
            // and the layout params, padding and background set below apply to it.
            view = layoutInflater.inflate(R.layout.component_image_banner_view, this, true);
        } else if (componentImageBannerViewData.getComponentType() == ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW_TYPE1) {
        } else if (componentImageBannerViewData.getComponentType() == ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW_TYPE2) {
        } else if (componentImageBannerViewData.getComponentType() == ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW_TYPE3) {
        } else if (componentImageBannerViewData.getComponentType() == ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW_TYPE4) {
            view = layoutInflater.inflate(R.layout.component_image_banner_view, this, true);
        }


        int viewHeight = 0;
        int viewWidth = 0;

        // A positive configured width has DHUtil derive pixel width and height from both
        // configured numbers; otherwise each value is converted from dp on its own.
        if (componentImageBannerViewData.getCommonComponentData().getComponentWidth() > 0) {
            viewWidth = DHUtil.getComponentViewWidth(mContext, componentImageBannerViewData.getCommonComponentData().getComponentWidth(), componentImageBannerViewData.getCommonComponentData().getComponentHeight());
            viewHeight = DHUtil.getComponentViewHeight(mContext, componentImageBannerViewData.getCommonComponentData().getComponentWidth(), componentImageBannerViewData.getCommonComponentData().getComponentHeight());

            MMUtil.e_log("viewWidth :: " + viewWidth);
            MMUtil.e_log("viewHeight :: " + viewHeight);
        } else {
            viewWidth = DHUtil.convertDp(mContext, componentImageBannerViewData.getCommonComponentData().getComponentWidth());
            viewHeight = DHUtil.convertDp(mContext, componentImageBannerViewData.getCommonComponentData().getComponentHeight());

            MMUtil.e_log("viewWidth2 :: " + viewWidth);
            MMUtil.e_log("viewHeight2 :: " + viewHeight);
        }

        // A positive height gives a fixed pixel height, and zero or less falls back to wrap
        // content; width is always match parent, so viewWidth is only logged.
        if (viewHeight > 0) {
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight));
        } else {
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }


        FrameLayout.LayoutParams frameParams;
        // Copies the width and height just set into new params so that adding dp margins keeps
        // that size.
        frameParams = new FrameLayout.LayoutParams(view.getLayoutParams());
        frameParams.setMargins(
                DHUtil.convertDp(mContext, componentImageBannerViewData.getCommonComponentData().getComponentMargin().getMarginLeft()),
                DHUtil.convertDp(mContext, componentImageBannerViewData.getCommonComponentData().getComponentMargin().getMarginTop()),
                DHUtil.convertDp(mContext, componentImageBannerViewData.getCommonComponentData().getComponentMargin().getMarginRight()),
                DHUtil.convertDp(mContext, componentImageBannerViewData.getCommonComponentData().getComponentMargin().getMarginBottom()));

        view.setLayoutParams(frameParams);
        view.setPadding(
                DHUtil.convertDp(mContext, componentImageBannerViewData.getCommonComponentData().getComponentPadding().getPaddingLeft()),
                DHUtil.convertDp(mContext, componentImageBannerViewData.getCommonComponentData().getComponentPadding().getPaddingTop()),
                DHUtil.convertDp(mContext, componentImageBannerViewData.getCommonComponentData().getComponentPadding().getPaddingRight()),
                DHUtil.convertDp(mContext, componentImageBannerViewData.getCommonComponentData().getComponentPadding().getPaddingBottom()));
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as an
        // empty one, so the configured color must be in a format it accepts, like "#RRGGBB".
        view.setBackgroundColor(Color.parseColor(componentImageBannerViewData.getCommonComponentData().getComponentBackgroundColor()));

        if (componentImageBannerViewData.getComponentType() == ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW_DEFAULT) {
        } else if (componentImageBannerViewData.getComponentType() == ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW_TYPE1) {
        } else if (componentImageBannerViewData.getComponentType() == ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW_TYPE2) {
        }

        // The inflated layout must contain a viewpager with this id, or the calls below fail.
        imageBannerViewPager = view.findViewById(R.id.component_image_banner_viewpager);
        imageBannerViewPager.setBackgroundColor(Color.parseColor(componentImageBannerViewData.getCommonComponentData().getComponentBackgroundColor()));
        imageBannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position argument is not used; the index and count are read back from the
                // pager, so they follow InfiniteViewPager's own numbering.
                if (componentImageBannerViewListener != null) {
                    componentImageBannerViewListener.onImageViewerInfo(ComponentImageBannerView.this, getCurrentItem(), getRealCount());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
   }

    @Override
    public void destroyView() {
        // Detaches the adapter before dropping page views; after the pager is nulled, calling
        // setImageBannerList, setCurrentItem or the getters throws NullPointerException.
        imageBannerViewPager.setAdapter(null);
        imageBannerViewPager.removeAllViews();
        imageBannerViewPager = null;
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
     * Clears the old adapter and pages first, so an empty list leaves the pager blank with no
     * adapter, while a null list throws on size().
     */
    public void setImageBannerList(List<ImageBannerInfoItem> imageBannerInfoItemList) {
        this.imageBannerInfoItemList = imageBannerInfoItemList;

        imageBannerViewPager.setAdapter(null);
        imageBannerViewPager.removeAllViews();

        if (this.imageBannerInfoItemList.size() > 0) {
            // Passing this as the listener routes page clicks back through onClickImageBannerView;
            // the wrapper around the adapter is what makes the pages loop.
            ImageBannerViewPagerLoopAdapter imageBannerViewPagerLoopAdapter = new ImageBannerViewPagerLoopAdapter(mContext, this.imageBannerInfoItemList, this);
            InfinitePagerAdapterWrapper adapterWrapper = new InfinitePagerAdapterWrapper(imageBannerViewPagerLoopAdapter);

            imageBannerViewPager.setAdapter(adapterWrapper);
            adapterWrapper.notifyDataSetChanged();

            // Swiping is enabled only for two or more banners; with one banner the pager stays
            // fixed on it.
            if (this.imageBannerInfoItemList.size() > 1) {
                imageBannerViewPager.setPagingEnabled(true);
            } else {
                imageBannerViewPager.setPagingEnabled(false);
            }

            // Always starts on the first banner after a rebuild.
            imageBannerViewPager.setCurrentItem(0);
        }
    }

    /**
     * Rebuilds the pager with the same steps and rules as the one-argument overload.
     */
    public void setImageBannerList(List<ImageBannerInfoItem> imageBannerInfoItemList, int imageWidth, int imageHeight) {
        this.imageBannerInfoItemList = imageBannerInfoItemList;

        imageBannerViewPager.setAdapter(null);
        imageBannerViewPager.removeAllViews();
        DHUtil.getComponentViewHeight(mContext, componentImageBannerViewData.getCommonComponentData().getComponentWidth(), componentImageBannerViewData.getCommonComponentData().getComponentHeight());
        DHUtil.getComponentViewWidth(mContext, componentImageBannerViewData.getCommonComponentData().getComponentWidth(), componentImageBannerViewData.getCommonComponentData().getComponentHeight());

        if (this.imageBannerInfoItemList.size() > 0) {
            ImageBannerViewPagerLoopAdapter imageBannerViewPagerLoopAdapter = new ImageBannerViewPagerLoopAdapter(mContext, this.imageBannerInfoItemList, this);
            InfinitePagerAdapterWrapper adapterWrapper = new InfinitePagerAdapterWrapper(imageBannerViewPagerLoopAdapter);

            imageBannerViewPager.setAdapter(adapterWrapper);
            adapterWrapper.notifyDataSetChanged();

            if (this.imageBannerInfoItemList.size() > 1) {
                imageBannerViewPager.setPagingEnabled(true);
            } else {
                imageBannerViewPager.setPagingEnabled(false);
            }

            imageBannerViewPager.setCurrentItem(0);
        }
    }

    /**
     * Positions at or past the list size are ignored: with 3 banners, 2 moves and 3 does nothing,
     * while a negative value passes the check. Needs setImageBannerList to have been called first.
     */
    public void setCurrentItem(int position) {
        if (imageBannerInfoItemList.size() > position) {
            imageBannerViewPager.setCurrentItem(position);
        }
    }

    /**
     * Returns the index exactly as InfiniteViewPager reports it.
     */
    public int getCurrentItem() {
        return imageBannerViewPager.getCurrentItem();
    }

    public int getRealCount() {
        return imageBannerViewPager.getRealCount();
    }

    /**
     * Relays the adapter's click with this component added so the host can tell which banner
     * component was clicked.
     */
    @Override
    public void onClickImageBannerView(ImageBannerViewPagerLoopAdapter imageBannerViewPagerLoopAdapter, ImageBannerView imageBannerView, ImageBannerInfoItem infoItem) {
        if (componentImageBannerViewListener != null) {
            componentImageBannerViewListener.onClickComponentImageBannerView(this, imageBannerViewPagerLoopAdapter, imageBannerView, infoItem);
        }
    }
}
