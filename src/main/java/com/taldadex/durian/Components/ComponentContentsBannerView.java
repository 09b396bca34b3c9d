/*
 * Builds a banner carousel component that sizes itself from its common component data and applies
 * dp margins, padding and a background colour. It then sets up left and right arrow buttons and a
 * paging view. After construction, setContentsBannerList must be called to fill the pager: it
 * wraps a ContentsBannerViewPagerLoopAdapter in an InfinitePagerAdapterWrapper and shows the
 * arrows and enables swiping only when there is more than one item. A page-change listener keeps
 * currentContentsBannerViewPosition up to date, and arrow clicks pass that value to the pager.
 * Taps on buttons inside a banner page come back from the adapter and are forwarded to the
 * optional listener.
 */
package com.taldadex.durian.Components;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dh.infiniteviewpager.InfinitePagerAdapterWrapper;
import com.dh.infiniteviewpager.InfiniteViewPager;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.ComponentContentsBannerViewData;
import com.taldadex.durian.Components.ContentsBanner.ContentsBannerButtonItem;
import com.taldadex.durian.Components.ContentsBanner.ContentsBannerInfoItem;
import com.taldadex.durian.Components.ContentsBanner.ContentsBannerView;
import com.taldadex.durian.Components.ContentsBanner.ContentsBannerViewButton;
import com.taldadex.durian.Components.ContentsBanner.ContentsBannerViewPagerLoopAdapter;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.List;

public class ComponentContentsBannerView extends GenericComponentView implements View.OnClickListener, ContentsBannerViewPagerLoopAdapter.ContentsBannerViewPagerLoopAdapterListener
{
    /**
     * Receives taps on buttons inside a banner page, together with this component, the adapter,
     * the page view, the button and the button item that produced the tap.
     */
    public interface ComponentContentsBannerViewListener
    {
        public void onClickComponentContentsBannerView(ComponentContentsBannerView contentsBannerView, ContentsBannerViewPagerLoopAdapter contentsBannerViewPagerLoopAdapter, ContentsBannerView sourceContentsBannerView, ContentsBannerViewButton sourceContentsBannerViewButton, ContentsBannerButtonItem sourceContentsBannerButtonItem);
    }

    /**
     * Supplies the component type, size, margin, padding and background colour that initView reads
     * once during construction.
     */
    private ComponentContentsBannerViewData componentContentsBannerViewData;
    /**
     * May be null; onClickContentsBannerView checks it before forwarding, so taps are then simply
     * dropped.
     */
    private ComponentContentsBannerViewListener componentContentsBannerViewListener;

    private ImageButton rightImageButton;
    private ImageButton leftImageButton;
    private InfiniteViewPager contentsBannerViewPager;
    /**
     * Holds the list last passed to setContentsBannerList; its size decides whether paging and the
     * arrows are enabled.
     */
    private List<ContentsBannerInfoItem> contentsBannerInfoItemList;

    /**
     * Set by onPageSelected and reset to 0 whenever a new list is applied; nextContents and
     * previousContents step from this value.
     */
    private int currentContentsBannerViewPosition;

    /**
     * Data and listener are stored before initView runs because initView reads
     * componentContentsBannerViewData immediately.
     */
    public ComponentContentsBannerView(Context sourceContext, String sourceComponentKey, int sourceComponentIndex, ComponentContentsBannerViewData sourceComponentContentsBannerViewData, ComponentContentsBannerViewListener sourceComponentContentsBannerViewListener)
    {
        super(sourceContext, sourceComponentKey, sourceComponentIndex);

        currentContentsBannerViewPosition = 0;
        componentContentsBannerViewListener = null;

        componentContentsBannerViewData = sourceComponentContentsBannerViewData;
        componentContentsBannerViewListener = sourceComponentContentsBannerViewListener;

        initView();
    }

    @Override
    public void destroyView()
    {

    }

