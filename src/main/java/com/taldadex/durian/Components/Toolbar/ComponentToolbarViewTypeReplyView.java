/*
 * Sets up the reply-view toolbar: once the base class has the view, the back button is tagged and
 * wired here and the data's title is shown in bold. Taps pass an app-wide throttle based on a
 * last-click time stored on MainApplication. Taps that pass reach the listener, with the tapped
 * view's tag as the button name.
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

public class ComponentToolbarViewTypeReplyView extends ComponentToolbarView implements View.OnClickListener {

    public ComponentToolbarViewTypeReplyView(Context context, String viewName, int toolbarType, ComponentToolbarViewData componentToolbarViewData, ComponentToolbarViewListener componentToolbarViewListener) {
        super(context, viewName, toolbarType, componentToolbarViewData, componentToolbarViewListener);
    }

    protected void setView(View view)
    {
        super.setView(view);

        ImageButton button = (ImageButton)view.findViewById(R.id.component_toolbar_reply_view_back_button);
        // This tag string is the button name the listener gets in onClickComponentToolbarButton.
        button.setTag("BACK_BUTTON");
        button.setOnClickListener(this);

        // Parsing the bold-wrapped title as HTML means tags inside the title itself are rendered
        // rather than shown as text.
        StringBuilder stringBuilder1 = new StringBuilder();
        stringBuilder1.append("<b>");
        stringBuilder1.append(componentToolbarViewData.getTitleString());
        stringBuilder1.append("</b>");
        TextView titleView = (TextView)view.findViewById(R.id.component_toolbar_reply_view_titleview);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            titleView.setText(Html.fromHtml(stringBuilder1.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else{
            titleView.setText(Html.fromHtml(stringBuilder1.toString()));
        }
    }

    public void onClick(View v)
    {
        // The cast requires mContext to be the MainApplication instance. Taps closer together than
        // MIN_CLICK_INTERVAL, counting accepted taps on any screen, are ignored. An accepted tap
        // stores the new time before the listener check, so it counts even with no listener.
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if(componentToolbarViewListener != null)
            componentToolbarViewListener.onClickComponentToolbarButton(this, v, (String)v.getTag());
    }
}
