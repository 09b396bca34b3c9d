/*
 * Builds the sign-up toolbar. setView finds the back button and title view inside the toolbar
 * layout, tags the root and the button so their clicks can be told apart, and shows the title from
 * componentToolbarViewData in bold. setCloseButtonMode later turns the same button into a close
 * control. Every click goes through onClick, which drops clicks that come too soon after the last
 * accepted one and passes the rest, with their tag, to the listener.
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

public class ComponentToolbarViewTypeSignupView extends ComponentToolbarView implements View.OnClickListener {

    /**
     * Kept as fields because setCloseButtonMode changes both after setView has run; calling it
     * before setView would dereference null.
     */
    private ImageButton component_toolbar_signup_view_back_button;
    private TextView component_toolbar_signup_view_titleview;

    public ComponentToolbarViewTypeSignupView(Context mContext, String mGroupID, int mViewID, ComponentToolbarViewData mComponentToolbarViewData, ComponentToolbarViewListener mComponentToolbarViewListener) {
        super(mContext, mGroupID, mViewID, mComponentToolbarViewData, mComponentToolbarViewListener);
    }

    @Override
    protected void setView(View mToolbarView)
    {
        super.setView(mToolbarView);

        mToolbarView.setTag("MAIN_VIEW");
        // The root view also reports clicks, which reach the listener with the tag MAIN_VIEW.
        mToolbarView.setOnClickListener(this);

        component_toolbar_signup_view_back_button = (ImageButton)mToolbarView.findViewById(R.id.component_toolbar_signup_view_back_button);
        component_toolbar_signup_view_back_button.setTag("BACK_BUTTON");
        component_toolbar_signup_view_back_button.setOnClickListener(this);

        StringBuilder tempStringBuilder = new StringBuilder();
        tempStringBuilder.append("<b>").append(componentToolbarViewData.getTitleString()).append("</b>");

        component_toolbar_signup_view_titleview = (TextView)mToolbarView.findViewById(R.id.component_toolbar_signup_view_titleview);

        // Html.fromHtml with a flags argument exists from API 24, and older releases only take the
        // one-argument form. Either way the title text is parsed as HTML, so markup characters in
        // it are interpreted rather than shown as typed.
        if (Build.VERSION.SDK_INT >= 24) {

            component_toolbar_signup_view_titleview.setText(Html.fromHtml(tempStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {

            component_toolbar_signup_view_titleview.setText(Html.fromHtml(tempStringBuilder.toString()));
        }
    }

    public void setCloseButtonMode()
    {
        component_toolbar_signup_view_back_button.setImageResource(R.drawable.icon_close_1);
        // The listener tells the two modes apart only by this tag, so after this call taps report
        // CLOSE_BUTTON instead of BACK_BUTTON.
        component_toolbar_signup_view_back_button.setTag("CLOSE_BUTTON");
        component_toolbar_signup_view_titleview.setText("");
    }

    @Override
    public void onClick(View view) {

        // The debounce time is kept on the application object, so mContext must be a
        // MainApplication or the cast throws. With a 500 ms interval, a tap 300 ms after the last
        // accepted one returns here without updating the stored time, so the window counts from
        // accepted clicks only.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if (componentToolbarViewListener != null) {

            componentToolbarViewListener.onClickComponentToolbarButton(this, view, (String)view.getTag());
        }
    }
}
