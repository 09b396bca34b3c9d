/*
 * Builds a chat toolbar with back, product and menu buttons and a title, and passes taps on them
 * to the listener together with the tapped view's tag. The title view is kept in a field, so
 * setAuctionChatTitle can replace the text after setup. Both that method and the public product
 * button field are null until setView has run. onClick applies the tap throttle, whose time is
 * kept on MainApplication, to every view except one tagged PRODUCT_BUTTON.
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

/**
 * Chat toolbar with back, product and menu buttons, and a title that setAuctionChatTitle can
 * replace after setup.
 */
public class ComponentToolbarViewTypeAuctionChat extends ComponentToolbarView implements View.OnClickListener {
    /**
     * Public, so code outside the class can reach the product button directly; null until setView
     * assigns it.
     */
    public FrameLayout component_toolbar_auction_chat_product_button;
    /**
     * Held so setAuctionChatTitle can rewrite the title; null before setView.
     */
    private TextView component_toolbar_auction_chat_titleview;
    /**
     * The constructor overwrites this with its argument right after the superclass constructor
     * returns, so -1 only holds during that superclass call.
     */
    private int auctionType = -1;

    public ComponentToolbarViewTypeAuctionChat(Context context, String name, int componentToolbarViewType, ComponentToolbarViewData componentToolbarViewData, ComponentToolbarViewListener componentToolbarViewListener, int auctionType) {
        super(context, name, componentToolbarViewType, componentToolbarViewData, componentToolbarViewListener);
        this.auctionType = auctionType;
    }

    @Override
    protected void setView(View view) {
        super.setView(view);

        //BACK BUTTON
        ImageButton component_toolbar_auction_chat_back_button = view.findViewById(R.id.component_toolbar_auction_chat_back_button);
        // This tag is the only one set in this method; the product and menu buttons keep whatever
        // tags their views already have.
        component_toolbar_auction_chat_back_button.setTag("BACK_BUTTON");
        component_toolbar_auction_chat_back_button.setOnClickListener(this);

        // PRODUCT BUTTON
        component_toolbar_auction_chat_product_button = view.findViewById(R.id.component_toolbar_auction_chat_product_button);
        // Registering the listener makes the button clickable; which branch of onClick it takes
        // depends on the tag the view carries.
        component_toolbar_auction_chat_product_button.setOnClickListener(this);

        // MENU BUTTON: opens the room's drawer (members, photos)
        view.findViewById(R.id.component_toolbar_auction_chat_menu_button).setOnClickListener(this);

        //TITLEVIEW
        StringBuilder titleViewBuilder = new StringBuilder();
        // Unlike the bold titles, this text is not wrapped in <b>, yet it still goes through
        // Html.fromHtml, so any markup in the title is rendered.
        titleViewBuilder.append(componentToolbarViewData.getTitleString());
        component_toolbar_auction_chat_titleview = view.findViewById(R.id.component_toolbar_auction_chat_titleview);
        // 0 is the legacy mode of the API 24+ overload; older devices use the deprecated
        // one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            component_toolbar_auction_chat_titleview.setText(Html.fromHtml(titleViewBuilder.toString(), 0));
        } else {
            component_toolbar_auction_chat_titleview.setText(Html.fromHtml(titleViewBuilder.toString()));
        }

    }

    // DELEGATE
    @Override
    public void onClick(View view) {
        // The product button skips the double-click guard
        if (!view.getTag().equals("PRODUCT_BUTTON")) {
            // Only a view tagged PRODUCT_BUTTON skips this check, and it also leaves the stored
            // time untouched, so its taps never delay a back or menu tap that follows. Other taps
            // within MIN_CLICK_INTERVAL of the last accepted one are dropped.
            if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) return;
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        }

        // Every tap that gets here is forwarded, including the exempt one, provided a listener is
        // set.
        if (componentToolbarViewListener != null)
            componentToolbarViewListener.onClickComponentToolbarButton(this, view, (String) view.getTag());
    }

    /**
     * Call only after setView, because the title view field is null before it. The string is
     * parsed as HTML, so a title of "<b>Room</b>" shows Room in bold; the StringBuilder only
     * copies the string.
     */
    public void setAuctionChatTitle(String title) {
        StringBuilder titleViewBuilder = new StringBuilder();
        titleViewBuilder.append(title);
        if (Build.VERSION.SDK_INT >= 24) {
            // Same version split as in setView: flag 0 (legacy mode) on API 24 and up, the
            // deprecated overload below.
            component_toolbar_auction_chat_titleview.setText(Html.fromHtml(titleViewBuilder.toString(), 0));
        } else {
            component_toolbar_auction_chat_titleview.setText(Html.fromHtml(titleViewBuilder.toString()));
        }
    }
}
