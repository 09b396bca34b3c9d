/*
 * Builds the toolbar for viewing an auction product: a back button, a bold title, and delete and
 * edit buttons, each with its own label text view. setView finds the views, tags the three buttons
 * with distinct strings and registers this class as their click listener. Callers then use
 * setOptionButtons to choose, per button, between gone, visible and clickable, or visible but not
 * clickable. Label colour follows the same choice. Every tap passes through the application-wide
 * click throttle before the listener receives the button's tag.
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

public class ComponentToolbarViewTypeAuctionProductView extends ComponentToolbarView implements View.OnClickListener {
    /**
     * Filled by setView. setOptionButtons dereferences them, so it must not be called before
     * setView has run.
     */
    private FrameLayout component_toolbar_auction_product_view_delete_button, component_toolbar_auction_product_view_edit_button;
    /**
     * Label views whose text colour setOptionButtons switches together with each button's state.
     */
    private TextView component_toolbar_auction_product_view_delete_button_titleview, component_toolbar_auction_product_view_edit_button_titleview;

    public ComponentToolbarViewTypeAuctionProductView(Context context, String pTag, int pBaseType, ComponentToolbarViewData pComponentToolbarViewData, ComponentToolbarViewListener pComponentToolbarViewListener) {
        super(context, pTag, pBaseType, pComponentToolbarViewData, pComponentToolbarViewListener);
    }

    @Override
    protected void setView(View pMainView) {
        super.setView(pMainView);

        // The back button is only looked up and wired here. setOptionButtons never changes it.
        ImageButton component_toolbar_auction_product_view_back_button = pMainView.findViewById(R.id.component_toolbar_auction_product_view_back_button);
        component_toolbar_auction_product_view_back_button.setTag("BACK_BUTTON");
        component_toolbar_auction_product_view_back_button.setOnClickListener(this);


        StringBuilder titleString = new StringBuilder();
        titleString.append("<b>");
        // The title is inserted unescaped, so markup characters in it are rendered as HTML.
        titleString.append(componentToolbarViewData.getTitleString());
        titleString.append("</b>");

        TextView component_toolbar_auction_product_view_titleview = pMainView.findViewById(R.id.component_toolbar_auction_product_view_titleview);
        // On API 24 and later the flags overload is used with 0 (legacy mode), and the deprecated
        // single-argument form is used below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            component_toolbar_auction_product_view_titleview.setText(Html.fromHtml(titleString.toString(), 0));
        } else {
            component_toolbar_auction_product_view_titleview.setText(Html.fromHtml(titleString.toString()));
        }


        component_toolbar_auction_product_view_delete_button = pMainView.findViewById(R.id.component_toolbar_auction_product_view_delete_button);
        // Tags let the listener tell the three buttons apart from the single onClick. Registering
        // a click listener also makes the view clickable, so delete and edit react to taps until
        // setOptionButtons says otherwise.
        component_toolbar_auction_product_view_delete_button.setTag("DELETE_BUTTON");
        component_toolbar_auction_product_view_delete_button.setOnClickListener(this);
        component_toolbar_auction_product_view_delete_button_titleview = pMainView.findViewById(R.id.component_toolbar_auction_product_view_delete_button_titleview);


        component_toolbar_auction_product_view_edit_button = pMainView.findViewById(R.id.component_toolbar_auction_product_view_edit_button);
        component_toolbar_auction_product_view_edit_button.setTag("EDIT_BUTTON");
        component_toolbar_auction_product_view_edit_button.setOnClickListener(this);
        component_toolbar_auction_product_view_edit_button_titleview = pMainView.findViewById(R.id.component_toolbar_auction_product_view_edit_button_titleview);
    }

    /**
     * Applies one state to each of the two buttons independently. A value that matches none of the
     * delete or edit constants leaves that button exactly as it was. Example: passing the active
     * delete constant with an unknown edit value shows and enables delete and leaves edit
     * untouched. Each matching branch sets visibility, clickability and label colour together, so
     * no earlier state leaks through.
     */
    public void setOptionButtons(  int deleteButtonType, int editButtonType ) {
        // 10011: hidden, 10012: enabled, 10013: disabled
        if (deleteButtonType == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_DELETE) {
            // GONE removes the button from layout as well as hiding it. Clickability is also
            // cleared, so the view cannot receive taps if later made visible without a new call
            // here.
            component_toolbar_auction_product_view_delete_button.setVisibility(View.GONE);
            component_toolbar_auction_product_view_delete_button.setClickable(false);
            component_toolbar_auction_product_view_delete_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type2));
        } else if (deleteButtonType == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_ACTIVE_DELETE) {
            component_toolbar_auction_product_view_delete_button.setVisibility(View.VISIBLE);
            component_toolbar_auction_product_view_delete_button.setClickable(true);
            // The active state is the only one that uses base_color_type5. Gone and inactive both
            // use base_color_type2.
            component_toolbar_auction_product_view_delete_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        } else if (deleteButtonType == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_INACTIVE_DELETE) {
            // Inactive keeps the button on screen but not clickable, so taps never reach onClick.
            component_toolbar_auction_product_view_delete_button.setVisibility(View.VISIBLE);
            component_toolbar_auction_product_view_delete_button.setClickable(false);
            component_toolbar_auction_product_view_delete_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type2));
        }

        // 10021: hidden, 10022: enabled, 10023: disabled
        if (editButtonType == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_EDIT) {
            // The edit button follows the same three-way rule as delete, with its own set of
            // constants.
            component_toolbar_auction_product_view_edit_button.setVisibility(View.GONE);
            component_toolbar_auction_product_view_edit_button.setClickable(false);
            component_toolbar_auction_product_view_edit_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type2));
        } else if (editButtonType == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_ACTIVE_EDIT) {
            component_toolbar_auction_product_view_edit_button.setVisibility(View.VISIBLE);
            component_toolbar_auction_product_view_edit_button.setClickable(true);
            component_toolbar_auction_product_view_edit_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        } else if (editButtonType == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_INACTIVE_EDIT) {
            component_toolbar_auction_product_view_edit_button.setVisibility(View.VISIBLE);
            component_toolbar_auction_product_view_edit_button.setClickable(false);
            component_toolbar_auction_product_view_edit_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type2));
        }
    }

    @Override
    public void onClick(View view) {
        // This is the same throttle as the other toolbars, sharing MainApplication's last-click
        // time. A delete tap made within MIN_CLICK_INTERVAL of any earlier accepted tap is
        // ignored.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) >= ApplicationCommonData.MIN_CLICK_INTERVAL) {
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
            if(componentToolbarViewListener!=null) {
                // The listener receives "BACK_BUTTON", "DELETE_BUTTON" or "EDIT_BUTTON" as the tag
                // string.
                componentToolbarViewListener.onClickComponentToolbarButton( this, view, (String) view.getTag());
            }
        }
    }
}
