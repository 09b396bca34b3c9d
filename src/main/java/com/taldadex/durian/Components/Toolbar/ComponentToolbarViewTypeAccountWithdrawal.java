/*
 * Builds a toolbar with a back button, a withdrawal button and a bold title, and passes taps on
 * both buttons to the listener. setView looks up the views in the inflated layout, registers this
 * object as their click listener and keeps the withdrawal button in a field. onClick drops taps
 * that come within the minimum interval of the last accepted tap, whose time is kept on
 * MainApplication, and hands the rest on with the tapped view's tag.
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

public class ComponentToolbarViewTypeAccountWithdrawal extends ComponentToolbarView implements View.OnClickListener {
    // VIEW
    private FrameLayout component_toolbar_account_withdrawal_view_withdrawal_button;

    public ComponentToolbarViewTypeAccountWithdrawal(Context context, String name, int componentToolbarViewType, ComponentToolbarViewData componentToolbarViewData, ComponentToolbarViewListener componentToolbarViewListener) {
        super(context, name, componentToolbarViewType, componentToolbarViewData, componentToolbarViewListener);
    }

    @Override
    protected void setView(View view) {
        super.setView(view);

        //BACK BUTTON
        ImageButton component_toolbar_account_withdrawal_back_button = view.findViewById(R.id.component_toolbar_account_withdrawal_back_button);
        // The listener receives this tag to recognise the back button.
        component_toolbar_account_withdrawal_back_button.setTag("BACK_BUTTON");
        component_toolbar_account_withdrawal_back_button.setOnClickListener(this);


        //NEXT BUTTON
        component_toolbar_account_withdrawal_view_withdrawal_button = view.findViewById(R.id.component_toolbar_account_withdrawal_view_withdrawal_button);
        // No tag is given to this button here, so the listener gets the view's existing tag, or
        // null if it has none. Registering the listener also makes the button clickable.
        component_toolbar_account_withdrawal_view_withdrawal_button.setOnClickListener(this);

        //TITLEVIEW
        StringBuilder titleViewBuilder = new StringBuilder();
        // Wrapping the title in <b> and parsing it as HTML shows it bold and renders any markup it
        // already contains.
        titleViewBuilder.append("<b>");
        titleViewBuilder.append(componentToolbarViewData.getTitleString());
        titleViewBuilder.append("</b>");
        TextView title = view.findViewById(R.id.component_toolbar_account_withdrawal_titleview);
        // API 24 and later use the flagged fromHtml with 0, the legacy mode, since the
        // one-argument version is deprecated there.
        if (Build.VERSION.SDK_INT >= 24) {
            title.setText(Html.fromHtml(titleViewBuilder.toString(), 0));
        } else {
            title.setText(Html.fromHtml(titleViewBuilder.toString()));
        }



    }

    // DELEGATE
    @Override
    public void onClick(View view) {
        // A tap less than MIN_CLICK_INTERVAL after the last accepted tap is dropped, and the
        // stored time stays unchanged. Example with a 500 ms interval: after a tap accepted at
        // 2000, a tap at 2200 is dropped and a tap at 2500 passes. mContext must be the
        // MainApplication or the cast throws.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) return;
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The tap is already recorded at this point, so a tap still counts for throttling when no
        // listener is set.
        if (componentToolbarViewListener != null)
            componentToolbarViewListener.onClickComponentToolbarButton(this, view, (String) view.getTag());
    }
}
