/*
 * Shows a looping carousel banner in a CarouselBannerViewPager that advances by itself on a timer.
 * initView builds the layout from the component data, and setCarouselBannerList installs a looping
 * adapter wrapped in InfinitePagerAdapterWrapper, starting at the pager's offset position. A
 * Handler and Runnable pair moves one page per tick and reposts itself, while the page listener
 * restarts the countdown when scrolling settles. A press on a banner pauses rolling, and a click
 * resumes it and passes the item to the optional listener. startView and stopView resume and pause
 * rolling, and destroyView clears it.
 */
package com.taldadex.durian.Components;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.dh.carouselbannerviewpager.CarouselBannerViewPager;
import com.dh.infiniteviewpager.InfinitePagerAdapterWrapper;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.CarouselBanner.CarouselBannerInfoItem;
import com.taldadex.durian.Components.CarouselBanner.CarouselBannerView;
import com.taldadex.durian.Components.CarouselBanner.CarouselBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.ComponentData.ComponentCarouselBannerViewData;
import com.taldadex.durian.R;

import java.util.List;

public class ComponentCarouselBannerView extends GenericComponentView implements CarouselBannerViewPagerLoopAdapter.CarouselBannerViewPagerLoopAdapterListener {
    /**
     * Receives carousel clicks together with the adapter, the banner view and its item.
     */
    public interface ComponentCarouselBannerViewListener {
        void onClickComponentCarouselBannerView(ComponentCarouselBannerView view, CarouselBannerViewPagerLoopAdapter carouselBannerViewPagerLoopAdapter, CarouselBannerView carouselBannerView, CarouselBannerInfoItem carouselBannerInfoItem);
    }

    private ComponentCarouselBannerViewData componentCarouselBannerViewData;
    private ComponentCarouselBannerViewListener componentCarouselBannerViewListener = null;
    private CarouselBannerViewPager carouselBannerViewPager;
    private List<CarouselBannerInfoItem> carouselBannerInfoItemList;	// 그리는 배너 아이템 정보 리스트

    /**
     * Page last reported by onPageSelected; autoNextCarouselBanner advances from this index.
     */
    private int currentCarouselBannerViewPosition = 0;
    /**
     * Timer pieces created in initView, which the constructor always runs before returning.
     */
    private Handler carouselBannerTimerHandler;
    private Runnable carouselBannerTimerRunnable;

    /**
     * Data is stored before initView runs because initView reads it; a null listener keeps the
     * default null.
     */
    public ComponentCarouselBannerView(Context context, String name, int handler, ComponentCarouselBannerViewData componentCarouselBannerViewData, ComponentCarouselBannerViewListener componentCarouselBannerViewListener) {
        super(context, name, handler);

        this.componentCarouselBannerViewData = componentCarouselBannerViewData;

        if (componentCarouselBannerViewListener != null) {
            this.componentCarouselBannerViewListener = componentCarouselBannerViewListener;
        }

        initView();
    }

