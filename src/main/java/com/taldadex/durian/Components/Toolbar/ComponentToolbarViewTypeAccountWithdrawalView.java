/*
 * Sets up a toolbar with a back button and a bold title and passes back button taps to the
 * listener with the tag BACK_BUTTON. setView looks up the views in the inflated layout and
 * attaches this object as their click handler. onClick throttles taps against the app-wide last
 * tap time held on MainApplication, then notifies the listener.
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

public class ComponentToolbarViewTypeAccountWithdrawalView extends ComponentToolbarView implements View.OnClickListener {

    public ComponentToolbarViewTypeAccountWithdrawalView(Context context, String name, int componentToolbarViewType, ComponentToolbarViewData componentToolbarViewData, ComponentToolbarViewListener componentToolbarViewListener) {
        super(context, name, componentToolbarViewType, componentToolbarViewData, componentToolbarViewListener);
    }

    @Override
    protected void setView(View view) {
        super.setView(view);

        //BACK BUTTON
        ImageButton component_toolbar_account_withdrawal_view_back_button = view.findViewById(R.id.component_toolbar_account_withdrawal_view_back_button);
        // The listener reads this tag to know the back button was pressed.
        component_toolbar_account_withdrawal_view_back_button.setTag("BACK_BUTTON");
        component_toolbar_account_withdrawal_view_back_button.setOnClickListener(this);

        //TITLEVIEW
        StringBuilder titleViewBuilder = new StringBuilder();
        // Surrounding the title with <b> before Html.fromHtml makes it bold; markup already in the
        // title string is rendered as well.
        titleViewBuilder.append("<b>");
        titleViewBuilder.append(componentToolbarViewData.getTitleString());
        titleViewBuilder.append("</b>");
        TextView title = view.findViewById(R.id.component_toolbar_account_withdrawal_view_titleview);
        // Flag 0 selects legacy parsing on API 24 and up, where the one-argument overload is
        // deprecated.
        if (Build.VERSION.SDK_INT >= 24) {
            title.setText(Html.fromHtml(titleViewBuilder.toString(), 0));
        } else {
            title.setText(Html.fromHtml(titleViewBuilder.toString()));
        }
    }

    // DELEGATE
    @Override
    public void onClick(View view) {
        // If the time since the last accepted tap is under MIN_CLICK_INTERVAL, the tap is ignored
        // and the stored time is left as is. mContext must be the MainApplication instance for the
        // cast to succeed.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) return;
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Without a listener the tap still updates the shared time and is otherwise ignored.
        if (componentToolbarViewListener != null)
            componentToolbarViewListener.onClickComponentToolbarButton(this, view, (String) view.getTag());
    }
}
