/*
 * Wraps a PagerAdapter so that ViewPager sees Integer.MAX_VALUE positions when there are two or
 * more real pages. Each position-based call is passed on after mapping through getRealPosition,
 * while calls that take only an object or a container pass straight through. The wrapped adapter
 * therefore sees only positions 0 to count - 1. The object it returns from instantiateItem comes
 * back to it unchanged in destroyItem and isViewFromObject.
 */
package com.dh.infiniteviewpager;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Repeats the wrapped adapter's pages without end: page p of this adapter is page p modulo the
 * real count of the wrapped one. With fewer than two real pages nothing repeats.
 */
public class InfinitePagerAdapterWrapper extends PagerAdapter {
    private final PagerAdapter mAdapter;

    public InfinitePagerAdapterWrapper(PagerAdapter adapter) {
        mAdapter = adapter;
    }

    public int getRealCount() {
        return mAdapter.getCount();
    }

    /**
     * The real page shown at this position.
     */
    public int getRealPosition(int position) {
        int realCount = getRealCount();
        // floorMod keeps negative positions in range: with 3 real pages, 302 maps to 2 and -1 maps
        // to 2; a count of 0 returns 0 instead of reaching the ArithmeticException floorMod throws
        // for a zero divisor.
        return realCount == 0 ? 0 : Math.floorMod(position, realCount);
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        // With one real page the pager holds just that page and cannot be swiped onward; with
        // none, it is empty.
        return realCount > 1 ? Integer.MAX_VALUE : realCount;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return mAdapter.instantiateItem(container, getRealPosition(position));
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mAdapter.destroyItem(container, getRealPosition(position), object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return mAdapter.isViewFromObject(view, object);
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        mAdapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        mAdapter.finishUpdate(container);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mAdapter.setPrimaryItem(container, getRealPosition(position), object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return mAdapter.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mAdapter.getPageTitle(getRealPosition(position));
    }

    @Override
    public float getPageWidth(int position) {
        return mAdapter.getPageWidth(getRealPosition(position));
    }

    @Override
    public Parcelable saveState() {
        return mAdapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        mAdapter.restoreState(state, loader);
    }
}
