/*
 * Builds the header for a product screen: a back button, a bold title taken from the toolbar data,
 * and delete and edit option buttons, with every clickable view tagged by a string key. setView is
 * the only place the option buttons and their labels are stored in fields, so setOptionButtons
 * must be called after it or it will dereference null. setOptionButtons sets visibility,
 * clickability and label colour for each button on its own. onClick drops taps that come too soon
 * after the last accepted one, using a timestamp kept on the application object, then passes the
 * view and its tag to the listener.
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

public class ComponentToolbarViewTypeGlobalProductView extends ComponentToolbarView implements View.OnClickListener {

    /**
     * Containers for the option buttons, kept as fields because setOptionButtons changes them
     * after setup; they stay null until setView runs.
     */
    private FrameLayout component_toolbar_product_view_delete_button;
    private FrameLayout component_toolbar_product_view_edit_button;

    /**
     * Labels inside the option buttons, recoloured by setOptionButtons to show whether each button
     * is usable.
     */
    private TextView component_toolbar_product_view_delete_button_titleview;
    private TextView component_toolbar_product_view_edit_button_titleview;

    /**
     * Only hands the arguments to the base class; the views are looked up later in setView.
     */
    public ComponentToolbarViewTypeGlobalProductView(Context context, String componentViewId, int componentViewType, ComponentToolbarViewData componentToolbarViewData, ComponentToolbarViewListener componentToolbarViewListener) {
        super(context, componentViewId, componentViewType, componentToolbarViewData, componentToolbarViewListener);
    }

    @Override
    protected void setView(View rootView) {
        // The base setup runs first, then the product-specific views are looked up in rootView.
        super.setView(rootView);

        ImageButton component_toolbar_product_view_back_button = rootView.findViewById(R.id.component_toolbar_product_view_back_button);
        // The tag string is what onClick passes on as the button key, so the listener tells the
        // buttons apart by this exact text.
        component_toolbar_product_view_back_button.setTag("BACK_BUTTON");
        component_toolbar_product_view_back_button.setOnClickListener(this);

        // The title is wrapped in bold tags and parsed as HTML, so any markup already in the title
        // string is also interpreted, and a null title would show as the text "null".
        StringBuilder titleviewText = new StringBuilder();
        titleviewText.append("<b>").append(componentToolbarViewData.getTitleString()).append("</b>");

        TextView component_toolbar_product_view_titleview = rootView.findViewById(R.id.component_toolbar_product_view_titleview);
        // The two-argument Html.fromHtml exists only from API 24 (N), so older devices take the
        // one-argument form; flag 0 is the legacy parsing mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            component_toolbar_product_view_titleview.setText(Html.fromHtml(titleviewText.toString(), 0));
        }else{
            component_toolbar_product_view_titleview.setText(Html.fromHtml(titleviewText.toString()));
        }

        component_toolbar_product_view_delete_button = rootView.findViewById(R.id.component_toolbar_product_view_delete_button);
        component_toolbar_product_view_delete_button.setTag("DELETE_BUTTON");
        component_toolbar_product_view_delete_button.setOnClickListener(this);
        // The label is looked up apart from its container so setOptionButtons can change its text
        // colour without touching the container.
        component_toolbar_product_view_delete_button_titleview = rootView.findViewById(R.id.component_toolbar_product_view_delete_button_titleview);

        component_toolbar_product_view_edit_button = rootView.findViewById(R.id.component_toolbar_product_view_edit_button);
        component_toolbar_product_view_edit_button.setTag("EDIT_BUTTON");
        component_toolbar_product_view_edit_button.setOnClickListener(this);
        component_toolbar_product_view_edit_button_titleview = rootView.findViewById(R.id.component_toolbar_product_view_edit_button_titleview);
    }

    /**
     * Each argument is compared against its own three constants from ApplicationCommonData, and a
     * value that matches none of them leaves that button as it was. For example,
     * (TOOLBAR_OPTION_BUTTON_ACTIVE_DELETE, TOOLBAR_OPTION_BUTTON_GONE_EDIT) shows delete as
     * clickable with the type4 colour and removes edit from the layout.
     */
    public void setOptionButtons(int deleteButtonType, int editButtonType){
        // 삭제버튼
        if(deleteButtonType == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_DELETE){
            // Hidden: GONE also frees its layout space, and clickability and colour are reset too,
            // so the button's state never depends on an earlier call.
            component_toolbar_product_view_delete_button.setVisibility(View.GONE);
            component_toolbar_product_view_delete_button.setClickable(false);
            component_toolbar_product_view_delete_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type2_color));
        }else if(deleteButtonType == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_ACTIVE_DELETE){
            // Active is the only state that both enables clicks and uses the type4 colour.
            component_toolbar_product_view_delete_button.setVisibility(View.VISIBLE);
            component_toolbar_product_view_delete_button.setClickable(true);
            component_toolbar_product_view_delete_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type4_color));
        }else if(deleteButtonType == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_INACTIVE_DELETE){
            // Inactive keeps the button visible but ignores taps, and uses the same type2 colour
            // as the hidden state.
            component_toolbar_product_view_delete_button.setVisibility(View.VISIBLE);
            component_toolbar_product_view_delete_button.setClickable(false);
            component_toolbar_product_view_delete_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type2_color));
        }

        // 수정버튼
        if(editButtonType == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_EDIT){
            // The edit button follows the same three cases as delete, checked against its own EDIT
            // constants.
            component_toolbar_product_view_edit_button.setVisibility(View.GONE);
            component_toolbar_product_view_edit_button.setClickable(false);
            component_toolbar_product_view_edit_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type2_color));
        }else if(editButtonType == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_ACTIVE_EDIT){
            component_toolbar_product_view_edit_button.setVisibility(View.VISIBLE);
            component_toolbar_product_view_edit_button.setClickable(true);
            component_toolbar_product_view_edit_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type4_color));
        }else if(editButtonType == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_INACTIVE_EDIT){
            component_toolbar_product_view_edit_button.setVisibility(View.VISIBLE);
            component_toolbar_product_view_edit_button.setClickable(false);
            component_toolbar_product_view_edit_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type2_color));
        }
    }

    //==========================================================================================
    // View.OnClickListener
    //==========================================================================================

    @Override
    public void onClick(View v) {
        // The cast requires mContext to be the MainApplication instance. For example, with the
        // last accepted click stored at 10,000 ms and this click at 10,200 ms, the gap is 200 ms,
        // and the tap is dropped if MIN_CLICK_INTERVAL is larger than that.
        if(SystemClock.elapsedRealtime() - ((MainApplication)this.mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) return;
        ((MainApplication)this.mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The listener is optional. The tag is cast to String and passed along with this toolbar
        // as the source.
        if(componentToolbarViewListener!=null) componentToolbarViewListener.onClickComponentToolbarButton(this, v, (String)v.getTag());
    }
}
