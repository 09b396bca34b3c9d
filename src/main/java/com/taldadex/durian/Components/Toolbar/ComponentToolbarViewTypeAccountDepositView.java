/*
 * Sets up a toolbar with a back button and a bold title and forwards back button taps, tagged
 * BACK_BUTTON, to the listener. setView finds the views in the inflated layout and registers this
 * object for clicks. onClick throttles taps against the last accepted tap time kept on
 * MainApplication before the listener runs.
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

public class ComponentToolbarViewTypeAccountDepositView extends ComponentToolbarView implements View.OnClickListener {

    public ComponentToolbarViewTypeAccountDepositView(Context context, String name, int componentToolbarViewType, ComponentToolbarViewData componentToolbarViewData, ComponentToolbarViewListener componentToolbarViewListener) {
        super(context, name, componentToolbarViewType, componentToolbarViewData, componentToolbarViewListener);
    }

    @Override
    protected void setView(View view) {
        super.setView(view);

        //BACK BUTTON
        ImageButton component_toolbar_account_deposit_view_back_button = view.findViewById(R.id.component_toolbar_account_deposit_view_back_button);
        // onClick hands this string to the listener, which uses it to tell which control was
        // tapped.
        component_toolbar_account_deposit_view_back_button.setTag("BACK_BUTTON");
        component_toolbar_account_deposit_view_back_button.setOnClickListener(this);

        //TITLEVIEW
        StringBuilder titleViewBuilder = new StringBuilder();
        // The title is bolded by wrapping it in <b> before HTML parsing, so markup already inside
        // the title string is interpreted as well.
        titleViewBuilder.append("<b>");
        titleViewBuilder.append(componentToolbarViewData.getTitleString());
        titleViewBuilder.append("</b>");
        TextView title = view.findViewById(R.id.component_toolbar_account_deposit_view_titleview);
        // On API 24 and up the flagged overload is used with 0, the legacy mode; older devices
        // only have the one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            title.setText(Html.fromHtml(titleViewBuilder.toString(), 0));
        } else {
            title.setText(Html.fromHtml(titleViewBuilder.toString()));
        }
    }

    // DELEGATE
    @Override
    public void onClick(View view) {
        // Taps inside MIN_CLICK_INTERVAL of the previous accepted tap return here without updating
        // the stored time, so the window is always measured from an accepted tap. The cast
        // requires mContext to be the MainApplication.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) return;
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The null check lets the toolbar work without a listener; the tap is still recorded
        // above.
        if (componentToolbarViewListener != null)
            componentToolbarViewListener.onClickComponentToolbarButton(this, view, (String) view.getTag());
    }
}
