/*
 * Shows a toolbar with a back button and a bold title and forwards back button taps, tagged
 * BACK_BUTTON, to the listener. setView wires the views from the inflated layout. onClick checks
 * the tap against the last accepted tap time stored on MainApplication before it calls the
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

public class ComponentToolbarViewTypeAccountWithdrawalHistory extends ComponentToolbarView implements View.OnClickListener {

    public ComponentToolbarViewTypeAccountWithdrawalHistory(Context context, String name, int componentToolbarViewType, ComponentToolbarViewData componentToolbarViewData, ComponentToolbarViewListener componentToolbarViewListener) {
        super(context, name, componentToolbarViewType, componentToolbarViewData, componentToolbarViewListener);
    }

    @Override
    protected void setView(View view) {
        super.setView(view);

        //BACK BUTTON
        ImageButton component_toolbar_account_withdrawal_history_back_button = view.findViewById(R.id.component_toolbar_account_withdrawal_history_back_button);
        // This string reaches the listener as the tag argument and identifies the back button.
        component_toolbar_account_withdrawal_history_back_button.setTag("BACK_BUTTON");
        component_toolbar_account_withdrawal_history_back_button.setOnClickListener(this);

        //TITLEVIEW
        StringBuilder titleViewBuilder = new StringBuilder();
        // The <b> wrapper bolds the title after HTML parsing; any tags or entities in the title
        // string itself are rendered too.
        titleViewBuilder.append("<b>");
        titleViewBuilder.append(componentToolbarViewData.getTitleString());
        titleViewBuilder.append("</b>");
        TextView title = view.findViewById(R.id.component_toolbar_account_withdrawal_history_titleview);
        // The two-argument form with 0 (legacy mode) is used where available, from API 24, because
        // the one-argument form is deprecated there.
        if (Build.VERSION.SDK_INT >= 24) {
            title.setText(Html.fromHtml(titleViewBuilder.toString(), 0));
        } else {
            title.setText(Html.fromHtml(titleViewBuilder.toString()));
        }
    }

    // DELEGATE
    @Override
    public void onClick(View view) {
        // Taps within MIN_CLICK_INTERVAL of the last accepted one are dropped without updating the
        // stored time, so rapid repeated taps cannot push the window forward. The cast only
        // succeeds if mContext is the MainApplication.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) return;
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The tap is recorded above even if no listener is set.
        if (componentToolbarViewListener != null)
            componentToolbarViewListener.onClickComponentToolbarButton(this, view, (String) view.getTag());
    }
}
