package com.taldadex.durian.Popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.taldadex.durian.util.BounceAnimationUtil;

/**
 * A loading mark that keeps bouncing, with BounceAnimationUtil, from the moment it is made.
 */
public class BounceLoadingView extends View {

    public BounceLoadingView(Context context) {
        super(context);
        new BounceAnimationUtil(this, 0L, -20.0F, 2.0);
    }

    public BounceLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new BounceAnimationUtil(this, 0L, -20.0F, 2.0);
    }
}
