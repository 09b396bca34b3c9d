/*
 * Shows a toolbar with a back button and a bold title, and keeps the title view in a field so
 * setTitleText can replace the heading after setup. setView assigns that field, so it must run
 * before setTitleText. onClick sends back-button taps to the listener together with the tag
 * string, after a debounce based on the last-click time held by the MainApplication object.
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

public class ComponentToolbarViewTypeNoticeView extends ComponentToolbarView implements View.OnClickListener {
    /**
     * This field is null until setView runs; after that it is shared by setView and setTitleText.
     */
    private TextView component_toolbar_notice_view_titleview;

    public ComponentToolbarViewTypeNoticeView(final Context mContext, final String mToolbarViewName, final int mToolbarViewType, final ComponentToolbarViewData mViewData, final ComponentToolbarViewListener mListener) {
        super(mContext, mToolbarViewName, mToolbarViewType, mViewData, mListener);
    }

    @Override
    protected void setView(View mToolbarView) {
        super.setView(mToolbarView);

        ImageButton back_button = mToolbarView.findViewById(R.id.component_toolbar_notice_view_back_button);
        // The tag is the id the listener receives in onClick.
        back_button.setTag("BACK_BUTTON");
        back_button.setOnClickListener(this);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<b>");
        // The initial heading comes from the view data; setTitleText can later replace it with any
        // other string.
        stringBuilder.append(componentToolbarViewData.getTitleString());
        stringBuilder.append("</b>");

        component_toolbar_notice_view_titleview = mToolbarView.findViewById(R.id.component_toolbar_notice_view_titleview);
        // Only API 24 and later accept the flags argument, so the branch keeps older devices
        // working.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            component_toolbar_notice_view_titleview.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            component_toolbar_notice_view_titleview.setText(Html.fromHtml(stringBuilder.toString()));
        }
    }

    /**
     * Shows mTitlename in bold in place of the current title. The name is not escaped, so tags
     * inside it are parsed, and a null name shows as the text null. It throws if called before
     * setView.
     */
    public void setTitleText(String mTitlename) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<b>");
        stringBuilder.append(mTitlename);
        stringBuilder.append("</b>");

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            component_toolbar_notice_view_titleview.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            component_toolbar_notice_view_titleview.setText(Html.fromHtml(stringBuilder.toString()));
        }
    }

    @Override
    public void onClick(View v) {
        // A tap arriving less than MIN_CLICK_INTERVAL after the stored last click returns here.
        // For example, a last click at 3000 ms and a tap at 3400 ms give 400. A
        // non-MainApplication mContext makes the cast throw.
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The last-click time is already saved here, so a tap with no listener still counts toward
        // the debounce.
        if(componentToolbarViewListener != null) {
            componentToolbarViewListener.onClickComponentToolbarButton(this, v, (String)v.getTag());
        }
    }
}
