package com.taldadex.durian.Cart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * An ExpandableListView whose groups can also open and close with their rows fading in or out.
 * Its adapter gives the rows through getRealChildView and getRealChildrenCount.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    private static final int ANIMATION_DURATION = 300;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Expands the group at once; its rows fade in once the list has laid them out.
     */
    public boolean expandGroupWithAnimation(final int groupPos) {
        boolean expanded = expandGroup(groupPos);
        post(new Runnable() {
            @Override
            public void run() {
                animateChildren(groupPos, new AlphaAnimation(0f, 1f), null);
            }
        });
        return expanded;
    }

    /**
     * Fades the group's visible rows out and collapses the group when the fade ends. With no row on
     * screen the group collapses at once.
     */
    public boolean collapseGroupWithAnimation(final int groupPos) {
        if (!isGroupExpanded(groupPos)) {
            return false;
        }
        Animation fadeOut = new AlphaAnimation(1f, 0f);
        // The rows stay hidden until the collapse removes them.
        fadeOut.setFillAfter(true);
        final List<View> rows = animateChildren(groupPos, fadeOut, new Runnable() {
            @Override
            public void run() {
                collapseGroup(groupPos);
            }
        });
        if (rows.isEmpty()) {
            collapseGroup(groupPos);
        }
        return true;
    }

    /**
     * Runs the animation on each visible row of the group and endAction, if any, once it ends.
     * Returns the rows it animated.
     */
    private List<View> animateChildren(int groupPos, Animation animation, final Runnable endAction) {
        final List<View> rows = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            long packedPosition = getExpandableListPosition(getFirstVisiblePosition() + i);
            if (getPackedPositionType(packedPosition) == PACKED_POSITION_TYPE_CHILD
                    && getPackedPositionGroup(packedPosition) == groupPos) {
                rows.add(getChildAt(i));
            }
        }
        if (rows.isEmpty()) {
            return rows;
        }
        animation.setDuration(ANIMATION_DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (endAction != null) {
                    endAction.run();
                }
                for (View row : rows) {
                    row.clearAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // One animation object drives all rows, so they move together and it ends once.
        for (View row : rows) {
            row.startAnimation(animation);
        }
        return rows;
    }

    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
