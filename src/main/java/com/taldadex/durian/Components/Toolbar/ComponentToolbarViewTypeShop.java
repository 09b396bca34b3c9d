/*
 * Wires the shop toolbar, which has no title. After the base class takes the view, the search,
 * message box, cart and transaction buttons and the search layout all send clicks here. The
 * transaction icon is chosen from the app's current language. Each tap must pass the same app-wide
 * throttle kept on MainApplication, then goes to the listener with the tapped view's tag; this
 * class assigns no tags itself.
 */
package com.taldadex.durian.Components.Toolbar;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class ComponentToolbarViewTypeShop extends ComponentToolbarView implements View.OnClickListener {

    public ComponentToolbarViewTypeShop(Context context, String viewName, int toolbarType, ComponentToolbarViewData componentToolbarViewData, ComponentToolbarViewListener componentToolbarViewListener) {
        super(context, viewName, toolbarType, componentToolbarViewData, componentToolbarViewListener);
    }

    /**
     * These public fields let the owner reach the root layout and buttons, but only after setView
     * has filled them; before that they are null.
     */
    public RelativeLayout component_toolbar_root_layout;
    public FrameLayout component_toolbar_cart_button;
    private RelativeLayout component_toolbar_shop_search_layout;
    private FrameLayout component_toolbar_shop_search_button;
    public FrameLayout component_toolbar_shop_messagebox_button;
    public FrameLayout component_toolbar_shop_transaction_button;
    private ImageView component_toolbar_shop_transaction_button_iconview;

    protected void setView(View view)
    {
        super.setView(view);

        component_toolbar_root_layout = (RelativeLayout) view.findViewById(R.id.component_toolbar_root_layout);

        component_toolbar_shop_search_button = (FrameLayout) view.findViewById(R.id.component_toolbar_shop_search_button);
        component_toolbar_shop_search_button.setOnClickListener(this);

        component_toolbar_shop_messagebox_button = (FrameLayout) view.findViewById(R.id.component_toolbar_shop_messagebox_button);
        component_toolbar_shop_messagebox_button.setOnClickListener(this);

        component_toolbar_cart_button = (FrameLayout) view.findViewById(R.id.component_toolbar_cart_button);
        component_toolbar_cart_button.setOnClickListener(this);

        component_toolbar_shop_transaction_button = (FrameLayout) view.findViewById(R.id.component_toolbar_shop_transaction_button);
        component_toolbar_shop_transaction_button.setOnClickListener(this);

        // The search layout and the search button both report clicks here, so tapping either one
        // reaches the listener.
        component_toolbar_shop_search_layout = (RelativeLayout) view.findViewById(R.id.component_toolbar_shop_search_layout);
        component_toolbar_shop_search_layout.setOnClickListener(this);

        component_toolbar_shop_transaction_button_iconview = (ImageView)view.findViewById(R.id.component_toolbar_shop_transaction_button_iconview);

        // This call comes last because it writes into the icon view looked up just above.
        setTradingIconImageView();
    }

    private void setLogoTitleImageView(){
    }

    private void setTradingIconImageView(){

        // getCurrentLanguage must not return null, because equals is called on the result.
        String language_code = ((MainApplication) mContext).getCurrentLanguage();

        // Only the exact code "ko" gets the Korean icon; any other code, such as "ko-KR" or "en",
        // falls back to the English one.
        if(language_code.equals("ko") == true) {

            component_toolbar_shop_transaction_button_iconview.setImageResource(R.drawable.icon_my_transaction_ko);
        } else {

            component_toolbar_shop_transaction_button_iconview.setImageResource(R.drawable.icon_my_transaction_en);
        }
    }

    public void onClick(View v)
    {
        // A tap sooner than MIN_CLICK_INTERVAL after the last accepted tap anywhere in the app is
        // dropped. Accepted taps update the shared time even if no listener is set.
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if(componentToolbarViewListener != null)
            componentToolbarViewListener.onClickComponentToolbarButton(this, v, (String)v.getTag());
    }
}
