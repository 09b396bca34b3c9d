/*
 * A RecyclerView that stops ancestors from intercepting its touch gestures and forwards each
 * onScrollChanged call to one optional listener.
 */
package com.taldadex.durian.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class ObservableRecyclerView extends RecyclerView {
    public interface OnScrollChangeListener {
        void onScrollChanged(int x, int y, int oldx, int oldy);
    }

    private OnScrollChangeListener onScrollChangedCallback;

    public ObservableRecyclerView(Context context) {
        super(context);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * The request is repeated for every event this view receives, before RecyclerView's own
     * handling runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Keep the parent from intercepting this view's touch events.
        requestDisallowInterceptTouchEvent(true);

        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);

        // Runs after the superclass has handled the change; the listener receives the new offsets,
        // then the old ones.
        if (onScrollChangedCallback != null) onScrollChangedCallback.onScrollChanged(x, y, oldx, oldy);
    }

    /**
     * Sets the {@link OnScrollChangeListener} for this view.
     */
    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangedCallback) {
        // Only one listener is held: a new one replaces the old, and null stops forwarding.
        this.onScrollChangedCallback = onScrollChangedCallback;
    }
}
