/*
 * Builds a transaction-request toolbar with a back button and a bold title from
 * componentToolbarViewData. Nothing is kept in fields, because setView sets everything up once.
 * The only later behavior is onClick, which filters out taps that come too soon after the last
 * accepted one and hands the rest to the listener.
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

public class ComponentToolbarViewTypeTransactionRequest extends ComponentToolbarView implements View.OnClickListener {

    public ComponentToolbarViewTypeTransactionRequest(Context mContext, String mGroupID, int mViewID, ComponentToolbarViewData mComponentToolbarViewData, ComponentToolbarViewListener mComponentToolbarViewListener) {
        super(mContext, mGroupID, mViewID, mComponentToolbarViewData, mComponentToolbarViewListener);
    }

    @Override
    protected void setView(View mToolbarView)
    {
        super.setView(mToolbarView);

        ImageButton component_toolbar_transaction_request_back_button = (ImageButton)mToolbarView.findViewById(R.id.component_toolbar_transaction_request_back_button);
        // The listener recognizes this button by the string BACK_BUTTON.
        component_toolbar_transaction_request_back_button.setTag("BACK_BUTTON");
        component_toolbar_transaction_request_back_button.setOnClickListener(this);

        StringBuilder tempStringBuilder = new StringBuilder();
        // The title markup is built once here, and no method in this class re-reads
        // componentToolbarViewData, so later changes to it do not reach the screen.
        tempStringBuilder.append("<b>").append(componentToolbarViewData.getTitleString()).append("</b>");

        TextView component_toolbar_transaction_request_titleview = (TextView)mToolbarView.findViewById(R.id.component_toolbar_transaction_request_titleview);

        // The version split is needed because fromHtml's flag overload only exists from API 24.
        if (Build.VERSION.SDK_INT >= 24) {

            component_toolbar_transaction_request_titleview.setText(Html.fromHtml(tempStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {

            component_toolbar_transaction_request_titleview.setText(Html.fromHtml(tempStringBuilder.toString()));
        }
    }

    @Override
    public void onClick(View view) {

        // Example with a 500 ms interval: taps at 0, 300 and 600 ms give one accepted tap at 0 and
        // one at 600. The 300 ms tap is rejected without moving the stored time, so 600 minus 0
        // passes.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The timestamp is recorded before this check, so a missing listener still starts a new
        // debounce window.
        if (componentToolbarViewListener != null) {

            componentToolbarViewListener.onClickComponentToolbarButton(this, view, (String)view.getTag());
        }
    }
}
