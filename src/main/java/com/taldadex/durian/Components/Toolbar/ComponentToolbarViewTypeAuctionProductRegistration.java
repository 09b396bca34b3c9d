/*
 * Builds the toolbar for the auction product registration screen: a back button and a bold HTML
 * title. The base class constructor receives the context, tag, base type, data and listener.
 * setView then looks up views in the given root view, reads the title from
 * componentToolbarViewData, and registers this class as the click handler. Each tap goes through a
 * throttle whose last-click time is stored on the MainApplication instance and so is shared across
 * toolbars. Only then is it handed to the listener with the button's tag.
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

/**
 * Acts as its own click listener, so every button it wires reports through the single onClick
 * below.
 */
public class ComponentToolbarViewTypeAuctionProductRegistration extends ComponentToolbarView implements View.OnClickListener {
    public ComponentToolbarViewTypeAuctionProductRegistration(Context context, String pTag, int pBaseType, ComponentToolbarViewData pComponentToolbarViewData, ComponentToolbarViewListener pComponentToolbarViewListener) {
        super(context, pTag, pBaseType, pComponentToolbarViewData, pComponentToolbarViewListener);
    }

    @Override
    protected void setView(View pMainView) {
        super.setView(pMainView);

        ImageButton component_toolbar_auction_product_registration_back_button = pMainView.findViewById(R.id.component_toolbar_auction_product_registration_back_button);
        // The tag is the string the listener receives as its third argument. It is how the
        // listener tells the back button from any other button.
        component_toolbar_auction_product_registration_back_button.setTag("BACK_BUTTON");
        component_toolbar_auction_product_registration_back_button.setOnClickListener(this);


        StringBuilder titleString = new StringBuilder();
        // The title text is placed between bold tags unescaped. Characters such as < or & in the
        // title are therefore parsed as markup rather than shown literally.
        titleString.append("<b>");
        titleString.append(componentToolbarViewData.getTitleString());
        titleString.append("</b>");

        TextView component_toolbar_auction_product_registration_titleview = pMainView.findViewById(R.id.component_toolbar_auction_product_registration_titleview);
        // From API 24 (N), fromHtml takes a flags argument, and 0 selects legacy mode. Older
        // releases only have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            component_toolbar_auction_product_registration_titleview.setText(Html.fromHtml(titleString.toString(), 0));
        } else {
            component_toolbar_auction_product_registration_titleview.setText(Html.fromHtml(titleString.toString()));
        }
    }


    @Override
    public void onClick(View view) {
        // A tap is accepted only if at least MIN_CLICK_INTERVAL has passed on the elapsedRealtime
        // clock since the last accepted tap. The last-click time lives on MainApplication, so a
        // tap on another screen's toolbar also counts. Example: last accepted tap at t, interval
        // d. A tap at t+d passes because the test is >=, while a tap at t+d-1 is dropped and does
        // not move the stored time. The cast requires mContext to be the MainApplication instance.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) >= ApplicationCommonData.MIN_CLICK_INTERVAL) {
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
            if(componentToolbarViewListener!=null) {
                // The tapped view's tag is cast to String. The listener gets this toolbar, the
                // view and that string.
                componentToolbarViewListener.onClickComponentToolbarButton( this, view, (String) view.getTag());
            }
        }
    }
}
