/*
 * Builds the toolbar shown over an authentication web view: a back button and a bold HTML title
 * taken from componentToolbarViewData. setView runs the base setup, tags the back button and makes
 * this class its click listener. onClick applies the shared click throttle kept on MainApplication
 * and then passes the tap to the listener with the button's tag.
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

public class ComponentToolbarViewTypeAuthWebView extends ComponentToolbarView implements View.OnClickListener {
    public ComponentToolbarViewTypeAuthWebView(Context context, String pTag, int pBaseType, ComponentToolbarViewData pComponentToolbarViewData, ComponentToolbarViewListener pComponentToolbarViewListener) {
        super(context, pTag, pBaseType, pComponentToolbarViewData, pComponentToolbarViewListener);
    }

    @Override
    protected void setView(View pMainView) {
        super.setView(pMainView);

        ImageButton component_toolbar_auth_web_view_back_button = pMainView.findViewById(R.id.component_toolbar_auth_web_view_back_button);
        // "BACK_BUTTON" is the value the listener receives as the third argument of
        // onClickComponentToolbarButton.
        component_toolbar_auth_web_view_back_button.setTag("BACK_BUTTON");
        component_toolbar_auth_web_view_back_button.setOnClickListener(this);


        StringBuilder titleString = new StringBuilder();
        titleString.append("<b>");
        // The title is wrapped in bold tags and parsed as HTML without escaping, so any markup in
        // the title text takes effect.
        titleString.append(componentToolbarViewData.getTitleString());
        titleString.append("</b>");

        TextView component_toolbar_auth_web_view_titleview = pMainView.findViewById(R.id.component_toolbar_auth_web_view_titleview);
        // On N (API 24) and later the flags overload is used with 0, legacy mode. Earlier releases
        // use the one-argument method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            component_toolbar_auth_web_view_titleview.setText(Html.fromHtml(titleString.toString(), 0));
        } else {
            component_toolbar_auth_web_view_titleview.setText(Html.fromHtml(titleString.toString()));
        }
    }


    @Override
    public void onClick(View view) {
        // Rejects taps that come less than MIN_CLICK_INTERVAL after the last accepted tap, using
        // the elapsedRealtime value stored on MainApplication. The >= comparison means a tap
        // exactly one interval later is accepted. The cast assumes mContext is the
        // MainApplication.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) >= ApplicationCommonData.MIN_CLICK_INTERVAL) {
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
            if(componentToolbarViewListener!=null) {
                // The listener receives this toolbar, the tapped view and its tag string.
                componentToolbarViewListener.onClickComponentToolbarButton( this, view, (String) view.getTag());
            }
        }
    }
}
