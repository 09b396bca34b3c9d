/*
 * Wallet toolbar whose setView only runs the parent's setup and wires no buttons of its own.
 * onClick applies the click interval stored on MainApplication and passes accepted taps to the
 * listener with the tapped view's tag.
 */
package com.taldadex.durian.Components.Toolbar;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.MainApplication;

public class ComponentToolbarViewTypeWallet extends ComponentToolbarView implements View.OnClickListener {

    private FrameLayout component_toolbar_wallet_setting_button;
    private ImageView component_toolbar_wallet_imageview;

    public ComponentToolbarViewTypeWallet(Context mContext, String mGroupID, int mViewID, ComponentToolbarViewData mComponentToolbarViewData, ComponentToolbarViewListener mComponentToolbarViewListener) {
        super(mContext, mGroupID, mViewID, mComponentToolbarViewData, mComponentToolbarViewListener);
    }

    @Override
    protected void setView(View mToolbarView)
    {
        super.setView(mToolbarView);
    }

    @Override
    public void onClick(View view) {

        // A tap within MIN_CLICK_INTERVAL of the last accepted one is dropped without moving the
        // stored time. mContext must be a MainApplication or the cast throws.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if (componentToolbarViewListener != null) {

            // The listener decides what to do from the tag string, whatever tag the tapped view
            // was given.
            componentToolbarViewListener.onClickComponentToolbarButton(this, view, (String)view.getTag());
        }
    }

}
