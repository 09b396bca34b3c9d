/*
 * Builds a purchase-transaction toolbar: setView wires the back button and shows
 * componentToolbarViewData's title in bold. setOnTitleTxt later replaces that title with another
 * string using the same bold markup. The title view is the one piece of state kept across calls,
 * so setOnTitleTxt needs setView to have run first. Back-button taps pass the shared click
 * debounce in onClick and reach the listener tagged BACK_BUTTON.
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

public class ComponentToolbarViewTypeTransactionPurchase extends ComponentToolbarView implements View.OnClickListener {

    /**
     * Set in setView and reused by setOnTitleTxt; it is null until setView runs.
     */
    private TextView component_toolbar_transaction_purchase_titleview;
    public ComponentToolbarViewTypeTransactionPurchase(Context mContext, String mGroupID, int mViewID, ComponentToolbarViewData mComponentToolbarViewData, ComponentToolbarViewListener mComponentToolbarViewListener) {
        super(mContext, mGroupID, mViewID, mComponentToolbarViewData, mComponentToolbarViewListener);
    }

    @Override
    protected void setView(View mToolbarView)
    {
        super.setView(mToolbarView);

        ImageButton component_toolbar_transaction_purchase_back_button = (ImageButton)mToolbarView.findViewById(R.id.component_toolbar_transaction_purchase_back_button);
        component_toolbar_transaction_purchase_back_button.setTag("BACK_BUTTON");
        component_toolbar_transaction_purchase_back_button.setOnClickListener(this);

        StringBuilder tempStringBuilder = new StringBuilder();
        tempStringBuilder.append("<b>").append(componentToolbarViewData.getTitleString()).append("</b>");

        component_toolbar_transaction_purchase_titleview = (TextView)mToolbarView.findViewById(R.id.component_toolbar_transaction_purchase_titleview);

        // From API 24 fromHtml takes a mode flag, while earlier releases only have the
        // one-argument form. Both render the <b> wrapper as bold.
        if (Build.VERSION.SDK_INT >= 24) {

            component_toolbar_transaction_purchase_titleview.setText(Html.fromHtml(tempStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {

            component_toolbar_transaction_purchase_titleview.setText(Html.fromHtml(tempStringBuilder.toString()));
        }
    }

    /**
     * A title of Pay becomes <b>Pay</b> and then shows as bold Pay. A null title is appended by
     * StringBuilder as the text null.
     */
    public void setOnTitleTxt(String title){
        StringBuilder tempStringBuilder = new StringBuilder();
        tempStringBuilder.append("<b>").append(title).append("</b>");
        if (Build.VERSION.SDK_INT >= 24) {

            component_toolbar_transaction_purchase_titleview.setText(Html.fromHtml(tempStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {

            component_toolbar_transaction_purchase_titleview.setText(Html.fromHtml(tempStringBuilder.toString()));
        }
    }

    @Override
    public void onClick(View view) {

        // Drops a click that comes closer to the last accepted one than MIN_CLICK_INTERVAL and
        // leaves the stored time unchanged. Otherwise it records the current time on
        // MainApplication, which mContext must be.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // With a null listener the click still counts for the debounce but goes nowhere.
        if (componentToolbarViewListener != null) {

            componentToolbarViewListener.onClickComponentToolbarButton(this, view, (String)view.getTag());
        }
    }
}
