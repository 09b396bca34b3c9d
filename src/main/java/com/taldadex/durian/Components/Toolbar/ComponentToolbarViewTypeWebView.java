/*
 * Creates a toolbar with a bold title and a back button whose taps go to the listener. setView
 * wraps the title in b tags and parses it as HTML. onClick rejects taps within MIN_CLICK_INTERVAL
 * of the last accepted one, using the time kept on MainApplication, then passes the tapped view
 * and its tag to the listener.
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

public class ComponentToolbarViewTypeWebView extends ComponentToolbarView implements View.OnClickListener {

    public ComponentToolbarViewTypeWebView(Context context,
                                           String tag,
                                           int type,
                                           ComponentToolbarViewData toolbarViewData,
                                           ComponentToolbarViewListener toolbarViewListener) {
        super(context, tag, type, toolbarViewData, toolbarViewListener);
    }

    @Override
    protected void setView(View view) {
        super.setView(view);

        final ImageButton backButton = view.findViewById(R.id.component_toolbar_web_view_back_button);
        // The listener uses this string to recognize the back button.
        backButton.setTag("BACK_BUTTON");
        backButton.setOnClickListener(this);

        // The title is embedded without escaping, so markup inside it is combined with the bold
        // tags.
        final StringBuilder sb = new StringBuilder();
        sb.append("<b>");
        sb.append(componentToolbarViewData.getTitleString());
        sb.append("</b>");

        final TextView titleView = view.findViewById(R.id.component_toolbar_web_view_titleview);
        // The flagged overload exists only from API 24, so older devices use the deprecated call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            titleView.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        else
            titleView.setText(Html.fromHtml(sb.toString()));
    }

    @Override
    public void onClick(View v) {
        // Example: stored time 2000 ms, tap at 2100 ms, a gap of 100. The tap is dropped if the
        // interval exceeds 100, and the next tap is measured again from 2000.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL)
            return;
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Runs only after the new time is stored, so the time is updated even when no listener
        // exists.
        if (componentToolbarViewListener != null)
            componentToolbarViewListener.onClickComponentToolbarButton(this, v, (String) v.getTag());
    }
}
