/*
 * Builds the dispute view toolbar: a back button tagged BACK_BUTTON and a bold title rendered from
 * HTML. Its click handler ignores taps that arrive before MIN_CLICK_INTERVAL has passed since the
 * last accepted click, which is kept on the application object, and forwards the rest to the
 * listener.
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

public class ComponentToolbarViewTypeDisputeView extends ComponentToolbarView implements View.OnClickListener {
    public ComponentToolbarViewTypeDisputeView(Context context, String componentIdx, int viewType, ComponentToolbarViewData componentToolbarViewData, ComponentToolbarViewListener componentToolbarViewListener) {
        super(context, componentIdx, viewType, componentToolbarViewData, componentToolbarViewListener);
    }

    @Override
    protected void setView(View view) {
        // The base setup runs before the lookups, which search the view passed in.
        super.setView(view);

        ImageButton back_button = (ImageButton)view.findViewById(R.id.component_toolbar_dispute_view_back_button);
        back_button.setTag("BACK_BUTTON");
        back_button.setOnClickListener(this);

        // Because the title is parsed as HTML after it is wrapped in bold tags, tags or entities
        // in the title string are interpreted, not shown literally.
        StringBuilder sb = new StringBuilder();
        sb.append("<b>");
        sb.append(componentToolbarViewData.getTitleString());
        sb.append("</b>");
        TextView title_view = (TextView)view.findViewById(R.id.component_toolbar_dispute_view_titleview);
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

        // If no listener was supplied, accepted clicks are recorded and then dropped.
        if(componentToolbarViewListener != null) {
            componentToolbarViewListener.onClickComponentToolbarButton(this, view, (String) view.getTag());
        }
    }
}
