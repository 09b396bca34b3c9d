/*
 * Swipe-to-refresh layout that stops intercepting a gesture once the finger has moved sideways
 * past the system touch slop, so horizontally scrolling children keep that gesture instead of it
 * becoming a refresh pull.
 */
package com.dh.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ObservableSwipeToRefresh extends SwipeRefreshLayout {
    private int mTouchSlop;
    private float mDownX;

    public ObservableSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch slop is scaled to screen density in pixels, the same unit as event coordinates.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = MotionEvent.obtain(event).getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel from the down point counts, e.g. down at x=100 with slop
                // 16: a move to x=120 gives 20 > 16 and interception is refused, while x=110 falls
                // through to the normal check.
                float xDiff = Math.abs(event.getX() - mDownX);
                if (xDiff > mTouchSlop) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(event);
    }


}
