/*
 * Builds the header for a "my menu" screen, which has only a settings button, with the base class
 * handling the rest of the setup. Taps on that button are throttled through a last-click time kept
 * on MainApplication and then passed to the listener along with the view's tag.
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
import com.taldadex.durian.R;

public class ComponentToolbarViewTypeMyMenu extends ComponentToolbarView implements View.OnClickListener {

    /**
     * Assigned only in setView, so it is null until that method runs.
     */
    private FrameLayout component_toolbar_mymenu_setting_button;
    private ImageView component_toolbar_mymenu_imageview;

    public ComponentToolbarViewTypeMyMenu(Context context, String componentViewId, int componentViewType, ComponentToolbarViewData componentToolbarViewData, ComponentToolbarViewListener componentToolbarViewListener) {
        super(context, componentViewId, componentViewType, componentToolbarViewData, componentToolbarViewListener);
    }

    @Override
    protected void setView(View rootView) {
        // The base class setup runs before the settings button is looked up.
        super.setView(rootView);

        component_toolbar_mymenu_setting_button = rootView.findViewById(R.id.component_toolbar_mymenu_setting_button);
        // No tag is set here, so onClick passes on whatever tag the layout gave the button, or
        // null if it has none.
        component_toolbar_mymenu_setting_button.setOnClickListener(this);
    }

    //==========================================================================================
    // View.OnClickListener
    //==========================================================================================

    @Override
    public void onClick(View v) {
        // The cast assumes the context is the MainApplication. A tap closer than
        // MIN_CLICK_INTERVAL to the last accepted tap is ignored, and the stored time is not
        // updated.
        if(SystemClock.elapsedRealtime() - ((MainApplication)this.mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) return;
        ((MainApplication)this.mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // A listener, if set, receives this toolbar, the tapped view and its tag cast to String.
        if(componentToolbarViewListener!=null) componentToolbarViewListener.onClickComponentToolbarButton(this, v, (String)v.getTag());
    }
}
