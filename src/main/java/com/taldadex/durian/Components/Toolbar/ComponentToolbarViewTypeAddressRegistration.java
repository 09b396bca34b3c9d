/*
 * Builds a toolbar with back and delete buttons and a bold title, and makes the toolbar's root
 * view clickable too. Each of these carries a tag (MAIN_VIEW, BACK_BUTTON or DELETE_BUTTON), which
 * onClick hands to the listener once the tap has passed the throttle whose time is kept on
 * MainApplication. setOptionButtons shows or hides the delete button and needs setView to have run
 * first, because it uses the field set there.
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

public class ComponentToolbarViewTypeAddressRegistration extends ComponentToolbarView implements View.OnClickListener {
    // VIEW
    private FrameLayout component_toolbar_address_registration_delete_button;

    public ComponentToolbarViewTypeAddressRegistration(Context context, String name, int componentToolbarViewType, ComponentToolbarViewData componentToolbarViewData, ComponentToolbarViewListener componentToolbarViewListener) {
        super(context, name, componentToolbarViewType, componentToolbarViewData, componentToolbarViewListener);
    }

    @Override
    protected void setView(View view) {
        super.setView(view);

        // MAIN VIEW
        view.setTag("MAIN_VIEW");
        // With the root view tagged and listening, a tap on the toolbar outside its buttons also
        // reaches the listener, as MAIN_VIEW; a tap on a button is handled by that button and
        // arrives with the button's tag.
        view.setOnClickListener(this);

        //BACK BUTTON
        ImageButton component_toolbar_address_registration_back_button = view.findViewById(R.id.component_toolbar_address_registration_back_button);
        // The listener tells the back button apart by this tag.
        component_toolbar_address_registration_back_button.setTag("BACK_BUTTON");
        component_toolbar_address_registration_back_button.setOnClickListener(this);

        //TITLEVIEW
        StringBuilder titleViewBuilder = new StringBuilder();
        // The title is wrapped in <b> and parsed as HTML, so it shows in bold and any markup
        // inside it is rendered too.
        titleViewBuilder.append("<b>");
        titleViewBuilder.append(componentToolbarViewData.getTitleString());
        titleViewBuilder.append("</b>");
        TextView title = view.findViewById(R.id.component_toolbar_address_registration_titleview);
        // On API 24 and up, 0 selects the legacy mode of the flagged fromHtml, because the
        // one-argument form is deprecated there.
        if (Build.VERSION.SDK_INT >= 24) {
            title.setText(Html.fromHtml(titleViewBuilder.toString(), 0));
        } else {
            title.setText(Html.fromHtml(titleViewBuilder.toString()));
        }

        component_toolbar_address_registration_delete_button = view.findViewById(R.id.component_toolbar_address_registration_delete_button);
        component_toolbar_address_registration_delete_button.setTag("DELETE_BUTTON");
        // Setting the listener makes the button clickable, so it takes taps from the start, until
        // setOptionButtons hides it.
        component_toolbar_address_registration_delete_button.setOnClickListener(this);
    }

    public void setOptionButtons(int ID) {
        // Only GONE_DELETE and ACTIVE_DELETE are handled; any other ID leaves the delete button
        // unchanged, and neither case touches its background.
        if (ID == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_DELETE) {
            // DELETE BUTTON 감추기/비활성화
            component_toolbar_address_registration_delete_button.setVisibility(View.GONE);
            // A GONE view gets no touches anyway; clearing clickable as well keeps the button
            // inert if it is later made visible without ACTIVE_DELETE.
            component_toolbar_address_registration_delete_button.setClickable(false);
        } else if (ID == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_ACTIVE_DELETE) {
            // DELETE BUTTON 보이기/활성화
            component_toolbar_address_registration_delete_button.setVisibility(View.VISIBLE);
            component_toolbar_address_registration_delete_button.setClickable(true);
        }
    }

    @Override
    public void onClick(View view) {
        // A tap within MIN_CLICK_INTERVAL of the last accepted one is dropped and the stored time
        // is not updated. The time is kept on the MainApplication that mContext must be, so it
        // spans every toolbar that uses it.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) return;
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The tap is recorded even when no listener is set.
        if (componentToolbarViewListener != null)
            componentToolbarViewListener.onClickComponentToolbarButton(this, view, (String) view.getTag());
    }
}
