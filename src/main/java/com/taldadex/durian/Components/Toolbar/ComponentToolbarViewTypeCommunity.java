/*
 * Builds the community toolbar, which has no title HTML. It exposes its root layout, a title text
 * view, a search button, a search layout and a cart button as public fields for callers to reach
 * after setView. setView finds these views and registers this class as click listener on the
 * search button, search layout and cart button. Taps go through the click throttle kept on
 * MainApplication and then reach the listener with the tapped view's tag.
 */
package com.taldadex.durian.Components.Toolbar;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class ComponentToolbarViewTypeCommunity extends ComponentToolbarView implements View.OnClickListener {
    /**
     * Public, and null until setView assigns them.
     */
    public RelativeLayout component_toolbar_root_layout, component_toolbar_search_layout;
    public TextView component_toolbar_nft_title_txt;
    public FrameLayout component_toolbar_search_button, component_toolbar_cart_button;


    public ComponentToolbarViewTypeCommunity(Context context, String pTag, int pBaseType, ComponentToolbarViewData pComponentToolbarViewData, ComponentToolbarViewListener pComponentToolbarViewListener) {
        super(context, pTag, pBaseType, pComponentToolbarViewData, pComponentToolbarViewListener);
    }

    @Override
    protected void setView(View pMainView) {
        super.setView(pMainView);


        component_toolbar_root_layout = pMainView.findViewById(R.id.component_toolbar_root_layout);

        component_toolbar_nft_title_txt = pMainView.findViewById(R.id.component_toolbar_nft_title_txt);


        // The search button and the search layout both report to the same onClick, so either one
        // can be tapped to reach the listener.
        component_toolbar_search_button = pMainView.findViewById(R.id.component_toolbar_search_button);
        component_toolbar_search_button.setOnClickListener(this);

        component_toolbar_search_layout = pMainView.findViewById(R.id.component_toolbar_search_layout);
        component_toolbar_search_layout.setOnClickListener(this);

        component_toolbar_cart_button = pMainView.findViewById(R.id.component_toolbar_cart_button);
        // The cart button shares the same listener and the same application-wide throttle as the
        // search controls.
        component_toolbar_cart_button.setOnClickListener(this);


        setTradingIconImageView();

    }


    private void setLogoTitleImageView() {

    }

    private void setTradingIconImageView() {
        ((MainApplication) mContext).getCurrentLanguage();
    }

    @Override
    public void onClick(View view) {
        // Accepts a tap only when at least MIN_CLICK_INTERVAL has passed on elapsedRealtime since
        // the last accepted tap stored on MainApplication. Rejected taps do not update that time.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) >= ApplicationCommonData.MIN_CLICK_INTERVAL) {
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
            if (componentToolbarViewListener != null) {
                // The listener receives this toolbar, the tapped view and the view's tag cast to
                // String.
                componentToolbarViewListener.onClickComponentToolbarButton(this, view, (String) view.getTag());
            }
        }
    }
}
