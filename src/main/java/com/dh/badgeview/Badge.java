package com.dh.badgeview;

import android.view.View;

/**
 * A small count bubble pinned to the top-right corner of a target view.
 */
public interface Badge {

    /**
     * A positive number shows that number (above 99 as "99+"), a negative one shows a plain dot,
     * and 0 shows nothing.
     */
    Badge setBadgeNumber(int badgeNumber);

    /**
     * Distance of the bubble from the target's right and top edges, in dp when isDpValue is true,
     * else in pixels.
     */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /**
     * Puts the badge on the target, a ViewGroup such as a FrameLayout button, taking it off any
     * earlier target.
     */
    Badge bindTarget(View targetView);

    /**
     * With a listener set, the bubble can be dragged: released far enough from its place it is
     * dismissed, else it goes back.
     */
    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    /**
     * Takes the badge off its target, fading it out first when animate is true.
     */
    void hide(boolean animate);

    interface OnDragStateChangedListener {
        int STATE_START = 1;
        int STATE_DRAGGING = 2;
        int STATE_CANCELED = 3;
        int STATE_SUCCEED = 4;

        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
