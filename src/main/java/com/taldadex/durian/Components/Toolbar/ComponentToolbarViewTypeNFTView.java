/*
 * Builds a toolbar with a back button and a bold title, and keeps the title view in a field so
 * setTitleText can redraw it later. setView must run first, because it is the only place that
 * field is assigned. onClick forwards back-button taps to the listener as the tag string, after
 * dropping taps that fall within MIN_CLICK_INTERVAL of the last click stored on MainApplication.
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

public class ComponentToolbarViewTypeNFTView extends ComponentToolbarView implements View.OnClickListener {
    /**
     * This field is set in setView and stays null until then; setTitleText writes to it.
     */
    public TextView component_toolbar_cart_view_titleview;

    public ComponentToolbarViewTypeNFTView(final Context mContext, final String mToolbarViewName, final int mToolbarViewType, final ComponentToolbarViewData mViewData, final ComponentToolbarViewListener mListener) {
        super(mContext, mToolbarViewName, mToolbarViewType, mViewData, mListener);
    }

    @Override
    protected void setView(View mToolbarView) {
        super.setView(mToolbarView);

        ImageButton back_button = mToolbarView.findViewById(R.id.component_toolbar_cart_view_back_button);
        // The listener receives this tag as the id of the pressed button.
        back_button.setTag("BACK_BUTTON");
        back_button.setOnClickListener(this);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<b>");
        // The title text is inserted raw between the bold tags, so any markup inside it is
        // interpreted as well.
        stringBuilder.append(componentToolbarViewData.getTitleString());
        stringBuilder.append("</b>");

        component_toolbar_cart_view_titleview = mToolbarView.findViewById(R.id.component_toolbar_cart_view_titleview);
        // Build.VERSION_CODES.N is API 24, the first release with the flags overload of fromHtml.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            component_toolbar_cart_view_titleview.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            component_toolbar_cart_view_titleview.setText(Html.fromHtml(stringBuilder.toString()));
        }
    }

    /**
     * Redraws the title from componentToolbarViewData's title string, in bold, the same way
     * setView does. It throws a NullPointerException if called before setView has assigned the
     * title view.
     */
    public void setTitleText(int mCount) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<b>");
        stringBuilder.append(componentToolbarViewData.getTitleString());
        stringBuilder.append("</b>");

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            component_toolbar_cart_view_titleview.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            component_toolbar_cart_view_titleview.setText(Html.fromHtml(stringBuilder.toString()));
        }
    }

    @Override
    public void onClick(View v) {
        // For example, a last click at 10000 ms and a tap at 10250 ms give 250, and the tap is
        // dropped if that is below MIN_CLICK_INTERVAL. This needs mContext to be the
        // MainApplication object.
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The v.getTag() cast needs a String tag, which setView provides for the back button.
        if(componentToolbarViewListener != null) {
            componentToolbarViewListener.onClickComponentToolbarButton(this, v, (String)v.getTag());
        }
    }
}
