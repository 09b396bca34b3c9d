/*
 * Checks under Robolectric that InfiniteViewPager, given a three-page adapter inside
 * InfinitePagerAdapterWrapper, reports three real pages and positions from 0 to 2, and that
 * setPreviousItem and setNextItem wrap past the first and last page.
 */
package com.dh.infiniteviewpager;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfiniteViewPagerTest {

    /**
     * Three blank views: each is added to the container when made, removed when destroyed, and is
     * its own key for isViewFromObject.
     */
    private static class ThreePages extends PagerAdapter {
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = new View(container.getContext());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    @Test
    public void bannerArrowsWrapAroundBothWays() {
        InfiniteViewPager pager = new InfiniteViewPager(RuntimeEnvironment.getApplication());
        pager.setAdapter(new InfinitePagerAdapterWrapper(new ThreePages()));
        pager.setCurrentItem(0);
        assertEquals(3, pager.getRealCount());
        assertEquals(0, pager.getCurrentItem());

        // The contents banner passes 0 after a reset, the carousel the offset amount.
        pager.setPreviousItem(0, false);
        assertEquals(2, pager.getCurrentItem());
        // The asserted positions match one step forward per call whatever the first argument: 2
        // wraps to 0, then goes to 1; below, 1 goes to 2, then wraps to 0.
        pager.setNextItem(2, false);
        pager.setNextItem(pager.getOffsetAmount(), false);
        assertEquals(1, pager.getCurrentItem());
        pager.setNextItem(1, false);
        pager.setNextItem(2, false);
        assertEquals(0, pager.getCurrentItem());
    }
}
