/*
 * Builds the toolbar for a dispute detail screen. setView wires a back button, a bold HTML title
 * and two option buttons, delete and edit, and all of them report clicks to this object.
 * setOptionButtons then shows, hides, enables or greys each option button according to a code.
 * onClick drops any click that comes too soon after the last click recorded on the application
 * object, and otherwise hands the clicked view and its tag to the listener. setView must run
 * before setOptionButtons, which uses the fields that setView fills.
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
import androidx.core.text.HtmlCompat;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class ComponentToolbarViewTypeDisputeDetail extends ComponentToolbarView implements View.OnClickListener {
    /**
     * The option containers and their labels are kept as fields because setOptionButtons changes
     * them after setView; they stay null until setView runs.
     */
    private FrameLayout component_toolbar_dispute_detail_edit_button;
    private TextView component_toolbar_dispute_detail_edit_button_titleview;

    private FrameLayout component_toolbar_dispute_detail_delete_button;
    private TextView component_toolbar_dispute_detail_delete_button_titleview;

    public ComponentToolbarViewTypeDisputeDetail(Context context, String componentIdx, int viewType, ComponentToolbarViewData componentToolbarViewData, ComponentToolbarViewListener componentToolbarViewListener) {
        super(context, componentIdx, viewType, componentToolbarViewData, componentToolbarViewListener);
    }

    @Override
    protected void setView(View view) {
        // The parent setup runs first, and the lookups below search inside the same inflated view.
        super.setView(view);

        ImageButton back_button = (ImageButton)view.findViewById(R.id.component_toolbar_dispute_detail_back_button);
        // The listener receives this tag string on click, so it must match the value the listener
        // compares against.
        back_button.setTag("BACK_BUTTON");
        back_button.setOnClickListener(this);

        // The title is wrapped in bold tags and parsed as HTML, so markup inside the title string
        // is rendered too; for example, a title "A<br>B" shows on two lines.
        StringBuilder sb = new StringBuilder();
        sb.append("<b>");
        sb.append(componentToolbarViewData.getTitleString());
        sb.append("</b>");
        TextView title_view = (TextView)view.findViewById(R.id.component_toolbar_dispute_detail_titleview);
        // API 24 and later use the two-argument fromHtml; older releases only have the
        // one-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            title_view.setText(Html.fromHtml(sb.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            title_view.setText(Html.fromHtml(sb.toString()));
        }

        component_toolbar_dispute_detail_delete_button = (FrameLayout)view.findViewById(R.id.component_toolbar_dispute_detail_delete_button);
        // The delete and edit containers take the clicks, while their label views are only
        // recolored by setOptionButtons.
        component_toolbar_dispute_detail_delete_button.setOnClickListener(this);

        component_toolbar_dispute_detail_delete_button_titleview = (TextView)view.findViewById(R.id.component_toolbar_dispute_detail_delete_button_titleview);

        component_toolbar_dispute_detail_edit_button = (FrameLayout)view.findViewById(R.id.component_toolbar_dispute_detail_edit_button);
        component_toolbar_dispute_detail_edit_button.setOnClickListener(this);

        component_toolbar_dispute_detail_edit_button_titleview = (TextView)view.findViewById(R.id.component_toolbar_dispute_detail_edit_button_titleview);
    }

    /**
     * Puts each button in one of three states: gone and unclickable; visible, clickable and
     * colored type5; or visible, unclickable and colored type2. A code that matches none of the
     * three constants leaves that button as it was, so an unrelated value for one argument changes
     * only the other button.
     */
    public void setOptionButtons(int delete_option, int edit_option) {
        // delete button: 10011 hidden, 10012 enabled, 10013 disabled
        if(delete_option == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_DELETE) {
            component_toolbar_dispute_detail_delete_button.setVisibility(View.GONE);
            component_toolbar_dispute_detail_delete_button.setClickable(false);
            component_toolbar_dispute_detail_delete_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type2));
        } else if(delete_option == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_ACTIVE_DELETE) {
            component_toolbar_dispute_detail_delete_button.setVisibility(View.VISIBLE);
            component_toolbar_dispute_detail_delete_button.setClickable(true);
            component_toolbar_dispute_detail_delete_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        } else if(delete_option == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_INACTIVE_DELETE) {
            component_toolbar_dispute_detail_delete_button.setVisibility(View.VISIBLE);
            component_toolbar_dispute_detail_delete_button.setClickable(false);
            component_toolbar_dispute_detail_delete_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type2));
        }

        // edit button: 10021 hidden, 10022 enabled, 10023 disabled
        if(edit_option == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_EDIT) {
            component_toolbar_dispute_detail_edit_button.setVisibility(View.GONE);
            component_toolbar_dispute_detail_edit_button.setClickable(false);
            component_toolbar_dispute_detail_edit_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type2));
        } else if(edit_option == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_ACTIVE_EDIT) {
            component_toolbar_dispute_detail_edit_button.setVisibility(View.VISIBLE);
            component_toolbar_dispute_detail_edit_button.setClickable(true);
            component_toolbar_dispute_detail_edit_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        } else if(edit_option == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_INACTIVE_EDIT) {
            component_toolbar_dispute_detail_edit_button.setVisibility(View.VISIBLE);
            component_toolbar_dispute_detail_edit_button.setClickable(false);
            component_toolbar_dispute_detail_edit_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type2));
        }
    }

    @Override
    public void onClick(View view) {
        // ignore repeated clicks within 600 ms
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }

        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // With no listener, an accepted click is still timestamped but goes nowhere. The cast
        // assumes the clicked view's tag is a String or null.
        if(componentToolbarViewListener != null) {
            componentToolbarViewListener.onClickComponentToolbarButton(this, view, (String) view.getTag());
        }
    }
}