    @Override
    protected void initView() {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;

        // 9111 타입만 레이아웃을 생성한다.
        if (componentCarouselBannerViewData.getComponentType() == ApplicationCommonData.COMPONENT_CAROUSEL_BANNER_VIEW_DEFAULT) {
            // Only the default carousel type inflates a layout, attached directly to this view.
            view = inflater.inflate(R.layout.component_carousel_banner_view, this, true);
        }
        else if (componentCarouselBannerViewData.getComponentType() == ApplicationCommonData.COMPONENT_CAROUSEL_BANNER_VIEW_TYPE1) {

        }
        else if (componentCarouselBannerViewData.getComponentType() == ApplicationCommonData.COMPONENT_CAROUSEL_BANNER_VIEW_TYPE2) {

        }
        else {

        }

        // A positive width lets DHUtil derive the height from width and height; otherwise the
        // height is converted from dp, for example width 0 and height 80 gives convertDp(80).
        int tempCarouselBannerViewHeight = 0;
        if (componentCarouselBannerViewData.getCommonComponentData().getComponentWidth() > 0) { // '0'보다 크면 원본 이미지의 위치 Rect 환산으로 계산한다.
            tempCarouselBannerViewHeight =
                    DHUtil.getComponentViewHeight(
                            mContext,
                            componentCarouselBannerViewData.getCommonComponentData().getComponentWidth(),
                            componentCarouselBannerViewData.getCommonComponentData().getComponentHeight()
                    );
        }
        else {

            tempCarouselBannerViewHeight = DHUtil.convertDp(mContext, componentCarouselBannerViewData.getCommonComponentData().getComponentHeight());
        }

        // A height of 0 or less falls back to WRAP_CONTENT.
        if (tempCarouselBannerViewHeight > 0) {
            view.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    tempCarouselBannerViewHeight
            ));
        }
        else {
            view.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            ));
        }

        // Margins are passed through as given, with no convertDp step.
        FrameLayout.LayoutParams tempLayoutParams = new FrameLayout.LayoutParams(view.getLayoutParams());
        tempLayoutParams.setMargins(
                componentCarouselBannerViewData.getCommonComponentData().getComponentMargin().getMarginLeft(),
                componentCarouselBannerViewData.getCommonComponentData().getComponentMargin().getMarginTop(),
                componentCarouselBannerViewData.getCommonComponentData().getComponentMargin().getMarginRight(),
                componentCarouselBannerViewData.getCommonComponentData().getComponentMargin().getMarginBottom()
        );
        view.setLayoutParams(tempLayoutParams);

        // Padding values are likewise applied as plain pixels.
        view.setPadding(
                componentCarouselBannerViewData.getCommonComponentData().getComponentPadding().getPaddingLeft(),
                componentCarouselBannerViewData.getCommonComponentData().getComponentPadding().getPaddingTop(),
                componentCarouselBannerViewData.getCommonComponentData().getComponentPadding().getPaddingRight(),
                componentCarouselBannerViewData.getCommonComponentData().getComponentPadding().getPaddingBottom()
        );

        // Color.parseColor throws IllegalArgumentException if the colour string cannot be parsed.
        view.setBackgroundColor(Color.parseColor(componentCarouselBannerViewData.getCommonComponentData().getComponentBackgroundColor()));



        // 배너 이미지 슬라이딩 컨트롤 :
        if (componentCarouselBannerViewData.getComponentType() == ApplicationCommonData.COMPONENT_CAROUSEL_BANNER_VIEW_TYPE1) {

        }
        else if (componentCarouselBannerViewData.getComponentType() == ApplicationCommonData.COMPONENT_CAROUSEL_BANNER_VIEW_DEFAULT) {

        }
        else if (componentCarouselBannerViewData.getComponentType() == ApplicationCommonData.COMPONENT_CAROUSEL_BANNER_VIEW_TYPE2) {

        }
        else {

        }

        carouselBannerViewPager = view.findViewById(R.id.component_carousel_banner_viewpager);
        carouselBannerViewPager.setBackgroundColor(Color.parseColor(componentCarouselBannerViewData.getCommonComponentData().getComponentBackgroundColor()));
        carouselBannerViewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tracks manual swipes so the next timed move continues from the page now shown.
                currentCarouselBannerViewPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == androidx.viewpager.widget.ViewPager.SCROLL_STATE_DRAGGING) {

                }
                else {
                    if (state == androidx.viewpager.widget.ViewPager.SCROLL_STATE_IDLE) {
                        // When any scroll comes to rest, the queued tick is replaced, restarting a
                        // full rolling interval.
                        startNextCarouselBannerView();
                    }
                }
            }
        });

        // Bound to the looper of the constructing thread, so ticks run there.
        carouselBannerTimerHandler = new Handler();
        carouselBannerTimerRunnable = new Runnable() {
            @Override
            public void run() {
                autoNextCarouselBanner();
            }
        };



    }

    @Override
    public void startView() {

        // No effect until a list of two or more items has been set.
        startNextCarouselBannerView();

    }

    @Override
    public void stopView() {

        stopNextCarouselBannerView();

    }

    @Override
    public void reloadView() {

    }

    @Override
    public void destroyView() {

        // Cancels the pending tick before the pager reference is cleared, so no tick runs against
        // a null pager.
        if (carouselBannerTimerHandler != null) {
            carouselBannerTimerHandler.removeCallbacks(carouselBannerTimerRunnable);
        }

        carouselBannerViewPager.setAdapter(null);
        carouselBannerViewPager.removeAllViews();
        carouselBannerViewPager = null;

    }

    public void startNextCarouselBannerView() {
        // A null list, one item or an empty list means no rolling.
        if (carouselBannerInfoItemList != null && carouselBannerInfoItemList.size() > 1) { // 배너일 때만 동작(최소 2개 이상)
            // removeMessages(0) also removes runnables queued by postDelayed, whose what is 0, so
            // at most one tick is pending.
            carouselBannerTimerHandler.removeMessages(0);
            carouselBannerTimerHandler.postDelayed(carouselBannerTimerRunnable, componentCarouselBannerViewData.getCarouselBannerViewRollingTime());
        }
    }

    public void stopNextCarouselBannerView() {
        carouselBannerTimerHandler.removeMessages(0);
    }

    public void setCarouselBannerList(List<CarouselBannerInfoItem> carouselBannerInfoItemList) {

        // Stored first so the size check in startNextCarouselBannerView sees the new list.
        this.carouselBannerInfoItemList = carouselBannerInfoItemList;
        boolean isPagingEnabled = true;

        // Detaches the previous adapter and its pages before the new list is installed.
        carouselBannerViewPager.setAdapter(null);
        carouselBannerViewPager.removeAllViews();

        // An empty list leaves the pager without an adapter.
        if (this.carouselBannerInfoItemList.size() > 0) {
            CarouselBannerViewPagerLoopAdapter carouselBannerViewPagerLoopAdapter =
                    new CarouselBannerViewPagerLoopAdapter(
                            mContext,
                            this.carouselBannerInfoItemList,
                            this
                    );

            // The loop adapter builds the carousel pages and sends presses and clicks back here;
            // the wrapper provides looping positions.
            PagerAdapter wrappedAdapter = new InfinitePagerAdapterWrapper(carouselBannerViewPagerLoopAdapter);
            carouselBannerViewPager.setAdapter(wrappedAdapter);
            wrappedAdapter.notifyDataSetChanged();

            // With a single item, swiping is disabled and no timer starts.
            if (this.carouselBannerInfoItemList.size() > 1) {
                isPagingEnabled = true;
                startNextCarouselBannerView();
            }
            else {
                isPagingEnabled = false;
            }

            carouselBannerViewPager.setPagingEnabled(isPagingEnabled);

            // Starts at the position getOffsetAmount reports on the pager, not at 0, and keeps
            // that same value as the tracked position.
            this.currentCarouselBannerViewPosition = carouselBannerViewPager.getOffsetAmount();
            carouselBannerViewPager.setCurrentItem(currentCarouselBannerViewPosition);
        }
    }

    /**
     * 캐러셀 배너의 auto 이동
     */
    private void autoNextCarouselBanner() {
        // Advances one animated page from the stored position and reposts itself, so rolling
        // continues until a removal call clears the queued tick.
        carouselBannerViewPager.setNextItem(currentCarouselBannerViewPosition, true);
        carouselBannerTimerHandler.postDelayed(carouselBannerTimerRunnable, componentCarouselBannerViewData.getCarouselBannerViewRollingTime());
    }

    @Override
    public void onPressedCarouselBannerView(CarouselBannerViewPagerLoopAdapter carouselBannerViewPagerLoopAdapter, CarouselBannerView carouselBannerView) {
        // Holding a banner pauses rolling so the page stays under the finger.
        stopNextCarouselBannerView();
    }

    @Override
    public void onClickCarouselBannerView(CarouselBannerViewPagerLoopAdapter carouselBannerViewPagerLoopAdapter, CarouselBannerView carouselBannerView, CarouselBannerInfoItem carouselBannerInfoItem) {
        // Resumes rolling before notifying the outer listener, which receives this view, the
        // adapter, the tapped view and its item.
        startNextCarouselBannerView();
        if (componentCarouselBannerViewListener != null) {
            componentCarouselBannerViewListener.onClickComponentCarouselBannerView(this, carouselBannerViewPagerLoopAdapter, carouselBannerView, carouselBannerInfoItem);
        }
    }
}
