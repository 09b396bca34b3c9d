/*
 * Builds the event view toolbar with a back button and a bold HTML title. Clicks pass through a
 * shared debounce: the gap since the last accepted click, stored on MainApplication, must reach
 * MIN_CLICK_INTERVAL before the view and its tag go to the listener.
 */
package com.taldadex.durian.Components.Toolbar;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class ComponentToolbarViewTypeEventView extends ComponentToolbarView implements View.OnClickListener {
    public ComponentToolbarViewTypeEventView(Context context, String componentIdx, int viewType, ComponentToolbarViewData componentToolbarViewData, ComponentToolbarViewListener componentToolbarViewListener) {
        super(context, componentIdx, viewType, componentToolbarViewData, componentToolbarViewListener);
    }

    @Override
    protected void setView(View view) {
        super.setView(view);

        ImageButton back_button = (ImageButton)view.findViewById(R.id.component_toolbar_event_view_back_button);
        // The listener identifies the back button by this tag string.
        back_button.setTag("BACK_BUTTON");
        back_button.setOnClickListener(this);

        StringBuilder sb = new StringBuilder();
        sb.append("<b>");
        sb.append(componentToolbarViewData.getTitleString());
        sb.append("</b>");
        TextView title_view = (TextView)view.findViewById(R.id.component_toolbar_event_view_titleview);
        // Devices on API 24 or later call the flag-taking fromHtml; older ones use the legacy
        // single-argument call.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            title_view.setText(Html.fromHtml(sb.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            title_view.setText(Html.fromHtml(sb.toString()));
        }
    }

    @Override
    public void onClick(View view) {
        // ignore repeated clicks within 600 ms
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }

        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Accepted clicks are timestamped even when no listener is set; the tag is cast to String
        // for the callback.
        if(componentToolbarViewListener != null) {
            componentToolbarViewListener.onClickComponentToolbarButton(this, view, (String) view.getTag());
        }
    }
}
