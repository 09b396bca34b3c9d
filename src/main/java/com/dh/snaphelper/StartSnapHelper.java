/*
 * findSnapView picks the item that should settle at the start, and calculateDistanceToFinalSnap
 * returns how far to scroll so that item's decorated start meets the start padding. SnapHelper
 * calls both when scrolling comes to rest. The two OrientationHelper fields are cached for one
 * layout manager and rebuilt when a different one is passed.
 */
package com.dh.snaphelper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a linear list so that an item's start lines up with the list's start (after its padding),
 * where LinearSnapHelper would center it. Once the last item is fully shown nothing snaps, so the
 * end of the list can be reached.
 */
public class StartSnapHelper extends LinearSnapHelper {
    private OrientationHelper mHorizontalHelper;
    private OrientationHelper mVerticalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHorizontalHelper(layoutManager);
            // Positive when the item starts after the padding, so the list scrolls forward; e.g. a
            // decorated start of 120 with 16 px padding gives 104.
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        // Each axis is checked on its own; for a list that scrolls one way, the other entry stays
        // 0.
        if (layoutManager.canScrollVertically()) {
            OrientationHelper helper = getVerticalHelper(layoutManager);
            out[1] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            // Other layout managers keep LinearSnapHelper's centring.
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        OrientationHelper helper = layoutManager.canScrollHorizontally()
                ? getHorizontalHelper(layoutManager) : getVerticalHelper(layoutManager);

        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // Null means no snap: nothing is laid out, or the last item is already fully visible.
        if (firstPosition == RecyclerView.NO_POSITION
                || linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            return null;
        }
        View firstView = layoutManager.findViewByPosition(firstPosition);
        if (firstView == null) {
            return null;
        }
        // The first item wins while at least half of it is shown, else the one after it.
        int shownPart = helper.getDecoratedEnd(firstView) - helper.getStartAfterPadding();
        // Example: a 200 px item whose end lies 90 px past the start padding shows 90, less than
        // 100, so the next item is chosen.
        if (shownPart >= helper.getDecoratedMeasurement(firstView) / 2) {
            return firstView;
        }
        // Null here, for a next item that is not laid out, also means no snap.
        return layoutManager.findViewByPosition(firstPosition + 1);
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        // Rebuilt when the RecyclerView is given a different layout manager, since a helper
        // measures against the one it was made for.
        if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mVerticalHelper == null || mVerticalHelper.getLayoutManager() != layoutManager) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }
}
