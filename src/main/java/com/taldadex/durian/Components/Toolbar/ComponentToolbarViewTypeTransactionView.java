/*
 * Builds a transaction-view toolbar with a back button, a my-product button and a bold title from
 * componentToolbarViewData. The my-product button is kept in a field so setVisibleMyProductButton
 * can show or hide it after setView has run. Taps on either button share one debounce in onClick
 * and reach the listener with the tapped view's tag.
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

public class ComponentToolbarViewTypeTransactionView extends ComponentToolbarView implements View.OnClickListener {

    /**
     * Null until setView finds it, so setVisibleMyProductButton depends on setView running first.
     */
    private FrameLayout component_toolbar_transaction_view_my_product_button;

    public ComponentToolbarViewTypeTransactionView(Context mContext, String mGroupID, int mViewID, ComponentToolbarViewData mComponentToolbarViewData, ComponentToolbarViewListener mComponentToolbarViewListener) {
        super(mContext, mGroupID, mViewID, mComponentToolbarViewData, mComponentToolbarViewListener);
    }

    @Override
    protected void setView(View mToolbarView)
    {
        super.setView(mToolbarView);

        ImageButton component_toolbar_transaction_view_back_button = (ImageButton)mToolbarView.findViewById(R.id.component_toolbar_transaction_view_back_button);
        component_toolbar_transaction_view_back_button.setTag("BACK_BUTTON");
        component_toolbar_transaction_view_back_button.setOnClickListener(this);

        component_toolbar_transaction_view_my_product_button = (FrameLayout)mToolbarView.findViewById(R.id.component_toolbar_transaction_view_my_product_button);
        // No tag is set here, so the listener receives whatever tag this view already carries.
        component_toolbar_transaction_view_my_product_button.setOnClickListener(this);

        StringBuilder tempStringBuilder = new StringBuilder();
        tempStringBuilder.append("<b>").append(componentToolbarViewData.getTitleString()).append("</b>");

        TextView transaction_view_titleview = mToolbarView.findViewById(R.id.component_toolbar_transaction_view_titleview);

        // fromHtml with a mode flag needs API 24, and older devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {

            transaction_view_titleview.setText(Html.fromHtml(tempStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {

            transaction_view_titleview.setText(Html.fromHtml(tempStringBuilder.toString()));
        }
    }

    public void setVisibleMyProductButton(boolean isVisible) {

        // GONE rather than INVISIBLE, so the hidden button gives its space back to the rest of the
        // toolbar; true restores it.
        if (isVisible==true) {

            component_toolbar_transaction_view_my_product_button.setVisibility(View.VISIBLE);
        } else {

            component_toolbar_transaction_view_my_product_button.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

        // Both buttons share this interval with any other code that reads and writes
        // MainApplication's click time. A tap right after an accepted tap elsewhere is therefore
        // dropped too.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Without a listener the tap is swallowed after the timestamp has been refreshed.
        if (componentToolbarViewListener != null) {

            componentToolbarViewListener.onClickComponentToolbarButton(this, view, (String)view.getTag());
        }
    }
}
