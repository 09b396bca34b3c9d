package com.dh.infiniteviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

import com.dh.util.CustomHorizontalViewPager;

/**
 * Pager for banners. With an InfinitePagerAdapterWrapper it starts in the middle of the endless
 * run of pages (getOffsetAmount), so it can be swiped either way without end. getCurrentItem and
 * setCurrentItem speak in real pages (0 to getRealCount() - 1); the page change listeners get the
 * pager's own positions, which setNextItem and setPreviousItem also accept.
 */
public class InfiniteViewPager extends CustomHorizontalViewPager {
    /**
     * Rounds of the real pages before the start page; enough for any run of swipes and small
     * enough that page offsets stay exact.
     */
    private static final int OFFSET_ROUNDS = 100;

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof InfinitePagerAdapterWrapper) {
            super.setCurrentItem(getOffsetAmount(), false);
        }
    }

    public int getRealCount() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof InfinitePagerAdapterWrapper) {
            return ((InfinitePagerAdapterWrapper) adapter).getRealCount();
        }
        return adapter != null ? adapter.getCount() : 0;
    }

    /**
     * The pager position of the first real page when an endless adapter is set, else 0. It is a
     * whole number of rounds, so it also stands for real page 0.
     */
    public int getOffsetAmount() {
        if (getAdapter() instanceof InfinitePagerAdapterWrapper && getRealCount() > 1) {
            return getRealCount() * OFFSET_ROUNDS;
        }
        return 0;
    }

    @Override
    public int getCurrentItem() {
        return toRealPosition(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * Goes to the real page item (taken modulo the real count) by the shorter way round.
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        int realCount = getRealCount();
        if (!(getAdapter() instanceof InfinitePagerAdapterWrapper) || realCount < 2) {
            super.setCurrentItem(item, smoothScroll);
            return;
        }
        int delta = Math.floorMod(item, realCount) - getCurrentItem();
        if (delta > realCount / 2) {
            delta -= realCount;
        } else if (delta < -realCount / 2) {
            delta += realCount;
        }
        super.setCurrentItem(super.getCurrentItem() + delta, smoothScroll);
    }

    /**
     * Shows the page after the given one; position may be a real page or a pager position, as
     * reported to onPageSelected.
     */
    public void setNextItem(int position, boolean smoothScroll) {
        moveFrom(position, 1, smoothScroll);
    }

    public void setPreviousItem(int position, boolean smoothScroll) {
        moveFrom(position, -1, smoothScroll);
    }

    private void moveFrom(int position, int step, boolean smoothScroll) {
        int realCount = getRealCount();
        if (realCount == 0) {
            return;
        }
        if (!(getAdapter() instanceof InfinitePagerAdapterWrapper)) {
            // A plain adapter has ends: the page after the last is the first, and back again.
            super.setCurrentItem(Math.floorMod(position + step, realCount), smoothScroll);
            return;
        }
        // The real page of position is taken as the current one; the move is one page on from the
        // page now shown, whichever way round position was given.
        int target = Math.floorMod(position + step, realCount);
        int delta = Math.floorMod(target - getCurrentItem(), realCount);
        if (step < 0 && delta != 0) {
            delta -= realCount;
        }
        super.setCurrentItem(super.getCurrentItem() + delta, smoothScroll);
    }

    private int toRealPosition(int position) {
        if (getAdapter() instanceof InfinitePagerAdapterWrapper) {
            return ((InfinitePagerAdapterWrapper) getAdapter()).getRealPosition(position);
        }
        return position;
    }
}
