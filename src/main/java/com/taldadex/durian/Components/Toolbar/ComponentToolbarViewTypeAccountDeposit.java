/*
 * Builds a toolbar with a back button, a deposit button whose state can be switched, and a bold
 * title, and passes taps on its buttons to the listener. setView looks up the child views in the
 * inflated layout, wires them to this object as click listener and keeps the deposit button in a
 * field. setOptionButtons changes that button, so it only works once setView has run. onClick
 * drops taps that come too soon after the last accepted tap, then hands the tapped view and its
 * tag to the listener; the last tap time is kept on the MainApplication object.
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

public class ComponentToolbarViewTypeAccountDeposit extends ComponentToolbarView implements View.OnClickListener {
    // VIEW
    private FrameLayout component_toolbar_account_deposit_view_deposit_button;

    public ComponentToolbarViewTypeAccountDeposit(Context context, String name, int componentToolbarViewType, ComponentToolbarViewData componentToolbarViewData, ComponentToolbarViewListener componentToolbarViewListener) {
        super(context, name, componentToolbarViewType, componentToolbarViewData, componentToolbarViewListener);
    }

    @Override
    protected void setView(View view) {
        super.setView(view);

        //BACK BUTTON
        ImageButton component_toolbar_account_deposit_back_button = view.findViewById(R.id.component_toolbar_account_deposit_back_button);
        // This tag is the string the listener receives as the third argument of
        // onClickComponentToolbarButton, which tells it which button was pressed.
        component_toolbar_account_deposit_back_button.setTag("BACK_BUTTON");
        component_toolbar_account_deposit_back_button.setOnClickListener(this);


        //NEXT BUTTON
        component_toolbar_account_deposit_view_deposit_button = view.findViewById(R.id.component_toolbar_account_deposit_view_deposit_button);
        // No tag is set on this button here, so onClick passes on whatever tag the view already
        // carries, or null if it has none. Setting a click listener also makes the view clickable,
        // so it takes taps until setOptionButtons changes that.
        component_toolbar_account_deposit_view_deposit_button.setOnClickListener(this);

        //TITLEVIEW
        StringBuilder titleViewBuilder = new StringBuilder();
        // The title goes between <b> tags and then through Html.fromHtml, so it shows in bold, and
        // any markup inside the title string is rendered as well.
        titleViewBuilder.append("<b>");
        titleViewBuilder.append(componentToolbarViewData.getTitleString());
        titleViewBuilder.append("</b>");
        TextView title = view.findViewById(R.id.component_toolbar_account_deposit_titleview);
        // Passing 0 (FROM_HTML_MODE_LEGACY) on API 24 and up avoids the one-argument fromHtml,
        // which is deprecated from that level; both give the same legacy parsing.
        if (Build.VERSION.SDK_INT >= 24) {
            title.setText(Html.fromHtml(titleViewBuilder.toString(), 0));
        } else {
            title.setText(Html.fromHtml(titleViewBuilder.toString()));
        }
    }

    public void setOptionButtons(int ID) {
        // Only these three IDs change the button; any other value leaves its visibility,
        // clickability and background as they were.
        if (ID == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_VIEW) {
            // NEXT BUTTON 감추기/비활성화
            component_toolbar_account_deposit_view_deposit_button.setVisibility(View.GONE);
            // GONE and INACTIVE share this background and both turn clicks off, so a later
            // INACTIVE call shows the button in the same disabled look.
            component_toolbar_account_deposit_view_deposit_button.setClickable(false);
            component_toolbar_account_deposit_view_deposit_button.setBackgroundResource(R.drawable.ripple_round_button_type_2_1);

        } else if (ID == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_ACTIVE_VIEW) {
            // NEXT BUTTON 보이기/활성화
            component_toolbar_account_deposit_view_deposit_button.setVisibility(View.VISIBLE);
            component_toolbar_account_deposit_view_deposit_button.setClickable(true);
            // Only the active state makes the button clickable and uses this background.
            component_toolbar_account_deposit_view_deposit_button.setBackgroundResource(R.drawable.rectangle_round_type_1006);
        } else if (ID == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_INACTIVE_VIEW) {
            // NEXT BUTTON 보이기/비활성화
            component_toolbar_account_deposit_view_deposit_button.setVisibility(View.VISIBLE);
            component_toolbar_account_deposit_view_deposit_button.setClickable(false);
            component_toolbar_account_deposit_view_deposit_button.setBackgroundResource(R.drawable.ripple_round_button_type_2_1);
        }
    }

    // DELEGATE
    @Override
    public void onClick(View view) {
        // A tap closer than MIN_CLICK_INTERVAL to the last accepted one is dropped and does not
        // move the stored time. The time lives on MainApplication, so every toolbar that reads it
        // shares one window, and mContext must be that object or the cast throws. Example with a
        // 500 ms interval: after a tap accepted at 1000, a tap at 1300 is dropped and a tap at
        // 1600 is passed on and stores 1600.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) return;
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The tap time is already recorded at this point, so a tap still counts for the throttle
        // even when no listener is set.
        if (componentToolbarViewListener != null)
            componentToolbarViewListener.onClickComponentToolbarButton(this, view, (String) view.getTag());
    }
}
