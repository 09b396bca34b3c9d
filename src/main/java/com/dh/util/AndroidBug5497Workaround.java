package com.dh.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Makes a screen shrink above the soft keyboard where adjustResize alone does not (full-screen or
 * translucent-status windows): on each layout, the content view's height is set to the part of
 * the window the keyboard leaves visible, and back to the full height once the keyboard is gone.
 * Call after setContentView.
 */
public class AndroidBug5497Workaround {
    private final View mChildOfContent;
    private int mUsableHeightPrevious = 0;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeChildOfContent();
            }
        });
    }

    private void resizeChildOfContent() {
        Rect visible = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(visible);
        int usableHeightNow = visible.bottom;
        if (usableHeightNow == mUsableHeightPrevious) {
            return;
        }
        mUsableHeightPrevious = usableHeightNow;

        int fullHeight = mChildOfContent.getRootView().getHeight();
        ViewGroup.LayoutParams layoutParams = mChildOfContent.getLayoutParams();
        // A visible part shorter than the window by more than a quarter means the keyboard is up.
        if (fullHeight - usableHeightNow > fullHeight / 4) {
            int[] location = new int[2];
            mChildOfContent.getLocationInWindow(location);
            layoutParams.height = usableHeightNow - location[1];
        } else {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mChildOfContent.requestLayout();
    }
}
