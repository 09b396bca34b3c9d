/*
 * Builds the toolbar for registering an auction room: a back button, a bold title and an edit
 * button with its own label view. setView looks up the views, tags the back button and sends all
 * taps to this class. setOptionButtons then either removes the edit button or shows and enables
 * it. Taps go through the click throttle kept on MainApplication before the listener is called
 * with the tapped view's tag.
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

public class ComponentToolbarViewTypeAuctionRoomRegistration extends ComponentToolbarView implements View.OnClickListener {
    /**
     * Set in setView. setOptionButtons dereferences it, so setView must run first.
     */
    private FrameLayout component_toolbar_auction_room_registration_edit_button;
    /**
     * Looked up in setView but not changed by setOptionButtons, unlike the product view toolbar,
     * which also recolours labels.
     */
    private TextView component_toolbar_auction_room_registration_edit_button_titleview;

    public ComponentToolbarViewTypeAuctionRoomRegistration(Context context, String pTag, int pBaseType, ComponentToolbarViewData pComponentToolbarViewData, ComponentToolbarViewListener pComponentToolbarViewListener) {
        super(context, pTag, pBaseType, pComponentToolbarViewData, pComponentToolbarViewListener);
    }

    @Override
    protected void setView(View pMainView) {
        super.setView(pMainView);

        ImageButton component_toolbar_auction_room_registration_back_button = pMainView.findViewById(R.id.component_toolbar_auction_room_registration_back_button);
        // The listener identifies this button by the "BACK_BUTTON" string passed as its third
        // argument.
        component_toolbar_auction_room_registration_back_button.setTag("BACK_BUTTON");
        component_toolbar_auction_room_registration_back_button.setOnClickListener(this);


        StringBuilder titleString = new StringBuilder();
        titleString.append("<b>");
        // The title text goes into the HTML string unescaped and is shown in bold.
        titleString.append(componentToolbarViewData.getTitleString());
        titleString.append("</b>");

        TextView component_toolbar_auction_room_registration_titleview = pMainView.findViewById(R.id.component_toolbar_auction_room_registration_titleview);
        // Selects the fromHtml overload by API level. From N, the flags form with 0 means legacy
        // mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            component_toolbar_auction_room_registration_titleview.setText(Html.fromHtml(titleString.toString(), 0));
        } else {
            component_toolbar_auction_room_registration_titleview.setText(Html.fromHtml(titleString.toString()));
        }


        component_toolbar_auction_room_registration_edit_button = pMainView.findViewById(R.id.component_toolbar_auction_room_registration_edit_button);
        // Setting a click listener makes the button clickable right away, before any call to
        // setOptionButtons.
        component_toolbar_auction_room_registration_edit_button.setOnClickListener(this);
        component_toolbar_auction_room_registration_edit_button_titleview = pMainView.findViewById(R.id.component_toolbar_auction_room_registration_edit_button_titleview);
    }

    /**
     * Handles only the gone and active edit constants. Any other value, including the inactive
     * edit constant used by the product view toolbar, leaves the button's visibility and
     * clickability as they were.
     */
    public void setOptionButtons( int editButtonType ) {
        // 10021: hidden, 10022: enabled
        if (editButtonType == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_EDIT) {
            // GONE takes the button out of the layout, and clearing clickability keeps it from
            // reacting if it becomes visible some other way.
            component_toolbar_auction_room_registration_edit_button.setVisibility(View.GONE);
            component_toolbar_auction_room_registration_edit_button.setClickable(false);
        } else if (editButtonType == ApplicationCommonData.TOOLBAR_OPTION_BUTTON_ACTIVE_EDIT) {
            component_toolbar_auction_room_registration_edit_button.setVisibility(View.VISIBLE);
            component_toolbar_auction_room_registration_edit_button.setClickable(true);
        }
    }

    @Override
    public void onClick(View view) {
        // A tap is forwarded only when at least MIN_CLICK_INTERVAL of elapsedRealtime has passed
        // since the last accepted tap anywhere that uses MainApplication's stored time. An
        // accepted tap resets that time.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) >= ApplicationCommonData.MIN_CLICK_INTERVAL) {
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
            if(componentToolbarViewListener!=null) {
                // The tag is read from the tapped view and cast to String before being passed on.
                componentToolbarViewListener.onClickComponentToolbarButton( this, view, (String) view.getTag());
            }
        }
    }
}
