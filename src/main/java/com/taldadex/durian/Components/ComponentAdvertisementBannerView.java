/*
 * Shows a horizontally paging, looping advertisement banner that advances by itself on a timer.
 * initView builds the layout from the component data, and setAdvertisementBannerList then installs
 * a looping adapter wrapped in InfinitePagerAdapterWrapper. A Handler and Runnable pair forms the
 * timer: each tick moves one page and reposts itself, and the page listener restarts the countdown
 * whenever scrolling settles. Pressing a banner stops the timer, and clicking restarts it and
 * forwards the click to the optional listener. startView and stopView resume and pause the
 * rolling, and destroyView clears it for good.
 */
package com.taldadex.durian.Components;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.dh.infiniteviewpager.InfinitePagerAdapterWrapper;
import com.dh.infiniteviewpager.InfiniteViewPager;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentData.ComponentAdvertisementViewData;
import com.taldadex.durian.R;

import java.util.List;

public class ComponentAdvertisementBannerView extends GenericComponentView implements AdvertisementBannerViewPagerLoopAdapter.AdvertisementBannerViewPagerLoopAdapterListener{
    /**
     * Receives banner clicks together with the adapter, the banner view and the item that was
     * tapped.
     */
    public interface ComponentAdvertisementBannerViewListener {
        void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView view, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem);
    }

    private ComponentAdvertisementViewData componentAdvertisementViewData;
    private ComponentAdvertisementBannerViewListener componentAdvertisementBannerViewListener = null;
    private InfiniteViewPager advertisementBannerViewPager;
    private List<AdvertisementInfoItem> advertisementInfoItemList;	// 그리는 배너 아이템 정보 리스트

    /**
     * Last page index reported by onPageSelected; autoNextAdvertisement advances from this value.
     */
    private int currentAdvertisementBannerViewPosition = 0;
    /**
     * Handler and Runnable together form the rolling timer; both are created in initView, so the
     * start and stop methods depend on the constructor having run initView.
     */
    private Handler advertisementTimerHandler;
    private Runnable advertisementTimerRunnable;

    /**
     * A null listener leaves the field at its default null, and clicks are then handled only
     * internally.
     */
    public ComponentAdvertisementBannerView(Context context, String name, int handler, ComponentAdvertisementViewData componentAdvertisementViewData, ComponentAdvertisementBannerViewListener componentAdvertisementBannerViewListener) {
        super(context, name, handler);

        this.componentAdvertisementViewData = componentAdvertisementViewData;

        if (componentAdvertisementBannerViewListener != null) {
            this.componentAdvertisementBannerViewListener = componentAdvertisementBannerViewListener;
        }

        // Called last so that the view data is already assigned when initView reads it.
        initView();
    }

    @Override
    protected void initView() {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;

        // 9111 타입만 레이아웃을 생성한다.
        if (componentAdvertisementViewData.getComponentType() == ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT) {
            // Only the default component type inflates a layout, attaching it directly to this
            // view.
            view = inflater.inflate(R.layout.component_advertisement_banner_view, this, true);
        }
        else if (componentAdvertisementViewData.getComponentType() == ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_TYPE1) {

        }
        else if (componentAdvertisementViewData.getComponentType() == ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_TYPE2) {

        }
        else {

        }

        // When a width is given, DHUtil derives the height from width and height; otherwise the
        // height is taken as dp, so width 0 and height 120 gives convertDp(120) pixels.
        int tempImageViewHeight = 0;
        if (componentAdvertisementViewData.getCommonComponentData().getComponentWidth() > 0) { // '0'보다 크면 원본 이미지의 위치 Rect 환산으로 계산한다.
            tempImageViewHeight =
                    DHUtil.getComponentViewHeight(
                            mContext,
                            componentAdvertisementViewData.getCommonComponentData().getComponentWidth(),
                            componentAdvertisementViewData.getCommonComponentData().getComponentHeight()
                    );
        }
        else {

            tempImageViewHeight = DHUtil.convertDp(mContext, componentAdvertisementViewData.getCommonComponentData().getComponentHeight());
        }

        // A computed height of 0 or less, for example width 0 and height 0, falls back to
        // WRAP_CONTENT.
        if (tempImageViewHeight > 0) {
            view.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    tempImageViewHeight
            ));
        }
        else {
            view.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            ));
        }

        // Copies the height just chosen into new params so the dp-converted margins can be added
        // without losing it.
        FrameLayout.LayoutParams tempLayoutParams = new FrameLayout.LayoutParams(view.getLayoutParams());
        tempLayoutParams.setMargins(
                DHUtil.convertDp(mContext, componentAdvertisementViewData.getCommonComponentData().getComponentMargin().getMarginLeft()),
                DHUtil.convertDp(mContext, componentAdvertisementViewData.getCommonComponentData().getComponentMargin().getMarginTop()),
                DHUtil.convertDp(mContext, componentAdvertisementViewData.getCommonComponentData().getComponentMargin().getMarginRight()),
                DHUtil.convertDp(mContext, componentAdvertisementViewData.getCommonComponentData().getComponentMargin().getMarginBottom())
        );
        view.setLayoutParams(tempLayoutParams);

        view.setPadding(
                DHUtil.convertDp(mContext, componentAdvertisementViewData.getCommonComponentData().getComponentPadding().getPaddingLeft()),
                DHUtil.convertDp(mContext, componentAdvertisementViewData.getCommonComponentData().getComponentPadding().getPaddingTop()),
                DHUtil.convertDp(mContext, componentAdvertisementViewData.getCommonComponentData().getComponentPadding().getPaddingRight()),
                DHUtil.convertDp(mContext, componentAdvertisementViewData.getCommonComponentData().getComponentPadding().getPaddingBottom())
        );

        // Color.parseColor throws IllegalArgumentException if the background colour string cannot
        // be parsed.
        view.setBackgroundColor(Color.parseColor(componentAdvertisementViewData.getCommonComponentData().getComponentBackgroundColor()));



        // 배너 이미지 슬라이딩 컨트롤 :
        if (componentAdvertisementViewData.getComponentType() == ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_TYPE1) {

        }
        else if (componentAdvertisementViewData.getComponentType() == ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT) {

        }
        else if (componentAdvertisementViewData.getComponentType() == ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_TYPE2) {

        }
        else {

        }

        advertisementBannerViewPager = view.findViewById(R.id.component_advertisement_banner_viewpager);
        advertisementBannerViewPager.setBackgroundColor(Color.parseColor(componentAdvertisementViewData.getCommonComponentData().getComponentBackgroundColor()));
        advertisementBannerViewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the timer in step with manual swipes, so the next automatic move continues
                // from the page the user left.
                currentAdvertisementBannerViewPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // While dragging, nothing is done here; a press on a banner has already stopped
                // the timer through onPressedAdvertisementView.
                if (state == androidx.viewpager.widget.ViewPager.SCROLL_STATE_DRAGGING) {

                }
                else {
                    if (state == androidx.viewpager.widget.ViewPager.SCROLL_STATE_IDLE) {
                        // Each time a scroll settles, automatic or manual, the pending tick is
                        // replaced, so a full rolling interval always follows the last movement.
                        startNextAdvertisementBannerView();
                    }
                }
            }
        });

        // The no-argument Handler is bound to the looper of the thread that runs the constructor,
        // so ticks run on that thread.
        advertisementTimerHandler = new Handler();
        advertisementTimerRunnable = new Runnable() {
            @Override
            public void run() {
                autoNextAdvertisement();
            }
        };



    }

    @Override
    public void startView() {

        // Only restarts rolling if a list with at least two items has already been set.
        startNextAdvertisementBannerView();

    }

    @Override
    public void stopView() {

        stopNextAdvertisementBannerView();

    }

    @Override
    public void reloadView() {

    }

    @Override
    public void destroyView() {

        // Removes any pending tick so the runnable cannot touch the pager after it is released.
        if (advertisementTimerHandler != null) {
            advertisementTimerHandler.removeCallbacks(advertisementTimerRunnable);
        }

        advertisementBannerViewPager.setAdapter(null);
        advertisementBannerViewPager.removeAllViews();
        // The pager reference is dropped here, so destroyView has to be the last call on this
        // view.
        advertisementBannerViewPager = null;

    }

    public void startNextAdvertisementBannerView() {
        // Does nothing until setAdvertisementBannerList has supplied a list, and nothing for a
        // list of zero or one item.
        if (advertisementInfoItemList != null && advertisementInfoItemList.size() > 1) { // 배너일 때만 동작(최소 2개 이상)
            // removeMessages(0) drops pending posts whose what is 0, which includes runnables from
            // postDelayed, so repeated calls leave only one tick queued.
            advertisementTimerHandler.removeMessages(0);
            advertisementTimerHandler.postDelayed(advertisementTimerRunnable, componentAdvertisementViewData.getAdvertisementViewRollingTime());
        }
    }

    public void stopNextAdvertisementBannerView() {
        advertisementTimerHandler.removeMessages(0);
    }

    public void setAdvertisementBannerList(List<AdvertisementInfoItem> advertisementInfoItemList) {

        // Assigned before any timer call because startNextAdvertisementBannerView reads this field
        // for its size check.
        this.advertisementInfoItemList = advertisementInfoItemList;
        boolean isPagingEnabled = true;

        // Detaches the previous adapter and its page views before a new list is installed.
        advertisementBannerViewPager.setAdapter(null);
        advertisementBannerViewPager.removeAllViews();

        // An empty list leaves the pager without an adapter.
        if (this.advertisementInfoItemList.size() > 0) {
            AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter =
                    new AdvertisementBannerViewPagerLoopAdapter(
                            mContext,
                            this.advertisementInfoItemList,
                            this
                    );

            // The loop adapter builds the banner pages and reports presses and clicks back to this
            // view; the wrapper supplies the looping page positions.
            PagerAdapter wrappedAdapter = new InfinitePagerAdapterWrapper(advertisementBannerViewPagerLoopAdapter);
            advertisementBannerViewPager.setAdapter(wrappedAdapter);
            wrappedAdapter.notifyDataSetChanged();

            // A single banner gets neither swiping nor a timer.
            if (this.advertisementInfoItemList.size() > 1) {
                isPagingEnabled = true;
                startNextAdvertisementBannerView();
            }
            else {
                isPagingEnabled = false;
            }

            advertisementBannerViewPager.setPagingEnabled(isPagingEnabled);

            // Each new list starts again from position 0.
            this.currentAdvertisementBannerViewPosition = 0;
            advertisementBannerViewPager.setCurrentItem(currentAdvertisementBannerViewPosition);
        }
    }

    /**
     * 광고 배너의 auto 이동
     */
    private void autoNextAdvertisement() {
        // Moves one page with animation from the stored position and then reposts itself, so
        // rolling continues until a removal call clears the queued tick.
        advertisementBannerViewPager.setNextItem(currentAdvertisementBannerViewPosition, true);
        advertisementTimerHandler.postDelayed(advertisementTimerRunnable, componentAdvertisementViewData.getAdvertisementViewRollingTime());
    }

    @Override
    public void onPressedAdvertisementView(AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView) {
        // Holding a banner pauses rolling so it does not slide away under the finger.
        stopNextAdvertisementBannerView();
    }

    @Override
    public void onClickAdvertisementView(AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        // The timer is restarted before the outer listener runs, so rolling resumes even if that
        // listener does not return at once.
        startNextAdvertisementBannerView();
        if (componentAdvertisementBannerViewListener != null) {
            componentAdvertisementBannerViewListener.onClickComponentAdvertisementBannerView(this, advertisementBannerViewPagerLoopAdapter, advertisementBannerView, advertisementInfoItem);
        }
    }
}
