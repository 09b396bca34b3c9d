/*
 * Builds the header for an image viewer screen: a back button tagged "BACK_BUTTON" and a bold
 * title from the toolbar data, parsed as HTML. Taps are throttled against a last-click time stored
 * on the MainApplication object and then forwarded, with the view's tag, to an optional listener.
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

public class ComponentToolbarViewTypeImageViewer extends ComponentToolbarView implements View.OnClickListener {

    public ComponentToolbarViewTypeImageViewer(Context context, String componentViewId, int componentViewType, ComponentToolbarViewData componentToolbarViewData, ComponentToolbarViewListener componentToolbarViewListener) {
        super(context, componentViewId, componentViewType, componentToolbarViewData, componentToolbarViewListener);
    }

    @Override
    protected void setView(View rootView) {
        // The base class setup runs before this layout's views are looked up in rootView.
        super.setView(rootView);

        ImageButton component_toolbar_image_viewer_back_button = rootView.findViewById(R.id.component_toolbar_image_viewer_back_button);
        // onClick passes this tag on as the button key, so the listener must match this exact
        // string.
        component_toolbar_image_viewer_back_button.setTag("BACK_BUTTON");
        component_toolbar_image_viewer_back_button.setOnClickListener(this);

        StringBuilder titleviewText = new StringBuilder();
        // Markup inside the title string is parsed along with the added bold tags, and a null
        // title would show as "null".
        titleviewText.append("<b>").append(componentToolbarViewData.getTitleString()).append("</b>");

        TextView component_toolbar_image_viewer_titleview = rootView.findViewById(R.id.component_toolbar_image_viewer_titleview);
        // Html.fromHtml(String, int) exists from API 24 (N) on; earlier releases only have the
        // one-argument form. The flag 0 selects legacy mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            component_toolbar_image_viewer_titleview.setText(Html.fromHtml(titleviewText.toString(), 0));
        }else{
            component_toolbar_image_viewer_titleview.setText(Html.fromHtml(titleviewText.toString()));
        }
    }

    //==========================================================================================
    // View.OnClickListener
    //==========================================================================================

    @Override
    public void onClick(View v) {
        // mContext must be the MainApplication instance for this cast to work. A tap that arrives
        // less than MIN_CLICK_INTERVAL after the last accepted one returns here without updating
        // the stored time.
        if(SystemClock.elapsedRealtime() - ((MainApplication)this.mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) return;
        ((MainApplication)this.mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // A null listener means the tap is consumed without effect; otherwise the view's tag is
        // cast to String and sent as the button key.
        if(componentToolbarViewListener!=null) componentToolbarViewListener.onClickComponentToolbarButton(this, v, (String)v.getTag());
    }


}
