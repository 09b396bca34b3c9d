package com.dh.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab layout whose tabs are sized from a tab count: each tab is at least the layout width divided
 * by that count, so a count larger than the number of tabs leaves room after the last one.
 */
public class CustomTabLayout extends TabLayout {
    private int mTabNumbers = 0;

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTabNumbers(int tabNumbers) {
        mTabNumbers = tabNumbers;
        requestLayout();
    }

    /**
     * Makes the selected-tab indicator as wide as the tab's title instead of the whole tab. The
     * first and last tabs get externalMargin (dp) on their outer side, and every tab
     * internalMargin (dp) on its inner sides.
     */
    public void wrapTabIndicatorToTitle(TabLayout tabLayout, int externalMargin, int internalMargin) {
        tabLayout.setTabIndicatorFullWidth(false);
        View tabStrip = tabLayout.getChildAt(0);
        if (!(tabStrip instanceof ViewGroup)) {
            return;
        }
        ViewGroup tabStripGroup = (ViewGroup) tabStrip;
        int external = DHUtil.convertDp(getContext(), externalMargin);
        int internal = DHUtil.convertDp(getContext(), internalMargin);
        int childCount = tabStripGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View tabView = tabStripGroup.getChildAt(i);
            if (tabView.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams layoutParams = (MarginLayoutParams) tabView.getLayoutParams();
                layoutParams.leftMargin = (i == 0) ? external : internal;
                layoutParams.rightMargin = (i == childCount - 1) ? external : internal;
                tabView.setLayoutParams(layoutParams);
            }
        }
        tabLayout.requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mTabNumbers > 0 && getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup tabStrip = (ViewGroup) getChildAt(0);
            int tabMinWidth = MeasureSpec.getSize(widthMeasureSpec) / mTabNumbers;
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setMinimumWidth(tabMinWidth);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
