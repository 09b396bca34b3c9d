package com.dh.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh container of the app's lists. Many of them hold sideways scrollers (banner
 * pagers, snap rows), so it keeps ObservableSwipeToRefresh's rule of passing sideways drags on.
 */
public class CustomSwipeToRefresh extends ObservableSwipeToRefresh {

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
