package com.dh.carouselbannerviewpager;

import android.content.Context;
import android.util.AttributeSet;

import com.dh.infiniteviewpager.InfiniteViewPager;

/**
 * The endless pager of the rolling (carousel) banner. Its owner starts it at getOffsetAmount()
 * and rolls it on a timer with setNextItem from the position last reported to onPageSelected.
 */
public class CarouselBannerViewPager extends InfiniteViewPager {

    public CarouselBannerViewPager(Context context) {
        super(context);
    }

    public CarouselBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
