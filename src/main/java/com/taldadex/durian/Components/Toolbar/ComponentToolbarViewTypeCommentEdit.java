/*
 * Builds the toolbar for editing a comment: a back button, a bold HTML title and an OK button that
 * starts disabled. setView wires both buttons to this class and ends by calling
 * setOkButton(false). Callers later call setOkButton(true) to enable OK, which switches its
 * clickability and background together. onClick applies the click throttle stored on
 * MainApplication before passing the tapped view and its tag to the listener.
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

public class ComponentToolbarViewTypeCommentEdit extends ComponentToolbarView implements View.OnClickListener {
    /**
     * Set in setView. setOkButton dereferences it, so calling setOkButton before setView fails.
     */
    private FrameLayout component_toolbar_comment_edit_ok_button;

    public ComponentToolbarViewTypeCommentEdit(Context context, String pTag, int pBaseType, ComponentToolbarViewData pComponentToolbarViewData, ComponentToolbarViewListener pComponentToolbarViewListener) {
        super(context, pTag, pBaseType, pComponentToolbarViewData, pComponentToolbarViewListener);
    }

    @Override
    protected void setView(View pMainView) {
        super.setView(pMainView);

        ImageButton component_toolbar_comment_edit_back_button = pMainView.findViewById(R.id.component_toolbar_comment_edit_back_button);
        component_toolbar_comment_edit_back_button.setTag("BACK_BUTTON");
        // The listener distinguishes the back button by this tag string.
        component_toolbar_comment_edit_back_button.setOnClickListener(this);


        component_toolbar_comment_edit_ok_button = pMainView.findViewById(R.id.component_toolbar_comment_edit_ok_button);
        // Registering a click listener turns clickable on, so the setClickable(false) below must
        // come after it to leave OK disabled.
        component_toolbar_comment_edit_ok_button.setOnClickListener(this);
        component_toolbar_comment_edit_ok_button.setClickable(false);


        StringBuilder titleString = new StringBuilder();
        titleString.append("<b>");
        titleString.append(componentToolbarViewData.getTitleString());
        // The title text is embedded unescaped in bold tags and parsed as HTML.
        titleString.append("</b>");

        TextView component_toolbar_comment_edit_titleview = pMainView.findViewById(R.id.component_toolbar_comment_edit_titleview);
        // The flags form of fromHtml, with 0 meaning legacy mode, is only available from API 24.
        // Older releases take the one-argument branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            component_toolbar_comment_edit_titleview.setText(Html.fromHtml(titleString.toString(), 0));
        } else {
            component_toolbar_comment_edit_titleview.setText(Html.fromHtml(titleString.toString()));
        }


        // This sets the disabled background as well. The earlier setClickable(false) alone would
        // leave the OK button's background as the layout defines it.
        setOkButton(false);
    }

    /**
     * Enabled means clickable with the ripple background. Disabled means not clickable with the
     * plain rectangle background. Because the two branches cover true and false, every call sets
     * both properties.
     */
    public void setOkButton(boolean enabled) {
        if (enabled == true) {
            component_toolbar_comment_edit_ok_button.setClickable(true);
            component_toolbar_comment_edit_ok_button.setBackgroundResource(R.drawable.ripple_corner_3_button_type_5_2);
        } else if (enabled == false) {
            component_toolbar_comment_edit_ok_button.setClickable(false);
            component_toolbar_comment_edit_ok_button.setBackgroundResource(R.drawable.rectangle_square_type_2);
        }
    }

    @Override
    public void onClick(View view) {
        // Drops taps made less than MIN_CLICK_INTERVAL after the last accepted tap, a time stored
        // on MainApplication and shared with other toolbars. While OK is not clickable, its taps
        // never arrive here.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) >= ApplicationCommonData.MIN_CLICK_INTERVAL) {
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
            if (componentToolbarViewListener != null) {
                componentToolbarViewListener.onClickComponentToolbarButton(this, view, (String) view.getTag());
            }
        }
    }
}
