/*
 * ScrollView that reports every touch event as unhandled, so finger drags do not scroll it while
 * programmatic scrolling still works.
 */
package com.dh.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VScroll extends ScrollView {

    public VScroll(Context context) {
        super(context);
    }

    public VScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not consuming the down event means the rest of that gesture goes elsewhere.
        return false;
    }
}
