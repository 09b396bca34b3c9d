/*
 * Shows a toolbar with a back button and a bold title, and sends back button taps to the listener
 * tagged BACK_BUTTON. setView wires the views found in the inflated layout. onClick first applies
 * the tap throttle whose time is kept on MainApplication, then calls the listener.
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

public class ComponentToolbarViewTypeAccountDepositHistory extends ComponentToolbarView implements View.OnClickListener {

    public ComponentToolbarViewTypeAccountDepositHistory(Context context, String name, int componentToolbarViewType, ComponentToolbarViewData componentToolbarViewData, ComponentToolbarViewListener componentToolbarViewListener) {
        super(context, name, componentToolbarViewType, componentToolbarViewData, componentToolbarViewListener);
    }

    @Override
    protected void setView(View view) {
        super.setView(view);

        //BACK BUTTON
        ImageButton component_toolbar_account_deposit_history_back_button = view.findViewById(R.id.component_toolbar_account_deposit_history_back_button);
        // The listener tells buttons apart by this tag string, which onClick passes along
        // unchanged.
        component_toolbar_account_deposit_history_back_button.setTag("BACK_BUTTON");
        component_toolbar_account_deposit_history_back_button.setOnClickListener(this);

        //TITLEVIEW
        StringBuilder titleViewBuilder = new StringBuilder();
        // Wrapping in <b> and parsing with Html.fromHtml bolds the title and also renders entities
        // or tags inside it; for example, a title of "A &amp; B" shows as a bold "A & B".
        titleViewBuilder.append("<b>");
        titleViewBuilder.append(componentToolbarViewData.getTitleString());
        titleViewBuilder.append("</b>");
        TextView title = view.findViewById(R.id.component_toolbar_account_deposit_history_titleview);
        // Mode 0 is FROM_HTML_MODE_LEGACY, used on API 24 and up, where the single-argument method
        // is deprecated.
        if (Build.VERSION.SDK_INT >= 24) {
            title.setText(Html.fromHtml(titleViewBuilder.toString(), 0));
        } else {
            title.setText(Html.fromHtml(titleViewBuilder.toString()));
        }
    }

    // DELEGATE
    @Override
    public void onClick(View view) {
        // A tap is ignored if it arrives less than MIN_CLICK_INTERVAL after the last accepted tap,
        // and an ignored tap does not reset that time. mContext has to be the MainApplication
        // instance or the cast fails with ClassCastException.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) return;
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // With no listener the tap is still recorded for throttling; nothing is notified.
        if (componentToolbarViewListener != null)
            componentToolbarViewListener.onClickComponentToolbarButton(this, view, (String) view.getTag());
    }
}
