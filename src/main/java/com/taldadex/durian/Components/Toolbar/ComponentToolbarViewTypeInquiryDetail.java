/*
 * Builds the header for an inquiry detail screen: a back button tagged "BACK_BUTTON" and a bold
 * title taken from the toolbar data and parsed as HTML. Each tap is checked against a click
 * timestamp shared through the MainApplication object, and accepted taps go to the listener along
 * with the view's tag.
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

public class ComponentToolbarViewTypeInquiryDetail extends ComponentToolbarView implements View.OnClickListener {

    public ComponentToolbarViewTypeInquiryDetail(Context context, String componentViewId, int componentViewType, ComponentToolbarViewData componentToolbarViewData, ComponentToolbarViewListener componentToolbarViewListener) {
        super(context, componentViewId, componentViewType, componentToolbarViewData, componentToolbarViewListener);
    }

    @Override
    protected void setView(View rootView) {
        // The base setup runs first, and the type-specific views are then looked up in rootView.
        super.setView(rootView);

        ImageButton component_toolbar_inquiry_detail_back_button = rootView.findViewById(R.id.component_toolbar_inquiry_detail_back_button);
        // This tag is the string the listener receives from onClick to identify which button was
        // pressed.
        component_toolbar_inquiry_detail_back_button.setTag("BACK_BUTTON");
        component_toolbar_inquiry_detail_back_button.setOnClickListener(this);

        StringBuilder titleviewText = new StringBuilder();
        // The title is inserted without escaping, so any HTML it contains is rendered, and a null
        // title becomes the text "null".
        titleviewText.append("<b>").append(componentToolbarViewData.getTitleString()).append("</b>");

        TextView component_toolbar_inquiry_detail_titleview = rootView.findViewById(R.id.component_toolbar_inquiry_detail_titleview);
        // The version check is needed because the flags overload of Html.fromHtml exists only from
        // Android N (API 24); flag 0 gives legacy parsing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            component_toolbar_inquiry_detail_titleview.setText(Html.fromHtml(titleviewText.toString(), 0));
        }else{
            component_toolbar_inquiry_detail_titleview.setText(Html.fromHtml(titleviewText.toString()));
        }
    }

    //==========================================================================================
    // View.OnClickListener
    //==========================================================================================

    @Override
    public void onClick(View v) {
        // For example, if the stored time is 5,000 ms and now is 5,100 ms, the tap is ignored
        // whenever MIN_CLICK_INTERVAL exceeds 100. The cast assumes mContext is the
        // MainApplication.
        if(SystemClock.elapsedRealtime() - ((MainApplication)this.mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) return;
        ((MainApplication)this.mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The source toolbar, the tapped view and its tag (cast to String) go to the listener only
        // if one was supplied.
        if(componentToolbarViewListener!=null) componentToolbarViewListener.onClickComponentToolbarButton(this, v, (String)v.getTag());
    }
}
