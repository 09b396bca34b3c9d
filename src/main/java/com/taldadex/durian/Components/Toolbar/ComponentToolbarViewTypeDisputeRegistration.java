/*
 * Builds the dispute registration toolbar with a back button, a second clickable container and a
 * bold HTML title. Both buttons route to onClick, which drops clicks that come within
 * MIN_CLICK_INTERVAL of the last one stored on the application and forwards the rest, with the
 * view's tag, to the listener.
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

import androidx.core.text.HtmlCompat;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class ComponentToolbarViewTypeDisputeRegistration extends ComponentToolbarView implements View.OnClickListener {
    /**
     * Held as a field only so that setView can attach the click listener; nothing else here reads
     * it.
     */
    private FrameLayout component_toolbar_dispute_registration_dispute_view_button;

    public ComponentToolbarViewTypeDisputeRegistration(Context context, String componentIdx, int viewType, ComponentToolbarViewData componentToolbarViewData, ComponentToolbarViewListener componentToolbarViewListener) {
        super(context, componentIdx, viewType, componentToolbarViewData, componentToolbarViewListener);
    }

    @Override
    protected void setView(View view) {
        super.setView(view);

        ImageButton back_button = (ImageButton)view.findViewById(R.id.component_toolbar_dispute_registration_back_button);
        back_button.setTag("BACK_BUTTON");
        // Both clickable views share this one handler, so the listener tells them apart by the
        // view or by its tag.
        back_button.setOnClickListener(this);

        component_toolbar_dispute_registration_dispute_view_button = (FrameLayout)view.findViewById(R.id.component_toolbar_dispute_registration_dispute_view_button);
        component_toolbar_dispute_registration_dispute_view_button.setOnClickListener(this);

        // The title is parsed as HTML inside bold tags, so any markup in the title string takes
        // effect too.
        StringBuilder sb = new StringBuilder();
        sb.append("<b>");
        sb.append(componentToolbarViewData.getTitleString());
        sb.append("</b>");
        TextView title_view = (TextView)view.findViewById(R.id.component_toolbar_dispute_registration_titleview);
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

        // The listener gets this toolbar, the clicked view and that view's tag cast to String.
        if(componentToolbarViewListener != null) {
            componentToolbarViewListener.onClickComponentToolbarButton(this, view, (String) view.getTag());
        }
    }
}
