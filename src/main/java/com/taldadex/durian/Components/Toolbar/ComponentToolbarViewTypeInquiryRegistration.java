/*
 * Builds the header for an inquiry registration screen, wiring a back button tagged "BACK_BUTTON"
 * and rendering the toolbar data's title in bold through HTML parsing. Clicks pass through a
 * shared debounce, based on the last-click time held by MainApplication, before the listener hears
 * of them together with the view's string tag.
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

public class ComponentToolbarViewTypeInquiryRegistration extends ComponentToolbarView implements View.OnClickListener {

    public ComponentToolbarViewTypeInquiryRegistration(Context context, String componentViewId, int componentViewType, ComponentToolbarViewData componentToolbarViewData, ComponentToolbarViewListener componentToolbarViewListener) {
        super(context, componentViewId, componentViewType, componentToolbarViewData, componentToolbarViewListener);
    }

    @Override
    protected void setView(View rootView) {
        // The base class prepares the view before the registration toolbar's own children are
        // looked up.
        super.setView(rootView);

        ImageButton component_toolbar_inquiry_registration_back_button = rootView.findViewById(R.id.component_toolbar_inquiry_registration_back_button);
        // onClick sends this tag to the listener as the button key, so the two must use the same
        // string.
        component_toolbar_inquiry_registration_back_button.setTag("BACK_BUTTON");
        component_toolbar_inquiry_registration_back_button.setOnClickListener(this);

        StringBuilder titleviewText = new StringBuilder();
        // The bold tags wrap the raw title, so markup within the title is interpreted as well, and
        // a null title appears as "null".
        titleviewText.append("<b>").append(componentToolbarViewData.getTitleString()).append("</b>");

        TextView component_toolbar_inquiry_registration_titleview = rootView.findViewById(R.id.component_toolbar_inquiry_registration_titleview);
        // On API 24 (N) and above, the flags overload is used with 0, which is legacy mode; older
        // releases lack that overload and fall back to the single-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            component_toolbar_inquiry_registration_titleview.setText(Html.fromHtml(titleviewText.toString(), 0));
        }else{
            component_toolbar_inquiry_registration_titleview.setText(Html.fromHtml(titleviewText.toString()));
        }
    }

    //==========================================================================================
    // View.OnClickListener
    //==========================================================================================

    @Override
    public void onClick(View v) {
        // The cast requires the context to be the MainApplication. A tap that comes within
        // MIN_CLICK_INTERVAL of the last accepted tap is dropped without moving the stored time.
        if(SystemClock.elapsedRealtime() - ((MainApplication)this.mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) return;
        ((MainApplication)this.mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // When a listener is set, it receives this toolbar, the tapped view and the view's tag as
        // a String.
        if(componentToolbarViewListener!=null) componentToolbarViewListener.onClickComponentToolbarButton(this, v, (String)v.getTag());
    }
}
