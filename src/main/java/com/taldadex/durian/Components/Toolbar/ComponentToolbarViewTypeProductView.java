/*
 * Builds a toolbar with a back button, a bold title and two action buttons tagged DELETE_BUTTON
 * and EDIT_BUTTON, and forwards taps on any of the three to the listener as the tag string.
 * setView looks up the views and keeps the delete and edit buttons and their labels in fields.
 * setOptionButtons then shows, hides, enables or greys each action button, so it must be called
 * after setView. onClick drops taps made within MIN_CLICK_INTERVAL of the last-click time stored
 * on MainApplication.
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

import androidx.core.content.ContextCompat;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class ComponentToolbarViewTypeProductView extends ComponentToolbarView implements View.OnClickListener {
    /**
     * The four fields below are null until setView assigns them, and setOptionButtons reads them.
     */
    private FrameLayout component_toolbar_product_view_delete_button;
    private TextView component_toolbar_product_view_delete_button_titleview;
    private FrameLayout component_toolbar_product_view_edit_button;
    private TextView component_toolbar_product_view_edit_button_titleview;

    public ComponentToolbarViewTypeProductView(final Context mContext, final String mToolbarViewName, final int mToolbarViewType, final ComponentToolbarViewData mViewData, final ComponentToolbarViewListener mListener) {
        super(mContext, mToolbarViewName, mToolbarViewType, mViewData, mListener);
    }

    @Override
    protected void setView(View mToolbarView) {
        super.setView(mToolbarView);

        ImageButton back_button = mToolbarView.findViewById(R.id.component_toolbar_product_view_back_button);
        // The three tags set in setView are the only values the listener will see from this
        // toolbar.
        back_button.setTag("BACK_BUTTON");
        back_button.setOnClickListener(this);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<b>");
        // The title is inserted unescaped between bold tags, so any markup in it is rendered.
        stringBuilder.append(componentToolbarViewData.getTitleString());
        stringBuilder.append("</b>");

        TextView titleview = mToolbarView.findViewById(R.id.component_toolbar_product_view_titleview);
        // The flags overload of fromHtml needs API 24, so older devices take the else branch.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            titleview.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            titleview.setText(Html.fromHtml(stringBuilder.toString()));
        }

        // Setting a click listener also makes the frame clickable, so both action buttons accept
        // taps until setOptionButtons changes that.
        component_toolbar_product_view_delete_button = mToolbarView.findViewById(R.id.component_toolbar_product_view_delete_button);
        component_toolbar_product_view_delete_button.setTag("DELETE_BUTTON");
        component_toolbar_product_view_delete_button.setOnClickListener(this);

        // Only the label is kept, so setOptionButtons can recolor it; it gets no listener of its
        // own.
        component_toolbar_product_view_delete_button_titleview = mToolbarView.findViewById(R.id.component_toolbar_product_view_delete_button_titleview);

        component_toolbar_product_view_edit_button = mToolbarView.findViewById(R.id.component_toolbar_product_view_edit_button);
        component_toolbar_product_view_edit_button.setTag("EDIT_BUTTON");
        component_toolbar_product_view_edit_button.setOnClickListener(this);
        component_toolbar_product_view_edit_button_titleview = mToolbarView.findViewById(R.id.component_toolbar_product_view_edit_button_titleview);
    }

    /**
     * Handles the delete and edit buttons independently. Each argument is compared only with its
     * own three constants, and a value that matches none leaves that button unchanged. For
     * example, TOOLBAR_OPTION_BUTTON_GONE_DELETE with TOOLBAR_OPTION_BUTTON_INACTIVE_EDIT hides
     * delete and shows edit greyed out and untappable. Calling this before setView throws because
     * the fields are still null.
     */
    public void setOptionButtons(int deleteoption, int editoption){
        if(deleteoption == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_DELETE){
            //버튼 안보이게(전역변수로 생성해둔 뷰를 .setVisibility(View.GONE)으로 감추기)
            component_toolbar_product_view_delete_button.setVisibility(View.GONE);
            // Clickability is cleared along with visibility, so the hidden state matches the
            // inactive one apart from visibility.
            component_toolbar_product_view_delete_button.setClickable(false);
            component_toolbar_product_view_delete_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type2_color));
        } else if (deleteoption == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_ACTIVE_DELETE){
            //버튼 보이게(전역변수로 생성해둔 뷰를 .setVisibility(View.VISIBLE)로 보이기.
            component_toolbar_product_view_delete_button.setVisibility(View.VISIBLE);
            // Only the active state makes the frame clickable and uses the type4 label colour; the
            // other two states use type2.
            component_toolbar_product_view_delete_button.setClickable(true);
            component_toolbar_product_view_delete_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type4_color));
        } else if (deleteoption == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_INACTIVE_DELETE){
            //버튼 보이게(전역변수로 생성해둔 뷰를 .setVisibility(View.VISIBLE)로 보이기.
            component_toolbar_product_view_delete_button.setVisibility(View.VISIBLE);
            // Inactive keeps the button visible but stops taps from reaching onClick, and shows
            // the label in the same type2 colour as the hidden state.
            component_toolbar_product_view_delete_button.setClickable(false);
            component_toolbar_product_view_delete_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type2_color));
        }
        // This check runs whatever value the delete option had, and it follows the same three
        // states using the _EDIT constants.
        if( editoption == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_EDIT){
            //버튼 안보이게(전역변수로 생성해둔 뷰를 .setVisibility(View.GONE)으로 감추기)
            component_toolbar_product_view_edit_button.setVisibility(View.GONE);
            component_toolbar_product_view_edit_button.setClickable(false);
            component_toolbar_product_view_edit_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type2_color));

        } else if (editoption == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_ACTIVE_EDIT){
            //버튼 보이게(전역변수로 생성해둔 뷰를 .setVisibility(View.VISIBLE)로 보이기.
            component_toolbar_product_view_edit_button.setVisibility(View.VISIBLE);
            // The edit button can take taps, and so send EDIT_BUTTON to the listener, only in this
            // branch or before any call to setOptionButtons.
            component_toolbar_product_view_edit_button.setClickable(true);
            component_toolbar_product_view_edit_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type4_color));
        } else if (editoption == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_INACTIVE_EDIT){
            //버튼 보이게(전역변수로 생성해둔 뷰를 .setVisibility(View.VISIBLE)로 보이기.
            component_toolbar_product_view_edit_button.setVisibility(View.VISIBLE);
            // The edit button stays visible but cannot be tapped, with its label greyed to the
            // type2 colour.
            component_toolbar_product_view_edit_button.setClickable(false);
            component_toolbar_product_view_edit_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type2_color));
        }
    }

    @Override
    public void onClick(View v) {
        // For example, a last click at 1000 ms and a tap at 1200 ms give 200, and the tap is
        // dropped if that is below MIN_CLICK_INTERVAL. The interval is shared by all three
        // buttons, so a delete tap right after a back tap is ignored. mContext must be the
        // MainApplication object.
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The tag is BACK_BUTTON, DELETE_BUTTON or EDIT_BUTTON, depending on which view was
        // tapped.
        if(componentToolbarViewListener != null) {
            componentToolbarViewListener.onClickComponentToolbarButton(this, v, (String)v.getTag());
        }
    }
}
