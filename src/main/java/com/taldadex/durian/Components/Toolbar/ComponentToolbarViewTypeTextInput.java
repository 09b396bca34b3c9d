/*
 * Builds a text-input toolbar with a back button, a bold title from componentToolbarViewData and
 * an OK button that starts disabled. The owner turns the OK button on or off through setOkButton,
 * which switches both its clickability and its background drawable. setOkButton must therefore run
 * after setView has found the button. Clicks from either button go through the same debounce in
 * onClick and reach the listener with the view's tag.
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

public class ComponentToolbarViewTypeTextInput extends ComponentToolbarView implements View.OnClickListener {

    /**
     * Held as a field so setOkButton can reach it after setView; it is null before setView runs.
     */
    private FrameLayout component_toolbar_text_input_ok_button;

    public ComponentToolbarViewTypeTextInput(Context mContext, String mGroupID, int mViewID, ComponentToolbarViewData mComponentToolbarViewData, ComponentToolbarViewListener mComponentToolbarViewListener) {
        super(mContext, mGroupID, mViewID, mComponentToolbarViewData, mComponentToolbarViewListener);
    }

    @Override
    protected void setView(View mToolbarView)
    {
        super.setView(mToolbarView);

        ImageButton component_toolbar_text_input_back_button = (ImageButton)mToolbarView.findViewById(R.id.component_toolbar_text_input_back_button);
        component_toolbar_text_input_back_button.setTag("BACK_BUTTON");
        component_toolbar_text_input_back_button.setOnClickListener(this);

        component_toolbar_text_input_ok_button = mToolbarView.findViewById(R.id.component_toolbar_text_input_ok_button);

        // Registering a click listener makes a view clickable, so setClickable(false) has to come
        // after it to keep the button off.
        component_toolbar_text_input_ok_button.setOnClickListener(this);
        component_toolbar_text_input_ok_button.setClickable(false);

        StringBuilder tempStringBuilder = new StringBuilder();
        tempStringBuilder.append("<b>").append(componentToolbarViewData.getTitleString()).append("</b>");

        TextView input_text_titleview = mToolbarView.findViewById(R.id.component_toolbar_text_input_titleview);

        // The same markup is rendered on both paths: the flag form needs API 24, and the older
        // form serves earlier releases.
        if (Build.VERSION.SDK_INT >= 24) {

            input_text_titleview.setText(Html.fromHtml(tempStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {

            input_text_titleview.setText(Html.fromHtml(tempStringBuilder.toString()));
        }

        // This also applies the inactive background, which setClickable alone leaves unchanged.
        setOkButton(false);
    }

    public void setOkButton(boolean isButtonActive) {

        // true gives a clickable button with the ripple background, and false removes clicks and
        // uses the plain rectangle. The look therefore always matches whether taps register.
        if (isButtonActive==true) {

            component_toolbar_text_input_ok_button.setClickable(true);
            component_toolbar_text_input_ok_button.setBackgroundResource(R.drawable.ripple_corner_3_button_type_1008_2);
        } else {

            component_toolbar_text_input_ok_button.setClickable(false);
            component_toolbar_text_input_ok_button.setBackgroundResource(R.drawable.rectangle_square_type_2);
        }
    }

    @Override
    public void onClick(View view) {

        // A disabled OK button never reaches onClick, because a view that is not clickable
        // delivers no clicks. Accepted clicks refresh the shared timestamp on MainApplication, and
        // rejected ones do not.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if (componentToolbarViewListener != null) {

            // setView tags only the back button, so for the OK button the listener gets whatever
            // tag that view already carries.
            componentToolbarViewListener.onClickComponentToolbarButton(this, view, (String)view.getTag());
        }
    }
}