    @Override
    protected void initView()
    {
        int componentViewHeight = 0;
        FrameLayout.LayoutParams layoutParams;

        LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View componentView = null;

        // Only component type 9111 has a layout
        if(componentContentsBannerViewData.getComponentType() == ApplicationCommonData.COMPONENT_CONTENTS_BANNER_VIEW_DEFAULT)
        {
            componentView = layoutInflater.inflate(R.layout.component_contents_banner_view, this, true);
        }

        // With a positive configured width, DHUtil derives the pixel height from both width and
        // height; otherwise the height alone is taken as dp and converted to pixels.
        if(componentContentsBannerViewData.getCommonComponentData().getComponentWidth() > 0)
        {
            componentViewHeight = DHUtil.getComponentViewHeight(mContext, componentContentsBannerViewData.getCommonComponentData().getComponentWidth(), componentContentsBannerViewData.getCommonComponentData().getComponentHeight());
        }
        else
        {
            componentViewHeight = DHUtil.convertDp(mContext, componentContentsBannerViewData.getCommonComponentData().getComponentHeight());
        }


        // A zero or negative result falls back to WRAP_CONTENT, so the inflated content decides
        // the height.
        if(componentViewHeight > 0)
        {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, componentViewHeight);
        }
        else
        {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        componentView.setLayoutParams(layoutParams);

        //Margin처리
        layoutParams = new FrameLayout.LayoutParams(componentView.getLayoutParams());
        // The params copied just above keep the width and height chosen earlier, so adding the
        // four dp margins does not undo that size.
        layoutParams.setMargins(DHUtil.convertDp(mContext, componentContentsBannerViewData.getCommonComponentData().getComponentMargin().getMarginLeft()), DHUtil.convertDp(mContext, componentContentsBannerViewData.getCommonComponentData().getComponentMargin().getMarginTop()), DHUtil.convertDp(mContext, componentContentsBannerViewData.getCommonComponentData().getComponentMargin().getMarginRight()), DHUtil.convertDp(mContext, componentContentsBannerViewData.getCommonComponentData().getComponentMargin().getMarginBottom()));
        componentView.setLayoutParams(layoutParams);

        //Padding처리
        componentView.setPadding(DHUtil.convertDp(mContext, componentContentsBannerViewData.getCommonComponentData().getComponentPadding().getPaddingLeft()), DHUtil.convertDp(mContext, componentContentsBannerViewData.getCommonComponentData().getComponentPadding().getPaddingTop()), DHUtil.convertDp(mContext, componentContentsBannerViewData.getCommonComponentData().getComponentPadding().getPaddingRight()), DHUtil.convertDp(mContext, componentContentsBannerViewData.getCommonComponentData().getComponentPadding().getPaddingBottom()));

        //Component BackGround Color 처리
        componentView.setBackgroundColor(Color.parseColor(componentContentsBannerViewData.getCommonComponentData().getComponentBackgroundColor()));

        // Arrow buttons start invisible until setContentsBannerList knows there is more than one
        // item; INVISIBLE still keeps their space in the layout.
        if(componentContentsBannerViewData.getComponentType() == ApplicationCommonData.COMPONENT_CONTENTS_BANNER_VIEW_DEFAULT)
        {
            rightImageButton = (ImageButton) componentView.findViewById(R.id.component_contents_banner_right_button);
            leftImageButton = (ImageButton) componentView.findViewById(R.id.component_contents_banner_left_button);

            // The tag is what onClick checks to tell the two arrows apart.
            rightImageButton.setTag("nextContentsBannerView");
            rightImageButton.setOnClickListener(this);

            leftImageButton.setTag("previousContentsBannerView");
            leftImageButton.setOnClickListener(this);

            rightImageButton.setVisibility(View.INVISIBLE);
            leftImageButton.setVisibility(View.INVISIBLE);
        }


        contentsBannerViewPager = (InfiniteViewPager) componentView.findViewById(R.id.component_contents_banner_viewpager);
        // The pager gets the same parsed background colour as the component.
        contentsBannerViewPager.setBackgroundColor(Color.parseColor(componentContentsBannerViewData.getCommonComponentData().getComponentBackgroundColor()));
        // Only onPageSelected does any work here; it records the settled page so the arrow buttons
        // step from the right place.
        contentsBannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                currentContentsBannerViewPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int i)
            {

            }
        });
    }

    @Override
    public void reloadView()
    {

    }

    @Override
    public void startView()
    {

    }

    @Override
    public void stopView()
    {

    }

    /**
     * Replaces the banner content and returns to page 0; for example, a three-item list enables
     * swiping and shows both arrows, a one-item list disables swiping and hides them, and an empty
     * list leaves the pager without an adapter.
     */
    public void setContentsBannerList(List<ContentsBannerInfoItem> sourceContentsBannerInfoItemList)
    {
        ContentsBannerViewPagerLoopAdapter contentsBannerViewPagerLoopAdapter;
        PagerAdapter pagerAdapter;

        contentsBannerInfoItemList = sourceContentsBannerInfoItemList;
        // The old adapter and its page views are dropped first, so the previous banners never stay
        // behind the new list or an empty one.
        contentsBannerViewPager.setAdapter(null);
        contentsBannerViewPager.removeAllViews();

        if(contentsBannerInfoItemList.size() > 0)
        {
            contentsBannerViewPagerLoopAdapter = new ContentsBannerViewPagerLoopAdapter(mContext, contentsBannerInfoItemList, this);
            // The pager is given the wrapper, not the loop adapter, so the positions it reports
            // are the wrapper's.
            pagerAdapter = new InfinitePagerAdapterWrapper(contentsBannerViewPagerLoopAdapter);
            contentsBannerViewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();

            if(contentsBannerInfoItemList.size() > 1)
            {
                contentsBannerViewPager.setPagingEnabled(true);
                rightImageButton.setVisibility(View.VISIBLE);
                leftImageButton.setVisibility(View.VISIBLE);
            }
            else
            {
                contentsBannerViewPager.setPagingEnabled(false);
                rightImageButton.setVisibility(View.INVISIBLE);
                leftImageButton.setVisibility(View.INVISIBLE);
            }

            // Each new list starts from the first position, whatever page the previous list was
            // on.
            currentContentsBannerViewPosition = 0;
            contentsBannerViewPager.setCurrentItem(currentContentsBannerViewPosition);
        }
        else
        {
            rightImageButton.setVisibility(View.INVISIBLE);
            leftImageButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Animates one page forward from the tracked position.
     */
    private void nextContents()
    {
        contentsBannerViewPager.setNextItem(currentContentsBannerViewPosition, true);
    }

    /**
     * Animates one page back from the tracked position.
     */
    private void previousContents()
    {
        contentsBannerViewPager.setPreviousItem(currentContentsBannerViewPosition, true);
    }

    /**
     * Dispatches arrow clicks. A shared last-click time is kept on the application object, so any
     * click that comes within MIN_CLICK_INTERVAL of the previous recorded click is ignored.
     */
    @Override
    public void onClick(View view)
    {
        if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL)
        {
            return;
        }

        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Clicks from views carrying any other tag fall through without effect.
        if(view.getTag() == "nextContentsBannerView")
        {
            nextContents();
        }
        else if(view.getTag() == "previousContentsBannerView")
        {
            previousContents();
        }
    }

    /**
     * Adapter callback for a tap on a banner button; it prepends this component and passes the
     * rest through unchanged.
     */
    @Override
    public void onClickContentsBannerView(ContentsBannerViewPagerLoopAdapter sourceContentsBannerViewPagerLoopAdapter, ContentsBannerView sourceContentsBannerView, ContentsBannerViewButton sourceContentsBannerViewButton, ContentsBannerButtonItem sourceContentsBannerButtonItem)
    {
        if(null != componentContentsBannerViewListener)
        {
            componentContentsBannerViewListener.onClickComponentContentsBannerView(this, sourceContentsBannerViewPagerLoopAdapter, sourceContentsBannerView, sourceContentsBannerViewButton, sourceContentsBannerButtonItem);
        }
    }
}
