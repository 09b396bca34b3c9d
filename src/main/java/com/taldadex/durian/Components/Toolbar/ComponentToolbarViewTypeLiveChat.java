/*
 * Builds the header for a live chat screen: a back button, a menu button and a bold title from the
 * toolbar data, parsed as HTML. Both buttons share one click handler, which throttles taps using a
 * last-click time kept on MainApplication and passes each accepted tap, with the view's tag, to
 * the optional listener.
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

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class ComponentToolbarViewTypeLiveChat extends ComponentToolbarView implements View.OnClickListener {

    public ComponentToolbarViewTypeLiveChat(Context context, String componentViewId, int componentViewType, ComponentToolbarViewData componentToolbarViewData, ComponentToolbarViewListener componentToolbarViewListener) {
        super(context, componentViewId, componentViewType, componentToolbarViewData, componentToolbarViewListener);
    }

    @Override
    protected void setView(View rootView) {
        // The base setup runs before the chat toolbar's back button, menu button and title are
        // looked up.
        super.setView(rootView);

        ImageButton component_toolbar_live_chat_back_button = rootView.findViewById(R.id.component_toolbar_live_chat_back_button);
        // The listener sees this tag string through onClick and identifies the back button by it.
        component_toolbar_live_chat_back_button.setTag("BACK_BUTTON");
        component_toolbar_live_chat_back_button.setOnClickListener(this);

        FrameLayout component_toolbar_live_chat_menu_button = rootView.findViewById(R.id.component_toolbar_live_chat_menu_button);
        // No tag is set on the menu button here, so the listener receives whatever tag the layout
        // gave it, or null if the layout gave none.
        component_toolbar_live_chat_menu_button.setOnClickListener(this);

        StringBuilder titleviewText = new StringBuilder();
        // Markup in the title is rendered along with the added bold tags, and a null title shows
        // as "null".
        titleviewText.append("<b>").append(componentToolbarViewData.getTitleString()).append("</b>");

        TextView component_toolbar_live_chat_titleview = rootView.findViewById(R.id.component_toolbar_live_chat_titleview);
        // Only API 24 (N) and later have the flags overload of Html.fromHtml, so earlier releases
        // use the one-argument form; 0 means legacy mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            component_toolbar_live_chat_titleview.setText(Html.fromHtml(titleviewText.toString(), 0));
        }else{
            component_toolbar_live_chat_titleview.setText(Html.fromHtml(titleviewText.toString()));
        }
    }

    //==========================================================================================
    // View.OnClickListener
    //==========================================================================================

    @Override
    public void onClick(View v) {
        // The cast requires the context to be the MainApplication. A tap within MIN_CLICK_INTERVAL
        // of the last accepted one is ignored, and the stored time stays unchanged.
        if(SystemClock.elapsedRealtime() - ((MainApplication)this.mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) return;
        ((MainApplication)this.mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // When a listener exists, it receives this toolbar, the view and the view's tag cast to
        // String; a menu button without a tag gives null here.
        if(componentToolbarViewListener!=null) componentToolbarViewListener.onClickComponentToolbarButton(this, v, (String)v.getTag());
    }
}
