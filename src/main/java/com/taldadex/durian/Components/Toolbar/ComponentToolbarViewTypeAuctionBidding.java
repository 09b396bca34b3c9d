/*
 * Shows a toolbar with a back button and a bold title and sends back button taps to the listener
 * tagged BACK_BUTTON. setView wires the views from the inflated layout to this object. onClick
 * applies the throttle whose last tap time is kept on MainApplication before it notifies the
 * listener.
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

public class ComponentToolbarViewTypeAuctionBidding extends ComponentToolbarView implements View.OnClickListener {

    public ComponentToolbarViewTypeAuctionBidding(Context context, String name, int componentToolbarViewType, ComponentToolbarViewData componentToolbarViewData, ComponentToolbarViewListener componentToolbarViewListener) {
        super(context, name, componentToolbarViewType, componentToolbarViewData, componentToolbarViewListener);
    }

    @Override
    protected void setView(View view) {
        super.setView(view);

        //BACK BUTTON
        ImageButton component_toolbar_auction_bidding_back_button = view.findViewById(R.id.component_toolbar_auction_bidding_back_button);
        // The listener uses this tag string to identify the back button.
        component_toolbar_auction_bidding_back_button.setTag("BACK_BUTTON");
        component_toolbar_auction_bidding_back_button.setOnClickListener(this);

        //TITLEVIEW
        StringBuilder titleViewBuilder = new StringBuilder();
        // The title is put between <b> tags and parsed as HTML, so it displays bold and any markup
        // in the string is interpreted.
        titleViewBuilder.append("<b>");
        titleViewBuilder.append(componentToolbarViewData.getTitleString());
        titleViewBuilder.append("</b>");
        TextView title = view.findViewById(R.id.component_toolbar_auction_bidding_titleview);
        // On API 24 and up the flagged fromHtml is called with 0, the legacy mode, since the
        // one-argument method is deprecated there.
        if (Build.VERSION.SDK_INT >= 24) {
            title.setText(Html.fromHtml(titleViewBuilder.toString(), 0));
        } else {
            title.setText(Html.fromHtml(titleViewBuilder.toString()));
        }
    }

    // DELEGATE
    @Override
    public void onClick(View view) {
        // Taps closer than MIN_CLICK_INTERVAL to the last accepted tap are dropped and leave the
        // stored time unchanged. mContext has to be the MainApplication or the cast fails.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) return;
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // If no listener is set, the tap is only recorded.
        if (componentToolbarViewListener != null)
            componentToolbarViewListener.onClickComponentToolbarButton(this, view, (String) view.getTag());
    }
}
