/*
 * Linear layout manager whose smooth scrolls settle the target item near the top of the list. Each
 * call to smoothScrollToPosition builds a private scroller, and that scroller's calculateDtToFit
 * decides the final offset.
 */
package com.taldadex.durian.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class TopLinearLayoutManager extends LinearLayoutManager {

    public TopLinearLayoutManager(Context context, int orientation) {
        // The false argument fixes reverseLayout off, so items always run start to end.
        super(context, orientation, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new TopLinearLayoutManager.CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {super(context);}

        // Aligns the point at 1/10 of the view with the point at 1/10 of the box, keeping the target near the top.
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Example: with box 0..1000 and view 500..600 the result is (0+100)-(500+10) = -410,
            // which moves the view's point at 510 up to 100.
            return (boxStart + (boxEnd - boxStart) / 10) - (viewStart + (viewEnd - viewStart) / 10);
        }
    }
}
