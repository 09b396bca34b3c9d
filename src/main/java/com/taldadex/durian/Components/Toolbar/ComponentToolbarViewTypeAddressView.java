/*
 * Builds a toolbar with a back button, a new address button and a bold title, and forwards taps on
 * both buttons to the listener. setView looks up the views in the inflated layout and keeps the
 * new address button in a field, so setVisibleNewAddressButton only works after setView has run.
 * onClick drops taps too close to the last accepted one, whose time is kept on MainApplication,
 * and then hands the view and its tag to the listener.
 */
package com.taldadex.durian.Components.Toolbar;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class ComponentToolbarViewTypeAddressView extends ComponentToolbarView implements View.OnClickListener {
    // VIEW
    private FrameLayout component_toolbar_address_view_new_button;

    public ComponentToolbarViewTypeAddressView(Context context, String name, int componentToolbarViewType, ComponentToolbarViewData componentToolbarViewData, ComponentToolbarViewListener componentToolbarViewListener) {
        super(context, name, componentToolbarViewType, componentToolbarViewData, componentToolbarViewListener);
    }

    @Override
    protected void setView(View view) {
        super.setView(view);

        //BACK BUTTON
        ImageButton component_toolbar_address_view_back_button = view.findViewById(R.id.component_toolbar_address_view_back_button);
        // This tag is what the listener receives to recognise the back button.
        component_toolbar_address_view_back_button.setTag("BACK_BUTTON");
        component_toolbar_address_view_back_button.setOnClickListener(this);

        //NEW ADDRESS BUTTON
        component_toolbar_address_view_new_button = view.findViewById(R.id.component_toolbar_address_view_new_button);
        // No tag is set on this button here, so onClick forwards its existing tag, or null if it
        // has none.
        component_toolbar_address_view_new_button.setOnClickListener(this);

        //TITLEVIEW
        StringBuilder titleViewBuilder = new StringBuilder();
        // The <b> wrapper makes the parsed title bold; markup inside the title string is rendered
        // too.
        titleViewBuilder.append("<b>");
        titleViewBuilder.append(componentToolbarViewData.getTitleString());
        titleViewBuilder.append("</b>");
        TextView title = view.findViewById(R.id.component_toolbar_address_view_titleview);
        // Flag 0 is the legacy mode of the API 24+ overload that replaces the deprecated
        // one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= 24) {
            title.setText(Html.fromHtml(titleViewBuilder.toString(), 0));
        } else {
            title.setText(Html.fromHtml(titleViewBuilder.toString()));
        }
    }

    public void setVisibleNewAddressButton(boolean isVisible) {
        // Only visibility changes: true gives VISIBLE and false gives GONE, which also removes the
        // button from the layout. Clickability is left as setOnClickListener set it, and a GONE
        // view receives no touches.
        if (isVisible)
            component_toolbar_address_view_new_button.setVisibility(View.VISIBLE);
        else
            component_toolbar_address_view_new_button.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // A tap less than MIN_CLICK_INTERVAL after the last accepted tap is ignored without
        // updating the time; mContext must be the MainApplication or the cast throws.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) return;
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The tap has already been recorded at this point, so without a listener it still counts
        // for throttling.
        if (componentToolbarViewListener != null)
            componentToolbarViewListener.onClickComponentToolbarButton(this, view, (String) view.getTag());
    }
}
