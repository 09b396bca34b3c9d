/*
 * Builds a toolbar with a back button and a bold title from the view data, and sends back-button
 * taps to the listener as the tag string. onClick first rejects taps made within
 * MIN_CLICK_INTERVAL of the last click stored on MainApplication, which every toolbar type here
 * updates.
 */
package com.taldadex.durian.Components.Toolbar;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class ComponentToolbarViewTypeProductOrder extends ComponentToolbarView implements View.OnClickListener {
    public ComponentToolbarViewTypeProductOrder(final Context mContext, final String mToolbarViewName, final int mToolbarViewType, final ComponentToolbarViewData mViewData, final ComponentToolbarViewListener mListener) {
        super(mContext, mToolbarViewName, mToolbarViewType, mViewData, mListener);
    }

    @Override
    protected void setView(View mToolbarView) {
        super.setView(mToolbarView);

        ImageButton back_button = mToolbarView.findViewById(R.id.component_toolbar_product_order_back_button);
        // The listener identifies the pressed button by this tag.
        back_button.setTag("BACK_BUTTON");
        back_button.setOnClickListener(this);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<b>");
        // The title is placed unescaped between bold tags, so any HTML it holds takes effect; null
        // becomes the text null.
        stringBuilder.append(componentToolbarViewData.getTitleString());
        stringBuilder.append("</b>");

        TextView titleview = mToolbarView.findViewById(R.id.component_toolbar_product_order_titleview);
        // API 24 added the flags argument, so older devices use the one-argument form.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            titleview.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            titleview.setText(Html.fromHtml(stringBuilder.toString()));
        }
    }

    @Override
    public void onClick(View v) {
        // For example, a last click at 7000 ms and a tap at 7500 ms give 500, and the tap is
        // dropped if 500 is under MIN_CLICK_INTERVAL. mContext has to be the MainApplication
        // object, or the cast fails.
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The last-click time is saved before this point, so a tap with no listener still counts
        // for the debounce.
        if(componentToolbarViewListener != null) {
            componentToolbarViewListener.onClickComponentToolbarButton(this, v, (String)v.getTag());
        }
    }
}
